// Stand-in for the 2D game framework a5game: a filled rectangle (e.g. a full-screen dimmer).
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;

public class XColorRect extends XNode
{
	private static final Paint fill = new Paint();
	private final int x, y, argb;

	public XColorRect(int x, int y, int w, int h, int argb)
	{
		this.x = x;
		this.y = y;
		this.argb = argb;
		width = w;
		height = h;
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		fill.setColor(argb);
		c.drawRect(x, y, x + width, y + height, fill);
	}
}
