/*
 * Builds the level-select screen: a top bar with total stars, power, gold and diamonds plus buy
 * buttons, left and right page arrows, and a SelectBar of level cells. init lays out the widgets,
 * then runs a 0.1 s delay on line_top whose callback calls fresh and chooses between a first
 * tutorial, a daily-login layer followed by a second tutorial, or a privilege purchase offer.
 * i_motion counts intro steps still running; while it is above zero, actionPerformed and
 * handleEvent ignore input, and each step lowers the count once its slide ends or its layer is
 * added. cycle advances the bar, buttons and animations every frame and calls numUpdate, so the
 * currency labels follow UserData. Arrow buttons and horizontal swipes both page the SelectBar,
 * and fresh then syncs arrow visibility.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.DailyLoginLayer;
import com.raldador.tar2.data.LevelTaskInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.HintsLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.SelectBar;
import com.raldador.tar2.xui.components.SelectCell;
import com.raldador.tar2.xui.components.SelectSecondLayer;
import com.raldador.tar2.xui.components.UnlockPropsNewLayer;
import com.raldador.tools.Debug;

import java.util.ArrayList;

public class XGSSelect extends XGSGameStateBase {

	SelectBar select_bar = null;
	XButtonGroup buttons = null;
	XButton btn_back = null;
	XButton btn_power = null;
	XLabelAtlas power_num = null;
	XButton btn_gold = null;
	XLabelAtlas gold_num = null;
	XButton btn_diamond = null;
	XLabelAtlas diamond_num = null;
	XLabelAtlas star_totalNum = null;
	XSprite bg = null;
	XButton btn_left = null;
	XButton btn_right = null;
	XSprite line_top = null;
	XSprite line_bottom = null;
	XSprite chapters = null;
	XButton btn_takepro = null;
	XSprite takepro = null;
	XLabelAtlas takeproNum = null;
	XSprite power_frame = null;
	XSprite power_icon = null;
	// 无限体力图标，只创建一次
	XSprite power_infinite = null;
	XSprite gift_star = null;
	XSprite gift_star2 = null;
	XLabelAtlas gift_need = null;
	XLabelAtlas chapter_total = null;
	/**
	 * Indexed by level number in actionPerformed to check whether a level unlocks a new item
	 * before its entry layer opens.
	 */
	ArrayList<GameConfig.ItemBoxInfo> itemInfo = GameConfig.instance().itemBox_info;
	/**
	 * Evaluated when the object is constructed: the chapter count of the level record for the
	 * current stage, later passed to SelectBar in show().
	 */
	private int num = (GameConfig.instance().getLevelInfo(UserData.instance().getCrossNowStage())).chapters;
	/**
	 * One shared result object: a level selection fills its taskIndexs and hands it to
	 * SelectSecondLayer.
	 */
	GameTaskResult gameTaskResult = new GameTaskResult();
	XTeachLayer teachLayer = null;
	private boolean b_touch = false;
	private boolean b_touch2 = false;
	private boolean b_touch3 = false;

	GameStateView gsv = null;

	XAnimationSprite anim = null;
	XAnimationSprite anim2 = null;
	XSprite kuang = null;

	XNode node_bottom_btn;

	public XColorRect bghei = null;
	

	private XAnimationSprite role_am1 = null;
	private float role_time1 = 0f;
	/**
	 * Number of intro steps still animating; input is blocked while it is positive, so every
	 * increment needs a matching decrement.
	 */
	private int i_motion = 0;
	
	
	/**
	 * Swipe tracking for handleEvent: bMove marks a press that began inside the swipe area, and
	 * start_x and end_x give the drag distance.
	 */
	float start_x = 0;
	float end_x = 0;
	boolean bMove = false;
	
	long start_t = 0L;
	long end_t = 0L;

	public XGSSelect(GameStateView v) {
		super(v);
		gsv = v;
	}

	@Override
	public void init() {
		super.init();

		Debug.loge("selectBar.....", "" + num);

		// Has to run before the checks below, because the privilege check reads
		// select_bar.commIn_index.
		show();
		
		// Tutorial flag 31 not yet set means the first tutorial will run, so one pending step is
		// counted here and released when its slide finishes.
		if(!UserData.instance().isGameTeach(31)){
			i_motion ++;
		}
		// Daily-login branch: counted here and released inside the delayed callback.
		if(UserData.instance().isGameTeach(31)
				&&!UserData.instance().isGameTeach(30)
				&&UserData.instance().getCrossNowStage() > 0){
			i_motion ++;
		}
		//首充礼包
		if(UserData.instance().isGameTeach(31)
				&&UserData.instance().isGameTeach(30)
				&&UserData.summaryToSelectGift
				&&UserData.homeToSelectGift){
			// Counts only the ShanDian offer; the AoYun offer in the callback never touches
			// i_motion.
			if(ConfigUtils.isBlackAndWhite
					&&UserData.instance().getButtonShanDian() != -1 
					&&select_bar.commIn_index == 0){
				i_motion ++;
			}
		}
		
		// handleEvent checks this group before swipe detection, and cycle advances it every frame.
		buttons = new XButtonGroup();

		line_top = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);

		line_top.setPos(screen.getCenterX(), line_top.getHeight() / 2);

		XNode node = new XNode();
		node.init();
		// Fixed 854-wide holder for the top bar; every currency widget is attached to it, so its
		// positions are in this node's space.
		node.setContentSize(854, line_top.getHeight());
		
		node.setPos(0f, 0f);
		addChild(node, 0);

		node.addChild(line_top);

		btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		btn_back.setPos(9, 6);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		node.addChild(btn_back);

		// 总星数
		{

			XSprite backSpr = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
			backSpr.setPos(130f, line_top.getHeight() / 2 - 4);
			node.addChild(backSpr);

			XSprite backIcon = new XSprite(ResDefine.SUMMARY.SUMMARY_JIN);
			backIcon.setPos(-backSpr.getWidth() / 2, -4f);
			backSpr.addChild(backIcon);
			
			// Set once here; numUpdate does not refresh the star total.
			star_totalNum = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
					UserData.instance().getLevelTotalStar() + "", 11);
			star_totalNum.setPos(0f,  -2f);
			backSpr.addChild(star_totalNum);
		}

		
		// 体力
		{

			power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
			power_frame.setPos(screen.getCenterX() + 103f, line_top.getHeight() / 2 - 4);
			node.addChild(power_frame);
			
			power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
			power_icon.setPos(-power_frame.getWidth() / 2, -4f);
			power_frame.addChild(power_icon);

			btn_power = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_power.setPos(power_frame.getPosX() - power_frame.getWidth()
					/ 2-5f, 19f);
			// Custom hit area starts 5 px left of and 15 px above the button position and is 80 by
			// 30, larger than the plus image; the gold and diamond buttons use a width of 120.
			btn_power.setCustomTouchRage((int)btn_power.getPosX()-5, (int)btn_power.getPosY()-15, 80, 30);
			btn_power.setActionListener(this);
			buttons.addButton(btn_power);
			node.addChild(btn_power);

			// Created with placeholder digits; the real value is set below only when power is not
			// -1, and for -1 the label is never attached.
			power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
					"1234567", 11);
			power_num.setPos(0f, -2f);
			// A power of -1 is shown with the COMM_WUQIONGDA sprite instead of digits; numUpdate
			// handles the same case later if power changes.
			if (UserData.instance().getPower() == -1) {
				XSprite spr = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				spr.setPos(power_icon.getPosX() + power_icon.getWidth() + 7f,
						power_icon.getPosY() + 2f);
				power_frame.addChild(spr);
				power_infinite = spr;
			} else {
				power_num.setString(UserData.instance().getPower() + "");
				power_frame.addChild(power_num);
			}
		}

		// 金币
		{
			XSprite backSpr2 = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			// Leaves a 24 px gap between the power frame's right edge and the gold frame: centre =
			// power x + 24 + half of each width.
			backSpr2.setPos(power_frame.getPosX() + 24f + power_frame.getWidth()/2+backSpr2.getWidth()/2, line_top.getHeight() / 2 - 4);
			node.addChild(backSpr2);

			XSprite backIcon2 = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
			backIcon2.setPos(-backSpr2.getWidth() / 2, -4f);
			backSpr2.addChild(backIcon2);

			btn_gold = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_gold.setPos(backSpr2.getPosX() - backSpr2.getWidth() / 2 - 1f,
					19f);
			btn_gold.setCustomTouchRage((int)btn_gold.getPosX()-5, (int)btn_gold.getPosY()-15, 120, 30);
			btn_gold.setActionListener(this);
			buttons.addButton(btn_gold);
			node.addChild(btn_gold);

			gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
					"1234567", 11);
			gold_num.setPos(0f, -2f);
			gold_num.setString(UserData.instance().getGold() + "");
			backSpr2.addChild(gold_num);

			XSprite backSpr = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			float _x_ = backSpr2.getPosX() + 20f;
			// Places the diamond frame 20 px to the right of the gold frame's right edge, using
			// the same half-width sum.
			backSpr.setPos(backSpr2.getWidth() / 2+_x_+backSpr.getWidth()/2 , line_top.getHeight() / 2 - 4);
			node.addChild(backSpr);

			XSprite backIcon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			backIcon.setPos(-backSpr.getWidth() / 2, -4f);
			backSpr.addChild(backIcon);

			btn_diamond = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_diamond.setPos(backSpr.getPosX() - backSpr.getWidth() / 2 - 1f,
					19f);
			btn_diamond.setCustomTouchRage((int)btn_diamond.getPosX()-5, (int)btn_diamond.getPosY()-15, 120, 30);
			btn_diamond.setActionListener(this);
			buttons.addButton(btn_diamond);
			node.addChild(btn_diamond);

			diamond_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
					"1234567", 11);
			diamond_num.setPos(0f, -2f);
			diamond_num.setString(UserData.instance().getDiam() + "");
			backSpr.addChild(diamond_num);
		}

		
		// 左右箭头
		{
			
			btn_left = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
			btn_left.setPos(0f, screen.getCenterY() - btn_left.getHeight() * 0.5f+10f);
			btn_left.setActionListener(this);
			buttons.addButton(btn_left);
			// Both arrows start hidden, and fresh shows them from hasPre and hasNext once the bar
			// has refreshed.
			btn_left.setVisible(false);
			addChild(btn_left);
			
			btn_right = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
			// A scale of -1 mirrors the left-arrow image so it points right; x is the right screen
			// edge minus its width.
			btn_right.setScale(-1f);
			btn_right.setPos(screen.getRight() - btn_right.getWidth(), screen
					.getCenterY()
					- btn_right.getHeight() * 0.5f + 10f);
			btn_right.setActionListener(this);
			buttons.addButton(btn_right);
			btn_right.setVisible(false);
			addChild(btn_right);
			
		}
		
		

		// The short delay on line_top defers the first fresh and the choice of intro overlay until
		// the screen is attached; every branch relies on select_bar built by show().
		final XDelayTime delay = new XDelayTime(0.1f);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				// 初始化
				
				fresh();
				
				if(!UserData.instance().isGameTeach(31)){
					b_touch = true;
					// Highlights the first level cell; while teachLayer is set, handleEvent sends
					// every touch to it until a cell is chosen.
					teachLayer = new XTeachLayer(0,select_bar.button(0));
					addChild(teachLayer);

					AnimationElement el1 = new AnimationElement(
							"img/3d_select/jiaoxue.am",
							new String[] { "img/3d_select/jidi_jiaoxue.png" });
					el1.startAnimation(0);
					el1.setPosX(0f);
					el1.setPosY(0f);
					teachLayer.addAnim(el1);

					AnimationElement el2 = new AnimationElement(
							"img/3d_select/jiaoxue.am",
							new String[] { "img/3d_select/jidi_jiaoxue.png" });
					el2.startAnimation(1);
					el2.setPosX(0f);
					el2.setPosY(0f);
					teachLayer.addAnim(el2);

					kuang = new XSprite("img/3d_select/jidi_jiaoxue2.png");
					// Starts 250 px right of its resting x (centreX - width/2 + 90) and slides
					// there over 0.5 s while fading to full alpha.
					kuang.setPos(
							screen.getCenterX() - kuang.getWidth() / 2 + 90f
									+ 250f, screen.getCenterY());
					teachLayer.addChild(kuang);

					XLabel label1 = new XLabel("让我们选择一个关卡开始冒险吧",
							22);
					label1.setMaxWidth(198);
					label1.setLineSpace(5);
					label1.setPos(-label1.getWidth() / 2,
							-label1.getHeight() / 2);
					kuang.addChild(label1);

					role_am1 = new XAnimationSprite(
							ResDefine.GameTeachRes.TEACH_TINGTING_AM,
							ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
					role_am1.setPos(kuang.getWidth() / 2 + 35, 190f);
					kuang.addChild(role_am1);
					// Random 2 to 6 s countdown; cycle replays the character animation each time
					// it runs out.
					role_time1 = XTool.getNextFloat(2f, 6f);
					role_am1.getAnimationElement().startAnimation(0, false);

					XFadeTo xfadeTo = new XFadeTo(0.5f, 1f);
					kuang.runMotion(xfadeTo);

					XMoveTo xmoveTo = new XMoveTo(
							0.5f,
							screen.getCenterX() - kuang.getWidth() / 2 + 90f,
							kuang.getPosY());
					xmoveTo.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motion,
								XMotionNode node) {
							// Balances the increment from init for a missing flag 31, unlocking
							// input once the box has settled.
							i_motion--;
						}
					});
					kuang.runMotion(xmoveTo);
					SoundManager.instance().playSound("tar2_sound/voice_17.ogg");
				}

				// 是否显示签到
				if(UserData.instance().isGameTeach(31)
						&&!UserData.instance().isGameTeach(30)
						&&UserData.instance().getCrossNowStage() > 0){
					// 判断是否到了显示签到的时候
					if(System.currentTimeMillis() >= UserData.instance()
							.getDailyLastTime()){
						// Button states 1 and 2 are set to -1 only when the matching 7-day or
						// 30-day count is positive.
						if(UserData.instance().get7DaysGainNum() > 0){
							UserData.instance().setButton1(-1);
						}
						if(UserData.instance().get30DaysGainNum() > 0){
							UserData.instance().setButton2(-1);
						}
						DailyLoginLayer dailyLoginLayer = new DailyLoginLayer(
								new XActionListener() {
									@Override
									public void actionPerformed(XActionEvent e) {
										// When the login layer reports back, the labels are
										// refreshed first, and then the second tutorial begins.
										numUpdate();
										showTeach2();
									}
								});
						addComponent(dailyLoginLayer);
						// Balances init's daily-login increment; showTeach2 adds and releases its
						// own step separately.
						i_motion--;
					} else{
						showTeach2();
						i_motion--;
					}
				}
				
				//首充黑示
				if(UserData.instance().isGameTeach(31)
						&&UserData.instance().isGameTeach(30)
						&&UserData.summaryToSelectGift
						&&UserData.homeToSelectGift){
					if(ConfigUtils.isBlackAndWhite){
						if(UserData.instance().getButtonShanDian() != -1 
								&& select_bar.commIn_index == 0){
							//闪电
							PrivilegeBuyLayer.buy_state = 4;
							PrivilegeBuyLayer cgBuy = new PrivilegeBuyLayer(
									new XActionListener() {
										@Override
										public void actionPerformed(XActionEvent e) {
											PrivilegeBuyLayer.buy_state = -1;
											// Refreshes the bar, updates the labels and logs car
											// 4's upgrade level to the server only if the ShanDian
											// state reads -1 after the layer closes.
											if (UserData.instance().getButtonShanDian() == -1) {
												// 代表已夺得闪电
												select_bar.fresh2();
												numUpdate();
												Debug.logToServer(String.format("car(%d,%d)",
														4,
														GameConfig.instance()
																.getCarInfo(4).getUpgradeLevel()),
														6);
											}
										}
									});
							addComponent(cgBuy);
							// Balances the ShanDian increment from init.
							i_motion--;
						}else if(UserData.instance().getButtonAoYun() != -1 
								&& select_bar.commIn_index == 1){
							PrivilegeBuyLayer.buy_state = 2;
							PrivilegeBuyLayer privilegeBuy = new PrivilegeBuyLayer(
									new XActionListener() {
										@Override
										public void actionPerformed(XActionEvent e) {
											PrivilegeBuyLayer.buy_state = -1;
											select_bar.fresh2();
											numUpdate();
										}
									});
							addComponent(privilegeBuy);
						}
					}
					
				}
				
			}
		});
		line_top.runMotion(delay);
		UserData.instance().diamond_buy_index = 4;
	}

	@Override
	public void actionPerformed(final XActionEvent e) {
		// Ignores every action while an intro step is running or a swipe is in progress.
		if (i_motion > 0 || bMove) {
			return;
		}
		if (e.getSource() == btn_back) {
			// Back sends a fixed message id to the parent view.
			parent.sendMessage(16777218, 0, 0, null);
		} else if (e.getSource() == btn_left) {
			select_bar.movePage(-1);
		} else if (e.getSource() == btn_right) {
			select_bar.movePage(1);
		} else if (e.getSource() == btn_diamond) {
			// Each buy layer callback rewrites all three currency labels from UserData after a
			// purchase.
			addComponent(new DiamongBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					gold_num.setString(UserData.instance().getGold() + "");
					diamond_num.setString(UserData.instance().getDiam() + "");
					power_num.setString(UserData.instance().getPower() + "");
				}
			}));
		} else if (e.getSource() == btn_gold) {
			addComponent(new GoldBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					gold_num.setString(UserData.instance().getGold() + "");
					diamond_num.setString(UserData.instance().getDiam() + "");
					power_num.setString(UserData.instance().getPower() + "");
				}
			}));
		} else if (e.getSource() == btn_power) {
			addComponent(new PowerBuyLayer(new XActionListener() {
				@Override

				public void actionPerformed(XActionEvent e) {
					gold_num.setString(UserData.instance().getGold() + "");
					diamond_num.setString(UserData.instance().getDiam() + "");
					power_num.setString(UserData.instance().getPower() + "");
				}
			}));
		}
		else if (e.getSource() instanceof SelectCell) {
			
			// Choosing any cell closes the tutorial layer, which gives touches back to normal
			// handling.
			if(teachLayer != null){
				teachLayer.removeFromParent();
				teachLayer = null;
				
			}
			Debug.loge("RACE_SELECT",
					"选择关卡:" + e.getId());

 			Debug.loge("当前关卡", "选择关卡:" + UserData.instance().getCrossNowStage());

			final int level = e.getId();

			// A level past the crossed stage gets a hint instead: with stage 5, tapping level 7
			// adds HintsLayer(0, 7).
			if (UserData.instance().getCrossNowStage() < level) {
				addComponent(new HintsLayer(0, level));
			} else {
				// For levels under 100, each positive entry at index s ≥ 1 of level_task_info
				// stores s - 1 in the next slot; for [x, 0, 3, 5] this gives taskIndexs[0] = 1 and
				// taskIndexs[1] = 2.
				if (level < 100) {
					// 调用等级数据
					LevelTaskInfo info = GameConfig.instance().map_tasks
							.get(level);
					int i = 0;
					for (int s = 1; s < info.level_task_info.size(); s++) {
						if (info.level_task_info.get(s) > 0) {
							gameTaskResult.taskIndexs[i] = s - 1;
							i++;
						}
					}
				}
			
				// Tutorial 31 counts as done as soon as a reachable level is selected.
				UserData.instance().setGameTeach(31);
				
				// If the level has an unshown new item, the unlock layer comes first and opens
				// SelectSecondLayer when it closes; otherwise SelectSecondLayer opens directly,
				// and both refresh numbers on return.
				if (UserData.instance().getNewitemShow(level) != level
								&& itemInfo.get(level).newitem_id[0] != -1) {
					addComponent(new UnlockPropsNewLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							SelectSecondLayer selectSecondLayer = new SelectSecondLayer(
									gameTaskResult, parent, level);
							selectSecondLayer
									.setListener(new XActionListener() {
										@Override
										public void actionPerformed(
												XActionEvent e) {
											numUpdate();
										}
									});
							addComponent(selectSecondLayer);
						}
					}, level));
				} else {
					SelectSecondLayer selectSecondLayer = new SelectSecondLayer(
							gameTaskResult, parent, level);
					selectSecondLayer.setListener(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
						}
					});
					addComponent(selectSecondLayer);
				}
			

			}
		} else if (e.getId() == 0) {
			if(UserData.instance().getButtonShanDian()!=-1){
				PrivilegeBuyLayer.buy_state = 4;
				PrivilegeBuyLayer cgBuy = new PrivilegeBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						PrivilegeBuyLayer.buy_state = -1;
						if (UserData.instance().getButtonShanDian() == -1) {
							// 代表已夺得闪电
							select_bar.fresh2();
							numUpdate();
						}
					}
				});
				addComponent(cgBuy);
			}
		} else if (e.getId() == 1) {
				if(UserData.instance().getButtonAoYun()!=-1){
					PrivilegeBuyLayer.buy_state = 2;
					PrivilegeBuyLayer privilegeBuy = new PrivilegeBuyLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							PrivilegeBuyLayer.buy_state = -1;
							select_bar.fresh2();
							numUpdate();
						}
					});
					addComponent(privilegeBuy);
				}
		}
		// Runs after every handled action so the arrow visibility matches the bar's current page.
		fresh();
	}

	@Override
	public void cleanup() {
		// cycle checks these fields for null before advancing them.
		select_bar = null;
		buttons = null;
		super.cleanup();
	}

	@Override
	public void cycle(float delta) {
		super.cycle(delta);
		if (select_bar != null) {
			select_bar.cycle(delta);
		}
		if (buttons != null) {
			buttons.cycle();
		}
		if (anim2 != null) {
			anim2.cycle();
		}
		if (anim != null) {
			anim.cycle();
		}
		if (role_am1 != null) {
			role_am1.cycle(delta);
		}
		// Positive only after a tutorial has created role_am1, so role_am1 is set whenever this
		// countdown runs.
		if (role_time1 > 0) {
			role_time1 -= delta;
			if (role_time1 <= 0) {
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2f, 6f);
			}
		}
		// Runs every frame, so any change to gold, diamonds or power shows up without a callback.
		numUpdate();
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// Only events with id 0 are handled, and only when no intro step is pending; everything
		// else returns false.
		if (event.getID() == 0 && i_motion <= 0) {
			if(teachLayer != null){
				teachLayer.handleEvent(event);
				return true;
			}
			// Touches are swallowed until the parent has finished loading.
			if (!parent.isCompleteLoaded()) {
				return true;
			}

			// Priority order: open components in the base class, then the button group, then swipe
			// detection, then the bar itself.
			if (super.handleEvent(event)) {
				return true;
			}

			if (buttons != null && buttons.handleEvent(event)) {
				return true;
			}
			
			// 0: 按下, 2: 移动, 1: 抬起
			if(event.getAction() == 0){
				// A swipe starts only from a press inside the rectangle given by 150, 74, screen
				// width - 140 and 370.
				if(XTool.isPointInRect(event.getX(), event.getY(), 150f, 74f, screen.getWidth() - 140f, 370f)){
					bMove = true;
					start_x = event.getX();
					start_t = System.currentTimeMillis();
				}
			}
			else if(event.getAction() == 2 && bMove){
				end_x = event.getX();
			}
			else if(event.getAction() == 1 && bMove){
				end_t = System.currentTimeMillis();
				end_x = event.getX();
				float dis = start_x - end_x;
				bMove = false;
				
				// A release more than 70 px from the press changes page: from 400 to 300, dis =
				// 100 turns to the next page; shorter drags fall through to select_bar.
				if(Math.abs(dis) > 70){
					if(dis > 0){
						select_bar.movePage(1);
					} else{
						select_bar.movePage(-1);
					}
					fresh();
					return false;
				}
			}
			
			return select_bar.handleEvent(event);
		}
		return false;
	}

	@Override
	public void onAnimationFinish(XAnimationSprite sprite) {

	}

	@Override
	public void onBackPressed() {
		// Back acts only when no overlay component or tutorial is open, and then it routes through
		// the btn_back action.
		if (components.isEmpty()&&teachLayer == null) {
			actionPerformed(new XActionEvent(btn_back));
		}
	}

	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
	}

	public void show() {
		// The bar receives this screen as its owner, the chapter count from num, and the parent
		// view.
		select_bar = new SelectBar(this,num, parent);
		addChild(select_bar);
	}
	
	

	
	
	
	private void fresh(){
		if(select_bar != null){
			select_bar.fresh();
			
			// Arrows stay visible only while an earlier or later page exists.
			btn_left.setVisible(select_bar.hasPre());
			btn_right.setVisible(select_bar.hasNext());
		}
	}
	
	public void numUpdate() {
		gold_num.setString(UserData.instance().getGold() + "");
		diamond_num.setString(UserData.instance().getDiam() + "");
		// The infinite-power sprite is created at most once, when it is first needed, and then the
		// digit label is hidden; otherwise the digits are updated.
		if (UserData.instance().getPower() == -1) {
			if (power_infinite == null) {
				XSprite spr = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				spr.setPos(power_icon.getPosX() + power_icon.getWidth() + 7f,
						power_icon.getPosY() + 2f);
				power_frame.addChild(spr);
				power_infinite = spr;
			}
			power_num.setVisible(false);
		} else {
			power_num.setString(UserData.instance().getPower() + "");
		}

	}

	/**
	 * Second tutorial, aimed at the bar's second cell: it raises i_motion itself and lowers it
	 * when the box stops sliding.
	 */
	public void showTeach2(){
		i_motion ++;
		b_touch = true;
		teachLayer = new XTeachLayer(0,select_bar.button(1));
		addChild(teachLayer);

		AnimationElement el1 = new AnimationElement(
				"img/3d_select/jiaoxue.am",
				new String[] { "img/3d_select/jidi_jiaoxue.png" });
		el1.startAnimation(0);
		el1.setPosX(0f);
		el1.setPosY(0f);
		teachLayer.addAnim(el1);

		AnimationElement el2 = new AnimationElement(
				"img/3d_select/jiaoxue.am",
				new String[] { "img/3d_select/jidi_jiaoxue.png" });
		el2.startAnimation(1);
		el2.setPosX(0f);
		el2.setPosY(0f);
		teachLayer.addAnim(el2);

		kuang = new XSprite("img/3d_select/jidi_jiaoxue2.png");
		// Box, label and character start transparent; the fade runs on the box, and the box rests
		// 150 px right of the first tutorial's spot, so it slides 100 px.
		kuang.setAlpha(0f);
		kuang.setPos(
				screen.getCenterX() - kuang.getWidth() / 2 + 90f
						+ 250f, screen.getCenterY());
		teachLayer.addChild(kuang);

		XLabel label1 = new XLabel("点击下一关感受一下新的挑战！",
				22);
		label1.setMaxWidth(198);
		label1.setAlpha(0f);
		label1.setLineSpace(5);
		label1.setPos(-label1.getWidth() / 2,
				-label1.getHeight() / 2);
		kuang.addChild(label1);

		role_am1 = new XAnimationSprite(
				ResDefine.GameTeachRes.TEACH_TINGTING_AM,
				ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am1.setPos(kuang.getWidth() / 2 + 35, 190f);
		role_am1.setAlpha(0f);
		kuang.addChild(role_am1);
		role_time1 = XTool.getNextFloat(2f, 6f);
		role_am1.getAnimationElement().startAnimation(0, false);

		XFadeTo xfadeTo = new XFadeTo(0.5f, 1f);
		kuang.runMotion(xfadeTo);

		XMoveTo xmoveTo = new XMoveTo(
				0.5f,
				screen.getCenterX() - kuang.getWidth() / 2 + 90f +150f,
				kuang.getPosY());
		xmoveTo.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion,
					XMotionNode node) {
				i_motion--;
			}
		});
		kuang.runMotion(xmoveTo);
	}

}
