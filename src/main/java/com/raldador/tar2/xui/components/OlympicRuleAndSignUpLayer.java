/*
 * Builds a full-screen tournament sign-up overlay. It has a dimmed backdrop, a top bar that slides
 * in with diamond, gold and power counters, a scrollable rules text, a scrollable prize column, a
 * countdown and a sign-up button. init lays out the scene, registers the layer with the
 * LibTournament singleton and sends the tournament info request, and fresh fills the rules,
 * countdown, star portraits and rank box from a JSON object. The sign-up button opens either a
 * diamond purchase layer or the star chooser, and their callbacks refresh the counters and the
 * button through numUpdate and sign_up_fresh. handleEvent gives touches to the buttons first, then
 * to two drag regions, then to the rank box.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both RaldaDorPayCallback methods are empty, so any balance refresh here comes through the
 * numUpdate and sign_up_fresh callbacks instead.
 */
public class OlympicRuleAndSignUpLayer extends ComponentBase implements
		XActionListener, RaldaDorPayCallback {

	public static int combat_state = 1;
	public static int contribute_star_id = -1;

	public int CombatRoleId = 0;

	int going_rank_page = 2;

	private XSprite bg = null;

	private XSprite aoyun_bg = null;

	private XSprite aoyun_bg_yellow = null;
	private XSprite aoyun_bg_guize = null;
	private XSprite aoyun_bg_jiangli = null;

	/**
	 * A button only gets cycle ticks and touch events through this group, so a button added as a
	 * child but not to the group is drawn but never reacts.
	 */
	private XButtonGroup buttons = new XButtonGroup();
	private XButton btn_close = null;

	private XSprite top_title = null;

	private XNode node_top_btn = null;
	/**
	 * Started by the delay motion run on btn_close, it slides node_top_btn from above the screen
	 * down to y = 0.
	 */
	XMotion top_bg_in = null;
	private XSprite top_bg = null;

	// 体力
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	/**
	 * Set only when power is -1; in that case it is shown in place of power_num.
	 */
	private XSprite power_infinite = null;
	// 金币
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	// 宝石
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;

	/**
	 * Created in fresh and null until then, which is why handleEvent checks it before forwarding
	 * events.
	 */
	StarRankBox star_rank_box = null;

	/**
	 * fresh appends every role from RoleManager without clearing first, so each call to fresh adds
	 * the full role set again.
	 */
	LinkedList<Role> drivers_list = new LinkedList<Role>();

	XSprite ren = null;

	private XButton btn_signup = null;
	XSprite mingci = null; // 名次
	XSprite baoming = null; // 报名
	XSprite renshu = null; // 人数
	XSprite xiaobiao_02 = null;
	XSprite xiaobiao_03 = null; // 上方
	XSprite daojishi_bg = null; // 倒计时框
	XSprite wuhuan_bg = null;

	// 规则
	XNode rule_node = null;
	// 一等奖
	XSprite yidengjiang_pic = null;
	XSprite erdengjiang_pic = null;
	XSprite sandengjiang_pic = null;
	XSprite yidengjiang_item_pic01 = null;
	XSprite yidengjiang_item_pic02 = null;
	XSprite yidengjiang_item_pic03 = null;
	XSprite erdengjiang_item_pic01 = null;
	XSprite erdengjiang_item_pic02 = null;
	XSprite sandengjiang_item_pic01 = null;

	XButton shejisai_btn = null;
	XButton qianqiusai_btn = null;
	XButton wudisai_btn = null;
	XButton mingxing_btn = null;
	XButton jiangli_btn = null;
	XButton baomingrenshu_btn = null;
	XButton daoju_btn = null;

	XLabel guize_text = null; // 活动规则

	XLabel remain_num = null; // 活动剩余时间；
	/**
	 * Milliseconds, taken from the limitTime key in fresh and formatted by getTime.
	 */
	long left_time = 0;

	// 我的奖励
	XLabel reward_nickname = null; // 角色名
	XLabelAtlas reward_rank_text = null; // 角色排名
	XButton reward_gain_btn = null; // 领取奖励

	XLabelAtlas reward_gold_num_text = null; // 金币数量
	XLabelAtlas reward_sil_num_text = null; // 银币数量
	XLabelAtlas reward_cop_num_text = null; // 铜币数量

	XLabelAtlas reward_score_text = null; // 得分

	XSprite reward_player_rolepic = null; // 玩家角色图片
	XSprite reward_jiangli_pic_1 = null;
	XLabelAtlas reward_jiangli1_num_text = null;
	XSprite reward_jiangli_pic_2 = null;
	XLabelAtlas reward_jiangli2_num_text = null;
	XSprite reward_jiangli_pic_3 = null;
	XLabelAtlas reward_jiangli3_num_text = null;
	XSprite reward_jiangli_pic_4 = null;
	XLabelAtlas reward_jiangli4_num_text = null;

	protected ScreenManager screen = null;

	/**
	 * Splits milliseconds into hours, minutes and seconds by subtracting the larger units, e.g.
	 * 3,725,000 ms gives hours 1, minutes 62 - 60 = 2, seconds 3725 - 120 - 3600 = 5, returned as
	 * "1:02:05".
	 */
	private String getTime(long time) {
		Debug.logd("GOLD_TICKET_TIPS", "time = " + time);
		// 计算小时部分
		int hours = (int) (time / (1000 * 60 * 60));
		// 计算分钟部分
		int minutes = (int) (time / (1000 * 60) - hours * 60);

		// 计算秒部分
		int seconds = (int) (time / 1000 - minutes * 60 - hours * 60 * 60);

		// 判断秒 < 60而且 分小时为0
		if (seconds < 60 && minutes == 0 && hours == 0) {
			minutes = 1;
		}

		// Applied after the one-minute bump, so 0 or any negative time still yields "0:00:00".
		if (time <= 0) {
			seconds = 0;
			minutes = 0;
			hours = 0;
		}

		// Hours are not padded and may exceed two digits; minutes and seconds always have two.
		return String.format("%d:%02d:%02d", hours, minutes, seconds);
	}

	/**
	 * init runs inside the constructor, so creating the layer also builds the scene and sends the
	 * info request; listener is used only by close.
	 */
	public OlympicRuleAndSignUpLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}

	/**
	 * Only btn_close and btn_signup are handled; events from the three plus buttons also arrive
	 * here and match neither branch.
	 */
	@Override
	public void actionPerformed(XActionEvent event) {
		// 关闭
		if (event.getSource() == btn_close) {
			close();
		} else if (event.getSource() == btn_signup) { // 报名
			// The sign-up price is 20 diamonds before the first sign-up (flag 0) and 100 when
			// signing up again (flag 1), matching the price shown on the button; with 50 diamonds
			// and flag 1 the purchase layer opens. Any other flag value goes straight to the
			// chooser.
			if ((UserData.instance().getIsSignedUp() == 0 && UserData
					.instance().getDiam() < 20)
					|| (UserData.instance().getIsSignedUp() == 1 && UserData
							.instance().getDiam() < 100)) {
				// After the purchase layer reports back, numUpdate re-reads the balances so the
				// top bar shows what was bought.
				CommScendLayer commlayer = new CommScendLayer(
						CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {

							@Override
							public void actionPerformed(XActionEvent event) {
								numUpdate();
							}
						});
				getXGS().addComponent(commlayer);

			} else {
				// The chooser gets the zero-based star ids parsed in fresh, or -1 for both if
				// fresh has not run yet; its callback re-applies the sign-up visuals.
				OlympicChooseLayer oclayer = new OlympicChooseLayer(
						new XActionListener() {

							@Override
							public void actionPerformed(XActionEvent event) {
								sign_up_fresh();
							}
						}, left_star_id, right_star_id);

				// The cast needs the owning game state to be an XGSCombat, otherwise it throws
				// ClassCastException.
				oclayer.xgscombat = (XGSCombat) getXGS();
				getXGS().addComponent(oclayer);

			}
		}
	}

	/**
	 * The listener is called with a null event, so any listener passed to the constructor must
	 * accept null; the layer then detaches itself.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}

	@Override
	public void cycle(float dt) {
		super.cycle(dt);
		if (buttons != null) {
			buttons.cycle();
		}
	}

	// 用于获取json文件里的竞技赛活动数据
	public void fresh(JSONObject jsonObject) {
		// Any required key that is missing throws JSONException, which is printed and ends fresh
		// early, so every step after the failing key is skipped.
		try {
			// activityPicture is optional, but DownLoadPic is called whether or not the key was
			// present.
			String pppath = "";
			if (jsonObject.has("activityPicture")) {
				pppath = jsonObject.getString("activityPicture");
			} 
			LibTournament.getInstance().DownLoadPic(pppath, 2);

			// These keys are required: getInt, getString and getLong throw if any is absent or not
			// convertible.
			int activityId = jsonObject.getInt("activityId");
			int totalScore = jsonObject.getInt("totalScore");
			int starId = jsonObject.getInt("starId");
			int activityType = jsonObject.getInt("activityType");
			String rule = jsonObject.getString("rule");
			long limitTime = jsonObject.getLong("limitTime");

			JSONArray activityListArr = null;
			if (jsonObject.has("starList")) {
				activityListArr = jsonObject.getJSONArray("starList");
				for (int i = 0; i < activityListArr.length(); i++) {
					JSONObject jsonACTobj = activityListArr.getJSONObject(i);
					int signNum = jsonACTobj.getInt("signNum");
					// starId arrives one-based and is shifted to index AOYUNSAI_REN, e.g. starId 3
					// selects index 2. Only the first two entries set portraits; later entries are
					// still read, so each must carry signNum.
					int play_star_id = jsonACTobj.getInt("starId") - 1;

					if (i == 0) {
						left_star_id = play_star_id;
						new_sign_leftstar_pic
								.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[play_star_id]);
					} else if (i == 1) {
						right_star_id = play_star_id;
						new_sign_rightstar_pic
								.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[play_star_id]);
					}
				}
			}

			// 奖励列表
			if (jsonObject.has("rewardsList")) {
				// Each reward entry must carry the three integer keys, otherwise the exception
				// ends fresh before the rules text and countdown are set.
				JSONArray rewardsArr = jsonObject.getJSONArray("rewardsList");
				for (int i = 0; i < rewardsArr.length(); i++) {
					JSONObject rewardObj = rewardsArr.getJSONObject(i);
					int itemNum = rewardObj.getInt("itemNum");
					int type = rewardObj.getInt("type");
					int itemId = rewardObj.getInt("itemId");
				}
			}

			guize_text.setString(rule);
			// Puts the text at the upper drag limit that handleEvent allows (height / 2 - 15), so
			// the text starts at the top of its scroll range.
			guize_text.setPos(0, guize_text.getHeight() / 2 - 15);

			left_time = limitTime;
			remain_num.setString(getTime(left_time));

			if (UserData.instance().getIsSignedUp() == 1) {
				// The portrait path is built from the signed star id, the same way sign_up_fresh
				// builds it.
				ren.setTexture("img/first_driver/"
						+ "seleect_ren" + UserData.instance().getSignedStarId()
						+ ".png");
			}

			for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}

			// activityListArr stays null when starList is absent, and the box is built with it
			// anyway.
			star_rank_box = new StarRankBox(this, drivers_list, 0, activityListArr);
			star_rank_box.setPos(-205, 0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// Order matters: the parent first, then the button group, and only then the drag regions,
		// so pressing a button never starts a scroll.
		if (super.handleEvent(event)) {
			return true; // 被父类或截获处理
		}
		if (buttons != null && buttons.handleEvent(event)) {
			return true;
		}

		// 滑动奖励列表 (0: 按下, 2: 移动, 1: 抬起)
		if (event.getAction() == 0
				&& XTool.isPointInRect(event.getX(), event.getY(), 500, 0, 300,
						370)) {
			now_point_x = start_point_x = event.getY();
			b_move = true;
		} else if (event.getAction() == 2 && b_move) {
			float dx = event.getY() - now_point_x;
			now_point_x = event.getY();

			// The prize column may move up while above -450 and down while below 0. Each step adds
			// the full dx without clamping, so from -440 a dx of -30 ends at -470.
			if ((rule_node.getPosY() > -450 && dx < 0)
					|| (rule_node.getPosY() < 0 && dx > 0)) {

				rule_node.setPosY(rule_node.getPosY() + dx);
			}

		} else if (event.getAction() == 1 && b_move) {
			end_point_x = event.getY();
			float dx = end_point_x - start_point_x;
			b_move = false;
		}

		// 滑动活动规则
		else if (event.getAction() == 0
				&& XTool.isPointInRect(event.getX(), event.getY(), 0, 370, 600,
						370)) {
			now_point_x = start_point_x = event.getY();
			b_move2 = true;
		} else if (event.getAction() == 2 && b_move2) {
			float dx = event.getY() - now_point_x;
			now_point_x = event.getY();

			// The rules text travels between -(height / 2 - 15) and +(height / 2 - 15), with the
			// same one-step overshoot as the prize column.
			if ((guize_text.getPosY() > -guize_text.getHeight() / 2 + 15 && dx < 0)
					|| (guize_text.getPosY() < guize_text.getHeight() / 2 - 15 && dx > 0)) {

				guize_text.setPosY(guize_text.getPosY() + dx);
			}

		} else if (event.getAction() == 1 && b_move2) {
			end_point_x = event.getY();
			float dx = end_point_x - start_point_x;
			b_move2 = false;
		}

		else {
			// Other events are offered to the rank box, but every path in this method returns
			// true, so the layer takes all touches and nothing beneath it receives them.
			if (star_rank_box != null) {
				if (star_rank_box.handleEvent(event)) {
					return true;
				}
			}

			return true;
		}

		return true;

	}

	@Override
	public void init() {
		super.init();

		screen = ScreenManager.sharedScreenManager();
		int centerX = (int) screen.getCenterX();
		int centerY = (int) screen.getCenterY();

		// A full-screen black rectangle at 60% alpha dims the scene behind the layer; on low
		// devices it is hidden but still added.
		XColorRect xcr = new XColorRect(0, 0,
				(int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(),
				0xFF000000);
		this.addChild(xcr);
		xcr.setAlpha(0.6f);

		if (Debug.LOW_DEVICES) {
			xcr.setVisible(false);
		}

		bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG_BLUE);
		bg.setPos(screen.getCenterX(), screen.getCenterY());
		this.addChild(bg);

		// 顶部空节点
		node_top_btn = new XNode();
		node_top_btn.init();
		node_top_btn.setContentSize(854, 50);
		// The bar starts one bar-height above the screen, and top_bg_in later moves it to y = 0.
		node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight());
		this.addChild(node_top_btn);

		// 顶部命令
		top_bg_in = new XMoveTo(0.2f, node_top_btn.getPosX(), 0);
		top_bg_in.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				// Runs when the slide ends, once the plus buttons have reached their final
				// position on screen.
				btn_diam_plus.setUpTouchRage();
				btn_gold_plus.setUpTouchRage();
				btn_power_plus.setUpTouchRage();
			}
		});

		// 顶部背景
		top_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);
		top_bg.setPos(0, top_bg.getHeight() / 2);
		node_top_btn.addChild(top_bg);

		top_title = new XSprite(ResDefine.COMBATVIEW.AOYUN_DABIAO);
		top_title.setPos(-100, top_bg.getHeight() / 2);
		node_top_btn.addChild(top_title);

		// 钻石栏
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		XSprite frame = diam_frame;
		// Puts the diamond frame flush with the right end of the 854-wide bar (x = 427 - width /
		// 2). The gold frame sits 20 px to its left, and the power frame sits one gold-frame width
		// further left.
		frame.setPos(node_top_btn.getWidth() * 0.5f - frame.getWidth() * 0.5f,
				23);
		node_top_btn.addChild(frame);

		// 钻石图标
		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-frame.getWidth() * 0.5f, -5);
		frame.addChild(diam_icon);
		// 加好
		btn_diam_plus = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		btn_diam_plus.setTouchRange(0, 0, frame.getWidth(), frame.getHeight());
		buttons.addButton(btn_diam_plus);
		frame.addChild(btn_diam_plus);

		// 数字
		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"123456789", 11);
		// 获取钻石数
		diam_num.setString("" + UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,
				diam_icon.getPosY() + 2);
		frame.addChild(diam_num);

		// 金币栏
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		frame = gold_frame;
		frame.setPos(diam_frame.getPosX() - frame.getWidth() - 20,
				diam_frame.getPosY());
		node_top_btn.addChild(frame);

		// 金币图标
		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-frame.getWidth() * 0.5f, -5);
		frame.addChild(gold_icon);
		// 加好
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX(), gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, frame.getWidth(), frame.getHeight());
		buttons.addButton(btn_gold_plus);
		frame.addChild(btn_gold_plus);

		// 数字
		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30,
				gold_icon.getPosY() + 2);

		// 获取金币
		gold_num.setString("" + UserData.instance().getGold());
		frame.addChild(gold_num);

		// 能量栏
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		frame = power_frame;
		frame.setPos(gold_frame.getPosX() - gold_frame.getWidth(),
				diam_frame.getPosY());
		node_top_btn.addChild(frame);
		// 体力图标
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-frame.getWidth() * 0.5f + 5, -5);
		frame.addChild(power_icon);
		// 加好
		btn_power_plus = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, frame.getWidth(), frame.getHeight());
		buttons.addButton(btn_power_plus);
		frame.addChild(btn_power_plus);
		// 数字
		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,
				power_icon.getPosY() + 2);
		// A power of -1 shows the infinite sprite, and power_num is then never added to the frame.
		if (UserData.instance().getPower() == -1) {
			XSprite wuqiongda = new XSprite(
					ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			frame = wuqiongda;
			frame.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,
					power_icon.getPosY() + 2);
			power_frame.addChild(frame);
			power_infinite = wuqiongda;
		} else {
			power_num.setString("" + UserData.instance().getPower());
			power_frame.addChild(power_num);
		}

		// 关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		this.addChild(btn_close);

		wuhuan_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
		wuhuan_bg.setPos(bg.getWidth() / 2 - 130, 0);

		// 背景
		aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG2);
		aoyun_bg.setPos(0, 7);
		bg.addChild(aoyun_bg);

		// 排名奖励的黄色背景
		aoyun_bg_yellow = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG6);
		aoyun_bg_yellow.setPos(235, -30);
		aoyun_bg.addChild(aoyun_bg_yellow);

		aoyun_bg_guize = new XSprite(ResDefine.COMBATVIEW.AOYUN_GUIZE);
		aoyun_bg_guize.setPos(-110, 145);
		aoyun_bg.addChild(aoyun_bg_guize); // 规则图片

		// 规则滑动Node
		XNode guize_clip_node = new XNode();
		guize_clip_node.init();
		guize_clip_node.setPos(-aoyun_bg_guize.getWidth() / 2 + 30,
				-aoyun_bg_guize.getHeight() / 4 + 35);
		// android.graphics.Rect takes left, top, right and bottom, not a width and height.
		Rect rule_clip_rect = new Rect(-95, -28, 536, 27);
		guize_clip_node.setClipRect(rule_clip_rect);
		aoyun_bg_guize.addChild(guize_clip_node);

		// 活动文字规则
		guize_text = new XLabel("", 20, 4);
		// This is only a placeholder position; fresh re-centres the label once its real text and
		// height are known.
		guize_text.setPos(0, -guize_text.getHeight() / 2);
		guize_text.setMaxWidth(400);
		guize_clip_node.addChild(guize_text);

		aoyun_bg_jiangli = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI);
		aoyun_bg_jiangli.setPos(240, -142);
		aoyun_bg.addChild(aoyun_bg_jiangli); // 奖励图片

		// 排名奖励Node
		XNode jiangli_clip_node = new XNode();
		jiangli_clip_node.init();
		jiangli_clip_node.setPos(228, -108);
		int jiangli_clip_rect_width = 236;
		int jiangli_clip_rect_height = 197;
		Rect jiangli_clip_rect = new Rect(-95, -10, jiangli_clip_rect_width,
				jiangli_clip_rect_height);
		jiangli_clip_node.setClipRect(jiangli_clip_rect);
		aoyun_bg.addChild(jiangli_clip_node);

		// The scroll container for the prize column: handleEvent moves its Y between -450 and 0
		// inside the clipped node.
		rule_node = new XNode();
		rule_node.init();
		rule_node.setPos(0, 0);
		jiangli_clip_node.addChild(rule_node);

		// 1等奖奖励
		yidengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YIDENGJIANG);
		// setPic later replaces this sprite's texture with a picture loaded from a file.
		yidengjiang_pic.setPos(0, 323);
		rule_node.addChild(yidengjiang_pic);
		// 2等奖奖励
		erdengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ERDENGJIANG);
		erdengjiang_pic.setPos(0, 100);
		// 3等奖奖励
		sandengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_SANDENGJIANG);
		sandengjiang_pic.setPos(0, 190);

		// 1等奖图标
		yidengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		yidengjiang_item_pic01.setPos(-60, 50);

		yidengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		yidengjiang_item_pic02.setPos(0, 50);

		yidengjiang_item_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		yidengjiang_item_pic03.setPos(60, 50);

		// 2等奖图标
		erdengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		erdengjiang_item_pic01.setPos(-40, 140);

		erdengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		erdengjiang_item_pic02.setPos(40, 140);

		// 3等奖图标
		sandengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
		sandengjiang_item_pic01.setPos(0, 230);

		// 人
		ren = new XSprite();
		ren.setPos(bg.getWidth() - 110, bg.getHeight() / 2 + 100);

		// 上部的小表
		xiaobiao_03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
		xiaobiao_03.setPos(bg.getWidth() - 130, bg.getHeight() / 2 - 170);

		// 时间
		daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
		daojishi_bg.setPos(bg.getWidth() - 120 - 70, bg.getHeight() / 2 + 125);

		// 开赛倒计时
		String test_string = "开赛倒计时";
		XLabel remain_text = new XLabel(test_string, 18, 4);
		remain_text.setPos(-85, 5);
		daojishi_bg.addChild(remain_text);

		// 剩余时间
		remain_num = new XLabel("", 18, 4);
		remain_num.setPos(10, 5);
		daojishi_bg.addChild(remain_num);

		// 报名按钮
		btn_signup = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
		btn_signup.setActionListener(this);
		btn_signup.setPos(bg.getWidth() - 200 - 77, bg.getHeight() / 2 + 150
				- 10);
		buttons.addButton(btn_signup);
		this.addChild(btn_signup);

		// 报名字样图片
		sign_pic = null;
		// The label and price are picked from the sign-up flag at build time; sign_up_fresh
		// repeats the same choice after the chooser closes.
		if (UserData.instance().getIsSignedUp() == 0) {
			sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
		} else {
			sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
		}
		sign_pic.setPos(btn_signup.getWidth() / 2 + 25,
				btn_signup.getHeight() / 2);
		btn_signup.addChild(sign_pic);

		// 宝石图片
		XSprite choujiangdiamon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		choujiangdiamon.setPos(btn_signup.getWidth() / 2 - 50,
				btn_signup.getHeight() / 2 - 10);
		btn_signup.addChild(choujiangdiamon);
		// 宝石数字
		sign_pirce_num = null;
		if (UserData.instance().getIsSignedUp() == 0) {
			sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,
					"20", 12);
		} else {
			sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,
					"100", 12);
		}
		sign_pirce_num.setPos(btn_signup.getWidth() / 2 - 50,
				btn_signup.getHeight() / 2 + 10);
		btn_signup.addChild(sign_pirce_num);

		// 人数
		renshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
		renshu.setPos(210, -150);

		// 名次
		mingci = new XSprite(ResDefine.COMBATVIEW.AOYUN_MINGCI);
		mingci.setPos(30, -150);

		// 报名
		baoming = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING);
		baoming.setPos(120, -150);

		// 小表02
		xiaobiao_02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO02);
		xiaobiao_02.setPos(120, -190);

		// 一般宣传图片
		new_sign_bg_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
		new_sign_bg_pic.setPos(bg.getWidth() / 2 - 543, -23);
		bg.addChild(new_sign_bg_pic);

		new_sign_leftstar_pic = new XSprite();
		new_sign_leftstar_pic.setPos(bg.getWidth() / 2 - 543 - 120, -23);
		bg.addChild(new_sign_leftstar_pic);

		new_sign_rightstar_pic = new XSprite();
		// Mirrors the right portrait horizontally so the two stars face each other around the
		// centre picture.
		new_sign_rightstar_pic.setScaleX(-1);
		new_sign_rightstar_pic.setPos(bg.getWidth() / 2 - 543 + 120, -23);
		bg.addChild(new_sign_rightstar_pic);

		// 人数图片
		new_sign_xuanchuan_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
		new_sign_xuanchuan_pic.setPos(bg.getWidth() / 2 - 543, 57);
		bg.addChild(new_sign_xuanchuan_pic);

		// 延时时间
		XDelayTime time_delay = new XDelayTime(0.1f);

		time_delay.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				node_top_btn.runMotion(top_bg_in);
			}
		});
		btn_close.runMotion(time_delay);
		// The layer registers itself with the singleton before the info request goes out, so
		// LibTournament already holds a reference to it when the request is sent.
		LibTournament.getInstance().rule_and_signup_layer = this;
		LibTournament.getInstance().OlympicRuleAndSignUpTag = true;
		// 活动报名以及活动信息
		LibTournament.getInstance().httpRequestOlympicInfo();

	}

	XActionListener listener = null;

	public void numUpdate() {
		// 获取金币
		gold_num.setString("" + UserData.instance().getGold());

		// 获取钻石数
		diam_num.setString("" + UserData.instance().getDiam());

		// With power -1 the one COMM_WUQIONGDA sprite is shown in place of the number.
		if (UserData.instance().getPower() == -1) {
			// The infinite sprite is created at most once, whether by init or here, and then
			// reused.
			if (power_infinite == null) {
				power_infinite = new XSprite(
						ResDefine.HOMEVIEW.COMM_WUQIONGDA);

				power_infinite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,
						power_icon.getPosY() + 2);
				power_frame.addChild(power_infinite);
			}
			power_num.setVisible(false);
		} else {
			// Only the text changes here; when init showed the infinite sprite, power_num was
			// never added to the frame.
			power_num.setString("" + UserData.instance().getPower());
		}
	}

	@Override
	public void onSuccess(int i) {
	}

	@Override
	public void onFaild(int i) {
	}

	// 报名控件
	XSprite sign_pic = null;
	XLabelAtlas sign_pirce_num = null;

	// 宣传图

	XSprite new_sign_bg_pic = null;
	XSprite new_sign_xuanchuan_pic = null;
	XSprite new_sign_leftstar_pic = null;
	XSprite new_sign_rightstar_pic = null;
	/**
	 * Zero-based portrait indexes set by fresh from the first two starList entries, and -1 until
	 * then.
	 */
	int left_star_id = -1;
	int right_star_id = -1;

	// 滑动部分 主要是指滑动文字

	private boolean b_move = false;
	private boolean b_move2 = false;

	
	// 当前触点的y坐标
	private float now_point_x = 0;

	// 手指按下的y坐标
	private float start_point_x = 0;

	// 手指松开的y坐标
	private float end_point_x = 0;
	
	private int spareCount = 0;

	/**
	 * Loads an image file by path and converts it to a 221 x 688 bitmap for the first-prize sprite
	 * inside the scrolling column.
	 */
	public void setPic(String randName) {
		Drawable p1 = Drawable.createFromPath(randName);
		yidengjiang_pic.setTexture(XGSCombat.drawableToBitmap(p1, 221, 688));
	}

	/**
	 * Re-applies everything that depends on the sign-up state after the chooser finishes: the
	 * portrait, the button label, the price, and then the balances through numUpdate.
	 */
	public void sign_up_fresh() {
		if (UserData.instance().getIsSignedUp() == 1) {
			ren.setTexture("img/first_driver/"
					+ "seleect_ren" + UserData.instance().getSignedStarId()
					+ ".png");

		}

		// 报名控件
		if (UserData.instance().getIsSignedUp() == 0) {
			sign_pic.setTexture(XTool
					.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
		} else {
			sign_pic.setTexture(XTool
					.createImage(ResDefine.COMBATVIEW.AOYUN_CHONGXIN));
		}
		
		
		if (UserData.instance().getIsSignedUp() == 0) {
			sign_pirce_num.setString("20");
		} else {
			sign_pirce_num.setString("100");
		}
		this.numUpdate();
		
	}

	int choose_star_id = -1;
}
