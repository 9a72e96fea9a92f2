/*
 * Drops a bomb over the launching car that falls under gravity while drifting forward along the
 * road, then explodes on landing and damages nearby cars. start resets the fall and the 1.5 s
 * after-blast timer. setData supplies the road distance, side offset and drift speed that place
 * and the collision test read. update runs the fall, fires the blast and collision test once at
 * landing, counts down the blast, and calls place every frame.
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

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjBomb extends DynaObjBase {
	private static final long serialVersionUID = 1L;

	private Object3D bomb = null;
	private PlaneAnimEffect effectBomb = null;
	
	private CarModelGame car = null;

	private float distance;
	private float offset;
	
	SimpleVector scratchVector = new SimpleVector();

	// 下落速度, 加速度 9.8
	private float speed_up;
	/**
	 * Height of the bomb model inside this object. It starts at -5 and rises to 0, where the bomb
	 * lands.
	 */
	private float move_up_dis;
	
	// 爆炸后持续时间
	private float end_time;
	
	// 速度(m/s)
	private float speed;

	public DynaObjBomb(JPCTGameView3D game, DynaBomberManager manager) {
		super(game, null);
		bomb = manager.getBomb();
		bomb.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
		bomb.setCulling(false);
		game.getWorld().addObject(bomb);
		this.addChild(bomb);
		
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_BOMB);
		effectBomb = new PlaneAnimEffect(6f, 6f, 0, -2.5f, -1f);
		effectBomb.setTextureAnimation(ResDefine.GameModel.EFFECT_BOMB,
				2, 4, 8, 0.08f, false);
		this.addChild(effectBomb);
		game.getWorld().addObject(effectBomb);
		
		
		game.getWorld().addObject(this);
		this.build();
		show(false);
		}
	
	
	/**
	 * Unlike the barrage, this can hit several cars: each car within half its length + 2.5 along
	 * the road and half its width + 2.5 across, except shielded cars and the launcher.
	 */
	public void collideWithCar(){
		// Wrapped to one lap to compare with distanceAbs.
		float distance = this.distance % game.roadInfo.fullDistance;
		for(CarModelGame _car : game.getCarList()){
			if(Math.abs(distance - _car.distanceAbs) > _car.getCarLength() / 2 + 2.5f || 
					Math.abs(offset - _car.offset) > _car.info.carWidth / 2 + 2.5f){
				continue;
			}
			if(_car.hasShield()){
				continue;
			}
			
			if(_car == car)
				continue;
			
			_car.onAttackedByMissile();
			// 同阵营，不显示提示
			if((useCarType == CarType.Player || _car.type == CarType.Player) && useCarType != _car.type
					&& useCarType != CarType.Undefined){
	    			game.getUI().startItemTips(useCarType,
	    	            useStarId, _car.type, _car.getRoleID(), 16);
				
				if(useCarType == CarType.Player)
					game.playVoice("tar2_sound/voice_1.ogg");
				
				if(_car.type == CarType.Player)
				{
					float _voice = XTool.getNextFloat(0, 2);
		    		if(_voice > 1){
		    			game.playVoice("tar2_sound/voice_3.ogg");
		    		}
		    		else{
		    			game.playVoice("tar2_sound/voice_4.ogg");
		    		}
				}
			}
		}
	}
	
	@Override
	public void place()
	{
		RoadInfo roadInfo = game.getRoadInfo();
		float forward = roadInfo.getForward(distance);
		WayPoint wp = roadInfo.getLastWayPoint(distance);
		
		// place
		this.getTranslation(scratchVector);
		scratchVector.scalarMul(-1);
		this.translate(scratchVector);
		this.clearRotation();
		this.rotateX(wp.angleV);
		this.rotateY(-wp.angleH + (float)(Math.PI / 2));
		// Replaces scratchVector with the returned vector instead of filling it.
		scratchVector = wp.posAside(forward, -offset);
		this.translate(scratchVector);
		
		bomb.clearTranslation();
		bomb.translate(0, move_up_dis, 0);
	}
	
	
	public void setData(float distance, float offset, float speed) {
		this.distance = distance;
		this.offset = offset;
		// The bomb drifts at 90% of the given speed.
		this.speed = speed * 0.9f;
	}

	@Override
	public void show(boolean show) {
		bomb.setVisibility(show);
		
		if(!show)
			effectBomb.stop();
	}

	@Override
	public void start(float initialDistance, float offset, CarModelGame car) {
		this.move_up_dis = -5;
		this.speed_up = 0;
		this.clearRotation();
		this.clearTranslation();
		
		bomb.clearTranslation();
		bomb.translate(0, move_up_dis, 0);
		
		// This start position lasts only until update calls place, which sets the position from
		// distance and offset.
		this.translate(car.getTransformedCenter());
		this.active = true;

		this.end_time = 1.5f;
		show(true);
		
		this.useCarType = car.type;
		this.useStarId = car.getRoleID();
		this.car = car;
	}
	
	@Override
	public void update(float deltaTimeInSeconds) {
		effectBomb.update(deltaTimeInSeconds);
		
		
		if(move_up_dis < 0){
			// Euler step: velocity gains 9.8 per second, then height gains velocity. From -5 this
			// lands after about sqrt(2*5/9.8) ≈ 1.0 s.
			speed_up = speed_up + 9.8f * deltaTimeInSeconds ;
			move_up_dis += speed_up * deltaTimeInSeconds;
			distance += speed * deltaTimeInSeconds;

			// Happens once: move_up_dis stays at 0, so this branch is not entered again.
			if(move_up_dis >= 0){
				move_up_dis = 0;
				bomb.setVisibility(false);
				effectBomb.play();
				collideWithCar();
			}
		}else{
			// After landing, the blast runs for end_time seconds and then stops.
			if (end_time > 0) {
				end_time -= deltaTimeInSeconds;
				if (end_time <= 0) {
					stop();
				}
			}
		}
		place();
	}
}
