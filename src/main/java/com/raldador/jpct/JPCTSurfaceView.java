package com.raldador.jpct;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * The 3D surface and its renderer. It shows one JPCTView3D at a time; replaceView3D swaps it at
 * the start of the next frame, on the render thread. Each frame: the pending swap, update(dt),
 * the world drawn, afterRender(dt), the frame shown. dt is the time since the last frame in
 * seconds, read from SystemClock.uptimeMillis().
 *
 * Under Robolectric there is no GL thread: no renderer thread is started, and the host calls
 * onSurfaceCreated / onSurfaceChanged / onDrawFrame itself (gl may be null).
 */
public class JPCTSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
	/** OpenGL ES 2 context (and GLES2 assets) instead of ES 1. */
	public static boolean USE_OPENGLES_2 = false;

	private final Object lock = new Object();
	private JPCTView3D view = null;
	private JPCTView3D nextView = null;
	private boolean viewPending = false;

	private FrameBuffer fb = null;
	private long lastFrameTime = -1;
	private boolean hasRenderThread = false;

	public JPCTSurfaceView(Context context) {
		super(context);
		// Robolectric reports "robolectric" as the build fingerprint and runs no GL thread.
		if (!"robolectric".equals(Build.FINGERPRINT)) {
			if (USE_OPENGLES_2) {
				setEGLContextClientVersion(2);
			}
			setRenderer(this);
			hasRenderThread = true;
		}
	}

	/**
	 * Shows v from the next frame on; the old view gets cleanUp() then. null leaves the surface
	 * empty.
	 */
	public void replaceView3D(JPCTView3D v) {
		synchronized (lock) {
			nextView = v;
			viewPending = true;
		}
	}

	/**
	 * Draws one frame of the current world now, without updating the view.
	 */
	public void render() {
		JPCTView3D v = view;
		if (v == null || fb == null || v.getWorld() == null) {
			return;
		}
		World world = v.getWorld();
		fb.clear();
		world.renderScene(fb);
		world.draw(fb);
		fb.display();
	}

	@Override
	public void onResume() {
		if (hasRenderThread) {
			super.onResume();
		}
		JPCTView3D v = view;
		if (v != null) {
			v.onResume();
		}
	}

	@Override
	public void onPause() {
		if (hasRenderThread) {
			super.onPause();
		}
	}

	// Without a renderer thread (Robolectric) the holder callbacks have nobody to hand the surface
	// to; the host calls the renderer callbacks below instead.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (hasRenderThread) {
			super.surfaceCreated(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (hasRenderThread) {
			super.surfaceChanged(holder, format, w, h);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (hasRenderThread) {
			super.surfaceDestroyed(holder);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		lastFrameTime = -1;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (fb != null) {
			fb.dispose();
		}
		if (USE_OPENGLES_2 || gl == null) {
			fb = new FrameBuffer(width, height);
		} else {
			fb = new FrameBuffer(gl, width, height);
		}
		JPCTView3D v = view;
		if (v != null) {
			if (v.isInitialized()) {
				v.setFrameBuffer(fb);
			} else {
				v.init(this, fb);
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		float dt = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;

		applyPendingView();

		JPCTView3D v = view;
		if (v == null || fb == null) {
			return;
		}
		v.update(dt);
		World world = v.getWorld();
		fb.clear();
		if (world != null) {
			world.renderScene(fb);
			world.draw(fb);
		}
		v.afterRender(dt);
		fb.display();
	}

	private void applyPendingView() {
		JPCTView3D next;
		synchronized (lock) {
			if (!viewPending) {
				return;
			}
			next = nextView;
			nextView = null;
			viewPending = false;
		}
		JPCTView3D old = view;
		if (old == next) {
			return;
		}
		if (old != null) {
			old.cleanUp();
		}
		view = next;
		if (next != null && fb != null && !next.isInitialized()) {
			next.init(this, fb);
		}
	}
}
