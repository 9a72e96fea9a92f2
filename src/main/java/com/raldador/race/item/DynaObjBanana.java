/*
 * A banana thrown onto the road. start gives it a random forward speed and a lateral speed that
 * carries it to a random lane, and update flies it along a parabolic arc for TIME seconds; once it
 * lands, update checks every car each frame until one runs over it. A car with a shield or
 * releasing gas simply uses up the banana. Any other car has its speed set to dis_speed and is
 * spun, with tips and voices when a player car is on one side of the hit. setData must be called
 * before start.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjBanana extends DynaObjBase {
	public DynaObjBanana(JPCTGameView3D view, DynaBananaManager manager) {
		super(view, null);
		this.banana = manager.getBanana();
		this.banana.setTexture(ResDefine.GameModel.EFFECT_XJP_TEX);
		this.banana.setCulling(false);
		this.banana.setTransparency(255);
		this.banana.build();
		view.getWorld().addObject(this.banana);
		addChild(this.banana);
		view.getWorld().addObject(this);
		build();
		show(false);
	}

	private static final long serialVersionUID = 1L;

	private float TIME;

	private float _disAbs;
	private boolean isCollide = false;

	private float jumpCurveA;

	private float jumpCurveB;

	private float dis_speed;

	private Object3D banana;

	@Override
	protected void place() {
		RoadInfo roadInfo = game.getRoadInfo();
		float forward = roadInfo.getForward(distance);
		WayPoint wp = roadInfo.getLastWayPoint(distance);

		getTranslation(sv);
		sv.scalarMul(-1);
		translate(sv);

		clearTranslation();

		clearRotation();
		// Turned a quarter turn past the waypoint heading.
		rotateY(-wp.angleH - (float) Math.PI / 2);

		SimpleVector vtemp = wp.posAside(forward, -offset);
		SimpleVector vtemp2 = new SimpleVector(vtemp.x, vtemp.y + move_up_dis,
				vtemp.z);

		sv.set(vtemp2);
		translate(sv);

	}

	private float move_off_speed;
	private float move_speed;
	private float distance;
	private float offset;
	private float time;
	private float move_up_dis;

	/**
	 * start divides by TIME, which stays 0 until this runs.
	 */
	public void setData(float dis_speed) {
		TIME = 1f;

		this.dis_speed = dis_speed;
	}

	@Override
	public void show(boolean v) {
		banana.setVisibility(v);
	}

	@Override
	public void start(float distance, float offset, CarModelGame car) {
		this.distance = distance;
		this.offset = offset;
		useCarType = car.type;
		useStarId = car.getRoleID();

		move_speed = XTool.getNextFloat(10, 50);
		// The lateral speed closes the gap to the target lane in TIME: going from offset 5 to -10
		// with TIME = 1 gives -15 per second.
		move_off_speed = (XTool.getNextFloat(-15, 15) - offset) / TIME;

		time = 0;

		// parabolic jump: height is zero at t = 0 and t = TIME
		jumpCurveB = 4 * -5 / TIME;
		// With TIME = 1, A = 20 and B = -20, so the height is -5 at t = 0.5; on jPCT's
		// down-pointing y axis this lifts the banana 5 units.
		jumpCurveA = -(-5 * 4 / (TIME * TIME));
		active = true;
		isCollide = false;
		show(true);
	}

	SimpleVector sv = new SimpleVector();

	/**
	 * A car is hit when it is within half its length plus 1 along the lap and half its width plus
	 * 1 across. Tips and voices play only when exactly one side is the player and the thrower's
	 * type is defined.
	 */
	private boolean isCollideWithCar() {
		for (CarModelGame car : game.getCarList()) {
			if (Math.abs(_disAbs - car.distanceAbs) <= car.getCarLength() / 2 + 1) {
				if (Math.abs(offset - car.offset) <= car.info.carWidth / 2 + 1) {
					if (car.hasShield() || car.isGasReleasing()) {
						return true;
					}
					if ((useCarType == CarType.Player || car.type == CarType.Player)
							&& useCarType != car.type
							&& useCarType != CarType.Undefined) {
						game.getUI().startItemTips(useCarType, useStarId,
								car.type, car.getRoleID(), 12);
						if (useCarType == CarType.Player) {
							game.playVoice("tar2_sound/voice_1.ogg");
						}
						if (car.type == CarType.Player) {
							float ran = XTool.getNextFloat(0, 2.0f);
							if (ran > 1.0f) {
								game.playVoice("tar2_sound/voice_3.ogg");
							} else {
								game.playVoice("tar2_sound/voice_4.ogg");
							}
						}
					}
					if (car.type == CarType.Player) {
						SoundManager.instance().playSound(
								"tar2_sound/game_item_banana_hit.ogg");
					}
					car.setSpeed(dis_speed);
					car.getActionManager().rotate();
					return true;
				}
			}

		}

		return false;
	}

	@Override
	public void update(float dt) {
		if (isActive()) {
			if (time < TIME) {
				time += dt;
				if (time >= TIME) {
					time = TIME;
				}
				distance += move_speed * dt;
				offset += move_off_speed * dt;

				move_up_dis = jumpCurveA * time * time + jumpCurveB * time;
				place();
				if (time >= TIME) {
					isCollide = true;
					// Wrapping by the lap length makes this comparable with car.distanceAbs:
					// distance 2350 on a 1000 lap gives 350. Only a landed banana sets isCollide,
					// so it hits nothing while in the air.
					_disAbs = distance % game.roadInfo.fullDistance;
				}
			}
			if (isCollide) {
				if (isCollideWithCar()) {
					stop();
				}
			}
		}
	}

	public void fresh() {
		show(true);
	}

}
