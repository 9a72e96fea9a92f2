/*
 * Loads scripted item triggers for the current level from a data table. When the player's distance
 * passes a trigger, a helper car is moved to the trigger's use position and the item is fired from
 * it through one of the game's item managers. Levels above 1000 read a table chosen by the olympic
 * level index plus a variant number from Utils.randomInRange(0, 2). If there is no table or the
 * come-from flag is 1, the manager stays inactive and update does nothing. Each trigger fires once
 * and is then dropped from the list.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.race.data.UserData;
import com.raldador.race.item.ItemManager;
import com.raldador.race.service.Utils;
import com.raldador.tools.XDReader;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadItemUseManager {
	public boolean active = false;
	private CarUseItem car = null;

	private ArrayList<UseItemData> data_list = new ArrayList<UseItemData>();
	private JPCTGameView3D game;

	public RoadItemUseManager(JPCTGameView3D game) {
		// For example, level 12 reads "data/road_useitem_12_data.xd".
		String path = "data/road_useitem_" + UserData.instance().getCurrentLevel() + "_data.xd";
		if (UserData.instance().getCurrentLevel() > 1000) {
			path = "data/road_useitem_" + (game.olympic_level_index + 1000) + "_" + Utils.randomInRange(0, 2)
					+ "_data.xd";
		}
		XDReader xd = XDReader.create(path);
		// On this early return game stays null and no helper car is created, so active must remain
		// false; update relies on both.
		if (xd == null || UserData.instance().getComeFromFlag() == 1) {
			if (xd != null) xd.close();
			return;
		}
		for (int i = 0; i < xd.getRecordCount(); i++) {
			// Each UseItemData consumes exactly one record, so the field read order in its
			// constructor must match the table's columns.
			data_list.add(new UseItemData(xd));
		}
		xd.close();
		// A single helper car is shared by every trigger and added to the world once.
		car = new CarUseItem();
		game.getWorld().addObject(car);
		active = true;
		this.game = game;
	}

	/**
	 * One trigger: car_pos is the player distance that fires it, use_pos is where the helper car
	 * is placed, itemID picks the effect, and level is passed on to it.
	 */
	public class UseItemData {
		public float car_pos;
		public int itemID;
		public float use_pos;
		public int level;

		public UseItemData(XDReader xd) {
			// The record's first int is read and dropped so the following fields line up.
			xd.readInt();

			// Each position column is a string parsed to floats; only the first two numbers are
			// used, and they are combined by XTool.getNextFloat.
			float[] tmp = XTool.StringToFloats(xd.readString());
			car_pos = XTool.getNextFloat(tmp[0], tmp[1]);

			tmp = XTool.StringToFloats(xd.readString());
			use_pos = XTool.getNextFloat(tmp[0], tmp[1]);

			itemID = xd.readInt();

			level = xd.readInt();
		}
	}

	/**
	 * Helper car that launches scripted items; it is placed directly at a road distance instead of
	 * being driven.
	 */
	public class CarUseItem extends CarModelGame {
		private static final long serialVersionUID = 1L;

		SimpleVector sv = new SimpleVector();

		@Override
		public SimpleVector getTransformedCenter() {
			return getTranslation();
		}

		/**
		 * Sets both distance and distanceAbs to the same value, then moves the model onto the
		 * track at the waypoint for that distance with zero side offset.
		 */
		public void setPos(float distance, JPCTGameView3D game) {
			this.distance = distance;
			this.distanceAbs = this.distance;
			RoadInfo raceeInfo = game.getRoadInfo();
			float up = raceeInfo.getForward(this.distance);
			WayPoint wp = raceeInfo.getLastWayPoint(this.distance);

			// Translating by the negated current translation brings the model back to the origin
			// before the new position is applied; sv is then replaced by the vector returned from
			// posAside.
			this.getTranslation(sv);
			sv.scalarMul(-1);
			this.translate(sv);
			this.clearTranslation();
			sv = wp.posAside(up, 0);
			this.translate(sv);
		}

		@Override
		public void setSpeed(float speed) {
			this.speed = speed;
		}

		public void setTargetSpeed(float targetSpeed) {
			this.targetSpeed = targetSpeed;
		}

	}

	private void useItem(int id, int level) {
		// Item ids not listed here do nothing.
		switch (id) {
		case 0:
			game.dynaObjManager.startMissile(car, level);
			break;

		case 5:
			// Stone items take their parameters from ItemManager's stone data for this level
			// instead of the raw level.
			ItemManager.StoneInfo si = ItemManager.instance().getStoneData(level);
			game.dynaJavelinManager.startJavelin(car, si);
			break;

		case 6:
			// Lightning also receives the car's distance, which setPos has just set to use_pos.
			game.dynalightningManager.startLightning(car.distance, car, level);
			break;

		case 9:
			game.dynaWheelsManager.startWheels(car, level);
			break;

		case 10:
			game.dynaVertigoManager.startVertigo(car, level);
			break;

		case 11:
			game.dynaTornadoManager.startLjf(car, level);
			break;
		case 12:
			game.dynaBananaManager.startBanana(car, level);
			break;
		case 13:
			game.dynaMushroomManager.startMushroom(car, level);
			break;
		case 14:
			game.dynaSpringManager.startSpring(car, level);
			break;
		case 15:
			game.dynaBarrageManager.startBarrage(car, level);
			break;
		}
	}

	public void update(float deltaTime, CarModelGame player) {
		if (!active) {
			return;
		}
		if (player == null) {
			return;
		}
		if (data_list.size() > 0) {
			for (int i = 0; i < data_list.size(); i++) {
				UseItemData data = data_list.get(i);
				// A trigger fires once the player reaches car_pos; for example, car_pos 300 fires
				// when the player is at 301.5.
				if (player.distance >= data.car_pos) {
					// The helper car takes the player's current speed and target speed before the
					// item starts.
					car.setSpeed(player.speed);
					car.setTargetSpeed(player.targetSpeed);
					car.setPos(data.use_pos, game);
					useItem(data.itemID, data.level);
					// After removing, i is stepped back so the element shifted into slot i is
					// checked too; several triggers can fire in the same frame.
					data_list.remove(i);
					i--;
				}
			}
		}
	}
}
