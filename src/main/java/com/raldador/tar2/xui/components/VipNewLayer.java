/*
 * Builds and drives a modal shop popup with three layouts, chosen by the static vip_state when the
 * constructor runs init(). Layout 0 is the full shop: a left column of category buttons, two VIP
 * cards (7-day and 30-day), and a top bar of power, gold and diamond counters. Layouts 1 and 2
 * show a single VIP card that pops in with a chained scale animation. Taps reach actionPerformed
 * through the shared XButtonGroup. Category and plus buttons open another layer and close this
 * one. Buy buttons start payment ids 5 and 6, and onSuccess stores the reward days. Claim buttons
 * spend one stored day per tap, and fresh() then swaps which of the buy and claim buttons is
 * visible.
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
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class VipNewLayer extends ComponentBase implements XActionListener,RaldaDorPayCallback{
	/**
	 * Only read inside init(), which the constructor calls, so it must be set before a VipNewLayer
	 * is created; changing it afterwards has no effect on a layer that already exists.
	 */
	public static int vip_state=0;//点击商城时为0  点7时为1  点30时为2
	/**
	 * Every tappable button is registered here; cycle() and handleEvent() forward to this group,
	 * so a button left out of it never receives taps.
	 */
	XButtonGroup buttons = new XButtonGroup();

	XButton btn_close = null;//关闭
	XButton button1=null;//货币
	XButton button2=null;//VIP
	XButton button3=null;//活动
	XButton button4=null;//福利
	XButton button5=null;//特价
	XButton button6=null;//快速商场
	
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XSprite power_infinite = null;
	
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	
	private XSprite word1=null;//货币
    private XSprite word2=null;//VIP 
    private XSprite word3=null;//活动
    private XSprite word4=null;//福利
    private XSprite word5=null;//礼包
    private XSprite word6=null;//商场
	
	private XSprite vip_7=null;//7天
    private XSprite vip_30=null;//30天
	
	private XButton btn_7 = null;//7天按钮购买
	private XSprite yuan1_1=null;//元符号
	private XSprite yuan2_1=null;//元的图片
	private XLabelAtlas data1=null;//钱的数量
	private XButton btn_30 = null;//30天按钮购买
	private XSprite yuan1_2=null;//元符号
	private XSprite yuan2_2=null;//元的图片
	private XLabelAtlas data2=null;//钱的数量
	
	private XButton btn_get1;
    private XSprite btn_text1;
    private XButton btn_get2;
    private XSprite btn_text2;
	
	private XSprite star1=null;//星
	private XSprite star2=null;//星
	
	private XSprite texiao_7 = null; // 粒子特效背景
	private XSprite texiao_30 = null; // 粒子特效背景
	/**
	 * These four scale steps are fields rather than locals because the motion delegates created in
	 * init() read them when the previous step finishes, which is after init() has assigned them.
	 */
	private XScaleTo bg_move_in2=null;
	private XScaleTo bg_move_in3=null;
	private XScaleTo bg_move_in4=null;
	private XScaleTo bg_move_in5=null;
	/**
	 * Looping effect animations; cycle() advances them by the frame delta.
	 */
	private XAnimationSprite texiao_am_7 = null; // 特效动画
	private XAnimationSprite texiao_am_30 = null; // 特效动画
	
	/**
	 * Receives a null event whenever this layer closes, and also whenever a child layer opened
	 * from here fires its own listener.
	 */
	XActionListener listener = null;
	XSprite shop_info_yes=null;
	/**
	 * Countdown in seconds until the VIP button wiggle and the red-dot pulse are restarted in
	 * cycle(); it is reset to 0.4, the total length of each two-step 0.2 s sequence, so the loops
	 * run back to back.
	 */
	float animTimer = 0.4f;
	private float s_time = 0.3f;
	public int count =0;
	private boolean b_getted = false;
	/**
	 * The listener must be stored before init() runs, because the buttons and their callbacks are
	 * built there.
	 */
	public VipNewLayer(XActionListener listener){
		this.listener = listener;
		init();
	}
	
	/**
	 * 刷新
	 */
	private void fresh()
	{
	    if(UserData.instance().get7DaysGainNum() > 0)
        {
	        if(btn_7!=null){
	             btn_7.setStatus((byte) 3);
	             btn_7.setVisible(false);
	        }
        }
	    else
	    {
	        if(btn_7!=null){
	            btn_7.setStatus((byte) 0);
	            btn_7.setVisible(true);
	        }
	       
        }
	    
	    
	    if(UserData.instance().get30DaysGainNum() > 0)
        {
	        if(btn_30!=null){
	        btn_30.setStatus((byte) 3);
	        btn_30.setVisible(false);
	        }
        }
	    else
	    {
	       if(btn_30!=null){
	            btn_30.setStatus((byte) 0);
	            btn_30.setVisible(true);
	        }
        }
	    // Uses the opposite test of the btn_7 block above, so for a given counter exactly one of
	    // btn_7 and btn_get1 ends up visible when both exist.
	    if(UserData.instance().get7DaysGainNum() <= 0)
        {
	       if(btn_get1!=null){
            btn_get1.setStatus((byte) 3);
            btn_get1.setVisible(false);
	       }
        }
       else
       {
           if(btn_get1!=null){
               btn_get1.setStatus((byte) 0);
               btn_get1.setVisible(true);
           }
       }
       if(UserData.instance().get30DaysGainNum() <= 0)
       {
           if(btn_get2!=null){
               btn_get2.setStatus((byte) 3);
               btn_get2.setVisible(false);
           }
        }
       else
       {
           if(btn_get2!=null){
               btn_get2.setStatus((byte) 0);
               btn_get2.setVisible(true);
           }
       }
	}
	@Override
	public void actionPerformed(XActionEvent event) {	
		if (event.getSource() == btn_close) {
			close();
		}
		else if (event.getSource() == btn_diam_plus) {// 点击钻石的+时
			// Each navigation branch sets the target layer's static move_state to 1 before
			// constructing it, then adds the new layer to the same XGS and closes this one. The
			// new layer's listener forwards to this layer's listener, so the caller is notified
			// again when that layer finishes.
			DiamongBuyLayer.move_state=1;
			DiamongBuyLayer layer =  new DiamongBuyLayer(new XActionListener (){
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} else if(event.getSource() == btn_gold_plus){ // 点击金币的+的时候
			GoldBuyLayer.move_state=1;
			GoldBuyLayer layer =  new GoldBuyLayer(new XActionListener (){
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		} else if(event.getSource() == btn_power_plus){ // 点击体力的+的时候
			PowerBuyLayer.move_state=1;
			PowerBuyLayer layer = new PowerBuyLayer(new XActionListener (){
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();
		}
		else if(event.getSource() == button1){
			DiamongBuyLayer.move_state=1;
			DiamongBuyLayer layer =  new DiamongBuyLayer(new XActionListener (){
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			close();	
		}
		else if(event.getSource() == button3){
			TreasureHunt treasureHunt =  new TreasureHunt(new XActionListener(){
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}				
				}			
			});
			getXGS().addComponent(treasureHunt);
			close();		
		}
		else if(event.getSource() == button4){
			WelfareLayer.move_state=1;
			WelfareLayer welfareLayer =  new WelfareLayer(new XActionListener() {						
					@Override
					public void actionPerformed(XActionEvent event) {
						if(listener!=null){
							listener.actionPerformed(null);
						}									
					}					
				});
			getXGS().addComponent(welfareLayer);
			close();		
		}
		else if(event.getSource() == button5){//点击礼包				
			PrivilegeGiftLayer.move_state=1;
			PrivilegeGiftLayer layer = new PrivilegeGiftLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}
				}
			});
			getXGS().addComponent(layer);
			// Updates the red dot from the cheap-shop flag before this layer is removed.
			shop_info_yes.setVisible(UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN)?false:true);
			close();		
		}
		else if(event.getSource() == button6){//点击快速商场			 	
			FastMallLayer layer=new FastMallLayer(new XActionListener() {				
				@Override
				public void actionPerformed(XActionEvent event) {
					if(listener!=null){
						listener.actionPerformed(null);
					}									
				}				
			});
			getXGS().addComponent(layer);
			close();		
		}
		else if(event.getSource() == btn_7){
		    // Payment ids 5 and 6 must match the ids tested in onSuccess, which grants 7 or 30
		    // days of rewards. This layer passes itself as the pay callback.
		    RaldadorPay.getInstance().pay(5, this, getXGS());
		}
		else if(event.getSource() == btn_30){
		    RaldadorPay.getInstance().pay(6, this, getXGS());
		}
		if(event.getSource()==btn_get1){
		    // A button flag of 0 means today's reward for this card has already been taken, so
		    // only a toast is shown. Any other value, including the -1 set on purchase, lets the
		    // claim go through.
		    if(UserData.instance().getButton1() == 0)
		     {
		         RaldadorPay.getInstance().show_toast("您今天的奖励已领取");
             }
             else
             {
                 // Marks today as claimed and spends one stored day. Example: with 7 days and a
                 // non-zero flag, the tap leaves 6 days and flag 0, so a second tap the same day
                 // only shows the toast.
                 UserData.instance().setButton1(0);
                 UserData.instance().set7DaysGainNum(UserData.instance().get7DaysGainNum() - 1);
                 // Builds the reward with addAwardInfo(-2, 150, ""), persists it through
                 // saveAward(), and shows it in a GetDialog.
                 AwardInfo info = new AwardInfo();
                 info.addAwardInfo(-2, 150, "");
                 info.saveAward();
                 GetDialog dialog = new GetDialog(info, null);
                 getXGS().addComponent(dialog);
                 
                 // Refreshes the counters on this layer and on the home view, if one is
                 // registered, because the award can change the shown balances. fresh() then hides
                 // the claim button once the last day is spent.
                 numUpdate();
                 if(MessageManager.instance().xgshome != null){
                     MessageManager.instance().xgshome.numUpdate();
                 }  
                 fresh();
             }
		
		}
		if(event.getSource()==btn_get2){
		    // Same claim flow as the 7-day card, using the 30-day flag and counter.
		    if(UserData.instance().getButton2() == 0)
	         {
	             RaldadorPay.getInstance().show_toast("您今天的奖励已领取");
	         }
	         else
	         {
	             UserData.instance().setButton2(0);
	             UserData.instance().set30DaysGainNum(UserData.instance().get30DaysGainNum() - 1);
	             AwardInfo info = new AwardInfo();
                 info.addAwardInfo(-2, 150, "");
                 info.saveAward();
                 GetDialog dialog = new GetDialog(info, null);
                 getXGS().addComponent(dialog);
                 numUpdate();
                 if(MessageManager.instance().xgshome != null){
                     MessageManager.instance().xgshome.numUpdate();
                 }  
                 fresh();
	         }
		}
	}
	
	/**
	 * Notifies the listener with a null event first and then detaches this layer from its parent.
	 */
	public void close(){
		listener.actionPerformed(null);
		this.removeFromParent();
	}

	@Override
	public void cycle(float deltaTime) {
		super.cycle(deltaTime);
		 animTimer -= deltaTime;
	        // button2 exists only in layout 0, so this check also keeps the shop_info_yes pulse,
	        // which exists only in layout 0, from running in layouts 1 and 2.
	        if (animTimer < 0 && button2 != null) {
	        	animTimer = 0.4f;
	        	// Same wiggle as in init(): moves the VIP button 7 units right and back, 0.2 s
	        	// each way, to the y that init() gave it.
	        	XSequence walk1 = new XSequence(new XFiniteTimeMotion[]{new XMoveTo(0.2f, button1.getPosX()+7, button1.getHeight()+20+5-button1.getHeight()*2-10),new XMoveTo(0.2f, button1.getPosX(), button1.getHeight()+20+5-button1.getHeight()*2-10)});
	        	button2.runMotion(walk1);
	        	XSequence sequence = new XSequence(new XFiniteTimeMotion[]{new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f)});
	        	shop_info_yes.runMotion(sequence);
	        }
	        
		// Lets the group update its buttons for this frame.
		if (buttons != null) {
			buttons.cycle();
		}
		// Effect animations exist only for the cards built in the current layout, so each is
		// null-checked.
		if(texiao_am_7!=null){
		    texiao_am_7.cycle(deltaTime);
		}
		if(texiao_am_30!=null){
		    texiao_am_30.cycle(deltaTime);
		}
	}
	
	@Override
	public boolean handleEvent(XMotionEvent event) {
		if (super.handleEvent(event)) {
			return true;
		}
		if (buttons != null) {
			if (buttons.handleEvent(event)) {
				return true;
			}
		}
		return true;
	}
		
	@Override
	public void init() {
		super.init();
		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		// 背景
		XColorRect bg = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
		this.addChild(bg);
		bg.setAlpha(0.6f);
		if(Debug.LOW_DEVICES)
			bg.setVisible(false);
		
	  if(vip_state==0)//点击商城时为0  点7时为1  点30时为2
	  {	
		XSprite bg_move_in1= new XSprite(ResDefine.MoneyBuyView.BG3);
		bg_move_in1.setPos(centerX ,centerY+15);
		addChild(bg_move_in1);
		
		// 新VIP字

        word5 = new XSprite(ResDefine.MoneyBuyView.XINXI);
        // Places the title so its top edge sits 13 units below the panel's top edge.
        word5.setPos(0, -bg_move_in1.getHeight() * 0.5f + word5.getHeight() * 0.5f + 13);
        bg_move_in1.addChild(word5);  

		//-------------------------------------------------------------------	
		// 关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		btn_close.setPos(bg_move_in1.getWidth() * 0.5f - btn_close.getWidth() - 15,
				-bg_move_in1.getHeight() * 0.5f + 9 );
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);		
		bg_move_in1.addChild(btn_close);
		//-------------------------------------------------------------------	
				
		//左下角商品
		// 货币按钮
		button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		// Left column y positions, all derived from the category button height h: button1 at
		// 10-2h, button2 at 15-h, button5 at 5-3h, button6 at 20. Example with h=60: button5 -175,
		// button1 -110, button2 -45, button6 20, so buttons are spaced h+5 apart from top to
		// bottom.
		button1.setPos(-bg_move_in1.getWidth() * 0.5f + 15, 20-button1.getHeight()*2-10);
		button1.setActionListener(this);
		button1.setTouchRangeScale(1f);
		buttons.addButton(button1);		
		bg_move_in1.addChild(button1);
		
		// 货币字
		word1= new XSprite(ResDefine.MoneyBuyView.HUOBI);
		word1.setPos(button1.getWidth()/2, button1.getHeight()/2);
		button1.addChild(word1);
		 //---------------------------------------------------------------------------
		// VIP按钮
		button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);
		button2.setPos(button1.getPosX(), button1.getHeight()+20+5-button1.getHeight()*2-10);
		button2.setActionListener(this);
		button2.setTouchRangeScale(1f);
		buttons.addButton(button2);		
		bg_move_in1.addChild(button2);
		// Starts the first wiggle at once; cycle() restarts it every 0.4 s afterwards.
		XSequence walk1 = new XSequence(new XFiniteTimeMotion[]{new XMoveTo(0.2f, button1.getPosX()+7, button1.getHeight()+20+5-button1.getHeight()*2-10),new XMoveTo(0.2f, button1.getPosX(), button1.getHeight()+20+5-button1.getHeight()*2-10)});
		button2.runMotion(walk1);
		// VIP字
		word2 = new XSprite(ResDefine.MoneyBuyView.VIP1);
		word2.setPos(button2.getWidth()/2-5, button2.getHeight()/2);
		button2.addChild(word2);
		 
		 //---------------------------------------------------------------------------
		//特价字
		button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button5.setPos(button1.getPosX(), 20-button1.getHeight()-5-button1.getHeight()*2-10);
		button5.setActionListener(this);
		button5.setTouchRangeScale(1f);
		buttons.addButton(button5);		
		bg_move_in1.addChild(button5);
		
		word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO);
		word5.setPos(button5.getWidth()/2, button5.getHeight()/2);
		button5.addChild(word5);
		
		// 闪烁红点背景
        shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        // The red dot is a child of button5, so it moves with that button. Its visibility is set
        // from the cheap-shop flag after its pulse starts.
        shop_info_yes.setPos(115, 10);
        shop_info_yes.setVisible(false);
        button5.addChild(shop_info_yes);
        
        XSequence sequence = new XSequence(new XFiniteTimeMotion[]{new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f)});
        shop_info_yes.runMotion(sequence);
        shop_info_yes.setVisible(UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN)?false:true);
        
		//---------------------------------------------------------------------------
		//快速商场字
		button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);
		button6.setPos(button1.getPosX(), button1.getHeight()*2+10+20-button1.getHeight()*2-10);
		button6.setActionListener(this);
		button6.setTouchRangeScale(1f);
		buttons.addButton(button6);		
		bg_move_in1.addChild(button6);
		
		word6 = new XSprite(ResDefine.MoneyBuyView.SHANGCHANG);
		word6.setPos(button6.getWidth()/2, button6.getHeight()/2);
		button6.addChild(word6);	   
	
		//-------------右侧面板------------------------------------------
		// VIP7
		vip_7 =new XSprite(ResDefine.VipNewView.VIP_7);
		// Splits the panel width that is not taken by the left column into quarters to place the
		// two cards. Example with panel width 800 and button width 160: the 7-day card sits at
		// -160+80+5 = -75 and the 30-day card at 160+80-8 = 232 from the panel centre.
		vip_7.setPos(-(bg_move_in1.getWidth()-button2.getWidth())/4+button2.getWidth()/2+5, 14);
		bg_move_in1.addChild(vip_7);
		
		//7天购买按钮
		btn_7 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_7.setPos(-btn_7.getWidth()/2, vip_7.getHeight()/4);
		btn_7.setActionListener(this);
		buttons.addButton(btn_7);			
		
		// Hides the buy button while days remain from an earlier purchase; this is the same test
		// fresh() uses.
		if(UserData.instance().get7DaysGainNum() > 0)
        {
		    btn_7.setStatus((byte) 3);
		    btn_7.setVisible(false);
        }
        else
        {
            btn_7.setStatus((byte) 0);
            btn_7.setVisible(true);
        }
		
		vip_7.addChild(btn_7);
		
		//元符号
		yuan1_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan1_1.setPos(btn_7.getWidth()/2-30, btn_7.getHeight()/2);
		btn_7.addChild(yuan1_1);
		
		//钱的数量
		data1 = new XLabelAtlas(48,ResDefine.MoneyBuyView.SHUZI1, "10", 11);	
		data1.setPos(yuan1_1.getWidth()+5,0);
		yuan1_1.addChild(data1);

		//元的图片
		yuan1_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan1_2.setPos(data1.getWidth()-8,0);
		data1.addChild(yuan1_2);
		                
         //--------------------------------------------------------------------------------------------   
         //-------------------------------------------------------------------
         
		// VIP30
		vip_30 =new XSprite(ResDefine.VipNewView.VIP_30);
		vip_30.setPos((bg_move_in1.getWidth()-button2.getWidth())/4+button2.getWidth()/2-8, 14);
		bg_move_in1.addChild(vip_30);
				
		//30天购买按钮
		btn_30 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		btn_30.setPos(-btn_30.getWidth()/2, vip_30.getHeight()/4);
		btn_30.setActionListener(this);
		buttons.addButton(btn_30);			
		vip_30.addChild(btn_30);
		// Same buy-button visibility test as for the 7-day card, using the 30-day counter.
		if(UserData.instance().get30DaysGainNum() > 0)
        {
            btn_30.setStatus((byte) 3);
            btn_30.setVisible(false);
        }
        else
        {
            btn_30.setStatus((byte) 0);
            btn_30.setVisible(true);
        }
		
		//元符号
		yuan2_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
		yuan2_1.setPos(btn_30.getWidth()/2-30, btn_30.getHeight()/2);
		btn_30.addChild(yuan2_1);		
		//钱的数量
		data2 = new XLabelAtlas(48,ResDefine.MoneyBuyView.SHUZI1, "30", 11);	
		data2.setPos(yuan2_1.getWidth()+5,0);
		yuan2_1.addChild(data2);
		//元的图片
		yuan2_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
		yuan2_2.setPos(data2.getWidth()-8,0);
		data2.addChild(yuan2_2);
        //--------------------------------------------------------------------------------------------                
		// 小星星
		star1 = new XSprite(ResDefine.VipNewView.STAR);
		star1.setPos(star1.getWidth()/4-44, -star1.getHeight()/2-38);
		vip_7.addChild(star1);
		
		star2 = new XSprite(ResDefine.VipNewView.STAR);
		star2.setPos(star2.getWidth()/4-44, -star1.getHeight()/2-38);
		vip_30.addChild(star2);
		
		// Each star gets its own sequence instance and bobs 11 units down and back up, 0.75 s each
		// way.
		XSequence walk2 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.75f, 0, 11),
				 new XMoveBy(0.75f, 0, -11) });
		star1.runMotion(walk2);
		
		XSequence walk3 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.75f, 0, 11),
				 new XMoveBy(0.75f, 0, -11) });
		star2.runMotion(walk3);
		
		// 特效动画
		texiao_am_7 = new XAnimationSprite(ResDefine.VipNewView.AM_7, ResDefine.VipNewView.TEXIAO_7);
		texiao_am_7.setPos(star1.getPosX() + 33, star1.getPosY() + 10);
		// Added with z-order 1 so the effect draws above the card's other children, then started
		// as a looping animation from frame 0.
		vip_7.addChild(texiao_am_7, 1);
		texiao_am_7.getAnimationElement().startAnimation(0, true);
		
		// 特效动画
        texiao_am_30 = new XAnimationSprite(ResDefine.VipNewView.AM_30, ResDefine.VipNewView.TEXIAO_30);
        texiao_am_30.setPos(star2.getPosX() + 29, star2.getPosY() + 11);
        vip_30.addChild(texiao_am_30, 1);
        texiao_am_30.getAnimationElement().startAnimation(0, true);
        
        btn_get1 = XButton.createImgsButton(ResDefine.DailyLanding.BTN);
        btn_get1.setPos(-btn_get1.getWidth()/2,  vip_7.getHeight()/4);
        btn_get1.setActionListener(this);
        buttons.addButton(btn_get1);            
        vip_7.addChild(btn_get1);
      
        btn_get1.setVisible(false);
        // Claim button visibility is the opposite of the buy button's: it shows only while the
        // card still has days left.
        if(UserData.instance().get7DaysGainNum() <= 0)
        {
            btn_get1.setStatus((byte) 3);
            btn_get1.setVisible(false);
        }
        else
        {
            btn_get1.setStatus((byte) 0);
            btn_get1.setVisible(true);
        }
        btn_text1 = new XSprite(ResDefine.DailyLanding.TEXT);
        btn_text1.setPos(btn_get1.getWidth()/2-5, btn_get1.getHeight()/2);
        btn_get1.addChild(btn_text1);
        
        btn_get2 = XButton.createImgsButton(ResDefine.DailyLanding.BTN);
        btn_get2.setPos(-btn_get2.getWidth()/2,  vip_30.getHeight()/4);
        btn_get2.setActionListener(this);
        buttons.addButton(btn_get2);            
        vip_30.addChild(btn_get2);
        
        btn_get2.setVisible(false);
        if(UserData.instance().get30DaysGainNum() <= 0)
        {
            btn_get2.setStatus((byte) 3);
            btn_get2.setVisible(false);
        }
        else
        {
            btn_get2.setStatus((byte) 0);
            btn_get2.setVisible(true);
        }
        btn_text2 = new XSprite(ResDefine.DailyLanding.TEXT);
        btn_text2.setPos(btn_get2.getWidth()/2-5, btn_get2.getHeight()/2);
        btn_get2.addChild(btn_text2);
        
        // A button flag of -1, set on a successful 7-day purchase, also forces the claim button on
        // and the buy button off, whatever the day counter says.
        if(UserData.instance().getButton1() == -1){
            btn_get1.setVisible(true);
            btn_7.setVisible(false);
        }
        // Checks the 30-day flag against -2 before forcing the claim button on and hiding the buy
        // button.
        if(UserData.instance().getButton2() == -2){
            btn_get2.setVisible(true);
            btn_30.setVisible(false);
        }
        
      //-------------钻石-------------------------------------------------------------------   
        //钻石
        diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
        // Currency boxes sit at fixed screen coordinates on this layer itself, not on the panel,
        // so their positions do not follow the panel.
        diam_frame.setPos(793, 23);
        addChild(diam_frame);
        
        diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
        diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
        diam_frame.addChild(diam_icon);
        
        btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
        btn_diam_plus.setActionListener(this);
        // The touch range covers the whole frame, so a tap anywhere on the diamond box counts as
        // pressing its plus button.
        btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth() , diam_frame.getHeight());
        buttons.addButton(btn_diam_plus);        
        diam_frame.addChild(btn_diam_plus);
        
        // The atlas is built with a placeholder digit string and then set straight away to the
        // current diamond balance.
        diam_num = new XLabelAtlas(48,ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
        diam_num.setString(""+UserData.instance().getDiam());
        diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30, diam_icon.getPosY() + 2);
        diam_frame.addChild(diam_num);
        
      //---------------------------------------------------------------------------------------   
        
         //金币
        gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
        gold_frame.setPos(649, 23);
        addChild(gold_frame);
        
        gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
        gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
        gold_frame.addChild(gold_icon);
        
        btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
        btn_gold_plus.setActionListener(this);
        btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth() , gold_frame.getHeight());
        buttons.addButton(btn_gold_plus);    
        gold_frame.addChild(btn_gold_plus);
        
        gold_num = new XLabelAtlas(48,ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
        gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
        gold_num.setString(""+UserData.instance().getGold());
        gold_frame.addChild(gold_num);
   //-----------------------------------------------------------------------------------------------     
        // 体力
        power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
        power_frame.setPos(527, 23);
        addChild(power_frame);
        
        power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
        power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
        power_frame.addChild(power_icon);
        
        btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
        btn_power_plus.setActionListener(this);
        btn_power_plus.setTouchRange(0, 0, power_frame.getWidth() , power_frame.getHeight());
        buttons.addButton(btn_power_plus);
        power_frame.addChild(btn_power_plus);
        
        power_num = new XLabelAtlas(48,ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
        power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
        // A power value of -1 is shown with the infinite sprite instead of a number; in that case
        // power_num is not added to the frame.
        if(UserData.instance().getPower() == -1){
            power_infinite=new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
            power_infinite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
            power_frame.addChild(power_infinite);
        }else {
            power_num.setString(""+UserData.instance().getPower());
        	power_frame.addChild(power_num);
        }
	  }
	  else if(vip_state == 1)//点击7天
	  {
		  // VIP7
			vip_7 =new XSprite(ResDefine.VipNewView.VIP_7);
			// Layout 1 shows only the 7-day card, centred on the screen with its own close button
			// scaled to 0.8.
			vip_7.setPos(centerX, centerY);
			addChild(vip_7);
			
			// 关闭按钮
			btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
			btn_close.setPos(vip_7.getWidth() * 0.5f - btn_close.getWidth()/2 - 15,
					-vip_7.getHeight() * 0.5f + + btn_close.getHeight()/2 - 13);
			btn_close.setActionListener(this);
			btn_close.setTouchRangeScale(1.3f);	
			btn_close.setScale(0.8f);
			buttons.addButton(btn_close);		
			vip_7.addChild(btn_close);
			//7天购买按钮
			btn_7 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn_7.setPos(-btn_7.getWidth()/2, vip_7.getHeight()/4);
			btn_7.setActionListener(this);
			buttons.addButton(btn_7);			
			vip_7.addChild(btn_7);
			//元符号
			yuan1_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
			yuan1_1.setPos(btn_7.getWidth()/2-30, btn_7.getHeight()/2);
			btn_7.addChild(yuan1_1);
	
			//钱的数量
			data1 = new XLabelAtlas(48,ResDefine.MoneyBuyView.SHUZI1, "10", 11);	
			data1.setPos(yuan1_1.getWidth()+5,0);
			yuan1_1.addChild(data1);
			//元的图片
			yuan1_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
			yuan1_2.setPos(data1.getWidth()-8,0);
			data1.addChild(yuan1_2);
	       //--------------------------------------------------------------------------------------------
			
			// 小星星
			star1 = new XSprite(ResDefine.VipNewView.STAR);
			star1.setPos(star1.getWidth()/4-44, -star1.getHeight()/2-38);
			vip_7.addChild(star1);
			
			XSequence walk3 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.75f, 0, 11),
					 new XMoveBy(0.75f, 0, -11) });
			star1.runMotion(walk3);
			
			// 特效动画
			texiao_am_7 = new XAnimationSprite(ResDefine.VipNewView.AM_7, ResDefine.VipNewView.TEXIAO_7);
			texiao_am_7.setPos(star1.getPosX() + 33, star1.getPosY() + 10);
			vip_7.addChild(texiao_am_7, 1);
			texiao_am_7.getAnimationElement().startAnimation(0, true);
	        
	        btn_get1 = XButton.createImgsButton(ResDefine.DailyLanding.BTN);
	        btn_get1.setPos(-btn_get1.getWidth()/2,  vip_7.getHeight()/4);
	        btn_get1.setActionListener(this);
	        buttons.addButton(btn_get1);            
	        vip_7.addChild(btn_get1);
	      
	        btn_get1.setVisible(false);
	        
	        btn_text1 = new XSprite(ResDefine.DailyLanding.TEXT);
	        btn_text1.setPos(btn_get1.getWidth()/2-5, btn_get1.getHeight()/2);
	        btn_get1.addChild(btn_text1);
	        
	        // Starts from scale 0 with a 0.3 s grow to full size.
	        vip_7.setScale(0f);
			XScaleTo s1 = new XScaleTo(0.3f, 1f, 1f);		
			vip_7.runMotion(s1);
			
			 // The claim button replaces the buy button when the purchase flag is -1 or when days
			 // are still stored.
			 if(UserData.instance().getButton1() == -1 || UserData.instance().get7DaysGainNum() > 0){
		            btn_get1.setVisible(true);
		            btn_7.setVisible(false);
		        }
	        
		    // Resets the scale to 0.4 and runs a delegate-linked chain: 1.08 over 0.07 s, then
		    // 0.95, 1.02, 0.97 and finally 1.0, each over 0.05 s, for a 0.27 s bounce. Each
		    // delegate starts the next field-held step when the previous one finishes, and those
		    // fields are assigned below before any step can finish.
		    vip_7.setScale(0.4f);
			XScaleTo bg_move_in1= new XScaleTo(0.07f, 1.08f,1.08f);
			bg_move_in1.setDelegate( new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_7.runMotion(bg_move_in2);
				}
			});							
			vip_7.runMotion(bg_move_in1);
			bg_move_in2= new XScaleTo(0.05f, 0.95f,0.95f);
			bg_move_in2.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_7.runMotion(bg_move_in3);
				}
			});
			bg_move_in3= new XScaleTo(0.05f, 1.02f,1.02f);
			bg_move_in3.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_7.runMotion(bg_move_in4);
				}
			});
			bg_move_in4= new XScaleTo(0.05f, 0.97f,0.97f);
			bg_move_in4.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_7.runMotion(bg_move_in5);
				}
			});
			bg_move_in5= new XScaleTo(0.05f, 1f,1f);
	  }
	  else if(vip_state == 2)//点击30天
	  {
		  // VIP30
			vip_30 =new XSprite(ResDefine.VipNewView.VIP_30);
			// Layout 2 mirrors layout 1 for the 30-day card.
			vip_30.setPos(centerX, centerY);
			addChild(vip_30);
			
			// 关闭按钮
			btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
			btn_close.setPos(vip_30.getWidth() * 0.5f - btn_close.getWidth()/2 - 15,
					-vip_30.getHeight() * 0.5f + + btn_close.getHeight()/2 - 13);
			btn_close.setActionListener(this);
			btn_close.setTouchRangeScale(1.3f);			
			btn_close.setScale(0.8f);
			buttons.addButton(btn_close);		
			vip_30.addChild(btn_close);
					
			//30天购买按钮
			btn_30 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
			btn_30.setPos(-btn_30.getWidth()/2, vip_30.getHeight()/4);
			btn_30.setActionListener(this);
			buttons.addButton(btn_30);			
			vip_30.addChild(btn_30);
			
			//元符号
			yuan2_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);
			yuan2_1.setPos(btn_30.getWidth()/2-30, btn_30.getHeight()/2);
			btn_30.addChild(yuan2_1);		
			//钱的数量
			data2 = new XLabelAtlas(48,ResDefine.MoneyBuyView.SHUZI1, "30", 11);	
			data2.setPos(yuan2_1.getWidth()+5,0);
			yuan2_1.addChild(data2);
			//元的图片
			yuan2_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);
			yuan2_2.setPos(data2.getWidth()-8,0);
			data2.addChild(yuan2_2);
	        //--------------------------------------------------------------------------------------------                
			// 小星星
			star2 = new XSprite(ResDefine.VipNewView.STAR);
			star2.setPos(star2.getWidth()/4-44, -star2.getHeight()/2-38);
		    vip_30.addChild(star2);					
			XSequence walk3 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.75f, 0, 11),
					 new XMoveBy(0.75f, 0, -11) });
			star2.runMotion(walk3);
			
			// 特效动画
	        texiao_am_30 = new XAnimationSprite(ResDefine.VipNewView.AM_30, ResDefine.VipNewView.TEXIAO_30);
	        texiao_am_30.setPos(star2.getPosX() + 33, star2.getPosY() + 10);
	        vip_30.addChild(texiao_am_30, 1);
	        texiao_am_30.getAnimationElement().startAnimation(0, true);
	        
	        btn_get2 = XButton.createImgsButton(ResDefine.DailyLanding.BTN);
	        btn_get2.setPos(-btn_get2.getWidth()/2,  vip_30.getHeight()/4);
	        btn_get2.setActionListener(this);
	        buttons.addButton(btn_get2);            
	        vip_30.addChild(btn_get2);
	      
	        btn_get2.setVisible(false);
	        
	        btn_text2 = new XSprite(ResDefine.DailyLanding.TEXT);
	        btn_text2.setPos(btn_get2.getWidth()/2-5, btn_get2.getHeight()/2);
	        btn_get2.addChild(btn_text2);
	        
	        vip_30.setScale(0f);
	        XScaleTo s1 = new XScaleTo(0.3f, 1f, 1f);		
	        vip_30.runMotion(s1);
	        
	        // Here the 30-day flag is compared with -1, the value onSuccess stores for payment id
	        // 6.
	        if(UserData.instance().getButton2() == -1 || UserData.instance().get30DaysGainNum() > 0){
	            btn_get2.setVisible(true);
	            btn_30.setVisible(false);
	        }
	        
	        // Same 0.27 s bounce chain as layout 1, driving vip_30 through the shared step fields.
	        vip_30.setScale(0.4f);
			   XScaleTo bg_move_in1= new XScaleTo(0.07f, 1.08f,1.08f);
			   bg_move_in1.setDelegate( new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_30.runMotion(bg_move_in2);
				}
			});							
			vip_30.runMotion(bg_move_in1);
			bg_move_in2= new XScaleTo(0.05f, 0.95f,0.95f);
			bg_move_in2.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_30.runMotion(bg_move_in3);
				}
			});
			bg_move_in3= new XScaleTo(0.05f, 1.02f,1.02f);
			bg_move_in3.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_30.runMotion(bg_move_in4);
				}
			});
			bg_move_in4= new XScaleTo(0.05f, 0.97f,0.97f);
			bg_move_in4.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					vip_30.runMotion(bg_move_in5);
				}
			});
			bg_move_in5= new XScaleTo(0.05f, 1f,1f);
	  }
	  			
	}
	
	/**
	 * Redraws the currency bar from UserData. It does nothing outside layout 0, because gold_num
	 * is only created there. When power turns infinite, the sprite is created once (the null check
	 * stops duplicates) and the number is hidden; otherwise the number text is updated.
	 */
	public void numUpdate() {
        if(gold_num != null){
            gold_num.setString(""+UserData.instance().getGold());
            diam_num.setString(""+UserData.instance().getDiam());
            if(UserData.instance().getPower() == -1){
                if(power_infinite == null){
                    power_infinite=new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
                    power_infinite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
                    power_frame.addChild(power_infinite);
                }
                power_num.setVisible(false);
            }else{
                power_num .setString(""+UserData.instance().getPower());
            }
        }
	}

    @Override
    public void onFaild(int payId) {
    }
    @Override
    public void onSuccess(int payId) {
        if(payId == 5){
            UserData.instance().set7DaysGainNum(7);
            UserData.instance().setButton1(-1);
        }
        else if(payId == 6){
            UserData.instance().set30DaysGainNum(30);
            UserData.instance().setButton2(-1);
        }
        fresh();
        if(vip_state == 0){
            diam_num.setString(""+UserData.instance().getDiam());
        }
        UserData.instance().save();
        
    }
}
