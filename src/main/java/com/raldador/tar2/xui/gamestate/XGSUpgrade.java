/*
 * Runs the car garage screen, where the player browses cars, buys locked ones, equips one and
 * upgrades the selected part of an unlocked one. init builds a sliding top bar, a bottom name
 * plate, left and right arrows and a right-hand panel, then calls unlockCar and fresh before the
 * panels slide in. fresh re-reads UserData and GameConfig to set labels, costs, button visibility
 * and the per-car part choice. actionPerformed turns button presses into purchases, upgrades or
 * pop-up layers, and each of those ends by calling fresh again. The i_motion counter holds back
 * touch input while intro and tutorial motions run, and cycle ticks the animations and currency
 * labels every frame.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XPoint;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.PointF;
import android.os.Message;

import com.raldador.race.data.CarInfo;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.componemer.SecondPauseLayer;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.StoryInfo;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.AchieveLayer;
import com.raldador.tar2.xui.components.CarAttrBox;
import com.raldador.tar2.xui.components.CommScendLayer;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.MineLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeGiftLayer;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.Vector;

/**
 * Game state for the garage; it is also registered as its own motion delegate, though its
 * onMotionFinish and onAnimationFinish bodies are empty, so every real reaction lives in anonymous
 * delegates.
 */
public class XGSUpgrade extends XGSGameStateBase implements XMotionDelegate{
	public static final int BTN_SETOPEN = 101;
	/**
	 * Every touchable button is added here. cycle and handleEvent route through this group, and
	 * fresh disables the whole group while the price node slides.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_back = null;
	XSprite Top = null;
	
	//金币
	XButton btn_buy_gold = null;

	XSprite text_car_level = null;
	XSprite text_car_name = null;
	XSprite bottom_bg = null;
	XNode node_star_box_bg = new XNode();
	XNode node_star_box = new XNode();	//记录星星亮的个数
	XSprite[] star = new XSprite[8];

	CarAttrBox attr_bar_box = null;
	XButton btn_left = null;
	XButton btn_right = null;
	XAnimationSprite am_left = null;
	XAnimationSprite am_right = null;
	XAnimationSprite back = null;	
	XSprite bg_parts = null;
	/**
	 * Only the length of this array is read; it sets the 10 part indices that checkSelect and
	 * selectPart walk through.
	 */
	int[] btn_parts = new int[10];
	XButton btn_isTake = null;
	XSprite isTake = null;
	XButton btn_upgrade = null;
	XSprite goldIcon = null;
	XButton btn_buy = null;
	XSprite feiyong0 = null;
	XSprite pic_buy = null;
	XSprite pic_buy_light = null;
	XNode node_price = new XNode();
	XLabelAtlas label_price = null;
	XSprite price_secret = null;
	XSprite text_price = null;
	XSprite icon_price = null;
	XAnimationSprite am_bg_name = null;
	XTeachLayer teach = null;
	XTeachLayer backTeach = null;
	private Vector<PointF> partPos = new Vector<PointF>();
	/**
	 * Index of the car currently shown; it is -1 until init copies the player's equipped car.
	 * changeCar wraps it into the range 0 to carTypes.size()-1.
	 */
	private int car_id = -1;
	private boolean b_sound = false;
	Vector<StoryInfo> story_list = new Vector<StoryInfo>();
	
	XMotion sp_top_in = null;
	XMotion sp_bottom_in = null;
	XMotion btn_back_in = null;
	XMotion btn_gold_in = null;
	XMotion bg_part_in = null;
	XMotion attr_box_in = null;
	/**
	 * Count of motions that must finish before input is accepted; each increment is paired with a
	 * decrement in a finish delegate. handleEvent ignores touches while it is above zero, and
	 * actionPerformed does the same when b_force_act is also set.
	 */
	private int i_motion = 0;
	SecondPauseLayer sec_note = null;
	/**
	 * Set from outside through setForceAct; it makes actionPerformed respect the i_motion lock as
	 * handleEvent does.
	 */
	private boolean b_force_act = false;
	private XNode node_top_btn = null;
	private XSprite top_bg = null;                 //标题
	private XButton btn_mine = null;
	private XSprite mine_text = null;
	//成就按钮
	private XButton btn_achievements = null;
	private XSprite achi_text = null;
	//商城按钮
	private XButton btn_shop = null;
	private XSprite shop_text = null;
	XSprite shop_info_yes = null;                        //有新礼包
	//体力加号
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XSprite power_max_spr = null;
	//金币加号
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas label_gold = null;
	//钻石加号
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	private XNode node_bottom_btn = null;
	private XNode node_right_btn = null;
	private XSprite lv =null;
	private XLabelAtlas lv_text = null;
	private XLabelAtlas lv2_text =null;
	private XSprite vv = null;
	private XLabelAtlas upCharge = null;
	private XSprite buybg = null;
	XSprite MAX = null;
	/**
	 * Set by upgradeCarEffect so that the next fresh plays the nudge on vv; it is cleared when
	 * that nudge sequence ends.
	 */
	private boolean finish = false;
	private XAnimationSprite anim1 = null;
	private XAnimationSprite anim2 = null;
	XSprite jiaoxue = null;
	private boolean upbtnclick = false;
	private boolean upbtnclick2 = false;
	XSprite info_yes = null;
	XSprite upgrade_yes = null;
	private XAnimationSprite role_am1 = null;
	/**
	 * Seconds left before the tutorial character animation restarts; cycle counts it down and
	 * re-arms it with a random 2 to 6 seconds.
	 */
	private float role_time1 = 0;
	private boolean is_bacing = false;
	/**
	 * True once a press or drag has touched the car area, so that the release can be passed to the
	 * car view even if it ends outside that area.
	 */
	private boolean carTouched = false;
	private Message msg = new Message();
	/**
	 * Point of the last press, recorded on action 0 in handleEvent.
	 */
	private XPoint p_start = null;
	private int Index = 5;
	private XSprite RMB = null;
	private XSprite yuan = null;
	private XAnimationSprite showAm;
	private XAnimationSprite showDanqiAm;
	private int selected_part_btn = -1;
	/**
	 * Part chosen for each car, indexed by car id, with -1 meaning none. The array is sized from
	 * carTypes when the state is built, and fresh copies the entry for the shown car into
	 * UserData.
	 */
	private int[] selected_part = new int[GameConfig.instance().carTypes.size()];			//每辆车选中的部件	
	public XGSUpgrade(GameStateView parent) {
		super(parent);
	}
	
	/**
	 * Picks which part of the shown car is selected. A car at max level gets no selection and its
	 * upgrade controls are hidden. Otherwise the stored choice is kept if that attribute can still
	 * grow, and failing that the first index that is not maxed is chosen.
	 */
	private void checkSelect(){
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		if(info.isMaxLevel()){
			buybg.setVisible(false);
			btn_upgrade.setVisible(false);
			vv.setVisible(false);
			lv2_text.setVisible(false);
			selectPart(-1);
		}else{
			// The first branch is re-checked on each pass. Because selectPart(-1) overwrites the
			// stored value, the loop falls through to the scan. Example: stored 2 with parts 2 and
			// 0 maxed and part 1 not: i=0 stores -1, then i=1 selects 1. If all 10 parts are
			// maxed, the result is -1.
			for(int i = 0;i < btn_parts.length;i++){
				if(selected_part[car_id] >= 0&&!info.isAttrMax(selected_part[car_id])){
					selectPart(selected_part[car_id]);
					break;
				}else if(!info.isAttrMax(i)){
					selectPart(i);
					break;
				}else{
					selectPart(-1);
				}
			}
		}
	}
	/**
	 * Stores p as the shown car's selected part. A part index of 0 or more also reveals the
	 * attribute box, the cost background and the upgrade button, and sets the equip controls. A
	 * negative p only records the clear, so callers hide the rest themselves.
	 */
	private void selectPart(int p){
		if(b_sound){
			b_sound=false;
		}
		for(int i=0;i<btn_parts.length;i++){
			selected_part[car_id]=p;
		}		
		if(p>=0){
			CarInfo info = GameConfig.instance().getCarInfo(car_id);
			info.getDeltaValue(selected_part[car_id]);			
			attr_bar_box.setVisible(true);
			buybg.setVisible(true);
			btn_upgrade.setVisible(true);

			// The equip button is offered only for an unlocked car that is not already equipped;
			// the equipped badge shows exactly when the shown car is the equipped one.
			btn_isTake.setVisible(info.isUnlocked()&&car_id !=UserData.instance().getSelectCar());
			isTake.setVisible(car_id==UserData.instance().getSelectCar());
		}
	}
	private void setStarNum(int n){
	}
	/**
	 * Plays the result of a completed upgrade. ii holds the per-attribute gains read before the
	 * upgrade call, and the attribute box shows them until the success animation finishes. A
	 * second, delayed step may play the unlock animation or schedule the next tutorial tip.
	 */
	private void upgradeCarEffect(final int ii[]){
		showAm.setVisible(true);
		// The upgrade tutorial for car 0 is marked done once that car reaches level 3. Because of
		// that, the check at the end of this method stops scheduling further tips.
		if(UserData.instance().isGameTeach(10) == false && GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() >= 3 && car_id==0){
			UserData.instance().setGameTeach(10);
			UserData.instance().save();
		}
		// The success animation is paused first and resumed only when a part is selected, so an
		// upgrade without a selection plays no effect.
		showAm.getAnimationElement().pause();
		SoundManager.instance().playSound("tar2_sound/game_carup.ogg");
		final CarInfo car_info = GameConfig.instance().getCarInfo(car_id);
		Debug.logToServer(String.format("up(%d,%d)" , car_id, car_info.getUpgradeLevel()), 6);
		if(car_info != null)
		{
			// The finish delegate clears the shown gains with a zero array of four values and
			// refreshes. That leaves the bars on their new totals once the effect ends.
			if(selected_part[car_id] >= 0){
				showAm.getAnimationElement().resume();
				showAm.getAnimationElement().startAnimation(0, false);
				showAm.setDelegate(new XAnimationSpriteDelegate() {	
					@Override
					public void onAnimationFinish(XAnimationSprite sprite) {
						showAm.setVisible(false);
						upbtnclick = false;
						int[] i = new int[4];
						attr_bar_box.setAttrAdd(i);
						fresh();
					}
				});
				// The gains are shown now and finish is set, so the fresh calls below also shake
				// the level arrow.
				attr_bar_box.setAttrAdd(ii);
				finish = true;
				
				// After 0.1 seconds the screen is refreshed again. If the new level equals the
				// car's OpenDanqiLv, the unlock animation plays, and i_motion holds input until it
				// finishes.
				XDelayTime time = new XDelayTime(0.1f);
				time.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode node) {
						fresh();
						if(car_info.getUpgradeLevel() == car_info.OpenDanqiLv)
						{
							i_motion++;
							showDanqiAm.getAnimationElement().startAnimation(0, false);
							showDanqiAm.setDelegate(new XAnimationSpriteDelegate()
							{

								@Override
								public void onAnimationFinish(
										XAnimationSprite sprite) {
									i_motion--;
								}
							});
						}
						
					}
				});
				showAm.runMotion(time);
			}
			
		
		}
		
		// While the tutorial is still open, input is held for 0.8 seconds and teach1 then shows
		// the tip for the car's new level.
		if(!UserData.instance().isGameTeach(10))
		{
			i_motion++;
			XDelayTime time = new XDelayTime(0.8f);
			time.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					i_motion--;
					teach1();
				}
			});
			showAm.runMotion(time);
		}
		fresh();
		
	}
	/**
	 * Dispatches button presses by comparing the event source with each stored button. Most
	 * branches open a pop-up layer whose callback runs fresh, so the labels catch up after that
	 * layer closes.
	 */
	@Override
	public void actionPerformed(XActionEvent action) {
		// The early return applies only when setForceAct(true) has been called and a tracked
		// motion is still running.
		if(i_motion>0&&b_force_act){
			return;
		}
		// Opening the shop hides its red dot and resets the gift layer's move state first. The
		// layer's callback then shows the dot again only while the shopping button reward has not
		// been collected.
		if(action.getSource() == btn_shop)
		{
			shop_info_yes.setVisible(false);
			PrivilegeGiftLayer.move_state = 0;
			addComponent(new PrivilegeGiftLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
					shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
				}
			}));
		}else if(action.getSource()==btn_diam_plus){
			addComponent(new DiamongBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
					fresh();
				}
			}));
		}else if(action.getSource()==btn_gold_plus){
			addComponent(new GoldBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
					fresh();
				}
			}));
		}else if(action.getSource()==btn_power_plus){
			addComponent(new PowerBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
					fresh();
				}
			}));
		}else if(action.getSource()==btn_mine){
			addComponent(new MineLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
				}
			}));
		}else if(action.getSource()==btn_achievements){
			addComponent(new AchieveLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {
					fresh();
				}
			}));
		}else if (btn_back != null && action.getSource() == btn_back) {
			//返回
			parent.sendMessage(16777218, 0, 0, null);
			// A flag on UserData is set after the message is sent to the parent view; it records
			// that the player left the garage through the back button.
			UserData.upgradeToHome = true;
		} else if (action.getSource() == btn_left) {
			changeCar(-1);
		} else if (btn_right != null && action.getSource() == btn_right) {
			changeCar(1);
		}else if (btn_buy != null && action.getSource() == btn_buy) {
			// Buying a locked car goes one of three ways: needRMB cars use the privilege buy
			// layer, costType 0 is paid in gold and costType 1 in diamonds.
			if (GameConfig.instance().getCarInfo(car_id).needRMB()) {				
				// The privilege layer opens only while getButtonShanDian is not -1. Its callback
				// refreshes and logs only if that value has become -1, so closing the layer
				// without buying changes nothing on screen.
				if(UserData.instance().getButtonShanDian()!=-1){
					PrivilegeBuyLayer.buy_state = 4;
					addComponent(new PrivilegeBuyLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent action) {							
							PrivilegeBuyLayer.buy_state = -1;
							if(UserData.instance().getButtonShanDian()==-1){
								fresh();
								Debug.logToServer(String.format("car(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
							}
						}
					}));
				}
			} else if (GameConfig.instance().getCarInfo(car_id).costType == 0) {
				// addGold with a negative cost both checks and spends; a true result means the
				// gold was taken. The award dialog then shows reward id car_id + 200 (car 3 gives
				// 203), and the car is unlocked in UserData before the view re-runs its part
				// selection.
				if (UserData.instance().addGold(-GameConfig.instance().getCarInfo(car_id).cost)) {
					AwardInfo info = new AwardInfo();
					info.addAwardInfo(car_id + 200 , 1 , "");
					GetDialog goldGet = new GetDialog(info,
							new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent action) {
									fresh();
								}
							});
					addComponent(goldGet);
					UserData.instance().unlockCar(car_id);
					this.unlockCar(car_id);
					fresh();
					Debug.logToServer(String.format("car(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
				} else {
					// When gold is short, diamond_buy_index is set to 3 and the gold-shortage
					// layer opens. Its callback retries the same deduction, so a purchase made
					// inside that layer completes the unlock as soon as the layer reports back.
					UserData.instance().diamond_buy_index = 3;
					addComponent(new CommScendLayer(
							CommScendLayer.STATE_GOLDLESS, 0,
							new XActionListener() {

								@Override
								public void actionPerformed(XActionEvent action) {
									if (UserData
											.instance()
											.addGold(-GameConfig.instance()
													.getCarInfo(car_id).cost)) {
										AwardInfo info = new AwardInfo();
										info.addAwardInfo(car_id + 200 , 1 , "");
										GetDialog goldGet = new GetDialog(info,
												new XActionListener() {
													@Override
													public void actionPerformed(
															XActionEvent action) {
														fresh();
													}
												});
										addComponent(goldGet);
										UserData.instance().unlockCar(car_id);
										unlockCar(car_id);
										Debug.logToServer(String.format("car(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
									}
									fresh();
								}
							}));
				}
			} else if (GameConfig.instance().getCarInfo(car_id).costType == 1) {
				// Same flow as the gold branch, but paid from diamonds through addDiam.
				if (UserData.instance().addDiam(-GameConfig.instance().getCarInfo(car_id).cost)) {
					AwardInfo info = new AwardInfo();
					info.addAwardInfo(car_id + 200 , 1 , "");
					GetDialog goldGet = new GetDialog(info,
							new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent action) {
									fresh();
								}
							});
					addComponent(goldGet);
					UserData.instance().unlockCar(car_id);
					this.unlockCar(car_id);
					fresh();
					Debug.logToServer(String.format("up(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
				} else {
					// When diamonds are short, the diamond-buy layer opens, and its callback
					// retries the diamond deduction before refreshing.
					UserData.instance().diamond_buy_index = 3;
					addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,
							new XActionListener() {
								
								@Override
								public void actionPerformed(XActionEvent action) {
									if (UserData
											.instance()
											.addDiam(-GameConfig.instance()
													.getCarInfo(car_id).cost)) {
										AwardInfo info = new AwardInfo();
										info.addAwardInfo(car_id + 200 , 1 , "");
										GetDialog goldGet = new GetDialog(info,
												new XActionListener() {
													@Override
													public void actionPerformed(
															XActionEvent action) {
														fresh();
													}
												});
										addComponent(goldGet);
										UserData.instance().unlockCar(car_id);
										unlockCar(car_id);
										Debug.logToServer(String.format("car(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
									}
									fresh();
								}
							}));
				}
			}
		} else if (btn_isTake != null && action.getSource() == btn_isTake) {
			// Equipping only writes the choice to UserData and swaps the two equip indicators; no
			// fresh is needed because nothing else depends on it here.
			UserData.instance().selectCar(car_id);
			btn_isTake.setVisible(false);
			isTake.setVisible(true);
		} else if (btn_upgrade != null && action.getSource() == btn_upgrade) {
			// Any tutorial layer pointing at the upgrade button is removed first; handleEvent
			// sends every touch to that layer while it exists.
			if (teach != null) {
				teach.removeFromParent();
				teach = null;
			}
			// The gains are read before upgrade() runs, so they describe the step being bought
			// rather than the step after it.
			int ii[] = GameConfig.instance().getCarInfo(car_id).getDeltaValue(
					selected_part[car_id]);
			// upgrade() returning true means the cost was paid and the level rose. That counts
			// toward the daily task and adds 1 to achievement statistic 1.
			if (GameConfig.instance().getCarInfo(car_id).upgrade(
					selected_part[car_id])) {
				upgradeCarEffect(ii); 
				fresh();
				UserData.instance().addDailyTaskUpgradeCarNum(1);
				UserData.instance().addAchiStatistics(1 , 1);
			} else if (GameConfig.instance().getCarInfo(car_id)
					.getUpgradeCostID(selected_part[car_id]) == -1) 
			{
				// A cost id of -1 marks a gold-priced upgrade, as the comment in fresh notes, so a
				// failed gold upgrade opens the gold-shortage layer and any other cost opens
				// diamond buying.
				UserData.instance().diamond_buy_index = 3;
				addComponent(new CommScendLayer(
					CommScendLayer.STATE_GOLDLESS, 0,
					new XActionListener() {

						@Override
						public void actionPerformed(XActionEvent action) {
							fresh();
						}
					}));
			} else {
				UserData.instance().diamond_buy_index = 3;
				addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,
				new XActionListener() {
				
					@Override
					public void actionPerformed(XActionEvent action) {
						fresh();
					}
				}));
			}

		}
	}
	/**
	 * Starts the first upgrade tutorial step for car 0 while tutorial 10 is unfinished. A tutorial
	 * layer anchored on the upgrade button is added and takes every touch until the upgrade button
	 * removes it.
	 */
	public void addTeach(){
		if(UserData.instance().isGameTeach(10)==false&&car_id==0){		//新手教程
			Vector listStory = new Vector();
			XDReader record = XDReader.create(ResDefine.GameTeachRes.DATA_STORY);
			for(int i = 0 ; i< record.getRecordCount() ; i++){
				listStory.add(new StoryInfo(record));
			}
			
			teach = new XTeachLayer(0, btn_upgrade);
			this.addChild(teach);
			// If car 0 already has two or more upgrade levels, the tutorial is marked finished and
			// saved straight away.
			if(GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() >= 2){
				UserData.instance().setGameTeach(10);
				UserData.instance().save();
			}
			AnimationElement am1 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am1.startAnimation(0);
			am1.setPosX(0);
			am1.setPosY(-10);
			teach.addAnim(am1);

			AnimationElement am2 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am2.startAnimation(2);
			am2.setPosX(0);
			am2.setPosY(-10);
			teach.addAnim(am2);
			
			// The tip panel starts 250 pixels right of its final x and fully transparent, then
			// fades in over 0.4 seconds while sliding to screen centre x + 90.
			XSprite Tip_bg = new XSprite("img/3d_select/jidi_jiaoxue2.png");
			Tip_bg.setPos(screen.getCenterX() + 90+250, screen.getCenterY() - 10);
			Tip_bg.setAlpha(0);
			teach.addChild(Tip_bg);						
			XLabel teach_label = new XLabel("点击改装按钮来提升赛车属性吧", 22);
			teach_label.setMaxWidth(198);
			teach_label.setLineSpace(5);
			teach_label.setAlpha(0);
			teach_label.setPos(- teach_label.getWidth()/2 +10 , -teach_label.getHeight() / 2);
			Tip_bg.addChild(teach_label);
			role_am1 = new XAnimationSprite(
					ResDefine.GameTeachRes.TEACH_TINGTING_AM,
					ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
			role_am1.setPos( - Tip_bg.getWidth()/2- 45, 190);
			role_am1.setScaleX(-1f);
			role_am1.setAlpha(0);
			Tip_bg.addChild(role_am1);
			// Starts the countdown that cycle uses to replay the character animation every 2 to 6
			// seconds.
			role_time1 = XTool.getNextFloat(2, 6);
			role_am1.getAnimationElement().startAnimation(0, false);
		
			XSprite teach_arrow = new XSprite("img/3d_select/jidi_jiaoxue3.png");
			teach_arrow.setAlpha(0);
			teach_arrow.setPos(Tip_bg.getWidth()/2 +6, Tip_bg.getHeight()/2 + 2);
			Tip_bg.addChild(teach_arrow);
			
			// Input is held until the tip panel's slide ends, so taps cannot reach the tutorial
			// layer mid-motion.
			i_motion++;
			Tip_bg.runMotion(new XFadeTo(0.4f, 1));
			XMoveTo moveAction = new XMoveTo(0.4f, screen.getCenterX() + 90, Tip_bg.getPosY());
			Tip_bg.runMotion(moveAction);
			moveAction.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					i_motion--;
				}
			});
			SoundManager.instance().playSound("tar2_sound/voice_19.ogg");
		}
	}
	/**
	 * Steps the shown car by change and rebuilds the panel for it. It tells the parent view which
	 * car to display, resets the attribute targets, name and grade textures, and then re-selects a
	 * part and refreshes.
	 */
	public void changeCar(int change){
		car_id += change;
		// Adding the size before the modulo keeps the index non-negative. With 5 cars, 0 - 1
		// becomes (-1 + 5) % 5 = 4, and 4 + 1 becomes (5 + 5) % 5 = 0.
		car_id = (car_id + GameConfig.instance().carTypes.size()) % GameConfig.instance().carTypes.size();
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		// Only a car with no upgrade levels can trigger the tutorial, and addTeach itself still
		// requires car 0.
		if(info.getUpgradeLevel()<1){
			addTeach();
		}
		//切换显示的赛车
		parent.sendMessage(11, car_id, 1, null);
		// The level arrow and next-level number stay visible unless the car is both unlocked and
		// at max level.
		vv.setVisible(!info.isMaxLevel() || !info.isUnlocked());
		lv2_text.setVisible(!info.isMaxLevel() || !info.isUnlocked());
		// The bars animate toward the car's totals through setTarValue, and fresh later sets the
		// values directly.
		int ii[] = info.getTotalAttrs();

		attr_bar_box.setTarValue(ii);
		unlockCar(car_id);

		text_car_level.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.HOMEVIEW.JIDI_GRADE[info.getCarGrade()]));
		text_car_level.setVisible(true);
		
		String name = info.carName;

		text_car_name.setTexture(XTextureCache.getInstance().getBitmap(name));
		
		if(info.isUnlocked()){
			checkSelect();
		}else{
			selectPart(-1);
		}
		fresh();
	}

	/**
	 * Per-frame update: ticks the button group, the pause layer if present, every animation sprite
	 * and the tutorial character timer, then re-reads the currency labels through numUpdate.
	 */
	@Override
	public void cycle(float t) {
		super.cycle(t);

		if (buttons != null)
			buttons.cycle();
		
		if(sec_note!=null){
			sec_note.cycle(t);
		}
		
		if (back != null) {
			back.cycle(t);
		}
		if (am_right != null) {
			am_right.cycle(t);
		}
		if (am_left != null) {
			am_left.cycle(t);
		}
		if(showAm != null)
			showAm.cycle();
		if(showDanqiAm != null)
			showDanqiAm.cycle();
		if(anim1 != null)
			anim1.cycle(t);
		if(anim2 != null)
			anim2.cycle(t);
		if(role_am1 != null)
			role_am1.cycle(t);
		// When the countdown crosses zero, the character animation restarts from frame 0 and a new
		// random delay of 2 to 6 seconds is drawn.
		if(role_time1 > 0){
			role_time1 -= t;
			if(role_time1 <= 0){
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2, 6);
			}
		}
		numUpdate();
	}

	/**
	 * Rebuilds everything that depends on the shown car and the player's data: currency labels,
	 * upgrade cost and icon, level labels, price panel, button visibility and part selection. It
	 * also records whether the selected upgrade is affordable. Many handlers call it, often more
	 * than once per action.
	 */
	public void fresh() {
		showRedPoint();
		/**金币钻石**/
		label_gold.setString(""+UserData.instance().getGold());
		diam_num.setString(""+UserData.instance().getDiam());
		
		// A power value of -1 shows the COMM_WUQIONGDA sprite in place of the number label.
		if(UserData.instance().getPower() == -1){
			XSprite power_max = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			power_max.setPos(power_icon.getPosX() + power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(power_max);
			power_num.setVisible(false);
		}else{
			power_num.setString(""+UserData.instance().getPower());
		}
		// Cost id -1 shows the gold icon; any other value shows the diamond icon.
		if(GameConfig.instance().getCarInfo(car_id).getUpgradeCostID(selected_part[car_id])==-1){
			goldIcon.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.HOMEVIEW.JIDI_GOLD));
		}else{
			goldIcon.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.HOMEVIEW.JIDI_DIAMOND));
		}
		
		upCharge.setString(""+GameConfig.instance().getCarInfo(car_id).getUpgradeCost(selected_part[car_id]));
		
		// The level labels are chained left to right. If lv sits at x=-80 with width 40, lv_text
		// goes to -60; with lv_text 24 wide and vv 20 wide, vv goes to -60+24+10+2 = -24 and
		// lv2_text to -24+10+2 = -12.
		lv_text.setPos(lv.getPosX() + lv.getWidth()/2, lv.getPosY());
		vv.setPos(lv_text.getPosX() + lv_text.getWidth() + vv.getWidth()/2 + 2, lv_text.getPosY());
		lv2_text.setPos(vv.getPosX() + vv.getWidth()/2 + 2 ,lv_text.getPosY());
		
		if(finish)
		{
			// Nudges vv 2 pixels right and back twice, with each move taking 0.6 seconds, so the
			// shake lasts 2.4 seconds before finish is cleared.
			XSequence sequence = new XSequence(new XSequence(new XMoveTo(0.6f, vv.getPosX() + 2, vv.getPosY()), new XMoveTo(0.6f, vv.getPosX(), vv.getPosY())), new XSequence(new XMoveTo(0.6f, vv.getPosX() + 2, vv.getPosY()), new XMoveTo(0.6f, vv.getPosX(), vv.getPosY())));
			vv.runMotion(sequence);
			sequence.setDelegate(new XMotionDelegate() {
				
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					finish = false;
				}
			});
		}
		// Level texts show the current level and the next one (level 4 shows 4 and 5).
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		lv_text.setString("" + info.getUpgradeLevel());
		lv2_text.setString("" + (info.getUpgradeLevel()+1));
		btn_buy.setVisible(!info.isUnlocked());
		
		// All buttons are disabled while the price node slides to half the panel width over 0.1
		// seconds, which stops a tap from landing mid-slide.
		buttons.setEnableOnAllButtons(false);
		XMotion motion = new XMoveTo(0.1f, bg_parts.getWidth()* 0.5f, node_price.getPosY());
		motion.setDelegate(new XMotionDelegate(){
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				buttons.setEnableOnAllButtons(true);
				node_price.setVisible(false);
				// btn_buy is visible only for a locked car. In that case the price node slides
				// back out by its own width, with buttons disabled again until it stops, and the
				// price icon and amount follow the car's costType.
				if(btn_buy.getVisible())
				{
					node_price.setVisible(!GameConfig.instance().getCarInfo(car_id).isUnlocked());
					buttons.setEnableOnAllButtons(false);
					XMotion priceMotion = new XMoveTo(0.1f, bg_parts.getWidth()* 0.5f-node_price.getWidth(), node_price.getPosY());
					priceMotion.setDelegate(new XMotionDelegate(){
						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
							buttons.setEnableOnAllButtons(true);
						}});
					node_price.runMotion(priceMotion);
					label_price.setVisible(true);
					buybg.setVisible(true);
					String resPath = ResDefine.HOMEVIEW.JIDI_GOLD;
					if(GameConfig.instance().getCarInfo(car_id).costType==0){
						resPath = ResDefine.HOMEVIEW.JIDI_GOLD;
					}else if(GameConfig.instance().getCarInfo(car_id).costType==1){
						resPath = ResDefine.HOMEVIEW.JIDI_DIAMOND;
					}
					icon_price.setTexture(XTextureCache.getInstance().getBitmap(resPath));
					label_price.setString(""+GameConfig.instance().getCarInfo(car_id).cost);
					// needRMB cars hide the currency background, the cost caption and the currency
					// icon, leaving only the label.
					if(GameConfig.instance().getCarInfo(car_id).needRMB()){
						buybg.setVisible(false);
						feiyong0.setVisible(false);
						icon_price.setVisible(false);
					}else{
						label_price.setScale(1.0f);
						feiyong0.setVisible(true);
						icon_price.setVisible(true);
					}
				}
			}});
		node_price.runMotion(motion);
		
		// The upgrade button follows the unlock state here, and checkSelect below can hide it
		// again for a maxed car.
		btn_upgrade.setVisible(info.isUnlocked());
		btn_isTake.setVisible(info.isUnlocked()&&car_id !=UserData.instance().getSelectCar());
		isTake.setVisible(car_id==UserData.instance().getSelectCar());
		MAX.setVisible(info.isMaxLevel()&&info.isUnlocked());
		// Part selection runs after visibility is set, so a maxed car ends with its upgrade
		// controls hidden.
		if(info!=null&&attr_bar_box!=null){
			if(info.isUnlocked()){
				checkSelect();
			}else{
				selectPart(-1);
			}
			attr_bar_box.setValue(info.getTotalAttrs(), car_id);
			// The selected part is written back to UserData before the affordability check, which
			// reads it through getSelectPart.
			UserData.instance().setSelectPart(car_id, selected_part[car_id]);
			// Affordability compares the matching currency with the upgrade cost. For example, 500
			// gold against a gold-priced cost of 300 stores true, and the red dot on the upgrade
			// button shows.
			int chigu_gold=UserData.instance().getGold();
			int chigu_diam=UserData.instance().getDiam();
			int upgradeCostID = GameConfig.instance().getCarInfo(car_id).getUpgradeCostID(UserData.instance().getSelectPart(car_id));
			int needGold = GameConfig.instance().getCarInfo(car_id).getUpgradeCost(UserData.instance().getSelectPart(car_id));
			//-1 表示金币改装，否则为钻石
			if(upgradeCostID==-1){
				UserData.instance().setPartID(chigu_gold>=needGold);
			}else{
				UserData.instance().setPartID(chigu_diam>=needGold);
			}
			upgrade_yes.setVisible(UserData.instance().getPartID());
			
			if(node_star_box != null){
				setStarNum(info.getUpgradeLevel());
			}
			
		}
		

	}

	/**
	 * Touch routing in priority order: base state, pause layer, tutorial layer, button group, then
	 * raw gestures on the car model. It returns false while i_motion is above zero and true
	 * otherwise, so this screen consumes every touch it handles.
	 */
	@Override
	public boolean handleEvent(XMotionEvent event) {
		if(i_motion>0)
			return false;
		if (super.handleEvent(event) == true) {
			return true;
		}
		
		if (sec_note != null && sec_note.handleEvent(event)){
			return true;
		}
		
		// While a tutorial layer exists, it receives the event and nothing beneath it does.
		if (teach != null){
			teach.handleEvent(event);
			return true;
		}
		if(anim1 != null || anim2 != null)
		{
			anim1.removeFromParent();
			anim2.removeFromParent();
			anim1 = null;
			anim2 = null;
		}
		// Buttons are tried before the car area, so a tap on a button over the car never rotates
		// the model.
		if (buttons != null && buttons.handleEvent(event)) {
			return true;
		}
		
		// Action codes follow Android MotionEvent: 0 is down, 2 is move and 1 is up. A press
		// inside the rectangle given as 0, 100, 552, 270 marks the car as touched.
		if(event.getAction() == 0){				//按下
			p_start = new XPoint(event.getX(), event.getY());
			if(Utils.isPointInRect((int)event.getX(), (int)event.getY(), 0, 100, 552, 270)){
				carTouched = true;
			}
		}else if(event.getAction() == 2){		//移动，转发给赛车模型旋转
			// Drags inside the car area go to the parent view with the event itself, and each one
			// is consumed.
			if(Utils.isPointInRect((int)event.getX(), (int)event.getY(), 0, 100, 552, 270)){
				carTouched = true;
				msg.obj = event;
				parent.sendMessage(16777228, 0, 0, event);
				return true;
			}
		}else if(event.getAction() == 1){		//抬起
			Utils.isPointInRect((int)event.getX(), (int)event.getY(), 0, 106, 448, 184);
			// On release after a car touch, a fresh up event with the original time is sent. This
			// lets the car view end its drag even when the finger lifts outside the car area.
			if(carTouched){
				carTouched = false;
				XMotionEvent upEvent = new XMotionEvent(1, event.getTime());
				msg.obj = upEvent;
				parent.sendMessage(16777228, 0, 0, upEvent);
			}
		}
		
		
		return true;
	}

	/**
	 * Builds the whole screen. The three sliding groups (top bar, bottom plate, right panel) and
	 * the back button start off-screen, and a 0.2-second delay starts their entrance motions.
	 * unlockCar and fresh run before that delay, so the panels arrive already filled. showAm and
	 * showDanqiAm are created here, so upgradeCarEffect depends on init having run.
	 */
	@Override
	public void init() {
		super.init();
		
		// Registers this instance with MessageManager so other code can reach the garage state.
		MessageManager.instance().xgsupgrade = this;
		PrivilegeGiftLayer.move_state = 0;
		// The screen opens on the player's equipped car.
		car_id = UserData.instance().getSelectCar();
	
		node_top_btn = new XNode();                                      //顶部按钮结点
		node_top_btn.init();
		node_top_btn.setContentSize(854, 52);
		// The top node starts one node height above the screen and slides down to y 0 in 0.2
		// seconds.
		node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight());	
		addChild(node_top_btn);
		// This is the first of three i_motion holds in init, released by the top slide, the right
		// panel slide and the start delay. Input stays blocked until all three have finished.
		i_motion++;
		sp_top_in = new XMoveTo(0.2F,screen.getCenterX(),0);
		// Once the top bar has stopped, each of its buttons calls setUpTouchRage.
		sp_top_in.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				i_motion--;
				btn_mine.setUpTouchRage();
				btn_achievements.setUpTouchRage();
				btn_shop.setUpTouchRage();
				btn_diam_plus.setUpTouchRage();
				btn_gold_plus.setUpTouchRage();
				btn_power_plus.setUpTouchRage();
			}
		});
		/*背景*/
		top_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);     //标题
		top_bg.setPos(0, top_bg.getHeight()/2);
		node_top_btn.addChild(top_bg);

		//返回按钮
		btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		// The back button starts one button width off the left edge and slides to (7, 4).
		btn_back.setPos(- btn_back.getWidth(), 4);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		addChild(btn_back);
		btn_back_in = new XMoveTo(0.2f, 7, 4);
		btn_back_in.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				btn_back.setUpTouchRage();
			}
		});
		//成绩按钮
		btn_mine = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		// The three blue buttons sit left to right, each one button width minus 38 pixels after
		// the previous, at 0.9 scale.
		btn_mine.setPos(-node_top_btn.getWidth()*0.5f+btn_back.getWidth()+20, -5);
		btn_mine.setActionListener(this);
		btn_mine.setScale(0.9f);
		buttons.addButton(btn_mine);
		node_top_btn.addChild(btn_mine);
		mine_text = new XSprite(ResDefine.HOMEVIEW.JIDI_MINE);
		mine_text.setPos(btn_mine.getWidth()*0.5f-4-8,btn_mine.getHeight()*0.5f-3);
		btn_mine.addChild(mine_text);
		//成就按钮
		btn_achievements = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_achievements.setPos(btn_mine.getPosX() + btn_mine.getWidth()-38, btn_mine.getPosY());
		btn_achievements.setScale(0.9f);
		btn_achievements.setActionListener(this);
		buttons.addButton(btn_achievements);
		node_top_btn.addChild(btn_achievements);

		info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		info_yes.setPos(112,15);
		info_yes.setVisible(false);
		btn_achievements.addChild(info_yes);
		// Red dots pulse between scale 1.1 and 0.9 every 0.4 seconds, repeating forever.
		XSequence sequence = new XSequence(
				new XFiniteTimeMotion[] {
						new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f), });
		XRepeatForever forever = new XRepeatForever(sequence);
		info_yes.runMotion(forever);
		showRedPoint();
		
		achi_text = new XSprite(ResDefine.HOMEVIEW.JIDI_ACHI);
		achi_text.setPos(btn_mine.getWidth()*0.5f-4-8,btn_mine.getHeight()*0.5f-3);
		btn_achievements.addChild(achi_text);
		//商城按钮
		btn_shop = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_shop.setPos(btn_achievements.getPosX() + btn_achievements.getWidth()-38, btn_mine.getPosY());
		btn_shop.setScale(0.9f);
		btn_shop.setActionListener(this);
		buttons.addButton(btn_shop);
		node_top_btn.addChild(btn_shop);
		shop_text = new XSprite(ResDefine.HOMEVIEW.JIDI_SHOP);
		shop_text.setPos(btn_mine.getWidth()*0.5f-4-8,btn_mine.getHeight()*0.5f-3);
		btn_shop.addChild(shop_text);
		//商城红点
		shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		shop_info_yes.setPos(112,15);
		shop_info_yes.setVisible(false);
		btn_shop.addChild(shop_info_yes);
		XSequence sequence1 = new XSequence(
				new XFiniteTimeMotion[] {
						new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f), });
		XRepeatForever forever1 = new XRepeatForever(sequence1);
		shop_info_yes.runMotion(forever1);
		// The shop dot starts visible only while the shopping button reward is uncollected.
		shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
		/*钻石加号框*/
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		// The diamond frame sits at the right edge of the top node; the gold frame is placed 20
		// pixels to its left and the power frame to the left of that.
		diam_frame.setPos(node_top_btn.getWidth()*0.5f-diam_frame.getWidth()*0.5f, node_top_btn.getHeight()*0.5f-4);
		node_top_btn.addChild(diam_frame);
		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth()*0.5f,-5);
		diam_frame.addChild(diam_icon);
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(),diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// Each plus button's touch range is widened to the size of its whole frame, so a tap
		// anywhere on the frame opens the buy layer.
		btn_diam_plus.setTouchRange(-5, -15, diam_frame.getWidth(), diam_frame.getHeight()+5);
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);		
		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
		diam_num.setString(""+UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,+ diam_icon.getPosY() + 2);
		diam_frame.addChild(diam_num);
		/*金币加号框*/
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(diam_frame.getPosX() - gold_frame.getWidth() - 20, diam_frame.getPosY());
		node_top_btn.addChild(gold_frame);		
		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth()*0.5f,-5);
		gold_frame.addChild(gold_icon);
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX(),gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(-5, -15, gold_frame.getWidth(), gold_frame.getHeight()+5);
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);
		label_gold = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		label_gold.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
		label_gold.setString(""+UserData.instance().getGold());
		gold_frame.addChild(label_gold);
		/*体力加号框*/
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(gold_frame.getPosX() - gold_frame.getWidth() + 2, diam_frame.getPosY());
		node_top_btn.addChild(power_frame);		
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth()*0.5f+5,-5);
		power_frame.addChild(power_icon);
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10,power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(-5, -15, power_frame.getWidth(), power_frame.getHeight()+5);
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);
		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY()+2);
		// With power at -1, the COMM_WUQIONGDA sprite is kept in power_max_spr and the number
		// label is never attached. numUpdate checks that field before adding another sprite.
		if(UserData.instance().getPower() == -1){
			XSprite power_max = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			power_max.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY()+2);
			power_frame.addChild(power_max);
			power_max_spr = power_max;
		}else{
			power_num.setString(""+UserData.instance().getPower());
			power_frame.addChild(power_num);
		}
		/*底部*/
		node_bottom_btn = new XNode();                                      //底部结点
		node_bottom_btn.init();
		node_bottom_btn.setContentSize(854, 72);
		// The bottom node starts at the screen's bottom edge and later rises to sit 4 pixels above
		// it.
		node_bottom_btn.setPos(screen.getCenterX(), screen.getHeight());	
		addChild(node_bottom_btn);
		sp_bottom_in = new XMoveTo(0.2F,screen.getCenterX(),screen.getHeight() - node_bottom_btn.getHeight()-4);	
		text_car_name = new XSprite(GameConfig.instance().getCarInfo(car_id).carName);//赛车名字	
		text_car_name.setAnchorPoint(0.5f, 0.5f);
		// The car name is left-aligned 68 pixels in from the plate's left edge, and the grade
		// badge hangs 17 pixels left of the name.
		text_car_name.setPos(-node_bottom_btn.getWidth()/2+text_car_name.getWidth()/2+68, node_bottom_btn.getHeight()/2);
		node_bottom_btn.addChild(text_car_name);
		text_car_level = new XSprite(ResDefine.HOMEVIEW.JIDI_GRADE[GameConfig.instance().getCarInfo(car_id).getCarGrade()]);//赛车品质	
		text_car_level.setPos(- text_car_name.getWidth()/2-17, 0);
		text_car_name.addChild(text_car_level);
		//左按钮
		btn_left = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
		btn_left.setActionListener(this);
		btn_left.setPos(15, screen.getCenterY());
		buttons.addButton(btn_left);	
		addChild(btn_left);
		// The arrows bob 5 pixels outward and back every 0.4 seconds; the right arrow is mirrored
		// with a negative x scale.
		XSequence sequence2 = new XSequence(new XFiniteTimeMotion[]{new XMoveBy(0.2f, -5, 0),new XMoveBy(0.2f, 5, 0)});
		XRepeatForever forever2 = new XRepeatForever(sequence2);
		btn_left.runMotion(forever2);
		//右按钮
		btn_right = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
		btn_right.setActionListener(this);
		btn_right.setScaleX(-1);
		btn_right.setPos(screen.getCenterX()+90, screen.getCenterY());
		buttons.addButton(btn_right);	
		addChild(btn_right);
		XSequence sequence3 = new XSequence(new XFiniteTimeMotion[]{new XMoveBy(0.2f, 5, 0),new XMoveBy(0.2f, -5, 0)});
		XRepeatForever forever3 = new XRepeatForever(sequence3);
		btn_right.runMotion(forever3);
		//右边
		node_right_btn = new XNode();                                     //右边结点
		node_right_btn.init();
		node_right_btn.setContentSize(246,445 );
		// The right panel starts at the screen's right edge, 22 pixels below centre, and
		// bg_part_in later slides it so the panel sits flush with the right edge.
		node_right_btn.setPos(screen.getWidth(), screen.getCenterY() + 22);	
		addChild(node_right_btn);
		bg_parts = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_BG);//背景
		bg_parts.setPos(0, 0);
		node_right_btn.addChild(bg_parts);
		lv = new XSprite(ResDefine.SUMMARY.SUMMARY_LV);
		lv.setPos(-bg_parts.getWidth()/2+lv.getWidth(),-205);
		bg_parts.addChild(lv);
		// lv_text shows the current level and lv2_text the next one; fresh re-positions both
		// because their widths change with the digits.
		lv_text = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""+GameConfig.instance().getCarInfo(car_id).getUpgradeLevel(), 12);
		lv_text.setAnchorPoint(0, .5f);
		lv_text.setPos(lv.getPosX()+lv.getWidth()/2,lv.getPosY());
		bg_parts.addChild(lv_text);
        vv = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_VV);
        vv.setPos(lv_text.getPosX() + lv_text.getWidth()+vv.getWidth()/2 + 2,lv_text.getPosY());
		bg_parts.addChild(vv);
		lv2_text = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""+ (GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() + 1), 12);
		lv2_text.setAnchorPointX(0);
		lv2_text.setPos(vv.getPosX()+vv.getWidth()/2 + 2,lv_text.getPosY());
		bg_parts.addChild(lv2_text);

		//属性条
		attr_bar_box = new CarAttrBox(GameConfig.instance().getCarInfo(car_id).getTotalAttrs(),car_id);
		attr_bar_box.setPos(-46, -193);
		bg_parts.addChild(attr_bar_box);
		//购买
		btn_buy = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
		btn_buy.setActionListener(this);
		btn_buy.setPos(-btn_buy.getWidth()/2+10, bg_parts.getHeight() * 0.5f - btn_buy.getHeight() - 7);
		buttons.addButton(btn_buy);
		bg_parts.addChild(btn_buy);
		XSprite gummai = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_GOUMAI_BTN);
		gummai.setPos(btn_buy.getWidth()/2 - 1, btn_buy.getHeight()/2 - 1);
		btn_buy.addChild(gummai);
		//购买价格
		buybg = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		buybg.setPos(btn_buy.getWidth()/2+20, -9);
		btn_buy.addChild(buybg);
		feiyong0 = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_FEIYONG);
		feiyong0.setPos(buybg.getPosX() - buybg.getWidth()/2 - 40, buybg.getPosY() - 3);
		btn_buy.addChild(feiyong0);
		String resPath = ResDefine.HOMEVIEW.JIDI_GOLD;
		if(GameConfig.instance().getCarInfo(car_id).costType==0){
			resPath = ResDefine.HOMEVIEW.JIDI_GOLD;
		}else if(GameConfig.instance().getCarInfo(car_id).costType==1){
			resPath = ResDefine.HOMEVIEW.JIDI_DIAMOND;
		}
		icon_price = new XSprite(resPath);
		icon_price.setPos(buybg.getPosX() - buybg.getWidth()/2 + 4, buybg.getPosY() - 3);
		btn_buy.addChild(icon_price);
		label_price = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "12345", 11);
		label_price.setPosY(-2);
		buybg.addChild(label_price);
		//装备
		btn_isTake = XButton.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN);
		btn_isTake.setActionListener(this);
		// The equip button and the equipped badge share the panel's lower left area and start
		// hidden; selectPart and fresh decide which one shows.
		btn_isTake.setPos(-bg_parts.getWidth()/2+3, bg_parts.getHeight() * 0.5f - btn_isTake.getHeight() - 7);
		buttons.addButton(btn_isTake);
		btn_isTake.setVisible(false);
		bg_parts.addChild(btn_isTake);
		XSprite zhuangbei = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI);
		zhuangbei.setPos(btn_isTake.getWidth()/2,btn_isTake.getHeight()/2);
		btn_isTake.addChild(zhuangbei);
		//已装备
		isTake = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI2_BTN);
		isTake.setPos(-bg_parts.getWidth()/2+51, bg_parts.getHeight()/2-btn_isTake.getHeight()/2-8);
		isTake.setVisible(false);
		bg_parts.addChild(isTake);
		XSprite shop_item = new XSprite("img/shop/daoju_zhuangbei.png");
		shop_item.setPos(0,0);
		isTake.addChild(shop_item);
		//改装
		btn_upgrade = XButton.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_GAIZHUANG_BTN);
		btn_upgrade.setActionListener(this);
		// The upgrade button starts hidden and is revealed by selectPart or fresh only for an
		// unlocked car.
		btn_upgrade.setPos(-btn_upgrade.getWidth()/2+40, bg_parts.getHeight() * 0.5f - btn_upgrade.getHeight() - 7);
		buttons.addButton(btn_upgrade);
		btn_upgrade.setVisible(false);
		bg_parts.addChild(btn_upgrade);
		XSprite gaizhuangfont = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_GAIZHUANG);
		gaizhuangfont.setPos(btn_upgrade.getWidth()/2-1,btn_upgrade.getHeight()/2);
		btn_upgrade.addChild(gaizhuangfont);
		upgrade_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		upgrade_yes.setPos(140,14);
		upgrade_yes.setVisible(false);
		btn_upgrade.addChild(upgrade_yes);
		XSequence sequence4 = new XSequence(
				new XFiniteTimeMotion[] {
						new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f), });
		XRepeatForever forever4 = new XRepeatForever(sequence4);
		upgrade_yes.runMotion(forever4);
		//改装费用
		XSprite feiyong00 = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		feiyong00.setPos(btn_upgrade.getWidth()/2-10, -11);
		btn_upgrade.addChild(feiyong00);
		XSprite feiyong = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_FEIYONG);
		feiyong.setPos(feiyong00.getPosX() - feiyong00.getWidth()/2 - 40, feiyong00.getPosY() - 3);
		btn_upgrade.addChild(feiyong);
		goldIcon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		goldIcon.setPos(feiyong00.getPosX() - feiyong00.getWidth()/2 + 4, feiyong00.getPosY() - 3);
		btn_upgrade.addChild(goldIcon);
		upCharge = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "12345", 11);
		upCharge.setPosY(-2);
		feiyong00.addChild(upCharge);
		
		//MAX
		MAX = new XSprite("img/upgrade/carport_max.png");
		MAX.setScale(.8f);
		MAX.setPos(40, btn_upgrade.getPosY() + 30);
		bg_parts.addChild(MAX);
		
		// Second i_motion hold, released when the right panel finishes sliding in and its three
		// buttons have set their touch ranges.
		i_motion++;
		bg_part_in = new XMoveTo(0.2f,screen.getRight() - bg_parts.getWidth()/ 2 ,node_right_btn.getPosY());	
		bg_part_in.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				i_motion--;
				btn_isTake.setUpTouchRage();
				btn_upgrade.setUpTouchRage();
				btn_buy.setUpTouchRage();
			}
		});
		
		// Part selection and a first refresh happen before the entrance motions start.
		this.unlockCar(car_id);
		
		fresh();
		
		// Third hold: the 0.2-second delay runs on the back button and then starts all five
		// entrance motions at once.
		i_motion++;
		XDelayTime delay = new XDelayTime(0.2f);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				i_motion--;
				node_top_btn.runMotion(sp_top_in);
				node_bottom_btn.runMotion(sp_bottom_in);
				btn_back.runMotion(btn_back_in);
				node_right_btn.runMotion(bg_part_in);
				attr_bar_box.runMotion(attr_box_in);
			}
		});
		btn_back.runMotion(delay);
		
		// The success animation and the unlock animation are placed at fixed screen points and are
		// driven by upgradeCarEffect and ticked in cycle.
		showAm = new XAnimationSprite(ResDefine.UPGRADEVIEW.SUCCESS_AM, "img/upgrade/gaizhuang_anima.png");
		showAm.setPos(300, 240);
		this.addChild(showAm);	
		
		showDanqiAm = new XAnimationSprite(ResDefine.UPGRADEVIEW.DANQI_AM, ResDefine.UPGRADEVIEW.CARPORT_JIESUO);
		showDanqiAm.setPos(655, 210);
		this.addChild(showDanqiAm);
		
		// Achievement statistics 17 to 20 are set to the total stars of chapters 0 to 3 each time
		// the screen opens.
		UserData.instance().setAchiStatistics(17 , UserData.instance().getChapterTotalStar(0));
		UserData.instance().setAchiStatistics(18 , UserData.instance().getChapterTotalStar(1));
		UserData.instance().setAchiStatistics(19 , UserData.instance().getChapterTotalStar(2));
		UserData.instance().setAchiStatistics(20 , UserData.instance().getChapterTotalStar(3));
		
		/*购买框*/		
		if(UserData.instance().isGameTeach(10)
			&&ConfigUtils.isBlackAndWhite
			&&UserData.summaryToSelectGift
			&&UserData.instance().getButtonShanDian()!=-1){
			// The privilege buy layer opens on entry only when tutorial 10 is done,
			// ConfigUtils.isBlackAndWhite and UserData.summaryToSelectGift are set, and
			// getButtonShanDian is not -1. Its callback matches the one on the buy button.
			PrivilegeBuyLayer.buy_state = 4;
			addComponent(new PrivilegeBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent action) {							
					PrivilegeBuyLayer.buy_state = -1;
					if(UserData.instance().getButtonShanDian()==-1){
						fresh();
						Debug.logToServer(String.format("car(%d,%d)" , car_id, GameConfig.instance().getCarInfo(car_id).getUpgradeLevel()), 6);
					}
				}
			}));
		}
		
	}
	//金币钻石体力显示
	public void numUpdate(){
		// Runs every frame from cycle. Unlike fresh, it creates the COMM_WUQIONGDA sprite once and
		// reuses it through power_max_spr.
		label_gold.setString(""+UserData.instance().getGold());
		diam_num.setString(""+UserData.instance().getDiam());
		if(UserData.instance().getPower() == -1){
			if(power_max_spr == null){
				XSprite power_max = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				power_max.setPos(power_icon.getPosX() + power_icon.getWidth()+7, power_icon.getPosY()+2);
				power_frame.addChild(power_max);
				power_max_spr = power_max;
			}
			power_num.setVisible(false);
		}else{
			power_num.setString(""+UserData.instance().getPower());
		}
	}
	@Override
	public void onAnimationFinish(XAnimationSprite sprite) {
		
	}

	/**
	 * Left empty, so the back key does nothing on this screen; leaving goes through btn_back.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
		
	}
	/**
	 * Turns on the i_motion check in actionPerformed; handleEvent applies it regardless.
	 */
	public void setForceAct(boolean b){
		b_force_act=b;
	}
	/**
	 * The achievement button's red dot follows UserData.getTotalFinish.
	 */
	public void showRedPoint(){
		info_yes.setVisible(UserData.instance().getTotalFinish());
	}
	
	/**
	 * Shows the tutorial tip that follows an upgrade of car 0, choosing by the level just reached:
	 * level 1 gets one message and level 2 another. At any other level, once the tutorial is done,
	 * or for another car, nothing is added.
	 */
	public void teach1(){	
		if(UserData.instance().isGameTeach(10)==false && GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() == 1 && car_id==0){		//新手教程	
			teach = new XTeachLayer(0, btn_upgrade);
			this.addChild(teach);
			if(GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() >= 3){
				UserData.instance().setGameTeach(10);
				UserData.instance().save();
			}
			AnimationElement am1 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am1.startAnimation(0);
			am1.setPosX(0);
			am1.setPosY(-10);
			teach.addAnim(am1);

			AnimationElement am2 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am2.startAnimation(2);
			am2.setPosX(0);
			am2.setPosY(-10);
			teach.addAnim(am2);
			
			XSprite Tip_bg = new XSprite("img/3d_select/jidi_jiaoxue2.png");
			Tip_bg.setPos(screen.getCenterX() + 90+250, screen.getCenterY() - 10);
			Tip_bg.setAlpha(0);
			teach.addChild(Tip_bg);						
			XLabel teach_label = new XLabel("这次改装是免费的，再点一次吧", 22);
			teach_label.setMaxWidth(198);
			teach_label.setLineSpace(5);
			teach_label.setPos(- teach_label.getWidth()/2 +10 , -teach_label.getHeight() / 2);
			teach_label.setAlpha(0);
			Tip_bg.addChild(teach_label);
			// The voice clip plays only in the level 1 branch; the level 2 tip is silent.
			SoundManager.instance().playSound("tar2_sound/voice_20.ogg");
			role_am1 = new XAnimationSprite(
					ResDefine.GameTeachRes.TEACH_TINGTING_AM,
					ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
			role_am1.setPos(-Tip_bg.getWidth()/2 - 45, 190);
			role_am1.setScaleX(-1f);
			role_am1.setAlpha(0);
			Tip_bg.addChild(role_am1);
			role_time1 = XTool.getNextFloat(2, 6);
			role_am1.getAnimationElement().startAnimation(0, false);
		
			XSprite teach_arrow = new XSprite("img/3d_select/jidi_jiaoxue3.png");
			teach_arrow.setPos(Tip_bg.getWidth()/2 + 6, Tip_bg.getHeight()/2 + 2);
			teach_arrow.setAlpha(0);
			Tip_bg.addChild(teach_arrow);
			
			// As in addTeach, input is held until the tip panel has slid into place.
			i_motion++;
			Tip_bg.runMotion(new XFadeTo(0.4f, 1));
			XMoveTo moveAction = new XMoveTo(0.4f, screen.getCenterX() + 90, Tip_bg.getPosY());
			Tip_bg.runMotion(moveAction);
			moveAction.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					i_motion--;
				}
			});
		}
		
		// Second tutorial tip, for level 2. It is built like the level 1 tip but with a different
		// message and a label offset of 5 pixels instead of 10.
		if(UserData.instance().isGameTeach(10)==false && GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() == 2 && car_id==0){		//新手教程	
			teach = new XTeachLayer(0, btn_upgrade);
			this.addChild(teach);
			if(GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() >= 3){
				UserData.instance().setGameTeach(10);
				UserData.instance().save();
			}
			AnimationElement am1 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am1.startAnimation(0);
			am1.setPosX(0);
			am1.setPosY(-10);
			teach.addAnim(am1);

			AnimationElement am2 = new AnimationElement("img/3d_select/jiaoxue.am", new String[]{"img/3d_select/jidi_jiaoxue.png"});
			am2.startAnimation(2);
			am2.setPosX(0);
			am2.setPosY(-10);
			teach.addAnim(am2);
			
			XSprite Tip_bg = new XSprite("img/3d_select/jidi_jiaoxue2.png");
			Tip_bg.setPos(screen.getCenterX() + 90+250, screen.getCenterY() - 10);
			Tip_bg.setAlpha(0);
			teach.addChild(Tip_bg);						
			XLabel teach_label = new XLabel("请继续免费改装", 22);
			teach_label.setMaxWidth(198);
			teach_label.setLineSpace(5);
			teach_label.setAlpha(0);
			teach_label.setPos(- teach_label.getWidth()/2 +5 , -teach_label.getHeight() / 2);
			Tip_bg.addChild(teach_label);
			role_am1 = new XAnimationSprite(
					ResDefine.GameTeachRes.TEACH_TINGTING_AM,
					ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
			role_am1.setPos(-Tip_bg.getWidth()/2 - 45, 190);
			role_am1.setScaleX(-1f);
			role_am1.setAlpha(0);
			Tip_bg.addChild(role_am1);
			role_time1 = XTool.getNextFloat(2, 6);
			role_am1.getAnimationElement().startAnimation(0, false);
		
			XSprite teach_arrow = new XSprite("img/3d_select/jidi_jiaoxue3.png");
			teach_arrow.setPos(Tip_bg.getWidth()/2 + 6, Tip_bg.getHeight()/2 + 2);
			teach_arrow.setAlpha(0);
			Tip_bg.addChild(teach_arrow);
			
			i_motion++;
			Tip_bg.runMotion(new XFadeTo(0.4f, 1));
			XMoveTo moveAction = new XMoveTo(0.4f, screen.getCenterX() + 90, Tip_bg.getPosY());
			Tip_bg.runMotion(moveAction);
			moveAction.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					i_motion--;
				}
			});
		}
	}
	
	public void teach2(){
	}
	
	public void teach3(){
	}
	
	/**
	 * Re-runs part selection for the car in car_id, or clears the selection if that car is locked,
	 * and then refreshes. It is called after purchases, from changeCar and during init.
	 */
	public void unlockCar(int id){
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		info.isUnlocked();
		if(GameConfig.instance().getCarInfo(car_id).isUnlocked()){
				this.checkSelect();
		}else{
				this.selectPart(-1);
		}
		fresh();
	}
}
