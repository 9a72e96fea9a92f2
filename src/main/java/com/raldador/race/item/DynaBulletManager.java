/*
 * Keeps a reusable pool of bullet objects for the shooting item. startBullet takes the first
 * inactive bullet, or appends a new one, and then configures and starts it. update advances only
 * the active bullets, and skips the pool while mLock marks an append. Five bullets are built up
 * front.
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
 * 射击管理
 */
public class DynaBulletManager {
	private boolean mLock = false;
	private CopyOnWriteArrayList<DynaObjBullet> bullets = null;
	private JPCTGameView3D game;

	public DynaBulletManager(JPCTGameView3D game) {
		this.game = game;
		bullets = new CopyOnWriteArrayList<DynaObjBullet>();

		prepareModels();
	}

	/**
	 * The pool grows when every bullet is busy; bullets are never removed.
	 */
	private DynaObjBullet createOrReuseBullet() {

		for (DynaObjBullet bullet : bullets) {
			if (!bullet.isActive()) {
				return bullet;
			}
		}

		DynaObjBullet bullet = new DynaObjBullet(game, getBulletObj());
		mLock = true;
		bullets.add(bullet);
		mLock = false;

		return bullet;
	}

	// 预加载
	private void prepareModels() {
		int count = 5;

		getBulletObj();

		for (int i = 0; i < count; i++) {
			DynaObjBullet b = new DynaObjBullet(game, getBulletObj());
			bullets.add(b);
		}
	}

	/**
	 * freshEffect and stopEffect act only on the first pooled bullet. That bullet exists because
	 * prepareModels fills the list first.
	 */
	public void freshEffect() {
		DynaObjBullet b = bullets.get(0);
		b.fresh();
	}

	/**
	 * Loads the bullet model again on every call, with no cached template, and returns the last
	 * object of the loaded array.
	 */
	public synchronized Object3D getBulletObj() {
		Object3D obj = null;
		Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.ITEM_BULLET);

		TextureCache3D.addTexture(ResDefine.GameModel.ITEM_BULLET_TEX);

		for (int i = 0, size = objs.length; i < size; i++) {
			obj = objs[i];
			obj.setTexture(ResDefine.GameModel.ITEM_BULLET_TEX);
		}

		return obj;
	}

	public synchronized void startBullet(float distance, float offset,
			CarModelGame car, float speed, float yoffset, float delay) {
		DynaObjBullet bullet = createOrReuseBullet();

		bullet.setData(speed, yoffset, delay);
		bullet.start(distance, offset, car);
	}

	public void stopEffect() {
		DynaObjBullet b = bullets.get(0);
		b.stop();
	}

	public void update(float delta) {

		if (!mLock) {
			for (DynaObjBullet bullet : bullets) {
				if (bullet.isActive()) {
					bullet.update(delta);
				}
			}
		}

	}

}
