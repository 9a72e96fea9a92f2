/*
 * Keeps a reusable pool of dice effects. startDice takes an inactive die, or appends a new one,
 * sets its type and starts it at the car's current distance and offset. update advances only the
 * active dice, and skips the list while mLock marks an append. One die is created up front.
 */
package com.raldador.race.item;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.threed.jpct.Object3D;

import java.util.concurrent.CopyOnWriteArrayList;

public class DynaDiceManager {
	private boolean mLock = false;
	private CopyOnWriteArrayList<DynaObjDice> dices = null;

	private Object3D dice = null;

	private JPCTGameView3D game;
	
	public DynaDiceManager(JPCTGameView3D game) {
		this.game = game;
		dices = new CopyOnWriteArrayList<DynaObjDice>();

		prepareModels();
	}

	/**
	 * Reuses the first inactive die; otherwise the pool grows by one, and dice are never removed.
	 */
	private DynaObjDice createOrReuseDice() {

		for (DynaObjDice bullet : dices) {
			if (!bullet.isActive()) {
				return bullet;
			}
		}

		DynaObjDice dice = new DynaObjDice(game, this);
		mLock = true;
		dices.add(dice);
		mLock = false;

		return dice;
	}

	// 预加载
	private void prepareModels() {
		int count = 1;

		getDice();

		for (int i = 0; i < count; i++) {
			DynaObjDice b = new DynaObjDice(game, this);
			dices.add(b);
		}
	}

	/**
	 * freshEffect and stopEffect touch only the first die in the pool, which is the one
	 * prepareModels created.
	 */
	public void freshEffect() {
		DynaObjDice b = dices.get(0);
		b.fresh();
	}

	public Object3D getDice() {
		return dice.cloneObject();
	}

	public synchronized void startDice(CarModelGame car, int type) {
		DynaObjDice bullet = createOrReuseDice();

		bullet.setData(type);
		bullet.start(car.distance, car.offset, car);
	}

	public void stopEffect() {
		DynaObjDice b = dices.get(0);
		b.stop();
	}

	public void update(float delta) {

		if (!mLock) {
			for (DynaObjDice bullet : dices) {
				if (bullet.isActive()) {
					bullet.update(delta);
				}
			}
		}

	}

}
