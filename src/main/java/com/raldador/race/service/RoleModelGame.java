/*
 * Places clones of a cached role's head and body on a car model in a world, with an offset chosen
 * by car type. It animates the head: comeBack queues a turn and return, which advances only as
 * update is called with elapsed time.
 */
package com.raldador.race.service;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionRotateTo;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.race.data.CarInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.HashMap;

//img/3d/role3d/
public class RoleModelGame {
	
	private ActionExecutor executor = null;
	
	private Object3D head;
	private Object3D body;
	
	
	
	public RoleModelGame(World world,Object3D car_model,int role_id, CarInfo carType) {
	
		HashMap<String, Object3D> role = RoleModelCache.instance().getRoleModel(role_id);
		
		head = role.get("head" + role_id).cloneObject();
		head.setTexture("img/3d/role3d/role" + role_id + ".jpg");
		
		body = role.get("body" + role_id).cloneObject();
		body.setTexture("img/3d/role3d/role" + role_id + ".jpg");
		
		car_model.addChild(head);
		car_model.addChild(body);
		
		world.addObject(head);
		world.addObject(body);
		
		// clearTranslation first makes each offset absolute: type 4 sets y to -0.4, type 2 sets z
		// to 0.3, type 1 sets z to 0.2; other types keep the clone's translation.
		if(carType.id==4){
			head.clearTranslation();
			head.translate((float)0/10, (float)(-4)/10, (float)(0)/10);

			body.clearTranslation();
			body.translate((float)0/10, (float)(-4)/10, (float)(0)/10);
			
		}else if(carType.id==2){
			head.clearTranslation();
			head.translate((float)(0)/10, (float)(0)/10, (float)(3)/10);

			body.clearTranslation();
			body.translate((float)(0)/10, (float)(0)/10, (float)(3)/10);
		}else if(carType.id==1){
			head.clearTranslation();
			head.translate((float)(0)/10, (float)(0)/10, (float)(2)/10);

			body.clearTranslation();
			body.translate((float)(0)/10, (float)(0)/10, (float)(2)/10);
		}
		
		// The executor drives the head only; the body does not move.
		executor = new ActionExecutor(head);
	}
	
	public void comeBack(boolean isLeft){
		
		// A call made while the previous turn is still running is ignored.
		if (executor.isActive()){
			return;
		}
		float end=(float)Math.PI/2;
		if (!isLeft) {
			end=(float)-Math.PI/2;
		}
		
		// Rotates the head from 0 to a y angle of pi/2 (left) or -pi/2 and back, giving each step
		// 0.5, or 1.0 in all.
		ActionSequence as = ActionSequence.create(
				ActionRotateTo.create_2(new SimpleVector(0,0,0), new SimpleVector(0,end,0), 0.5f),
				ActionRotateTo.create_2(new SimpleVector(0,end,0), new SimpleVector(0,0,0), 0.5f)
				);
		
		executor.runAction(as);
	}
	
	public void setVisibility(boolean isVisible){
		head.setVisibility(isVisible);
		body.setVisibility(isVisible);
	}

	public void update(float dt) {
		if(executor != null)
			executor.update(dt);
	}
	
}
