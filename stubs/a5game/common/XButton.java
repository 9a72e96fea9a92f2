// Stand-in for the 2D game framework a5game: a tappable node whose origin is its top-left corner.
// The hit area is where the button is drawn (its and its ancestors' positions, turns and scales) at
// each event, unless a custom screen rectangle or position was given. A touch range (setTouchRange)
// is placed from the button's position in its parent's space, outside the button's own scale,
// mirror and turn, as every caller places it (a mirrored button gets a range left of its position).
package a5game.common;

import a5game.motion.XNode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

public class XButton extends XNode
{
	private static final Paint plain = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final Paint tinted = new Paint(Paint.FILTER_BITMAP_FLAG);

	private Bitmap bitmap = null;
	private XActionListener listener = null;
	private byte status = 0;
	private int command = -1;
	private int tint = Color.WHITE;
	private boolean dark = false;

	private boolean hasRange = false;
	private boolean rangeInParent = false;
	private int rangeX, rangeY, rangeW, rangeH;
	private Rect customRect = null;
	private boolean hasCustomPos = false;
	private int customX, customY;
	private boolean hasCustomSize = false;
	private int customW, customH;

	private boolean pressed = false;
	private int pressedId = -1;

	private XButton()
	{
	}

	/** Image button; its size is the image size. */
	public static XButton createImgsButton(String path)
	{
		XButton b = new XButton();
		b.setTexture(XTextureCache.getInstance().getBitmap(path));
		return b;
	}

	/** Invisible hit area with its top-left at (x, y) in the parent. */
	public static XButton createNoImgButton(int x, int y, int w, int h)
	{
		XButton b = new XButton();
		b.setPos(x, y);
		b.setContentSize(w, h);
		return b;
	}

	public void setActionListener(XActionListener l)
	{
		listener = l;
	}

	/** 0 normal, 3 disabled. */
	public void setStatus(byte s)
	{
		status = s;
	}

	public byte getStatus()
	{
		return status;
	}

	/** Swaps the image; null clears it and keeps the size. */
	public void setTexture(Bitmap b)
	{
		bitmap = b;
		if (b != null)
		{
			setContentSize(b.getWidth(), b.getHeight());
		}
	}

	public void setTextureRes(String path)
	{
		setTexture(XTextureCache.getInstance().getBitmap(path));
	}

	/** Hit rectangle as an offset from the button's position plus a size, in the parent's units. */
	public void setTouchRange(int x, int y, int w, int h)
	{
		hasRange = true;
		rangeInParent = true;
		rangeX = x;
		rangeY = y;
		rangeW = w;
		rangeH = h;
	}

	/** Hit area = s times the size, around the same centre. */
	public void setTouchRangeScale(float s)
	{
		hasRange = true;
		rangeInParent = false;
		rangeW = (int) (getWidth() * s);
		rangeH = (int) (getHeight() * s);
		rangeX = (getWidth() - rangeW) / 2;
		rangeY = (getHeight() - rangeH) / 2;
	}

	/** The hit area follows the button's screen position at every event, so nothing is cached here. */
	public void setUpTouchRage()
	{
	}

	/** Absolute screen rectangle (left, top, width, height). */
	public void setCustomTouchRage(int x, int y, int w, int h)
	{
		customRect = new Rect(x, y, x + w, y + h);
	}

	/** Screen position of the hit area's top-left corner. */
	public void setCustomTouchPos(int x, int y)
	{
		hasCustomPos = true;
		customX = x;
		customY = y;
	}

	public void setCustomTouchSize(int w, int h)
	{
		hasCustomSize = true;
		customW = w;
		customH = h;
	}

	/** The id carried by XActionEvent.getId(); -1 until set. */
	public void setCommand(int c)
	{
		command = c;
	}

	/** A release over the button that got the press calls the listener; true if consumed. */
	public boolean handleEvent(XMotionEvent e)
	{
		int action = e.getAction();
		if (action == 0)
		{
			if (status != 3 && isShown() && hit(e.getX(), e.getY()))
			{
				pressed = true;
				pressedId = e.getID();
				return true;
			}
			return false;
		}
		if (!pressed || e.getID() != pressedId)
		{
			return false;
		}
		if (action == 2)
		{
			return true;
		}
		pressed = false;
		if (action == 1 && status != 3 && isShown() && hit(e.getX(), e.getY()) && listener != null)
		{
			listener.actionPerformed(new XActionEvent(this, command));
		}
		return true;
	}

	/** Per-frame update; this stand-in has no press feedback to animate. */
	public void cycle()
	{
	}

	@Override
	public void setColor(int argb)
	{
		super.setColor(argb);
		tint = argb;
	}

	@Override
	public void darkMode(boolean b)
	{
		super.darkMode(b);
		dark = b;
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		if (bitmap == null)
		{
			return;
		}
		Paint bp = plain;
		if (dark || tint != Color.WHITE)
		{
			tinted.setColorFilter(new PorterDuffColorFilter(tint | 0xff000000, PorterDuff.Mode.MULTIPLY));
			bp = tinted;
		}
		c.drawBitmap(bitmap, 0, 0, bp);
	}

	private boolean isShown()
	{
		for (XNode n = this; n != null; n = n.getParent())
		{
			if (!n.getVisible())
			{
				return false;
			}
		}
		return true;
	}

	private boolean hit(float x, float y)
	{
		if (customRect != null)
		{
			return XTool.isPointInRect(x, y, customRect.left, customRect.top, customRect.width(), customRect.height());
		}
		float w = hasCustomSize ? customW : hasRange ? rangeW : getWidth();
		float h = hasCustomSize ? customH : hasRange ? rangeH : getHeight();
		if (hasCustomPos)
		{
			return XTool.isPointInRect(x, y, customX, customY, w, h);
		}
		float[] local = rangeInParent ? inParent(x, y) : screenToLocal(x, y);
		return XTool.isPointInRect(local[0], local[1], hasRange ? rangeX : 0, hasRange ? rangeY : 0, w, h);
	}

	/** A screen point in the parent's space, less the button's position. */
	private float[] inParent(float x, float y)
	{
		float[] pt = getParent() == null ? new float[] { x, y } : getParent().screenToLocal(x, y);
		pt[0] -= getPosX();
		pt[1] -= getPosY();
		return pt;
	}
}
