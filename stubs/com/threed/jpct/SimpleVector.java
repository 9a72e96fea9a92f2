// Stand-in for the jPCT 3D engine (com.threed.jpct): a 3-component vector with real maths.
package com.threed.jpct;

public class SimpleVector implements java.io.Serializable {
	public float x, y, z;

	public SimpleVector() {}
	public SimpleVector(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
	public SimpleVector(double x, double y, double z) { this((float) x, (float) y, (float) z); }
	public SimpleVector(SimpleVector v) { this(v.x, v.y, v.z); }

	public static SimpleVector create() { return new SimpleVector(); }
	public static SimpleVector create(float x, float y, float z) { return new SimpleVector(x, y, z); }

	public void set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
	public void set(SimpleVector v) { set(v.x, v.y, v.z); }

	/** In place. */
	public void add(SimpleVector v) { x += v.x; y += v.y; z += v.z; }
	/** In place. */
	public void scalarMul(float f) { x *= f; y *= f; z *= f; }
	public SimpleVector calcAdd(SimpleVector v) { return new SimpleVector(x + v.x, y + v.y, z + v.z); }
	public SimpleVector calcSub(SimpleVector v) { return new SimpleVector(x - v.x, y - v.y, z - v.z); }

	public float length() { return (float) Math.sqrt(x * x + y * y + z * z); }

	/** Returns a new unit vector; this one is left unchanged. */
	public SimpleVector normalize() {
		float l = length();
		return l == 0 ? new SimpleVector(this) : new SimpleVector(x / l, y / l, z / l);
	}

	public float distance(SimpleVector v) { return calcSub(v).length(); }

	/** this = this * m (row vector, translation row included). */
	public void matMul(Matrix m) {
		float nx = x * m.get(0, 0) + y * m.get(1, 0) + z * m.get(2, 0) + m.get(3, 0);
		float ny = x * m.get(0, 1) + y * m.get(1, 1) + z * m.get(2, 1) + m.get(3, 1);
		float nz = x * m.get(0, 2) + y * m.get(1, 2) + z * m.get(2, 2) + m.get(3, 2);
		set(nx, ny, nz);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector)) return false;
		SimpleVector v = (SimpleVector) o;
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(x, y, z); }

	@Override
	public String toString() { return "(" + x + "," + y + "," + z + ")"; }
}
