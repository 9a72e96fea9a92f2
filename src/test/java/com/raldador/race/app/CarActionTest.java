/*
 * Drives a CarActionManager over a stub car model and checks its action flags and the body's y
 * translation after fixed update steps.
 */
package com.raldador.race.app;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.effects.CarActionManager;
import com.threed.jpct.Object3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * The timed 3D actions behind a car's jump and roll: the race reads these flags (a rolling car
 * takes no second missile hit; smoke and drift wait for the landing), so they must clear on time.
 */
@RunWith(RobolectricTestRunner.class)
public class CarActionTest {

	private final Object3D body = Object3D.createDummyObj(), carShadow = Object3D.createDummyObj();
	/**
	 * JUnit builds a new test instance per test, so every test starts with a fresh manager and an
	 * unmoved body.
	 */
	private final CarActionManager actions = new CarActionManager(new CarModelGame() {
		@Override
		public Object3D getCarAction() {
			return body;
		}

		@Override
		public Object3D getShadow() {
			return carShadow;
		}
	});

	@Test
	public void aJumpHopsAndLandsAfterThreeTenths() {
		actions.jump();
		assertTrue(actions.bJump());
		actions.update(0.15f);
		// 0.15 s is half of the 0.3 s jump, the top of the hop; negative y is up in jPCT.
		assertEquals(-0.8f, body.getTranslation().y, 1e-4f);
		assertTrue(actions.bJump());
		// 0.15 + 0.2 = 0.35 s passes 0.3 s, so the jump is over and the body is back at 0.
		actions.update(0.2f);
		assertFalse(actions.bJump());
		assertEquals(0, body.getTranslation().y, 1e-4f);
	}

	@Test
	public void aRollFlipsTheCarAndEndsUprightAfterSixTenths() {
		actions.roll();
		assertTrue(actions.getRoll());
		actions.update(0.3f);
		// 0.3 s is half of the 0.6 s roll, where the body is 6 up.
		assertEquals(-6f, body.getTranslation().y, 1e-4f);
		assertTrue(actions.getRoll());
		// 0.3 + 0.35 = 0.65 s passes 0.6 s.
		actions.update(0.35f);
		assertFalse(actions.getRoll());
		assertEquals(0, body.getTranslation().y, 1e-4f);
	}

	@Test
	public void anActionCutShortEndsTheJumpRollOrBumpItCancels() {
		// Each step starts an action while another is running on the same manager, and the new one
		// must cancel it.
		actions.jump();
		actions.update(0.1f);
		actions.roll();
		assertFalse("a roll ends the jump", actions.bJump());
		actions.update(0.1f);
		actions.jump();
		assertFalse("a jump ends the roll", actions.getRoll());
		actions.dici();
		actions.update(0.1f);
		actions.rotate();
		assertFalse("a spin ends the bump", actions.isOnDici());
		actions.roll();
		actions.stop();
		assertFalse("a stop ends the roll", actions.getRoll());
	}
}
