/*
 * Runs the tornado item: each startLjf call creates a TornadoOpera that launches info.num
 * DynaObjTornado effects at the car's current position, one at once and the rest 0.3 seconds
 * apart. Tornado effects are pooled and never removed, while finished operas are dropped from
 * operaList during update.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.concurrent.CopyOnWriteArrayList;

public class DynaTornadoManager {
	private CopyOnWriteArrayList<DynaObjTornado> tornados = null;
	/**
	 * CopyOnWriteArrayList iterates over a snapshot, so adding an entry while update loops does
	 * not throw.
	 */
	private CopyOnWriteArrayList<TornadoOpera> operaList = new CopyOnWriteArrayList<DynaTornadoManager.TornadoOpera>();
	private boolean mLock = false;
	private JPCTGameView3D game;
	private Object3D ljf = null, ljf_dimian = null;

	public DynaTornadoManager(JPCTGameView3D game) {
		this.game = game;
		tornados = new CopyOnWriteArrayList<DynaObjTornado>();
		prepareModels();
	}

	/**
	 * Returns the first inactive tornado or appends a new one, so the pool never shrinks.
	 */
	private DynaObjTornado createOrReuseVertigo() {
		for (DynaObjTornado v : tornados) {
			if (!v.isActive()) {
				return v;
			}
		}
		DynaObjTornado v = new DynaObjTornado(game, this);
		mLock = true;
		tornados.add(v);
		mLock = false;
		return v;
	}

	private void prepareModels() {
		getLjf();
		getDimian();
		for (int i = 0; i < 1; i++) {
			DynaObjTornado ljf = new DynaObjTornado(game, this);
			tornados.add(ljf);
		}
	}

	/**
	 * freshEffect and stopEffect act on index 0 only, the tornado that prepareModels creates.
	 */
	public void freshEffect() {
		tornados.get(0).fresh();
	}

	public synchronized Object3D getDimian() {
		if (ljf_dimian == null) {
			Object3D[] tmp_objs_dimian = XTool.LoadObjs(ResDefine.GameModel.EFFECT_LJF_DIMIAN);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LJF_DIMIAN_TEX);
			for (Object3D b : tmp_objs_dimian) {
				b.setTexture(ResDefine.GameModel.EFFECT_LJF_DIMIAN_TEX);
				ljf_dimian = b;
			}
		}
		return ljf_dimian.cloneObject();
	}

	public synchronized Object3D getLjf() {
		if (ljf == null) {
			Object3D[] tmp_b = XTool.LoadObjs(ResDefine.GameModel.EFFECT_LJF);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LJF_TEX);
			for (Object3D b : tmp_b) {
				b.setTexture(ResDefine.GameModel.EFFECT_LJF_TEX);
				ljf = b;
			}
		}
		return ljf.cloneObject();
	}

	public synchronized void startLjf(CarModelGame car, int level) {
		TornadoOpera to = new TornadoOpera(this, car,
				ItemManager.instance().getTornadoData(level));
		operaList.add(to);
	}

	public void stopEffect() {
		tornados.get(0).stop();
	}

	public void update(float deltaTime) {
		if (!mLock) {
			for (DynaObjTornado tornado : tornados) {
				if (tornado.isActive())
					tornado.update(deltaTime);
			}
		}
		// Removing an entry shifts later entries down one place, so i steps back to visit the
		// entry that moved into slot i.
		if (operaList.size() > 0) {
			for (int i = 0; i < operaList.size(); i++) {
				TornadoOpera opera = operaList.get(i);
				if (opera.active) {
					opera.update(deltaTime);
				} else {
					operaList.remove(opera);
					i--;
				}
			}
		}
	}

	public class TornadoOpera {
		private DynaTornadoManager manager;
		private int num;
		private ItemManager.TornadoInfo info;
		public boolean active = false;
		private float cd;
		private CarModelGame car;

		public TornadoOpera(DynaTornadoManager manager, CarModelGame car, ItemManager.TornadoInfo info) {
			this.manager = manager;
			this.car = car;
			num = info.num;
			this.info = info;
			// Example: with info.num 3, tornadoes start at 0, 0.3 and 0.6 seconds, then the opera
			// turns inactive; with num 1 or less it is inactive straight after the first.
			cd = 0.3f;
			active = true;

			DynaObjTornado dt = manager.createOrReuseVertigo();
			dt.setData(info);
			dt.start(car.distance, car.offset, car);
			num--;
			if (num <= 0)
				active = false;
		}

		public void update(float dt) {
			if (!active)
				return;
			if (cd > 0) {
				cd -= dt;
				if (cd <= 0) {
					DynaObjTornado tornado = manager.createOrReuseVertigo();
					tornado.setData(info);
					// Each launch reads car.distance and car.offset afresh, so the tornadoes
					// follow the car rather than staying at its first position.
					tornado.start(car.distance, car.offset, car);

					num--;
					cd = 0.3f;
					if (num <= 0)
						active = false;
				}
			}
		}

	}

}
