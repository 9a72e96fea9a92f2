/*
 * Schedules missile attacks on a car along the track from a table of records sorted once at load.
 * update takes the first record whose distance the car has passed. If the car ranks better than
 * fifth and the last car is not the player, it arms a two-second warning with the shield shown.
 * When the warning ends, missile_type decides the outcome; only type 4 hits the car.
 */
package com.raldador.race.componements;

import com.raldador.race.data.UserData;
import com.raldador.race.service.Utils;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.Collections;
import java.util.LinkedList;

public class RandomMissileManager {
	
	LinkedList<RandomMissile> missile_list = new LinkedList<RandomMissile>();
	
	RandomMissile target = null;
	
	float	attack_tick = -1;
	
	public RandomMissileManager(String path){
		XDReader dr = XDReader.create(path);
		if(dr != null){
			int recordCount = dr.getRecordCount();
			for(int i = 0; i < recordCount; i++){
				RandomMissile ms = new RandomMissile(dr);	
				missile_list.addLast(ms);
			}
			Collections.sort(missile_list);
		}else{
			// With no table the list stays empty and update never arms a missile.
			Debug.loge("TAR_RANDOMMISSILEMANAGER", "表格" + path + "未找到");
		}
	}
	
	public void update(float dt, CarModelGame car, JPCTGameView3D game){
		if(attack_tick > 0){
			attack_tick -= dt;

			// While tutorial step 7 is not done and getComeFromFlag() is 0, the first warning with
			// 1.2 s or less left shows that step once and forces a hit.
			if(!UserData.instance().isGameTeach(7) && attack_tick <= 1.2f && UserData.instance().getComeFromFlag() == 0){
				UserData.instance().setGameTeach(7);
				UserData.instance().save();
				game.doUI(10, 7);
				target.missile_type = 4;
			}
			
			game.startShield(car.isShieldEnabled());
			
			if(attack_tick <= 0.0f){
				game.stopShield();
				float left = Utils.randomInRange(-game.roadInfo.roadHalfWidth, +game.roadInfo.roadHalfWidth);	
				switch(target.missile_type){
					case 1://必然不中的导弹发射
							while(Math.abs(left - car.offset) < car.info.carWidth*0.5f){//再次找一个位置，保证此时不会击中车辆
								left = Utils.randomInRange(-game.roadInfo.roadHalfWidth, +game.roadInfo.roadHalfWidth);
							}
							Debug.logd("TAR_MISSILE", "必然不中的导弹发射");
							// 继续执行 case 2
					case 2://随机导弹发射
							Debug.logd("TAR_MISSILE", "随机导弹发射");
							break;
					case 4://必中的导弹发射
						car.onAttackedByMissile();
						Debug.logd("TAR_MISSILE", "必中导弹发射");
						break;
					default:
						break;
				}
				Debug.logd("TAR_MISSILE", "导弹来袭警告");
	            target = null;				
			}
		}
		
		if(target == null && missile_list.size() > 0){
			RandomMissile ms = missile_list.peekFirst();
			if(ms.distance < car.distance){//找到对应距离的导弹
				// The record is consumed even when no attack is armed, so a skipped missile never
				// comes back.
				missile_list.removeFirst();
				if(car.getRank() < 5 && !game.getLastCarIsPlayer()){
					target = ms;
					attack_tick = 2.0f;
				}
			}
		}	
	}
	 
}
