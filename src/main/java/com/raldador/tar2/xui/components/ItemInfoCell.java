/*
 * Builds one selectable item tile. A scaled button background holds the item icon, its name image,
 * a "new" badge, a blinking highlight and a hidden description bubble, each chosen by the item
 * index passed to the constructor. handleEvent shows the highlight when a press lands inside the
 * cell's rectangle, then passes every event on to the button group. Clicking the background
 * records the click in UserData, rechecks the badge and sends the listener an event carrying this
 * cell's id. The owner then calls setState and setInfoState with the clicked id, so only the
 * matching cell shows its highlight and description.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

public class ItemInfoCell extends XNode implements XActionListener {
	/**
	 * Shared item list from UserData; init searches it for the entry whose id equals itemid to get
	 * the description text.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;

	private boolean isclock = false;
	private XButtonGroup buttonGroup = null;
	private XButton bg = null;
	private XSprite bg_guang = null;
	/* 新道具提示 */
	private XSprite tip_new = null;
	private XLabelAtlas label = null;
	private XActionListener listener;
	/**
	 * id is the caller's slot identifier, echoed back in click events and compared in setState and
	 * setInfoState; itemid indexes the resource arrays and is matched against item ids.
	 */
	private int id = 0;
	private int itemid = 0;
	/**
	 * The constructor replaces this array, so the caller decides its length; any entry equal to
	 * itemid makes this cell a candidate for the new badge.
	 */
	private int[] newitemid = new int[5]; // 新道具ID

	public ItemInfoCell(int index, XActionListener listener, int id,
			int[] newitemid) {
		itemid = index;
		this.listener = listener;
		this.id = id;
		this.newitemid = newitemid;
		// init reads itemid and newitemid, so both are assigned before it runs.
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		if (event.getSource() == bg) {

			// The click is stored before setNewVisible so that the check sees the new value and
			// can hide the badge.
			UserData.instance().setNewbeClick(itemid);
			setNewVisible();

			if (listener != null) {
				listener.actionPerformed(new XActionEvent(id));
			}
		}

	}

	public boolean handleEvent(XMotionEvent event) {
		switch (event.getAction()) {
		// Action 0 is a press; only presses inside the cell light the highlight, and every action
		// still falls through to the button group.
		case 0: // 按下
			if (inRange(event.getX(), event.getY())) {
				if (bg_guang != null) {
					bg_guang.setVisible(true);
				}
			}
			break;
		}

		return buttonGroup.handleEvent(event);
	}

	public boolean inRange(float x, float y) {
		// Tests against this node's own position and size, not the background button's reduced
		// touch size.
		return XTool.isPointInRect(x, y, getPosX(), getPosY(), getWidth(),
				getHeight());
	}

	public void init() {
		super.init();
		buttonGroup = new XButtonGroup();
		bg = XButton.createImgsButton("img/shop/daoju_bg.png");
		bg.setScale(0.65f);
		bg.setActionListener(this);
		// Touch area is shrunk to the same 0.65 factor as the image, e.g. a 200x100 image gets a
		// 130x65 touch area.
		bg.setCustomTouchSize((int) (bg.getWidth() * 0.65f),
				(int) (bg.getHeight() * 0.65f));
		buttonGroup.addButton(bg);
		addChild(bg);
		XSprite icon = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemid]);

		icon.setScale(0.55f);
		icon.setPos(bg.getWidth() * 0.325f, bg.getHeight() * 0.325f);
		bg.addChild(icon);
		XSprite iconname = new XSprite(
				ResDefine.SelectView.SELECT_AWARD_NAME[itemid]);

		iconname.setScale(0.7f);
		iconname.setPos(bg.getWidth() * 0.325f, bg.getHeight() * 0.65f - 15f);
		bg.addChild(iconname);

		tip_new = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
		tip_new.setPos(10, 8);
		tip_new.setScale(0.7f);
		tip_new.setVisible(false);
		// The badge is shown when itemid appears in newitemid and the stored click value for
		// itemid differs from that entry; if itemid appears more than once, the last match
		// decides.
		for (int i = 0; i < newitemid.length; i++) {
			if (itemid == newitemid[i]) {
				if (UserData.instance().getNewbeClick(itemid) == newitemid[i])
					tip_new.setVisible(false);
				else
					tip_new.setVisible(true);
			}
		}
		bg.addChild(tip_new, 1);

		bg_guang = new XSprite("img/shop/daoju_xuanzhong.png");
		bg_guang.setAnchorPoint(0, 0);
		bg_guang.setScale(0.65f);
		bg_guang.setPos(-4, -5);
		bg_guang.setVisible(false);
		bg.addChild(bg_guang);

		// A 0.4 s fade out followed by a 0.4 s fade in, repeated forever, so the highlight blinks
		// with a 0.8 s period whenever it is visible.
		XSequence seq = new XSequence(new XFadeTo(0.4f, 0.0f), new XFadeTo(
				0.4f, 1.0f));
		XRepeatForever repf = new XRepeatForever(seq);
		bg_guang.runMotion(repf);

		/* 道具说明 */
		itemInfoBg = new XSprite(ResDefine.SelectView.SELECT_DAOJU_INFO_BG);
		itemInfoBg.setPos(icon.getPosX() + itemInfoBg.getWidth() / 2 + 34,
				icon.getPosY() + 7);
		bg.addChild(itemInfoBg);
		// The first entry's text serves as a fallback when no id matches itemid; an empty list
		// makes get(0) throw here.
		shuoming = new XLabel(item_lists.get(0).introduce + "", 16, 16);

		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).id == itemid) {
				shuoming.setString(item_lists.get(i).introduce + "");
				break;
			}
		}
		shuoming.setAnchorPoint(0, 0.5f);

		// Both branches cap the width at 202 and differ only in vertical offset: +5 when the
		// uncapped text measured wider than 400, -4 otherwise.
		if (shuoming.getWidth() > 400) {
			shuoming.setMaxWidth(202);
			shuoming.setPos(-shuoming.getWidth() / 2 + 18, -shuoming.getHeight()
					/ 2 + 5);
		} else {
			shuoming.setMaxWidth(202);
			shuoming.setPos(-shuoming.getWidth() / 2 + 18, -shuoming.getHeight()
					/ 2 - 4);
		}
		itemInfoBg.addChild(shuoming);
		itemInfoBg.setVisible(false);
	}

	public void setInfoState(int clickId) {
		// Shows the description only for the cell whose id equals clickId, and only once UserData
		// reports teaching flags 16 and 30 as set; any other call hides it.
		if (clickId == id && UserData.instance().isGameTeach(16)
				&& UserData.instance().isGameTeach(30))
			this.itemInfoBg.setVisible(true);
		else
			this.itemInfoBg.setVisible(false);
	}

	/**
	 * Only hides the badge, when the stored click value for itemid equals any newitemid entry; it
	 * never shows it again.
	 */
	public void setNewVisible() {
		for (int i = 0; i < newitemid.length; i++) {
			if (UserData.instance().getNewbeClick(itemid) == newitemid[i]) {
				tip_new.setVisible(false);
			}
		}

	}

	public void setState(int clickId) {
		// Same rule as setInfoState, applied to the highlight.
		if (clickId == id && UserData.instance().isGameTeach(16)
				&& UserData.instance().isGameTeach(30))
			this.bg_guang.setVisible(true);
		else
			this.bg_guang.setVisible(false);
	}

	public void setuptouchRage() {
		if (bg != null)
			bg.setUpTouchRage();
	}

	/**
	 * Public so the owner can reach the description bubble directly; it stays null until init has
	 * run.
	 */
	public XSprite itemInfoBg = null;
	private XLabel shuoming = null;
}
