/*
 * Keeps a pool of pulse items that share one loaded mesh. The constructor loads the mesh and
 * creates one pulse. startPulse takes the first inactive pulse or adds a new one, applies the type
 * data and starts it at the car's position. update forwards dt to every active pulse. freshEffect
 * and stopEffect act only on the first pulse in the pool.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** 脉冲道具管理器 */
public class DynaPulseManager {

	/** pulse */
	private CopyOnWriteArrayList<DynaObjPulse> pulses = null;
	
	/** 是否处于锁定状态  */
	private boolean mLock=false;
	
	/** 3dobj */
	private Object3D pulse = null;
	
	/** 游戏 */
	private JPCTGameView3D game;

	/**
	 * 设置游戏 
	 * @param g 游戏
	 */
	public DynaPulseManager(JPCTGameView3D g) {
		game = g;

		pulses = new CopyOnWriteArrayList<DynaObjPulse>();

		prepareModels();
	}

	/**
	 * 创建或者重新使用 pulse
	 * @return pulse
	 */
	private DynaObjPulse createOrReusePulse() {
		Iterator<DynaObjPulse> iterator = pulses.iterator();
		
		// 检测到可用对象，直接返回
		while (iterator.hasNext()) {
			DynaObjPulse obj = iterator.next();

			if (!obj.isActive()) {
				return obj;
			}
		}

		// 没有可用对象，重新创建
		DynaObjPulse obj = new DynaObjPulse(game,this);
		// update skips the whole frame while mLock is set around this add.
		mLock=true;
		pulses.add(obj);
		mLock=false;
		return obj;
	}

	/**
	 * 预加载模型 (数量 1个)
	 */
	private void prepareModels() {
		getPulse();

		int prepare = 1;

		for (int i = 0; i < prepare; i++) {
			DynaObjPulse obj = new DynaObjPulse(game,this);
			pulses.add(obj);
		}

	}
	
	/**
	 * 刷新特效
	 */
	public void freshEffect() {
		DynaObjPulse v = pulses.get(0);
		v.fresh();
	}
	
	
	/**
	 *  加载脉冲的模型 
	 *  @return 3dobj */
	public Object3D getPulse()
    {
		if (pulse == null){
			// Loaded only once. When the file holds several meshes, the last one is kept, and each
			// caller gets its own clone.
			Object3D dmMesh[] = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DCMC);
			
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
			
			for (Object3D mesh:dmMesh)
			{
				mesh.setTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
				
				pulse = mesh;
			}
		}

        return pulse.cloneObject();
    }
	
	/**
	 * 起步道具
	 * @param c 车辆
	 * @param type 道具id
	 */
	public synchronized void startPulse(CarModelGame c, int type){
		DynaObjPulse p = createOrReusePulse();
		p.setData(type);
		p.start(c.distance, c.offset, c);
	}
	
	/**
	 * 停止脉冲
	 */
	public void stopEffect() {
		DynaObjPulse v = pulses.get(0);
		v.stop();
	}
	
	
	/**
	 * 更新脉冲
	 * @param dt 时间增量
	 */
	public void update(float dt) {
		if(!mLock){
			// 检测到可用对象，更新
			for (DynaObjPulse obj : pulses) {
				if (obj.isActive()) {
					obj.update(dt);
				}
			}
		}
	}

}
