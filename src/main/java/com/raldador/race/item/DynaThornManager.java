/*
 * Runs a thorn item in two timed stages and pools every object it uses. startDici(car, level)
 * takes a ShowDici, which flies a projectile model along the road from the car in a one-second
 * arc. When it lands, the ShowDici takes a ThornOpera, which spawns rings of DynaObjThorn around
 * the landing point at intervals. The three lists only grow: each creator returns the first
 * inactive entry or appends a new one, and update ticks every entry each frame. Model templates
 * are loaded once and handed out as clones.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaThornManager {

	private JPCTGameView3D game;
	private ArrayList<DynaObjThorn> thornList = new ArrayList<DynaObjThorn>();
	private ArrayList<ThornOpera> operaList = new ArrayList<DynaThornManager.ThornOpera>();
	private ArrayList<ShowDici> showList = new ArrayList<DynaThornManager.ShowDici>();
	/**
	 * Each flag is raised only while its list is being appended to, so update skips that list for
	 * the frame instead of iterating it mid-add.
	 */
	private boolean sLock = false, oLock = false, mLock = false;
	private Object3D ci = null, pao = null, dilie = null;

	public DynaThornManager(JPCTGameView3D game) {
		this.game = game;
		prepareModels();
	}

	private synchronized DynaObjThorn createDici() {
		for (DynaObjThorn dici : thornList) {
			if (!dici.isActive()) {
				return dici;
			}
		}
		DynaObjThorn dici = new DynaObjThorn(game, this);
		mLock = true;
		thornList.add(dici);
		mLock = false;
		return dici;
	}

	/**
	 * Loading all three templates and one thorn here means the first item use during a race does
	 * not have to load them.
	 */
	private void prepareModels() {
		getDici();
		getDilie();
		getPao();
		DynaObjThorn dici = new DynaObjThorn(game, this);
		thornList.add(dici);
	}

	/**
	 * Reuse depends on active, which start sets, so a caller that does not start the returned show
	 * at once would get the same one again.
	 */
	public synchronized ShowDici createShow() {
		for (ShowDici sd : showList) {
			if (!sd.active) {
				return sd;
			}
		}
		ShowDici sd = new ShowDici(this, game);
		sLock = true;
		showList.add(sd);
		sLock = false;
		return sd;
	}

	/**
	 * On the first call this registers the texture and keeps the last object the file yields as
	 * the template; later calls skip loading and only clone it.
	 */
	public Object3D getDici() {
		if (ci == null) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_CI);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
				ci = o;
			}
		}
		return ci.cloneObject();
	}

	public Object3D getDilie() {
		if (dilie == null) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DILIE);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
				dilie = o;
			}
		}
		return dilie.cloneObject();
	}

	public Object3D getPao() {
		if (pao == null) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DICIPAO_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DICIPAO);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_DICIPAO_TEX);
				pao = o;
			}
		}
		return pao.cloneObject();
	}

	/**
	 * This no-argument overload hands out a pooled ThornOpera for ShowDici to start on landing;
	 * the two-argument overload below starts the throw.
	 */
	public synchronized ThornOpera startDici() {
		for (ThornOpera dici : operaList) {
			if (!dici.isActive()) {
				return dici;
			}
		}
		ThornOpera dici = new ThornOpera(this, game);
		oLock = true;
		operaList.add(dici);
		oLock = false;
		return dici;
	}

	public synchronized void startDici(CarModelGame car, int level) {
		ShowDici sd = createShow();
		sd.start(car, level);
	}

	/**
	 * Inactive entries are still visited; ShowDici and ThornOpera return at once when inactive.
	 */
	public void update(float deltaTime) {
		if (!mLock) {
			for (DynaObjThorn dici : thornList) {
				dici.update(deltaTime);
			}
		}
		if (!oLock) {
			for (ThornOpera dici : operaList) {
				dici.update(deltaTime);
			}
		}

		if (!sLock) {
			for (ShowDici sd : showList)
				sd.update(deltaTime);
		}
	}

	class ShowDici {
		private DynaThornManager manager;
		private Object3D obj_dici;

		private float move_speed, distance, offset;
		private float time, up, _time, up_time, initVelocity, accel;
		private boolean active = false;
		private int level;
		private CarModelGame car;

		public ShowDici(DynaThornManager dynaThornManager, JPCTGameView3D game) {
			this.manager = dynaThornManager;
			obj_dici = manager.getPao();
			obj_dici.setTexture(ResDefine.GameModel.EFFECT_DICIPAO_TEX);
			obj_dici.setCulling(false);
			game.getWorld().addObject(obj_dici);
			obj_dici.build();
			show(false);
		}

		private void show(boolean flag) {
			obj_dici.setVisibility(flag);
		}

		public void start(CarModelGame car_, int level) {
			this.car = car_;
			distance = this.car.distance;
			offset = this.car.offset;
			this.level = level;
			ItemManager.ThornInfo info = ItemManager.instance().getThornInfo(level);
			up_time = 1.0f;
			_time = 0;

			// Speed adds the car's target speed, scaled by 1000, to the item's own speed, so a
			// faster car throws further.
			float mSpeed = car.getTargetSpeed() * 1000.0f;
			move_speed = (info.move_speed + mSpeed);

			// With up_time 1, initVelocity is -20 and accel is 20, so up = 20t² - 20t: it is 0 at
			// t=0, -5 at t=0.5 and 0 again at t=1; jPCT's y axis points down, so the negative
			// value lifts the model.
			initVelocity = 4.0f * -5 / up_time;
			accel = -(4.0f * -5 / (up_time * up_time));
			active = true;
			show(true);
			if (car.type == CarType.Player)
				SoundManager.instance().playSound("tar2_sound/game_item_banana.ogg");
		}

		public void update(float deltaTime) {
			if (!active)
				return;
			if (_time < up_time) {
				_time += deltaTime;
				if (_time >= up_time) {
					_time = up_time;
				}
				up = accel * _time * _time + initVelocity * _time;
				distance = distance + move_speed * deltaTime;

				// Position is rebuilt each frame from the road data at the new distance; clearing
				// translation and rotation first stops transforms from piling up across frames.
				RoadInfo road = DynaThornManager.this.game.getRoadInfo();
				float d = road.getForward(distance);
				WayPoint point = road.getLastWayPoint(distance);
				obj_dici.clearTranslation();
				obj_dici.clearRotation();
				obj_dici.rotateY(-point.angleH - 1.5707964f);
				SimpleVector pos = point.posAside(d, -offset);
				SimpleVector v = new SimpleVector(pos.x, pos.y + up, pos.z);
				obj_dici.translate(v);
				// Landing passes the final distance and offset on, so the thorns appear where the
				// projectile came down.
				if (_time >= up_time) {
					DynaThornManager.ThornOpera dici = manager.startDici();
					dici.start(car, level, distance, offset);
					active = false;
					show(false);
				}
			}
		}

	}

	class ThornOpera {
		private DynaThornManager manager;
		private ItemManager.ThornInfo info;
		private float distance, offset;
		private boolean active = false;
		private float cd, _cd, r = 1.0f;
		private int index;
		private CarModelGame car;

		public ThornOpera(DynaThornManager dynaThornManager, JPCTGameView3D game) {
			this.manager = dynaThornManager;
		}

		/**
		 * Thorn i of a ring sits at i times the step 6.18/count, with sin added to distance and
		 * cos to offset. The radius grows by r_add times the ring index and keeps growing across
		 * rings: with r=1 and r_add=0.5, rings 0, 1 and 2 use radii 1, 1.5 and 2.5.
		 */
		public void addThorn(int ring) {
			float angel = 6.18f / info.num[ring];
			r += info.r_add * ring;
			for (int i = 0; i < info.num[ring]; i++) {
				float x = distance + (float) Math.sin(i * angel + 0) * r;
				float y = offset + (float) Math.cos(i * angel + 0) * r;
				manager.createDici().start(x, y, car);
			}
			index++;
			if (index >= info.num.length)
				stop();
			else
				cd = _cd;
		}

		public boolean isActive() {
			return active;
		}

		/**
		 * The first ring is laid at once, and later rings come from update as the cooldown runs
		 * out; with a single entry in info.num the opera stops right here.
		 */
		public void start(CarModelGame car, int level, float distance, float offset) {
			info = ItemManager.instance().getThornInfo(level);
			this.car = car;
			this.distance = distance;
			this.offset = offset;

			_cd = info.cd;
			cd = _cd;
			index = 0;
			active = true;
			r = info.r;
			addThorn(index);

			if (car.type == CarType.Player)
				SoundManager.instance().playSound("tar2_sound/game_item_dici.ogg");
		}

		public void stop() {
			active = false;
		}

		public void update(float deltaTime) {
			if (!active)
				return;

			if (cd > 0) {
				cd -= deltaTime;
				if (cd <= 0) { // 再开始新一轮喷唤
					addThorn(index);
				}
			}
		}
	}

}
