package com.raldador.race.app;

import com.raldador.lib.opevents.giftcode.LibGiftCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Issue 6: one request of the client, encoded, sent to the server stand-in, answered and decoded into the callback. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {
	@Test
	public void aRequestIsAnsweredIntoTheCallersCallback() throws Exception {
		Host host = new Host();
		try {
			final Object[] answer = new Object[2];
			LibGiftCode lib = LibGiftCode.getInstance();
			lib.setCallBack((state, info) -> {
				answer[0] = state;
				answer[1] = info;
			});
			lib.setGiftCode("SPEEDCARD88");
			lib.startLoginCheckProcess();
			assertTrue(host.waitUntil(() -> answer[0] != null, 5));
			assertEquals(1, answer[0]);
			assertEquals("301,10", answer[1]);
		} finally {
			host.stop();
		}
	}
}
