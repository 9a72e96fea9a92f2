/*
 * Shows the vertigo effect by starting a pooled DynaObjVertigo at a car's distance and offset with
 * the given level. The pool starts with one entry, grows when all entries are busy, and each frame
 * ticks only the active entries.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.concurrent.CopyOnWriteArrayList;

public class DynaVertigoManager {

	private CopyOnWriteArrayList<DynaObjVertigo> vertigos = null;
	private boolean mLock = false;
	private JPCTGameView3D game;
	private Object3D vertigo = null;

	public DynaVertigoManager(JPCTGameView3D game) {
		this.game = game;
		vertigos = new CopyOnWriteArrayList<DynaObjVertigo>();
		prepareModels();
	}

	/**
	 * A linear search for an inactive entry; a new one is appended only when none is free.
	 */
	private DynaObjVertigo createOrReuseVertigo() {
		for (DynaObjVertigo v : vertigos) {
			if (!v.isActive()) {
				return v;
			}
		}
		DynaObjVertigo v = new DynaObjVertigo(game, this);
		mLock = true;
		vertigos.add(v);
		mLock = false;
		return v;
	}

	private void prepareModels() {
		getVertigo();
		for (int i = 0; i < 1; i++) {
			DynaObjVertigo vertigo = new DynaObjVertigo(game, this);
			vertigos.add(vertigo);
		}
	}

	/**
	 * Both freshEffect and stopEffect act on index 0 only, the entry that prepareModels creates,
	 * and leave the others untouched.
	 */
	public void freshEffect() {
		vertigos.get(0).fresh();
	}

	/**
	 * Loads the model and texture on the first call and keeps the last loaded object; every call
	 * returns a clone.
	 */
	public Object3D getVertigo() {
		if (vertigo == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_XUANYUN);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XUANYUN_TEX);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_XUANYUN_TEX);
				vertigo = o;
			}
		}
		return vertigo.cloneObject();
	}

	public synchronized void startVertigo(CarModelGame car, int level) {
		DynaObjVertigo v = createOrReuseVertigo();
		v.setData(level);
		v.start(car.distance, car.offset, car);
	}

	public void stopEffect() {
		vertigos.get(0).stop();
	}

	public void update(float deltaTime) {
		if (!mLock) {
			for (DynaObjVertigo vertigo : vertigos) {
				if (vertigo.isActive())
					vertigo.update(deltaTime);
			}
		}

	}

}
