/*
 * Launches a rolling wheels projectile from the owner car. start fixes the start point and copies
 * every other car into carList. It sets the speed to the owner's target speed times 1000 plus the
 * per-type speed_add. Each update advances the distance and plays a short hop that arms the hit
 * test when it lands. Each car in range is attacked only once. When time runs out, the wheels hide
 * and the bomb effect plays for one more second before stop(). setData must run before start.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneAnimEffect;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/** 风火轮道具 */
public class DynaObjWheels extends DynaObjBase {
	private static final long serialVersionUID = 1L;

	/** 风火轮模型 */
	private Object3D wheels = null;
	/** 道具碰撞 */
	private boolean isCollide = false;
	/** 使用时间 */
	private float time;
	/** 延迟时间 */
	private float dely_time;
	/** 轮子上飞高度 */
	private float move_up_dis;

	/** 爆炸特效 */
	private PlaneAnimEffect effectBomb = null;
	/** 拥有者车辆 */
	private CarModelGame car = null;

	/** 车列表 */
	private ArrayList<CarModelGame> carList = new ArrayList<CarModelGame>();
	/** 距离 */
	private float distance;
	/** 移动速度 */
	private float move_speed;
	/** 横向偏移 */
	private float offset;
	/** 跳跃时间的系列的的值*/
	private float UPTIME;
	/** 加速度系数 */
	private float parabolaCoeff;
	/** 开始高度偏移 */
	private float startHeightOffset;
	/** 上升时间 */
	private float up_time;
	/** 速度增加 */
	private float speed_add = 0;
	/** 临时变量 */
	SimpleVector sv = new SimpleVector();

	/** 构造函数 */
	public DynaObjWheels( JPCTGameView3D g,DynaWheelsManager m) {
		super(g, null);

		// 1.初始化 wheels
		wheels = m.getFhls();
		wheels.setTexture(ResDefine.GameModel.EFFECT_FHLS_TEX);
		wheels.setCulling(false);
		wheels.build();
		g.getWorld().addObject( wheels );

		this.addChild(wheels);

		//爆炸特效
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_BOMB);
		effectBomb = new PlaneAnimEffect(6.0f, 6.0f, 0, -2.5f, -1*1);
		effectBomb.setTextureAnimation(ResDefine.GameModel.EFFECT_BOMB,2, 4, 8,0.08f, false);
		this.addChild(effectBomb);

		g.getWorld().addObject(	effectBomb );

		// 2.加入世界
		g.getWorld().addObject(this);

		build();

		show(false);
	}

	/** 刷新特效 */
	public void fresh() {
		wheels.setVisibility(true);
		showEffect(true);
		effectBomb.play();

	}

	/** 设置位置 */
	@Override
	protected void place() {
		RoadInfo roadInfo = game.getRoadInfo();
		float forward = roadInfo.getForward(distance);
		WayPoint lastWayPoint = roadInfo.getLastWayPoint(distance);
		
		// 将车位置平移至原点
		getTranslation(sv);
		sv.scalarMul(-1);
		translate(sv);

		// 设置车的旋转角度
		clearRotation();
		rotateX(
				lastWayPoint.angleV
				);
		rotateY(
				-lastWayPoint.angleH
				+1.5707964f
				); 

		// 设置车位置
		SimpleVector pos = lastWayPoint.posAside(forward, -offset);
		// Raises the road point by move_up_dis; jPCT's Y axis points down, so negative values lift
		// the wheels.
		sv.set(new SimpleVector(pos.x, pos.y + move_up_dis, pos.z));
		translate(sv);

	}

	/** 设置 道具数据 */
	public void setData(int type) {
		ItemManager.WheelsInfo info = ItemManager.instance().getWheelsData(type);

		time = info.time;

		speed_add = info.speed;
	}

	/** 显示 */
	@Override
	public void show(boolean show) {
		wheels.setVisibility(show);
		
		// Hiding also stops the bomb effect, so a caller that wants the bomb to keep playing must
		// call play() after show(false).
		if (!show)
		{
			showEffect(show);

			effectBomb.stop();

		}
	}

	/** 显示效果 */
	public void showEffect(boolean show) {
	}

	/** 开始使用道具 */
	@Override
	public void start(float _distance, float _offset, CarModelGame c) {
		// 记录起始位置
		distance = _distance;
		offset=_offset;

		car = c;

		// 记录道具归属
		useCarType = c.type;
		useStarId = c.getRoleID();

		// 设置移动速度
		this.move_speed = car.getTargetSpeed()*1000+speed_add;

		// 发射位置
		clearRotation();
		clearTranslation();

		translate( c.getTransformedCenter());

		isCollide = false;

		active = true;

		show(true);

		UPTIME = 0.25f;
		up_time = -UPTIME;
		// The hop height is coeff*t² - 2.5, with coeff 2.5/0.25² = 40, as t runs from -0.25 to
		// 0.25. That gives 0 at launch, -2.5 (the highest point) at t = 0, and 0 again on landing.
		parabolaCoeff = -(-2.5f) / (UPTIME * UPTIME);
		startHeightOffset = -2.5f;

		// 保存所有车辆
		carList.clear();
		for(CarModelGame car:game.getCarList()){
			carList.add(car);
		}

		// The owner is dropped from the list so its own wheels never hit it.
		carList.remove(c);		
	}

	/** 刷新道具状态 */
	@Override
	public void update(float dt) {
		if(!active){return;}
		
		if (time > 0) {
			time -= dt;

			distance += dt * this.move_speed;

			if (up_time < UPTIME) {
				up_time += dt;

				// Landing clamps t and arms the hit test; for a player owner it also calls
				// setVertigo(0.5f) once.
				if (up_time >= UPTIME) {
					up_time = UPTIME;
					isCollide = true;

					if (car.type == CarType.Player) {
						game.setVertigo(0.5f);
					}

					showEffect(true);
				}

				move_up_dis = parabolaCoeff * up_time * up_time
						+ startHeightOffset;

				// Spins π rad per unit of dt during the hop and 3π (9.424778) after it.
				wheels.rotateX(dt * 3.1415927f);
			} else {
				wheels.rotateX(dt * 9.424778f);
			}

			// 方向
			place();

			float dis = distance % game.roadInfo.fullDistance;

			// 受击特效
			if (Math.abs(dis - (game.player.distanceAbs)) <= 20.0f)
			{
				// Called every frame the wheels are within 20 of the player along the road,
				// whoever owns them.
				game.setVertigo (0.1f);
			}
			// 跟原始车相撞
			if (isCollide) {
				for (int i = 0; i < carList.size(); i++) {
					CarModelGame c = carList.get(i);

					// The hit box is half the car's length plus 2 along the road and half its
					// width plus 2 sideways.
					if (Math.abs(dis - (c.distanceAbs)) <= (c.getCarLength() / 2 + 2)) {

						if (Math.abs(offset - c.offset) > ((c.info.carWidth) / 2 + 2))
							continue;

						// 道具数据统计
						if (useCarType == CarType.Player
								|| c.type == CarType.Player) {
							if (useCarType != c.type
									&& useCarType != CarType.Undefined) {
								game.getUI().startItemTips(useCarType,
										useStarId, c.type, c.getRoleID(), 9);

								if (useCarType == CarType.Player) {
									game.playVoice("tar2_sound/voice_1.ogg");
								}

								if (c.type == CarType.Player) {
									game.playVoice(XTool.getNextFloat(0f,
											2f) > 1f ? "tar2_sound/voice_3.ogg"
											: "tar2_sound/voice_4.ogg");
								}

							}

						}

						c.onAttackedByMissile();

						// A hit car leaves carList so it is struck only once, and i-- keeps the
						// next car from being skipped after the removal.
						carList.remove(c);
						i--;
					}
				}
			}

			// 轮子消失
			if (time <= 0) {
				// show(false) stops the bomb effect, so play() must come after it; dely_time then
				// gives the bomb one second before stop().
				show(false);
				dely_time = 1;

				effectBomb.play();
			}
		}

		// 尾焰消失
		if (dely_time > 0) {
			// Runs after time is over, stepping the bomb effect until the delay ends.
			dely_time -= dt;

			// 更新爆炸特效
			effectBomb.update(dt);
			
			if (dely_time <= 0) {
				stop();
			}
		}

	}
}
