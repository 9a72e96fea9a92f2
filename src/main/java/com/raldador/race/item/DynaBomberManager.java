/*
 * Runs airplane strikes that fly along the road behind a car and drop bombs, and keeps pools of
 * both the planes and the bombs they drop. startBomber takes an idle PlaneOpera, or makes a new
 * one, and starts it from the car. Each frame, update advances the active planes and then the
 * active bombs. Once a plane's reveal time is over, it drops bombs through playBomber at random
 * intervals, and playBomber reuses idle DynaObjBomb instances. The plane, bomb and smoke models
 * are loaded once as templates and cloned for each instance. While a new entry is being appended,
 * the mLock and bLock flags make update skip that list.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaBomberManager {
	/**
	 * Both pools only grow: entries are never removed, and an inactive entry is handed out again.
	 */
	private ArrayList<PlaneOpera> operaList = new ArrayList<DynaBomberManager.PlaneOpera>();
	private ArrayList<DynaObjBomb> bombList = new ArrayList<DynaObjBomb>();
	private boolean mLock = false;
	private boolean bLock = false;

	private Object3D plane = null, bomb = null, yan = null;

	private JPCTGameView3D game;

	public DynaBomberManager(JPCTGameView3D game) {
		this.game = game;

		prepareModels();
	}

	/**
	 * Returns the first inactive bomb in the pool, or builds a new one and appends it. bLock is
	 * raised during the append so that update skips the bomb list for that moment.
	 */
	private synchronized DynaObjBomb createBomb() {
		for (DynaObjBomb b : bombList) {
			if (!b.isActive()) {
				return b;
			}
		}

		DynaObjBomb b = new DynaObjBomb(game, this);

		bLock = true;
		bombList.add(b);
		bLock = false;

		return b;
	}

	private synchronized PlaneOpera createOpera() {
		for (PlaneOpera b : operaList) {
			if (!b.isActive()) {
				return b;
			}
		}

		PlaneOpera b = new PlaneOpera(this, game);

		mLock = true;
		operaList.add(b);
		mLock = false;

		return b;
	}

	/**
	 * On the first call this loads the smoke model and keeps the last object of the loaded array
	 * as the template. Each call returns a clone, so every plane gets its own smoke mesh.
	 */
	private Object3D getYan() {
		if (yan == null) {
			Object3D[] objs = XTool
					.LoadObjs(ResDefine.GameModel.EFFECT_SHENYAN);
			TextureCache3D
					.addTexture(ResDefine.GameModel.EFFECT_SHENYAN_TEX);
			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.EFFECT_SHENYAN_TEX);
				yan = obj;
			}
		}

		return yan.cloneObject();
	}

	// 预加载
	private void prepareModels() {
		getPlane();
		getBomb();
		getYan();

		PlaneOpera b = new PlaneOpera(this, game);
		operaList.add(b);

		DynaObjBomb ba = new DynaObjBomb(game, this);
		bombList.add(ba);
	}

	// 炸弹
	public Object3D getBomb() {
		// Uses the same lazy template-and-clone pattern as getYan, with the missile model and its
		// texture.
		if (bomb == null) {
			Object3D[] objs = XTool
					.LoadObjs(ResDefine.GameModel.ITEM_MISSILE);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
				bomb = obj;
			}
		}

		return bomb.cloneObject();
	}

	// 飞机
	public Object3D getPlane() {
		// The texture is registered before the model is loaded, then applied to every loaded
		// object; the last of these becomes the template.
		if (plane == null) {
			TextureCache3D
					.addTexture(ResDefine.GameModel.EFFECT_PLANE_TEX);
		
			Object3D[] objs = XTool
					.LoadObjs(ResDefine.GameModel.EFFECT_PLANE);
			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.EFFECT_PLANE_TEX);
				plane = obj;
			}
		}

		return plane.cloneObject();
	}

	public void playBomber(float distance, float offset, float speed,
			CarModelGame car) {
		DynaObjBomb b = createBomb();
		b.setData(distance, offset, speed);
		b.start(distance, offset, car);
	}

	public void startBomber(CarModelGame car, int num) {
		PlaneOpera b = createOpera();
		b.start(car, num);
	}

	public void update(float delta) {

		if (!mLock) {
			for (PlaneOpera b : operaList) {
				if (b.isActive())
					b.update(delta);
			}
		}

		if (!bLock) {
			for (DynaObjBomb b : bombList) {
				if (b.isActive())
					b.update(delta);
			}
		}

	}

	/**
	 * A dummy parent that carries the plane model and its smoke trail as children. Its own
	 * transform is rebuilt each frame by place().
	 */
	class PlaneOpera extends Object3D {
		private static final long serialVersionUID = 1L;
		private CarModelGame car;
		private DynaBomberManager manager;

		private Object3D plane;

		private JPCTGameView3D game;

		private boolean active = false;
		private float speed, distance, offset;
		private PlaneSplitEffect smokeEffect = null;
		/**
		 * showTime is the reveal phase during which nothing is dropped, time is the whole flight,
		 * and end_time is how long the plane lingers after the flight before stop().
		 */
		private float showTime = 0, time, end_time;

		private ItemManager.BomberInfo info;
		private float CD;

		/**
		 * Adds the plane and itself to the world once, and leaves both hidden and inactive until
		 * start().
		 */
		public PlaneOpera(DynaBomberManager manager, JPCTGameView3D game) {
			super(Object3D.createDummyObj());

			this.manager = manager;
			this.game = game;

			plane = manager.getPlane();
			plane.setTexture(ResDefine.GameModel.EFFECT_PLANE_TEX);
			plane.setCulling(false);
			plane.build();
			addChild(plane);

			smokeEffect = new PlaneSplitEffect(manager.getYan(),
					ResDefine.GameModel.EFFECT_SHENYAN_TEX, game);
			smokeEffect.setTextureAnimation(2, 3, 6, 0.1f, false);
			addChild(smokeEffect);

			game.getWorld().addObject(plane);
			game.getWorld().addObject(this);

			build();

			active = false;
			show(false);
		}

		/**
		 * Cancels the current translation by translating by its negation, and clears the rotation.
		 * It then orients to the last waypoint (pitch angleV, yaw -angleH + π/2). Finally it moves
		 * to the point that getForward gives ahead of distance, shifted sideways by -offset and 5
		 * units lower.
		 */
		private void place() {
			RoadInfo road = game.getRoadInfo();

			float newDis = road.getForward(distance);

			WayPoint wp = road.getLastWayPoint(distance);
			getTranslation(sv);
			sv.scalarMul(-1);

			translate(sv);
			this.clearRotation();

			rotateX(wp.angleV);
			rotateY(-wp.angleH + (float) Math.PI / 2.0f);

			SimpleVector pos = wp.posAside(newDis, -offset);
			SimpleVector centerTra = new SimpleVector(pos.x, pos.y - 5f, pos.z);
			sv.set(centerTra);
			translate(sv);
		}

		private void show(boolean s) {
			plane.setVisibility(s);
			if (!s) {
				smokeEffect.stop();
			}
		}

		public boolean isActive() {
			return active;
		}

		public void start(CarModelGame car, int num) {
			this.car = car;

			// Starts 40 units behind the car, clamped at the road start: a car at distance 25
			// gives 0.
			distance = car.distance - 40;

			offset = 0;

			info = ItemManager.instance().getBomberInfo(num);

			if (distance < 0)
				distance = 0;

			// The plane's speed is the car's target speed scaled by 1000, plus the strike's
			// add_speed bonus.
			speed = car.getTargetSpeed() * 1000 + info.add_speed;

			clearTranslation();
			translate(car.getTransformedCenter());
			smokeEffect.play();
			show(true);
			showTime = info.show_time;
			time = info.time;
			end_time = 1.0f;

			active = true;
			// Resets the delayed explosion sound left over from an earlier flight of this pooled
			// instance.
			baozha_sound_time = 0f;

			if (car.type == CarType.Player) {
				SoundManager.instance()
						.playSound("tar2_sound/game_item_fly.ogg");
			}
		}

		public void stop() {
			show(false);
			active = false;
		}

		/**
		 * Scratch vector that place() reuses for both of its translations.
		 */
		SimpleVector sv = new SimpleVector();
		private float baozha_sound_time = 0f;

		/**
		 * Phases: while showTime > 0, the plane only flies. When showTime runs out, the first bomb
		 * interval CD is drawn from [ranMin, ranMax]. After that, each time CD expires a bomb is
		 * dropped and CD is drawn again. Once time runs out, the plane vanishes and end_time ends
		 * the strike.
		 */
		public void update(float delta) {
			if (active) {
				smokeEffect.update(delta);

				if (baozha_sound_time > 0) {
					baozha_sound_time -= delta;
					if (baozha_sound_time <= 0) {
						SoundManager.instance().playSound(
								"tar2_sound/game_item_lianxubao.ogg");
					}
				}

				// distance grows by speed·delta on every frame of the flight, so bombs are dropped
				// at the plane's current road distance.
				if (time > 0) {
					time -= delta;
					distance += speed * delta;
					if (showTime > 0) {
						showTime -= delta;
						if (showTime <= 0) {
							CD = XTool.getNextFloat(info.ranMin, info.ranMax);

							if (car.type == CarType.Player) {
								SoundManager
										.instance()
										.playSound(
												"tar2_sound/game_item_downboom.ogg");
								// For the player, the chain-explosion sound is scheduled 1.5
								// seconds after the drop warning, and counted down at the top of
								// update.
								baozha_sound_time = 1.5f;
							}
						}
					} else {
						if (CD > 0) {
							CD -= delta;
							if (CD <= 0) {
								// Each bomb lands within ±5 of the plane's lateral offset, at the
								// plane's distance and speed.
								manager.playBomber(distance, XTool
										.getNextFloat(offset - 5f, offset + 5f),
										speed, car);

								CD = XTool.getNextFloat(info.ranMin,
										info.ranMax);
							}
						}
					}

					place();

					// When the flight ends, the plane is hidden but the smoke is played once more.
					// end_time (1 second) then counts down before stop() hides everything.
					if (time <= 0) {
						plane.setVisibility(false);
						smokeEffect.play();
					}
				} else {
					if (end_time > 0) {
						end_time -= delta;
						if (end_time <= 0) {
							stop();
						}
					}
				}
			}
		}
	}
}
