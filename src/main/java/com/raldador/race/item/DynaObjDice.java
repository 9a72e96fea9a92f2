/*
 * Spins a die at the launching car for two seconds, then makes that car use an item chosen at
 * random by weight, at a level capped by that item's maximum. setData must pick the item before
 * the timer ends. update spins and counts down, then places the die at the car's center facing the
 * road heading.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.threed.jpct.Object3D;

import speedbase.android.realbotou.com.WayPoint;

/**
 * 骰子 
 */
public class DynaObjDice extends DynaObjBase {
	private static final long serialVersionUID = 1L;

	private Object3D dice = null;
	private int item_id, level;

	// 持续时间
	private float time;

	private CarModelGame car;

	public DynaObjDice(JPCTGameView3D game, DynaDiceManager manager) {
		super(game, null);
		dice = manager.getDice();
		dice.build();
		game.getWorld().addObject(dice);
		this.addChild(dice);

		game.getWorld().addObject(this);
		this.build();
		show(false);
	}

	public void fresh(){
		show(true);
	}
	
	public void setData(int level){
		this.level = level;
		ItemManager.DiceInfo info = ItemManager.instance().getDiceInfo(level);
		int sum = 0;

		for (int t : info.item_pro)
			sum += t;

		// Weighted pick against running sums of item_pro. With weights {1, 3} the sums are 1 and
		// 4: x below 1 picks the first item, and 1 to 3 picks the second.
		int x = XTool.getNextRnd(0, sum - 1);
		sum = 0;
		for (int i = 0 ; i < info.item_pro.length; i++) {
			sum += info.item_pro[i];
			if (x < sum) {
				item_id = info.item_id[i];
				break;
			}
		}
		
		// 等级不超过所选道具的最大等级
		int maxLevel = ItemManager.instance().getItemDataMaxLevel(item_id);
		// Keeps the requested level unless it exceeds maxLevel.
		this.level = this.level <= maxLevel ? this.level : maxLevel ;
	}

	@Override
	public void show(boolean show) {
		dice.setVisibility(show);
	}

	@Override
	public void start(float initialDistance, float offset, CarModelGame car) {
		this.show(true);
		time = 2;
		this.active = true;
		this.car = car;
	}

	@Override
	public void update(float deltaTimeInSeconds) {
		if (!isActive())
			return;

		if (time > 0) {
			// Roughly one full turn per second on each of two axes.
			final float a = 2 * 3.14f * 1;
			dice.rotateX(a * deltaTimeInSeconds);
			dice.rotateY(a * deltaTimeInSeconds);
			time -= deltaTimeInSeconds;

			// Fires the item once, and the die is still placed for this final frame.
			if (time <= 0) {
				car.usePowerItemImmediately(item_id, true, level);
				stop();
			}

			// Heading comes from the waypoint at the car's distance, not the die's.
			WayPoint wp = game.getRoadInfo().getLastWayPoint(car.distance);

			// place
			this.clearRotation();
			this.rotateY(-wp.angleH + (float) (Math.PI / 2));
			this.clearTranslation();
			this.translate(car.getTransformedCenter());
		}
	}
}
