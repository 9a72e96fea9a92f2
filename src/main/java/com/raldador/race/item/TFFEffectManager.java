/*
 * Drives a timed TV overlay effect on one car. Two models from the view's barrage manager are
 * added to the world, parented to the car body so they follow it, and start hidden. startTV shows
 * them with a duration and speed. update counts down, scrolls the overlay texture and holds
 * non-player cars at that speed; on expiry it hides them and restores the car.
 */
package com.raldador.race.item;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class TFFEffectManager {
	
	private Object3D obj_tv = null;
	private Object3D obj_tvmu = null;
	private Matrix tvmu_uv = null;
	
	private boolean isShowTV=false;
	
	private CarModelGame car = null;
	
	private float TV_time = 0.f;
	private float TV_disSpeed = 0.f;
	
	public TFFEffectManager(JPCTGameView3D jpctGameView3D,CarModelGame c){
		this.car = c;
		obj_tv = jpctGameView3D.dynaBarrageManager.getTV();
		obj_tv.setTexture(ResDefine.GameModel.EFFECT_TV_TEX);
		obj_tv.setCulling(false);
		obj_tv.build();
		jpctGameView3D.getWorld().addObject(obj_tv);
		car.car_body.addChild(obj_tv);

		obj_tvmu = jpctGameView3D.dynaBarrageManager.getTVMU();
		obj_tvmu.setTexture(ResDefine.GameModel.EFFECT_TV_MU_TEX);
		// The overlay is drawn additively and given its own texture matrix so update can scroll
		// its UV each frame.
		obj_tvmu.setTransparency(255);
		obj_tvmu.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		obj_tvmu.setCulling(false);
		tvmu_uv = new Matrix();
		obj_tvmu.setTextureMatrix(tvmu_uv);
		obj_tvmu.build();
		jpctGameView3D.getWorld().addObject(obj_tvmu);
		car.car_body.addChild(obj_tvmu);
		
		showTV(false);
	}
	
	private void showTV(boolean _b){
		obj_tv.setVisibility(_b);
		obj_tvmu.setVisibility(_b);
		isShowTV=_b;
	}
	
	public void clean(World world){
		if(obj_tv != null)
			world.removeObject(obj_tv);
		if(obj_tvmu != null)
			world.removeObject(obj_tvmu);
	}
	
	/**
	 * fresh(false) hides the effect without clearing TV_time, so update pauses the countdown until
	 * it is shown again.
	 */
	public void fresh(boolean _b){
		showTV(_b);
	}
	
	public void startTV(float _time,float _dis_speed){
		TV_time = _time;
		TV_disSpeed = _dis_speed;
		showTV(true);
	}
	
	public void stop(){
		stopTV();
	}

	public void stopTV(){
		TV_time = 0;
		showTV(false);
	}

	public void update(float dt){
		if(isShowTV && TV_time > 0){
			TV_time -= dt;
			// The texture shifts by 3 * dt along U; at dt = 0.5 that is 1.5 units.
			tvmu_uv.translate(3 * dt, 0, 0);
			if(car.type != CarType.Player){
				car.setSpeed(TV_disSpeed);
			}
			
			if(TV_time <= 0){
				stopTV();
				car.setVisibility(true);
				car.playYan();
			}
		}
	}
}
