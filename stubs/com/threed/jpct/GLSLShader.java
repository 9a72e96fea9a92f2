// Stand-in for the jPCT 3D engine (com.threed.jpct): a shader; uniforms are accepted and ignored.
package com.threed.jpct;

public class GLSLShader {
	public void setStaticUniform(String name, float v) {}
	public void setStaticUniform(String name, SimpleVector v) {}
}
