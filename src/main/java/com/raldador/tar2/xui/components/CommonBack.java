/*
 * Shows a confirmation dialog that asks whether to return to the cover screen, or shows a
 * caller-supplied message when kind is 1. Confirming with kind 0 switches the game to a new
 * CoverView. Any other kind, and the cancel button, only remove the dialog from its parent.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XSprite;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.CoverView;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class CommonBack extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {
	XButtonGroup buttons = new XButtonGroup();

	XButton button1 = null;
	XButton button2 = null;

	private XSprite bg1 = null;
	private XSprite text1 = null;
	private XSprite text2 = null;
	private XLabel label_text_1 = null;

	/**
	 * With 0, confirm leaves for the cover screen. Only 1 replaces the question with msg, and
	 * every non-zero kind makes confirm simply close.
	 */
	public int kind = 0;
	
	XActionListener listener = null;
	private GameStateView gsv;

	String msg;
	
	public CommonBack(XActionListener listener) {
		this.listener = listener;
		init();
	}

	/**
	 * gsv may be null. Only the kind 0 confirm path uses it.
	 */
	public CommonBack(XActionListener listener, GameStateView gsv, int k, String msg) {
		this.listener = listener;
		this.gsv = gsv;
		this.kind = k;
		this.msg=msg;
		init();
	}
	
	@Override
	public void actionPerformed(XActionEvent event) {
		if (event.getSource() == button2) {
			close();
		} else if (event.getSource() == button1) {
			try {
				if(kind == 0){
					if (gsv != null) {
						// The current view is marked complete-loaded before the state changes to
						// the cover view.
						gsv.setCompleteLoaded(true);
					}
					// Any exception from the state change is caught and ignored, and the dialog
					// then stays open.
					RaceActivity.getInstance().changeGameState(new CoverView());
				}else{
					close();
				}
			} catch (Exception e) {
			}
		}
	}

	public void close() {
		this.removeFromParent();
	}

	public void cycle(float deltaTime) {
		super.cycle(deltaTime);
		if (buttons != null) {
			buttons.cycle();
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// The button group only gets touches the base class left unhandled. Returning true always
		// keeps touches from reaching what lies beneath.
		if (!super.handleEvent(event)
				&& (buttons == null || !buttons.handleEvent(event))) {

		}
		return true;
	}

	@Override
	public void init() {
		super.init();
		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();

		int blankBoxWidth = (int) ScreenManager.sharedScreenManager()
				.getWidth();
		int blankBoxHeight = (int) ScreenManager.sharedScreenManager()
				.getHeight();

		XColorRect blankBox = new XColorRect(0, 0, blankBoxWidth,
				blankBoxHeight, 0xff000000);
		this.addChild(blankBox);
		blankBox.setAlpha(0.6f);
		
		// 低端机
		if(Debug.LOW_DEVICES){
			// The overlay is still added but hidden, so only the dimming is lost and the layout is
			// unchanged.
			blankBox.setVisible(false);
		}

		XSprite bg = new XSprite(ResDefine.RemindView.BG2);
		bg.setPos(centerX, centerY + 15);
		this.addChild(bg);

		button1 = XButton.createImgsButton(ResDefine.RemindView.BTN1);
		button1.setPos(63, bg.getHeight() / 2 - 62);
		button1.setActionListener(this);
		button1.setScale(0.86f);
		buttons.addButton(button1);
		bg.addChild(button1);

		button2 = XButton.createImgsButton(ResDefine.RemindView.BTN3);
		button2.setPos(-bg.getWidth() / 2 + 32, bg.getHeight() / 2 - 62 - 1);
		button2.setActionListener(this);
		button2.setScale(0.65f);
		buttons.addButton(button2);
		bg.addChild(button2);

		text1 = new XSprite(ResDefine.RemindView.BTN_SURE);
		text1.setPos(button1.getWidth() / 2 - 15, button1.getHeight() / 2 - 2);
		button1.addChild(text1);

		text2 = new XSprite(ResDefine.RemindView.BTN_UNDO);
		text2.setPos(button2.getWidth() / 2 - 40, button2.getHeight() / 2 - 10);
		button2.addChild(text2);

		label_text_1 = new XLabel("是否返回封面？", 26, 3);
		// init runs after the constructor stores kind and msg, so msg can replace the default
		// question here. The one-argument constructor leaves kind at 0 and keeps the default text.
		if(kind==1){
			label_text_1.setString(msg);
		}
		
		label_text_1.setPos(2, -5);
		label_text_1.setColor(0x015AAC);
		bg.addChild(label_text_1);
	}

	@Override
	public void onSuccess(int payCode) {
	}

	@Override
	public void onFaild(int code) {
	}

}
