package com.raldador.tar2.xui.gamestate;

import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XSprite;
import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

/**
 * Game state for the tournament screen. self_fresh discards and rebuilds the whole layout for the
 * current combat_state, then fills it with data through fresh.
 */
public class XGSCombat extends XGSGameStateBase
{ 
	/**
	 * Static, so every instance shares one value. self_fresh leaves the screen untouched when it
	 * is 0, builds a layout only for 1 and 3, and for any other value just clears the old layout
	 * before calling fresh.
	 */
	public static  int combat_state = 1;
	private XSprite bg		= null;
	private XSprite aoyun_bg = null;
	private XSprite aoyun_bg_yellow = null;
	private XSprite aoyun_bg_guize = null;
	private XSprite aoyun_bg_jiangli = null;

	private XButtonGroup buttons = new XButtonGroup();
	LinkedList<Role> drivers_list = new LinkedList<Role>();
	XSprite ren = null;
	private XButton btn_signup = null;
	XSprite mingci = null;
	XSprite baoming = null;
	XSprite renshu = null;
	XSprite xiaobiao_02 = null;
	XSprite xiaobiao_03 = null;
	XSprite daojishi_bg = null;
	XSprite wuhuan_bg = null;
	
	XNode rule_node = null;
	XSprite yidengjiang_pic = null;
	XSprite erdengjiang_pic = null;
	XSprite sandengjiang_pic = null;
	XSprite yidengjiang_item_pic01 = null;
	XSprite yidengjiang_item_pic02 = null;
	XSprite yidengjiang_item_pic03 = null;
	XSprite erdengjiang_item_pic01 = null;
	XSprite erdengjiang_item_pic02 = null;
	XSprite sandengjiang_item_pic01 = null;
	
	
	XButton jiangli_btn = null;
	XButton baomingrenshu_btn = null;
	XButton daoju_btn = null;
	
	XLabel guize_text = null;
	XLabel remain_num = null;
	
	XLabel reward_nickname = null;            //角色昵称
	XLabelAtlas reward_rank_text = null;           //排名
	XButton reward_gain_btn = null;           //领取
	XLabelAtlas reward_gold_num_text = null;       //金牌数目
	XLabelAtlas reward_sil_num_text = null;        //银牌数目
	XLabelAtlas reward_cop_num_text = null;        //铜牌数目
	XLabelAtlas reward_score_text = null;          //分数
	XSprite reward_player_rolepic = null;           //不同的角色
	XSprite reward_jiangli_pic_1 = null;            //奖励
	XLabelAtlas reward_jiangli1_num_text = null;     //奖励数文本
	XSprite reward_jiangli_pic_2 = null;            //奖励
	XLabelAtlas reward_jiangli2_num_text = null;     //奖励数文本
	XSprite reward_jiangli_pic_3 = null;            //奖励
	XLabelAtlas reward_jiangli3_num_text = null;     //奖励数文本
	XSprite reward_jiangli_pic_4 = null;            //奖励
	XLabelAtlas reward_jiangli4_num_text = null;     //奖励数文本
	XSprite sign_pic = null;
	XLabelAtlas sign_pirce_num = null;
	XSprite aoyun_lingqu_bg = null;
	XSprite reward_download_jiangli_pic = null;
	
	XLabelAtlas shejisai_goldnum_text = null;  //金牌数目
	XLabelAtlas shejisai_silnum_text = null;   //银牌数目
	XLabelAtlas shejisai_copnum_text = null;   //铜牌数目
	
	XSprite new_sign_bg_pic = null;
	XSprite new_sign_xuanchuan_pic = null;
	XSprite new_sign_leftstar_pic = null;
	XSprite new_sign_rightstar_pic = null;
	XSprite lingxian_pic_left = null;
	XSprite lingxian_pic_right = null;
	XSprite baomingrenshu_pic_left = null;
	XSprite baomingrenshu_pic_right = null;
	XSprite wodemingxing_pic_left = null;
	XSprite wodemingxing_pic_right = null;
	XLabelAtlas jinpaishu_text_left = null;    //金牌数目
	XLabelAtlas jinpaishu_text_right = null;   //金牌数目
	XLabelAtlas yinpaishu_text_left = null;    //银牌数目
	XLabelAtlas yinpaishu_text_right = null;   //银牌数目
	XLabelAtlas tongpaishu_text_left = null;    //铜牌数目
	XLabelAtlas tongpaishu_text_right = null;   //铜牌数目
	
	XLabel gongxianbang_text = null;
	XButton tianxiexinxi_btn =null;

	XButton left_role_btn = null;
	XButton right_role_btn = null;
	XButton left_role_btn_2 = null;
	XButton right_role_btn_2 = null;
	
	private XButton jiantou4 = null;
	private XButton jiantou5 = null;
	
	XLabelAtlas best_data1 = null;          //分数
	XLabelAtlas fenshu_left = null;
	XLabelAtlas fenshu_right = null;
	XSprite km1 = null;
	XSprite km4 = null;
	XSprite km5 = null;
	
	
	
	XLabelAtlas distance1 = null;          //距离
	XLabelAtlas distance4 = null;          //距离
	XLabelAtlas distance5 = null;          //距离
	XSprite rank_bg = null;
	XButton jisu_btn = null;
	
	XSprite fenshu = null;
	XSprite di = null;
	XSprite chang = null;
	XLabelAtlas count = null;
	
	XSprite gold_pic_left = null;
	XSprite sil_pic_left = null;
	XSprite cop_pic_left = null;
	XSprite gold_pic_right = null;
	XSprite sil_pic_right = null;
	XSprite cop_pic_right = null;
	XNode node1 = null;
	
	XLabelAtlas wudisai_xiaohao_data = null;
	
	XSprite start_left = null;
	XSprite start_right = null;
	
	XSprite ku_left = null;
	XSprite ku_right = null;
	
	XSprite shuai_left = null;
	XSprite shuai_right = null;
	
	//根据赛事状态重建界面，然后刷新数据
	public void self_fresh()
	{
		//如果是异常状态，就啥东西都不刷新了
		if(combat_state == 0)
			return;
		
		// Every rebuild registers brand-new button instances with the group, so each button from
		// the previous build is taken out of the group first. The null checks cover the first call
		// and buttons the previous branch never created.
		if(jiangli_btn != null)
		{
			buttons.removeButton(jiangli_btn);
		}
		
		if(baomingrenshu_btn != null)
		{
			buttons.removeButton(baomingrenshu_btn);
		}
		if(jisu_btn != null)
		{
			buttons.removeButton(jisu_btn);
		}
		if(daoju_btn != null)
		{
			buttons.removeButton(daoju_btn);
		}
		if(left_role_btn != null)
		{
			buttons.removeButton(left_role_btn);
		}
		if(left_role_btn_2 != null)
		{
			buttons.removeButton(left_role_btn_2);
		}
		if(jiantou4 != null)
		{
			buttons.removeButton(jiantou4);
		}
		if(right_role_btn != null)
		{
			buttons.removeButton(right_role_btn);
		}
		if(right_role_btn_2 != null)
		{
			buttons.removeButton(right_role_btn_2);
		}
		if(jiantou5 != null)
		{
			buttons.removeButton(jiantou5);
		}
		
		// In the not-signed-up layout btn_signup is attached to this state, not to bg, so
		// bg.removeAllChild would not detach it; it is removed from its parent here.
		if(btn_signup != null)
		{
			buttons.removeButton(btn_signup);
			btn_signup.removeFromParent();
		}
		
		// daojishi_bg can also be attached to this state rather than bg, so it is detached on its
		// own before bg is cleared.
		if(daojishi_bg != null)
			daojishi_bg.removeFromParent();
		
		// Drops every node the previous build hung under bg. The widget fields still point at
		// those nodes until a branch below replaces them.
		bg.removeAllChild();
		
		// Three layouts: state 1 before sign-up shows the sign-up page, state 1 after sign-up
		// shows the live head-to-head page, and state 3 shows the reward page.
		if(combat_state == 1 && UserData.instance().getIsSignedUp() == 0)
		{	
			wuhuan_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			wuhuan_bg.setPos(bg.getWidth()/2-130,0);
			
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG2);
			aoyun_bg.setPos(0,7);
			bg.addChild(aoyun_bg);
			
			aoyun_bg_yellow = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG6);
			aoyun_bg_yellow.setPos(235,-30);
			aoyun_bg.addChild(aoyun_bg_yellow);
			
			aoyun_bg_guize = new XSprite(ResDefine.COMBATVIEW.AOYUN_GUIZE);
			aoyun_bg_guize.setPos(-110,145);
			aoyun_bg.addChild(aoyun_bg_guize);
			
			XNode n = new XNode();
			n.init();
			// Positions the clip node relative to the rule banner's size, so a different banner
			// image moves the text strip with it.
			n.setPos(-aoyun_bg_guize.getWidth()/2+30,-aoyun_bg_guize.getHeight()/4+35);
			// Only the part of guize_text inside this rectangle is drawn; text beyond it is cut
			// off rather than wrapped onto more lines.
			n.setClipRect(new Rect(-95, -28, 536, 27));   
			aoyun_bg_guize.addChild(n);
			
			guize_text = new XLabel("",20,4);
			// Offsets the label up by half its height so it sits vertically centred on the clip
			// node's origin.
			guize_text.setPos(0,-guize_text.getHeight()/2);
			guize_text.setMaxWidth(400);
			n.addChild(guize_text);
			
			aoyun_bg_jiangli = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI);
			aoyun_bg_jiangli.setPos(240,-142);
			aoyun_bg.addChild(aoyun_bg_jiangli);
		
			XNode n1 = new XNode();
			n1.init();
			n1.setPos(228,-108);
			// Clips rule_node's content to this window, so moving rule_node scrolls the prize list
			// inside a fixed frame.
			n1.setClipRect(new Rect(-95, -10, 236, 197));
			aoyun_bg.addChild(n1);
			
			rule_node = new XNode();
			rule_node.init();
			rule_node.setPos(0,0);
			n1.addChild(rule_node);
			
			yidengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YIDENGJIANG);
			// At y=323 this sits below the bottom edge (197) of n1's clip rect, so it is not
			// visible while rule_node stays at 0,0.
			yidengjiang_pic.setPos(0,323);
			rule_node.addChild(yidengjiang_pic);
			
			erdengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ERDENGJIANG);
			erdengjiang_pic.setPos(0,100);
			
			sandengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_SANDENGJIANG);
			sandengjiang_pic.setPos(0,190);
			
			yidengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic01.setPos(-60,50);
			
			yidengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic02.setPos(0,50);
			
			yidengjiang_item_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic03.setPos(60,50);
			
			
			erdengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic01.setPos(-40,140);
			
			erdengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic02.setPos(40,140);
			
			
			sandengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			sandengjiang_item_pic01.setPos(0,230);
			
			
			
			
			ren = new XSprite();
			ren.setPos(bg.getWidth()-110,bg.getHeight()/2+100);
			
			ScreenManager sm = ScreenManager.sharedScreenManager();
			float x = sm.getCenterX();
			float y = sm.getCenterY();
			
			xiaobiao_03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
			xiaobiao_03.setPos(x-95, y+190);
			
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			// Placed from bg's size but attached to this state, which is why self_fresh removes it
			// separately.
			daojishi_bg.setPos(bg.getWidth()-120-70,bg.getHeight()/2+125);
			addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("开赛倒计时",18,4);
			if(combat_state == 1)
				daojishi_bg_text01.setString("结束倒计时");
			daojishi_bg_text01.setPos(-85f,5);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",18,4);
			remain_num.setPos(10,5);
			daojishi_bg.addChild(remain_num);
			
			btn_signup = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			btn_signup.setActionListener(this);
			// Also attached to this state rather than bg; see the removal at the top of
			// self_fresh.
			btn_signup.setPos(bg.getWidth()-200-77,bg.getHeight()/2+150-10);
			
			buttons.addButton(btn_signup);
			addChild(btn_signup);
			
			sign_pic = null;
			// Before sign-up the button shows the sign-up image with a price of 20; once signed up
			// it shows the other image with 100.
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			// Child offsets are measured from the button's own size, so the label stays centred if
			// the button image changes.
			sign_pic.setPos(btn_signup.getWidth()/2+25,btn_signup.getHeight()/2);
			btn_signup.addChild(sign_pic);
			
			XSprite diamond_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			diamond_pic.setPos(btn_signup.getWidth()/2-50,btn_signup.getHeight()/2-10);
			btn_signup.addChild(diamond_pic);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setPos(btn_signup.getWidth()/2-50,btn_signup.getHeight()/2+10);
			btn_signup.addChild(sign_pirce_num);
			
			mingci = new XSprite(ResDefine.COMBATVIEW.AOYUN_MINGCI);
			mingci.setPos(30,-150);
			
			baoming = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING);
			baoming.setPos(120,-150);
			
			renshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			renshu.setPos(210,-150);
			
			xiaobiao_02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO02);
			xiaobiao_02.setPos(120,-190);
			
			new_sign_bg_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			new_sign_bg_pic.setPos(bg.getWidth()/2-543,-23);
			bg.addChild(new_sign_bg_pic);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setPos(bg.getWidth()/2-543-120,-23);
			bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			// A negative X scale mirrors the sprite, so the right-hand star faces the left-hand
			// one.
			new_sign_rightstar_pic.setScaleX(-1);
			new_sign_rightstar_pic.setPos(bg.getWidth()/2-543+120,-23);
			bg.addChild(new_sign_rightstar_pic);
			
			new_sign_xuanchuan_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			new_sign_xuanchuan_pic.setPos(bg.getWidth()/2-543,57);
			bg.addChild(new_sign_xuanchuan_pic);
			
			//左侧我的明星方块
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-65,120);
			new_sign_leftstar_pic.addChild(wodemingxing_pic_left);
			//右侧我的明星方块
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			// Mirrored like its parent; with the parent also at scale -1 the two flips cancel and
			// the image is drawn unmirrored.
			wodemingxing_pic_right.setScaleX(-1);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(-65,120);
			new_sign_rightstar_pic.addChild(wodemingxing_pic_right);
		}
		else if(combat_state == 1)
		{
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-140,70);
			bg.addChild(aoyun_bg);
			
			jiangli_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			jiangli_btn.setActionListener(this);
			// Mirrored horizontally at 80% size; the touch area is then set explicitly instead of
			// coming from the image bounds.
			jiangli_btn.setScaleX(-0.8f);
			jiangli_btn.setScaleY(0.8f);
			jiangli_btn.setCustomTouchRage(142, 426, 130, 50);
			jiangli_btn.setPos(-100,117);                    
			buttons.addButton(jiangli_btn);
			aoyun_bg.addChild(jiangli_btn);
			
			XSprite jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_BTN);
			jiangli_pic.setPos(17,27);
			jiangli_btn.addChild(jiangli_pic);
			
			baomingrenshu_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			baomingrenshu_btn.setActionListener(this);
			baomingrenshu_btn.setScale(0.8f);
			baomingrenshu_btn.setPos(135,117);                    
			buttons.addButton(baomingrenshu_btn);
			aoyun_bg.addChild(baomingrenshu_btn);
			
			
			sign_pic = null;
			// Same price rule as the sign-up page: 20 before sign-up, 100 after.
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			// The button is scaled to 0.8, so these children are scaled to match and their offsets
			// are tuned for the smaller size.
			sign_pic.setScale(0.8f);
			sign_pic.setPos(baomingrenshu_btn.getWidth()/2+4,baomingrenshu_btn.getHeight()/2-8);
			baomingrenshu_btn.addChild(sign_pic);
			
			XSprite diamond_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			diamond_pic.setScale(0.8f);
			diamond_pic.setPos(baomingrenshu_btn.getWidth()/2-54,baomingrenshu_btn.getHeight()/2-16);
			baomingrenshu_btn.addChild(diamond_pic);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setScale(0.8f);
			sign_pirce_num.setPos(baomingrenshu_btn.getWidth()/2-54,baomingrenshu_btn.getHeight()/2+4);
			baomingrenshu_btn.addChild(sign_pirce_num);
			
			rank_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_RANK_BG);
			rank_bg.setPos(285,37);
			bg.addChild(rank_bg);
			
			jisu_btn = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JISU);
			jisu_btn.setActionListener(this);
			jisu_btn.setPos(-115,110);
			buttons.addButton(jisu_btn);
			rank_bg.addChild(jisu_btn);
			
			// Created with the text "1"; the flanking sprites below are positioned from this
			// initial width.
			count = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_BIG, 1+"",10);
			count.setAnchorPoint(0.5f, 0.5f);
			count.setPos(0,-190f+12);
			rank_bg.addChild(count);
			
			di = new XSprite(ResDefine.COMBATVIEW.AOYUN_DI);
			// di and chang sit 15 units outside the left and right edges of count, using the width
			// measured now. They keep these offsets later, so a wider number can overlap them.
			di.setPos(-count.getWidth()/2-15, 4);
			count.addChild(di);
			
			chang = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHANG);
			chang.setPos(count.getWidth()/2+15, 4);
			count.addChild(chang);
			
			wudisai_xiaohao_data = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_TILI, "9",12);
			// ARGB colour: fully opaque, with the remaining three bytes giving the tint.
			wudisai_xiaohao_data.setColor(0xFFB83400);
			wudisai_xiaohao_data.setScale(0.9f);
			wudisai_xiaohao_data.setPos(88,-140);
			rank_bg.addChild(wudisai_xiaohao_data);
			
			best_data1 = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			best_data1.setAnchorPoint(0.5f, 0.5f);
			best_data1.setPos(0,-85f);
			rank_bg.addChild(best_data1);
			
			fenshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_FEN);
			fenshu.setAnchorPoint(0f, 0.5f);
			// With a left-middle anchor the unit sprite starts 10 units past the right edge of the
			// initial "0"; this offset is not recomputed when the score text changes.
			fenshu.setPos(best_data1.getWidth()+10, 0);
			best_data1.addChild(fenshu);
			
			
			distance1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance1.setAnchorPoint(0.5f, 0.5f);
			distance1.setPos(0,-13f);
			rank_bg.addChild(distance1);
			
			km1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km1.setAnchorPoint(0f, 0.5f);
			// Same as the score unit: placed 10 units after the width of the initial "0".
			km1.setPos(distance1.getWidth()+10,0);
			distance1.addChild(km1);
			
			shejisai_goldnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_goldnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_goldnum_text.setScale(0.75f);
			shejisai_goldnum_text.setPos(-86,78f+12);
			rank_bg.addChild(shejisai_goldnum_text);
			
			shejisai_silnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_silnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_silnum_text.setScale(0.75f);
			shejisai_silnum_text.setPos(5,78f+12);
			rank_bg.addChild(shejisai_silnum_text);
			
			shejisai_copnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_copnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_copnum_text.setScale(0.75f);
			shejisai_copnum_text.setPos(90,78f+12);
			rank_bg.addChild(shejisai_copnum_text);
			
			daoju_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			daoju_btn.setActionListener(this);
			daoju_btn.setScaleX(-0.8f);
			daoju_btn.setScaleY(0.8f);
			daoju_btn.setCustomTouchRage(5, 426, 132, 50);
			daoju_btn.setPos(-370,186);                    
			buttons.addButton(daoju_btn);
			bg.addChild(daoju_btn);
			
			XSprite daoju_goumai_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJUGOUMAI);
			daoju_goumai_pic.setPos(17,27);
			daoju_btn.addChild(daoju_goumai_pic);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(327,-180);
			bg.addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("闭幕倒计时",18,4);
			daojishi_bg_text01.setPos(-90f,6);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",18,4);
			remain_num.setPos(5,5);
			daojishi_bg.addChild(remain_num);
		
			
			// Appends every role from RoleManager in index order.
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}

			//pk面板
			XSprite pk_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			pk_bg.setPos(0,-197);
			aoyun_bg.addChild(pk_bg);
			
			// Clips everything attached to pk_bg, including the arrow buttons and medal counts, to
			// this rectangle.
			pk_bg.setClipRect(new Rect(-285, -145, 285, 70));
			
			//左侧人物按钮
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290,-265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147,-265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			
			jiantou4 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou4.setActionListener(this);
			// A scale of -1 on both axes flips the arrow horizontally and vertically, so it points
			// the opposite way from jiantou5.
			jiantou4.setScale(-1f);
			jiantou4.setPos(-180,-32);
			jiantou4.setCustomTouchRage(92, 50, 40, 120);
			buttons.addButton(jiantou4);
			pk_bg.addChild(jiantou4);
		
			//右侧按钮
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195,-265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10,-265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			jiantou5 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou5.setActionListener(this);
			jiantou5.setPos(168,-32);
			jiantou5.setCustomTouchRage(435, 50, 40, 120);
			buttons.addButton(jiantou5);
			pk_bg.addChild(jiantou5);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.52f);
			new_sign_leftstar_pic.setPos(-221, 1);
			pk_bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			// Mirrored so the right portrait faces the left one; note the X magnitude is 0.52
			// while Y is 0.5.
			new_sign_rightstar_pic.setScaleX(-0.52f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(221, 1);
			pk_bg.addChild(new_sign_rightstar_pic);
			
			//左侧领先图片
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			// The lead markers, medal icons, medal counts and distances start hidden here and
			// depend on later data to be shown.
			lingxian_pic_left.setVisible(false);
			lingxian_pic_left.setPos(-250,-50);
			pk_bg.addChild(lingxian_pic_left);
			
			//右侧领先图片
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_right.setVisible(false);
			lingxian_pic_right.setPos(250,-50);
			pk_bg.addChild(lingxian_pic_right);
			
			//左侧分数图片
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150,-45);
			pk_bg.addChild(baomingrenshu_pic_left);
			
			//右侧分数图片
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150,-45);
			pk_bg.addChild(baomingrenshu_pic_right);
			
			//左侧我的方块
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-240,62);
			pk_bg.addChild(wodemingxing_pic_left);
			//右侧我的方块
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(240,62);
			pk_bg.addChild(wodemingxing_pic_right);
	
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100,10);
			pk_bg.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100,10);
			pk_bg.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160,0);
			gold_pic_left.setVisible(false);
			pk_bg.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40,0);
			gold_pic_right.setVisible(false);
			pk_bg.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setVisible(false);
			jinpaishu_text_left.setPos(-160,0);
			pk_bg.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setVisible(false);
			jinpaishu_text_right.setPos(40,0);
			pk_bg.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100,0);
			sil_pic_left.setVisible(false);
			pk_bg.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100,0);
			sil_pic_right.setVisible(false);
			pk_bg.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setVisible(false);
			yinpaishu_text_left.setPos(-100,0);
			pk_bg.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setVisible(false);
			yinpaishu_text_right.setPos(100,0);
			pk_bg.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40,0);
			cop_pic_left.setVisible(false);
			pk_bg.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160,0);
			cop_pic_right.setVisible(false);
			pk_bg.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setVisible(false);
			tongpaishu_text_left.setPos(-40,0);
			pk_bg.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setVisible(false);
			tongpaishu_text_right.setPos(160,0);
			pk_bg.addChild(tongpaishu_text_right);
			
			distance4 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance4.setPos(-110f,45f);
			distance4.setVisible(false);
			distance4.setScale(0.9f);
			pk_bg.addChild(distance4);
			
			km4 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km4.setAnchorPoint(0f, 0.5f);
			// The unit is placed from the width of the initial "0" at creation; a longer distance
			// does not move it.
			km4.setPos(distance4.getWidth()+15,0);
			km4.setVisible(false);
			km4.setScale(1.1f);
			distance4.addChild(km4);
			
			distance5 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance5.setPos(90f,45f);
			distance5.setVisible(false);
			distance5.setScale(0.9f);
			pk_bg.addChild(distance5);
			
			km5 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km5.setAnchorPoint(0f, 0.5f);
			km5.setPos(distance5.getWidth()+15,0);
			km5.setVisible(false);
			km5.setScale(1.1f);
			distance5.addChild(km5);
	         
			gongxianbang_text = new XLabel("大川玩家贡献榜",18,4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265,-95f);
			aoyun_bg.addChild(gongxianbang_text);
			
			//请求明星金牌榜
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}
		else if(combat_state == 3)
		{
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-120,65);
			bg.addChild(aoyun_bg);
			
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}
			
			
			XSprite pk_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			pk_bg.setPos(0,-187);
			aoyun_bg.addChild(pk_bg);
			
			// On the reward page the medal icons, counts and lead markers are created visible,
			// unlike the live page.
			shuai_left = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_left.setPos(-150, -50);
			shuai_left.setScale(0.9f);
			pk_bg.addChild(shuai_left);
			
			shuai_right = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_right.setPos(140, -50);
			shuai_right.setScale(0.9f);
			pk_bg.addChild(shuai_right);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.5f);
			new_sign_leftstar_pic.setPos(-225, 5);
			pk_bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.5f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(225, 5);
			pk_bg.addChild(new_sign_rightstar_pic);

			
			//左侧按钮
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290,-265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147,-265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			//右侧按钮
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195,-265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10,-265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			ku_left = new XSprite(ResDefine.SUMMARY.KU);
			ku_left.setPos(-270, -45);
			// Negative X scale mirrors the left sprite so the pair faces each other.
			ku_left.setScaleX(-0.7f);
			ku_left.setScaleY(0.7f);
			pk_bg.addChild(ku_left);
			
			ku_right = new XSprite(ResDefine.SUMMARY.KU);
			ku_right.setPos(270, -45);
			ku_right.setScale(0.7f);
			pk_bg.addChild(ku_right);
	
			//左侧分数图片
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150,-45);
			pk_bg.addChild(baomingrenshu_pic_left);
			
			//右侧分数图片
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150,-45);
			pk_bg.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setPos(-235,62);
			pk_bg.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setPos(235,62);
			pk_bg.addChild(wodemingxing_pic_right);
			
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100,-5);
			pk_bg.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100,-5);
			pk_bg.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160,35);
			pk_bg.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40,35);
			pk_bg.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setPos(-160,35);
			pk_bg.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setPos(40,35);
			pk_bg.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100,35);
			pk_bg.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100,35);
			pk_bg.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setPos(-100,35);
			pk_bg.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setPos(100,35);
			pk_bg.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40,35);
			pk_bg.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160,35);
			pk_bg.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setPos(-40,35);
			pk_bg.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setPos(160,35);
			pk_bg.addChild(tongpaishu_text_right);
			
			start_left = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_left.setPos(-140,0);
			pk_bg.addChild(start_left);
			
			start_right = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_right.setPos(140,0);
			pk_bg.addChild(start_right);
			
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_left.setPos(-263,-52);
			pk_bg.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_right.setScaleX(-1f);
			lingxian_pic_right.setPos(268,-57);
			pk_bg.addChild(lingxian_pic_right);
			
			gongxianbang_text = new XLabel("大川玩家贡献榜",18,4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265,-95f);
			aoyun_bg.addChild(gongxianbang_text);
			
			XSprite aoyun_wode_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE_BG);
			aoyun_wode_bg.setPos(300,0);
			bg.addChild(aoyun_wode_bg);
			
			XSprite daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(0,-180);
			aoyun_wode_bg.addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("领奖结束倒计时",14,4);
			daojishi_bg_text01.setColor(0xffffffff);
			daojishi_bg_text01.setPos(-90f,5);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",16,4);
			remain_num.setPos(20,5);
			daojishi_bg.addChild(remain_num);
			
			XSprite qizhi_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODEMINGCI_TEXT);
			qizhi_pic01.setPos(0,-145);
			aoyun_wode_bg.addChild(qizhi_pic01);
			
			// Created without an image; its picture must be set elsewhere before it shows
			// anything.
			reward_player_rolepic = new XSprite();
			reward_player_rolepic.setScale(0.7f);
			reward_player_rolepic.setPos(-80,-100);
			aoyun_wode_bg.addChild(reward_player_rolepic);
			
			reward_nickname = new XLabel("",20);
			reward_nickname.setColor(0xff000000);
			reward_nickname.setPos(-30f,-120f);
			aoyun_wode_bg.addChild(reward_nickname);
			
			reward_rank_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			reward_rank_text.setPos(0,-75);
			aoyun_wode_bg.addChild(reward_rank_text);
			
			XSprite qizhi_pic07 = new XSprite(ResDefine.COMBATVIEW.COMM_AOYUN_MINGCITH);
			qizhi_pic07.setPos(95,-72);
			aoyun_wode_bg.addChild(qizhi_pic07);
			
			reward_score_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_score_text.setPos(0,-38);
			aoyun_wode_bg.addChild(reward_score_text);
			
			XLabel fenshuTxt = new XLabel("分", 22);
			fenshuTxt.setColor(0XFF000000);
			fenshuTxt.setPos(55f, -49f);
			aoyun_wode_bg.addChild(fenshuTxt);
			
			//金牌
			XSprite qizhi_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			qizhi_pic02.setPos(-55,0);
			aoyun_wode_bg.addChild(qizhi_pic02);
			
			reward_gold_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_gold_num_text.setPos(0,0);
			qizhi_pic02.addChild(reward_gold_num_text);
			
			//银牌
			XSprite qizhi_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			qizhi_pic03.setPos(0,0);
			aoyun_wode_bg.addChild(qizhi_pic03);
			
			reward_sil_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_sil_num_text.setPos(0,0);
			qizhi_pic03.addChild(reward_sil_num_text);
			
			//铜牌
			XSprite qizhi_pic04 = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			qizhi_pic04.setPos(55,0);
			aoyun_wode_bg.addChild(qizhi_pic04);
			
			reward_cop_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_cop_num_text.setPos(0,0);
			qizhi_pic04.addChild(reward_cop_num_text);
			
			XSprite reward_jiangli_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_TEXT);
			reward_jiangli_text.setPos(0,45);
			aoyun_wode_bg.addChild(reward_jiangli_text);
			
			//四个可能的奖励
			reward_jiangli_pic_1 = new XSprite();
			reward_jiangli_pic_1.setPos(-90f, 100f);
			
			reward_jiangli1_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli1_num_text.setScale(0.7f);
			reward_jiangli1_num_text.setPos(-90f, 133f);
			
			reward_jiangli_pic_2 = new XSprite();
			reward_jiangli_pic_2.setPos(-30f, 100f);
			
			reward_jiangli2_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli2_num_text.setScale(0.7f);
			reward_jiangli2_num_text.setPos(-30f, 133f);
			
			reward_jiangli_pic_3 = new XSprite();
			reward_jiangli_pic_3.setPos(30f, 100f);
			
			reward_jiangli3_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli3_num_text.setScale(0.7f);
			reward_jiangli3_num_text.setPos(30f, 133f);
			
			reward_jiangli_pic_4 = new XSprite();
			reward_jiangli_pic_4.setPos(90f, 100f);
			
			reward_jiangli4_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli4_num_text.setScale(0.7f);
			reward_jiangli4_num_text.setPos(90f, 133f);
			
			// Shown in the same area as the reward icons at y=100 to 133.
			reward_download_jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_MEIJIANG_TEXT);
			reward_download_jiangli_pic.setPos(0,120);
			aoyun_wode_bg.addChild(reward_download_jiangli_pic);
			
			//领取奖励的背景图
			aoyun_lingqu_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGQU_BG);
			aoyun_lingqu_bg.setPos(0,180);
			aoyun_lingqu_bg.setVisible(false);
			aoyun_wode_bg.addChild(aoyun_lingqu_bg);
			
			//大按钮
			reward_gain_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			reward_gain_btn.setActionListener(this);
			// Positioned by subtracting half the button size, so the button's centre sits 30 units
			// below y=180; tianxiexinxi_btn uses the same spot.
			reward_gain_btn.setPos(0 - reward_gain_btn.getWidth()/2,180 - reward_gain_btn.getHeight()/2+30);
			// Starts with status 3 and hidden; which one of the two overlapping buttons appears is
			// left to later updates.
			reward_gain_btn.setStatus((byte) 3);
			reward_gain_btn.setVisible(false);
			buttons.addButton(reward_gain_btn);
			aoyun_wode_bg.addChild(reward_gain_btn);
			
			XSprite lingqu_pic = new XSprite(ResDefine.DailyLanding.TEXT);
			lingqu_pic.setPos(reward_gain_btn.getWidth()/2,reward_gain_btn.getHeight()/2);
			reward_gain_btn.addChild(lingqu_pic);
			
			// Occupies the same position as reward_gain_btn and also starts hidden, so only one of
			// them should be made visible at a time.
			tianxiexinxi_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			tianxiexinxi_btn.setActionListener(this);
			tianxiexinxi_btn.setVisible(false);
			tianxiexinxi_btn.setPos(0 - tianxiexinxi_btn.getWidth()/2,180 - tianxiexinxi_btn.getHeight()/2+30);
			buttons.addButton(tianxiexinxi_btn);
			aoyun_wode_bg.addChild(tianxiexinxi_btn);
			
			XSprite xinshi_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_XINXI_TEXT);
			xinshi_pic.setPos(tianxiexinxi_btn.getWidth()/2,tianxiexinxi_btn.getHeight()/2);
			tianxiexinxi_btn.addChild(xinshi_pic);
			
			// Appends every role from RoleManager in index order, as the other layouts do.
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}
			
			//请求明星金牌榜
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}
		// Runs after the branch so the newly built widgets get the current user data. It also runs
		// for states other than 1 and 3, where the layout has just been cleared.
		fresh(LibTournament.getInstance().lib_userInfo);
	}
}
