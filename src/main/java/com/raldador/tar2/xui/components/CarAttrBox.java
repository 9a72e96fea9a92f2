/*
 * Builds six CarAttrBar rows for one car and forwards array-wide updates to them by slot index.
 * Slots 0 to 2 are bar rows stacked 28 px apart, each with a fixed maximum. Slots 3 to 5 are card
 * rows stacked 67 px apart starting at (45, 145), each with a maximum of 500. Card unlock levels
 * come from the car's config and are read again on every setValue, so passing another car_id there
 * also refreshes the cards.
 */
package com.raldador.tar2.xui.components;

import a5game.motion.XNode;

import com.raldador.race.data.GameConfig;

/**
 * 封装了汽车信息的控件
 */
public class CarAttrBox extends XNode {

	/**
	 * Maps slot to attribute id: slots 0, 1 and 2 show ids 1, 2 and 0, and slots 3 to 5 show ids 3
	 * to 5.
	 */
	private int[] location = { 1, 2, 0, 3, 4, 5 };
	/**
	 * Unlock level per slot. Slot 5 is never assigned, so its card stays in the in-development
	 * state.
	 */
	private int[] open_id = {-1,-1,-1,-1,-1,-1};
	CarAttrBar[] attr_bars = new CarAttrBar[6];
	int[] value = new int[6];
	int car_id = -1;

	public CarAttrBox(int[] v, int car) {
		// The caller's array is stored as given and applied once at the end of init.
		value = v;
		car_id = car;
		init();
	}

	@Override
	public void init() {
		super.init();

		// Bar maxima for slots 0 to 2, in slot order.
		int maxValue[] = { 252, 329, 311 };
		
		//汽车解锁信息
		open_id[3] = GameConfig.instance().getCarInfo(car_id).OpenDanqiLv;
		open_id[4] = GameConfig.instance().getCarInfo(car_id).OpenSkillLv;
		for (int i = 0; i < 3; i++) {
			attr_bars[i] = new CarAttrBar(location[i], car_id,open_id[i]);
			if (i == 0) {
				attr_bars[0].setPos(0.0f, 0.0f);
			}
			if (i > 0) {
				attr_bars[i]
						.setPos(attr_bars[i - 1].getPosX(), attr_bars[i - 1]
								.getPosY()
								+ 28);
			}
			attr_bars[i].setMaxValue(maxValue[i]);
			addChild(attr_bars[i]);
		}

		for (int i = 3; i < 6; i++) {
			attr_bars[i] = new CarAttrBar(location[i], car_id,open_id[i]);
			if (i == 3) {
				attr_bars[3].setPos(45.0f, 145.0f);
			}
			if (i > 3) {
				attr_bars[i]
						.setPos(attr_bars[i - 1].getPosX(), attr_bars[i - 1]
								.getPosY()
								+ 67);
			}
			attr_bars[i].setMaxValue(500);
			addChild(attr_bars[i]);
		}

		setValue(value,car_id);
	}

	public void setAttrAdd(int[] adds) {
		int num = 0;
		for (int i = 0; i < adds.length; i++) {
			if (adds[i] > 0) {
				// num counts earlier positive gains, so each new one waits another half second.
				attr_bars[i].setAttrAdd(adds[i], num);
				num++;
			} else {
				attr_bars[i].setAttrAdd(adds[i], 0);
			}
		}
	}

	public void setTarValue(int[] tar) {
		for (int i = 0; i < tar.length; i++) {
			attr_bars[i].setTarValue(tar[i]);
		}
	}

	public void setValue(int[] cur,int car_id) {
		// The array may be shorter than six but not longer, because it indexes attr_bars directly.
		for (int i = 0; i < cur.length; i++) {
			attr_bars[i].setValue(cur[i],car_id);
			// For each slot above 2, the inner loop refreshes all three card rows, so a
			// six-element array refreshes them three times.
			if(i>2){
				for(int j =3;j<6;j++){
					open_id[3] = GameConfig.instance().getCarInfo(car_id).OpenDanqiLv;
					open_id[4] = GameConfig.instance().getCarInfo(car_id).OpenSkillLv;
					attr_bars[j].fresh(car_id,open_id[j],GameConfig.instance().getCarInfo(car_id).SkillID);
					attr_bars[j].setValue2(cur[3], car_id);
				}
			}
		}
	}
}
