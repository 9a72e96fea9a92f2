package com.raldador.tools;

import java.io.IOException;
import java.io.InputStream;

import a5game.common.XTool;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * Loads asset images into the 3D engine's TextureManager once, under their asset path, which is
 * also the name Object3D.setTexture uses. Safe to call from the loading thread and the GL thread.
 */
public class TextureCache3D {

	public static synchronized void addTexture(String path) {
		TextureManager tm = TextureManager.getInstance();
		if (tm.containsTexture(path)) {
			return;
		}
		InputStream in = XTool.open(path);
		try {
			tm.addTexture(path, new Texture(in, path.endsWith(".png")));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static synchronized Texture getTexture(String path) {
		addTexture(path);
		return TextureManager.getInstance().getTexture(path);
	}

	public static synchronized void removeTexture(String path) {
		TextureManager tm = TextureManager.getInstance();
		if (tm.containsTexture(path)) {
			tm.removeTexture(path);
		}
	}
}
