/*
 * Fires a bullet straight along the launching car's heading, moving it by a fixed step each frame
 * until it hits another car or its lifetime runs out. start copies the car's rotation, sets the
 * speed from the car's maximum base speed with a floor of 40, and adds small random jitter to the
 * start point. setData supplies the lifetime. update builds the step, place applies it, and the
 * collision test checks box distances to each other car.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class DynaObjBullet extends DynaObjBase {
	private static final long serialVersionUID = 1L;
	
	private float _time = 0;
	private float _speed = 0;
	SimpleVector stepOffset = new SimpleVector();
	SimpleVector _forward;
	private CarModelGame car;
	
	private Object3D bullet;
	private float dis_speed = 0;
	
	public DynaObjBullet(JPCTGameView3D game, Object3D bullet) {
		super(game, bullet);
		
		TextureCache3D.addTexture(ResDefine.GameModel.ITEM_BULLET_TEX);
		
		this.bullet = bullet;
		this.bullet.setTexture(ResDefine.GameModel.ITEM_BULLET_TEX);
		this.bullet.setTransparency(255);
		this.bullet.setTransparencyMode(1);
		this.bullet.setCulling(false);
		
		this.bullet.build();
		this.addChild(this.bullet);
		
		game.getWorld().addObject(this.bullet);
		game.getWorld().addObject(this);
		this.build();

		active = false;
		show(false);
	}

	public void fresh(){
		
		show(true);
	}
	
	/**
	 * Only y (lifetime in seconds) and z are kept, and x is ignored. While _time is 0, update
	 * moves nothing.
	 */
	public void setData(float x, float y, float z) {
		_time = y;
		dis_speed = z;
	}
	@Override
	protected void place()
	{
		// Clearing and re-translating by the old position plus the step moves the object by
		// exactly stepOffset.
		SimpleVector _pos = this.getTranslation();
		this.clearTranslation();
		_pos.add(stepOffset);
		this.translate(_pos);
	}
	@Override
	public void show(boolean show) {
		bullet.setVisibility(show);
	}

	@Override
	public void start(float initialDistance, float offset, CarModelGame car) {
		Matrix mat = car.getRotationMatrix().cloneMatrix();
		this.car = car;
		
		useCarType = car.type;
		useStarId = car.getRoleID();
		// 发射速度， 上一帧速度
		_speed = car.getMaxBaseSpeed()*1000;
		// 下限速度
		if(_speed < 40)
			_speed = 40;
		
		this.clearRotation();
		this.clearTranslation();
		this.setRotationMatrix(mat);
		
		SimpleVector pos = car.getTransformedCenter();
		
		// 加随机数
		SimpleVector rand = new SimpleVector(XTool.getNextFloat(-0.2f, 0.2f), 
				0, XTool.getNextFloat(-0.2f, 0.2f));
		// Spawn height is -2.0 when the selected car is 3, otherwise -1.8.
		float y = UserData.instance().getSelectCar() == 3 ? -2.0f : (-2.0f+0.2f);
		pos.add(new SimpleVector(rand.x, y, rand.z));
		this.translate(pos);
		// Local +z rotated by the car's matrix gives the world heading.
		_forward = new SimpleVector(0, 0, 1);
		_forward.matMul(mat);
		
		active = true;
		show(true);
	}
	
	private boolean isCollideWithCar()
	{
		for(CarModelGame _car : game.getCarList()){
			if(_car == car)
				continue;
			
			SimpleVector _pos1 = this.getTranslation();
			SimpleVector _pos2 = _car.getTransformedCenter();
			
			// Axis-aligned box test in world space: within 4 on x and 5 on y and z.
			if(Math.abs(_pos1.x - _pos2.x) <= 4f&&
					Math.abs(_pos1.y - _pos2.y) <= 5f&&
					Math.abs(_pos1.z - _pos2.z) <= 5f
					)
			{
				// A shielded car still ends the bullet, but takes no effect.
				if(!_car.hasShield()){
					_car.onAttackedByBullet();
					_car.setBoom();
					_car.setSpeed(0);
					
					if((useCarType == CarType.Player || _car.type == CarType.Player) && useCarType != _car.type
							&& useCarType != CarType.Undefined){
			    				game.getUI().startItemTips(useCarType,
				    	            useStarId, _car.type, _car.getRoleID(), 4);
			    			
				    		if(useCarType == CarType.Player)
				    			game.playVoice("tar2_sound/voice_1.ogg");
				    		}
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void update(float deltaTimeInSeconds) {
		if(!active)
			return ;
		
		
		if(_time > 0){
			_time -= deltaTimeInSeconds;
			
			
			stepOffset.set(_forward);
			// Step = heading * speed * dt.
			stepOffset.scalarMul(_speed * deltaTimeInSeconds);
			place();
			
			if(isCollideWithCar()){
				stop();
			}
			
			if(_time <= 0){
				stop();
			}
		}
		
	}
}
