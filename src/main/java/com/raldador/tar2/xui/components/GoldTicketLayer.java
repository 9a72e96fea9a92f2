/*
 * A modal popup that offers to spend 30 diamonds to start a race. It dims the screen, builds a
 * sprite tree, and plays a coin animation in two stages. A paid tap deducts and saves the
 * diamonds, then switches to a new GameView. If the deduction fails, a diamond-purchase layer
 * opens instead. Every exit goes through close(), which notifies the listener before the layer
 * leaves its parent.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XLabelAtlas;
import a5game.motion.XSprite;

import android.graphics.Color;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class GoldTicketLayer extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {
	XButtonGroup buttons = new XButtonGroup();
	public XGSUpgrade parentlayer3 = null;
	public static XGSHome parentlayer4 = null;
	public XGSHome parentlayer = null;
	public GameModeLayer gml = null;
	XButton button1 = null;
	XButton button2 = null;

	private XSprite bg1 = null;

	private XSprite text1 = null;
	private XSprite text2 = null;
	private XSprite text3 = null;

	private XSprite diamond_2 = null;

	private XSprite price = null;

	private XLabelAtlas diam_num = null;

	private XAnimationSprite gold_am = null;
	private XAnimationSprite gold_am2 = null;
	XDelayTime delay = null;
	XActionListener listener = null;

	/**
	 * init runs inside the constructor, so the whole view exists once the object is built; the
	 * listener is used only by close().
	 */
	public GoldTicketLayer(XActionListener lis) {
		listener = lis;
		init();
	}

	// 按钮点击的回调
	public void actionPerformed(XActionEvent arg0) {
		// button1 dismisses the popup without charging anything.
		if (arg0.getSource() == button1) {
			close();
		}

		else if (arg0.getSource() == button2) {

			// addDiam(-30) reports whether the deduction succeeded. The balance is saved first,
			// then the popup closes so the listener hears of it, and only then does the game state
			// switch.
			if (UserData.instance().addDiam(-30)) {
				// 扣除成功
				UserData.instance().save();

				close();
				UserData.instance().setComeFromFlag(1);
				UserData.instance().setCurrentLevel(
						UserData.instance().getCrossNowStage());
				RaceActivity.getInstance()
						.changeGameState(new GameView());

			} else {
				// If the deduction fails, the purchase layer is added to the same game state while
				// this layer is still attached, and then this layer closes.
				CommScendLayer cgl = new CommScendLayer(
						CommScendLayer.STATE_DIAMBUY, 0, null);
				this.getXGS().addComponent(cgl);

				this.close();
			}
		}
	}

	public void close() {
		if (listener != null) {
			// The listener always receives a null event here, so any listener must handle a null
			// argument.
			listener.actionPerformed(null);
		}
		removeFromParent();
	}

	public void cycle(float delta) {
		super.cycle(delta);
		if (buttons != null) {
			buttons.cycle();
		}
		// Both coin animations are advanced by hand each frame, because they do not animate on
		// their own.
		if (gold_am != null) {
			gold_am.cycle();
		}
		if (gold_am2 != null) {
			gold_am2.cycle();
		}

	}

	/**
	 * The method always returns true and ignores whether a button handled the event, so touches
	 * never reach components underneath.
	 */
	public boolean handleEvent(XMotionEvent e) {
		// 交由父类处理
		if (super.handleEvent(e))
			return true;

		//
		// give buttons a chance to handle this event
		//
		if (buttons == null || !buttons.handleEvent(e)) {
			//
			// eat this event...no one else should get this.
			//
		}

		return true;
	}

	public void init() {
		// 1.调用父类的初始化方法
		super.init();

		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();

		// A full-screen black rectangle at 60% alpha dims the scene; it is hidden on low-end
		// devices.
		XColorRect black_bg = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), Color.BLACK);
		addChild(black_bg);
		black_bg.setAlpha(0.6f);
		if (Debug.LOW_DEVICES) {
			black_bg.setVisible(false);
		}

		XSprite bg = new XSprite(ResDefine.RemindView.BG);
		bg.setPos(cx, cy + 15);
		bg.setScale(0.65f);
		addChild(bg);

		XSprite title = new XSprite(ResDefine.GoldTicketView.TITLE);
		// In bg-local coordinates the title sits at the top edge: y = -bg height/2 + title
		// height/2 - 35.
		title.setPos(0, -bg.getHeight() * 0.5f + title.getHeight() * 0.5f - 35);
		bg.addChild(title);

		bg1 = new XSprite(ResDefine.GoldTicketView.BG1);
		bg1.setPos(bg.getPosX(), bg.getPosY() - 8);
		addChild(bg1);

		gold_am = new XAnimationSprite(ResDefine.GoldTicketView.GOLD_AM,
				ResDefine.GoldTicketView.GOLD_PIC);
		gold_am.setPos(bg.getPosX() + 15, bg.getPosY() - 15);
		addChild(gold_am, 1);
		// gold_am plays clip 0 once. gold_am2 sits idle at the same spot until the delegate below
		// starts its looping clip 1 and hides gold_am.
		gold_am.getAnimationElement().startAnimation(0, false);

		gold_am2 = new XAnimationSprite(ResDefine.GoldTicketView.GOLD_AM,
				ResDefine.GoldTicketView.GOLD_PIC);
		gold_am2.setPos(bg.getPosX() + 15, bg.getPosY() - 15);
		addChild(gold_am2, 1);

		gold_am.setDelegate(new XAnimationSpriteDelegate() {

			public void onAnimationFinish(XAnimationSprite pSprite) {

				gold_am2.getAnimationElement().startAnimation(1, true);
				gold_am.setVisible(false);
			}
		});

		// This replaces the 0.65 scale set earlier. bg1 and the coins were placed from bg's
		// position, not its size.
		bg.setScale(0.9f);

		button1 = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
		// In bg1-local coordinates the button sits at half of bg1's width and height, pushed a
		// further 5 outward on each axis.
		button1.setPos(-this.bg1.getWidth() / 2 - 5, this.bg1.getHeight() / 2
				+ 5);
		button1.setActionListener(this);

		button1.setScale(0.75f);
		buttons.addButton(button1);
		bg1.addChild(button1);

		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button2.setPos(button1.getWidth() * 2 - 135, 0);
		button2.setActionListener(this);

		button2.setScale(0.75f);
		buttons.addButton(button2);
		// button2 is a child of button1, so its x of button1 width*2 - 135 is measured from
		// button1.
		button1.addChild(button2);

		price = new XSprite(ResDefine.RemindView.PRICE);
		price.setPos(20, -button2.getHeight() / 2 + 15);
		price.setScale(1.1f);
		button2.addChild(price);

		text1 = new XSprite(ResDefine.GoldTicketView.BTN_TEXT1);
		text1.setPos(button1.getWidth() / 2 - 25 + 3, button1.getHeight() / 2
				- 8);
		button1.addChild(text1);

		text2 = new XSprite(ResDefine.GoldTicketView.BTN_TEXT2);
		text2.setPos(button2.getWidth() / 2 - 25 + 3, button2.getHeight() / 2
				- 8);
		button2.addChild(text2);

		// The label text is the fixed string "30", the same amount actionPerformed deducts.
		// Changing the price means changing both.
		diam_num = new XLabelAtlas(48, ResDefine.RemindView.SHUZI, 30 + "", 10);
		diam_num.setPos(40, 0);
		price.addChild(diam_num);

		diamond_2 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		diamond_2.setPos(30, 0);
		diamond_2.setScale(0.9f);
		diam_num.addChild(diamond_2);

	}

	public void onFaild(int arg0) {

	}

	/**
	 * On a successful payment the home screen refreshes its counters, if one is registered with
	 * MessageManager.
	 */
	public void onSuccess(int arg0) {
		if (MessageManager.instance().xgshome != null) {
			MessageManager.instance().xgshome.numUpdate();
		}
	}
}
