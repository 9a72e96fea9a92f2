// Stand-in for the jPCT 3D engine (com.threed.jpct): a 4x4 row-major matrix, row-vector convention
// (v' = v * M, translation in row 3), with real maths.
package com.threed.jpct;

public class Matrix implements java.io.Serializable {
	private final float[] m = new float[16];

	public Matrix() { setIdentity(); }

	public void setIdentity() {
		java.util.Arrays.fill(m, 0);
		m[0] = m[5] = m[10] = m[15] = 1;
	}

	public float get(int row, int col) { return m[row * 4 + col]; }
	public void set(int row, int col, float v) { m[row * 4 + col] = v; }
	public void setRow(int row, float a, float b, float c, float d) {
		set(row, 0, a); set(row, 1, b); set(row, 2, c); set(row, 3, d);
	}

	/** Adds to the translation row. */
	public void translate(float x, float y, float z) { m[12] += x; m[13] += y; m[14] += z; }

	public Matrix cloneMatrix() {
		Matrix r = new Matrix();
		System.arraycopy(m, 0, r.m, 0, 16);
		return r;
	}

	/** this = this * o. */
	public void matMul(Matrix o) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				float s = 0;
				for (int k = 0; k < 4; k++) s += m[i * 4 + k] * o.m[k * 4 + j];
				r[i * 4 + j] = s;
			}
		System.arraycopy(r, 0, m, 0, 16);
	}

	/** Post-multiplies a rotation about x: v*Rx = (x, y*cos+z*sin, -y*sin+z*cos). */
	public void rotateX(float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		Matrix r = new Matrix();
		r.setRow(1, 0, c, -s, 0); r.setRow(2, 0, s, c, 0);
		matMul(r);
	}

	/** Post-multiplies a rotation about y: v*Ry = (x*cos+z*sin, y, -x*sin+z*cos). */
	public void rotateY(float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		Matrix r = new Matrix();
		r.setRow(0, c, 0, -s, 0); r.setRow(2, s, 0, c, 0);
		matMul(r);
	}

	/** Post-multiplies a rotation about z: v*Rz = (x*cos+y*sin, -x*sin+y*cos, z). */
	public void rotateZ(float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		Matrix r = new Matrix();
		r.setRow(0, c, -s, 0, 0); r.setRow(1, s, c, 0, 0);
		matMul(r);
	}

	/** Returns the inverse (Gauss-Jordan); a singular matrix gives the identity. */
	public Matrix invert() {
		double[][] a = new double[4][8];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) a[i][j] = m[i * 4 + j];
			a[i][4 + i] = 1;
		}
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
			if (Math.abs(a[p][c]) < 1e-12) return new Matrix();
			double[] t = a[c]; a[c] = a[p]; a[p] = t;
			double d = a[c][c];
			for (int j = 0; j < 8; j++) a[c][j] /= d;
			for (int r = 0; r < 4; r++) {
				if (r == c) continue;
				double f = a[r][c];
				for (int j = 0; j < 8; j++) a[r][j] -= f * a[c][j];
			}
		}
		Matrix res = new Matrix();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) res.m[i * 4 + j] = (float) a[i][4 + j];
		return res;
	}
}
