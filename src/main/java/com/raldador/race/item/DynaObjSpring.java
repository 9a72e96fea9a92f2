/*
 * Runs a road item fired by a car. start picks the nearest car more than 3 units ahead of the
 * user; if there is one, the item travels along the road toward it and steers onto its lane,
 * otherwise it makes a short parabolic hop forward. The state field drives update. While
 * travelling, the item latches onto the first other car it overlaps and rides 3 units behind it
 * until time_carry runs out. The hop waits out time_carry_down after landing. Both paths then
 * enter a half-second explosion that strikes each car still in carList once. setData must run
 * before start, because start reads info.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionFadeTo;
import com.raldador.jpct.action3d.ActionRepeadForever;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneAnimEffect;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjSpring extends DynaObjBase {
	private static final long serialVersionUID = 1L;
	/**
	 * _time is the elapsed hop time, clamped to time_up; arcQuadratic and arcLinear are the
	 * coefficients of y_up = arcQuadratic*t² + arcLinear*t.
	 */
	private float _time;
	private float arcQuadratic;
	private float arcLinear;
	private float boom_width;
	private CarModelGame car;
	private float dis_speed;
	private float distance;
	private float offset;
	private float speed;
	private int state;
	private float tar_speed;
	private float time_boom;
	/**
	 * setData copies time_carry and time_carry_down from info, and update only counts them down,
	 * so setData must run again before the item is reused.
	 */
	private float time_carry, time_up, time_carry_down;

	private float y_up;
	private final int STATE_SPROT = 0;
	private final int STATE_BOOM = 1;
	private final int STATE_UP = 2;

	private boolean isCollide = false;
	private ItemManager.SpringInfo info;
	private float initialDistance;
	SimpleVector sv = new SimpleVector();
	CarModelGame target_car = null;
	private float width = 2.0f;
	private ArrayList<CarModelGame> carList = new ArrayList<CarModelGame>();
	private Object3D boom;
	private Object3D dantou;
	private Object3D shanye;
	private Object3D fatiao;
	private ActionExecutor executor;
	private Object3D pulse;
	private Matrix pulse_uv;
	private PlaneAnimEffect effectBomb;
	/**
	 * dantou, shanye and fatiao hang under the dummy boom object, so one translation of boom
	 * shifts all three; pulse and effectBomb are direct children and ignore that shift.
	 */
	public DynaObjSpring(JPCTGameView3D view, DynaSpringManager manager) {
		super(view,null);
		{
			boom = Object3D.createDummyObj();
			boom.build();
			view.getWorld().addObject(boom);
			addChild(boom);

			dantou = manager.getDantou();
			dantou.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			dantou.setCulling(false);
			dantou.build();
			view.getWorld().addObject(dantou);
			boom.addChild(dantou);
			shanye = manager.getShanye();
			shanye.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			shanye.setCulling(false);
			shanye.build();
			view.getWorld().addObject(shanye);
			boom.addChild(shanye);
			fatiao = manager.getFatiao();
			fatiao.setTexture(ResDefine.GameModel.EFFECT_FATIAO_TEX);
			fatiao.setCulling(false);
			fatiao.setTransparency(255);
			fatiao.build();
			view.getWorld().addObject(fatiao);
			boom.addChild(fatiao);

			// Loops two 0.25-second fade actions on fatiao, one from 1.0 to 0.0 and one back;
			// update drives the executor each frame.
			executor = new ActionExecutor(fatiao);
			executor.runAction(ActionRepeadForever.create(ActionSequence.create(ActionFadeTo.create(1.0f, 0.0f, 0.25f),
					ActionFadeTo.create(0.0f, 1.0f, 0.25f))));


			pulse = manager.getPulse();
			pulse.setTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
			pulse.setCulling(false);
			pulse.setTransparency(255);
			pulse.setTransparencyMode(1);
			pulse_uv = new Matrix();
			pulse.setTextureMatrix(pulse_uv);
			pulse.build();
			view.getWorld().addObject(pulse);
			addChild(pulse);
		}
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_BOMB);
		effectBomb = new PlaneAnimEffect(6, 6, 0f, -2.5f, -1f);
		effectBomb.setTextureAnimation(ResDefine.GameModel.EFFECT_BOMB, 2, 4, 8, 0.08f, false);
		effectBomb.setTransparencyMode(1);
		addChild(effectBomb);
		view.getWorld().addObject(effectBomb);
		show(false);
		active = false;
	}
	/**
	 * Hits cars whose road distance is within boom_width plus half their length and whose offset
	 * is within boom_width plus half their width. Example: boom_width 3 and a car 4 long give a
	 * reach of 5 along the road.
	 */
	private void CheckCarBoom() {
		for (int i = 0; i < carList.size(); i++) {
			CarModelGame car = carList.get(i);
			if (Math.abs(distance - car.distance) <= boom_width + car.getCarLength() / 2) {
				if (Math.abs(offset - car.offset) <= boom_width + car.info.carWidth / 2) {
					if (!car.hasShield()) {
						car.setBoom();
						car.setSpeed(dis_speed);
						// Tips and voice lines play only when the player is the user or the
						// victim, the two types differ and the user type is not Undefined.
						if (useCarType == CarType.Player || car.type == CarType.Player) {
							if (useCarType != car.type && useCarType != CarType.Undefined) {
								game.getUI().startItemTips(useCarType, useStarId, car.type, car.getRoleID(), 14);
								if (useCarType == CarType.Player)
									game.playVoice("tar2_sound/voice_1.ogg");
								if (car.type == CarType.Player) {
									float r = XTool.getNextFloat(0, 2);
									if (r > 1.0f)
										game.playVoice("tar2_sound/voice_3.ogg");
									else
										game.playVoice("tar2_sound/voice_4.ogg");
								}
							}
						}
					}
					// Shielded cars are removed too, so each car is judged once per blast; i--
					// makes the loop revisit the slot the next car slid into.
					carList.remove(car);
					i--;
				}
			}
		}
		pulse.setVisibility(true);
	}
	/**
	 * Uses the lap-wrapped distance against distanceAbs. It is a hit unless the item is ahead by
	 * more than 3 plus the car's frame travel, more than 3 behind, or more than 5 to the side.
	 * Example: car.speed 0.05 and timeElapse 0.02 give 0.5 + 1 + 2.5 = 4.
	 */
	private boolean isCollideWithCar(CarModelGame car, float timeElapse) {
		float distanceRound = (distance) % car.roadInfo.fullDistance;
		if (distanceRound - car.distanceAbs > 0.5f + (car.speed * timeElapse * 1000) + 2.5f) {
		} else if (car.distanceAbs - distanceRound > 3.0f) {
		} else if (Math.abs(offset - car.offset) > width / 2 + 4.0f) {
		} else {
			return true;
		}
		return false;
	}

	public void fresh() {
		dantou.setVisibility(true);
		shanye.setVisibility(true);
		fatiao.setVisibility(true);
		pulse.setVisibility(true);
		effectBomb.play();
	}
	public void setData(int id) {
		info = ItemManager.instance().getSpringInfo(id);
		time_carry = info.time_carry;
		dis_speed = info.dis_speed;
		time_carry_down = info.time_down;
		boom_width = info.boom_width;
		// pulse scales with the blast radius, e.g. boom_width 7 gives scale 2.
		pulse.setScale(info.boom_width / 3.5f);
	}
	@Override
	public void show(boolean isShow) {
		dantou.setVisibility(isShow);
		shanye.setVisibility(isShow);
		fatiao.setVisibility(isShow);
		// Showing leaves pulse and the explosion animation as they are; only hiding turns them
		// off.
		if (!isShow) {
			pulse.setVisibility(isShow);
			effectBomb.stop();
		}
	}

	@Override
	public void start(float distance, float offset, CarModelGame car) {
		// Launch speed is the user's target speed times 1000 plus info.speed; the travel branch
		// below replaces it with a fixed value.
		speed = car.getTargetSpeed() * 1000 + info.speed;
		this.initialDistance = distance;
		this.distance = distance;
		this.offset = offset;
		this.car = car;
		useCarType = car.type;
		useStarId = car.getRoleID();
		target_car = null;
		isCollide = false;
		if (game != null) {
			if (game.getCarList() != null && car != null) {
				// dis must exceed 3, so the user itself (dis 0) and cars behind are never chosen.
				float minDistance = Float.MAX_VALUE;
				for (CarModelGame ox : game.getCarList()) {
					float dis = ox.distance - car.distance;
					if (dis > 3 && dis < minDistance) {
						target_car = ox;
						minDistance = dis;
					}
				}
			}
		}
		show(true);
		active = true;
		if (target_car == null) {
			state = STATE_UP;
			// parabolic hop: y_up reaches h halfway through time_up and is back at 0 at time_up
			float h = -5f;
			time_up = 1.0f;
			_time = 0;
			// With h -5 and time_up 1, arcLinear is -20 and arcQuadratic 20; negative y is upward
			// in jPCT, so the object rises 5 units and lands again.
			arcLinear = 4f * h / time_up;
			arcQuadratic = -2 * h / time_up / (time_up / 2);
			boom.clearTranslation();
			boom.translate(0, 0, 0);
		} else {
			state = STATE_SPROT;
			speed = 0.277778f;
			boom.clearTranslation();
			y_up = -2;
			boom.translate(0, y_up, 0);
		}
		// The blast list holds every car in the game, the user's car included.
		carList.clear();
		for (CarModelGame ox : game.getCarList()) {
			carList.add(ox);
		}
		time_boom = 0.5f;
		pulse_uv.setIdentity();
	}

	@Override
	public void update(float timeElapse) {
		if (!isActive())
			return;
		if (executor != null){
			executor.update(timeElapse);
		}
		if (state == STATE_SPROT) {
			// Per-frame step while travelling; speed is multiplied by 1000 here, unlike the hop
			// branch.
			float dd = speed * timeElapse * 1000;
			if (speed > 0.0f) {
				if (!isCollide) {
					if (target_car != null) {
						if (distance < target_car.distance) {
							distance += dd;
							if (distance >= target_car.distance)
								distance = target_car.distance;
						}
						float fd = target_car.offset - offset;
						float _x = Math.abs(fd);
						if (_x > 0.001f) {
							float dis = 40f;
							// Steering runs at 40 units per second. With a gap of 10 and
							// timeElapse 0.1, offset moves 4. A gap of 2 needs only 0.05 s, so
							// offset snaps to the target's value.
							if (_x / dis > timeElapse) {
								offset += fd / _x * (dis * timeElapse);
							} else {
								offset = target_car.offset;
							}
						} else
							offset = target_car.offset;
					} else {
						distance += dd;
					}
					// Gives up 800 units past the launch point; the rest of this frame still runs.
					if (distance - initialDistance > 800) {
						stop();
					}
					shanye.rotateZ(3.14f * timeElapse);
				}
			}
			{
				if (!isCollide) {
					if (game != null) {
						if (game.getCarList() != null) {
							for (CarModelGame ox : game.getCarList()) {
								if (car == null || !ox.equals(car)) {
									if (isCollideWithCar(ox, timeElapse)) {
										target_car = ox;
										isCollide = true;
										return;
									}
								}
							}
						}
					}
				}
				if (isCollide) {
					// While carrying, the item is pinned 3 units behind the struck car on its lane
					// until time_carry expires.
					if (time_carry > 0.0f) {
						time_carry -= timeElapse;
						distance = target_car.distance - 3.0f;
						offset = target_car.offset;

						if (time_carry <= 0.0f)
							state = STATE_BOOM;
					}
				}
			}
			RoadInfo roadInfo = game.getRoadInfo();
			float forward = roadInfo.getForward(distance);
			WayPoint w = roadInfo.getLastWayPoint(distance);
			// Cancels the current translation by applying its negation, then yaws to the waypoint
			// heading and moves to the road point for this distance and offset.
			super.getTranslation(sv);
			sv.scalarMul(-1f);
			super.translate(sv);

			super.clearRotation();
			super.rotateY(-w.angleH + 1.5707964f);
			sv.set(w.posAside(forward , -offset));
			super.translate(sv);

		} else if (state == STATE_UP) {
			if (_time < time_up) {
				_time += timeElapse;
				if (_time >= time_up)
					_time = time_up;
				y_up = arcQuadratic * _time * _time + arcLinear * _time;
				// The hop advances by speed*timeElapse, without the factor 1000 used while
				// travelling.
				distance += speed * timeElapse;
				RoadInfo roadInfo = game.getRoadInfo();
				float forward = roadInfo.getForward(distance);
				WayPoint w = roadInfo.getLastWayPoint(distance);
				clearTranslation();
				clearRotation();
				rotateY(-w.angleH + 1.5707964f);
				SimpleVector aside = w.posAside(forward, -offset);
				aside = new SimpleVector(aside.x, aside.y + y_up, aside.z);
				translate(aside);
				shanye.rotateZ(3.14f * timeElapse);
			} else if (time_carry_down > 0.0f) {
				time_carry_down -= timeElapse;
				if (time_carry_down <= 0.0f) {
					state = STATE_BOOM;
					dantou.setVisibility(false);
					shanye.setVisibility(false);
					fatiao.setVisibility(false);
					effectBomb.play();
				}
			}
		}else if (state == STATE_BOOM && time_boom > 0) {
			effectBomb.update(timeElapse);
			// dtime is capped at the remaining blast time, so the pulse texture scrolls by at most
			// 2 * 0.5 = 1 in total.
			float dtime = (time_boom > timeElapse) ? timeElapse : time_boom;
			pulse_uv.translate(0, -2 * dtime, 0);

			time_boom -= timeElapse;
			CheckCarBoom();
			if (time_boom <= 0.0f)
				stop();
			if (target_car != null) {
				distance = target_car.distance - 3.0f;
				offset = target_car.offset;
			}
			RoadInfo roadInfo = game.getRoadInfo();
			float forward = roadInfo.getForward(distance);
			WayPoint w = roadInfo.getLastWayPoint(distance);
			super.getTranslation(sv);
			sv.scalarMul(-1f);
			super.translate(sv);

			super.clearRotation();
			super.rotateY(-w.angleH + 1.5707964f);
			sv.set(w.posAside(forward , -offset));
			super.translate(sv);
		}
	}

}
