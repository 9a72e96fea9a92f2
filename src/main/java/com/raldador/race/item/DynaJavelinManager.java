/*
 * Fires volleys of javelins from a car. startJavelin creates a JavelinOpera, which fires one
 * javelin at once and then one every 0.3 s until info.num shots have been fired. Each shot reuses
 * an idle DynaObjJavelin from the pool or appends a new one. update advances the active javelins
 * first, then runs the active volleys and drops finished ones. The model templates are loaded once
 * and cloned; getShiBao loads its template only on its first call.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class DynaJavelinManager {
	private boolean mLock = false;
	private CopyOnWriteArrayList<DynaObjJavelin> javelins = null;
	/**
	 * Unlike the javelin pool, this list is not reused: finished volleys are removed in update.
	 */
	private ArrayList<JavelinOpera> operaList = new ArrayList<DynaJavelinManager.JavelinOpera>();
	
	private Object3D javelin = null, luoshibao = null, hx = null, shihuo = null;

	private JPCTGameView3D game;
	
	public DynaJavelinManager(JPCTGameView3D game) {
		this.game = game;
		javelins = new CopyOnWriteArrayList<DynaObjJavelin>();
		
		prepareModels();
	}

	private DynaObjJavelin createOrReuseJavelin() {
		for (DynaObjJavelin bullet : javelins) {
			if (!bullet.isActive()) {
				return bullet;
			}
		}

		// A new javelin is built from a fresh clone of the javelin template, and mLock hides the
		// append from update.
		DynaObjJavelin bullet = new DynaObjJavelin(game, getJavelinObj(), this);
		mLock = true;
		javelins.add(bullet);
		mLock = false;

		return bullet;
	}

	// 预加载
	private void prepareModels() {
		int count = 1;

		getJavelinObj();
		getHx();
		getShiHuo();
		
		for (int i = 0; i < count; i++) {
			DynaObjJavelin b = new DynaObjJavelin(game, getJavelinObj(), this);
			javelins.add(b);
		}
	}

	public void freshEffect() {
		DynaObjJavelin b = javelins.get(0);
		b.fresh(0.5f);
	}

	/**
	 * The HX model only has its texture registered; no texture is set on the loaded objects. The
	 * last object of the array is kept as the template.
	 */
	public synchronized Object3D getHx() {
		if (hx == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_HX);

			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HX_TEX);

			for (int i = 0, size = objs.length; i < size; i++) {
				hx = objs[i];
			}
		}

		return hx.cloneObject();
	}
	
	public synchronized Object3D getJavelinObj() {
		if (javelin == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_JAVELIN);

			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);

			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);
				javelin = obj;
			}
		}

		return javelin.cloneObject();
	}
	
	public synchronized Object3D getShiBao() {
		if (luoshibao == null) {
			Object3D[] objs = XTool
					.LoadObjs(ResDefine.GameModel.EFFECT_LUOSHIBO);
			TextureCache3D
					.addTexture(ResDefine.GameModel.EFFECT_LUOSHIBO_TEX);
			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.EFFECT_LUOSHIBO_TEX);
				luoshibao = obj;
			}
		}

		return luoshibao.cloneObject();
	}

	public synchronized Object3D getShiHuo() {
		if (shihuo == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_SHIHUO);

			TextureCache3D.addTexture(ResDefine.GameModel.ITEM_SHIHUO_TEX);

			for (Object3D obj : objs) {
				obj.setTexture(ResDefine.GameModel.ITEM_SHIHUO_TEX);
				shihuo = obj;
			}
		}

		return shihuo.cloneObject();
	}

	public synchronized void startJavelin(CarModelGame car, ItemManager.StoneInfo info) {
		JavelinOpera o = new JavelinOpera(this, car, info);
		operaList.add(o);
	}

	public void stopEffect() {
		DynaObjJavelin b = javelins.get(0);
		b.stop();
	}

	public void update(float delta) {

		if (!mLock) {
			for (DynaObjJavelin bullet : javelins) {
				if (bullet.isActive()) {
					bullet.update(delta);
				}
			}
		}
		
		// Finished volleys are removed in place. The i-- makes sure the element that shifts into
		// slot i is still checked. For example, with [A, B] and A finished, A is removed at i=0, i
		// drops to -1 and then returns to 0, so B is updated.
		if(operaList.size() > 0){
			for (int i = 0; i < operaList.size(); i++) {
				JavelinOpera jo = operaList.get(i);
				if(jo.active){
					jo.update(delta);
				}else{
					operaList.remove(jo);
					i--;
				}
			}
		}

	}
	
	public class JavelinOpera{
		private DynaJavelinManager manager;
		private CarModelGame car;
		private ItemManager.StoneInfo info;
		private int num;
		public boolean active = false;
		
		private float cd = 0.3f;
		
		/**
		 * The first shot leaves inside the constructor, 3 units ahead of the car at its current
		 * offset, before the volley is added to operaList.
		 */
		public JavelinOpera(DynaJavelinManager m, CarModelGame c, ItemManager.StoneInfo info){
			manager = m;
			car = c;
			this.info = info;
			this.num = info.num;
			
			cd = 0.3f;
			active = true;
			DynaObjJavelin bullet = m.createOrReuseJavelin();
			bullet.setData(info);
			bullet.start(c.distance + 3, c.offset, c);
			
			// num counts the shots still to fire. With num = 3, shots go out at 0, 0.3 and 0.6 s,
			// and then the volley goes inactive. With num ≤ 1, the single immediate shot ends it,
			// and the next update removes it.
			num--;
			if(num <= 0){
				active = false;
			}
		}
		
		/**
		 * Each later shot reads the car's position at that moment, so the volley follows the car
		 * as it moves.
		 */
		public void update(float delta){
			if(active){
				if(cd > 0 ){
					cd -= delta;
					if( cd <= 0){
						DynaObjJavelin bullet = manager.createOrReuseJavelin();
						bullet.setData(info);
						bullet.start(car.distance + 3, car.offset, car);
						
						num--;
						
						// The 0.3 s gap is restored after every shot, so the volley's length is
						// (num − 1) × 0.3 s.
						cd = 0.3f;
						
						if(num <= 0){
							active = false;
						}
					}
				}
			}
		}
	}

}
