// Stand-in for the 2D game framework a5game: a text label, wrapped at a maximum width.
// Anchor flags as in J2ME: 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM
// (the 2-argument form is TOP|LEFT).
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;

public class XLabel extends XNode
{
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	private int maxWidth = 0;
	private int lineSpace = 0;
	private final ArrayList<String> lines = new ArrayList<String>();
	private float lineHeight;
	private float baseline;

	public XLabel(String text, int fontSize)
	{
		this(text, fontSize, 20);
	}

	public XLabel(String text, int fontSize, int anchor)
	{
		textPaint.setTextSize(fontSize);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		lineHeight = fm.descent - fm.ascent;
		baseline = -fm.ascent;
		if (lineHeight <= 0)
		{
			lineHeight = fontSize;
			baseline = fontSize * 0.8f;
		}
		anchorX = (anchor & 1) != 0 ? 0.5f : (anchor & 8) != 0 ? 1f : 0f;
		anchorY = (anchor & 2) != 0 ? 0.5f : (anchor & 32) != 0 ? 1f : 0f;
		setString(text);
	}

	public void setString(String s)
	{
		text = s == null ? "" : s;
		layout();
	}

	public String getString()
	{
		return text;
	}

	/** Wrap width in pixels; getWidth/getHeight then report the wrapped box. */
	public void setMaxWidth(int px)
	{
		maxWidth = px;
		layout();
	}

	public void setLineSpace(int px)
	{
		lineSpace = px;
		layout();
	}

	public int getLineNum()
	{
		return lines.size();
	}

	private void layout()
	{
		lines.clear();
		for (String para : text.split("\n", -1))
		{
			int start = 0;
			while (maxWidth > 0 && start < para.length()
					&& textPaint.measureText(para, start, para.length()) > maxWidth)
			{
				int end = start + 1;
				while (end < para.length() && textPaint.measureText(para, start, end + 1) <= maxWidth)
				{
					end++;
				}
				lines.add(para.substring(start, end));
				start = end;
			}
			lines.add(para.substring(start));
		}
		float w = 0;
		for (String l : lines)
		{
			w = Math.max(w, textPaint.measureText(l));
		}
		width = (int) Math.ceil(w);
		height = (int) Math.ceil(lines.size() * lineHeight + (lines.size() - 1) * lineSpace);
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		// a colour given without alpha (e.g. 0x364D69) is opaque
		textPaint.setColor((color >>> 24) == 0 ? color | 0xff000000 : color);
		float x = -anchorX * width;
		float y = -anchorY * height + baseline;
		for (String l : lines)
		{
			c.drawText(l, x, y, textPaint);
			y += lineHeight + lineSpace;
		}
	}
}
