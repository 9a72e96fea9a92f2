/*
 * Plays short motion effects on a car's body and shadow objects: a hop, a dip, a flip, a double
 * spin and a timed tornado. Each effect stops running actions, clears translation and rotation,
 * and sets the state flags before it starts. Most effects are queued on the two ActionExecutor
 * instances, and the callbacks at the end of each queue reset the objects and flags. The tornado
 * is instead driven frame by frame in update, which must run every frame to advance both
 * executors.
 */
package com.raldador.race.effects;

import android.os.Message;

import com.raldador.jpct.action3d.ActionCallback;
import com.raldador.jpct.action3d.ActionEaseIn;
import com.raldador.jpct.action3d.ActionEaseOut;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveTo;
import com.raldador.jpct.action3d.ActionRotateTo;
import com.raldador.jpct.action3d.ActionScaleTo;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.jpct.action3d.ActionSpawn;
import com.raldador.race.componements.CarModelGame;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class CarActionManager {
	private Object3D car_body, car_shadow;
	private CarModelGame car;
	private boolean isJump = false;
	private ActionExecutor executor = null, executor_shadow = null;
	private boolean isTornado = false;
	private float tornado_time = 0;
	private boolean isDici = false;
	private boolean isRoll = false;

	private float radius = 0, r_speed = 0;
	private float angle = 0, y_speed = 0, y_add = 0;

	public CarActionManager(CarModelGame car) {
		this.car = car;
		car_body = car.getCarAction();
		car_shadow = car.getShadow();
		executor = new ActionExecutor(car_body);
		executor_shadow = new ActionExecutor(car_shadow);
	}

	public boolean bJump() {
		return isJump;
	}

	public boolean bTornado() {
		return isTornado;
	}

	/**
	 * Every other method uses the executors, so this must be the last call.
	 */
	public void cleanup() {
		executor = null;
		executor_shadow = null;
	}

	/**
	 * The shadow executor is stopped but given no new action, so the shadow holds still during the
	 * dip.
	 */
	public void dici() {
		executor.stopAction();
		executor_shadow.stopAction();

		car_body.clearTranslation();
		car_body.clearRotation();
		car_shadow.clearRotation();
		car_shadow.clearTranslation();
		isRoll = false;
		isDici = true;
		isJump = false;

		// Negative y is upward in jPCT, so the body rises 4 units in 0.25 s, eased out, and falls
		// back in 0.25 s, eased in. Only after that does the callback clear isDici.
		ActionSequence actionSeq = ActionSequence.create(
				ActionEaseOut.create_2(
						ActionMoveTo.create(new SimpleVector(0, 0, 0),
								new SimpleVector(0, -4, 0), 0.25f), 2),
				ActionEaseIn.create(
						ActionMoveTo.create(new SimpleVector(0, -4, 0),
								new SimpleVector(0, 0, 0), 0.25f), 2),
				ActionCallback.create(new ActionCallback.Callback() {
					@Override
					public void action(Message msg) {
						car_body.clearTranslation();
						car_body.clearRotation();
						car_shadow.clearRotation();
						car_shadow.clearTranslation();
						isDici = false;
					}
				}, null));
		executor.runAction(actionSeq);
	}

	public boolean getRoll() { // 是否翻车
		return isRoll;
	}

	public boolean isOnDici() {
		return isDici;
	}

	/**
	 * This does nothing during a tornado. Only the body executor is stopped, so a shadow action
	 * that is already running plays on.
	 */
	public void jump() {
		if (!isTornado) {
			executor.stopAction();
			car_body.clearTranslation();
			car_body.clearRotation();
			isRoll = false;
			isDici = false;
			ActionSequence actionSeq = ActionSequence.create(
					ActionMoveTo.create(new SimpleVector(0, 0, 0),
							new SimpleVector(0, -0.8f, 0), 0.15f),
					ActionMoveTo.create(new SimpleVector(0, -0.8f, 0),
							new SimpleVector(0, 0, 0), 0.15f),
					ActionCallback.create(new ActionCallback.Callback() {
						@Override
						public void action(Message msg) {
							isJump = false;
							if (car.isDrifting()) {
								car.startSmoke();
							}
						}
					}, null));
			executor.runAction(actionSeq);
			isJump = true;
		}
	}

	public void roll() {
		if (!isTornado) {
			executor.stopAction();
			executor_shadow.stopAction();
			isDici = false;
			isRoll = true;
			isJump = false;
			car_body.clearTranslation();
			car_body.clearRotation();
			car_shadow.clearRotation();
			car_shadow.clearTranslation();
			// The spawn runs both branches together: a 6-unit hop over 0.6 s and one full turn of
			// -2π about X over the same 0.6 s, so the flip ends as the car lands.
			ActionSpawn actionSpawn = ActionSpawn.create_2(ActionSequence
					.create(ActionMoveTo.create(new SimpleVector(0, 0, 0),
							new SimpleVector(0, -6.0f, 0), 0.3f),
							ActionMoveTo.create(new SimpleVector(0, -6.0f, 0),
									new SimpleVector(0, 0, 0), 0.3f),
							ActionCallback.create(new ActionCallback.Callback() {
								@Override
								public void action(Message msg) {
									car_body.clearTranslation();
									car_body.clearRotation();
									isRoll = false;
								}
							}, null)),
					ActionRotateTo.create_2(new SimpleVector(0, 0, 0),
							new SimpleVector(-Math.PI * 2, 0, 0), 0.6f));
			executor.runAction(actionSpawn);

			// The shadow shrinks to nothing and regrows, from 0 to 0.7 to 1, over 1 s, which
			// outlasts the 0.6 s flip.
			ActionSequence actionSeq_s = ActionSequence.create(
					ActionScaleTo.create_2(0, 0.7f, 0.5f),
					ActionScaleTo.create_2(0.7f, 1, 0.5f));
			executor_shadow.runAction(actionSeq_s);
		}
	}

	/**
	 * Unlike jump and roll, this also runs mid-tornado and ends it.
	 */
	public void rotate() {
		executor.stopAction();
		executor_shadow.stopAction();
		isRoll = false;
		isDici = false;
		isJump = false;
		isTornado = false;
		car_body.clearTranslation();
		car_body.clearRotation();
		car_shadow.clearRotation();
		car_shadow.clearTranslation();

		// Two full turns (4π) about Y in 0.8 s; the shadow gets the same rotation so both stay
		// aligned.
		ActionSequence actionSeq = ActionSequence.create(ActionRotateTo
				.create_2(new SimpleVector(0, 0, 0), new SimpleVector(0,
						Math.PI * 4, 0), 0.8f), ActionCallback.create(
				new ActionCallback.Callback() {
					@Override
					public void action(Message msg) {
						car_body.clearTranslation();
						car_body.clearRotation();
						car_shadow.clearRotation();
						car_shadow.clearTranslation();
					}
				}, null));
		executor.runAction(actionSeq);

		ActionRotateTo actionRot_s = ActionRotateTo.create_2(new SimpleVector(
				0, 0, 0), new SimpleVector(0, Math.PI * 4, 0), 0.8f);
		executor_shadow.runAction(actionRot_s);
	}

	public void stop() {
		executor.stopAction();
		executor_shadow.stopAction();
		isRoll = false;
		isDici = false;
		isJump = false;
		car_body.clearTranslation();
		car_body.clearRotation();
		car_shadow.clearTranslation();
		car_shadow.clearRotation();
	}

	public void tornado(float time) {
		tornado_time = time;
		executor.stopAction();
		executor_shadow.stopAction();

		car_body.clearTranslation();
		car_body.clearRotation();
		car_shadow.clearTranslation();
		car_shadow.clearRotation();
		isTornado = true;
		isRoll = false;
		isDici = false;
		isJump = false;

		y_add = 0;
		radius = 0;
		angle = 0;
		// The radius reaches 8 after a third of the time, and y_add reaches -20 at the end.
		// Example: time 3 gives r_speed 8 per second, so the radius is 8 at 1 s, and y_speed is
		// about -6.67, lifting the body 20 units over 3 s.
		r_speed = 8.0f / (time / 3f);
		y_speed = -20.0f / time;
	}

	public void update(float dt) {
		executor.update(dt);
		executor_shadow.update(dt);

		if (isTornado) {
			if (tornado_time > 0) {
				tornado_time -= dt;
				radius += r_speed * dt;
				if (radius >= 8) {
					radius = 8;
					// At 8 the sign flips so the radius shrinks; below 0 it is held at 0.
					r_speed *= -1;
				} else if (radius < 0) {
					radius = 0;
				}
				angle += 12 * dt;
				if (angle >= 6.18f) {
					angle = 0;
				}

				y_add += y_speed * dt;
				float x = (float) Math.cos(angle) * radius;
				float z = (float) Math.sin(angle) * radius;
				car_body.clearTranslation();
				// Rotation is never cleared in this branch, so the tumble builds up at 6 rad/s
				// about each axis, while the translation is rebuilt every frame.
				car_body.rotateX(6 * dt);
				car_body.rotateY(6 * dt);
				car_body.rotateZ(6 * dt);

				car_shadow.clearTranslation();
				car_shadow.clearRotation();
				car_body.translate(x, y_add, z);
				car_shadow.translate(x, 0, z);
			} else {
				// When the time runs out the car snaps back to rest; because isTornado turns false
				// here, playYan is called once.
				isTornado = false;
				car_body.clearTranslation();
				car_body.clearRotation();
				car_shadow.clearTranslation();
				car_shadow.clearRotation();
				car.playYan();
			}
		}
	}
}
