/*
 * Runs a level-based lightning item. startLightning turns the level's TunderInfo into a
 * LightOpera, which places a batch of DynaObjLightning bolts ahead on the road and keeps topping
 * them up, and it also starts a WuyunShow effect that travels along the road from the given car.
 * Bolts and WuyunShow effects sit in pools that grow on demand and are reused once inactive, and
 * each pooled object owns a clone of a template model that is loaded once. update advances active
 * bolts, then WuyunShow effects, then operas, and drops operas that have finished.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.jpct.action3d.ActionDelay;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionFadeTo;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaLightningManager {

	/**
	 * Pool shared by every opera; nothing here removes entries, they are only reused once isActive
	 * turns false.
	 */
	private CopyOnWriteArrayList<DynaObjLightning> lightnings = null;
	private CopyOnWriteArrayList<WuyunShow> wuyunShows = null;
	private ArrayList<LightOpera> operaList = null;
	/**
	 * mLock and wLock are raised only around the appends in the createOrReuse methods, and update
	 * skips the matching pool for any call that finds one raised.
	 */
	private boolean mLock = false;
	private boolean wLock = false;
	private Object3D lightning = null;
	private Object3D wuyun = null;

	private JPCTGameView3D game;

	/**
	 * prepareModels seeds two bolts and one WuyunShow; freshEffect and stopEffect rely on this
	 * because they index bolts 0 and 1 directly.
	 */
	public DynaLightningManager(JPCTGameView3D view) {
		game = view;

		lightnings = new CopyOnWriteArrayList<DynaObjLightning>();
		operaList = new ArrayList<LightOpera>();
		wuyunShows = new CopyOnWriteArrayList<WuyunShow>();
		prepareModels();

	}

	/**
	 * Returns the first inactive bolt or appends a new one. Later calls skip a returned bolt only
	 * once it reports active, so callers start it before asking for another, as LightOpera does.
	 */
	private DynaObjLightning createOrReuseLightning() {
		for (DynaObjLightning ol : lightnings) {
			if (!ol.isActive()) {
				return ol;
			}
		}
		DynaObjLightning ol = new DynaObjLightning(game, this);
		mLock = true;
		lightnings.add(ol);
		mLock = false;
		return ol;
	}

	private synchronized WuyunShow createOrReuseWuyunshows() {
		for (WuyunShow ol : wuyunShows) {
			if (!ol.isActive()) {
				return ol;
			}
		}
		WuyunShow ol = new WuyunShow(game, this);
		wLock = true;
		wuyunShows.add(ol);
		wLock = false;
		return ol;
	}

	/**
	 * The two get calls only load and texture the templates up front; the clones they return are
	 * discarded.
	 */
	private void prepareModels() {
		getLightningObj();
		getWuyunObj();
		for (int i = 0; i < 2; i++) {
			DynaObjLightning ol = new DynaObjLightning(game, this);
			lightnings.add(ol);

		}
		for (int i = 0; i < 1; i++) {
			WuyunShow ol = new WuyunShow(game, this);
			wuyunShows.add(ol);
		}
	}

	public void freshEffect() {
		lightnings.get(0).fresh();
		lightnings.get(1).setLv();
		lightnings.get(1).fresh();
	}

	/**
	 * Both the normal and the Lv texture are registered, but only the normal one is applied; when
	 * several objects load, the last becomes the template.
	 */
	public Object3D getLightningObj() {
		if (lightning == null) {
			Object3D[] objs;
			objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_LIGHTNING);
			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_LIGHTNING_LV_TEX);
			for (Object3D ob : objs) {

				ob.setTexture(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
				lightning = ob;
			}
		}
		return lightning.cloneObject();
	}

	public Object3D getWuyunObj() {
		if (wuyun == null) {
			Object3D[] objs;
			objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_WUYUN);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LVYUN_TEX);
			for (Object3D ob : objs) {

				ob.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
				wuyun = ob;
			}
		}
		return wuyun.cloneObject();
	}

	/**
	 * start_dis is fixed for the opera's whole life, so its bolts keep landing around the same
	 * stretch of road while the car moves on.
	 */
	public synchronized void startLightning(float start_dis, CarModelGame car, int level) {

		ItemManager.TunderInfo info = ItemManager.instance()
				.getTunderData(level);
		LightOpera op = new LightOpera(info.time, start_dis, info.num, this,
				info.distance, info.fanwei, car);
		operaList.add(op);
		WuyunShow w = createOrReuseWuyunshows();
		w.start(car);
	}

	public void stopEffect() {
		lightnings.get(0).stop();
		lightnings.get(1).stop();
	}

	public void update(float time) {
		if (!mLock)
			for (DynaObjLightning ol : lightnings) {
				if (ol.isActive()) {
					ol.update(time);
				}
			}

		if (!wLock)
			for (WuyunShow ol : wuyunShows) {
				if (ol.isActive()) {
					ol.update(time);
				}
			}

		// The i-- keeps the index on the element that slid into the removed slot: removing B from
		// [A,B,C] at i = 1 makes C the next check, also at i = 1.
		if (operaList.size() > 0) {
			for (int i = 0; i < operaList.size(); i++) {
				LightOpera ol = operaList.get(i);
				if (ol.isActive()) {
					ol.update(time);
				} else {
					operaList.remove(ol);
					i--;
				}
			}
		}
	}

	/**
	 * Dummy parent that is moved along the road each frame, carrying the cloned model as a child
	 * offset 11.5 on y and scaled by half; the child's fade runs on its own ActionExecutor.
	 */
	class WuyunShow extends Object3D {
		private static final long serialVersionUID = 1L;
		private Object3D wuyun;
		private JPCTGameView3D game;
		private boolean active = false;
		private float time = 3.0f;
		private float speed = 0;
		private float distance;
		private float offset;
		private ActionExecutor executor;
		private CarModelGame car;
		private DynaLightningManager manager;

		public boolean isActive() {
			return active;
		}

		public void show(boolean v) {
			wuyun.setVisibility(v);
		}

		public WuyunShow(JPCTGameView3D game, DynaLightningManager manager) {
			super(Object3D.createDummyObj());
			this.game = game;
			this.wuyun = manager.getWuyunObj();
			this.wuyun.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
			this.wuyun.setCulling(false);
			this.wuyun.setTransparency(1);
			this.wuyun.build();
			addChild(this.wuyun);
			wuyun.clearTranslation();
			wuyun.translate(0, 11.5f, 0);
			wuyun.setScale(0.5f);

			this.game.getWorld().addObject(this.wuyun);
			this.game.getWorld().addObject(this);
			build();
			active = false;
			show(false);
			executor = new ActionExecutor(wuyun);
		}

		/**
		 * Speed is the target speed times 1000 plus 30, floored at 130: a target of 0.05 gives 80,
		 * raised to 130, and 0.2 gives 230. The sequence's three 0.5 s steps add up to the 1.5 s
		 * lifetime.
		 */
		public void start(CarModelGame car) {
			this.car = car;
			distance = car.distance;
			offset = car.offset;
			if (car.type == CarType.Player) {
				this.wuyun.setTexture(ResDefine.GameModel.EFFECT_LVYUN_TEX);
			} else {
				this.wuyun.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
			}
			speed = car.getTargetSpeed() * 1000 + 30;
			if (speed < 130)
				speed = 130;
			clearTranslation();
			translate(car.getTransformedCenter());
			show(true);
			gao = 0;
			time = 1.5f;
			active = true;
			// Facing is set once from the starting waypoint and is not changed while the effect
			// moves.
			WayPoint wp = game.getRoadInfo().getLastWayPoint(car.distance);
			clearRotation();

			rotateY(-wp.angleH);

			ActionSequence as = ActionSequence.create(ActionFadeTo.create(0,
					1, 0.5f), ActionDelay.create(0.5f), ActionFadeTo.create(1,
					0, 0.5f));
			executor.runAction(as);
		}

		public void stop() {
			active = false;
			show(false);
		}

		float gao = 0;
		SimpleVector sv = new SimpleVector();

		/**
		 * gao falls 9 per second and reaches -13.5 by the end of the 1.5 s life; because jPCT's y
		 * axis points down, this lifts the effect.
		 */
		public void update(float dt) {

			if (active && time > 0) {
				gao -= 9 * dt;
				executor.update(dt);
				time -= dt;
				distance += speed * dt;
				RoadInfo roadInfo = game.getRoadInfo();
				float forward = roadInfo.getForward(distance);
				WayPoint wp = roadInfo.getLastWayPoint(distance);
				// place - 放置
				getTranslation(sv);
				// Translating by the negated current translation zeroes it before the move to the
				// new road point.
				sv.scalarMul(-1);
				translate(sv);

				SimpleVector vtemp = wp.posAside(forward, -offset);
				SimpleVector vtemp2 = new SimpleVector(vtemp.x, vtemp.y + gao,
						vtemp.z);
				sv.set(vtemp2);
				translate(sv);

				if (time <= 0) {
					stop();
				}
			}
		}
	}

	/**
	 * Spawns num bolts at once with random delays of 0 to 2 s, each placed at distance + addis
	 * plus a random ±fanwei, with a lateral offset of ±15.
	 */
	class LightOpera {
		public LightOpera(float time, float distance, int num,
				DynaLightningManager manager, float addis, float fanwei,
				CarModelGame car) {
			this.time = time;
			this.distance = distance;
			this.num = num;
			this.manager = manager;
			this.addis = addis;
			this.fanwei = fanwei;
			this.car = car;
			list = new ArrayList<DynaObjLightning>();

			for (int i = 0; i < num; i++) {
				DynaObjLightning ol = manager.createOrReuseLightning();
				list.add(ol);
				ol.setDelayTime(XTool.getNextFloat(0f, 2.0f));
				ol.start(
						XTool.getNextFloat(-fanwei, fanwei) + distance + addis,
						XTool.getNextFloat(-15, 15), car);
			}

			active = true;
		}

		private CarModelGame car;
		private DynaLightningManager manager;
		private float addis;
		private float fanwei;
		private float time;
		private float distance;
		private boolean active = false;
		private int num;
		private ArrayList<DynaObjLightning> list = null;
		private final float CD = 0.2f;
		private float cdTime = CD;

		public boolean isActive() {
			return active;
		}

		/**
		 * Finished bolts are pruned first so the size check counts only live ones. Every 0.2 s
		 * while time lasts, one undelayed bolt is added if the count is below num; with time = 3
		 * that gives about 15 checks.
		 */
		public void update(float dt) {
			if (active) {
				for (int i = 0; i < list.size(); i++) {
					DynaObjLightning ol = list.get(i);
					if (!ol.isActive()) {
						list.remove(ol);
						i--;
					}
				}
				if (time > 0) {
					time -= dt;
					if (cdTime > 0) {
						cdTime -= dt;
						if (cdTime <= 0) {
							if (list.size() < num) {
								DynaObjLightning ol = manager
										.createOrReuseLightning();
								list.add(ol);
								ol.setDelayTime(0.0f);
								ol.start(XTool.getNextFloat(-fanwei, fanwei)
										+ distance + addis, XTool
										.getNextFloat(-15, 15), car);

							}
							cdTime = CD;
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
