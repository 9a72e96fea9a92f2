/*
 * Robolectric tests claim rewards from home and check that gold, diamonds and claimed flags in
 * UserData change by exactly the award. Both tests reach home through HomeJobsTest.home. The
 * second writes task and achievement progress after its own cover call and before home, so home
 * reads it. Expected gains come from the award data the game holds, not fixed numbers: the
 * detail's award list, task_lists and achi_lists.
 */
package com.raldador.tar2.jobs;

import a5game.common.XButton;

import com.raldador.race.app.Host;
import com.raldador.race.data.UserData;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.AchieveCell;
import com.raldador.tar2.xui.components.AchieveLayer;
import com.raldador.tar2.xui.components.MessageDetailLayer;
import com.raldador.tar2.xui.components.MessageNoticeLayer;
import com.raldador.tar2.xui.components.RoutineWorkCell;
import com.raldador.tar2.xui.gamestate.XGSHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.raldador.tar2.jobs.CoverJobsTest.cover;
import static com.raldador.tar2.jobs.HomeJobsTest.home;
import static org.junit.Assert.*;

/** Jobs 14, 16, 17: the rewards home hands out (messages inbox, achievements, daily tasks). */
@RunWith(RobolectricTestRunner.class)
public class HomeRewardJobsTest {
	@Test
	public void aMessageInTheInboxIsClaimed() throws Exception {
		Host host = new Host();
		try {
			XGSHome home = home(host, true, 7); // the first message arrives on this visit
			// A non-empty getMsg(0) shows the message arrived; after the claim it must be empty.
			assertNotEquals("", UserData.instance().getMsg(0));
			host.tap((XButton) Host.field(home, "btn_message"));
			MessageNoticeLayer notice = host.layer(MessageNoticeLayer.class);
			host.waitSeconds(0.5f);
			List<?> cells = Host.field(Host.field(notice, "messages_box"), "message_list");
			host.tap((XButton) Host.field(cells.get(0), "btn_chat1"));
			MessageDetailLayer detail = host.layer(MessageDetailLayer.class);
			host.waitSeconds(0.5f);
			// Gold is read just before the claim, so only this award's gain is measured.
			int gold = UserData.instance().getGold();
			// the claim picture is mirrored, drawn left of its position, where its touch range lies
			host.tap((XButton) Host.field(detail, "btn_chat2"));
			assertNotNull(host.layer(GetDialog.class));
			assertEquals("", UserData.instance().getMsg(0));
			int won = 0;
			for (AwardInfo.Info i : Host.<AwardInfo>field(detail, "award").getAwardList()) {
				// Only entries with item_type -1 count toward gold; e.g. 100 gold plus 5 of
				// another item gives won = 100.
				won += i.item_type == -1 ? i.count : 0;
			}
			assertEquals(gold + won, UserData.instance().getGold());
		} finally {
			host.stop();
		}
	}

	@Test
	public void dailyTaskAndAchievementRewardsAreClaimedOnce() throws Exception {
		Host host = new Host();
		try {
			cover(host);
			UserData u = UserData.instance();
			u.addTaskResult(); // today's tasks, picked from tasks 1-9; four of those are done
			u.addDailyTaskUpgradeCarNum(1);
			u.addDailyTaskStarUpgradeNum(1);
			u.addDailyTaskSpendDiamondNum(10);
			u.addDailyTaskSpendGoldNum(1000);
			// Achievement 0's statistic is set to its first target, which should make its claim
			// button active.
			u.setAchiStatistics(u.achi_lists.get(0).getId(), u.achi_lists.get(0).getTarget()[0]);
			XGSHome home = home(host, true, 7);
			host.tap((XButton) Host.field(home, "btn_achievements"));
			AchieveLayer layer = host.layer(AchieveLayer.class);
			host.waitSeconds(0.6f);
			// the task tab shows first
			RoutineWorkCell task = null;
			for (Object c : Host.<List<?>>field(Host.field(layer, "routineBox"), "cell_arr")) {
				// Keeps the first cell whose isOK is true; task stays null when no cell qualifies.
				task = ((RoutineWorkCell) c).isOK() && task == null ? (RoutineWorkCell) c : task;
			}
			int id = Host.field(task, "id");
			int gold = u.getGold();
			host.tap((XButton) Host.field(task, "finishBtn"));
			// task_lists is indexed by the cell's id, and its first award count is the expected
			// gold gain.
			assertEquals(gold + u.task_lists.get(id).awardCount[0], u.getGold());
			host.tap((XButton) Host.field(host.layer(GetDialog.class), "get_btn"));
			assertTrue(u.isDailyTaskGet(id));

			host.tap((XButton) Host.field(layer, "btn_achi"));
			AchieveCell achi = Host.<List<AchieveCell>>field(Host.field(layer, "achieve_bar"), "cell_arr").get(0);
			int a = Host.field(achi, "ach_id");
			XButton claim = Host.field(achi, "finishBtn");
			gold = u.getGold();
			int diam = u.getDiam();
			host.tap(claim);
			// The first entries of getAward0 and getAward1 are the expected gold and diamond
			// gains.
			assertEquals(gold + u.achi_lists.get(a).getAward0()[0], u.getGold());
			assertEquals(diam + u.achi_lists.get(a).getAward1()[0], u.getDiam());
			GetDialog dialog = host.layer(GetDialog.class);
			host.tap((XButton) Host.field(dialog, "get_btn")); // the gold
			host.tap((XButton) Host.field(dialog, "get_btn")); // the diamonds
			// A getTaskid(a) of 1 marks the achievement as claimed.
			assertEquals(1, u.getTaskid(a));
			gold = u.getGold();
			host.tap(claim); // claimed already: the button is gone
			assertEquals(gold, u.getGold());
		} finally {
			host.stop();
		}
	}
}
