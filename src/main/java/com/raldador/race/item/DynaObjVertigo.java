/*
 * Runs a homing stun item. start places it at the firing car and locks the nearest car more than 3
 * ahead by race distance. Until it hits, each update moves it forward, slides it sideways toward
 * that target, sets its road pose and tests every car but the owner. A hit on a car with no shield
 * that is not releasing gas makes the item ride on that car for info.time, after which it stops.
 * During that time it shakes the player's view through setGas or holds an AI car at tar_speed. A
 * shielded or gas-releasing car just stops it. setData must run before start so that time,
 * tar_speed and info are set.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.item.ItemManager.VertigoInfo;
import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/** 眩晕道具 */
public class DynaObjVertigo extends DynaObjBase {
	private static final long serialVersionUID = 1L;

	/** 特效 */
	private PlaneSplitEffect splitEffect = null;

	/** 车辆 */
	private CarModelGame car;

	/** 时间 */
	private float time;

	// 配置参数
	/** 速度因子 */
	private static final float SPEED_OFFSET = 40.0f;
	/** 相对主车范围 */
	private static final float RANGE = 800.0f;
	/** 相对主车的 Y 轴高度 */
	private static final float Y_UP = -1.2f;
	/** 缩放比例 */
	private static final float SCALE = 2.0f;

	/** 高度 */
	private float up = 0.0f;
	/** 被拉升的过程 */
	private int effectStep = 0;
	/** 是否碰撞  */
	private boolean isCollide = false;
	/** 眩晕的车辆 */
	CarModelGame target_car = null;
	/** 眩晕时 目标车辆的速度 */
	private float tar_speed;
	/** 摇晃因子 */
	private VertigoInfo info;
	/** 速度 */
	private static final float SPEED = 0.277778f;
	/** 车的盒子  两个参数分别控制 车的长宽   效果范围*/
	private float length = 1.0f, width = 1.0f,speed = SPEED;
	/** 初始位置 */
	private float initialDistance;
	/** 距离 */
	private float distance;
	/** 横向偏移 */
	private float offset;
	/** 临时变量 */
	SimpleVector sv = new SimpleVector();

	/**
	 * @param g 游戏主体
	 * @param m 眩晕管理器
	 */
	public DynaObjVertigo(JPCTGameView3D g, DynaVertigoManager m) {
		super(g, null);

		// 转圈特效初始化
		splitEffect = new PlaneSplitEffect(m.getVertigo(), ResDefine.GameModel.EFFECT_XUANYUN_TEX, g);
		splitEffect.setTextureAnimation(2, 2, 4, 0.04f, true);
		addChild(splitEffect);
		g.getWorld().addObject(splitEffect);

		g.getWorld().addObject(this);

		build();

		show(false);
	}

	/** 判断是否碰撞
	 * @param c 对比：车辆
	 * @param dt 更新传递进来的间隔时间
	 * @return boolean 是否相撞
	 */
	private boolean isCollideWithCar(CarModelGame c, float dt) {

		// Along the road the item may be ahead of the car by half its length plus the car's travel
		// this frame plus 2.5. For example, at speed 0.1 and dt 0.02 the limit is 0.5 + 2 + 2.5 =
		// 5. It may be at most 3 behind, and the sideways limit is 4.5.
		float dis = distance % c.roadInfo.fullDistance;

		// 超过相对自车范围不碰撞
		if ((dis - c.distanceAbs) > (length / 2 + c.speed * dt * 1000 + 2.5f)) {
			return false;
		}

		// 在自车身后不碰撞
		if (c.distanceAbs - dis > length / 2 + 2.5f) {
			return false;
		}

		float dis_offset = Math.abs(offset - c.offset);

		if (dis_offset > width / 2 + 4f) {
			return false;
		}

		return true;
	}

	/** 刷新特效 */
	public void fresh() {
		splitEffect.play();
	}

	/** 设置 道具数据 */
	public void setData(int type) {	
		info = ItemManager.instance().getVertigoData(type);

		this.time = info.time;
		this.tar_speed = info.speed;
	}

	/** 显示 */
	@Override
	public void show(boolean show) {
		// show(true) does nothing here because start() plays the effect itself; hiding stops the
		// effect.
		if(!show){
			splitEffect.stop();
		}
	}

	/** 开始使用道具 */
	@Override
	public void start(float _distance, float _offset, CarModelGame c) {
		// 记录车辆
		car = c;

		clearTranslation();
		translate( c.getTransformedCenter());
		
		splitEffect.play();


		active = true;
		show(true);
		

		initialDistance = _distance;
		distance = _distance;
		offset = _offset;

		target_car = null;

		isCollide = false;

		// 记录道具归属
		useCarType = c.type;
		useStarId = c.getRoleID();

		if (game == null || game.getCarList() == null || c == null) {
			return;
		}

		// 锁定范围内最近赛车
		float targetDis = Float.MAX_VALUE;

		// Picks the car with the smallest lead over 3.0 by race distance, so the owner, with lead
		// 0, is skipped. If no car qualifies, target_car stays null and the item flies straight.
		for (CarModelGame car : game.getCarList()) {
			float dis = car.distance - c.distance;
			if (dis > 3.0f && dis < targetDis) {
				targetDis = dis;
				target_car = car;
			}
		}
	}

	/** 刷新道具状态 */
	@Override
	public void update(float dt) {
		if(!isActive()){return;}
		
		// The forward step per frame is 0.277778 * dt * 1000, which is about 4.44 at dt 0.016.
		float increase_dis = speed * dt * 1000;

		// Movement stops once a hit is registered, and it never runs while speed is 0 or less.
		if (speed > 0 && !isCollide) {

			// 道具飞行
			if (null != target_car) {
				// 前后距离
				if (distance < target_car.distance) {
					distance = distance + increase_dis;

					// Clamps the distance so the item does not pass the target along the road.
					if (distance >= target_car.distance) {
						distance = target_car.distance;
					}
				}

				// 左右距离
				float dis = target_car.offset - offset;
				float dis_sign = Math.abs(dis);

				if (dis_sign > 0.001f) {
					// Sideways the item moves 40 per unit of dt toward the target's offset and
					// snaps once the gap would be covered this frame. At dt 0.02 the step is 0.8,
					// so a gap of 0.5 snaps at once.
					if (dis_sign / SPEED_OFFSET > dt) {
						offset = offset + (dis / dis_sign) * (SPEED_OFFSET * dt);
					} else {
						offset = target_car.offset;
					}
				} else {
					offset = target_car.offset;
				}

			} else {
				// 使用道具速度
				distance = distance + increase_dis;
			}

			// 放置到位置
			place();

			// 超出范围销毁
			if ((distance - initialDistance) > RANGE) {
				// After stop(), the rest of this update still runs for the frame.
				stop();
			}

			// 锁定位置
			RoadInfo road = game.getRoadInfo();
			// This pose pass uses yaw from the waypoint only, with no pitch, and places the item
			// at the forward position shifted sideways by -offset.
			float forward = (road.getForward(distance));
			WayPoint lastWayPoint = road.getLastWayPoint(distance);

			// 将车位置平移至原点
			getTranslation(sv);
			sv.scalarMul(-1);
			translate(sv);

			// 设置车的旋转角度
			clearRotation();
			rotateY(
					-lastWayPoint.angleH
					+1.5707964f
					); 

			// 设置车位置
			sv.set(lastWayPoint.posAside(forward, -offset));
			translate(sv);
		}

		// 碰撞检测
		if (!isCollide && null != game && null != game.getCarList()) {
			// Only the first car in range is taken, and the method returns right after. So the
			// follow phase and the effect update begin on the next frame.
			for (CarModelGame ai : game.getCarList()) {
				// 碰撞判定
				if ((null != car && ai.equals(car)) || !isCollideWithCar(ai, dt))
					continue;

				// 碰撞后停止刷新
				isCollide = true;
				target_car = ai;

				// 目标是否有龙盾
				if (!target_car.hasShield() && !target_car.isGasReleasing()) {
					if (useCarType == CarType.Player
							|| ai.type == CarType.Player) {
						if (useCarType != ai.type
								&& useCarType != CarType.Undefined) {
							game.getUI().startItemTips(useCarType, useStarId,
									ai.type, ai.getRoleID(), 10);

							if (useCarType == CarType.Player) {
								game.playVoice("tar2_sound/voice_1.ogg");
							}

							if (ai.type == CarType.Player) {
								game.playVoice(XTool
										.getNextFloat(0f, 2f) > 1f ?
												"tar2_sound/voice_3.ogg"
												: "tar2_sound/voice_4.ogg");
								SoundManager.instance().playSound("tar2_sound/game_item_down.ogg");
							}
						}
					}
				} else {
					stop();
				}
				
				return;
			}
		}
		
		// 已经碰撞
		if (isCollide && time > 0.0f && null != target_car) {
			// 设置时间 单位/秒
			time -= dt;
			
			// While stunning, the item sits on the target's center and faces along the road at the
			// target's distance.
			clearTranslation();
			translate( target_car.getTransformedCenter());

			WayPoint lastWayPoint = game.getRoadInfo().getLastWayPoint(target_car.distance);
			clearRotation();
			rotateY(
					-lastWayPoint.angleH
					+1.5707964f
					); 
			
			// The player is affected through setGas with the configured shake values, while an AI
			// car has its speed set to tar_speed every frame.
			if (target_car.type == CarType.Player) {
				game.setGas(true, info.shake_left, info.shake_up);
			} else {
				target_car.setSpeed(tar_speed);
			}

			if (time <= 0) {
				stop();
				
				if (target_car.type == CarType.Player) {
					// Ends the shake for the player once the timer runs out.
					game.setGas(false);
				}
			}
		}
		
		splitEffect.update(dt);
	}

}
