// Stand-in for the jPCT 3D engine (com.threed.jpct): the camera. Keeps position, orientation and FOV
// for real; renders nothing. The orientation's rows are the camera's x (right), y (down) and z (view
// direction) axes in world space.
package com.threed.jpct;

public class Camera implements java.io.Serializable {
	public static final int CAMERA_MOVEIN = 1;
	public static final int CAMERA_MOVEOUT = 2;
	public static final int CAMERA_MOVEUP = 3;
	public static final int CAMERA_MOVEDOWN = 4;

	private final SimpleVector position = new SimpleVector();
	private Matrix orientation = new Matrix();
	private float fov = 1.25f;

	public void setPosition(SimpleVector p) { position.set(p); }
	public void setPosition(float x, float y, float z) { position.set(x, y, z); }
	public SimpleVector getPosition() { return new SimpleVector(position); }

	private SimpleVector axis(int row) {
		return new SimpleVector(orientation.get(row, 0), orientation.get(row, 1), orientation.get(row, 2));
	}

	private void setAxes(SimpleVector x, SimpleVector y, SimpleVector z) {
		orientation = new Matrix();
		orientation.setRow(0, x.x, x.y, x.z, 0);
		orientation.setRow(1, y.x, y.y, y.z, 0);
		orientation.setRow(2, z.x, z.y, z.z, 0);
	}

	private static SimpleVector cross(SimpleVector a, SimpleVector b) {
		return new SimpleVector(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	/** Turns the camera to look at target; world y (down) stays the camera's down where possible. */
	public void lookAt(SimpleVector target) {
		SimpleVector z = target.calcSub(position).normalize();
		if (z.length() == 0) return;
		SimpleVector x = cross(new SimpleVector(0, 1, 0), z);
		if (x.length() < 1e-6f) x = cross(new SimpleVector(0, 0, 1), z);
		x = x.normalize();
		setAxes(x, cross(z, x), z);
	}

	/** Takes the orientation of the object (in world space, scale removed). */
	public void align(Object3D obj) {
		Matrix w = obj.getWorldTransformation();
		SimpleVector[] a = new SimpleVector[3];
		for (int i = 0; i < 3; i++) a[i] = new SimpleVector(w.get(i, 0), w.get(i, 1), w.get(i, 2)).normalize();
		setAxes(a[0], a[1], a[2]);
	}

	public void moveCamera(int mode, float dist) {
		SimpleVector d;
		switch (mode) {
			case CAMERA_MOVEIN: d = axis(2); break;
			case CAMERA_MOVEOUT: d = axis(2); dist = -dist; break;
			case CAMERA_MOVEUP: d = axis(1); dist = -dist; break;
			case CAMERA_MOVEDOWN: d = axis(1); break;
			default: return;
		}
		d.scalarMul(dist);
		position.add(d);
	}

	/** Rotations about the camera's own axes. */
	public void rotateX(float a) { Matrix r = new Matrix(); r.rotateX(a); r.matMul(orientation); orientation = r; }
	public void rotateY(float a) { Matrix r = new Matrix(); r.rotateY(a); r.matMul(orientation); orientation = r; }
	public void rotateZ(float a) { Matrix r = new Matrix(); r.rotateZ(a); r.matMul(orientation); orientation = r; }

	public void setFOV(float f) { fov = f; }
	public void increaseFOV(float f) { fov += f; }
	public float getFOV() { return fov; }

	public SimpleVector getDirection() { return axis(2); }
}
