/*
 * Drives one thrown projectile that arcs forward along the road from the car that fired it, lands,
 * and then damages a car near the landing spot. start() takes its position, speeds and arc
 * coefficients from the launching car. Each update() then advances the flight time, distance,
 * height, roll and side offset, and calls place() to rebuild the transform from the road's
 * waypoints. When the flight time is used up it shows a growing blast and tests cars with a wide
 * radius. Each later frame tests again with a smaller radius until one test hits, which stops it.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjJavelin extends DynaObjBase {

	private static final long serialVersionUID = 1L;
	private final static float LENGTH = 2f;
	private final static float WIDTH = 1f;
	/**
	 * TIME is static and setData writes it, so setData on any instance changes the flight time
	 * read by every later start().
	 */
	private static float TIME = 2f;
	private final static float SPEED_OFFSET = 20f;
	private final static float Y_UP = -1.2f;
	private float distance;
	private Object3D shihuo;
	private Object3D javelin;
	private Matrix shihuo_uv;
	private Matrix down_uv;
	
	private float offset;
	private float duangTiem = -1.0f;
	private float target_dis = 10;
	private float time = 0.0f;
	private float flightTime = TIME;
	private float move_speed = target_dis / TIME;
	private float move_up_dis = 0.0f;
	private float move_up_max = 0.0f;
	private float off_speed = 0.0f;
	private float ro_angle;
	private float ro_speed;
	private boolean isCollide = false;
	private Object3D effectBomb = null;
	
	float upAccelCoef = 0.0f;
	float upLinearCoef = 0.0f;
	float boScale = 0.0f;
	private float _disAbs = 0;
	
	SimpleVector scratchVector = new SimpleVector(); 
	
	/**
	 * The trail is a child of the javelin mesh, so it follows the mesh. The mesh and the blast are
	 * children of this object. All three are added to the world, and show(false) keeps them hidden
	 * until start().
	 */
	public DynaObjJavelin(JPCTGameView3D _game, final Object3D _obj, DynaJavelinManager manager) {

		super(_game, _obj);

		TextureCache3D.addTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);
		javelin = _obj;
		javelin.setTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);
		javelin.setCulling(false);
		javelin.build();
		addChild(javelin);
		_game.getWorld().addObject(javelin);
		_game.getWorld().addObject(this);
		build();
		
		shihuo = manager.getShiHuo();
		shihuo.setTexture(ResDefine.GameModel.ITEM_SHIHUO_TEX);
		shihuo.setTransparency(0xff);
		shihuo.setTransparencyMode(TRANSPARENCY_MODE_ADD);
		shihuo.setCulling(false);
		shihuo_uv = new Matrix();
		shihuo.setTextureMatrix(shihuo_uv);
		shihuo.build();
		javelin.addChild(shihuo);
		_game.getWorld().addObject(shihuo);
		
		//爆炸。
		effectBomb = manager.getShiBao();
		effectBomb.setTexture(ResDefine.GameModel.EFFECT_LUOSHIBO_TEX);
		effectBomb.setTransparency(0xff);
		effectBomb.setTransparencyMode(TRANSPARENCY_MODE_ADD);
		effectBomb.setCulling(false);
		effectBomb.setVisibility(false);
		addChild(effectBomb);
		_game.getWorld().addObject(effectBomb);

		show(false);
	}
	
	/**
	 * Two cars overlap when both the gap in lap position and the gap in side offset are within
	 * half-sums of the sizes. For example, radius 2 against a car 4 long needs a lap gap of at
	 * most 3. The method returns at the first hit, so one call strikes at most one car.
	 */
	private boolean isCollideWithCar(float radius){
		for (CarModelGame car : game.getCarList()) {
			if (Math.abs(_disAbs - car.distanceAbs) <= (radius/2 + car.getCarLength()/2)
					&& Math.abs(offset - car.offset) <= (radius/2 + car.info.carWidth/2)) {
				car.onAttackedByMissile();
				if((useCarType ==CarType.Player || car.type ==CarType.Player)
					&& useCarType != car.type
					&& useCarType !=CarType.Undefined){
					game.getUI().startItemTips(useCarType, useStarId, car.type, car.getRoleID(),5);
					if(useCarType ==CarType.Player)game.playVoice("tar2_sound/voice_1.ogg");
					if(car.type ==CarType.Player){
						// A random value in 0..2 picks one of two voice clips with even odds.
						game.playVoice(XTool.getNextFloat(0f, 2f)>1f?"tar2_sound/voice_3.ogg":"tar2_sound/voice_4.ogg");
					}
				}
				return true;
			}
		}
		return false;
	}

	public void fresh(float PaintOrder){
		show(true);
		effectBomb.setVisibility(true);
	}

	@Override
	protected void place() {
		RoadInfo roadInfo = game.getRoadInfo();
		float dist_trunc = roadInfo.getForward(distance);
		WayPoint wp1 = roadInfo.getLastWayPoint(this.distance);// 上游的路点
		getTranslation(scratchVector);
		scratchVector.scalarMul(-1);
		translate(scratchVector);
		// The roll about X is applied before the road heading about Y.
		clearRotation();
		rotateX(this.ro_angle);
		rotateY(-wp1.angleH);
		SimpleVector pos = wp1.posAside(dist_trunc, -offset);
		SimpleVector pos_ = new SimpleVector(pos.x, pos.y+move_up_dis, pos.z);
		scratchVector.set(pos_);
		translate(scratchVector);
	}
	
	public void setData(ItemManager.StoneInfo data){
		this.move_speed = data.speed;
		this.TIME = data.time;
		this.move_up_max = data.up;
	}

	@Override
	public void show(boolean visible) {
		javelin.setVisibility(visible);
		shihuo.setVisibility(visible);
		if (!visible) {
			effectBomb.setVisibility(visible);
		}
	}
	
	@Override
	public void start(float _distance, float _offset, CarModelGame car) {
		distance = _distance;
		offset = _offset;
		useCarType = car.type;
		useStarId = car.getRoleID();
		move_speed = move_speed + car.getTargetSpeed()*1000;
		time = 0.0f;
		flightTime = TIME;
		move_up_dis = 0.0f;
		boScale = 0.0f;
		effectBomb.setScale(boScale);
		
		if(car.type == CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_meteorite.ogg");
		}

		// The roll starts at π/6 and turns at a rate that brings it to π by the end of the flight.
		ro_angle = (float) (0.5f * Math.PI / 3.0f);
		ro_speed = (float) (Math.PI - ro_angle) / TIME;
		// Picks a random landing offset between -15 and 15 and moves toward it at a steady rate,
		// so the javelin reaches it at TIME.
		off_speed = (XTool.getNextFloat(-15.0f, 15.0f) - offset) / TIME;
		
		// Height follows h(t) = a·t² + b·t with b = 4H/T and a = -4H/T². This peaks at H when t =
		// T/2 and returns to 0 at T. For example, H=2 and T=2 give a height of 2 at t=1 and 0 at
		// t=2.
		upLinearCoef = move_up_max * 4/TIME;
		upAccelCoef = -(move_up_max * 4/(TIME*TIME));

		// The mesh sits at a fixed local drop below the parent, which carries the motion.
		javelin.clearTranslation();
		javelin.translate(0, Y_UP, 0);
		
		isCollide = false;
		active = true;
		show(true);
		clearRotation();
		rotateX(ro_angle);
		clearTranslation();
		translate(car.getTransformedCenter());
	}

	@Override
	public void update(float pi) {
		if (!active)
			return;

		if(shihuo_uv !=null)shihuo_uv.translate(0, -1*pi, 0);
		if(down_uv !=null)down_uv.translate(0, -0.5f*pi, 0);
		
		// Clamping time to flightTime makes the last frame land at exactly zero height.
		if (time < flightTime) {
			time += pi;
			if (time >= flightTime) {
				time = flightTime;
			}
			distance += move_speed * pi;
			move_up_dis = upAccelCoef * time * time
					+ upLinearCoef * time;// 通过位移时间公式来实现类似上抛的效果
			
			ro_angle += ro_speed * pi;
			offset += off_speed * pi;

			place();
			
			if (time >= flightTime ) {
				isCollide = true;
				duangTiem = 0.5f;
				// The distance is wrapped to a single lap so it can be compared with
				// car.distanceAbs. For example, 2350 on a 1000-long track becomes 350.
				_disAbs = distance%game.roadInfo.fullDistance;
				effectBomb.setVisibility(true);
				isCollideWithCar(SPEED_OFFSET);
			}
		}
		
		if(duangTiem > 0)duangTiem -= pi;

		if (isCollide) {
			// The blast grows 13.5 units per second, so it reaches 3.5 in about 0.26 s and is then
			// hidden.
			if (boScale < 3.5f) {
				boScale += 13.5f * pi;
				effectBomb.setScale(boScale);
				if(boScale >= 3.5f)effectBomb.setVisibility(false);
			}
			// After landing, each frame tests with LENGTH, and the javelin stops only once a car
			// is hit.
			if (isCollideWithCar(LENGTH)) {
				stop();
			}
		}

	}

}
