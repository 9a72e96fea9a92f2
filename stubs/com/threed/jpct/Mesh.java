// Stand-in for the jPCT 3D engine (com.threed.jpct): mesh data, kept only as a bounding box
// (min/max of every vertex added); shared between an object and its clones.
package com.threed.jpct;

public class Mesh implements java.io.Serializable {
	float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
	float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
	int vertexCount;

	void addVertex(float x, float y, float z) {
		minX = Math.min(minX, x); minY = Math.min(minY, y); minZ = Math.min(minZ, z);
		maxX = Math.max(maxX, x); maxY = Math.max(maxY, y); maxZ = Math.max(maxZ, z);
		vertexCount++;
	}

	void addMesh(Mesh o) {
		if (o.vertexCount == 0) return;
		addVertex(o.minX, o.minY, o.minZ);
		addVertex(o.maxX, o.maxY, o.maxZ);
	}

	public void compress() {}
}
