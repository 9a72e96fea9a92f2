/*
 * A modal confirmation dialog that dims the screen and shows a message, chosen by ID, with an OK
 * button and a close button. Either a plain listener or a GameStateView together with its pause
 * layer can own it. On OK, IDs 1 and 2 send a message code to the view and remove both this dialog
 * and the pause layer, and other IDs notify the listener. The button group receives the per-frame
 * cycle and touch events. Touches never pass to nodes below the dialog.
 */
package com.raldador.tar2.componemer;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class SecondPauseLayer extends XNode implements XActionListener{
	
	/**
	 * Set only by the second constructor. A dialog built with a plain listener has parent and
	 * superBase null, so OK does nothing for IDs 1 and 2.
	 */
	private GameStateView parent = null;
	private XButtonGroup buttons = null;
	private XButton ok_btn = null;
	private XButton close_btn = null;
	float centerX = 0.0f;
	float centerY = 0.0f;
	
	/**
	 * Selects the message text, the button layout and the OK action. IDs 1 and 2 show both
	 * buttons, and IDs 3 and 4 show OK alone.
	 */
	private int ID = 0;
	private GamePauseLayer_new superBase = null;
	private XActionListener listener = null;
	
	public SecondPauseLayer(int ID , XActionListener listener){
		// ID must be assigned before init(), because init() reads it to pick the text and layout.
		this.ID = ID;
		this.listener = listener;
		init();
		
	}
	
	public SecondPauseLayer(GameStateView parent , int _ID , GamePauseLayer_new superBase){
		this.parent = parent;
		this.ID = _ID;
		this.superBase = superBase;
		init();
		
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		if(event.getSource() == ok_btn){
			switch (ID) {
			case 1:
				// The early return also skips the UserData step after the switch.
				if(parent != null && superBase != null){
					
					parent.sendMessage(8, 0, 0, null);
					this.removeFromParent();
					superBase.removeFromParent();
					
				}else{
					return;
				}
				break;
				
			case 2:
				if(parent != null && superBase != null){
					
					parent.sendMessage(2, 0, 0, null);
					this.removeFromParent();
					superBase.removeFromParent();
					
				}else{
					return;
				}
				break;
				
			// Covers IDs 3, 4 and any other value. The listener receives a null event, so it must
			// not dereference it.
			default:
				if(listener!=null){
					listener.actionPerformed(null);
				}
				break;
			}
			// Runs after any OK that did not return early. When the come-from flag is 1, the
			// current take-item id is stored again through its setter.
			if(UserData.instance().getComeFromFlag()==1){
				UserData.instance().setTakeItemID(UserData.instance().TakeItemID());
			}
		}else if(event.getSource() == close_btn){
			// Close removes only this dialog. The pause layer stays and is told that its second
			// layer is gone.
			this.removeFromParent();
			if(superBase != null){
				superBase.setSecondLayerNull(true);
			}
		}
	}
	
	public void cycle(float dt){
		
		if(buttons != null) buttons.cycle();
	}
	
	public boolean handleEvent(XMotionEvent event){
		if(buttons != null) 
			if(buttons.handleEvent(event))return true;
		// Returns true in every case, so all touches are swallowed while the dialog is shown.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see a5game.motion.XNode#init()
	 */
	@Override
	public void init() {
		super.init();
		
		centerX = ScreenManager.sharedScreenManager().getCenterX();
		centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		// Full-screen black rectangle at 0.85 alpha that dims everything behind the dialog.
		XColorRect cr = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
		addChild(cr);
		cr.setAlpha(0.85f);
		
		XSprite backSp = new XSprite(ResDefine.GAMEPAUSEVIEW.ZT2JI_BG);
		backSp.setPos(centerX, centerY);
		addChild(backSp,1);
		
		buttons = new XButtonGroup();//新建按钮组
		// The "0" placeholder is replaced only for IDs 1 to 4. Any other ID shows "0".
		XLabel l = new XLabel("0", 30, 3);
		l.setColor(0x00015aac);
		if (ID == 1) {
			l.setString("确定放弃比赛？");
		}else if(ID == 2){
			l.setString("确定重新开始？");
		}else if(ID == 3){
			l.setString("请在已有车手中任命领航员");
		}else if(ID == 4){
			l.setString("该车无法出售");
		}
		l.setPos(15.0f, -5.0f);
		// The longer texts for IDs 3 and 4 are centered at x = 0 instead of offset by 15.
		if(ID > 2){
			l.setPosX(0);
		}
		backSp.addChild(l);
		//确定按钮
		ok_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		ok_btn.setPos(50.5f, 81.5f-ok_btn.getHeight()/2-5);
		ok_btn.setActionListener(this);
		backSp.addChild(ok_btn);
		buttons.addButton(ok_btn);//按钮添加到组
		
		XSprite querenSp = new XSprite(ResDefine.GAMEPAUSEVIEW.ZT2JI_QUEDING);
		querenSp.setPos(ok_btn.getWidth()/2-7, ok_btn.getHeight()/2+1);
		ok_btn.addChild(querenSp);
		
		// IDs 3 and 4 hide the close button, so OK moves to x = -width/2.
		if(ID == 3 || ID == 4){
			ok_btn.setPosX(-ok_btn.getWidth()*0.5f);
		}
		
		//close button
			close_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN);
			// The y position is computed from ok_btn's height, so both buttons share the same
			// vertical offset even though the close button is scaled.
			close_btn.setPos(-185.5f, 81.5f-ok_btn.getHeight()/2-5);
			close_btn.setActionListener(this);
			close_btn.setScale(0.75f);
			// The touch area is cut to 0.75 of the reported size to match the 0.75 scale.
			close_btn.setCustomTouchSize((int)(close_btn.getWidth()*0.75f),(int)(close_btn.getHeight()*0.75f));
			close_btn.setVisible(ID!=3 && ID!=4);
			backSp.addChild(close_btn);
			
			buttons.addButton(close_btn);//按钮添加到组
			
			XSprite querenBg = new XSprite(ResDefine.RemindView.BTN_UNDO);
			querenBg.setPos(close_btn.getWidth()/2-27, close_btn.getHeight()/2-7);
			close_btn.addChild(querenBg);
		
	}
}
