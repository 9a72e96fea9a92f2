package com.raldador.race.ui.core;

import a5game.common.XMotionEvent;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.raldador.race.xui.gamestate.XGSGameStateBase;

import java.util.ArrayList;

/**
 * The stack of 2D game states of one RaceView2D. Only the top state is cycled, drawn and offered
 * touches. Every change of the stack, and every call into a state, holds the view's locker, the
 * same lock the frame loop holds, because states are pushed from the UI thread while the loop
 * cycles them on its own thread.
 */
public class RaceController
{
	private final Object locker;
	private final ArrayList<XGSGameStateBase> stack = new ArrayList<XGSGameStateBase>();
	private volatile boolean paused = false;

	public RaceController(Object locker)
	{
		this.locker = locker;
	}

	/**
	 * Pushes s on top of the stack. The state below is stopped but kept, so popGameState returns
	 * to it.
	 */
	public void setGameState(XGSGameStateBase s)
	{
		synchronized (locker)
		{
			XGSGameStateBase covered = getCurrentState();
			if (covered != null)
			{
				covered.onStop();
			}
			start(s);
		}
	}

	/**
	 * Replaces the top state with s; the old top is stopped and cleaned up.
	 */
	public void changeGamestate(XGSGameStateBase s)
	{
		synchronized (locker)
		{
			if (!stack.isEmpty())
			{
				finish(stack.remove(stack.size() - 1));
			}
			start(s);
		}
	}

	/**
	 * Drops the top state and restarts the one below it, if any.
	 */
	public void popGameState()
	{
		synchronized (locker)
		{
			if (stack.isEmpty())
			{
				return;
			}
			finish(stack.remove(stack.size() - 1));
			XGSGameStateBase top = getCurrentState();
			if (top != null)
			{
				top.onStart();
			}
		}
	}

	/**
	 * Stops and cleans up every state, top first, and leaves the stack empty.
	 */
	public void cleanUpStack()
	{
		synchronized (locker)
		{
			while (!stack.isEmpty())
			{
				finish(stack.remove(stack.size() - 1));
			}
		}
	}

	/** Suspends cycling and drawing; touches still reach the top state. */
	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public XGSGameStateBase getCurrentState()
	{
		synchronized (locker)
		{
			return stack.isEmpty() ? null : stack.get(stack.size() - 1);
		}
	}

	/** Back key: handed to the top state. */
	public void onBackPressed()
	{
		synchronized (locker)
		{
			XGSGameStateBase top = getCurrentState();
			if (top != null)
			{
				top.onBackPressed();
			}
		}
	}

	/** One frame of logic for the top state; tick in seconds. */
	void cycle(float tick)
	{
		synchronized (locker)
		{
			XGSGameStateBase top = getCurrentState();
			if (top != null)
			{
				top.cycle(tick);
			}
		}
	}

	void draw(Canvas canvas, Paint paint)
	{
		synchronized (locker)
		{
			XGSGameStateBase top = getCurrentState();
			if (top != null)
			{
				top.draw(canvas, paint);
			}
		}
	}

	boolean handleEvent(XMotionEvent me)
	{
		synchronized (locker)
		{
			XGSGameStateBase top = getCurrentState();
			return top != null && top.handleEvent(me);
		}
	}

	private void start(XGSGameStateBase s)
	{
		stack.add(s);
		s.setController(this);
		s.init();
		s.onStart();
	}

	private void finish(XGSGameStateBase s)
	{
		s.onStop();
		s.cleanup();
	}
}
