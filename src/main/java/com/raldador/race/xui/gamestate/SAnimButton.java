package com.raldador.race.xui.gamestate;

import a5game.common.XMotionEvent;

import com.raldador.race.componements.SAnimSprite;
import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.tools.ScreenManager;

/**
 * A HUD button blitted like an SAnimSprite. While pressed it shows its pressed image (the sprite's
 * alternate image). Hit tests are in the 854x480 layout.
 */
public class SAnimButton extends SAnimSprite
{
	private int id = 0;
	private boolean touchEnable = true;
	private boolean hasTouchRange = false;
	private int touchX, touchY, touchW, touchH;

	public SAnimButton(String blitKey, String texKey)
	{
		super(blitKey, texKey);
	}

	public SAnimButton(String normalBlitKey, String pressedBlitKey, String texKey)
	{
		super(normalBlitKey, texKey);
		BlitData pressedBlit = BlitDataCache.get(pressedBlitKey);
		setAltSourceLayout(pressedBlit.srcX, pressedBlit.srcY);
	}

	/** Ids must be above 0: 0 means "not hit". */
	public void setID(int id)
	{
		this.id = id;
	}

	public int getID()
	{
		return id;
	}

	/** Hit rectangle in layout units; without one the sprite's own bounds are used. */
	public void setTouchRange(int x, int y, int w, int h)
	{
		touchX = x;
		touchY = y;
		touchW = w;
		touchH = h;
		hasTouchRange = true;
	}

	public void setTouchEnable(boolean enable)
	{
		touchEnable = enable;
		if (!enable)
		{
			setPressed(false);
		}
	}

	/**
	 * Returns getID() when the event lands on this enabled, visible button, else 0. Down and move
	 * press the button while they are over it; up and cancel release it.
	 */
	public int touchEvent(XMotionEvent e)
	{
		ScreenManager sm = ScreenManager.sharedScreenManager();
		float x = e.getX() * 854f / sm.getWidth();
		float y = e.getY() * 480f / sm.getHeight();
		boolean hit = touchEnable && visible && contains(x, y);
		int action = e.getAction();
		setPressed(hit && action != 1 && action != 3);
		return hit ? id : 0;
	}

	public int getWidth()
	{
		return getSrcWidth();
	}

	public int getHeight()
	{
		return getSrcHeight();
	}

	private boolean contains(float x, float y)
	{
		if (hasTouchRange)
		{
			return x >= touchX && x < touchX + touchW && y >= touchY && y < touchY + touchH;
		}
		int left = getWorldPosX();
		int top = getWorldPosY();
		return x >= left && x < left + getSrcWidth() && y >= top && y < top + getSrcHeight();
	}

	private void setPressed(boolean pressed)
	{
		showHideAltImage(pressed);
	}
}
