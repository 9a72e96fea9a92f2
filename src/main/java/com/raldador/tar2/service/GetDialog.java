/*
 * Shows a modal reward popup that presents each entry of an AwardInfo one at a time. init builds a
 * dimmed full-screen backdrop, a centred showNode with a spinning background and a pulsing claim
 * button, then calls showDialog. showDialog rebuilds getNode for the entry at show_index and pops
 * showNode in from 0.4 to full scale. Touches are ignored until that pop finishes. Each accepted
 * button press advances show_index; after the last entry the dialog removes itself and calls the
 * listener with a null event. cycle drives the button group, the star burst and the role animation
 * replays.
 */
package com.raldador.tar2.service;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XRotateTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.GameConfig;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class GetDialog extends ComponentBase implements XActionListener {

	private AwardInfo award = null;

	private XActionListener listener = null;

	private float centerX = 0;
	private float centerY = 0;
	
	private XNode showNode = null;
	private XNode getNode = null;
	
	private XButtonGroup buttonGroup = null;
	
	private XButton get_btn = null;
	private XNode btn_node = null;
	
	private XAnimationSprite role_am = null;
	private float role_am_time = 0;
	/**
	 * Indexed by role_index (item_type - 100) in showDialog, alongside ROLE_TEXS, so role types
	 * must lie below 108.
	 */
	private String[] ROLE_AMS = {
			"img/new_teach/dachuan.am",
			"img/new_teach/tingting.am",
			"img/new_teach/liuxiang.am",
			"img/new_teach/jinxing.am",
			"img/new_teach/jingjing.am",
			"img/new_teach/sunrui.am",
			"img/new_teach/hansi.am",
			"img/new_teach/wujianhao.am",
	};
	private String[] ROLE_TEXS = {
			"img/new_teach/dachuan.png",
			"img/new_teach/tingting.png",
			"img/new_teach/liuxiang.png",
			"img/new_teach/jinxing.png",
			"img/new_teach/jingjing.png",
			"img/new_teach/sunrui.png",
			"img/new_teach/hansi.png",
			"img/new_teach/wujianhao.png",
	};
	
	private XAnimationSprite star_am = null;
	
	/**
	 * Position in the award list of the entry on screen; only actionPerformed advances it.
	 */
	private int show_index = 0;
	
	/**
	 * Blocks the claim button while the pop-in motion runs, so a press can't skip an entry before
	 * it is fully shown.
	 */
	boolean canTouch = false;

	public GetDialog(AwardInfo award, XActionListener listener) {
		this.award = award;
		this.listener = listener;
		this.init();
	}

	/**
	 * Clears getNode and adds sprites for the current entry by item_type range, matching the
	 * ranges used by AwardInfo.
	 */
	private void showDialog() {
		
		// With no entries the dialog closes at once, without calling the listener.
		if (award.getAwardList().size()<=0) {
			removeFromParent();
			return;
		}
		
		SoundManager.instance().playSound("tar2_sound/gamewinget.ogg");
		
		AwardInfo.Info info = award.getAwardList().get(show_index);
		
		showNode.setScale(0.4f);
		getNode.removeAllChild();
		
		// The flag covers the whole AwardInfo, so this sprite appears on every entry shown.
		if(award.showZheSuan){
			XSprite zhesuan_sp = new XSprite(ResDefine.GetView.ZHESUAN);
			zhesuan_sp.setPos(0,-72);
			getNode.addChild(zhesuan_sp);
		}
		
		if(info.item_type>=0&&info.item_type<=99){
			XSprite sprite = new XSprite("img/select/comm_daoju"+info.item_type+".png");
			sprite.setPos(0, 0);
			getNode.addChild(sprite);
			
			XLabelAtlas count = new XLabelAtlas(48,
					ResDefine.DailyLanding.SHUZI,
					";"+info.count,12);
			count.setPos(0, sprite.getHeight()/2+count.getHeight()/2+30);
			getNode.addChild(count);
			
		}else if(info.item_type>=100&&info.item_type<=199){
			int role_index = info.item_type-100;
			role_am = new XAnimationSprite(ROLE_AMS[role_index], ROLE_TEXS[role_index]);
			role_am.setScale(0.75f);
			if(role_index!=6){
				role_am.setPos(0, 125);
			}else{
				role_am.setPos(0, 135);
			}
			getNode.addChild(role_am);
			role_am.getAnimationElement().startAnimation(0, false);
			
			// Arms the idle timer in cycle, which replays the role animation every 3 to 6 seconds.
			role_am_time = XTool.getNextFloat(3, 6);
			
			XSprite role_name_bg = new XSprite(ResDefine.ChooseView.NAME_BG);
			role_name_bg.setPos(0,130);
			getNode.addChild(role_name_bg);
			
			
			XSprite role_name = new XSprite("img/new_teach/ren_renming0"+role_index+".png");
			role_name.setPos(40,-2);
			role_name_bg.addChild(role_name);
			
		}else if(info.item_type>=200&&info.item_type<=299){
			int car_index = info.item_type-200;
			
			XSprite car_sprite = new XSprite(GameConfig.instance().getCarInfo(car_index).getCarImgPic());
			car_sprite.setPos(0,  0);
			getNode.addChild(car_sprite);
			
			XSprite car_name = new XSprite(GameConfig.instance().getCarInfo(car_index).getCarNamePic());
			car_name.setPos(0,  car_sprite.getHeight()/2+car_name.getHeight()/2+40);
			getNode.addChild(car_name);
			
			XSprite car_grade = new XSprite(ResDefine.HOMEVIEW.JIDI_GRADE[GameConfig.instance().getCarInfo(car_index).getCarGrade()]);
			car_grade.setPos(-car_name.getWidth()/2-87, 0);
			car_name.addChild(car_grade);

		}else if(info.item_type>=300&&info.item_type<=399){  //卡牌
			int role_index = info.item_type-300;
			
			XSprite role_sprite = new XSprite("img/new_teach/ren_kapai"+role_index+".png");
			role_sprite.setPos(0, 0);
			getNode.addChild(role_sprite);
			
			XLabelAtlas count = new XLabelAtlas(48,
					ResDefine.DailyLanding.SHUZI,
					";"+info.count,12);
			count.setPos(0, role_sprite.getHeight()/2+count.getHeight()/2+50);
			getNode.addChild(count);
			
		}else if(info.item_type==-1){  //金币
			XSprite sprite = new XSprite(ResDefine.DailyLanding.JINBI);
			sprite.setPos(0, 0);
			getNode.addChild(sprite);
			
			XLabelAtlas count = new XLabelAtlas(48,
					ResDefine.DailyLanding.SHUZI,
					";"+info.count,12);
			count.setPos(0, sprite.getHeight()/2+count.getHeight()/2+40);
			getNode.addChild(count);
		}else if(info.item_type==-3){  //力量
			XSprite sprite = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
			sprite.setPos(0, 0);
			getNode.addChild(sprite);

			// A power amount of 999 or more is shown without a number label.
			if(info.count<999){
				
				XLabelAtlas count = new XLabelAtlas(48,
						ResDefine.DailyLanding.SHUZI,
						";"+info.count,12);
				count.setPos(0, sprite.getHeight()/2+count.getHeight()/2+20);
				getNode.addChild(count);
			}
		}else if(info.item_type==-2){  //钻石
			XSprite sprite = new XSprite(ResDefine.DailyLanding.ZUANSHI);
			sprite.setPos(0, 0);
			getNode.addChild(sprite);
			
			XLabelAtlas count = new XLabelAtlas(48,
					ResDefine.DailyLanding.SHUZI,
					";"+info.count,12);
			count.setPos(0, sprite.getHeight()/2+count.getHeight()/2+20);
			getNode.addChild(count);
		}

		// The scale starts at 0.4 and reaches 1.0 after 0.2 seconds. Only then does the delegate
		// enable touch and replace any previous star animation, so only one star sprite exists at
		// a time.
		canTouch = false;
		XScaleTo to = new XScaleTo(0.2f, 1.0f);
		to.setDelegate(new XMotionDelegate(){

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				canTouch = true;
				
				if(star_am!=null){
					star_am.removeFromParent();
				}
				star_am = new XAnimationSprite(ResDefine.DailyLanding.XINGXING_AM, ResDefine.DailyLanding.HUODE_XING);
				showNode.addChild(star_am, 0);
				star_am.getAnimationElement().startAnimation(0, false);
				
			}
			
		});
		
		showNode.runMotion(to);

	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// Presses arriving while canTouch is false are dropped. Otherwise the next entry is shown,
		// or, after the last one, the dialog closes before the listener is told.
		if (event.getSource() == get_btn&&canTouch) {

			show_index++;
			
			if(show_index<award.getAwardList().size()){
				showDialog();
			}else{
				removeFromParent();
				
				if(listener!=null){
					listener.actionPerformed(null);
				}
			}

		}
	}

	@Override
	public void cycle(float delta) {
		if(buttonGroup!=null){
			buttonGroup.cycle();
		}
		
		if(star_am!=null){
			star_am.cycle(delta);
		}
		
		// The timer counts down only after a role entry has armed it. On expiry it re-arms with a
		// new 3 to 6 second delay and restarts the animation from frame 0.
		if(role_am_time>0){
			role_am_time-=delta;
			if(role_am_time<=0){
				role_am_time = XTool.getNextFloat(3, 6);
				if(role_am!=null){
					role_am.getAnimationElement().startAnimation(0, false);
				}
			}
		}
		
		if(role_am!=null){
			role_am.cycle(delta);
		}
	}

	/**
	 * Returns true for every event, even one that no child or button handled, so each event is
	 * reported as consumed.
	 */
	@Override
	public boolean handleEvent(XMotionEvent event) {
		
		if (super.handleEvent(event)) {
			return true;
		}
		
		if(buttonGroup!=null){
			if(buttonGroup.handleEvent(event)){
				return true;
			}
		}
		
		return true;
	}

	@Override
	public void init() {
		super.init();
		
		centerX = ScreenManager.sharedScreenManager().getCenterX();
		centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		// The backdrop is black at 50% alpha and covers the whole screen behind the popup.
		XColorRect rect = new XColorRect(0,0,(int)ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(),0xFF000000);
		addChild(rect);
		rect.setAlpha(0.5f);
		
		showNode = new XNode();
		showNode.init();
		showNode.setPos(centerX, centerY);
		addChild(showNode);
		
		XSprite bg_sp = new XSprite(ResDefine.GetView.BG);
		showNode.addChild(bg_sp);
		
		XSprite text_sp = new XSprite(ResDefine.GetView.TEXT);
		text_sp.setPos(0, -(bg_sp.getHeight()/2+5));
		showNode.addChild(text_sp);
		
		// The background turns to 180 and then to 360 degrees, 1.5 seconds each, repeating
		// forever.
		XRotateTo to1 = new XRotateTo(1.5f, 180.f);
        XRotateTo to2 = new XRotateTo(1.5f, 360.f);
        XSequence sequence = new XSequence(to1, to2);
        bg_sp.runMotion(new XRepeatForever(sequence));
		
		getNode = new XNode();
		getNode.init();
		getNode.setPos(0, 0);
		// getNode sits at layer 1 above the background. The star burst is later inserted at layer
		// 0 and the button at layer 10.
		showNode.addChild(getNode,1);
		
        buttonGroup = new XButtonGroup();
		
		btn_node = new XNode();
		btn_node.init();
		btn_node.setPos(0, bg_sp.getHeight()/2-20);
		showNode.addChild(btn_node,10);
		
		
		get_btn = XButton.createImgsButton(ResDefine.DailyLanding.BTN);
		// Moving the button left by half its width centres it on btn_node; the label sprite is
		// then placed at the button's own midpoint.
		get_btn.setPos(-get_btn.getWidth()/2, 0);
		get_btn.setActionListener(this);
		buttonGroup.addButton(get_btn);
		btn_node.addChild(get_btn);

		XSprite get_text_sp = new XSprite(ResDefine.DailyLanding.TEXT1);
		get_text_sp.setPos(get_btn.getWidth()/2,get_btn.getHeight()/2);
		get_btn.addChild(get_text_sp);
		
		XScaleTo to3 = new XScaleTo(0.5f, 1.1f);
        XScaleTo to4 = new XScaleTo(0.5f, 1.0f);
        XSequence seq_btn = new XSequence(to3, to4);
        XRepeatForever repeat = new XRepeatForever(seq_btn);
        btn_node.runMotion(repeat);
        
        // Must come last, because showDialog needs showNode, getNode and the button already built.
        showDialog();
	}

}
