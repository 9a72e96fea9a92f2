// Stand-in for the publisher's aggregate channel SDK (PAY_TYPE 32, the default): billing, exit,
// more games, share. Every purchase answers unpaid (onFaild).
package com.raldador.race.pay;

import android.util.Log;

public class A5Pay extends UnpaidPay {
	/** The carrier SDK's sound switch (China-Mobile-official builds only): sound on. */
	public static boolean hasMusic() {
		return true;
	}

	/** No social network here: the share is only logged. */
	public void shareToWeibo(int which, String text, String image) {
		Log.d("A5Pay", "share " + which + ": " + text);
	}
}
