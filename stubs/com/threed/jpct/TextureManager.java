// Stand-in for the jPCT 3D engine (com.threed.jpct): the texture registry, a name -> Texture map.
package com.threed.jpct;

import java.util.HashMap;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() { return instance; }

	public synchronized void addTexture(String name, Texture t) { textures.put(name, t); }
	public synchronized Texture getTexture(String name) { return textures.get(name); }
	public synchronized boolean containsTexture(String name) { return textures.containsKey(name); }
	public synchronized void removeTexture(String name) { textures.remove(name); }
}
