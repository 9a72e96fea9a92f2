/*
 * Pools spring items and holds the meshes they are built from. The constructor loads the dantou,
 * fatiao and shanye meshes and creates one spring. startSpring reuses the first inactive spring or
 * adds a new one, applies the type data and starts it at the car's current distance and offset.
 * update forwards dt to each active spring. Each getter loads its mesh on first use and hands out
 * clones, and the pulse mesh is loaded only when first asked for. freshEffect and stopEffect act
 * on the first spring in the list only.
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

/** 弹簧管理器 */
public class DynaSpringManager {

	/** list */
	private CopyOnWriteArrayList<DynaObjSpring> list = null;
	
	/** 是否处于锁定状态  */
	private boolean mLock=false;

	/** 弹头 */
	private Object3D dantou = null;
	/** 发条 */
	private Object3D fatiao = null;
	/** 闪耀 */
	private Object3D shanye = null;
	/** 脉冲 */
	private Object3D pulse = null;
	
	/** 游戏容器 */
	private JPCTGameView3D game;

	/**
	 * 设置游戏容器
	 * @param g 游戏容器 
	 */
	public DynaSpringManager(JPCTGameView3D g) {
		game = g;

		list = new CopyOnWriteArrayList<DynaObjSpring>();

		prepareModels();
	}

	/**
	 * 创建或者重用
	 * @return 弹簧
	 */
	private DynaObjSpring createOrReuseSpring() {
		Iterator<DynaObjSpring> iterator = list.iterator();
		// 检测到可用对象，直接返回
		while (iterator.hasNext()) {
			DynaObjSpring obj = iterator.next();

			if (!obj.isActive()) {
				return obj;
			}
		}

		// 没有可用对象，重新创建
		DynaObjSpring obj = new DynaObjSpring(game,this);
		// update skips the whole frame while mLock is set around this add.
		mLock=true;
		list.add(obj);
		mLock=false;
		return obj;
	}

	/**
	 * 预加载模型
	 */
	private void prepareModels() {
		getDantou();
		getFatiao();
		getShanye();

		// One spring is made up front, and more are added only when all existing ones are active.
		int prepare = 1;

		for (int i = 0; i < prepare; i++) {
			DynaObjSpring obj = new DynaObjSpring(game,this);
			list.add(obj);
		}

	}
	
	/**
	 * 刷新特效
	 */
	public void freshEffect() {
		DynaObjSpring v = list.get(0);
		v.fresh();
	}
	
	/**
	 *  加载弹头模型
	 *  @return 弹头模型 */
	public Object3D getDantou()
    {
		if (dantou == null)
		{
			// Loaded only once. The last mesh in the file is kept, and each caller gets a clone.
			Object3D dmMesh[] = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DANTOU);
			
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			
			for (Object3D mesh:dmMesh)
			{
				mesh.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
				
				dantou = mesh;
			}
		}
        return dantou.cloneObject();
    }
	
	/**
	 *  加载发条模型
	 *  @return 发条模型 */
	public Object3D getFatiao()
    {
		if (fatiao == null)
		{
			Object3D dmMesh[] = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FATIAO);
			
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FATIAO_TEX);
			
			for (Object3D mesh:dmMesh)
			{
				mesh.setTexture(ResDefine.GameModel.EFFECT_FATIAO_TEX);
				
				fatiao = mesh;
			}
		}
        return fatiao.cloneObject();
    }
	
	/**
	 *  加载脉冲的模型 
	 *  @return 脉冲模型 */
	public Object3D getPulse()
    {
		if (pulse == null)
		{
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
	 *  加载闪耀模型
	 *  @return 闪耀模型 */
	public Object3D getShanye()
    {
		if (shanye == null)
		{
			Object3D dmMesh[] = XTool.LoadObjs(ResDefine.GameModel.EFFECT_SHANYE);
			
			// Shares the EFFECT_FTZD_TEX texture with the dantou mesh.
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			
			for (Object3D mesh:dmMesh)
			{
				mesh.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
				
				shanye = mesh;
			}
		}

        return shanye.cloneObject();
    }
	
	/**
	 * 起步道具
	 * @param c 车辆
	 * @param type 类型
	 */
	public synchronized void startSpring(CarModelGame c, int type){
		DynaObjSpring p = createOrReuseSpring();
		p.setData(type);
		p.start(c.distance, c.offset, c);
	}
	
	/**
	 * 停止特效
	 */
	public void stopEffect() {
		DynaObjSpring v = list.get(0);
		v.stop();
	}
	
	
	/**
	 * 更新弹簧
	 * @param dt 更新数值
	 */
	public void update(float dt) {
		if(!mLock){
			// 检测到可用对象，更新
			for (DynaObjSpring obj : list) {
				if (obj.isActive()) {
					obj.update(dt);
				}
			}
		}
	}

}
