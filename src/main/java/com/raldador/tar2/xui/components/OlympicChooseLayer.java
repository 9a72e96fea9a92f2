/*
 * Builds a modal overlay for choosing which of two stars, given by the left and right ids, to sign
 * up for the Olympic event, and handles its button presses. The constructor stores the listener
 * and both ids, then init lays out the rest and registers the clickable buttons in one
 * XButtonGroup. That layout is a dimmed backdrop, eight character buttons, the two star portraits
 * with their sign-up buttons and labels, and a close button. cycle and handleEvent feed that group
 * each frame and for each touch. A sign-up press either calls sign_up on xgscombat for an unlocked
 * star or switches to a new HomeView, while close notifies the listener and detaches the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.HomeView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class OlympicChooseLayer extends ComponentBase implements
		XActionListener, RaldaDorPayCallback {
	/**
	 * Star id of the last sign-up request made from any instance; being static it is shared, and
	 * it stays -1 until a sign-up branch in actionPerformed sets it.
	 */
	public static int choose_star_id = -1;
	/**
	 * Collects the buttons that should react to touches; cycle and handleEvent forward only to
	 * this group, so a button created but not added here gets no input.
	 */
	XButtonGroup buttons = new XButtonGroup();
	private XSprite bg = null; //背景图片
	private XButton ren = null;//8个人之一
	private XButton ren2 = null;//同上
	private XButton ren3 = null;
	private XButton ren4 = null;
	private XButton ren5 = null;
	private XButton ren6 = null;
	private XButton ren7 = null;
	private XButton ren8 = null;
	private XSprite text = null;//文字内容

	private XButton btn_quanyue = null;//全约按钮
	private XButton btn_queren = null;
	XScaleTo scale_to = null;
	XActionListener listener = null;
	/**
	 * Must be assigned by the caller before either sign-up button is pressed, because
	 * actionPerformed calls sign_up on it directly.
	 */
	public XGSCombat  xgscombat = null;
	
	XSprite xuanzhong_pic = null;
	
	/**
	 * Used as indexes into the role list and the AOYUNSAI_REN images; the constructor overwrites
	 * the -1 default, and init needs valid indexes because it reads AOYUNSAI_REN[left_star_id] and
	 * AOYUNSAI_REN[right_star_id].
	 */
	int left_star_id = -1;
	int right_star_id = -1;
	
	XSprite new_sign_leftstar_pic = null;
	XSprite new_sign_rightstar_pic = null;
	
	private XButton btn_close = null;//关闭键



	/**
	 * The ids are stored before init runs, since init reads both of them to pick portraits,
	 * textures and labels.
	 */
	public OlympicChooseLayer(XActionListener listener,int left_star_id,int right_star_id) {
		this.listener = listener;
		this.left_star_id= left_star_id;
		this.right_star_id = right_star_id;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent e) {
	    // Sign-up for the left star. An unlocked role registers this layer with LibTournament and
	    // records the id before sign_up runs, so both are in place when sign_up is called. A
	    // locked role instead opens a HomeView with a queued message.
	    if (e.getSource() == btn_quanyue) {
	    	
	    	if (RoleManager.instance().getRole(left_star_id).isUnlocked()) {   
	    		LibTournament.getInstance().choose_layer = this;
	    		choose_star_id = left_star_id;
	    		xgscombat.sign_up(left_star_id);
	    	}else{
	    	      HomeView hv = new HomeView();
	              hv.addNextMessage(16777222, -1, 0, null);
	              RaceActivity.getInstance().changeGameState(hv);
	    	}
	        
	       
	    } else if (e.getSource() == btn_close) {
	        close();
	    } else if (e.getSource() == btn_queren) {
	          // Same two outcomes as the left branch, using right_star_id.
	          if (RoleManager.instance().getRole(right_star_id).isUnlocked()) {
                 LibTournament.getInstance().choose_layer = this;
                 choose_star_id = right_star_id;
                 xgscombat.sign_up(right_star_id);
              }else{
	              HomeView hv = new HomeView();
	              hv.addNextMessage(16777222, -1, 0, null);
	              RaceActivity.getInstance().changeGameState(hv);
	          }
	    }
	}

	/**
	 * Passes a null event, so the listener must not dereference it; the layer then detaches itself
	 * from its parent.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}

	/**
	 * Advances the base component first, then the button group's per-frame update.
	 */
	public void cycle(float cycle) {
		super.cycle(cycle);
		if (buttons != null) {
			buttons.cycle();
		}
	}

	/**
	 * Gives the base component and then the buttons a chance to consume the event, and returns
	 * true in every case, so touches never pass through this layer.
	 */
	public boolean handleEvent(XMotionEvent e) {
		if (super.handleEvent(e))
			return true;
		if (buttons != null && buttons.handleEvent(e))
			return true;
		if (e.getID() == 0 && e.getAction() == 1){

		}
		return true;
	}

	// 初始化
	public void init() {
		super.init();
		float a = ScreenManager.sharedScreenManager().getCenterX();
		float b = ScreenManager.sharedScreenManager().getCenterY();
		// A full-screen black rect at 0.6 alpha dims the scene behind; it is hidden when
		// Debug.LOW_DEVICES is set.
		XColorRect node = new XColorRect(0, 0,
				(int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(),
				0xff000000);
		this.addChild(node);
		node.setAlpha(0.6f);
		if (Debug.LOW_DEVICES) {
			node.setVisible(false);
		}
		
		// Each character button is parented to node_unlock only when its role is unlocked and
		// getOlympicIsStarIdSigned returns 1 for the same index; otherwise it goes to node_lock.
		XNode node_unlock = new XNode();
		node_unlock.init();
		node_unlock.setPos(0, 0);
		
		XNode node_lock = new XNode();
		node_lock.init();
		node_lock.setPos(0, 0);

		// The eight character buttons share one image and form a 4 by 2 grid around the screen
		// centre (a, b). Columns sit at a-250, a-100, a+50 and a+200, e.g. ren3 at a+150-100 =
		// a+50, and rows sit at b-200 and b-50.
		ren = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren.setActionListener(this);
		ren.setPos(a - 250, b - 150-50);
		buttons.addButton(ren);
        if(RoleManager.instance().getRole(0).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(0) == 1){
        	node_unlock.addChild(ren);
        }
        else {
        	node_lock.addChild(ren);
        }
        
		// Card and name sprites are placed from ren's size, which fits every character button
		// because all of them use the same image; the card sits 13 above the centre and the name
		// 48 below.
		XSprite ren_pic = new XSprite(ResDefine.ChooseView.CARDS[0]);
		ren_pic.setScale(0.9f);
		ren_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren.addChild(ren_pic);
		XSprite ren_name = new XSprite(ResDefine.ChooseView.NAMES[0]);
		ren_name.setScale(0.8f);
		ren_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren.addChild(ren_name);

		ren2 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren2.setActionListener(this);
		ren2.setPos(a - 100, b - 150-50);
		buttons.addButton(ren2);
		if(RoleManager.instance().getRole(1).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(1) == 1)
		    node_unlock.addChild(ren2);
	    else
	    	node_lock.addChild(ren2);

		XSprite ren2_pic = new XSprite(ResDefine.ChooseView.CARDS[1]);
		ren2_pic.setScale(0.9f);
		ren2_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren2.addChild(ren2_pic);
		XSprite ren2_name = new XSprite(ResDefine.ChooseView.NAMES[1]);
		ren2_name.setScale(0.8f);
		ren2_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren2.addChild(ren2_name);

		ren3 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren3.setActionListener(this);
		ren3.setPos(a + 150 - 100, b - 150-50);
		buttons.addButton(ren3);
        if(RoleManager.instance().getRole(2).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(2) == 1)
            node_unlock.addChild(ren3);
        else
        	node_lock.addChild(ren3);

		XSprite ren3_pic = new XSprite(ResDefine.ChooseView.CARDS[2]);
		ren3_pic.setScale(0.9f);
		ren3_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren3.addChild(ren3_pic);
		XSprite ren3_name = new XSprite(ResDefine.ChooseView.NAMES[2]);
		ren3_name.setScale(0.8f);
		ren3_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren3.addChild(ren3_name);

		ren4 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren4.setActionListener(this);
		ren4.setPos(a + 300 - 100, b - 150-50);
		buttons.addButton(ren4);
        if(RoleManager.instance().getRole(3).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(3) == 1)
            node_unlock.addChild(ren4);
        else
        	node_lock.addChild(ren4);

		XSprite ren4_pic = new XSprite(ResDefine.ChooseView.CARDS[3]);
		ren4_pic.setScale(0.9f);
		ren4_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren4.addChild(ren4_pic);
		XSprite ren4_name = new XSprite(ResDefine.ChooseView.NAMES[3]);
		ren4_name.setScale(0.8f);
		ren4_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren4.addChild(ren4_name);

		ren5 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren5.setActionListener(this);
		ren5.setPos(a - 250, b - 50);
		buttons.addButton(ren5);
        if(RoleManager.instance().getRole(4).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(4) == 1)
            node_unlock.addChild(ren5);
        else
        	node_lock.addChild(ren5);

		XSprite ren5_pic = new XSprite(ResDefine.ChooseView.CARDS[4]);
		ren5_pic.setScale(0.9f);
		ren5_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren5.addChild(ren5_pic);
		XSprite ren5_name = new XSprite(ResDefine.ChooseView.NAMES[4]);
		ren5_name.setScale(0.8f);
		ren5_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren5.addChild(ren5_name);

		ren6 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren6.setActionListener(this);
		ren6.setPos(a - 100, b - 50);
		buttons.addButton(ren6);
        if(RoleManager.instance().getRole(5).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(5) == 1)
            node_unlock.addChild(ren6);
        else
        	node_lock.addChild(ren6);

		XSprite ren6_pic = new XSprite(ResDefine.ChooseView.CARDS[5]);
		ren6_pic.setScale(0.9f);
		ren6_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren6.addChild(ren6_pic);
		XSprite ren6_name = new XSprite(ResDefine.ChooseView.NAMES[5]);
		ren6_name.setScale(0.8f);
		ren6_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren6.addChild(ren6_name);

		ren7 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren7.setActionListener(this);
		ren7.setPos(a + 150 - 100, b - 50);
		buttons.addButton(ren7);
        if(RoleManager.instance().getRole(6).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(6) == 1)
            node_unlock.addChild(ren7);
        else
        	node_lock.addChild(ren7);

		XSprite ren7_pic = new XSprite(ResDefine.ChooseView.CARDS[6]);
		ren7_pic.setScale(0.9f);
		ren7_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 10);
		ren7.addChild(ren7_pic);
		XSprite ren7_name = new XSprite(ResDefine.ChooseView.NAMES[6]);
		ren7_name.setScale(0.8f);
		ren7_name.setPos(ren.getWidth() / 2, ren.getHeight() / 2 + 48);
		ren7.addChild(ren7_name);
		
		ren8 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_XUANREN);
		ren8.setActionListener(this);
		ren8.setPos(a + 300 - 100, b - 50 );
		buttons.addButton(ren8);
        if(RoleManager.instance().getRole(7).isUnlocked() && UserData.instance().getOlympicIsStarIdSigned(7) == 1)
            node_unlock.addChild(ren8);
        else
        	node_lock.addChild(ren8);

		XSprite ren8_pic = new XSprite(ResDefine.ChooseView.CARDS[7]);
		ren8_pic.setScale(0.9f);
		ren8_pic.setPos(ren.getWidth() / 2, ren.getHeight() / 2 - 13);
		ren8.addChild(ren8_pic);
		XSprite ren8_name = new XSprite(ResDefine.ChooseView.NAMES[7]);
		ren8_name.setScale(0.8f);
		ren8_name.setPos(ren.getWidth() / 2,ren.getHeight() / 2 + 48);
		ren8.addChild(ren8_name);
		


		// A single highlight sprite is attached to the button of the already signed star; only
		// signed ids 0, 1 and 2 are matched, so for any other id it stays unattached.
		xuanzhong_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_XUANREN_GUANG);
		xuanzhong_pic.setPos(ren.getWidth()/2, ren.getHeight()/2);
		
		
		if (UserData.instance().getSignedStarId() == 0){
			ren.addChild(xuanzhong_pic);
		}else if (UserData.instance().getSignedStarId() == 1){
			ren2.addChild(xuanzhong_pic);
		}else if (UserData.instance().getSignedStarId() == 2){
			ren3.addChild(xuanzhong_pic);
		}
		
		// Large portraits of the two candidate stars are placed at a-150 and a+150, both 23 above
		// the centre.
		new_sign_leftstar_pic = new XSprite(ResDefine.ChooseView.AOYUNSAI_REN[left_star_id]);
	    new_sign_leftstar_pic.setPos(a - 150,b - 23);
	    addChild(new_sign_leftstar_pic);
		
	    new_sign_rightstar_pic = new XSprite(ResDefine.ChooseView.AOYUNSAI_REN[right_star_id]);
	    // A negative x scale mirrors the right portrait horizontally.
	    new_sign_rightstar_pic.setScaleX(-1);
	    new_sign_rightstar_pic.setPos(a + 150,b - 23);
	    addChild(new_sign_rightstar_pic);
		
	    btn_quanyue = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
	    // A locked left star gets the yellow button texture in place of the green one.
	    if(!RoleManager.instance().getRole(left_star_id).isUnlocked()){
	    	btn_quanyue.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE));
	    }
        btn_quanyue.setScale(0.8f);
        btn_quanyue.setActionListener(this);
        btn_quanyue.setPos(170, 340);
        
        // The button is registered and shown only while the left star is not the one already
        // signed; its label below is added either way.
        if(UserData.instance().getSignedStarId() != left_star_id){
        	buttons.addButton(btn_quanyue);
	    	addChild(btn_quanyue);
        }
        
	    			   
	    // The label texture is chosen in order: AOYUN_QUEREN by default, AOYUN_QIANYUE for a
	    // locked role, then AOYUN_BAOMING2 for the signed star. The last one wins when both later
	    // cases apply.
	    XSprite quanyue_wenzi = new XSprite(ResDefine.COMBATVIEW.AOYUN_QUEREN);
	    if(!RoleManager.instance().getRole(left_star_id).isUnlocked()){
	    	quanyue_wenzi.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_QIANYUE));
	    }
	    if(UserData.instance().getSignedStarId() == left_star_id)
	    	quanyue_wenzi.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
	    // Centres the label from the button's width and height plus its position, shifted 15 left
	    // and 7 up.
	    quanyue_wenzi.setPos(btn_quanyue.getWidth()/2 + btn_quanyue.getPosX()-15, btn_quanyue.getHeight()/2 + btn_quanyue.getPosY()-7);
	    addChild(quanyue_wenzi);

	    XSprite left_btn_name_back = new XSprite(ResDefine.ChooseView.NAME_BG);
	    left_btn_name_back.setPos(255, 74);
	    addChild(left_btn_name_back);
	    
	    // The image path is built from the id, e.g. left_star_id 3 gives
	    // img/new_teach/ren_renming03.png; the name is placed inside its background sprite.
	    XSprite left_btn_name = new XSprite("img/new_teach/ren_renming0"+left_star_id+".png");
	    left_btn_name.setPos(35, -2);
	    left_btn_name_back.addChild(left_btn_name);
		    
	    
	    // The right sign-up button follows the same texture, registration and label rules as the
	    // left one, using right_star_id.
	    btn_queren = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
	    if(!RoleManager.instance().getRole(right_star_id).isUnlocked()){
	    	btn_queren.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE));
	    }
	    btn_queren.setScale(0.8f);
	    btn_queren.setActionListener(this);
	    btn_queren.setPos(537, 340);
	    
	    
	    if(UserData.instance().getSignedStarId() != right_star_id){
        	buttons.addButton(btn_queren);
	    	addChild(btn_queren);
        }

	    XSprite queren_wenzi = new XSprite(ResDefine.COMBATVIEW.AOYUN_QUEREN);
	    if(!RoleManager.instance().getRole(right_star_id).isUnlocked()){
	    	queren_wenzi.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_QIANYUE));
	    }
	    if(UserData.instance().getSignedStarId() == right_star_id)
        queren_wenzi.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
	    queren_wenzi.setPos(btn_queren.getWidth()/2 + btn_queren.getPosX()-15, btn_queren.getHeight()/2 + btn_queren.getPosY()-7);
	    addChild(queren_wenzi);
	    
	    XSprite right_btn_name_back = new XSprite(ResDefine.ChooseView.NAME_BG);
	    right_btn_name_back.setPos(610, 74);
	    addChild(right_btn_name_back);
	    
	    XSprite right_btn_name = new XSprite("img/new_teach/ren_renming0"+right_star_id+".png");
	    right_btn_name.setPos(35, -2);
	    right_btn_name_back.addChild(right_btn_name);
	    
	    XSprite choose_arrow = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
	    choose_arrow.setPos(a, 190+ b);
	    addChild(choose_arrow);
		
		// The close button is registered in the group so its touches reach actionPerformed, which
		// calls close.
		btn_close = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		addChild(btn_close);
	}


	@Override
	public void onSuccess(int flag) {
	}

	@Override
	public void onFaild(int flag) {
	}
}
