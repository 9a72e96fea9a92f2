/*
 * Runs a tornado item launched from a car. It grows from half size over one second while
 * travelling forward, then sweeps its lane offset between -15 and 15. The first other car it
 * touches either ends it at once, if shielded, or is caught. A caught car carries the tornado,
 * which grows to 1.5 times size and holds that car's speed at dis_speed until use_time runs out.
 * Running out of time or use_time starts a one-second shrink ending in stop(). setData must
 * precede each start, because start adds onto the stored speed and update consumes time and
 * use_time.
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

public class DynaObjTornado extends DynaObjBase {
	private static final long serialVersionUID = 1L;
	private Object3D tornado = null;
	private float distance;
	private float offset;
	private float speed;
	private float time;
	private float off_speed;
	private float dis_speed;
	private float use_time;

	private float show_time = 0.0f, SHOWTIME = 1.0f;
	private float mi_time = 0.0f, USETIME = 1.0f;
	private float end_time = 0.0f, ENDTIME = 1.0f;
	private float add_off = 1.0f;
	private Matrix tornado_uv = new Matrix();

	private Object3D dimian = null;
	private Matrix dimian_uv = new Matrix();
	private boolean isCollide;
	private CarModelGame car;

	SimpleVector sv = new SimpleVector();

	public DynaObjTornado(JPCTGameView3D view, DynaTornadoManager manager) {
		super(view,null);
		tornado = manager.getLjf();
		tornado.setTexture(ResDefine.GameModel.EFFECT_LJF_TEX);
		tornado.setCulling(false);
		tornado.setTransparency(255);
		tornado.setTransparencyMode(1);
		tornado.setTextureMatrix(tornado_uv);
		tornado.build();
		dimian = manager.getDimian();
		dimian.setTexture(ResDefine.GameModel.EFFECT_LJF_DIMIAN_TEX);
		dimian.setCulling(false);
		dimian.setTransparency(255);
		dimian.setTransparencyMode(1);
		dimian.setTextureMatrix(dimian_uv);
		dimian.build();

		view.getWorld().addObject(tornado);
		addChild(tornado);
		view.getWorld().addObject(dimian);
		addChild(dimian);
		view.getWorld().addObject(this);
		build();
		show(false);
	}
	/**
	 * Applied to the current scale each frame, so the shrink compounds: 1.5 at end_time 0.1
	 * becomes 1.35, then 1.08 at 0.2.
	 */
	private float getScaleCal(float scale, float timeElapse) {
		return scale * (1 - timeElapse / ENDTIME);
	}
	/**
	 * The window matches the spring item's, but the lateral reach is a fixed 4.5. It is a hit
	 * unless the tornado is more than 3 plus the car's frame travel ahead, more than 3 behind, or
	 * more than 4.5 to the side.
	 */
	private boolean isCollideWithCar(CarModelGame car, float timeElapse) {
		float distanceRound = (distance) % car.roadInfo.fullDistance;
		if (distanceRound - car.distanceAbs > 0.5f + (car.speed * timeElapse * 1000) + 2.5f) {
		} else if (car.distanceAbs - distanceRound > 3.0f) {
		} else if (Math.abs(offset - car.offset) > 4.5f) {
		} else {
			return true;
		}
		return false;
	}
	public void fresh() {
		show(true);
	}
	
	@Override
	protected void place() {
		RoadInfo roadInfo = this.game.getRoadInfo();
		float forward = roadInfo.getForward(this.distance);
		WayPoint w = roadInfo.getLastWayPoint(this.distance);
		super.getTranslation(sv);
		sv.scalarMul(-1f);
		super.translate(sv);

		sv.set(w.posAside(forward , -offset));
		super.translate(sv);
	}

	public void setData(ItemManager.TornadoInfo info) {
		time = info.time;
		speed = info.speed;
		off_speed = info.off_speed;
		dis_speed = info.dis_speed;
		use_time = info.use_time;
	}

	@Override
	public void show(boolean isShow) {
		tornado.setVisibility(isShow);
		dimian.setVisibility(isShow);
	}

	@Override
	public void start(float distance, float offset, CarModelGame car) {
		this.distance = distance;
		this.offset = offset;
		isCollide = false;
		this.car = car;
		useCarType = car.type;
		useStarId = car.getRoleID();
		// Negative totals are clamped to 0, so the tornado never moves backwards.
		speed = car.getTargetSpeed() * 1000 + speed;
		if (speed <= 0)
			speed = 0.0f;

		tornado.setScale(0.5f);
		dimian.setScale(0.5f);
		show_time = 0.0f;
		mi_time = 0.0f;
		// end_time at ENDTIME keeps the shrink block idle until time or use_time runs out.
		end_time = ENDTIME;
		active = true;
		show(true);
	}

	@Override
	public void update(float timeElapse) {
		if (!isActive())
			return;

		// Both texture matrices scroll on every active frame, whether a car is caught or not.
		tornado_uv.translate(-1.0f * timeElapse, -1.0f * timeElapse, 0);
		dimian_uv.translate(-2.0f * timeElapse, 0, 0);
		if (time > 0) {
			time -= timeElapse;
			distance += speed * timeElapse;
			if (show_time < SHOWTIME) {
				show_time += timeElapse;
				if (show_time >= SHOWTIME)
					show_time = SHOWTIME;
				// Scale follows show_time but never drops below 0.5, e.g. 0.5 at 0.3 s and 0.8 at
				// 0.8 s.
				float scale = show_time / SHOWTIME;
				tornado.setScale(scale > 0.5f ? scale : 0.5f);
				dimian.setScale(scale > 0.5f ? scale : 0.5f);
			} else {
				// After growing, offset bounces between -15 and 15, with add_off reversing at each
				// edge.
				if (offset >= 15.0f) {
					offset = 15.0f;
					add_off = -1.0f;
				} else if (offset <= -15.0f) {
					add_off = 1.0f;
					offset = -15.0f;
				}
				offset += off_speed * timeElapse * add_off;
			}
			if (!isCollide) {
				for (CarModelGame ox : game.getCarList()) {
					// car starts as the user and becomes the caught car, so neither is ever a
					// candidate.
					if (ox != null && ox == car) {
						continue;
					}
					if (isCollideWithCar(ox, timeElapse)) {

						if (ox.hasShield()) {
							stop();
							return;
						}
						car = ox;
						isCollide = true;
						car.getActionManager().tornado(use_time);
						if (useCarType == CarType.Player || ox.type == CarType.Player) {
							if (useCarType != ox.type && useCarType != CarType.Undefined) {
								game.getUI().startItemTips(useCarType, useStarId, ox.type, ox.getRoleID(), 11);
								if (useCarType == CarType.Player)
									game.playVoice("tar2_sound/voice_1.ogg");
								if (ox.type == CarType.Player) {
									float r = XTool.getNextFloat(0, 2);
									if (r > 1.0f)
										game.playVoice("tar2_sound/voice_3.ogg");
									else
										game.playVoice("tar2_sound/voice_4.ogg");
								}
							}
						}
						break;
					}
				}
			}
			if (time <= 0.0f)
				end_time = 0;

			place();
		}
		{
			if (isCollide) {
				// Zeroing time shuts off the free-travel block on later frames.
				time = 0.0f;
				if (mi_time < USETIME) {
					mi_time += timeElapse;
					if (mi_time >= USETIME)
						mi_time = USETIME;
					float ss = 1.0f + 0.5f * (mi_time / USETIME);
					{
						tornado.setScale(ss);
						dimian.setScale(ss);
					}
					
				}
				clearTranslation();
				// While a car is caught, the tornado sits at that car's transformed center instead
				// of a road point.
				translate(car.getTransformedCenter());

				if (use_time > 0) {
					use_time -= timeElapse;
					// The caught car's speed is forced to dis_speed every frame until use_time
					// runs out.
					car.setSpeed(dis_speed);
					if (use_time <= 0.0f)
						end_time = 0;
				}
			}
		}
		if (end_time < ENDTIME) {
			end_time += timeElapse;
			if (end_time >= ENDTIME) {
				stop();
			} else {
				float f = getScaleCal(tornado.getScale(), end_time);
				tornado.setScale(f);
				dimian.setScale(f);
			}
		}
	}
}
