/*
 * Checks that start-up loads the tables shipped as tab-separated assets. Each asset file is read
 * row by row, and its row count and a chosen column of its last or first row are compared with
 * what GameConfig, RoleManager, ItemManager and MessageManager hold once the cover is up.
 */
package com.raldador.race.app;

import com.raldador.race.data.GameConfig;
import com.raldador.race.item.ItemManager;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The start-up initialisation holds the rows the shipped tables give. */
@RunWith(RobolectricTestRunner.class)
public class StartDataTest {

	/**
	 * Blank lines and lines that start with # are not counted as rows.
	 */
	private List<String[]> rows(Host host, String file) throws Exception {
		List<String[]> rows = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				host.activity.getAssets().open("data/" + file), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					// The limit -1 keeps trailing empty columns, so column indices stay fixed:
					// "a\tb\t\t" splits into 4 fields, not 2.
					rows.add(line.split("\t", -1));
				}
			}
		}
		return rows;
	}

	@Test
	public void startUpHoldsTheShippedTables() throws Exception {
		Host host = new Host();
		try {
			// Start-up has reached the cover before any singleton is compared.
			host.waitForState(XGSCover.class, 20);

			List<String[]> stages = rows(host, "stageList_data.xd");
			GameConfig config = GameConfig.instance();
			assertEquals(stages.size(), config.maps.size());
			String[] last = stages.get(stages.size() - 1);
			// Column 20 of the last stage row must match that map's unlock condition.
			assertEquals(Integer.parseInt(last[20]), config.maps.get(stages.size() - 1).unlock_condition);
			List<String[]> cars = rows(host, "cars_data.xd");
			assertEquals(cars.size(), config.carTypes.size());
			assertEquals(cars.get(cars.size() - 1)[1], config.carTypes.get(cars.size() - 1).name);

			List<String[]> roles = rows(host, "role_data.xd");
			assertEquals(roles.size(), RoleManager.instance().getRoleCount());
			assertEquals(roles.get(roles.size() - 1)[1], RoleManager.instance().getRole(roles.size() - 1).getName());

			// The first and the last item table the manager reads, each to its last row.
			ItemManager items = ItemManager.instance();
			List<String[]> bullets = rows(host, "item_bullet_info_data.xd");
			// Bullet and thorn data are looked up by row index; each row's level field must equal
			// that index.
			ItemManager.BulletInfo bullet = items.getBulletData(bullets.size() - 1);
			assertEquals(bullets.size() - 1, bullet.level);
			assertEquals(Float.parseFloat(bullets.get(bullets.size() - 1)[8]), bullet.dis_speed, 0);
			List<String[]> thorns = rows(host, "item_Thorn_info_data.xd");
			ItemManager.ThornInfo thorn = items.getThornInfo(thorns.size() - 1);
			assertEquals(thorns.size() - 1, thorn.level);
			assertEquals(Float.parseFloat(thorns.get(thorns.size() - 1)[5]), thorn.cd, 0);

			MessageManager messages = MessageManager.instance();
			// The message tables are compared on their first row only.
			assertEquals(rows(host, "message_award_data.xd").get(0)[5], messages.award.get(0).award_chance);
			assertEquals(rows(host, "message_star_data.xd").get(0)[1], messages.star_amazing.get(0).star_word);
		} finally {
			host.stop();
		}
	}
}
