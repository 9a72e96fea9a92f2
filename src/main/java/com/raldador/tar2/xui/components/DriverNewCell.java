/*
 * A card node for one driver role in a game UI, built from a node tree of sprites, labels and two
 * buttons. The Role constructor builds the whole card in init, which ends by calling fresh; fresh
 * can be called again to re-sync textures, level label, experience bar and button state with the
 * role's data. The other constructor builds an empty slot that holds only a background and no
 * driver. Each frame, cycle ticks the button group and replays the role animation at random
 * intervals. Touch input enters through handleEvent, and button clicks come back through
 * actionPerformed, which forwards the role id to the outer listener.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XFiniteTimeMotion;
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

import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;

public class DriverNewCell extends XNode implements XActionListener {
	/**
	 * Static flag shared by every cell; set to true only when the enhance button is clicked on an
	 * unlocked driver, just before the outer listener gets the same role-id event the upgrade
	 * button sends.
	 */
	public static boolean open_item_infor = false;

	/**
	 * Outer receiver of clicks; it gets an XActionEvent built from the role id.
	 */
	XActionListener listener = null;
	/**
	 * Null for an empty-slot cell; fresh then does nothing.
	 */
	Role driver = null;
	XSprite bg = null;
	// 按钮组
	XButtonGroup buttons = new XButtonGroup();
	// 专属道具的领取
	XSprite item_get_text = null;
	// 等级总量
	XLabelAtlas label_level = null;
	// 是否为空位
	private boolean b_nobody = false;
	// 上阵状态下
	private String bg_selected = ResDefine.DRIVERNEWVIEW.GUIDE_REN_JIASHI;
	/**
	 * Background used only by the empty-slot constructor; bg_selected is used for the main driver.
	 */
	private String bg_selected2 = ResDefine.DRIVERNEWVIEW.GUIDE_REN_BG;
	// 非上阵状态下
	private String bg_normal = ResDefine.DRIVERNEWVIEW.GUIDE_REN_BG;

	// 驾驶状态文字
	XSprite info_star_state = null;

	/**
	 * Slot frame for the role's own item; the item icon at 0.65 scale is its child.
	 */
	XSprite daoju_bg = null;
	XSprite daoju = null;
	// 等级图片
	XSprite lv_pic = null;
	// 升级按钮
	public XButton btn_upgrade = null;
	/**
	 * Label on the upgrade button; a locked driver starts without one, and the null check in fresh
	 * makes it be created exactly once after unlocking.
	 */
	XSprite btn_upgrade_text = null;
	/**
	 * Collect hints, created by init only when the search timer has run out and the search state
	 * is nonzero; fresh hides both whenever the state is not 2.
	 */
	XSprite keqianghua_pic0 = null;
	XSprite keqianghua_pic1 = null;

	/**
	 * Bouncing hint shown by fresh only when the driver can be enhanced.
	 */
	XSprite keqianghua_pic = null;

	// 角色
	XSprite role_pic = null;

	/**
	 * Created only for unlocked drivers below max level; exp_pic is clipped to show progress and
	 * exp_bg sits at the same spot.
	 */
	private XSprite exp_bg = null;
	private XSprite exp_pic = null;
	// 等级数量
	XLabelAtlas level_num_title_1 = null;
	/**
	 * Max-level number, attached as a child of lv_pic rather than bg.
	 */
	XLabelAtlas level_num_title_max = null;

	/**
	 * Eleven slots, filled only up to getItemMAXLV(driver); a larger max would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	XSprite stars[] = null;
	// 图标
	XSprite gold_pic = null;
	// 数量
	XLabelAtlas gold_num_1 = null;
	// 驾驶专属名称
	private XSprite role_name = null;
	/**
	 * Enhance button; its status byte ends as 3 for locked drivers and 0 for unlocked ones.
	 */
	public XButton dianjiqianghua_pic = null;

	/**
	 * Dark overlay and text, added only for locked drivers and hidden by fresh after unlocking.
	 */
	XSprite hei_bg_pic = null;
	XSprite guide_weiqianyue_text = null;

	// 角色动画
	private XAnimationSprite role_am = null;
	/**
	 * Seconds until the next replay, counted down in cycle; stays 0 for an empty slot, so no
	 * replay happens there.
	 */
	private float role_am_time = 0;
	/**
	 * Indexed directly by role id, so ids must lie in 0..7, and ROLE_TEXS must keep the same
	 * order.
	 */
	private String[] ROLE_AMS = { "img/new_teach/dachuan.am",
			"img/new_teach/tingting.am", "img/new_teach/liuxiang.am",
			"img/new_teach/jinxing.am", "img/new_teach/jingjing.am",
			"img/new_teach/sunrui.am", "img/new_teach/hansi.am",
			"img/new_teach/wujianhao.am" };

	private String[] ROLE_TEXS = { "img/new_teach/dachuan.png",
			"img/new_teach/tingting.png", "img/new_teach/liuxiang.png",
			"img/new_teach/jinxing.png", "img/new_teach/jingjing.png",
			"img/new_teach/sunrui.png", "img/new_teach/hansi.png",
			"img/new_teach/wujianhao.png" };

	/**
	 * Empty slot: position is not used, no buttons exist, and the height of 194 matches the one
	 * init sets.
	 */
	public DriverNewCell(int position, XActionListener listener) {
		// Calls the parent init directly, because this class's init dereferences driver, which is
		// null here.
		super.init();
		this.listener = listener;
		b_nobody = true;
		bg = new XSprite(bg_selected2);
		addChild(bg);
		setContentSize(bg.getWidth(), 194);
	}

	/**
	 * Fields are assigned before init because init reads driver and listener.
	 */
	public DriverNewCell(Role driver, XActionListener listener) {
		this.driver = driver;
		this.listener = listener;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// Sources are compared by identity; the upgrade or purchase button always forwards the
		// role id.
		if (event.getSource() == btn_upgrade) {// 升级
			listener.actionPerformed(new XActionEvent(driver.getRoleId()));
		} else if (event.getSource() == dianjiqianghua_pic) {
			DriverInforNewLayer.getCardUpgradeNum(driver);
			// A locked driver ignores enhance clicks.
			if (driver.isUnlocked()) {
				open_item_infor = true;
				listener.actionPerformed(new XActionEvent(driver.getRoleId()));
			}
		}
	}

	public void cycle(float delta) {
		if (buttons != null) {
			buttons.cycle();
		}
		// Countdown example: with 0.1 s left and delta 0.25, the time drops to -0.15, a new delay
		// between 3 and 6 is drawn and the animation restarts from frame 0.
		if (role_am_time > 0) {
			role_am_time -= delta;
			if (role_am_time <= 0) {
				role_am_time = XTool.getNextFloat(3, 6);
				if (role_am != null) {
					role_am.getAnimationElement().startAnimation(0, false);
				}
			}
		}
		// Advanced every frame, not only when a replay starts.
		if (role_am != null) {
			role_am.cycle(delta);
		}
	}

	// 刷新
	public void fresh() {
		if (driver != null) {
			if (driver.isUnlocked()) {
				if (hei_bg_pic != null) {
					hei_bg_pic.setVisible(false);
				}
				if (guide_weiqianyue_text != null) {
					guide_weiqianyue_text.setVisible(false);
				}
			}

			// Enhance is ready when the card count reaches the required number, the next item
			// level is below the max and the driver is unlocked; with max 5, item level 3 passes
			// (4 < 5) but level 4 fails.
			int keqiang_num = DriverInforNewLayer.getCardUpgradeNum(driver);
			// 可升级
			if (RoleData.instance().getCardNum(driver.getRoleId()) >= keqiang_num
					&& RoleData.instance().getRoleItemLv(driver.getRoleId()) + 1 < UserData
							.instance().getItemMAXLV(driver)
					&& driver.isUnlocked()) {
				keqianghua_pic.setVisible(true);
				dianjiqianghua_pic
						.setTexture(XTool
								.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_KEQIANGHUA0));
				dianjiqianghua_pic.setStatus((byte) 0);
			} else {
				keqianghua_pic.setVisible(false);
				dianjiqianghua_pic
						.setTexture(XTool
								.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_DAOJUZHUANSHU_TEXT));
				dianjiqianghua_pic.setStatus((byte) 3);
			}
			// 未签约
			if (!driver.isUnlocked()) {
				dianjiqianghua_pic.setStatus((byte) 3);
			} else {
				dianjiqianghua_pic.setStatus((byte) 0);
			}
			int itemState = RoleData.instance().getXunbaoState(
					driver.getRoleId());
			// State 2 is written by init when the hints are created; any other state hides them.
			if (itemState != 2) {
				if (keqianghua_pic1 != null) {
					keqianghua_pic1.setVisible(false);
				}
				if (keqianghua_pic0 != null) {
					keqianghua_pic0.setVisible(false);
				}
			}

			// 更新主角的背景框
			if (driver.isMainDriver()) {
				bg.setTexture(XTool.createImage(bg_selected));
			} else {
				bg.setTexture(XTool.createImage(bg_normal));
			}

			// Runs on every fresh of an unlocked driver, so the old label is detached before a new
			// one is added; otherwise copies would pile up on bg.
			if (level_num_title_1 != null && driver.isUnlocked()) {
				level_num_title_1.removeFromParent();// 去除该物体
				level_num_title_1 = null;
				// The number shown is getLevel() + 1.
				level_num_title_1 = new XLabelAtlas(48,
						ResDefine.SelectView.SUMMARY_TEXT,
						(driver.getLevel() + 1) + "", 12);
				level_num_title_1.setPos(
						lv_pic.getWidth() / 2 - 37,
						lv_pic.getPosY() - 2);
				bg.addChild(level_num_title_1);
			}

			// 升级经验条
			if (exp_pic != null) {
				if (driver.getLevel() == driver.getMaxLevel()) {
					exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
							-exp_pic.getHeight() / 2, exp_pic.getWidth() / 2,
							exp_pic.getHeight() / 2));
				} else {
					exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
							-exp_pic.getHeight() / 2, (int) (exp_pic
									.getWidth()
									* (1 - driver.get_levelup_need_exp()
											* 1.0f
											/ driver.get_lvup_exp(driver
													.getLevel())) - exp_pic
									.getWidth() / 2),
							exp_pic.getHeight() / 2));
				}
			}

			// The default text is set first; the main driver and locked drivers then override it,
			// so an unlocked non-main driver keeps the default.
			info_star_state.setTexture(XTool
					.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_DAIRENMING_TEXT));
			if (driver.isMainDriver()) {
				info_star_state
						.setTexture(XTool
								.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_JIASHI_TEXT));
			} else {
				if (!driver.isUnlocked()) {
					info_star_state
							.setTexture(XTool
									.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_WEIQIANYUE_TEXT));
				}
			}

			int select_item_level = RoleData.instance().getRoleItemLv(
					driver.getRoleId());

			for (int i = 0; i < UserData.instance().getItemMAXLV(driver); i++) {
			}

			// Handles a driver unlocked after init: the purchase button becomes the green upgrade
			// button with its label, and the price icon and number are hidden.
			if (driver.isUnlocked() && btn_upgrade_text == null) {// 根据签约状态更新按钮的背景框,以及内容
				btn_upgrade.setTexture(XTool
						.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE));
				btn_upgrade_text = new XSprite(
						ResDefine.DRIVERNEWVIEW.GUIDE_SHENGJI_BTN);
				btn_upgrade_text.setPos(btn_upgrade.getWidth() / 2 - 25,
						btn_upgrade.getHeight() / 2 - 8);
				btn_upgrade.addChild(btn_upgrade_text);
				gold_pic.setVisible(false);
				gold_num_1.setVisible(false);
			}

			// 放的开始位置
			if (driver.getLevel() == driver.getMaxLevel()) {
				lv_pic.setPos(
						bg.getWidth() / 2 - 110 - 20,
						70 - bg.getHeight() / 2 - 17);
				lv_pic.setTexture(XTool
						.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_MAX_TEXT));

				if (level_num_title_1 != null) {
					level_num_title_1.setVisible(false);
				}
				if (level_num_title_max == null) {
					level_num_title_max = new XLabelAtlas(48,
							ResDefine.COM_SECOND.COM_SECOND_REMINDNUM,
							(driver.getMaxLevel() + 1) + "", 10);
					level_num_title_max.setPos(43, -2);
					lv_pic.addChild(level_num_title_max);
				}
				if (exp_pic != null) {
					exp_pic.setVisible(false);
					exp_bg.setVisible(false);
				}
			} else {
				// Below max and unlocked, lv_pic and the label are placed again; the experience
				// bar is built if the driver was locked during init, and otherwise only its clip
				// is updated.
				if (driver.isUnlocked()) {
					lv_pic.setPos(
							bg.getWidth() / 2 - 125 - 15,
							70 - bg.getHeight() / 2 - 17);
					lv_pic.setTexture(XTool
							.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_LV_TEXT));
					// level_num_title_1 exists here because init creates it for every driver below
					// max level.
					level_num_title_1.setString((driver.getLevel() + 1) + "");
					level_num_title_1.setPos(lv_pic.getWidth() / 2 - 37,
							lv_pic.getPosY() - 2);
					if (exp_pic == null) {
						exp_pic = new XSprite(
								ResDefine.SUMMARY.SUMMARY_EXP1);
						exp_pic.setScale(0.5f);
						if (driver.getLevel() == driver.getMaxLevel()) {
							exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
									-exp_pic.getHeight() / 2, exp_pic.getWidth() / 2,
									exp_pic.getHeight() / 2));
						} else {
							exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
									-exp_pic.getHeight() / 2, (int) (exp_pic
											.getWidth()
											* (1 - driver.get_levelup_need_exp()
													* 1.0f
													/ driver.get_lvup_exp(driver
															.getLevel())) - exp_pic
											.getWidth() / 2),
									exp_pic.getHeight() / 2));
						}
						exp_pic.setPos(
								bg.getWidth() / 2 - 50,
								70 - bg.getHeight() / 2);
						// exp_bg and exp_pic share position and 0.5 scale, so the fill lines up
						// with its frame.
						exp_bg = new XSprite(
								ResDefine.SUMMARY.SUMMARY_EXP0);
						exp_bg.setScale(0.5f);
						exp_bg.setPos(
								bg.getWidth() / 2 - 50,
								70 - bg.getHeight() / 2);
						bg.addChild(exp_bg);
						bg.addChild(exp_pic);
					} else {
						exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
								-exp_pic.getHeight() / 2, (int) (exp_pic
										.getWidth()
										* (1 - driver.get_levelup_need_exp()
												* 1.0f
												/ driver.get_lvup_exp(driver
														.getLevel())) - exp_pic
										.getWidth() / 2),
								exp_pic.getHeight() / 2));
					}
				}
			}
		}
	}

	/**
	 * Any event whose ID is not 0 returns true without reaching the buttons; ID 0 goes to the
	 * button group, and false is returned whether or not a button took it.
	 */
	public boolean handleEvent(XMotionEvent event) {
		boolean ret = false;
		if (event.getID() != 0) {
			ret = true;
		} else {
			if (buttons != null) {
				if (buttons.handleEvent(event)) {
				}
			}
		}
		return ret;
	}

	@Override
	public void init() {
		super.init();

		if (driver.isMainDriver()) {
			bg = new XSprite(bg_selected);
		} else {
			bg = new XSprite(bg_normal);
		}

		addChild(bg);

		// 装载角色动画
		int index = driver.getRoleId();
		// The role id picks both the animation and its texture; an id outside 0..7 throws.
		role_am = new XAnimationSprite(ROLE_AMS[index], ROLE_TEXS[index]);
		role_am.setScale(0.7f);
		role_am.setPos(0, 140);
		bg.addChild(role_am);
		role_am.getAnimationElement().startAnimation(0, false);
		// The first replay comes after a random 3 to 6 seconds.
		role_am_time = XTool.getNextFloat(3, 6);
		if (!driver.isUnlocked()) {
			hei_bg_pic = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_HEI_BG);
			bg.addChild(hei_bg_pic);

			guide_weiqianyue_text = new XSprite(
					ResDefine.DRIVERNEWVIEW.GUIDE_WEIQIANYUE_TEXT1);
			guide_weiqianyue_text.setPos(0, 104);
			bg.addChild(guide_weiqianyue_text);
		}

		info_star_state = new XSprite(
				ResDefine.DRIVERNEWVIEW.GUIDE_DAIRENMING_TEXT);

		if (driver.isMainDriver()) {
			info_star_state
					.setTexture(XTool
							.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_JIASHI_TEXT));
		} else {
			if (!driver.isUnlocked()) {
				info_star_state
						.setTexture(XTool
								.createImage(ResDefine.DRIVERNEWVIEW.GUIDE_WEIQIANYUE_TEXT));
			}
		}

		// Minus half the bg width is bg's left edge, so this places the text near the lower-left
		// area.
		info_star_state.setPos(-bg.getWidth() / 2 + 45,
				30 - bg.getHeight() / 2 - 13);

		daoju_bg = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_DAOJU_BG);

		daoju_bg.setPos(
				bg.getWidth() / 2 - 20 - 8,
				25 - bg.getHeight() / 2 - 4);
		bg.addChild(daoju_bg);

		// own_item_id indexes SELECT_AWARD, so it must be a valid index into that array.
		int own_item_id = RoleManager.instance()
				.getRoleProduce(driver.getRoleId()).own_item_id;

		daoju = new XSprite(
				ResDefine.SelectView.SELECT_AWARD[own_item_id]);

		daoju.setScale(0.65f);
		daoju_bg.addChild(daoju);

		int select_item_level = RoleData.instance().getRoleItemLv(
				driver.getRoleId());

		// The first item level + 1 stars are yellow and the rest gray, 17 px apart; item level 1
		// with max 5 gives yellow at 0 and 1 and gray at 2 to 4.
		stars = new XSprite[11];
		for (int i = 0; i < UserData.instance().getItemMAXLV(driver); i++) {
			if (i < select_item_level + 1) {
				stars[i] = new XSprite(ResDefine.HOMEVIEW.JIDI_STAR_YE);
			} else {
				stars[i] = new XSprite(ResDefine.HOMEVIEW.JIDI_STAR_GRAY);
			}
			stars[i].setPos(-bg.getWidth() / 2 + 23,
					50 - bg.getHeight() / 2 + i * 17);
			bg.addChild(stars[i]);
		}

		// 代驾师名字图片
		role_name = new XSprite(driver.getNamePic());
		role_name.setScale(1f);
		role_name.setPos(-38, -168);
		bg.addChild(role_name);

		// There are three layouts: max level, unlocked below max, and locked below max; the locked
		// one shows the max texture with max level + 1.
		if (driver.getLevel() == driver.getMaxLevel()) {
			lv_pic = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_MAX_TEXT);
			lv_pic.setPos(
					bg.getWidth() / 2 - 110 - 15,
					70 - bg.getHeight() / 2 - 17);
			bg.addChild(lv_pic);
			level_num_title_max = new XLabelAtlas(
					48,
					ResDefine.COM_SECOND.COM_SECOND_REMINDNUM,
					(driver.getMaxLevel() + 1) + "", 10);
			level_num_title_max.setPos(43, -2);
			lv_pic.addChild(level_num_title_max);
		} else {
			if (driver.isUnlocked()) {
				lv_pic = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_LV_TEXT);
				lv_pic.setPos(
						bg.getWidth() / 2 - 125 - 20,
						70 - bg.getHeight() / 2 - 35);
				bg.addChild(lv_pic);
				level_num_title_1 = new XLabelAtlas(
						48,
						ResDefine.SelectView.SUMMARY_TEXT,
						(driver.getLevel() + 1) + "", 12);
				level_num_title_1.setPos(
						lv_pic.getWidth() / 2 - 37,
						lv_pic.getPosY() - 2);
				bg.addChild(level_num_title_1);

				exp_pic = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP1);
				exp_pic.setScale(0.5f);
				if (driver.getLevel() == driver.getMaxLevel()) {
					exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
							-exp_pic.getHeight() / 2, exp_pic.getWidth() / 2,
							exp_pic.getHeight() / 2));
				} else {
					exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2,
							-exp_pic.getHeight() / 2, (int) (exp_pic.getWidth()
									* (1 - driver.get_levelup_need_exp() * 1.0f
											/ driver.get_lvup_exp(driver
													.getLevel())) - exp_pic
									.getWidth() / 2), exp_pic.getHeight() / 2));
				}
				exp_pic.setPos(
						bg.getWidth() / 2 - 50,
						70 - bg.getHeight() / 2);
				exp_bg = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP0);
				exp_bg.setScale(0.5f);
				exp_bg.setPos(
						bg.getWidth() / 2 - 50,
						70 - bg.getHeight() / 2);
				bg.addChild(exp_bg);
				bg.addChild(exp_pic);
			} else {
				lv_pic = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_MAX_TEXT);
				lv_pic.setPos(
						bg.getWidth() / 2 - 100 - 28,
						70 - bg.getHeight() / 2 - 18);
				bg.addChild(lv_pic);
				level_num_title_1 = new XLabelAtlas(
						48,
						ResDefine.COM_SECOND.COM_SECOND_REMINDNUM,
						(driver.getMaxLevel() + 1) + "", 10);
				level_num_title_1.setPos(
						43 + lv_pic.getPosX(),
						-1 + lv_pic.getPosY());
				bg.addChild(level_num_title_1);
			}
		}

		// Unlocked drivers get a green button with a label; locked ones get a yellow button with a
		// price icon chosen by pay_type 1, 0 or 2, plus the price, which is not attached for
		// pay_type 2.
		if (driver.isUnlocked()) {// 根据状态规划提示文字
			btn_upgrade = XButton
					.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			btn_upgrade.setPos(-66, bg.getHeight() / 2 - 70);
			btn_upgrade.setActionListener(this);
			btn_upgrade.setScale(0.75f);
			buttons.addButton(btn_upgrade);
			bg.addChild(btn_upgrade);
			btn_upgrade_text = new XSprite(
					ResDefine.DRIVERNEWVIEW.GUIDE_SHENGJI_BTN);
			btn_upgrade_text.setPos(
					btn_upgrade.getWidth() / 2 - 22,
					btn_upgrade.getHeight() / 2 - 9);
			btn_upgrade.addChild(btn_upgrade_text);
		} else {
			btn_upgrade = XButton
					.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			btn_upgrade.setScale(0.75f);
			btn_upgrade.setPos(-66, bg.getHeight() / 2 - 70);
			btn_upgrade.setActionListener(this);

			buttons.addButton(btn_upgrade);
			bg.addChild(btn_upgrade);

			if (driver.pay_type == 1) {
				gold_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
				gold_pic.setScale(0.8f);
				gold_pic.setPos(btn_upgrade.getWidth() / 2 - 60 + 9,
						btn_upgrade.getHeight() / 2 - 8);
			} else if (driver.pay_type == 0) {
				gold_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
				gold_pic.setScale(0.8f);
				gold_pic.setPos(btn_upgrade.getWidth() / 2 - 60,
						btn_upgrade.getHeight() / 2 - 8);
			} else if (driver.pay_type == 2) {
				gold_pic = new XSprite(
						ResDefine.DRIVERINFORNEWVIEW.COMM_10YUAN);
				gold_pic.setScale(0.75f);
				gold_pic.setPos(btn_upgrade.getWidth() / 2 - 23,
						btn_upgrade.getHeight() / 2 - 9);
			}
			btn_upgrade.addChild(gold_pic);
			gold_num_1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1,
					driver.getRolePrice() + "", 11);
			gold_num_1.setScale(0.9f);
			gold_num_1.setPos(
					btn_upgrade.getWidth() / 2 - 10,
					btn_upgrade.getHeight() / 2 - 8);
			if (driver.pay_type != 2) {
				btn_upgrade.addChild(gold_num_1);
			}
		}

		// 寻宝完成提示
		XSequence dh1 = new XSequence(new XFiniteTimeMotion[] {
				new XMoveBy(0.2f, 0, 5f), new XMoveBy(0.2f, 0, -5f) });
		XRepeatForever xxxx = new XRepeatForever(dh1);
		// Search time in milliseconds is get_search_speed(level) * 1000, written into the produce
		// before leftTime is read.
		driver.getProduce().xunbao_time = driver.get_search_speed(driver
				.getLevel()) * 1000;
		long ssstime = driver.getProduce().xunbao_time;
		float next_time = driver.getProduce().leftTime();
		int itemState = RoleData.instance().getXunbaoState(driver.getRoleId());
		// Once time is up and the state is nonzero, both hints are shown and the state is set to
		// 2, which keeps fresh from hiding them; only keqianghua_pic1 bounces.
		if (next_time <= 0 && itemState != 0) {
			keqianghua_pic1 = new XSprite(
					ResDefine.DRIVERNEWVIEW.GUIDE_KESHOUHUO1);
			keqianghua_pic1.setPos(6, 17);
			btn_upgrade.addChild(keqianghua_pic1);
			keqianghua_pic0 = new XSprite(
					ResDefine.DRIVERNEWVIEW.GUIDE_KESHOUHUO0);
			keqianghua_pic0.setPos(6, 43);
			btn_upgrade.addChild(keqianghua_pic0);
			keqianghua_pic1.runMotion(xxxx);

			RoleData.instance().setXunbaoState(driver.getRoleId(), 2);
		}

		// 显示可强化
		keqianghua_pic = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_KEQIANGHUA);
		keqianghua_pic.setPos(bg.getWidth() / 2 - 8, 25-bg.getHeight()/2+5);
		bg.addChild(keqianghua_pic);
		XSequence dh = new XSequence(new XFiniteTimeMotion[] {
				new XMoveBy(0.2f, 0, 5f), new XMoveBy(0.2f, 0, -5f) });
		XRepeatForever xx = new XRepeatForever(dh);
		keqianghua_pic.runMotion(xx);
		// 点击强化按钮
		dianjiqianghua_pic = XButton
				.createImgsButton(ResDefine.DRIVERNEWVIEW.GUIDE_KEQIANGHUA0);
		dianjiqianghua_pic.setTouchRange(0, -70, 80, 90);

		dianjiqianghua_pic.setPos(
				bg.getWidth() / 2 - 65,
				25 - bg.getHeight() / 2 + 16);
		dianjiqianghua_pic.setActionListener(this);
		buttons.addButton(dianjiqianghua_pic);
		bg.addChild(dianjiqianghua_pic);
		if (driver.getProduce().isFull()) {
			timeOut();
		}
		// Same fixed height as the empty-slot constructor.
		setContentSize(bg.getWidth(), 194);
		// Must come last: fresh touches keqianghua_pic, dianjiqianghua_pic, lv_pic and
		// info_star_state, which are all built above.
		this.fresh();
	}

	/**
	 * This and the next two accessors dereference driver, so they apply only to cells built with a
	 * Role.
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

	// 向左移出后重设按钮触摸区域
	public void runAction(boolean ox) {
		XMoveBy xMoveBy = new XMoveBy(0.5f, -800, 0);
		xMoveBy.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion m, XMotionNode n) {
				btn_upgrade.setUpTouchRage();
				dianjiqianghua_pic.setUpTouchRage();
			}
		});
		this.runMotion(xMoveBy);
	}

	/**
	 * Enables or disables every button, resets touch ranges and reapplies the enhance status byte
	 * from the unlock state; it needs a driver.
	 */
	public void setEnableBtnTouch(boolean ox) {
		if (buttons != null) {
			buttons.setEnableOnAllButtons(ox);
		}
		if (btn_upgrade != null) {
			btn_upgrade.setUpTouchRage();
		}
		if (dianjiqianghua_pic != null) {
			dianjiqianghua_pic.setUpTouchRage();
		}
		if (!driver.isUnlocked()) {
			dianjiqianghua_pic.setStatus((byte) 3);
		} else {
			dianjiqianghua_pic.setStatus((byte) 0);
		}
	}

	// 道具寻宝时间到
	public void timeOut() {
		if (isUnlocked() && !driver.getProduce().isFull()) {
		}
	}
}
