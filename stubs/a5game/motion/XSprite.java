// Stand-in for the 2D game framework a5game: an image node, centred on its position by default.
package a5game.motion;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class XSprite extends XNode
{
	private static final Paint plain = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final Paint tinted = new Paint(Paint.FILTER_BITMAP_FLAG);

	Bitmap bitmap = null;

	public XSprite()
	{
		anchorX = 0.5f;
		anchorY = 0.5f;
	}

	public XSprite(String path)
	{
		this();
		setTexture(path);
	}

	public XSprite(Bitmap b)
	{
		this();
		setTexture(b);
	}

	public void setTexture(String path)
	{
		setTexture(XTextureCache.getInstance().getBitmap(path));
	}

	public void setTexture(Bitmap b)
	{
		bitmap = b;
		width = b == null ? 0 : b.getWidth();
		height = b == null ? 0 : b.getHeight();
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		if (bitmap != null)
		{
			c.drawBitmap(bitmap, -anchorX * width, -anchorY * height, imagePaint(this));
		}
	}

	/** Images are tinted (multiplied) by the node's colour in dark mode or when a colour was set. */
	static Paint imagePaint(XNode n)
	{
		if (!n.dark && n.color == Color.WHITE)
		{
			return plain;
		}
		tinted.setColorFilter(new PorterDuffColorFilter(n.color | 0xff000000, PorterDuff.Mode.MULTIPLY));
		return tinted;
	}
}
