package com.raldador.camera;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Swings the camera around its lookAt point: each triple is (azimuth in degrees, elevation in
 * degrees, distance), and the camera moves from the first to the second.
 */
public class CameraRotateTo extends CameraFiniteAction {
	private float fromAzimuth, fromElevation, fromDistance;
	private float toAzimuth, toElevation, toDistance;

	private CameraRotateTo(Camera camera, float duration) {
		super(camera, duration);
	}

	public static CameraRotateTo create(float fromAzimuth, float fromElevation, float fromDistance,
			float toAzimuth, float toElevation, float toDistance, float duration, Camera camera) {
		CameraRotateTo a = new CameraRotateTo(camera, duration);
		a.fromAzimuth = fromAzimuth;
		a.fromElevation = fromElevation;
		a.fromDistance = fromDistance;
		a.toAzimuth = toAzimuth;
		a.toElevation = toElevation;
		a.toDistance = toDistance;
		return a;
	}

	@Override
	protected void begin() {
		apply(0f);
	}

	@Override
	protected void apply(float t) {
		SimpleVector center = lookAtPoint != null ? lookAtPoint : new SimpleVector();
		double az = Math.toRadians(fromAzimuth + (toAzimuth - fromAzimuth) * t);
		double el = Math.toRadians(fromElevation + (toElevation - fromElevation) * t);
		float dist = fromDistance + (toDistance - fromDistance) * t;
		// jPCT's y axis points down, so a camera above the point has a smaller y.
		float x = center.x + (float) (Math.cos(el) * Math.sin(az)) * dist;
		float y = center.y - (float) Math.sin(el) * dist;
		float z = center.z + (float) (Math.cos(el) * Math.cos(az)) * dist;
		camera.setPosition(x, y, z);
		camera.lookAt(center);
	}
}
