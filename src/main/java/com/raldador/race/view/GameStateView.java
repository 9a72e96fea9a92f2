package com.raldador.race.view;

import a5game.common.XMotionEvent;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.ui.core.RaceView2D;
import com.raldador.race.ui.core.XUIEventListener;

/**
 * One screen of the game (loading, cover, home, select, race). RaceActivity hands it the root
 * layout and the two surfaces in initWithParam; the screen then pushes its first 2D state onto the
 * controller in setupScreen.
 *
 * Game states, components and the 3D views talk to the screen through sendMessage/postMessage from
 * the 2D loop thread and the GL thread. The messages go to a main-looper Handler, so
 * handleMessage always runs on the UI thread; sendMessage on the UI thread handles the message at once.
 */
public abstract class GameStateView implements Handler.Callback, XUIEventListener
{
	protected RaceActivity activity = null;
	protected FrameLayout main = null;
	protected RaceView2D uiView = null;
	protected JPCTSurfaceView glView = null;
	protected Handler handler = null;

	/** False until the screen is ready; touches are gated on it by the screens and states. */
	protected boolean is_complete_loaded = false;

	/** The message queued by addNextMessage; the screen decides when to post it. */
	protected Message next_msg = null;

	public GameStateView()
	{
	}

	/**
	 * Stores the activity, layout and surfaces, creates the message handler, then runs init(),
	 * onCreate() and setupScreen(). next_msg is kept: it may have been queued before this call.
	 */
	public void initWithParam(RaceActivity activity, FrameLayout main, RaceView2D uiView, JPCTSurfaceView glView)
	{
		this.activity = activity;
		this.main = main;
		this.uiView = uiView;
		this.glView = glView;
		this.handler = new Handler(Looper.getMainLooper(), this);
		init();
		onCreate();
		setupScreen();
	}

	protected abstract void init();

	/** Pushes the screen's first 2D state. */
	protected abstract void setupScreen();

	/** Drops every message and runnable still queued for this screen. */
	public void cleanUp()
	{
		if (handler != null)
		{
			handler.removeCallbacksAndMessages(null);
		}
	}

	public abstract void onCreate();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onSensorChanged(SensorEvent event);

	public abstract void onAccuracyChanged(Sensor sensor, int accuracy);

	@Override
	public abstract boolean handleMessage(Message msg);

	@Override
	public abstract void onXUIInitialized();

	@Override
	public abstract void onXUIButtonEvent(int id);

	@Override
	public abstract void onXUISubStateChanged(int id);

	/** A touch passed on by the 2D states; the base screen consumes nothing. */
	public boolean handleEvent(XMotionEvent me)
	{
		return false;
	}

	/** Back goes to the controller's top state; every Back is consumed. */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (uiView.getController() != null)
			{
				uiView.getController().onBackPressed();
			}
			return true;
		}
		return false;
	}

	public boolean isCompleteLoaded()
	{
		return is_complete_loaded;
	}

	public void setCompleteLoaded(boolean loaded)
	{
		is_complete_loaded = loaded;
	}

	/** Handled before it returns when sent on the main thread; queued when sent from another thread. */
	public boolean sendMessage(int what, int arg1, int arg2, Object obj)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			handler.dispatchMessage(handler.obtainMessage(what, arg1, arg2, obj));
			return true;
		}
		handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
		return true;
	}

	public void postMessage(int what)
	{
		handler.sendEmptyMessage(what);
	}

	public void postMessage(int what, int delayMs)
	{
		handler.sendEmptyMessageDelayed(what, delayMs);
	}

	/** Sends a copy, so the caller's message (e.g. next_msg) can be posted again or dropped. */
	public void postMessage(Message msg)
	{
		handler.sendMessage(Message.obtain(msg));
	}

	public void postMessage(Runnable r)
	{
		handler.post(r);
	}

	public void postMessage(Runnable r, int delayMs)
	{
		handler.postDelayed(r, delayMs);
	}

	/** Queues a message in next_msg without sending it. */
	public void addNextMessage(int what, int arg1, int arg2, Object obj)
	{
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		next_msg = msg;
	}
}
