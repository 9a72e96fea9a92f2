package com.raldador.race.view;

import a5game.common.XMotionEvent;
import a5game.motion.XNode;

import com.raldador.race.xui.gamestate.XGSGameStateBase;

/**
 * A layer or popup inside a 2D game state. XGSGameStateBase.addComponent attaches it (setXGS and
 * addChild); the state cycles it and offers it touches, newest first, until getXGS() is null.
 */
public class ComponentBase extends XNode
{
	private XGSGameStateBase xgs = null;

	public ComponentBase()
	{
		super();
	}

	/** The state this component is attached to, or null once it has been removed. */
	public XGSGameStateBase getXGS()
	{
		return xgs;
	}

	public void setXGS(XGSGameStateBase xgs)
	{
		this.xgs = xgs;
	}

	/** One frame of logic, tick in seconds. */
	public void cycle(float tick)
	{
	}

	/** Returns true when the touch was consumed; the base consumes nothing. */
	public boolean handleEvent(XMotionEvent me)
	{
		return false;
	}

	/** Detaching a component also drops it from its state, which prunes it on its next pass. */
	@Override
	public void removeFromParent()
	{
		super.removeFromParent();
		setXGS(null);
	}
}
