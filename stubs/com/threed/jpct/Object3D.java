// Stand-in for the jPCT 3D engine (com.threed.jpct): a 3D object. Renders nothing, but keeps its
// transform (translation, rotation, scale, pivot), parents, name, visibility and mesh bounds for real.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Object3D implements java.io.Serializable {
	public static final int TRANSPARENCY_MODE_DEFAULT = 0;
	public static final int TRANSPARENCY_MODE_ADD = 1;

	private static final AtomicInteger nextId = new AtomicInteger();

	private final int id = nextId.getAndIncrement();
	private String name = "object" + id;
	private Mesh mesh;
	private SimpleVector translation = new SimpleVector();
	private Matrix rotation = new Matrix();
	private float scale = 1;
	private SimpleVector pivot = new SimpleVector();
	private SimpleVector center = new SimpleVector();
	private final ArrayList<Object3D> parents = new ArrayList<Object3D>();
	private boolean visible = true;
	private int transparency = -1;
	private int transparencyMode;
	private String texture;

	/**
	 * The maxTriangles argument is ignored in this stub; in jPCT it sets how many triangles the
	 * object can hold.
	 */
	public Object3D(int maxTriangles) { mesh = new Mesh(); }

	/** Shares the mesh of obj; copies its name and transform, but not its parents. */
	public Object3D(Object3D obj) {
		mesh = obj.mesh;
		name = obj.name;
		translation = new SimpleVector(obj.translation);
		rotation = obj.rotation.cloneMatrix();
		scale = obj.scale;
		pivot = new SimpleVector(obj.pivot);
		center = new SimpleVector(obj.center);
		visible = obj.visible;
		transparency = obj.transparency;
		transparencyMode = obj.transparencyMode;
		texture = obj.texture;
	}

	public static Object3D createDummyObj() { return new Object3D(0); }

	/** One object whose mesh spans the meshes of all given objects (object space). */
	public static Object3D mergeAll(Object3D[] objs) {
		Object3D r = new Object3D(0);
		for (Object3D o : objs) if (o != null) r.mesh.addMesh(o.mesh);
		return r;
	}

	public Object3D cloneObject() { return new Object3D(this); }

	/**
	 * Texture coordinates are ignored in this stub, unlike jPCT, which keeps them for texturing;
	 * only the three vertices widen the mesh bounds.
	 */
	public int addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb, SimpleVector c, float uc, float vc) {
		mesh.addVertex(a.x, a.y, a.z);
		mesh.addVertex(b.x, b.y, b.z);
		mesh.addVertex(c.x, c.y, c.z);
		return mesh.vertexCount / 3 - 1;
	}

	/** Box part used by the Loader. */
	void addBox(float x0, float y0, float z0, float x1, float y1, float z1) {
		mesh.addVertex(x0, y0, z0);
		mesh.addVertex(x1, y1, z1);
	}

	/** Computes the center from the mesh bounds and makes it the rotation pivot. */
	public void build() {
		if (mesh.vertexCount == 0) return;
		center = new SimpleVector((mesh.minX + mesh.maxX) / 2, (mesh.minY + mesh.maxY) / 2, (mesh.minZ + mesh.maxZ) / 2);
		pivot = new SimpleVector(center);
	}

	/**
	 * Both are empty in this stub; in jPCT compile prepares the object for rendering and strip
	 * frees data that is no longer needed.
	 */
	public void compile() {}
	public void strip() {}
	public Mesh getMesh() { return mesh; }
	public void setTexture(String name) { texture = name; }
	/**
	 * These three do nothing in this stub; in jPCT they switch backface culling, set a texture
	 * matrix and move the mesh to a keyframe pose.
	 */
	public void setCulling(boolean b) {}
	public void setTextureMatrix(Matrix m) {}
	public void animate(float index, int seq) {}
	public void setTransparency(int t) { transparency = t; }
	public void setTransparencyMode(int mode) { transparencyMode = mode; }

	public void addChild(Object3D child) { if (!child.parents.contains(this)) child.parents.add(this); }
	public void removeChild(Object3D child) { child.parents.remove(this); }
	public Object3D[] getParents() { return parents.toArray(new Object3D[0]); }

	public void translate(float x, float y, float z) { translation.x += x; translation.y += y; translation.z += z; }
	public void translate(SimpleVector v) { translate(v.x, v.y, v.z); }
	public void clearTranslation() { translation.set(0, 0, 0); }
	/** A copy of the object's own translation (parents not included). */
	public SimpleVector getTranslation() { return new SimpleVector(translation); }
	public SimpleVector getTranslation(SimpleVector out) { out.set(translation); return out; }

	public void rotateX(float a) { rotation.rotateX(a); }
	public void rotateY(float a) { rotation.rotateY(a); }
	public void rotateZ(float a) { rotation.rotateZ(a); }
	/** Resets the rotation and the scale. */
	public void clearRotation() { rotation.setIdentity(); scale = 1; }
	public Matrix getRotationMatrix() { return rotation; }
	public void setRotationMatrix(Matrix m) { rotation = m; }
	public void setRotationPivot(SimpleVector p) { pivot = new SimpleVector(p); }
	public SimpleVector getRotationPivot() { return new SimpleVector(pivot); }

	public void setScale(float s) { scale = s; }
	public void scale(float f) { scale *= f; }
	public float getScale() { return scale; }

	/** T(-pivot) * R(scaled) * T(pivot + translation) * world of each parent. */
	public Matrix getWorldTransformation() {
		Matrix w = new Matrix();
		w.translate(-pivot.x, -pivot.y, -pivot.z);
		Matrix r = rotation.cloneMatrix();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) r.set(i, j, r.get(i, j) * scale);
		w.matMul(r);
		w.translate(pivot.x + translation.x, pivot.y + translation.y, pivot.z + translation.z);
		for (Object3D p : parents) w.matMul(p.getWorldTransformation());
		return w;
	}

	public SimpleVector getTransformedCenter() {
		SimpleVector c = new SimpleVector(center);
		c.matMul(getWorldTransformation());
		return c;
	}

	public void setVisibility(boolean v) { visible = v; }
	public boolean getVisibility() { return visible; }
	public void setName(String n) { name = n; }
	public String getName() { return name; }
	public int getID() { return id; }
}
