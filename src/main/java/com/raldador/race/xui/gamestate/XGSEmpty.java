package com.raldador.race.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;

import com.raldador.race.view.GameStateView;

/**
 * An empty 2D layer, shown while a screen's 3D view is in front (HomeView while its car view
 * loads, Select3DView after "enter game"). Touches its components leave go on to the screen.
 */
public class XGSEmpty extends XGSGameStateBase
{
	public XGSEmpty(GameStateView v)
	{
		super(v);
	}

	public void actionPerformed(XActionEvent e)
	{
	}

	@Override
	public boolean handleEvent(XMotionEvent me)
	{
		if (super.handleEvent(me))
		{
			return true;
		}
		return parent != null && parent.handleEvent(me);
	}

	@Override
	public void onMotionFinish(XMotion m, XMotionNode n)
	{
	}

	@Override
	public void onAnimationFinish(XAnimationSprite s)
	{
	}
}
