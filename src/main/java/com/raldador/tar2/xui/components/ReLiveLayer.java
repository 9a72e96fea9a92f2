/*
 * A full-screen countdown layer for a revive offer, dimmed by 60% black unless Debug.LOW_DEVICES,
 * with a progress animation, a button and a caption. cycle subtracts each interval from time,
 * which starts at 3.2, and close removes the layer and sends message 18 to the parent once it
 * reaches zero. A button tap pushes time to 50000, which holds the countdown off. The pay
 * callbacks end the wait: a failure restarts the 3.2 countdown and the animation, and a success
 * sends message 19 and removes the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XSprite;

import com.raldador.race.data.GameTaskResult;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class ReLiveLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
	XButtonGroup buttons = new XButtonGroup();
	private XButton btn = null;
	private XSprite text = null;
	private XAnimationSprite jindu = null;
	XActionListener listener = null;
	private GameTaskResult result = null;
	private int stageID = 0;
	/**
	 * Null when built with the one-argument constructor; close checks for this, onSuccess does
	 * not.
	 */
	private GameStateView parent;
	/**
	 * Remaining countdown in the same units as the cycle interval.
	 */
	float time = 3.2f;

	public ReLiveLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}

	public ReLiveLayer(GameStateView parent, GameTaskResult gtr, int stageID) {
		this.parent = parent;
		this.result = gtr;
		this.stageID = stageID;
		init();
	}

	public void actionPerformed(XActionEvent action) {
		if (action.getSource() == btn) {
			// With intervals of 0.016 this needs about 3,125,000 frames to reach zero, so the
			// layer stays up until a pay callback arrives.
			this.time = 50000;
		}
	}

	public void close() {
		this.removeFromParent();
		if (parent != null)
			parent.sendMessage(18, 0, 0, null);
	}

	public void cycle(float interval) {
		super.cycle(interval);
		// At 0.016 per call the starting 3.2 runs out after 200 cycles.
		time = time - interval;
		if (time <= 0) {
			close();
		}
		if (buttons != null)
			buttons.cycle();
		if (jindu != null)
			jindu.cycle();
	}

	public boolean handleEvent(XMotionEvent e) {
		if (super.handleEvent(e))
			return true;
		if (buttons != null) {
			if (buttons.handleEvent(e))
				return true;
		}
		switch (e.getAction()) {
		case 1:
			break;
		}
		// Every event is consumed, so nothing under the layer receives touches while it is shown.
		return true;
	}

	public void init() {
		super.init();
		float centerx = ScreenManager.sharedScreenManager().getCenterX();
		float centery = ScreenManager.sharedScreenManager().getCenterY();
		XColorRect bgcolor = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
		this.addChild(bgcolor);
		bgcolor.setAlpha(0.6f);
		if (Debug.LOW_DEVICES)
			bgcolor.setVisible(false);
		jindu = new XAnimationSprite(ResDefine.ReLiveView.AM_JINDU, ResDefine.ReLiveView.JINDU);
		jindu.setPos(centerx, centery);
		this.addChild(jindu);
		jindu.getAnimationElement().startAnimation(0, true);
		btn = XButton.createImgsButton(ResDefine.ReLiveView.BTN);
		// The button is offset by half its size to centre it, while the sprites here are placed at
		// the centre point directly.
		btn.setPos(centerx - btn.getWidth() / 2, centery - btn.getHeight() / 2);
		btn.setActionListener(this);
		buttons.addButton(btn);
		this.addChild(btn);
		text = new XSprite(ResDefine.ReLiveView.TEXT);
		text.setPos(centerx, centery - btn.getHeight() / 2 - 75);
		this.addChild(text);
	}

	@Override
	public void onFaild(int arg0) {

		// Starts the full countdown again, so the layer closes 3.2 later unless the button is
		// tapped again.
		time = 3.2f;
		jindu.getAnimationElement().startAnimation(0, false);
	}

	@Override
	public void onSuccess(int arg0) {
		// Needs the three-argument constructor, since parent is used without a null check.
		parent.sendMessage(19, 0, 0, null);
		this.removeFromParent();
	}
}
