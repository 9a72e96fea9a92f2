/*
 * Builds and runs a modal purchase popup that shows one of five gift offers over a dimmed
 * full-screen backdrop. The static buy_state must be set before construction to choose the offer.
 * The constructor calls init, which lays out that offer's sprites, animations and buy button,
 * hides the button behind a sold-out mark when the matching UserData flag is -1, and starts a
 * chained scale bounce on the panel and title. Buy buttons start RaldadorPay payments with ids 7
 * to 10. onSuccess maps the id back to an award list, shows it in a GetDialog, refreshes sold-out
 * marks and other screens, saves UserData and closes. cycle advances the animations each frame,
 * while handleEvent consumes every touch.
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
import a5game.motion.XFadeTo;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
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
 * Acts as its own button listener and payment callback, so button presses and pay results both
 * come back to this instance.
 */
public class PrivilegeBuyLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback{
	
	/**
	 * Selects the offer init builds: values 0 to 4 each build one offer, and any other value
	 * builds only the backdrop, panel, close button and discount badge. It is static and read
	 * inside the constructor, so callers must set it before creating the layer. cycle, the title
	 * bounce delegate and onSuccess read it again later, so changing it while a layer is open
	 * changes which branches they take.
	 */
	public static int buy_state = -1;
	
	/**
	 * Collects every button added in init so cycle and handleEvent can drive them together; a
	 * button not added here gets no touches.
	 */
	XButtonGroup buttons = new XButtonGroup();
	public XGSHome parentlayer = null;
	/**
	 * When set, numUpdate is called on it after a successful purchase; parentlayer2 is handled the
	 * same way.
	 */
	public XGSDriverNewSelect parentlayer1 = null;
	public XGSSelect parentlayer2 = null;
	public XGSUpgrade parentlayer3 = null;
	public GameModeLayer parentlayer4 = null;

	XButton btn_close = null;
	private XSprite bg1 = null;
	private XSprite sold_out1 = null;
	private XSprite sold_out2 = null;
	private XSprite sold_out3 = null;
	private XSprite sold_out4 = null;
	private XSprite sold_out5 = null;
	private XSprite text = null;
	private XSprite guang = null;
	XAnimationSprite shanguang_ani1;
	XAnimationSprite shanguang_ani2;
	XAnimationSprite shanguang_ani3;
	XAnimationSprite shanguang_ani4;
	XAnimationSprite shanguang_ani5;
	XAnimationSprite shanguang_ani6;
	private XSprite baizuan_text = null;
	
	private XAnimationSprite diamond_am = null;
	
	private XSprite discount1 = null;
	
	private XLabelAtlas diamond_num = null;
	private XSprite yiyuan_text = null;
	
	private XAnimationSprite renche_am = null;
	private XAnimationSprite aoyun_am = null;
	
	private XSprite libao_text = null;
	private XSprite price = null;
	private XSprite miaosha = null;
	private XAnimationSprite daoju_am = null;
	
	private XSprite car = null;
	private XSprite dipan = null;
	private XAnimationSprite chaozhi_am = null;
	private XAnimationSprite car_am = null;
	private XAnimationSprite car_am_2 = null;
	private XAnimationSprite car_am_3 = null;

	private XButton btn1 = null;
	private XButton btn2 = null;
	private XButton btn3 = null;
	private XButton btn4 = null;
	private XButton btn5 = null;
	
	private XSprite yuan1_1 = null;
	private XSprite yuan1_2 = null;
	private XSprite yuan2_1 = null;
	private XSprite yuan2_2 = null;
	private XSprite yuan3_1 = null;
	private XSprite yuan3_2 = null;
	private XSprite yuan4_1 = null;
	private XSprite yuan4_2 = null;
	
	private XSprite data1 =null;
	private XSprite data2 =null;
	private XSprite data3 =null;
	private XSprite data4 =null;
	
	private XSprite buy1 = null;
	private XSprite buy2 = null;
	private XSprite buy3 = null;
	private XSprite buy4 = null;
	private XSprite buy5 = null;

	private XScaleTo bg_move_in2 = null;
	private XScaleTo bg_move_in3 = null;
	private XScaleTo bg_move_in4 = null;
	private XScaleTo bg_move_in5 = null;
	
	
	private XScaleTo text_move_in1 = null;
	private XScaleTo text_move_in2 = null;
	private XScaleTo text_move_in3 = null;
	private XScaleTo text_move_in4 = null;
	private XScaleTo text_move_in5 = null;
	
	private XScaleTo btn_move_in1 = null;
	private XScaleTo btn_move_in2 = null;
	private XScaleTo btn_move_in3 = null;
	private XScaleTo btn_move_in4 = null;
	private XScaleTo btn_move_in5 = null;
	
	/**
	 * Notified with a null event when the layer closes, including after a purchase, so it must not
	 * rely on the event's source.
	 */
	XActionListener listener = null;
	
	/**
	 * Full-screen dimming backdrop; it is the node that fades out during the animated exit.
	 */
	XColorRect bgColorRect;
	public PrivilegeBuyLayer( XActionListener listener) {
		super();
		this.listener = listener;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// 关闭按钮
		if (event.getSource() == btn_close) {
			// Without a prior setScaleToExit call the layer closes at once.
			if(!isScaleToExit){
				close();
			}else{
				// The panel slides to the exit point over 0.3 seconds while the backdrop fades to
				// alpha 0 in the same time. Only the fade carries the delegate, so close runs when
				// the fade ends. Title sprites for offers 0 to 3 are layer children rather than
				// bg1 children, so the move does not carry them.
				XMoveTo move = new XMoveTo(0.3f, scaleExitX, scaleExitY);
				XFadeTo fade = new XFadeTo(0.3f, 0);
				fade.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode element) {
						close();
					}
				});
				bgColorRect.runMotion(fade);
				bg1.runMotion(move);
			}
		} 
		else if (event.getSource() == btn1) {
			// Pay id 7 must match the branch in onSuccess that grants this offer; ids 8, 9 and 10
			// below pair the same way.
			RaldadorPay.getInstance().pay(7, this, getXGS());
		}
		else if (event.getSource() == btn2) {
			RaldadorPay.getInstance().pay(8, this, getXGS());
		}
		else if (event.getSource() == btn3) {
			RaldadorPay.getInstance().pay(9, this, getXGS());
		}
		else if (event.getSource() == btn4) {
			// 此按钮不发起支付
		}
		else if (event.getSource() == btn5) {
			RaldadorPay.getInstance().pay(10, this, getXGS());
		}
		
	}

	/**
	 * Notifies the listener first, then detaches the layer from its parent.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();

	}
	float shine_time1 = 0;
	float shine_time2 = 0;
	float shine_time3 = 0;
	float shine_time4 = 0;
	float shine_time5 = 0;
	float shine_time6 = 0;
	/**
	 * Frame counter for the spinning glow; it grows by one per cycle call, regardless of delta.
	 */
	float p = 0;
	float time1 = 0.5f;
	float time2 = 0;
	float time3 = 0;
	
	@Override
	public void cycle(float delta) {
		super.cycle(delta);
		// Only offer 0 creates guang, so the spin is limited to that state. Rotation is twice the
		// counter, e.g. after 90 frames the value is 180, so the spin speed follows the frame
		// rate.
		if(buy_state == 0)
		{
			p = p+1;
			guang.setRotation(p*2);
		}
		
		if(buttons !=null)
			buttons.cycle();
		// Each animation sprite exists only for the offer that created it, so these null checks
		// skip the rest.
		if (diamond_am != null) {
			diamond_am.cycle(delta);
		}
		if (daoju_am != null) {
			daoju_am.cycle(delta);
		}
		if (car_am != null) {
			car_am.cycle(delta);
		}
		if (car_am_2 != null) {
			car_am_2.cycle(delta);
		}
		if (car_am_3 != null) {
			car_am_3.cycle(delta);
		}
		if (renche_am != null) {
			renche_am.cycle(delta);
		}
		if (aoyun_am != null) {
			aoyun_am.cycle(delta);
		}
		
		if (chaozhi_am != null) {
			chaozhi_am.cycle();
		}
	}

	/**
	 * Children get the event first, then the buttons. Either way true is returned, so the layer
	 * swallows every touch and nothing underneath reacts while it is open.
	 */
	@Override
	public boolean handleEvent(XMotionEvent event) {
		// 子对象、按钮响应；触屏事件始终被本层吞掉
		if (super.handleEvent(event)) {
			;
		} else if (buttons != null && buttons.handleEvent(event)) {
			;
		}

		return true;
	}

	@Override
	public void init() {
		super.init();
		
		// Screen center; the panel and the layer-level title sprites are placed from it.
		float middleLeft = ScreenManager.sharedScreenManager().getCenterX();
		float middleTop = ScreenManager.sharedScreenManager().getCenterY();
		
		// 0xff << 24 sets only the top byte of the color, and setAlpha 0.6 then makes the backdrop
		// partly see-through.
		bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(), 0xff << 24);
		addChild(bgColorRect);
		bgColorRect.setAlpha(0.6f);
		
		// Low-end devices skip drawing the backdrop.
		if (Debug.LOW_DEVICES) {
			bgColorRect.setVisible(false);
		}

		bg1 = new XSprite(ResDefine.GiftView.GIFT_BG2);
		
		// The panel sits 15 units above screen center. Titles for offers 0 to 3 repeat this
		// middleTop - 15 offset because they are placed in layer coordinates, not as bg1 children.
		bg1.setPos(middleLeft, middleTop - 15.0f);
		
		addChild(bg1);

		// 关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		// Placed in bg1's coordinates. x is half the panel width minus the button width minus 50,
		// and y is the negative half height plus 98. For example, a 600 by 400 panel and a 60-wide
		// button put it at (190, -102).
		btn_close.setPos(bg1.getWidth() * 0.5f - btn_close.getWidth() - 58.f + 8f, -bg1.getHeight() * 0.5f + 98f);
		btn_close.setActionListener(this);
		// Enlarges the touch area by 1.3 so the small close button is easier to hit.
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg1.addChild(btn_close);

		//专属优惠
		discount1 = new XSprite(ResDefine.GiftView.DISCOUNT);
		// Offers 1 to 4 hide this badge again, so only offer 0 and the fallback show it.
		discount1.setPos(bg1.getWidth() / 4 - 10,0);
		bg1.addChild(discount1);
		
		/**
		 * 白钻礼包
		 */
		if(buy_state == 0)
		{
			//光效
			guang = new XSprite(ResDefine.GiftView.GUANG);
			guang.setPos(8,62);
			guang.setScale(1.1f);
			bg1.addChild(guang);
			//白钻
			text = new XSprite(ResDefine.GiftView.BAIZUAN1);
			// Title y is the panel center minus half the panel height, plus half the title height,
			// plus 87. This keeps the title's top edge 87 below the panel's top edge whatever the
			// title's height.
			text.setPos(middleLeft + 10.0f, middleTop - 15.0f - bg1.getHeight() * 0.5f + text.getHeight() * 0.5f + 87f);
			addChild(text);
			
			yiyuan_text = new XSprite(ResDefine.GiftView.YIYUAN_TEXT);
			yiyuan_text.setPos( -bg1.getWidth() / 4  - 8 + yiyuan_text.getWidth() / 2 - 15,  -13);
			bg1.addChild(yiyuan_text);
			
			diamond_am = new XAnimationSprite(ResDefine.GiftView.AM, ResDefine.GiftView.BAIZUAN);
			diamond_am.setPos(8, 62);
			bg1.addChild(diamond_am);
			// Loops clip 0 for as long as the layer lives; cycle advances it.
			diamond_am.getAnimationElement().startAnimation(0, true);
			
			diamond_num = new XLabelAtlas(48, 
					ResDefine.DailyLanding.SHUZI,
					";100",12);
			
			
			diamond_num.setPos(
					diamond_am.getWidth() / 2 + 65,
					20);
			diamond_num.setScale(0.8f);
			// Attached to the diamond animation so it follows that sprite's position and scale.
			diamond_am.addChild(diamond_num);
			
			btn1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn1.setPos(- btn1.getWidth() / 2 + 10, bg1.getHeight() / 2 - 50);
			btn1.setActionListener(this);
			buttons.addButton(btn1);
			bg1.addChild(btn1);
			
			buy1 = new XSprite(ResDefine.GiftView.BUY);
			buy1.setPos(btn1.getWidth() / 2, btn1.getHeight() / 2);
			btn1.addChild(buy1);
			yuan1_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
			yuan1_1.setPos(-bg1.getWidth() * 0.5f + btn_close.getWidth() + 58.f - 13f,
					-bg1.getHeight() * 0.5f + 98f+25f  );
			data1 = new XLabelAtlas(48, 
					ResDefine.MoneyBuyView.SHUZI1,
					"1",11);
			data1.setPos(yuan1_1.getWidth(), 0);
			yuan1_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
			yuan1_2.setPos(data1.getWidth() + 2, 0);
			
			
			sold_out1 = new XSprite(ResDefine.GiftView.SOLD_OUT);
			sold_out1.setPos(0, bg1.getHeight() / 2 - 20);
			sold_out1.setScale(0.85f);
			bg1.addChild(sold_out1);
			sold_out1.setVisible(false);
			
			//查看是否已购买
			if (UserData.instance().getButtonBaiZuan() == -1) {
				sold_out1.setVisible(true);
				btn1.setVisible(false);
			}
		} 
		if(buy_state == 1)
		{
			text = new XSprite(ResDefine.GiftView.RENCHE1);
			text.setPos(middleLeft + 10.0f, middleTop - 15.0f - bg1.getHeight() * 0.5f + text.getHeight() * 0.5f + 87f);
			addChild(text);
			discount1.setVisible(false);
			
			renche_am = new XAnimationSprite(ResDefine.GiftView.RENCHE_AM, ResDefine.GiftView.RENCHE);
			renche_am.setPos(20,57);
			bg1.addChild(renche_am);
			// Clip 0 plays once. When it ends, the delegate switches to clip 1 on loop, so the
			// offer opens with an intro and then idles.
			renche_am.getAnimationElement().startAnimation(0, false);
			
			renche_am.setDelegate(new XAnimationSpriteDelegate() {
				@Override
				public void onAnimationFinish(XAnimationSprite nodes) {
					renche_am.getAnimationElement().startAnimation(1, true);
				}
			});
			
			
			btn2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn2.setPos(- btn2.getWidth() / 2 + 10, bg1.getHeight() / 2 - 50);
			btn2.setActionListener(this);
			buttons.addButton(btn2);
			bg1.addChild(btn2);
			
			buy2 = new XSprite(ResDefine.GiftView.BUY);
			buy2.setPos(btn2.getWidth() / 2, btn2.getHeight() / 2);
			btn2.addChild(buy2);
			
			yuan2_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
			yuan2_1.setPos(-bg1.getWidth() * 0.5f + btn_close.getWidth() + 58.f - 13f,
					-bg1.getHeight() * 0.5f + 98f+25f  );
			bg1.addChild(yuan2_1);
			// The price is a chain of children. The digit atlas sits at the currency sprite's
			// width plus 7, and the second currency sprite sits at the atlas width minus 6, so
			// moving yuan2_1 moves all three. With a 40-wide atlas, the second sprite lands at x
			// 34 inside it.
			data2 = new XLabelAtlas(48, 
					ResDefine.MoneyBuyView.SHUZI1,
					"20",11);
			data2.setPos(yuan2_1.getWidth() + 5  + 2, 0);
			yuan2_1.addChild(data2);
			yuan2_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
			yuan2_2.setPos( data2.getWidth() - 8 + 2, 0);
			data2.addChild(yuan2_2);
			
			sold_out2 = new XSprite(ResDefine.GiftView.SOLD_OUT);
			sold_out2.setPos(0, bg1.getHeight() / 2 - 20);
			sold_out2.setScale(0.85f);
			bg1.addChild(sold_out2);
			sold_out2.setVisible(false);
			
			// Same sold-out rule as offer 0, keyed on this offer's own UserData flag.
			if (UserData.instance().getButtonRenChe() == -1) {
				sold_out2.setVisible(true);
				btn2.setVisible(false);
			}
		}
		
		if(buy_state == 2)
		{
			text = new XSprite(ResDefine.GiftView.AOYUN1);
			text.setPos(middleLeft + 10.0f, middleTop - 15.0f - bg1.getHeight() * 0.5f + text.getHeight() * 0.5f + 87f);
			addChild(text);
			discount1.setVisible(false);
			
			aoyun_am = new XAnimationSprite(ResDefine.GiftView.AOYUN_AM, ResDefine.GiftView.AOYUN);
			aoyun_am.setPos(8,58);
			bg1.addChild(aoyun_am);
			// Same intro-then-loop pattern as offer 1: clip 0 once, then clip 1 repeating from the
			// delegate.
			aoyun_am.getAnimationElement().startAnimation(0, false);
			
			aoyun_am.setDelegate(new XAnimationSpriteDelegate() {
				@Override
				public void onAnimationFinish(XAnimationSprite nodes) {
					aoyun_am.getAnimationElement().startAnimation(1, true);
				}
			});
			
			
			btn3 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn3.setPos(- btn3.getWidth() / 2 + 10, bg1.getHeight() / 2 - 50);
			btn3.setActionListener(this);
			buttons.addButton(btn3);
			bg1.addChild(btn3);
			
			buy3 = new XSprite(ResDefine.GiftView.BUY);
			buy3.setPos(btn3.getWidth() / 2, btn3.getHeight() / 2);
			btn3.addChild(buy3);
			
			yuan3_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
			yuan3_1.setPos(-bg1.getWidth() * 0.5f + btn_close.getWidth() + 58.f - 13f,
					-bg1.getHeight() * 0.5f + 98f+25f  );
			bg1.addChild(yuan3_1);
			data3 = new XLabelAtlas(48, 
					ResDefine.MoneyBuyView.SHUZI1,
					"15",11);
			data3.setPos(yuan3_1.getWidth() + 5+ 2, 0);
			yuan3_1.addChild(data3);
			yuan3_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
			yuan3_2.setPos( data3.getWidth() - 8+ 2, 0);
			data3.addChild(yuan3_2);
			
			sold_out3 = new XSprite(ResDefine.GiftView.SOLD_OUT);
			sold_out3.setPos(0, bg1.getHeight() / 2 - 20);
			sold_out3.setScale(0.85f);
			bg1.addChild(sold_out3);
			sold_out3.setVisible(false);
			
			if (UserData.instance().getButtonAoYun() == -1) {
				sold_out3.setVisible(true);
				btn3.setVisible(false);
			}
		}
		
		/**
		 * 道具礼包
		 */
		if(buy_state == 3)
		{
			text = new XSprite(ResDefine.GiftView.TIYAN_TEXT);
			text.setPos(middleLeft + 10.0f, middleTop - 15.0f - bg1.getHeight() * 0.5f + text.getHeight() * 0.5f + 88f);
			addChild(text);
			
			//道具动画
			daoju_am = new XAnimationSprite(ResDefine.GiftView.AM_DAOJU, ResDefine.GiftView.DAOJU);
			daoju_am.setPos(8, 44);
			bg1.addChild(daoju_am);
			// Loops clip 0 for as long as the layer lives; cycle advances it.
			daoju_am.getAnimationElement().startAnimation(0, true);
			
			miaosha = new XSprite(ResDefine.GiftView.MIAOSHA);
			miaosha.setPos(bg1.getWidth() / 4+ 10,0);
			bg1.addChild(miaosha);
			
			discount1.setVisible(false);
			
			libao_text = new XSprite(ResDefine.GiftView.DAOJU_TEXT);
			libao_text.setPos(-bg1.getWidth() / 4 - 20, 15);
			bg1.addChild(libao_text);
			btn4 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn4.setPos(- btn4.getWidth() / 2 + 10, bg1.getHeight() / 2 - 50);
			btn4.setActionListener(this);
			buttons.addButton(btn4);
			bg1.addChild(btn4);
			
			buy4 = new XSprite(ResDefine.GiftView.BUY);
			buy4.setPos(btn4.getWidth() / 2, btn4.getHeight() / 2);
			btn4.addChild(buy4);
			price = new XSprite(ResDefine.GiftView.PRICE);
			price.setPos(-bg1.getWidth() * 0.5f + btn_close.getWidth() + 58.f + 15f,
					-bg1.getHeight() * 0.5f + 98f+25f  );
			bg1.addChild(price);
			sold_out4 = new XSprite(ResDefine.GiftView.SOLD_OUT);
			sold_out4.setPos(0, bg1.getHeight() / 2 - 20);
			sold_out4.setScale(0.85f);
			bg1.addChild(sold_out4);
			sold_out4.setVisible(false);
			
			if (UserData.instance().getButtonTiYan() == -1) {
				sold_out4.setVisible(true);
				btn4.setVisible(false);
				
			}
		}
		
		/**
		 * 超值礼包
		 */
		if(buy_state == 4)
		{
			discount1.setVisible(false);
			// This offer swaps the panel texture. The close button is therefore recalculated from
			// the new size and shifted 15 left and 76 up from its default spot.
			bg1.setTexture(ResDefine.GiftView.CHE_BG);
			btn_close.setPos(bg1.getWidth() * 0.5f - btn_close.getWidth() - 58.f + 8f - 15f, -bg1.getHeight() * 0.5f + 98f- 76);
			
			text = new XSprite(ResDefine.GiftView.CHE_TEXT);
			// Unlike offers 0 to 3, this title is a bg1 child, so it scales and moves with the
			// panel.
			text.setPos(0, -bg1.getHeight() / 2 + 30);
			bg1.addChild(text);
			
			SoundManager.instance().playSound("tar2_sound/voice_15.ogg");
			
			// Three sprites load the same animation, and each loops a different clip (0, 1 and 2),
			// layered at the same point.
			car_am = new XAnimationSprite(ResDefine.GiftView.CHE_AM, ResDefine.GiftView.CHE_PNG);
			car_am.setPos(-5,0);
			bg1.addChild(car_am);
			car_am.getAnimationElement().startAnimation(0, true);			
			
			car_am_2 = new XAnimationSprite(ResDefine.GiftView.CHE_AM, ResDefine.GiftView.CHE_PNG);
			car_am_2.setPos(-5,0);
			bg1.addChild(car_am_2);
			car_am_2.getAnimationElement().startAnimation(1, true);
			
			car_am_3 = new XAnimationSprite(ResDefine.GiftView.CHE_AM, ResDefine.GiftView.CHE_PNG);
			car_am_3.setPos(-5,0);
			bg1.addChild(car_am_3);
			car_am_3.getAnimationElement().startAnimation(2, true);
			
			btn5 = XButton.createImgsButton(ResDefine.GiftView.CHE_BTN);
			btn5.setPos(- btn5.getWidth() / 2 + 10 + 150, bg1.getHeight() / 2 - 50 - 46);
			btn5.setActionListener(this);
			buttons.addButton(btn5);
			bg1.addChild(btn5);
			
			chaozhi_am = new XAnimationSprite(ResDefine.GiftView.BTN_AM, ResDefine.GiftView.BTN_PNG);
			chaozhi_am.setPos(0, 0);
			// The button highlight is a child of btn5, so it is hidden with the button when the
			// offer is sold out.
			btn5.addChild(chaozhi_am);
			chaozhi_am.getAnimationElement().startAnimation(0, true);

			sold_out5 = new XSprite(ResDefine.GiftView.SOLD_OUT);
			// Offset to x 180 and 42 higher than the other sold-out marks so it covers btn5's
			// shifted position.
			sold_out5.setPos(180, bg1.getHeight() / 2 - 20 - 42);
			sold_out5.setScale(0.85f);
			bg1.addChild(sold_out5);
			sold_out5.setVisible(false);
			
			if (UserData.instance().getButtonShanDian() == -1) {
				sold_out5.setVisible(true);
				btn5.setVisible(false);
			}
			
		}

		//图片缩放动画
		bg1.setScale(0.4f);
		XScaleTo bg_move_in1 = new XScaleTo(0.07f, 1.08f, 1.08f);
		// The delegate reads bg_move_in2 when the motion ends, not now. This is why the field can
		// be assigned below, after this motion has started.
		bg_move_in1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				bg1.runMotion(bg_move_in2);
			}
		});
		bg1.runMotion(bg_move_in1);
		
		bg_move_in2 = new XScaleTo(0.05f, 0.95f, 0.95f);
		bg_move_in2.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				bg1.runMotion(bg_move_in3);
			}
		});
		bg_move_in3 = new XScaleTo(0.05f, 1.02f, 1.02f);
		bg_move_in3.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				bg1.runMotion(bg_move_in4);
			}
		});
		bg_move_in4 = new XScaleTo(0.05f, 0.97f, 0.97f);
		bg_move_in4.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				bg1.runMotion(bg_move_in5);
			}
		});
		// The last step has no delegate, so the panel chain stops at full scale.
		bg_move_in5 = new XScaleTo(0.05f, 1.0f, 1.0f);
		
		//文字缩放动画
		text_move_in1 = new XScaleTo(0.07f,0.8f,0.8f);
		text_move_in1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if(text != null)
				{
					text.runMotion(text_move_in2);
				}
				
			}
		});
		// text stays null when buy_state is outside 0 to 4, so the title chain never starts.
		if(text != null)
		{
			text.runMotion(text_move_in1);
		}
		
		text_move_in2 = new XScaleTo(0.05f,1.08f,1.08f);
		text_move_in2.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if(text != null)
				{
					text.runMotion(text_move_in3);
				}
			}
		});
		
		text_move_in3 = new XScaleTo(0.05f,0.91f,0.91f);
		text_move_in3.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if(text != null)
				{
					text.runMotion(text_move_in4);
				}
			}
		});
		
		text_move_in4 = new XScaleTo(0.05f,1.05f,1.05f);
		text_move_in4.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if(text != null)
				{
					text.runMotion(text_move_in5);
				}
			}
		});
		
		text_move_in5 = new XScaleTo(0.05f,1.0f,1.0f);
		// When the title settles, the chain hands over to the buy button of the current offer,
		// picked by reading buy_state again.
		text_move_in5.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				if(buy_state == 0)
				{
					btn1.runMotion(btn_move_in1);
				}
				if(buy_state == 1)
				{
					btn2.runMotion(btn_move_in2);
				}
				if(buy_state == 2)
				{
					btn3.runMotion(btn_move_in3);
				}
				if(buy_state == 3)
				{
					btn4.runMotion(btn_move_in4);
				}
				if(buy_state == 4)
				{
					btn5.runMotion(btn_move_in5);
				}
			}
		});
		
		
		
	}
	/**
	 * Set only through setScaleToExit. The close button checks it to choose between an instant
	 * close and the slide-and-fade exit.
	 */
	private boolean isScaleToExit = false;
	private float scaleExitX = 0;
	private float scaleExitY = 0;
	/**
	 * Target point for bg1's exit move, in the same coordinates bg1's own position uses.
	 */
	public void setScaleToExit(float scaleExitX,float scaleExitY){
		isScaleToExit = true;
		this.scaleExitX = scaleExitX;
		this.scaleExitY = scaleExitY;
	}

	@Override
	public void onSuccess(int id) {
		if(id == 7){
			AwardInfo ai = new AwardInfo();
			ai.addAwardInfo(-2, 100, "");
			GetDialog gd = new GetDialog(ai, null);
			getXGS().addComponent(gd);
		} else if(id == 8){
			AwardInfo ai = new AwardInfo();
			ai.addAwardInfo(203, 1, "");
			ai.addAwardInfo(101, 1, "");
			ai.addAwardInfo(-1, 30000, "");
			ai.addAwardInfo(1, 2, "");
			ai.addAwardInfo(13, 2, "");
			ai.addAwardInfo(8, 2, "");
			ai.saveAward();
			GetDialog gd = new GetDialog(ai, null);
			getXGS().addComponent(gd);
		} else if(id == 9){
			AwardInfo ai = new AwardInfo();
			ai.addAwardInfo(102, 1, "");
			ai.addAwardInfo(104, 1, "");
			ai.addAwardInfo(304, 20, "");
			ai.addAwardInfo(2, 3, "");
			ai.addAwardInfo(1, 3, "");
			ai.saveAward();
			GetDialog gd = new GetDialog(ai, null);
			getXGS().addComponent(gd);
		} else if(id == 10){
			AwardInfo ai = new AwardInfo();
			ai.addAwardInfo(205, 1, "");
			ai.addAwardInfo(-2, 200, "");
			ai.addAwardInfo(9, 3, "");
			ai.addAwardInfo(1, 3, "");
			ai.addAwardInfo(4, 3, "");
			ai.saveAward();
			GetDialog gd = new GetDialog(ai, null);
			getXGS().addComponent(gd);
		}
		// Re-reads the same UserData flags init checks. If the purchase has set the current
		// offer's flag to -1, the sold-out mark replaces the button straight away.
		if (buy_state == 0) {
			if (UserData.instance().getButtonBaiZuan() == -1) {
				sold_out1.setVisible(true);
				btn1.setVisible(false);
			}
		}
		if (buy_state == 1) {			
			if (UserData.instance().getButtonRenChe() == -1) {				
				sold_out2.setVisible(true);
				btn2.setVisible(false);
			}
		}
		if (buy_state == 2) {			
			if (UserData.instance().getButtonAoYun() == -1) {
				sold_out3.setVisible(true);
				btn3.setVisible(false);
			}
		}
		if (buy_state == 3) {			
			if (UserData.instance().getButtonTiYan() == -1) {				
				sold_out4.setVisible(true);
				btn4.setVisible(false);
			}
		}
		if (buy_state == 4) {			
			if (UserData.instance().getButtonShanDian() == -1) {				
				sold_out5.setVisible(true);
				btn5.setVisible(false);
			}
		}
		
		// Offers 3 and 0 affect counts shown on other screens. Those screens, when registered in
		// MessageManager, refresh their numbers, and absent ones are skipped.
		if (buy_state == 3) {
			if (MessageManager.instance().xgshome != null) {
				MessageManager.instance().xgshome.numUpdate();
			}
		}
		if ((buy_state == 0)) {
			if (MessageManager.instance().xgsupgrade != null) {
				MessageManager.instance().xgsupgrade.numUpdate();
			}
			if (MessageManager.instance().xgshome != null) {
				MessageManager.instance().xgshome.numUpdate();
			}
		}
    	
    	// Parent screens that were linked to this layer also refresh their counts.
    	if (parentlayer1 != null) {
			parentlayer1.numUpdate();
		}
    	if (parentlayer2 != null) {
			parentlayer2.numUpdate();
		}
    	
		// The listener is notified and UserData is saved before close detaches the layer.
		listener.actionPerformed(null);
		UserData.instance().save();

		close();	
	}

	/**
	 * A failed payment changes nothing: the layer stays open and its buy button stays available.
	 */
	@Override
	public void onFaild(int id) {
	}
}
