/*
 * Keeps a reusable pool of banana objects and a lazily loaded banana model. startBanana asks
 * ItemManager how many bananas a level spawns and starts each pooled or new object at the car's
 * distance and offset; update advances each active object per tick. Objects are only reused once
 * inactive.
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
 * 香蕉管理器
 */
public class DynaBananaManager {

	/** 对象列表 */
	private CopyOnWriteArrayList<DynaObjBanana> list = null;

	/** 同步机制 */
	private boolean mLock = false;


	// 需要缓存的模型
	private Object3D banana = null;

	private JPCTGameView3D game;

	public DynaBananaManager(JPCTGameView3D gameView) {
		this.game = gameView;
		// 初始化链表
		list = new CopyOnWriteArrayList<DynaObjBanana>();
		prepareModels();
	}

	/**
	 * 创建或者重用对象
	 */
	private DynaObjBanana createOrReuseBanana() {
		// 遍历查找非激活对象
		for (DynaObjBanana spec : list) {
			if (!spec.isActive()) {
				return spec;
			}
		}

		// 未寻找到合适的对象, 新创建
		DynaObjBanana spec = new DynaObjBanana(game, this);
		// update skips the tick in which the list grows; the copy-on-write list already gives
		// iterations a snapshot.
		mLock = true;
		list.add(spec);
		mLock = false;
		return spec;
	}

	/**
	 * 预先加载一些对象. 
	 */
	private void prepareModels() {
		// Loads the model template before any banana is built; the returned clone is discarded.
		getBanana();
		
		for (int i = 0; i < 2; i++) {
			DynaObjBanana spec = new DynaObjBanana(game, this);
			list.add(spec);
		}
	}

	public void freshEffect(){
		// Acts only on the first pooled object, which exists because prepareModels adds two.
		this.list.get(0).fresh();
	}

	/**取香蕉特效*/
	public synchronized  Object3D getBanana(){
		if(banana == null){
			Object3D[] objArray = XTool.LoadObjs(ResDefine.GameModel.EFFECT_XJP);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XJP_TEX);
			for(int i=0; i<objArray.length; i++){
				final Object3D root = objArray[i];
				root.setTexture(ResDefine.GameModel.EFFECT_XJP_TEX);
				// If the array holds several objects, the last becomes the cached template;
				// callers always receive a clone.
				banana = root;
			}		
		}
		return banana.cloneObject();
	}
	
	public synchronized void startBanana(CarModelGame car, int levelId) {
		ItemManager.BananaInfo bi = ItemManager.instance().getBananaInfo(levelId);
		for(int i = 0; i < bi.num; i++){
			
			DynaObjBanana dm = createOrReuseBanana();
			dm.setData(bi.dis_speed);
			dm.start(car.distance, car.offset, car);			
		}
		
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
		for (DynaObjBanana c : list) {
			if (c.isActive()) {
				c.update(second);
			}
		}
	}

}
