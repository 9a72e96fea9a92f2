/*
 * Loads and caches jPCT car models per car id, each as a map from a per-car part name to its
 * Object3D. getCarModel returns the cached map or calls preload. The first preload call also
 * builds the shared shadow quad and the rank-number objects. getShadow hands out clones of that
 * quad, so it needs one preload first. getCarport loads and builds the garage objects once and
 * returns the same array on every call.
 */
package com.raldador.race.service;

import a5game.common.XTool;

import android.util.SparseArray;

import com.raldador.race.data.CarInfo;
import com.raldador.race.data.GameConfig;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.HashMap;

/**
 * 预加载游戏及个人信息界面需要的对应车型模型
 */
public class CarModelCache {
	
	/**
	 * Keyed by car id; entries are added only by preload.
	 */
	SparseArray<HashMap<String, Object3D>> car_models = new SparseArray<HashMap<String,Object3D>>();
	
	Object3D car_shadow = null;		//车辆阴影
	Object3D car_plant = null;
	Object3D jidi_shadow = null;
	Object3D[] jidi_viewOBJS=null;
	public Object3D[] rank_num=null;
	private Object3D[] car_port = null;
	
	private static CarModelCache instance;
	
	public static CarModelCache instance(){
		if(instance==null){
			instance = new CarModelCache();
		}
		return instance;
	}
	
	/**
	 * 获取车型数据
	 * @param car_id
	 * @return
	 */
	public synchronized HashMap<String, Object3D> getCarModel(int car_id){
		HashMap<String, Object3D> map =  car_models.get(car_id);
		
		if(map == null){
			Debug.loge("RACE_MODE_CACHE", "Car model not found. Reloading . car id is " + car_id);
			map = preload(car_id);
		}
		return map;
	}
	
	public Object3D[] getCarport(){
		
		if(car_port == null){
			TextureCache3D.addTexture(ResDefine.GameModel.JIDI_SHADOWN_TEX);
			TextureCache3D.addTexture(ResDefine.GameModel.JIDI_SKY_TEX);
			car_port = XTool.LoadObjs(ResDefine.GameModel.JIDI_CHEKU_OBJ);
			for (Object3D o3d : car_port) {
				o3d.build();
			}
		}
		
		
		return car_port;
	}
	
	public Object3D getShadow(){
		return car_shadow.cloneObject(); 
	}
	
	/**
	 *    
	 * @param car_id 车型
	 */
	public synchronized HashMap<String, Object3D> preload(int car_id){
		
		HashMap<String, Object3D> map = null;
		
		Debug.logd("RACE_PRELOAD", "--------------begin----------------");
		// car_id must be a key of carTypes, since ci is dereferenced below without a check.
		CarInfo ci = GameConfig.instance().carTypes.get(car_id);
		
		
		//阴影
		if (car_shadow==null) {			
			TextureCache3D.addTexture(ResDefine.GameModel.CAR_SHADOW);
			// A flat quad at y=0, 5 wide on x and 6.8 long on z; the two triangles map texture
			// corners (0,0) to (1,1) across it.
			SimpleVector sv10=new SimpleVector(-2.5f,0f,3.4f);
			SimpleVector sv11=new SimpleVector(-2.5f,0f,-3.4f);
			SimpleVector sv12=new SimpleVector(2.5f,0f,-3.4f);
			SimpleVector sv13=new SimpleVector(2.5f,0f,3.4f);
			car_shadow = new Object3D(2);
			car_shadow.addTriangle(sv13, 1, 0, sv10, 0, 0, sv11, 0, 1);
			car_shadow.addTriangle(sv13, 1, 0, sv11, 0, 1, sv12, 1, 1);
			//设置纹理
			car_shadow.setTexture(ResDefine.GameModel.CAR_SHADOW);
			car_shadow.setTransparency(255);
			
			car_shadow.build();
			car_shadow.setName(ResDefine.GameModel.CAR_SHADOW);
		}
		
		//等级
		if (rank_num==null) {
			Object3D[] tempObj=XTool.LoadObjs(ResDefine.GameModel.RANK_NUM_OBJ);
			rank_num=new Object3D[tempObj.length];
			for (int i=0;i<tempObj.length;i++) {
				// The first character of each name is its rank digit, e.g. a name starting with
				// "3" lands in slot 2; names must start with 1 up to the array length.
				int name_Num=Integer.parseInt(tempObj[i].getName().substring(0, 1));
				rank_num[name_Num-1]=tempObj[i];
				tempObj[i].setCulling(false);
			}
		}
		
		map = new HashMap<String, Object3D>();
		
		Object3D[] car_obj = null;
		
		if (ci.object.endsWith(".ser")) {
			car_obj = Loader.loadSerializedObjectArray(XTool.open(ResDefine.GameModel.PATH + ci.object));
		} else {
			// The third argument, 1, is the load scale; ci.scale is applied afterwards to the body
			// alone.
			car_obj = Loader.loadOBJ(XTool.open(ResDefine.GameModel.PATH + ci.object), null, 1);
		}
		
		TextureCache3D.addTexture(ResDefine.GameModel.PATH + ci.texture + ".jpg");
		
		Debug.logd("RACE_PRELOAD", "Load object for car " + car_id);
		for (Object3D o3d : car_obj) {
			o3d.setTexture(ResDefine.GameModel.PATH + ci.texture + ".jpg");
			String name = o3d.getName().toLowerCase();
			// Parts are renamed with car_id appended, e.g. car 3's rear wheel becomes
			// CAR_BACK_WHEEL + "3", so parts of several cars get distinct names; parts matching no
			// prefix keep their name.
			if(name.startsWith("cat_body") || name.startsWith("car_body")){
				o3d.setName( ResDefine.GameModel.CAR_BODY + car_id);
				o3d.setScale(ci.scale);
			}else if(name.startsWith("car_wheel_rear")){
				o3d.setName( ResDefine.GameModel.CAR_BACK_WHEEL + car_id);

			}else if(name.startsWith("car_wheel_front_l")){
				o3d.setName( ResDefine.GameModel.CAR_FRONT_WHEEL+ "l" + car_id);

			}else if(name.startsWith("car_wheel_front_r")){
				o3d.setName( ResDefine.GameModel.CAR_FRONT_WHEEL+ "r" + car_id);

			}
			else if(name.startsWith("lo_l")){
				o3d.setName("lo_l"+car_id);
			}
			else if(name.startsWith("lo_r")){
				o3d.setName("lo_r"+car_id);
			}
			// Parts whose final names are equal overwrite each other in the map.
			map.put(o3d.getName(), o3d);
			Debug.logd("RACE_PRELOAD", "Load object " + o3d.getName());
		}
		// append replaces any existing entry for this id, so calling preload again reloads the car
		// and swaps in a new map.
		car_models.append(car_id, map);
		Debug.logd("RACE_PRELOAD", "---------------end-----------------");
		return map;
	}
	
}
