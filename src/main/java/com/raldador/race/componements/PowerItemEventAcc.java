/*
 * A two-second speed boost for a car. Starting it sets factorMSAcc to 1.3 and asks the car for a
 * boost effect at the current level; stopping or resetting removes the effect and sets the level
 * back to -1.
 */
package com.raldador.race.componements;

import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;

public class PowerItemEventAcc extends PowerItemEvent{
	private static final float DURATION = 2.0f;
	public int accStartLevel = -1;
	public PowerItemEventAcc(CarModelGame car) {
		super(car);
		setDuration(DURATION);
	}
	@Override
	public void onStart() {
		// The level climbs from -1 to 0, 1 and 2, then holds, so repeated starts request effect
		// strengths 0, 2 and then 4.
		if( accStartLevel < 2 )
			accStartLevel++;
		car.startAccEffect( accStartLevel*2, this );
		car.factorMSAcc = 1.3f;
		super.onStart();

	}
	@Override
	public void onStop() {
		super.onStop();
		accStartLevel = -1;
		car.stopAccEffect( this );
		car.factorMSAcc = 1.0f;
	}
	@Override
	public void reset() {
		car.stopAccEffect(this);
		accStartLevel = -1;
		super.reset();
	}
	@Override
	public void start(float time) {
		if( elapsed > 0)
			onStart();
		super.start( Math.max(elapsed, time) );

		if( car.type == CarType.Player )
			SoundManager.instance().playSound("tar2_sound/Game_speedup.ogg");
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
	}
}
