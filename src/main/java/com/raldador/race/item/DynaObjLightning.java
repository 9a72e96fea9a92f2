/*
 * Plays a lightning strike at a fixed road position. The strike works through a list of cars taken
 * when start() is called. update() runs in phases: an optional delay that ends by showing the
 * cloud, a one-second countdown, then a one-second strike window. The strike plays and tests cars
 * at the start of the window and again every 0.3 s. Each car that is hit is removed from the list,
 * so it is affected at most once per strike.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjLightning extends DynaObjBase {

	private static final long serialVersionUID = 1L;
	private final static float LENGTH = 3f;
	private float offset;
	private float delayTime = -1.0f;
	private PlaneSplitEffect light = null;
	private Object3D wuyun = null;

	private ArrayList<CarModelGame> car_list = new ArrayList<CarModelGame>();
	private CarModelGame car = null;

	float startTime = 0.0f;
	float endTime = 0.0f;
	/**
	 * This is the interval between hit tests during the strike window.
	 */
	float collideCD = 0.3f;
	
	private float _disAbs = 0;
	
	public DynaObjLightning(JPCTGameView3D _game, DynaLightningManager manager) {

		super(_game, null);

		light = new PlaneSplitEffect(manager.getLightningObj(), ResDefine.GameModel.ITEM_LIGHTNING_TEX, _game);
		light.setTextureAnimation(3, 2, 6, 0.1F, true);
		addChild(light);
		
		wuyun = manager.getWuyunObj();
		wuyun.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
		wuyun.setCulling(false);
		wuyun.build();
		wuyun.setTransparency(0xff);
		wuyun.build();
		addChild(wuyun);
		wuyun.setVisibility(false);
		
		_game.getWorld().addObject(light);
		_game.getWorld().addObject(wuyun);
		_game.getWorld().addObject(this);
		build();
		show(false);
	}

	/**
	 * The hit box is 1.5 plus half the car's size, both along the track and across it. A hit car
	 * leaves car_list, and the method returns at the first hit, so each call handles at most one
	 * car.
	 */
	private boolean isCollideWithCar() {
		for (int i = 0; i < car_list.size(); i++) {
			CarModelGame car = car_list.get(i);

			if (Math.abs(_disAbs - car.distanceAbs) <= LENGTH / 2+car.getCarLength()/2
					&& Math.abs(offset - car.offset) <= LENGTH / 2+car.info.carWidth/2) {
				// Lightning that hits the player who cast it gives a speed boost instead of
				// damage.
				if(car.type ==CarType.Player && useCarType ==CarType.Player){//玩家自己
					car.eventSpeedAcc.start(1f);
					game.startAccCamera(true);
				}else if(!car.hasShield()){
					car.attackByLighting();
					if((useCarType ==CarType.Player || car.type ==CarType.Player)
						&& useCarType != car.type
						&& useCarType !=CarType.Undefined){
						game.getUI().startItemTips(useCarType, useStarId, car.type, car.getRoleID(), 6);
						if(useCarType ==CarType.Player)game.playVoice("tar2_sound/voice_1.ogg");
						if(car.type ==CarType.Player){
							game.playVoice(XTool.getNextFloat(0f, 2f)>1f?"tar2_sound/voice_3.ogg":"tar2_sound/voice_4.ogg");
						}
					}
				}
				car_list.remove(car);
				i--;
				return true;
			}
		}
		return false;
	}

	public void fresh(){
		light.play();
	}
	
	public void setDelayTime(float delay) {
		delayTime = delay;
	}

	public void setLv() {
		light.setEffectTex(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
		wuyun.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
		light.play();
		wuyun.setVisibility(true);
	}

	/**
	 * Only hiding has an effect. Making it visible is left to update(), setLv() and fresh().
	 */
	@Override
	public void show(boolean visible) {
		if (!visible) {
			light.stop();
			wuyun.setVisibility(visible);
		}
	}

	@Override
	public void start(float _distance, float _offset, CarModelGame _car) {
		offset = _offset;
		useCarType = _car.type;
		useStarId = _car.getRoleID();
		if(useCarType ==CarType.Player){
			light.setEffectTex(ResDefine.GameModel.ITEM_LIGHTNING_LV_TEX);
			wuyun.setTexture(ResDefine.GameModel.EFFECT_LVYUN_TEX);
		}else{
			light.setEffectTex(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
			wuyun.setTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
		}
		

		SimpleVector scr = new SimpleVector();
		RoadInfo roadInfo = game.getRoadInfo();
		float dist_trunc = roadInfo.getForward(_distance);
		WayPoint wp1 = roadInfo.getLastWayPoint(_distance);// 上游的路点
		// The translation and rotation are reset before the object is placed at the waypoint
		// position for this distance and offset.
		getTranslation(scr);
		scr.scalarMul(-1);
		translate(scr);
		clearRotation();
		rotateY(-wp1.angleH);
		SimpleVector pos ;
		pos = wp1.posAside(dist_trunc, -offset);
		translate(pos);
		startTime = 1.0f;
		endTime = 0.0f;
		_disAbs = _distance%game.roadInfo.fullDistance;
		// Taking a fresh copy of the car list means every car can be struck again on each start.
		car_list.clear();
		for (CarModelGame car : game.getCarList()) {
			car_list.add(car);
		}

		active = true;
	}

	@Override
	public void update(float pi) {
		if (!active)
			return;

		// The delay runs only if setDelayTime gave a value of 0 or more. The default of -1 skips
		// it.
		if (delayTime >= 0.0f) {
			delayTime -= pi;
			if (delayTime < 0) {
				wuyun.setVisibility(true);
			}
			return;
		}
		
		// Once the one-second countdown passes zero, the strike fires and tests cars at once, and
		// the one-second window opens in the same frame.
		if (startTime >= 0) {
			startTime -= pi;
			if (startTime < 0) {
				light.play();
				isCollideWithCar();
				endTime = 1.0f;
				collideCD = 0.3f;
			}
		}

		if (endTime > 0) {
			
			endTime -= pi;
			collideCD -=pi;
			// With a 0.3 s interval, the window tests again at about 0.3, 0.6 and 0.9 s before it
			// ends at 1 s.
			if(collideCD <=0){
				isCollideWithCar();
				collideCD = 0.3f;
			}
			
			if (endTime <= 0) {
				light.stop();
				stop();
				wuyun.setVisibility(false);
			}
		}

		light.update(pi);
	}

}
