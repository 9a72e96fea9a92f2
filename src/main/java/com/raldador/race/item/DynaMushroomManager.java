/*
 * Runs a mushroom item. startMushroom queues a MushroomOpera that launches a mushroom effect from
 * the car in an arc along the road, replaces it with a pooled DynaObjMushroom where it lands, and
 * then keeps dropping more mushrooms ahead of the car for the level's duration. The pool starts
 * with two mushrooms, reuses inactive ones and appends new ones on demand, each built from a
 * cloned template loaded once. update advances active mushrooms and then operas, removing operas
 * that have finished.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.concurrent.CopyOnWriteArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaMushroomManager {

	private Object3D mushroom_jin = null;
	private Object3D mushroom_du = null;
	private Object3D mgmz = null;

	private JPCTGameView3D game;
	private CopyOnWriteArrayList<DynaObjMushroom> mushrooms;
	private CopyOnWriteArrayList<MushroomOpera> operaList = new CopyOnWriteArrayList<MushroomOpera>();

	/**
	 * Raised only around the pool append; update skips the pool for any call that finds it set.
	 */
	private boolean mLock = false;

	public DynaMushroomManager(JPCTGameView3D view) {

		game = view;
		mushrooms = new CopyOnWriteArrayList<DynaObjMushroom>();
		prepareModels();

	}

	private DynaObjMushroom createOrReuseMushroom() {
		for (DynaObjMushroom mu : mushrooms) {
			if (!mu.isActive()) {
				return mu;
			}
		}
		DynaObjMushroom mu = new DynaObjMushroom(game, this);
		mLock = true;
		mushrooms.add(mu);
		mLock = false;
		return mu;
	}

	private void prepareModels() {
		getJinMushroom();
		getDuMushroom();
		for (int i = 0; i < 2; i++) {
			DynaObjMushroom mu = new DynaObjMushroom(game, this);
			mushrooms.add(mu);

		}
	}

	/**
	 * freshEffect and stopEffect touch only the first pooled mushroom.
	 */
	public void freshEffect() {

		mushrooms.get(0).fresh();

	}

	/**
	 * The du and jin templates load the same model file and differ only in texture; the last
	 * loaded object becomes the template.
	 */
	public Object3D getDuMushroom() {
		if (mushroom_du == null) {
			Object3D[] objs;
			objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_MOGU);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUMOGU_TEX);
			for (Object3D ob : objs) {

				ob.setTexture(ResDefine.GameModel.EFFECT_DUMOGU_TEX);
				mushroom_du = ob;
			}
		}
		return mushroom_du.cloneObject();
	}

	public Object3D getJinMushroom() {
		if (mushroom_jin == null) {
			Object3D[] objs;
			objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_MOGU);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_JINMOGU_TEX);
			for (Object3D ob : objs) {

				ob.setTexture(ResDefine.GameModel.EFFECT_JINMOGU_TEX);
				mushroom_jin = ob;
			}
		}
		return mushroom_jin.cloneObject();
	}

	/**
	 * Loaded only on first call, unlike the two templates that prepareModels loads up front.
	 */
	public Object3D getMgmz() {
		if (mgmz == null) {
			Object3D[] objs;
			objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_MGMZ);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MGMZ_TEX);
			for (Object3D ob : objs) {

				ob.setTexture(ResDefine.GameModel.EFFECT_MGMZ_TEX);
				mgmz = ob;
			}
		}
		return mgmz.cloneObject();
	}

	public synchronized void startMushroom(CarModelGame car, int level) {
		MushroomOpera op = new MushroomOpera(this, car, level);
		operaList.add(op);
	}

	public void stopEffect() {

		mushrooms.get(0).stop();

	}

	public void update(float time) {
		if (!mLock)
			for (DynaObjMushroom ol : mushrooms) {
				if (ol.isActive()) {
					ol.update(time);
				}
			}

		if (operaList.size() > 0) {
			// operaList is copy-on-write, so removal inside this indexed loop changes the live
			// list, and the i-- stops the next opera from being skipped.
			for (int i = 0; i < operaList.size(); i++) {
				MushroomOpera ol = operaList.get(i);
				if (ol.active) {
					ol.update(time);
				} else {
					operaList.remove(ol);
					i--;
				}
			}
		}
	}

	public class MushroomOpera {
		private DynaMushroomManager manager;
		private CarModelGame car;
		private ItemManager.MushroomInfo info;
		private int num;
		private float CD;
		private float ran;

		public MushroomOpera(DynaMushroomManager manager, CarModelGame car,
				int level) {
			this.manager = manager;
			this.car = car;
			info = ItemManager.instance().getMushroomInfo(level);
			// CD is the random wait before each extra drop, drawn between info.time_cur[0] and
			// info.time_cur[1] and redrawn after every drop.
			CD = XTool.getNextFloat(info.time_cur[0], info.time_cur[1]);
			num = 1;

			mushroom = new PlaneSplitEffect(manager.getJinMushroom(),
					ResDefine.GameModel.EFFECT_JINMOGU_TEX, game);
			mushroom.setTextureAnimation(2, 4, 8, 0.01f, false);
			mushroom.setStopLastFrame();
			game.getWorld().addObject(mushroom);
			// A ran above 1 swaps in the du texture; (int) ran later hands that choice to the
			// landed mushroom, 0 for ran below 1 and 1 for ran above.
			ran = XTool.getNextFloat(0, 2.0f);
			if (ran > 1.0f) {
				mushroom.setEffectTex(ResDefine.GameModel.EFFECT_DUMOGU_TEX);
			}
			mushroom.play();

			mushroom.translate(car.getTransformedCenter());
			distance = car.distance;
			offset = car.offset;
			active = true;
			up_time = 1.0f; // 上升时间
			_time = 0.0f;
			move_speed = car.getTargetSpeed() * 1000 + 50; // 上升时候的移动速度
			// With up_time = 1, A = 20 and B = -20, so up is 0 at t = 0 and t = 1 and -5 at t =
			// 0.5, a 5 unit lift at mid-flight on jPCT's y-down axis.
			jumpCurveB = 4 * -5 / up_time;
			jumpCurveA = -(-5 * 4 / (up_time * up_time));
		}

		private float distance;
		private float offset;
		private boolean active = false;
		private float up_time;

		private float _time;
		private float move_speed;
		private float jumpCurveA;
		private float jumpCurveB;
		/**
		 * time stays 0 until landing, so the drop phase cannot begin before the arc ends.
		 */
		private float time;
		private float up;
		private PlaneSplitEffect mushroom;

		public void update(float dt) {
			if (active) {
				if (_time < up_time) {
					_time += dt;
					if (_time >= up_time) {
						_time = up_time;
					}
					up = jumpCurveA * _time * _time + jumpCurveB * _time; // 这个是上升的高度
					distance += move_speed * dt; // 移动的距离
					RoadInfo roadInfo = game.getRoadInfo();
					float forward = roadInfo.getForward(distance);
					WayPoint wp = roadInfo.getLastWayPoint(distance);
					mushroom.clearTranslation();
					mushroom.clearRotation();
					mushroom.rotateY(-wp.angleH - (float) Math.PI / 2);
					SimpleVector vtemp = wp.posAside(forward, -offset);
					SimpleVector vtemp2 = new SimpleVector(vtemp.x, vtemp.y
							+ up, vtemp.z);

					mushroom.translate(vtemp2);
					mushroom.update(dt);
					// On landing, the flying effect leaves the world and a pooled mushroom takes
					// over at the same distance and offset; time is set first, so the drop phase
					// already runs in this same call.
					if (_time >= up_time) {
						time = info.time;
						mushroom.stop();
						game.getWorld().removeObject(mushroom);
						mushroom = null;
						DynaObjMushroom ol = manager.createOrReuseMushroom();
						ol.setData(info, (int) ran);
						ol.start(distance, offset, car);
					}
				}
				if (time > 0) {
					time -= dt;
					if (CD > 0) {
						CD -= dt;
						if (CD <= 0) {

							DynaObjMushroom ol = manager.createOrReuseMushroom();
							ol.setData(info, -1);

							// Extra drops follow the car's current distance plus info.dis_add,
							// with a random lateral offset of ±15 and -1 passed to setData.
							ol.start(car.distance + info.dis_add,
									XTool.getNextFloat(-15, 15), car);
							CD = XTool.getNextFloat(info.time_cur[0],
									info.time_cur[1]);
						}
					}

					if (time <= 0) {
						active = false;
					}
				}
			}
		}
	}

}
