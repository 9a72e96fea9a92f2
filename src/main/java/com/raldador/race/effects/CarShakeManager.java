/*
 * Shakes the car box by rotating it about Z in repeated swings. Their amplitude and step time come
 * from the CarShakeInfo range that contains the car's distance. The constructor loads the first
 * matching range and starts the Z loop. update then re-selects the range as the distance moves on,
 * and it advances both executors. Each swing sequence ends in a callback that clears the rotation
 * and queues the next swing, so the loop runs for as long as its executor is updated.
 */
package com.raldador.race.effects;

import a5game.common.XTool;

import android.os.Message;

import com.raldador.jpct.action3d.ActionCallback;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionRotateTo;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.race.componements.CarModelGame;
import com.raldador.tar2.data.CarShakeInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class CarShakeManager {
	private CarModelGame car;
	public Object3D car_box = null;

	private float[] x_shake = { 0, 0 }, z_shake = { 0, 0 };
	private float time = 0;

	private ActionExecutor executor_x, executor_z;
	private int index = 0;

	private CarShakeInfo info = null;
	/**
	 * True while x_shake, z_shake and time come from the range at index and the distance lies
	 * inside it.
	 */
	private boolean isFuzhi = false;

	public CarShakeManager(CarModelGame car, CarShakeInfo info) {
		this.car_box = car.getCarBox();
		this.car = car;
		this.info = info;

		executor_x = new ActionExecutor(car_box);
		executor_z = new ActionExecutor(car_box);

		// With no match, the amplitudes stay {0, 0} and isFuzhi stays false, so update waits for
		// range 0.
		if (this.info != null) {

			for (int i = 0; i < info.start_dis.length; i++) {

				if (car.distanceAbs >= info.start_dis[i]
						&& car.distanceAbs <= info.end_dis[i]) {
					index = i;
					x_shake = XTool.StringToFloats(info.x_shake[i]);
					z_shake = XTool.StringToFloats(info.z_shake[i]);
					time = info.time[i];
					isFuzhi = true;
					break;
				}
			}

			ShakeZ();
		}

	}

	/**
	 * Swings from 0 to a value from XTool.getNextFloat over (x_shake[0], 0), then to one over (0,
	 * x_shake[1]), then back to 0. Each step's duration comes from getNextFloat over (0, time).
	 */
	public void ShakeX() {
		float x = XTool.getNextFloat(x_shake[0], 0);
		float x2 = XTool.getNextFloat(0, x_shake[1]);
		ActionSequence actionSeq = ActionSequence.create(
				ActionRotateTo.create_2(new SimpleVector(0, 0, 0),
						new SimpleVector(x, 0, 0),
						XTool.getNextFloat(0, time)),
				ActionRotateTo.create_2(new SimpleVector(x, 0, 0),
						new SimpleVector(x2, 0, 0),
						XTool.getNextFloat(0, time)),
				ActionRotateTo.create_2(new SimpleVector(x2, 0, 0),
						new SimpleVector(0, 0, 0),
						XTool.getNextFloat(0, time)),
				ActionCallback.create(new ActionCallback.Callback() {
					@Override
					public void action(Message msg) {
						car_box.clearRotation();
						ShakeX();
					}
				}, null));
		executor_x.runAction(actionSeq);
	}

	/**
	 * The same three-step swing as ShakeX, but about Z and on its own executor.
	 */
	public void ShakeZ() {
		float z = XTool.getNextFloat(z_shake[0], 0);
		float z2 = XTool.getNextFloat(0, z_shake[1]);
		ActionSequence actionSeq = ActionSequence.create(
				ActionRotateTo.create_2(new SimpleVector(0, 0, 0),
						new SimpleVector(0, 0, z),
						XTool.getNextFloat(0, time)),
				ActionRotateTo.create_2(new SimpleVector(0, 0, z),
						new SimpleVector(0, 0, z2),
						XTool.getNextFloat(0, time)),
				ActionRotateTo.create_2(new SimpleVector(0, 0, z2),
						new SimpleVector(0, 0, 0),
						XTool.getNextFloat(0, time)),
				ActionCallback.create(new ActionCallback.Callback() {
					@Override
					public void action(Message msg) {
						// Clearing first drops any rotation left by the last step before the next
						// cycle starts.
						car_box.clearRotation();
						ShakeZ();
					}
				}, null));
		executor_z.runAction(actionSeq);
	}

	public void update(float dt) {
		if (info != null) {
			if (isFuzhi) {
				// Leaving the range triggers a search of every range, so a distance that skips
				// several ranges still finds the right one.
				if (car.distanceAbs > info.end_dis[index]) { // 出界
					isFuzhi = false;
					for (int i = 0; i < info.start_dis.length; i++) {

						if (car.distanceAbs >= info.start_dis[i]
								&& car.distanceAbs <= info.end_dis[i]) {
							index = i;
							car_box.clearRotation();
							x_shake = XTool.StringToFloats(info.x_shake[i]);
							z_shake = XTool.StringToFloats(info.z_shake[i]);
							time = info.time[i];
							isFuzhi = true;
							break;
						}
					}
					// When no range matched, the amplitudes and time are zeroed so the running
					// loop swings by nothing. index then steps to the next range, wrapping to 0,
					// and the else branch waits on that range. Example: with ranges 0-100 and
					// 200-300, distance 150 zeroes the shake and sets index 1; at 200 the else
					// branch loads range 1.
					if (!isFuzhi) {
						car_box.clearRotation();
						x_shake[0] = 0;
						x_shake[1] = 0;
						z_shake[0] = 0;
						z_shake[1] = 0;
						time = 0;
						index++;
						if (index >= info.start_dis.length) {
							index = 0;
						}
					}
				}
			} else {
				// Only the range at index is checked here, so a new match is found only when the
				// distance enters that range.
				if (car.distanceAbs >= info.start_dis[index]
						&& car.distanceAbs <= info.end_dis[index]) {
					x_shake = XTool.StringToFloats(info.x_shake[index]);
					z_shake = XTool.StringToFloats(info.z_shake[index]);
					time = info.time[index];
					isFuzhi = true;
				}
			}

		}

		// The executors run even when info is null.
		if (executor_x != null) {
			executor_x.update(dt);
		}
		if (executor_z != null) {
			executor_z.update(dt);
		}

	}
}
