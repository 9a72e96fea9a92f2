/*
 * A screen component with fields for a rank, background panels, medal sprites and labels, a move
 * action and a timer. The constructor only stores the GameViewUI, so every panel, sprite and label
 * field stays null. draw paints nothing, and update only passes the frame time on to
 * SAnimComponent.
 */
package com.raldador.race.componements;

import com.raldador.jpct.action2d.Action2dMoveTo;
import com.raldador.race.data.BlitData;
import com.threed.jpct.FrameBuffer;

public class OlympicTips extends SAnimComponent{
	
	private static final float during_time = 2f;
	int org_x;
	int org_y;
	//更新rank
	public int rank = 0;
	//panelBg
	SAnimPanel bgPanel = null;
	//panelBg2
	SAnimPanel bgPanel2 = null;
	private SAnimSprite tipBg = null;
	private SAnimLabel rankNum = null;
	//奖牌样式
	private SAnimSprite medalIcon = null;
	private SAnimSprite medalJin = null;
	private SAnimSprite medalYin = null;
	private SAnimSprite medalTong = null;
	private SAnimLabel OlympicGold = null;
	private SAnimLabel OlympicYin = null;
	private SAnimLabel OlympicTong = null;

	BlitData[] bg_png = null;
	BlitData[] medal = null;
	
	private SAnimSprite  olygold= null;
	private SAnimSprite  olyyin= null;
	private SAnimSprite  olytong= null;
	//移动
	private Action2dMoveTo moveicon = null;
	
	private GameViewUI ui = null;
	
	public float actionTime = during_time;
	float actionSpeed = 138.0f;
	Boolean actionFinish = false;
	/**
	 * Placed at (0,0). Being protected, it can only be created from this package or from a
	 * subclass.
	 */
	protected  OlympicTips(GameViewUI ui) {
		super(0, 0);
		this.ui = ui;
	}
	@Override
	public void draw(FrameBuffer fb) {
	}
	@Override
	public boolean update(float dt) {
		return super.update(dt);
	}
	
}
