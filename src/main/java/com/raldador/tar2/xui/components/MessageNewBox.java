/*
 * Builds a scrolling list of message cells from the first nine message slots in UserData, stacked
 * 81 units apart, and lets the user drag it. handleEvent moves every cell by the finger's travel.
 * On release, checkLine sets a distance and a speed, and cycle spends them frame by frame,
 * refreshing each cell's touch area as it goes.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XMotion;
import a5game.motion.XNode;

import android.graphics.Rect;

import com.raldador.race.data.UserData;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

public class MessageNewBox extends XNode {
 LinkedList<MessageNewCell> message_list = new LinkedList();
 private float bottom_line = 0F;
 private float top_line = 0F;
 XMotion message_in = null;
 XMotion message_in1 = null;
 private float centerX = ScreenManager.sharedScreenManager().getCenterX();
 private float centerY = ScreenManager.sharedScreenManager().getCenterY();
 public MessageNoticeLayer msg_nts_layer = null;
 XActionListener listener = null;
 
 private boolean b_move = false;
 private float start_y = 0F;   // 开始移动的Y值
 private float now_y = 0F;     // 当前移动的Y值
 private float f_time = 0F;    // 用来移动的变量
 private float f_v = 0F;     // 移动的速度
 private float f_s = 0F;     // 移动的距离
 MessageNewCell[] message = new MessageNewCell[9];
 
 public MessageNewBox(XActionListener listen){
   super();
   listener = listen;
   init();
 }
 
 
 /**
  * Sets up a 0.8 s snap-back. If the first cell is below top_line, f_s is the negative distance
  * up to it. If the last cell is above bottom_line, f_s is positive, and this check wins when
  * both hold. Example: first cell at y=148 gives f_s=-44 and f_v=-55 per second. message_list
  * must not be empty.
  */
 public void checkLine()
 {
     f_time = 0.8F;
     if(((MessageNewCell)message_list.get(0)).getPosY() > top_line)
 	 {
     	f_s = top_line - ((MessageNewCell)message_list.get(0)).getPosY();
 	 }
     if(((MessageNewCell)message_list.get(message_list.size() - 1)).getPosY() < bottom_line)
     {
     	f_s = -((MessageNewCell)message_list.get(message_list.size() - 1)).getPosY() + bottom_line;
     }
     f_v = f_s / f_time;
 }
 
 /**
  * Each frame moves every cell by f_v times the frame time; when the remaining f_s is no larger
  * than that step, it moves exactly f_s and stops. With f_s=-44 and f_v=-55, a 0.016 s frame moves
  * -0.88 and leaves -43.12.
  */
 public void cycle(float f)
 {     
 	if(f_time > 0)
     {
         f_time -= f;
         float f1 = f_v * f;
 	     if(Math.abs(f_s) <= Math.abs(f1))
	     {
 	         f1 = f_s;
 	         f_time = 0.0F;
 	     }
 	    
 	     for(MessageNewCell cell : message_list)
 	     {
 	         cell.setPos(cell.getPosX(), cell.getPosY() + f1);
 	         cell.setuptouchRage();
 	     }
 	     f_s -= f1;
 	     
     }
 }
 
 /**
  * Removes the old cells and rebuilds them, then calls the listener with a null event so
  * MessageNoticeLayer recounts. Here slot 0 gets a random role from 0 to 7.
  */
 public void fresh(){
	// 清除消息
     for(int i=0;i< 9;i++){
     	if (message[i] != null)
     	{
     		message[i].removeFromParent();
     		message[i] = null;
     	}
     }
     message_list.clear();
   //创建新消息
     MessageNewCell btn = null;
     String[] mesg = new String[17];
	
	for(int i = 0;i < 17;i ++)
	{
		if(UserData.instance().getMsg(i) != "")
		{
			mesg[i] = UserData.instance().getMsg(i);
		}
	}
	int num = 0;
	for (int i = 0; i < 9; i++) {
         if (mesg[i] != ""&&mesg[i]!=null){
         	if(i==0){
         	  btn = new MessageNewCell(listener, mesg[i],(int)(Math.random()*8));
         	}else{
         	  btn = new MessageNewCell(listener, mesg[i],i-1);
         	}
             message[i] = btn;
             btn.msg_id = (int)i;
             btn.msg_box = this;
             // num counts only the cells that were created, so gaps close up: if slots 0 and 3 are
             // filled, they get y=105 and y=186.
             btn.setPos(centerX-100 ,num*81+105);
             num++;
             message_list.add(btn);
             addChild(btn);
         }
     }
    
	listener.actionPerformed(null);
 }
 
 /**
  * Every ID 0 event first reaches each cell's buttons. Action 0 starts a drag only inside the
  * rectangle checked by XTool.isPointInRect, action 2 shifts the cells and action 1 ends the drag.
  * A false result lets MessageNoticeLayer treat a release as a tap outside.
  */
 public boolean handleEvent(XMotionEvent event)
 {
     if(event.getID() == 0){
     
     for(MessageNewCell cell : message_list)
     {
         cell.handleEvent(event);
     }

     if(event.getAction() == 0)
     {
         if(XTool.isPointInRect(event.getX(), event.getY(), 200F*2F, 50F*2F, 107F*2F, 168F*2F))
 	     {
	         b_move = true;
	         start_y = event.getY();
	         // Halts any snap-back in progress so it does not fight the drag.
	         f_time = 0.0F;
	         return true;
	     }
	     return false;
	 } else
	 if(event.getAction() == 2 && b_move)
	 {
	     now_y = event.getY();
	     float f = now_y - start_y;
	     for(MessageNewCell cell1 : message_list)
	     {
	         cell1.setPos(cell1.getPosX(), cell1.getPosY() + f);
	     }
	     start_y = now_y;
	     return true;
	 } else
	 if(event.getAction() == 1 && b_move)
	 {
	     b_move = false;
	     if(message_list.size() > 0)
	     {
	         checkLine();
	     }
	     return true;
	 } else
	 {
	     return false;
	 }
     }
     return true;
 }


@Override
  public void init() {
      super.init();
      // 设置显示范围
      setClipRect(new Rect(-10,43,800,345));
      MessageNewCell btn = null;
      String[] mesg = new String[17];
	
	for(int i = 0;i < 17;i ++)
	{
		if(UserData.instance().getMsg(i) != "")
		{
			mesg[i] = UserData.instance().getMsg(i);
		}
	}
	
	int num = 0;
	for (int i = 0; i < 9; i++) {
         if (mesg[i] != ""&&mesg[i]!=null){
         	
         	if(i==0){
         	  // Slot 0 takes its role from getAmazingStarId, and slot i takes role i-1, so slot 8
         	  // gets 7.
         	  btn = new MessageNewCell(listener, mesg[i],UserData.instance().getAmazingStarId());
         	}else{
         	  btn = new MessageNewCell(listener, mesg[i],i-1);
         	}
             message[i] = btn;
             btn.msg_id = (int)i;
             btn.msg_box = this;
             btn.setPos(centerX-100 ,num*81+105);
             num++;
             message_list.add(btn);
             addChild(btn);
         }
     }
     
      // With the first cell still at 105, a release gives f_s = 104 - 105 = -1.
      bottom_line = 103F;
      top_line = 104F;
  }
 
 public void setup_touch_range()
 {
	 for(MessageNewCell messagecell : message_list)
     {
		 messagecell.setuptouchRage();
     }
 }
 
 
 
}
