/*
 * Shows a modal shop panel where diamonds are exchanged for gold at four fixed rates, with tabs
 * and side buttons that swap this panel for other shop or reward layers. init builds the whole
 * sprite tree once and registers the clickable buttons in one XButtonGroup; handleEvent feeds
 * touches to that group, which calls back into actionPerformed. cycle runs each frame: it replays
 * two short looping animations and calls fresh so the gold, diamond and power counters follow
 * UserData. The static move_state is read by init, so callers set it before construction; each
 * navigation path ends in close, which notifies the owner's listener and detaches the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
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

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * Also implements the pay callback so a payment flow can report back; only onSuccess acts on it.
 */
public class GoldBuyLayer extends ComponentBase implements XActionListener,RaldaDorPayCallback{

	/**
	 * Static and not reset here, so the value last written by any caller stays in force for the
	 * next instance built.
	 */
	public static int move_state = 1;//0代表要移动，1代表不用移动
	
	XSprite bg;
	/**
	 * handleEvent and cycle reach buttons only through this group, so a new button must be added
	 * here as well as to its parent sprite to receive touches.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_close = null;
	/**
	 * First button of the side column; it has no branch in actionPerformed, and cycle keeps
	 * nudging it sideways.
	 */
	XButton button1 = null;
	XButton button2 = null;
	XButton button3 = null;
	XButton button4 = null;
	XButton button5 = null;
	XButton button6 = null;
	
	/**
	 * The diamond cost and gold amount of each pack appear both in actionPerformed and in the
	 * labels built in init, so both places must change together.
	 */
	XButton button_buy1 = null;
	XButton button_buy2 = null;
	XButton button_buy3 = null;
	XButton button_buy4 = null;
	
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	/**
	 * Created only when power is -1, either in init or in fresh, and then reused; fresh checks it
	 * for null so the sprite is added at most once.
	 */
	private XSprite power_wuqiongda = null;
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
	private XSprite bg2_1 = null;
	private XSprite bg2_2 = null;
	private XSprite bg2_3 = null;
	private XSprite bg2_4 = null;
		
	private XSprite header = null;
	
	XButton button_right = null;
	XButton button_left = null;
	XButton button_center = null;
	
	private XSprite tili_text = null;
	private XSprite jinbi_text = null;
	private XSprite zuanshi_text = null;
	
	private XSprite jinbi_1 = null;
	private XSprite jinbi_2 = null;
	private XSprite jinbi_3 = null;
	private XSprite jinbi_4 = null;
	
	private XSprite little_jinbi_1 = null;
	private XSprite little_jinbi_2 = null;
	private XSprite little_jinbi_3 = null;
	private XSprite little_jinbi_4 = null;
	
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
	
	/**
	 * Red dot on button5, visible while UserData.isBtnGeted(CHEAP_SHOP_BTN) returns false; cycle
	 * keeps it pulsing.
	 */
	XSprite shop_info_yes = null;
	
	/**
	 * Owner callback; close calls it with a null event without a null check, so it must be set
	 * whenever close can run.
	 */
	XActionListener listener = null;
	/**
	 * Countdown in seconds to the next replay of the button1 and red-dot animations.
	 */
	float animTimer = 0.4f;
	
	/**
	 * init runs inside the constructor, so move_state must already hold the wanted value; the
	 * listener is stored before init runs.
	 */
	public GoldBuyLayer(XActionListener listener){
		super();
		this.listener = listener;
		init();
	}
	@Override
	public void actionPerformed(XActionEvent event) {
	// Dispatches on the button that fired; button1, button_center and btn_gold_plus match no
	// branch and do nothing.
	if(event.getSource() == btn_close)
		close();
	else if(event.getSource() == button_left || event.getSource() == btn_diam_plus)
	{
		// Setting the target's move_state to 1 makes it appear in place instead of sliding in. Its
		// callback forwards to this layer's listener, so the owner is told again when the new
		// layer closes, after close below has already told it once.
		DiamongBuyLayer.move_state = 1;
		DiamongBuyLayer diamongbuylayer = new DiamongBuyLayer(new XActionListener(){
			public void actionPerformed(XActionEvent event) {
				if(listener != null){
					listener.actionPerformed(null);
				}
			}
		
		});
		getXGS().addComponent(diamongbuylayer);
		close();
	}
	else if(event.getSource() == button_right || event.getSource() == btn_power_plus)
	{
		// Same hand-off as the diamond branch, reached from the right header tab or the power plus
		// button.
		PowerBuyLayer.move_state = 1;
		PowerBuyLayer powerbuylayer = new PowerBuyLayer(new XActionListener(){
			public void actionPerformed(XActionEvent event) {
				if(listener != null){
					listener.actionPerformed(null);
				}
			}
		
		});
		getXGS().addComponent(powerbuylayer);
		close();
	}
	else if(event.getSource() == button2)
	{
	// VipNewLayer is configured through vip_state, written with 0 before construction just as
	// move_state is for the other layers.
	VipNewLayer.vip_state = 0;
	VipNewLayer viplayer  = new VipNewLayer(new XActionListener(){
		public void actionPerformed(XActionEvent event) {
			if(listener != null){
				listener.actionPerformed(null);
			}
		}
	
	});
	getXGS().addComponent(viplayer);
	close();
	}
	else if(event.getSource() == button3)
	{
	// TreasureHunt gets no static setting before it is built; only the forwarding callback is
	// passed.
	TreasureHunt hunt = new TreasureHunt(new XActionListener() {
		@Override
		public void actionPerformed(XActionEvent event) {
			if(listener != null){
				listener.actionPerformed(null);
			}
		}
	});
	getXGS().addComponent(hunt);
	close();
	}
	else if(event.getSource() == button4)
	{
	WelfareLayer.move_state = 1;
	WelfareLayer layer = new WelfareLayer(new XActionListener() {
		@Override
		public void actionPerformed(XActionEvent event) {
			if(listener != null){
				listener.actionPerformed(null);
			}
		}
	});
	getXGS().addComponent(layer);
	close();
	}
	else if(event.getSource() == button5)
	{
	PrivilegeGiftLayer.move_state = 1;
	PrivilegeGiftLayer layer = new PrivilegeGiftLayer(new XActionListener() {
		@Override
		public void actionPerformed(XActionEvent event){
			if(listener != null){
				listener.actionPerformed(null);
			}
		}
	});
	getXGS().addComponent(layer);
	// Recomputes the red dot from the stored flag just before this layer is removed.
	shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN));
	close();
	}
	else if(event.getSource() == button6)
	{
		FastMallLayer layer = new FastMallLayer(new XActionListener() {
		@Override
		public void actionPerformed(XActionEvent event){
			if(listener != null){
				listener.actionPerformed(null);
			}
		}
	});
	getXGS().addComponent(layer);
	close();
	}
	else if(event.getSource() == button_buy1)
	{
		// addDiam takes the signed change and returns a flag; only when it is true is gold
		// credited, saved and shown in a GetDialog. The four branches differ only in numbers: 20
		// diamonds give 4000 gold (200 per diamond), 50 give 12000 (240), 100 give 30000 (300) and
		// 200 give 80000 (400). The layer stays open after a purchase, and fresh shows the new
		// totals on the next frame.
		boolean ib = UserData.instance().addDiam(-20);
		if(ib){
			UserData.instance().addGold(4000);
			UserData.instance().save();
			AwardInfo award = new AwardInfo();
			award.addAwardInfo(-1, 4000, "");
			GetDialog dialog = new GetDialog(award, null);
			getXGS().addComponent(dialog);
		}
		else
		{
			// On failure the panel stays open and a CommScendLayer in its STATE_DIAMBUY mode is
			// stacked on top.
			CommScendLayer commscendlayer = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,null);
			getXGS().addComponent(commscendlayer);
		}
	}
	else if(event.getSource() == button_buy2)
	{
		boolean ib = UserData.instance().addDiam(-50);
		if(ib){
			UserData.instance().addGold(12000);
			UserData.instance().save();
			AwardInfo award = new AwardInfo();
			award.addAwardInfo(-1, 12000, "");
			GetDialog dialog = new GetDialog(award, null);
			getXGS().addComponent(dialog);
		}
		else
		{
			CommScendLayer commscendlayer = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,null);
			getXGS().addComponent(commscendlayer);
		}
	}
	else if(event.getSource() == button_buy3)
	{
		boolean ib = UserData.instance().addDiam(-100);
		if(ib){
			UserData.instance().addGold(30000);
			UserData.instance().save();
			AwardInfo award = new AwardInfo();
			award.addAwardInfo(-1, 30000, "");
			GetDialog dialog = new GetDialog(award, null);
			getXGS().addComponent(dialog);
		}
		else
		{
			CommScendLayer commscendlayer = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,null);
			getXGS().addComponent(commscendlayer);
		}
	}
	else if(event.getSource() == button_buy4)
	{
		boolean ib = UserData.instance().addDiam(-200);
		if(ib){
			UserData.instance().addGold(80000);
			UserData.instance().save();
			AwardInfo award = new AwardInfo();
			award.addAwardInfo(-1, 80000, "");
			GetDialog dialog = new GetDialog(award, null);
			getXGS().addComponent(dialog);
		}
		else
		{
			CommScendLayer commscendlayer = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,null);
			getXGS().addComponent(commscendlayer);
		}
	}
	}

	/**
	 * Notifies the owner first, then detaches from the parent.
	 */
	public void close(){
		listener.actionPerformed(null);
		removeFromParent();
	}

	@Override
	public void cycle(float dt) {
		super.cycle(dt);
		
		// Counts down by frame time; on expiry it resets to 0.4 rather than carrying the
		// overshoot, and each replayed sequence lasts 0.2 + 0.2 = 0.4 s, so the animations run
		// back to back. At 60 fps the timer drops below zero after about 25 frames (25 × 1/60 ≈
		// 0.417 s).
		animTimer -= dt;
		if(animTimer<0){
			animTimer = 0.4f;
			// Moves button1 to x = -width/2+20 and back to -width/2+15, its rest position from
			// init, keeping y fixed.
			XSequence seq = new XSequence(new XFiniteTimeMotion[]{
					new XMoveTo(0.2f, -bg.getWidth()*0.5f+20, 20-button1.getHeight()*2-10),
					new XMoveTo(0.2f, -bg.getWidth()*0.5f+15, 20-button1.getHeight()*2-10),
			});
			button1.runMotion(seq);
			
			XSequence seq_2 = new XSequence(new XFiniteTimeMotion[]{
					new XScaleTo(0.2f, 1.1f),
					new XScaleTo(0.2f, 0.9f),
			});
			// Pulses the red dot between 1.1 and 0.9 scale, whether or not it is visible.
			shop_info_yes.runMotion(seq_2);
		}
		if(buttons!=null){
			buttons.cycle();
		}
		// Runs every frame, so counters changed by a purchase or by another layer show without an
		// explicit refresh.
		fresh();
	}
	public void fresh(){
		// A power of -1 replaces the number with the power_wuqiongda sprite and hides power_num;
		// the sprite is created here only if init did not already create it.
		gold_num.setString(""+UserData.instance().getGold());
		diam_num.setString(""+UserData.instance().getDiam());
		if(UserData.instance().getPower() == -1){
			if(power_wuqiongda == null){
				XSprite wugong = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				wugong.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
				power_frame.addChild(wugong);
				power_wuqiongda = wugong;
			}
			power_num.setVisible(false);
		}
		else{
			power_num.setString(""+UserData.instance().getPower());
		}
		
	}
	
	@Override
	public boolean handleEvent(XMotionEvent event) {
		// The if body is empty: the condition runs only for its side effects. super.handleEvent
		// goes first and, if it returns true, short-circuits so the button group does not see the
		// event; otherwise the group gets it when non-null. Returning true in every case reports
		// every event as handled.
		if (super.handleEvent(event) || buttons==null
				|| !buttons.handleEvent(event)) {
		}
		return true;
	}
	@Override
	public void init() {	
		// Registers this instance on MessageManager before anything else, so the shared gbl field
		// points at the newest GoldBuyLayer.
		MessageManager.instance().gbl = this;
		super.init();
		float xx=ScreenManager.sharedScreenManager().getCenterX();
		float yy=ScreenManager.sharedScreenManager().getCenterY();
		// Full-screen black backdrop at 0.6 alpha dims what is behind; it is hidden when
		// Debug.LOW_DEVICES is set, while handleEvent still reports every event as handled.
		XColorRect cr = new XColorRect(0,0,(int)ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(),
				0xff000000);
		this.addChild(cr);
		cr.setAlpha(0.6f);
		if(Debug.LOW_DEVICES){
			cr.setVisible(false);
		}
		
		// With move_state 0 the panel starts 600 above its resting y and the slide at the end of
		// init moves it to yy+15; with 1 it is placed there directly.
		if(move_state==0){
			bg = new XSprite(ResDefine.MoneyBuyView.BG3);
			bg.setPos(xx, yy-600);	
			this.addChild(bg);
		}
		if(move_state==1){
			bg = new XSprite(ResDefine.MoneyBuyView.BG3);
			bg.setPos(xx, yy+15);	
			this.addChild(bg);	
		}
		XSprite xinxi = new XSprite(ResDefine.MoneyBuyView.XINXI);
		// Children of bg use offsets built from -bg.getHeight()*0.5 and -bg.getWidth()*0.5, so the
		// layout moves with the panel during the slide.
		xinxi.setPos(0, -bg.getHeight()*0.5f+xinxi.getHeight()*0.5f+13);
		bg.addChild(xinxi);
		
		bg1 = new XSprite(ResDefine.MoneyBuyView.BG1);
		bg1.setPos(bg.getWidth()/2-319, bg.getHeight()/2-193);
		bg.addChild(bg1);
		
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		btn_close.setPos(bg.getWidth()*0.5f-btn_close.getWidth()-15,-bg.getHeight()*0.5f+9);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);
		
		button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);
		// Side column positions, with h = button1.getHeight(): button5 at 5-3h, button1 at 10-2h,
		// button2 at 15-h and button6 at 20, so neighbours are h+5 apart. For h = 60: -175, -110,
		// -45 and 20.
		button1.setPos(-bg.getWidth()*0.5f+15, 20-button1.getHeight()*2-10);
		button1.setActionListener(this);
		button1.setTouchRangeScale(1.0f);
		buttons.addButton(button1);
		bg.addChild(button1);
		
		XSequence seq1 = new XSequence(new XFiniteTimeMotion[]{
				new XMoveTo(0.2f, -bg.getWidth()*0.5f+22, 20-button1.getHeight()*2-10),
				new XMoveTo(0.2f, -bg.getWidth()*0.5f+15, 20-button1.getHeight()*2-10),
		});
		// Initial sideways nudge to +22 and back; cycle repeats a similar one, to +20, every 0.4
		// s.
		button1.runMotion(seq1);
		
		word1 = new XSprite(ResDefine.MoneyBuyView.HUOBI2);
		word1.setPos(button1.getWidth()/2, button1.getHeight()/2);
		button1.addChild(word1);

		
		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button2.setPos(button1.getPosX(), button1.getHeight()+20+5-button1.getHeight()*2-10);
		button2.setActionListener(this);
		button2.setTouchRangeScale(1.0f);
		buttons.addButton(button2);
		bg.addChild(button2);
		
		word2 = new XSprite(ResDefine.MoneyBuyView.VIP);
		word2.setPos(button2.getWidth()/2+7, button2.getHeight()/2);
		button2.addChild(word2);
		
		button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button5.setPos(button1.getPosX(), 20-button1.getHeight()-5-button1.getHeight()*2-10);
		button5.setActionListener(this);
		button5.setTouchRangeScale(1.0f);
		buttons.addButton(button5);
		bg.addChild(button5);
		
		word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO);
		word5.setPos(button5.getWidth()/2, button5.getHeight()/2);
		button5.addChild(word5);
		
		shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		shop_info_yes.setPos(115, 10);
		shop_info_yes.setVisible(false);
		button5.addChild(shop_info_yes);
		
		XSequence seq2 = new XSequence(new XFiniteTimeMotion[]{
				new XScaleTo(0.2f, 1.1f),
				new XScaleTo(0.2f, 0.9f),
		});
		shop_info_yes.runMotion(seq2);
		// Visibility is set after the motion starts, so the pulse runs whether or not the dot
		// shows.
		shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN));
		
		button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button6.setPos(button1.getPosX(), button1.getHeight()*2+10+20-button1.getHeight()*2-10);
		button6.setActionListener(this);
		button6.setTouchRangeScale(1.0f);
		buttons.addButton(button6);
		bg.addChild(button6);
		
		word6 = new XSprite (ResDefine.MoneyBuyView.SHANGCHANG);
		word6.setPos(button6.getWidth()/2, button6.getHeight()/2);
		button6.addChild(word6);
		
		button_center = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_CENTER);
		// button_center is a child of bg1 and holds button_left and button_right as children, so
		// the side tabs are placed relative to it; all three are still added to buttons to receive
		// touches.
		button_center.setPos(-button_center.getWidth()/2, bg1.getHeight()/2-328-button_center.getHeight()/2);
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
		button_right.setPos(button_center.getWidth()-1, -8);
		button_right.setActionListener(this);
		button_right.setTouchRangeScale(1.0f);
		buttons.addButton(button_right);
		button_center.addChild(button_right);
		
		header = new XSprite(ResDefine.MoneyBuyView.HEADER);
		header.setPos(button_center.getWidth()/2, button_center.getHeight()/2+4);
		button_center.addChild(header);
		
		//初始化第一个礼包
		bg2_1 = new XSprite(ResDefine.MoneyBuyView.BG2);
		// The four pack cards form a 2x2 grid by chaining: bg2_2 sits one card width plus 20 to
		// the right of bg2_1, and bg2_3 and bg2_4 sit one card height plus 12 below bg2_1 and
		// bg2_2, each as a child of the card it is offset from.
		bg2_1.setPos(-bg1.getWidth()/4+14, -bg1.getHeight()/4+50);
		bg1.addChild(bg2_1);
		
		bg2_2 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_2.setPos(bg2_1.getWidth()+20, 0);
		bg2_1.addChild(bg2_2);
		
		bg2_3 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_3.setPos(0, bg2_1.getHeight()+12);
		bg2_1.addChild(bg2_3);
		
		bg2_4 = new XSprite(ResDefine.MoneyBuyView.BG2);
		bg2_4.setPos(0, bg2_2.getHeight()+12);
		bg2_2.addChild(bg2_4);
		
		tili_text = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_01);
		tili_text.setPos(button_right.getWidth()/2-10,button_right.getHeight()/2+5);
		button_right.addChild(tili_text);
		
		jinbi_text = new XSprite(ResDefine.MoneyBuyView.JINBI_TEXT_02);
		jinbi_text.setPos(button_center.getWidth()/2,button_center.getHeight()/2);
		button_center.addChild(jinbi_text);
		
		zuanshi_text = new XSprite(ResDefine.MoneyBuyView.ZUANSHI_TEXT_01);
		zuanshi_text.setPos(button_left.getWidth()/2+13, button_left.getHeight()/2+5);
		button_left.addChild(zuanshi_text);
		
		button_buy1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy1.setPos(-7, -bg2_1.getHeight()/4+35);
		button_buy1.setActionListener(this);
		button_buy1.setTouchRangeScale(1.0f);
		// Buy buttons are drawn at 0.75 scale; their icons and labels use fixed offsets set per
		// card, such as 47 or 43 for the diamond icon.
		button_buy1.setScale(0.75f);
		buttons.addButton(button_buy1);
		bg2_1.addChild(button_buy1);
		
		jinbi_1 = new XSprite(ResDefine.MoneyBuyView.JINBI_1);
		jinbi_1.setPos(-bg2_1.getWidth()/4+8, -8);
		bg2_1.addChild(jinbi_1);
		
		yuan1_1 = new XSprite (ResDefine.MoneyBuyView.DIAMOND);
		yuan1_1.setPos(47, 24);
		yuan1_1.setScale(0.9f);
		button_buy1.addChild(yuan1_1);
		
		// This text must match the cost in actionPerformed: 20 diamonds here for the 4000 gold in
		// the label below.
		data1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "20", 11);
		data1.setPos(yuan1_1.getWidth()+10, 0);
		yuan1_1.addChild(data1);
		
		little_jinbi_1 = new XSprite(ResDefine.MoneyBuyView.GOLD);
		little_jinbi_1.setPos(33, -28);
		button_buy1.addChild(little_jinbi_1);
		
		data1_1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,":4000", 12);
		data1_1.setPos(53, 0);
		little_jinbi_1.addChild(data1_1);
		
		//初始化第二个礼包
		button_buy2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy2.setPos(-7, -bg2_2.getHeight()/4+35);
		button_buy2.setActionListener(this);
		button_buy2.setTouchRangeScale(1.0f);
		button_buy2.setScale(0.75f);
		buttons.addButton(button_buy2);
		bg2_2.addChild(button_buy2);
		
		jinbi_2 = new XSprite(ResDefine.MoneyBuyView.JINBI_2);
		jinbi_2.setPos(-bg2_2.getWidth()/4+8, -8);
		bg2_2.addChild(jinbi_2);
		
		yuan2_1 = new XSprite (ResDefine.MoneyBuyView.DIAMOND);
		yuan2_1.setPos(47, 24);
		yuan2_1.setScale(0.9f);
		button_buy2.addChild(yuan2_1);
		
		little_jinbi_2 = new XSprite(ResDefine.MoneyBuyView.GOLD);
		little_jinbi_2.setPos(29, -28);
		button_buy2.addChild(little_jinbi_2);
		
		data2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "50", 11);
		data2.setPos(yuan2_1.getWidth()+10, 0);
		yuan2_1.addChild(data2);
		
		data1_2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,":12000", 12);
		data1_2.setPos(58, 0);
		little_jinbi_2.addChild(data1_2);
		
		//初始化第三个礼包
		button_buy3 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy3.setPos(-7, -bg2_3.getHeight()/4+35);
		button_buy3.setActionListener(this);
		button_buy3.setScale(0.75f);
		button_buy3.setTouchRangeScale(1.0f);
		buttons.addButton(button_buy3);
		bg2_3.addChild(button_buy3);
		
		jinbi_3 = new XSprite(ResDefine.MoneyBuyView.JINBI_3);
		jinbi_3.setPos(-bg2_3.getWidth()/4+8, -8);
		bg2_3.addChild(jinbi_3);
		
		yuan3_1 = new XSprite (ResDefine.MoneyBuyView.DIAMOND);
		yuan3_1.setPos(43, 24);
		yuan3_1.setScale(0.9f);
		button_buy3.addChild(yuan3_1);
		
		little_jinbi_3 = new XSprite(ResDefine.MoneyBuyView.GOLD);
		little_jinbi_3.setPos(29, -28);
		button_buy3.addChild(little_jinbi_3);
		
		data3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "100", 11);
		data3.setPos(yuan3_1.getWidth()+13, 0);
		yuan3_1.addChild(data3);
		
		data1_3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,":30000", 12);
		data1_3.setPos(58, 0);
		little_jinbi_3.addChild(data1_3);
		
		//初始化第四个礼包
		button_buy4 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		button_buy4.setPos(-7, -bg2_4.getHeight()/4+35);
		button_buy4.setActionListener(this);
		button_buy4.setTouchRangeScale(1.0f);
		button_buy4.setScale(0.75f);
		buttons.addButton(button_buy4);
		bg2_4.addChild(button_buy4);
		
		jinbi_4 = new XSprite(ResDefine.MoneyBuyView.JINBI_4);
		jinbi_4.setPos(-bg2_4.getWidth()/4+8, -8);
		bg2_4.addChild(jinbi_4);
		
		yuan4_1 = new XSprite (ResDefine.MoneyBuyView.DIAMOND);
		yuan4_1.setPos(43, 24);
		yuan4_1.setScale(0.9f);
		button_buy4.addChild(yuan4_1);
		
		little_jinbi_4 = new XSprite(ResDefine.MoneyBuyView.GOLD);
		little_jinbi_4.setPos(29, -28);
		button_buy4.addChild(little_jinbi_4);
		
		data4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "200", 11);
		data4.setPos(yuan4_1.getWidth()+15, 0);
		yuan4_1.addChild(data4);
		
		data1_4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,":80000", 12);
		data1_4.setPos(58, 0);
		little_jinbi_4.addChild(data1_4);
		
		
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		// The top bar frames are children of this layer, not of bg, at fixed x 527, 649 and 793,
		// so they stay put while the panel slides.
		diam_frame.setPos( 793, 23);
		this.addChild(diam_frame);

		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos( -diam_frame.getWidth()*0.5f, -5);
		diam_frame.addChild(diam_icon);
		
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// The touch range is set from 0,0 to the frame's width and height, so the plus button
		// accepts taps over an area the size of the whole frame rather than just its icon.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);

		diam_num = new XLabelAtlas(48, 
				ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
		diam_num.setString(""+UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX()+diam_icon.getWidth()+30, 
				diam_icon.getPosY()+2);
		diam_frame.addChild(diam_num);

		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		this.addChild(gold_frame);

		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos( -gold_frame.getWidth()*0.5f, -5);
		gold_frame.addChild(gold_icon);
		
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX()+1, gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		// Registered like the other plus buttons but has no branch in actionPerformed.
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);
		
		gold_num = new XLabelAtlas(48, 
				ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		gold_num.setPos(gold_icon.getPosX()+gold_icon.getWidth()+30,
		gold_icon.getPosY()+2);
		gold_num.setString(""+UserData.instance().getGold());
		gold_frame.addChild(gold_num);

		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		this.addChild(power_frame);

		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos( -power_frame.getWidth()*0.5f+5, -5);
		power_frame.addChild(power_icon);
		
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX()-10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);
		
		power_num = new XLabelAtlas(48, 
				ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		power_num.setPos(power_icon.getPosX()+power_icon.getWidth()+7,
		power_icon.getPosY()+2);
		// power_num is added to the frame only when power is not -1; fresh later sets its text and
		// visibility but does not add it.
		if(UserData.instance().getPower() == -1){
			XSprite wugong = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			wugong.setPos(power_icon.getPosX()+power_icon.getWidth()+7,
					power_icon.getPosY()+2);
			power_frame.addChild(wugong);
			power_wuqiongda = wugong;
		}else{
			power_num.setString(""+UserData.instance().getPower());
			power_frame.addChild(power_num);
		}

		if(move_state==0){
			// After the 0.3 s slide the delegate calls setUpTouchRage on every button in the
			// group; with move_state 1 no slide runs and these calls are not made here.
			XMoveTo moveto = new XMoveTo(0.3f, xx, yy+15);
			moveto.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion argMotion, XMotionNode argNode) {	
					for(int i = 0;i<buttons.getButtonCount();i++){
						buttons.getButtonAtIdx(i).setUpTouchRage();
					}
				}
			});
			bg.runMotion(moveto);
		}
		UserData.instance().diamond_buy_index = 7;
	}
	@Override
	public void onFaild(int test_id) {
		
	}
	@Override
	public void onSuccess(int test_id) {
		// On a successful payment the gold and diamond labels are refreshed at once and UserData
		// is saved.
		gold_num.setString(""+UserData.instance().getGold());
		diam_num.setString(""+UserData.instance().getDiam());
		UserData.instance().save();
	}

}
