/*
 * Clones a cached role's head and body, parents them to a car model and adds them to the world,
 * keeping them hidden until setVisibility(true) is called.
 */
package com.raldador.race.service;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.HashMap;

//img/3d/role3d/
public class RoleModelHome {
	
	
	private Object3D head;
	private Object3D body;
	
	
	
	public RoleModelHome(World world,Object3D car_model,int role_id) {
	
		HashMap<String, Object3D> role = RoleModelCache.instance().getRoleModel(role_id);
		
		// The "head<id>" and "body<id>" keys come from RoleModelCache's renaming; a role without
		// such parts makes get return null.
		head = role.get("head" + role_id).cloneObject();
		head.setTexture("img/3d/role3d/role" + role_id + ".jpg");
		
		body = role.get("body" + role_id).cloneObject();
		body.setTexture("img/3d/role3d/role" + role_id + ".jpg");
		
		car_model.addChild(head);
		car_model.addChild(body);
		
		world.addObject(head);
		world.addObject(body);
		
		setVisibility(false);
	}
	
	
	public void setVisibility(boolean isVisible){
		head.setVisibility(isVisible);
		body.setVisibility(isVisible);
	}
	
}
