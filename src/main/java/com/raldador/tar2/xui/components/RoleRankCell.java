/*
 * Builds one row of a ranking list as a scene-graph node, with a touch button group of its own.
 * The Role-and-JSON constructor stores its arguments and calls init, which lays out sprites and
 * number labels from the JSON entry in one of five layouts chosen by olympic_state. The owner then
 * drives the row by calling cycle each frame, which ticks the buttons and any countdown, and
 * handleEvent for touches. Button taps come back through actionPerformed, which passes the driver
 * id to the listener, sends a contribute-rank request or opens the star rank box. showScore
 * switches a state-2 row between its total-score view and its medal-and-distance view.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tools.Debug;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleRankCell extends XNode implements XActionListener {
	/**
	 * Receives the driver id when the upgrade button is tapped.
	 */
	XActionListener listener = null;

	Role driver = null;
	XSprite ten1 = null;
	XSprite units1 = null;
	XSprite bg = null;

	XButtonGroup buttons = new XButtonGroup();

	XLabelAtlas label_time = null;
	XSprite item_light = null;
	XNode item_box = null;

	XSprite item_dark = null;
	XSprite item_get_light = null;
	XSprite item_get = null;
	XSprite item_get_text = null;
	XAnimationSprite am_get = null;


	XNode banner_content = null;
	XSprite text_lv = null;
	XLabelAtlas label_level = null;
	XSprite lv_max = null;
	XSprite text_name = null;

	/**
	 * Remaining production time in milliseconds, as getTime divides it by 1000, 60 000 and 3 600
	 * 000.
	 */
	private float item_time = 0;
	private boolean b_nobody = false;

	/**
	 * Background chosen for rank 1, or for the main driver in states 3 and 4.
	 */
	private String bg_selected = ResDefine.COMBATVIEW.AOYUN_BG4;
	/**
	 * Background for the second driver in states 3 and 4 and for the placeholder row.
	 */
	private String bg_selected2 = ResDefine.COMBATVIEW.AOYUN_BG3;
	private String bg_normal = ResDefine.COMBATVIEW.AOYUN_BG3;
	XSprite info_star_state = null;
	XSprite daoju_bg = null;
	XSprite daoju = null;
	XSprite lv_pic = null;
	private XButton btn_upgrade = null;
	XSprite btn_upgrade_text = null;
	XSprite keqianghua_pic0 = null;
	XSprite keqianghua_pic1 = null;
	XSprite role_pic = null;
	private XSprite exp_bg = null;
	private XSprite exp_pic = null;

	XLabelAtlas level_num_title_1 = null;

	private XSprite medal_pic = null;
	XLabelAtlas time_num_text = null;
	/**
	 * Picks the layout init builds, from 0 to 4; any other value builds nothing.
	 */
	public int olympic_state = 0;

	JSONObject jsonobj = null;

	XButton gongxianb_btn = null;
	XButton jiantou1 = null;

	XSprite gold_pic = null;
	XLabelAtlas gold_num_text = null;
	XSprite sil_pic = null;
	XLabelAtlas sil_num_text = null;
	XSprite cop_pic = null;
	XLabelAtlas cop_num_text = null;
	XSprite juli_1 = null;
	XLabelAtlas distance1 = null;
	XSprite km1 = null;

	XSprite zongfen_title_pic = null;
	XLabelAtlas best_data1 = null;
	XSprite car_pic = null;

	/**
	 * Star id from a state-1 entry; the contribute button sends it and stores it, minus one, in
	 * XGSCombat.contribute_star_id.
	 */
	int star_id = -1;
	StarRankBox srbox = null;
	/**
	 * One-based position in the list; state 2 overwrites it with the entry's own "rank" field.
	 */
	int rank = 0;
	/**
	 * Set only by a state-2 row whose uid ends with the current tournament user id.
	 */
	public boolean isMineRankCell = false;

	/**
	 * The field initialiser leaves olympic_state at 0 here, so this placeholder row always gets
	 * the background and a fixed 332 by 80 size, with no driver and no JSON.
	 */
	public RoleRankCell(int state, XActionListener listener) {
		super.init();
		this.listener = listener;
		this.b_nobody = true;
		if (olympic_state == 0) {
			bg = new XSprite(bg_selected2);
			addChild(bg);
			super.setContentSize(332, 80);
		}
	}

	/**
	 * All fields must be set before init runs, since init reads driver, olympic_state, jsonobj and
	 * rank.
	 */
	public RoleRankCell(Role driver, XActionListener listener,
			int olympic_state, JSONObject jsonobj, int rank) {
		this.driver = driver;
		this.listener = listener;
		this.olympic_state = olympic_state;
		this.jsonobj = jsonobj;
		this.rank = rank;
		init();
	}

	/**
	 * Splits item_time into hours, minutes and seconds. For example, 3 725 000 ms gives 1 hour,
	 * (int)(62.08 - 60) = 2 minutes and 3725 - 120 - 3600 = 5 seconds, so "1:02:05".
	 */
	private String getTime() {

		int timetemp = 0;
		int time_hour, time_min, time_sec;
		Debug.logd("GOLD_TICKET_TIPS", "time = " + item_time);

		timetemp = (int) (item_time / (3600 * 1000));
		time_hour = timetemp;

		timetemp = (int) (item_time / (60 * 1000) - time_hour * 60);
		time_min = timetemp;

		timetemp = (int) (item_time / 1000 - time_min * 60 - time_hour * 3600);
		time_sec = timetemp;

		// A positive time under a minute has its minutes raised to 1 while the seconds are kept,
		// so 45 000 ms shows "0:01:45".
		if (time_sec < 60 && time_min == 0 && time_hour == 0) {
			time_min = 1;
		}

		// This check comes after the minute bump, so a time of zero or less overrides it and shows
		// "0:00:00".
		if (item_time <= 0) {
			time_hour = 0;
			time_min = 0;
			time_sec = 0;
		}

		return String.format("%d:%02d:%02d", time_hour, time_min, time_sec);

	}

	/**
	 * Matches the event source by identity against the stored buttons; a source that isn't one of
	 * them does nothing.
	 */
	@Override
	public void actionPerformed(XActionEvent e) {
		if (e.getSource() == btn_upgrade) {
			this.listener.actionPerformed(new XActionEvent(driver.getRoleId()));
		} else if (e.getSource() == gongxianb_btn) {
			// The static index is read later by state-2 rows as an index into
			// ResDefine.ChooseView.CARDS, which is why one is taken off the one-based star id.
			XGSCombat.contribute_star_id = this.star_id - 1;
			LibTournament.getInstance().httpRequestOlympicContributeRank(
					star_id);
		} else if (e.getSource() == jiantou1) {
			// Relies on srbox having been assigned before the arrow is tapped.
			srbox.xgscombat.show();
			srbox.showS();
		}
	}

	/**
	 * Call once per frame; delta is passed on to the get animation.
	 */
	public void cycle(float delta) {
		if (buttons != null)
			buttons.cycle();

		if (item_light != null) {

			if (am_get != null)
				am_get.cycle(delta);

			// The countdown is re-read from the driver's produce each frame only while time
			// remains and the driver is unlocked, so the timer stops at zero.
			if (item_time > 0 && driver.isUnlocked()) {
				item_time = driver.getProduce().leftTime();

				if (item_time <= 0) {
					// At zero the clip rect covers the whole sprite, from -w/2,-h/2 to w/2,h/2, so
					// the light shows in full.
					item_light.setClipRect(new Rect((int) (-item_light
							.getWidth() * 0.5f), (int) (-item_light.getHeight() * 0.5f), (int) (item_light
							.getWidth() * 0.5f), (int) (item_light.getHeight() * 0.5f)));
					
					label_time.setString(getTime());
					timeOut();
				} else {

					// Fraction already elapsed, taken as leftTime over getPercent.
					float past = 1.0f - item_time
							/ driver.getProduce().getPercent();
					// The top of the clip rect moves up as time passes, so the light fills from
					// the bottom. With a height of 100 and past = 0.25, it clips from y = 25 to
					// 50, the lowest quarter.
					item_light.setClipRect(new Rect((int) (-item_light
							.getWidth() * 0.5f), (int) (item_light.getHeight() * 0.5f- past * item_light.getHeight()), (int) (item_light
							.getWidth() * 0.5f), (int) (item_light.getHeight() * 0.5f)));
					label_time.setString(getTime());
				}
			}
		}
	}

	public void fresh() {
		if (driver == null)
			return;
	}

	/**
	 * Events with a non-zero id are reported as consumed without reaching the buttons; id 0 goes
	 * to the button group, and the result is false whatever the group does.
	 */
	public boolean handleEvent(XMotionEvent e) {
		boolean rect = false;
		if (e.getID() != 0) {
			rect = true;
		} else {
			if (buttons != null && buttons.handleEvent(e)) {

			}
		}
		return rect;
	}

	@Override
	public void init() {
		super.init();

		// State 0 shows the star card, the rank medal or number, and the signNum count.
		if (olympic_state == 0) {
			int signNum = 0;
			int starId = 0;
			// A missing key drops the rest of the try block, leaving the later values at 0.
			try {
				signNum = jsonobj.getInt("signNum");
				starId = jsonobj.getInt("starId");

			} catch (JSONException e) {
			}
			item_time = Math.round(driver.getProduce().leftTime());

			if (rank == 1) {
				bg = new XSprite(this.bg_selected);
			} else {
				bg = new XSprite(this.bg_normal);
			}

			addChild(bg);

			
			item_box = new XNode();
			item_box.setVisible(driver.isUnlocked());
			item_box.init();

			
			
			// starId is one-based; the pre-decrement turns it into the CARDS array index.
			role_pic = new XSprite(ResDefine.ChooseView.CARDS[--starId]);
			role_pic.setScale(0.7f);
			role_pic.setPos(0f, 0f);
			bg.addChild(role_pic);
			
			
			

			// Ranks 1 to 3 get their own medal sprite; any other rank gets a generic sprite with
			// the rank number drawn beside it.
			if (rank == 1) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIYI);
			} else if (rank == 2) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
			} else if (rank == 3) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DISAN);
			} else {
				XLabelAtlas rank_num = new XLabelAtlas(48,
						ResDefine.WELFAREVIEW.RENCI_SHUZI, rank + "", 10);
				rank_num.setPos(-115f, 0f);
				bg.addChild(rank_num);
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_TH);
			}
			medal_pic.setPos(-80f, 0f);
			bg.addChild(medal_pic);

			

			 time_num_text = new XLabelAtlas(48,
			 ResDefine.MoneyBuyView.SHUZI, signNum + "", 12);
			 time_num_text.setPos(90f, 0f);
			 bg.addChild(time_num_text);
			 
			 // The content height is twice the background height; every layout here uses the same
			 // rule.
			 super.setContentSize(bg.getWidth(), bg.getHeight() * 2);
			 


		} else if (olympic_state == 1) {

			String playerName = "";
			int starLevel = 0;
			int goldNum = 0;
			int silverNum = 0;
			int copperNum = 0;
			int starId = 0;
			try {
				starLevel = jsonobj.getInt("starLevel");
				// playerName is optional and stays empty without that key.
				if (jsonobj.has("playerName"))
					playerName = jsonobj.getString("playerName");
				goldNum = jsonobj.getInt("goldNum");
				silverNum = jsonobj.getInt("silverNum");
				copperNum = jsonobj.getInt("copperNum");

				starId = jsonobj.getInt("starId");
				// Kept for actionPerformed, which sends it when the contribute button is tapped.
				this.star_id = starId;

			} catch (JSONException e) {
			}
			item_time = Math.round(driver.getProduce().leftTime());

			if (rank == 1) {
				bg = new XSprite(this.bg_selected);
			} else {
				bg = new XSprite(this.bg_normal);
			}
			bg.setScaleX(1.7f);
			bg.setScaleY(1.3f);
			bg.setPos(-300f, -100f);
			addChild(bg);


			if (rank == 1) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIYI);
			} else if (rank == 2) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
			} else if (rank == 3) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DISAN);
			} else {
				XLabelAtlas rank_num = new XLabelAtlas(48,
						ResDefine.WELFAREVIEW.RENCI_SHUZI, rank + "", 10);
				rank_num.setPos(-565f, -100f);
				addChild(rank_num);
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_TH);
			}
			medal_pic.setPos(-530f, -100f);
			addChild(medal_pic);



			XSprite jinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			jinpai.setPos(-350f, -100f);
			addChild(jinpai);

			XLabelAtlas jinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, goldNum + "", 12);
			// Counts above 1000 are shown in whole thousands with a "k" label, so 2500 becomes "2"
			// plus "k", while exactly 1000 is still drawn as "1000".
			if (goldNum > 1000) {
				jinpai_num.setString((goldNum / 1000) + "");
				XLabel k_1 = new XLabel("k", 20);
				k_1.setColor(0xFF000000);
				k_1.setPos(jinpai_num.getWidth() / 2, -10f);
				jinpai_num.addChild(k_1);
			}
			jinpai_num.setPos(0f, 0f);
			jinpai.addChild(jinpai_num);

			XSprite yinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			yinpai.setPos(-300f, -100f);
			addChild(yinpai);

			XLabelAtlas yinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, silverNum + "", 12);
			if (silverNum > 1000) {
				yinpai_num.setString((silverNum / 1000) + "");
				XLabel k_1 = new XLabel("k", 20);
				k_1.setColor(0xFF000000);
				k_1.setPos(yinpai_num.getWidth() / 2, -10f);
				yinpai_num.addChild(k_1);
			}
			yinpai_num.setPos(0f, 0f);
			yinpai.addChild(yinpai_num);

			XSprite tongpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			tongpai.setPos(-250f, -100f);
			addChild(tongpai);

			XLabelAtlas tongpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, copperNum + "", 12);
			if (copperNum > 1000) {
				tongpai_num.setString((copperNum / 1000) + "");
				XLabel k_1 = new XLabel("k", 20);
				k_1.setColor(0xFF000000);
				k_1.setPos(tongpai_num.getWidth() / 2, -10f);
				tongpai_num.addChild(k_1);
			}
			tongpai_num.setPos(0f, 0f);
			tongpai.addChild(tongpai_num);

			 // As in state 0, the one-based starId is pre-decremented into an array index.
			 role_pic = new XSprite(ResDefine.ChooseView.CARDS[--starId]);
			 role_pic.setScale(0.8f);
			 role_pic.setPos(-450f, -100f);
			 addChild(role_pic);

			 time_num_text = new XLabelAtlas(48,
			 ResDefine.MoneyBuyView.SHUZI, starLevel + "", 12);

			 time_num_text.setPos(-450f, -60f);
			 addChild(time_num_text);

			// The button joins the button group for touch routing and the node tree for drawing;
			// actionPerformed identifies it through this field.
			gongxianb_btn = XButton
					.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			gongxianb_btn.setActionListener(this);
			gongxianb_btn.setPos(-205, -130);
			buttons.addButton(gongxianb_btn);
			addChild(gongxianb_btn);
			XLabel label = new XLabel(playerName, 20);
			label.setColor(0xB83400);
			label.setPos(25f, 30f);
			gongxianb_btn.addChild(label);

			XSprite award_btn_name = new XSprite(
					ResDefine.COMBATVIEW.AOYUN_WANJIAGONGXIAN_BTN);
			award_btn_name.setPos(80f, 18f);
			gongxianb_btn.addChild(award_btn_name);

			super.setContentSize(bg.getWidth(), bg.getHeight() * 2);

		} else if (olympic_state == 2) {

			int starLevel = 0;
			String playerName = "";
			int totalScore = 0;
			int goldNum = 0;
			int silverNum = 0;
			int copperNum = 0;
			int totalDistance = 0;
			int carId = 0;
			String uid = "";
			try {
				starLevel = jsonobj.getInt("starLevel");
				playerName = jsonobj.getString("playerName");
				totalScore = jsonobj.getInt("totalScore");
				carId = jsonobj.getInt("carId");
				goldNum = jsonobj.getInt("goldNum");
				silverNum = jsonobj.getInt("silverNum");
				copperNum = jsonobj.getInt("copperNum");
				totalDistance = jsonobj.getInt("totalDistance");
				// The entry's own rank replaces the one passed to the constructor, and it picks
				// the background and medal below.
				rank = jsonobj.getInt("rank");
				uid = jsonobj.getString("uid");

			} catch (JSONException e) {
			}

			item_time = Math.round(driver.getProduce().leftTime());

			if (rank == 1) {
				bg = new XSprite(this.bg_selected);
			} else {
				bg = new XSprite(this.bg_normal);
			}
			bg.setPos(-300f, -100f);
			addChild(bg);

			if (rank == 1) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIYI);
				medal_pic.setPos(-530f, -100f);
			} else if (rank == 2) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
				medal_pic.setPos(-530f, -100f);
			} else if (rank == 3) {
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DISAN);
				medal_pic.setPos(-530f, -100f);
			} else {
				XLabelAtlas rank_num = new XLabelAtlas(48,
						ResDefine.WELFAREVIEW.RENCI_SHUZI, rank + "", 10);
				rank_num.setPos(-550f, -100f);
				addChild(rank_num);
				medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_TH);
				medal_pic.setScale(0.85f);
				medal_pic.setPos(-515f, -98f);
			}
			addChild(medal_pic);


			XLabel player_name = new XLabel(playerName, 20);
			player_name.setColor(0xB83400);
			player_name.setPos(-485f, -110f);
			addChild(player_name);

			XLabelAtlas total_score_text = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, totalScore + "", 12);
			total_score_text.setPos(-410f, -90f);


			// Matches on the end of the uid against the current tournament user id, and marks the
			// row as the user's own.
			if (uid.endsWith(LibTournament.getInstance().getUserId())) {
				XSprite label_name_1 = new XSprite(
						ResDefine.COMBATVIEW.AOYUN_WODE1);
				label_name_1.setPos(-530f, -123f);
				addChild(label_name_1);
				isMineRankCell= true;
			}

			// The total-score title starts visible, matching score_is_showing = true, and sits at
			// the same x as the hidden gold medal that replaces it.
			zongfen_title_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ZONGFEN);
			zongfen_title_pic.setPos(-320, -100);
			addChild(zongfen_title_pic);

			best_data1 = new XLabelAtlas(48,
					ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, totalScore + "", 10);
			best_data1.setAnchorPoint(0f, .5f);
			best_data1.setScale(0.8f);
			best_data1.setPos(30f, 0f);
			zongfen_title_pic.addChild(best_data1);

			gold_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic.setPos(-320f, -113f);
			gold_pic.setScale(0.7f);
			gold_pic.setVisible(false);
			addChild(gold_pic);
			gold_num_text = new XLabelAtlas(48,
					ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, goldNum + "", 10);
			gold_num_text.setAnchorPoint(0f, .5f);
			gold_num_text.setScale(0.8f);
			gold_num_text.setVisible(false);
			// Each count label is placed half its own width plus 25 to the right of its medal
			// icon.
			gold_num_text.setPos(gold_num_text.getWidth() / 2 + 25, 0);
			gold_pic.addChild(gold_num_text);

			sil_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic.setPos(-237f, -113f);
			sil_pic.setScale(0.7f);
			sil_pic.setVisible(false);
			addChild(sil_pic);
			sil_num_text = new XLabelAtlas(48,
					ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, silverNum + "", 10);
			sil_num_text.setAnchorPoint(0f, .5f);
			sil_num_text.setScale(0.8f);
			sil_num_text.setVisible(false);
			sil_num_text.setPos(sil_num_text.getWidth() / 2 + 25, 0);
			sil_pic.addChild(sil_num_text);

			cop_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic.setPos(-154f, -113f);
			cop_pic.setScale(0.7f);
			cop_pic.setVisible(false);
			addChild(cop_pic);
			cop_num_text = new XLabelAtlas(48,
					ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, copperNum + "", 10);
			cop_num_text.setAnchorPoint(0f, .5f);
			cop_num_text.setScale(0.8f);
			cop_num_text.setPos(cop_num_text.getWidth() / 2 + 25, 0);
			cop_pic.addChild(cop_num_text);

			juli_1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JULI);
			juli_1.setPos(-270f, -80f);
			juli_1.setVisible(false);
			addChild(juli_1);
			distance1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					totalDistance + "", 12);
			distance1.setPos(distance1.getWidth() / 2 + 33, 0f);
			distance1.setScale(0.8f);
			distance1.setVisible(false);
			juli_1.addChild(distance1);
			km1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km1.setPos(distance1.getWidth() / 2 + 25, 0f);
			km1.setScale(1.1f);
			km1.setVisible(false);
			distance1.addChild(km1);

			// The card index comes from the static contribute_star_id, which actionPerformed sets
			// from a state-1 row.
			role_pic = new XSprite(
					ResDefine.ChooseView.CARDS[XGSCombat.contribute_star_id]);
			role_pic.setScale(0.8f);
			role_pic.setPos(-170f, -100f);

			XSprite lv_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LV_BG);
			lv_bg.setPos(-170f, -100f + 45);
			time_num_text = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, starLevel + "", 12);
			time_num_text.setPos(-170f, -100f + 43);
			

			// carId is one-based; 0 or less means no car, and car_pic stays null.
			if (carId > 0) {
				car_pic = new XSprite(
						ResDefine.LUCK.CARS[carId - 1]);

				// The car at index 5 is mirrored by a negative x scale and nudged to a different
				// spot.
				if (carId - 1 == 5) {
					car_pic.setScaleX(-0.4f);
					car_pic.setScaleY(0.4f);
					car_pic.setPos(-107f, -100f + 10);
				} else {
					car_pic.setScale(0.4f);
					car_pic.setPos(-102f, -100f);
				}
				addChild(car_pic);
			}

			jiantou1 = XButton
					.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou1.setActionListener(this);
			jiantou1.setPos(-51, -133);
			// Triples the arrow's touch area beyond its image.
			jiantou1.setTouchRangeScale(3.0f);
			buttons.addButton(jiantou1);
			addChild(jiantou1);

			super.setContentSize(bg.getWidth(), bg.getHeight() * 2);
		} else if (olympic_state == 3) {

			item_time = Math.round(driver.getProduce().leftTime());

			if (driver.isMainDriver()) {
				bg = new XSprite(this.bg_selected);
			} else if (driver.isSecondDriver()) {
				bg = new XSprite(this.bg_selected2);
			} else {
				bg = new XSprite(this.bg_normal);
			}
			bg.setPos(-300f, -100f);
			addChild(bg);


			medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
			medal_pic.setPos(-530f, -100f);

			addChild(medal_pic);



			XSprite jinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			jinpai.setPos(-350f, -100f);
			addChild(jinpai);

			XLabelAtlas jinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			jinpai_num.setPos(0f, 0f);
			jinpai.addChild(jinpai_num);

			XSprite yinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			yinpai.setPos(-300f, -100f);
			addChild(yinpai);

			XLabelAtlas yinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			yinpai_num.setPos(0f, 0f);
			yinpai.addChild(yinpai_num);

			XSprite tongpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			tongpai.setPos(-250f, -100f);
			addChild(tongpai);

			XLabelAtlas tongpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			tongpai_num.setPos(0f, 0f);
			tongpai.addChild(tongpai_num);

			role_pic = new XSprite();
			role_pic.setScale(0.8f);
			role_pic.setPos(-450f, -100f);
			addChild(role_pic);

			time_num_text = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 99, 12);

			time_num_text.setPos(-450f, -60f);
			addChild(time_num_text);

			XButton award_name = XButton
					.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			award_name.setActionListener(this);
			award_name.setPos(-180, -130);
			buttons.addButton(award_name);
			addChild(award_name);
			XLabel label = new XLabel("", 20);
			label.setColor(0xB83400);
			label.setPos(20f, 30f);
			award_name.addChild(label);

			XSprite award_btn_name = new XSprite(
					ResDefine.COMBATVIEW.AOYUN_WANJIAGONGXIAN_BTN);
			award_btn_name.setPos(70f, 15f);
			award_name.addChild(award_btn_name);

			super.setContentSize(bg.getWidth(), bg.getHeight() * 2);
		} else if (olympic_state == 4) {

			item_time = Math.round(driver.getProduce().leftTime());

			if (driver.isMainDriver()) {
				bg = new XSprite(this.bg_selected);
			} else if (driver.isSecondDriver()) {
				bg = new XSprite(this.bg_selected2);
			} else {
				bg = new XSprite(this.bg_normal);
			}

			bg.setPos(-300f, -100f);
			addChild(bg);


			medal_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
			medal_pic.setPos(-530f, -100f);
			addChild(medal_pic);


			XLabel label_name = new XLabel("我已经要绝望了", 20);
			label_name.setColor(0xFF000000);
			label_name.setPos(-500f, -130f);
			addChild(label_name);

			XLabelAtlas distance = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, 1234567 + "", 12);
			distance.setPos(-440f, -80f);

			addChild(distance);

			XSprite jinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			jinpai.setPos(-350f, -100f);
			addChild(jinpai);

			XLabelAtlas jinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			jinpai_num.setPos(0f, 0f);
			jinpai.addChild(jinpai_num);

			XSprite yinpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			yinpai.setPos(-300f, -100f);
			addChild(yinpai);

			XLabelAtlas yinpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			yinpai_num.setPos(0f, 0f);
			yinpai.addChild(yinpai_num);

			XSprite tongpai = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			tongpai.setPos(-250f, -100f);
			addChild(tongpai);

			XLabelAtlas tongpai_num = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 999, 12);
			tongpai_num.setPos(0f, 0f);
			tongpai.addChild(tongpai_num);

			role_pic = new XSprite();
			role_pic.setScale(0.8f);
			role_pic.setPos(-155f, -100f);
			addChild(role_pic);

			XSprite lv_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LV_BG);
			lv_bg.setPos(-155f, -100f + 45);
			addChild(lv_bg);
			time_num_text = new XLabelAtlas(48,
					ResDefine.MoneyBuyView.SHUZI, "" + 99, 12);
			time_num_text.setPos(-155f, -100f + 40);
			addChild(time_num_text);

			XSprite car_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CAR_1);
			car_pic.setPos(-80f, -100f);
			addChild(car_pic);

			super.setContentSize(bg.getWidth(), bg.getHeight() * 2);
		}
	}

	/**
	 * These three delegates need a row built with a Role; the placeholder constructor leaves
	 * driver null.
	 */
	public boolean isMainDriver() {
		return driver.isMainDriver();
	}

	public boolean isSecondDriver() {
		return driver.isSecondDriver();
	}

	public boolean isUnlocked() {
		return driver.isUnlocked();
	}

	/**
	 * Slides the row 800 units left over half a second, then refreshes the upgrade button's touch
	 * range once the move ends.
	 */
	public void runAction(boolean isdrame) {
		XMoveBy moveby = new XMoveBy(0.5f, -800, 0);
		moveby.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if (btn_upgrade != null)
					btn_upgrade.setUpTouchRage();
			}
		});
		runMotion(moveby);
	}

	/**
	 * Turns every button in the group on or off, then refreshes the touch ranges of the upgrade
	 * and contribute buttons but not the arrow.
	 */
	public void setEnableBtnTouch(boolean touch) {
		if (buttons != null)
			buttons.setEnableOnAllButtons(touch);

		if (btn_upgrade != null)
			btn_upgrade.setUpTouchRage();
		if (gongxianb_btn != null) {
			gongxianb_btn.setUpTouchRage();
		}
	}

	/**
	 * Refreshes the touch ranges of the contribute and arrow buttons, whichever exist.
	 */
	public void setup_touch_range() {
		if (gongxianb_btn != null) {
			gongxianb_btn.setUpTouchRage();
		}

		if (jiantou1 != null) {
			jiantou1.setUpTouchRage();
		}
	}

	/**
	 * True while the total-score view is shown; each showScore call flips it.
	 */
	private boolean score_is_showing = true;

	/**
	 * Only state-2 rows create the medal icons and labels, and they are used here without null
	 * checks; the distance nodes and the car are checked.
	 */
	public void showScore() {
		if (score_is_showing) {
			score_is_showing = false;

			gold_pic.setVisible(true);
			gold_num_text.setVisible(true);

			sil_pic.setVisible(true);
			sil_num_text.setVisible(true);
			cop_pic.setVisible(true);
			cop_num_text.setVisible(true);

			if (juli_1 != null)
				juli_1.setVisible(true);
			if (distance1 != null)
				distance1.setVisible(true);
			if (km1 != null)
				km1.setVisible(true);
			// car_pic only exists when the entry has a car id
			if (car_pic != null)
				car_pic.setVisible(false);

			zongfen_title_pic.setVisible(false);
		} else {
			score_is_showing = true;
			gold_pic.setVisible(false);
			gold_num_text.setVisible(false);

			sil_pic.setVisible(false);
			sil_num_text.setVisible(false);
			cop_pic.setVisible(false);
			cop_num_text.setVisible(false);

			if (juli_1 != null)
				juli_1.setVisible(false);
			if (distance1 != null)
				distance1.setVisible(false);
			if (km1 != null)
				km1.setVisible(false);

			if (car_pic != null)
				car_pic.setVisible(true);

			zongfen_title_pic.setVisible(true);
		}
	}

	/**
	 * Runs only when the driver is unlocked and its produce reports full. It shows the get
	 * sprites, starts an endless cycle that fades the get text out and back in over 0.4 seconds
	 * each, and hides the countdown label.
	 */
	public void timeOut() {
		if (isUnlocked() && driver.getProduce().isFull()) {
			{
				// item_get, item_get_text, item_get_light and label_time are used without null
				// checks, so they must exist before the countdown reaches zero.
				item_get.setScale(0.8f);
				item_get.setAlpha(1f);

				item_get.setVisible(true);
				item_get_text.setVisible(true);
				item_get_light.setVisible(true);
				XRepeatForever repet = new XRepeatForever(new XSequence(
						new XFadeTo(0.4f, 0f), new XFadeTo(0.4f, 1f)));
				item_get_text.runMotion(repet);
				label_time.setVisible(false);
			}
		}
	}

}
