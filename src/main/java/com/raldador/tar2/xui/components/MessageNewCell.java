/*
 * Draws one message entry: a button with a fixed notice label, a portrait and name image chosen by
 * role_id, a gift icon and a reminder icon that bobs forever. Pressing the button opens a detail
 * layer for this cell's msg_id and role_id. MessageNewBox sets msg_id and msg_box after
 * construction.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMoveBy;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class MessageNewCell extends XNode implements XActionListener {
 XButtonGroup buttons = new XButtonGroup();
 XMotion message_in = null;
 XMotion message_in1 = null;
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
 public String str_message1 = "那天半夜出门捡到个奇怪...";
 private XLabel label_message1 = null;
 private String str_message2 = "你们城里人可真会玩...";
 private XLabel label_message2 = null;
 private XLabel message_count = null;
 private int propid = 0;
 /**
  * Index into ResDefine.ChooseView.CARDS and NAMES, so it must be valid for both.
  */
 int role_id = -1;
 public int msg_id = 0;
 public MessageNewBox msg_box = null;
 private XActionListener listener;
 
 public MessageNewCell(XActionListener listener, String mesg,int role_id) {
   super();
   this.listener = listener;
   str_message1 = mesg;
   // role_id is stored before init because init reads it to pick the images.
   this.role_id = role_id;
	 init();
 }
 
 
 
 
 /**
  * This fires only while the layer's bMove is true, and the layer clears bMove when a release
  * outside the list starts closing it. Clearing bMove1 here keeps later outside releases from
  * closing the layer while the detail is shown.
  */
 public void actionPerformed(XActionEvent event) {
     // 赠送
     if (event.getSource() == btn_chat1 && msg_box.msg_nts_layer.bMove) {
         msg_box.msg_nts_layer.add_messagedetail("那天半夜出门捡到个奇怪的东西，送给你吧！",msg_id,role_id);
         msg_box.msg_nts_layer.bMove1 = false;
     }
 }

 
 /**
  * Events with a nonzero ID return true without reaching the buttons. ID 0 events go to the button
  * group, and the result is always false.
  */
 public boolean handleEvent(final XMotionEvent event) {
		boolean bResult = false;
		if (event.getID() != 0) {
			bResult = true;
		} else {
			if (buttons != null && buttons.handleEvent(event)){
			}
		}
		return bResult;
	}
 
 
 
   public void init() {
       super.init();
       btn_chat1 = XButton.createImgsButton(ResDefine.MessageNoticeView.BUTTON1);
       btn_chat1.setPos(52,-60);
       btn_chat1.setActionListener(this);
       buttons.addButton(btn_chat1);

       addChild(btn_chat1);
       label_message1 = new XLabel("您有一条新短消息",20,4);
       label_message1.setPos(btn_chat1.getWidth()/2-35, btn_chat1.getHeight()/2+24);
       
       label_message1.setColor(0x4A7FA1);
       label_message1.setMaxWidth(160);
       label_message1.setScale(0.8F);
       btn_chat1.addChild(label_message1);
       
       touxiang1 = new XSprite(ResDefine.ChooseView. CARDS[role_id]);
       touxiang1.setPos(-btn_chat1.getWidth()/2+140, 37.0F);
       touxiang1.setScale(0.6F);
       btn_chat1.addChild(touxiang1);
       liuxiang1 = new XSprite(ResDefine.ChooseView. NAMES[role_id]);
       liuxiang1.setPos(110.0F, 20.0F);
       liuxiang1.setScale(0.9F);
       btn_chat1.addChild(liuxiang1);
       box = new XSprite(ResDefine.SelectView.LIBAO);
       box.setPos(liuxiang1.getWidth()/2+42, 0);
       box.setScale(0.9F);
       liuxiang1.addChild(box);
       tishi = new XSprite(ResDefine.MessageNoticeView.TIXING);
       tishi.setPos(touxiang1.getWidth()/2 + 20, -touxiang1.getHeight()/2-18);
       tishi.setScale(1.1F);
       touxiang1.addChild(tishi);
       // Moves the icon 7 units along y and back, 0.2 s each way, so it loops every 0.4 s with no
       // net drift.
       XSequence sequence = new XSequence(new XFiniteTimeMotion[] {
							new XMoveBy(0.2F, 0, 7.0F),
							new XMoveBy(0.2F, 0, -7.0F)
       });
       XRepeatForever forever = new XRepeatForever(sequence);
       tishi.runMotion(forever);
       
       
   }
   
   /**
    * MessageNewBox calls this after each snap-back step and once the layer's slide-in ends.
    */
   public void setuptouchRage()
   {
       if(btn_chat1 != null)
       {
           btn_chat1.setUpTouchRage();
       }
   }
}
