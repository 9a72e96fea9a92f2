/*
 * Draws one tab cell for SetupLayer: a base sprite, an arrow marker and an icon picked by
 * cellIndex. setLight and setDark swap the icon and base textures to mark the selected and
 * unselected states, and toggle the arrow. SetupLayer sizes its hit boxes from getCellWidth and
 * getCellHeight.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XTextureCache;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.tar2.data.ResDefine;

public class SetupMenuCell extends XNode {
	/** 底图 */
	private XSprite di;
	/** 选中时显示的箭头 */
	private XSprite Spr;
	/** 按钮图标 */
	private XSprite darkSpr;
	/** 格子的索引 */
	private int cellIndex;

	public SetupMenuCell(int cellIndex) {
		this.cellIndex = cellIndex;
		init();
	}

	/**
	 * 得到格子的高
	 * 
	 * @return
	 */
	public float getCellHeight() {
		// Measured from the icon, not the base sprite, so SetupLayer's hit boxes follow the icon
		// size.
		return darkSpr.getHeight();
	}

	/**
	 * 得到格子的宽
	 * 
	 * @return
	 */
	public float getCellWidth() {
		return darkSpr.getWidth();
	}

	@Override
	public void init() {
		super.init();

		di = new XSprite(ResDefine.RemindView.BTN1);
		di.setPos(0, 0);
		this.addChild(di);

		Spr = new XSprite(ResDefine.COVERVIEW.FENGMIAN_JIANTOU);
		// Places the arrow at the top edge of the base sprite, one unit inside.
		Spr.setPos(0, -di.getHeight() / 2 + 1);
		this.addChild(Spr);

		switch (cellIndex) {

		case 0:
			darkSpr = new XSprite(ResDefine.COVERVIEW.FENGMIAN_HELP1_BTN);
			break;
		case 1:
			darkSpr = new XSprite(ResDefine.COVERVIEW.FENGMIAN_KEFU1_BTN);
			break;

		case 2:
			darkSpr = new XSprite(ResDefine.COVERVIEW.FENGMIAN_SHEZHI1_BTN);
			break;

		default:
			break;
		}
		darkSpr.setPos(-4, 2);
		this.addChild(darkSpr);

	}

	/**
	 * Index 0..2 picks the unselected icon texture. Any index still resets the base to scale 1
	 * with the BTN1 texture and hides the arrow.
	 */
	public void setDark(int index) {
		switch (index) {
		case 0:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_HELP1_BTN));

			break;
		case 1:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_KEFU1_BTN));

			break;
		case 2:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_SHEZHI1_BTN));

			break;
		default:
			break;
		}
		di.setScale(1F);
		di.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.RemindView.BTN1));
		Spr.setVisible(false);

	}

	public void setLight(int index) {
		switch (index) {
		case 0:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_HELP2_BTN));

			break;
		case 1:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_KEFU2_BTN));

			break;

		case 2:
			darkSpr.setTexture(XTextureCache.getInstance()
					.getBitmap(ResDefine.COVERVIEW.FENGMIAN_SHEZHI2_BTN));

			break;
		default:
			break;
		}
		// The selected base is shrunk to 0.75 and switched to the BTN3 texture, and the arrow is
		// shown.
		di.setScale(0.75F);
		di.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.RemindView.BTN3));
		Spr.setVisible(true);

	}

}
