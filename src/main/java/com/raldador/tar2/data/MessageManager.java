/*
 * Lazily created shared instance. init loads award rows and star rows from two data files, splits
 * the star rows into two lists by their id, and records a start time and the passed time from
 * UserData. The other public fields are slots for screen references, news text and counters that
 * other code fills in and reads.
 */
package com.raldador.tar2.data;

import com.raldador.race.data.UserData;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.XDReader;

import java.util.LinkedList;
import java.util.Vector;

/**
 * 游戏中信息数据服务器
 */
public class MessageManager {

	private static MessageManager instance = null;
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static MessageManager instance() {
		if (instance == null)
			instance = new MessageManager();
		return instance;
	}

	public XGSHome xgshome = null;

	public XGSUpgrade xgsupgrade = null;

	public PowerBuyLayer pbl = null;

	public GoldBuyLayer gbl = null;

	public Vector<Award> award = new Vector<Award>();

	/**
	 * A non-static inner class, so each Award is tied to a MessageManager instance. All of its
	 * values are kept as raw strings.
	 */
	public class Award {
		public String gold_count = null;
		public String diam_count = null;
		public String item_count = null;

		public String star_card = null;

		public String award_chance = null;

		public Award(XDReader r) {
			// The first int of each record is read and discarded so the reader stays aligned with
			// the string columns that follow.
			r.readInt();
			gold_count = r.readString();
			diam_count = r.readString();
			item_count = r.readString();
			star_card = r.readString();
			award_chance = r.readString();
		}
	};

	// 明星
	public Vector<Star> star_amazing = new Vector<Star>();
	public Vector<Star> star_xunbao = new Vector<Star>();
	public class Star {
		public String star_word = null;
		public int id = -1;

		public Star(XDReader r) {
			// As in Award, the leading int is skipped before the text and id columns.
			r.readInt();
			star_word = r.readString();
			id = r.readInt();

		}
	};

	/**
	 * Appends to award, star_amazing and star_xunbao without clearing them, so each call adds
	 * every record again.
	 */
	public void init() {
		start_time = System.currentTimeMillis();
		passed_time = UserData.instance().getPassed_Time();
		
		XDReader re = null;
		re = XDReader.create("data/message_award_data.xd");
		if (re != null) {
			for (int i = 0; i < re.getRecordCount(); i++) {
				Award awards = new Award(re);
				award.add(awards);
			}
			re.close();
		}

		// 明星
		XDReader rs = null;
		rs = XDReader.create("data/message_star_data.xd");
		if (rs != null) {
			for (int i = 0; i < rs.getRecordCount(); i++) {
				Star stars = new Star(rs);
				// Stars with id 0 go to star_amazing; any other id goes to star_xunbao.
				if (stars.id == 0) {
					star_amazing.add(stars);
				} else {
					star_xunbao.add(stars);
				}
			}
			rs.close();
		}

	}

	/**
	 * Fixed at 100 slots.
	 */
	public String[] news = new String[100];
	public int messageManager_num = 0;
	public int surprise_index = 0;
	public LinkedList<Role> drivers_list = new LinkedList<Role>();
	public long start_time = 0;
	public long passed_time = 0;
}
