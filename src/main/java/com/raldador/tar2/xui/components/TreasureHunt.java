/*
 * Drives a modal draw screen built on the a5game node tree. init lays out an eleven-slot ring,
 * registers the instance as LibTournament.treasure_hunt, locks the buttons and sends a
 * LibTournament request; netConnectSucceed unlocks them and fresh fills the tiles and the winners
 * ticker. A draw button starts one or five frame-driven state machines that cycle advances: each
 * moves a highlight slot by slot, speeds up, holds, slows and stops on its target slot. One draw
 * shows its award dialog directly; five draws queue awards in award_itemId_list, shown one at a
 * time until the fifth unlocks the buttons.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.NameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ItemType;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.Vector;

/**
 * Treasure-hunt screen: a ring of eleven highlight slots (slot 0 over the big prize, slots 1..10
 * over the tiles) with a highlight that spins and stops on a slot set from outside through
 * stop_update or the public test_index fields. The draw buttons require a diamond balance of 25 or
 * 100. As a RaldaDorPayCallback it saves UserData on success.
 */
public class TreasureHunt extends ComponentBase implements XActionListener ,RaldaDorPayCallback{

	/**
	 * Holds every clickable button of the screen. cycle and handleEvent drive it, and the status
	 * loops walk it by index, so a button not added here is neither clickable nor locked during a
	 * draw.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_close = null;
	XButton button1 = null;
	XButton button2 = null;
	XButton activity = null;
	XButton button3 = null;
	XButton button4 = null;
	XButton button5 = null;
	XButton button6 = null;
	XButton button_buy1 = null;
	XButton button_buy2 = null;
	XButton button_buy3 = null;
	XButton button_buy4 = null;
	/**
	 * Top-bar currency widgets for power, gold and diamonds. numUpdate rewrites the numbers from
	 * UserData; while getPower() returns -1 the power number is replaced by the power_infi sprite.
	 */
	private XButton btn_power_plus = null;private XSprite power_icon = null;private XSprite power_frame = null;private XLabelAtlas power_num = null;
	private XSprite power_infi = null;
	private XButton btn_gold_plus = null;private XSprite gold_icon = null; private XSprite gold_frame = null; private XLabelAtlas gold_num = null;
	private XButton btn_diam_plus = null; private XSprite diam_icon = null;private XSprite diam_frame = null; private XLabelAtlas diam_num = null;
	XSprite bg;
	private XSprite word1 = null; private XSprite word2 = null; private XSprite word3 = null; private XSprite word4 = null;private XSprite word5 = null; private XSprite word6 = null;
	private XSprite baoku_bg = null;
	private XSprite big_award = null;
	private XSprite xunbao_bg1 = null;
	private XSprite xunbao_bg2 = null;
	private XSprite xunbao_bg3 = null;
	private XSprite xunbao_bg4 = null;
	private XSprite xunbao_bg5 = null;
	private XSprite xunbao_bg6 = null;
	private XSprite xunbao_bg7 = null;
	private XSprite xunbao_bg8 = null;
	private XSprite xunbao_bg9 = null;
	private XSprite xunbao_bg10 = null;
	private XSprite little_diam1= null;
	private XSprite little_diam2= null;
	private XSprite little_diam3= null;
	private XButton duobao_btn1= null;
	private XButton duobao_btn2= null;
	private XSprite count_1 = null;
	private XSprite count_2 = null;
	/**
	 * Clipped container for the scrolling winners ticker. Its content size equals guize_bg, and
	 * the clip rect keeps only the band from y 38 to 15 units above the bottom, so labels leave
	 * view before cycle wraps them.
	 */
	private XNode zhongjiang_text_node = null;
	private XSprite guize = null;private XSprite guize_bg = null;
	private XSprite guang_award_bg1 = null;private XSprite guang_award_bg2 = null;
	/**
	 * Highlight sprites indexed by slot: entry 0 lies on big_award, entries 1 to 10 on xunbao_bg1
	 * to xunbao_bg10. The twinkle indices are used directly as indexes into this array, so they
	 * must stay within 0..10 whenever set_twinkle_index_five reads them.
	 */
	XSprite guang_bg[] = new XSprite[11]; private XSprite guang_bg0 = null;private XSprite guang_bg1 = null;private XSprite guang_bg2 = null;private XSprite guang_bg3 = null;private XSprite guang_bg4 = null;
	private XSprite guang_bg5 = null;private XSprite guang_bg6 = null;private XSprite guang_bg7 = null;private XSprite guang_bg8 = null;private XSprite guang_bg9 = null;private XSprite guang_bg10 = null;
	private XSprite prize_pic_1 = null; private XSprite prize_pic_2 = null; private XSprite prize_pic_3 = null; private XSprite prize_pic_4 = null;private XSprite prize_pic_5 = null;
	private XSprite prize_pic_6 = null; private XSprite prize_pic_7 = null; private XSprite prize_pic_8 = null; private XSprite prize_pic_9 = null;private XSprite prize_pic_10 = null;
	/**
	 * prize_pic_list[i] is the picture on tile i+1, so it shows UserData item i+1, the same
	 * numbering the slot indices use.
	 */
	private XSprite prize_pic_list[] = new XSprite[10];
	private XSprite gold1 = null;private XSprite gold2 = null;private XSprite gold3 = null;
	private XSprite diam1 = null;private XSprite diam2 = null;
	private XSprite power = null;private XSprite liuxiang1 = null;private XSprite liuxiang2 = null;private XSprite kuang = null;private XSprite rocket = null;private XSprite nos = null;
	private XSprite dajiang = null;private XSprite xiyou1 = null;private XSprite xiyou2 = null;private XSprite xiyou3 = null;
	private XAnimationSprite dajiang_am = null;
	private XAnimationSprite xiyou_am_1 = null;
	private XAnimationSprite xiyou_am_2 = null;
	private XAnimationSprite xiyou_am_3 = null;
	private XAnimationSprite xiyou_am_4 = null;
	private XAnimationSprite xiyou_am_5 = null;
	private XAnimationSprite xiyou_am_6 = null;
	private XAnimationSprite xiyou_am_7 = null;
	private XAnimationSprite xiyou_am_8 = null;
	private XAnimationSprite xiyou_am_9 = null;
	private XAnimationSprite xiyou_am_10 = null;
	/**
	 * xiyou_am_list[i] is the looping animation on tile i+1; fresh hides it when that item's prize
	 * type is 3.
	 */
	private XAnimationSprite xiyou_am_list[] = new XAnimationSprite[10];
	public XLabel guize_text = null;
	/**
	 * Ten ticker lines, one per reward_* entry; cycle moves them upward every frame and fresh
	 * fills their text.
	 */
	private XLabel zhongjiang_text[] = new XLabel[10];
	private XLabelAtlas xunbao_bg1_num = null;
	private XLabelAtlas xunbao_bg2_num = null;
	private XLabelAtlas xunbao_bg3_num = null;
	private XLabelAtlas xunbao_bg4_num = null;
	private XLabelAtlas xunbao_bg5_num = null;
	private XLabelAtlas xunbao_bg6_num = null;
	private XLabelAtlas xunbao_bg7_num = null;
	private XLabelAtlas xunbao_bg8_num = null;
	private XLabelAtlas xunbao_bg9_num = null;
	private XLabelAtlas xunbao_bg10_num = null;
	/**
	 * xunbao_bg_num_list[i] is the count label on tile i+1, filled from
	 * getTreasureHuntItemNum(i+1).
	 */
	private XLabelAtlas xunbao_bg_num_list[] = new XLabelAtlas[10];
	private XLabelAtlas btn_num1 = null;
	private XLabelAtlas btn_num2 = null;
	/**
	 * Created with the text 0 and never changed by this class after init.
	 */
	public XLabelAtlas baoku_num = null;
	
	/**
	 * Parent callback: close calls it with a null event, and the child layers opened from
	 * actionPerformed forward their own callbacks to it.
	 */
	XActionListener listener = null;
	
	/**
	 * init runs inside the constructor, so the whole widget tree exists right away, but bTouch
	 * stays false and clicks are ignored until onEnter.
	 */
	public TreasureHunt(XActionListener listener) {
		this.listener = listener;
		
		init();
	}
	/**
	 * Hides all eleven highlights. A draw calls it first because set_twinkle_index only hides the
	 * previous slot and would otherwise leave the stopped slot of the last draw lit.
	 */
	private void reset(){
		guang_bg0.setVisible(false);
		guang_bg1.setVisible(false);
		guang_bg2.setVisible(false);
		guang_bg3.setVisible(false);
		guang_bg4.setVisible(false);
		guang_bg5.setVisible(false);
		guang_bg6.setVisible(false);
		guang_bg7.setVisible(false);
		guang_bg8.setVisible(false);
		guang_bg9.setVisible(false);
		guang_bg10.setVisible(false);
	}
	/**
	 * Dispatches clicks only after onEnter has set bTouch. Navigation branches open another layer
	 * and close this screen; the two draw branches check the diamond balance, start the spin and
	 * lock the buttons until the award path unlocks them. No diamonds are subtracted here; the
	 * check only compares UserData.getDiam() with the cost.
	 */
	@Override
	public void actionPerformed(XActionEvent e) {
		if(bTouch){
			if(e.getSource() == btn_close){
				close();
			}else if(e.getSource() == btn_diam_plus){
				// move_state is static on DiamongBuyLayer and is set before the layer is
				// constructed; the same pattern is used for each target layer below.
				DiamongBuyLayer.move_state = 1;
				
				// The new layer's callback forwards a null event to this screen's listener, so the
				// parent is still notified through it after this screen has closed.
				DiamongBuyLayer diamBuy = new DiamongBuyLayer(new XActionListener() {
						
						@Override
						public void actionPerformed(XActionEvent arg0) {
							if (listener != null) {
								listener.actionPerformed(null);
							}
						}
					});
				this.getXGS().addComponent(diamBuy);
				
				// Closing after adding leaves the purchase layer on the XGS. close also calls
				// listener once, so the parent gets one call now and possibly another from the
				// child callback.
				close();
				
			}else if(e.getSource() == btn_gold_plus){
				GoldBuyLayer.move_state = 1;
				GoldBuyLayer goldBuy = new GoldBuyLayer(new XActionListener() {
							
							public void actionPerformed(XActionEvent arg0) {
								if (listener != null) {
									listener.actionPerformed(null);
								}
							}
						});
				this.getXGS().addComponent(goldBuy);
				close();	
			}else if(e.getSource() == btn_power_plus){
				PowerBuyLayer.move_state = 1;
				PowerBuyLayer powerBuy = new PowerBuyLayer(new XActionListener() {
							
							@Override
							public void actionPerformed(XActionEvent arg0) {
								if (listener != null) {
									listener.actionPerformed(null);
								}
							}
						});
				this.getXGS().addComponent(powerBuy);
				close();
			}else if(e.getSource() == button1){
				DiamongBuyLayer.move_state = 1;
				DiamongBuyLayer diamBuy = new DiamongBuyLayer(new XActionListener() {
							
							public void actionPerformed(XActionEvent arg0) {
								if (listener != null) {
									listener.actionPerformed(null);
								}
							}
						});
				this.getXGS().addComponent(diamBuy);
				close();
			}else if(e.getSource() == button2){
				VipNewLayer.vip_state = 0;
				VipNewLayer vip_layer = new VipNewLayer(new XActionListener() {
							
							@Override
							public void actionPerformed(XActionEvent arg0) {
								if (listener != null) {
									listener.actionPerformed(null);
								}
							}
						});
				this.getXGS().addComponent(vip_layer);
				close();
			}else if(e.getSource() == activity){
				ActivityBaseLayer.move_state = 1;
				ActivityBaseLayer activity_layer = new ActivityBaseLayer(new XActionListener() {
							
							@Override
							public void actionPerformed(XActionEvent arg0) {
							}
						});
				// The activity layer is stored on LibTournament.activity_layer, where code outside
				// this screen can reach it.
				LibTournament.getInstance().activity_layer = activity_layer;
				this.getXGS().addComponent(activity_layer);
				if(this.getXGS()!=null&&activity_layer!=null){
					this.getXGS().addComponent(activity_layer);
					close();
				}
				
			}else if(e.getSource() == button4){
				WelfareLayer.move_state = 1;
				// The shared reference is cleared before WelfareLayer is built with no listener;
				// close clears it again and still calls this screen's own listener.
				LibTournament.getInstance().treasure_hunt =null;
				WelfareLayer welfare_layer = new WelfareLayer(null);
				if(this.getXGS()!=null && welfare_layer!=null){
					this.getXGS().addComponent(welfare_layer);
					close();
				}
			}else if(e.getSource() == button6){
				// Opens the quick mall with the same forwarding callback as the purchase layers;
				// no move_state is set for it.
				FastMallLayer fastmall_layer = new FastMallLayer(new XActionListener() {
					public void actionPerformed(XActionEvent arg0) {
						if (listener != null) {
							listener.actionPerformed(null);
						}
					}
				});
				this.getXGS().addComponent(fastmall_layer);
				close();
			}else if(e.getSource() == duobao_btn1){
				
				
				// The single draw needs a diamond balance of at least 25, the same figure btn_num1
				// shows; with 24 or fewer the else branch opens a purchase prompt instead.
				if(UserData.instance().getDiam()>=25){
					
					// Order matters: reset clears the old highlight, drawStage 1 is
					// DRAW_STAGE_SPEEDING, and test_index -1 matches no slot, so the ring cannot
					// stop until a new result is set through stop_update.
					reset();
					numUpdate();
					drawStage = 1;
					test_index = -1;
					// Counts one draw toward the daily task; the five-draw branch adds 5.
					UserData.instance().addDailyTaskIndianaNum(1);
					// An empty or null user name is replaced by a random one, which is saved so
					// later uploads carry the same name.
					String nameStr = "";
					if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().equals("")) {
						nameStr = UserData.instance().getUserInfo().getUserName();
					} else {
						nameStr = NameConfig.instance().getRandomName();
						UserData.instance().setUserName(nameStr);
						UserData.instance().save();
					}
					// Every button, close included, gets status 3 before the upload and again
					// after it; updateRotate's stopped stage and netConnectSucceed set them back
					// to 0.
					for (int i = 0; i < buttons.getButtonCount(); i++) {
						buttons.getButtonAtIdx(i).setStatus((byte) 3);
					}
					// The first argument is 1 here and 2 in the five-draw branch; the activity id
					// comes from UserData.
					LibTournament.getInstance().httpRequestUploadScores(1,nameStr,UserData.instance().getTreasureHuntactivityId());
					for (int i = 0; i < buttons.getButtonCount(); i++) {
						buttons.getButtonAtIdx(i).setStatus((byte) 3);
					}
					duobao_btn1.setStatus((byte) 3);
					duobao_btn2.setStatus((byte) 3);
				}else {
					CommScendLayer comm_scena = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0,new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent arg0) {
							numUpdate();
						}
					});
					this.getXGS().addComponent(comm_scena);
				}
			}else if(e.getSource() == duobao_btn2){
				
				
				// The five draw needs at least 100 diamonds, matching btn_num2; a balance of 99
				// falls to the purchase prompt.
				if(UserData.instance().getDiam()>=100){
					
					reset();
					numUpdate();
					// FiveRotating makes cycle draw the five highlights and run updateFiveRotate;
					// all five stages start at 1, DRAW_STAGE_SPEEDING. test_index1..5 are not
					// cleared here; each is reset to -1 when its machine stops.
					FiveRotating = true;
					drawStage1 = 1;
					drawStage2 = 1;
					drawStage3 = 1;
					drawStage4 = 1;
					drawStage5 = 1;
					UserData.instance().addDailyTaskIndianaNum(5);
					String nameStr = "";
					if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().equals("")) {
						nameStr = UserData.instance().getUserInfo().getUserName();
					} else {
						nameStr = NameConfig.instance().getRandomName();
						UserData.instance().setUserName(nameStr);
						UserData.instance().save();
					}
					for (int i = 0; i < buttons.getButtonCount(); i++) {
						buttons.getButtonAtIdx(i).setStatus((byte) 3);
					}
					LibTournament.getInstance().httpRequestUploadScores(2,nameStr,UserData.instance().getTreasureHuntactivityId());
					for (int i = 0; i < buttons.getButtonCount(); i++) {
						buttons.getButtonAtIdx(i).setStatus((byte) 3);
					}
					duobao_btn1.setStatus((byte) 3);
					duobao_btn2.setStatus((byte) 3);
				}else {
					CommScendLayer comm_scena = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0,new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent arg0) {
							numUpdate();
						}
					});
					this.getXGS().addComponent(comm_scena);
				}
			}
		}
		
	}
	/**
	 * Clears the LibTournament reference first so a later init does not try to detach this
	 * instance again, then notifies the listener, detaches and releases the node.
	 */
	public void close(){
		LibTournament.getInstance().treasure_hunt = null;
		if(listener != null){
			listener.actionPerformed(null);
		}
		removeFromParent();
		cleanup();
	}

	/**
	 * Static, so it survives across screens: only the first init in the process sends the upload
	 * request with 2, later ones send 1.
	 */
	public static boolean treasure_hunt_first_enter_gametag = true;
	/**
	 * Slot lit by the single-draw machine, 0..10. It keeps its value between draws, so a new spin
	 * starts from where the last one stopped.
	 */
	private int twinkle_index = 0;
	/**
	 * Countdown for the prize glow blink; cycle flips the two glow sprites each time it reaches 0
	 * and reloads 0.2, about five flips per second.
	 */
	private float s_time = 0.2f;
	/**
	 * Seconds between highlight steps for the single draw; smaller is faster. It is not reloaded
	 * between draws, so after a stop it stays at MIN_SPEED 0.4 and the next speed-up to 0.05 takes
	 * (0.4-0.05)/0.1 = 3.5 s instead of (0.2-0.05)/0.1 = 1.5 s from the initial 0.2.
	 */
	float run_counting_time = 0.2f;
	/**
	 * Countdown to the next single-draw step, reloaded from run_counting_time on each step. It
	 * keeps falling while idle, so the first step of a draw comes on its first frame.
	 */
	private float run_dtimt = run_counting_time;
	/**
	 * Static, so shared by every instance; true while a queued five-draw award dialog is open,
	 * which keeps cycle from opening the next one.
	 */
	public static boolean is_reward_poping = false;
	/**
	 * Seconds spent in DRAW_STAGE_STABLE; cycle switches to slowing once it passes 3.0 and zeroes
	 * it.
	 */
	float counting_testtime = 0.0f;
	float ddtt = 0.4f;
	
	/**
	 * True from the five-draw click until the fifth queued award is popped in cycle.
	 */
	boolean FiveRotating= false;
	/**
	 * Stages of each spin machine, in order: idle, speeding up, holding full speed, slowing down,
	 * stopped. No switch has a case for DRAW_STAGE_RESULTS; such a value would fall to the default
	 * branch.
	 */
	final int DRAW_STAGE_IDLE = 0;
	final int DRAW_STAGE_SPEEDING = 1;
	final int DRAW_STAGE_STABLE = 2;
	final int DRAW_STAGE_SLOWING_DOWN = 3;
	final int DRAW_STAGE_STOPPED = 4;
	final int DRAW_STAGE_RESULTS = 5;
	/**
	 * Stage of the single-draw machine; drawStage1..5 are the five independent machines of the
	 * five draw.
	 */
	int drawStage = DRAW_STAGE_IDLE;
	int drawStage1 = DRAW_STAGE_IDLE;
	int drawStage2 = DRAW_STAGE_IDLE;
	int drawStage3 = DRAW_STAGE_IDLE;
	int drawStage4 = DRAW_STAGE_IDLE;
	int drawStage5 = DRAW_STAGE_IDLE;
	
	/**
	 * These act on the step interval, not on a speed: ACC_SPEED is subtracted per second while
	 * speeding, MAX_SPEED 0.05 is the shortest interval (fastest spin), SLOW_SPEED is added per
	 * second while slowing and MIN_SPEED 0.4 is the longest interval. Example: from 0.05 the
	 * interval reaches 0.4 after (0.4-0.05)/0.2 = 1.75 s.
	 */
	final float ACC_SPEED = 0.1f;
	final float MAX_SPEED = 0.05f;
	final float SLOW_SPEED = 0.2f;
	final float MIN_SPEED = 0.4f;
	/**
	 * Target slot of the single draw, -1 while unknown. While it matches no slot the machine keeps
	 * slowing and then steps every 0.4 s without stopping.
	 */
	int test_index = -1;
	/**
	 * When nonzero, the single draw awards item id -2 with this amount instead of the target
	 * slot's item, then resets it to 0.
	 */
	public int test_index_num = 0;
	/**
	 * Target slots of the five machines, -1 while unknown; each is set back to -1 once its award
	 * is queued.
	 */
	public int test_index1 = -1;
	public int test_index2 = -1;
	public int test_index3 = -1;
	public int test_index4 = -1;
	public int test_index5 = -1;
	/**
	 * Per-machine counterpart of test_index_num: nonzero queues item id -2 with this amount and
	 * then clears it.
	 */
	public int test_index_num1 = 0;
	public int test_index_num2 = 0;
	public int test_index_num3 = 0;
	public int test_index_num4 = 0;
	public int test_index_num5 = 0;
	float counting_testtime1 = 0.0f;
	float counting_testtime2 = 0.0f;
	float counting_testtime3 = 0.0f;
	float counting_testtime4 = 0.0f;
	float counting_testtime5 = 0.0f;
	/**
	 * Different start intervals stagger the five machines: speeding to 0.05 takes 1.0, 1.5, 2.0,
	 * 2.5 and 0.5 s for machines 1 to 5, so they reach the stable and slowing stages at different
	 * times. Like run_counting_time, each ends a draw at 0.4 and is not reloaded.
	 */
	float run_counting_time1 = 0.15f;
	float run_counting_time2 = 0.2f;
	float run_counting_time3 = 0.25f;
	float run_counting_time4 = 0.3f;
	float run_counting_time5 = 0.1f;
	
	/**
	 * Step countdowns for the five machines, all starting from run_counting_time's initial 0.2 and
	 * afterwards reloaded from each machine's own interval.
	 */
	private float run_dtimt1 = run_counting_time;
	private float run_dtimt2 = run_counting_time;
	private float run_dtimt3 = run_counting_time;
	private float run_dtimt4 = run_counting_time;
	private float run_dtimt5 = run_counting_time;
	
	/**
	 * Start at -1 so a machine's first step lands on slot 0; after that they wrap within 0..10.
	 */
	public int twinkle_index1 = -1;
	public int twinkle_index2 = -1;
	public int twinkle_index3 = -1;
	public int twinkle_index4 = -1;
	public int twinkle_index5 = -1;
	
	public int id[] = new int[11];
	public int num[] = new int[11];
	public int prizeType[] = new int[11];
	public int itemId[] = new int[11];
	/**
	 * Ten ticker entries set from outside through these public arrays and turned into text by
	 * fresh; an unset string entry prints as null in Java concatenation.
	 */
	public int reward_id[] = new int[10];
	public int reward_num[] = new int[10];
	public int reward_prizeType[] = new int[10];
	public int reward_itemId[] = new int[10];
	public String reward_dtStr[] = new String[10];
	public String reward_playerName[] = new String[10];
	/**
	 * Pending five-draw awards, each {itemId, count} as decimal strings. cycle always takes the
	 * last element, so when several wait behind an open dialog the newest is shown first.
	 */
	Vector<String []> award_itemId_list = new Vector<String []>();
	XSprite shop_info_yes = null;
	XSprite tishi_bg = null;
	XSprite tishi_pic = null;
	/**
	 * Gate for actionPerformed; set only in onEnter.
	 */
	private boolean bTouch = false;
	
	/**
	 * Per-frame driver. After ticking the children it scrolls the ticker, shows at most one queued
	 * award, blinks the prize glow, steps the highlights whose machines are running, moves
	 * machines that held full speed for over 3 s to slowing, and finally lets updateRotate and
	 * updateFiveRotate change intervals and stages, which affect step timing from the next frame.
	 */
	@Override
	public void cycle(float dt) {
		super.cycle(dt);
		ddtt -= dt;
		// Spins the loading circle by 110 per second of dt; connecting_circle must already exist,
		// which init provides through netConnecting.
		connecting_circle.setRotation(connecting_circle.getRotation()+110*dt);
		if (buttons != null)
		{
			buttons.cycle();
		}
		if(congr_d != null){
			congr_d.cycle(dt);
		}
		if (dajiang_am != null) {
			dajiang_am.cycle(dt);
		}
		if (xiyou_am_1 != null) {
			xiyou_am_1.cycle(dt);
		}
		if (xiyou_am_2 != null) {
			xiyou_am_2.cycle(dt);
		}
		if (xiyou_am_3 != null) {
			xiyou_am_3.cycle(dt);
		}
		if (xiyou_am_4 != null) {
			xiyou_am_4.cycle(dt);
		}
		if (xiyou_am_5 != null) {
			xiyou_am_5.cycle(dt);
		}
		if (xiyou_am_6 != null) {
			xiyou_am_6.cycle(dt);
		}
		if (xiyou_am_7 != null) {
			xiyou_am_7.cycle(dt);
		}
		if (xiyou_am_8 != null) {
			xiyou_am_8.cycle(dt);
		}
		if (xiyou_am_9 != null) {
			xiyou_am_9.cycle(dt);
		}
		if (xiyou_am_10 != null) {
			xiyou_am_10.cycle(dt);
		}
		
		for(int i = 0;i<zhongjiang_text.length;i++){
			zhongjiang_text[i].setPosY(zhongjiang_text[i].getPosY()-6.0f*dt);
			if(zhongjiang_text[i].getPosY() < 0){
				zhongjiang_text[i].setPos(zhongjiang_text_node.getWidth()/2 - zhongjiang_text[i].getWidth()/2,600);
			}
		}
		// Only one queued award dialog at a time: is_reward_poping is set here and cleared by the
		// dialog's callback.
		if(award_itemId_list.size()>0&&!is_reward_poping){
			is_reward_poping = true;
			// Counts popped awards. The fifth of a five draw unlocks every button, records one
			// five draw in UserData, logs the running total, ends FiveRotating and hides the
			// loader, then resets the counter for the next five draw.
			five_pop_num_count++;
			if (five_pop_num_count == 5) {
				for (int i = 0; i < buttons.getButtonCount(); i++) {
					buttons.getButtonAtIdx(i).setStatus((byte) 0);
				}
				UserData.instance().addFiveLuckCountTotal(1);
				Debug.logToServer(String.format("ran(%d,%d)",5,UserData.instance().getFiveLuckCountTotal()),3);
				five_pop_num_count = 0;
				FiveRotating = false;
				netConnectSucceed(true);
			}
			// Parses the newest queued pair back to numbers, saves the award and shows it in a
			// GetDialog that cycle ticks and handleEvent feeds.
			AwardInfo ac =  new AwardInfo(Integer.parseInt(award_itemId_list.lastElement()[0]), Integer.parseInt(award_itemId_list.lastElement()[1]));
			ac.saveAward();
			congr_d = new GetDialog(ac,new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent arg0) {
					is_reward_poping = false;
					numUpdate();
					congr_d = null;
				}
			});
			addChild(congr_d);
			// remove(Object) deletes the first element equal to its argument; arrays compare by
			// identity, so exactly the array just shown is removed.
			award_itemId_list.remove(award_itemId_list.lastElement());
		}
		
		
		// Reloads a flat 0.2 rather than adding to the remainder, so a large dt never causes more
		// than one flip per frame.
		s_time -= dt;
		if(s_time <= 0 ){
			s_time = 0.2f;
			guang_award_bg2.setVisible(!guang_award_bg2.getVisible());
			guang_award_bg1.setVisible(!guang_award_bg1.getVisible());
		}
		// A step fires when the countdown runs out and the machine is neither idle nor stopped;
		// index 10 wraps to 0, the big-prize slot. Example: at the stable interval of 0.05 s the
		// highlight makes one lap of 11 slots in about 0.55 s.
		run_dtimt -= dt;
		if(run_dtimt <= 0.0f&&drawStage!=DRAW_STAGE_STOPPED&&drawStage!=DRAW_STAGE_IDLE){
			run_dtimt = run_counting_time;
			twinkle_index++;
			if(twinkle_index > 10){
				twinkle_index = 0;
			}
			set_twinkle_index(twinkle_index);
		}
		// Checked before updateRotate adds this frame's dt, so the switch to slowing happens one
		// frame after the 3 s mark is passed.
		if(counting_testtime > 3.0f&&drawStage == DRAW_STAGE_STABLE){
			counting_testtime = 0.0f;
			drawStage = DRAW_STAGE_SLOWING_DOWN;
		}
		// Five-draw machines only advance their indices here; nothing is drawn until
		// set_twinkle_index_five runs below.
		run_dtimt1 -= dt;
		if(run_dtimt1 <= 0.0f&&drawStage1!=DRAW_STAGE_STOPPED&&drawStage1!=DRAW_STAGE_IDLE){
			run_dtimt1 = run_counting_time1;
			twinkle_index1++;
			if(twinkle_index1 > 10){
				twinkle_index1 = 0;
			}
		}
		if(counting_testtime1 > 3.0f&&drawStage1 == DRAW_STAGE_STABLE){
			counting_testtime1 = 0.0f;
			drawStage1 = DRAW_STAGE_SLOWING_DOWN;
		}
		run_dtimt2 -= dt;
		if(run_dtimt2 <= 0.0f&&drawStage2!=DRAW_STAGE_STOPPED&&drawStage2!=DRAW_STAGE_IDLE){
			run_dtimt2 = run_counting_time2;
			twinkle_index2++;
			if(twinkle_index2 > 10){
				twinkle_index2 = 0;
			}
		}
		if(counting_testtime2 > 3.0f&&drawStage2 == DRAW_STAGE_STABLE){
			counting_testtime2 = 0.0f;
			drawStage2 = DRAW_STAGE_SLOWING_DOWN;
		}
		run_dtimt3 -= dt;
		if(run_dtimt3 <= 0.0f&&drawStage3!=DRAW_STAGE_STOPPED&&drawStage3!=DRAW_STAGE_IDLE){
			run_dtimt3 = run_counting_time3;
			twinkle_index3++;
			if(twinkle_index3 > 10){
				twinkle_index3 = 0;
			}
		}
		if(counting_testtime3 > 3.0f&&drawStage3 == DRAW_STAGE_STABLE){
			counting_testtime3 = 0.0f;
			drawStage3 = DRAW_STAGE_SLOWING_DOWN;
		}
		run_dtimt4 -= dt;
		if(run_dtimt4 <= 0.0f&&drawStage4!=DRAW_STAGE_STOPPED&&drawStage4!=DRAW_STAGE_IDLE){
			run_dtimt4 = run_counting_time4;
			twinkle_index4++;
			if(twinkle_index4 > 10){
				twinkle_index4 = 0;
			}
		}
		if(counting_testtime4 > 3.0f&&drawStage4 == DRAW_STAGE_STABLE){
			counting_testtime4 = 0.0f;
			drawStage4 = DRAW_STAGE_SLOWING_DOWN;
		}
		run_dtimt5 -= dt;
		if(run_dtimt5 <= 0.0f&&drawStage5!=DRAW_STAGE_STOPPED&&drawStage5!=DRAW_STAGE_IDLE){
			run_dtimt5 = run_counting_time5;
			twinkle_index5++;
			if(twinkle_index5 > 10){
				twinkle_index5 = 0;
			}
		}
		if(counting_testtime5 > 3.0f&&drawStage5 == DRAW_STAGE_STABLE){
			counting_testtime5 = 0.0f;
			drawStage5 = DRAW_STAGE_SLOWING_DOWN;
		}
		// Redraws all five highlights every frame while the five draw is on; two machines on the
		// same slot light the same sprite.
		if(FiveRotating)
		{
			set_twinkle_index_five(twinkle_index1,twinkle_index2,twinkle_index3,twinkle_index4,twinkle_index5);
		}
		// updateRotate runs every frame and does nothing while drawStage is idle.
		updateRotate(dt);
		if(FiveRotating)
			updateFiveRotate(dt);
	}
	
	/**
	 * Rebuilds the ten tiles and the ticker from UserData and the reward_* arrays; any argument
	 * other than 1 does nothing. For each tile it picks a texture, scale and offset by item range,
	 * sets the count label and hides the animation for prize type 3.
	 */
	public void fresh(int num){
		if(num == 1){
			for(int i = 0;i<10;i++){
				prize_pic_list[i].setVisible(true);
				AwardInfo ac =  new AwardInfo(UserData.instance().getTreasureHuntItemId(i+1), 1);
				prize_pic_list[i].setTexture(XTool.createImage(ac.img_path2 ));
				// Item ids 100..199 use the card picture CARDS[id-100], so id 104 shows CARDS[4];
				// the other ranges are chosen by AwardInfo.item_type, not by the id.
				if(UserData.instance().getTreasureHuntItemId(i+1) >=100 &&UserData.instance().getTreasureHuntItemId(i+1) <= 199){
					prize_pic_list[i].setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(i+1)-100] ));
					prize_pic_list[i].setScale(0.6f);
					prize_pic_list[i].setPos(0, -1.5f);
				}else if(ac.item_type >= 200 && ac.item_type <= 299){
					prize_pic_list[i].setScale(0.33f);
					prize_pic_list[i].setPos(-4.0f, 5.0f);
				}else if(ac.item_type >= 300 && ac.item_type <= 399){
					prize_pic_list[i].setScale(0.5f);
					prize_pic_list[i].setPos(0.0f, -1.0f);
				}else if(ac.item_type == -1){
					prize_pic_list[i].setScale(0.7f);
					prize_pic_list[i].setPos(0.0f, -6.0f);
				}else if(ac.item_type == -2){
					prize_pic_list[i].setScale(0.8f);
					prize_pic_list[i].setPos(-3.0f, 0.0f);
				}else if(ac.item_type == -3){
					prize_pic_list[i].setScale(0.85f);
					prize_pic_list[i].setPos(5.0f, -5.0f);
				}else{
					prize_pic_list[i].setScale(0.8f);
					prize_pic_list[i].setPos(0.0f, 0.0f);
				}
				// The count label shows only for ids below 100 or above 299, so items 100..299
				// appear without a number; it is recentred after setString because its width
				// changes with the digits.
				xunbao_bg_num_list[i].setVisible((UserData.instance().getTreasureHuntItemId(i+1) < 100 || UserData.instance().getTreasureHuntItemId(i+1) > 299));
				xunbao_bg_num_list[i].setString(""+UserData.instance().getTreasureHuntItemNum(i+1));
				xunbao_bg_num_list[i].setPos(xunbao_bg1.getWidth()/2 - xunbao_bg_num_list[i].getWidth()/2-15, xunbao_bg1.getHeight()/2 - 23);
				
				// Only hides: a tile whose animation was hidden stays hidden on later calls even
				// if its prize type changes.
				if(UserData.instance().getTreasureHuntPrizeType(i+1) == 3){
					xiyou_am_list[i].setVisible(false);
				}
			}
			// Each line joins reward_dtStr, the player name, a fixed label, the item name from
			// ItemType and X plus the amount, and is placed back at its starting row, restarting
			// the scroll.
			for(int i = 0;i<reward_playerName.length;i++){
				String s = reward_dtStr[i] +" "+reward_playerName[i]+",获得"+ItemType.getItemName(reward_itemId[i])+"X"+reward_num[i];
				zhongjiang_text[i].setVisible(true);
				zhongjiang_text[i].setString(s);
				// Even rows get colour 0xFECC44; odd rows keep the label's existing colour.
				if(i%2 == 0){
					zhongjiang_text[i].setColor(0xFECC44);
				}
				zhongjiang_text[i].setPos(zhongjiang_text_node.getWidth()/2 -zhongjiang_text[i].getWidth()/2,  60 + i * 60);
			}
			
		}
	}

	/**
	 * Offers the touch to the base class, then the open award dialog, then the buttons, and
	 * returns true on every path, so touches never reach nodes below this screen.
	 */
	@Override
	public boolean handleEvent(XMotionEvent e) {
		if (super.handleEvent(e))
        {
            return true;
        }
		if (congr_d != null && congr_d.handleEvent(e))
		{
			return true;
		}
        if (buttons == null)
        {
            return true;
        }
        if (!buttons.handleEvent(e))
        {
            return true;
        }
		return true;
	}

	/**
	 * Builds the whole screen once. It must run before cycle, because cycle dereferences
	 * connecting_circle, the glow sprites and the ticker labels without null checks. It ends by
	 * locking the buttons, showing the loader and sending a LibTournament request; until
	 * netConnectSucceed runs, only btn_close is usable.
	 */
	@Override
	public void init() {
		super.init();
		// Only one screen is kept in LibTournament.treasure_hunt: an older one is detached before
		// this instance takes its place.
		if (LibTournament.getInstance().treasure_hunt != null) {
			LibTournament.getInstance().treasure_hunt.removeFromParent();
			LibTournament.getInstance().treasure_hunt = null;
		}
		LibTournament.getInstance().treasure_hunt = this;
		
		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();
		
		// Full-screen black layer at 60% opacity behind the panel, hidden on low-end devices.
		XColorRect bgdim = new XColorRect(0, 0,
				(int) ScreenManager.sharedScreenManager().getWidth(),
				(int) ScreenManager.sharedScreenManager().getHeight(),
				0xFF000000);
		addChild(bgdim);
		bgdim.setAlpha(0.6f);
		
		if (Debug.LOW_DEVICES)
		{
			bgdim.setVisible(false);
		}
		
		bg = new XSprite(ResDefine.ActivityView.ACTIVITY_BG);
		bg.setPos(cx, 15+cy);
		addChild(bg);
		
		// The close button sits inside the panel's top corner, 17 units from both edges, with a
		// touch area 1.3 times its size.
		btn_close = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_X);
		btn_close.setPos(bg.getWidth() * 0.5f - btn_close.getWidth() - 17,-bg.getHeight() * 0.5f + 17);
		btn_close.setActionListener(this);
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);
		
		
		// Side tabs stack from the same top offset: activity at 70, button4 one height times 1.1
		// further and button3 two of those steps further.
		activity = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_2_BTN);
		activity.setPos(-bg.getWidth()/2+30 - 5,-bg.getHeight()/2+70);
		activity.setActionListener(this);
		buttons.addButton(activity);
		bg.addChild(activity,2);
		
		XSprite activity_world = new XSprite(ResDefine.ActivityView.ACTIVITY_WORD);
		activity_world.setPos(activity.getWidth()/2, activity.getHeight()/2);
		activity.addChild(activity_world);
		
		button3 = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_3_BTN);
		button3.setPos(-bg.getWidth()/2+30 - 5,-bg.getHeight()/2+70+button3.getHeight()*1.1f*2);
		button3.setActionListener(this);
		button3.setTouchRangeScale(1.0f);
		buttons.addButton(button3);
		bg.addChild(button3,2);
		
		word3 = new XSprite(ResDefine.MoneyBuyView.DUOBAO);
		word3.setPos(button3.getWidth()/2, button3.getHeight()/2);
		button3.addChild(word3);
		
		button4 = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_2_BTN);
		button4.setPos(-bg.getWidth()/2+30 - 5,-bg.getHeight()/2+70+button4.getHeight()*1.1f);
		button4.setActionListener(this);
		button4.setTouchRangeScale(1.0f);
		buttons.addButton(button4);
		bg.addChild(button4 ,2);
		
		word4 = new XSprite(ResDefine.MoneyBuyView.FULI);
		word4.setPos(button4.getWidth()/2, button4.getHeight()/2);
		button4.addChild(word4);
		
		// Currency frames sit at x 527, 649 and 793, y 23 in this screen's coordinates; each plus
		// button takes the whole frame as its touch area, so a tap anywhere on the frame triggers
		// it.
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		diam_frame.setPos(793,23);
		addChild(diam_frame);
		
		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth()*0.5f,-5);
		diam_frame.addChild(diam_icon);
		
		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);
		
		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789",11);
		diam_num.setString(""+UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX()+diam_icon.getWidth()+30, diam_icon.getPosY()+2);
		diam_frame.addChild(diam_num);
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649,23);
		addChild(gold_frame);
		
		gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		gold_icon.setPos(-gold_frame.getWidth()*0.5f, -5);
		gold_frame.addChild(gold_icon);
		
		btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
		btn_gold_plus.setActionListener(this);
		btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
		buttons.addButton(btn_gold_plus);
		gold_frame.addChild(btn_gold_plus);

		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567",11);
		gold_num.setPos(gold_icon.getPosX()+gold_icon.getWidth()+30, gold_icon.getPosY()+2);
		gold_num.setString(""+UserData.instance().getGold());
		gold_frame.addChild(gold_num);
		
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		addChild(power_frame);
		
		power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
		power_icon.setPos(-power_frame.getWidth()*0.5f+5, -5);
		power_frame.addChild(power_icon);
		
		btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
		btn_power_plus.setActionListener(this);
		btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
		buttons.addButton(btn_power_plus);
		power_frame.addChild(btn_power_plus);
		
		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567",11);
		power_num.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
		// A power of -1 shows the infinity sprite instead of a number; in that case power_num is
		// never attached to the frame.
		if (UserData.instance().getPower() == -1)
		{
			XSprite power_x = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			power_x.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(power_x);
			power_infi = power_x;
		}
		else{
			power_num.setString(""+UserData.instance().getPower());
			power_frame.addChild(power_num);
		}
		
		
		// Board nesting: bg_picture1, then baoku_bg, then big_award centred just past baoku_bg's
		// edge with a 4-unit gap.
		XSprite bg_picture1 = new XSprite(ResDefine.TreasureHuntView.BG5);
		bg_picture1.setPos(-25, 21);
		bg.addChild(bg_picture1);
		baoku_bg = new XSprite(ResDefine.TreasureHuntView.BAOKU);
		baoku_bg.setPos(0, 3);
		bg_picture1.addChild(baoku_bg);
		big_award = new XSprite(ResDefine.TreasureHuntView.BIG_AWARD);
		big_award.setPos(0 , -baoku_bg.getHeight()/2 - big_award.getHeight()/2 - 4);
		baoku_bg.addChild(big_award);
		// Tiles are chained, each a child of the previous: bg1 beside big_award, bg2..bg4 stepped
		// by height minus 11 along y, bg5..bg7 by minus width plus 10 or 11 along x, bg8..bg10 by
		// minus height plus 11 along y. That closes a loop around the prize in slot order 1..10,
		// and moving one tile moves every tile after it.
		xunbao_bg1 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg1.setPos(big_award.getWidth()/2 + 3 + xunbao_bg1.getWidth()/2, 2);
		big_award.addChild(xunbao_bg1);
		xunbao_bg2 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg2.setPos(0, xunbao_bg1.getHeight() - 11);
		xunbao_bg1.addChild(xunbao_bg2);
		xunbao_bg3 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg3.setPos(0, xunbao_bg2.getHeight() - 11);
		xunbao_bg2.addChild(xunbao_bg3);
		xunbao_bg4 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg4.setPos(0, xunbao_bg3.getHeight() - 11);
		xunbao_bg3.addChild(xunbao_bg4);
		xunbao_bg5 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg5.setPos(-xunbao_bg4.getWidth() + 10, 0);
		xunbao_bg4.addChild(xunbao_bg5);
		xunbao_bg6 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg6.setPos(-xunbao_bg5.getWidth() + 11, 0);
		xunbao_bg5.addChild(xunbao_bg6);
		xunbao_bg7 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg7.setPos(-xunbao_bg6.getWidth() + 11, 0);
		xunbao_bg6.addChild(xunbao_bg7);
		xunbao_bg8 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg8.setPos(0, -xunbao_bg7.getHeight() + 11);
		xunbao_bg7.addChild(xunbao_bg8);
		xunbao_bg9 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg9.setPos(0, -xunbao_bg8.getHeight() + 11);
		xunbao_bg8.addChild(xunbao_bg9);
		xunbao_bg10 = new XSprite(ResDefine.TreasureHuntView.BG1);
		xunbao_bg10.setPos(0, -xunbao_bg9.getHeight() + 11);
		xunbao_bg9.addChild(xunbao_bg10);
		// Ticker panel at the panel's right side; the clip node is offset by half its size so its
		// origin sits at the panel's corner, matching the 0-based clip rect.
		guize_bg = new XSprite(ResDefine.TreasureHuntView.BG2);
		guize_bg.setPos(bg.getWidth()/2 - guize_bg.getWidth()/2 -22-5, -guize_bg.getHeight()/4+15);
		bg.addChild(guize_bg);
		zhongjiang_text_node = new XNode();
		zhongjiang_text_node.init();
		zhongjiang_text_node.setContentSize(guize_bg.getWidth(), guize_bg.getHeight());
		zhongjiang_text_node.setClipRect(new Rect(0,38,guize_bg.getWidth(),guize_bg.getHeight()-15));
		zhongjiang_text_node.setPos(-guize_bg.getWidth()/2, -guize_bg.getHeight()/2);
		guize_bg.addChild(zhongjiang_text_node);
		
		// Labels start hidden and empty at rows 60..600; fresh makes them visible.
		for(int i = 0;i<zhongjiang_text.length;i++){
			zhongjiang_text[i] = new XLabel("",15,4);
			zhongjiang_text[i].setMaxWidth(147);
			zhongjiang_text[i].setPos(zhongjiang_text_node.getWidth()/2 - zhongjiang_text[i].getWidth()/2, 60  + i * 60);
			zhongjiang_text[i].setVisible(false);
			zhongjiang_text_node.addChild(zhongjiang_text[i]);
		}
		// duobao_btn2 is a child of duobao_btn1 placed below it, so both move together. Each
		// carries a diamond icon with its price label and a count picture.
		duobao_btn1 = XButton.createImgsButton(ResDefine.TreasureHuntView.BTN);
		duobao_btn1.setPos(-guize_bg.getWidth()/2 -10 , guize_bg.getHeight()/2+3);
		duobao_btn1.setScale(0.8f);
		duobao_btn1.setActionListener(this);
		buttons.addButton(duobao_btn1);
		guize_bg.addChild(duobao_btn1);
		duobao_btn2 = XButton.createImgsButton(ResDefine.TreasureHuntView.BTN);
		duobao_btn2.setPos(0 , duobao_btn1.getHeight()/2+28);
		duobao_btn2.setScale(0.8f);
		duobao_btn2.setActionListener(this);
		buttons.addButton(duobao_btn2);
		duobao_btn1.addChild(duobao_btn2);
		little_diam2 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_diam2.setPos(40, 24);
		little_diam2.setScale(0.9f);
		duobao_btn1.addChild(little_diam2);
		little_diam3 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);
		little_diam3.setPos(40, 24);
		little_diam3.setScale(0.9f);
		duobao_btn2.addChild(little_diam3);
		count_1 = new XSprite(ResDefine.TreasureHuntView.COUNT_1);
		count_1.setPos(135, 24);
		duobao_btn1.addChild(count_1);
		count_2 = new XSprite(ResDefine.TreasureHuntView.COUNT_5);
		count_2.setPos(135, 24);
		duobao_btn2.addChild(count_2);
		
		
		
		
		// Tile pictures for items 1..10 are chosen as in fresh: ids 100..199 take a card texture,
		// otherwise AwardInfo.item_type picks scale and offset. They start hidden and only fresh
		// shows them.
		AwardInfo ac =  new AwardInfo(UserData.instance().getTreasureHuntItemId(1), 1);
		prize_pic_1 = new XSprite(XTool.createImage(ac.img_path2 ));
		prize_pic_1.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(1) >=100 &&UserData.instance().getTreasureHuntItemId(1) <= 199){
			prize_pic_1.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(1)-100] ));
			prize_pic_1.setScale(0.6f);
			prize_pic_1.setPos(0, -1.5f);
		}else if(ac.item_type >= 200 && ac.item_type <= 299){
			prize_pic_1.setScale(0.35f);
			prize_pic_1.setPos(-4.0f, 5.0f);
		}else if(ac.item_type >= 300 && ac.item_type <= 399){
			prize_pic_1.setScale(0.5f);
			prize_pic_1.setPos(0.0f, -1.0f);
		}else if(ac.item_type == -1){
			prize_pic_1.setScale(0.7f);
			prize_pic_1.setPos(0.0f, -6.0f);
		}else if(ac.item_type == -2){
			prize_pic_1.setScale(0.8f);
			prize_pic_1.setPos(0.0f, 0.0f);
		}else if(ac.item_type == -3){
			prize_pic_1.setScale(0.9f);
			prize_pic_1.setPos(0.0f, -5.0f);
		}else{
			prize_pic_1.setScale(0.8f);
			prize_pic_1.setPos(0.0f, 0.0f);
		}
		xunbao_bg1.addChild(prize_pic_1);
		
		AwardInfo ac2 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(2), 1);
		prize_pic_2 = new XSprite(XTool.createImage(ac2.img_path2));
		prize_pic_2.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(2) >=100 &&UserData.instance().getTreasureHuntItemId(2) <= 199){
			prize_pic_2.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(2)-100] ));
			prize_pic_2.setScale(0.6f);
			prize_pic_2.setPos(0, -1.5f);
		}else if(ac2.item_type >= 200 && ac2.item_type <= 299){
			prize_pic_2.setScale(0.35f);
			prize_pic_2.setPos(-4.0f, 5.0f);
		}else if(ac2.item_type >= 300 && ac2.item_type <= 399){
			prize_pic_2.setScale(0.5f);
			prize_pic_2.setPos(0.0f, -1.0f);
		}else if(ac2.item_type == -1){
			prize_pic_2.setScale(0.7f);
			prize_pic_2.setPos(0.0f, -6.0f);
		}else if(ac2.item_type == -2){
			prize_pic_2.setScale(0.8f);
			prize_pic_2.setPos(0.0f, 0.0f);
		}else if(ac2.item_type == -3){
			prize_pic_2.setScale(0.9f);
			prize_pic_2.setPos(0.0f, -5.0f);
		}else{
			prize_pic_2.setScale(0.8f);
			prize_pic_2.setPos(0.0f, 0.0f);
		}
		xunbao_bg2.addChild(prize_pic_2);
		
		AwardInfo ac3 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(3), 1);
		prize_pic_3 = new XSprite(XTool.createImage(ac3.img_path2));
		prize_pic_3.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(3) >=100 &&UserData.instance().getTreasureHuntItemId(3) <= 199){
			prize_pic_3.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(3)-100] ));
			prize_pic_3.setScale(0.6f);
			prize_pic_3.setPos(0, -1.5f);
		}else if(ac3.item_type >= 200 && ac3.item_type <= 299){
			prize_pic_3.setScale(0.35f);
			prize_pic_3.setPos(-4.0f, 5.0f);
		}else if(ac3.item_type >= 300 && ac3.item_type <= 399){
			prize_pic_3.setScale(0.5f);
			prize_pic_3.setPos(0.0f, -1.0f);
		}else if(ac3.item_type == -1){
			prize_pic_3.setScale(0.7f);
			prize_pic_3.setPos(0.0f, -6.0f);
		}else if(ac3.item_type == -2){
			prize_pic_3.setScale(0.8f);
			prize_pic_3.setPos(0.0f, 0.0f);
		}else if(ac3.item_type == -3){
			prize_pic_3.setScale(0.9f);
			prize_pic_3.setPos(0.0f, -5.0f);
		}else{
			prize_pic_3.setScale(0.8f);
			prize_pic_3.setPos(0.0f, 0.0f);
		}
		xunbao_bg3.addChild(prize_pic_3);
		
		AwardInfo ac4 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(4), 1);
		prize_pic_4 = new XSprite(XTool.createImage(ac4.img_path2));
		prize_pic_4.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(4) >=100 &&UserData.instance().getTreasureHuntItemId(4) <= 199){
			prize_pic_4.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(4)-100] ));
			prize_pic_4.setScale(0.6f);
			prize_pic_4.setPos(0, -1.5f);
		}else if(ac4.item_type >= 200 && ac4.item_type <= 299){
			prize_pic_4.setScale(0.35f);
			prize_pic_4.setPos(-4.0f, 5.0f);
		}else if(ac4.item_type >= 300 && ac4.item_type <= 399){
			prize_pic_4.setScale(0.5f);
			prize_pic_4.setPos(0.0f, -1.0f);
		}else if(ac4.item_type == -1){
			prize_pic_4.setScale(0.7f);
			prize_pic_4.setPos(0.0f, -6.0f);
		}else if(ac4.item_type == -2){
			prize_pic_4.setScale(0.8f);
			prize_pic_4.setPos(0.0f, 0.0f);
		}else if(ac4.item_type == -3){
			prize_pic_4.setScale(0.9f);
			prize_pic_4.setPos(0.0f, -5.0f);
		}else{
			prize_pic_4.setScale(0.8f);
			prize_pic_4.setPos(0.0f, 0.0f);
		}
		xunbao_bg4.addChild(prize_pic_4);
		
		AwardInfo ac5 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(5), 1);
		prize_pic_5 = new XSprite(XTool.createImage(ac5.img_path2));
		prize_pic_5.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(5) >=100 &&UserData.instance().getTreasureHuntItemId(5) <= 199){
			prize_pic_5.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(5)-100] ));
			prize_pic_5.setScale(0.6f);
			prize_pic_5.setPos(0, -1.5f);
		}else if(ac5.item_type >= 200 && ac5.item_type <= 299){
			prize_pic_5.setScale(0.35f);
			prize_pic_5.setPos(-4.0f, 5.0f);
		}else if(ac5.item_type >= 300 && ac5.item_type <= 399){
			prize_pic_5.setScale(0.5f);
			prize_pic_5.setPos(0.0f, -1.0f);
		}else if(ac5.item_type == -1){
			prize_pic_5.setScale(0.7f);
			prize_pic_5.setPos(0.0f, -6.0f);
		}else if(ac5.item_type == -2){
			prize_pic_5.setScale(0.8f);
			prize_pic_5.setPos(0.0f, 0.0f);
		}else if(ac5.item_type == -3){
			prize_pic_5.setScale(0.9f);
			prize_pic_5.setPos(0.0f, -5.0f);
		}else{
			prize_pic_5.setScale(0.8f);
			prize_pic_5.setPos(0.0f, 0.0f);
		}
		xunbao_bg5.addChild(prize_pic_5);
		
		AwardInfo ac6 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(6), 1);
		prize_pic_6 = new XSprite(XTool.createImage(ac6.img_path2));
		prize_pic_6.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(6) >=100 &&UserData.instance().getTreasureHuntItemId(6) <= 199){
			prize_pic_6.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(6)-100] ));
			prize_pic_6.setScale(0.6f);
			prize_pic_6.setPos(0, -1.5f);
		}else if(ac6.item_type >= 200 && ac6.item_type <= 299){
			prize_pic_6.setScale(0.35f);
			prize_pic_6.setPos(-4.0f, 5.0f);
		}else if(ac6.item_type >= 300 && ac6.item_type <= 399){
			prize_pic_6.setScale(0.5f);
			prize_pic_6.setPos(0.0f, -1.0f);
		}else if(ac6.item_type == -1){
			prize_pic_6.setScale(0.7f);
			prize_pic_6.setPos(0.0f, -6.0f);
		}else if(ac6.item_type == -2){
			prize_pic_6.setScale(0.8f);
			prize_pic_6.setPos(0.0f, 0.0f);
		}else if(ac6.item_type == -3){
			prize_pic_6.setScale(0.9f);
			prize_pic_6.setPos(0.0f, -5.0f);
		}else{
			prize_pic_6.setScale(0.8f);
			prize_pic_6.setPos(0.0f, 0.0f);
		}
		xunbao_bg6.addChild(prize_pic_6);
		
		AwardInfo ac7 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(7), 1);
		prize_pic_7 = new XSprite(XTool.createImage(ac7.img_path2));
		prize_pic_7.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(7) >=100 &&UserData.instance().getTreasureHuntItemId(7) <= 199){
			prize_pic_7.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(7)-100] ));
			prize_pic_7.setScale(0.6f);
			prize_pic_7.setPos(0, -1.5f);
		}else if(ac7.item_type >= 200 && ac7.item_type <= 299){
			prize_pic_7.setScale(0.35f);
			prize_pic_7.setPos(-4.0f, 5.0f);
		}else if(ac7.item_type >= 300 && ac7.item_type <= 399){
			prize_pic_7.setScale(0.5f);
			prize_pic_7.setPos(0.0f, -1.0f);
		}else if(ac7.item_type == -1){
			prize_pic_7.setScale(0.7f);
			prize_pic_7.setPos(0.0f, -6.0f);
		}else if(ac7.item_type == -2){
			prize_pic_7.setScale(0.8f);
			prize_pic_7.setPos(0.0f, 0.0f);
		}else if(ac7.item_type == -3){
			prize_pic_7.setScale(0.9f);
			prize_pic_7.setPos(0.0f, -5.0f);
		}else{
			prize_pic_7.setScale(0.8f);
			prize_pic_7.setPos(0.0f, 0.0f);
		}
		xunbao_bg7.addChild(prize_pic_7);
		
		AwardInfo ac8 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(8), 1);
		prize_pic_8 = new XSprite(XTool.createImage(ac8.img_path2));
		prize_pic_8.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(8) >=100 &&UserData.instance().getTreasureHuntItemId(8) <= 199){
			prize_pic_8.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(8)-100] ));
			prize_pic_8.setScale(0.6f);
			prize_pic_8.setPos(0, -1.5f);
		}else if(ac8.item_type >= 200 && ac8.item_type <= 299){
			prize_pic_8.setScale(0.35f);
			prize_pic_8.setPos(-4.0f, 5.0f);
		}else if(ac8.item_type >= 300 && ac8.item_type <= 399){
			prize_pic_8.setScale(0.5f);
			prize_pic_8.setPos(0.0f, -1.0f);
		}else if(ac8.item_type == -1){
			prize_pic_8.setScale(0.7f);
			prize_pic_8.setPos(0.0f, -6.0f);
		}else if(ac8.item_type == -2){
			prize_pic_8.setScale(0.8f);
			prize_pic_8.setPos(0.0f, 0.0f);
		}else if(ac8.item_type == -3){
			prize_pic_8.setScale(0.9f);
			prize_pic_8.setPos(0.0f, -5.0f);
		}else{
			prize_pic_8.setScale(0.8f);
			prize_pic_8.setPos(0.0f, 0.0f);
		}
		xunbao_bg8.addChild(prize_pic_8);
		
		AwardInfo ac9 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(9), 1);
		prize_pic_9 = new XSprite(XTool.createImage(ac9.img_path2));
		prize_pic_9.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(9) >=100 &&UserData.instance().getTreasureHuntItemId(9) <= 199){
			prize_pic_9.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(9)-100] ));
			prize_pic_9.setScale(0.6f);
			prize_pic_9.setPos(0, -1.5f);
		}else if(ac9.item_type >= 200 && ac9.item_type <= 299){
			prize_pic_9.setScale(0.35f);
			prize_pic_9.setPos(-4.0f, 5.0f);
		}else if(ac9.item_type >= 300 && ac9.item_type <= 399){
			prize_pic_9.setScale(0.5f);
			prize_pic_9.setPos(0.0f, -1.0f);
		}else if(ac9.item_type == -1){
			prize_pic_9.setScale(0.7f);
			prize_pic_9.setPos(0.0f, -6.0f);
		}else if(ac9.item_type == -2){
			prize_pic_9.setScale(0.8f);
			prize_pic_9.setPos(0.0f, 0.0f);
		}else if(ac9.item_type == -3){
			prize_pic_9.setScale(0.9f);
			prize_pic_9.setPos(0.0f, -5.0f);
		}else{
			prize_pic_9.setScale(0.8f);
			prize_pic_9.setPos(0.0f, 0.0f);
		}
		xunbao_bg9.addChild(prize_pic_9);
		
		AwardInfo ac10 =  new AwardInfo(UserData.instance().getTreasureHuntItemId(10), 1);
		prize_pic_10 = new XSprite(XTool.createImage(ac10.img_path2));
		prize_pic_10.setVisible(false);
		if(UserData.instance().getTreasureHuntItemId(10) >=100 &&UserData.instance().getTreasureHuntItemId(10) <= 199){
			prize_pic_10.setTexture(XTool.createImage(ResDefine.ChooseView.CARDS[UserData.instance().getTreasureHuntItemId(10)-100] ));
			prize_pic_10.setScale(0.6f);
			prize_pic_10.setPos(0, -1.5f);
		}else if(ac10.item_type >= 200 && ac10.item_type <= 299){
			prize_pic_10.setScale(0.35f);
			prize_pic_10.setPos(-4.0f, 5.0f);
		}else if(ac10.item_type >= 300 && ac10.item_type <= 399){
			prize_pic_10.setScale(0.5f);
			prize_pic_10.setPos(0.0f, -1.0f);
		}else if(ac10.item_type == -1){
			prize_pic_10.setScale(0.7f);
			prize_pic_10.setPos(0.0f, -6.0f);
		}else if(ac10.item_type == -2){
			prize_pic_10.setScale(0.8f);
			prize_pic_10.setPos(0.0f, 0.0f);
		}else if(ac10.item_type == -3){
			prize_pic_10.setScale(0.9f);
			prize_pic_10.setPos(0.0f, -5.0f);
		}else{
			prize_pic_10.setScale(0.8f);
			prize_pic_10.setPos(0.0f, 0.0f);
		}
		xunbao_bg10.addChild(prize_pic_10);
		
		
		
		// Looping animations, one on the big prize and one per tile, started at once and ticked by
		// cycle.
		dajiang_am = new XAnimationSprite(ResDefine.TreasureHuntView.DAJIANG_AM,ResDefine.TreasureHuntView.DAJIANG);
		dajiang_am.setPos(-big_award.getWidth()/2+15, -big_award.getHeight()/2+12);
		big_award.addChild(dajiang_am,1);
		dajiang_am.getAnimationElement().startAnimation(0, true);
		
		
		xiyou_am_1 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_1.setPos(-xunbao_bg1.getWidth()/2 + 22, -xunbao_bg1.getHeight()/2 + 22);
		xunbao_bg1.addChild(xiyou_am_1,1);
		xiyou_am_1.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_2 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_2.setPos(-xunbao_bg2.getWidth()/2+22, -xunbao_bg2.getHeight()/2+22);
		xunbao_bg2.addChild(xiyou_am_2,1);
		xiyou_am_2.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_3 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_3.setPos(-xunbao_bg3.getWidth()/2+22, -xunbao_bg3.getHeight()/2+22);
		xunbao_bg3.addChild(xiyou_am_3,1);
		xiyou_am_3.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_4 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_4.setPos(-xunbao_bg4.getWidth()/2+22, -xunbao_bg4.getHeight()/2+22);
		xunbao_bg4.addChild(xiyou_am_4,1);
		xiyou_am_4.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_5 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_5.setPos(-xunbao_bg5.getWidth()/2+22, -xunbao_bg5.getHeight()/2+22);
		xunbao_bg5.addChild(xiyou_am_5,1);
		xiyou_am_5.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_6 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_6.setPos(-xunbao_bg6.getWidth()/2+22, -xunbao_bg6.getHeight()/2+22);
		xunbao_bg6.addChild(xiyou_am_6,1);
		xiyou_am_6.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_7 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_7.setPos(-xunbao_bg7.getWidth()/2+22, -xunbao_bg7.getHeight()/2+22);
		xunbao_bg7.addChild(xiyou_am_7,1);
		xiyou_am_7.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_8 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_8.setPos(-xunbao_bg8.getWidth()/2+22, -xunbao_bg8.getHeight()/2+22);
		xunbao_bg8.addChild(xiyou_am_8,1);
		xiyou_am_8.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_9 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_9.setPos(-xunbao_bg9.getWidth()/2+22, -xunbao_bg9.getHeight()/2+22);
		xunbao_bg9.addChild(xiyou_am_9,1);
		xiyou_am_9.getAnimationElement().startAnimation(0, true);
		
		xiyou_am_10 = new XAnimationSprite(ResDefine.TreasureHuntView.XIYOU_AM,ResDefine.TreasureHuntView.XIYOU);
		xiyou_am_10.setPos(-xunbao_bg10.getWidth()/2+22, -xunbao_bg10.getHeight()/2+22);
		xunbao_bg10.addChild(xiyou_am_10,1);
		xiyou_am_10.getAnimationElement().startAnimation(0, true);
		
		// fresh addresses tiles through these arrays; entry i belongs to tile i+1.
		xiyou_am_list[0] = xiyou_am_1;
		xiyou_am_list[1] = xiyou_am_2;
		xiyou_am_list[2] = xiyou_am_3;
		xiyou_am_list[3] = xiyou_am_4;
		xiyou_am_list[4] = xiyou_am_5;
		xiyou_am_list[5] = xiyou_am_6;
		xiyou_am_list[6] = xiyou_am_7;
		xiyou_am_list[7] = xiyou_am_8;
		xiyou_am_list[8] = xiyou_am_9;
		xiyou_am_list[9] = xiyou_am_10;
		prize_pic_list[0] = prize_pic_1;
		prize_pic_list[1] = prize_pic_2;
		prize_pic_list[2] = prize_pic_3;
		prize_pic_list[3] = prize_pic_4;
		prize_pic_list[4] = prize_pic_5;
		prize_pic_list[5] = prize_pic_6;
		prize_pic_list[6] = prize_pic_7;
		prize_pic_list[7] = prize_pic_8;
		prize_pic_list[8] = prize_pic_9;
		prize_pic_list[9] = prize_pic_10;
		
		for(int i = 0;i<10;i++){
			prize_pic_list[i].setVisible(false);
		}
		
		
		// Price labels read 25 and 100, the diamond costs checked in actionPerformed; changing a
		// cost means changing both places.
		baoku_num = new XLabelAtlas(48, ResDefine.SelectView.SELECT_COMM,"0",12);
		baoku_num.setPos(0,45);
		baoku_bg.addChild(baoku_num);
		btn_num1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,"25",12);
		btn_num1.setPos(45,0);
		little_diam2.addChild(btn_num1);
		
		btn_num2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,"100",12);
		btn_num2.setPos(45,0);
		little_diam3.addChild(btn_num2);
		// Tile counts start from UserData items 1..10, scaled to 0.8 and offset from the tile
		// centre by half the tile size minus 15 and 23.
		xunbao_bg1_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ""+UserData.instance().getTreasureHuntItemNum(1),12);
		xunbao_bg1_num.setPos(xunbao_bg1.getWidth()/2 - xunbao_bg1_num.getWidth()/2-15, xunbao_bg1.getHeight()/2 - 23);
		xunbao_bg1_num.setScale(0.8f);
		xunbao_bg1.addChild(xunbao_bg1_num);
		
		xunbao_bg2_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(2),12);
		xunbao_bg2_num.setPos(xunbao_bg2.getWidth()/2 - xunbao_bg2_num.getWidth()/2-15, xunbao_bg2.getHeight()/2 - 23);
		xunbao_bg2_num.setScale(0.8f);
		xunbao_bg2.addChild(xunbao_bg2_num);
		
		xunbao_bg3_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(3),12);
		xunbao_bg3_num.setPos(xunbao_bg3.getWidth()/2 - xunbao_bg3_num.getWidth()/2-15, xunbao_bg3.getHeight()/2 - 23);
		xunbao_bg3_num.setScale(0.8f);
		xunbao_bg3.addChild(xunbao_bg3_num);
		
		xunbao_bg4_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(4),12);
		xunbao_bg4_num.setPos(xunbao_bg4.getWidth()/2 - xunbao_bg4_num.getWidth()/2-15, xunbao_bg4.getHeight()/2 - 23);
		xunbao_bg4_num.setScale(0.8f);
		xunbao_bg4.addChild(xunbao_bg4_num);
		
		xunbao_bg5_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(5),12);
		xunbao_bg5_num.setPos(xunbao_bg5.getWidth()/2 - xunbao_bg5_num.getWidth()/2-15, xunbao_bg5.getHeight()/2 - 23);
		xunbao_bg5_num.setScale(0.8f);
		xunbao_bg5.addChild(xunbao_bg5_num);
		
		xunbao_bg6_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(6),12);
		xunbao_bg6_num.setPos(xunbao_bg6.getWidth()/2 - xunbao_bg6_num.getWidth()/2-15, xunbao_bg6.getHeight()/2 - 23);
		xunbao_bg6_num.setScale(0.8f);
		xunbao_bg6.addChild(xunbao_bg6_num);
		
		xunbao_bg7_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(7),12);
		xunbao_bg7_num.setPos(xunbao_bg7.getWidth()/2 - xunbao_bg7_num.getWidth()/2-15, xunbao_bg7.getHeight()/2 - 23);
		xunbao_bg7_num.setScale(0.8f);
		xunbao_bg7.addChild(xunbao_bg7_num);
		
		xunbao_bg8_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(8),12);
		xunbao_bg8_num.setPos(xunbao_bg8.getWidth()/2 - xunbao_bg8_num.getWidth()/2-15, xunbao_bg8.getHeight()/2 - 23);
		xunbao_bg8_num.setScale(0.8f);
		xunbao_bg8.addChild(xunbao_bg8_num);
		
		xunbao_bg9_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(9),12);
		xunbao_bg9_num.setPos(xunbao_bg9.getWidth()/2 - xunbao_bg9_num.getWidth()/2-15, xunbao_bg9.getHeight()/2 - 23);
		xunbao_bg9_num.setScale(0.8f);
		xunbao_bg9.addChild(xunbao_bg9_num);
		
		xunbao_bg10_num= new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI,""+UserData.instance().getTreasureHuntItemNum(10),12);
		xunbao_bg10_num.setPos(xunbao_bg10.getWidth()/2 - xunbao_bg10_num.getWidth()/2-15, xunbao_bg10.getHeight()/2 - 23);
		xunbao_bg10_num.setScale(0.8f);
		xunbao_bg10.addChild(xunbao_bg10_num);
		
		xunbao_bg_num_list[0] = xunbao_bg1_num ;
		xunbao_bg_num_list[1] = xunbao_bg2_num;
		xunbao_bg_num_list[2] = xunbao_bg3_num;
		xunbao_bg_num_list[3] = xunbao_bg4_num;
		xunbao_bg_num_list[4] = xunbao_bg5_num;
		xunbao_bg_num_list[5] = xunbao_bg6_num;
		xunbao_bg_num_list[6] = xunbao_bg7_num;
		xunbao_bg_num_list[7] = xunbao_bg8_num;
		xunbao_bg_num_list[8] = xunbao_bg9_num;
		xunbao_bg_num_list[9] = xunbao_bg10_num;
		// Two copies of the prize glow, one mirrored with scaleX -1 and hidden; cycle flips both
		// every 0.2 s so exactly one is visible at a time.
		guang_award_bg1 = new XSprite(ResDefine.TreasureHuntView.BG_6);
		guang_award_bg1.setPos(0, 0);
		baoku_bg.addChild(guang_award_bg1);
		guang_award_bg2 = new XSprite(ResDefine.TreasureHuntView.BG_6);
		guang_award_bg2.setScaleX(-1.0f);
		guang_award_bg2.setVisible(false);
		guang_award_bg2.setPos(0,0);
		baoku_bg.addChild(guang_award_bg2);
		
		// Slot 0's highlight is the only one left visible at start; reset hides it when a draw
		// begins.
		guang_bg0 = new XSprite(ResDefine.TreasureHuntView.BG4);
		guang_bg0.setPos(0, 0);
		big_award.addChild(guang_bg0);
		
		guang_bg1 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg1.setPos(0, 0);
		guang_bg1.setVisible(false);
		xunbao_bg1.addChild(guang_bg1);
		
		guang_bg2 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg2.setPos(0, 0);
		guang_bg2.setVisible(false);
		xunbao_bg2.addChild(guang_bg2);
		
	    guang_bg3 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg3.setPos(0, 0);
		guang_bg3.setVisible(false);
		xunbao_bg3.addChild(guang_bg3);
		
		guang_bg4 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg4.setPos(0, 0);
		guang_bg4.setVisible(false);
		xunbao_bg4.addChild(guang_bg4);
		
		guang_bg5 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg5.setPos(0, 0);
		guang_bg5.setVisible(false);
		xunbao_bg5.addChild(guang_bg5);
		
	    guang_bg6 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg6.setPos(0, 0);
		guang_bg6.setVisible(false);
		xunbao_bg6.addChild(guang_bg6);
		
		guang_bg7 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg7.setPos(0, 0);
		guang_bg7.setVisible(false);
		xunbao_bg7.addChild(guang_bg7);
		
		guang_bg8 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg8.setPos(0, 0);
		guang_bg8.setVisible(false);
		xunbao_bg8.addChild(guang_bg8);
		
	    guang_bg9 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg9.setPos(0, 0);
		guang_bg9.setVisible(false);
		xunbao_bg9.addChild(guang_bg9);
		
		guang_bg10 = new XSprite(ResDefine.TreasureHuntView.BG3);
		guang_bg10.setPos(0, 0);
		guang_bg10.setVisible(false);
		xunbao_bg10.addChild(guang_bg10);
		// The single-draw ring starts on slot 0.
		twinkle_index = 0;
		
		guang_bg[0] = guang_bg0;
		guang_bg[1] = guang_bg1;
		guang_bg[2] = guang_bg2;
		guang_bg[3] = guang_bg3;
		guang_bg[4] = guang_bg4;
		guang_bg[5] = guang_bg5;
		guang_bg[6] = guang_bg6;
		guang_bg[7] = guang_bg7;
		guang_bg[8] = guang_bg8;
		guang_bg[9] = guang_bg9;
		guang_bg[10] = guang_bg10;
		
		
		
		
		
		
		// Hidden notice that netConnectSucceed(false) shows.
		tishi_bg = new XSprite(ResDefine.WELFAREVIEW.SHANGCHENG_LIANWANGTISHI_2);
		tishi_bg.setVisible(false);
		tishi_bg.setPos(bg.getWidth() / 2 - 319, bg.getHeight() / 2 - 193 - 4);
		bg.addChild(tishi_bg,1);

		tishi_pic = new XSprite(ResDefine.WELFAREVIEW.QINGLIANWANG);
		tishi_pic.setVisible(false);
		tishi_pic.setPos(0,-25);
		tishi_bg.addChild(tishi_pic,1);
		
		
		// Sets UserData.diamond_buy_index to 5 whenever this screen is built.
		UserData.instance().diamond_buy_index = 5;
		
		// Locks every button with status 3 while waiting, then sets btn_close back to 0 so the
		// screen can still be left.
		for (int i = 0; i < buttons.getButtonCount(); i++) {
			buttons.getButtonAtIdx(i).setStatus((byte) 3);
		}
		btn_close.setStatus((byte) 0);
		
		// netConnecting runs while is_request_1 is still false, so its own button lock is skipped;
		// the loop above already did it. is_request_1 is set afterwards so the first
		// netConnectSucceed resets the draw buttons too.
		netConnecting();
		if(treasure_hunt_first_enter_gametag){
			treasure_hunt_first_enter_gametag = false;
			LibTournament.getInstance().httpRequestUploadPhoneNumber(2,"","","","");
		}else{
			LibTournament.getInstance().httpRequestUploadPhoneNumber(1,"","","","");
		}
		is_request_1 = true;
	}
	
	/**
	 * Loading widgets created by netConnecting and hidden by netConnectSucceed.
	 */
	XSprite connecting_bg1 = null;
	XSprite connecting_bg2 = null;
	XSprite connecting_text = null;
	XSprite connecting_circle = null;
	/**
	 * True from init until the first netConnectSucceed call.
	 */
	boolean is_request_1 = false;
	/**
	 * Hides the loader and sets every button, draw buttons included, back to status 0; with false
	 * it also shows the notice sprites. Exceptions are caught and printed, so a call before
	 * netConnecting, while the loader fields are still null, logs a NullPointerException instead
	 * of throwing. updateRotate and cycle also call it with true at the end of a draw to unlock
	 * the screen.
	 */
	public void netConnectSucceed(boolean is_connected){
		try {
			if(is_connected){
				connecting_bg1.setVisible(false);
				connecting_text.setVisible(false);
				connecting_circle.setVisible(false);
				if(is_request_1){
					is_request_1 = false;
					duobao_btn1.setStatus((byte) 0);
					duobao_btn2.setStatus((byte) 0);
				}
				for (int i = 0; i < buttons.getButtonCount(); i++) {
					buttons.getButtonAtIdx(i).setStatus((byte) 0);
				}
			}else {
				connecting_bg1.setVisible(false);
				connecting_text.setVisible(false);
				connecting_circle.setVisible(false);
				float cx = ScreenManager.sharedScreenManager().getCenterX();
				float cy = ScreenManager.sharedScreenManager().getCenterY();
				tishi_bg.setVisible(true);
				tishi_pic.setVisible(true);
				if(is_request_1){
					is_request_1 = false;
					duobao_btn1.setStatus((byte) 0);
					duobao_btn2.setStatus((byte) 0);
				}
				for (int i = 0; i < buttons.getButtonCount(); i++) {
					buttons.getButtonAtIdx(i).setStatus((byte) 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates the loader: a bar on the panel plus text and a circle centred on the screen, which
	 * cycle rotates. Each call adds new sprites and overwrites the fields, so netConnectSucceed
	 * only hides the latest set. Draw buttons are locked here only if is_request_1 is already
	 * true.
	 */
	public void netConnecting(){
		try {
			float cx = ScreenManager.sharedScreenManager().getCenterX();
			float cy = ScreenManager.sharedScreenManager().getCenterY();
			connecting_bg1 = new XSprite(ResDefine.WELFAREVIEW.SHANGCHENG_LIANWANG2);
			connecting_bg1.setScaleX(1.03f);
			connecting_bg1.setPos(bg.getWidth() / 2 - 319 + 3, bg.getHeight() / 2 - 193 - 4 + 1);
			bg.addChild(connecting_bg1);
			
			connecting_text = new XSprite(ResDefine.WELFAREVIEW.SHANGCHENG_LIANWANG);
			connecting_text.setPos(cx + 60, 55 + cy);
			addChild(connecting_text);
			
			connecting_circle = new XSprite(ResDefine.COMM.WAITING_BAR_TEX);
			connecting_circle.setPos(cx + 60, cy-10);
			addChild(connecting_circle);
			if (is_request_1) {
				duobao_btn1.setStatus((byte) 3);
				duobao_btn2.setStatus((byte) 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Copies gold, diamonds and power from UserData into the top bar. For power -1 it adds the
	 * infinity sprite once, reusing it on later calls, and hides the number; otherwise it only
	 * updates the number's text.
	 */
	public void numUpdate(){
		
		gold_num.setString(""+UserData.instance().getGold());
		diam_num.setString(""+UserData.instance().getDiam());
		
		if (UserData.instance().getPower() == -1)
		{
			if (power_infi == null) {
				XSprite infi = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				infi.setPos( power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
				power_frame.addChild(infi);
				power_infi = infi;
			}
			
			power_num.setVisible(false);
		}
		else {
			power_num.setString(""+UserData.instance().getPower());
		}
	}
	
	 /**
	  * Enables clicks once the node is entered; until then actionPerformed ignores every event.
	  */
	 public void onEnter()
	    {
	        super.onEnter();
	        bTouch = true;
	    }

	
	/**
	 * A failed payment leaves all state unchanged.
	 */
	public void onFaild(int code) {
		
	}
	/**
	 * Persists UserData after a successful payment callback; the code argument is not inspected.
	 */
	public void onSuccess(int code) {
		UserData.instance().save();
	}
	/**
	 * Moves the single-draw highlight one slot forward: it hides the previous slot and lights
	 * index, with 0 hiding slot 10. It relies on calls coming in ring order; a value outside 0..10
	 * changes nothing.
	 */
	public void set_twinkle_index(int index){
		if(index == 0){
			guang_bg10.setVisible(false);
			guang_bg0.setVisible(true);
		}else if(index == 1){
			guang_bg0.setVisible(false);
			guang_bg1.setVisible(true);
		}else if(index == 2){
			guang_bg1.setVisible(false);
			guang_bg2.setVisible(true);
		}else if(index == 3){
			guang_bg2.setVisible(false);
			guang_bg3.setVisible(true);
		}else if(index == 4){
			guang_bg3.setVisible(false);
			guang_bg4.setVisible(true);
		}else if(index == 5){
			guang_bg4.setVisible(false);
			guang_bg5.setVisible(true);
		}else if(index == 6){
			guang_bg5.setVisible(false);
			guang_bg6.setVisible(true);
		}else if(index == 7){
			guang_bg6.setVisible(false);
			guang_bg7.setVisible(true);
		}else if(index == 8){
			guang_bg7.setVisible(false);
			guang_bg8.setVisible(true);
		}else if(index == 9){
			guang_bg8.setVisible(false);
			guang_bg9.setVisible(true);
		}else if(index == 10){
			guang_bg9.setVisible(false);
			guang_bg10.setVisible(true);
		}
	}
	/**
	 * Hides all eleven highlights and lights the five given slots; each index must be within 0..10
	 * or the array access throws.
	 */
	public void set_twinkle_index_five(int index,int index1,int index2,int index3,int index4){
		guang_bg0.setVisible(false);
		guang_bg1.setVisible(false);
		guang_bg2.setVisible(false);
		guang_bg3.setVisible(false);
		guang_bg4.setVisible(false);
		guang_bg5.setVisible(false);
		guang_bg6.setVisible(false);
		guang_bg7.setVisible(false);
		guang_bg8.setVisible(false);
		guang_bg9.setVisible(false);
		guang_bg10.setVisible(false);
		guang_bg[index].setVisible(true);
		guang_bg[index1].setVisible(true);
		guang_bg[index2].setVisible(true);
		guang_bg[index3].setVisible(true);
		guang_bg[index4].setVisible(true);
	}
	
	/**
	 * Sets the single draw's target slot; the spin stops there only once the machine is slowing at
	 * interval 0.4 and its highlight reaches that slot.
	 */
	public void stop_update(int i) {
		test_index = i;
	}
	/**
	 * Awards popped so far in the current five draw.
	 */
	int five_pop_num_count = 0;
	/**
	 * Same stage logic as updateRotate, repeated for machines 1 to 5 with their own interval,
	 * timer, target and amount. A stopped machine opens no dialog: it queues its award in
	 * award_itemId_list and returns to idle, and cycle shows the queue.
	 */
	void updateFiveRotate(float dt)
	{
		switch (drawStage1) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time1 -= ACC_SPEED *1 * dt;
			if(run_counting_time1 < MAX_SPEED){
				run_counting_time1 = MAX_SPEED;
				drawStage1 = DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime1 += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			// The interval keeps growing, capped at exactly MIN_SPEED, until the highlight sits on
			// the target; the exact == test works because the cap assigns the constant itself. If
			// the target is reached before the cap, nothing changes and the ring moves on for
			// another lap.
			if(twinkle_index1 != test_index1){
				run_counting_time1 += SLOW_SPEED * dt;
				if(run_counting_time1 > MIN_SPEED){
					run_counting_time1 = MIN_SPEED;
				}
			}else if(run_counting_time1 == MIN_SPEED && twinkle_index1 == test_index1){
				drawStage1 = DRAW_STAGE_STOPPED;
			}
			break;
		// Queues {item id, count} of the target slot from UserData, or {-2, amount} when
		// test_index_num1 is set, then clears the target to -1.
		case  DRAW_STAGE_STOPPED:
			drawStage1 = DRAW_STAGE_IDLE;
			String one_id_itemnum[] = new String[]{UserData.instance().getTreasureHuntItemId(test_index1)+"",UserData.instance().getTreasureHuntItemNum(test_index1)+""};
			String one_id_itemnum2[] = new String[]{"-2",test_index_num1+""};
			if(test_index_num1 == 0){
				award_itemId_list.add(one_id_itemnum);
				test_index1 = -1;
			}else{
				award_itemId_list.add(one_id_itemnum2);
				test_index_num1 = 0;
				test_index1 = -1;
			}
			
			break;
		default:
			break;
		}
		// Machine 2 follows the same stages with run_counting_time2, counting_testtime2,
		// test_index2 and test_index_num2.
		switch (drawStage2) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time2 -= ACC_SPEED *1 * dt;
			if(run_counting_time2 < MAX_SPEED){
				run_counting_time2 = MAX_SPEED;
				drawStage2 = DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime2 += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			if(twinkle_index2 != test_index2){
				run_counting_time2 += SLOW_SPEED * dt;
				if(run_counting_time2 > MIN_SPEED){
					run_counting_time2 = MIN_SPEED;
				}
			}else if(run_counting_time2 == MIN_SPEED && twinkle_index2 == test_index2){
				drawStage2 = DRAW_STAGE_STOPPED;
			}
			break;
		case  DRAW_STAGE_STOPPED:
			drawStage2 = DRAW_STAGE_IDLE;
			String one_id_itemnum[] = new String[]{UserData.instance().getTreasureHuntItemId(test_index2)+"",UserData.instance().getTreasureHuntItemNum(test_index2)+""};
			String one_id_itemnum2[] = new String[]{"-2",test_index_num2+""};
			if(test_index_num2 == 0){
				award_itemId_list.add(one_id_itemnum);
				test_index2 = -1;
			}else{
				award_itemId_list.add(one_id_itemnum2);
				test_index_num2 = 0;
				test_index2 = -1;
			}
			
			break;
		default:
			break;
		}
		
		// Machine 3, same stages with its own fields.
		switch (drawStage3) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time3 -= ACC_SPEED *1 * dt;
			if(run_counting_time3 < MAX_SPEED){
				run_counting_time3 = MAX_SPEED;
				drawStage3= DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime3 += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			if(twinkle_index3 != test_index3){
				run_counting_time3 += SLOW_SPEED * dt;
				if(run_counting_time3 > MIN_SPEED){
					run_counting_time3 = MIN_SPEED;
				}
			}else if(run_counting_time3 == MIN_SPEED && twinkle_index3 == test_index3){
				drawStage3 = DRAW_STAGE_STOPPED;
			}
			break;
		case  DRAW_STAGE_STOPPED:
			drawStage3 = DRAW_STAGE_IDLE;
			String one_id_itemnum[] = new String[]{UserData.instance().getTreasureHuntItemId(test_index3)+"",UserData.instance().getTreasureHuntItemNum(test_index3)+""};
			String one_id_itemnum2[] = new String[]{"-2",test_index_num3+""};
			if(test_index_num3 == 0){
				award_itemId_list.add(one_id_itemnum);
				test_index3 = -1;
			}else{
				award_itemId_list.add(one_id_itemnum2);
				test_index_num3 = 0;
				test_index3 = -1;
			}
			
			break;
		default:
			break;
		}
		// Machine 4, same stages with its own fields.
		switch (drawStage4) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time4 -= ACC_SPEED *1 * dt;
			if(run_counting_time4 < MAX_SPEED){
				run_counting_time4= MAX_SPEED;
				drawStage4 = DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime4 += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			if(twinkle_index4 != test_index4){
				run_counting_time4 += SLOW_SPEED * dt;
				if(run_counting_time4 > MIN_SPEED){
					run_counting_time4 = MIN_SPEED;
				}
			}else if(run_counting_time4 == MIN_SPEED && twinkle_index4 == test_index4){
				drawStage4 = DRAW_STAGE_STOPPED;
			}
			break;
		case  DRAW_STAGE_STOPPED:
			drawStage4 = DRAW_STAGE_IDLE;
			String one_id_itemnum[] = new String[]{UserData.instance().getTreasureHuntItemId(test_index4)+"",UserData.instance().getTreasureHuntItemNum(test_index4)+""};
			String one_id_itemnum2[] = new String[]{"-2",test_index_num4+""};
			if(test_index_num4 == 0){
				award_itemId_list.add(one_id_itemnum);
				test_index4 = -1;
			}else{
				award_itemId_list.add(one_id_itemnum2);
				test_index_num4 = 0;
				test_index4 = -1;
			}
			
			break;
		default:
			break;
		}
		// Machine 5, same stages with its own fields; its 0.1 start interval makes it reach full
		// speed first.
		switch (drawStage5) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time5 -= ACC_SPEED *1 * dt;
			if(run_counting_time5 <MAX_SPEED){
				run_counting_time5 = MAX_SPEED;
				drawStage5 = DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime5 += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			if(twinkle_index5 != test_index5){
				run_counting_time5 += SLOW_SPEED * dt;
				if(run_counting_time5 > MIN_SPEED){
					run_counting_time5 = MIN_SPEED;
				}
			}else if(run_counting_time5 == MIN_SPEED && twinkle_index5 == test_index5){
				drawStage5 = DRAW_STAGE_STOPPED;
			}
			break;
		case  DRAW_STAGE_STOPPED:
			drawStage5 = DRAW_STAGE_IDLE;
			String one_id_itemnum[] = new String[]{UserData.instance().getTreasureHuntItemId(test_index5)+"",UserData.instance().getTreasureHuntItemNum(test_index5)+""};
			String one_id_itemnum2[] = new String[]{"-2",test_index_num5+""};
			if(test_index_num5 == 0){
				award_itemId_list.add(one_id_itemnum);
				test_index5 = -1;
			}else{
				award_itemId_list.add(one_id_itemnum2);
				test_index_num5 = 0;
				test_index5 = -1;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Award dialog currently shown, or null; cycle ticks it and handleEvent gives it touches
	 * before the buttons.
	 */
	GetDialog congr_d;
	/**
	 * Single-draw state machine, called every frame from cycle. Speeding shrinks the interval by
	 * 0.1 per second down to 0.05, stable accumulates time until cycle moves it on after 3 s,
	 * slowing stretches the interval to 0.4 and waits for the target slot, and stopped delivers
	 * the award. Example on a fresh screen: 1.5 s speeding, about 3 s stable (some 60 steps), 1.75
	 * s slowing, then steps every 0.4 s until the highlight reaches test_index.
	 */
	void updateRotate(float dt)
	{
		switch (drawStage) {
		case DRAW_STAGE_IDLE:
			break;
		case DRAW_STAGE_SPEEDING:
			run_counting_time -= ACC_SPEED *1 * dt;
			if(run_counting_time <MAX_SPEED){
				run_counting_time = MAX_SPEED;
				drawStage = DRAW_STAGE_STABLE;
			}
			break;
		case DRAW_STAGE_STABLE:
			counting_testtime += dt;
			break;
		case DRAW_STAGE_SLOWING_DOWN:
			if(twinkle_index != test_index){
				run_counting_time += SLOW_SPEED * dt;
				if(run_counting_time > MIN_SPEED){
					run_counting_time = MIN_SPEED;
				}
			}else if(run_counting_time == MIN_SPEED && twinkle_index == test_index){
				drawStage = DRAW_STAGE_STOPPED;
			}
			break;
		// Delivers the result once: back to idle first, then the target slot's item, or item -2
		// with test_index_num when that is set, is saved and shown in a dialog.
		case  DRAW_STAGE_STOPPED:
			drawStage = DRAW_STAGE_IDLE;
			AwardInfo ac ;
			if(test_index_num == 0){
				ac = new AwardInfo(UserData.instance().getTreasureHuntItemId(test_index), UserData.instance().getTreasureHuntItemNum(test_index));
			}else {
				ac =  new AwardInfo(-2, test_index_num);
				test_index_num = 0;
			}
			ac.saveAward();
			
			congr_d = new GetDialog(ac,new XActionListener() {
				public void actionPerformed(XActionEvent arg0) {
					numUpdate();
					congr_d = null;
				}
			});
			addChild(congr_d);
			// Hides the loader, unlocks the buttons, adds one to the single-draw total in UserData
			// and logs the new total.
			netConnectSucceed(true);
			UserData.instance().addOneLuckCountTotal(1);
			Debug.logToServer(String.format("ran(%d,%d)",1,UserData.instance().getOneLuckCountTotal()),3);
			for (int i = 0; i < buttons.getButtonCount(); i++) {
				buttons.getButtonAtIdx(i).setStatus((byte) 0);
			}
			break;
		default:
			break;
		}
	}
	
}
