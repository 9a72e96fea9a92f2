package com.raldador.tar2.xui.gamestate;

import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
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
 * Tournament screen. init() builds one of three layouts, picked by the static combat_state and the
 * user's sign-up flag. The top resource bar and the back button are built in every case. A
 * combat_state that matches no branch gets only that bar and button.
 */
public class XGSCombat extends XGSGameStateBase {

	private XSprite bg = null;
	private XSprite aoyun_bg = null;
	private XSprite aoyun_bg_yellow = null;
	private XSprite aoyun_bg_guize = null;
	private XSprite aoyun_bg_jiangli = null;
	/**
	 * Static, so the value is shared by every instance and survives between visits. init() reads
	 * it once to choose the layout. Changing it afterwards does not rebuild a screen that is
	 * already open.
	 */
	public static int combat_state = 1;
	/**
	 * Static counter that moves through 1..4, one step each time the ranking layout is built.
	 * Example: with vip_id 4, this screen gets vip_id_now 4, the counter becomes 5 and wraps to 1,
	 * so the next visit gets 1.
	 */
	public static int vip_id = 4;
	/**
	 * The vip_id value captured for this instance before the static counter advanced. vipShow()
	 * runs after it is set.
	 */
	public int vip_id_now;

	/**
	 * Filled with every role from RoleManager in index order, but only in the combat_state 1 and 3
	 * branches. It stays empty in the sign-up layout.
	 */
	LinkedList<Role> drivers_list = new LinkedList<Role>();// 驾驶员

	private XButtonGroup buttons = new XButtonGroup();

	private XButton btn_close = null;
	private XSprite top_title = null;

	private XNode node_top_btn = null;

	XMotion top_bg_in = null;
	private XSprite top_bg = null;
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;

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
	XLabel reward_nickname = null;
	XLabelAtlas reward_rank_text = null;
	XButton reward_gain_btn = null;
	XLabelAtlas reward_gold_num_text = null;
	XLabelAtlas reward_sil_num_text = null;
	XLabelAtlas reward_cop_num_text = null;
	XLabelAtlas reward_score_text = null;
	XSprite reward_player_rolepic = null;
	XSprite reward_jiangli_pic_1 = null;
	XLabelAtlas reward_jiangli1_num_text = null;
	XSprite reward_jiangli_pic_2 = null;
	XLabelAtlas reward_jiangli2_num_text = null;
	XSprite reward_jiangli_pic_3 = null;
	XLabelAtlas reward_jiangli3_num_text = null;
	XSprite reward_jiangli_pic_4 = null;
	XLabelAtlas reward_jiangli4_num_text = null;
	XSprite sign_pic = null;
	XLabelAtlas sign_pirce_num = null;

	XSprite aoyun_lingqu_bg = null;
	XSprite reward_download_jiangli_pic = null;

	XLabelAtlas shejisai_goldnum_text = null;
	XLabelAtlas shejisai_silnum_text = null;
	XLabelAtlas shejisai_copnum_text = null;

	XSprite new_sign_bg_pic = null;
	XSprite new_sign_xuanchuan_pic = null;
	XSprite new_sign_leftstar_pic = null;
	XSprite new_sign_rightstar_pic = null;

	XSprite lingxian_pic_left = null;//领先
	XSprite lingxian_pic_right = null;//领先
	XSprite baomingrenshu_pic_left = null;
	XSprite baomingrenshu_pic_right = null;
	XSprite wodemingxing_pic_left = null;
	XSprite wodemingxing_pic_right = null;
	XLabelAtlas jinpaishu_text_left = null;
	XLabelAtlas jinpaishu_text_right = null;
	XLabelAtlas yinpaishu_text_left = null;
	XLabelAtlas yinpaishu_text_right = null;
	XLabelAtlas tongpaishu_text_left = null;
	XLabelAtlas tongpaishu_text_right = null;
	XLabel gongxianbang_text = null;
	XButton tianxiexinxi_btn = null;

	XButton left_role_btn = null;
	XButton right_role_btn = null;
	XButton left_role_btn_2 = null;
	XButton right_role_btn_2 = null;
	private XButton jiantou4 = null;
	private XButton jiantou5 = null;
	XLabelAtlas best_data1 = null;

	XLabelAtlas fenshu_left = null;
	XLabelAtlas fenshu_right = null;

	XSprite km1 = null;
	XSprite km4 = null;
	XSprite km5 = null;
	XLabelAtlas distance1 = null;
	XLabelAtlas distance4 = null;
	XLabelAtlas distance5 = null;
	
	XSprite rank_bg = null;
	
	XButton jisu_btn =null;
	
	XSprite fenshu = null;
	
	XSprite di = null;

	@Override
	public void init() {
		super.init();
		// Publishes this instance on the LibTournament singleton. Each newly initialised screen
		// overwrites the previous reference.
		LibTournament.getInstance().xgscombat = this;
		
		// Full-screen opaque black rectangle (alpha ff). It is added first so it covers anything
		// behind the bg image on screens wider than that image.
		addChild(new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000));
		
		bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG_BLUE);
		bg.setPos(screen.getCenterX(), screen.getCenterY());
		addChild(bg);
		
		/* 顶部 */
		{
			node_top_btn = new XNode();
			node_top_btn.init();
			// The bar is 854 wide. The frame positions below are measured from this width, so
			// changing it moves all three counters.
			node_top_btn.setContentSize(854, 50);
			// Starts one bar height above the top edge, off screen. top_bg_in later slides it to y
			// 0.
			node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight());
			addChild(node_top_btn);

			// Moves only vertically to y 0 in 0.2 s and keeps the current x.
			top_bg_in = new XMoveTo(0.2f, node_top_btn.getPosX(), 0);
			top_bg_in.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					
					btn_diam_plus.setUpTouchRage();
					btn_gold_plus.setUpTouchRage();
					btn_power_plus.setUpTouchRage();
				}
			});

			top_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);
			// Half the image height down, so the image's top edge sits on the node's origin.
			top_bg.setPos(0, top_bg.getHeight() / 2);
			node_top_btn.addChild(top_bg);
			
			top_title = new XSprite(ResDefine.COMBATVIEW.AOYUN_DABIAO);
			 top_title.setPos(-160,
			 top_bg.getHeight() / 2 - 6 +1);
			 node_top_btn.addChild(top_title);
			// 钻石框
			
			diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			// Right-aligns the diamond frame inside the 854-wide bar. Example: a 150-wide frame
			// gets x = 427 - 75 = 352, so its right edge lands at 427, the bar's right edge.
			diam_frame.setPos(node_top_btn.getWidth() * 0.5f - diam_frame.getWidth() * 0.5f, 23);
			node_top_btn.addChild(diam_frame);

			diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			// The icon sits on the frame's left edge, 5 px above its centre line.
			diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
			diam_frame.addChild(diam_icon);

			btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			// The plus button shares the icon's position. Its touch area, set next, spans the
			// whole frame, so a tap anywhere on the frame triggers it.
			btn_diam_plus.setPos(diam_icon.getPosX(),diam_icon.getPosY());
			btn_diam_plus.setActionListener(this);
			btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
			buttons.addButton(btn_diam_plus);
			diam_frame.addChild(btn_diam_plus);

			diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
			diam_num.setString("" + UserData.instance().getDiam());
			diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,diam_icon.getPosY() + 2);
			diam_frame.addChild(diam_num);

			// 金币框
			gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			// Gold frame sits left of the diamond frame with a 20 px gap. Both use the JIDI_GOLDBG
			// image, so the widths are equal.
			gold_frame.setPos(diam_frame.getPosX() - gold_frame.getWidth() - 20, diam_frame.getPosY());
			node_top_btn.addChild(gold_frame);
			gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
			gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
			gold_frame.addChild(gold_icon);
			
			btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_gold_plus.setPos(gold_icon.getPosX(), gold_icon.getPosY());
			btn_gold_plus.setActionListener(this);
			btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
			buttons.addButton(btn_gold_plus);
			gold_frame.addChild(btn_gold_plus);

			
			gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
			gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30,gold_icon.getPosY() + 2);
			gold_num.setString("" + UserData.instance().getGold());
			gold_frame.addChild(gold_num);

			// 体力框
			power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
			// Placed one gold-frame width left of the gold frame with no extra gap, on the same
			// row as the diamond frame.
			power_frame.setPos(gold_frame.getPosX() - gold_frame.getWidth(), diam_frame.getPosY());
			node_top_btn.addChild(power_frame);

			power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
			power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
			power_frame.addChild(power_icon);
			
			btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
			btn_power_plus.setActionListener(this);
			btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
			buttons.addButton(btn_power_plus);
			power_frame.addChild(btn_power_plus);

			power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
			power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY() + 2);

			// A power value of -1 is drawn as the COMM_WUQIONGDA sprite instead of a number. In
			// that case power_num is built but never attached, so setting its string later shows
			// nothing.
			if(UserData.instance().getPower() == -1)
			{
				XSprite sprite = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				sprite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY() + 2);
				power_frame.addChild(sprite);
			}
			else
			{
				power_num.setString("" + UserData.instance().getPower());
				power_frame.addChild(power_num);
			}
			
			//返回
			btn_close = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
			btn_close.setActionListener(this);

			// Starts one button width left of the screen edge. This button also carries the delay
			// motion that triggers the top bar slide.
			btn_close.setPos(-btn_close.getWidth(), 2);

			buttons.addButton(btn_close);
			addChild(btn_close);
		}
		
		// Sign-up layout. It is used while combat_state is 0, and also in state 1 when the user
		// has not signed up (flag 0). A signed-up user in state 1 gets the ranking layout instead.
		if(combat_state == 0 || (UserData.instance().getIsSignedUp() == 0 && combat_state == 1))
		{
			wuhuan_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			wuhuan_bg.setPos(bg.getWidth() / 2 - 130,  0);			
			
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG2);
			aoyun_bg.setPos(0, 7);
			bg.addChild(aoyun_bg);
			
			aoyun_bg_yellow = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG6);
			aoyun_bg_yellow.setPos(235, -30);
			aoyun_bg.addChild(aoyun_bg_yellow);
			
			aoyun_bg_guize = new XSprite(ResDefine.COMBATVIEW.AOYUN_GUIZE);
			aoyun_bg_guize.setPos(-110, 145);
			aoyun_bg.addChild(aoyun_bg_guize);
			
			XNode node = new XNode();
			node.init();
			node.setPos(-aoyun_bg_guize.getWidth() / 2 +30, -aoyun_bg_guize.getHeight() / 4 + 35);
			// android.graphics.Rect takes left, top, right, bottom, so this clips the rule text to
			// a 631 x 55 strip around the node. Text outside the strip is cut.
			node.setClipRect(new Rect(-95,-28,536,27));
			aoyun_bg_guize.addChild(node);
			
			guize_text = new XLabel("", 20, 4);
			guize_text.setPos(0, -guize_text.getHeight() / 2);
			// Caps the rule label at 400 wide. That is narrower than the 631-wide clip strip, so
			// the width limit, not the clip, sets where lines break.
			guize_text.setMaxWidth(400);
			node.addChild(guize_text);
			
			aoyun_bg_jiangli = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI);
			aoyun_bg_jiangli.setPos(240f, -142);
			aoyun_bg.addChild(aoyun_bg_jiangli);
			
			XNode node1 = new XNode();
			node1.init();
			node1.setPos(228, -108);
			// A 331 x 207 window (left -95 to 236, top -10 to 197). Anything inside rule_node is
			// visible only while it falls within this window.
			node1.setClipRect(new Rect(-95,-10,236,197));
			aoyun_bg.addChild(node1);
			
			// Holder for the prize list. Moving rule_node scrolls everything attached to it
			// through node1's clip window.
			rule_node = new XNode();
			rule_node.init();
			rule_node.setPos(0, 0);			
			node1.addChild(rule_node);
			
			yidengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YIDENGJIANG);
			// At y 323 this picture starts below the window's bottom edge (197), so it is not
			// visible until rule_node moves up.
			yidengjiang_pic.setPos(0,  323);
			rule_node.addChild(yidengjiang_pic);
			
			erdengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ERDENGJIANG);
			erdengjiang_pic.setPos(0,  100);
			
			sandengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_SANDENGJIANG);
			sandengjiang_pic.setPos(0,  190);
			
			yidengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic01.setPos(-60,  50);
			
			yidengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic02.setPos(0,  50);
			
			yidengjiang_item_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic03.setPos(60,  50);
			
			erdengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic01.setPos(-40,  140);
			
			erdengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic02.setPos(40,  140);
			
			sandengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			sandengjiang_item_pic01.setPos(0,  230);
			
			ren = new XSprite();
			ren.setPos(bg.getWidth() - 110, bg.getHeight() / 2 + 100);
			
			
			float x = ScreenManager.sharedScreenManager().getCenterX();
			float y = ScreenManager.sharedScreenManager().getCenterY();
			xiaobiao_03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
			xiaobiao_03.setPos(x - 95, y + 190);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(bg.getWidth() - 120 - 70, bg.getHeight() / 2 + 125);
			addChild(daojishi_bg);
			
			XLabel timestart_text = new XLabel("开赛倒计时", 18, 4);
			
			// This branch is reached with state 1 only when the user has not signed up, so the
			// label switches from the start countdown to the end countdown.
			if(combat_state == 1)
			{
				timestart_text.setString("结束倒计时");
			}
			timestart_text.setPos(-85, 5);
			daojishi_bg.addChild(timestart_text);
			
			remain_num = new XLabel("", 18, 4);
			remain_num.setPos(10, 5);
			daojishi_bg.addChild(remain_num);
			
			btn_signup = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			btn_signup.setActionListener(this);
			btn_signup.setPos(bg.getWidth() - 200 - 77, bg.getHeight() / 2 + 150 - 10);
			buttons.addButton(btn_signup);
			addChild(btn_signup);
			
			sign_pic = null;
			// Any value other than 0 counts as signed up and shows the AOYUN_CHONGXIN picture.
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setPos(btn_signup.getWidth() / 2 + 25, btn_signup.getHeight() / 2);
			btn_signup.addChild(sign_pic);
			
			XSprite sprite = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			sprite.setPos(btn_signup.getWidth() / 2 - 50, btn_signup.getHeight() / 2 - 10);
			btn_signup.addChild(sprite);
			
			sign_pirce_num = null;
			// Same flag as above. It picks the price shown on the button: 20 before signing up,
			// 100 otherwise. This only sets the label text.
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setPos(btn_signup.getWidth() / 2 - 50, btn_signup.getHeight() / 2 + 10);
			btn_signup.addChild(sign_pirce_num);
			
			mingci = new XSprite(ResDefine.COMBATVIEW.AOYUN_MINGCI);
			mingci.setPos(30, -150);
			
			baoming = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING);
			baoming.setPos(120,  -150);
			
			renshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			renshu.setPos(210, -150);
			 
			xiaobiao_02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO02);
			xiaobiao_02.setPos(120, -190);
			
			new_sign_bg_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			new_sign_bg_pic.setPos(bg.getWidth() / 2 - 543, -23);
			bg.addChild(new_sign_bg_pic);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setPos(bg.getWidth() / 2 - 543 - 120, -23);
			bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			// A negative x scale mirrors the sprite horizontally, so the right star faces the left
			// one.
			new_sign_rightstar_pic.setScaleX(-1f);
			new_sign_rightstar_pic.setPos(bg.getWidth() / 2 - 543 + 120, -23);
			bg.addChild(new_sign_rightstar_pic);
			
			new_sign_xuanchuan_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			new_sign_xuanchuan_pic.setPos(bg.getWidth() / 2 - 543,  57);
			bg.addChild(new_sign_xuanchuan_pic);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-65, 120);
			new_sign_leftstar_pic.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			// Mirrored like its parent. Both flips together make the text read unmirrored, since
			// the scales multiply.
			wodemingxing_pic_right.setScaleX(-1f);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(-65, 120);
			new_sign_rightstar_pic.addChild(wodemingxing_pic_right);
		}
		else if(combat_state == 1)
		{
			// Capture the counter for this screen first, then advance it and wrap past 4 back to
			// 1.
			vip_id_now = vip_id;
			vip_id++;
			if(vip_id > 4)
			{
				vip_id = 1;
			}
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-140, 70);
			bg.addChild(aoyun_bg);
			
			jiangli_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			jiangli_btn.setActionListener(this);
			// Negative x scale mirrors the green button and shrinks it to 80%. Its touch area is
			// given explicitly on the next line rather than taken from the mirrored image.
			jiangli_btn.setScaleX(-0.8f);
			jiangli_btn.setScaleY(0.8f);
			jiangli_btn.setCustomTouchRage(142, 426, 130, 50);
			jiangli_btn.setPos(-100, 117);
			buttons.addButton(jiangli_btn);
			aoyun_bg.addChild(jiangli_btn);
			
			XSprite sprite = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_BTN);
			sprite.setPos(17, 27);
			jiangli_btn.addChild(sprite);
			
			baomingrenshu_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			baomingrenshu_btn.setActionListener(this);
			baomingrenshu_btn.setScale(0.8f);
			baomingrenshu_btn.setPos(135, 117);
			buttons.addButton(baomingrenshu_btn);
			aoyun_bg.addChild(baomingrenshu_btn);
			
			sign_pic = null;
			// Same 0 / non-0 sign-up rule as in the sign-up layout. Here the pictures and price
			// are scaled to 80% to match baomingrenshu_btn.
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setScale(0.8f);
			sign_pic.setPos(baomingrenshu_btn.getWidth() / 2 + 4, baomingrenshu_btn.getHeight() / 2 - 8);
			baomingrenshu_btn.addChild(sign_pic);
			
			XSprite sprite1 = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			sprite1.setScale(0.8f);
			sprite1.setPos(baomingrenshu_btn.getWidth() / 2 - 54, baomingrenshu_btn.getHeight() / 2 - 16);
			baomingrenshu_btn.addChild(sprite1);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setScale(0.8f);
			sign_pirce_num.setPos(baomingrenshu_btn.getWidth() / 2 - 54, baomingrenshu_btn.getHeight() / 2 + 4);
			baomingrenshu_btn.addChild(sign_pirce_num);
			
			rank_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_RANK_BG);
			rank_bg.setPos(285, 37);
			bg.addChild(rank_bg);
			
			jisu_btn = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JISU);
			jisu_btn.setActionListener(this);
			jisu_btn.setPos(-115, 110);
			buttons.addButton(jisu_btn);
			rank_bg.addChild(jisu_btn);
			
			count = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_BIG, "1", 10);
			count.setAnchorPoint(0.5f, 0.5f);
			count.setPos(0, -178);
			rank_bg.addChild(count);
			
			
			di = new XSprite(ResDefine.COMBATVIEW.AOYUN_DI);
			// di and chang sit 15 px outside the left and right edges of count (centred anchor).
			// Their offsets are computed from the width of the initial "1" string and are not
			// recomputed when count's text changes.
			di.setPos(-count.getWidth() / 2 - 15, 4);
			count.addChild(di);
			
			chang = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHANG);
			chang.setPos(count.getWidth() / 2 + 15, 4);
			count.addChild(chang);
			
			wudisai_xiaohao_data = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_TILI, "9", 12);
			wudisai_xiaohao_data.setColor(0xffb83400);
			wudisai_xiaohao_data.setScale(0.9f);
			wudisai_xiaohao_data.setPos(88, -140);
			
			rank_bg.addChild(wudisai_xiaohao_data);
			
			
			best_data1 = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			best_data1.setAnchorPoint(0.5f, 0.5f);
			best_data1.setPos(0, -85);
			rank_bg.addChild(best_data1);
			
			fenshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_FEN);
			fenshu.setAnchorPoint(0, 0.5f);
			// Placed 10 px right of best_data1's width at build time, measured from the "0"
			// string. A longer number later can overlap this sprite.
			fenshu.setPos(best_data1.getWidth() + 10, 0);
			best_data1.addChild(fenshu);
			
			distance1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance1.setAnchorPoint(0.5f, 0.5f);
			distance1.setPos(0, -13);
			rank_bg.addChild(distance1);
			
			
			km1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km1.setAnchorPoint(0, 0.5f);
			// Same rule as fenshu: the offset follows the width of distance1's initial text only.
			km1.setPos(distance1.getWidth() + 10, 0);
			distance1.addChild(km1);
			
			shejisai_goldnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_goldnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_goldnum_text.setScale(0.75f);
			shejisai_goldnum_text.setPos(-86, 90);
			rank_bg.addChild(shejisai_goldnum_text);
			
			shejisai_silnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_silnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_silnum_text.setScale(0.75f);
			shejisai_silnum_text.setPos(5, 90);
			rank_bg.addChild(shejisai_silnum_text);
			
			shejisai_copnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_copnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_copnum_text.setScale(0.75f);
			shejisai_copnum_text.setPos(90, 90);
			rank_bg.addChild(shejisai_copnum_text);
			
			daoju_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			daoju_btn.setActionListener(this);
			daoju_btn.setScaleX(-0.8f);
			daoju_btn.setScaleY(0.8f);
			daoju_btn.setCustomTouchRage(5, 426, 132, 50);
			daoju_btn.setPos(-370, 186);
			buttons.addButton(daoju_btn);
			bg.addChild(daoju_btn);
			
			XSprite daoju_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJUGOUMAI);
			daoju_text.setPos(17, 27);
			daoju_btn.addChild(daoju_text);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(327, -180);
			bg.addChild(daojishi_bg);
			
			XLabel timestart_text = new XLabel("闭幕倒计时", 18, 4);
			timestart_text.setPos(-90, 6);
			daojishi_bg.addChild(timestart_text);
			
			remain_num = new XLabel("", 18, 4);
			remain_num.setPos(5, 5);
			daojishi_bg.addChild(remain_num);
			
			// Copies every role from RoleManager into drivers_list, in index order.
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			
			XSprite jiesuan_pk_btn = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			jiesuan_pk_btn.setPos(0, -197);
			aoyun_bg.addChild(jiesuan_pk_btn);
			
			// Clips the comparison panel to a 570 x 215 area (left -285 to 285, top -145 to 70)
			// around the sprite.
			jiesuan_pk_btn.setClipRect(new Rect(-285, -145, 285, 70));
			
			// Invisible hit areas over the role pictures. There are two on the left and two on the
			// right, each 130 high starting 10 above its position, with different widths.
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290, -265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147, -265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			jiantou4 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou4.setActionListener(this);
			// A scale of -1 on both axes turns the arrow 180 degrees, so jiantou4 points the
			// opposite way to the unscaled jiantou5.
			jiantou4.setScale(-1f);
			jiantou4.setPos(-180, -32);
			// The touch area is given explicitly because the image is flipped. jiantou5 uses the
			// same width and height at a different x.
			jiantou4.setCustomTouchRage(92, 50, 40, 120);
			buttons.addButton(jiantou4);
			jiesuan_pk_btn.addChild(jiantou4);
			
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195, -265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10, -265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			jiantou5 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou5.setActionListener(this);
			jiantou5.setPos(168,  -32);
			jiantou5.setCustomTouchRage(435, 50, 40, 120);
			buttons.addButton(jiantou5);
			jiesuan_pk_btn.addChild(jiantou5);
			
			// Star sprites are created without an image. The left one is scaled uniformly, the
			// right one is mirrored with a slightly smaller y scale.
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.52f);
			new_sign_leftstar_pic.setPos(-221, 1);
			jiesuan_pk_btn.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.52f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(221, 1);
			jiesuan_pk_btn.addChild(new_sign_rightstar_pic);
			
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			// The leader, "mine" and medal markers start hidden. Nothing in init() makes them
			// visible.
			lingxian_pic_left.setVisible(false);
			lingxian_pic_left.setPos(-250, -50);			
			jiesuan_pk_btn.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_right.setVisible(false);
			lingxian_pic_right.setPos(250, -50);			
			jiesuan_pk_btn.addChild(lingxian_pic_right);
			
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150, -45);		
			jiesuan_pk_btn.addChild(baomingrenshu_pic_left);
			
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150, -45);
			jiesuan_pk_btn.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-240, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(240, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_right);
			
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100, 10);
			jiesuan_pk_btn.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100, 10);
			jiesuan_pk_btn.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160, 0);
			gold_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40, 0);
			gold_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setVisible(false);
			jinpaishu_text_left.setPos(-160, 0);
			jiesuan_pk_btn.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setVisible(false);
			jinpaishu_text_right.setPos(40, 0);
			jiesuan_pk_btn.addChild(jinpaishu_text_right);
			
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100, 0);
			sil_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100, 0);
			sil_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setVisible(false);
			yinpaishu_text_left.setPos(-100, 0);
			jiesuan_pk_btn.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setVisible(false);
			yinpaishu_text_right.setPos(100, 0);
			jiesuan_pk_btn.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40, 0);
			cop_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160, 0);
			cop_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setVisible(false);
			tongpaishu_text_left.setPos(-40, 0);
			jiesuan_pk_btn.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setVisible(false);
			tongpaishu_text_right.setPos(160, 0);
			jiesuan_pk_btn.addChild(tongpaishu_text_right);
			
			
			distance4 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance4.setPos(-110, 45);		
			distance4.setVisible(false);
			distance4.setScale(0.9f);
			jiesuan_pk_btn.addChild(distance4);
			
			km4 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km4.setAnchorPoint(0, 0.5f);
			// Offset from distance4's initial width plus 15. Like km1, it does not follow later
			// text changes. km4 starts hidden along with its label.
			km4.setPos(distance4.getWidth() + 15, 0);
			km4.setVisible(false);
			km4.setScale(1.1f);
			distance4.addChild(km4);
			
			distance5 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance5.setPos(90, 45);		
			distance5.setVisible(false);
			distance5.setScale(0.9f);
			jiesuan_pk_btn.addChild(distance5);
			
			km5 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km5.setAnchorPoint(0, 0.5f);
			km5.setPos(distance5.getWidth() + 15, 0);
			km5.setVisible(false);
			km5.setScale(1.1f);
			distance5.addChild(km5);
			
			gongxianbang_text = new XLabel("大川玩家贡献榜", 18, 4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265, -95);
			aoyun_bg.addChild(gongxianbang_text);
			
			// Asks the tournament singleton for the star gold ranking. fresh() at the end of
			// init() is passed lib_userInfo as it stands at that moment.
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();	
			
			// Must come after vip_id_now is assigned at the top of this branch.
			vipShow();
		}
		else if(combat_state == 3)
		{

			
			// Reward layout. The comparison panel matches the ranking layout, but medals, leader
			// markers and the "mine" pictures are visible from the start, and a personal result
			// card is added on the right.
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-120f, 65f);
			bg.addChild(aoyun_bg);
			
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			
			XSprite jiesuan_pk_btn = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			jiesuan_pk_btn.setPos(0, -187);
			aoyun_bg.addChild(jiesuan_pk_btn);
			
			// shuai_left and shuai_right sit over the two score pictures. ku_left is mirrored
			// while ku_right is not.
			shuai_left = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_left.setPos(-150,  -50);
			shuai_left.setScale(0.9f);
			jiesuan_pk_btn.addChild(shuai_left);
			
			shuai_right = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_right.setPos(140,  -50);
			shuai_right.setScale(0.9f);
			jiesuan_pk_btn.addChild(shuai_right);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.5f);
			new_sign_leftstar_pic.setPos(-225, 5);
			jiesuan_pk_btn.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.5f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(225, 5);
			jiesuan_pk_btn.addChild(new_sign_rightstar_pic);
			
			
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290, -265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147, -265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195, -265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10, -265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			ku_left = new XSprite(ResDefine.SUMMARY.KU);
			ku_left.setPos(-270,  -45);
			ku_left.setScaleX(-0.7f);
			ku_left.setScaleY(0.7f);
			jiesuan_pk_btn.addChild(ku_left);
			
			ku_right = new XSprite(ResDefine.SUMMARY.KU);
			ku_right.setPos(270, -45);
			ku_right.setScale(0.7f);
			jiesuan_pk_btn.addChild(ku_right);
			
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150, -45);		
			jiesuan_pk_btn.addChild(baomingrenshu_pic_left);
			
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150, -45);
			jiesuan_pk_btn.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setPos(-235, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setPos(235, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_right);
			
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100, -5);
			jiesuan_pk_btn.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100, -5);
			jiesuan_pk_btn.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160, 35);
			jiesuan_pk_btn.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40, 35);
			jiesuan_pk_btn.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setPos(-160, 35);
			jiesuan_pk_btn.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setPos(40, 35);
			jiesuan_pk_btn.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100, 35);
			jiesuan_pk_btn.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100, 35);
			jiesuan_pk_btn.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setPos(-100, 35);
			jiesuan_pk_btn.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setPos(100, 35);
			jiesuan_pk_btn.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40, 35);
			jiesuan_pk_btn.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160, 35);
			jiesuan_pk_btn.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setPos(-40, 35);
			jiesuan_pk_btn.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setPos(160, 35);
			jiesuan_pk_btn.addChild(tongpaishu_text_right);
			
			start_left = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_left.setPos(-140, 0);
			jiesuan_pk_btn.addChild(start_left);
			
			start_right = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_right.setPos(140, 0);
			jiesuan_pk_btn.addChild(start_right);
			
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_left.setPos(-263, -52);
			jiesuan_pk_btn.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			// Mirrored so the right marker faces the left one.
			lingxian_pic_right.setScaleX(-1f);
			lingxian_pic_right.setPos(268, -57);
			jiesuan_pk_btn.addChild(lingxian_pic_right);
			
			gongxianbang_text = new XLabel("大川玩家贡献榜", 18, 4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265, -95);
			aoyun_bg.addChild(gongxianbang_text);
			
			XSprite wode_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE_BG);
			wode_bg.setPos(300, 0);
			bg.addChild(wode_bg);
			
			XSprite reward_daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			reward_daojishi_bg.setPos(0, -180);
			wode_bg.addChild(reward_daojishi_bg);
			
			XLabel timeover_text = new XLabel("领奖结束倒计时", 14, 4);
			timeover_text.setColor(0xffffffff);
			timeover_text.setPos(-90, 5);
			reward_daojishi_bg.addChild(timeover_text);
			
			remain_num = new XLabel("", 16, 4);
			remain_num.setPos(20, 5);
			reward_daojishi_bg.addChild(remain_num);
			
			XSprite wodemingxing_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODEMINGCI_TEXT);
			wodemingxing_text.setPos(0, -145);
			wode_bg.addChild(wodemingxing_text);
			
			reward_player_rolepic = new XSprite();
			reward_player_rolepic.setScale(0.7f);
			reward_player_rolepic.setPos(-80, -100);
			wode_bg.addChild(reward_player_rolepic);
		
			// Plain text label with no font atlas, drawn in black on the card.
			reward_nickname = new XLabel("", 20);
			reward_nickname.setColor(0xff000000);
			reward_nickname.setPos(-30,  -120);
			wode_bg.addChild(reward_nickname);
			
			reward_rank_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			reward_rank_text.setPos(0, -75);
			wode_bg.addChild(reward_rank_text);
			
			XSprite reward_rank_text2 = new XSprite(ResDefine.COMBATVIEW.COMM_AOYUN_MINGCITH);
			reward_rank_text2.setPos(95, -72);
			wode_bg.addChild(reward_rank_text2);
			
			reward_score_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_score_text.setPos(0,  -38);
			wode_bg.addChild(reward_score_text);
			
			XLabel reward_score_text2 = new XLabel("分", 22);
			reward_score_text2.setColor(0xff000000);
			reward_score_text2.setPos(55, -49);
			wode_bg.addChild(reward_score_text2);
			
			XSprite reward_gold_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			reward_gold_pic_back.setPos(-55,  0);
			wode_bg.addChild(reward_gold_pic_back);
			
			// Each medal count is a child of its medal picture at offset 0,0, so the number is
			// drawn over the picture's centre.
			reward_gold_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_gold_num_text.setPos(0, 0);
			reward_gold_pic_back.addChild(reward_gold_num_text);
			
			XSprite reward_sil_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			reward_sil_pic_back.setPos(0,  0);
			wode_bg.addChild(reward_sil_pic_back);
			
			reward_sil_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_sil_num_text.setPos(0, 0);
			reward_sil_pic_back.addChild(reward_sil_num_text);
			
			XSprite reward_cop_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			reward_cop_pic_back.setPos(55,  0);
			wode_bg.addChild(reward_cop_pic_back);
			
			reward_cop_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_cop_num_text.setPos(0, 0);
			reward_cop_pic_back.addChild(reward_cop_num_text);
			
			XSprite reward_jiangli_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_TEXT);
			reward_jiangli_text.setPos(0, 45);
			wode_bg.addChild(reward_jiangli_text);
			
			reward_jiangli_pic_1 = new XSprite();
			reward_jiangli_pic_1.setPos(-90, 100);
			
			reward_jiangli1_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli1_num_text.setScale(0.7f);
			reward_jiangli1_num_text.setPos(-90,  133);
			
			reward_jiangli_pic_2 = new XSprite();
			reward_jiangli_pic_2.setPos(-30, 100);
			
			reward_jiangli2_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli2_num_text.setScale(0.7f);
			reward_jiangli2_num_text.setPos(-30,  133);
			
			reward_jiangli_pic_3 = new XSprite();
			reward_jiangli_pic_3.setPos(30, 100);
			
			reward_jiangli3_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli3_num_text.setScale(0.7f);
			reward_jiangli3_num_text.setPos(30,  133);
			
			reward_jiangli_pic_4 = new XSprite();
			reward_jiangli_pic_4.setPos(90, 100);
			
			reward_jiangli4_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli4_num_text.setScale(0.7f);
			reward_jiangli4_num_text.setPos(90,  133);
			
			reward_download_jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_MEIJIANG_TEXT);
			reward_download_jiangli_pic.setPos(0, 120);
			wode_bg.addChild(reward_download_jiangli_pic);
			
			aoyun_lingqu_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGQU_BG);
			aoyun_lingqu_bg.setPos(0,  180);
			// Hidden at build, like the two buttons placed on top of it.
			aoyun_lingqu_bg.setVisible(false);
			wode_bg.addChild(aoyun_lingqu_bg);
			
			
			reward_gain_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			reward_gain_btn.setActionListener(this);
			// Centred horizontally (x = -width/2) and placed so its centre sits 30 px below y 180.
			// tianxiexinxi_btn uses the identical position.
			reward_gain_btn.setPos(0 - reward_gain_btn.getWidth() / 2,  180 - reward_gain_btn.getHeight() / 2 + 30);
			// Status 3 is set before the button is hidden. Both are applied at build time.
			reward_gain_btn.setStatus((byte) 3);
			reward_gain_btn.setVisible(false);
			buttons.addButton(reward_gain_btn);
			wode_bg.addChild(reward_gain_btn);
			
			XSprite reward_gain_text = new XSprite(ResDefine.DailyLanding.TEXT);
			reward_gain_text.setPos(reward_gain_btn.getWidth() / 2, reward_gain_btn.getHeight() / 2);
			reward_gain_btn.addChild(reward_gain_text);
			
			tianxiexinxi_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			tianxiexinxi_btn.setActionListener(this);
			tianxiexinxi_btn.setVisible(false);
			// Same spot as reward_gain_btn and also hidden at build. Whichever is made visible
			// takes that place on the card.
			tianxiexinxi_btn.setPos(0 - tianxiexinxi_btn.getWidth() / 2,  180 - tianxiexinxi_btn.getHeight() / 2 + 30);
			buttons.addButton(tianxiexinxi_btn);
			wode_bg.addChild(tianxiexinxi_btn);
			
			XSprite tian_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_XINXI_TEXT);
			tian_text.setPos(tianxiexinxi_btn.getWidth() / 2, tianxiexinxi_btn.getHeight() / 2);
			tianxiexinxi_btn.addChild(tian_text);
			// Adds every role again. In this branch the list was already filled above.
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}

		// Runs after the layout is fully built and before the top bar starts moving.
		open();

		// Waits 0.1 s, then starts the 0.2 s slide, so the top bar is in place 0.3 s after init.
		XDelayTime delay = new XDelayTime(0.1f);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				node_top_btn.runMotion(top_bg_in);
			}
		});
		
		// The delay runs on btn_close only as a timer. It moves nothing itself.
		btn_close.runMotion(delay);
		// Called last so the widgets it fills already exist for the layout chosen above.
		fresh(LibTournament.getInstance().lib_userInfo);
	}
}
