/*
 * Builds and runs a full-screen panel for one role, with a role tab (level, stats, exp bar,
 * level-up or unlock cost), an item tab (the role's own item, grade stars, card-based
 * strengthening), a timed xunbao run, currency counters and an item info popup. The constructor
 * calls init, which creates every node and ends by calling fresh. fresh reads RoleData, UserData
 * and RoleManager into the nodes and then picks a tab through Choose_Role_Node or
 * Choose_Item_Node. Taps reach actionPerformed through the shared XButtonGroup. cycle advances
 * animations and the run timer each frame, writing run state 0, 1 or 2 back to RoleData.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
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

import android.graphics.Rect;
import android.text.format.Time;

import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.role.RoleSkill;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Serves as the listener for its own buttons. It is also the delegate of the closing item popup
 * animation, and the RaldadorPay callback for roles with pay_type 2.
 */
public class DriverInforNewLayer extends ComponentBase implements XActionListener, XAnimationSpriteDelegate,
		RaldaDorPayCallback {
	public static boolean is_reward_poping = false;
	/**
	 * Run time left, treated as milliseconds and copied from driver.getProduce().leftTime(); zero
	 * or less means no run is counting down. cycle re-reads it only while it is positive, so
	 * starting a run must set it directly, as the btn_xunbao branch does.
	 */
	private float item_time = 0;
	/**
	 * Screen-sized black rectangle at 0.7 alpha. It is replaced rather than moved:
	 * open_item_info_layer adds a new one at z 1 over the panel, while onAnimationFinish and
	 * fresh's unlocked branch put a new one back at z -1 behind it.
	 */
	XColorRect bgColorRect;
	/**
	 * Award dialog shown after an unlock or a collected run. While it is set, cycle and
	 * handleEvent feed it, and its own listener sets it back to null.
	 */
	GetDialog congr_d;
	/**
	 * isTouch and isTouch1 are true while the rise of lvup1_pic and lvup0_pic runs. The diamond
	 * level-up path starts no new play_lv_up_ani while either is true.
	 */
	boolean isTouch;
	boolean isTouch1;
	XMoveTo up;
	XLabel zhuanshu_daoju_gainlv;

	/**
	 * Shared table from UserData, with one ItemInformation per item id and grade. Lookups keep the
	 * last entry whose id and item_grade match, and the next grade's strength is read at the
	 * following index.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	/**
	 * Role on display. changeInfor replaces it, and init re-fetches it from RoleManager by id.
	 */
	private Role driver = null;
	private XSprite bg = null;
	public XGSHome parentlayer = null;
	public XGSDriverNewSelect parentlayer1 = null;
	/**
	 * Every tappable button is added here. handleEvent passes touches to the group and cycle
	 * updates it each frame.
	 */
	XButtonGroup buttons = new XButtonGroup(); // 按钮组
	XSprite role = null;
	XSprite role_price_bg = null;
	XNode node_price = null;
	private int car_id = 0;
	XSprite car = null;
	XSprite carName = null;
	private XButton leftBtn = null;
	private XButton rightBtn = null;

	/**
	 * Gate for actionPerformed: taps are handled only while this is zero or less.
	 */
	private int i_motion = 0;
	/**
	 * Role count from RoleManager, used as the modulus when the arrow buttons step between role
	 * ids.
	 */
	private int role_count = 0;
	private Vector<RoleSkill> role_skill = null;
	private Vector<XSprite> awards = new Vector<XSprite>();
	XActionListener listener = null;
	private XSprite gold_bg_pic = null;
	private XButton btn_xunbao = null;
	private XButton btn_kuaisushengji = null;
	private XButton btn_daojuqianghua = null;
	private XSprite role_name = null;
	private XSprite role_lv = null;
	private XSprite exp_bg = null;
	private XSprite exp_pic = null;
	private XSprite item = null;
	private XSprite role_card = null;

	private XSprite gold_pic = null;
	XLabelAtlas gold_num_1 ;
	private XSprite rmbyuan_pic = null;

	private XSprite zhuanshu_title = null;
	private XSprite qiangdu_title = null;
	private XSprite daojuqianghua_info_yes = null;
	private XSprite btn_info_yes = null;
	private XSprite mingxingshengji_info_yes = null;
	private XSprite info_xinxi = null;
	XLabel level_gold_num_title = null;
	XLabel max_speed_num_title = null;
	XLabel acc_speed_num_title = null;
	XLabel difficulty_title = null;
	XLabel xunbao_speed_title = null;
	XLabel level_gold_num = null;
	XLabel max_speed_num = null;
	XLabel acc_speed_num = null;
	XLabel difficulty = null;
	XLabel xunbao_speed = null;
	XLabel zhuanshu_daoju_shuoming_title = null;
	XLabel zhuanshu_daoju_lvup_shuoming_title = null;
	
	XLabel daoju_qiangdu_title = null;
	XLabel card_num_title = null;
	XLabel card_num_title_02 = null;
	XLabel level_num_title = null;
	XLabel level_grow_num_title = null;
	XLabel gold_grow_num_title = null;
	XLabel maxspeed_grow_num_title = null;
	XLabel accspeed_grow_num_title = null;
	XLabel difficulty_grow_num_title = null;
	XLabel little_tips_title = null;
	
	XLabelAtlas level_num_title_1;
	XLabelAtlas level_grow_num_title_1;

	XButton btn_back = null;
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	 XLabelAtlas gold_num ;
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;
	private XAnimationSprite amazingrace_ani = null;
	/**
	 * Id of the role's own item, taken from getRoleProduce. It indexes SELECT_AWARD for the icon
	 * and SELECT_AWARD_NAME for the name picture.
	 */
	public int own_item_idnum = 0;// 道具id
	/**
	 * Current grade of the own item, from RoleData.getRoleItemLv. It shows as own_item_lv + 1
	 * yellow stars, and strengthening is allowed only while own_item_lv + 1 is below getItemMAXLV.
	 */
	public int own_item_lv = 0;
	private XSprite xunbao_pic = null;
	XButton btn_item_bg = null;

	int card_num = 0;
	/**
	 * init sets it to 2 by default, 0 for the main driver, 1 for the second driver, and 3 when the
	 * role is locked.
	 */
	int state = 2;
	/**
	 * Eleven star sprites, all created in init. fresh and both tab methods index up to
	 * getItemMAXLV(driver), so that value must stay at 11 or less.
	 */
	XSprite[] stars = null;
	XSprite lv_arrow_pic = null;
	XSprite gold_arrow_pic = null;
	XSprite maxspeed_arrow_pic = null;
	XSprite accspeed_arrow_pic = null;
	XSprite difficulty_arrow_pic = null;
	XSprite item_name_pic = null;
	String extra_gold_pro_num = "";
	String extra_dia_pro_num = "";
	Vector<String> award_itemId_list = new Vector<String>();
	/**
	 * Guide overlay. While it is set, handleEvent passes every touch to it alone; strengthening or
	 * using the run button removes it.
	 */
	XTeachLayer teachLayer = null;
	XSprite infor_jindu = null;
	XSprite guang_bg = null;
	XSprite kuaisushengji_pic = null;
	XLabelAtlas label_attr_add = null;
	XSprite addsp = null;
	XButton mingxingshengji_picnode = null;
	XButton daojushengji_nodepic = null;
	XButton mingxingshengji_btn = null;
	XButton daojushengji_btn = null;
	XSprite daojushuoming_node_bg = null;
	XSprite renwushuxing_node_bg = null;
	XSprite shengjifeiyong_pic = null;
	XButton jiashiyuan_pic = null;
	XSprite xuanzhong_pic = null;
	XSprite level_max_pic = null;
	String item_introduce = "";
	XSprite shuoming_arrow_pic = null;
	XSprite qianghua_kapai = null;
	XButton daojubg_btn = null;
	XSprite own_item_pic = null;
	XSprite manji_text_title = null;
	XSprite level_max_pic02 = null;
	XSprite daoju_manji_text_title = null;
	XSprite daoju_level_max_pic02 = null;
	XSprite lvup1_pic = null;
	XSprite lvup0_pic = null;
	/**
	 * Role portrait animation. init creates it and fresh rebuilds it per role; cycle replays
	 * animation 0 when role_am_time runs out.
	 */
	private XAnimationSprite role_am = null;
	/**
	 * Time until the portrait animation is replayed. cycle subtracts delta and, on reaching zero,
	 * restarts the animation with a new random 3 to 6.
	 */
	private float role_am_time = 0;
	/**
	 * Portrait animation files indexed by role id, paired with the texture at the same index of
	 * ROLE_TEXS. A role id of 8 or more falls outside both arrays.
	 */
	private String[] ROLE_AMS = { "img/new_teach/dachuan.am",  "img/new_teach/tingting.am",
			"img/new_teach/liuxiang.am",  "img/new_teach/jinxing.am",
			"img/new_teach/jingjing.am",  "img/new_teach/sunrui.am",
			 "img/new_teach/hansi.am", "img/new_teach/wujianhao.am", };
	private String[] ROLE_TEXS = { "img/new_teach/dachuan.png", "img/new_teach/tingting.png",
			"img/new_teach/liuxiang.png", "img/new_teach/jinxing.png",
			 "img/new_teach/jingjing.png",  "img/new_teach/sunrui.png",
			 "img/new_teach/hansi.png",  "img/new_teach/wujianhao.png" };
	/**
	 * True only for the fresh call at the end of init. That call skips both layout branches that
	 * move buttons or rebuild bgColorRect, and fresh then clears the flag.
	 */
	public boolean init_to_fresh = false;
	/**
	 * Tab that fresh restores: true for the role tab, false for the item tab. The tab buttons set
	 * it.
	 */
	private boolean isin_roleinfo_node = true;
	/**
	 * Node centred like bg. For a locked role, init moves the arrow buttons onto it and scales it
	 * from 0 to 1.
	 */
	public XNode scale_temp=null;
	XMotion bottom_bg_left = null;
	XMotion bottom_bg_right = null;
	XSprite qianghua_guang = null;
	private XSprite item_info_bg2 = null;
	private XSprite item_info_introduce = null;
	private XButton item_info_close = null;
	private XAnimationSprite item_info_page_ani = null;
	private XSprite item_info_item_pic = null;
	private XSprite item_info_item_name_pic = null;
	private XLabel item_info_item_introduce = null;
	/**
	 * True between open_item_info_layer and close_item_info_layer. While it is true, btn_back and
	 * any leftover tap-up close the popup instead of leaving the panel.
	 */
	private boolean is_opening_item_info = false;
	/**
	 * Frame counter. cycle rotates guang_bg by 0.9 per frame, so 400 frames add 360.
	 */
	private int spin_count = 0;// 光圈旋转计数

	/**
	 * init runs inside the constructor, so listener is stored first. init re-reads the role by id,
	 * so the passed Role only supplies that id.
	 */
	public DriverInforNewLayer(Role driver, XActionListener listener) {
		this.driver = driver;
		this.listener = listener;
		init();
	}

	/**
	 * Switches to the item tab. It swaps the tab textures; hides the role tab's level, stats, exp
	 * bar, cost and level-up button, blocking that button with status 3; and shows the item icon,
	 * card picture, card counts, stars and strengthen button with status 0. It reads own_item_lv,
	 * so fresh must have run first.
	 */
	private void Choose_Item_Node(){
		mingxingshengji_picnode.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_MINGXINGSHENGJI));
		daojushengji_nodepic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_DAOJUSHENGJI1));
		mingxingshengji_btn.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN2));
		daojushengji_btn.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN1));
		
		manji_text_title.setVisible(false);
		level_max_pic02.setVisible(false);
		daoju_manji_text_title.setVisible(false);
		daoju_level_max_pic02.setVisible(false);
		
		role_name.setVisible(false);
		role_lv.setVisible(false);
		
		level_num_title_1.setVisible(false);
		level_max_pic.setVisible(false);

		lv_arrow_pic.setVisible(false);
		exp_pic.setVisible(false);
		exp_bg.setVisible(false);
		level_gold_num_title.setVisible(false);
		max_speed_num_title.setVisible(false);
		xunbao_speed_title.setVisible(false);
		level_gold_num.setVisible(false);
		max_speed_num.setVisible(false);
		xunbao_speed.setVisible(false);
		
		level_grow_num_title_1.setVisible(false);
		gold_grow_num_title.setVisible(false);
		gold_arrow_pic.setVisible(false);
		maxspeed_grow_num_title.setVisible(false);
		maxspeed_arrow_pic.setVisible(false);
		renwushuxing_node_bg.setVisible(false);
		shengjifeiyong_pic.setVisible(false);
		
		jiashiyuan_pic.setVisible(false);
		// jiashiyuan_pic stays in the button group while hidden, so it also gets status 3 here.
		// Choose_Role_Node gives it status 0 again.
		jiashiyuan_pic.setStatus((byte) 3);
		xuanzhong_pic.setVisible(false);
		gold_bg_pic.setVisible(false);
		gold_num_1.setVisible(false);
		gold_pic.setVisible(false);
		
		btn_kuaisushengji.setStatus((byte) 3);
		btn_kuaisushengji.setVisible(false);
		rmbyuan_pic.setVisible(false);
		
		qianghua_kapai.setVisible(true);// 卡牌图标
		
		btn_item_bg.setStatus((byte) 0);
		daojushuoming_node_bg.setVisible(true);
		info_xinxi.setVisible(true);
		daojubg_btn.setStatus((byte) 0);
		daojubg_btn.setVisible(true);
		own_item_pic.setVisible(true);
		
		role_card.setVisible(true);
		card_num_title.setVisible(true);
		card_num_title_02.setVisible(true);
		// Shows stars 0 to getItemMAXLV - 1 only. Their yellow or gray textures are set by fresh
		// and are not touched here.
		for (int i_star = 0; i_star < UserData.instance().getItemMAXLV(driver); i_star++) {
			stars[i_star].setVisible(true);
		}
		
		btn_daojuqianghua.setStatus((byte) 0);
		btn_daojuqianghua.setVisible(true);
		item_name_pic.setVisible(true);
		
		zhuanshu_daoju_shuoming_title.setVisible(true);
		
		// At the top grade, the strengthen button, arrow and next-grade line give way to the max
		// pictures. Example: with max 5 and own_item_lv 4, 4 + 1 >= 5, so the button hides; with
		// own_item_lv 3 the arrow shows.
		if (own_item_lv + 1 >= UserData.instance().getItemMAXLV(driver)) {
			shuoming_arrow_pic.setVisible(false);
			daoju_manji_text_title.setVisible(true);
			daoju_level_max_pic02.setVisible(true);
			btn_daojuqianghua.setVisible(false);
		} else {
			shuoming_arrow_pic.setVisible(true);
		}
		zhuanshu_daoju_lvup_shuoming_title.setVisible(true);
	}
	/**
	 * Switches to the role tab. It hides and blocks the item tab nodes and shows the level, stats,
	 * exp bar, cost and level-up button. It then adjusts them for a locked role, and again for a
	 * role already at max level.
	 */
	private void Choose_Role_Node(){
		mingxingshengji_picnode.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_MINGXINGSHENGJI1));
		daojushengji_nodepic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_DAOJUJIESHAO));
		mingxingshengji_btn.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN1));
		daojushengji_btn.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN2));
		//清除道具节点
		shuoming_arrow_pic.setVisible(false);
		zhuanshu_daoju_lvup_shuoming_title.setVisible(false);
		qianghua_kapai.setVisible(false);// 卡牌图标
		daojushuoming_node_bg.setVisible(false);
		info_xinxi.setVisible(false);
		role_card.setVisible(false);
		card_num_title.setVisible(false);
		card_num_title_02.setVisible(false);
		for (int i_star = 0; i_star < UserData.instance().getItemMAXLV(driver); i_star++) {
			stars[i_star].setVisible(false);
		}
		
		btn_daojuqianghua.setStatus((byte) 3);
		btn_daojuqianghua.setVisible(false);
		item_name_pic.setVisible(false);
		
		zhuanshu_daoju_shuoming_title.setVisible(false);
		
		btn_item_bg.setStatus((byte) 3);
		daojubg_btn.setStatus((byte) 3);
		daojubg_btn.setVisible(false);
		own_item_pic.setVisible(false);
		//显示角色节点
		btn_kuaisushengji.setStatus((byte) 0);
		btn_kuaisushengji.setVisible(true);
		
		role_name.setVisible(true);
		role_lv.setVisible(true);
		level_num_title_1.setVisible(false);
		level_max_pic.setVisible(false);
		// Both level displays were hidden just above, so only one ends up visible: the number
		// below max level, or the max picture at max level.
		if (driver.getLevel() < driver.getMaxLevel()) {
			level_num_title_1.setVisible(true);
		} else {
			level_max_pic.setVisible(true);
		}

		lv_arrow_pic.setVisible(true);
		exp_pic.setVisible(true);
		exp_bg.setVisible(true);
		level_gold_num_title.setVisible(true);
		max_speed_num_title.setVisible(true);
		xunbao_speed_title.setVisible(true);
		level_gold_num.setVisible(true);
		max_speed_num.setVisible(true);
		xunbao_speed.setVisible(true);
		
		level_grow_num_title_1.setVisible(true);
		gold_grow_num_title.setVisible(true);
		gold_arrow_pic.setVisible(true);
		maxspeed_grow_num_title.setVisible(true);
		maxspeed_arrow_pic.setVisible(true);
		renwushuxing_node_bg.setVisible(true);
		shengjifeiyong_pic.setVisible(true);
		jiashiyuan_pic.setVisible(true);
		jiashiyuan_pic.setStatus((byte) 0);
		// The selected mark follows isMainDriver, so it shows only for the role currently chosen
		// as main driver.
		if (driver.isMainDriver()) {
			xuanzhong_pic.setVisible(true);
		} else {
			xuanzhong_pic.setVisible(false);
		}
		gold_bg_pic.setVisible(true);
		gold_num_1.setVisible(true);
		gold_pic.setVisible(true);
		rmbyuan_pic.setVisible(false);
		
		manji_text_title.setVisible(false);
		level_max_pic02.setVisible(false);
		daoju_manji_text_title.setVisible(false);
		daoju_level_max_pic02.setVisible(false);
		
		// A locked role shows its price instead of the upgrade cost, and shengjifeiyong_pic is
		// hidden for any locked role. With pay_type 2, rmbyuan_pic replaces both the number and
		// the coin.
		if (!driver.isUnlocked()) {
			if (driver.pay_type == 2) {
				gold_num_1.setVisible(false);
				rmbyuan_pic.setVisible(true);
				gold_pic.setVisible(false);
			}
			shengjifeiyong_pic.setVisible(false);
		}
		
		// At max level the growth arrows, next values, cost and level-up button are hidden. The
		// exp bar is shown full, and the max text and picture take the button's place.
		if(driver.getLevel()== driver.getMaxLevel()){
			gold_arrow_pic.setVisible(false);
			maxspeed_arrow_pic.setVisible(false);
			lv_arrow_pic.setVisible(false);
			level_grow_num_title_1.setVisible(false);
			gold_grow_num_title.setVisible(false);
			maxspeed_grow_num_title.setVisible(false);
			// The clip rect runs from -width/2 to +width/2 around the sprite's centre, which shows
			// the whole bar.
			exp_pic.setClipRect(new Rect(-exp_pic.getWidth()/2, -exp_pic.getHeight()/2, exp_pic.getWidth()/2, exp_pic.getHeight()/2));
			exp_pic.setVisible(true);
			shengjifeiyong_pic.setVisible(false);
			gold_bg_pic.setVisible(false);
			gold_num_1.setVisible(false);
			gold_pic.setVisible(false);
			rmbyuan_pic.setVisible(false);
			
			btn_kuaisushengji.setVisible(false);
			manji_text_title.setVisible(true);
			level_max_pic02.setVisible(true);
		}
	}
	
	/**
	 * Drops the old portrait texture from the cache, switches driver to the role at role_index and
	 * redraws with fresh. role_index is a role id from 0 to role_count - 1, as the arrow branches
	 * compute it.
	 */
	private void changeInfor(int role_index) {
		XTextureCache.getInstance().removeTexture(driver.getRolePic());
		driver = RoleManager.instance().getRole(role_index);
		role_skill = driver.getSkills();

		fresh();

	}

	/**
	 * Strengthens the role's own item by one grade. This needs an unlocked role below the top
	 * grade and at least getCardUpgradeNum cards in RoleData. With too few cards, BuyCardTipsLayer
	 * opens, and its action opens FastMallLayer for this role. Otherwise nothing happens.
	 */
	private void daojuqianghua() {
		// 道具升级
		if (own_item_lv + 1 < UserData.instance().getItemMAXLV(driver) && driver.isUnlocked()) {
			// 获取当前需要的升级卡牌 数量
			card_num = getCardUpgradeNum(driver);
			// 如果当前卡牌足够升级
			if (RoleData.instance().getCardNum(driver.getRoleId()) >= card_num) {
				// The light sprite slides 50 up over 0.5. Its finish re-enables the button, hides
				// the light and puts it back 30 to the right of the button, so the motion can run
				// again on the next strengthen.
				SoundManager.instance().playSound("tar2_sound/game_rolepowerup.ogg");
				qianghua_guang.setVisible(true);
				btn_daojuqianghua.setStatus((byte) 3);
				XMoveBy btn_qianghua_moveTo = new XMoveBy(0.5f, 0, -50);
				btn_qianghua_moveTo.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode node) {
						btn_daojuqianghua.setStatus((byte) 0);
						qianghua_guang.setVisible(false);
						qianghua_guang.setPos(30 + btn_daojuqianghua.getPosX(), btn_daojuqianghua.getPosY());
					}
				});
				qianghua_guang.runMotion(btn_qianghua_moveTo);

				// Cards are deducted before the grade is written. Example: 7 cards held, cost 5,
				// grade 1: RoleData is left with 2 cards and grade 2, own_item_lv becomes 2, and
				// UserData's item level follows.
				RoleData.instance().setCardNum(driver.getRoleId(),
						RoleData.instance().getCardNum(driver.getRoleId()) - card_num);
				RoleData.instance().setRoleItemLv(driver.getRoleId(), own_item_lv + 1);
				own_item_lv++;
				UserData.instance().setItemLevel(own_item_idnum, own_item_lv);
				// fresh recomputes the cost, stars and texts for the new grade and sets the button
				// to status 0. The next line sets it back to 3 until the light motion's finish
				// restores it, which stops double taps during the motion.
				fresh();
				btn_daojuqianghua.setStatus((byte) 3);
				// Reports role id, level, item grade and run count with tag 7. The same report
				// follows level-ups and run starts.
				Debug.logToServer(
						String.format("role(%d,%d,%d,%d)", driver.getRoleId(), driver.getLevel(),
								RoleData.instance().getRoleItemLv(driver.getRoleId()), UserData.instance().getXunBaoNum(driver.getRoleId())),
						7);

			} else {// 如果卡牌不足
				// The inner FastMallLayer listener runs fresh and numUpdate, so bought cards and
				// currencies show once that layer reports back.
				BuyCardTipsLayer tips_layer = new BuyCardTipsLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						FastMallLayer layer = new FastMallLayer(new XActionListener() {
							@Override
							public void actionPerformed(XActionEvent e) {
								fresh();
								numUpdate();
							}
						});
						layer.roleId = driver.getRoleId();
						layer.changeState();
						getXGS().addComponent(layer);
					}
				});

				getXGS().addComponent(tips_layer);
			}
		}
	}

	/**
	 * Redraws everything for driver: run state, currencies, item grade and texts, a new portrait,
	 * stat values and growth, exp bar, cost, buttons and layout by lock state, card counts, stars,
	 * the chosen tab and the strengthen hint dots. It rebuilds role_am and uses every node, so it
	 * must not run before init has created them.
	 */
	private void fresh() {

		// Run state in RoleData: 1 while counting down, 2 when ready to collect, 0 after
		// collecting. The glow stays only for state 2, and the run button is made green and
		// enabled unless a run is counting.
		if (RoleData.instance().getXunbaoState(driver.getRoleId()) != 2)// 搜索状态
			guang_bg.setVisible(false);
		if (RoleData.instance().getXunbaoState(driver.getRoleId()) != 1)// 搜索状态
		{
			btn_xunbao.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
			btn_xunbao.setStatus((byte) 0);
		}

		// Clips the run progress bar to zero width. cycle widens it again while a run counts down.
		infor_jindu.setClipRect(new Rect(-infor_jindu.getWidth() / 2, -infor_jindu.getHeight() / 2, infor_jindu.getWidth()
				* (0) - infor_jindu.getWidth() / 2, infor_jindu.getHeight() / 2));// 进度条
		// Counters are rewritten from UserData before the rest of the panel.
		numUpdate();
		own_item_lv = RoleData.instance().getRoleItemLv(driver.getRoleId());
		zhuanshu_daoju_gainlv.setString("+"+UserData.instance().getItemGainLV(driver)+"%");
		role_name.setTexture(XTextureCache.getInstance().getBitmap(driver.getNamePic()));

		int roleId = driver.getRoleId();
		
		// The portrait is rebuilt for the current role id rather than retextured, and gets a new
		// random replay delay.
		role_am.removeFromParent();// 移除原来的animat
		role_am = new XAnimationSprite(ROLE_AMS[roleId], ROLE_TEXS[roleId]);
		role_am.setScale(0.85f);
		role_am.setPos(-215, 150 - 9);
		bg.addChild(role_am);// 建立新的animat
		role_am.getAnimationElement().startAnimation(0, false);// 开启新的animat
		role_am_time = XTool.getNextFloat(3,6);
		
		if (driver.isMaxLevel()) {// 如果已满级
			lv_arrow_pic.setVisible(false);
			level_grow_num_title_1.setVisible(false);
			gold_grow_num_title.setVisible(false);
			gold_arrow_pic.setVisible(false);
			maxspeed_grow_num_title.setVisible(false);
			maxspeed_arrow_pic.setVisible(false);
			accspeed_grow_num_title.setVisible(false);
			maxspeed_grow_num_title.setVisible(false);
			accspeed_arrow_pic.setVisible(false);
			difficulty_grow_num_title.setVisible(false);
			difficulty_arrow_pic.setVisible(false);
		} else {
			lv_arrow_pic.setVisible(true);
			level_grow_num_title_1.setVisible(true);
			gold_grow_num_title.setVisible(true);
			gold_arrow_pic.setVisible(true);
			maxspeed_grow_num_title.setVisible(true);
			maxspeed_arrow_pic.setVisible(true);
			accspeed_grow_num_title.setVisible(true);
			maxspeed_grow_num_title.setVisible(true);
			accspeed_arrow_pic.setVisible(true);
			difficulty_grow_num_title.setVisible(true);
			difficulty_arrow_pic.setVisible(true);
		}
		// 道具
		ItemInformation item_information = null;
		// Looks up the entry for the own item at the current grade, keeping the last match and its
		// index. If nothing matches, entry 0 is used, so the texts then come from the first item
		// in the table.
		own_item_idnum = RoleManager.instance().getRoleProduce(driver.getRoleId()).own_item_id;
		int item_index = 0;
		for (int i_item = 0; i_item < item_lists.size(); i_item++) {
			if (item_lists.get(i_item).id == own_item_idnum && item_lists.get(i_item).item_grade == RoleData.instance().getRoleItemLv(driver.getRoleId()))// 获取当前的名字，介绍，强度
			{
				item_information = item_lists.get(i_item);
				item_index = i_item;
			}

		}
		if (item_information == null)//兼容更新前的
			item_information = item_lists.get(0);
		item_name_pic.setTexture(XTool.createImage(ResDefine.SelectView.SELECT_AWARD_NAME[own_item_idnum]));//道具名字
		role_card.setTexture(XTool.createImage("img/new_teach/ren_kapai"+driver.getRoleId()+".png"));

		zhuanshu_daoju_shuoming_title.setString("当前效果："+item_information.strength);
		item_introduce = item_information.introduce;
		daoju_qiangdu_title.setString(item_information.introduce);
		
		
		// At the top grade the next-grade line is empty. Below it, the strength is read at
		// item_index + 1, which must be the same item's next grade in the table.
		if(own_item_lv+1>=UserData.instance().getItemMAXLV(driver)){
			zhuanshu_daoju_lvup_shuoming_title.setString("");
		}else{
			zhuanshu_daoju_lvup_shuoming_title.setString("强化后："+item_lists.get(item_index+1).strength);
		}
		

		if (driver.isMaxLevel()) {// 如果已满级
		}
		// Levels are stored from 0 and shown from 1. Example: stored level 4 shows 5, with 6 as
		// the next level.
		level_num_title_1.setString("" + (driver.getLevel() + 1));
		if (driver.getLevel() < driver.getMaxLevel()) {
			level_grow_num_title_1.setString("" + (driver.getLevel() + 2));
		}
		// Reloads the run time left. cycle only keeps counting it while it is positive.
		item_time = Math.round(driver.getProduce().leftTime());
		level_gold_num.setString("+" + driver.get_pass_gold(driver.getLevel()));
		max_speed_num.setString("+" + driver.get_max_speed(driver.getLevel()));
		acc_speed_num.setString("+" + driver.get_acc_speed(driver.getLevel()));
		difficulty.setString("+" + driver.get_difficulty(driver.getLevel()));
		xunbao_speed.setString(driver.get_search_describe(driver.getLevel()));

		if (driver.getLevel() < driver.getMaxLevel()) {// 升级增加值
			gold_grow_num_title.setString("+" + driver.get_pass_gold(driver.getLevel() + 1));
			maxspeed_grow_num_title.setString("+" + driver.get_max_speed(driver.getLevel() + 1));
			accspeed_grow_num_title.setString("+" + driver.get_acc_speed(driver.getLevel() + 1));
			difficulty_grow_num_title.setString("+" + driver.get_difficulty(driver.getLevel() + 1));
		}
		int startx = (int) (exp_pic.getWidth() * (1 - driver.get_levelup_need_exp() * 1.0f / driver.get_lvup_exp(driver
				.getLevel())) - exp_pic.getWidth() / 2);
		// The bar shows the share of this level's exp already earned; the right clip edge is width
		// * (1 - need / total) - width/2. Example: width 200 with 30 of 120 exp still needed gives
		// 200 * 0.75 - 100 = 50, so 150 of 200 pixels show. A zero-width texture is left
		// unclipped, and at max level the full bar shows.
		if (exp_pic.getWidth() != 0) {
			if (driver.getLevel() == driver.getMaxLevel()) {
				exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2, -exp_pic.getHeight() / 2, exp_pic.getWidth() / 2,
						exp_pic.getHeight() / 2));
			} else {
				exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2, -exp_pic.getHeight() / 2, (int) (exp_pic.getWidth()
						* (1 - driver.get_levelup_need_exp() * 1.0f / driver.get_lvup_exp(driver.getLevel())) - exp_pic
						.getWidth() / 2), exp_pic.getHeight() / 2));
			}
		}
		// The cost icon follows get_lvup_money_kind: 0 is gold and any other kind is diamonds.
		// actionPerformed uses the same split when charging.
		if (driver.get_lvup_money_kind(driver.getLevel()) == 0) {
			gold_pic.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_GOLD));
		} else {
			gold_pic.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_DIAMOND));
		}
		gold_num_1.setString("" + driver.get_lvup_money_num(driver.getLevel()));

		// A locked role gets the default tip, and the treasure animation is set to index 0.
		if (!driver.isUnlocked()) {
			little_tips_title.setString("探寻线索可收获宝藏");
			amazingrace_ani.getAnimationElement().startAnimation(0);
		}

		if (driver.isMainDriver()) {
		}

		if (driver.isSecondDriver()) {
		}

		if (!driver.isUnlocked()) {
		}

		// Sets the item icon on both btn_item_bg and daojubg_btn from the own item id.
		own_item_idnum = RoleManager.instance().getRoleProduce(driver.getRoleId()).own_item_id;
		item.setTexture(XTool.createImage(ResDefine.SelectView.SELECT_AWARD[own_item_idnum]));//道具图标
		own_item_pic.setTexture(XTool.createImage(ResDefine.SelectView.SELECT_AWARD[own_item_idnum]));

		// Locked role outside init. The strengthen button is hidden and blocked, and the level-up
		// button shows the INFOR_QIANYUE picture on green. The price shows in gold for pay_type 0,
		// diamonds for 1, and without a number for 2. The back button, currency frames and arrows
		// are detached with removeFromParent(false) and re-added to this layer at z 1 at fixed
		// positions.
		if (!driver.isUnlocked() && !init_to_fresh) {// 未解锁
			btn_daojuqianghua.setVisible(false);
			btn_daojuqianghua.setStatus((byte) 3);
			kuaisushengji_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_QIANYUE));
			btn_kuaisushengji.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
			if (driver.pay_type != 2) {
				gold_num_1.setString("" + driver.getRolePrice());
			} else {
				gold_num_1.setVisible(false);
			}
			if (driver.pay_type == 0) {
				gold_pic.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_GOLD));
				gold_pic.setScale(1.25f);
				gold_pic.setPos(165, 6);
			} else if (driver.pay_type == 1) {
				gold_pic.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_DIAMOND));
				gold_pic.setScale(1.25f);
				gold_pic.setPos(165, 6);
			}
			btn_back.removeFromParent(false);
			btn_back.setPos(5 + 1, 3 + 1);
			addChild(btn_back, 1);

			power_frame.removeFromParent(false);
			power_frame.setPos(515 + 12, 20 + 4);
			addChild(power_frame, 1);

			gold_frame.removeFromParent(false);
			gold_frame.setPos(637 + 12, 20 + 4);
			addChild(gold_frame, 1);

			diam_frame.removeFromParent(false);
			diam_frame.setPos(781 + 12, 20 + 4);
			addChild(diam_frame, 1);

			leftBtn.removeFromParent(false);
			leftBtn.setPos(25 + 2, 125 + 75);
			addChild(leftBtn, 1);

			rightBtn.removeFromParent(false);
			rightBtn.setPos(735, 125 + 75);
			addChild(rightBtn, 1);

		}

		else if (init_to_fresh == false) {// 已解锁
			btn_kuaisushengji.setStatus((byte) 0);
			btn_daojuqianghua.setStatus((byte) 0);
			btn_xunbao.setStatus((byte) 0);
			leftBtn.setStatus((byte) 0);
			rightBtn.setStatus((byte) 0);
			bgColorRect.removeFromParent(true);
			bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
					.sharedScreenManager().getHeight(), 0xff000000);
			bgColorRect.setAlpha(0.7f);
			addChild(bgColorRect, -1);
		}

		// This block also runs inside init. The strengthen button's visibility and the level-up
		// button's picture and colour therefore always match the lock state, whichever branch ran
		// above.
		if (driver.isUnlocked()) {
			btn_daojuqianghua.setVisible(true);
			btn_daojuqianghua.setStatus((byte) 0);
			kuaisushengji_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_SHENGJI));
			btn_kuaisushengji.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_YELLOW));
		} else {
			btn_daojuqianghua.setVisible(false);
			btn_daojuqianghua.setStatus((byte) 3);
			kuaisushengji_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_QIANYUE));
			btn_kuaisushengji.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
		}
		// init_to_fresh covers a single fresh call only.
		if (init_to_fresh == true) {
			init_to_fresh = false;
		}

		// 新卡牌

		card_num = getCardUpgradeNum(driver);
		// The item tab shows the cards held and the cost of the next strengthen, using the value
		// just read from getCardUpgradeNum.
		card_num_title.setString("现有数量："+RoleData.instance().getCardNum(driver.getRoleId()));
		card_num_title_02.setString("强化消耗："+card_num);
		
		//星星
		int num_star = RoleData.instance().getRoleItemLv(driver.getRoleId());
        // All eleven stars are hidden first. Grades 0 to the current grade then turn yellow, and
        // the rest up to getItemMAXLV turn gray. Example: grade 2 with max 5 gives three yellow
        // and two gray stars, and stars 5 to 10 stay hidden.
        for(int i_star=0;i_star<11;i_star++)
        {
        	if(stars[i_star]!=null){
        		stars[i_star].setVisible(false);
        	}
        }
        for(int i_star=0;i_star<(num_star+1);i_star++)
        {
        	stars[i_star].setVisible(true);
        	stars[i_star].setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_STAR_YE));
        }
        for(int i_star=(num_star+1);i_star<(UserData.instance().getItemMAXLV(driver));i_star++)
        {
        	stars[i_star].setVisible(true);
        	stars[i_star].setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_STAR_GRAY));
        }
        
        // DriverNewCell.open_item_infor forces the item tab once. It is cleared here, so later
        // refreshes keep whichever tab the player picked.
        if(DriverNewCell.open_item_infor){
        	DriverNewCell.open_item_infor = false;
        	isin_roleinfo_node = false;
        	Choose_Item_Node();
        }else{
            if(isin_roleinfo_node){
            	Choose_Role_Node();
            }else{
            	Choose_Item_Node();
            }
        }
        
        // The red hint dots show only when a strengthen would succeed right now: the role is
        // unlocked, below the top grade, and holds enough cards.
        if (own_item_lv + 1 < UserData.instance().getItemMAXLV(driver) && driver.isUnlocked()) {
			// 如果当前卡牌足够升级
			if (RoleData.instance().getCardNum(driver.getRoleId()) >= card_num) {
				daojuqianghua_info_yes.setVisible(true);
				btn_info_yes.setVisible(true);
			} else {// 如果卡牌不足
				daojuqianghua_info_yes.setVisible(false);
				btn_info_yes.setVisible(false);
			}
		} else {//满级不显示提示
			daojuqianghua_info_yes.setVisible(false);
			btn_info_yes.setVisible(false);
		}

	}

	/**
	 * Returns the card cost to raise the role's item from its current grade: the card_num of the
	 * last matching entry in item_lists. Without an entry for the role's item id at the current
	 * grade, the first entry of item_lists is used, as fresh() does.
	 */
	public static int  getCardUpgradeNum(Role role) {
		ItemInformation item_information = null;
		ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;//获取全局的道具升级信息表
		int own_item_idnum = RoleManager.instance().getRoleProduce(role.getRoleId()).own_item_id;//获取自己想要升级的卡牌
		for (int i_item = 0; i_item < item_lists.size(); i_item++) {//遍历
			if (item_lists.get(i_item).id == own_item_idnum && item_lists.get(i_item).item_grade == RoleData.instance().getRoleItemLv(role.getRoleId()))// 获取当前的名字，介绍，强度
			{
				item_information = item_lists.get(i_item);//存放最后一个

			}

		}
		
		if (item_information == null)//兼容更新前的
			item_information = item_lists.get(0);
		return item_information.card_num;
	}
	/**
	 * Formats item_time, in milliseconds, as h:mm:ss. Example: 3,725,000 gives h = 1, m = 62 - 60
	 * = 2, s = 3725 - 120 - 3600 = 5, so the result is 1:02:05.
	 */
	private String getTime() {
		int h = 0;
		int m = 0;
		int s = 0;
		Debug.logd("GOLD_TICKET_TIPS", "time = " + item_time);
		h = (int) (item_time / (60 * 60 * 1000));
		m = (int) (item_time / (60 * 1000) - 60 * h);
		s = (int) (item_time / 1000 - 60 * m - 60 * 60 * h);
		if (s < 60 && m == 0 && h == 0) {
			m = 1;
		}
		// No time left always yields 0:00:00, whatever was computed above.
		if (item_time <= 0) {
			h = 0;
			m = 0;
			s = 0;
		}
		return String.format("%d:%02d:%02d", h, m, s);
	}

	/**
	 * Level-up feedback. The exp bar and its frame bounce in scale. The +exp_gain number and its
	 * plus sign then fade in, rise 13 while fading out, and snap back. Both level-up pictures rise
	 * and fade, and each one's finish clears isTouch or isTouch1 and resets the picture.
	 */
	private void play_lv_up_ani(final int exp_gain) {
		XScaleTo exp_pic_scale_action0 = new XScaleTo(0.2f, 0.7f, 1.2f);
		XScaleTo exp_pic_scale_action1 = new XScaleTo(0.3f, 1.2f, 0.9f);
		XSequence exp_pic_scale_seq = new XSequence(exp_pic_scale_action0, exp_pic_scale_action1);
		XSequence exp_pic_scale_seq_plus = new XSequence(exp_pic_scale_seq, new XScaleTo(0.2f, 1.0f));
		XSequence exp_bg_scale_seq_plus = new XSequence(exp_pic_scale_seq, new XScaleTo(0.2f, 1.0f));

		exp_pic.runMotion(exp_pic_scale_seq_plus);
		exp_bg.runMotion(exp_bg_scale_seq_plus);

		// Callers pass get_lvup_exp(getLevel()) read after addExp, so the number is the exp size
		// of the level just reached.
		label_attr_add.setString("" + exp_gain);

		exp_pic_scale_seq_plus.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				XMoveTo move_action = new XMoveTo(0.7f, label_attr_add.getPosX(), label_attr_add.getPosY() - 13);
				XSequence add_action = new XSequence(new XFadeTo(0, 1), new XFadeTo(1.2f, 0));
				add_action.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode node) {
						// These reset positions match the ones set in init, so the next level-up
						// starts from the same place.
						label_attr_add.setPos(50 + 15, -75 - 22);
						addsp.setPos(50 - 5, -75 - 22);
					}

				});
				label_attr_add.runMotion(move_action);
				label_attr_add.runMotion(add_action);

				XMoveTo move_action_plus = new XMoveTo(0.7f, addsp.getPosX(), addsp.getPosY() - 13);
				XSequence add_action_plus = new XSequence(new XFadeTo(0, 1), new XFadeTo(1.2f, 0));
				addsp.runMotion(move_action_plus);
				addsp.runMotion(add_action_plus);

			}

		});

		// -----------------------------------------------------------------------------------------
		// ----------------------------升级动画--------------------------------------------------
		// -----------------------------------------------------------------------------------------
		XMoveTo lvup0_action = new XMoveTo(0.8f, -220, -40);
		XMoveTo lvup1_action = new XMoveTo(0.7f, -220, -100);
		XSequence fade_action0 = new XSequence(new XFadeTo(0, 1), new XFadeTo(0.7f, 0));
		// Both flags are set here before the motions start and are cleared by the delegates below.
		isTouch1 = true;
		lvup0_action.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				isTouch1 = false;
				lvup0_pic.setPos(-220, 0);
				lvup0_pic.setAlpha(0);
			}

		});
		XSequence fade_action1 = new XSequence(new XFadeTo(0, 1), new XFadeTo(0.7f, 0));
		isTouch = true;
		lvup1_action.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				isTouch = false;
				lvup1_pic.setPos(-220, 60);
				lvup1_pic.setAlpha(0);

			}

		});
		lvup0_pic.runMotion(lvup0_action);
		lvup1_pic.runMotion(lvup1_action);

		lvup0_pic.runMotion(fade_action0);
		lvup1_pic.runMotion(fade_action1);
	}

	/**
	 * Routes taps by source button. Buy buttons open currency layers; the popup, back and tab
	 * buttons control the view; the level-up button unlocks a locked role or buys a level; the
	 * arrows change role; jiashiyuan_pic selects the main driver; btn_xunbao starts or collects a
	 * run.
	 */
	@Override
	public void actionPerformed(XActionEvent e) {

		// Every branch is skipped while i_motion is positive.
		if (i_motion <= 0) {

			// Each currency layer's listener rewrites all three counters from UserData once the
			// layer reports back.
			if (e.getSource() == btn_diam_plus) {// 钻石购买
				DiamongBuyLayer a = new DiamongBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						gold_num.setString("" + UserData.instance().getGold());
						diam_num.setString("" + UserData.instance().getDiam());
						power_num.setString("" + UserData.instance().getPower());
					}
				});
				getXGS().addComponent(a);
			}

			else if (e.getSource() == btn_gold_plus) {// 金币购买
				GoldBuyLayer a = new GoldBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						gold_num.setString("" + UserData.instance().getGold());
						diam_num.setString("" + UserData.instance().getDiam());
						power_num.setString("" + UserData.instance().getPower());
					}
				});
				getXGS().addComponent(a);
			}

			else if (e.getSource() == btn_power_plus) {// 能量购买
				PowerBuyLayer a = new PowerBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						gold_num.setString("" + UserData.instance().getGold());
						diam_num.setString("" + UserData.instance().getDiam());
						power_num.setString("" + UserData.instance().getPower());
					}
				});
				getXGS().addComponent(a);
			} else if(e.getSource() == item_info_close){
				// Status 3 blocks a second tap on close while the closing animation plays;
				// onAnimationFinish removes the button.
				item_info_close.setStatus((byte) 3);
				close_item_info_layer();
			} else if(e.getSource() == btn_item_bg || e.getSource() == daojubg_btn){
				open_item_info_layer();
			}
			else if (e.getSource() == btn_daojuqianghua) {// 道具强化
				UserData.instance().setGameTeach(28);
				if (teachLayer!= null) {
					teachLayer.removeFromParent();
					teachLayer = null;
				}
				daojuqianghua();

			} 

			else if (e.getSource() == btn_back) {// 返回选择车手界面
				// With no popup open, the panel removes itself and passes the same event on to
				// listener. With the popup open, it only closes the popup.
				if(!is_opening_item_info){
				removeFromParent();
				if (listener != null) {
					listener.actionPerformed(e);
				}
				}else{
					close_item_info_layer();
				}
			}

			else if (e.getSource() == btn_kuaisushengji) {// 快速升级
				// A locked role is bought here. pay_type 1 spends getRolePrice diamonds, 0 spends
				// gold, and 2 goes through RaldadorPay. addDiam and addGold receive negative
				// amounts; a false result opens the matching buy layer instead of unlocking.
				if (!driver.isUnlocked()) {
					if (driver.pay_type == 1) {
						if (UserData.instance().addDiam(-1 * driver.getRolePrice())) {
							driver.unlock();
							fresh();
							AwardInfo info = new AwardInfo();
							// The award given to GetDialog uses role id + 100 with count 1, the
							// same entry onSuccess builds.
							info.addAwardInfo(driver.getRoleId() + 100, 1, "");
							congr_d = new GetDialog(info, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									congr_d = null;

								}
							});
							addChild(congr_d);

						} else {
							// diamond_buy_index 2 is stored before CommScendLayer opens in the
							// diamond-buy state. Its listener refreshes the counters.
							UserData.instance().diamond_buy_index = 2;// 购买钻石的索引跳转值
							CommScendLayer com = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									numUpdate();

								}
							});
							getXGS().addComponent(com);
						}

					} else if (driver.pay_type == 0) {
						if (UserData.instance().addGold(-1 * driver.getRolePrice())) {
							driver.unlock();
							fresh();
							AwardInfo info = new AwardInfo();
							info.addAwardInfo(driver.getRoleId() + 100, 1, "");
							congr_d = new GetDialog(info, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									congr_d = null;

								}
							});
							addChild(congr_d);

						} else {
							CommScendLayer com = new CommScendLayer(CommScendLayer.STATE_GOLDLESS, 0, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									numUpdate();

								}
							});
							getXGS().addComponent(com);
						}
					} else if (driver.pay_type == 2) {
						// pay_type 2 goes through RaldadorPay. The unlock then happens in
						// onSuccess, and onFaild changes nothing.
						RaldadorPay.getInstance().pay(11, this, getXGS());
					}

				} else if (driver.get_lvup_money_kind(driver.getLevel()) == 1) {
					if (driver.getLevel() < driver.getMaxLevel()) {// 人为升级
						if (UserData.instance().addDiam(-1 * driver.get_lvup_money_num(driver.getLevel()))) {
							driver.addExp(driver.get_lvup_exp(driver.getLevel()));
							// The diamond path starts no new animation while the last one is still
							// moving, and sets both flags itself before starting one.
							if (isTouch || isTouch1) {

							} else {
								isTouch1 = true;
								isTouch = true;
								play_lv_up_ani(driver.get_lvup_exp(driver.getLevel()));
							}
							Debug.logToServer(
									String.format("role(%d,%d,%d,%d)", driver.getRoleId(), driver.getLevel(),RoleData.instance().getRoleItemLv(driver.getRoleId()), UserData.instance().getXunBaoNum(driver.getRoleId())),
									7);

							SoundManager.instance().playSound("tar2_sound/game_roleup.ogg");
							UserData.instance().addDailyTaskStarUpgradeNum(1);
							fresh();
						} else {
							CommScendLayer com = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									numUpdate();

								}
							});
							getXGS().addComponent(com);
						}
					}
				} else {
					if (driver.getLevel() < driver.getMaxLevel()) {// 人为升级
						if (UserData.instance().addGold(-1 * driver.get_lvup_money_num(driver.getLevel()))) {
							driver.addExp(driver.get_lvup_exp(driver.getLevel()));
							// The gold path starts the animation on every purchase, without
							// checking the flags.
							play_lv_up_ani(driver.get_lvup_exp(driver.getLevel()));

							Debug.logToServer(
									String.format("role(%d,%d,%d,%d)", driver.getRoleId(), driver.getLevel(),RoleData.instance().getRoleItemLv(driver.getRoleId()), UserData.instance().getXunBaoNum(driver.getRoleId())),
									7);

							SoundManager.instance().playSound("tar2_sound/game_roleup.ogg");
							UserData.instance().addDailyTaskStarUpgradeNum(1);

							fresh();
						} else {
							CommScendLayer com = new CommScendLayer(CommScendLayer.STATE_GOLDLESS, 0, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									numUpdate();

								}
							});
							getXGS().addComponent(com);
						}
					}
				}

			}

			else if (e.getSource() == leftBtn) {
				Debug.logd("tar2_driver_count", "count:" + role_count);
				// Steps back to the previous unlocked role, wrapping with role_count. Example: 8
				// roles, current id 0, role 7 locked and role 6 unlocked: pre_index 1 gives 7,
				// then 2 gives (0 + 8 - 2) % 8 = 6.
				int pre_index = 1;
				while (RoleManager.instance().getRole((driver.getRoleId() + role_count - pre_index) % role_count).isUnlocked() == false) {
					pre_index++;
				}

				changeInfor((driver.getRoleId() + role_count - pre_index) % role_count);
			}

			else if (e.getSource() == rightBtn) {
				// Steps forward the same way. The extra role_count inside the loop does not change
				// the value mod role_count, so the loop and changeInfor pick the same id.
				int nxt_index = 1;
				while (RoleManager.instance().getRole((driver.getRoleId() + role_count + nxt_index) % role_count)
						.isUnlocked() == false) {
					nxt_index++;
				}
				changeInfor((driver.getRoleId() + nxt_index) % role_count);
			}

			// 角色升级
			else if (e.getSource() == mingxingshengji_btn || e.getSource() == mingxingshengji_picnode) {
				isin_roleinfo_node = true;
				Choose_Role_Node();
			}
			// 道具升级
			else if (e.getSource() == daojushengji_btn || e.getSource() == daojushengji_nodepic) {
				isin_roleinfo_node = false;
				Choose_Item_Node();
			}
			// 选中开车手
			else if (e.getSource() == jiashiyuan_pic) {
				// Only an unlocked role becomes main driver. The mark is shown directly, without a
				// full refresh.
				if (driver.isUnlocked()) {
					driver.selectAsMain();
					xuanzhong_pic.setVisible(true);
				}

			}
			else if (e.getSource() == btn_xunbao) {// 道具搜索
				// A guide overlay is removed on any run tap. For an unlocked role, teach step 26
				// is also saved. A locked role gets StarLockedLayer instead.
				if (teachLayer != null && !driver.isUnlocked()) {
					teachLayer.removeFromParent();
					teachLayer = null;
				}
				if (driver.isUnlocked()) {
					if (teachLayer != null) {
						teachLayer.removeFromParent();
						teachLayer = null;
						UserData.instance().setGameTeach(26);
						UserData.instance().save();
					}
					// With no time left, the run is collected if state is 2 and accept() succeeds;
					// otherwise a new run starts. While time is left, a tap only reloads
					// item_time.
					if (item_time <= 0) {
						// accept() is evaluated before the state test, so it is called even when
						// the state is not 2.
						if (driver.getProduce().accept() && RoleData.instance().getXunbaoState(driver.getRoleId()) == 2)// 收获
						{
							UserData.instance().addAchiStatistics(3, 1);
							UserData.instance().addDailyTaskStarProduceNum(1);// 当日任务
							SoundManager.instance().playSound("tar2_sound/Game_commongain.ogg");
							amazingrace_ani.getAnimationElement().startAnimation(0);// 宝藏动画
							guang_bg.setVisible(false);
							xunbao_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_XUNBAO));
							btn_xunbao.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
							btn_xunbao.setStatus((byte) 0);
							// State 0 marks the run collected. cycle then shows the start icon and
							// tip on later frames.
							RoleData.instance().setXunbaoState(driver.getRoleId(), 0);

							int extr_item_pro_num = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).other_item_pro_per;
							extra_gold_pro_num = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).extra_gold_pro_num;
							int extr_gold_pro_num = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).gold_pro_per;

							extra_dia_pro_num = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).extra_dia_pro_num;
							int extr_dia_pro_num = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).dia_pro_per;

							int card_pro_per = RoleManager.instance().role_produce.elementAt(driver.getRoleId()).card_pro_per;
							
							// The award always holds one of the own item. Extra entries are rolled
							// by percentage. Example: other_item_pro_per 30 adds a random item id
							// from 0 to 15 when Math.random() * 100 is below 30.
							AwardInfo info = new AwardInfo();
							info.addAwardInfo(RoleManager.instance().getRoleProduce(driver.getRoleId()).own_item_id, 1, ""); //默认添加自身的技能卡牌
							if (Math.random() * 100 < extr_item_pro_num) {// 额外道具
								info.addAwardInfo((int) (Math.random() * 16), 1, "");
							}
							if (Math.random() * 100 < extr_gold_pro_num) {// 计算额外金币
								// The extra ranges are "low,high" strings, and the amount is low
								// plus a random share of high - low. Example: "100,200" gives 100
								// to 199. A string without a comma, or with non-numbers, throws
								// here.
								String[] temp = extra_gold_pro_num.split(",");
								int left = Integer.parseInt(temp[0]);
								int right = Integer.parseInt(temp[1]);
								info.addAwardInfo(-1, (int) (Math.random() * (right - left)) + left, "");
							}
							if (Math.random() * 100 < extr_dia_pro_num) {// 计算额外钻石
								String[] temp = extra_dia_pro_num.split(",");
								int left = Integer.parseInt(temp[0]);
								int right = Integer.parseInt(temp[1]);
								info.addAwardInfo(-2, (int) (Math.random() * (right - left)) + left, "");
							}
							Math.random();
							// One more entry, with an id from 300 to 307 and count 1, is always
							// added.
							info.addAwardInfo((int) (Math.random() * 8) + 300, 1, "");
							
							// saveAward stores the awards before GetDialog shows them. The
							// dialog's listener refreshes the counters.
							info.saveAward();
							congr_d = new GetDialog(info, new XActionListener() {
								@Override
								public void actionPerformed(XActionEvent e) {
									numUpdate();
									congr_d = null;

								}
							});
							addChild(congr_d);
						} else if (driver.isUnlocked()) { // 已解锁
							// A new run lasts get_search_speed seconds for the current level,
							// stored in xunbao_time as milliseconds. Example: speed 90 gives
							// 90,000. State becomes 1 and the role's run count rises by one.
							driver.getProduce().start_xunbao();// 出发
							driver.getProduce().xunbao_time = driver.get_search_speed(driver.getLevel()) * 1000;
							item_time = driver.getProduce().leftTime();
							RoleData.instance().setXunbaoState(driver.getRoleId(), 1);
							// 寻宝次数
							UserData.instance().setXunBaoNum(driver.getRoleId(),
									UserData.instance().getXunBaoNum(driver.getRoleId()) + 1);

							Debug.logToServer(
									String.format("role(%d,%d,%d,%d)", driver.getRoleId(), driver.getLevel(),RoleData.instance().getRoleItemLv(driver.getRoleId()), UserData.instance().getXunBaoNum(driver.getRoleId())),
									7);
						}
					} else {
						item_time = driver.getProduce().leftTime();
					}
				} else {
					StarLockedLayer tips = new StarLockedLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {

						}
					},true);
					getXGS().addComponent(tips);

				}

			}

		}

	}

	/**
	 * Opens the item popup. It blocks every panel button with status 3, lays a new dim rectangle
	 * at z 1 over the panel, adds the frame, close button, item icon, name and introduce text, and
	 * plays page animation 0. close_item_info_layer plays animation 1, and onAnimationFinish
	 * removes these nodes.
	 */
	void open_item_info_layer(){
		is_opening_item_info = true;
		btn_item_bg.setStatus((byte) 3);
		daojubg_btn.setStatus((byte) 3);
		mingxingshengji_btn.setStatus((byte) 3);
		daojushengji_btn.setStatus((byte) 3);
		btn_kuaisushengji.setStatus((byte) 3);
		btn_daojuqianghua.setStatus((byte) 3);
		btn_xunbao.setStatus((byte) 3);
		leftBtn.setStatus((byte) 3);
		rightBtn.setStatus((byte) 3);
		btn_power_plus.setStatus((byte) 3);
		btn_gold_plus.setStatus((byte) 3);
		btn_diam_plus.setStatus((byte) 3);
		btn_item_bg.setStatus((byte) 3);
		
		bgColorRect.removeFromParent(true);
		bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000);
		bgColorRect.setAlpha(0.7f);
		addChild(bgColorRect, 1);
		item_info_bg2 = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_XINXI_BG_PIC);
		item_info_bg2.setPos(330 + 143 + 24, 242);
		
		addChild(item_info_bg2, 1);
		
		item_info_close = XButton
				.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_COMMX_PIC);
		item_info_close.setPos(583 + 7, 36 + 4);
		// The close button joins the shared group so it gets taps; onAnimationFinish removes it
		// from the group again.
		item_info_close.setActionListener(this);
		buttons.addButton(item_info_close);
		item_info_introduce = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_DAOJUJIESHAO);
		item_info_introduce.setPos(388 + 72, 174 + 6);
		
		item_info_item_pic = new XSprite(ResDefine.SelectView.SELECT_AWARD[own_item_idnum]);
		item_info_item_pic.setScale(0.75f);
		item_info_item_pic.setPos(396 + 54, 110 + 10);
		addChild(item_info_item_pic, 1);
		item_info_item_name_pic = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[own_item_idnum]);
		item_info_item_name_pic.setPos(452 + 68, 120 + 5);
		addChild(item_info_item_name_pic, 1);
		// Shows item_introduce, which init and fresh fill from the current grade's entry.
		item_info_item_introduce = new XLabel(item_introduce, 16, 3);
		item_info_item_introduce.setColor(21117);
		item_info_item_introduce.setMaxWidth(150);
		item_info_item_introduce.setPos(495, 196 + 20);
		addChild(item_info_item_introduce, 1);
		  
		item_info_page_ani = new XAnimationSprite(ResDefine.DRIVERINFORNEWVIEW.AM_XINXIKA,ResDefine.DRIVERINFORNEWVIEW.INFOR_XINXI_BG2_PIC);
		item_info_page_ani.setScaleX(1.0f);
		item_info_page_ani.setPos(400, 400 + 5);
		addChild(item_info_page_ani, 1);
		item_info_page_ani.getAnimationElement().startAnimation(0, false);
		
	}
	
	/**
	 * Starts closing the popup. It re-enables the popup and tab buttons and replaces the page
	 * animation with one whose delegate is this layer, playing animation 1. The remaining popup
	 * nodes stay until onAnimationFinish.
	 */
	void close_item_info_layer(){
		is_opening_item_info = false;
		btn_item_bg.setStatus((byte) 0);
		daojubg_btn.setStatus((byte) 0);
		mingxingshengji_btn.setStatus((byte) 0);
		daojushengji_btn.setStatus((byte) 0);
		btn_item_bg.setStatus((byte) 0);
		
		item_info_page_ani.removeFromParent();
		item_info_page_ani = new XAnimationSprite(ResDefine.DRIVERINFORNEWVIEW.AM_XINXIKA,ResDefine.DRIVERINFORNEWVIEW.INFOR_XINXI_BG2_PIC);
        item_info_page_ani.setScaleX(1.0f);
		item_info_page_ani.setPos(400, 400 + 5);
		// Only the closing animation gets this delegate, so onAnimationFinish follows a close and
		// not an open.
		item_info_page_ani.setDelegate(this);
		addChild(item_info_page_ani, 1);
		
		item_info_page_ani.getAnimationElement().startAnimation(1, false);
	}

	/**
	 * Per-frame work. It updates buttons and the portrait replay timer, spins the glow, advances
	 * the dialog and animations, then runs the xunbao timer and keeps the RoleData run state and
	 * run button in step.
	 */
	@Override
	public void cycle(float delta) {
		super.cycle(delta);
		if (buttons != null) {
			buttons.cycle();
		}
        // A countdown that has reached zero is refilled with a random 3 to 6, so the portrait
        // replays at uneven gaps.
        if(role_am_time>0){//如果开始倒计时
        	role_am_time-=delta;//更新
        	if(role_am_time<=0){//如果倒时为0
        		role_am_time = XTool.getNextFloat(3,6);//重新倒计时
        		if(role_am!=null){//切换动画
        			role_am.getAnimationElement().startAnimation(0, false);// 开启新的animat               			
        		}
        	}
        }
        if(role_am!=null){
        	role_am.cycle(delta);//按时差
        }
		spin_count++;
		guang_bg.setRotation(spin_count * 0.9f);
		if (congr_d != null) {
			congr_d.cycle(delta);
		}
		if (amazingrace_ani != null) {
			amazingrace_ani.cycle(delta);
		}
		if (item_info_page_ani != null) {
			item_info_page_ani.cycle(delta);
		}
		
		// While a run counts down for an unlocked role, item_time is re-read from the produce each
		// frame rather than reduced by delta.
		if (item_time > 0 && driver.isUnlocked()) {
			item_time = driver.getProduce().leftTime();

			// 获取宝藏的时间到时
			if (item_time <= 0) {
				little_tips_title.setString("探寻线索可收获宝藏");
				if (amazingrace_ani.getAnimationElement().getCurAnimationIndex() == 1) {// 宝藏动画
					guang_bg.setVisible(false);
					amazingrace_ani.getAnimationElement().startAnimation(0);// 宝藏动画
				}
				RoleData.instance().setXunbaoState(driver.getRoleId(), 2);// 状态改变

			} else {
				// While the run continues, the button shows INFOR_ING without its own texture and
				// is blocked, the treasure animation switches to 1, and the state stays 1.
				xunbao_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_ING));
				btn_xunbao.setTexture(null);
				if (btn_xunbao.getStatus() == 0)
					btn_xunbao.setStatus((byte) 3);
				if (amazingrace_ani.getAnimationElement().getCurAnimationIndex() == 0) {// 宝藏动画
					amazingrace_ani.getAnimationElement().startAnimation(1);// 宝藏动画
				}

				little_tips_title.setString(getTime());
				RoleData.instance().setXunbaoState(driver.getRoleId(), 1);// 状态改变
				// This formatted value replaces the getTime text set just above, so the tip shows
				// hh:mm:ss with hours taken mod 24. Example: 3,725,000 gives 01:02:05.
				int hours = (int) Math.floor(item_time / (1000 * 60 * 60)) % 24;
				int minutes = (int) Math.floor(item_time / (1000 * 60)) % 60;
				int seconds = (int) Math.floor(item_time / 1000) % 60;
				little_tips_title.setString(String.format("%02d:%02d:%02d", hours, minutes, seconds));

				// The bar is scaled against the full search length in xunbao_time. Example: half
				// of it left fills half the bar.
				infor_jindu.setClipRect(new Rect(-infor_jindu.getWidth() / 2, -infor_jindu.getHeight() / 2, (int) (infor_jindu
						.getWidth()
						* (1 - item_time * 1.0f / driver.getProduce().xunbao_time) - infor_jindu.getWidth() / 2),
						infor_jindu.getHeight() / 2));// 进度条

			}
		}
		// A full produce with any state other than 0 is shown as ready. The state becomes 2, the
		// green button is re-enabled, the treasure animation returns to 0, and the glow turns on.
		if (driver.getProduce().isFull() && RoleData.instance().getXunbaoState(driver.getRoleId())!=0) {
			xunbao_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_SHOUHUO));// 图标
			RoleData.instance().setXunbaoState(driver.getRoleId(), 2);// 状态改变
			btn_xunbao.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
			if (btn_xunbao.getStatus() == 3)
				btn_xunbao.setStatus((byte) 0);
			if (amazingrace_ani.getAnimationElement().getCurAnimationIndex() == 1) {// 宝藏动画
				amazingrace_ani.getAnimationElement().startAnimation(0);// 宝藏动画
				guang_bg.setVisible(true);
			}

			little_tips_title.setString("探寻线索可收获宝藏");
		}
		// State 0 shows the start icon and tip on every frame. It is checked after the two blocks
		// above, so their state changes take effect first.
		if (RoleData.instance().getXunbaoState(driver.getRoleId()) == 0) {// 寻宝状态
			xunbao_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_XUNBAO));
			little_tips_title.setString("探寻线索可收获宝藏");
			if (amazingrace_ani.getAnimationElement().getCurAnimationIndex() == 1) {// 宝藏动画
				amazingrace_ani.getAnimationElement().startAnimation(0);// 宝藏动画
				guang_bg.setVisible(false);
			}

		}

	}

	/**
	 * Consumes every touch. While the guide overlay exists it gets sole access. Otherwise
	 * children, then the award dialog, then the button group go first, and a leftover tap-up (id
	 * 0, action 1) closes an open item popup.
	 */
	@Override
	public boolean handleEvent(XMotionEvent event) {
		if (teachLayer != null) {
			teachLayer.handleEvent(event);
		} else {
			if (super.handleEvent(event) == false) {
				if (congr_d != null) {
					if (congr_d.handleEvent(event) == true)
						return true;
				}
				if (buttons != null && (buttons.handleEvent(event)) == true) {
					return true;
				}

				// 点击抬起时关闭道具信息
				if (event.getID() == 0) {
					if (event.getAction() == 1) {

						if(is_opening_item_info)
						{
							close_item_info_layer();
						}

					}
				}
			}
		}

		// true is returned for every event, including those nothing above used.
		return true;
	}

	/**
	 * Builds every node once: the dim rectangle, bg, arrows, portrait, tabs, item and run buttons,
	 * labels, stars, exp bar, currency frames and treasure animation. It then lays out a locked
	 * role on scale_temp, runs fresh in init mode, and may open the strengthen guide. bg starts at
	 * scale 0 until playscalemotion runs.
	 */
	@Override
	public void init() {
		super.init();

		// Re-reads the role by id, so later changes go to the instance RoleManager holds.
		driver = RoleManager.instance().getRole(driver.getRoleId());

		// Sets the run length to get_search_speed seconds in milliseconds before leftTime is read.
		driver.getProduce().xunbao_time = driver.get_search_speed(driver.getLevel()) * 1000;
		long ll = driver.getProduce().xunbao_time;
		item_time = Math.round(driver.getProduce().leftTime());

		bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000);
		bgColorRect.setAlpha(0.7f);
		// With Debug.LOW_DEVICES, the dim rectangle made here starts hidden.
		if (Debug.LOW_DEVICES) {
			bgColorRect.setVisible(false);
		}

		role_count = RoleManager.instance().getRoleCount();
		role_skill = driver.getSkills();

		bg = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_BG);
		bg.setPos(ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager().getCenterY() + 10);

		addChild(bg);

		// -----------------------------------------------------------------------------------------
		// ----------------------------按钮初始化--------------------------------------------------
		// -----------------------------------------------------------------------------------------
		leftBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
		leftBtn.setPos(-bg.getWidth() / 2 - 90, -50);
		leftBtn.setActionListener(this);
		leftBtn.setVisible(false);
		buttons.addButton(leftBtn);
		bg.addChild(leftBtn);

		rightBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
		rightBtn.setPos(bg.getWidth() / 2, -50);
		rightBtn.setScaleX(-1);
		rightBtn.setActionListener(this);
		rightBtn.setVisible(false);
		buttons.addButton(rightBtn);
		bg.addChild(rightBtn);

		// The arrows show only when two or more roles are unlocked. This also keeps the stepping
		// loops away from the locked-only case.
		if ((RoleManager.instance().getUnLockedRoleCount() >= 2)) {
			leftBtn.setVisible(true);
			rightBtn.setVisible(true);
		}

		state = 2;
		if (driver.isMainDriver()) {
			state = 0;
		}

		if (driver.isSecondDriver()) {
			state = 1;
		}

		int level_id = (driver.getLevel() + 1) / 10;
		int role_id = (driver.getLevel() + 1) % 10;

		switch (driver.getProduce().getProduceType()) {
		case 128:
			switch (driver.getProduce().getProduceItem()) {
			case 0: {
				String item_pic = ResDefine.LUCKVIEW.ITEM_PIC[0];
				break;
			}
			case 2: {
				String item_pic = ResDefine.LUCKVIEW.ITEM_PIC[2];
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;
		}

		int roleId = driver.getRoleId();
		
		// The role id must index ROLE_AMS and ROLE_TEXS; the portrait sits at z 1 on bg.
		role_am = new XAnimationSprite(ROLE_AMS[roleId], ROLE_TEXS[roleId]);
		role_am.setScale(0.85f);
		role_am.setPos(-215, 150 - 9);
		bg.addChild(role_am,1);//建立新的animat
        role_am.getAnimationElement().startAnimation(0, false);//开启新的animat           
        role_am_time = XTool.getNextFloat(3,6);//间隔动画时间

		// Both level-up pictures start transparent; play_lv_up_ani fades them in and moves them.
		lvup1_pic = new XSprite(ResDefine.SUMMARY.SUMMARY_LVUP1);
		lvup1_pic.setPos(-220, 100);
		lvup1_pic.setAlpha(0);
		bg.addChild(lvup1_pic, 2);

		lvup0_pic = new XSprite(ResDefine.SUMMARY.SUMMARY_LVUP0);
		lvup0_pic.setPos(-220, 0);
		lvup0_pic.setAlpha(0);
		bg.addChild(lvup0_pic, 3);

		daojushuoming_node_bg = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_BG3);
		daojushuoming_node_bg.setScaleY(1.2f);
		daojushuoming_node_bg.setPos(120, -50);
		bg.addChild(daojushuoming_node_bg);

		zhuanshu_title = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ZHUANSHU);
		zhuanshu_title.setPos(135.0f, -145.0f);

		renwushuxing_node_bg = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_BG2);
		renwushuxing_node_bg.setPos(-30, 10);
		bg.addChild(renwushuxing_node_bg);

		ItemInformation item_information = null;
		own_item_idnum = RoleManager.instance().getRoleProduce(driver.getRoleId()).own_item_id;
		// Each tab has a label button and a title button, and tapping either switches the tab.
		// Choose_*_Node swaps their textures.
		mingxingshengji_btn = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN1);
		mingxingshengji_btn.setPos(-157, -180);
		mingxingshengji_btn.setActionListener(this);
		buttons.addButton(mingxingshengji_btn);
		bg.addChild(mingxingshengji_btn);

		daojushengji_btn = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_BIAOQIAN2);
		daojushengji_btn.setScaleX(1.025f);
		daojushengji_btn.setPos(158 - 154, -180);
		daojushengji_btn.setActionListener(this);
		buttons.addButton(daojushengji_btn);
		bg.addChild(daojushengji_btn);

		mingxingshengji_picnode = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_MINGXINGSHENGJI1);
		mingxingshengji_picnode.setPos(-125, -170);
		mingxingshengji_picnode.setActionListener(this);
		buttons.addButton(mingxingshengji_picnode);
		bg.addChild(mingxingshengji_picnode);

		daojushengji_nodepic = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_DAOJUJIESHAO);
		daojushengji_nodepic.setPos(65, -170);
		daojushengji_nodepic.setActionListener(this);
		buttons.addButton(daojushengji_nodepic);
		bg.addChild(daojushengji_nodepic);

		// daojubg_btn and btn_item_bg both open the item popup.
		daojubg_btn = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_DAOJU_BG_PIC);
		daojubg_btn.setScale(0.9f);
		daojubg_btn.setPos(-140, -98);
		daojubg_btn.setActionListener(this);
		buttons.addButton(daojubg_btn);
		bg.addChild(daojubg_btn);
		// 当前拥有的选择道具
		own_item_pic = new XSprite(ResDefine.SelectView.SELECT_AWARD[own_item_idnum]);
		own_item_pic.setScale(0.85f);
		own_item_pic.setPos(daojubg_btn.getWidth()/2-5, daojubg_btn.getHeight()/2-7);
		daojubg_btn.addChild(own_item_pic);

		// -----------------------------------------------------------------------------------------
		// ----------------------------启动寻宝--------------------------------------------------
		// -----------------------------------------------------------------------------------------
		btn_xunbao = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN);
		btn_xunbao.setScale(0.6f);
		btn_xunbao.setPos(65 + 100 + 16, 58 + 23 + 29);
		btn_xunbao.setActionListener(this);
		buttons.addButton(btn_xunbao);
		bg.addChild(btn_xunbao);

		infor_jindu = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_JINDU);
		infor_jindu.setPos(51, 137);
		bg.addChild(infor_jindu);

		// The run bar starts clipped by the exp share, the same formula as the exp bar, until
		// fresh sets it to zero width.
		infor_jindu.setClipRect(new Rect(-infor_jindu.getWidth() / 2, -infor_jindu.getHeight() / 2, (int) (infor_jindu.getWidth()
				* (1 - driver.get_levelup_need_exp() * 1.0f / driver.get_lvup_exp(driver.getLevel())) - infor_jindu
				.getWidth() / 2), infor_jindu.getHeight() / 2));

		// The run icon is picked from item_time and the stored state. No time with state 0 gives
		// the start icon. No time with state 1 means the run ended while the panel was closed, so
		// the state is moved to 2. Otherwise a run is going and the button's texture is cleared.
		if (item_time <= 0 && RoleData.instance().getXunbaoState(driver.getRoleId()) == 0) {
			xunbao_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_XUNBAO);
			xunbao_pic.setPos(btn_xunbao.getWidth() * 0.8f / 2 - 23, btn_xunbao.getHeight() * 0.8f / 2 - 6);
			btn_xunbao.addChild(xunbao_pic);
		} else if (item_time <= 0 && RoleData.instance().getXunbaoState(driver.getRoleId()) == 1) {

			RoleData.instance().setXunbaoState(driver.getRoleId(), 2);// 宝藏状态
			xunbao_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_XUNBAO);
			xunbao_pic.setPos(btn_xunbao.getWidth() * 0.8f / 2 - 23, btn_xunbao.getHeight() * 0.8f / 2 - 6);
			btn_xunbao.addChild(xunbao_pic);

		} else {
			xunbao_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ING);
			btn_xunbao.setTexture(null);
			xunbao_pic.setPos(btn_xunbao.getWidth() * 0.8f / 2 - 23, btn_xunbao.getHeight() * 0.8f / 2 - 6);
			btn_xunbao.addChild(xunbao_pic);
		}

		// 升级
		btn_kuaisushengji = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_YELLOW);
		btn_kuaisushengji.setScale(0.75f);
		btn_kuaisushengji.setPos(137, 25);
		btn_kuaisushengji.setActionListener(this);
		buttons.addButton(btn_kuaisushengji);
		bg.addChild(btn_kuaisushengji);

		kuaisushengji_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_SHENGJI);
		kuaisushengji_pic.setPos(btn_kuaisushengji.getWidth() / 2 - 26, btn_kuaisushengji.getHeight() / 2 - 8);
		btn_kuaisushengji.addChild(kuaisushengji_pic);

		// 道具强化
		btn_daojuqianghua = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_YELLOW);
		btn_daojuqianghua.setScale(0.75f);
		btn_daojuqianghua.setPos(137, 25);
		btn_daojuqianghua.setActionListener(this);
		buttons.addButton(btn_daojuqianghua);
		bg.addChild(btn_daojuqianghua);

		// The red dots pulse between scale 1.1 and 0.9 forever. fresh makes them visible only when
		// a strengthen is possible.
		btn_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		btn_info_yes.setPos(111 + 16, 0 + 7);
		btn_info_yes.setVisible(false);
		btn_daojuqianghua.addChild(btn_info_yes);

		XSequence scale_seq = new XSequence(new XFiniteTimeMotion[] { new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f) });

		XRepeatForever info_action1 = new XRepeatForever(scale_seq);
		btn_info_yes.runMotion(info_action1);

		daojuqianghua_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		daojuqianghua_info_yes.setPos(162, -170);
		daojuqianghua_info_yes.setVisible(false);
		bg.addChild(daojuqianghua_info_yes);
		XSequence scale_seq1 = new XSequence(new XFiniteTimeMotion[] { new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f) });
		XRepeatForever info_action2 = new XRepeatForever(scale_seq1);
		daojuqianghua_info_yes.runMotion(info_action2);

		XSprite daojuqianghua_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_QIANGHUA);
		daojuqianghua_pic.setPos(btn_daojuqianghua.getWidth() / 2 - 26, btn_daojuqianghua.getHeight() / 2 - 8);
		btn_daojuqianghua.addChild(daojuqianghua_pic);

		jiashiyuan_pic = XButton.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_JIASHIYUAN);
		jiashiyuan_pic.setPos(120, -107);
		jiashiyuan_pic.setActionListener(this);
		buttons.addButton(jiashiyuan_pic);
		bg.addChild(jiashiyuan_pic);

		xuanzhong_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_YES);
		xuanzhong_pic.setPos(120 + 21, -107 + 20);
		xuanzhong_pic.setVisible(false);
		bg.addChild(xuanzhong_pic);

		shengjifeiyong_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_SHENGJIFEIYONG);
		shengjifeiyong_pic.setPos(120 + 30, -47 + 20);

		bg.addChild(shengjifeiyong_pic);

		manji_text_title = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_MANJI);
		manji_text_title.setVisible(false);
		manji_text_title.setPos(120 + 70, -47 + 30);
		bg.addChild(manji_text_title);
		level_max_pic02 = new XSprite("img/upgrade/carport_max.png");
		level_max_pic02.setVisible(false);
		level_max_pic02.setPos(120 + 70, -47 + 30 + 50);
		bg.addChild(level_max_pic02);
		
		daoju_manji_text_title = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_MANJI);
		daoju_manji_text_title.setVisible(false);
		daoju_manji_text_title.setPos(120 + 70, -47 + 30 - 15);
		bg.addChild(daoju_manji_text_title);
		daoju_level_max_pic02 = new XSprite("img/upgrade/carport_max.png");
		daoju_level_max_pic02.setVisible(false);
		daoju_level_max_pic02.setPos(120 + 70, -47 + 30 + 70);
		bg.addChild(daoju_level_max_pic02);
		gold_bg_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_bg_pic.setPos(90 + 120, 21 - 10);
		bg.addChild(gold_bg_pic);

		// The cost label starts at this level's upgrade cost; fresh may replace it with the role
		// price for a locked role.
		gold_num_1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""
				+ driver.get_lvup_money_num(driver.getLevel()), 12);
		gold_num_1.setPos(99 + 120, 18 - 10);
		bg.addChild(gold_num_1);

		role_name = new XSprite(driver.getNamePic());// 角色名字
		role_name.setPos(-107, -115);
		bg.addChild(role_name);

		// 级别
		role_lv = new XSprite(ResDefine.SUMMARY.SUMMARY_LV);
		role_lv.setPos(-52,-113);
		bg.addChild(role_lv);

		lv_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
		lv_arrow_pic.setPos(30 - 27, -112);
		bg.addChild(lv_arrow_pic);
		if (driver.isMaxLevel()) {// 如果已满级
			lv_arrow_pic.setVisible(false);
		}
		XSequence arrow_seq = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 5, 0), new XMoveBy(0.2f, -5, 0) });
		XRepeatForever arrow_action1 = new XRepeatForever(arrow_seq);
		lv_arrow_pic.runMotion(arrow_action1);
		exp_pic = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP1);
		int startx = (int) (exp_pic.getWidth() * (1 - driver.get_levelup_need_exp() * 1.0f / driver.get_lvup_exp(driver
				.getLevel())) - exp_pic.getWidth() / 2);
		exp_pic.setPos(-60, -89+1);
		// Same clip as in fresh: full width at max level, otherwise the earned share of this
		// level's exp.
		if (driver.getLevel() == driver.getMaxLevel()) {
			exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2, -exp_pic.getHeight() / 2, exp_pic.getWidth() / 2,
					exp_pic.getHeight() / 2));
		} else {
			exp_pic.setClipRect(new Rect(-exp_pic.getWidth() / 2, -exp_pic.getHeight() / 2, (int) (exp_pic.getWidth()
					* (1 - driver.get_levelup_need_exp() * 1.0f / driver.get_lvup_exp(driver.getLevel())) - exp_pic.getWidth()
					/ 2), exp_pic.getHeight() / 2));
		}

		bg.addChild(exp_pic);

		exp_bg = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP0);
		exp_bg.setPos(-60, -89+1);

		bg.addChild(exp_bg);

		// The plus sign and its number start transparent; play_lv_up_ani fades them in and out.
		addsp = new XSprite("img/upgrade/carport_jia.png");
		addsp.setAnchorPoint(0, 0);
		addsp.setPos(50 - 5, -75 - 22);
		addsp.setAlpha(0);
		bg.addChild(addsp);

		// 加的数值
		label_attr_add = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "10", 12);
		label_attr_add.setAnchorPoint(0, 0);
		label_attr_add.setPos(50 + 15, -75 - 22);
		label_attr_add.setAlpha(0);
		label_attr_add.setScale(0.8f);
		bg.addChild(label_attr_add);

		// Invisible 150 by 100 touch area over the item region. It carries the item icon, name
		// picture and INFOR_XINXI picture as children.
		btn_item_bg = XButton.createNoImgButton(0,0,150,100);
		btn_item_bg.setPos(-160, -142);
		btn_item_bg.setActionListener(this);
		buttons.addButton(btn_item_bg);
		bg.addChild(btn_item_bg);
		
		// Same lookup as fresh: the last entry for the item id at the current grade, falling back
		// to entry 0.
		int item_index = 0;
		for (int i_item = 0; i_item < item_lists.size(); i_item++) {
			if (item_lists.get(i_item).id == own_item_idnum
					&& item_lists.get(i_item).item_grade == RoleData.instance().getRoleItemLv(driver.getRoleId()))// 获取当前的名字，介绍，强度
			{
				item_information = item_lists.get(i_item);
				item_index = i_item;
			}

		}
		if (item_information == null)// 兼容更新前的
			item_information = item_lists.get(0);

		item = new XSprite(ResDefine.SelectView.SELECT_AWARD[own_item_idnum]);
		item.setScale(0.45f);
		item.setPos(200 + 1, -15);
		btn_item_bg.addChild(item);

		own_item_lv = RoleData.instance().getRoleItemLv(driver.getRoleId());
		String zhuansh_shuoming = item_information.strength;
		 item_introduce = item_information.introduce;
		card_num = getCardUpgradeNum(driver);// 强化升级所需卡牌
		
		// 道具name
		String qiangdu_shuoming = item_information.introduce;
		item_name_pic = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[own_item_idnum]);
		item_name_pic.setPos(60 + 3, 15 + 6);
		btn_item_bg.addChild(item_name_pic);
		info_xinxi = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_XINXI);
		info_xinxi.setPos(110, 55);
		btn_item_bg.addChild(info_xinxi);
		qiangdu_title = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_QIANGDU);
		qiangdu_title.setPos(120.0f + 15.0f, -50.0f);

		role_card = new XSprite("img/new_teach/ren_kapai" + driver.getRoleId() + ".png");
		role_card.setPos(-82, 41);
		role_card.setScale(0.55f);
		bg.addChild(role_card);

		qianghua_guang = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_GUANG);
		qianghua_guang.setVisible(false);
		qianghua_guang.setPos(30 + btn_daojuqianghua.getPosX(), btn_daojuqianghua.getPosY());
		bg.addChild(qianghua_guang, 5);

		if (driver.get_lvup_money_kind(driver.getLevel()) == 0) {
			gold_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		} else {
			gold_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);

		}
		gold_pic.setPos(119 + 38 + 8, 6);
		bg.addChild(gold_pic);

		rmbyuan_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.COMM_10YUAN);
		rmbyuan_pic.setScale(0.8f);
		rmbyuan_pic.setPos(205, 6);
		bg.addChild(rmbyuan_pic);
		
		int num_star = RoleData.instance().getRoleItemLv(driver.getRoleId());
		// All eleven slots are filled, 17 apart from x -30. Slots at or beyond getItemMAXLV start
		// hidden, so fresh can index any of them.
		stars = new XSprite[11];
        for(int i_star=0;i_star<11;i_star++)
        {
        	if(i_star<(num_star+1))
        	{
        		XSprite star_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_STAR_YE);
        		star_pic.setPos(i_star*17-30, -123);
        		bg.addChild(star_pic);
        		stars[i_star] = star_pic;
        	}else if(i_star<UserData.instance().getItemMAXLV(driver)){
        		XSprite star_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_STAR_GRAY);
        		star_pic.setPos(i_star*17-30, -123);
        		bg.addChild(star_pic);
        		stars[i_star] = star_pic;
        	}else{
        		XSprite star_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_STAR_GRAY);
        		star_pic.setVisible(false);
        		star_pic.setPos(i_star*17-30, -123);
        		bg.addChild(star_pic);
        		stars[i_star] = star_pic;
        	}
        	
        }
		
        level_gold_num_title = new XLabel("通关金币:", 16, 3);
    	level_gold_num_title.setColor(21117);
    	level_gold_num_title.setPos(-100-5, -10);
    	bg.addChild(level_gold_num_title);

        max_speed_num_title = new XLabel("最高速度:", 16, 3);
    	max_speed_num_title.setColor(21117);
    	max_speed_num_title.setPos(-100-5, -47);
    	bg.addChild(max_speed_num_title);

        acc_speed_num_title = new XLabel("加速度", 16, 3);
    	acc_speed_num_title.setColor(21117);
    	acc_speed_num_title.setPos(-80-17, 165);

        difficulty_title = new XLabel("操控性", 16, 3);
    	difficulty_title.setColor(21117);
    	difficulty_title.setPos(-80-17, 185);

        xunbao_speed_title = new XLabel("寻宝速度:", 16, 3);
    	xunbao_speed_title.setColor(21117);
    	xunbao_speed_title.setPos(-100-5, 29);
    	bg.addChild(xunbao_speed_title);

        xunbao_speed = new XLabel(driver.get_search_describe(driver.getLevel()), 16, 3);
    	xunbao_speed.setColor(21117);
    	xunbao_speed.setPos(-35, 54);
    	bg.addChild(xunbao_speed);
    	
    	level_gold_num = new XLabel("+" + driver.get_pass_gold(driver.getLevel()), 16, 3);
    	level_gold_num.setColor(21117);
    	level_gold_num.setPos(-51, -10);
    	bg.addChild(level_gold_num);

    	max_speed_num = new XLabel("+" + driver.get_max_speed(driver.getLevel()), 16, 3);
    	max_speed_num.setColor(21117);
    	max_speed_num.setPos(-52, -47);
    	bg.addChild(max_speed_num);
    	
    	acc_speed_num = new XLabel("+" + driver.get_acc_speed(driver.getLevel()), 16, 3);
    	acc_speed_num.setColor(21117);
    	acc_speed_num.setPos(-33, 0);
    	
    	difficulty = new XLabel("+" + driver.get_difficulty(driver.getLevel()), 16, 3);
    	difficulty.setColor(21117);
    	difficulty.setPos(-33, 20);

    	zhuanshu_daoju_shuoming_title = new XLabel("当前效果："+zhuansh_shuoming, 16, 3);
    	zhuanshu_daoju_shuoming_title.setColor(21117);
		zhuanshu_daoju_shuoming_title.setMaxWidth(280);
    	zhuanshu_daoju_shuoming_title.setPos(120, -80);
    	bg.addChild(zhuanshu_daoju_shuoming_title);
    	
    	// The arrow and next-grade label are created in both branches, so fresh can always set
    	// them. They get text and show only when another entry follows item_index.
    	if(item_index < item_lists.size()-1){
    		shuoming_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
            shuoming_arrow_pic.setRotation(90);
    		shuoming_arrow_pic.setPos(120, -80 + 27);
    		bg.addChild(shuoming_arrow_pic);
    		XSequence arrow_seq1 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 0, 5), new XMoveBy(0.2f, 0, -5) });
    		XRepeatForever arrow_action2 = new XRepeatForever(arrow_seq1);
    		shuoming_arrow_pic.runMotion(arrow_action2);
			zhuanshu_daoju_lvup_shuoming_title = new XLabel("强化后："+item_lists.get(item_index+1).strength, 16, 3);
			zhuanshu_daoju_lvup_shuoming_title.setColor(21117);
			zhuanshu_daoju_lvup_shuoming_title.setMaxWidth(280);
			zhuanshu_daoju_lvup_shuoming_title.setPos(120, -80 + 60);
			bg.addChild(zhuanshu_daoju_lvup_shuoming_title);
    	}else{
    		shuoming_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
            shuoming_arrow_pic.setRotation(90);
            shuoming_arrow_pic.setVisible(false);
    		shuoming_arrow_pic.setPos(120, -80 + 27);
    		bg.addChild(shuoming_arrow_pic);
    		XSequence arrow_seq1 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 0, 5), new XMoveBy(0.2f, 0, -5) });
    		XRepeatForever arrow_action2 = new XRepeatForever(arrow_seq1);
    		shuoming_arrow_pic.runMotion(arrow_action2);
			zhuanshu_daoju_lvup_shuoming_title = new XLabel("", 16, 3);
			zhuanshu_daoju_lvup_shuoming_title.setColor(21117);
			zhuanshu_daoju_lvup_shuoming_title.setMaxWidth(280);
			zhuanshu_daoju_lvup_shuoming_title.setPos(120, -80 + 60);
			bg.addChild(zhuanshu_daoju_lvup_shuoming_title);
    	}
		zhuanshu_daoju_gainlv = new XLabel("+"+UserData.instance().getItemGainLV(driver)+"%", 22, 3);
		zhuanshu_daoju_gainlv.setColor(21117);
		zhuanshu_daoju_gainlv.setMaxWidth(140);
		zhuanshu_daoju_gainlv.setPos(63, -73);
		
    	daoju_qiangdu_title = new XLabel(qiangdu_shuoming, 16, 3);
    	daoju_qiangdu_title.setColor(21117);
    	daoju_qiangdu_title.setMaxWidth(150);
    	daoju_qiangdu_title.setPos(120+60, -20);
    	
    	qianghua_kapai = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HUODE_QIANGHUAKAPAI);
        qianghua_kapai.setScale(0.6f);
        qianghua_kapai.setVisible(false);
        qianghua_kapai.setPos(0, 15);
		bg.addChild(qianghua_kapai);
    	
    	
		card_num_title = new XLabel("现有数量："+RoleData.instance().getCardNum(driver.getRoleId()), 16, 3);
    	card_num_title.setColor(21117);
		card_num_title.setPos(15, 40);
		bg.addChild(card_num_title);
		card_num_title_02 = new XLabel("强化消耗："+card_num, 16, 3);
    	card_num_title_02.setColor(21117);
		card_num_title_02.setPos(15,65);
		bg.addChild(card_num_title_02);

    	
        level_num_title = new XLabel("12", 16, 3);
    	level_num_title.setColor(21117);
    	level_num_title.setPos(15, 25);
    	
    	level_num_title_1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""
				+ (driver.getLevel() + 1), 12);
		level_num_title_1.setVisible(false);
		level_num_title_1.setPos(-23, -113);
		bg.addChild(level_num_title_1);
		level_max_pic = new XSprite("img/upgrade/carport_max.png");
		level_max_pic.setScale(0.5f);
		level_max_pic.setVisible(false);
		level_max_pic.setPos(7, -113);
		bg.addChild(level_max_pic);
		
        level_grow_num_title = new XLabel("13", 16, 3);
    	level_grow_num_title.setColor(21117);
    	level_grow_num_title.setPos(25, 40);
    	
    	level_grow_num_title_1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""
				+ (driver.getLevel() + 2), 12);
    	level_grow_num_title_1.setPos(29, -113);
		bg.addChild(level_grow_num_title_1);
        
        accspeed_grow_num_title = new XLabel("", 16, 3);
    	accspeed_grow_num_title.setColor(21117);
    	accspeed_grow_num_title.setPos(35, 0);
    	
		accspeed_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
		accspeed_arrow_pic.setPos(30 - 27, 0);
		XSequence arrow_seq2 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 5, 0), new XMoveBy(0.2f, -5, 0) });
		XRepeatForever arrow_action3 = new XRepeatForever(arrow_seq2);
		accspeed_arrow_pic.runMotion(arrow_action3);
		
    	difficulty_grow_num_title = new XLabel("", 16, 3);
    	difficulty_grow_num_title.setColor(21117);
    	difficulty_grow_num_title.setPos(35, 20);
    	
		difficulty_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
		difficulty_arrow_pic.setPos(30 - 27, 20);
		XSequence arrow_seq3 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 5, 0), new XMoveBy(0.2f, -5, 0) });
		XRepeatForever arrow_action4 = new XRepeatForever(arrow_seq3);
		difficulty_arrow_pic.runMotion(arrow_action4);
    	
        
		gold_grow_num_title = new XLabel("", 16, 3);
    	gold_grow_num_title.setColor(21117);
    	gold_grow_num_title.setPos(15, -10);
    	bg.addChild(gold_grow_num_title);
		
		gold_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
		gold_arrow_pic.setPos(-18, -10);
		bg.addChild(gold_arrow_pic);
		
		XSequence arrow_seq4 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 5, 0), new XMoveBy(0.2f, -5, 0) });
		XRepeatForever arrow_action5 = new XRepeatForever(arrow_seq4);
		gold_arrow_pic.runMotion(arrow_action5);
		
    	maxspeed_grow_num_title = new XLabel("", 16, 3);
    	maxspeed_grow_num_title.setColor(21117);
    	maxspeed_grow_num_title.setPos(15, -47);
    	bg.addChild(maxspeed_grow_num_title);
    	
		maxspeed_arrow_pic = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC);
		maxspeed_arrow_pic.setPos(-17, -47);
		bg.addChild(maxspeed_arrow_pic);
		
		XSequence arrow_seq5 = new XSequence(new XFiniteTimeMotion[] { new XMoveBy(0.2f, 5, 0), new XMoveBy(0.2f, -5, 0) });
		XRepeatForever arrow_action6 = new XRepeatForever(arrow_seq5);
		maxspeed_arrow_pic.runMotion(arrow_action6);
    	
		// Here the growth values are filled only below max level - 1; fresh fills them again for
		// any level below max.
		if (driver.getLevel() < driver.getMaxLevel() - 1) {// 升级增加值
			gold_grow_num_title.setString("+" + driver.get_pass_gold(driver.getLevel() + 1));
			maxspeed_grow_num_title.setString("+" + driver.get_max_speed(driver.getLevel() + 1));
			accspeed_grow_num_title.setString("+" + driver.get_acc_speed(driver.getLevel() + 1));
			difficulty_grow_num_title.setString("+" + driver.get_difficulty(driver.getLevel() + 1));
		}
		
        little_tips_title = new XLabel("探寻线索可收获宝藏", 17, 3);
    	little_tips_title.setColor(0xffffffff);
    	little_tips_title.setPos(50, 120);
    	bg.addChild(little_tips_title);

		// The back button and the three currency frames sit on this layer at z 2, not on bg, so
		// they keep screen positions.
		btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		btn_back.setPos(8, 4);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		addChild(btn_back, 2);

		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		diam_frame.setPos(793, 23);
		addChild(diam_frame, 2);

		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
		diam_frame.addChild(diam_icon);
		

		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);

		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// Each plus button's touch range covers its whole frame, so a tap anywhere on a counter
		// opens that buy layer.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);
		

		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
		diam_num.setString("" + UserData.instance().getDiam());
		
		diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30, diam_icon.getPosY() + 2);
		diam_frame.addChild(diam_num);
		
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(649, 23);
		addChild(gold_frame, 2);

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
		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
		gold_num.setString("" + UserData.instance().getGold());
		gold_frame.addChild(gold_num);

		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(527, 23);
		addChild(power_frame, 2);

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
		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7f, power_icon.getPosY() + 2);
		// Power -1 shows the COMM_WUQIONGDA sprite instead of a number, and that sprite is kept in
		// power_infinite for numUpdate.
		if (UserData.instance().getPower() == -1) {
			XSprite temp = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			temp.setPos(power_icon.getPosX() + power_icon.getWidth() + 7f, power_icon.getPosY() + 2);
			power_frame.addChild(temp);
			power_infinite = temp;
		} else {
			power_num.setString("" + UserData.instance().getPower());
			power_frame.addChild(power_num);
		}

		new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_GUANG).setPos(-200, 105);

		// 宝藏图标
		guang_bg = new XSprite(ResDefine.GiftView.GUANG);
		guang_bg.setPos(-215 + 90, 105 + 25);
		guang_bg.setScale(0.8f);
		guang_bg.setVisible(false);
		bg.addChild(guang_bg);

		amazingrace_ani = new XAnimationSprite(ResDefine.DRIVERINFORNEWVIEW.AM_RACE, ResDefine.DRIVERINFORNEWVIEW.INFOR_RACE);
		amazingrace_ani.setPos(-215 + 90, 105 + 25);
		bg.addChild(amazingrace_ani);
		amazingrace_ani.getAnimationElement().startAnimation(0);
		// The dim rectangle is added last, at z -1 behind everything on this layer.
		this.addChild(bgColorRect, -1);

		// -----------------------------------------------------------------------------------------
		//----------------------------开始界面模态--------------------------------------------------
		// -----------------------------------------------------------------------------------------

		scale_temp = new XNode();
		scale_temp.init();
		scale_temp.setPos(ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager()
				.getCenterY()+10);
		this.addChild(scale_temp, 2);
		// A locked role's arrows move onto scale_temp at wider positions, and scale_temp grows
		// from 0 to full size over 0.4.
		if (!driver.isUnlocked()) {
			state = 3;// 未解锁的模态
			if (state == 3) {
				leftBtn.removeFromParent(false);
				leftBtn.setPos(-380, -50);
				scale_temp.addChild(leftBtn,1);

				rightBtn.removeFromParent(false);
				rightBtn.setPos(310, -50);
				scale_temp.addChild(rightBtn,1);
			}
			scale_temp.setScale(0);
			XScaleTo scale_action = new XScaleTo(0.4f, 1, 1);
			scale_action.setDelegate(new XMotionDelegate() {

				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {

				}
			});
			scale_temp.runMotion(scale_action);
		}

		// search_speed is seeded from get_search_time; start_search and update_searchtime use it
		// later.
		search_speed = driver.get_search_time();
        if(search_speed<=0)
        {
        	is_searching = false;
        }
		// bg stays invisible at scale 0 until playscalemotion grows it.
		bg.setScale(0);
		// fresh runs in init mode only now, since every node it touches exists.
		init_to_fresh = true;
		fresh();
		// If teach step 28 is not done and the main driver has enough cards, the item tab opens. A
		// guide overlay then targets the strengthen button, with two guide animations.
		if (!UserData.instance().isGameTeach(28) && driver.getRoleId() == RoleManager.instance().getMainDriver() && RoleData.instance().getCardNum(driver.getRoleId())  >=  getCardUpgradeNum(driver)) {
			Choose_Item_Node();
			teachLayer = new XTeachLayer(0, btn_daojuqianghua);
			this.addChild(teachLayer);
		    
		    AnimationElement ae_xinshou1 = new AnimationElement("img/3d_select/jiaoxue.am",
		            new String[] { "img/3d_select/jidi_jiaoxue.png" });
		    ae_xinshou1.startAnimation(0);
		    ae_xinshou1.setPosX(-15);
		    ae_xinshou1.setPosY(-5);
		    teachLayer.addAnim(ae_xinshou1);
		     
		    AnimationElement ae_xinshou = new AnimationElement("img/3d_select/jiaoxue.am",
		            new String[] { "img/3d_select/jidi_jiaoxue.png" });
		    ae_xinshou.startAnimation(1);
		    ae_xinshou.setPosX(-15);
		    ae_xinshou.setPosY(-5);
		    teachLayer.addAnim(ae_xinshou);
		}
	}

	/**
	 * Refreshes the three currency counters. A power of -1 hides the number and shows the
	 * COMM_WUQIONGDA sprite.
	 */
	public void numUpdate() {
		gold_num.setString("" + UserData.instance().getGold());
		diam_num.setString("" + UserData.instance().getDiam());
		if (UserData.instance().getPower() == -1) {
			// The sprite is created only once and then reused; power_num is hidden while power
			// stays -1.
			if (power_infinite == null) {
				power_infinite = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				power_infinite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7f, power_icon.getPosY() + 2);
				power_frame.addChild(power_infinite);
			}
			power_num.setVisible(false);
		} else {
			power_num.setString("" + UserData.instance().getPower());
		}
	}

	/**
	 * Countdown for start_search and update_searchtime, reduced by the same delta cycle receives.
	 */
	float search_speed = 0;
	boolean is_searching = false;
	/**
	 * Sprite shown in place of power_num when power is -1. init or the first numUpdate that needs
	 * it creates the sprite.
	 */
	private XSprite power_infinite = null;

	/**
	 * Runs when the closing page animation ends. It puts the dim rectangle back behind the panel,
	 * removes the popup nodes and takes the close button out of the group. It re-enables the panel
	 * buttons, with the level-up or strengthen button chosen by the active tab.
	 */
	@Override
	public void onAnimationFinish(XAnimationSprite animatSprite) {
		bgColorRect.removeFromParent(true);
		bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000);
		bgColorRect.setAlpha(0.7f);
		addChild(bgColorRect, -1);
		item_info_bg2.removeFromParent();
		item_info_close.removeFromParent();
		item_info_introduce.removeFromParent();
		item_info_item_pic.removeFromParent();
		item_info_item_name_pic.removeFromParent();
		item_info_item_introduce.removeFromParent();
		buttons.removeButton(item_info_close);
		btn_kuaisushengji.setStatus((byte) (isin_roleinfo_node ? 0 : 3));
		btn_daojuqianghua.setStatus((byte) (isin_roleinfo_node ? 3 : 0));
		btn_xunbao.setStatus((byte) 0);
		leftBtn.setStatus((byte) 0);
		rightBtn.setStatus((byte) 0);
		btn_back.setStatus((byte) 0);
		btn_power_plus.setStatus((byte) 0);
		btn_gold_plus.setStatus((byte) 0);
		btn_diam_plus.setStatus((byte) 0);

	}

	/**
	 * A failed payment leaves the role locked and the panel as it was.
	 */
	@Override
	public void onFaild(int code) {

	}

	/**
	 * Result of the pay_type 2 unlock. It unlocks, refreshes, and shows the same award dialog as
	 * the gold and diamond paths.
	 */
	@Override
	public void onSuccess(int code) {

		driver.unlock();
		fresh();
		AwardInfo info = new AwardInfo();
		info.addAwardInfo(driver.getRoleId() + 100,1,"");
		congr_d = new GetDialog(info, new XActionListener() {
			@Override
			public void actionPerformed(XActionEvent e) {
				congr_d = null;
			}
		});
		addChild(congr_d);

	}

	/**
	 * Grows bg from its current scale to 1 over 0.15, revealing the panel that init left at scale
	 * 0.
	 */
	public void playscalemotion(boolean animate) {
		XScaleTo scale_action = new XScaleTo(0.15f, 1, 1);
		scale_action.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {

			}
		});
		bg.runMotion(scale_action);
	}

	/**
	 * Ends the search_speed countdown. It shows the collect icon, re-enables the green run button
	 * and resets the treasure animation to 0.
	 */
	public void search_ended() {
		is_searching = false;
		little_tips_title.setString("探寻线索可收获宝藏");
		xunbao_pic.setTexture(XTool.createImage(ResDefine.DRIVERINFORNEWVIEW.INFOR_SHOUHUO));
		btn_xunbao.setTexture(XTool.createImage(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN));
		btn_xunbao.setStatus((byte) 0);
		amazingrace_ani.getAnimationElement().startAnimation(0);
	}

	/**
	 * Starts a countdown of 60 in search_speed and shows 00:00:60 before update_searchtime formats
	 * it further.
	 */
	public void start_search() {
		is_searching = true;
		search_speed = 60;
		little_tips_title.setString(String.format("%02d:%02d:%02d", 0, 0, (int) search_speed));
		Time time = new Time();
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int monthDay = time.monthDay;
		int hour = time.hour;
		int minute = time.minute;
		int second = time.second;
	}

	/**
	 * Counts search_speed down by delta and calls search_ended at zero or less. Otherwise it shows
	 * hh:mm:ss. Example: 3,725 left gives 01:02:05.
	 */
	public void update_searchtime(float delta) {
		search_speed -= delta;
		if (search_speed <= 0) {
			search_ended();
		} else {
			int hours = (int) search_speed / 3600 % 24;
			int minutes = (int) search_speed / 60 % 60;
			int seconds = (int) search_speed % 60;
			little_tips_title.setString(String.format("%02d:%02d:%02d", hours, minutes, seconds));
		}
	}

}
