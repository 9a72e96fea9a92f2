/*
 * Moves the camera by a fixed offset over the duration. begin records the position at the start,
 * and apply adds the offset scaled by progress t, so with dx 10 and t 0.5 the camera sits 5 units
 * along x from where it began.
 */
package com.raldador.camera;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Moves the camera by an offset from where it is when the action starts.
 */
public class CameraMoveTo extends CameraFiniteAction {
	private float dx, dy, dz;
	private SimpleVector start = new SimpleVector();

	private CameraMoveTo(float dx, float dy, float dz, float duration, Camera camera) {
		super(camera, duration);
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public static CameraMoveTo create(float dx, float dy, float dz, float duration, Camera camera) {
		return new CameraMoveTo(dx, dy, dz, duration, camera);
	}

	@Override
	protected void begin() {
		// start is one reused vector; set copies the current position into it, so the base stays
		// fixed while the camera moves.
		start.set(camera.getPosition());
	}

	@Override
	protected void apply(float t) {
		camera.setPosition(start.x + dx * t, start.y + dy * t, start.z + dz * t);
	}
}
