/*
 * Shows the new items a stage unlocks as up to three cards over a dimmed screen, with buttons to
 * close, to pick the carried item, and to start the stage. init reads the stage's new item ids
 * from GameConfig, looks up each item's text in the user's item list, builds the cards, and chains
 * scale-in motions so they pop in one after another. cycle advances the buttons and the go
 * animation each frame, and handleEvent sends touches either to the teaching overlay or to the
 * buttons. The go button spends the level's power and switches to GameView, or else shows a power
 * warning.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XRotateTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Color;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class UnlockPropsNewLayer extends ComponentBase implements XActionListener,RaldaDorPayCallback {

	/**
	 * Both lists are the live singleton lists, held by reference from when the layer is created;
	 * init indexes itemInfo directly by stageNum, so stageNum must be a valid index.
	 */
	ArrayList<GameConfig.ItemBoxInfo> itemInfo = GameConfig.instance().itemBox_info;
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;

	XButtonGroup buttons = new XButtonGroup();
	XActionListener listener = null;
	/**
	 * Filled by init from the stage config: count is the number of new item ids, and itemId is
	 * replaced by the config's own array, so the three-slot array made here is dropped. Only
	 * counts 1, 2 and 3 build cards; any other count shows just the buttons.
	 */
	public int count = 0;
	public int[] itemId = new int[3];
	/**
	 * Kept as fields because the finish callback of one card's scale-in starts the next card's
	 * motion.
	 */
	XScaleTo scale2_1,scale3_1,scale3_2;
	XButton btn_close = null;
	XSprite bg1 = null , bg2 = null , bg3 = null; 
	XSprite unlock = null;
	XSprite prop1 = null ,prop2 = null , prop3 = null ;
	XSprite prop1Name = null , prop2Name = null , prop3Name = null ;
	XLabel prop1Info = null ,prop2Info = null ,prop3Info = null;
	String prop1Txt = "" , prop2Txt= "" ,prop3Txt = "";
	XSprite guang1 = null , guang2 = null , guang3 = null;
	XNode showNode1,showNode2,showNode3;
	int stageNum = 0;
	/**
	 * Set true by the finish callback of the last card's scale-in.
	 */
	boolean back = false;
	
	/**
	 * The listener is called on every close, so it must not be null if the close button can be
	 * pressed.
	 */
	public UnlockPropsNewLayer(XActionListener listener,int stageNum) {
		this.listener = listener;
		this.stageNum = stageNum;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		if (event.getSource() == btn_close) {
			close();
		}else if(event.getSource() == btn_take){
			// The shop's callback refreshes the carried item's icon and count on the take button,
			// and shows the dot only when the user holds none of that item.
			getXGS().addComponent(new ShoppingLayer(new XActionListener() {
				
				@Override
				public void actionPerformed(XActionEvent event) {
					ItemCount.setString("" + UserData.instance().getItemCount(UserData.instance().getTakeItemID()));
					takeItem.setTexture(XTextureCache.getInstance().getBitmap(
							ResDefine.SelectView.SELECT_AWARD[UserData.instance().getTakeItemID()]));
					takeItem.setPos(btn_take.getWidth()/2 - 2, btn_take.getHeight()/2 - 2);
					if(UserData.instance().getItemCount(UserData.instance().getTakeItemID()) == 0){
						hongdian.setVisible(true);
					}else{
						hongdian.setVisible(false);
					}
				}
			}, null, true));
		}else if(event.getSource() == btn_go){
			// Step 16 is always marked and step 30 from stage 1 on; both are set before the power
			// check, so they change even when the stage does not start, and together they keep
			// init from showing the teaching overlay again.
			UserData.instance().setGameTeach(16);
			if(stageNum >= 1){
				UserData.instance().setGameTeach(30);
			}
			// 体力足够
			if (UserData.instance().addPower(GameConfig.instance().getLevelInfo(stageNum).power * (-1))) {
				UserData.instance().save();
				UserData.instance().setCurrentLevel(stageNum);
				UserData.instance().setComeFromFlag(0);
				
				RaceActivity.getInstance().changeGameState(new GameView());
			}else{
				CommScendLayer layer = new CommScendLayer(CommScendLayer.STATE_POWERLESS,0,null);
				getXGS().addComponent(layer);
			}
		}
	}
	/**
	 * The listener gets a null event, so it cannot tell which control closed the layer.
	 */
	public void close(){
		listener.actionPerformed(null);
		removeFromParent();
	}
	@Override
	public void cycle(float t) {
		super.cycle(t);
		if (buttons != null) {
			buttons.cycle();
		}
		// The go button's animation only advances when cycled here.
		if(am_go != null){
			am_go.cycle(t);
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// Events the base class leaves unhandled go to the teaching overlay while it exists, and
		// then the buttons get none; the method returns true in every case, so no touch passes
		// through to anything below.
		if (!super.handleEvent(event)) {
			if(teachLayer != null){
				teachLayer.handleEvent(event);
			}else if (buttons != null && buttons.handleEvent(event)) {
				return true;
			}
		}
		return true;
	}

	@Override
	public void init() {
		super.init();
		//标记新道具已经领取过
		UserData.instance().setNewitemShow(stageNum);
		float cenX = ScreenManager.sharedScreenManager().getCenterX();
		float cenY = ScreenManager.sharedScreenManager().getCenterY();
		XColorRect rect = new XColorRect(0, 0,
				(int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager.sharedScreenManager().getHeight(),
				Color.BLACK);
		addChild(rect);
		rect.setAlpha(0.6f);
		// The 60% black backdrop is hidden when Debug.LOW_DEVICES is set.
		if(Debug.LOW_DEVICES){
			rect.setVisible(false);
		}
		
		// All three nodes sit at the screen centre, so card positions below are offsets from it
		// and scaling a node from 0 to 1 grows its card out from the centre.
		showNode1 = new XNode();
		showNode1.init();
		showNode1.setPos(cenX, cenY);
		addChild(showNode1);
		
		showNode2 = new XNode();
		showNode2.init();
		showNode2.setPos(cenX, cenY);
		addChild(showNode2);
		
		showNode3 = new XNode();
		showNode3.init();
		showNode3.setPos(cenX, cenY);
		addChild(showNode3);
		
		count = itemInfo.get(stageNum).newitem_id.length;
		itemId = itemInfo.get(stageNum).newitem_id;
		// Each sequence turns 0 to 180 to 360 degrees at 1.5 s per half, so a light sprite makes
		// one full turn every 3 s; three copies are built so each light sprite gets its own
		// instance.
		XRotateTo rt01 = new XRotateTo(1.5f, 180);
		XRotateTo rt02 = new XRotateTo(1.5f, 360);
		XSequence seq = new XSequence(rt01, rt02);
		
		XRotateTo rtt01 = new XRotateTo(1.5f, 180);
		XRotateTo rtt02 = new XRotateTo(1.5f, 360);
		XSequence seqq1 = new XSequence(rtt01, rtt02);
		
		XRotateTo rttt01 = new XRotateTo(1.5f, 180);
		XRotateTo rttt02 = new XRotateTo(1.5f, 360);
		XSequence seqq2 = new XSequence(rttt01, rttt02);
		XRepeatForever rep = new XRepeatForever(seq);
		XRepeatForever rep1 = new XRepeatForever(seqq1);
		XRepeatForever rep2 = new XRepeatForever(seqq2);
		
		// Each loop copies the text of the first list entry whose id matches one new item; the
		// count check keeps slots beyond count from being read, and the text stays empty when
		// nothing matches.
		for (int i = 0; i < item_lists.size(); i++) {
			if (count > 0) {
				if (item_lists.get(i).id == itemId[0]) {
					prop1Txt = item_lists.get(i).introduce;
					break;
				}
			}
		}
		
		for (int i = 0; i < item_lists.size(); i++) {
			if (count > 1) {
				if (item_lists.get(i).id == itemId[1]) {
					prop2Txt = item_lists.get(i).introduce;
					break;
				}
			}
		}
		
		for (int i = 0; i < item_lists.size(); i++) {
			if (count > 2) {
				if (item_lists.get(i).id == itemId[2]) {
					prop3Txt = item_lists.get(i).introduce;
					break;
				}
			}
		}
		
		// One card at the centre, scaled in over 0.3 s before back is set.
		if (count == 1) {
			
			bg1 = new XSprite(ResDefine.TeachView.BG);
			bg1.setRotation(-90f);
			bg1.setPos(0, 10);
			showNode1.addChild(bg1);
			showNode1.setScale(0);
			guang1 = new XSprite(ResDefine.GetView.BG);
			guang1.setScale(0.45f);
			guang1.setPos(0, -50);
			showNode1.addChild(guang1);
			guang1.runMotion(rep);
			prop1 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[0]]);
			prop1.setPos(0, -60);
			showNode1.addChild(prop1);
			
			prop1Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[0]]);
			prop1Name.setPos(0, 0);
			showNode1.addChild(prop1Name);
			prop1Info = new XLabel(prop1Txt,18);
			prop1Info.setMaxWidth(144);
			// Centres the label under the card and moves it 8 px right: a label 120 px wide lands
			// at x = -60 + 8 = -52.
			prop1Info.setPos(-prop1Info.getWidth() / 2 +8,60);
			showNode1.addChild(prop1Info);
			 XScaleTo sca0 = new XScaleTo(0.3f,1,1);
			sca0.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					back = true;
				}
			});
			showNode1.runMotion(sca0);
			guang1.runMotion(rep);
		}
		// Cards at x = -120 and +120; the left node scales in first and its finish callback starts
		// the right one.
		if (count == 2) {
			
			bg1 = new XSprite(ResDefine.TeachView.BG);
			bg1.setRotation(-90f);
			bg1.setPos(-120, 10);
			showNode1.addChild(bg1);
			showNode1.setScale(0);
			
			bg2 = new XSprite(ResDefine.TeachView.BG);
			bg2.setRotation(-90f);
			bg2.setPos(120, 10);
			showNode2.addChild(bg2);
			showNode2.setScale(0);
			
			guang1 = new XSprite(ResDefine.GetView.BG);
			guang1.setScale(0.45f);
			guang1.setPos(-120, -50);
			showNode1.addChild(guang1);
			guang1.runMotion(rep);
			
			guang2 = new XSprite(ResDefine.GetView.BG);
			guang2.setScale(0.45f);
			guang2.setPos(120, -50);
			showNode2.addChild(guang2);
			guang2.runMotion(rep1);
			
			prop1 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[0]]);
			prop1.setPos(-120, -60);
			showNode1.addChild(prop1);
			
			prop1Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[0]]);
			prop1Name.setPos(-120, 0);
			showNode1.addChild(prop1Name);
			prop1Info = new XLabel(prop1Txt,16);
			prop1Info.setMaxWidth(144);
			prop1Info.setPos(- prop1Info.getWidth() / 2 - 120 + 8,60);
			showNode1.addChild(prop1Info);
			
			prop2 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[1]]);
			prop2.setPos(120, -60);
			showNode2.addChild(prop2);
			
			prop2Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[1]]);
			prop2Name.setPos(120, 0);
			showNode2.addChild(prop2Name);
			prop2Info = new XLabel(prop2Txt,16);
			prop2Info.setMaxWidth(144);
			prop2Info.setPos(- prop2Info.getWidth() / 2 + 120 + 8,60);
			showNode2.addChild(prop2Info);
			XScaleTo sca0 = new XScaleTo(0.3f,1,1);
			scale2_1 = new XScaleTo(0.3f,1,1);
			sca0.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					showNode2.runMotion(scale2_1);
				}
			});
			showNode1.runMotion(sca0);
			scale2_1.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					back = true;
				}
			});
		}
		
		
		// itemId[0] goes left at -200 in showNode3, itemId[1] in the middle in showNode1,
		// itemId[2] right at +200 in showNode2, and each text label follows its own item into that
		// node.
		if (count == 3) {
			bg1 = new XSprite(ResDefine.TeachView.BG);
			bg1.setRotation(-90f);
			bg1.setPos(0, 10);
			showNode1.addChild(bg1);
			showNode1.setScale(0);
			
			bg2 = new XSprite(ResDefine.TeachView.BG);
			bg2.setRotation(-90f);
			bg2.setPos(200, 10);
			showNode2.addChild(bg2);
			showNode2.setScale(0);
			
			bg3 = new XSprite(ResDefine.TeachView.BG);
			bg3.setRotation(-90f);
			bg3.setPos(-200, 10);
			showNode3.addChild(bg3);
			showNode3.setScale(0);
			
			guang1 = new XSprite(ResDefine.GetView.BG);
			guang1.setScale(0.45f);
			guang1.setPos(0, -50);
			showNode1.addChild(guang1);
			guang1.runMotion(rep);
			
			guang2 = new XSprite(ResDefine.GetView.BG);
			guang2.setScale(0.45f);
			guang2.setPos(200, -50);
			showNode2.addChild(guang2);
			guang2.runMotion(rep1);
			
			guang3 = new XSprite(ResDefine.GetView.BG);
			guang3.setScale(0.45f);
			guang3.setPos(-200, -50);
			showNode3.addChild(guang3);
			guang3.runMotion(rep2);
			
			prop1 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[1]]);
			prop1.setPos(0, -60);
			showNode1.addChild(prop1);
			
			prop1Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[1]]);
			prop1Name.setPos(0, 0);
			showNode1.addChild(prop1Name);
			prop2Info = new XLabel(prop2Txt,16);
			prop2Info.setMaxWidth(144);
			prop2Info.setPos(- prop2Info.getWidth() / 2 + 8,60);
			showNode1.addChild(prop2Info);
			
			prop2 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[2]]);
			prop2.setPos(200, -60);
			showNode2.addChild(prop2);
			
			prop2Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[2]]);
			prop2Name.setPos(200, 0);
			showNode2.addChild(prop2Name);
			prop3Info = new XLabel(prop3Txt,16);
			prop3Info.setMaxWidth(144);
			prop3Info.setPos(- prop3Info.getWidth() / 2 + 200 + 8,60);
			showNode2.addChild(prop3Info);
			
			prop3 = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId[0]]);
			prop3.setPos(-200, -60);
			showNode3.addChild(prop3);
			
			prop3Name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[itemId[0]]);
			prop3Name.setPos(-200, 0);
			showNode3.addChild(prop3Name);
			prop1Info = new XLabel(prop1Txt,16);
			prop1Info.setMaxWidth(144);
			prop1Info.setPos(- prop1Info.getWidth() / 2 - 200 + 8,60);
			showNode3.addChild(prop1Info);
			
			XScaleTo sca0 = new XScaleTo(0.3f,1,1);
			scale3_1 = new XScaleTo(0.3f,1,1);
			scale3_2 = new XScaleTo(0.3f,1,1);
			// Scaling runs middle, right, then left, each callback starting the next, so back is
			// set after 3 × 0.3 = 0.9 s.
			sca0.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					showNode2.runMotion(scale3_1);
				}
			});
			showNode1.runMotion(sca0);
			scale3_1.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					showNode3.runMotion(scale3_2);
				}
			});
			scale3_2.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					back = true;
				}
			});
		}
		
		//关闭按键
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		// Gives the close button a right edge at cenX + 369 (384 - 15) and a top at cenY - 187 (15
		// - 211 + 9); the unlock sprite sits 15 px lower, at cenY - 172.
		btn_close.setPos(384 + cenX - btn_close.getWidth()
				- 15, 15 + cenY - 211
				+ 9);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		addChild(btn_close);
		
		//光阵
		unlock = new XSprite(ResDefine.TeachView.UNLOCK);
		unlock.setPos(cenX, cenY - 187 + 15);
		// Starts at 0.1 scale and grows to full size in 0.3 s.
		unlock.setScale(0.1f);
		addChild(unlock);
		XScaleTo scall = new XScaleTo(0.3f,1,1);
		unlock.runMotion(scall);
		
		XSprite texbg = null;
		btn_take = XButton.createImgsButton(ResDefine.SelectView.SELECT_TAKEPRO);
		// Bottom-left, 10 px in, with its bottom edge at 2 * cenY; btn_go mirrors this at the
		// bottom-right.
		btn_take.setPos(10, 2 * cenY - btn_take.getHeight());
		addChild(btn_take);

		takeItem = new XSprite(
				ResDefine.SelectView.SELECT_AWARD[UserData.instance()
						.getTakeItemID()]);
		takeItem.setScale(0.7f);
		// The icon is shrunk to 0.7 and centred on the button, 2 px up and left.
		takeItem.setPos(btn_take.getWidth()/2 - 2, btn_take.getHeight()/2 - 2);
		btn_take.addChild(takeItem);

		// Shows how many of the carried item the user holds.
		ItemCount = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""
				+ UserData.instance()
						.getItemCount(UserData.instance()
								.getTakeItemID()), 12);
		ItemCount.setPos(btn_take.getWidth() / 2,
				btn_take.getHeight() - 20);
		btn_take.addChild(ItemCount);

		texbg = new XSprite(ResDefine.SelectView.SELECT_TAKEPRO_TXT);
		texbg.setPos(
				btn_take.getWidth() + 10, texbg.getHeight()/2 + 11);
		btn_take.addChild(texbg);
		
		// 红点
					hongdian = new XSprite(
							ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
					hongdian.setPos(btn_take.getWidth() - 13,
							15);
					btn_take.addChild(hongdian);
					XFiniteTimeMotion[] array = new XFiniteTimeMotion[2];
					// The dot bobs 4 px down and back, 0.2 s each way, forever.
					array[0] = new XMoveBy(0.2f, 0, 4);
					array[1] = new XMoveBy(0.2f, 0, -4);
					XSequence seq1 = new XSequence(array);
					XRepeatForever rep5 = new XRepeatForever(seq1);

					hongdian.runMotion(rep5);
		
		// Once step 23 is marked the take button goes live, and its dot is hidden only when the
		// user holds some of the carried item and the shop entry flag is set. Otherwise the
		// button, icon and label are greyed to RGB 123 and never get a listener or join the group,
		// so taps on it do nothing.
		if(UserData.instance().isGameTeach(23)){
			btn_take.setActionListener(this);
			buttons.addButton(btn_take);
			if(UserData.instance().getItemCount(UserData.instance().getTakeItemID()) != 0 &&
					UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_SHOPPING)){
				hongdian.setVisible(false);
			}else{
				hongdian.setVisible(true);
			}
		}else{
		btn_take.darkMode(true);
		btn_take.setColor(Color.argb(255, 123, 123, 123));
		takeItem.darkMode(true);
		takeItem.setColor(Color.argb(255, 123, 123, 123));
		hongdian.setVisible(false);
		texbg.darkMode(true);
		texbg.setColor(Color.argb(255, 123, 123, 123));
		}
		
		btn_go = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GO);
		btn_go.setPos(2 * cenX - btn_go.getWidth(),
				2 * cenY - btn_go.getHeight());
		btn_go.setActionListener(this);
		buttons.addButton(btn_go);
		addChild(btn_go);

		am_go = new XAnimationSprite(ResDefine.HOMEVIEW.AM_CHUFA,
				ResDefine.HOMEVIEW.PNG_CHUFA);
		am_go.setPos(116, 44);
		btn_go.addChild(am_go);
		am_go.getAnimationElement().startAnimation(0, true);
		// The overlay shows unless both steps 16 and 30 are marked; it is built around btn_go, and
		// the two elements play entries 0 and 2 of the same animation file.
		if(!UserData.instance().isGameTeach(16) || !UserData.instance().isGameTeach(30)){
			teachLayer = new XTeachLayer(0, btn_go,0);
			addChild(teachLayer);
			AnimationElement ae = new AnimationElement(
					"img/3d_select/jiaoxue.am",
					new String[]{"img/3d_select/jidi_jiaoxue.png"});
			ae.startAnimation(0);
			ae.setPosX(0);
			ae.setPosY(0);
			teachLayer.addAnim(ae);
			
			AnimationElement ae1 = new AnimationElement(
					"img/3d_select/jiaoxue.am",
					new String[]{"img/3d_select/jidi_jiaoxue.png"});
			ae1.startAnimation(2);
			ae1.setPosX(0);
			ae1.setPosY(0);
			teachLayer.addAnim(ae1);
		}
	}
	/**
	 * These null initializers run once the superclass constructor returns, before the constructor
	 * body calls init, so the objects init stores here are kept.
	 */
	private XLabelAtlas ItemCount = null;
	private XSprite hongdian = null;
	private XSprite takeItem = null;
	private XButton btn_take = null;
	private XAnimationSprite am_go = null;
	private XButton btn_go = null;

	/**
	 * Payment results are ignored by this layer.
	 */
	@Override
	public void onFaild(int arg0) {
	}

	@Override
	public void onSuccess(int arg0) {
	}
	
	//新手
	XTeachLayer teachLayer = null;
}
