/*
 * Implements a mushroom dropped on the road. setData supplies its MushroomInfo and slot, and start
 * places it once at a fixed road point and decides whether it is gold or poison. While its life
 * timer runs, update animates it and checks every car, including the one that dropped it, for
 * contact. A gold mushroom boosts the first car hit and vanishes. A poison one slows that car,
 * then plays its hit effect on the car for dis_time seconds before restoring speed.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjMushroom extends DynaObjBase {

	private static final long serialVersionUID = 1L;

	private CarModelGame car;

	/**
	 * 毒蘑菇
	 */
	private PlaneSplitEffect du_mushroom;

	/**
	 * 金蘑菇
	 */
	private PlaneSplitEffect jin_mushroom;

	/**
	 * 毒蘑菇特效
	 */
	private PlaneSplitEffect mgmz;

	private boolean isJinMushroom = false;
	private float distance;
	private float offset;

	private float time = 0;// 存在时间

	/**
	 * Seconds left of the poison slowdown after a hit; while this is positive, update keeps the
	 * effect on the hit car.
	 */
	private float end_time = 0;

	private ItemManager.MushroomInfo info;

	public DynaObjMushroom(JPCTGameView3D g, DynaMushroomManager mgr) {
		super(g, null);

		du_mushroom = new PlaneSplitEffect(mgr.getDuMushroom(),
				ResDefine.GameModel.EFFECT_DUMOGU_TEX, g);
		// A 2 x 4 frame sheet of 8 frames at 0.1 s each, held on the last frame.
		du_mushroom.setTextureAnimation(2, 4, 8, .1f, false);
		du_mushroom.setStopLastFrame();
		g.getWorld().addObject(du_mushroom);
		this.addChild(du_mushroom);
		du_mushroom.setScale(2);

		this.jin_mushroom = new PlaneSplitEffect(mgr.getJinMushroom(),
				ResDefine.GameModel.EFFECT_JINMOGU_TEX, g);
		jin_mushroom.setTextureAnimation(2, 4, 8, .1f, false);
		jin_mushroom.setStopLastFrame();
		g.getWorld().addObject(jin_mushroom);
		this.addChild(jin_mushroom);
		jin_mushroom.setScale(2);

		this.mgmz = new PlaneSplitEffect(mgr.getMgmz(),
				ResDefine.GameModel.EFFECT_MGMZ_TEX, g);
		mgmz.setTextureAnimation(4, 4, 16, .1f, false);
		g.getWorld().addObject(mgmz);
		this.addChild(mgmz);

		g.getWorld().addObject(this);
		this.build();
		this.show(false);
	}

	/**
	 * 与车是否碰撞
	 */
	private CarModelGame isCollideWithCar() {

		// Returns the first car whose distanceAbs is within half its length plus 1 and whose
		// offset is within half its width plus 1.
		for (CarModelGame model : game.getCarList()) {

			if (Math.abs(distance - model.distanceAbs) > model.getCarLength() / 2
					+ 1f)
				continue;

			float offset = model.offset;
			float offset_tmp = this.offset;

			if (Math.abs(offset_tmp - offset) > model.info.carWidth / 2 + 1f)
				continue;

			return model;
		}
		return null;
	}

	public void fresh() {
		du_mushroom.play();
		jin_mushroom.play();
		mgmz.play();
	}

	/**
	 * Must run before start(). time sets the lifetime counted down in update, and index decides
	 * the mushroom kind.
	 */
	public void setData(ItemManager.MushroomInfo info, int index) {
		this.info = info;
		this.time = info.time_life;
		index_ = index;
	}

	private int index_;

	@Override
	public void show(boolean show) {
		// Hiding stops all three animations; show(true) does nothing, because start() plays the
		// chosen animation itself.
		if (!show) {
			du_mushroom.stop();
			jin_mushroom.stop();
			mgmz.stop();
		}
	}

	@Override
	public void start(float dis, float offset, CarModelGame car) {
		// Wrapped to one lap so it matches distanceAbs in the collision test.
		this.distance = dis % game.roadInfo.fullDistance;
		this.car = car;
		this.offset = offset;
		this.useCarType = car.type;
		this.useStarId = car.getRoleID();

		isJinMushroom = XTool.getNextRnd(0, 100) > 50 ? true : false;

		// Slot 0 is always gold and slot 1 or higher always poison; only a negative index keeps
		// the random pick.
		if (index_ >= 1) {
			isJinMushroom = false;
		} else if (index_ >= 0 && index_ < 1) {
			isJinMushroom = true;
		}

		if (isJinMushroom) {
			jin_mushroom.play();
		} else {
			du_mushroom.play();
		}

		this.end_time = 0;

		this.active = true;
		RoadInfo roadInfo = game.getRoadInfo();
		float forwardl = roadInfo.getForward(dis);
		WayPoint rwp = roadInfo.getLastWayPoint(dis);
		SimpleVector pos = rwp.posAside(forwardl, -offset);

		clearTranslation();
		clearRotation();
		translate(pos);
		rotateY(-rwp.angleH - (float) Math.PI / 2);
	}

	@Override
	public void update(float dt) {
		if (isActive()) {
			if (time > 0) {
				time -= dt;
				if (time <= 0) {
					this.stop();
					return;
				}
				if (du_mushroom != null) {
					du_mushroom.update(dt);
				}

				if (jin_mushroom != null) {
					jin_mushroom.update(dt);
				}

				// The car field is overwritten with the collision result every frame. After a hit
				// it holds the struck car, which the end_time phase follows.
				if ((car = isCollideWithCar()) != null) {// 当蘑菇与车碰撞了

					if (isJinMushroom) {
						car.doJS(info.add_time, info.add_speed);

						if (car.type == CarType.Player) {
							SoundManager.instance().playSound(
									"tar2_sound/Game_speedup.ogg");
						}

						this.stop();
					} else {

						// 这里做个判断，如果车的是打开了防护罩的话，那么就不相应
						if (car.hasShield() || car.isGasReleasing()) {
							stop();
							return;
						}

						car.startDecTargetSpeed(info.dis_speed);

						// Zeroing time ends the life branch, so no second car can be hit while the
						// slowdown runs.
						this.end_time = info.dis_time;
						this.time = 0;

						du_mushroom.stop();
						mgmz.play();

						if ((useCarType == CarType.Player
								|| car.type == CarType.Player)
								&& useCarType != car.type
								&& useCarType != CarType.Undefined) {
							
							game.getUI().startItemTips(useCarType, useStarId,
									car.type, car.getRoleID(),
									13);

							// 如果使用道具的是主角，则说一句话
							if (useCarType == CarType.Player) {
								game.playVoice("tar2_sound/voice_1.ogg");
							}
							// 如果该车为主角
							if (car.type == CarType.Player) {
								String file = null;
								float v = XTool.getNextFloat(0, 2);
								if (v > 1) {
									file = "tar2_sound/voice_3.ogg";
								} else {
									file = "tar2_sound/voice_4.ogg";
								}
								game.playVoice(file);
								SoundManager.instance().playSound(
										"tar2_sound/game_item_down.ogg");
							}

						}
					}
				}
			}

			if (end_time > 0) {
				end_time -= dt;

				mgmz.update(dt);

				// Moves this object, and with it the hit effect, onto the struck car each frame.
				clearTranslation();
				SimpleVector tc = car.getTransformedCenter();
				translate(tc);

				// The car's target speed is restored only when the slowdown ends, and then the
				// mushroom stops.
				if (end_time <= 0) {
					car.stopDecTargetSpeed();
					this.stop();
				}
			}
		}
	}
}
