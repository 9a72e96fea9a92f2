package com.raldador.race.ui.core;

import a5game.common.XMotionEvent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raldador.tools.ScreenManager;

/**
 * The 2D layer: a translucent SurfaceView laid over the 3D view. It owns the RaceController and a
 * frame loop thread that cycles and draws the controller's top state, and it turns Android touches
 * into XMotionEvents in the logical 854x480 space.
 *
 * One frame is one call of stepFrame(dt). The loop thread runs only while a real surface exists;
 * without one (a host that has no surfaces) the frames are driven by calling stepFrame directly,
 * and draw(Canvas) renders the current 2D content into any canvas.
 */
public class RaceView2D extends SurfaceView implements SurfaceHolder.Callback
{
	/** Held by the frame loop, the touch dispatch and every change of the state stack. */
	public final Object locker = new Object();

	private static final long FRAME_MS = 16;

	private final XUIEventListener listener;
	private final Paint paint = new Paint();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private RaceController controller = null;
	private Thread loop = null;
	private volatile boolean running = false;

	/**
	 * initState and initSubState: the starting XUI state and sub-state ids; the game passes 0 for
	 * both and no other value is defined.
	 */
	public RaceView2D(Context context, int initState, XUIEventListener listener, int initSubState)
	{
		super(context);
		this.listener = listener;
		getHolder().addCallback(this);
		// Drawn on top of the 3D surface, so everything not drawn must stay see-through.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	/** Null until the surface has been created for the first time. */
	public RaceController getController()
	{
		return controller;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		boolean first = false;
		synchronized (locker)
		{
			if (controller == null)
			{
				controller = new RaceController(locker);
				first = true;
			}
		}
		Surface surface = holder.getSurface();
		if (surface != null && surface.isValid())
		{
			startLoop();
		}
		if (first)
		{
			uiHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onXUIInitialized();
				}
			});
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		stopLoop();
	}

	/**
	 * One frame: cycles the top state by dt seconds and draws it to the surface, unless the
	 * controller is paused. Drawing is skipped when there is no valid surface.
	 */
	public void stepFrame(float dt)
	{
		synchronized (locker)
		{
			if (controller == null || controller.isPaused())
			{
				return;
			}
			controller.cycle(dt);

			SurfaceHolder holder = getHolder();
			Surface surface = holder.getSurface();
			if (surface == null || !surface.isValid())
			{
				return;
			}
			Canvas canvas = holder.lockCanvas();
			if (canvas == null)
			{
				return;
			}
			try
			{
				render(canvas);
			}
			finally
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/** Renders the current 2D content (the top state) into the given canvas. */
	@Override
	public void draw(Canvas canvas)
	{
		render(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float scale = getHeight() / ScreenManager.sharedScreenManager().getHeight();
		int index = event.getActionIndex();
		synchronized (locker)
		{
			if (controller == null)
			{
				return true;
			}
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					dispatch(0, event, index, scale);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					dispatch(1, event, index, scale);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < event.getPointerCount(); i++)
					{
						dispatch(2, event, i, scale);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					for (int i = 0; i < event.getPointerCount(); i++)
					{
						dispatch(3, event, i, scale);
					}
					break;
				default:
					break;
			}
		}
		return true;
	}

	private void dispatch(int action, MotionEvent event, int index, float scale)
	{
		XMotionEvent me = new XMotionEvent(action, event.getX(index) / scale, event.getY(index) / scale,
				event.getPointerId(index));
		controller.handleEvent(me);
	}

	/** Clears to transparent, scales the logical 480-high space to the canvas, draws the top state. */
	private void render(Canvas canvas)
	{
		synchronized (locker)
		{
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			if (controller == null)
			{
				return;
			}
			float scale = canvas.getHeight() / ScreenManager.sharedScreenManager().getHeight();
			int save = canvas.save();
			canvas.scale(scale, scale);
			controller.draw(canvas, paint);
			canvas.restoreToCount(save);
		}
	}

	private void startLoop()
	{
		if (running)
		{
			return;
		}
		running = true;
		loop = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				long last = System.nanoTime();
				while (running)
				{
					long now = System.nanoTime();
					stepFrame((now - last) / 1e9f);
					last = now;
					long spent = (System.nanoTime() - now) / 1000000L;
					if (spent < FRAME_MS)
					{
						try
						{
							Thread.sleep(FRAME_MS - spent);
						}
						catch (InterruptedException e)
						{
						}
					}
				}
			}
		}, "RaceView2D");
		loop.start();
	}

	private void stopLoop()
	{
		running = false;
		Thread t = loop;
		loop = null;
		if (t != null)
		{
			boolean retry = true;
			while (retry)
			{
				try
				{
					t.join();
					retry = false;
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
}
