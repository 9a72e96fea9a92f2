/*
 * Drives one homing missile fired from a car. The constructor builds the missile mesh and its two
 * flame planes once and hides them, setData gives the missile its slot in a salvo, and start
 * launches it beside the firing car. Each update then runs two phases that share the distance,
 * offset and show_* fields. For TIME_LINE seconds the missile fans out sideways and upward from
 * the launcher along a parabola. It then picks a target by race rank and flies forward while
 * steering sideways toward it, ending on the first car hit or after RANGE of travel.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.NotificationCenter;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/**
 * 该类表示导弹
 * 
 */
public class DynaObjMissile extends DynaObjBase {

	private static final long serialVersionUID = 1L;

	private static final float WIDTH = 1.0f;

	private static final float LENGTH = 1.0f;

	/**
	 * Forward speed in units per millisecond, since update multiplies it by dt*1000; at dt ≈
	 * 0.0167 the missile advances about 4.6 units per frame.
	 */
	private static final float SPEED = 0.277778f;

	private static final float SCALE = 2.0f;

	/**
	 * Flight distance, measured from where the launch phase ends, after which the missile stops
	 * itself.
	 */
	private static final float RANGE = 400f * 2;

	/**
	 * Lateral steering rate in units per second while homing; the main flame's texture also
	 * scrolls at one eighth of it.
	 */
	private static final float SPEED_OFFSET = 40.0f;

	/**
	 * Vertical offset of the mesh inside this object; jPCT's y axis points down, so a negative
	 * value lifts it.
	 */
	private static final float Y_UP = -1.2f;

	private JPCTGameView3D game = null;

	private Object3D missile;

	private float up = 0.0f;

	private CarModelGame car;

	private float distance;

	private float offset;

	private float length;

	private float width;

	private float speed;

	/**
	 * penhuo1 is the second flame, shown only once homing starts, so it is hidden here and
	 * show(true) leaves it hidden.
	 */
	public DynaObjMissile(Object3D p, Object3D sps, JPCTGameView3D game,
			DynaObjManager mgr) {
		super(game, p);
		this.game = game;

		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
		missile = mgr.getMissileObjs();
		missile.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
		missile.setCulling(false);
		missile.build();

		penhuo = mgr.getPenhuo();
		penhuo.setTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
		penhuo.setTransparency(255);
		penhuo.setTransparencyMode(1);
		penhuo.setCulling(false);
		penhuo_uv = new Matrix();
		penhuo.setTextureMatrix(penhuo_uv);
		penhuo.build();
		missile.addChild(penhuo);

		penhuo1 = mgr.getPenhuo1();
		penhuo1.setTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
		penhuo1.setTransparency(255);
		penhuo1.setTransparencyMode(1);
		penhuo1.setCulling(false);
		penhuo1_uv = new Matrix();
		penhuo1.setTextureMatrix(penhuo1_uv);
		penhuo1.build();
		missile.addChild(penhuo1);
		game.getWorld().addObject(penhuo1);
		penhuo1.setVisibility(false);

		// Chaining the flames under the missile and the missile under this object lets place()
		// move all of them with one transform.
		this.addChild(missile);

		length = LENGTH;
		width = WIDTH;
		speed = SPEED;

		up = Y_UP;

		game.getWorld().addObject(missile);
		game.getWorld().addObject(penhuo);
		game.getWorld().addObject(this);
		
		this.build();
		show(false);
	}

	/**
	 * 表示与车辆是否碰撞
	 */
	private boolean isCollideWithCar(CarModelGame model, float dt) {
		// Distance wraps at the lap length so it can be compared with distanceAbs. The window
		// ahead of the car widens with the car's per-frame travel. With length 1, model.speed 0.1
		// and dt 0.02, the missile may lead by up to 0.5 + 2 + 2.5 = 5 but trail by at most 3, and
		// it must be within width/2 + 4 = 4.5 sideways.
		float actualDistance = distance % model.roadInfo.fullDistance;
		if (actualDistance - model.distanceAbs > length / 2 + model.speed * dt
				* 1000f + 2.5f)
			return false;

		if (model.distanceAbs - actualDistance > length / 2 + 2.5f)
			return false;

		if (Math.abs(offset - model.offset) > width / 2 + 4.0f)
			return false;

		return true;
	}

	private float show_y;
	private float show_x;
	private float show_z;

	private float show_time;
	private float move_time;
	private float show_x_total;
	private float show_y_total;
	private float show_y_speed;
	private float show_x_speed;

	/**
	 * Lateral extent and height of the launch fan. start() fits show_y = cx*x² + sx through (0,
	 * -5) and (±7, 0), so the outer missiles stay level and the centre one rises highest.
	 */
	private float show_y_max = -5;
	private float show_x_max = -7;
	private float show_y_litt = 0;

	private float show_z_add = 0;

	/**
	 * Set in start() so that the forward swing show_z is 0 at the start and end of the launch and
	 * -6 halfway through.
	 */
	private float accelX = 0f;
	private float accelY = 0f;
	
	/**
	 * 触发攻击效果
	 */
	private void triggerAttack(CarModelGame model) {
		// The missile is stopped before the hit is broadcast and handed to the car.
		stop();
		Debug.logd("TAR_Missile", "导弹击中一辆车");

		NotificationCenter.sharedNotificationCenter().post("missile_attack");

		model.onAttackedByMissile();
	}

	/**
	 * 导弹在本次发射中的序号
	 */
	private int index;

	private int totalNum;

	/**
	 * Distance from which RANGE is measured; it is reset to the missile's position when homing
	 * begins.
	 */
	private float initialDistance;

	/**
	 * Car chosen when the launch phase ends; null means the missile flies straight ahead.
	 */
	CarModelGame target_car = null;

	/**
	 * 该方法布置导弹的位置
	 */
	@Override
	protected void place() {
		// Undoes the current translation by applying its negative, then rebuilds the rotation from
		// the last waypoint so the missile faces along the road and tilts with its slope.
		RoadInfo roadInfo = game.getRoadInfo();
		float dis = roadInfo.getForward(distance);
		float midv = offset;
		WayPoint rwp = roadInfo.getLastWayPoint(distance);
		getTranslation(sv);
		sv.scalarMul(-1f);
		translate(sv);
		clearRotation();
		rotateX(rwp.angleV);
		rotateY(-rwp.angleH + (float) Math.PI / 2 + 0);
		// The point dis ahead of the waypoint, moved sideways by -offset, is then shifted
		// vertically by the launch height show_y.
		sv.set(rwp.posAside(dis, -midv));
		sv.set(sv.x, sv.y + show_y,
				sv.z);
		translate(sv);
	}

	/**
	 * Must be called before start(), which reads index and totalNum to place this missile in the
	 * fan.
	 */
	public void setData(int index, int totalNum) {
		this.index = index;
		this.totalNum = totalNum;
	}

	@Override
	public void show(boolean show) {
		missile.setVisibility(show);
		penhuo.setVisibility(show);
		if (!show) {
			penhuo1.setVisibility(show);
		}
	}

	@Override
	public void start(float dis, float offset, CarModelGame car) {
		this.car = car;
		this.distance = dis;
		this.offset = offset;

		// Parabola coefficient, (0 - (-5)) / (-7 * -7) = 5/49.
		float cx = (show_y_litt - show_y_max) / (show_x_max * show_x_max);
		float sx = show_y_max;

		show_y = 0;
		show_x = 0;
		show_z = 0;
		show_time = TIME_LINE;
		move_time = TIME_LINE;

		// A lone missile rises straight up by 5 with no sideways move.
		if (totalNum == 1) {
			
			show_y_total = show_y_max;
			show_y_speed = show_y_total / move_time;
			
			show_x_total = 0;
			show_x_speed = show_x_total / move_time;
		} else {
			// Spreads the missiles evenly from -7 to +7. With 3 missiles, index 0, 1 and 2 get -7,
			// 0 and 7, and heights 0, -5 and 0.
			show_x_total = show_x_max
					+ Math.abs(show_x_max) * 2 / (totalNum - 1) * index;
			
			show_x_speed = show_x_total / move_time;

			show_y_total = cx * show_x_total * show_x_total + sx;
			show_y_speed = show_y_total / move_time;

		}
		// Half the radial length of the fan move, negated. For index 0 of 3 it is -3.5, which
		// gives accelX = 6 / 12.25 ≈ 0.49.
		show_z_add = (float) Math.sqrt(show_y_total * show_y_total
				+ show_x_total * show_x_total)
				* (-1) / 2;

		accelX = 6f / (show_z_add * show_z_add);
		accelY = -6f;
		this.useCarType = car.type;
		this.useStarId = car.getRoleID();

		// Clearing first keeps repeated starts from stacking the lift.
		missile.clearTranslation();
		missile.setScale(SCALE);

		missile.translate(0, up, 0);

		active = true;

		initialDistance = distance;

		show(true);

		target_car = null;

		// update() runs the homing phase only while effectStep is above 1.
		effectStep = 2;

	}

	private int effectStep = 0;

	private static final float TIME_LINE = 0.5f;

	private Object3D penhuo = null;

	private Matrix penhuo_uv = null;

	private Object3D penhuo1 = null;

	private Matrix penhuo1_uv = null;

	SimpleVector sv = new SimpleVector();

	SimpleVector sv1 = new SimpleVector();
	
	@Override
	public void update(float dt) {
		if (active) {

			Matrix uv = null;

			uv = penhuo_uv;
			// Both flame textures scroll every frame, at 5 and 6 per second, to animate the
			// exhaust.
			uv.translate(SPEED_OFFSET / 8 * dt, 0, 0);

			uv = penhuo1_uv;
			uv.translate(6f * dt, 0, 0);

			if (show_time > 0) {
				show_time -= dt;
				if (move_time > 0) {
					move_time -= dt;
					show_x += show_x_speed * dt;
					show_y += show_y_speed * dt;
				}

				// During launch the missile is carried with the launcher, 3 units ahead plus the
				// forward swing show_z.
				distance = car.distance + 3 + show_z;
				offset = car.offset + show_x;
				
				// This local offset is the radial distance covered so far and hides the lateral
				// offset field. show_z = (r + show_z_add)² * accelX - 6 is 0 at r = 0 and at the
				// full radius, and -6 at the midpoint, so the missile dips back and then returns.
				float offset = (float) Math.sqrt(show_x * show_x + show_y
						* show_y);
				float offset_sub = (offset + show_z_add) * (offset + show_z_add)
						* accelX + accelY;
				show_z = offset_sub;
				
				place();
				if (show_time <= 0) {
					if (game != null) {
						if (game.getCarList() != null && car != null) {
							for (CarModelGame x : game.getCarList()) {
								// Missile index i aims at the car ranked i + 1, but only when that
								// car ranks ahead of the launcher; otherwise target_car stays
								// null.
								if (x.getRank() == index + 1) {
									if (car.getRank() > x.getRank()) {
										target_car = x;
									}
								}
							}

						}
					}

					// Launch is over: the second flame appears and RANGE is measured from here.
					penhuo1.setVisibility(true);
					initialDistance = distance;
				}
			} else {

				if (effectStep > 1) {
					// Per-frame advance; while tracking a target it is clamped so the missile
					// never passes target_car.distance.
					float delta = dt * speed * 1000;
					if (speed > 0) {
						if (target_car != null) {
							if (distance < target_car.distance) {
								distance += delta;
								if (distance >= target_car.distance) {
									distance = target_car.distance;
								}
							}

							float o = target_car.offset - offset;
							float oo = Math.abs(o);
							// Steers at SPEED_OFFSET per second toward the target's offset. It
							// snaps onto the offset once the gap is within this frame's step of
							// dt*40 or below 0.001, so it cannot overshoot.
							if (oo > 1f / 1000f) {
								if (oo / SPEED_OFFSET > dt) {
									o = o / oo;
									offset += o * dt * SPEED_OFFSET;
								} else {
									offset = target_car.offset;
								}
							} else {
								offset = target_car.offset;
							}
						} else {
							distance += delta;
						}

						// Eases the launch height back to the road at 2 per second.
						if (show_y < 0) {
							show_y += 2 * dt;
							if (show_y >= 0) {
								show_y = 0;
							}
						}

						place();
					}

					if (game != null && game.getCarList() != null) {
						// Only the first car hit is handled, and the launcher is skipped; every
						// branch after a hit returns.
						for (CarModelGame item : game.getCarList()) {
							if (car != null && item.equals(car))
								continue;

							if (isCollideWithCar(item, dt)) {
								triggerAttack(item);

								// Tips and voices play only when the player is the launcher or the
								// victim, the two differ in type and the launcher type is known.
								if (useCarType != CarType.Player
										&& item.type != CarType.Player) {
									return;
								}

								if (useCarType == item.type)
									return;
								
								if (useCarType == CarType.Undefined
										) {
									return;
								}
								
								game.getUI().startItemTips(useCarType,
										useStarId, item.type, item.getRoleID(),
										0);

								// 如果使用道具的是主角，则说一句话
								if (useCarType == CarType.Player) {
									game.playVoice("tar2_sound/voice_1.ogg");
								}
								// 如果该车为主角
								if (item.type == CarType.Player) {
									String file = null;
									// Picks one of the two victim voice lines with even odds.
									float v = XTool.getNextFloat(0, 2);
									if (v > 1) {
										file = "tar2_sound/voice_3.ogg";
									} else {
										file = "tar2_sound/voice_4.ogg";
									}
									game.playVoice(file);
								}
								return;
							}
						}
					}
					// 如果导弹飞行的距离超过了给定值，则消失
					if (distance - initialDistance > RANGE) {

						stop();
					}
				}
			}
		}
	}

}
