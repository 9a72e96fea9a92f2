/*
 * Builds a modal diamond-purchase panel: a dimmed full-screen backdrop, a background sprite
 * holding a left column of section tabs, a header with three tabs, four priced buy cards, and
 * top-bar counters for power, gold and diamonds. Tapping a section tab, header tab or plus button
 * opens another shop layer and then closes this one. That new layer gets a listener that forwards
 * to this layer's listener. Tapping a buy card calls RaldadorPay.pay with index 0 to 3, and the
 * result returns through onSuccess with that same index. Every frame, cycle restarts the looping
 * tab and badge animations, ticks the two animated cards and re-reads the counters from UserData.
 * The static move_state must be set before construction, because init reads it to choose between a
 * slide-in and a fixed placement.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * 钻石购买界面
 */
public class DiamongBuyLayer extends ComponentBase implements XActionListener,RaldaDorPayCallback{
	XSprite bg;
	/**
	 * Every tappable control is registered in this group. handleEvent and cycle pass through it,
	 * and the slide-in finish loop in init walks it by index.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_close = null;
	XButton button1 = null;
	XButton button2 = null;
	XButton button3 = null;
	XButton button4 = null;
	XButton button5 = null;
	XButton button6 = null;
	
	
	//购买界面的一些控件
	XButton button_buy1 = null;
	XButton button_buy2 = null;
	XButton button_buy3 = null;
	XButton button_buy4 = null;
	
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XSprite power_wuqiongda = null;

	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;

	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	
	private XSprite word1=null;//货币
	private XSprite word2=null;//vip
	private XSprite word3=null;
	private XSprite word4=null;
	private XSprite word5=null;//礼包
	private XSprite word6=null;//商场
	private XSprite bg1 = null;
	private XSprite bg2_1 = null;
	private XSprite bg2_2 = null;
	private XSprite bg2_3 = null;
	private XSprite bg2_4 = null;
	private XSprite header = null;
	XButton button_right = null;
	XButton button_left = null;
	XButton button_center = null;
	private XSprite cheap=null;//便宜
	private XSprite tili_text = null;
	private XSprite jinbi_text = null;
	private XSprite zuanshi_text = null;
	
	private XSprite zuanshi_1 = null;
	private XSprite zuanshi_2 = null;
	private XSprite zuanshi_3 = null;
	private XSprite zuanshi_4 = null;
	private XSprite little_zuanshi_1 = null;
	private XSprite little_zuanshi_2 = null;
	private XSprite little_zuanshi_3 = null;
	private XSprite little_zuanshi_4 = null;
	private XAnimationSprite zuanshi_am_3 = null;
	private XAnimationSprite zuanshi_am_4 = null;
	private XSprite yuan1_1 = null;
	private XSprite yuan2_1 = null;
	private XSprite yuan3_1 = null;
	private XSprite yuan4_1 = null;
	private XSprite yuan1_2 = null;
	private XSprite yuan2_2 = null;
	private XSprite yuan3_2 = null;
	private XSprite yuan4_2 = null;
	private XSprite data1 = null;
	private XSprite data2 = null;
	private XSprite data3 = null;
	private XSprite data4 = null;
	private XSprite data1_1 = null;
	private XSprite data1_2 = null;
	private XSprite data1_3 = null;
	private XSprite data1_4 = null;
	private XSprite sold_out1=null;
	/**
	 * Supplied by the opener and called with null by close. It must be non-null, since close calls
	 * it without a check.
	 */
	XActionListener listener = null;
	/**
	 * Static and read only in init. With 0, bg starts 600 units above its resting point and slides
	 * in; with 1, it is placed at rest at once. init needs 0 or 1, since any other value leaves bg
	 * unassigned before its first use.
	 */
	public static int move_state=1;
	
	/**
	 * Badge on the gift tab, shown only while isBtnGeted reports the CHEAP_SHOP_BTN entry as not
	 * taken.
	 */
	XSprite shop_info_yes=null;
	/**
	 * Counts down by frame time in cycle. Each time it drops below zero it is reset to 0.4 and the
	 * looping motions restart, matching the two 0.2-second steps in each sequence.
	 */
	float animTimer=0.4f;
	/**
	 * Builds the whole panel immediately. The listener is stored first but is only used once the
	 * panel closes.
	 */
	public DiamongBuyLayer(XActionListener listener)
	{
		this.listener = listener;
		init();
	}

	/**
	 * Dispatches by comparing the event source with the stored button references. Navigation
	 * branches set the target layer's static state where it has one, give it a listener that
	 * forwards null to this layer's listener when present, add it to the game screen and close
	 * this layer. Buy branches keep the layer open and wait for the pay callback.
	 */
	public void actionPerformed(XActionEvent actionEvent) {
		if(actionEvent.getSource() == btn_close)
		{
			this.close();
		}
		else if(actionEvent.getSource() == button_center || actionEvent.getSource() == btn_gold_plus){//金币
			GoldBuyLayer.move_state=1;
			GoldBuyLayer layer = new GoldBuyLayer(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				// The caller's listener is therefore notified twice: once by close right after
				// this, and again whenever the opened layer fires its own listener.
				if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			this.close();
		}
		else if(actionEvent.getSource() == button_right || actionEvent.getSource() == btn_power_plus){
			PowerBuyLayer.move_state=1;//体力
			PowerBuyLayer layer = new PowerBuyLayer(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			this.close();
		}
		else if(actionEvent.getSource() == button2){//VIP
			VipNewLayer.vip_state=0;
			VipNewLayer layer = new VipNewLayer(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			this.close();
		}
		else if(actionEvent.getSource() == button3){
			TreasureHunt layer = new TreasureHunt(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			
			this.close();
		}
		else if(actionEvent.getSource() == button4){
			WelfareLayer.move_state=1;
			WelfareLayer layer = new WelfareLayer(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				if(listener != null){listener.actionPerformed(null);}}});
			// The new welfare layer is stored on both singletons before it is added to the screen.
			LibTournament.getInstance().welfare_layer = layer;
			CombatGame.getInstance().welfarelayer = layer;
			getXGS().addComponent(layer);
			this.close();
		}
		else if(actionEvent.getSource() == button5){//礼包
		 
			PrivilegeGiftLayer.move_state=1;
			PrivilegeGiftLayer layer = new PrivilegeGiftLayer(new XActionListener() {@Override
				public void actionPerformed(XActionEvent actionEvent) {
				if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			// Re-evaluates the gift badge from UserData right after the gift layer is opened; this
			// layer closes on the next statement.
			shop_info_yes.setVisible(UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN)?false:true);
			
			this.close();
		}
		else if(actionEvent.getSource() == button6){//商场
			FastMallLayer layer = new FastMallLayer(new XActionListener() {@Override
					public void actionPerformed(XActionEvent actionEvent) {
					if(listener != null){listener.actionPerformed(null);}}});getXGS().addComponent(layer);
			this.close();
		}
		
		
		//购买键事件
		else if(actionEvent.getSource() == button_buy1){
			// Pay indices 0 to 3 follow buy buttons 1 to 4, and onSuccess uses the same numbers to
			// pick the reward. The indices, the price and amount labels built in init and the
			// reward amounts must therefore be changed together.
			RaldadorPay.getInstance().pay(0, this, getXGS());
		}else if(actionEvent.getSource() == button_buy2){
			RaldadorPay.getInstance().pay(1, this, getXGS());
		}else if(actionEvent.getSource() == button_buy3){
			RaldadorPay.getInstance().pay(2, this, getXGS());
		}else if(actionEvent.getSource() == button_buy4){
			RaldadorPay.getInstance().pay(3, this, getXGS());
			
		}
	}

	/**
	 * Notifies the listener before detaching, so the listener runs while this layer is still in
	 * its parent.
	 */
	public void close() {
		listener.actionPerformed(null);
		this.removeFromParent();
	}

	/**
	 * With animTimer starting at 0.4 and frames of about 0.0167 seconds, the countdown goes
	 * negative after roughly 25 frames. The 0.4-second sequences are therefore restarted about
	 * when the previous ones finish.
	 */
	public void cycle(float diff) {
		super.cycle(diff);
		animTimer-=diff;
	if(animTimer<0){
			animTimer=0.4f;
			// Nudges button1 from x offset +15 to +22 and back to +15, at the same y init gives
			// it, so it always comes to rest where init placed it.
			XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
					new XMoveTo(0.2f,-(bg.getWidth()*0.5f)+22, 20-button1.getHeight()*2-10),
					new XMoveTo(0.2f,-(bg.getWidth()*0.5f)+15, 20-button1.getHeight()*2-10)});
					button1.runMotion(sequence);
			// Pulses the gift badge to 1.1 and then 0.9 scale. It runs whether or not the badge is
			// visible.
			XSequence sequence6 = new XSequence(new XFiniteTimeMotion[]{
					new XScaleTo(0.2f,1.1f),
					new XScaleTo(0.2f,0.9f)});
					shop_info_yes.runMotion(sequence6);
				}
		// The button group and the two looping card animations need this per-frame tick. fresh
		// then overwrites the counters every frame, so changes made elsewhere appear without a
		// callback.
		if(buttons != null)buttons.cycle();
		if(zuanshi_am_3 != null)zuanshi_am_3.cycle(diff);
		if(zuanshi_am_4 != null)zuanshi_am_4.cycle(diff);
		fresh();
	}

	/**
	 * Copies gold, diamonds and power from UserData into the top-bar labels. A power of -1 is
	 * drawn as the COMM_WUQIONGDA sprite instead of a number. The null check ensures that sprite
	 * is created at most once, even though fresh runs every frame.
	 */
	public void fresh() {
		gold_num.setString(UserData.instance().getGold()+"");
		diam_num.setString(UserData.instance().getDiam()+"");
		if(UserData.instance().getPower() == -1){
			if(power_wuqiongda == null){
				XSprite sprite  = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				sprite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
				power_frame.addChild(sprite);
				power_wuqiongda = sprite;
			}
			power_num.setVisible(false);
		}else{
			power_num.setString(UserData.instance().getPower() + "");
		}
	}

	/**
	 * Always returns true, so every touch is reported as handled, even one that hits no control.
	 * The super and button-group results only decide whether it returns early.
	 */
	public boolean handleEvent(XMotionEvent motionEvent) {
		if(super.handleEvent(motionEvent))return true;
		if(buttons!=null)if(buttons.handleEvent(motionEvent))return true;
		return true;
	}

	/**
	 * Builds the node tree in a fixed order: backdrop, bg, section tabs, header tabs, four cards,
	 * then the top-bar counters, and finally the slide-in for move_state 0. Later steps position
	 * children from the sizes and positions of earlier ones, so the order matters.
	 */
	public void init() {
		super.init();
		float center_x = ScreenManager.sharedScreenManager().getCenterX();
		float center_y = ScreenManager.sharedScreenManager().getCenterY();

		// A full-screen black rectangle at 0.6 alpha dims whatever is behind the panel. It is
		// hidden when Debug.LOW_DEVICES is set.
		XColorRect rect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
		this.addChild(rect);
		rect.setAlpha(0.6f);
		if(Debug.LOW_DEVICES)
			rect.setVisible(false);
		// State 0 starts bg 600 units above its resting y. The motion at the end of init moves it
		// to center_y + 15, the spot state 1 uses directly.
		if (move_state==0){
			bg = new XSprite(ResDefine.MoneyBuyView.BG3);
			bg.setPos(center_x, center_y - 600);
			this.addChild(bg);
		}

		if (move_state==1){
			bg = new XSprite(ResDefine.MoneyBuyView.BG3);
			bg.setPos(center_x, center_y + 15);
			this.addChild(bg);
		}

			XSprite CheatXX = new XSprite(ResDefine.MoneyBuyView.XINXI);
			CheatXX.setPos(0, -bg.getHeight()*0.5f + CheatXX.getHeight()*0.5f+13);
			bg.addChild(CheatXX);
		
			

		//框
		bg1 = new XSprite(ResDefine.MoneyBuyView.BG1);
		bg1.setPos((bg.getWidth()/2-319), (bg.getHeight()/2 - 193));
		bg.addChild(bg1);
		
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		btn_close.setPos(bg.getWidth() * 0.5f - btn_close.getWidth() - 15, -bg.getHeight()*0.5f + 9);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);
		//货币
		button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);
		// The four side tabs share button1's x and differ in y by button1's height h plus 5. They
		// sit at button5 5 - 3h, button1 10 - 2h, button2 15 - h and button6 20; with h = 60 that
		// gives -175, -110, -45 and 20.
		button1.setPos(-(bg.getWidth()*0.5f)+15, 20-button1.getHeight()*2-10);
		button1.setActionListener(this);
		button1.setTouchRangeScale(1.0f);
		buttons.addButton(button1);
		bg.addChild(button1);
		
		// Starts the first nudge at once; cycle repeats it every 0.4 seconds afterwards.
		XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
				new XMoveTo(0.2f,-(bg.getWidth()*0.5f)+22, 20-button1.getHeight()*2-10),
				new XMoveTo(0.2f,-(bg.getWidth()*0.5f)+15, 20-button1.getHeight()*2-10)});
				button1.runMotion(sequence);
		
		word1 = new XSprite(ResDefine.MoneyBuyView.HUOBI2);
		word1.setPos(button1.getWidth()/2 , button1.getHeight()/2);
		button1.addChild(word1);
		//VIP
		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button2.setPos(button1.getPosX(),button1.getHeight() + 20+5 - button1.getHeight()*2-10);
		button2.setActionListener(this);
		button2.setTouchRangeScale(1.0f);
		buttons.addButton(button2);
		bg.addChild(button2);
		
		word2 = new XSprite(ResDefine.MoneyBuyView.VIP);
		word2.setPos(button2.getWidth()/2+7 , button2.getHeight()/2);
		button2.addChild(word2);
		
		//礼包
		
		button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button5.setPos(button1.getPosX(), 20 - button1.getHeight()*1-5 - button1.getHeight()*2-10);
		button5.setActionListener(this);
		button5.setTouchRangeScale(1.0f);
		buttons.addButton(button5);
		bg.addChild(button5);
		
		
		word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO);
		word5.setPos(button5.getWidth()/2 , button5.getHeight()/2);
		button5.addChild(word5);
		
		shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		shop_info_yes.setPos(115,10);
		// Hidden first, then set from UserData two statements later, after its pulse has started.
		shop_info_yes.setVisible(false);
		button5.addChild(shop_info_yes);
		
		XSequence seque1nce1 = new XSequence(new XFiniteTimeMotion[]{
				new XScaleTo(0.2f,1.1f), 
				new XScaleTo(0.2f,0.9f)});
		shop_info_yes.runMotion(seque1nce1);
		
		shop_info_yes.setVisible(UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN)?false:true);
		
		//商场
		button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button6.setPos(button1.getPosX(),button1.getHeight()*2 + 10 + 20 - button1.getHeight()*2-10);
		button6.setActionListener(this);
		button6.setTouchRangeScale(1.0f);
		buttons.addButton(button6);
		bg.addChild(button6);
		
		word6 = new XSprite(ResDefine.MoneyBuyView.SHANGCHANG);
		word6.setPos(button6.getWidth()/2 , button6.getHeight()/2);
		button6.addChild(word6);
		
		button_center = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_CENTER);
		// button_center sits on bg1, while button_left and button_right are children of
		// button_center, so moving button_center moves all three header tabs.
		button_center.setPos(-button_center.getWidth()/2,bg1.getHeight()/2 - 328 - button_center.getHeight()/2 );
		button_center.setActionListener(this);
		button_center.setTouchRangeScale(1.0f);
		buttons.addButton(button_center);
		bg1.addChild(button_center);
		
		button_left = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_LEFT);
		button_left.setPos(-button_center.getWidth()-16,-8);
		button_left.setActionListener(this);
		button_left.setTouchRangeScale(1.0f);
		buttons.addButton(button_left);
		button_center.addChild(button_left);
		
		button_right = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_RIGHT);
		button_right.setPos(button_center.getWidth()-1,-8);
		button_right.setActionListener(this);
		button_right.setTouchRangeScale(1.0f);
		buttons.addButton(button_right);
		button_center.addChild(button_right);
		

		header = new XSprite(ResDefine.MoneyBuyView.HEADER);
		header.setPos(button_left.getWidth()/2 + 17,button_left.getHeight()/2 + 7);
		button_left.addChild(header);
		
		
		//左上
		bg2_1 = new XSprite(ResDefine.MoneyBuyView.BG_NANSHEN);
		// The four cards form a 2 by 2 grid built by chaining parents. bg2_2 is one card width
		// plus 20 right of bg2_1, bg2_3 is one height plus 12 below bg2_1, and bg2_4 is the same
		// distance below bg2_2. Repositioning bg2_1 therefore moves the whole grid.
		bg2_1.setPos(-bg1.getWidth()/4 + 14,-bg1.getHeight()/4 +50);
		bg1.addChild(bg2_1);
		
		//右上
		bg2_2 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_2.setPos(bg2_1.getWidth() + 20,0);
		bg2_1.addChild(bg2_2);
		
		//左下
		bg2_3 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_3.setPos(0,bg2_1.getHeight() + 12);
		bg2_1.addChild(bg2_3);
		
		//右下
		bg2_4 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_4.setPos(0,bg2_2.getHeight() + 12);
		bg2_2.addChild(bg2_4);
		
		
		tili_text = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_01);
		tili_text.setPos(button_right.getWidth()/2 - 10,button_right.getHeight()/2 + 5);
		button_right.addChild(tili_text);
		
		jinbi_text = new XSprite(ResDefine.MoneyBuyView.JINBI_TEXT_01);
		jinbi_text.setPos(button_center.getWidth()/2 ,button_center.getHeight()/2);
		button_center.addChild(jinbi_text);

		zuanshi_text = new XSprite(ResDefine.MoneyBuyView.ZUANSHI_TEXT_02);
		zuanshi_text.setPos(button_left.getWidth()/2 +13,button_left.getHeight()/2 + 5);
		button_left.addChild(zuanshi_text);
		
		//钻石购买键
		
		
		button_buy1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		// Each card's buy button sits at the same offset inside its card, derived from that card's
		// height, and is drawn at 0.75 scale.
		button_buy1.setPos(-7,-bg2_1.getHeight()/4 + 35);
		button_buy1.setActionListener(this);
		button_buy1.setTouchRangeScale(1.0f);
		button_buy1.setScale(0.75f);
		buttons.addButton(button_buy1);
		bg2_1.addChild(button_buy1);
		// The sold-out stamp and button_buy1 are both added, but only one is left visible, chosen
		// by whether getButtonNvShen() is -1. onSuccess for index 0 switches them the same way.
		sold_out1 = new XSprite(ResDefine.GiftView.SOLD_OUT);
		sold_out1.setPos(button_buy1.getPosX()+button_buy1.getWidth()/2-20, button_buy1.getPosY() +button_buy1.getHeight()/2-40);
		sold_out1.setScale(0.7f);
		bg2_1.addChild(sold_out1);
		if(UserData.instance().getButtonNvShen()==-1){//女神售完
			button_buy1.setVisible(false);
		}else{
			sold_out1.setVisible(false);
		}
		
		zuanshi_1 = new XSprite(ResDefine.MoneyBuyView.ZUANSHI_1);
		zuanshi_1.setPos(-bg2_1.getWidth()/4 + 8,-8);
		bg2_1.addChild(zuanshi_1);
		
		XSprite nvshen=new XSprite(ResDefine.MoneyBuyView.ZUANSHI_NANSHEN);
		nvshen.setPos(-bg2_1.getWidth()/4 + 5,-9);
		bg2_1.addChild(nvshen);
		
		yuan1_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan1_1.setPos(43,button_buy1.getHeight()/2 -9);
		button_buy1.addChild(yuan1_1);
		
		// Price and amount labels are literal strings, not values read from the pay module. They
		// must match what RaldadorPay charges and what onSuccess grants for the same index.
		data1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "20", 11);
		data1.setPos(yuan1_1.getWidth() + 10, 0);
		yuan1_1.addChild(data1);
		
		yuan1_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan1_2.setPos(data1.getWidth() -2,0);
		data1.addChild(yuan1_2);
		
		little_zuanshi_1 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_zuanshi_1.setPos(35,-15);
		button_buy1.addChild(little_zuanshi_1);
		
		data1_1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":600", 12);
		data1_1.setPos(47, 0);
		little_zuanshi_1.addChild(data1_1);
		
		//加rex4
		XSprite rex4=new XSprite(
				"img/new_teach/ren_mini5.png");
		rex4.setPos(8,-28);
		rex4.setScaleY(0.25f);
		rex4.setScaleX(-0.25f);
		little_zuanshi_1.addChild(rex4);
		
		final XLabelAtlas data7 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":1", 12);
		data7.setPos(rex4.getPosX() + 25, rex4.getPosY());
		little_zuanshi_1.addChild(data7);
		
		
		button_buy2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy2.setPos(-7,-bg2_2.getHeight()/4 + 35);
		button_buy2.setActionListener(this);
		button_buy2.setTouchRangeScale(1.0f);
		button_buy2.setScale(0.75f);
		buttons.addButton(button_buy2);
		bg2_2.addChild(button_buy2);
		
		zuanshi_2 = new XSprite(ResDefine.MoneyBuyView.ZUANSHI_2);
		zuanshi_2.setPos(-bg2_2.getWidth()/4 + 8,-8);
		bg2_2.addChild(zuanshi_2);
		
		yuan2_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan2_1.setPos(43,button_buy2.getHeight()/2 -9);
		button_buy2.addChild(yuan2_1);
		
		little_zuanshi_2 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_zuanshi_2.setPos(35,-27);
		button_buy2.addChild(little_zuanshi_2);
		
		data2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "5", 11);
		data2.setPos(yuan2_1.getWidth(), 0);
		yuan2_1.addChild(data2);
		
		yuan2_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan2_2.setPos(data2.getWidth()+2,0);
		data2.addChild(yuan2_2);
		
		
		data1_2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":100", 12);
		data1_2.setPos(47, 0);
		little_zuanshi_2.addChild(data1_2);
		
		button_buy3 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy3.setPos(-7,-bg2_3.getHeight()/4 + 35);
		button_buy3.setActionListener(this);
		button_buy3.setScale(0.75f);
		button_buy3.setTouchRangeScale(1.0f);
		buttons.addButton(button_buy3);
		bg2_3.addChild(button_buy3);
		
		// Cards 3 and 4 use looping animated sprites instead of static images. They are started
		// here and advanced each frame by cycle.
		zuanshi_am_3 = new XAnimationSprite(ResDefine.MoneyBuyView.AM_3, ResDefine.MoneyBuyView.ZUANSHI_AM_3);
		zuanshi_am_3.setPos(-bg2_3.getWidth()/4 + 1.0f,1);
		bg2_3.addChild(zuanshi_am_3,1);
		zuanshi_am_3.getAnimationElement().startAnimation(0, true);
		
		yuan3_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan3_1.setPos(41,button_buy3.getHeight()/2 -9);
		button_buy3.addChild(yuan3_1);
		
		
		little_zuanshi_3 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_zuanshi_3.setPos(35,-27);
		button_buy3.addChild(little_zuanshi_3);
		
		data3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "15", 11);
		data3.setPos(yuan3_1.getWidth() + 8, 0);
		yuan3_1.addChild(data3);
		

		yuan3_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan3_2.setPos(data3.getWidth()-4,0);
		data3.addChild(yuan3_2);
		
		data1_3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":400", 12);
		data1_3.setPos(47, 0);
		little_zuanshi_3.addChild(data1_3);
		
		button_buy4 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy4.setPos(-7,-bg2_4.getHeight()/4 + 35);
		button_buy4.setActionListener(this);
		button_buy4.setTouchRangeScale(1.0f);
		button_buy4.setScale(0.75f);
		buttons.addButton(button_buy4);
		bg2_4.addChild(button_buy4);
		
		zuanshi_am_4 = new XAnimationSprite(ResDefine.MoneyBuyView.AM_4, ResDefine.MoneyBuyView.ZUANSHI_AM_4);
		zuanshi_am_4.setPos(-bg2_4.getWidth()/4 +1,1);
		bg2_4.addChild(zuanshi_am_4,1);
		zuanshi_am_4.getAnimationElement().startAnimation(0, true);
		
		yuan4_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan4_1.setPos(41,button_buy4.getHeight()/2 -9);
		button_buy4.addChild(yuan4_1);
		
		little_zuanshi_4 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_zuanshi_4.setPos(35,-27);
		button_buy4.addChild(little_zuanshi_4);

		
		data4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "30", 11);
		data4.setPos(yuan4_1.getWidth() + 8, 0);
		yuan4_1.addChild(data4);
		
		yuan4_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan4_2.setPos(data4.getWidth()-4,0);
		data4.addChild(yuan4_2);
		
		data1_4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":1000", 12);
		data1_4.setPos(54, 0);
		little_zuanshi_4.addChild(data1_4);
		
		//用户信息

		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		// The top-bar counters sit at fixed x positions 527, 649 and 793 on this layer rather than
		// on bg, so they stay put while bg slides in.
		diam_frame.setPos(793, 23);
		addChild(diam_frame);

		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
		diam_frame.addChild(diam_icon);

		// 钻石加按钮
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// The touch range covers the whole frame, so a tap anywhere on the counter hits its plus
		// button.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);

		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
		diam_num.setString(UserData.instance().getDiam() + "");
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30, diam_icon.getPosY() + 2);
		diam_frame.addChild(diam_num);

		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		addChild(gold_frame);

		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
		gold_frame.addChild(gold_icon);

		// 金币加按钮
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);

		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);

		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
		gold_num.setString(UserData.instance().getGold() + "");
		gold_frame.addChild(gold_num);

		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		addChild(power_frame);
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
		power_frame.addChild(power_icon);

		// 体力加按钮
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());

		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);

		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);

		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
		// A power of -1 gets the COMM_WUQIONGDA sprite, and power_num is not attached. fresh
		// checks power_wuqiongda so it does not add a second sprite.
		if(UserData.instance().getPower() == -1){
			XSprite sprite  = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			sprite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
			power_frame.addChild(sprite);
			power_wuqiongda = sprite;
		}else{
			power_num.setString(UserData.instance().getPower()+"");
			power_frame.addChild(power_num);
		}

		if (move_state==0){
			// Only state 0 animates. After 0.3 seconds bg reaches center_y + 15, and the delegate
			// then calls setUpTouchRage on every button in the group, which have moved with bg.
			XMoveTo motion2 = new XMoveTo(0.3f, center_x, 15 + center_y);
			motion2.setDelegate(new XMotionDelegate(){
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
					for (int l=0;l<(buttons.getButtonCount());l++){
						buttons.getButtonAtIdx(l).setUpTouchRage();
					}
				}
			});
			bg.runMotion(motion2);
		}
		
		UserData.instance().diamond_buy_index = 1;
	}
	
	@Override
	public void onSuccess(int index) {
		if(index == 0){
			AwardInfo info = new AwardInfo();
			info.addAwardInfo(-2, 600, "");
			info.addAwardInfo(105, 1, "");
			// The index-0 branch also calls saveAward, marks its card sold out, and calls
			// star_fresh on the driver-select screen when LibTournament holds one.
			info.saveAward();
			GetDialog dialog = new GetDialog(info,null);
			getXGS().addComponent(dialog);
			button_buy1.setVisible(false);
			sold_out1.setVisible(true);
			if(LibTournament.getInstance().xgsdriverselect != null){
				LibTournament.getInstance().xgsdriverselect.star_fresh();
			}
		}else if(index == 1){
			AwardInfo info = new AwardInfo();
			info.addAwardInfo(-2, 100, "");
			GetDialog dialog = new GetDialog(info,null);
			getXGS().addComponent(dialog);
		}else if(index == 2){
			AwardInfo info = new AwardInfo();
			info.addAwardInfo(-2, 400, "");
			GetDialog dialog = new GetDialog(info,null);
			getXGS().addComponent(dialog);
		}else if(index == 3){
			AwardInfo info = new AwardInfo();
			info.addAwardInfo(-2, 1000, "");
			GetDialog dialog = new GetDialog(info,null);
			getXGS().addComponent(dialog);
		}

		// Refreshes the diamond counter at once instead of waiting for the next fresh in cycle,
		// then persists UserData.
		diam_num.setString(UserData.instance().getDiam() + "");
		UserData.instance().save();
	}
	@Override
	public void onFaild(int index) {
		
	}
}
