/*
 * Shows the message list as a modal panel: a black screen cover at 0.6 alpha, plus a background
 * panel and a MessageNewBox that both slide in over 0.3 s. It counts the non-empty slots among the
 * first nine messages and recounts when the box rebuilds. It slides out and closes when that count
 * reaches zero or a release lands outside the list. cycle forwards frame time to the box to drive
 * its snap-back.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tools.ScreenManager;

public class MessageNoticeLayer extends ComponentBase implements
		XActionListener, RaldaDorPayCallback {
		public int msg_num1;
		XButtonGroup buttons = new XButtonGroup();
		public XGSHome xgshome = null;
		XMotion message_in = null;
		XMotion message_in1 = null;
		XMotion message_in2 = null;
		XMotion message_in3 = null;
		MessageNewBox messages_box = null;
		XButton btn_chat1 = null;
		XButton btn_chat2 = null;
		private XSprite xinxi = null;
		private XSprite liuxiang1 = null;
		private XSprite liuxiang2 = null;
		private XSprite kuang1 = null;
		private XSprite kuang2 = null;
		private XSprite box = null;
		private XSprite tishi = null;
		private XSprite touxiang1 = null;
		private XSprite touxiang2 = null;
		private XSprite bg = null;
		private float centerX = ScreenManager.sharedScreenManager().getCenterX();
		private float centerY = ScreenManager.sharedScreenManager().getCenterY();
		private String str_message1 = "那天半夜出门捡到个奇怪...";
		private XLabel label_message1 = null;
		private String str_message2 = "你们城里人可真会玩...";
		private XLabel label_message2 = null;
		public XLabel message_count = null;
		public int msg_num = 0;
		XActionListener listener = null;
		 
		/**
		 * Cleared when a tap outside starts closing, so cell buttons stop opening details.
		 */
		boolean bMove = true;
		/**
		 * Cleared when a detail opens, so releases outside no longer close this layer.
		 */
		boolean bMove1 = true;
		private int fee_index = -1;
		private boolean bClosed = false;

	public MessageNoticeLayer(XActionListener listener) {
		this.listener = listener;
		init();
	}

   	// 重新统计消息数量，没有消息时关闭
   	public void actionPerformed(XActionEvent event) {
   		// The event is ignored and may be null, since MessageNewBox.fresh passes null.
   		msg_num1 = 0;
   		for (int i = 0; i < 9; i++) {
   			if (UserData.instance().getMsg(i) != "")
   			{
   				msg_num1++;
   			}
   		}
   		message_count.setString(String.format("(%d)",msg_num1)); 
   		if (msg_num1 == 0) {
   			playclose_tween();
   		}
   	}

   	/**
   	 * type receives the cell's role_id. The detail gets a listener that does nothing, a back
   	 * reference and the slot id. It is added to the current game state, not to this layer.
   	 */
   	public void add_messagedetail(String str_message2, int message_id, int type) {
		MessageDetailLayer exchange_layer = new MessageDetailLayer(
				new XActionListener() {
					public void actionPerformed(XActionEvent e) {
					}
				},str_message2, type);
		exchange_layer.parentlayer = this;
		exchange_layer.msg_id = message_id;
		getXGS().addComponent(exchange_layer);
   	}
	public void close() {
	// Both exit motions in playclose_tween call close when they finish, so only the first call
	// notifies the listener and detaches the layer.
	if (bClosed)
		return;
	bClosed = true;
	listener.actionPerformed(null);
	removeFromParent();
	}
	public void cycle(float secLen) {
	super.cycle(secLen);
	if (buttons != null)
	buttons.cycle();
	if(messages_box != null)
	{
		messages_box.cycle(secLen);
	}
	}
	/**
	 * Tries the base component, then the buttons, then the box; only an action 1 event that none
	 * of them consumes counts as a tap outside. Every path returns true.
	 */
	public boolean handleEvent(final XMotionEvent event) {
	if (super.handleEvent(event))
	{
	} else if (buttons != null && buttons.handleEvent(event))
	{
	} else if (event.getID() == 0) {
		if(messages_box != null&& messages_box.handleEvent(event))
		{
			
		}
		else if(event.getAction() == 1)
		{
			if(bMove1==true){
				fee_index = -1;
				bMove = false;
				playclose_tween();
			}		
		}
	}
	return true;
	}
	public void init() {
	super.init();
	
	XColorRect rect = new XColorRect(0, 0,(int) ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(),0xFF000000);
    addChild(rect);
    rect.setAlpha(0.6F);
	bg = new XSprite(ResDefine.MessageNoticeView.BG);
	bg.setPos(centerX+440, centerY+23);
	addChild(bg);
	xinxi = new XSprite(ResDefine.MessageNoticeView.XINXINXI);
	xinxi.setPos(-5,-bg.getHeight()/8-100);
	bg.addChild(xinxi);
	
	// Passing this makes the layer the box's listener, so fresh leads back to actionPerformed.
	messages_box = new MessageNewBox(this);
	messages_box.msg_nts_layer = this;
	messages_box.setPos(centerX-50, messages_box.getHeight()*0.125F+75F);
	addChild(messages_box);
	msg_num1 = 0;
	for (int i = 0; i < 9; i++) {
		if (UserData.instance().getMsg(i) != "")
		{
			msg_num1++;
		}
	}
	message_count = new XLabel(String.format("(%d)",msg_num1),17,4);
    message_count.setColor(0x2A6A62);
    message_count.setPos(xinxi.getWidth()/2+3, 5);
    xinxi.addChild(message_count);
    
	message_in = new XMoveTo(0.3F, centerX+100, centerY+23);
	message_in.setDelegate(new XMotionDelegate()
	{
		public void onMotionFinish(XMotion m, XMotionNode n) {
		}
	});
	bg.runMotion(message_in);
    // The target x is one sixth of the box width plus half the width gap to bg, minus 110. For a
    // box 600 wide on a panel 700 wide, that gives 100+50-110=40.
    message_in2 = new XMoveTo(0.3F, messages_box.getWidth()*0.16666667f+(bg.getWidth()-messages_box.getWidth())*0.5F-110, messages_box.getHeight()*0.125F+75F);
	
	message_in2.setDelegate(new XMotionDelegate()
	{
	public void onMotionFinish(XMotion m, XMotionNode n) {
	messages_box.setup_touch_range();
	}
	});
	messages_box.runMotion(message_in2);

	}
	        
	
	public void onFaild(int paramInt) {
	
	}
	
	
	public void onSuccess(int paramInt) {
	
	}
	
	
	public void playclose_tween() {
		// 退出动画
       message_in1 = new XMoveTo(0.3F,centerX+440, centerY+23);
       message_in1.setDelegate(new XMotionDelegate() {
           public void onMotionFinish(XMotion m, XMotionNode n) {
        	   close();
           }
       });
    	   bg.runMotion(message_in1);
       message_in3 = new XMoveTo(0.3F,centerX-50, messages_box.getHeight()*0.125F+75F);
       message_in3.setDelegate(new XMotionDelegate() {
           public void onMotionFinish(XMotion m, XMotionNode n) {
        	   close();
           }
       });
    	   messages_box.runMotion(message_in3);
	}
}
