/*
 * A selectable item cell built on a 97x96 image-less button that shows the item picture, its name,
 * a count badge and a blinking highlight, all chosen by the item id. Each touch goes to the button
 * group, and a tap on the button sends a new XActionEvent built from the id to the listener.
 * setState lights the highlight only on the cell whose id matches, and the highlight also appears
 * on a touch down inside the cell. A touch that ends without a tap restores whatever setState last
 * set.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XFadeTo;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;

import java.util.ArrayList;

public class PropCell extends XNode implements XActionListener {

	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;// 道具资料
	private XButtonGroup buttonGroup = null;// 按钮组
	private XButton bg = null;// 背景1
	private XSprite bg_guang = null;
	private XActionListener listener;
	private XLabelAtlas label = null;
	private boolean isclock = false;
	/**
	 * Selection state from the last setState call; handleEvent returns the highlight to this
	 * value.
	 */
	private boolean lit = false;
	/**
	 * Cleared on each touch down and set when the button fires, so the touch-end check below
	 * leaves a tapped cell lit.
	 */
	private boolean tapped = false;
	private GameStateView gsv;
	/**
	 * Index in item_lists of the entry whose id equals id; stays 0 when no entry matches.
	 */
	private int propid = 0;
	/**
	 * Item id: it indexes the SELECT_AWARD image arrays, looks up the count, and goes out in the
	 * tap event.
	 */
	private int id = 0;

	public PropCell(GameStateView g, int _id, XActionListener listener) {
		gsv = g;
		id = _id;
		this.listener = listener;
		init();
	}

	public void actionPerformed(XActionEvent action) {
		if (action.getSource() == bg) {
			// Set before the listener runs, so the highlight check at the end of handleEvent sees
			// this touch as a tap.
			tapped = true;
			if (listener != null)
				listener.actionPerformed(new XActionEvent(id));
		}
	}

	public void fresh() {
		// Re-reads the count from UserData; the badge stays stale until this is called.
		label.setString("" + UserData.instance().getItemCount(id));
	}

	public boolean handleEvent(XMotionEvent e) {
		switch (e.getAction()) {
		case 0:
			tapped = false;
			// touch down inside the cell shows the highlight
			if (inRange(e.getX(), e.getY())) {
				if (bg_guang != null)
					bg_guang.setVisible(true);
			}
			break;
		default:
			break;
		}
		// Every event goes to the button group, whether it falls inside the cell or not. The
		// highlight is switched on here and by setState; a touch that ends without a tap puts back
		// the state setState last gave.
		boolean handled = buttonGroup.handleEvent(e);
		int act = e.getAction();
		if ((act == 1 || act == 3) && !tapped && bg_guang != null)
			bg_guang.setVisible(lit);
		return handled;
	}

	public boolean inRange(float x, float y) {
		// Uses the node's own position and size, so x and y must be in the same space as this
		// cell's position.
		return XTool.isPointInRect(x, y, this.getPosX(), this.getPosY(), this.getWidth(), this.getHeight());
	}

	public void init() {
		super.init();
		buttonGroup = new XButtonGroup();
		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).id == id) {
				propid = i;
				break;
			}
		}
		bg = XButton.createNoImgButton(0, 0, 97, 96);
		bg.setActionListener(this);
		buttonGroup.addButton(bg);
		addChild(bg);
		Debug.loge("propid---", "" + propid);
		XSprite daoju = new XSprite(ResDefine.SelectView.SELECT_AWARD[id]);
		daoju.setScale(0.9f);
		daoju.setPos(bg.getWidth() / 2, bg.getHeight() / 2 + 7);
		bg.addChild(daoju);
		XSprite daojuname = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[id]);
		daojuname.setPos(bg.getWidth() / 2, 15);
		bg.addChild(daojuname);
		// Anchored at its corner and offset by (-5, -7) so the frame reaches past the button
		// edges.
		bg_guang = new XSprite("img/shop/daoju_xuanzhong.png");
		bg_guang.setAnchorPoint(0, 0);
		bg_guang.setPos(-5, -7);
		bg_guang.setVisible(false);
		bg.addChild(bg_guang);
		// Fades out over 0.4 and back in over 0.4, repeating every 0.8 even while the sprite is
		// hidden.
		XFadeTo xfadeOut = new XFadeTo(0.4f, 0);
		XFadeTo xfadeIn = new XFadeTo(0.4f, 1);
		XSequence xseq = new XSequence(xfadeOut, xfadeIn);
		XRepeatForever xrf = new XRepeatForever(xseq);
		bg_guang.runMotion(xrf);

		XSprite num = new XSprite("img/shop/game_bg1.png");
		// Puts the badge against the far x and y edges of the button, 3 further on y.
		num.setPos(bg.getWidth() - num.getWidth() / 2, bg.getHeight() - num.getHeight() / 2 + 3);
		bg.addChild(num);

		label = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "" + UserData.instance().getItemCount(id), 12);
		num.addChild(label);
	}

	public void setState(int id) {
		// The argument is the selected item id and shadows the field: setState(3) lights the cell
		// with id 3 and darkens every other cell.
		lit = id == this.id;
		bg_guang.setVisible(lit);
	}

	public void setuptouchRage() {
		if (bg != null)
			bg.setUpTouchRage();
	}
}
