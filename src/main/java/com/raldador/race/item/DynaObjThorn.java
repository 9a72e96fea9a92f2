/*
 * Runs a spike trap set on the road by a car. start poses the trap at the given distance and lane
 * and copies every other car into carList. Each update then raises the spike mesh for 0.5 seconds.
 * On every frame of that window, including the one that calls stop(), isCollideWithCar halts
 * qualifying cars inside the trap's footprint.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjThorn extends DynaObjBase{
	private static final long serialVersionUID = 1L;
	private float distance;
	private float offset;
	private float speed;
	private Object3D obj_dici = null;
	private Object3D obj_dilie = null;
	private float dici_up = 0.0f;
	private CarModelGame car = null;
	private float time = 0.0f;
	private float maxUP = 0.0f;
	private ArrayList<CarModelGame> carList = new ArrayList<CarModelGame>();
	SimpleVector sv = new SimpleVector();

	public DynaObjThorn(JPCTGameView3D view, DynaThornManager manager) {
		super(view,null);
		obj_dici = manager.getDici();
		obj_dici.setTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
		obj_dici.setCulling(false);
		view.getWorld().addObject(obj_dici);
		addChild(obj_dici);
		obj_dilie = manager.getDilie();
		obj_dilie.setTexture(ResDefine.GameModel.EFFECT_DICI_TEX);
		obj_dilie.setCulling(false);
		obj_dilie.setTransparency(255);
		view.getWorld().addObject(obj_dilie);
		addChild(obj_dilie);
		view.getWorld().addObject(this);
		build();
		show(false);
	}

	/**
	 * The footprint is half the car's length or width plus 0.75, using the lap-wrapped distance
	 * against distanceAbs. Shielded or already-spiked cars stay in the list and can still be
	 * caught later in the window.
	 */
	public void isCollideWithCar() {
		float distanceRound = distance % game.roadInfo.fullDistance;
		for (int i = 0; i < carList.size(); i++) {
			CarModelGame ox = carList.get(i);
			if (Math.abs(distanceRound - ox.distanceAbs) <= ox.getCarLength() / 2 + 0.75f
					&& Math.abs(offset - ox.offset) <= ox.info.carWidth / 2 + 0.75f && !ox.equals(car)
					&& !ox.hasShield() && !ox.getActionManager().isOnDici()) {
				ox.stopCarRun();
				ox.setSpeed(0.0f);
				ox.getActionManager().dici();
				if (useCarType == CarType.Player || ox.type == CarType.Player) {
					if (useCarType != ox.type && useCarType != CarType.Undefined) {
						game.getUI().startItemTips(useCarType, useStarId, ox.type, ox.getRoleID(), 18);
						if (useCarType == CarType.Player)
							game.playVoice("tar2_sound/voice_1.ogg");
						if (ox.type == CarType.Player) {
							float r = XTool.getNextFloat(0, 2);
							if (r > 1.0f)
								game.playVoice("tar2_sound/voice_3.ogg");
							else
								game.playVoice("tar2_sound/voice_4.ogg");
						}
					}
				}
				// Removal plus i-- keeps the index on the next car and stops any car being hit
				// twice.
				carList.remove(ox);
				i--;
			}
		}
	}

	@Override
	public void show(boolean isShow) {
		obj_dici.setVisibility(isShow);
		obj_dilie.setVisibility(isShow);
	}

	@Override
	public void start(float distance, float offset, CarModelGame car) {
		obj_dici.clearTranslation();
		time = 0.5f;
		speed = -20.0f;
		dici_up = 0.0f;
		this.distance = distance;
		this.offset = offset;
		this.car = car;
		RoadInfo roadInfo = game.getRoadInfo();
		float forward = roadInfo.getForward(distance);
		WayPoint w = roadInfo.getLastWayPoint(distance);
		super.getTranslation(sv);
		sv.scalarMul(-1f);
		super.translate(sv);

		super.clearRotation();
		// The trap is pitched to the road slope with angleV before it is yawed to the heading.
		super.rotateX(w.angleV);
		super.rotateY(-w.angleH + 1.5707964f);
		sv = w.posAside(forward, -offset);
		super.translate(sv);
		show(true);
		active = true;
		// maxUP is a random height between 4 and 6, negated because negative y is upward in jPCT.
		maxUP = XTool.getNextFloat(4.0f, 6.0f) * -1.0f;
		carList.clear();
		for (CarModelGame ox : game.getCarList()) {
			carList.add(ox);
		}
		carList.remove(car);
		useCarType = car.type;
		useStarId = car.getRoleID();
	}

	@Override
	public void update(float timeElapse) {
		if (active && time > 0.0f) {
			time -= timeElapse;
			// At 20 units per second, a maxUP of -5 is reached after 0.25 s and held until the
			// window ends.
			dici_up += speed * timeElapse;
			if (dici_up <= maxUP)
				dici_up = maxUP;
			obj_dici.clearTranslation();
			obj_dici.translate(0, dici_up, 0);
			if (time <= 0.0f)
				stop();
			isCollideWithCar();
		}
	}
}
