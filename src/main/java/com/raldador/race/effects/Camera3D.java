package com.raldador.race.effects;

import com.threed.jpct.Camera;
import com.threed.jpct.World;

/**
 * The race camera: the world's camera, which the race view places every frame.
 */
public class Camera3D {
	private Camera camera;

	public Camera3D(World world) {
		this.camera = world.getCamera();
	}

	public Camera entity() {
		return camera;
	}

	/**
	 * The race view sets position and aim itself, so there is nothing to advance here.
	 */
	public void update(float dt) {
	}
}
