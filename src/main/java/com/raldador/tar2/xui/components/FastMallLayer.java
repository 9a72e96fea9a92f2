/*
 * Builds and runs a modal shop overlay: a dimmed full-screen backdrop, a panel of side buttons
 * that open other purchase layers, a clipped grid of eight card buttons that the user can drag
 * vertically, a preview stack that mirrors the selected card, and a buy button. Selecting a card
 * sets showID, shows that card's halo and retextures the preview. The buy button starts payment
 * code 12, and a successful payment grants an award derived from showID. cycle drives the periodic
 * shake, the halo spin, the snap-back glide and the award dialog. handleEvent routes touches to
 * the parent, then the dialog, then the button group, then the drag logic. The constructor runs
 * init, so every node exists before changeState, which reads the public roleId, can be called.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * Acts as the click listener for every button it creates and as the payment callback for the buy
 * button, so both kinds of result arrive back on this one object.
 */
public class FastMallLayer extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {

	/**
	 * Every tappable control is registered here, and cycle and handleEvent forward to this group.
	 * A button not added here never receives touches.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_close;
	XButton button1;
	XButton button2;
	XButton button3;
	XButton button4;
	XButton button5;
	XButton button6;

	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;

	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;

	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	 
	private XSprite	word1 = null;
	private XSprite word2 = null;
	private XSprite word3 = null;
	private XSprite word4 = null;
	private XSprite word5 = null;
	private XSprite word6 = null;
 
	private XSprite bg1 = null;
	private XSprite bg2 = null;
	private XSprite shanguang_1 = null;
	private XSprite shanguang_2 = null;
	private XSprite shanguang_3 = null;
	private XSprite shanguang_4 = null;
	private XSprite shanguang_5 = null;
	private XSprite shanguang_6 = null;

	private XSprite line1 = null;
	private XSprite line2 = null;
	private XSprite tiaofu = null;

	private XSprite shadow1 = null;
	private XSprite shadow2 = null;
	private XSprite shadow3 = null;
	private XSprite shadow4 = null;
	private XSprite shadow5 = null;
	private XSprite shadow6 = null;
	private XSprite shadow7 = null;
	private XSprite shadow8 = null;

	private XButton btn_card1 = null;
	private XButton btn_card2 = null;
	private XButton btn_card3 = null;
	private XButton btn_card4 = null;
	private XButton btn_card5 = null;
	private XButton btn_card6 = null;
	private XButton btn_card7 = null;
	private XButton btn_card8 = null;

	private XSprite card10 = null;
	private XSprite card11 = null;
	private XSprite card12 = null;
	private XSprite card13 = null;
	private XSprite card14 = null;

	private XSprite guang1 = null;
	private XSprite guang2 = null;
	private XSprite guang3 = null;
	private XSprite guang4 = null;
	private XSprite guang5 = null;
	private XSprite guang6 = null;
	private XSprite guang7 = null;
	private XSprite guang8 = null;

	private XLabelAtlas data1 = null;
	private XLabelAtlas data2 = null;
	private XLabelAtlas data3 = null;
	private XLabelAtlas data4 = null;
	private XLabelAtlas data5 = null;
	private XLabelAtlas data6 = null;
	private XLabelAtlas data7 = null;
	private XLabelAtlas data8 = null;
	private XLabelAtlas data10 = null;

	private XButton btn = null;
 
	private XSprite yuan1 = null;
	private XSprite yuan2 = null;
	private XSprite price = null;
	private XNode node = null;
	private XNode node1 = null;
	
	 
	private XSprite shop_info_yes = null;
  
	/**
	 * Notified with a null event when the layer closes and when any layer opened from here fires
	 * its own listener. close calls it without a null check, so it must not be null.
	 */
	XActionListener listener = null;
	/**
	 * Index 0..7 of the selected card. changeKPShow uses it to pick the preview texture, and
	 * onSuccess adds 300 to it for the award.
	 */
	private int showID = 0;

	/**
	 * True between a touch-down inside the grid area and the matching touch-up. Only while it is
	 * set do move events scroll the grid.
	 */
	private boolean b_move = false;
	/**
	 * Y of the previous touch event, not of the initial press. Each move updates it, so each move
	 * applies only the distance since the last event.
	 */
	private float start_y = 0;
	private float now_y = 0;
	/**
	 * Seconds left in the snap-back glide. A value above zero makes cycle keep moving node, and a
	 * touch-down sets it to zero to cancel the glide.
	 */
	private float f_time = 0;
	private float f_v = 0;
	/**
	 * Distance the glide still has to cover. cycle subtracts each applied step until it reaches
	 * zero or the time runs out.
	 */
	private float f_s = 0;
	/**
	 * Countdown to the next shake of button6 and pulse of the red dot. It restarts at 0.4 s, which
	 * matches the two 0.2 s steps of each motion sequence.
	 */
	float shakeTimer = 0.4f;
	
	/**
	 * Award dialog shown after a successful payment. It is both a child of this layer and cycled
	 * and fed events by hand. Its own listener sets it back to null, which stops that routing.
	 */
	GetDialog congr_d;
	
	/**
	 * Public card index read only by changeState. The caller sets it before calling changeState,
	 * and the default 0 selects the first card.
	 */
	public int roleId;
 
	/**
	 * init runs here instead of lazily, so the fields that changeState, cycle and handleEvent
	 * dereference are created before the constructor returns.
	 */
	public FastMallLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}

	/**
	 * Dispatches on the event source. Navigation buttons open another layer and close this one.
	 * Card buttons change the selection in place. The buy button starts a payment.
	 */
	public void actionPerformed(XActionEvent e) {
		if (e.getSource() == btn_close) {
			close();
		} else if (e.getSource() == btn_diam_plus) {
			// The static state field on the target class is written before its constructor runs,
			// so it is in place when that layer is built.
			DiamongBuyLayer.move_state = 1;
			// The wrapper forwards a null event to this layer's listener when the opened layer
			// fires. This holds even after this layer is gone, because the wrapper captures
			// listener directly.
			DiamongBuyLayer l = new DiamongBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			// getXGS is called while this layer is still attached. close removes the layer
			// immediately afterwards and notifies listener once.
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == btn_gold_plus) {
			GoldBuyLayer.move_state = 1;
			GoldBuyLayer l = new GoldBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}

			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == btn_power_plus) {
			PowerBuyLayer.move_state = 1;
			PowerBuyLayer l = new PowerBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}

			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == button1) {
			DiamongBuyLayer.move_state = 1;
			DiamongBuyLayer l = new DiamongBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == button2) {
			VipNewLayer.vip_state = 0;
			VipNewLayer l = new VipNewLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == button3) {
			TreasureHunt l = new TreasureHunt(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == button4) {
			WelfareLayer.move_state=1;
			WelfareLayer l = new WelfareLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			this.getXGS().addComponent(l);
			close();
		} else if (e.getSource() == button5) {
			PrivilegeGiftLayer.move_state = 1;
			PrivilegeGiftLayer l = new PrivilegeGiftLayer(new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					if (listener != null)
						listener.actionPerformed(null);
				}
			});
			this.getXGS().addComponent(l);
			// Re-reads the cheap-shop flag just before closing, so the red dot matches whatever
			// PrivilegeGiftLayer's construction may have changed.
			shop_info_yes.setVisible(!UserData.instance().isBtnGeted(
					ResDefine.STORE.CHEAP_SHOP_BTN));
			close();
		} else if (e.getSource() == btn_card1) {
			// Exactly one halo is visible after each card tap. showID is set before changeKPShow
			// because the texture path is built from it.
			guang1.setVisible(true);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 0;
			changeKPShow();
		} else if (e.getSource() == btn_card2) {
			guang1.setVisible(false);
			guang2.setVisible(true);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);

			showID = 1;
			changeKPShow();
		} else if (e.getSource() == btn_card3) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(true);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);

			showID = 2;
			changeKPShow();
		} else if (e.getSource() == btn_card4) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(true);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 3;
			changeKPShow();
		} else if (e.getSource() == btn_card5) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(true);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 4;

			changeKPShow();
		} else if (e.getSource() == btn_card6) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(true);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 5;

			changeKPShow();
		} else if (e.getSource() == btn_card7) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(true);
			guang8.setVisible(false);

			showID = 6;
			changeKPShow();
		} else if (e.getSource() == btn_card8) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(true);
			showID = 7;

			changeKPShow();
		} else if (e.getSource() == btn) {
			// Passes this layer as the callback, so the result comes back through onSuccess or
			// onFaild with the same code 12.
			RaldadorPay.getInstance().pay(12, this);
		}
	}

	/**
	 * Points all five preview sprites at the same card image. For example, showID 3 gives
	 * "img/new_teach/ren_kapai3.png", the image btn_card4 was created with. The stack therefore
	 * always shows one card fanned five times.
	 */
	public void changeKPShow() {
		card10.setTexture("img/new_teach/ren_kapai" + showID + ".png");
		card11.setTexture("img/new_teach/ren_kapai" + showID + ".png");
		card12.setTexture("img/new_teach/ren_kapai" + showID + ".png");
		card13.setTexture("img/new_teach/ren_kapai" + showID + ".png");
		card14.setTexture("img/new_teach/ren_kapai" + showID + ".png");
	}

	/**
	 * Applies roleId the same way a card tap does. For roleId 6 or 7, it also scrolls the grid to
	 * bottom_line so the third row is in view. Values outside 0..7 change nothing.
	 */
	public void changeState() {
		if (roleId == 0) {
			guang1.setVisible(true);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 0;
			changeKPShow();
		} else if (roleId == 1) {
			guang1.setVisible(false);
			guang2.setVisible(true);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);

			showID = 1;
			changeKPShow();
		} else if (roleId == 2) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(true);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);

			showID = 2;
			changeKPShow();
		} else if (roleId == 3) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(true);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 3;
			changeKPShow();
		} else if (roleId == 4) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(true);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 4;

			changeKPShow();
		} else if (roleId == 5) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(true);
			guang7.setVisible(false);
			guang8.setVisible(false);
			showID = 5;

			changeKPShow();
		} else if (roleId == 6) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(true);
			guang8.setVisible(false);

			showID = 6;
			changeKPShow();
			// Moves node straight to -30 without the glide, so the card touch ranges are refreshed
			// here by hand.
			node.setPos(0, bottom_line);
			setuptouchRage();
		} else if (roleId == 7) {
			guang1.setVisible(false);
			guang2.setVisible(false);
			guang3.setVisible(false);
			guang4.setVisible(false);
			guang5.setVisible(false);
			guang6.setVisible(false);
			guang7.setVisible(false);
			guang8.setVisible(true);
			showID = 7;

			changeKPShow();
			node.setPos(0, bottom_line);
			setuptouchRage();
		}
	}

	/**
	 * Starts the snap-back glide after a drag is released. The glide lasts 0.8 s and covers f_s,
	 * the distance that brings node back inside [bottom_line, top_line]. For example, a node at y
	 * = 20 gives f_s = -20 and f_v = -25 per second. A node at y = -50 gives f_s = 20 and f_v = 25
	 * per second. f_s is zero when node is already inside the range.
	 */
	public void checkLine() {
		f_time = 0.8f;
		f_s = 0;
		// Both tests cannot hold together, because bottom_line is below top_line. When neither
		// holds, f_s stays 0.
		if (node.getPosY() > top_line) {
			f_s = (top_line - node.getPosY());
		}
		if (node.getPosY() < bottom_line) {
			f_s = (-node.getPosY() + bottom_line);
		}
		f_v = f_s / f_time;
	}

	/**
	 * Notifies before detaching. removeFromParent runs even if the listener does more work, so the
	 * layer never stays on screen after close.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}

	/**
	 * Allowed vertical range for node. The value 0 is the resting position from init, and -30
	 * scrolls the grid up by 30 to expose the lower rows.
	 */
	private float bottom_line = -30;
	private float top_line = 0;

	/**
	 * Runs once per frame. The order is shake timer, halo spin, button and dialog cycles, then the
	 * glide step.
	 */
	public void cycle(float delta) {
		super.cycle(delta);

		shakeTimer -= delta;
		// Each time the timer drops below zero, it resets and restarts both motions. So button6
		// shakes and the red dot pulses every 0.4 s, whether or not they are visible.
		if (shakeTimer < 0) {
			shakeTimer = 0.4f;
			// 摇动动作
			XSequence actions = new XSequence(new XFiniteTimeMotion[] {
			new XMoveTo(0.2f, button1.getPosX() + 7, (button1.getHeight() * 2)
					+ 10 + 20 - button1.getHeight() * 2 - 10),
					new XMoveTo(0.2f, button1.getPosX(),
							(button1.getHeight() * 2) + 10 + 20
									- button1.getHeight() * 2 - 10) });
			button6.runMotion(actions);

			// 信息动作
			XSequence actions2 = new XSequence(new XFiniteTimeMotion[] {
			new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f) });
			shop_info_yes.runMotion(actions2);
		}
		// Advances per frame rather than per second. With 2 degrees per step, all eight halos turn
		// 120 degrees per second at 60 frames per second, and turn more slowly on slower devices.
		spin += 1.0f;
		guang1.setRotation(spin * 2f);
		guang2.setRotation(spin * 2f);
		guang3.setRotation(spin * 2f);
		guang4.setRotation(spin * 2f);
		guang5.setRotation(spin * 2f);
		guang6.setRotation(spin * 2f);
		guang7.setRotation(spin * 2f);
		guang8.setRotation(spin * 2f);
		if (buttons != null) {
			buttons.cycle();
		}
		if (congr_d != null) {
			congr_d.cycle(delta);
		}
 
		// Moves node by speed times frame time. For example, with f_v -25 and delta 0.016, the
		// step is -0.4 and f_s goes from -20 to -19.6.
		if (f_time > 0) {
			f_time -= delta;
			float delta_y = f_v * delta;
			// On the last step, the remaining distance is applied exactly and the glide stops, so
			// node lands on the limit instead of overshooting. When f_s is 0, this triggers on the
			// first frame and just refreshes the touch ranges.
			if (Math.abs(f_s) <= Math.abs(delta_y)) {
				delta_y = f_s;
				f_time = 0;
			}
			node.setPos(node.getPosX(), node.getPosY() + delta_y);
			// Card buttons live inside the moved node, so their touch rectangles are recomputed
			// after every step to match where they are drawn.
			setuptouchRage();
			f_s -= delta_y;
		}
	}

	float spin = 0;

	/**
	 * Always returns true, so this layer consumes every touch event, even ones outside its
	 * controls. This keeps the screens beneath it from reacting while it is open.
	 */
	public boolean handleEvent(XMotionEvent event) {
		if (super.handleEvent(event))
			return true;
		// The dialog gets touches before the button group, so while it is open its buttons take
		// priority over the shop buttons under it.
		if (congr_d != null && congr_d.handleEvent(event))
			return true;
		if (buttons != null && buttons.handleEvent(event))
			return true;

		// 0: down, 2: move, 1: up
		if (event.getAction() == 0) {
			// Only a press inside this fixed screen rectangle, the card grid area, starts a drag.
			// A press that a card button already consumed above never reaches here.
			if (XTool.isPointInRect(event.getX(), event.getY(), 180, 90, 377,
					324)) {
				b_move = true;
				start_y = event.getY();
				// Cancels any snap-back in progress so the finger takes over from the current
				// position.
				f_time = 0;
			}
		} else if (event.getAction() == 2) {
			if (b_move) {
				now_y = event.getY();
				float delta_y = now_y - start_y;
				// No clamping happens during the drag, so node can be pulled past either limit.
				// The release then glides it back.
				node.setPos(node.getPosX(), node.getPosY() + delta_y);
				start_y = now_y;
			}
		} else if (event.getAction() == 1) {
			if (b_move) {
				b_move = false;
				// On release, checkLine sets up the glide that cycle plays over the next 0.8 s.
				checkLine();
			}
		}
		return true;
	}

	/**
	 * Builds the whole scene tree once. Most positions are relative to the parent's centre: bg_img
	 * for the side buttons, bg2 via node for the grid, tiaofu for the preview and buy button, and
	 * this layer for the resource bar.
	 */
	public void init() {

		super.init();

		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();

		// Opaque black rectangle covering the full screen, then faded to 60 percent opacity to dim
		// what is behind. It is hidden on low-end devices.
		XColorRect rect = new XColorRect(0, 0,
				(int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(),
				0xff000000);
		this.addChild(rect);
		rect.setAlpha(0.6f);
		if (Debug.LOW_DEVICES) {
			rect.setVisible(false);
		}
		XSprite bg_img = new XSprite(ResDefine.MoneyBuyView.BG3);
		bg_img.setPos(cx, cy + 15);

		addChild(bg_img);

		// 信息条
		XSprite infoPanel = new XSprite(ResDefine.MoneyBuyView.XINXI);
		// Half the panel's height up plus half the bar's own height down puts the bar's top edge
		// 13 px below the panel's top edge.
		infoPanel.setPos(0, -bg_img.getHeight() * 0.5f
				+ infoPanel.getHeight() * 0.5f + 13);
		bg_img.addChild(infoPanel);

		// 关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		// Half the panel width minus the button width and 15 keeps the close button's right side
		// 15 px inside the panel edge.
		btn_close.setPos(bg_img.getWidth() * 0.5f - btn_close.getWidth() - 15,
				-bg_img.getHeight() * 0.5f + 9);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg_img.addChild(btn_close);

		// 货币商店
		button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		// The side buttons stack with a spacing of height + 5. For height 60: button5 is at -175,
		// button1 at -110, button2 at -45 and button6 at 20.
		button1.setPos(-bg_img.getWidth() * 0.5f + 15, 20
				- (button1.getHeight() * 2) - 10);
		button1.setActionListener(this);
		button1.setTouchRangeScale(1.0f);
		buttons.addButton(button1);
		bg_img.addChild(button1);
		// 字
		word1 = new XSprite(ResDefine.MoneyBuyView.HUOBI);
		word1.setPos(button1.getWidth() / 2, button1.getHeight() / 2);
		button1.addChild(word1);

		// vip卡
		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button2.setPos(button1.getPosX(), button1.getHeight() + 20 + 5
				- (button1.getHeight() * 2) - 10);
		button2.setActionListener(this);
		button2.setTouchRangeScale(1.0f);
		buttons.addButton(button2);
		bg_img.addChild(button2);
		// 字
		word2 = new XSprite(ResDefine.MoneyBuyView.VIP);
		word2.setPos(button2.getWidth() / 2 + 7, button2.getHeight() / 2);
		button2.addChild(word2);

		// 礼包
		button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button5.setPos(button1.getPosX(), 20 - button1.getHeight() - 5
				- (button1.getHeight() * 2) - 10);
		button5.setActionListener(this);
		button5.setTouchRangeScale(1.0f);
		buttons.addButton(button5);
		bg_img.addChild(button5);
		// 字
		word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO);
		word5.setPos(button5.getWidth() / 2, button5.getHeight() / 2);
		button5.addChild(word5);

		// Red dot on the gift button. It is shown only while the cheap-shop flag is not yet set in
		// UserData.
		shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);

		shop_info_yes.setPos(115, 10);
		shop_info_yes.setVisible(false);
		button5.addChild(shop_info_yes);
		XSequence actions2 = new XSequence(new XFiniteTimeMotion[] {
		new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f) });
		shop_info_yes.runMotion(actions2);
		shop_info_yes.setVisible(!UserData.instance().isBtnGeted(
				ResDefine.STORE.CHEAP_SHOP_BTN));

		// 热购
		button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);
		// The height terms cancel, leaving y = 20, the bottom slot of the stack. The shake
		// sequence in cycle targets this same y.
		button6.setPos(button1.getPosX(), button1.getHeight() * 2 + 10 + 20
				- (button1.getHeight() * 2) - 10);
		button6.setActionListener(this);
		button6.setTouchRangeScale(1.0f);
		buttons.addButton(button6);
		bg_img.addChild(button6);
		// 摇动
		XSequence actions = new XSequence(new XFiniteTimeMotion[] {
		new XMoveTo(0.2f, button1.getPosX() + 7, (button1.getHeight() * 2)
				+ 10 + 20 - button1.getHeight() * 2 - 10),
				new XMoveTo(0.2f, button1.getPosX(), (button1.getHeight() * 2)
						+ 10 + 20 - button1.getHeight() * 2 - 10) });
		button6.runMotion(actions);
		// 字
		word6 = new XSprite(ResDefine.MoneyBuyView.SHANGCHANG1);
		word6.setPos(button6.getWidth() / 2, button6.getHeight() / 2);
		button6.addChild(word6);

		// 背景2
		bg2 = new XSprite(ResDefine.FastmallView.BG2);
		// bg2's y of height/2 - 150 places its top edge at -150 in bg_img space for any image
		// height.
		bg2.setPos(-30, bg2.getHeight() / 2 - 130 - 20);
		bg_img.addChild(bg2);
		// 背景1
		bg1 = new XSprite(ResDefine.FastmallView.BG1);
		bg1.setPos(-30, -130);
		bg_img.addChild(bg1);

		// node1 stays fixed and clips, while node is the one that scrolls. This lets dragged cards
		// disappear at the clip edges instead of spilling over the panel.
		node1 = new XNode();
		node1.init();
		node1.setPos(0, 0);
		bg2.addChild(node1);

		node = new XNode();
		node.init();
		node.setPos(0, 0);
		node1.addChild(node);
		// 背景上的线
		line1 = new XSprite(ResDefine.FastmallView.LINE);
		line1.setPos(0, -20);
		node.addChild(line1);
		line2 = new XSprite(ResDefine.FastmallView.LINE);
		line2.setPos(0, 82);
		node.addChild(line2);

		// Built from bg2's placement in bg_img: 30 px wider on each side and 26 px shorter at the
		// bottom. For example, bg2 at x -30 and width 400 gives left -260 and right 200, and top
		// always works out to -150.
		Rect r = new Rect();
		r.left = (int) bg2.getPosX() - bg2.getWidth() / 2 - 30;
		r.top = (int) bg2.getPosY() - bg2.getHeight() / 2;
		r.right = (int) bg2.getPosX() + bg2.getWidth() / 2 + 30;
		r.bottom = (int) bg2.getPosY() + bg2.getHeight() / 2 - 26;
		node1.setClipRect(r);

		// 第一卡牌上的光晕
		guang1 = new XSprite(ResDefine.GiftView.GUANG);
		// Halos form a grid of three columns at left edge + 65, centre, and right edge - 67, and
		// three rows at y -75, 25 and 125. The third row holds only two cards. Only the first halo
		// starts visible, matching showID 0.
		guang1.setPos(-bg2.getWidth() / 2 + 65, -75);
		guang1.setScale(0.8f);
		node.addChild(guang1);
		guang1.setVisible(true);

		// 第一卡牌上的阴影
		shadow1 = new XSprite(ResDefine.FastmallView.SHADOW);
		// Each shadow sits 8 px right of its halo, near the halo's lower edge, and the same
		// offsets repeat for every card.
		shadow1.setPos(guang1.getPosX() + 8, guang1.getPosY()
				+ guang1.getHeight() / 2 - 15);
		node.addChild(shadow1);

		// 第一个卡牌
		btn_card1 = XButton.createImgsButton("img/new_teach/ren_kapai0.png");
		// Card buttons use hand-picked positions rather than the halo grid, are scaled to 0.6 and
		// tilted by 25 degrees. Their touch rectangles are set explicitly because of this
		// transform.
		btn_card1.setPos(-(bg2.getWidth() / 2) + 15, -52);
		btn_card1.setActionListener(this);
		buttons.addButton(btn_card1);
		btn_card1.setScale(0.6f);
		btn_card1.setTouchRange(-3, -60, 90, 90);

		node.addChild(btn_card1);
		btn_card1.setRotation(25);

		// 第一个卡牌上的数量
		data1 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		// Count label offset 35 right and 45 down from its halo. All eight labels share the same
		// fixed text and are never updated.
		data1.setPos(guang1.getPosX() + 35, guang1.getPosY() + 45);
		data1.setScale(0.6f);
		node.addChild(data1);

		// 第二个晕
		guang2 = new XSprite(ResDefine.GiftView.GUANG);
		guang2.setPos(0, -75);
		guang2.setScale(0.8f);
		node.addChild(guang2);
		guang2.setVisible(false);

		// 第二卡牌上的阴影
		shadow2 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow2.setPos(guang2.getPosX() + 8, guang2.getPosY()
				+ guang2.getHeight() / 2 - 15);
		node.addChild(shadow2);

		// 第二个卡牌
		btn_card2 = XButton.createImgsButton("img/new_teach/ren_kapai1.png");
		btn_card2.setPos(-btn_card2.getWidth() / 2 - 6, -105);
		btn_card2.setActionListener(this);
		buttons.addButton(btn_card2);
		btn_card2.setScale(0.6f);
		btn_card2.setTouchRange(10, 0, 90, 90);
		node.addChild(btn_card2);
		btn_card2.setRotation(25);

		// 第二个卡牌上的数量
		data2 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data2.setPos(guang2.getPosX() + 35, guang2.getPosY() + 45);
		data2.setScale(0.6f);
		node.addChild(data2);

		// 第三个晕
		guang3 = new XSprite(ResDefine.GiftView.GUANG);
		guang3.setPos(bg2.getWidth() / 2 - 67, -75);
		guang3.setScale(0.8f);
		node.addChild(guang3);
		guang3.setVisible(false);

		// 第三个卡牌上的阴影
		shadow3 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow3.setPos(guang3.getPosX() + 8, guang3.getPosY()
				+ guang3.getHeight() / 2 - 15);
		node.addChild(shadow3);

		// 第三个卡牌
		btn_card3 = XButton.createImgsButton("img/new_teach/ren_kapai2.png");
		btn_card3.setPos(bg2.getWidth() / 2 - 136, -155);
		btn_card3.setActionListener(this);
		buttons.addButton(btn_card3);
		btn_card3.setScale(0.6f);
		btn_card3.setTouchRange(10, 40, 90, 90);
		node.addChild(btn_card3);
		btn_card3.setRotation(25);

		// 第三个卡牌上的数量
		data3 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data3.setPos(guang3.getPosX() + 35, guang3.getPosY() + 45);
		data3.setScale(0.6f);
		node.addChild(data3);

		// 第四个晕
		guang4 = new XSprite(ResDefine.GiftView.GUANG);
		// The second row reuses the first row's column x values, so halos 4 to 6 line up under
		// halos 1 to 3.
		guang4.setPos(guang1.getPosX(), 25);
		guang4.setScale(0.8f);
		node.addChild(guang4);
		guang4.setVisible(false);
		// 第四个卡牌上的阴影
		shadow4 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow4.setPos(guang4.getPosX() + 8, guang4.getPosY()
				+ guang4.getHeight() / 2 - 15);
		node.addChild(shadow4);

		// 第四个卡牌
		btn_card4 = XButton.createImgsButton("img/new_teach/ren_kapai3.png");
		btn_card4.setPos(btn_card4.getPosX() - 130, 39);
		btn_card4.setActionListener(this);
		buttons.addButton(btn_card4);
		btn_card4.setScale(0.6f);
		btn_card4.setTouchRange(-30, -40, 90, 90);
		node.addChild(btn_card4);
		btn_card4.setRotation(25);

		// 第四个卡牌上的数量
		data4 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data4.setPos(guang4.getPosX() + 35, guang4.getPosY() + 45);
		data4.setScale(0.6f);
		node.addChild(data4);

		// 第五个晕
		guang5 = new XSprite(ResDefine.GiftView.GUANG);
		guang5.setPos(guang2.getPosX(), 25);
		guang5.setScale(0.8f);
		node.addChild(guang5);
		guang5.setVisible(false);
		// 第五张牌上的阴影
		shadow5 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow5.setPos(guang5.getPosX() + 8, guang5.getPosY()
				+ guang5.getHeight() / 2 - 15);
		node.addChild(shadow5);

		// 第五个卡牌
		btn_card5 = XButton.createImgsButton("img/new_teach/ren_kapai4.png");
		btn_card5.setPos(-22, -12);
		btn_card5.setActionListener(this);
		buttons.addButton(btn_card5);
		btn_card5.setScale(0.6f);
		btn_card5.setTouchRange(-30, -5, 90, 90);
		node.addChild(btn_card5);
		btn_card5.setRotation(25);

		// 第五个卡牌上上的数量
		data5 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data5.setPos(guang5.getPosX() + 35, guang5.getPosY() + 45);
		data5.setScale(0.6f);
		node.addChild(data5);

		// 第六个晕
		guang6 = new XSprite(ResDefine.GiftView.GUANG);
		guang6.setPos(guang3.getPosX(), 25);
		guang6.setScale(0.8f);
		node.addChild(guang6);
		guang6.setVisible(false);
		// 第六个卡牌上的阴影
		shadow6 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow6.setPos(guang6.getPosX() + 8, guang6.getPosY()
				+ guang6.getHeight() / 2 - 15);
		node.addChild(shadow6);

		// 第六个卡牌
		btn_card6 = XButton.createImgsButton("img/new_teach/ren_kapai5.png");
		btn_card6.setPos(90, -63);
		btn_card6.setActionListener(this);
		buttons.addButton(btn_card6);
		btn_card6.setScale(0.6f);
		btn_card6.setTouchRange(-5, 40, 90, 90);
		node.addChild(btn_card6);
		btn_card6.setRotation(25);

		// 第六个卡牌上的数量
		data6 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data6.setPos(guang6.getPosX() + 35, guang6.getPosY() + 45);
		data6.setScale(0.6f);
		node.addChild(data6);

		// 第七个晕
		guang7 = new XSprite(ResDefine.GiftView.GUANG);
		// The third row reuses columns one and two and is 100 px below the second row, like the
		// step between the first two rows.
		guang7.setPos(guang4.getPosX(), 125);
		guang7.setScale(0.8f);
		node.addChild(guang7);
		guang7.setVisible(false);
		// 第七张牌上的阴影
		shadow7 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow7.setPos(guang7.getPosX() + 8, guang7.getPosY()
				+ guang7.getHeight() / 2 - 15);
		node.addChild(shadow7);

		// 第七个卡牌
		btn_card7 = XButton.createImgsButton("img/new_teach/ren_kapai6.png");
		// Placed relative to btn_card4, and btn_card8 relative to btn_card5 (-22 + 44 = 22), so
		// moving those cards also moves the third-row cards.
		btn_card7.setPos(btn_card4.getPosX() + 41, 133);
		btn_card7.setActionListener(this);
		buttons.addButton(btn_card7);
		btn_card7.setScale(0.6f);
		btn_card7.setTouchRange(-80, -40, 90, 90);
		node.addChild(btn_card7);
		btn_card7.setRotation(25);

		// 第七个卡牌上上的数量
		data7 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data7.setPos(guang7.getPosX() + 35, guang7.getPosY() + 45);
		data7.setScale(0.6f);
		node.addChild(data7);

		// 第八个晕
		guang8 = new XSprite(ResDefine.GiftView.GUANG);
		guang8.setPos(guang5.getPosX(), 125);
		guang8.setScale(0.8f);
		node.addChild(guang8);
		guang8.setVisible(false);
		// 第八张牌上的阴影
		shadow8 = new XSprite(ResDefine.FastmallView.SHADOW);
		shadow8.setPos(guang8.getPosX() + 8, guang8.getPosY()
				+ guang8.getHeight() / 2 - 15);
		node.addChild(shadow8);

		// 第八个卡牌
		btn_card8 = XButton.createImgsButton("img/new_teach/ren_kapai7.png");
		btn_card8.setPos(btn_card5.getPosX() + 44, 80);
		btn_card8.setActionListener(this);
		buttons.addButton(btn_card8);
		btn_card8.setScale(0.6f);
		btn_card8.setTouchRange(-70, 0, 90, 90);
		node.addChild(btn_card8);
		btn_card8.setRotation(25);

		// 第八个卡牌上上的数量
		data8 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		data8.setPos(guang8.getPosX() + 35, guang8.getPosY() + 45);
		data8.setScale(0.6f);
		node.addChild(data8);

		// 调幅
		tiaofu = new XSprite(ResDefine.FastmallView.TIAOFU);
		// Right-hand holder for the preview stack and the buy button. Everything below is
		// positioned in its local space.
		tiaofu.setPos(bg1.getWidth() / 2 + 100, 8);
		bg1.addChild(tiaofu);

		// Five copies of the same card, fanned at 0, +6, -6, +14 and -14 degrees with small y
		// offsets. changeKPShow retextures them together.
		card10 = new XSprite("img/new_teach/ren_kapai0.png");
		card10.setPos(0, card10.getHeight() - 38);

		card11 = new XSprite("img/new_teach/ren_kapai0.png");
		card11.setPos(5, card11.getHeight() - 36);
		card11.setRotation(6);

		card12 = new XSprite("img/new_teach/ren_kapai0.png");
		card12.setPos(-5, card12.getHeight() - 36);
		card12.setRotation(-6);

		// The outer ±14 cards are attached first and card10 last, so the untilted card comes last
		// in the child order.
		card14 = new XSprite("img/new_teach/ren_kapai0.png");
		card14.setPos(10, card14.getHeight() - 34);
		card14.setRotation(14);
		tiaofu.addChild(card14);

		card13 = new XSprite("img/new_teach/ren_kapai0.png");
		card13.setPos(-10, card13.getHeight() - 34);
		card13.setRotation(-14);
		tiaofu.addChild(card13);

		tiaofu.addChild(card11);
		tiaofu.addChild(card12);
		tiaofu.addChild(card10);

		data10 = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";10", 12);
		// Placed 60 px below the height of the preview card, under the fanned stack.
		data10.setPos(0, card10.getHeight() + 60);
		tiaofu.addChild(data10);

		// 购买按钮
		btn = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		// The buy button triggers payment code 12 for the card selected at the moment of the tap.
		btn.setPos(-btn.getWidth() / 2, 220);
		btn.setActionListener(this);
		buttons.addButton(btn);
		tiaofu.addChild(btn);
		// 价格
		yuan1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan1.setPos(btn.getWidth() / 2 - 25, btn.getHeight() / 2);
		btn.addChild(yuan1);
		// 价格数字
		price = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "2", 11);
		// The price label is a child of yuan1 and sits just right of it. yuan2 is in turn a child
		// of the label and sits 2 px right of its width, forming a left-to-right chain.
		price.setPos(yuan1.getWidth(), 0);
		yuan1.addChild(price);
		// 元
		yuan2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan2.setPos(price.getWidth() + 2, 0);
		price.addChild(yuan2);

		// 钻石框
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		// Resource bar in this layer's own coordinates. The frames sit at x 527, 649 and 793 along
		// y 23.
		diam_frame.setPos(793, 23);
		this.addChild(diam_frame);

		// 钻石
		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
		diam_frame.addChild(diam_icon);

		// 钻石按钮
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// Touch area sized to the whole frame, not just the plus icon, so a tap anywhere on the
		// frame opens the purchase layer.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(),
				diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);

		// 钻石数量
		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"123456789", 11);
		// The placeholder text is replaced at once with the current diamond count. The counts are
		// read only here, so they show the values as of construction.
		diam_num.setString("" + UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,
				diam_icon.getPosY() + 2);
		diam_frame.addChild(diam_num);

		// 金币框
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		this.addChild(gold_frame);

		// 金币
		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
		gold_frame.addChild(gold_icon);

		// 金币按钮
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(),
				gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);

		// 金币数量
		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30,
				gold_icon.getPosY() + 2);
		gold_num.setString("" + UserData.instance().getGold());
		gold_frame.addChild(gold_num);

		// 体力框
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		this.addChild(power_frame);

		// 体力
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
		power_frame.addChild(power_icon);

		// 体力按钮
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(),
				power_frame.getHeight());
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);

		// 体力数量
		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		power_num.setPos(
				power_icon.getPosX() + power_icon.getWidth() + 7,
				power_icon.getPosY() + 2);
		// A power value of -1 shows the COMM_WUQIONGDA sprite in the number's place, and power_num
		// is then never attached.
		if (UserData.instance().getPower() == -1) {
			XSprite img = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			img.setPos(
					power_icon.getPosX() + power_icon.getWidth() + 7,
					power_icon.getPosY() + 2);
			power_frame.addChild(img);
		} else {
			power_num.setString("" + UserData.instance().getPower());
			power_frame.addChild(power_num);
		}
	}

	
	/**
	 * Handles a payment result. Only code 12 grants anything, but the save at the end runs for
	 * every success code.
	 */
	@Override
	public void onSuccess(int code) {
		if ( code == 12 ) {
			AwardInfo award = new AwardInfo();
			// The award id is showID + 300 with 10 as the amount. For example, selecting the fifth
			// card (showID 4) records id 304. showID is read now, so a change of selection during
			// payment changes the award.
			award.addAwardInfo( showID+300, 10, "" );
			award.saveAward();
			// The dialog clears congr_d when it finishes, which ends the manual cycle and event
			// routing of it in this layer.
			congr_d = new GetDialog(award , new XActionListener() {
				public void actionPerformed(XActionEvent e) {
					congr_d =null;
				}
			});
			this.addChild(congr_d);
		}
		UserData.instance().save();
	}

	/**
	 * A failed payment leaves the selection, the layer and the stored data unchanged.
	 */
	@Override
	public void onFaild(int code) {
		
	}
	
	/**
	 * Recomputes each card button's touch area from its current on-screen placement. It must
	 * follow every move of node, as in changeState and the glide in cycle.
	 */
	public void setuptouchRage() {
		if (btn_card1 != null)
			btn_card1.setUpTouchRage();
		if (btn_card2 != null)
			btn_card2.setUpTouchRage();
		if (btn_card3 != null)
			btn_card3.setUpTouchRage();
		if (btn_card4 != null)
			btn_card4.setUpTouchRage();
		if (btn_card5 != null)
			btn_card5.setUpTouchRage();
		if (btn_card6 != null)
			btn_card6.setUpTouchRage();
		if (btn_card7 != null)
			btn_card7.setUpTouchRage();
		if (btn_card8 != null)
			btn_card8.setUpTouchRage();
	}
}
