/*
 * Pools barrage objects and caches four effect models, each loaded once on first request and
 * handed out as clones. prepareModels loads all four templates and builds one pooled object;
 * startBarrage reuses an inactive object or appends a new one, gives it the barrage id and starts
 * it at the car's distance and offset, and update advances each active object every tick.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹幕管理器
 */
public class DynaBarrageManager {

	/** 对象列表 */
	private CopyOnWriteArrayList<DynaObjBarrage> list = null;

	/** 同步机制 */
	private boolean mLock = false;


	// 需要缓存的模型
	private Object3D tv = null;
	private Object3D tv_mu = null;
	private Object3D dmmz = null;
	private Object3D dmsf = null;

	private JPCTGameView3D game;

	public DynaBarrageManager(JPCTGameView3D gameView) {
		this.game = gameView;
		// 初始化链表
		list = new CopyOnWriteArrayList<DynaObjBarrage>();
		prepareModels();
	}

	/**
	 * 创建或者重用对象
	 */
	private DynaObjBarrage createOrReuseBarrage() {
		// 遍历查找非激活对象
		for (DynaObjBarrage spec : list) {
			if (!spec.isActive()) {
				return spec;
			}
		}

		// 未寻找到合适的对象, 新创建
		DynaObjBarrage spec = new DynaObjBarrage(game, this);
		// update returns early while this flag is set, so no tick runs during the append;
		// iteration itself works on the copy-on-write list's snapshot.
		mLock = true;
		list.add(spec);
		mLock = false;
		return spec;
	}

	/**
	 * 预先加载一些对象. 
	 */
	private void prepareModels() {
		// Calling each getter here loads its template ahead of gameplay; the clones they return
		// are dropped.
		getDmmz();
		getDmsf();
		getTV();
		getTVMU();

		// A single object is preallocated; a second concurrent barrage grows the pool on demand.
		for (int i = 0; i < 1; i++) {
			DynaObjBarrage spec = new DynaObjBarrage(game, this);
			list.add(spec);
		}
	}

	public void freshEffect(){
		// Only the first pooled object is refreshed or stopped, relying on the one created in
		// prepareModels.
		this.list.get(0).fresh();
	}

	/**取dmmz特效模型*/
	public  Object3D getDmmz(){
		if(dmmz == null){
			Object3D[] objArray = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DMMZ);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMMZ_TEX);
			for(int i=0; i<objArray.length; i++){
				Object3D root = objArray[i];
				root.setTexture(ResDefine.GameModel.EFFECT_DMMZ_TEX);
				// With several objects in the array, the last one is kept as the template; the
				// same rule holds for the other three getters.
				dmmz = root;
			}		
		}
		return dmmz.cloneObject();
	}

	/**取dmsf特效模型*/
	public Object3D getDmsf(){
		if(dmsf == null){
			Object3D[] objArray = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DMSF);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMSF_TEX);
			for(int i=0; i<objArray.length; i++){
				Object3D root = objArray[i];
				root.setTexture(ResDefine.GameModel.EFFECT_DMSF_TEX);
				dmsf = root;
			}		
		}
		return dmsf.cloneObject();
	}

	/**取TV电视*/
	public Object3D getTV(){
		if(tv == null){
			Object3D[] objArray = XTool.LoadObjs(ResDefine.GameModel.EFFECT_TV);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TV_TEX);
			for(int i=0; i<objArray.length; i++){
				Object3D root = objArray[i];
				
				root.setTexture(ResDefine.GameModel.EFFECT_TV_TEX);
				tv = root;
			}		
		}
		return tv.cloneObject();
	}
	
	/**取TV电视 M-U*/
	public Object3D getTVMU(){
		if(tv_mu == null){
			Object3D[] objArray = XTool.LoadObjs(ResDefine.GameModel.EFFECT_TV_MU);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TV_MU_TEX);
			for(int i=0; i<objArray.length; i++){
				Object3D root = objArray[i];
				root.setTexture(ResDefine.GameModel.EFFECT_TV_MU_TEX);
				tv_mu = root;
			}		
		}
		return tv_mu.cloneObject();
	}

	public synchronized void startBarrage(CarModelGame car, int BarrageId) {
		DynaObjBarrage dm = createOrReuseBarrage();
		dm.setData(BarrageId);
		dm.start(car.distance, car.offset, car);
		
	}
	
	public void stopEffect() {
		this.list.get(0).stop();
	}

	/**
	 * 更新激活的对象
	 * @param second
	 */
	public void update(float second) {
		// 无需更新的情况
		if (mLock) {
			return;
		}
		for (DynaObjBarrage c : list) {
			if (c.isActive()) {
				c.update(second);
			}
		}
	}
}
