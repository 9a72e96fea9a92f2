package com.raldador.jpct;

import a5game.common.XMotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * One 3D scene shown by a JPCTSurfaceView. The surface calls init once a frame buffer exists,
 * then update and afterRender on every frame, and cleanUp when the view is replaced.
 */
public abstract class JPCTView3D {
	protected JPCTSurfaceView gl_surface;
	private World world;
	private FrameBuffer fb;

	/**
	 * Creates the world (with its camera) and keeps the surface and the frame buffer.
	 */
	protected void init(JPCTSurfaceView surface_view, FrameBuffer fb) {
		this.gl_surface = surface_view;
		this.fb = fb;
		this.world = new World();
	}

	boolean isInitialized() {
		return world != null;
	}

	/**
	 * The surface was resized and has a new frame buffer.
	 */
	void setFrameBuffer(FrameBuffer fb) {
		this.fb = fb;
	}

	public World getWorld() {
		return world;
	}

	protected FrameBuffer getFrameBuffer() {
		return fb;
	}

	/**
	 * Called each frame after the world is drawn, before the frame is shown: 2D overlays go here.
	 */
	protected void afterRender(float dt) {
	}

	/**
	 * Called each frame before the world is drawn.
	 */
	public void update(float dt) {
	}

	/**
	 * Called when the surface drops this view.
	 */
	public void cleanUp() {
	}

	public boolean handleEvent(XMotionEvent event) {
		return false;
	}

	public void onResume() {
	}
}
