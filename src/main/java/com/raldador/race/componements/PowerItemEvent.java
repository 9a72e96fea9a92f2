package com.raldador.race.componements;

/**
 * A timed effect on a car. start arms it (onStart on the first start), update counts the time
 * down, and when it runs out the game's timer event stops it (onStop).
 */
public class PowerItemEvent {

	protected CarModelGame car;

	public boolean active = false;

	/** seconds left; above 0 while running */
	protected float elapsed = 0;

	/** seconds a start lasts when it is given no time */
	protected float duration = 0;

	public PowerItemEvent(CarModelGame car) {
		this.car = car;
	}

	public void setDuration(float seconds) {
		duration = seconds;
	}

	public void start(float time) {
		if (!active) {
			onStart();
		}
		elapsed = time > 0 ? time : duration;
	}

	public void onStart() {
		active = true;
	}

	public void onStop() {
		active = false;
		elapsed = 0;
	}

	/**
	 * Stops without the stop side effects.
	 */
	public void reset() {
		active = false;
		elapsed = 0;
	}

	public void update(float dt) {
		if (active) {
			elapsed -= dt;
			if (elapsed <= 0) {
				car.game.doTimerEvent(this);
			}
		}
	}
}
