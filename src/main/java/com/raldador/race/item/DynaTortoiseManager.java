/*
 * Fires the tortoise item as a set of DynaObjTortoise balls started together at the car's
 * position, each given its own angle value, and plays a sound for the player's car. Balls are
 * pooled in a list that only grows, and update ticks every ball whether active or not.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

import java.util.ArrayList;

public class DynaTortoiseManager {
	private JPCTGameView3D game;
	private ArrayList<DynaObjTortoise> ballList = new ArrayList<DynaObjTortoise>();
	/**
	 * Raised only while createBall appends, so update skips that frame's ticking instead of
	 * iterating mid-add.
	 */
	private boolean mLock = false;
	private Object3D ball = null, tuowei = null;

	public DynaTortoiseManager(JPCTGameView3D game) {
		this.game = game;
		prepareModels();
	}

	private synchronized DynaObjTortoise createBall() {
		for (DynaObjTortoise t : ballList) {
			if (!t.isActive()) {
				return t;
			}
		}
		DynaObjTortoise t = new DynaObjTortoise(game, this);
		mLock = true;
		ballList.add(t);
		mLock = false;
		return t;
	}

	private void prepareModels() {
		getBall();
		getTuowei();
		DynaObjTortoise t = new DynaObjTortoise(game, this);
		ballList.add(t);
	}

	public Object3D getBall() {
		if (ball == null) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_QIU_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_QIU);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_QIU_TEX);
				ball = o;
			}
		}
		return ball.cloneObject();
	}

	public Object3D getTuowei() {
		if (tuowei == null) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TUOWEI_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_TUOWEI);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_TUOWEI_TEX);
				tuowei = o;
			}
		}
		return tuowei.cloneObject();
	}

	public synchronized void startTortoise(CarModelGame car, int level) {
		DynaObjTortoise t = createBall();
		// The first ball always gets 0 here, so one ball starts even when info.num is below 2 and
		// the loop runs zero times.
		t.setData(0.0f, level);
		t.start(car.distance, car.offset, car);

		ItemManager.TortoiseInfo info = ItemManager.instance().getTortoiseInfo(level);
		// Values are spread evenly: num 4 gives a step of 1.57 and the values 0, 1.57, 3.14 and
		// 4.71.
		float angel = 6.28f / info.num;
		for (int i = 1; i < info.num; i++) {
			DynaObjTortoise t2 = createBall();
			t2.setData(i * angel, level);
			t2.start(car.distance, car.offset, car);
		}
		if (car.type == CarType.Player)
			SoundManager.instance().playSound("tar2_sound/game_item_fire.ogg");

	}

	public void update(float dt) {
		if (!mLock) {
			for (DynaObjTortoise t : ballList) {
				t.update(dt);
			}
		}
	}

}
