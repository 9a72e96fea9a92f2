/*
 * Shows a modal prompt when the player is short of gold, stamina or diamonds, or fails an event
 * precondition. The state passed to the constructor picks both the text that init builds and what
 * the confirm button does in actionPerformed. Purchase paths spend diamonds through UserData, save
 * an AwardInfo and show a GetDialog. When diamonds run short, they swap this layer for a new one
 * in STATE_DIAMBUY and pass the same listener on. The listener gets an event built with -1 on
 * cancel and null on completion, and the layer removes itself once it has handed off.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.ScreenManager;

public class CommScendLayer extends ComponentBase implements XActionListener {
	/**
	 * These codes are compared with ==, so callers must pass one of these exact values. Any other
	 * value builds only the dimmer, background and both buttons, and the confirm button then does
	 * nothing.
	 */
	public static int	STATE_GOLDBUY			= 0;													// 金币不足,是否购买金币
	public static int	STATE_GOLDLESS			= 1;													// 金币不足,跳转商店
	public static int	STATE_POWERBUY			= 2;													// 体力不足,是否购买
	public static int	STATE_POWERLESS			= 3;													// 体力不足,跳转商店
	public static int	STATE_DIAMBUY			= 4;													// 钻石不足,是否购买
	public static int	STATE_OLYMPIC_SIGNUP	= 5;													// 未报名
	public static int	STATE_OLYMPIC_ISUNLOCK	= 6;													// 明星未解锁

	private int			state					= 0;
	private XActionListener listener			= null;
	private	XButtonGroup	buttongroup 		= null;
	
	private XButton btn_back 					= null;
	private XButton btn_get						= null;
	
	private ComponentBase addComponent			= null;
	
	/**
	 * The gold amount the caller is short of. Only STATE_GOLDBUY reads it, to pick a tier from
	 * golds.
	 */
	private int goldNum							= 0;
	private int	getGoldNum						= 0;
	private int	diamNum							= 0;
	/**
	 * These arrays run in parallel: golds[i] is sold for diams[i] diamonds. They are scanned in
	 * ascending order, so the smallest tier that covers goldNum wins.
	 */
	private int golds[]							= {4000, 12000, 30000, 80000};
	private int diams[]							= {20, 50, 100, 200};
	/**
	 * init runs last because it reads state and goldNum, so both must already be assigned.
	 */
	public CommScendLayer (int state, int goldNum, XActionListener listener) {
		this.state = state;
		this.listener = listener;
		this.goldNum = goldNum;
		this.init();
	}

	@Override
	public void actionPerformed (XActionEvent event) {
		if (event.getSource() == btn_back)
		{
			if (listener != null)
				listener.actionPerformed(new XActionEvent(-1));
			this.removeFromParent();
		}
		else if (event.getSource() == btn_get)
		{
			if (state == STATE_GOLDBUY)
			{
				// addDiam takes a negative amount to deduct. A false result sends the flow to the
				// diamond prompt, and no award is saved.
				if (UserData.instance().addDiam(-diamNum)) {
					AwardInfo awardInfo = new AwardInfo();
					awardInfo.addAwardInfo(-1, getGoldNum, "");
					awardInfo.saveAward();
					GetDialog getDialog = new GetDialog(awardInfo, null);
					getXGS().addComponent(getDialog);
					if (listener != null)
						listener.actionPerformed(null);
					this.removeFromParent();
				}
				else
				{
					// The replacement prompt is added before this one is removed. It reuses
					// listener, so the original caller still gets the final notification.
					CommScendLayer commScendLayer = new CommScendLayer(STATE_DIAMBUY, 0, listener);
					getXGS().addComponent(commScendLayer);
					this.removeFromParent();
				}
			}
			else if (state == STATE_GOLDLESS)
			{
				// The listener is notified here and again when GoldBuyLayer reports back, so the
				// caller can receive two null events on this path.
				if (listener != null)
					listener.actionPerformed(null);
				// move_state is static and shared by every GoldBuyLayer, and it is set to 0 before
				// the new layer is built.
				GoldBuyLayer.move_state=0;
				GoldBuyLayer goldBuyLayer = new GoldBuyLayer(new XActionListener() {

					@Override
					public void actionPerformed (XActionEvent ev) {
						
						if (listener != null)
							listener.actionPerformed(null);
					}
				});
				getXGS().addComponent(goldBuyLayer);
				this.removeFromParent();
			}
			else if (state == STATE_POWERBUY)
			{
				// The price is fixed at 50 diamonds for 100 of the -3 award entry, matching the
				// "50" and ":100" labels drawn in init.
				if (UserData.instance().addDiam(-50)) {
					AwardInfo awardInfo = new AwardInfo();
					awardInfo.addAwardInfo(-3, 100, "");
					awardInfo.saveAward();
					GetDialog getDialog = new GetDialog(awardInfo, null);
					getXGS().addComponent(getDialog);
					if (listener != null)
						listener.actionPerformed(null);
					this.removeFromParent();
				}
				else
				{
					CommScendLayer commScendLayer = new CommScendLayer(STATE_DIAMBUY, 0, listener);
					getXGS().addComponent(commScendLayer);
					this.removeFromParent();
				}
			}
			else if (state == STATE_POWERLESS)
			{
				// Unlike STATE_GOLDLESS, the listener is not called here. It only hears back
				// through PowerBuyLayer's callback.
				PowerBuyLayer.move_state=0;
				PowerBuyLayer powerBuyLayer	= new PowerBuyLayer(new XActionListener() {

					@Override
					public void actionPerformed (XActionEvent ev) {
						
						if (listener != null)
							listener.actionPerformed(null);
					}
				});
				getXGS().addComponent(powerBuyLayer);
				this.removeFromParent();
			}
			else if (state == STATE_OLYMPIC_ISUNLOCK)
				this.removeFromParent();
			
			else if (state == STATE_OLYMPIC_SIGNUP)
				this.removeFromParent();
			
			else if (state == STATE_DIAMBUY)
			{
				// This layer stays on screen while the payment runs and is removed only from
				// GetDialog's close callback after a successful payment. onFaild is empty, so a
				// failed payment leaves the prompt open and the back button still works.
				RaldadorPay.getInstance().pay(3, new RaldaDorPayCallback() {
					
					@Override
					public void onSuccess(int payCode) {
						// Only a success callback carrying the requested code 3 grants the 1000
						// entry promised by the ":1000" label. Any other code is ignored and the
						// layer stays.
						if (payCode == 3) {
							AwardInfo awardInfo = new AwardInfo();
							awardInfo.addAwardInfo(-2, 1000, "");
							GetDialog getDialog = new GetDialog(awardInfo, new XActionListener() {
								
								@Override
								public void actionPerformed(XActionEvent e) {
									if (listener != null)
										listener.actionPerformed(null);
									removeFromParent();
								}
							});
							getXGS().addComponent(getDialog);
						}
					}
					
					@Override
					public void onFaild(int code) {}
				});
			}
		}
	}

	@Override
	public void cycle (float deltaTime) {
		// The button group is advanced after the base cycle so the button press animations update
		// every frame.
		super.cycle(deltaTime);
		if (buttongroup != null) {
			buttongroup.cycle();
		}
	}

	@Override
	public boolean handleEvent (XMotionEvent event) {
		// The base class sees the event first, and the button group only sees it if the base left
		// it unhandled. The method returns true whatever happens, so touches never reach
		// components underneath and the layer acts as modal.
		if (!super.handleEvent(event) && (buttongroup == null || !buttongroup.handleEvent(event))) {
		}
		return true;
	}

	@Override
	public void init () {
		super.init();
		
		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		int blankBoxWidth = (int)ScreenManager.sharedScreenManager().getWidth();
		int blankBoxHeight = (int)ScreenManager.sharedScreenManager().getHeight();
		
		// A full-screen black rectangle at half alpha dims everything behind the panel.
		XColorRect blankBox = new XColorRect(0, 0, blankBoxWidth, blankBoxHeight, 0xff000000);
		this.addChild(blankBox);
		blankBox.setAlpha(0.5f);
		
		XSprite bg = new XSprite(ResDefine.RemindView.BG2);
		bg.setPos(centerX, centerY);
		this.addChild(bg);
		
		//按钮组
		buttongroup = new XButtonGroup();
		//关闭按钮
		btn_back = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		// Children of bg are placed using its half width and half height. This puts the close
		// button near the panel's top-right corner.
		btn_back.setPos(bg.getWidth()/2-30-btn_back.getWidth()/2, -bg.getHeight()/2+26-btn_back.getHeight()/2-3);
		bg.addChild(btn_back);
		buttongroup.addButton(btn_back);
		btn_back.setActionListener(this);
		//购买按钮
		btn_get = XButton.createImgsButton(ResDefine.RemindView.BTN1);
		btn_get.setPos(-btn_get.getWidth()/2, bg.getHeight()/2-btn_get.getHeight()-15);
		bg.addChild(btn_get);
		buttongroup.addButton(btn_get);
		btn_get.setActionListener(this);
		
		// 金币不足
		if (state == STATE_GOLDBUY)
		{
			XLabel tip = new XLabel("金币不足！要购买缺少的金币吗？", 22);
			tip.setPos(-tip.getWidth()/2, -tip.getHeight()/2-10);
			tip.setColor(0x195074);
			bg.addChild(tip);
			
			
			// 200 is the fallback price. For example, goldNum 5000 first fits 12000 at i=1, giving
			// diamNum 50 and getGoldNum 12000. If goldNum exceeds 80000, nothing matches, so
			// diamNum stays 200 and getGoldNum keeps its initial 0.
			diamNum	= 200;			//所需钻石数量
			for (int i = 0; i < golds.length; i++)
			{
				// The comparison is <=, so an exact tier value buys that tier: goldNum 12000 costs
				// 50 diamonds, not 100.
				if (goldNum <= golds[i])
				{
					diamNum = diams[i];
					getGoldNum = golds[i];
					break;
				}
			}
			
			// The texture and scale change after btn_get was already positioned from its BTN1
			// size.
			btn_get.setTextureRes(ResDefine.RemindView.BTN2);
			btn_get.setScale(0.75f);
			
			XSprite diamond = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
			diamond.setPos(40, 26);
			btn_get.addChild(diamond);
			
			XLabelAtlas number	= new XLabelAtlas(48, ResDefine.RemindView.SHUZI, "" + diamNum, 10);
			// The diamond count sits just right of the diamond icon with a 5-pixel gap, measured
			// from the icon's centre and the label's half width.
			number.setPos(diamond.getPosX() + diamond.getWidth()/2 + number.getWidth()/2 + 5, btn_get.getHeight()/2);
			btn_get.addChild(number);
		}
		// 金币不足, 去商店界面
		else if (state == STATE_GOLDLESS)
		{
			XLabel tip = new XLabel("金币不足！去商店逛逛吧！", 22);
			tip.setPos(-tip.getWidth()/2, -tip.getHeight()/2-10);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			
			XSprite sure = new XSprite(ResDefine.RemindView.BTN_SURE);
			sure.setPos(btn_get.getWidth()/2-5, btn_get.getHeight()/2+3);
			btn_get.addChild(sure);
		}
		// 体力不足,是否购买
		else if (state == STATE_POWERBUY)
		{
			XLabel tip = new XLabel("体力不足是否购买", 22);
			tip.setPos(-tip.getWidth()+40, -tip.getHeight()/2-10);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			XSprite powerIcon = new XSprite(ResDefine.MoneyBuyView.POWER);
			// The stamina icon and its amount are chained to the right of the tip. Each position
			// is built from the previous sprite's position and width.
			powerIcon.setPos(tip.getPosX() + tip.getWidth() + powerIcon.getWidth()/2 + 5, -10);
			bg.addChild(powerIcon);
			
			XLabelAtlas powerNum	= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":100", 12);
			powerNum.setPos(powerIcon.getPosX() + powerIcon.getWidth()/2 + powerNum.getWidth()/2 + 3, -10);
			bg.addChild(powerNum);
			
			btn_get.setTextureRes(ResDefine.RemindView.BTN2);
			btn_get.setScale(0.75f);
			
			XSprite diamond = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
			diamond.setPos(40, 26);
			btn_get.addChild(diamond);
			
			XLabelAtlas number	= new XLabelAtlas(48, ResDefine.RemindView.SHUZI, "50", 10);
			number.setPos(diamond.getPosX() + diamond.getWidth()/2 + number.getWidth()/2 + 13, btn_get.getHeight()/2);
			btn_get.addChild(number);
		}
		// 体力不足, 去体力界面
		else if (state == STATE_POWERLESS)
		{
			XLabel tip = new XLabel("体力不足！去商店逛逛吧！", 22);
			tip.setPos(-tip.getWidth()/2, -tip.getHeight()/2-10);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			
			XSprite sure = new XSprite(ResDefine.RemindView.BTN_SURE);
			sure.setPos(btn_get.getWidth()/2-5, btn_get.getHeight()/2+3);
			btn_get.addChild(sure);
		}
		// 未报名界面
		else if (state == STATE_OLYMPIC_SIGNUP)
		{
			XLabel tip = new XLabel("您还没有报名呢，请点击'参赛'按钮进行报名！", 22);
			// setMaxWidth(300) wraps this longer message, and the wrapped width and height are
			// then used to centre it.
			tip.setMaxWidth(300);
			tip.setPos(-tip.getWidth()/2, -tip.getHeight()/2+5);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			XSprite sure = new XSprite(ResDefine.RemindView.BTN_SURE);
			sure.setPos(btn_get.getWidth()/2-5, btn_get.getHeight()/2+3);
			btn_get.addChild(sure);
		}
		// 明星未解锁
		else if (state == STATE_OLYMPIC_ISUNLOCK)
		{
			XLabel tip = new XLabel("您的报名明星未解锁，请先解锁明星!", 22);
			tip.setMaxWidth(300);
			tip.setPos(-tip.getWidth()/2, -tip.getHeight()/2-10);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			XSprite sure = new XSprite(ResDefine.RemindView.BTN_SURE);
			sure.setPos(btn_get.getWidth()/2-5, btn_get.getHeight()/2+3);
			btn_get.addChild(sure);
		}
		// 钻石不足
		else if (state == STATE_DIAMBUY)
		{
			XLabel tip = new XLabel("钻石不足！是否购买", 22);
			tip.setPos(-tip.getWidth()+40, -tip.getHeight()/2-10);
			bg.addChild(tip);
			
			tip.setColor(0x195074);
			
			XSprite powerIcon = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
			// The same chaining as the stamina prompt: the diamond icon follows the tip text, and
			// the amount follows the icon.
			powerIcon.setPos(tip.getPosX() + tip.getWidth() + 5 + powerIcon.getWidth()/2, -10);
			bg.addChild(powerIcon);
			
			XLabelAtlas powerNum	= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":1000", 12);
			powerNum.setPos(powerIcon.getPosX() + powerIcon.getWidth()/2 + powerNum.getWidth()/2 + 3, -10);
			bg.addChild(powerNum);
			
			
			btn_get.setTextureRes(ResDefine.RemindView.BTN2);
			btn_get.setScale(0.75f);
			
			XSprite buy = new XSprite(ResDefine.RemindView.COMM_30);
			buy.setPos(btn_get.getWidth()/2-5, btn_get.getHeight()/2);
			btn_get.addChild(buy);
		}
		
	}
	
	public void setComponent (ComponentBase com) {
		addComponent = com;
	}

	
}
