/*
 * Runs the home screen of the game: it lays out a top bar with power, gold and diamond counters, a
 * bottom bar with go, star and upgrade buttons, a driver panel with one button per role plus an
 * animated portrait of the main driver, and a column of gift buttons beside a message ticker. init
 * builds every node and starts five entry motions, and each motion finishes by decrementing
 * i_motion. actionPerformed ignores clicks until that counter is back to zero, then opens a popup
 * layer through addComponent or posts a message to the parent view. cycle runs every frame: it
 * advances animations, credits power over time, refreshes counters and gift buttons, and drives
 * the hourly message timer shared through MessageManager and UserData.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.DailyTasksGiftInfo;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.DailyLoginLayer;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.components.AchieveLayer;
import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.components.CommonBack;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.GameModeLayer;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.MessageNoticeLayer;
import com.raldador.tar2.xui.components.MineLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeGiftLayer;
import com.raldador.tar2.xui.components.ShoppingLayer;
import com.raldador.tar2.xui.components.StarLockedLayer;
import com.raldador.tar2.xui.components.SummaryGiftManager;
import com.raldador.tools.Debug;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Home game state. It is the action listener of its own buttons and of every role button, so one
 * actionPerformed dispatches on the event source.
 */
public class XGSHome extends XGSGameStateBase {
	/**
	 * Posted to the parent view by freshGift, with the selected car as the first argument.
	 */
	public static final int MSG_CHANGE_CAR = 11;
	/**
	 * Posted to the parent view after a role button makes a different role the main driver.
	 */
	public static final int MSG_CHANGE_ROLE = 12;
	/**
	 * Start of the power interval now running, in milliseconds. init loads it from UserData and
	 * Count_Power moves it to the current time whenever it credits power.
	 */
	private long power_start_time = 0;
	public static boolean is_Teach_into_Role_Upgrade=false;
	/**
	 * Public and static, so changing it changes the regeneration pace for every instance. 300000
	 * ms is five minutes per point.
	 */
	public static long Power_Grow_Time=300000;//体力恢复间隔（毫秒）
	public XGSHome(GameStateView parent) {
		super(parent);
	}
	
	/**
	 * Per-frame message driver. It first asks RoleData for the state of each unlocked driver whose
	 * produce timer has run out. It then either creates a new message or advances the timer that
	 * leads to one.
	 */
	private void Message_System(float delta){
		
		
		// drivers_list is filled once in init, so a role unlocked after the screen opens is not
		// checked here.
		for(int i=0;i<drivers_list.size();i++){
			Role r=drivers_list.get(i);
			if (r.getProduce().leftTime() <= 0) {
				RoleData.instance().getXunbaoState(r.getRoleId());
			}
		}
		// A message is created only when three things hold: the accumulated time has reached
		// passed_time_count, slot 0 holds no message, and showMsg is 1. showMsg is first set to 1
		// by firstShowMsg, so this hourly path stays off until that method has run once.
		if(MessageManager.instance().passed_time>=passed_time_count&&UserData.instance().getMsg(0)==""&&UserData.instance().getShowMsg()==1){
			// The timer restarts at zero and is saved right away, so the next message again waits
			// a full period.
			MessageManager.instance().passed_time=0;
			SoundManager.instance().playSound("tar2_sound/voice_24.ogg");
			
			// Appends the notice to the ticker list and raises message_num. That turns the message
			// button animations back on in cycle.
			news[message_num++] = "您刚刚收到了一条短信息，请注意查收。";
			news_label.setString(("您刚刚收到了一条短信息，请注意查收。"));
			// Stores a random star_amazing entry as message 0. Once slot 0 is filled the timer
			// stops, and no further message is created until the slot is cleared.
			UserData.instance().setMsg(MessageManager.instance().star_amazing.get((int)Math.floor(Math.random()*MessageManager.instance().star_amazing.size())).star_word,0);
			// Math.random() is in [0,1), so the star id is an integer from 0 to 7.
			int index=(int)(Math.random()*(8));
			UserData.instance().setAmazingStarId(index);
			UserData.instance().setPassed_Time(MessageManager.instance().passed_time);
			
			messageShow();
		}else if(UserData.instance().getMsg(0)==""){
			MessageManager.instance().passed_time+=delta * 1000;
			UserData.instance().setPassed_Time(MessageManager.instance().passed_time);
		}
	}
	/**
	 * True when the stored free-luck time has passed or the LUCK_TIME counter is zero. Either
	 * condition alone is enough.
	 */
	private boolean isFreeLuck(){
		UserData data=UserData.instance();
		long luckTime=data.getTimeCount(ResDefine.STORE.TIME_FREE_LUCK_ID);
		return System.currentTimeMillis()>=luckTime || data.getCountValue(ResDefine.STORE.LUCK_TIME)==0;
	}
	
	/**
	 * Builds the one-time tutorial that points at btn_change1. It also creates role_am1 and
	 * role_time1, which cycle then animates.
	 */
	private void muchRoleTeach(){
			//进入切换驾驶员教学
		if (!UserData.instance().isGameTeach(29)&& RoleManager.instance().getUnLockedRoleCount()>=2 && UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER)) {
			//已解锁驾驶员不少于2个且进过成就界面时才进入教学
			teach = new XTeachLayer(0, btn_change1);
			// The teach layer is added as a child here. While it is non-null, handleEvent routes
			// every event to it as long as no popup is open.
			addChild(teach);
			//绿色圈圈
			AnimationElement ae = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			ae.startAnimation(0);
			ae.setPosX(0);
			ae.setPosY(0);
			teach.addAnim(ae);
			//手指
			ae = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			ae.startAnimation(1);
			ae.setPosX(0);
			ae.setPosY(0);
			teach.addAnim(ae);
			
			XSprite lb_bg=new XSprite("img/3d_select/jidi_jiaoxue2.png");
			// The bubble starts 250 px right of its final x and slides back to centerX+20 while
			// fading in over 0.5 s. The two motions run on the same sprite at once.
			lb_bg.setPos(screen.getCenterX()+20+250, screen.getCenterY()-20);
			teach.addChild(lb_bg);
			
			XLabel lb=new XLabel("点击这里可以切换驾驶员",22);
			lb.setMaxWidth(198);
			lb.setAlpha(0);
			lb.setLineSpace(5);
			// Shifting by half the label's own size centres the text on the bubble.
			lb.setPos(-lb.getWidth()/2, -lb.getHeight()/2);
			lb_bg.addChild(lb);
			
			
		
			// The portrait is a child of the bubble, so it moves with it. It starts fully
			// transparent.
			role_am1=new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM, ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
			role_am1.setPos(lb_bg.getWidth()/2+35, 190);
			role_am1.setAlpha(0);
			lb_bg.addChild(role_am1);
			// A countdown in seconds, between 2 and 6. When it reaches zero, cycle replays the
			// portrait's one-shot animation.
			role_time1=XTool.getNextFloat(2f, 6f);
			role_am1.getAnimationElement().startAnimation(0, false);
			
			XSprite lb_bg1=new XSprite("img/3d_select/jidi_jiaoxue3.png");
			// A negative x scale mirrors the tail sprite horizontally.
			lb_bg1.setScaleX(-1);
			lb_bg1.setAlpha(0);
			lb_bg1.setPos(-lb_bg.getWidth()/2, lb_bg.getHeight()/2+5);
			lb_bg.addChild(lb_bg1);
			
			lb_bg.runMotion(new XFadeTo(0.5f, 1f));
			lb_bg.runMotion(new XMoveTo(0.5f, screen.getCenterX()+20, lb_bg.getPosY()));
			
			// The tutorial is flagged done and saved immediately. Because of the isGameTeach(29)
			// check above, it will not be built again even if the player leaves before tapping.
			UserData.instance().setGameTeach(29);
			UserData.instance().save();
			SoundManager.instance().playSound("tar2_sound/voice_23.ogg");
		}
		
	}

	
	/**
	 * Opens the daily login layer once the stored daily time has passed. Before that, button1 and
	 * button2 are reset to -1 when the 7-day or 30-day gain counts are positive.
	 */
	private void showPopUp(){
		UserData data=UserData.instance();
		if(System.currentTimeMillis()>=data.getDailyLastTime()){
			if (data.get7DaysGainNum() > 0) {
				data.setButton1(-1);
			}
			if (data.get30DaysGainNum() > 0) {
				data.setButton2(-1);
			}

			DailyLoginLayer dailyLoginLayer = new DailyLoginLayer(new XActionListener()
			{
				public void actionPerformed(
						XActionEvent event) {
					// When the daily layer closes, fresh runs first. Then, if the tournament
					// connection check passes and the activity layer has never been entered, the
					// activity layer opens next.
					fresh();					
					//未参加比赛报名时弹出活动界面
					if(LibTournament.getInstance().checkConnection() && !UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER)){
						ActivityBaseLayer.move_state=0;
						ActivityBaseLayer activitybaselayer=new ActivityBaseLayer(new XActionListener() {
							@Override
							public void actionPerformed(XActionEvent e) {
								muchRoleTeach();
								numUpdate();
							}
						});
						// The new layer is registered on LibTournament as well as added here, just
						// as the activity button does it.
						LibTournament.getInstance().activity_layer=activitybaselayer;
						addComponent(activitybaselayer);
					}
				}
			});
			dailyLoginLayer.parentlayer=this;
			addComponent(dailyLoginLayer);
		}
	}	

		
	/**
	 * Credits one power point for every full Power_Grow_Time since power_start_time, but only
	 * while power is below its ceiling. Example: 720,000 ms elapsed gives 720000→420000→120000,
	 * which is add_count 2. The start then resets to now, so the leftover 120,000 ms is not
	 * carried into the next interval. Exactly 300,000 ms elapsed adds nothing, because the test is
	 * strictly greater. While power sits at the ceiling the start time is not touched, so time
	 * since the last reset is counted once power drops.
	 */
	public void Count_Power(){
		if(UserData.instance().getPower()<UserData.instance().getPower_Ceil()){
			long temp=0;
			int add_count=0;
			temp=System.currentTimeMillis()-power_start_time;
			while(temp>Power_Grow_Time){
				add_count++;
				temp=temp-Power_Grow_Time;
			}
			if(add_count>0){
				UserData.instance().addPower(add_count);
				power_start_time=System.currentTimeMillis();
				// The new start is persisted, so the next launch measures offline regeneration
				// from this point.
				UserData.instance().setPowerCountTime(power_start_time);
				power_num.setString(UserData.instance().getPower()+"");
				 
			}
		}
		
	}

	/**
	 * Click dispatcher. Every branch compares the source by reference against a button field.
	 */
	public void actionPerformed(XActionEvent e) {
		// i_motion counts entry motions still running; clicks arriving before they finish are
		// dropped.
		if (i_motion>0) {
			return ;
		}
		if (e.getSource() == btn_back) {
			// The back button opens CommonBack instead of leaving directly. onBackPressed routes
			// here as well.
			addComponent(new CommonBack(this, parent, 0, ""));
		} 
		else if (e.getSource() == btn_change1) {
			// Swaps the two panels one after the other. driverBg1 slides to x=-92, where driverBg
			// started, and only when that finishes does driverBg slide to x=78. The btn_change
			// branch below reverses this.
			XMoveTo mt=new XMoveTo(0.2f, -92, 250);
			hide1 =new XMoveTo(0.2f, 78, 250);
			mt.setDelegate(new XMotionDelegate(){
				public void onMotionFinish(XMotion action, XMotionNode node) {
					driverBg.runMotion(hide1);
				}
			});
			driverBg1.runMotion(mt);
			btn_change.setVisible(true);
			btn_change1.setVisible(false);
			
			// The tutorial points at btn_change1, so using that button dismisses it.
			if(teach!=null){
				teach.removeFromParent();
				teach=null;
			}
		}
		else if (e.getSource() == btn_change) {
			XMoveTo mt=new XMoveTo(0.2f, -92, 250);
			hide1 =new XMoveTo(0.2f, 78, 250);
			mt.setDelegate(new XMotionDelegate(){
				public void onMotionFinish(XMotion action, XMotionNode node) {
					driverBg1.runMotion(hide1);
				}
			});
			driverBg.runMotion(mt);
			btn_change.setVisible(false);
			btn_change1.setVisible(true);
			
		}else if(e.getSource() == btn_shop) {//商店
			// The shop red dot is hidden while the layer is open. On close it shows again if the
			// SHOPPING_BTN reward is still uncollected.
			shop_info_yes.setVisible(false);
			PrivilegeGiftLayer.move_state = 0;
			addComponent(new PrivilegeGiftLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
				}
			}));
		} else if(e.getSource() == btn_mine) {//我的获得
			addComponent(new MineLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
				}
			}));
		} else if(e.getSource() == btn_power_plus) {//体力+
			PowerBuyLayer.move_state = 0;
			addComponent(new PowerBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					showRedPoint();
					
				}
			}));
		} else if(e.getSource() == btn_message) {//信息
			MessageNoticeLayer msgLayer= new MessageNoticeLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					msg_fresh();
					showRedPoint();
				}
			});
			addComponent(msgLayer);
			msgLayer.xgshome=this;
		} else if(e.getSource() == btn_achievements) {//成就
			addComponent(new AchieveLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					showRedPoint();
				}
			}));
		} else if(e.getSource() == btn_shandian) {//闪电卡
			// buy_state is set before the layer is built and reset to -1 when it closes. The
			// values 4, 2 and 0 are used for the three card buttons.
			PrivilegeBuyLayer.buy_state=4;
			addComponent(new PrivilegeBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					PrivilegeBuyLayer.buy_state=-1;
					// A state of -1 means the card is no longer offered. The button is hidden and
					// its field nulled, so freshGift and setGiftstPos skip it, and the gift column
					// closes the gap.
					if(UserData.instance().getButtonShanDian()==-1){
						if (btn_shandian!=null) {
							btn_shandian.setVisible(false);
							btn_shandian=null;
						}
						
						setGiftstPos();
					}
					showRedPoint();
				}
			}));
		} else if(e.getSource() == btn_aoyun) {//奥运卡
			PrivilegeBuyLayer.buy_state=2;
			addComponent(new PrivilegeBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					
					PrivilegeBuyLayer.buy_state=-1;
					if(UserData.instance().getButtonAoYun()==-1 ){
						if (btn_aoyun!=null) {
							btn_aoyun.setVisible(false);
							btn_aoyun=null;
						}
						setGiftstPos();
						// Unlike the other two card branches, closing the aoyun layer after its
						// state turns -1 also refreshes the role buttons' lock icons.
						freshRoleBtn();
					}
					showRedPoint();
				}
			}));
		} else if(e.getSource() == btn_baizuan) {//白钻卡
			PrivilegeBuyLayer.buy_state=0;
			addComponent(new PrivilegeBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					
					PrivilegeBuyLayer.buy_state=-1;
					if(UserData.instance().getButtonBaiZuan()==-1){
						if (btn_baizuan!=null) {
							btn_baizuan.setVisible(false);
							btn_baizuan=null;
						}
						setGiftstPos();
					}
					showRedPoint();
				}
			}));
		} else if(e.getSource() == btn_activity) {//活动
			// move_state is reset before the layer is built. On close, the tutorial check runs,
			// counters refresh, and the gift column is laid out again.
			ActivityBaseLayer.move_state=0;
			ActivityBaseLayer activitybaselayer=new ActivityBaseLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					muchRoleTeach();
					numUpdate();
					setGiftstPos();
				}
			});
			LibTournament.getInstance().activity_layer=activitybaselayer;
			addComponent(activitybaselayer);
		} else if (e.getSource() == btn_star) {
			Debug.logd("tar2_homebtn", "btn_star_team");
			// Posts message 16777222 to the parent with no payload. A locked role's layer posts
			// the same code when it closes with go equal to 2.
			parent.sendMessage(16777222, -1, 0, null);
		} else if (e.getSource() == btn_go) {
			Debug.logd("tar2_homebtn", "btn_go");
			// parentlayer4 is assigned after the layer is added, so it is set before any input
			// reaches that layer.
			addComponent(new GameModeLayer(parent));
			GameModeLayer.parentlayer4 =this;
		} else if (e.getSource() == btn_car_upgrade) {
			// Both upgrade buttons post the same message. The transparent one only widens the tap
			// area.
			parent.sendMessage(16777217, -1, 0, null);
		}else if (e.getSource() == btn_car_upgrade_transparent) {
			parent.sendMessage(16777217, -1, 0, null);
		}else if (e.getSource() == btn_gold_plus) {
			GoldBuyLayer.move_state = 0;
			addComponent(new GoldBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					showRedPoint();
				}
			}));
		}else if (e.getSource() == btn_diam_plus) {
			DiamongBuyLayer.move_state = 0;
			addComponent(new DiamongBuyLayer(new XActionListener(){
				public void actionPerformed(XActionEvent e) {
					showRedPoint();

				}
			}));
		}else{
			// Any other source is checked against the role buttons. The texture update at the end
			// of the loop runs for every sprite, so after any click here only the main driver's
			// button keeps the selected texture.
			for(RoleBtnSprite sprite:roleBtnSprList){
				if (e.getSource() == sprite.getBtn()) {
					if(!sprite.isLock()){
						// Tapping the current main driver does nothing apart from the texture
						// refresh.
						if(RoleManager.instance().getMainDriver()!=sprite.getRoleID()){
							RoleManager.instance().getRole(sprite.getRoleID()).selectAsMain();
							parent.sendMessage(MSG_CHANGE_ROLE, -1, 0, null);
							int main_driver=RoleManager.instance().getMainDriver(); 
							role_am.removeFromParent();
							// The portrait is rebuilt from ROLE_AMS and ROLE_TEXS, which have 8
							// entries, so main_driver must be 0 to 7. init builds the first
							// portrait with the same placement rules, and both places must change
							// together.
							role_am=new XAnimationSprite(ROLE_AMS[main_driver], ROLE_TEXS[main_driver]);
							// Role 6 gets its own offset, (3,210) instead of (0,205).
							if(main_driver!=6){
								role_am.setPos(0, 205);}
							else{
								role_am.setPos(3, 210);
							}
							driverBg1.addChild(role_am);
							role_am.getAnimationElement().startAnimation(0, false);
							// The clip rectangle is sized from driverBg's height and limits where
							// the portrait is drawn inside the panel.
							role_am.setClipRect(new Rect(-100, -driverBg.getHeight(), 100, driverBg.getHeight()/2-20));
							role_am_time=XTool.getNextFloat(3, 6);
							renming2.setTexture(ResDefine.ChooseView.NAMES[sprite.getRoleID()]);
							// The blinking marker moves to the centre of the tapped button: its
							// position plus half its width and height.
							xuanzhong_spr.setPos(sprite.getPosX()+sprite.getBtnWidth()/2, sprite.getPosY()+sprite.getBtnHeight()/2);
						}
					}else{//未解锁的界面
						// A locked role opens StarLockedLayer, and change() then fills it for that
						// role.
						StarLockedLayer sll = new StarLockedLayer(new XActionListener() {
							
							@Override
							public void actionPerformed(XActionEvent e) {
								if(StarLockedLayer.go==2){
									parent.sendMessage(16777222, -1, 0, null);
								}
							}
						});
						addComponent(sll);
						sll.change(sprite.getRoleID());
					}
				}
				sprite.changeBtnTex(RoleManager.instance().getMainDriver()==sprite.getRoleID());
			}
		}
	}

	/**
	 * Per-frame update. Each counter, timer and animation is advanced here, and most are
	 * null-checked because some nodes exist only in certain states.
	 */
	public void cycle(float delta) {
		super.cycle(delta);
		fresh_time+=delta;
		// Once at least one second has accumulated in fresh_time, lock icons and gift buttons are
		// refreshed.
		if(fresh_time>=1f){
			freshRoleBtn();
			freshGift();
		}
		// Power regeneration and the counter labels are updated every frame, so purchases made in
		// popups show up without extra calls.
		Count_Power();
		numUpdate();
		//时间到了，重新开场
		if(role_am_time>0){
			role_am_time-=delta;
			if(role_am_time<=0){
				role_am_time=XTool.getNextFloat(3, 6);
				if(role_am!=null)
					role_am.getAnimationElement().startAnimation(0, false);
				
			}
		}
		
		if(role_am!=null){
			role_am.cycle(delta);
		}
		if(role_am1!=null){
			role_am1.cycle(delta);
		}
		// role_time1 stays 0 until muchRoleTeach sets it, so this replay branch only runs once
		// role_am1 exists.
		if(role_time1>0){
			role_time1-=delta;
			if(role_time1<=0){
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1=XTool.getNextFloat(2, 6);
			}
		}
		if( buttons!=null )
			buttons.cycle();

		// The message icon animations advance only while at least one message is listed.
		if(message_btn_ani1!=null&&message_num>0){
			message_btn_ani1.cycle(delta);
		
		}
		if(message_btn_ani2!=null&&message_num>0){
			message_btn_ani2.cycle(delta);
		}
		
		//奥运卡动画
		if(aoyun_am!=null){
			aoyun_am.cycle(delta);
		
		}
		
		// With no messages, message() hides the button, the ticker frame and the ticker on every
		// frame. messageShow brings them back when a message is created.
		if(message_btn_ani1!=null&& message_num<=0){
			message();
		}
		if(message_btn_ani2!=null && message_num<=0){
			message();
		}
		if(shandian_am!=null){
			shandian_am.cycle(delta);
		}
		
		//出发按钮动画
		if (am_go!=null) {
			am_go.cycle(delta);
		}
		//白钻卡动画
		if(baizuan_am!=null){
			baizuan_am.cycle(delta);
		}
		//活动卡动画
		if(activity_am!=null){
			activity_am.cycle(delta);
		}

		// Touch ranges are set up again on every frame, which keeps them in step with role buttons
		// and panels that move.
		Message_System(delta);
		setuptouchRage();
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Builds the whole screen in a fixed order. Later steps read the sizes and positions of nodes
	 * created earlier, and the entry motions, the daily popup, power regeneration and the tutorial
	 * are started only after all buttons exist.
	 */
	public void init() {
		super.init();
		// Registers this screen on MessageManager.
		MessageManager.instance().xgshome=this;
		PrivilegeGiftLayer.move_state = 0;
		//处理一下招募的英雄
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			Role r = RoleManager.instance().getRole(i);
			if (r.isUnlocked()) {
				drivers_list.add(r);
			}
		}

		news[0]="";
		news[1]="";
		
		main_driver=RoleManager.instance().getMainDriver();
		int sec_driver=RoleManager.instance().getSecondDriver();
		driverBg = new XSprite(ResDefine.HOMEVIEW.JIDI_DRIVER);
		// The role list panel starts at x=-92 and the portrait panel at x=78. The swap buttons
		// move the panels between these two positions.
		driverBg.setPos(-92, 250);
		addChild(driverBg);
		driverBg1 = new XSprite(ResDefine.HOMEVIEW.JIDI_DRIVER);
		driverBg1.setPos(78, 250);
		addChild(driverBg1);
		driverBg1.setClipRect(new Rect(-500, -500, 500, 200));
		
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			RoleBtnSprite rbs = new RoleBtnSprite(i);
			// Two columns, with rows below. Example for i=3: column 3%2=1 gives x = -w/2+10+(w-90)
			// = w/2-80, and row 3/2=1 gives y = -160+btnHeight+5.
			rbs.setPos(-driverBg.getWidth()/2+10+i%2*(driverBg.getWidth()-90), -160+i/2*(rbs.getBtnHeight()+5));
			rbs.addToParent(driverBg);
			rbs.addToButtonGroup(buttons);
			rbs.setListenner(this);
			// Buttons are added in role-id order, so an index into roleBtnSprList is also a role
			// id. The marker placement below relies on this.
			roleBtnSprList.add(rbs);
		}
		xuanzhong_spr=new XSprite("img/shop/daoju_xuanzhong.png");
		xuanzhong_spr.setScale(0.8f);
		// The marker blinks forever, fading to 0 and back to 1 in 0.3 s each.
		XSequence flash1=new XSequence(new XFadeTo(0.3f, 0f),new XFadeTo(0.3f, 1f));
		XRepeatForever am2 = new XRepeatForever(flash1);
		xuanzhong_spr.runMotion(am2);
		int pos=RoleManager.instance().getMainDriver();
		xuanzhong_spr.setPos(roleBtnSprList.get(pos).getPosX()+roleBtnSprList.get(pos).getBtnWidth()/2, roleBtnSprList.get(pos).getPosY()+roleBtnSprList.get(pos).getBtnHeight()/2);
		driverBg.addChild(xuanzhong_spr);
		
		//right
		
		btn_change = XButton.createImgsButton(ResDefine.ChooseView.CHANGE_BTN);
		btn_change.setPos(driverBg.getWidth()/2-4, -45);	
		btn_change.setActionListener(this);
		buttons.addButton(btn_change);
		driverBg.addChild(btn_change);
		// Only btn_change1 is visible at first. The two swap buttons take turns as the panels
		// change places.
		btn_change.setVisible(false);
		jiantou=new XSprite(ResDefine.SUMMARY.SUMMARY_SHIJIA_FANHUI);
		jiantou.setPos(19, jiantou.getHeight()/2+30);
		jiantou.setScale(-1);
		jiantou.setScaleY(-1);
		btn_change.addChild(jiantou);
		
		renming2=new XSprite(ResDefine.ChooseView.NAMES[RoleManager.instance().getMainDriver()]);
		renming2.setPos(-driverBg1.getWidth()/2+renming2.getWidth()/2+14, 
					 -driverBg1.getHeight()/2+25);
		renming2.setRotation(3);
		driverBg1.addChild(renming2);
		
		btn_change1 = XButton.createImgsButton(ResDefine.ChooseView.CHANGE_BTN);
		btn_change1.setPos(driverBg1.getWidth()/2-4, -45);
		btn_change1.setActionListener(this);
		// btn_change1 gets a custom touch area larger than its image.
		btn_change1.setCustomTouchRage(0, 50, 200, 350);
		buttons.addButton(btn_change1);
		driverBg1.addChild(btn_change1);
		
		change1=new XSprite(ResDefine.ChooseView.CHANGE_TEXT);
		
		change1.setPos(change1.getWidth()/2+3, change1.getHeight()/2+11);
		btn_change1.addChild(change1);
		
		String star1_name = "";
		
		// With no main driver (a negative id), the picture name is left as initialised.
		if (main_driver >= 0) {
			Debug.logd("tar2_home", "main_driver:"+main_driver);
			star1_name = RoleManager.instance().getRole(main_driver)
					.getRolePic();
			int star_num1 = RoleManager.instance().getRole(main_driver)
					.main_scale_x;

			int level1 = RoleManager.instance().getRole(main_driver)
					.getLevel() + 1;
			RoleManager.instance().getRole(main_driver).getStar();
		}

		star1 = new XSprite(star1_name);
		star1.setPos(0, 45);

		// The portrait placement repeats the role branch of actionPerformed, including the special
		// offset for role 6.
		int main_driver1=RoleManager.instance().getMainDriver();
		role_am=new XAnimationSprite(ROLE_AMS[main_driver1], ROLE_TEXS[main_driver1]);
		if(main_driver1!=6){
			role_am.setPos(0, 205);}
		else{
			role_am.setPos(3, 210);
		}
		driverBg1.addChild(role_am);
		role_am.getAnimationElement().startAnimation(0, false);
		role_am.setClipRect(new Rect(-100, -driverBg.getHeight(), 100, driverBg.getHeight()/2-20));
		role_am_time=XTool.getNextFloat(3, 6);
		int star1_x=(int)(star1.getPosX()+130);
		
		if (sec_driver >= 0) {
			RoleManager.instance().getRole(sec_driver).getRolePic();
			int star_num2 = RoleManager.instance().getRole(sec_driver).sec_scale_x;
			int level2 = RoleManager.instance().getRole(sec_driver).getLevel() + 1;
		}
		
		node=new XNode();
		node.init();
		node.setContentSize((int)screen.getWidth(), (int)screen.getHeight());
		node.setPos(0, 0);
		
		addChild(node);
		
		left_role_in=new XMoveTo(0.2f, driverBg.getWidth(), 0);
		
		node_bottom_btn = new XNode();
		node_bottom_btn.init();
		node_bottom_btn.setContentSize(854, 84);
		// The bottom bar starts half its height below the screen. bottom_bg_in lifts it so its
		// lower edge sits 8 px above the bottom.
		node_bottom_btn.setPos(screen.getCenterX(), screen.getHeight()+ node_bottom_btn.getHeight()*0.5f);
		addChild(node_bottom_btn);
		
		// Each i_motion++ pairs with a decrement in a motion delegate. There are five pairs in
		// init, and clicks stay blocked until all have finished.
		i_motion++;
		bottom_bg_in=new XMoveTo(0.2f, node_bottom_btn.getPosX(), screen.getHeight()-node_bottom_btn.getHeight()*0.5f-8f);
		bottom_bg_in.setDelegate(new XMotionDelegate(){
			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
				i_motion--;
				// Touch ranges are set only after the bar has reached its final position, since
				// they depend on where the buttons end up.
				btn_go.setUpTouchRage();
				btn_star.setUpTouchRage();
				btn_car_upgrade.setUpTouchRage();
				btn_car_upgrade_transparent.setStatus((byte)0);//入场动画结束后才允许点击透明按钮
				btn_car_upgrade_transparent.setUpTouchRage();
			}
		});
		
		btn_go = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GO);
		btn_go.setPos((int)(node_bottom_btn.getWidth()*0.5f)-btn_go.getWidth(), -btn_go.getHeight()/2+12);
		btn_go.setActionListener(this);
		buttons.addButton(btn_go);
		node_bottom_btn.addChild(btn_go);
		
		am_go = new XAnimationSprite(ResDefine.HOMEVIEW.AM_CHUFA, ResDefine.HOMEVIEW.PNG_CHUFA);
		am_go.setPos(116,44);
		btn_go.addChild(am_go);
		am_go.getAnimationElement().startAnimation(0, true);
		
		btn_star = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_STAR);
		btn_star.setPos(-(int)(node_bottom_btn.getWidth()*0.5f), -19);
		btn_star.setActionListener(this);
		buttons.addButton(btn_star);
		node_bottom_btn.addChild(btn_star);
		btn_car_upgrade = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_UPGRADE);
		btn_car_upgrade.setPos(btn_star.getPosX()+btn_star.getWidth()-22, btn_star.getPosY()-9);
		btn_car_upgrade.setActionListener(this);
		buttons.addButton(btn_car_upgrade);
		node_bottom_btn.addChild(btn_car_upgrade);
		//用透明四边形扩大升级按钮的点击区域
		btn_car_upgrade_transparent = XButton.createNoImgButton(0,0,420,250); 
		btn_car_upgrade_transparent.setPos(-200,-300);
		btn_car_upgrade_transparent.setStatus((byte)3);
		btn_car_upgrade_transparent.setActionListener(this);
		buttons.addButton(btn_car_upgrade_transparent);
		node_bottom_btn.addChild(btn_car_upgrade_transparent);
		
		node_top_btn = new XNode();
		node_top_btn.init();
		node_top_btn.setContentSize(854, 50);
		// The top bar starts one bar height above the screen and top_bg_in moves it to y=0.
		node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight());
		addChild(node_top_btn);
		
		i_motion++;

		top_bg_in=new XMoveTo(0.2f, node_top_btn.getPosX(),0);
		top_bg_in.setDelegate(new XMotionDelegate(){
			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
				i_motion--;
				btn_mine.setUpTouchRage();
				btn_achievements.setUpTouchRage();
				btn_shop.setUpTouchRage();
				btn_diam_plus.setUpTouchRage();
				btn_gold_plus.setUpTouchRage();
				btn_power_plus.setUpTouchRage();
			}
		});
		top_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);
		top_bg.setPos(0, top_bg.getHeight()/2);
		node_top_btn.addChild(top_bg);
		
		i_motion++;
		// A zero-length delay whose delegate runs after the layout. It opens AchieveLayer on the
		// first return home after teach 10 when upgradeToHome is set, and tanlian follows once
		// that layer closes. Otherwise it calls tanlian directly.
		XDelayTime pmd = new XDelayTime(0);
		pmd.setDelegate(new XMotionDelegate(){
			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
				i_motion--;
				if(!UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER) 
					&& UserData.instance().isGameTeach(10)
					&& UserData.upgradeToHome){
					addComponent(new AchieveLayer(new XActionListener() {
						
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
							showRedPoint();
							tanlian();
						}
					}));
				}else {
					tanlian();
				}
				
			}
		});
		top_bg.runMotion(pmd);

		
		btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		// The back button starts off-screen left, at minus its own width, and btn_back_in brings
		// it to (7,2).
		btn_back.setPos(-btn_back.getWidth(), 9);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		addChild(btn_back);
		
		i_motion++;
		btn_back_in = new XMoveTo(0.2f, 7f,2f);
		XMotionDelegate delegate = new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
				i_motion--;
				btn_back.setUpTouchRage();
			}
		};

		btn_back_in.setDelegate(delegate);
				
		btn_mine = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_mine.setPos( -node_top_btn.getWidth()*0.5f+btn_back.getWidth()+20, -5);
		btn_mine.setScale(0.9f);
		btn_mine.setActionListener(this);
		buttons.addButton(btn_mine);
		node_top_btn.addChild(btn_mine);
		
		mine_text = new XSprite(ResDefine.HOMEVIEW.JIDI_MINE);
		mine_text.setPos(btn_mine.getWidth()*0.5f-4-8, btn_mine.getHeight()*0.5f-3);
		btn_mine.addChild(mine_text);
		
		btn_achievements = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		// Each top button starts 38 px before the previous one ends, so they overlap a little.
		btn_achievements.setPos(btn_mine.getPosX()+btn_mine.getWidth()-38, btn_mine.getPosY());
		btn_achievements.setScale(0.9f);
		btn_achievements.setActionListener(this);
		buttons.addButton(btn_achievements);
		node_top_btn.addChild(btn_achievements);
		achi_text = new XSprite(ResDefine.HOMEVIEW.JIDI_ACHI);
		achi_text.setPos(btn_mine.getWidth()*0.5f-4-8, btn_mine.getHeight()*0.5f-3);
		btn_achievements.addChild(achi_text);
		//红点
		info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		info_yes.setPos(112, 15);
		info_yes.setVisible(false);
		btn_achievements.addChild(info_yes);
		// The red dot pulses between scale 1.1 and 0.9, 0.2 s each, forever.
		XSequence sequence8 = new XSequence(new XFiniteTimeMotion[]{
		new XScaleTo(0.2f, 1.1f),
		new XScaleTo(0.2f, 0.9f),
		});
		XRepeatForever per8 = new XRepeatForever(sequence8);
		info_yes.runMotion(per8);
		
		showRedPoint();
		
		
		btn_shop = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_shop.setPos(btn_achievements.getPosX()+btn_achievements.getWidth()-38, btn_mine.getPosY());
		btn_shop.setScale(0.9f);
		btn_shop.setActionListener(this);
		buttons.addButton(btn_shop);
		node_top_btn.addChild(btn_shop);
		
		shop_text = new XSprite(ResDefine.HOMEVIEW.JIDI_SHOP);
		shop_text.setPos(btn_mine.getWidth()*0.5f-4-8, btn_mine.getHeight()*0.5f-3);
		btn_shop.addChild(shop_text);
		
		shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		shop_info_yes.setPos(112, 15);
		shop_info_yes.setVisible(false);
		btn_shop.addChild(shop_info_yes);
		XSequence sequence9 = new XSequence(new XFiniteTimeMotion[]{
		new XScaleTo(0.2f, 1.1f),
		new XScaleTo(0.2f, 0.9f),
		});
		XRepeatForever per9 = new XRepeatForever(sequence9);
		shop_info_yes.runMotion(per9);
		// The shop dot starts visible when the SHOPPING_BTN reward is still uncollected.
		shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
		
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		diam_frame.setPos(node_top_btn.getWidth()*0.5f-diam_frame.getWidth()*0.5f, 23);
		node_top_btn.addChild(diam_frame);
		
		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth()*0.5f, -5);
		diam_frame.addChild(diam_icon);
		
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// The touch range covers the whole diamond frame, so tapping anywhere on the counter opens
		// the purchase layer.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);
		
		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,"123456789", 11);
		diam_num.setString(""+UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX()+diam_icon.getWidth()+30, diam_icon.getPosY()+2);
		diam_frame.addChild(diam_num);
		
		
		btn_message = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
		btn_message.setActionListener(this);
		buttons.addButton(btn_message);
		// The message button and all gift buttons are children of diam_num, so the positions set
		// in setGiftstPos are relative to the diamond label.
		diam_num.addChild(btn_message);
		
		message_btn_ani1=new XAnimationSprite(ResDefine.MessageNoticeView.AM, ResDefine.MessageNoticeView.UI);
		message_btn_ani1.setPos(btn_message.getWidth()/2,btn_message.getHeight()/2);
		btn_message.addChild(message_btn_ani1,1);
		message_btn_ani1.getAnimationElement().startAnimation(1, true);
		
		message_btn_ani2=new XAnimationSprite(ResDefine.MessageNoticeView.AM, ResDefine.MessageNoticeView.UI);
		message_btn_ani2.setPos(btn_message.getWidth()/2,btn_message.getHeight()/2);
		btn_message.addChild(message_btn_ani2,1);
		message_btn_ani2.getAnimationElement().startAnimation(0, true);
		XSprite hongdian = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		hongdian.setPos(10, 3);
		btn_message.addChild(hongdian);
		
		XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
	    		new XScaleTo(0.2f, 1.1f),
	    		new XScaleTo(0.2f, 0.9f),
		});
		XRepeatForever per = new XRepeatForever(sequence);
		hongdian.runMotion(per);
		
		//闪电卡按钮
		if (UserData.instance().getButtonShanDian() != -1) {
			btn_shandian = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
			btn_shandian.setActionListener(this);
			buttons.addButton(btn_shandian);
			diam_num.addChild(btn_shandian);
			
			XSprite shandian_icon = new XSprite(ResDefine.GiftView.CAR2);
			shandian_icon.setScale(0.31f);
			shandian_icon.setPos(btn_shandian.getWidth()/2, btn_shandian.getHeight()/2+shandian_icon.getHeight()/2-15);
			btn_shandian.addChild(shandian_icon);
			XSprite shandian_dot = new XSprite(ResDefine.GiftView.CAR);
			shandian_dot.setPos(btn_shandian.getWidth()/2-7, btn_shandian.getHeight()/2-6);
			shandian_dot.setScaleX(-0.31f);
			shandian_dot.setScaleY(0.31f);
			btn_shandian.addChild(shandian_dot);
			
			shandian_am=new XAnimationSprite(ResDefine.GiftView.CAR_AM,new String[]{ResDefine.GiftView.CAR_AM_CAR,ResDefine.GiftView.CHAOZHI});
			shandian_am.setPos(btn_shandian.getWidth()/2,btn_shandian.getHeight()/2-10);
			btn_shandian.addChild(shandian_am);
			shandian_am.getAnimationElement().startAnimation(0, true);
			
			shandian_am.setScaleX(-0.31f);
			shandian_am.setScaleY(0.31f);
			
			XSprite star_dot1 = new XSprite(ResDefine.GiftView.SHANDIAN1);
			star_dot1.setPos(shandian_icon.getPosX(), shandian_icon.getPosY()+15);
			btn_shandian.addChild(star_dot1);
			star_dot1.setScale(0.7f);
			
			
			XSprite bg_test = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
			bg_test.setPos(20, 0);
			btn_shandian.addChild(bg_test);
		}
		if (UserData.instance().getButtonBaiZuan() != -1) {
			btn_baizuan = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
			btn_baizuan.setActionListener(this);
			buttons.addButton(btn_baizuan);
			diam_num.addChild(btn_baizuan);

			
			XSprite baizuan_icon = new XSprite(ResDefine.HOMEVIEW.GIFT_BAIZUAN3);
			baizuan_icon.setPos(btn_baizuan.getWidth()/2, btn_baizuan.getHeight()/2-5);
			btn_baizuan.addChild(baizuan_icon);
			
			baizuan_am=new XAnimationSprite(ResDefine.MoneyBuyView.AM_4, ResDefine.MoneyBuyView.ZUANSHI_AM_4);
			baizuan_am.setScale(0.75f);
			baizuan_am.setPos(0, -3);
			baizuan_icon.addChild(baizuan_am);
			baizuan_am.getAnimationElement().startAnimation(0, true);
			
			XSprite star_dot1 = new XSprite(ResDefine.GiftView.BAIZUAN1);
			star_dot1.setPos(baizuan_icon.getPosX(), baizuan_icon.getPosY()+22);
			btn_baizuan.addChild(star_dot1);
			star_dot1.setScale(0.7f);
			
			
			XSprite bg_test = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
			bg_test.setPos(20, 0);
			btn_baizuan.addChild(bg_test);

		}
		if (UserData.instance().getButtonAoYun() != -1) {
			btn_aoyun = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
			btn_aoyun.setActionListener(this);
			buttons.addButton(btn_aoyun);
			diam_num.addChild(btn_aoyun);
			
			aoyun_am=new XAnimationSprite(ResDefine.HOMEVIEW.JIDI_AOYUN_AM, ResDefine.HOMEVIEW.JIDI_AOYUN_TEX);
			aoyun_am.setPos(btn_aoyun.getWidth()/2,btn_aoyun.getHeight()/2);
			btn_aoyun.addChild(aoyun_am);
			aoyun_am.getAnimationElement().startAnimation(0, true);
			
			XSprite star_dot1 = new XSprite(ResDefine.GiftView.AOYUN1);
			star_dot1.setPos(aoyun_am.getPosX(), btn_aoyun.getHeight()/2+22);
			star_dot1.setScale(0.7f);
			btn_aoyun.addChild(star_dot1);
			
			
			XSprite bg_test = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
			bg_test.setPos(20, 0);
			btn_aoyun.addChild(bg_test);
			
			// The aoyun button starts hidden. setGiftstPos shows it only when fewer than two other
			// gifts are in the column.
			btn_aoyun.setVisible(false);

		}
		
		btn_activity=XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
		btn_activity.setActionListener(this);
		buttons.addButton(btn_activity);
		diam_num.addChild(btn_activity);
		
		activity_am=new XAnimationSprite(ResDefine.GiftView.ACTIVITY_AM, ResDefine.GiftView.ACTIVITY_PNG);
		activity_am.setPos(btn_activity.getWidth()/2,btn_activity.getHeight()/2-10);
		btn_activity.addChild(activity_am);
		activity_am.getAnimationElement().startAnimation(0, true);
		
		setGiftstPos();
	
		
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(diam_frame.getPosX()-gold_frame.getWidth()-20,diam_frame.getPosY());
		node_top_btn.addChild(gold_frame);
		
		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth()*0.5f, -5);
		gold_frame.addChild(gold_icon);
		
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX(), gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);
		
		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,"1234567", 11);
		gold_num.setPos(gold_icon.getPosX()+gold_icon.getWidth()+30, gold_icon.getPosY()+2);
		gold_num.setString(""+UserData.instance().getGold());
		gold_frame.addChild(gold_num);
		
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(gold_frame.getPosX()-gold_frame.getWidth(),diam_frame.getPosY());
		node_top_btn.addChild(power_frame);
		
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth()*0.5f+5, -5);
		power_frame.addChild(power_icon);
		
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX()-10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);
		
		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE,"1234567", 11);
		power_num.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
		// A power of -1 is shown with the COMM_WUQIONGDA sprite instead of a number, and power_num
		// is then never added to the frame. numUpdate covers the case where power turns -1 later.
		if(UserData.instance().getPower()==-1){
			XSprite wuqiongda = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			wuqiongda.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(wuqiongda);
			wuqiongda_spr = wuqiongda;
		}else{
			power_num.setString(""+UserData.instance().getPower());
			power_frame.addChild(power_num);
		}
			

		news_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_NEWSBG);
		news_frame.setPos((int)screen.getWidth()/2, 53);
		addChild(news_frame);
		
		node_news_spr = new XNode();
		node_news_spr.init();
		node_news_spr.setContentSize(874, 60);
		node_news_spr.setPos((int)screen.getWidth()/2, 45);
		addChild(node_news_spr);
		
		news_label=new XLabel("", 16);
		news_label.setPos((int)screen.getWidth()/2-200, -1);
		news_label.setColor(0xffffff00);
		news_label_w = news_label.getWidth();
		
		// The ticker scrolls from screen width/2-200 to x=-450 over 9 seconds.
		XMoveTo news_slide = new XMoveTo(9.0f, -450, news_label.getPosY());
		XMotionDelegate delegate1 = new XMotionDelegate() {
			
			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
					// At the start of each pass the label returns to its start, and a random entry
					// from news[0..message_num-1] replaces the text when any exist.
					news_label.setPos((int)screen.getWidth()/2-200, -1);
					int n=XTool.getNextRnd(0, message_num-1);
					if(message_num>0){
						news_label.setString(news[n]);
					}
				
			}
		};
		XDelayTime pmd1 = new XDelayTime(0);
		pmd1.setDelegate(delegate1);
		news_label.runMotion(new XRepeatForever(new XSequence(pmd1, news_slide)));
		node_news_spr.addChild(news_label);
		// Clipped to a 380 px wide window, from -190 to 190, on the ticker node.
		node_news_spr.setClipRect(new Rect(-190, 0, 190, 60));
		
		i_motion++;
		// After 0.1 s this starts the back, bottom and top entry motions together. btn_back runs
		// mfm first and btn_back_in afterwards.
		XDelayTime mfm = new XDelayTime(0.1f);
		mfm.setDelegate(new XMotionDelegate(){
			@Override
			public void onMotionFinish(XMotion action, XMotionNode node) {
				i_motion--;
				
				btn_back.runMotion(btn_back_in);
				node_bottom_btn.runMotion(bottom_bg_in);
				node_top_btn.runMotion(top_bg_in);
			}
		});
		btn_back.runMotion(mfm);
		
		//每日登陆领取奖励
		showPopUp();

		// 回复体力
		power_start_time = UserData.instance().getPowerCountTime();
		Count_Power();

		// Only slot 0 adds a ticker notice at startup. Filled slots 1 to 16 are counted only by
		// msg_fresh.
		for (int index = 0; index < 17; index++) {
			if(UserData.instance().getMsg(index)!=""  ){
				if(index==0){
					news[message_num++] = "您刚刚收到了一条短信息，请注意查收。";
				}
			}
		}
		// Statistics 17 to 20 are set to the total stars of chapters 0 to 3.
		UserData.instance().setAchiStatistics(17, UserData.instance().getChapterTotalStar(0));
		UserData.instance().setAchiStatistics(18, UserData.instance().getChapterTotalStar(1));
		UserData.instance().setAchiStatistics(19, UserData.instance().getChapterTotalStar(2));
		UserData.instance().setAchiStatistics(20, UserData.instance().getChapterTotalStar(3));
		
		// Called last because the tutorial targets btn_change1, which must already exist.
		muchRoleTeach();
	}
	
	/**
	 * Hides the message button, its two animations and the ticker. cycle calls this every frame
	 * while message_num is 0 or less.
	 */
	public void message() {
		message_btn_ani1.setVisible(false);
		message_btn_ani2.setVisible(false);
		btn_message.setVisible(false);
		news_frame.setVisible(false);
		node_news_spr.setVisible(false);
	}
	public void messageShow() {
		message_btn_ani1.setVisible(true);
		message_btn_ani2.setVisible(true);
		btn_message.setVisible(true);
		news_frame.setVisible(true);
		node_news_spr.setVisible(true);
	}

	public void onAnimationFinish(XAnimationSprite sender5) {
		
	}

	public void onMotionFinish(XMotion action, XMotionNode node) {

	}

	public void gotochooselevel(){
		addComponent(new GameModeLayer(parent));
	}
	
	/**
	 * The new layer is stored on LibTournament before the olympic info request is sent.
	 */
	public void gotochooselevel_andolympic_request(){
		GameModeLayer gameModeLayer=new GameModeLayer(parent);
		addComponent(gameModeLayer);
		LibTournament.getInstance().game_mode_layer=gameModeLayer;
		LibTournament.getInstance().httpRequestOlympicInfo();
	}
	
	public void gotoshop(){

		// Closing the shop refreshes only the gold label. Other counters catch up through
		// numUpdate in cycle.
		addComponent(new ShoppingLayer( new XActionListener(){
			public void actionPerformed(XActionEvent e) {
				gold_num.setString(""+UserData.instance().getGold());
			}
		},parent,true));
			
	}
	
	/**
	 * Rebuilds the ticker list from the 17 message slots, packing filled ones to the front.
	 * Example: with slots 0 and 3 filled, news[0] and news[1] get those texts and message_num
	 * becomes 2. Only news[0..16] are cleared.
	 */
	public void msg_fresh(){
		message_num=0;
		for (int index = 0; index < 17; index++) {
			news[index]=null;
			if(UserData.instance().getMsg(index)!=""){
				news[message_num++] = UserData.instance().getMsg(index);
			}
		}
	}

	/**
	 * Copies gold, diamonds and power from UserData into the labels. It runs every frame from
	 * cycle and after several popups close.
	 */
	public void numUpdate(){
		
		if(gold_num!=null){
			gold_num.setString(""+UserData.instance().getGold());
		}
		if(diam_num!=null){
			diam_num.setString(""+UserData.instance().getDiam());
		}
		
		if(power_num!=null){
			// When power becomes -1 after init, the infinity sprite is created once and the number
			// is hidden.
			if(UserData.instance().getPower()==-1){
				if(wuqiongda_spr==null){
					XSprite wuqiongda = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
					wuqiongda.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
					power_frame.addChild(wuqiongda);
					wuqiongda_spr = wuqiongda;
				}
				power_num.setVisible(false);
		}else{
			
			power_num.setString(""+UserData.instance().getPower());
			}
		}
		
	
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// While a teach layer is up and no popup is open it gets every event on its own. Otherwise
		// super sees the event first, and buttons only get events that super did not consume. The
		// method always reports the event as handled.
		if (teach != null && components.isEmpty()) {
			teach.handleEvent(event);
		} else if(!super.handleEvent(event) && buttons!=null){
			buttons.handleEvent(event);
		}
		return true;
	}
	/**
	 * Lets each role button drop its lock icon once its role has been unlocked.
	 */
	public void freshRoleBtn(){
		for(RoleBtnSprite sprite:roleBtnSprList){
			sprite.fresh();
		}
	}
	public void setuptouchRage(){
		for(RoleBtnSprite sprite:roleBtnSprList){
			sprite.setuptouchRage();
		}
		if (btn_change != null) {
			btn_change.setUpTouchRage();
		}
		
	}
	
	/**
	 * A role's button with its card image, its name and, for a locked role, a lock icon. The lock
	 * state is read at construction and can only change from locked to unlocked, through fresh.
	 */
	public class RoleBtnSprite{
		public XButton btn=null;
		public int roleID=0;
		public boolean lock=false;
		private XSprite lock_spr=null;
		
		public RoleBtnSprite(int roleID){
			this.roleID=roleID;
			btn = XButton.createImgsButton(ResDefine.ChooseView.BTN);
			XSprite sp = new XSprite(ResDefine.ChooseView.CARDS[roleID]);
			sp.setPos(btn.getWidth()/2, btn.getHeight()/2-2);
			sp.setScale(0.6f);
			btn.addChild(sp);
			XSprite name=new XSprite(ResDefine.ChooseView.NAMES[roleID]);
			name.setPos(btn.getWidth()/2, btn.getHeight()/2+23);
			name.setScale(0.7f);
			btn.addChild(name);
			if (!RoleManager.instance().getRole(roleID).isUnlocked()) {
				lock=true;
				lock_spr = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_SUO);
				lock_spr.setAnchorPoint(0, 0);
				lock_spr.setPos(3, 0);
				lock_spr.setScale(0.7f);
				btn.addChild(lock_spr);
			}
			changeBtnTex(RoleManager.instance().getMainDriver()==roleID);
		}
		public void fresh(){
			// Only a button that was locked and whose role is now unlocked changes. The lock
			// sprite is hidden and released, and the flag cleared.
			if(isLock()&&RoleManager.instance().getRole(roleID).isUnlocked()){
				if (lock_spr!=null) {
					lock_spr.setVisible(false);
					lock_spr=null;
				}
				lock=false;
			}
		}
		public boolean isLock(){
			return lock;
		}
		public void changeBtnTex(boolean select){
			
			// BTN1 marks the main driver and BTN the rest. actionPerformed calls this for every
			// sprite after a role click.
			btn.setTextureRes(select?ResDefine.ChooseView.BTN1:ResDefine.ChooseView.BTN);
		}
		public float getPosX(){
			return btn.getPosX();
		}
		public float getPosY(){
			return btn.getPosY();
		}
		public float getBtnWidth(){
			return btn.getWidth();
		}
		public float getBtnHeight(){
			return btn.getHeight();
		}
		public int getRoleID(){
			return roleID;
		}
		public XButton getBtn(){
			return btn;
		}
		public void addToButtonGroup(XButtonGroup group){
			group.addButton(btn);
		}
		public void addToParent(XNode parent){
			parent.addChild(btn);
		}
		public void setListenner(XActionListener listenner){
			btn.setActionListener(listenner);
		}
		public void setPos(float px,float py){
			btn.setPos(px, py);
		}
		public void setuptouchRage(){
			btn.setUpTouchRage();
		}
	}
	
	/**
	 * The system back key acts like the back button, but only when no popup is open and no
	 * tutorial is showing.
	 */
	public void onBackPressed() {
		if (components.isEmpty()&& teach==null) {
			actionPerformed(new XActionEvent(btn_back));
		}
	}
	/**
	 * The shop dot is visible exactly when the welfare red-node value is 1.
	 */
	public void showShopRedPoint(){
		int i = UserData.instance().getWelfareGainRewardRedNode();
		if(i==1)
			shop_info_yes.setVisible(true);
		else
			shop_info_yes.setVisible(false);
	}
	
	/**
	 * The achievement red dot follows getTotalFinish.
	 */
	public void showRedPoint(){
		boolean i = UserData.instance().getTotalFinish();
		info_yes.setVisible(i);
	}
	
	/**
	 * Unlike the activity button path, this leaves move_state and LibTournament.activity_layer
	 * unchanged.
	 */
	public void showActivityLayer(boolean showtip , int r , int g){
		
		ActivityBaseLayer activitybaselayer=new ActivityBaseLayer(new XActionListener() {
			
			@Override
			public void actionPerformed(XActionEvent e) {
				muchRoleTeach();
				numUpdate();
			}
		});
		addComponent(activitybaselayer);
	}

	/**
	 * Runs only when a parent view is attached.
	 */
	public void fresh() {
		if(parent!=null){
			GameConfig.instance().getCarInfo(UserData.instance().getSelectCar());
			
			SummaryGiftManager giftManager=new SummaryGiftManager();
			GameConfig.instance();
		}
		
	} 

	/**
	 * Drops any card button whose state has turned -1, lays the column out again, and posts
	 * MSG_CHANGE_CAR with the selected car. cycle calls it once a second has accumulated.
	 */
	public void freshGift(){
		if (btn_baizuan!=null) {
			if(UserData.instance().getButtonBaiZuan()==-1){
				btn_baizuan.setVisible(false);
				btn_baizuan=null;
			}
		}
		if (btn_aoyun!=null) {
			if(UserData.instance().getButtonAoYun()==-1){
				btn_aoyun.setVisible(false);
				btn_aoyun=null;
			}
		}
		if (btn_shandian!=null) {
			if(UserData.instance().getButtonShanDian()==-1){
				btn_shandian.setVisible(false);
				btn_shandian=null;
			}
		}
		setGiftstPos();
		parent.sendMessage(MSG_CHANGE_CAR, UserData.instance().getSelectCar(), 0, null);
	}
	/**
	 * Stacks the visible gifts in the slots of gift_posYs at x=-50, and puts the message button at
	 * x=-150 in the first slot. Example: with shandian and baizuan both active they take slots 0
	 * and 1, aoyun is hidden, and the activity button takes slot 2 at y=277. With only aoyun
	 * active, aoyun sits at 73 and activity at 175.
	 */
	public void setGiftstPos(){
		int off_ = 50;
		int acc_=0;
		if (btn_shandian!=null) {
			if(UserData.instance().getButtonShanDian()!=-1){
				btn_shandian.setPos(-off_, gift_posYs[acc_]);
				acc_++;
			}
			
		}
		if (btn_baizuan!=null) {
			if(UserData.instance().getButtonBaiZuan()!=-1){
				btn_baizuan.setVisible(true);
				btn_baizuan.setPos(-off_,  gift_posYs[acc_]);
				acc_++;
			}
			
		}
		// aoyun is placed only when acc_ is below 2, so acc_ never exceeds 2 and the activity
		// index stays inside the three-entry array.
		if (acc_<2) {
			if(btn_aoyun!=null){
				if(UserData.instance().getButtonAoYun()!=-1){
					btn_aoyun.setVisible(true);
					btn_aoyun.setPos(-off_,  gift_posYs[acc_]);
					acc_++;
				}
				
			}
		}else{
			if(btn_aoyun!=null){
				btn_aoyun.setVisible(false);
			}
			
		}
		
		if(btn_activity!=null){
			btn_activity.setPos(-off_,  gift_posYs[acc_]);
		}
		if(btn_message!=null){
			btn_message.setPos(-150,  gift_posYs[0]);
		}
		
		
	}
	
	/**
	 * Decides what follows the entry motions. In the first case it shows the shandian purchase
	 * once, and after that layer closes the first message may follow. In the second case, while
	 * the daily time has not yet passed, it shows the first message or the activity layer.
	 */
	public void tanlian(){
		if(UserData.instance().isGameTeach(10) && ConfigUtils.isBlackAndWhite &&
				 !UserData.instance().isBtnGeted(ResDefine.STORE.UPGRADE_TO_HOME)){
			// The flag is saved before the layer opens, so this path is taken only once.
			UserData.instance().setBtnGeted(ResDefine.STORE.UPGRADE_TO_HOME);
			if(UserData.instance().getButtonShanDian() != -1){
				PrivilegeBuyLayer.buy_state=4;
				addComponent(new PrivilegeBuyLayer(new XActionListener(){
					public void actionPerformed(XActionEvent e) {
						PrivilegeBuyLayer.buy_state=-1;
						// If the card was bought, the home data is refreshed and the car's upgrade
						// level is logged.
						if(UserData.instance().getButtonShanDian()==-1){
							fresh();	
							numUpdate();
							 Debug.logToServer(String.format("car(%d,%d)", 4, GameConfig.instance().getCarInfo(4).getUpgradeLevel()), 6);
						}
						if(UserData.instance().getShowMsg() != 1 ){
							firstShowMsg();
						}
					}
				}));
			}
			
		}else if(System.currentTimeMillis()<UserData.instance().getDailyLastTime()){
			if(UserData.instance().getShowMsg() != 1 && UserData.instance().isGameTeach(10)){
				firstShowMsg();
			}else if(!UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER) 
					&& LibTournament.getInstance().checkConnection()){
				//未参加比赛报名时弹出活动界面
				ActivityBaseLayer.move_state=0;
				ActivityBaseLayer activitybaselayer=new ActivityBaseLayer( new XActionListener(){
					public void actionPerformed(XActionEvent e) {
						muchRoleTeach();
						numUpdate();
					}
				});
				LibTournament.getInstance().activity_layer=activitybaselayer;
				addComponent(activitybaselayer);
			}
		}
	}
	/**
	 * Creates a message at once, like the timer path in Message_System. Setting showMsg to 1 at
	 * the end is what lets the hourly timer in Message_System create later messages.
	 */
	public void firstShowMsg(){
		MessageManager.instance().passed_time=0;
		SoundManager.instance().playSound("tar2_sound/voice_24.ogg");
		
		news[message_num++] = "您刚刚收到了一条短信息，请注意查收。";
		news_label.setString(("您刚刚收到了一条短信息，请注意查收。"));
		UserData.instance().setMsg(MessageManager.instance().star_amazing.get((int)Math.floor(Math.random()*MessageManager.instance().star_amazing.size())).star_word,0);
		int index=(int)(Math.random()*(8));
		UserData.instance().setAmazingStarId(index);
		UserData.instance().setPassed_Time(MessageManager.instance().passed_time);
		messageShow();
		
		UserData.instance().setShowMsg(1);
	}

	/**
	 * A field because the delegates in both swap branches read it after the first move finishes.
	 */
	XMoveTo hide1;
	int main_driver;
	XSprite star1;
	/**
	 * Every button is registered here. handleEvent passes events to this group only when super has
	 * not consumed them.
	 */
	private XButtonGroup buttons = new XButtonGroup();
	ArrayList<DailyTasksGiftInfo> taskgift_lists = UserData.instance().taskgift_lists;
	private XNode node_bottom_btn = null;
	private XNode node_top_btn = null;
	private XNode node = null;
	private XSprite top_bg = null;
	private XButton btn_back = null;
	private XButton btn_mine = null;
	private XButton btn_message = null;
	private XSprite mine_text = null;
	private XButton btn_achievements = null;
	private XSprite achi_text = null;
	private XButton btn_shop = null;
	private XSprite shop_text = null;
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XSprite wuqiongda_spr = null;
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	private XSprite news_frame = null;
	private XNode node_news_spr = null;
	private XLabel news_label = null;
	/**
	 * The ticker list. Only entries below message_num are shown, and each new notice appends at
	 * message_num.
	 */
	String[] news = new String[100];
	public int message_num = 0;
	private int news_label_w = 0;
	XAnimationSprite message_btn_ani1 = null;
	XAnimationSprite message_btn_ani2 = null;
	private XSprite driverBg=null;
	private XSprite driverBg1=null;
	private XButton btn_star = null;
	public XButton btn_car_upgrade = null;
	public XButton btn_car_upgrade_transparent = null;
	private XAnimationSprite libao_am=null;
	private XButton btn_libao = null;
	private XButton btn_shandian = null;
	private XAnimationSprite shandian_am=null;
	private XButton btn_baizuan = null;
	private XAnimationSprite baizuan_am=null;
	private XButton btn_aoyun = null;
	private XAnimationSprite aoyun_am=null;
	//活动按钮
	private XButton btn_activity=null;
	private XAnimationSprite activity_am=null;
	/**
	 * The index matches the role id, because init creates one entry per role in order.
	 */
	private ArrayList<RoleBtnSprite> roleBtnSprList = new ArrayList<RoleBtnSprite>();
	private XSprite xuanzhong_spr = null;
	private XButton btn_change = null;
	private XSprite change = null;
	private XSprite jiantou = null;
	private XSprite renming1 = null;
	private XSprite renming2 = null;
	private XButton btn_change1 = null;
	private XSprite change1 = null;
	private XSprite jiantou1 = null;
	public XButton btn_go = null;
	public XSprite star = null;
	XMotion car_name_in = null;
	XMotion bottom_bg_in = null;
	XMotion top_bg_in = null;
	XMotion btn_back_in = null;
	XMotion left_role_in = null;
	XTeachLayer teach = null;
	/**
	 * Unlocked roles captured in init and read by Message_System.
	 */
	LinkedList<Role> drivers_list = new LinkedList<Role>();
	XSprite info_yes = null;
	XSprite shop_info_yes = null;
	//出发动画
	private XAnimationSprite am_go=null;
	private XAnimationSprite role_am=null;
	/**
	 * Seconds until the main portrait replays. It is refilled with 3 to 6 s each time it runs out.
	 */
	private float role_am_time=0;
	private XAnimationSprite role_am1=null;
	private float role_time1=0;
	/**
	 * Number of entry motions not yet finished. It must be zero before actionPerformed accepts any
	 * click.
	 */
	private int i_motion = 0;
	
	/**
	 * Indexed by role id and kept parallel to ROLE_TEXS. Both must have an entry for every id
	 * getMainDriver can return.
	 */
	private String[] ROLE_AMS={"img/new_teach/dachuan.am", "img/new_teach/tingting.am", "img/new_teach/liuxiang.am", "img/new_teach/jinxing.am",
			"img/new_teach/jingjing.am", "img/new_teach/sunrui.am", "img/new_teach/hansi.am", "img/new_teach/wujianhao.am"};
	
	private String[] ROLE_TEXS={"img/new_teach/dachuan.png", "img/new_teach/tingting.png", "img/new_teach/liuxiang.png", "img/new_teach/jinxing.png",
			"img/new_teach/jingjing.png", "img/new_teach/sunrui.png", "img/new_teach/hansi.png", "img/new_teach/wujianhao.png"};
	/**
	 * Y positions of the three gift column slots, relative to diam_num.
	 */
	private float[] gift_posYs = {73,175,277};
	boolean isHided=true;
	private float fresh_time=0;
	
	/**
	 * Threshold compared with MessageManager.passed_time. Both are in milliseconds, since
	 * Message_System adds delta*1000 each frame.
	 */
	long passed_time_count = 3600000;//60分钟
}
