/*
 * Drives the shops from the home top bar through Host taps, then checks UserData, RoleData and
 * RoleManager for what each purchase changed. The helper home() brings each test to the home base.
 * The helpers layer() and find() locate open screens by the simple class name of each component,
 * and tap() presses a named button field of such a screen. Billing answers unpaid by default,
 * which shows the failure toast. Only giftPackAndVipCardGrantedOnlyWhenPaid puts PaidPay into
 * RaldadorPay's private pay field, and it restores the old value in a finally block.
 */
package com.raldador.race.app;

import a5game.common.XButton;
import a5game.motion.XNode;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.A5Pay;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Vector;

import static org.junit.Assert.*;

/** Jobs 22-28: the shops, reached from the home top bar, the shop tabs and the "not enough" prompts. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	/** A billing answer that pays: it lives among the tests alone. */
	private static class PaidPay extends A5Pay {
		@Override
		public void pay(int feeIndex, RaldaDorPayCallback callback) {
			// Succeeds at once with the same fee index, so the purchase is booked before the tap
			// that started it returns.
			callback.onSuccess(feeIndex);
		}
	}

	/** Cover -> home, with the state the first start leaves: driver 0 signed, the day's login reward taken. */
	private static Host home() throws Exception {
		Host host = new Host();
		host.waitForState(XGSCover.class, 20);
		// The driver is signed and selected only after the cover is up and before the tap, so the
		// home base loads with a main driver.
		firstDriver();
		UserData.instance().setGameTeach(8);
		UserData.instance().setDailyLastTime();
		UserData.instance().setBtnGeted(10);
		host.waitSeconds(3);
		// This tap on the cover leads to the home base; the 3 seconds before it and the 2 seconds
		// after give both screens time to settle.
		host.tap(427, 300);
		host.waitForState(XGSHome.class, 10);
		host.waitSeconds(2);
		return host;
	}

	private static void firstDriver() {
		AwardInfo info = new AwardInfo();
		info.addAwardInfo(100, 1, "");
		info.saveAward();
		RoleManager.instance().getRole(0).selectAsMain();
	}

	/** The open layer of the given class, searched through the components of the screen. */
	private static Object layer(Host host, String name) {
		// Fails with the class name when no open component matches.
		Object o = find(host.state(), name);
		assertNotNull(name + " is not open", o);
		return o;
	}

	/**
	 * Searches depth-first from o and returns the first component whose simple class name matches,
	 * or null.
	 */
	private static Object find(Object o, String name) {
		if (o.getClass().getSimpleName().equals(name))
			return o;
		try {
			// An object without a components field makes Host.field throw
			// IllegalArgumentException; the catch treats that object as a leaf.
			Vector<?> list = Host.field(o, "components");
			// Iterates over toArray's copy, so a layer that opens or closes during the search does
			// not disturb the loop.
			for (Object c : list.toArray()) {
				Object r = find(c, name);
				if (r != null)
					return r;
			}
		} catch (IllegalArgumentException e) {
			// no components
		}
		return null;
	}

	private static void tap(Host host, String layer, String button) {
		host.tap((XButton) Host.field(layer(host, layer), button));
		// The half-second pause lets the opened layer or toast exist before the next lookup.
		host.waitSeconds(0.5f);
	}

	private static boolean shown(XNode n) {
		// A node counts as shown only when it and every ancestor up to the root are visible; the
		// root's null parent ends the loop with true.
		for (; n != null; n = n.getParent())
			if (!n.getVisible())
				return false;
		return true;
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void diamondsForMoneyAnswerUnpaid() throws Exception {
		Host host = home();
		try {
			tap(host, "XGSHome", "btn_diam_plus");
			tap(host, "DiamongBuyLayer", "button_buy2");
			assertEquals("支付失败", toast());
			tap(host, "DiamongBuyLayer", "button_buy1");
			assertEquals("支付失败", toast());
			// Neither money pack was granted: diamonds stay 0 and driver 5 stays locked.
			assertEquals(0, UserData.instance().getDiam());
			assertFalse(RoleManager.instance().getRole(5).isUnlocked());
		} finally {
			host.stop();
		}
	}

	@Test
	public void goldForDiamondsAndTheNotEnoughPrompt() throws Exception {
		Host host = home();
		try {
			tap(host, "XGSHome", "btn_gold_plus");
			tap(host, "GoldBuyLayer", "button_buy1");
			// No diamonds: the prompt offers 1000 diamonds for money, which answers unpaid.
			tap(host, "CommScendLayer", "btn_get");
			assertEquals("支付失败", toast());
			assertEquals(0, UserData.instance().getDiam());
			assertEquals(0, UserData.instance().getGold());
			tap(host, "CommScendLayer", "btn_back");
			// btn_back must remove the prompt, or the later tap on GoldBuyLayer would not reach
			// it.
			assertNull(find(host.state(), "CommScendLayer"));
			UserData.instance().addDiam(100);
			tap(host, "GoldBuyLayer", "button_buy1");
			// With 100 diamonds the same button costs 20 and gives 4000 gold: 100 - 20 = 80.
			assertEquals(80, UserData.instance().getDiam());
			assertEquals(4000, UserData.instance().getGold());
			assertNotNull(find(host.state(), "GetDialog"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void powerForDiamondsAndUnlimitedPowerUnpaid() throws Exception {
		Host host = home();
		try {
			UserData.instance().addDiam(15);
			int power = UserData.instance().getPower();
			tap(host, "XGSHome", "btn_power_plus");
			tap(host, "PowerBuyLayer", "button_buy1");
			// button_buy1 is paid with money, so power stays unchanged.
			assertEquals("支付失败", toast());
			assertEquals(power, UserData.instance().getPower());
			tap(host, "PowerBuyLayer", "button_buy2");
			// button_buy2 costs 10 diamonds for 10 power: 15 - 10 = 5 diamonds remain.
			assertEquals(power + 10, UserData.instance().getPower());
			assertEquals(5, UserData.instance().getDiam());
			tap(host, "GetDialog", "get_btn");
			tap(host, "PowerBuyLayer", "button_buy2");
			// With only 5 diamonds left, the second button_buy2 opens the prompt and leaves power
			// unchanged.
			assertNotNull(find(host.state(), "CommScendLayer"));
			assertEquals(power + 10, UserData.instance().getPower());
		} finally {
			host.stop();
		}
	}

	@Test
	public void giftPackAndVipCardGrantedOnlyWhenPaid() throws Exception {
		Host host = home();
		try {
			tap(host, "XGSHome", "btn_shop");
			tap(host, "PrivilegeGiftLayer", "btn_1");
			assertEquals("支付失败", toast());
			assertEquals(0, UserData.instance().getDiam());
			tap(host, "PrivilegeGiftLayer", "button2");
			tap(host, "VipNewLayer", "btn_7");
			assertEquals("支付失败", toast());
			assertEquals(0, UserData.instance().get7DaysGainNum());
			java.lang.reflect.Field pay = RaldadorPay.class.getDeclaredField("pay");
			pay.setAccessible(true);
			Object unpaid = pay.get(RaldadorPay.getInstance());
			// The paying billing goes into the private field of the same RaldadorPay instance the
			// screens call, so only the taps inside this try are paid.
			pay.set(RaldadorPay.getInstance(), new PaidPay());
			try {
				tap(host, "VipNewLayer", "btn_7");
				// The 7-day card sets the claim count to 7, and each daily claim lowers it by one.
				assertEquals(7, UserData.instance().get7DaysGainNum());
				tap(host, "VipNewLayer", "btn_get1");
				assertEquals(150, UserData.instance().getDiam());
				assertEquals(6, UserData.instance().get7DaysGainNum());
				tap(host, "GetDialog", "get_btn");
				tap(host, "VipNewLayer", "btn_get1");
				// A second claim on the same day shows the already-claimed toast and adds no
				// diamonds.
				assertEquals("您今天的奖励已领取", toast());
				assertEquals(150, UserData.instance().getDiam());
				tap(host, "VipNewLayer", "button5");
				tap(host, "PrivilegeGiftLayer", "btn_1");
			} finally {
				pay.set(RaldadorPay.getInstance(), unpaid);
			}
			// The paid gift pack adds 100 diamonds: 150 + 100 = 250.
			assertEquals(250, UserData.instance().getDiam());
			assertEquals(-1, UserData.instance().getButtonBaiZuan());
			// The layer's own refresh can read the flag before the background save has stored it; opened again, it shows.
			tap(host, "GetDialog", "get_btn");
			tap(host, "PrivilegeGiftLayer", "btn_close");
			tap(host, "XGSHome", "btn_shop");
			Object gifts = layer(host, "PrivilegeGiftLayer");
			// Reopened, the screen shows the sold-out mark, and the buy button is hidden on itself
			// or on an ancestor.
			assertTrue(shown((XNode) Host.field(gifts, "sold_out1")));
			assertFalse(shown((XNode) Host.field(gifts, "btn_1")));
		} finally {
			host.stop();
		}
	}

	@Test
	public void driverCardsForMoneyAnswerUnpaid() throws Exception {
		Host host = home();
		try {
			tap(host, "XGSHome", "btn_diam_plus");
			tap(host, "DiamongBuyLayer", "button6");
			tap(host, "FastMallLayer", "btn_card2");
			tap(host, "FastMallLayer", "btn");
			assertEquals("支付失败", toast());
			// The unpaid card purchase leaves card 1 at zero.
			assertEquals(0, RoleData.instance().getCardNum(1));
		} finally {
			host.stop();
		}
	}

	@Test
	public void raceItemsBoughtWithGoldOrDiamondsAndCarried() throws Exception {
		Host host = new Host();
		try {
			host.waitForState(XGSCover.class, 20);
			// The first start, after the races that teach carrying an item.
			firstDriver();
			// These teaching steps are set before the cover tap, so the first start leads to level
			// select with the carrying item already taught.
			UserData.instance().setGameTeach(16);
			UserData.instance().setGameTeach(23);
			UserData.instance().setGameTeach(30);
			host.waitSeconds(3);
			host.tap(427, 300);
			host.waitForState(XGSSelect.class, 10);
			host.waitSeconds(2);
			host.tap(317, 340); // level 1
			tap(host, "UnlockPropsNewLayer", "btn_take");
			Object shop = layer(host, "ShoppingLayer");
			List<?> cells = Host.field(Host.field(shop, "prop_box"), "prop_list");
			// Tapping a cell's bg button selects item 2; buyProp below then buys the selected
			// item.
			host.tap((XButton) Host.field(cells.get(2), "bg"));
			tap(host, "ShoppingLayer", "buyProp");
			assertNotNull(find(host.state(), "CommScendLayer"));
			// Without gold, buyProp opens the prompt and the item count stays 0.
			assertEquals(0, UserData.instance().getItemCount(2));
			tap(host, "CommScendLayer", "btn_back");
			UserData.instance().addGold(1000);
			tap(host, "ShoppingLayer", "btn_add");
			tap(host, "ShoppingLayer", "buyProp");
			assertEquals("购买道具成功", toast());
			// 3 at the start, one more with +: 4 at 200 gold.
			assertEquals(4, UserData.instance().getItemCount(2));
			// 1000 gold buys the 4 items for 800, so each costs 200 gold.
			assertEquals(200, UserData.instance().getGold());
			assertEquals(2, UserData.instance().getTakeItemID());
			// Item 7 costs diamonds.
			host.tap((XButton) Host.field(cells.get(7), "bg"));
			UserData.instance().addDiam(20);
			tap(host, "ShoppingLayer", "buyProp");
			assertEquals(3, UserData.instance().getItemCount(7));
			// Three of item 7 cost 15 diamonds: 20 - 15 = 5.
			assertEquals(5, UserData.instance().getDiam());
			// A bought item becomes the carried item.
			assertEquals(7, UserData.instance().getTakeItemID());
			host.tap((XButton) Host.field(cells.get(2), "bg"));
			tap(host, "ShoppingLayer", "takeProp");
			// takeProp switches the carried item back to the selected cell without buying.
			assertEquals(2, UserData.instance().getTakeItemID());
		} finally {
			host.stop();
		}
	}
}
