// Stand-in for the jPCT 3D engine (com.threed.jpct): a texture handle. Holds no pixels; it reads only
// the image's size from the stream (which may be null: then the size is 0x0).
package com.threed.jpct;

import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture implements java.io.Serializable {
	private int width, height;

	public Texture(InputStream is, boolean useAlpha) {
		if (is != null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, o);
			width = Math.max(o.outWidth, 0);
			height = Math.max(o.outHeight, 0);
		}
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void compress() {}
	public void enable4bpp(boolean b) {}
}
