/*
 * Keeps a growing pool of DynaObjMissile objects and fires missiles in volleys. The constructor
 * builds a shadow quad that all missiles share and sets up five missiles in advance.
 * startMissile() queues a MissileOpera, which fires its first missile at once and the rest every
 * 0.3 s. update() moves the active missiles forward, then the volleys, and drops volleys that have
 * finished. The fire-jet loaders load their models once and hand out clones.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.concurrent.CopyOnWriteArrayList;

public class DynaObjManager {

	public final static String MISSILE_ATTACK = "missile_attack";

	private Object3D missileObjs;
	private Object3D missileModel;
	private Object3D missileShadowModel;
	private Object3D penhuo = null;
	private Object3D penhuo1 = null;

	private CopyOnWriteArrayList<DynaObjMissile> missiles = null;
	private CopyOnWriteArrayList<MissileOpera> operaList = new CopyOnWriteArrayList<MissileOpera>();

	private JPCTGameView3D game;

	/**
	 * This is set while the pool grows, and update() skips moving missiles while it is set.
	 */
	private boolean mLock = false;

	public DynaObjManager(JPCTGameView3D _game) {

		game = _game;
		missiles = new CopyOnWriteArrayList<DynaObjMissile>();
		prepareModels();
	}

	/**
	 * Reuses the first inactive missile in the pool and builds a new one only when all of them are
	 * busy, so the pool never shrinks.
	 */
	private DynaObjMissile createOrReuseMissile() {
		
		for (DynaObjMissile missile : missiles) {
			if (!missile.isActive()) {
				return missile;
			}
		}
		DynaObjMissile newObj = new DynaObjMissile(missileModel, missileShadowModel, game,this);
		mLock = true;
		missiles.add(newObj);
		mLock = false;
		return newObj;
	}

	private void prepareModels() {
		missileObjs = getMissileObjs();
		
		// The shadow is a flat rectangle on y=0, 2 wide and 6.2 long, made from two triangles
		// whose UVs cover the texture from 0 to 1.
		SimpleVector trimodel_p1 = new SimpleVector(-1.0f, 0, 3.1f);
		SimpleVector trimodel_p2 = new SimpleVector(-1.0f, 0, -3.1f);
		SimpleVector trimodel_p3 = new SimpleVector(1.0f, 0, -3.1f);
		SimpleVector trimodel_p4 = new SimpleVector(1.0f, 0, 3.1f);

		missileShadowModel = new Object3D(2);
		missileShadowModel.addTriangle(trimodel_p4, 1.0F, 0.0F, trimodel_p1,
				0.0F, 0.0F, trimodel_p2, 0, 1.0F);
		missileShadowModel.addTriangle(trimodel_p4, 1.0F, 0.0F, trimodel_p2,
				0.0F, 1.0F, trimodel_p3, 1.0F, 1.0F);
		missileShadowModel.setTexture(ResDefine.GameModel.CAR_SHADOW);
		missileShadowModel.setTransparency(0xff);
		missileShadowModel.build();

		for (int i = 0; i < 5; i++) {
			DynaObjMissile newObj = new DynaObjMissile(missileModel,
					missileShadowModel, game,this);
			missiles.add(newObj);
		}
	}

	public synchronized Object3D getMissileObjs() {
		Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_MISSILE);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
		if(objs.length != 0){
			Object3D obj = objs[0];
			obj.setTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
			missileObjs = obj;
		}
		return missileObjs;
	}
	
	/**
	 * The model is loaded once and stored. Each caller gets its own clone.
	 */
	public synchronized Object3D getPenhuo(){
		if(penhuo == null){
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_MISSILE_PEN);
			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
			if(objs.length != 0){
				Object3D obj = objs[0];
				obj.setTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
				penhuo = obj;
			}
		}
		return penhuo.cloneObject();	
	}
	
	public synchronized Object3D getPenhuo1(){
		if(penhuo1 == null){
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_PENHUO1);
			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
			for(Object3D obj : objs){
				obj.setTexture(ResDefine.GameModel.ITEM_PENHUO_TEX);
				penhuo1 = obj;
			}
		}
		return penhuo1.cloneObject();	
	}

	// 发射导弹
	public void startMissile(CarModelGame car, int id) {
		MissileOpera opera = new MissileOpera(this,car, id);
		operaList.add(opera);
	}

	public void update(float delta) {
		if (!mLock) {
			for (DynaObjMissile missile : missiles) {
				if (missile.isActive()) {
					missile.update(delta);
				}
			}
		}

		if(operaList.size() > 0){
			for(int i = 0 ;i < operaList.size() ; i++){
				MissileOpera opera = operaList.get(i);
				if(opera.active){
					opera.update(delta);
				}else{
					// Stepping i back after removal stops the next volley from being skipped.
					operaList.remove(opera);
					i--;
				}
			}
		}
	}
	
	/**
	 * One volley of missiles fired from a single car. index tells each missile its place in the
	 * volley, and num counts the missiles still to fire.
	 */
	public class MissileOpera{
		
		public boolean active = false;
		private int totalNum;
		private int num;
		private float cd;
		private int index;
		private CarModelGame car;
		private DynaObjManager dyobj;
		/**
		 * Fires the first missile 3 units ahead of the car right away. If the count from
		 * ItemManager is 1 or less, the volley ends here, though one missile has still gone out.
		 */
		public MissileOpera(DynaObjManager dyobj,CarModelGame car,int id){
			this.dyobj = dyobj;
			this.car = car;
			totalNum = ItemManager.instance().getMissileInfo(id).num;
			num = totalNum;
			index = 0;
			DynaObjMissile missile = dyobj.createOrReuseMissile();
			missile.setData(index,totalNum);
			missile.start(car.distance + 3f, car.offset, car);
			index++;
			num--;
			active = true;
			cd = 0.3f;
			if(num <= 0){
				active = false;
			}
		}
		
		public void update(float delta){
			
			if(!active)return;
			
			// Each time the 0.3 s countdown runs out, the next missile fires. For example, a count
			// of 3 fires at 0, 0.3 and 0.6 s, and the volley becomes inactive after the third.
			if(cd > 0){
				cd -= delta;
				if(cd <= 0){
					DynaObjMissile missile = dyobj.createOrReuseMissile();
					missile.setData(index,totalNum);
					missile.start(car.distance + 3f, car.offset, car);
					index++;
					num--;
					cd = 0.3f;
					if(num <= 0){
						active = false;
					}
				}
			}	
		}
	}
}
