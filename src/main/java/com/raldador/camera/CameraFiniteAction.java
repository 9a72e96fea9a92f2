package com.raldador.camera;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * A camera tween of fixed duration. onStart captures the camera's state; update advances it and
 * keeps the camera aimed at the lookAt point (when one is set); at the end the listener is told.
 */
public abstract class CameraFiniteAction {
	protected Camera camera;
	protected float duration;
	protected float elapsed = -1;
	protected SimpleVector lookAtPoint = null;
	private CameraListener listener = null;

	protected CameraFiniteAction(Camera camera, float duration) {
		this.camera = camera;
		this.duration = duration;
	}

	public void lookAt(float x, float y, float z) {
		if (lookAtPoint == null) {
			lookAtPoint = new SimpleVector(x, y, z);
		} else {
			lookAtPoint.set(x, y, z);
		}
	}

	public void setListener(CameraListener l) {
		this.listener = l;
	}

	public void onStart() {
		elapsed = 0;
		begin();
	}

	public void update(float dt) {
		if (elapsed < 0) {
			return;
		}
		elapsed += dt;
		float t = elapsed >= duration ? 1f : elapsed / duration;
		apply(t);
		if (lookAtPoint != null) {
			camera.lookAt(lookAtPoint);
		}
		if (t >= 1f) {
			elapsed = -1;
			if (listener != null) {
				listener.actionFinish(camera, this);
			}
		}
	}

	/**
	 * Captures the camera's state when the action starts.
	 */
	protected abstract void begin();

	/**
	 * Places the camera for progress t (0..1).
	 */
	protected abstract void apply(float t);
}
