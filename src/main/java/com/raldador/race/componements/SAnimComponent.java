package com.raldador.race.componements;

import com.raldador.jpct.action2d.Action2dSequence;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

/**
 * Base of the in-race HUD elements, which are blitted onto the jPCT FrameBuffer. Positions are in
 * the 854x480 layout and relative to the SAnimPanel the component was added to. A component can
 * run one Action2dSequence at a time (fade, scale, slide), advanced by update(dt).
 */
public class SAnimComponent
{
	protected boolean visible = true;
	/** 0..255, passed to the blit as its transparency. */
	protected int alpha = 255;
	/** Scale set by the caller; a negative value mirrors. */
	protected float scalex = 1f, scaley = 1f;
	/** Additive blending for the blit. */
	protected boolean transparency_add_mode = false;
	/** Colour added by the blit, or null. */
	protected RGBColor color = null;

	private int posX, posY;
	private SAnimComponent parentPanel = null;

	private Action2dSequence action = null;
	private boolean hideOnActionEnd = false;
	private float animScaleX = 1f, animScaleY = 1f;
	private int animScaleAxis = -1;

	public SAnimComponent(int x, int y)
	{
		posX = x;
		posY = y;
	}

	/** Draws this component; the base has nothing to draw. */
	public void draw(FrameBuffer fb)
	{
	}

	/**
	 * Advances the running action by dt seconds and applies what it sets (alpha, scale, position).
	 * Returns true if an action ran.
	 */
	public boolean update(float dt)
	{
		Action2dSequence seq = action;
		if (seq == null)
		{
			return false;
		}
		// A callback inside the sequence may start a new action here; the values of this one are
		// still applied, and the new one runs from the next update.
		seq.update(dt);
		if (seq.isAlphaSet())
		{
			setAlpha(Math.max(0, Math.min(255, Math.round(seq.getAlpha() * 255))));
		}
		if (seq.isScaleSet())
		{
			animScaleX = seq.getScale();
			animScaleY = seq.getScale();
		}
		if (seq.isMoveSet())
		{
			setPos(Math.round(seq.getX()), Math.round(seq.getY()));
		}
		if (seq.isDone() && action == seq)
		{
			action = null;
			if (hideOnActionEnd)
			{
				setVisible(false);
			}
		}
		return true;
	}

	public void setPos(int x, int y)
	{
		posX = x;
		posY = y;
	}

	public int getPosX()
	{
		return posX;
	}

	public int getPosY()
	{
		return posY;
	}

	/** Position in the layout: the parent panels' positions plus this one's. */
	public int getWorldPosX()
	{
		return parentPanel != null ? parentPanel.getWorldPosX() + posX : posX;
	}

	public int getWorldPosY()
	{
		return parentPanel != null ? parentPanel.getWorldPosY() + posY : posY;
	}

	void setParentPanel(SAnimComponent panel)
	{
		parentPanel = panel;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setAlpha(int a)
	{
		alpha = a;
	}

	public void setScale(float s)
	{
		scalex = s;
		scaley = s;
	}

	public void setScaleX(float s)
	{
		scalex = s;
	}

	public void setColor(int r, int g, int b, int a)
	{
		color = new RGBColor(r, g, b, a);
	}

	/**
	 * Scale from the running or last scale action, times the scale of the parent panels, so a
	 * panel's scale reaches the sprites in it.
	 */
	public float getAnimScaleX()
	{
		return parentPanel != null ? animScaleX * parentPanel.scalex * parentPanel.getAnimScaleX() : animScaleX;
	}

	public float getAnimScaleY()
	{
		return parentPanel != null ? animScaleY * parentPanel.scaley * parentPanel.getAnimScaleY() : animScaleY;
	}

	/** Pivot for Utils.resizeRect; -1 scales about the centre. */
	public int getAnimScaleAxis()
	{
		return animScaleAxis;
	}

	/** Starts seq on this component, replacing the running action. */
	public void runAction(Action2dSequence seq)
	{
		action = seq;
		hideOnActionEnd = false;
	}

	/**
	 * Starts an empty sequence that the caller fills (seq.move(...)). With hideWhenDone the
	 * component hides itself when the sequence ends.
	 */
	public Action2dSequence startAnimation(boolean hideWhenDone)
	{
		Action2dSequence seq = Action2dSequence.create();
		runAction(seq);
		hideOnActionEnd = hideWhenDone;
		return seq;
	}
}
