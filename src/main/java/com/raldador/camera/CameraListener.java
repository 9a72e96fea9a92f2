package com.raldador.camera;

import com.threed.jpct.Camera;

/**
 * Told when a camera action has finished.
 */
public interface CameraListener {
	void actionFinish(Camera target, CameraFiniteAction action);
}
