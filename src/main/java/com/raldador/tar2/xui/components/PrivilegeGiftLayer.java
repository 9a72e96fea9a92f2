/*
 * Builds and runs a modal gift store: a dimmed full-screen overlay, a panel with four paid gift
 * cards in a 2x2 grid, a left column of buttons that open other store layers, and a top bar of
 * power, gold and diamond counters. The constructor stores the caller's listener and calls init(),
 * which builds the whole sprite tree once. After that, cycle() drives the animations and refreshes
 * the counters, and handleEvent() passes touches to the shared XButtonGroup, which calls
 * actionPerformed(). The buy buttons start RaldadorPay with this layer as the callback, so results
 * come back through onSuccess/onFaild with the same pay id. The static move_state and the UserData
 * singleton are shared with the rest of the game.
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
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSSelect;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * Modal store layer with four paid gift cards in a 2x2 grid, a column of links to other store
 * layers, and a top bar showing power, gold and diamonds. It answers its own buttons and receives
 * payment results as the RaldaDorPayCallback.
 */
public class PrivilegeGiftLayer extends ComponentBase implements
		XActionListener ,RaldaDorPayCallback {

	
	/**
	 * Static, so a caller sets it before constructing the layer, and it stays set for later
	 * instances. init() reads it: 0 starts the panel 600 above centre and slides it in, and 1
	 * places it directly at its final position.
	 */
	public static int move_state = 0;
	XSprite bg;
	/**
	 * Every touchable button is registered here as well as added to the sprite tree. handleEvent()
	 * and cycle() only reach buttons through this group, and the slide-in callback walks it to
	 * reset touch ranges.
	 */
	XButtonGroup buttons = new XButtonGroup();
	/**
	 * None of the four parent screens is set by this class. A caller assigns whichever one opened
	 * the layer, and onSuccess() calls numUpdate() on each one that is non-null.
	 */
	public XGSHome parentlayer = null;
	public XGSDriverNewSelect parentlayer1 = null;
	public XGSSelect parentlayer2 =null;
	public XGSUpgrade parentlayer3 =null;
	XButton btn_close = null;

	XButton button1 = null;
	XButton button2 = null;
	XButton button3 = null;
	XButton button4 = null;
	XButton button5 = null;
	XButton button6 = null;
	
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
	
	private XSprite word1 = null;
	private XSprite word2 = null;
	private XSprite word3 = null;
	private XSprite word4 = null;
	private XSprite word5 = null;
	private XSprite word6 = null;
	
	private XSprite bg1 = null;
	private XSprite bg2 = null;
	private XSprite bg3 = null;
	private XSprite bg4 = null;
	
	private XSprite sold_out1 = null;
	private XSprite sold_out2 = null;
	private XSprite sold_out3 = null;
	private XSprite sold_out4 = null;
	private XSprite baizuan_text = null;
	private XSprite guang = null;
	private XAnimationSprite diamond_am = null;
	private XSprite discount1 = null;
	private XLabelAtlas diamond_num = null;
	
	private XSprite renche_text = null;
	private XAnimationSprite renche_am = null;
	
	private XSprite aoyun_text = null;
	private XAnimationSprite aoyun_am = null;
	
	private XSprite shandian_text = null;
	private XSprite car = null;
	private XSprite discount4 = null;
	private XAnimationSprite car_am = null;
	private XAnimationSprite daoju_am = null;
	private XSprite dipan = null;
	
	private XButton btn_1 = null;
	private XButton btn_2 = null;
	private XButton btn_3 = null;
	private XButton btn_4 = null;
	
	private XSprite yuan1_1 = null;
	private XSprite yuan1_2 = null;
	private XSprite yuan2_1 = null;
	private XSprite yuan2_2 = null;
	private XSprite yuan3_1 = null;
	private XSprite yuan3_2 = null;
	private XSprite yuan4_1 = null;
	private XSprite yuan4_2 = null;
	
	private XSprite data1 = null;
	private XSprite data2 = null;
	private XSprite data3 = null;
	private XSprite data4 = null;

	/**
	 * Called with a null event both when this layer closes and, through the forwarding listeners
	 * in actionPerformed(), when a layer opened from here fires its own listener.
	 */
	XActionListener listener = null;
	
	XSprite shop_info_yes = null;

	/**
	 * Counts cycle() calls and drives the rotation of the light sprite behind the first card.
	 */
	private int rotateTick = 0;
	
	float time1 = 0.5f;
	float time2 = 0;
	float time3 = 0;
	boolean bool1 = false;
	boolean bool2 = false;
	boolean bool3 = false;
	
	/**
	 * Countdown in seconds that restarts button5's nudge motion whenever it drops below zero.
	 */
	float animTimer=0.4f;

	/**
	 * init() runs inside the constructor, so the layer is fully built by the time the caller adds
	 * it to a screen.
	 */
	public PrivilegeGiftLayer(XActionListener l) {
		listener = l;
		init();
	}

	/**
	 * Navigation buttons open another layer and close this one. The four buy buttons start a
	 * payment and leave the layer open. Sources are compared by reference, so a field that init()
	 * never assigns matches no event.
	 */
	public void actionPerformed(XActionEvent event) {
		if (event.getSource() == btn_close) {
			close();
		} else if (event.getSource() == btn_diam_plus) {
			// The target's static move_state is set before its constructor runs, the same pattern
			// this class uses for its own flag. The anonymous listener forwards to this layer's
			// listener, so the original caller is notified again when the new layer finishes.
			DiamongBuyLayer.move_state = 1;
			DiamongBuyLayer layer = new DiamongBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			// The new layer is added through getXGS() before close() detaches this one, so both
			// calls happen while this layer is still attached.
			getXGS().addComponent(layer);
			close();
		} 
		else if (event.getSource() == btn_gold_plus) {
			GoldBuyLayer.move_state = 1;
			GoldBuyLayer layer = new GoldBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} else if (event.getSource() == btn_power_plus) {
			PowerBuyLayer.move_state = 1;
			PowerBuyLayer layer = new PowerBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} else if (event.getSource() == button1) {
			DiamongBuyLayer.move_state = 1;
			DiamongBuyLayer layer = new DiamongBuyLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} 
		else if (event.getSource() == button2) {
			VipNewLayer.vip_state = 0;
			VipNewLayer layer = new VipNewLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
			
		} else if (event.getSource() == button3) {
			TreasureHunt hunt = new TreasureHunt(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(hunt);
			close();
			
		} else if (event.getSource() == button4) {
			WelfareLayer.move_state = 1;
			WelfareLayer layer = new WelfareLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} 
		else if (event.getSource() == button6) {
			FastMallLayer layer = new FastMallLayer(new XActionListener() {
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} else if (event.getSource() == btn_1) { // 购买白钻		
			// Pay ids 7, 8, 9 and 10 belong to btn_1, btn_2, btn_3 and btn_4. The id comes back
			// unchanged in onSuccess(), which chooses the award set from it.
			RaldadorPay.getInstance().pay(7, this, getXGS());
		} 
		else if (event.getSource() == btn_2 ) { // 购买热车礼包
				RaldadorPay.getInstance().pay(8, this, getXGS());						
		}  
		else if (event.getSource() == btn_4 ) { // 购买闪电礼包
			RaldadorPay.getInstance().pay(10, this, getXGS());						
	} 
		else if (event.getSource() == btn_3 ) { // 购买傲云礼包	
		RaldadorPay.getInstance().pay(9, this, getXGS());						
}
	}

	/**
	 * Notifies the caller first and then detaches the layer. Every navigation branch depends on
	 * this to dismiss the store after opening its replacement.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}

	public void cycle(float dt) {
		super.cycle(dt);
		
		// Uses frame time, so the nudge repeats every 0.4 s whatever the frame rate. The sequence
		// in init() also lasts 0.4 s (two 0.2 s moves), so each new run starts as the previous one
		// ends.
		animTimer -= dt;

		if (animTimer < 0) {
			animTimer = 0.4f;
			// Moves button5 7 pixels right of the column and back to the column's x, at the same y
			// that init() computed for it.
			XSequence acts = new XSequence(new XFiniteTimeMotion[] {
					new XMoveTo(0.2f,button1.getPosX()+7,20 - button1.getHeight() - 5 - button1.getHeight() * 2 -10), 
					new XMoveTo(0.2f,button1.getPosX(),20 - button1.getHeight() - 5- button1.getHeight()  * 2-10)});			
			button5.runMotion(acts);
		}
		
		// The angle grows by 2 on every call rather than by dt, so the light's spin speed follows
		// the frame rate.
		rotateTick++;
		guang.setRotation(rotateTick * 2.0f); 
		
		if (buttons != null) {
			buttons.cycle();
		}
		
		if (diamond_am != null) {
			diamond_am.cycle(dt);
		}
		
		if (car_am != null) {
			car_am.cycle(dt);
		}
		
		if (renche_am != null) {
			renche_am.cycle(dt);
		}
		
		if (aoyun_am != null) {
			aoyun_am.cycle(dt);
		}
		
		// Gold and diamonds are re-read from UserData every frame, so changes made by layers
		// opened from here show up without a callback. The power label is set only once, in
		// init().
		if (gold_num != null) {
			gold_num.setString(UserData.instance().getGold() + "");
		}

		if (diam_num != null) {
			diam_num.setString(UserData.instance().getDiam() + "");
		}	
		
		if (daoju_am != null) {
			daoju_am.cycle();
		}
	}

	/**
	 * Always returns true, so every touch is consumed here and nothing underneath the overlay
	 * receives it. The button group only sees events that the base component did not consume.
	 */
	public boolean handleEvent(XMotionEvent evt) {
		if (!super.handleEvent(evt)) {
			if (buttons == null) {
				return true;
			}
			if (!buttons.handleEvent(evt)) {
				return true;
			}
		}
		return true;
	}

	public void init() {
		super.init();
		// Both store entries are marked through setBtnGeted every time this layer is built.
		UserData.instance().setBtnGeted(ResDefine.STORE.SHOPPING_BTN);
		UserData.instance().setBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN);

		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();

		// Black rectangle covering the whole screen at 60% alpha, dimming the screen behind the
		// store. It is hidden on low-end devices, but handleEvent() still blocks touches there.
		XColorRect color = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xFF000000);
		addChild(color);
		color.setAlpha(0.6f);

		if (Debug.LOW_DEVICES) {
			color.setVisible(false);
		}
		
		// With move_state 0, bg starts 600 above centre and the XMoveTo at the end of init()
		// brings it to centerY+15. With 1, it is placed there directly and no motion runs.
		if(move_state == 0){
		bg = new XSprite(ResDefine.MoneyBuyView.BG3);
		bg.setPos(centerX, centerY-600);
	    addChild(bg);
		} 
		if(move_state == 1){
			bg = new XSprite(ResDefine.MoneyBuyView.BG3);
			bg.setPos(centerX, centerY+15);
		    addChild(bg);
		}
		
		// Child positions are relative to bg, so the header and every card follow bg during the
		// slide-in. The y value -h/2 + ownHeight/2 + 13 offsets the header 13 pixels down from the
		// panel's top edge.
		XSprite xinxi= new XSprite(ResDefine.MoneyBuyView.XINXI);
		xinxi.setPos(0,-bg.getHeight() * 0.5f+xinxi.getHeight() * 0.5f+13);
		bg.addChild(xinxi);

		// The button sits 15 pixels plus its own width in from the right edge and 9 below the top
		// edge. Its touch area is enlarged by 1.3 to make the small image easier to hit.
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		btn_close.setPos(
				bg.getWidth() * 0.5f - btn_close.getWidth() - 15,
				bg.getHeight() * (-0.5f) + 9);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);
		
		// The column buttons share button1's x and step by button height plus 5. With height h,
		// the y values are button5 = 5-3h, button1 = 10-2h, button2 = 15-h and button6 = 20. For h
		// = 60 that gives -175, -110, -45 and 20, top to bottom.
		button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button1.setPos(bg.getWidth()*-0.5f+15,20 - button1.getHeight() * 2 -10);
		button1.setActionListener(this);
		button1.setTouchRangeScale(1.0f);
		buttons.addButton(button1);
		bg.addChild(button1);

		word1= new XSprite(ResDefine.MoneyBuyView.HUOBI);
		word1.setPos(button1.getWidth()/2,button1.getHeight()/2);
		button1.addChild(word1);

		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button2.setPos(
				button1.getPosX(),
				button1.getHeight() + 20 + 5 - button1.getHeight() * 2 -10);
		button2.setActionListener(this);
		button2.setTouchRangeScale(1.0f);
		buttons.addButton(button2);
		bg.addChild(button2);

		word2= new XSprite(ResDefine.MoneyBuyView.VIP);
		word2.setPos(button2.getWidth()/2+7,button2.getHeight()/2);
		button2.addChild(word2);
		
		button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);
		button5.setPos(
				button1.getPosX(),
				20 - button1.getHeight() - 5 - button1.getHeight()  * 2 -10);
		button5.setActionListener(this);
		button5.setTouchRangeScale(1.0f);
		buttons.addButton(button5);
		bg.addChild(button5);
		
		// First run of the nudge. Later runs are started from cycle().
		XSequence acts = new XSequence(new XFiniteTimeMotion[] {
				new XMoveTo(0.2f,button1.getPosX()+7,20 - button1.getHeight() - 5 - button1.getHeight() * 2 -10), 
				new XMoveTo(0.2f,button1.getPosX(),20 - button1.getHeight() - 5 - button1.getHeight() * 2 -10)});
		button5.runMotion(acts);

		word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO1);
		word5.setPos(button5.getWidth() / 2-3, button5.getHeight() / 2-4);
		button5.addChild(word5);
		
		button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button6.setPos(
				button1.getPosX(),
				10 + button1.getHeight() * 2 + 20- button1.getHeight() * 2 -10);
		button6.setActionListener(this);
		button6.setTouchRangeScale(1.0f);
		buttons.addButton(button6);
		bg.addChild(button6);

		word6= new XSprite(ResDefine.MoneyBuyView.SHANGCHANG);
		word6.setPos(button6.getWidth()/2,button6.getHeight()/2);
		button6.addChild(word6);

		// bg2 and bg3 are children of bg1, and bg4 is a child of bg2, so moving bg1 moves the
		// whole 2x2 grid. The gaps are 25 pixels across and 23 down.
		bg1 = new XSprite(ResDefine.GiftView.GIFT_BG);
		bg1.setPos(-bg.getWidth() / 4 + 109,-bg.getHeight() / 4 + 28);
		bg.addChild(bg1);

		bg2 = new XSprite(ResDefine.GiftView.GIFT_BG);
		bg2.setPos(bg1.getWidth()+25,0);
		bg1.addChild(bg2);

		bg3 = new XSprite(ResDefine.GiftView.GIFT_BG);
		bg3.setPos(0,bg1.getHeight()+23);
		bg1.addChild(bg3);

		bg4 = new XSprite(ResDefine.GiftView.GIFT_BG);
		bg4.setPos(0,bg2.getHeight()+23);
		bg2.addChild(bg4);

		// Shares diamond_am's position (-23, 0) and is added first, so it draws behind the diamond
		// while cycle() rotates it.
		guang = new XSprite(ResDefine.GiftView.GUANG);
		guang.setPos(-23,0);
		bg1.addChild(guang);

		baizuan_text = new XSprite(ResDefine.GiftView.BAIZUAN_TEXT);
		baizuan_text.setPos(-bg1.getWidth() / 2 + 34,-39);
		bg1.addChild(baizuan_text);

		discount1 = new XSprite(ResDefine.GiftView.DISCOUNT);
		discount1.setPos(bg1.getWidth() / 4 +10,-29);
		bg1.addChild(discount1);

		// Loops clip 0 from the start. Its frames advance only because cycle() calls
		// diamond_am.cycle(dt).
		diamond_am = new XAnimationSprite(ResDefine.GiftView.AM,
				ResDefine.GiftView.BAIZUAN);
		diamond_am.setPos(-23,0);
		diamond_am.setScale(0.65f);
		bg1.addChild(diamond_am);
		diamond_am.getAnimationElement().startAnimation(0, true);

		diamond_num = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";100",
				12);
		diamond_num.setPos(diamond_am.getWidth() / 2 + 65,20);
		diamond_am.addChild(diamond_num);
		
		// Each card has a hidden sold-out stamp and a buy button at the card's lower edge. A card
		// shows one or the other, depending on a UserData flag.
		sold_out1 = new XSprite(ResDefine.GiftView.SOLD_OUT);
		sold_out1.setPos(0,bg1.getHeight()/2-10);
		sold_out1.setScale(0.75f);
		bg1.addChild(sold_out1);
		sold_out1.setVisible(false);

		btn_1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_1.setPos(-btn_1.getWidth() / 2+10,bg1.getHeight()/2-35);
		btn_1.setActionListener(this);
		btn_1.setScale(0.8f);
		buttons.addButton(btn_1);
		bg1.addChild(btn_1);

		// The price reads as a chain: yuanN_1 on the button, the number label to its right, then
		// yuanN_2 placed from the label's width. Changing a number's length therefore shifts the
		// trailing sprite automatically.
		yuan1_1= new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan1_1.setPos(47,btn_1.getHeight()/2-7);
		btn_1.addChild(yuan1_1);

		data1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1,"1",11);
		data1.setPos(yuan1_1.getWidth(),0);
		yuan1_1.addChild(data1);

		yuan1_2= new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan1_2.setPos(data1.getWidth()+2,0);
		data1.addChild(yuan1_2);

		// The layer only reads this flag. When the getter returns -1, the card shows the stamp and
		// hides its buy button; onSuccess() repeats the same check.
		if (UserData.instance().getButtonBaiZuan() == -1) {
			sold_out1.setVisible(true);
			btn_1.setVisible(false);
		}
		
		renche_text = new XSprite(ResDefine.GiftView.RENCHE_TEXT);
		renche_text.setPos(-bg2.getWidth() / 2 +36,-37);
		bg2.addChild(renche_text);

		// Clip 0 plays once as an intro. When it finishes, the delegate starts clip 1 without
		// looping, whereas aoyun_am below starts its clip 1 looping.
		renche_am = new XAnimationSprite(ResDefine.GiftView.RENCHE_AM,
				ResDefine.GiftView.RENCHE);
		renche_am.setScale(0.6f);
		renche_am.setPos(25,0);
		bg2.addChild(renche_am);
		renche_am.getAnimationElement().startAnimation(0,false);
		renche_am.setDelegate(new XAnimationSpriteDelegate() {
			
			public void onAnimationFinish(XAnimationSprite sprite) {
					renche_am.getAnimationElement().startAnimation(1, false);
				
			}
		});
		
		sold_out2 = new XSprite(ResDefine.GiftView.SOLD_OUT);
		sold_out2.setPos(0,bg2.getHeight()/2-10);
		sold_out2.setScale(0.75f);
		bg2.addChild(sold_out2);
		sold_out2.setVisible(false);

		btn_2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_2.setPos(-btn_2.getWidth() / 2+10,bg2.getHeight()/2-35);
		btn_2.setActionListener(this);
		btn_2.setScale(0.8f);
		buttons.addButton(btn_2);
		bg2.addChild(btn_2);

		yuan2_1= new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan2_1.setPos(43,btn_2.getHeight()/2-9);
		btn_2.addChild(yuan2_1);

		data2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1,"20",11);
		data2.setPos(yuan2_1.getWidth()+5,0);
		yuan2_1.addChild(data2);

		yuan2_2= new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan2_2.setPos(data2.getWidth()-2,0);
		data2.addChild(yuan2_2);

		if (UserData.instance().getButtonRenChe() == -1) {
			sold_out2.setVisible(true);
			btn_2.setVisible(false);
		}
		
		
		aoyun_text = new XSprite(ResDefine.GiftView.AOYUN_TEXT);
		aoyun_text.setPos(-bg3.getWidth() / 2 +36,-37);
		bg3.addChild(aoyun_text);

		// Same intro-then-clip-1 pattern as renche_am, but clip 1 loops here.
		aoyun_am = new XAnimationSprite(ResDefine.GiftView.AOYUN_AM,
				ResDefine.GiftView.AOYUN);
		aoyun_am.setPos(15,0);
		aoyun_am.setScale(0.52f);
		bg3.addChild(aoyun_am);
		aoyun_am.getAnimationElement().startAnimation(0,false);
		aoyun_am.setDelegate(new XAnimationSpriteDelegate() {
			
			public void onAnimationFinish(XAnimationSprite sprite) {
					aoyun_am.getAnimationElement().startAnimation(1, true);
				
			}
		});
		
		sold_out3 = new XSprite(ResDefine.GiftView.SOLD_OUT);
		sold_out3.setPos(0,bg3.getHeight()/2-10);
		sold_out3.setScale(0.75f);
		bg3.addChild(sold_out3);
		sold_out3.setVisible(false);

		btn_3 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_3.setPos(-btn_3.getWidth() / 2+10,bg3.getHeight()/2-35);
		btn_3.setActionListener(this);
		btn_3.setScale(0.8f);
		buttons.addButton(btn_3);
		bg3.addChild(btn_3);

		yuan3_1= new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan3_1.setPos(43,btn_3.getHeight()/2-9);
		btn_3.addChild(yuan3_1);

		data3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1,"15",11);
		data3.setPos(yuan3_1.getWidth()+5,0);
		yuan3_1.addChild(data3);

		yuan3_2= new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan3_2.setPos(data3.getWidth()-2,0);
		data3.addChild(yuan3_2);

		if (UserData.instance().getButtonAoYun() == -1) {
			sold_out3.setVisible(true);
			btn_3.setVisible(false);
		}
		
		dipan = new XSprite(ResDefine.GiftView.CAR2);
		dipan.setPos(20,15);
		dipan.setScale(0.65f);
		bg4.addChild(dipan);
		
		car = new XSprite(ResDefine.GiftView.CAR);
		car.setPos(30,20);
		car.setScale(0.6f);
		bg4.addChild(car);

		// car_am and daoju_am load the same animation and images but loop different clips (0 and
		// 1) at different offsets on the fourth card.
		car_am = new XAnimationSprite(ResDefine.GiftView.CAR_AM,new String[] { ResDefine.GiftView.CAR_AM_CAR,ResDefine.GiftView.CHAOZHI });		
		car_am.setPos(19,11);
		car_am.setScale(0.6f);
		bg4.addChild(car_am);
		car_am.getAnimationElement().startAnimation(0,true);
		
		daoju_am = new XAnimationSprite(ResDefine.GiftView.CAR_AM,new String[] { ResDefine.GiftView.CAR_AM_CAR,ResDefine.GiftView.CHAOZHI });		
		daoju_am.setPos(30,-20);
		daoju_am.setScale(0.6f);
		bg4.addChild(daoju_am);
		daoju_am.getAnimationElement().startAnimation(1,true);
		
		shandian_text = new XSprite(ResDefine.GiftView.SHANDIAN_TEXT);
		shandian_text.setPos(-bg4.getWidth() / 2 +36,-37);
		bg4.addChild(shandian_text);

		sold_out4 = new XSprite(ResDefine.GiftView.SOLD_OUT);
		sold_out4.setPos(0,bg4.getHeight()/2-10);
		sold_out4.setScale(0.75f);
		bg4.addChild(sold_out4);
		sold_out4.setVisible(false);

		btn_4 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_4.setPos(-btn_4.getWidth() / 2+10,bg4.getHeight()/2-35);
		btn_4.setActionListener(this);
		btn_4.setScale(0.8f);
		buttons.addButton(btn_4);
		bg4.addChild(btn_4);

		yuan4_1= new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan4_1.setPos(43,btn_4.getHeight()/2-9);
		btn_4.addChild(yuan4_1);

		data4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1,"30",11);
		data4.setPos(yuan4_1.getWidth()+5,0);
		yuan4_1.addChild(data4);

		yuan4_2= new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan4_2.setPos(data4.getWidth()-2,0);
		data4.addChild(yuan4_2);

		if (UserData.instance().getButtonShanDian() == -1) {
			sold_out4.setVisible(true);
			btn_4.setVisible(false);
		}
		
		// The top bar uses fixed screen coordinates (x 527, 649, 793 at y 23) on the layer itself,
		// not on bg, so it does not slide with the panel.
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		diam_frame.setPos(793, 23);
		addChild(diam_frame);

		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
		diam_frame.addChild(diam_icon);

		btn_diam_plus = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY() );
		btn_diam_plus.setActionListener(this);
		// The touch range covers the whole counter frame, so a tap anywhere on the counter opens
		// the diamond layer, not just a tap on the small plus image.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(),
				diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);

		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"123456789", 11);
		// Set here so the first frame is right before cycle() starts refreshing it.
		diam_num.setString(UserData.instance().getDiam() + "");
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30, diam_icon.getPosY() + 2);
		diam_frame.addChild(diam_num);

		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		addChild(gold_frame);

		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
		gold_frame.addChild(gold_icon);

		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(),
				gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);

		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30,
				gold_icon.getPosY() + 2);
		gold_num.setString(UserData.instance().getGold() + "");
		gold_frame.addChild(gold_num);

		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		addChild(power_frame);

		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
		power_frame.addChild(power_icon);

		btn_power_plus = XButton
				.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(),
				power_frame.getHeight());
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);

		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,
				"1234567", 11);
		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,
				power_icon.getPosY() + 2);
		
		// When getPower() returns -1, a fixed sprite replaces the number, and power_num is never
		// added to the tree.
		if (UserData.instance().getPower() == -1) {
			XSprite sp = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			sp.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,
					power_icon.getPosY() + 2);
			power_frame.addChild(sp);
		} else {
			power_num.setString(UserData.instance().getPower() + "");
			power_frame.addChild(power_num);
		}
		// Only for move_state 0: a 0.3 s slide of bg from 600 above centre down to centerY+15.
		if(move_state == 0){
			XMoveTo move = new XMoveTo(0.3f,centerX, 15 + centerY );
			move.setDelegate(new XMotionDelegate() {
							
				// Touch ranges are re-derived once the panel has reached its final position,
				// because the buttons moved together with bg during the slide.
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					for (int i = 0; i < buttons.getButtonCount(); i++) {
						buttons.getButtonAtIdx(i).setUpTouchRage();
					}
				}
			});
			bg.runMotion(move);
			}
	}


	/**
	 * Builds the award list for the returned pay id and shows it in a GetDialog. It then updates
	 * sold-out states and counters, notifies whichever parent screen is set, and finally saves
	 * UserData. An id outside 7 to 10 skips the award step but still runs the refresh and save.
	 */
	public void onSuccess(int payId) {
		if(payId == 7){
			AwardInfo awardinfo=new AwardInfo();
			awardinfo.addAwardInfo(-2, 100, "");		
			GetDialog panel1 = new GetDialog(awardinfo, null);
			getXGS().addComponent(panel1);
		}
		else if( payId == 8){
			AwardInfo awardinfo=new AwardInfo();
			awardinfo.addAwardInfo(101, 1 , "");
			awardinfo.addAwardInfo(203, 1 , "");
			awardinfo.addAwardInfo(1, 2, "");
			awardinfo.addAwardInfo(13, 2, "");
			awardinfo.addAwardInfo(8, 2 , "");
			awardinfo.addAwardInfo(-1, 30000 , "");				
			// Pay ids 8, 9 and 10 call saveAward() on their list before the dialog is shown.
			awardinfo.saveAward(); 
			GetDialog panel1 = new GetDialog(awardinfo, null);
			getXGS().addComponent(panel1);
			// Ids 8 and 9 also refresh the driver-select screen held by LibTournament, when one
			// exists.
			if(LibTournament.getInstance().xgsdriverselect != null)
				LibTournament.getInstance().xgsdriverselect.star_fresh();
		}		
		else if( payId == 9 ){   
			AwardInfo awardinfo=new AwardInfo();
			awardinfo.addAwardInfo(102, 1, "");
			awardinfo.addAwardInfo(104, 1 , "");
			awardinfo.addAwardInfo(1, 3, "");
			awardinfo.addAwardInfo(2, 3, "");
			awardinfo.addAwardInfo(304, 20 , "");
			awardinfo.saveAward();
			GetDialog panel1 = new GetDialog(awardinfo, null);
			getXGS().addComponent(panel1);
			if(LibTournament.getInstance().xgsdriverselect != null)
				LibTournament.getInstance().xgsdriverselect.star_fresh();
		}
		else if( payId == 10){
			AwardInfo awardinfo=new AwardInfo();
			awardinfo.addAwardInfo(205, 1, "");
			awardinfo.addAwardInfo(-2, 200, "");
			awardinfo.addAwardInfo(9, 3, "");
			awardinfo.addAwardInfo(1, 3, "");
			awardinfo.addAwardInfo(4, 3, "");		
			awardinfo.saveAward();
			GetDialog panel1 = new GetDialog(awardinfo, null);
			getXGS().addComponent(panel1);
		}
		// All four cards are rechecked rather than only the one just bought, so any flag that
		// changed since init() is shown.
		if (UserData.instance().getButtonBaiZuan() == -1) {
			sold_out1.setVisible(true);
			btn_1.setVisible(false);

		}
		
		if (UserData.instance().getButtonRenChe() == -1) {
			sold_out2.setVisible(true);
			btn_2.setVisible(false);

		}
		
		if (UserData.instance().getButtonAoYun() == -1) {
			sold_out3.setVisible(true);
			btn_3.setVisible(false);

		}
		
		if (UserData.instance().getButtonShanDian() == -1) {
			sold_out4.setVisible(true);
			btn_4.setVisible(false);

		}
		
		// Updated immediately here. Gold also changes on screen, but only on the next cycle()
		// refresh.
		diam_num.setString(UserData.instance().getDiam() + "");
		// Lets the screen underneath update its own counters while this layer is still open.
		if(parentlayer != null)
			parentlayer.numUpdate();
		if(parentlayer1 != null)
			parentlayer1.numUpdate();
		if(parentlayer2 != null)
			parentlayer2.numUpdate();
		if(parentlayer3 != null)
			parentlayer3.numUpdate();
		// Persists UserData after the awards and flags have been applied.
		UserData.instance().save();
	}

	/**
	 * A failed payment changes nothing, so the buy button stays visible and can be pressed again.
	 */
	public void onFaild(int payId) {
	}
	

}
