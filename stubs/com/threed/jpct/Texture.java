// Stand-in for the jPCT 3D engine (com.threed.jpct): a texture. It reads the image's size from the
// stream (which may be null: then the size is 0x0) and keeps the image's file bytes; the pixels are
// decoded into an android.graphics.Bitmap only when the texture is first blitted (FrameBuffer.blit),
// so the many textures that are never blitted hold no pixels.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture implements java.io.Serializable {
	private int width, height;
	private byte[] file;
	private transient Bitmap pixels;

	public Texture(InputStream is, boolean useAlpha) {
		if (is != null) {
			try {
				file = is.readAllBytes();
			} catch (IOException e) {
				file = null;
			}
		}
		if (file != null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(file, 0, file.length, o);
			width = Math.max(o.outWidth, 0);
			height = Math.max(o.outHeight, 0);
		}
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void compress() {}
	public void enable4bpp(boolean b) {}

	/** The image's pixels, decoded on first use; null when there is no image. */
	synchronized Bitmap getBitmap() {
		if (pixels == null && file != null && width > 0 && height > 0) {
			pixels = BitmapFactory.decodeByteArray(file, 0, file.length);
		}
		return pixels;
	}
}
