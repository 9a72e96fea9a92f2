package com.raldador.race.componements;

import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;

/**
 * A group of HUD components positioned relative to the panel. Drawing draws the visible children
 * in the order they were added. update runs only the panel's own action: the owners update the
 * children they animate themselves (so, for example, they can freeze them while the race is
 * paused).
 */
public class SAnimPanel extends SAnimComponent
{
	private final ArrayList<SAnimComponent> children = new ArrayList<SAnimComponent>();

	public SAnimPanel(int x, int y)
	{
		super(x, y);
	}

	public void addChild(SAnimComponent c)
	{
		children.add(c);
		c.setParentPanel(this);
	}

	@Override
	public void draw(FrameBuffer fb)
	{
		if (!visible)
		{
			return;
		}
		for (int i = 0; i < children.size(); i++)
		{
			SAnimComponent c = children.get(i);
			if (c.visible)
			{
				c.draw(fb);
			}
		}
	}

	/** Fades the whole panel: the children take the same alpha. */
	@Override
	public void setAlpha(int a)
	{
		super.setAlpha(a);
		for (int i = 0; i < children.size(); i++)
		{
			children.get(i).setAlpha(a);
		}
	}
}
