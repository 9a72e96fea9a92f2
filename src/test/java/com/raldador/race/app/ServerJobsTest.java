package com.raldador.race.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.DailyLoginLayer;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.components.GiftCodeLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import a5game.common.XButton;

import static org.junit.Assert.*;

/** Jobs that talk to the game server (issue 13), from the start, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/** A returning player (a main driver, the first start done) taps the cover and gets the home base. */
	private static XGSHome startAtHome(Host host) {
		host.waitForState(XGSCover.class, 20);
		RoleManager.instance().getRole(7).selectAsMain();
		UserData.instance().setGameTeach(8);
		host.waitSeconds(3);
		host.tap(427, 300);
		return host.waitForState(XGSHome.class, 15);
	}

	/** Answers an Android input dialog the screen opened. */
	private static void answerDialog(Host host, EditText edit, String text) {
		edit.setText(text);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.waitSeconds(0.2f);
	}

	/** After the daily login the activity centre opens with the server's newbie status; the prize form is sent. */
	@Test
	public void activityCentreShowsServerStatusAndSendsThePrizeForm() throws Exception {
		Host host = new Host();
		try {
			startAtHome(host);
			UserData.instance().unlockCar(GameConfig.instance().carTypes.size() - 1);
			host.waitUntil(() -> host.layer(DailyLoginLayer.class) != null, 5);
			host.tap(342, 150);
			GetDialog got = Host.field(host.layer(DailyLoginLayer.class), "congr_d");
			host.tap((XButton) Host.field(got, "get_btn"));
			assertTrue(host.waitUntil(() -> host.layer(ActivityBaseLayer.class) != null, 5));
			ActivityBaseLayer layer = host.layer(ActivityBaseLayer.class);
			assertTrue(host.waitUntil(() -> layer.giftSurplusNum == 100, 5));
			assertEquals(0, layer.isUploaded);

			host.tap((XButton) Host.field(layer, "notice_btn"));
			String[] fields = { "shoujihaoma_btn", "QQhaoma_btn", "lianxidizhi_btn", "lianxiren_btn" };
			String[] values = { "13800000000", "10001", "1 Road", "Li" };
			for (int i = 0; i < 4; i++) {
				host.tap((XButton) Host.field(layer, fields[i]));
				answerDialog(host, Host.field(layer, "editText"), values[i]);
			}
			host.tap((XButton) Host.field(layer, "xinxi_queding_btn"));
			assertTrue(host.waitUntil(() -> "上传信息成功!".equals(ShadowToast.getTextOfLatestToast()), 5));
			assertTrue(host.waitUntil(() -> layer.isUploaded == 1 && layer.giftSurplusNum == 99, 5));
		} finally {
			host.stop();
		}
	}

	/** Types a code into the gift-code dialog and presses enter. */
	private static void enterCode(Host host, GiftCodeLayer layer, String code) {
		host.tap((XButton) Host.field(layer, "btn_input"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) Host.field(layer, "editText")).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.tap((XButton) Host.field(layer, "btn_enter"));
	}

	/** Jobs 53, 54: at start the pay-level switch is fetched from the server and the first start is logged to it. */
	@Test
	public void theStartFetchesTheSwitchesAndLogsItself() throws Exception {
		Host host = new Host();
		try {
			host.waitForState(XGSCover.class, 20);
			// The server's switch "0,1,0"; NET_INDEX_NO1 is -1 until it is fetched.
			assertTrue(host.waitUntil(() -> !ConfigUtils.isBlackAndWhite && ConfigUtils.hasYIFENQIANLIBAO
					&& ConfigUtils.NET_INDEX_NO1 == 0, 5));
			assertTrue(host.waitUntil(() -> host.server.getEventLog().toString().contains("msg=start"), 5));
		} finally {
			host.stop();
		}
	}

	/** A short code is refused, a code the server does not hold is refused, a held one pays out and is saved. */
	@Test
	public void giftCodeRedeemsOnlyCodesTheServerHolds() throws Exception {
		Host host = new Host();
		try {
			XGSCover cover = host.waitForState(XGSCover.class, 20);
			XButton libao = Host.field(cover, "cover_libao_btn");
			assertTrue(host.waitUntil(libao::getVisible, 10));
			host.tap(libao);
			GiftCodeLayer layer = cover.gift_code_layer;
			assertNotNull(layer);

			host.tap((XButton) Host.field(layer, "btn_enter"));
			assertEquals("您还没有输入礼包码！", ShadowToast.getTextOfLatestToast());
			enterCode(host, layer, "ABC12");
			assertEquals("礼包码格式错误！", ShadowToast.getTextOfLatestToast());

			UserData ud = UserData.instance();
			int diam = ud.getDiam(), gold = ud.getGold();
			enterCode(host, layer, "NOSUCHCODE");
			assertTrue(host.waitUntil(() -> "礼包码无效!".equals(ShadowToast.getTextOfLatestToast()), 5));
			assertEquals(diam, ud.getDiam());

			enterCode(host, layer, "RACE2015GO");
			assertTrue(host.waitUntil(() -> layer.congr_d != null, 5));
			assertEquals(diam + 100, ud.getDiam());
			assertEquals(gold + 5000, ud.getGold());
			assertTrue(host.waitUntil(() -> (RuntimeEnvironment.getApplication()
					.getSharedPreferences("tar2_save.dat", 0).getInt("diam", 0) ^ 875902519) == diam + 100, 3));
		} finally {
			host.stop();
		}
	}
}
