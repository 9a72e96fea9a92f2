/*
 * Builds and runs the welfare activity screen, a full-screen overlay with three sections: a
 * currency header (diamonds, gold, power), three discounted items bought with diamonds or gold,
 * and a tiered reward unlocked once a server-side buy count reaches each threshold. The
 * constructor calls init, which builds every sprite and button and registers the layer in the
 * CombatGame and LibTournament singletons. It then disables all buttons except close, shows a
 * spinner and sends a status request. netConnectSucceed, noActivity and fresh later update the
 * view from that shared state. cycle ticks the countdown, handleEvent swallows every touch, and
 * close undoes the singleton registrations.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.ResDefine.ActivityView;
import com.raldador.tar2.data.ResDefine.COMBATVIEW;
import com.raldador.tar2.data.ResDefine.COMM;
import com.raldador.tar2.data.ResDefine.DRIVERINFORNEWVIEW;
import com.raldador.tar2.data.ResDefine.HOMEVIEW;
import com.raldador.tar2.data.ResDefine.MoneyBuyView;
import com.raldador.tar2.data.ResDefine.RemindView;
import com.raldador.tar2.data.ResDefine.SelectView;
import com.raldador.tar2.data.ResDefine.WELFAREVIEW;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

//福利界面
public class WelfareLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
	/**
	 * Read only by init: 0 creates bg 600 px below its final spot and slides it up, 1 places bg
	 * directly at centre + 15. It is static, so callers set it before constructing the layer, the
	 * same way this class sets move_state on the other layers it opens.
	 */
	public static int move_state = 1;//|是否是滑动出现
	
	XSprite  bg;//|背景
	/**
	 * Purchase result dialog, added as a child of this layer. While it is non-null, cycle ticks it
	 * and handleEvent offers it touches first; each of its listeners sets it back to null.
	 */
	GetDialog congr_d;
	
	
	//---------公共------------------------------------------------------
	XButtonGroup buttons = new XButtonGroup(); //|按钮集合
	/**
	 * line_top and line_bottom start at zero and nothing in this class changes them.
	 */
	private float line_top = 0;
	private float line_bottom = 0;
	XButton btn_close = null;
	XButton button1 = null;
	XButton button2 = null;
    XButton button3 = null;
    XButton button4 = null;
	XButton button5 = null;
	XSprite shop_info_yes;
	XSprite fili_info_yes;
	XButton button6 = null;
	XButton button_buy1 = null;
	XButton button_buy2 = null;
	XButton button_buy3 = null;
	XButton button_buy4 = null;
	
	//-----------通用头------------------------------------------------------
	private XButton btn_power_plus = null; //|电池加
	private XSprite power_icon = null; //|电池图标
	private XSprite power_frame = null; //|电池帐套
	private XLabelAtlas power_num = null; //|体力数字
	
	private XButton btn_gold_plus = null; //|金币加
	private XSprite gold_icon = null; //|金币图标
	private XSprite gold_frame = null; //|金币帐套
	private XLabelAtlas gold_num = null; //|金币数字
	
	private XButton btn_diam_plus = null; //|钻石加
	private XSprite diam_icon = null; //|钻石图标
	private XSprite diam_frame = null; //|钻石帐套
	private XLabelAtlas diam_num = null; //|钻石数字
	
	private XSprite word1 = null;
    private XSprite word2 = null;
    private XSprite word3 = null;
    private XSprite word4 = null;
	private XSprite word5 = null;
	private XSprite word6 = null;
	
	//按钮
	XButton button_right = null;
	XButton button_left = null;
	XButton button_center = null;
	
	private XLabelAtlas people_num = null;
	private String str_num = "68:54:12";
	private XLabel remain_num = null;
	
	private XSprite btn_diamond_1 = null; //|钻石图标1
	private XSprite btn_diamond_2 = null; //|钻石图标2
	private XSprite btn_diamond_3 = null; //|钻石图标3
	private XSprite dis_diamond_1 = null; //|钻石图标1
	private XSprite dis_diamond_2 = null; //|钻石图标2
	private XSprite dis_diamond_3 = null; //|钻石图标3
	private XLabelAtlas dis_num1 = null;
	private XLabelAtlas dis_num2 = null;
	private XLabelAtlas dis_num3 = null;
	private XLabelAtlas yuanjia_num1 = null;
	private XLabelAtlas yuanjia_num2 = null;
	private XLabelAtlas yuanjia_num3 = null;
	private XSprite line1 = null; 
	private XSprite line2 = null; 
	private XSprite line3 = null; 
	
	private XSprite quanmin_renci_bg = null; //|活动背景
	private XSprite quanmin_bg4_item01 = null; //|框1
	private XSprite quanmin_bg4_item02 = null; //|框2
	private XSprite quanmin_bg4_item03 = null; //|框3
	private XSprite quanmin_dazhe_item01 = null; //|打折1
	private XSprite quanmin_dazhe_item02 = null; //|打折2
	private XSprite quanmin_dazhe_item03 = null; //|打折3
	private XLabelAtlas dazhe1 = null;
	private XLabelAtlas dazhe2 = null;
	private XLabelAtlas dazhe3 = null;
	private XSprite quanmin_itempic_item01 = null; //|图片1
	private XSprite quanmin_itempic_item02 = null; //|图片2
	private XSprite quanmin_itempic_item03 = null; //|图片3
	
	
	private XSprite btn_black_1 = null; //|已获得1
	private XSprite btn_black_2 = null; //|已获得2
	private XSprite btn_black_3 = null; //|已获得3
	
	private XButton quanmin_buybtn_item01 = null; //|购买1
	private XButton quanmin_buybtn_item02 = null; //|购买2
	private XButton quanmin_buybtn_item03 = null; //|购买3
	private XSprite geted = null;
	
	private XButton activity = null;
	private XSprite btn_text = null; //|活动按钮文字
	private XSprite btn_text1 = null; //|按钮文字1	
	private XSprite btn_text2 = null; //|按钮文字
	private XSprite btn_text3 = null; //|按钮文字
	private XSprite btn_text4 = null; //|按钮文字
	private XSprite btn_text5 = null; //|按钮文字
	private XSprite btn_text6 = null; //|按钮文字
	private XSprite btn_text7 = null; //|按钮文字
	private XSprite btn_text8 = null; //|按钮文字
	
	private XSprite first_one = null;
	private XSprite mid_one = null;
	private XSprite last_one = null;
	
	/**
	 * activity_id picks the countdown mode in cycle: 0 counts 72 hours down from the stored start
	 * time, any other value counts left_time down once per second. init sets it to 1, so only the
	 * second mode runs.
	 */
	int steps = 8;
	long time = 0;
	int activity_id = 0;
	long left_time = 0;
	XActionListener listener = null;
	
	
	/**
	 * award_step is reset in init. is_has_award_gain_btn is recomputed by fresh and passed to
	 * CheckGainRewardRedNode. player_award_gained_num mirrors UserData's claimed-tier count and is
	 * incremented when a tier is claimed.
	 */
	int award_step = 0;		
	int player_award_gained_num = 0;
	boolean is_has_award_gain_btn = false;
	
	XLabelAtlas people_num1 = null; //|已购买礼包人数
	XLabelAtlas people_num_total = null; //|领取奖励所需人数
	XSprite gainIcon = null; //|福利1图
	XLabelAtlas gain_num = null; //|奖励数量
	XButton gainBtn = null;
	
	XSprite tishi_bg = null;
	XSprite tishi_pic = null;
	
	/**
	 * Gates actionPerformed. It stays false until onEnter, so button events fired before the layer
	 * is entered are ignored.
	 */
	private boolean bTouch = false;
	
	
	/**
	 * Milliseconds accumulated since the last one-second countdown tick; cycle adds dt * 1000
	 * every frame.
	 */
	float delta_time = 0;
	/**
	 * cycle lowers this by dt and resets it to 0.4 once it drops below zero, so it repeats on a
	 * 0.4 s period.
	 */
	float blinkTimer = 0.4f;//|闪烁定时器
	boolean is_gaining_award = false;
	
	/**
	 * Spinner widgets, created lazily by the first netConnecting call and hidden again by
	 * netConnectSucceed or noActivity.
	 */
	XSprite connecting_bg1 = null;
	XSprite connecting_bg2 = null;
	XSprite connecting_text = null;
	XSprite connecting_circle = null;
	
	
	boolean ismoving = false;
	/**
	 * The listener is stored before init runs because close and every navigation callback forward
	 * a null event to it.
	 */
	public WelfareLayer(XActionListener listener) {
		
		this.listener = listener;
		init();
	}
	
	
	/**
	 * Saves the flag as 1 or 0 in UserData, then reads it back to show or hide the red dot on the
	 * welfare tab (button4). It also asks the home screen, when one is registered in
	 * MessageManager, to refresh its shop red point.
	 */
	private void CheckGainRewardRedNode(boolean is_gained) {
		if (is_gained) {
			UserData.instance().setWelfareGainRewardRedNode(1);
		} else {
			UserData.instance().setWelfareGainRewardRedNode(0);
		}
		if (UserData.instance().getWelfareGainRewardRedNode() == 1) {
			fili_info_yes.setVisible(true);
		} else {
			fili_info_yes.setVisible(false);
		}
		// refresh the shop red point on the home screen
		if (MessageManager.instance().xgshome != null)
			MessageManager.instance().xgshome.showShopRedPoint();
	}
	
	
	/**
	 * Splits milliseconds into h:mm:ss using integer division. Example: l = 3,723,000 gives h = 1,
	 * m = 3723000/60000 - 60 = 2, s = 3723 - 120 - 3600 = 3, so "1:02:03".
	 */
	private String getTime(long l) {
		
		int h, m, s;
		Debug.logd("GOLD_TICKET_TIPS", "time = "+l);
		h = (int) (l / (3600 * 1000));
		m = (int) (l / (60000) - h * 60);
		s = (int) (l / 1000 - 60 * m - 3600 * h);
		// With less than a minute left, the minute field is bumped to 1 so the label never reads
		// 0:00. Example: l = 30,000 gives "0:01:30"; l = 500 gives "0:01:00".
		if (s < 60 && m == 0 && h == 0) {
			m = 1;
		}
		// Zero or negative input overrides the bump above and yields "0:00:00".
		if (l <= 0) {
			h = m = s =0;
		}
		return String.format("%d:%02d:%02d", h, m, s);
	}
	
	
	
	/**
	 * Dispatches on the event source. bTouch must already be true (set in onEnter). Most
	 * navigation branches open another layer through getXGS and then close this one.
	 */
	@Override
	public void actionPerformed(XActionEvent event) {
if (bTouch) {
	if (event.getSource() == btn_close) {
		close();
	} else if (event.getSource() == quanmin_buybtn_item01) {
		// Pay type 2 takes the diamond path; any other value charges gold. The price is original
		// price × discount / 10 in integer math. Example: 100 at discount 8 costs 80; 15 at
		// discount 7 gives 105 / 10 = 10.
		if (UserData.instance().getWelfareIsItemPayType(1) == 2) { // 钻石
			// The price is passed negated. The boolean returned by addDiam decides between
			// granting the item and showing the shortfall prompt.
			if (UserData.instance().addDiam(-UserData.instance().getWelfareIsItemYuanjia(1) * UserData.instance().getWelfareIsItemZhekou(1) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(1), UserData.instance().getWelfareIsItemNum(1));
				// 存总
				info.saveAward();
				// For slot 1 only, the network refresh waits until this dialog reports back: it
				// then shows the spinner and requests general info for the welfare activity. Slots
				// 2 and 3 send that request at once, without a spinner.
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent e) {		
						netConnecting();
						LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
						congr_d =null;
					}
					
				});
				// Added as a child instead of through getXGS, so this layer's cycle and
				// handleEvent drive the dialog through congr_d.
				addChild(congr_d);
				
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
				// Clears the claimable flag; the red dot itself is only recomputed the next time
				// fresh runs.
				is_has_award_gain_btn = false;
				UserData.instance().addDazheNum(1);
				// Sends the claim count and discount-purchase count to the server log in the form
				// fuli(claims,discounts). addDazheNum was bumped just before, so the count
				// includes this purchase.
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 钻石不足提示
				CommScendLayer mc;
				// Diamond shortfall prompt. When it reports back, only the currency numbers here
				// and on the home screen are refreshed, and the welfare layer stays open.
				mc = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						numUpdate();
						if (MessageManager.instance().xgshome != null) {
						MessageManager.instance().xgshome.numUpdate();
						}
					}
				});
				getXGS().addComponent(mc);
			}
		} else { // 金币
			if (UserData.instance().addGold(-UserData.instance().getWelfareIsItemYuanjia(1) * UserData.instance().getWelfareIsItemZhekou(1) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(1), UserData.instance().getWelfareIsItemNum(1));
				// 存总
				info.saveAward();
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {	
						netConnecting();
						LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
						congr_d = null;
					}
					
				});
				addChild(congr_d);
				
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
				MessageManager.instance().xgshome.numUpdate();
				}
				is_has_award_gain_btn = false;
				UserData.instance().addDazheNum(1);
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 金币不足提示
				CommScendLayer mc;
				// Gold shortfall prompt. Unlike the diamond prompt, its callback calls
				// removeFromParent instead of refreshing the currency numbers.
				mc = new CommScendLayer(CommScendLayer.STATE_GOLDLESS,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						removeFromParent();
					}
				});
				mc.setComponent(this);
				getXGS().addComponent(mc);
			}
		}
	} else if (event.getSource() == quanmin_buybtn_item02) {
		if (UserData.instance().getWelfareIsItemPayType(2) == 2) { // 钻石
			if (UserData.instance().addDiam(-UserData.instance().getWelfareIsItemYuanjia(2) * UserData.instance().getWelfareIsItemZhekou(2) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(2), UserData.instance().getWelfareIsItemNum(2));
				// 存总
				info.saveAward();
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {		
						congr_d = null;
					}
					
				});
				addChild(congr_d);
				
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
				is_has_award_gain_btn = false;
				// The general-info request goes out immediately for slot 2, and this dialog's
				// callback only clears congr_d.
				LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
				UserData.instance().addDazheNum(1);
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 钻石不足提示
				CommScendLayer mc;
				mc = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						numUpdate();
						if (MessageManager.instance().xgshome != null) {
						MessageManager.instance().xgshome.numUpdate();
						}
					}
				});
				getXGS().addComponent(mc);
			}
		} else { // 金币
			if (UserData.instance().addGold(-UserData.instance().getWelfareIsItemYuanjia(2) * UserData.instance().getWelfareIsItemZhekou(2) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(2), UserData.instance().getWelfareIsItemNum(2));
				// 存总
				info.saveAward();
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {		
						congr_d = null;
					}
					
				});
				addChild(congr_d);
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
				is_has_award_gain_btn = false;
				LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
				UserData.instance().addDazheNum(1);
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 金币不足提示
				CommScendLayer mc;
				mc = new CommScendLayer(CommScendLayer.STATE_GOLDLESS,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						removeFromParent();
					}
				});
				mc.setComponent(mc);
				getXGS().addComponent(mc);
			}
		}
	} else if (event.getSource() == quanmin_buybtn_item03) {
		if (UserData.instance().getWelfareIsItemPayType(3) == 2) { // 钻石
			if (UserData.instance().addDiam(-UserData.instance().getWelfareIsItemYuanjia(3) * UserData.instance().getWelfareIsItemZhekou(3) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(3), UserData.instance().getWelfareIsItemNum(3));
				// 存总
				info.saveAward();
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {		
						congr_d = null;
					}
					
				});
				addChild(congr_d);
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
				is_has_award_gain_btn = false;
				LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
				UserData.instance().addDazheNum(1);
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 钻石不足提示
				CommScendLayer mc;
				mc = new CommScendLayer(CommScendLayer.STATE_DIAMBUY,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						numUpdate();
						if (MessageManager.instance().xgshome != null) {
						MessageManager.instance().xgshome.numUpdate();
						}
					}
				});
				getXGS().addComponent(mc);
			}
		} else { // 金币
			if (UserData.instance().addGold(-UserData.instance().getWelfareIsItemYuanjia(3) * UserData.instance().getWelfareIsItemZhekou(3) / 10)) {
				AwardInfo info = new AwardInfo(UserData.instance().getWelfareIsItemId(3), UserData.instance().getWelfareIsItemNum(3));
				// 存总
				info.saveAward();
				congr_d = new GetDialog(info,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {		
						congr_d = null;
					}
					
				});
				addChild(congr_d);
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
				is_has_award_gain_btn = false;
				LibTournament.getInstance().httpRequestGeneralInfo(UserData.instance().getWelfareactivityId());
				UserData.instance().addDazheNum(1);
				Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
			} else {
				// 金币不足提示
				CommScendLayer mc;
				mc = new CommScendLayer(CommScendLayer.STATE_GOLDLESS,0,new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent event) {
						removeFromParent();
					}
				});
				getXGS().addComponent(mc);
			}
		}
	} else if (event.getSource() == gainBtn) {
		// Claims the next reward tier. The stored claimed count is zero-based, so tier Gained_Num
		// + 1 (range 1..8) supplies the item and amount.
		int Gained_Num = UserData.instance().getWelfareGainedNum();	
		// 领取福利
		AwardInfo info = new AwardInfo(UserData.instance().getWelfareRewardItem(Gained_Num + 1), UserData.instance().getWelfareRewardItemNum(Gained_Num + 1));
		// 存总
		info.saveAward();
		// Added at screen level through getXGS, not through congr_d. When dismissed it refreshes
		// currency numbers here and on the home screen.
		GetDialog dialog = new GetDialog(info,new XActionListener() {
			
			@Override
			public void actionPerformed(XActionEvent event) {
				numUpdate();
				if (MessageManager.instance().xgshome != null) {
					MessageManager.instance().xgshome.numUpdate();
				}
			}
		});
		getXGS().addComponent(dialog);
	
		// The local counter is incremented and written back before fresh runs, because fresh reads
		// the stored count to pick the next tier and the button's visibility.
		player_award_gained_num ++;
		UserData.instance().setWelfareGainedNum(player_award_gained_num);
		fresh();
		UserData.instance().addFuliNum(1);
		Debug.logToServer(String.format("fuli(%d,%d)", UserData.instance().getFuliNum(), UserData.instance().getDazheNum()), 1 + 3);
	} else if (event.getSource() ==  btn_diam_plus) {
		// Each currency plus button opens the matching purchase layer in place (move_state 1).
		// That layer's callback forwards a null event to this layer's listener, and this layer
		// closes.
		DiamongBuyLayer.move_state = 1;
        DiamongBuyLayer mc = new DiamongBuyLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(mc);
        close();
    } else if (event.getSource() ==  btn_gold_plus) {
		GoldBuyLayer.move_state = 1;
        GoldBuyLayer mc = new GoldBuyLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(mc);
        close();
    } else if (event.getSource() ==  btn_power_plus) {
    	PowerBuyLayer.move_state = 1;
        PowerBuyLayer mc = new PowerBuyLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(mc);
        close();
	} else if (event.getSource() ==  button1) {
		// button1 opens the same diamond purchase layer as the header plus button.
		DiamongBuyLayer.move_state = 1;
        DiamongBuyLayer mc = new DiamongBuyLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(mc);
        close();
	} else if (event.getSource() ==  button2) {
		// button2 opens the VIP layer with vip_state reset to 0 before construction.
		VipNewLayer.vip_state = 0;
        VipNewLayer mc = new VipNewLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(mc);
        close();
	} else if (event.getSource() ==  button3) {
		// The button is set to status 3 and both singleton references are cleared before the
		// treasure hunt layer is built. The layer is added and this one closed only when getXGS is
		// available.
		button3.setStatus((byte) 3);
		LibTournament.getInstance().welfare_layer = null;
		CombatGame.getInstance().welfarelayer = null;
		TreasureHunt comp =
				new TreasureHunt(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent event) {
							if (listener != null) {
								listener.actionPerformed(null);
							}
						}
					});

			if (getXGS() != null && comp != null) {
				getXGS().addComponent(comp);
			    close();
			}
	} else if (event.getSource() ==  activity) {
		// 活动
		ActivityBaseLayer.move_state = 1;
		ActivityBaseLayer layer = new ActivityBaseLayer(new XActionListener() {			
			@Override
			public void actionPerformed(XActionEvent event) {						
			}

		});
		LibTournament.getInstance().activity_layer = layer;
		getXGS().addComponent(layer);
	
			if (getXGS() != null && layer != null) { 
				getXGS().addComponent(layer);
			    close();
			}
	} else if (event.getSource() ==  button5) {
		// Opens the privilege gift layer and re-evaluates shop_info_yes from whether the
		// cheap-shop button has been marked as seen, before closing.
		PrivilegeGiftLayer shop = new PrivilegeGiftLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                    listener.actionPerformed(null);
                }
            }
        });
        getXGS().addComponent(shop);
        shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN));
        close();
	} else if (event.getSource() ==  button6) {
		// button6 opens the fast mall layer with the same listener forwarding as the other
		// navigation buttons.
		FastMallLayer fasth = new FastMallLayer(new XActionListener() {
            public void actionPerformed(XActionEvent event) {
                if (listener != null) {
                	listener.actionPerformed(null);
                }
            }
        });
		getXGS().addComponent(fasth);
    	close();
	}
}
	}

	/**
	 * Only raises the ismoving flag.
	 */
	public void changepage(boolean downhiden) {
		
		ismoving = true;

		
	}
    
    /**
     * Clears both singleton references to this layer, forwards a null event to the listener, then
     * detaches. Navigation branches call it after adding the new layer, so the new layer is
     * already on screen when the listener runs.
     */
    public void close() {
    	CombatGame.getInstance().welfarelayer = null;
    	LibTournament.getInstance().welfare_layer = null;
    	
    	if (listener != null) {
            listener.actionPerformed(null);
        }
    	
    	removeFromParent();
    }
	
    
	/**
	 * Per-frame update. It ticks the base component, the blink timer, the spinner, any open
	 * purchase dialog and the button group, then the countdown label.
	 */
	public void cycle(float dt) {
		super.cycle(dt);
		blinkTimer -= dt;
		if (blinkTimer < 0.0f)
			blinkTimer = 0.4f;
		// Spins the waiting circle at 110 degrees per second. connecting_circle is dereferenced
		// without a check; it exists because init ends with netConnecting, which creates it.
		connecting_circle.setRotation(connecting_circle.getRotation() + dt * 110);
		if (congr_d != null) {
			congr_d.cycle(dt);
		}
		if (buttons != null)
			buttons.cycle();
		
			delta_time += dt * 1000;
			// 72-hour mode: 72*60*60*1000 = 259,200,000 ms minus the time since the stored start,
			// reformatted every frame.
			if (activity_id == 0) {
				String str_time =  getTime(72*60*60*1000 - (System.currentTimeMillis()-time));
				remain_num.setString(str_time);
			} else {
			// Server-time mode ticks once per accumulated second. At 60 fps (dt ≈ 0.0167) about 60
			// frames pass per tick; any overshoot past 1000 ms is dropped when delta_time resets
			// to 0.
			if (delta_time >= 1000) { // 一秒时间到
				delta_time = 0;
				left_time -= 1000;
				remain_num.setString(getTime(left_time));
			}
		}

	}

	/**
	 * Re-reads every welfare value from UserData and LibTournament and redraws the item slots, the
	 * tier reward, prices, discount badges, the countdown and the buy counter, then recomputes the
	 * claimable flag and red dot.
	 */
	public void fresh() {
    	float per_rate = ((float) LibTournament.getInstance().Fuli_buyNumTotal/UserData.instance().getWelfareRewardBuyNum(8)); // 进度
    	if (per_rate > 1) {
    		per_rate = 1;
    	}

    	// The flag starts false and is set true below only when the next tier is claimable.
    	is_has_award_gain_btn = false;

    	// Rebuilds each slot so ownership changes after a purchase show up, including the owned
    	// overlay, the dark cover and the buy button status.
    	initItemCell(quanmin_itempic_item01, 1); // 第一个
    	initItemCell(quanmin_itempic_item02, 2);
    	initItemCell(quanmin_itempic_item03, 3);

    	// 奖励列表
    	int Gained_Num = UserData.instance().getWelfareGainedNum(); // 已领取的个数

    	// Up to 7 claimed means tier Gained_Num + 1 (at most tier 8) is still open. Above 7, every
    	// tier is claimed and the else branch hides the claim button.
    	if (Gained_Num <= 7) {
    		gain_num.setString(":" + UserData.instance().getWelfareRewardItemNum(Gained_Num + 1)); // 奖励数量
        	people_num_total.setString(UserData.instance().getWelfareRewardBuyNum(Gained_Num + 1) + ""); // 服务器达到要求人数


        	AwardInfo gainAward = new AwardInfo(UserData.instance().getWelfareRewardItem(Gained_Num + 1), 1);
        	gainIcon.setTexture(gainAward.img_path);


        	// The claim button is visible only when the server buy total reaches the tier's
        	// required count. Example: total 120 against a tier needing 150 hides it; total 150
        	// shows it and sets is_has_award_gain_btn.
        	if (LibTournament.getInstance().Fuli_buyNumTotal < UserData.instance().getWelfareRewardBuyNum(Gained_Num + 1)) {
        		// 未达标
        		gainBtn.setVisible(false);
        		float posx = people_num1.getPosX();
        		float posy = people_num1.getPosY();
        		// The counter label is swapped for one using a different atlas: the red digits
        		// atlas when the tier is not reached, the summary atlas when it can be claimed.
        		// The new label keeps the old position; its "0" text is replaced further down with
        		// the real total.
        		people_num1.removeFromParent();
    	    	people_num1 = new XLabelAtlas(48, RemindView.COMM_REDSHUZI, 0 + "", 10);
        		people_num1.setAnchorPoint(1, 0.5f);
        		people_num1.setPos(posx, posy);
        		bg.addChild(people_num1);
        	} else {
        		// 可领取
        		gainBtn.setVisible(true);
        		is_has_award_gain_btn = true;
        		float posx = people_num1.getPosX();
        		float posy = people_num1.getPosY();
        		people_num1.removeFromParent();
    	    	people_num1 = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, 0 + "", 12);
        		people_num1.setAnchorPoint(1, 0.5f);
        		people_num1.setPos(posx, posy);
        		bg.addChild(people_num1);
    		}
    	} else {
    		// 已领取完
    		gainBtn.setVisible(false);
    		float posx = people_num1.getPosX();
    		float posy = people_num1.getPosY();
    		people_num1.removeFromParent();
	    	people_num1 = new XLabelAtlas(48, RemindView.COMM_REDSHUZI, 0 + "", 10);
    		people_num1.setAnchorPoint(1, 0.5f);
    		people_num1.setPos(posx, posy);
    		bg.addChild(people_num1);

    	}


    	AwardInfo item3_instance = new AwardInfo(UserData.instance().getWelfareIsItemId(1), 1);
    	AwardInfo item4_instance = new AwardInfo(UserData.instance().getWelfareIsItemId(2), 1);
    	AwardInfo item5_instance = new AwardInfo(UserData.instance().getWelfareIsItemId(3), 1);
    	

    	// Currency icons on the buy buttons follow the pay type: a diamond texture for type 2,
    	// gold otherwise.
    	if (UserData.instance().getWelfareIsItemPayType(1) == 2) {
    		btn_diamond_1.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		btn_diamond_1.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
    	if (UserData.instance().getWelfareIsItemPayType(2) == 2) {
    		btn_diamond_2.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		btn_diamond_2.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
    	if (UserData.instance().getWelfareIsItemPayType(3) == 2) {
    		btn_diamond_3.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		btn_diamond_3.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
    	// Discounted price, computed with the same integer formula actionPerformed charges.
    	dis_num1.setString((UserData.instance().getWelfareIsItemYuanjia(1) * UserData.instance().getWelfareIsItemZhekou(1) / 10) + "");
        dis_num2.setString((UserData.instance().getWelfareIsItemYuanjia(2) * UserData.instance().getWelfareIsItemZhekou(2) / 10) + "");
        dis_num3.setString((UserData.instance().getWelfareIsItemYuanjia(3) * UserData.instance().getWelfareIsItemZhekou(3) / 10) + "");
        // The number sits right of its icon at iconW/2 + 3 + numW/2, and the icon is shifted left
        // by the same half-widths. Example: button width 160, icon 30, number 40 puts the icon at
        // 80 - 15 - 3 - 20 = 42 and the number 38 to its right.
        dis_num1.setPos((btn_diamond_1.getWidth() / 2 + 3 + dis_num1.getWidth() / 2), 0);
        dis_num2.setPos((btn_diamond_2.getWidth() / 2 + 3 + dis_num2.getWidth() / 2), 0);
        dis_num3.setPos((btn_diamond_3.getWidth() / 2 + 3 + dis_num3.getWidth() / 2), 0);
        btn_diamond_1.setPos(quanmin_buybtn_item01.getWidth() / 2 - btn_diamond_1.getWidth() / 2 - 3 - dis_num1.getWidth() / 2, btn_diamond_1.getPosY());
        btn_diamond_2.setPos(quanmin_buybtn_item02.getWidth() / 2 - btn_diamond_2.getWidth() / 2 - 3 - dis_num2.getWidth() / 2, btn_diamond_2.getPosY());
        btn_diamond_3.setPos(quanmin_buybtn_item03.getWidth() / 2 - btn_diamond_3.getWidth() / 2 - 3 - dis_num3.getWidth() / 2, btn_diamond_3.getPosY());
        
        if (UserData.instance().getWelfareIsItemPayType(1) == 2) {
    		dis_diamond_1.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		dis_diamond_1.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
    	if (UserData.instance().getWelfareIsItemPayType(2) == 2) {
    		dis_diamond_2.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		dis_diamond_2.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
    	if (UserData.instance().getWelfareIsItemPayType(3) == 2) {
    		dis_diamond_3.setTexture(XTool.createImage(HOMEVIEW.JIDI_DIAMOND));
    	} else {
    		dis_diamond_3.setTexture(XTool.createImage(HOMEVIEW.JIDI_GOLD));
    	}
        yuanjia_num1.setString(UserData.instance().getWelfareIsItemYuanjia(1) + "");
        yuanjia_num2.setString(UserData.instance().getWelfareIsItemYuanjia(2) + "");
        yuanjia_num3.setString(UserData.instance().getWelfareIsItemYuanjia(3) + "");
    	
    	// left_time is resynchronised from the server's remaining time, and the label is updated
    	// at once rather than on the next one-second tick.
    	left_time = LibTournament.getInstance().Fuli_surplusTime;
    	remain_num.setString(getTime(left_time));
		
		// 活动人数
		String num = "" +  LibTournament.getInstance().Fuli_buyNumTotal;
		// Runs after the label swap above, so the replacement label gets the real buy total
		// instead of "0".
		people_num1.setString(num);
		dazhe1.setString(UserData.instance().getWelfareIsItemZhekou(1) + "");
		dazhe2.setString(UserData.instance().getWelfareIsItemZhekou(2) + "");
		dazhe3.setString(UserData.instance().getWelfareIsItemZhekou(3) + "");
		
		
	    // Detaches and clears each btn_text sprite and geted that is set.
	    if (btn_text1 != null) {
	    	btn_text1.removeFromParent();
	    	btn_text1 = null;
	    }
	    if (btn_text2 != null) {
	    	btn_text2.removeFromParent();
	    	btn_text2 = null;
	    }
	    if (btn_text3 != null) {
	    	btn_text3.removeFromParent();
	    	btn_text3 = null;
	    }
	    if (btn_text4 != null) {
	    	btn_text4.removeFromParent();
	    	btn_text4 = null;
	    }
	    if (btn_text5 != null) {
	    	btn_text5.removeFromParent();
	    	btn_text5 = null;
	    }
	    if (btn_text6 != null) {
	    	btn_text6.removeFromParent();
	    	btn_text6 = null;
	    }
	    if (btn_text7 != null) {
	    	btn_text7.removeFromParent();
	    	btn_text7 = null;
	    }
	    if (btn_text8 != null) {
	    	btn_text8.removeFromParent();
	    	btn_text8 = null;
	    }
	    
		if (geted != null) {
			geted.removeFromParent();
			geted = null;
		}

		// Runs after is_has_award_gain_btn has been reset and then set only when the open tier is
		// claimable, so the stored red-dot flag matches the current state.
		CheckGainRewardRedNode(is_has_award_gain_btn);

		    }

	/**
	 * Touch routing order: base component, then the open purchase dialog, then the button group.
	 * It returns true in every case, so touches never reach whatever lies beneath this overlay.
	 */
	public boolean handleEvent(XMotionEvent event){
		if (super.handleEvent(event)){
			return true;
		}
		
		if (congr_d != null)
			if (congr_d.handleEvent(event)) {
				return true;
			}
		
		if(  ( buttons != null   && buttons.handleEvent(event) )){
			
		}

		return true;
	}

	/**
	 * Builds the whole layer in order: mask, bg, side tabs, header, item slots, tier reward, then
	 * the slide-in and a network check. Later steps position sprites relative to ones made
	 * earlier, so the order matters.
	 */
	public void init(){
		super.init();
		// Marks the shopping button as seen in UserData when the layer opens.
		UserData.instance().setBtnGeted(ResDefine.STORE.SHOPPING_BTN);
   		// Only one welfare layer is kept in CombatGame: an existing one is detached before this
   		// instance takes its place.
   		if (CombatGame.getInstance().welfarelayer != null) {
   			CombatGame.getInstance().welfarelayer.removeFromParent();
   			CombatGame.getInstance().welfarelayer = null;
   		}
   		CombatGame.getInstance().welfarelayer = this;
		
		float pos_x = ScreenManager.sharedScreenManager().getCenterX(); 
		float pos_y = ScreenManager.sharedScreenManager().getCenterY(); 
		
		// Full-screen black rectangle at 0.6 alpha behind the panel; it is hidden when
		// Debug.LOW_DEVICES is set.
		XColorRect mask = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager()
                .getWidth(), (int) ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
		this.addChild(mask);
        mask.setAlpha(0.6f);
        if (Debug.LOW_DEVICES)
        	mask.setVisible(false);
        
        player_award_gained_num = UserData.instance().getWelfareGainedNum();
        
        //---------公共------------------------------------------------------
        if (move_state == 0) {// 从下出现
            // move_state must be 0 or 1. bg is created only in these two branches and is used
            // unconditionally from here on.
            bg = new XSprite(ActivityView.ACTIVITY_BG);
            bg.setPos(pos_x, pos_y - 600);
            this.addChild(bg);

        }
        if (move_state == 1) {
            bg = new XSprite(ActivityView.ACTIVITY_BG);
        
    		bg.setPos(pos_x, pos_y + 15);
            this.addChild(bg);

        }
        
        
        btn_close = XButton.createImgsButton(ActivityView.ACTIVITY_X);
       
        // Close button in bg's top-right corner, inset 17 px, with its touch area scaled to 1.3
        // times its size.
        btn_close.setPos(bg.getWidth() * 0.5f - btn_close.getWidth() - 17, -bg.getHeight() * 0.5f + 17);
        btn_close.setActionListener(this);
        btn_close.setTouchRangeScale(1.3f);
        buttons.addButton(btn_close);
        
        bg.addChild(btn_close);
        
        
        // 活动
        activity = XButton.createImgsButton(ActivityView.ACTIVITY_2_BTN);
        // Side tabs stack from the same base: activity at +70, button4 one step of height × 1.1
        // below it, button3 two steps. Example: height 80 gives offsets 0, 88 and 176.
        activity.setPos(-bg.getWidth() / 2 + 30 - 5, -bg.getHeight() / 2 + 70);
		activity.setActionListener(this);
		buttons.addButton(activity);
		bg.addChild(activity,2);
		XSprite activity_word = new XSprite(ActivityView.ACTIVITY_WORD);
		activity_word.setPos(activity.getWidth() / 2 , activity.getHeight() / 2);
		activity.addChild(activity_word);
        
        button3 = XButton.createImgsButton(ActivityView.ACTIVITY_2_BTN);
        button3.setPos(-bg.getWidth() / 2 + 30 - 5, -bg.getHeight() / 2 + 70 + button3.getHeight() * 1.1f * 2);
		button3.setActionListener(this);
		button3.setTouchRangeScale(1f);
		buttons.addButton(button3);
		bg.addChild(button3,2);
		word3 = new XSprite(MoneyBuyView.CAIPIAO);
        word3.setPos(button3.getWidth() / 2, button3.getHeight() / 2);
        button3.addChild(word3);
        
        button4 = XButton.createImgsButton(ActivityView.ACTIVITY_3_BTN);
        button4.setPos(-bg.getWidth() / 2 + 30 - 5, -bg.getHeight() / 2 + 70 + button4.getHeight() * 1.1f);
		button4.setActionListener(this);
		button4.setTouchRangeScale(1f);
		buttons.addButton(button4);
		// The welfare tab (button4) is added at z-order 1000, above the other tabs added at 2.
		bg.addChild(button4,1000);
		word4 = new XSprite(MoneyBuyView.FULI1);
        word4.setPos(button4.getWidth() / 2, button4.getHeight() / 2);
        button4.addChild(word4);
        
        // Red dot on the welfare tab, shown from the stored gain-reward flag that
        // CheckGainRewardRedNode maintains.
        fili_info_yes = new XSprite(DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        fili_info_yes.setPos(115, 10);
        fili_info_yes.setVisible(false);
        button4.addChild(fili_info_yes);
        XSequence so = new XSequence(new XFiniteTimeMotion[] { new XScaleTo(0.2f,1.1f), new XScaleTo(0.2f, 0.9f)});
		new XRepeatForever(so);
        
		if (UserData.instance().getWelfareGainRewardRedNode() == 1) {
			fili_info_yes.setVisible(true);
		} else {
			fili_info_yes.setVisible(false);
		}

		//--------------------------------通用头---------------------------------------------------
		diam_frame = new XSprite(HOMEVIEW.JIDI_GOLDBG);
		diam_frame.setPos(793, 23);
		addChild(diam_frame);

        //钻石
        diam_icon = new XSprite(HOMEVIEW.JIDI_DIAMOND);
        diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
        diam_frame.addChild(diam_icon);                
        
        btn_diam_plus = XButton.createImgsButton(HOMEVIEW.JIDI_PLUS);
        btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
    	btn_diam_plus.setActionListener(this);
    	// The plus button's touch range spans the whole frame, so tapping anywhere on the diamond
    	// bar opens the purchase layer.
    	btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
    	buttons.addButton(btn_diam_plus);
        diam_frame.addChild(btn_diam_plus);

        diam_num = new XLabelAtlas(48, HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
        diam_num.setString(UserData.instance().getDiam() + "");
        diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,  diam_icon.getPosY() + 2);
        diam_frame.addChild(diam_num);        
        
        //金币
        gold_frame = new XSprite(HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		addChild(gold_frame);  
		
        gold_icon = new XSprite(HOMEVIEW.JIDI_GOLD);
        gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
        gold_frame.addChild(gold_icon);        

        btn_gold_plus = XButton.createImgsButton(HOMEVIEW.JIDI_PLUS);
        btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
        btn_gold_plus.setActionListener(this);
        btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
        buttons.addButton(btn_gold_plus);
        gold_frame.addChild(btn_gold_plus);
        
        gold_num = new XLabelAtlas(48, HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
                
        gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
        gold_num.setString("" + UserData.instance().getGold());
        gold_frame.addChild(gold_num);
        
 
        //体力值
        power_frame = new XSprite(HOMEVIEW.JIDI_POWERBG);
        power_frame.setPos(527, 23);
		addChild(power_frame);  	
		
        power_icon = new XSprite(HOMEVIEW.JIDI_POWER);
        power_icon.setPos(- power_frame.getWidth() * 0.5f + 5, -5);
        power_frame.addChild(power_icon);        
        
        btn_power_plus = XButton.createImgsButton(HOMEVIEW.JIDI_PLUS);
        btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
        btn_power_plus.setActionListener(this);
    	btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
        buttons.addButton(btn_power_plus);
        power_frame.addChild(btn_power_plus);
        
        power_num = new XLabelAtlas(48,HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);        
        power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,  power_icon.getPosY() + 2);
        // A power value of -1 shows the COMM_WUQIONGDA sprite in place of a number; power_num is
        // then never attached to power_frame.
        if(UserData.instance().getPower() == -1){
        	XSprite hulala = new XSprite(HOMEVIEW.COMM_WUQIONGDA);
        	hulala.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,  power_icon.getPosY() + 2);
        	power_frame.addChild(hulala);       
        }
        else{
        	power_num.setString(UserData.instance().getPower() + "");
        	power_frame.addChild(power_num);        
        }
        //--------------------------------------------------------------------------------
        //大活动框
        quanmin_renci_bg = new XSprite(WELFAREVIEW.QUANMIN_RENCI_BG);
        // Activity panel placed against bg's right edge (24 px in) and 52 px down from its top.
        quanmin_renci_bg.setPos(bg.getWidth() / 2 - quanmin_renci_bg.getWidth() / 2 - 24, bg.getHeight() / 2 - quanmin_renci_bg.getHeight() / 2 - 52);
        bg.addChild(quanmin_renci_bg);   
        
        
        people_num = new XLabelAtlas(48, WELFAREVIEW.RENCI_SHUZI, LibTournament.getInstance().Fuli_buyNumTotal + "", 10);
        people_num.setPos(0, 30);

        //倒计时
        getTime(LibTournament.getInstance().Fuli_surplusTime);
        // The countdown starts from the server's remaining time. activity_id is fixed at 1 just
        // before the check, so the block that loads or stores a 72-hour start time is skipped.
        time = 0;
        left_time = LibTournament.getInstance().Fuli_surplusTime;
        activity_id = 1;
        if (activity_id == 0) {
        	time = UserData.instance().getWelfareStartTime();
        	if (time == 0) {
        		time = System.currentTimeMillis();
        		UserData.instance().setWelfareStartTime(time);
        	}
        }
        
        long tmpTime = System.currentTimeMillis()-time;
        // Countdown label, positioned 28 px below the top of the activity panel and filled at once
        // from left_time.
        remain_num = new XLabel("",16,4);
        remain_num.setPos(102, -quanmin_renci_bg.getHeight()/2+28);
        quanmin_renci_bg.addChild(remain_num);
        remain_num.setString(getTime(left_time));
        
        
    	// 中间框
    	quanmin_bg4_item01 = new XSprite(WELFAREVIEW.QUANMIN_BG4);
    	quanmin_bg4_item01.setPos(-quanmin_bg4_item01.getWidth() - 25, 0);
    	quanmin_renci_bg.addChild(quanmin_bg4_item01);
    	quanmin_bg4_item02 = new XSprite(WELFAREVIEW.QUANMIN_BG4);
    	quanmin_bg4_item02.setPos(0, 0);
    	quanmin_renci_bg.addChild(quanmin_bg4_item02);
    	quanmin_bg4_item03 = new XSprite(WELFAREVIEW.QUANMIN_BG4);
    	quanmin_bg4_item03.setPos(quanmin_bg4_item03.getWidth() + 25, 0);
    	quanmin_renci_bg.addChild(quanmin_bg4_item03);
    	quanmin_itempic_item01 = new XSprite();
    	quanmin_bg4_item01.addChild(quanmin_itempic_item01, 2);
    	quanmin_itempic_item02 = new XSprite();
    	quanmin_bg4_item02.addChild(quanmin_itempic_item02, 2);
    	quanmin_itempic_item03 = new XSprite();
    	quanmin_bg4_item03.addChild(quanmin_itempic_item03, 2);
    	quanmin_dazhe_item01 = new XSprite(WELFAREVIEW.QUANMIN_DAZHE);
    	quanmin_dazhe_item01.setPos(-quanmin_bg4_item01.getWidth() / 2 + 1, -quanmin_bg4_item01.getHeight() / 2 + 26);
    	quanmin_bg4_item01.addChild(quanmin_dazhe_item01, 10);
    	// Discount badge digits read UserData's discount value for the slot; fresh updates them
    	// later.
    	dazhe1 = new XLabelAtlas(48, COMBATVIEW.COMM_AOYUN_MINGCI,  (UserData.instance().getWelfareIsItemZhekou(1)) + "", 10);
        dazhe1.setPos(-dazhe1.getWidth() / 2, -dazhe1.getHeight() / 2 + 15);
        quanmin_dazhe_item01.addChild(dazhe1);
        quanmin_dazhe_item02 = new XSprite(WELFAREVIEW.QUANMIN_DAZHE);
    	quanmin_dazhe_item02.setPos(-quanmin_bg4_item02.getWidth() / 2 + 1, -quanmin_bg4_item02.getHeight() / 2 + 26);
    	quanmin_bg4_item02.addChild(quanmin_dazhe_item02, 10);
    	dazhe2 = new XLabelAtlas(48, COMBATVIEW.COMM_AOYUN_MINGCI, (UserData.instance().getWelfareIsItemZhekou(2)) + "", 10);
        dazhe2.setPos(-dazhe2.getWidth() / 2, -dazhe2.getHeight() / 2 + 15);
        quanmin_dazhe_item02.addChild(dazhe2);
        quanmin_dazhe_item03 = new XSprite(WELFAREVIEW.QUANMIN_DAZHE);
    	quanmin_dazhe_item03.setPos(-quanmin_bg4_item03.getWidth() / 2 + 1, -quanmin_bg4_item03.getHeight() / 2 + 26);
    	quanmin_bg4_item03.addChild(quanmin_dazhe_item03, 10);
    	dazhe3 = new XLabelAtlas(48, COMBATVIEW.COMM_AOYUN_MINGCI, (UserData.instance().getWelfareIsItemZhekou(3)) + "", 10);
        dazhe3.setPos(-dazhe3.getWidth() / 2, -dazhe3.getHeight() / 2 + 15);
        quanmin_dazhe_item03.addChild(dazhe3);
        // Buy buttons are scaled to 0.9 and sit at the bottom edge of each frame. Each gets a
        // hidden dark cover that initItemCell shows when the slot's item is already owned.
        quanmin_buybtn_item01 = XButton.createImgsButton(HOMEVIEW.JIDI_BUTTON_LVSE);	
    	quanmin_buybtn_item01.setScale(0.9f);
    	quanmin_buybtn_item01.setPos(-quanmin_buybtn_item01.getWidth() / 2 + 8, quanmin_bg4_item01.getHeight() / 2 - 2);
		quanmin_buybtn_item01.setUpTouchRage();
    	quanmin_buybtn_item01.setActionListener(this);
    	buttons.addButton(quanmin_buybtn_item01);
    	quanmin_bg4_item01.addChild(quanmin_buybtn_item01);
    	btn_black_1 = new XSprite(RemindView.COMM_DIEHEI_BTN);
    	btn_black_1.setAnchorPoint(0, 0);
    	btn_black_1.setScale(0.9f);
    	quanmin_buybtn_item01.addChild(btn_black_1, 2);
    	btn_black_1.setVisible(false);
    	quanmin_buybtn_item02 = XButton.createImgsButton(HOMEVIEW.JIDI_BUTTON_LVSE);	
    	quanmin_buybtn_item02.setScale(0.9f);
    	quanmin_buybtn_item02.setPos(-quanmin_buybtn_item02.getWidth() / 2 + 8, quanmin_bg4_item02.getHeight() / 2 - 2);
    	quanmin_buybtn_item02.setActionListener(this);
		quanmin_buybtn_item02.setUpTouchRage();
    	buttons.addButton(quanmin_buybtn_item02);
    	quanmin_bg4_item02.addChild(quanmin_buybtn_item02);
    	btn_black_2 = new XSprite(RemindView.COMM_DIEHEI_BTN);
    	btn_black_2.setAnchorPoint(0, 0);
    	btn_black_2.setScale(0.9f);
    	quanmin_buybtn_item02.addChild(btn_black_2, 2);
    	btn_black_2.setVisible(false);
    	quanmin_buybtn_item03 = XButton.createImgsButton(HOMEVIEW.JIDI_BUTTON_LVSE);	
    	quanmin_buybtn_item03.setScale(0.9f);
    	quanmin_buybtn_item03.setPos(-quanmin_buybtn_item03.getWidth() / 2 + 8, quanmin_bg4_item03.getHeight() / 2 - 2);
		quanmin_buybtn_item03.setUpTouchRage();
    	quanmin_buybtn_item03.setActionListener(this);
    	buttons.addButton(quanmin_buybtn_item03);
    	quanmin_bg4_item03.addChild(quanmin_buybtn_item03);    	
    	btn_black_3 = new XSprite(RemindView.COMM_DIEHEI_BTN);
    	btn_black_3.setAnchorPoint(0, 0);
    	btn_black_3.setScale(0.9f);
    	quanmin_buybtn_item03.addChild(btn_black_3, 2);
    	btn_black_3.setVisible(false);
    	// Must run after the buy buttons and dark covers exist, because initItemCell changes their
    	// visibility and status for owned roles and cars.
    	initItemCell(quanmin_itempic_item01, 1);
    	initItemCell(quanmin_itempic_item02, 2);
    	initItemCell(quanmin_itempic_item03, 3);
    	// Price row on each buy button: a currency icon by pay type, with the discounted price as
    	// its child, laid out by the same half-width arithmetic fresh repeats.
    	if (UserData.instance().getWelfareIsItemPayType(1) == 2) {
    		btn_diamond_1 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		btn_diamond_1 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	btn_diamond_1.setPos(43, quanmin_buybtn_item01.getHeight() / 2 - 5);    	
    	quanmin_buybtn_item01.addChild(btn_diamond_1);    
    	dis_num1 = new XLabelAtlas(48, MoneyBuyView.SHUZI, (UserData.instance().getWelfareIsItemYuanjia(1) * UserData.instance().getWelfareIsItemZhekou(1) / 10) + "", 12); 	
    	if (UserData.instance().getWelfareIsItemPayType(1) == 2) {
    		dis_num1.setPos((btn_diamond_1.getWidth() / 2 + 3 + dis_num1.getWidth() / 2), 0);
    	} else {
    		dis_num1.setPos((btn_diamond_1.getWidth() / 2 + 3 + dis_num1.getWidth() / 2), 0);
    	}
    	btn_diamond_1.setPos(quanmin_buybtn_item01.getWidth() / 2 - btn_diamond_1.getWidth() / 2 - 3 - dis_num1.getWidth() / 2, btn_diamond_1.getPosY());
    	btn_diamond_1.addChild(dis_num1);
    	if (UserData.instance().getWelfareIsItemPayType(2) == 2) {
    		btn_diamond_2 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		btn_diamond_2 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	btn_diamond_2.setPos(43, quanmin_buybtn_item02.getHeight() / 2 - 5);    	
    	quanmin_buybtn_item02.addChild(btn_diamond_2);    
    	dis_num2 = new XLabelAtlas(48, MoneyBuyView.SHUZI, (UserData.instance().getWelfareIsItemYuanjia(2) * UserData.instance().getWelfareIsItemZhekou(2) / 10) + "", 12); 
    	dis_num2.setAnchorPoint(0.5f, 0.5f);
    	btn_diamond_2.addChild(dis_num2);
    	if (UserData.instance().getWelfareIsItemPayType(2) == 2) {
    		dis_num2.setPos((btn_diamond_2.getWidth() / 2 + 3 + dis_num2.getWidth() / 2), 0);
    	} else {
    		dis_num2.setPos((btn_diamond_2.getWidth() / 2 + 3 + dis_num2.getWidth() / 2), 0);
    	}
       	btn_diamond_2.setPos(quanmin_buybtn_item02.getWidth() / 2 - btn_diamond_2.getWidth() / 2 - 3 - dis_num2.getWidth() / 2, btn_diamond_2.getPosY());
    	if (UserData.instance().getWelfareIsItemPayType(3) == 2) {
    		btn_diamond_3 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		btn_diamond_3 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	btn_diamond_3.setPos(43, quanmin_buybtn_item03.getHeight() / 2 - 5);    	
    	quanmin_buybtn_item03.addChild(btn_diamond_3);    
    	dis_num3 = new XLabelAtlas(48, MoneyBuyView.SHUZI, (UserData.instance().getWelfareIsItemYuanjia(3) * UserData.instance().getWelfareIsItemZhekou(3) / 10) + "", 12); 
    	dis_num3.setAnchorPoint(0.5f, 0.5f);
    	if (UserData.instance().getWelfareIsItemPayType(3) == 2) {
    		dis_num3.setPos((btn_diamond_3.getWidth() / 2 + 3 + dis_num3.getWidth() / 2), 0);
    	} else {
    		dis_num3.setPos((btn_diamond_3.getWidth() / 2 + 3 + dis_num3.getWidth() / 2), 0);
    	}
    	btn_diamond_3.setPos(quanmin_buybtn_item03.getWidth() / 2 - btn_diamond_3.getWidth() / 2 - 3 - dis_num3.getWidth() / 2, btn_diamond_3.getPosY());
    	btn_diamond_3.addChild(dis_num3);
    	
    	if (UserData.instance().getWelfareIsItemPayType(1) == 2) {
    		dis_diamond_1 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		dis_diamond_1 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	// Original price shown in the frame's lower-left area, with a line sprite placed at the
    	// same height over it.
    	dis_diamond_1.setPos(-quanmin_bg4_item01.getWidth() / 2 + dis_diamond_1.getWidth() / 2 + 13, quanmin_bg4_item01.getHeight() / 2 - dis_diamond_1.getHeight() / 2 - 13);
    	quanmin_bg4_item01.addChild(dis_diamond_1); 
    	yuanjia_num1 = new XLabelAtlas(48, MoneyBuyView.SHUZI, UserData.instance().getWelfareIsItemYuanjia(1) + "", 12);
    	yuanjia_num1.setAnchorPoint(0, 0.5f);
    	yuanjia_num1.setPos((dis_diamond_1.getWidth() / 2 + 3  ), 0);
    	yuanjia_num1.setScale(1f);
    	dis_diamond_1.addChild(yuanjia_num1);   
    	// After the number is attached, the icon is shifted left by half the number's width so the
    	// icon-and-number pair lines up with the line sprite at x = 0.
    	dis_diamond_1.setPos(-1.5f - yuanjia_num1.getWidth() / 2, dis_diamond_1.getPosY());
    	line1 = new XSprite(WELFAREVIEW.QUANMIN_HONGXIAN);
    	line1.setPos(0, dis_diamond_1.getPosY());
    	quanmin_bg4_item01.addChild(line1); 
    	if (UserData.instance().getWelfareIsItemPayType(2) == 2) {
    		dis_diamond_2 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		dis_diamond_2 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	dis_diamond_2.setPos(-quanmin_bg4_item02.getWidth() / 2 + dis_diamond_2.getWidth() / 2 + 13, quanmin_bg4_item02.getHeight() / 2 - dis_diamond_2.getHeight() / 2 - 13);
    	quanmin_bg4_item02.addChild(dis_diamond_2); 
    	yuanjia_num2 = new XLabelAtlas(48, MoneyBuyView.SHUZI, UserData.instance().getWelfareIsItemYuanjia(2) + "", 12);
    	yuanjia_num2.setAnchorPoint(0, 0.5f);
    	yuanjia_num2.setPos((dis_diamond_2.getWidth() / 2 + 3  ), 0);
    	yuanjia_num2.setScale(1f);
    	dis_diamond_2.addChild(yuanjia_num2);       	
    	dis_diamond_2.setPos(-1.5f - yuanjia_num2.getWidth() / 2, dis_diamond_2.getPosY());
    	line2 = new XSprite(WELFAREVIEW.QUANMIN_HONGXIAN);
    	line2.setPos(0, dis_diamond_2.getPosY());
    	quanmin_bg4_item02.addChild(line2); 
    	if (UserData.instance().getWelfareIsItemPayType(3) == 2) {
    		dis_diamond_3 = new XSprite(HOMEVIEW.JIDI_DIAMOND);
    	} else {
    		dis_diamond_3 = new XSprite(HOMEVIEW.JIDI_GOLD);
    	}
    	dis_diamond_3.setPos(-quanmin_bg4_item03.getWidth() / 2 + dis_diamond_3.getWidth() / 2 + 13, quanmin_bg4_item03.getHeight() / 2 - dis_diamond_3.getHeight() / 2 - 13);
    	quanmin_bg4_item03.addChild(dis_diamond_3); 
    	yuanjia_num3 = new XLabelAtlas(48, MoneyBuyView.SHUZI, UserData.instance().getWelfareIsItemYuanjia(3) + "", 12);
    	yuanjia_num3.setAnchorPoint(0, 0.5f);
    	yuanjia_num3.setPos((dis_diamond_3.getWidth() / 2 + 3  ), 0);
    	yuanjia_num3.setScale(1f);
    	dis_diamond_3.addChild(yuanjia_num3); 
    	dis_diamond_3.setPos(-1.5f -  yuanjia_num3.getWidth() / 2, dis_diamond_3.getPosY());
    	line3 = new XSprite(WELFAREVIEW.QUANMIN_HONGXIAN);
    	line3.setPos(0, dis_diamond_3.getPosY());
    	quanmin_bg4_item03.addChild(line3);
    	// 人次
    	XSprite quanmin_renci = new XSprite(WELFAREVIEW.QUANMIN_RENCI);
        quanmin_renci.setPos(-quanmin_renci.getWidth() * 1.5f + 38, bg.getHeight() / 2 - quanmin_renci.getHeight() - 5);
        bg.addChild(quanmin_renci);
    	//人次背景        
    	XSprite quanmin_renci_bg5 = new XSprite(WELFAREVIEW.QUANMIN_BG5);
    	quanmin_renci_bg5.setPos(-13, quanmin_renci.getPosY());
    	bg.addChild(quanmin_renci_bg5);
    	// Buy counter, right-aligned on the left side of the counter background, with the required
    	// count left-aligned on its right side.
    	String num1 = LibTournament.getInstance().Fuli_buyNumTotal + "";
    	people_num1 = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, num1, 12);
    	people_num1.setAnchorPoint(1, 0.5f);
    	people_num1.setPos(quanmin_renci_bg5.getPosX() - quanmin_renci_bg5.getWidth() / 2, quanmin_renci_bg5.getPosY() - 2);
    	bg.addChild(people_num1);
    	// Clamped to 7 so tier Gained_Num + 1 stays within 1..8 even after every tier has been
    	// claimed.
    	int Gained_Num = UserData.instance().getWelfareGainedNum();
    	if (Gained_Num > 7) {
    		Gained_Num = 7;
    	}
    	people_num_total = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, UserData.instance().getWelfareRewardBuyNum(Gained_Num + 1) + "", 12);
    	people_num_total.setAnchorPoint(0, 0.5f);
    	people_num_total.setPos(quanmin_renci_bg5.getPosX() + quanmin_renci_bg5.getWidth() / 2  , quanmin_renci_bg5.getPosY() - 2);
    	bg.addChild(people_num_total);
    	XSprite quanmin_jindu_bg = new XSprite(WELFAREVIEW.QUANMIN_JINDU1);
   	
    	
    	quanmin_jindu_bg.setAnchorPoint(0, 0.5f);
    	quanmin_jindu_bg.setPos(quanmin_renci_bg5.getPosX() + 80, quanmin_renci_bg5.getPosY());
    	bg.addChild(quanmin_jindu_bg);  	
    	// The next tier's item icon and amount sit right of the progress sprite; the claim button
    	// sits 260 px right of the counter background at half scale.
    	AwardInfo gainAward1 = new AwardInfo(UserData.instance().getWelfareRewardItem(Gained_Num + 1), 1);
    	gainIcon = new XSprite(gainAward1.img_path);   
    	gainIcon.setPos(quanmin_jindu_bg.getPosX() + quanmin_jindu_bg.getWidth() + gainIcon.getWidth() / 2 + 2, quanmin_jindu_bg.getPosY());
    	bg.addChild(gainIcon);
        gain_num = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, ":" + UserData.instance().getWelfareRewardItemNum(Gained_Num + 1), 12);
        gain_num.setAnchorPoint(0, 0.5f);
        gain_num.setPos(gainIcon.getPosX() + gainIcon.getWidth() / 2 + 4, gainIcon.getPosY() - 2);  
        bg.addChild(gain_num);
        gainBtn = XButton.createImgsButton(RemindView.BTN3);
        gainBtn.setScale(0.5f);
        gainBtn.setPos(quanmin_renci_bg5.getPosX() + 260, quanmin_renci_bg5.getPosY() - 20);
        bg.addChild(gainBtn);
        gainBtn.setActionListener(this);
        buttons.addButton(gainBtn);
    	XSprite quanmin_lingqu = new XSprite(WELFAREVIEW.QUANMIN_LINGQU);
        quanmin_lingqu.setPos(45, 18);
        gainBtn.addChild(quanmin_lingqu);
    	    	
    	// Below the tier's required count, the claim button is hidden and the counter is redrawn
    	// with the red digits atlas at the same position. Otherwise the button stays visible.
    	if (LibTournament.getInstance().Fuli_buyNumTotal < UserData.instance().getWelfareRewardBuyNum(Gained_Num + 1)) {
    		// 未达标
    		gainBtn.setVisible(false);
    		float posx = people_num1.getPosX();
    		float posy = people_num1.getPosY();
    		people_num1.removeFromParent();
    		people_num1 = new XLabelAtlas(48, RemindView.COMM_REDSHUZI, num1, 10);
    		people_num1.setAnchorPoint(1, 0.5f);
    		people_num1.setPos(posx, posy);
    		bg.addChild(people_num1);
    	}
    	float per_rate = (LibTournament.getInstance().Fuli_buyNumTotal/UserData.instance().getWelfareRewardBuyNum(8)); // 进度
    	
    	if (per_rate > 1) {
    		per_rate = 1;
    	}
    	award_step = 0;
    	
    	// Only one welfare layer is kept in LibTournament as well: a previous one is detached
    	// before this instance registers.
    	if (LibTournament.getInstance().welfare_layer != null) {
    		LibTournament.getInstance().welfare_layer.removeFromParent();
    		LibTournament.getInstance().welfare_layer = null;
    	}
    	LibTournament.getInstance().welfare_layer = this;
           
        // Slides bg from 600 px below to its final spot in 0.30 s. When the motion finishes,
        // setUpTouchRage is run again on every button in the group, now that the positions are
        // final.
        if (move_state == 0) {// 从下出现动画
			XMoveTo action_bg1 = new XMoveTo(0.30f, pos_x,  pos_y + 15);
			action_bg1.setDelegate(new XMotionDelegate() {
			public void onMotionFinish(XMotion self, XMotionNode sprite) {
				for(int i=0; i < buttons.getButtonCount(); i++){
					buttons.getButtonAtIdx(i).setUpTouchRage();
				}
			}
		});
			bg.runMotion(action_bg1);
		}

        // 联网提示
        tishi_bg = new XSprite(WELFAREVIEW.SHANGCHENG_LIANWANGTISHI_2);
		tishi_bg.setVisible(false);
		tishi_bg.setPos(bg.getWidth()/2 - 319, bg.getHeight()/2 - 193 - 4);
		bg.addChild(tishi_bg);
		tishi_pic = new XSprite(WELFAREVIEW.QINGLIANWANG);
		tishi_pic.setVisible(false);
		tishi_pic.setPos(bg.getWidth()/2 - 319, bg.getHeight()/2 - 193 - 25);
		bg.addChild(tishi_pic);
        // Sets UserData.diamond_buy_index to 6 while this layer is being built.
        UserData.instance().diamond_buy_index = 6;
        
        // Every button is set to status 3, then close alone is set back to 0, so until
        // netConnectSucceed resets the whole group only closing responds.
        for(int i=0; i < buttons.getButtonCount(); i++){
			buttons.getButtonAtIdx(i).setStatus((byte) 3);
		}
		btn_close.setStatus((byte) 0);
		
		
	    // Shows the spinner, then sends the status request; netConnectSucceed or noActivity
	    // updates the view afterwards.
	    netConnecting();
	    
	    LibTournament.getInstance().httpRequestCheckStatus(2);
	    
    }
    
    
    /**
     * Redraws one item slot for slot number itemId (1..3) from the item id stored in UserData. The
     * id range picks the drawing: 0–99 items, 100–199 roles, 200–299 cars, 300–399 cards, and -1 a
     * currency amount.
     */
    public void initItemCell(XSprite startSprite, int itemId) {
    	// Clears earlier contents first, so calls from both init and fresh don't stack sprites.
    	startSprite.removeAllChild();
    	XSprite itemIcon;
    	int item_id = UserData.instance().getWelfareIsItemId(itemId);
    	// 奖励类型
    	if (item_id >= 0 && item_id < 100) {//道具
    		startSprite.setPos(0, -3);
    		itemIcon = new XSprite(WELFAREVIEW.DAOJUBG);
    		startSprite.addChild(itemIcon);
    		AwardInfo item = new AwardInfo(item_id, 1);
    		itemIcon.addChild(new XSprite(item.img_path));
    		XSprite itemName = new XSprite("img/shop/daoju_daoju" + item_id + ".png");
    		itemName.setPos(0, -70);
    		startSprite.addChild(itemName);
    		XLabelAtlas item_num = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, ":" + UserData.instance().getWelfareIsItemNum(itemId), 12);
    		item_num.setPos((itemIcon.getWidth()/2 - item_num.getWidth() / 2), (itemIcon.getHeight() / 2 - item_num.getHeight()));
    		startSprite.addChild(item_num);

    	} else if (item_id >= 300 && item_id < 400) {
			// Cards: three copies of the card image for id % 300, fanned at -10, 0 and +10 degrees
			// at 0.8 scale, with the amount shown at (55, 55).
			XSprite icon_card1 = new XSprite("img/new_teach/ren_kapai" + item_id % 300 + ".png");
			icon_card1.setRotation(-10);
			icon_card1.setScale(0.8f);
			icon_card1.setPos(-15,-17);
			startSprite.addChild(icon_card1);
			XSprite icon_card2 = new XSprite("img/new_teach/ren_kapai" + item_id % 300 + ".png");
			icon_card2.setScale(0.8f);
			icon_card2.setPos(0,-23);
			startSprite.addChild(icon_card2);
			XSprite icon_card3 = new XSprite("img/new_teach/ren_kapai" + item_id % 300 + ".png");
			icon_card3.setScale(0.8f);
			icon_card3.setRotation(10);
			icon_card3.setPos(15,-13);
			startSprite.addChild(icon_card3);
			XLabelAtlas item_num = new XLabelAtlas(48, SelectView.SUMMARY_TEXT, ":" + UserData.instance().getWelfareIsItemNum(itemId), 12);
    		item_num.setPos(55 - item_num.getWidth() / 2, 55 - item_num.getHeight());
			startSprite.addChild(item_num);

		}
    	else if (item_id >= 100 && item_id < 200) {//角色
    		// Roles: the portrait for id % 100 is drawn inside a mask clipped to
    		// (-73,-88)-(73,45), so only part of it shows in the frame.
    		XSprite itemMask = new XSprite();
    			startSprite.addChild(itemMask);
        		itemMask.setClipRect(new Rect(-73, -88, 73, 45));
        		
            	itemIcon = new XSprite("img/first_driver/seleect_ren"+ (item_id % 100) + ".png");
    			itemIcon.setPos(0, 90);
    			itemMask.addChild(itemIcon);
    			// An unlocked role shows the owned overlay, darkens the matching buy button and
    			// sets it to status 3; a locked role undoes both. The slot is matched by reference
    			// against the three picture sprites.
    			if (RoleManager.instance().getRole(item_id % 100).isUnlocked()) {
    	    		startSprite.addChild(new XSprite(WELFAREVIEW.QUANMIN_YIHUODE));
    	    		if (startSprite == quanmin_itempic_item01) {
    	    			btn_black_1.setVisible(true);
    	    			quanmin_buybtn_item01.setStatus((byte) 3);
    	    		} else if (startSprite == quanmin_itempic_item02) {
    	    			btn_black_2.setVisible(true);
    	    			quanmin_buybtn_item02.setStatus((byte) 3);
    	    		} else if (startSprite == quanmin_itempic_item03) {
    	    			btn_black_3.setVisible(true);
    	    			quanmin_buybtn_item03.setStatus((byte) 3);
    	    		}    	    		
    	    	} else {
    	    		if (startSprite == quanmin_itempic_item01) {
    	    			btn_black_1.setVisible(false);
    	    			quanmin_buybtn_item01.setStatus((byte) 0);
    	    		} else if (startSprite == quanmin_itempic_item02) {
    	    			btn_black_2.setVisible(false);
    	    			quanmin_buybtn_item02.setStatus((byte) 0);
    	    		} else if (startSprite == quanmin_itempic_item03) {
    	    			btn_black_3.setVisible(false);
    	    			quanmin_buybtn_item03.setStatus((byte) 0);
    	    		}
    	    	}
    	} else if (item_id >= 200 && item_id < 300) {//车
    		XSprite itemMask = new XSprite();
			
			startSprite.addChild(itemMask);
    		itemMask.setClipRect(new Rect(-73, -88, 73, 45));
    		
    		XSprite xtime = new XSprite(GameConfig.instance().getCarInfo(item_id % 200).car_pic_index);
			xtime.setPos(15, -10);
			
			// Id 204 alone is mirrored horizontally with a negative X scale.
			if(204 != item_id ){
	        	xtime.setScale(0.8f);
			} else {
				xtime.setScaleX(-0.8f);
				xtime.setScaleY(0.8f);
			}
			itemMask.addChild(xtime);
			// An owned car gets the same treatment as an owned role: owned overlay, dark cover and
			// status 3 on the matching buy button; otherwise both are undone.
			if (UserData.instance().isCarUnlocked(item_id % 200)) {
	    		startSprite.addChild(new XSprite(WELFAREVIEW.QUANMIN_YIHUODE));
	    		if (startSprite == quanmin_itempic_item01) {
	    			btn_black_1.setVisible(true);
	    			quanmin_buybtn_item01.setStatus((byte) 3);
	    		} else if (startSprite == quanmin_itempic_item02) {
	    			btn_black_2.setVisible(true);
	    			quanmin_buybtn_item02.setStatus((byte) 3);
	    		} else if (startSprite == quanmin_itempic_item03) {
	    			btn_black_3.setVisible(true);
	    			quanmin_buybtn_item03.setStatus((byte) 3);
	    		}
	    	} else {
	    		if (startSprite == quanmin_itempic_item01) {
	    			btn_black_1.setVisible(false);
	    			quanmin_buybtn_item01.setStatus((byte) 0);
	    		} else if (startSprite == quanmin_itempic_item02) {
	    			btn_black_2.setVisible(false);
	    			quanmin_buybtn_item02.setStatus((byte) 0);
	    		} else if (startSprite == quanmin_itempic_item03) {
	    			btn_black_3.setVisible(false);
	    			quanmin_buybtn_item03.setStatus((byte) 0);
	    		}
	    	}
		} else if (item_id == -1) {//总币
			itemIcon = new XSprite(WELFAREVIEW.QUANMIN_BG1);
			itemIcon.setPos(0, -13);
			startSprite.addChild(itemIcon);
			XLabelAtlas item_num = new XLabelAtlas(48, COMBATVIEW.COMM_AOYUN_MINGCI, UserData.instance().getWelfareIsItemNum(itemId) / 10000 + "", 10);
			item_num.setAnchorPoint(0, 0.5f);
			item_num.setScale(0.9f);
			item_num.setPos(-50, -70);
			startSprite.addChild(item_num);
			XSprite wan = new XSprite(WELFAREVIEW.QUANMIN_BG2);
			wan.setPos(item_num.getPosX() + item_num.getWidth() + wan.getWidth() / 2, item_num.getPosY());
			startSprite.addChild(wan);
		}
    	
    }

	/**
	 * On success it hides the spinner and sets the buy buttons to status 0; on failure it hides
	 * the spinner and shows the no-network notice. In both cases it then sets every button in the
	 * group to status 0. Exceptions are printed and swallowed.
	 */
	public void netConnectSucceed(boolean is_connect) {
		try {
			if (is_connect) {
	        	// 网络无问题
				if (connecting_bg1 != null)
					connecting_bg1.setVisible(false);
				if (connecting_bg2 != null)
					connecting_bg2.setVisible(false);
				if (connecting_text != null)
					connecting_text.setVisible(false);
				if (connecting_circle != null)
					connecting_circle.setVisible(false);
	        	
				quanmin_buybtn_item01.setStatus((byte) 0);
				quanmin_buybtn_item02.setStatus((byte) 0);
				quanmin_buybtn_item03.setStatus((byte) 0);
	        } else {
	        	// 网络错误
	        	connecting_bg1.setVisible(false);
	        	connecting_text.setVisible(false);
	        	connecting_circle.setVisible(false);	        	
	        	float pos_x = ScreenManager.sharedScreenManager().getCenterX();
	    		float pos_y = ScreenManager.sharedScreenManager().getCenterY();
	    		tishi_bg.setVisible(true);
	    		tishi_pic.setVisible(true);
	    		
	    		quanmin_buybtn_item01.setStatus((byte) 3);
				quanmin_buybtn_item02.setStatus((byte) 3);
				quanmin_buybtn_item03.setStatus((byte) 3);
	        }
	        // This loop runs after either branch and covers the buy buttons too, since they belong
	        // to the group.
	        for(int i=0; i < buttons.getButtonCount(); i++){
	        	buttons.getButtonAtIdx(i).setStatus((byte) 0);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}


		/**
		 * Shows the waiting spinner and sets the three buy buttons to status 3. init and the
		 * slot-1 purchase dialog callback call it before a request.
		 */
		public void netConnecting() {
			try{
				float pos_x = ScreenManager.sharedScreenManager().getCenterX();
	    		float pos_y = ScreenManager.sharedScreenManager().getCenterY();
	    		// The spinner widgets are created once on the first call, the frame on bg and the
	    		// text and circle on this layer; later calls only make them visible again.
	    		if (connecting_bg1 == null) {
		    		connecting_bg1 = new XSprite(WELFAREVIEW.SHANGCHENG_LIANWANG2);
		    		connecting_bg1.setScaleX(1.02f);
		    		connecting_bg1.setPos(bg.getWidth()/2 - 319 + 3, bg.getHeight()/2 - 193 - 4 + 1);
		    		bg.addChild(connecting_bg1);
		    		connecting_text = new XSprite(WELFAREVIEW.SHANGCHENG_LIANWANG);
		    		connecting_text.setPos(pos_x + 60, pos_y + 60 - 5);
		    		addChild(connecting_text);
		    		connecting_circle = new XSprite(COMM.WAITING_BAR_TEX);
		    		connecting_circle.setPos(pos_x + 60, pos_y - 10);
		    		addChild(connecting_circle);
	    		} else {
		    		if (connecting_bg1 != null)
		    			connecting_bg1.setVisible(true);
		    		if (connecting_bg2 != null)
		    			connecting_bg2.setVisible(true);
		    		if (connecting_text != null)
		    			connecting_text.setVisible(true);
		    		if (connecting_circle != null)
		    			connecting_circle.setVisible(true);
	    		}
	    		quanmin_buybtn_item01.setStatus((byte) 3);
				quanmin_buybtn_item02.setStatus((byte) 3);
				quanmin_buybtn_item03.setStatus((byte) 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }

		/**
		 * Hides the spinner and shows the notice with its picture replaced by the HUODONGWEIKAIQI
		 * texture, and sets the buy buttons to status 3. Unlike netConnectSucceed, it does not
		 * reset the rest of the button group.
		 */
		public void noActivity() {
			try{

				connecting_bg1.setVisible(false);
	        	connecting_text.setVisible(false);
	        	connecting_circle.setVisible(false);	        	
	        	float pos_x = ScreenManager.sharedScreenManager().getCenterX();
	    		float pos_y = ScreenManager.sharedScreenManager().getCenterY();
	    		tishi_bg.setVisible(true);
	    		tishi_pic.setTexture(XTool.createImage(WELFAREVIEW.HUODONGWEIKAIQI));
	    		tishi_pic.setVisible(true);
	    		
	    		quanmin_buybtn_item01.setStatus((byte) 3);
				quanmin_buybtn_item02.setStatus((byte) 3);
				quanmin_buybtn_item03.setStatus((byte) 3);
	        

			} catch (Exception e) {
				e.printStackTrace();
			}
	    }

	//数值更新
    public void numUpdate() {

    	// Refreshes the header numbers from UserData. A power of -1 adds another COMM_WUQIONGDA
    	// sprite each call and hides the power number.
    	gold_num.setString("" + UserData.instance().getGold());
    	diam_num.setString("" + UserData.instance().getDiam());
    	if(UserData.instance().getPower() == -1){
        	XSprite hulala2 = new XSprite(HOMEVIEW.COMM_WUQIONGDA);
        	hulala2.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,  power_icon.getPosY() + 2);
        	power_frame.addChild(hulala2);       
        	power_num.setVisible(false);
        }
        else{
        	power_num.setString(UserData.instance().getPower() + "");
        }
	    
	    }

	/**
	 * Payment callback: on success UserData is saved; the result code is not inspected.
	 */
	@Override
	public void onSuccess(int code) {
	UserData.instance().save();
	}

	/**
	 * Payment failure is ignored.
	 */
	@Override
	public void onFaild(int code) {
	}

	
	/**
	 * Entering the scene enables actionPerformed by setting bTouch.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		
		bTouch = true;
	}
}
