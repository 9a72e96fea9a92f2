package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XSprite;
import android.widget.Toast;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameView;
import com.raldador.race.view.HomeView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.CommScendLayer;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.OlympicChooseLayer;
import com.raldador.tar2.xui.components.OlympicRuleAndSignUpLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.ShoppingLayer;
import com.raldador.tar2.xui.components.StarRankBox;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XGSCombat extends XGSGameStateBase {

		/**
		 * This is static, so every instance and every StarRankBox built here reads the same value.
		 */
		public static int combat_state = 1;
		private XSprite aoyun_bg = null;
		private XButtonGroup buttons = new XButtonGroup();
		private XButton btn_close = null;
		private XButton btn_buy = null;
		private XButton btn_power_plus = null;
		private XButton btn_gold_plus = null;
		private XButton btn_diam_plus = null;
		StarRankBox star_rank_box = null;
		LinkedList<Role> drivers_list = new LinkedList<Role>();
		private XButton btn_signup = null;
		XButton mingxing_btn = null; 
		XButton jiangli_btn = null;
		XButton baomingrenshu_btn = null;
		XButton daoju_btn = null;
		XLabel remain_num = null;
		long left_time = 0;
		XButton reward_gain_btn = null;
		XSprite dangqian = null;
		XSprite aoyun_lingqu_bg = null;
		int left_star_id = -1;
		int right_star_id = -1;
		XLabel gongxianbang_text = null;
		XButton tianxiexinxi_btn = null;
		static int input_kind = 0;//0:null,1:shoujihaoma,2:QQhaoma,3:lianxidizhi,4:lianxiren
		XButton xinxi_queding_btn = null;
		XButton shoujihaoma_btn = null;
		XButton QQhaoma_btn = null;
		XButton lianxidizhi_btn = null;
		XButton lianxiren_btn = null;
		XLabel shoujihao_text = null;
		XLabel QQhao_text = null;
		XLabel lianxidizhi_text = null;
		XLabel lianxiren_text = null;
		XButton left_role_btn = null;
		XButton right_role_btn = null;
		XButton left_role_btn_2 = null;
		XButton right_role_btn_2 = null;
		private XButton jiantou4 = null;
		private XButton jiantou5 = null;
		XButton jisu_btn = null;
		/**
		 * This list runs parallel to award_itemNum_list, and entries at the same index form one
		 * award.
		 */
		Vector<String> award_itemId_list = new Vector<String>();
		Vector<String> award_itemNum_list = new Vector<String>();
		private boolean reward_opening = false;
		private boolean is_has_shiwu_reward = false;
		XNode tianxiexinxiNode = null;
		
		GetDialog congr_d;
		@Override
		public void actionPerformed(XActionEvent e) {
			
			if (e.getSource() == btn_close) 
			{
				new HomeView().addNextMessage(16777233, -1, 0, null);
				RaceActivity.getInstance().changeGameState(new HomeView());
				
			}
			else if (e.getSource() == btn_diam_plus) 
			{
				this.addComponent(new DiamongBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						
					}}));	
			} 
			else if (e.getSource() == btn_gold_plus) 
			{
				this.addComponent(new GoldBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						
					}}));
			}
			else if (e.getSource() == btn_power_plus)
			{
				this.addComponent(new PowerBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
					}}));
			}
			else if (e.getSource() == mingxing_btn)
			{
				this.Changeto_MingxRank();
			}
			else if (e.getSource() == jiantou4)
			{
				// Both arrows do the same thing: they show this state again and redisplay the rank
				// box.
				this.show();
				this.star_rank_box.showS();
			}
			else if (e.getSource() == jiantou5)
			{
				this.show();
				this.star_rank_box.showS();
			}
			else if (e.getSource() == left_role_btn || e.getSource() == left_role_btn_2)
			{
				LibTournament.getInstance().httpRequestOlympicContributeRank(left_star_id);
				// The request takes the star id as it is, but getRole is indexed from zero, hence
				// the id-1. Here an id of 1 is role 0.
				gongxianbang_text.setString(RoleManager.instance().getRole(left_star_id-1).getName() + "玩家贡献榜");
			}
			else if (e.getSource() == right_role_btn || e.getSource() == right_role_btn_2)
			{
				LibTournament.getInstance().httpRequestOlympicContributeRank(right_star_id);
				gongxianbang_text.setString(RoleManager.instance().getRole(right_star_id-1).getName() + "玩家贡献榜");
			}
			else if (e.getSource() == tianxiexinxi_btn)
			{
				// The contact form is built on the first tap only. Later taps reuse the same node
				// and its buttons.
				if (tianxiexinxiNode == null)
				{
					float center_X = ScreenManager.sharedScreenManager().getCenterX();
					float center_Y = ScreenManager.sharedScreenManager().getCenterY();
					tianxiexinxiNode = new XNode();
					tianxiexinxiNode.init();
					tianxiexinxiNode.setPos(0, 0);
					// A full-screen black rect at 60% alpha dims the view behind the form. It is
					// hidden on low-end devices.
					XColorRect real_bg = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
					tianxiexinxiNode.addChild(real_bg);
					real_bg.setAlpha(0.6f);
					if (Debug.LOW_DEVICES) {
						real_bg.setVisible(false);
					}
					XSprite aoyun_jinxiangought = new XSprite(ResDefine.COMBATVIEW.AOYUN_LIANXIFANGSHI);
					aoyun_jinxiangought.setPos(center_X, center_Y);
					tianxiexinxiNode.addChild(aoyun_jinxiangought);
					
					xinxi_queding_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
					xinxi_queding_btn.setActionListener(this);
					xinxi_queding_btn.setPos(center_X - 80, center_Y + 120);
					buttons.addButton(xinxi_queding_btn);
					tianxiexinxiNode.addChild(xinxi_queding_btn);
					
					XSprite aoyun_queding = new XSprite(ResDefine.COMBATVIEW.AOYUN_QUEDING);
					// A child's position is relative to its parent button, so this centers the
					// label on it.
					aoyun_queding.setPos(xinxi_queding_btn.getWidth()/2, xinxi_queding_btn.getHeight()/2);
					xinxi_queding_btn.addChild(aoyun_queding);
					
					shoujihaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					shoujihaoma_btn.setActionListener(this);
					shoujihaoma_btn.setPos(center_X - 130, center_Y - 85);
					buttons.addButton(shoujihaoma_btn);
					tianxiexinxiNode.addChild(shoujihaoma_btn);
					shoujihao_text = new XLabel(UserData.instance().getPhoneNum(),18,4);
					shoujihao_text.setPos(center_X-40, center_Y - 55);
					tianxiexinxiNode.addChild(shoujihao_text);
					
					QQhaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					QQhaoma_btn.setActionListener(this);
					QQhaoma_btn.setPos(center_X - 130, center_Y  -33);
					buttons.addButton(QQhaoma_btn);
					tianxiexinxiNode.addChild(QQhaoma_btn);
					QQhao_text = new XLabel(UserData.instance().getQQNum(),18,4);
					QQhao_text.setPos(center_X-40, center_Y);
					tianxiexinxiNode.addChild(QQhao_text);
					
					lianxidizhi_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxidizhi_btn.setActionListener(this);
					lianxidizhi_btn.setPos(center_X - 130, center_Y + 19);
					buttons.addButton(lianxidizhi_btn);
					tianxiexinxiNode.addChild(lianxidizhi_btn);
					lianxidizhi_text = new XLabel(UserData.instance().getLianxidizhi(),18,4);
					lianxidizhi_text.setMaxWidth(270);
					lianxidizhi_text.setPos(center_X-70, center_Y + 50);
					tianxiexinxiNode.addChild(lianxidizhi_text);
					
					lianxiren_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxiren_btn.setActionListener(this);
					lianxiren_btn.setPos(center_X - 130, center_Y + 71);
					buttons.addButton(lianxiren_btn);
					tianxiexinxiNode.addChild(lianxiren_btn);
					lianxiren_text = new XLabel(UserData.instance().getLianxiren(),18,4);
					lianxiren_text.setPos(center_X-70, center_Y + 100);
					tianxiexinxiNode.addChild(lianxiren_text);
					
					this.addChild(tianxiexinxiNode);
				}
				else
				{
					tianxiexinxiNode.setVisible(true);
					xinxi_queding_btn.setStatus((byte)0);
					shoujihaoma_btn.setStatus((byte)0);
					QQhaoma_btn.setStatus((byte)0);
					lianxidizhi_btn.setStatus((byte)0);
					lianxiren_btn.setStatus((byte)0);
				}
			}
			else if (e.getSource() == shoujihaoma_btn)
			{
				// input_kind tells the input dialog which contact field it edits. The codes are
				// listed at the field declaration.
				input_kind = 1;
				this.showInputDialog();
			}
			else if (e.getSource() == QQhaoma_btn)
			{
				input_kind = 2;
				this.showInputDialog();
			}
			else if (e.getSource() == lianxidizhi_btn)
			{
				input_kind = 3;
				this.showInputDialog();
			}
			else if (e.getSource() == lianxiren_btn)
			{
				input_kind = 4;
				this.showInputDialog();
			}
			else if (e.getSource() == xinxi_queding_btn)
			{
				// Claiming is refused if all four stored values are empty, or if all four
				// on-screen labels are empty.
				if (("".equals(UserData.instance().getPhoneNum()) && "".equals(UserData.instance().getQQNum())
						&& "".equals(UserData.instance().getLianxidizhi()) && "".equals(UserData.instance().getLianxiren()))
						||(shoujihao_text.getString().length() == 0 && QQhao_text.getString().length() ==0
								&& lianxidizhi_text.getString().length() ==0 && lianxiren_text.getString().length()==0))
				{
					// A Toast must be created on a thread with a Looper, so it is posted to the UI
					// thread.
					RaceActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(RaceActivity.getInstance(), "个人联系信息不能为空！", 2).show();
						}
					});
				}
				else
				{
					LibTournament.getInstance().httpRequestOlympicGetRerwards(UserData.instance().getPhoneNum(),
							UserData.instance().getQQNum(), UserData.instance().getLianxidizhi(), UserData.instance().getLianxiren());
					// Hiding the form and setting status 3 on its buttons keeps them from taking
					// taps. A later tap on tianxiexinxi_btn restores status 0.
					tianxiexinxiNode.setVisible(false);
					xinxi_queding_btn.setStatus((byte)3);
					shoujihaoma_btn.setStatus((byte)3);
					QQhaoma_btn.setStatus((byte)3);
					lianxidizhi_btn.setStatus((byte)3);
					lianxiren_btn.setStatus((byte)3);
				}
			}
			else if (e.getSource() == btn_buy)
			{
				
			}
			else if (e.getSource() == daoju_btn) 
			{
				this.addComponent(new ShoppingLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						numUpdate();
					}}, parent, true));
			}
			else if (e.getSource() == btn_signup) 
			{
				// && binds tighter than ||. Diamonds are insufficient below 20 when not yet signed
				// up, and below 100 when already signed up. In that case the purchase layer opens
				// instead of the choice layer.
				if (UserData.instance().getIsSignedUp() == 0 && UserData.instance().getDiam() < 20 
						|| UserData.instance().getIsSignedUp() == 1 && UserData.instance().getDiam() < 100)
				{
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
						}}));
				}
				else
				{
					OlympicChooseLayer xcl = new OlympicChooseLayer(new XActionListener() 
					{
						@Override
						public void actionPerformed(XActionEvent e) 
						{
							sign_up_fresh();
						}
					}, left_star_id, right_star_id);
					xcl.xgscombat = this;
					this.addComponent(xcl);
				}
			}
			
			else if (e.getSource() == jisu_btn)
			{
				if (UserData.instance().getIsSignedUp() == 1)
				{
					if (RoleManager.instance().getRole(UserData.instance().getSignedStarId()).isUnlocked()== false)
					{
						this.addComponent(new CommScendLayer(CommScendLayer.STATE_OLYMPIC_ISUNLOCK, 0, null));
					}
					else
					{
						// The race starts only when addPower(-9) returns true; otherwise the
						// powerless notice is shown.
						if (UserData.instance().addPower(-9)) 
						{
							// These values are written before changeGameState, so they are in
							// place when the race view takes over.
							UserData.instance().setCurrentLevel(1002);
							RoleManager.instance().getRole(UserData.instance().getSignedStarId()).selectAsMain();
							UserData.instance().setComeFromFlag(7);
							RaceActivity.getInstance().changeGameState(new GameView());
						}
						else
						{
							this.addComponent(new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0, null));
						}
					}
				}
				else
				{	
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_OLYMPIC_SIGNUP, 0, null));
				}
			}
			else if (e.getSource() == jiangli_btn)
			{
				this.addComponent(new OlympicRuleAndSignUpLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
					}}));
			}
			else if (e.getSource() == baomingrenshu_btn)
			{
				if (UserData.instance().getIsSignedUp() == 0 && UserData.instance().getDiam() < 20 
						|| UserData.instance().getIsSignedUp() == 1 && UserData.instance().getDiam() < 100)
				{
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
						}}));
				}
				else
				{
					OlympicChooseLayer xcl = new OlympicChooseLayer(new XActionListener() 
					{
						@Override
						public void actionPerformed(XActionEvent e) 
						{
							numUpdate();
						}
					}, left_star_id-1, right_star_id-1);
					xcl.xgscombat = this;
					this.addComponent(xcl);
				}
			}
			else if (e.getSource() == reward_gain_btn) 
			{
				// The claim is recorded first, and the button is then disabled and hidden so it
				// cannot fire twice. reward_opening hands the award dialog over to cycle.
				UserData.instance().setOlympicIsRewardGained(1);
				reward_opening = true;
				reward_gain_btn.setStatus((byte)3);
				reward_gain_btn.setVisible(false);
				aoyun_lingqu_bg.setVisible(false);
				// The contact form button is offered only for a physical reward. Otherwise it is
				// disabled.
				if (is_has_shiwu_reward)
				{
					tianxiexinxi_btn.setVisible(true);
				}
				else
				{
					tianxiexinxi_btn.setStatus((byte)3);
				}
			}
		}
		
		/**
		 * This replaces the rank box with a contribution list in mode 2. If the result has no
		 * contributeRankDoList, the old box is only detached and the field still points to it.
		 */
		public void changeTo_ContributeLayer(JSONObject result) 
		{
			dangqian.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_DANGQIAN));
			star_rank_box.removeFromParent();
			mingxing_btn.setStatus((byte)0);
			mingxing_btn.setVisible(true);
			if (result.has("contributeRankDoList"))
			{
				try {
					JSONArray jsonArray = result.getJSONArray("contributeRankDoList");
					star_rank_box = new StarRankBox(this, drivers_list, 2, jsonArray);
					// The box takes its state from the shared static combat_state.
					star_rank_box.olympic_state = XGSCombat.combat_state;
					star_rank_box.setPos(-255, 5);
					aoyun_bg.addChild(star_rank_box);
					star_rank_box.xgscombat = this;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		float delta_time = 0.0f;
		@Override
		public void cycle(float deltaTime) 
		{
			super.cycle(deltaTime);
			this.numUpdate();
			
			if (buttons != null) 
			{
				buttons.cycle();
			}
			if (star_rank_box !=null) 
			{
				star_rank_box.cycle(deltaTime);
			}
			if (congr_d != null) 
			{
				congr_d.cycle(deltaTime);
			}
			if (remain_num != null) 
			{
				// delta_time counts milliseconds. At 60 frames per second, about 60 frames of
				// roughly 16.7 ms each reach 1000. Any time over 1000 is dropped when the counter
				// resets.
				delta_time += deltaTime * 1000;
				if (delta_time >= 1000)
				{
					delta_time = 0;
					left_time -= 1000;
					remain_num.setString(this.getTime(left_time));
				}
				// Once the countdown passes zero, it restarts at one hour (3,600,000 ms) and the
				// screen refreshes itself.
				if (left_time < 0)
				{
					left_time = 60 * 60 * 1000;
					refresh_self();
				}
			}
			// This runs only after reward_gain_btn has set reward_opening. Draining both lists
			// means this block runs once per batch of awards, not once per frame.
			if (award_itemId_list.size() > 0 && reward_opening) 
			{
				AwardInfo xi = new AwardInfo();
				// The size is captured before the loop because each pass shrinks both lists.
				int size = award_itemId_list.size();
				for (int i = 0;i<size;i++)
				{
					// Ids and counts are paired by position, so both lists must be the same
					// length. Each pass takes the last pair and removes it. Integer.parseInt
					// throws NumberFormatException on a non-numeric entry.
					xi.addAwardInfo(Integer.parseInt(award_itemId_list.lastElement()), Integer.parseInt(award_itemNum_list.lastElement()), "");
					// remove by position so equal values elsewhere in the lists stay paired
					award_itemId_list.removeElementAt(award_itemId_list.size() - 1);
					award_itemNum_list.removeElementAt(award_itemNum_list.size() - 1);
				}
				xi.saveAward();
				
				congr_d = new GetDialog(xi, new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent e) {
						numUpdate();
						// Clearing the field stops cycle from driving a dialog that has already
						// closed.
						congr_d = null;
					}
				});
				this.addChild(congr_d);
			}
			
			// This is called again so that awards saved and timers ticked in this frame are shown
			// in the same frame.
			numUpdate();
		}
		
}
