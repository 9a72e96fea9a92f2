/*
 * Moves a ball with a trailing mesh in a circle around the car that fired it. The manager supplies
 * both meshes, and the trail hangs under the ball while the ball hangs under this object. So
 * place() moves both, and the ball's own Y rotation also turns the trail. setData loads the
 * per-type orbit speed, radius and duration, and start binds the owner and activates the item.
 * While time remains, each update scrolls both textures, advances the angle, repositions on the
 * road and tests the other cars for a hit.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/** 乌龟道具 */
public class DynaObjTortoise extends DynaObjBase {
	private static final long serialVersionUID = 1L;
	/** 球 */
	private Object3D ball = null;
	/** 球贴图坐标 */
	private Matrix ball_uv=null;
	/** 拖尾 */
	private Object3D tuowei = null;
	/** 拖尾 贴图坐标 */
	private Matrix tuowei_uv=null;
	/** 车辆 */
	private CarModelGame car;
	/** 角度 */
	private float angle;
	/** 时间 */
	private float time;
	/** 速度 */
	private float speed;
	/** 半径 */
	private float orbitRadius;
	/** 强制时间 */
	private float use_time;
	/** 加速度 */
	private float speed_dis;
	/** 距离 */
	private float distance;
	/** 横向偏移 */
	private float offset;
	/** 临时变量 */
	SimpleVector sv = new SimpleVector();

	/** 构造函数 */
	public DynaObjTortoise(JPCTGameView3D g, DynaTortoiseManager m) {
		super(g, null);

		// 初始化 球
		ball = m.getBall();
		ball.setTexture(ResDefine.GameModel.EFFECT_QIU_TEX);
		ball.setCulling(false);
		ball.setTransparency(0xFF);
		ball_uv = new Matrix();
		// The matrix is kept in ball_uv so update can translate it every frame and scroll the
		// texture; the trail works the same way through tuowei_uv.
		ball.setTextureMatrix(ball_uv);
		ball.setTransparencyMode(1);
		g.getWorld().addObject(ball);

		this.addChild(ball);

		// 初始化 拖尾
		tuowei = m.getTuowei();
		tuowei.setTexture(ResDefine.GameModel.EFFECT_TUOWEI_TEX);
		tuowei.setCulling(false);
		tuowei.setTransparency(0xFF);
		tuowei_uv = new Matrix();
		tuowei.setTextureMatrix(tuowei_uv);
		tuowei.setTransparencyMode(1);
		g.getWorld().addObject( tuowei );
		
		((Object3D) ball).addChild(tuowei);

		g.getWorld().addObject(this);

		build();

		show(false);
		active = false;
	}

	/** 检测道具碰撞 */
	public void isCollideWithCar() {
		// Wraps the distance to one lap so it can be compared with each car's distanceAbs; for
		// example, 1250 on a 1000 lap gives 250.
		float dis = distance % game.roadInfo.fullDistance;

		for (CarModelGame c : game.getCarList()) {

			if (c.equals(car)) {
				continue;
			}

			// The hit box along the road is half the car's length plus 0.75, so a car 4 long is
			// hit within 2.75 of the ball; sideways the limit is half the car's width plus 0.75.
			if (Math.abs(dis - (c.distanceAbs)) <= (c.getCarLength() / 2 + 0.75f)) {

				if (Math.abs(offset - c.offset) > ((c.info.carWidth) / 2 + 0.75f))
					continue;

				if (!c.hasShield()) {
					c.onAttackedByMissile();

					// Tips and voices play only when the player is the attacker or the victim, the
					// two types differ and the attacker type is known.
					if (useCarType == CarType.Player
							|| c.type == CarType.Player) {
						if (useCarType != c.type
								&& useCarType != CarType.Undefined) {
							game.getUI().startItemTips(useCarType, useStarId,
									c.type, c.getRoleID(), 17);

							if (useCarType == CarType.Player) {
								game.playVoice("tar2_sound/voice_1.ogg");
							}

							if (c.type == CarType.Player) {
								game.playVoice(XTool
										.getNextFloat(0f, 2f) > 1f ? 
												"tar2_sound/voice_3.ogg"
												: "tar2_sound/voice_4.ogg");
							}
						}
					}

					// A player's ball keeps orbiting after a hit and can strike more cars. Any
					// other owner's ball is used up by its first hit, and also by touching a
					// shielded car.
					if ((car.type == CarType.Player)) {
						continue;
					}

					stop();
					break;

				} else if (car.type != CarType.Player) {
					stop();
					break;
				}
			}

		}
	}

	/** 设置位置 */
	@Override
	public void place() {
		RoadInfo road = game.getRoadInfo();
		float forward = road.getForward(distance);
		WayPoint lastWayPoint= road.getLastWayPoint(distance);
		
		// 将车位置平移至原点
		getTranslation(sv);
		// Undoes the current translation so the translate below sets an absolute position.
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
		sv = lastWayPoint.posAside(forward, -offset);
		translate(sv);

	}

	/** 设置 道具数据 */
	public void setData(float curAngle, int type) {

		angle = curAngle;

		ItemManager.TortoiseInfo info = ItemManager.instance().getTortoiseInfo(type);

		this.speed = info.speed;
		this.orbitRadius = info.r;
		this.time = info.time;
		this.use_time = info.time_use;
		this.speed_dis = info.speed_dis;

		ball.clearRotation();
		ball.rotateY(curAngle+3.14f);
	}

	/** 显示 */
	@Override
	public void show(boolean show) {
		ball.setVisibility(show);
		tuowei.setVisibility(show);

	}

	/** 开始使用道具 */
	@Override
	public void start(float _distance, float _offset, CarModelGame c) {
		car = c;

		show(true);

		active = true;

		// 记录道具归属
		useCarType = c.type;
		useStarId = c.getRoleID();
	}
	
	/** 刷新道具状态 */
	@Override
	public void update(float dt) {
		if(!active){ return ;}

		// 球的uv变化
		ball_uv.translate(0, dt * 2f, 0);

		// 拖尾的uv变化
		tuowei_uv.translate(0, - dt * 3f, 0);
		
		
        if (time > 0)
        {

            time -= dt;

            angle += speed * dt;
            // Orbits the owner, with the sine of the angle going along the road and the cosine
            // going sideways. With radius 3, angle 0 puts the ball 3 to the side and angle π/2
            // puts it 3 ahead.
            distance = car.distance + (float) Math.sin(angle) * orbitRadius;
            offset = car.offset + (float) Math.cos(angle) * orbitRadius;

            place();

            ball.clearRotation();
            ball.rotateY(angle + 3.14f);

            // The collision check below still runs on the frame the timer runs out, after stop().
            if (time <= 0)
            {         
                stop();
            }

            isCollideWithCar();
        }

	}
	
}
