/*
 * Checks that a purchase made through the game's billing answers unpaid and changes nothing. The
 * test waits for the cover screen, records the diamond balance and the pack's bought count, and
 * asks for the privilege pack with a callback that stores the answer. It then asserts a failure
 * answer and the two values unchanged, and stops the host in the finally block.
 */
package com.raldador.race.app;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.tar2.xui.gamestate.XGSCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Issue 6: a purchase goes through the billing the game runs with, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Test
	public void aPurchaseAnswersUnpaidAndGrantsNothing() throws Exception {
		Host host = new Host();
		try {
			XGSCover cover = host.waitForState(XGSCover.class, 20);
			UserData ud = UserData.instance();
			int diam = ud.getDiam(), bought = ud.getFeeCodeCount(RaldadorPay.FEE_GIFT_BAIZUAN);
			// The one-element array lets the anonymous callback set a value the test reads: 0
			// means no answer yet, 1 success and -1 failure.
			final int[] answer = { 0 };
			// As the privilege-pack screen asks for it.
			RaldadorPay.getInstance().pay(RaldadorPay.FEE_GIFT_BAIZUAN, new RaldaDorPayCallback() {
				@Override
				public void onSuccess(int feeIndex) {
					answer[0] = 1;
				}

				@Override
				public void onFaild(int feeIndex) {
					answer[0] = -1;
				}
			}, cover);
			// Waits up to 5 seconds for either callback to set an answer.
			assertTrue(host.waitUntil(() -> answer[0] != 0, 5));
			assertEquals(-1, answer[0]);
			// A failed payment must leave both the diamonds and the pack's bought count as they
			// were before the call.
			assertEquals(diam, ud.getDiam());
			assertEquals(bought, ud.getFeeCodeCount(RaldadorPay.FEE_GIFT_BAIZUAN));
		} finally {
			host.stop();
		}
	}
}
