// Stand-in for the 2D game framework a5game: digits drawn from a strip image of equal glyphs,
// starting at firstChar ('0'); glyph width = image width / glyphCount.
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class XLabelAtlas extends XSprite
{
	private final int firstChar;
	private final int glyphCount;
	private final int glyphWidth;
	private String text = "";
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public XLabelAtlas(int firstChar, String atlasPng, String text, int glyphCount)
	{
		super(atlasPng);
		this.firstChar = firstChar;
		this.glyphCount = glyphCount;
		this.glyphWidth = bitmap.getWidth() / glyphCount;
		setString(text);
	}

	public void setString(String s)
	{
		text = s == null ? "" : s;
		width = glyphWidth * text.length();
		height = bitmap.getHeight();
	}

	public void setAnchorPointX(float ax)
	{
		anchorX = ax;
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		int x0 = (int) (-anchorX * width);
		int y0 = (int) (-anchorY * height);
		Paint ip = imagePaint(this);
		for (int i = 0; i < text.length(); i++)
		{
			int g = text.charAt(i) - firstChar;
			if (g >= 0 && g < glyphCount)
			{
				src.set(g * glyphWidth, 0, (g + 1) * glyphWidth, height);
				dst.set(x0 + i * glyphWidth, y0, x0 + (i + 1) * glyphWidth, y0 + height);
				c.drawBitmap(bitmap, src, dst, ip);
			}
		}
	}
}
