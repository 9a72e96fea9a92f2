/*
 * Shows a short pulse effect around a car and slows nearby rivals once. setData loads the pulse
 * range and slowdown speed from ItemManager and must precede start. start sets the speed of every
 * other car within that range in both distance and offset. update then keeps the effect on the car
 * through place() and scrolls its texture for 0.45 seconds before stopping.
 */
package com.raldador.race.item;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

import speedbase.android.realbotou.com.WayPoint;

/**
 * 脉冲效果
 * 
 */
public class DynaObjPulse extends DynaObjBase {

	private static final long serialVersionUID = 1L;

	private Object3D pulse = null;

	private Matrix pulse_uv = null;

	/**
	 * 做动态效果的
	 */
	public DynaObjPulse(JPCTGameView3D g, DynaPulseManager mgr) {
		super(g, null);

		pulse = mgr.getPulse();
		pulse.setTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
		pulse.setCulling(false);
		pulse.setTransparency(255);
		pulse.setTransparencyMode(1);

		pulse_uv = new Matrix();
		pulse.setTextureMatrix(pulse_uv);
		pulse.build();

		g.getWorld().addObject(pulse);

		this.addChild(pulse);

		g.getWorld().addObject(this);
		this.build();
		this.show(false);
	}

	public void fresh() {
		this.show(true);
	}

	private CarModelGame car = null;

	private float distance;

	private float offset;

	private float length;

	private float time;

	private float dis_speed;

	@Override
	protected void place() {
		// Recentres on the car's transformed centre and turns to match the road at the car's
		// distance each frame.
		this.clearTranslation();
		this.translate(car.getTransformedCenter());
		distance = car.distance;

		offset = car.distance;

		WayPoint rwp = game.getRoadInfo().getLastWayPoint(distance);
		this.clearRotation();
		this.rotateX(rwp.angleV);
		this.rotateY(-rwp.angleH + (float) Math.PI / 2 + 0);
	}

	public void setData(int id) {
		ItemManager.PulseInfo info = ItemManager.instance().getPulseInfo(id);
		this.length = info.length;
		this.dis_speed = info.dis_speed;
	}

	@Override
	public void show(boolean show) {
		pulse.setVisibility(show);
	}

	@Override
	public void start(float dis, float offset, CarModelGame car) {
		this.car = car;
		this.active = true;
		show(true);
		this.time = 0.45f;
		pulse_uv.setIdentity();

		// The slowdown is applied once here, not each frame; a car counts as near only when both
		// gaps are at most length.
		for (CarModelGame m : game.getCarList()) {
			if (car == m)
				continue;

			if (Math.abs(dis - m.distance) <= length
					&& Math.abs(offset - m.offset) <= length) {
				m.setSpeed(dis_speed);
			}
		}
	}

	@Override
	public void update(float dt) {
		if (this.isActive()) {
			place();
			if (this.time > 0) {
				// Clamps the last step to the remaining time, so the texture scrolls exactly 0.45
				// * 2 = 0.9 in total.
				if (time > dt) {
				} else {
					dt = time;
				}
				pulse_uv.translate(0, -2f * dt, 0);
				time -= dt;
				if (time <= 0) {
					this.stop();
				}
			}
		}
	}

}
