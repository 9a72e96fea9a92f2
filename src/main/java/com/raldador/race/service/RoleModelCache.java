/*
 * Loads and caches role models per role id, renaming head and body parts to "head<id>" and
 * "body<id>", the keys RoleModelGame and RoleModelHome look up.
 */
package com.raldador.race.service;

import a5game.common.XTool;

import android.util.SparseArray;

import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.HashMap;

public class RoleModelCache {
	
	SparseArray<HashMap<String, Object3D>> role_models = new SparseArray<HashMap<String,Object3D>>();
	private static RoleModelCache instance;
	
	public static RoleModelCache instance(){
		if(instance==null){
			instance = new RoleModelCache();
		}
		return instance;
	}
	
	public synchronized HashMap<String, Object3D> getRoleModel(int role_id){
		HashMap<String, Object3D> res = role_models.get(role_id);
		if(res == null){
			res = preload(role_id);
		}
		return res;
	}
	
	public synchronized HashMap<String, Object3D> preload(int role_id){
		HashMap<String, Object3D> res = new HashMap<String, Object3D>();
		// For role 3 this reads img/3d/role3d/role3.obj and registers role3.jpg, which becomes the
		// texture of every part.
		Object3D[] role = XTool.LoadObjs("img/3d/role3d/role" + role_id + ".obj");
		TextureCache3D.addTexture("img/3d/role3d/role" + role_id + ".jpg");
		for (Object3D o3d : role) {
			o3d.setTexture("img/3d/role3d/role" + role_id + ".jpg");
			String name = o3d.getName().toLowerCase();
			if(name.startsWith("head")){
				o3d.setName("head" + role_id );
			}else if(name.startsWith("body")){
				o3d.setName("body"+role_id);
			}
			// Parts that match neither prefix keep their own name; a later part with the same
			// final name overwrites an earlier one.
			res.put(o3d.getName(), o3d);
		}
		role_models.append(role_id, res);
		return res;
	}
}
