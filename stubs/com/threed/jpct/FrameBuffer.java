// Stand-in for the jPCT 3D engine (com.threed.jpct): the render target. It draws no 3D objects; the 2D
// blits are plain image copies into a picture of its size: the source rectangle of the texture's image
// to the destination rectangle (a negative destination width or height mirrors), transValue 0..254 as
// alpha (else opaque), additive as an added copy; addColor is not applied. clear() empties the picture
// and display() copies it into the last displayed frame (displayed), which the host shows under the 2D
// layer.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	private final int width, height;
	private final Bitmap picture, displayed;
	private final Canvas canvas, shown;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final PorterDuffXfermode ADD = new PorterDuffXfermode(PorterDuff.Mode.ADD);

	public FrameBuffer(GL10 gl, int width, int height) { this(width, height); }

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
		picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		displayed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(picture);
		shown = new Canvas(displayed);
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void clear() { picture.eraseColor(0); }

	public void clear(RGBColor c) {
		picture.eraseColor(android.graphics.Color.argb(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue()));
	}

	public void display() {
		displayed.eraseColor(0);
		shown.drawBitmap(picture, 0, 0, null);
	}

	public void dispose() {}

	public void blit(Texture src, float srcX, float srcY, float destX, float destY, float srcW, float srcH,
			float destW, float destH, int transValue, boolean additive) {
		Bitmap image = src == null ? null : src.getBitmap();
		if (image == null || srcW == 0 || srcH == 0 || destW == 0 || destH == 0) {
			return;
		}
		paint.setAlpha(transValue >= 0 && transValue < 255 ? transValue : 255);
		paint.setXfermode(additive ? ADD : null);
		Rect from = new Rect(Math.round(srcX), Math.round(srcY), Math.round(srcX + srcW), Math.round(srcY + srcH));
		RectF to = new RectF(Math.min(destX, destX + destW), Math.min(destY, destY + destH),
				Math.max(destX, destX + destW), Math.max(destY, destY + destH));
		canvas.save();
		canvas.scale(destW < 0 ? -1 : 1, destH < 0 ? -1 : 1, to.centerX(), to.centerY());
		canvas.drawBitmap(image, from, to, paint);
		canvas.restore();
	}

	public void blit(Texture src, float srcX, float srcY, float destX, float destY, float srcW, float srcH,
			float destW, float destH, int transValue, boolean additive, RGBColor addColor) {
		blit(src, srcX, srcY, destX, destY, srcW, srcH, destW, destH, transValue, additive);
	}
}
