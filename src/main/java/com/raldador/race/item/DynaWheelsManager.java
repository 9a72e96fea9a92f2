/*
 * Starts the wheels effect: a pooled DynaObjWheels receives the level and is started at the car's
 * distance and offset. The pool holds one entry at first and grows when every entry is active;
 * update ticks only the active ones.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.concurrent.CopyOnWriteArrayList;

public class DynaWheelsManager {

	private CopyOnWriteArrayList<DynaObjWheels> wheels = null;
	/**
	 * Set only while an entry is appended, so update skips the pool for that frame.
	 */
	private boolean mLock = false;
	private JPCTGameView3D game;
	private Object3D fhls = null;

	public DynaWheelsManager(JPCTGameView3D game) {
		this.game = game;
		wheels = new CopyOnWriteArrayList<DynaObjWheels>();
		prepareModels();
	}

	private void prepareModels() {
		getFhls();
		for (int i = 0; i < 1; i++) {
			DynaObjWheels w = new DynaObjWheels(game, this);
			wheels.add(w);
		}
	}

	public DynaObjWheels createOrReuseWheels() {
		for (DynaObjWheels v : wheels) {
			if (!v.isActive()) {
				return v;
			}
		}
		DynaObjWheels v = new DynaObjWheels(game, this);
		mLock = true;
		wheels.add(v);
		mLock = false;
		return v;
	}

	/**
	 * Acts on index 0 only, as stopEffect below does.
	 */
	public void freshEffect() {
		wheels.get(0).fresh();
	}

	/**
	 * The first call loads the model and texture and keeps the last object as the template;
	 * callers always receive a clone.
	 */
	public synchronized Object3D getFhls() {
		if (fhls == null) {
			Object3D[] tmp_b = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FHLS);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FHLS_TEX);
			for (Object3D b : tmp_b) {
				b.setTexture(ResDefine.GameModel.EFFECT_FHLS_TEX);
				fhls = b;
			}
		}
		return fhls.cloneObject();
	}

	public synchronized void startWheels(CarModelGame car, int level) {
		DynaObjWheels v = createOrReuseWheels();
		v.setData(level);
		v.start(car.distance, car.offset, car);
	}

	public void stopEffect() {
		wheels.get(0).stop();
	}

	public void update(float deltaTime) {
		if (!mLock) {
			for (DynaObjWheels w : wheels) {
				if (w.isActive())
					w.update(deltaTime);
			}
		}

	}

}
