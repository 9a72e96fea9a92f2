// Stand-in for the jPCT 3D engine (com.threed.jpct): the scene. Keeps its objects (thread-safe) and
// one Camera; rendering is a no-op.
package com.threed.jpct;

import java.util.ArrayList;

public class World implements java.io.Serializable {
	private final ArrayList<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();
	private int ambientR, ambientG, ambientB;

	public synchronized int addObject(Object3D obj) {
		if (!objects.contains(obj)) objects.add(obj);
		return obj.getID();
	}

	public synchronized void removeObject(Object3D obj) { objects.remove(obj); }

	public synchronized Object3D getObject(int id) {
		for (Object3D o : objects) if (o.getID() == id) return o;
		return null;
	}

	public synchronized Object3D getObjectByName(String name) {
		for (Object3D o : objects) if (o.getName().equals(name)) return o;
		return null;
	}

	public synchronized int getSize() { return objects.size(); }
	public synchronized void removeAll() { objects.clear(); }

	public Camera getCamera() { return camera; }
	public void setAmbientLight(int r, int g, int b) { ambientR = r; ambientG = g; ambientB = b; }
	/**
	 * Does nothing in this stub, whereas jPCT's compileAllObjects compiles every object in the
	 * world for hardware rendering.
	 */
	public void compileAllObjects() {}
	public void renderScene(FrameBuffer fb) {}
	public void draw(FrameBuffer fb) {}
	public void dispose() {}
}
