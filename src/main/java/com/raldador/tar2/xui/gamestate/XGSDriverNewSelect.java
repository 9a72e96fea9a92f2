/*
 * Runs a role-selection screen with scrolling star backgrounds, a top bar (back, mine,
 * achievements and shop buttons, plus power, gold and diamond counters) and a paged box of role
 * cells. actionPerformed dispatches on the event source; any other event whose id is below the
 * role count is treated as a tap on the role with that index. A tap on an unlocked role opens its
 * info layer, while a locked role is bought with diamonds, gold or an external pay call. The pay
 * call grants the role in onSuccess through the same award-and-dialog path. The counter i_motion
 * tracks entry motions still running, and while it is positive actionPerformed drops input unless
 * setForceTouch(true) was called. cycle scrolls the backgrounds, ticks child widgets and refreshes
 * the counters every frame.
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
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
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
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.componemer.SecondPauseLayer;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.AchieveLayer;
import com.raldador.tar2.xui.components.CommScendLayer;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.DriverInforNewLayer;
import com.raldador.tar2.xui.components.DriverNewBox;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.MineLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.PrivilegeGiftLayer;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

public class XGSDriverNewSelect extends XGSGameStateBase implements XActionListener,RaldaDorPayCallback{
	/**
	 * Set to true in init when the card-upgrade tutorial is shown; nothing in this class sets it
	 * back to false.
	 */
	public static boolean is_Teach_into_Role_Upgrade=false;
	/**
	 * handleEvent and cycle forward to this group, so a button only reacts to touches once it has
	 * been registered here, not merely added to a node.
	 */
	XButtonGroup buttons=new XButtonGroup();
	
	XAnimationSprite am_bg_line;
	XAnimationSprite am_bg_text ;
	XButton btn_back=null;
	XButton btn_star_gift=null;//明星礼包
	private XNode node_top_btn=null;

	/**头部按钮相关*/
	XMotion btn_back_in=null;
	XMotion btn_gift_in=null;
	/**
	 * Number of entry motions still running; init increments it before starting each motion, and
	 * that motion's finish delegate decrements it. actionPerformed ignores events while it is
	 * above zero.
	 */
	private int i_motion=0;
	DriverNewBox drivers_box=null;
	XSprite[] star_pics=new XSprite[3];

	/**
	 * Filled in init with every role in RoleManager index order, and shared by each DriverNewBox
	 * built in init and fresh.
	 */
	LinkedList<Role> drivers_list=new LinkedList<>();
	LinkedList<XSprite> awards=new LinkedList<>();
	GetDialog congr_d;
	SecondPauseLayer sec_note=null;
	/**
	 * Set through setForceTouch; when true, actionPerformed proceeds even while entry motions are
	 * still pending.
	 */
	private boolean b_force_touch=false;
	XAnimationSprite am_star_gift;

	private XButton btn_mine=null;
	private XSprite mine_text=null;
	private XButton btn_achievements=null;
	private XSprite achi_text=null;
	private XButton btn_shop=null;
	private XSprite shop_text=null;
	XSprite shop_info_yes=null;


	private XButton btn_power_plus=null;
	private XSprite power_icon=null;
	private XSprite power_frame=null;
	private XLabelAtlas power_num=null;
	private XSprite power_wuqiongda=null;
	private XButton btn_gold_plus=null;
	private XSprite gold_icon=null;
	private XSprite gold_frame=null;
	private XLabelAtlas gold_num=null;
	private XButton btn_diam_plus=null;
	private XSprite diam_icon=null;
	private XSprite diam_frame=null;
	private XLabelAtlas diam_num=null;

	private XButton leftBtn = null;
	private XButton rightBtn = null;
	XAnimationSprite am_left=null;
	XAnimationSprite am_right = null;

	XSprite bgstarup = null;
	XSprite bgstarup2 = null;
	XSprite bgstardown = null;
	XSprite bgstardown2 = null;


	XMoveTo background_up = null;
	/**
	 * One tenth of the screen height, set in init.
	 */
	float tempb = 0;
	/**
	 * Strip heights captured in init; cycle uses them as the wrap distance for the scrolling star
	 * sprites.
	 */
	float star01height=0;
	float stardownheight=0;

	XSprite bg = null;

	/**
	 * Non-null while the tutorial overlay is shown; handleEvent then sends every touch to it, and
	 * onBackPressed does nothing.
	 */
	XTeachLayer teachLayer=null;
	public XColorRect bghei =null;
	XAnimationSprite anim = null;
	XAnimationSprite anim2 = null;
	private boolean b_touch1 = false;
	private boolean b_touch2 = false;


	public XGSDriverNewSelect(GameStateView view) {
		super(view);
	}

	@Override
	public void actionPerformed(final XActionEvent e) {
		
		// All input is blocked until the three entry motions started in init have finished, unless
		// force-touch is on.
		if(i_motion>0&&!b_force_touch){
			return;
		}
		if (e.getSource()==btn_back){

			// Clears the reference registered in init before posting the leave message to the
			// parent view.
			LibTournament.getInstance().xgsdriverselect=null;
			parent.sendMessage(16777218, 0, 0, null);
			return;
		}
		else if(e.getSource()==btn_diam_plus){//钻石

			this.addComponent(new DiamongBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e2) {
					showRedPoint();
				}
			}));
		}else if(e.getSource()==btn_gold_plus){//金币

			this.addComponent(new GoldBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e2) {
					showRedPoint();
				}
			}));
		}else if(e.getSource()==btn_power_plus){//体力
			this.addComponent(new PowerBuyLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e2) {
				}
			}));
		}else if(e.getSource()==btn_shop){//商店
			// The red dot is hidden while the shop is open; on close it is restored from whether
			// the shopping button has already been taken.
			shop_info_yes.setVisible(false);
			PrivilegeGiftLayer.move_state=0;

			addComponent(new PrivilegeGiftLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
					shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
				}
			}));
		}else if(e.getSource()==leftBtn){//按到向左
			// After paging left there is again a page to the right, so the right arrow is shown
			// and rebound to this listener.
			drivers_box.changepage(false);
			rightBtn.setVisible(true);
			rightBtn.setActionListener(XGSDriverNewSelect.this);
		}else if(e.getSource()==rightBtn){//按到向右
			// Mirror of the left case: after paging right, the left arrow becomes reachable again.
			drivers_box.changepage(true);
			leftBtn.setVisible(true);
			leftBtn.setActionListener(XGSDriverNewSelect.this);
		}else if(e.getSource()==btn_mine){//我的界面
			addComponent(new MineLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
				}
			}));

		}else if(e.getSource()==btn_achievements){//成就界面
			addComponent(new AchieveLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
					numUpdate();
					showRedPoint();
				}
			}));
		}
		else if(e.getId()<RoleManager.instance().getRoleCount()){
			// Kept in a field because onSuccess, which runs later, needs to know which role the
			// external payment was for.
			driver = RoleManager.instance().getRole(e.getId());
			//选择人物时先移除教学层
			if(teachLayer!=null){
				teachLayer.removeFromParent();
				teachLayer=null;
			}

			if(driver.isUnlocked()){
				 // When the info layer reports back, the counters are refreshed and the role box
				 // is rebuilt through fresh, so upgrades made inside the layer appear on the
				 // cells.
				 DriverInforNewLayer info_cell=new DriverInforNewLayer(RoleManager.instance().getRole(e.getId()), new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent event) {
						gold_num.setString(""+UserData.instance().getGold());
						diam_num.setString(""+UserData.instance().getDiam());
						if(UserData.instance().getPower()==-1){
							XSprite wuqionga = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
							wuqionga.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
							power_frame.addChild(wuqionga);
							power_num.setVisible(false);
						}else{
							power_num.setString("" + UserData.instance().getPower());
						}
						drivers_box.checkCell();

						showRedPoint();
						fresh();
					}
				});
				addComponent(info_cell);
				info_cell.playscalemotion(true);
			}else{
				//不可装备，购买升级
				if(driver.pay_type==1){
					// addDiam is passed the negated price, and its boolean result decides the
					// branch: true when the deduction went through, otherwise the shortfall layer
					// opens.
					if(UserData.instance().addDiam(driver.getRolePrice()*-1)){//钻石可扣除
						AwardInfo award_info = new AwardInfo();
						// The award id is the role id offset by 100 with a count of 1, so role id
						// 3 is granted as award 103; saveAward persists it before the dialog is
						// shown.
						award_info.addAwardInfo(driver.getRoleId()+100, 1,"");

						award_info.saveAward();
						// congr_d is ticked by cycle and given touches by handleEvent until its
						// listener nulls it.
						congr_d = new GetDialog(award_info, new XActionListener() {

							@Override
							public void actionPerformed(XActionEvent e) {

								showRedPoint();
								congr_d=null;
							}
						});
						addChild(congr_d);
						drivers_box.fresh();
						numUpdate();
					}else{
						// This index is set before the diamond-purchase layer is built, so that
						// layer sees it on creation.
						UserData.instance().diamond_buy_index=2;//钻石购买
						addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
							@Override
							public void actionPerformed(XActionEvent e) {
								numUpdate();
								showRedPoint();
							}
						}));
					}
				}
				else if(driver.pay_type==0){
					// Same flow as the diamond branch, but paid in gold; a shortfall opens the
					// gold-shortage layer instead.
					if(UserData.instance().addGold(driver.getRolePrice()*-1)){//金币可扣除
						AwardInfo award_info = new AwardInfo();
						award_info.addAwardInfo(driver.getRoleId()+100, 1,"");
						award_info.saveAward();
						congr_d = new GetDialog(award_info, new XActionListener() {

							@Override
							public void actionPerformed(XActionEvent e) {

								showRedPoint();
								congr_d=null;
							}
						});
						addChild(congr_d);
						drivers_box.fresh();
						numUpdate();
					}else{
						addComponent(new CommScendLayer(CommScendLayer.STATE_GOLDLESS, 0, new XActionListener() {
							@Override
							public void actionPerformed(XActionEvent e) {
								numUpdate();
								showRedPoint();
							}
						}));
					}
				}
				else if(driver.pay_type==2){
					// This state is passed as the payment callback, and the result arrives in
					// onSuccess or onFaild; nothing is deducted or granted here.
					RaldadorPay.getInstance().pay(11, this, this);
				}
			}
		}

	} 
	
	@Override
	public void onBackPressed() {

		// Back is honoured only when no component layer is open and no tutorial is shown. It goes
		// through actionPerformed, so the entry-motion guard applies as well.
		if(components.isEmpty() && teachLayer==null)
		{
			actionPerformed(new XActionEvent(btn_back));
		}

	}

	@Override
	public void init() {
		super.init();

		// Registered on the tournament singleton so it can reach this screen; the back branch
		// clears it again.
		LibTournament.getInstance().xgsdriverselect=this;
		PrivilegeGiftLayer.move_state=0;

		int count = 0;
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			Role role = RoleManager.instance().getRole(i);

			if (role.isUnlocked())
				count++;
		}
		// Builds drivers_list in role index order; DriverNewBox receives this list, not the role
		// manager.
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			Role role = RoleManager.instance().getRole(i);
			drivers_list.add(role);
		}


		// temph and tempw are tenths of the screen size. The two clip rects split the star area at
		// one tenth below centre: on a 480-high screen, temph is 48, so the upper clip spans
		// -240..48 and the lower 48..240.
		int temph = (int) (screen.getHeight() / 10);
		int tempw=(int) screen.getWidth()/10;
		tempb=screen.getHeight()/10;


		background_up = new XMoveTo(2,
				screen.getCenterX(), -tempb*6);
		background_up.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) {
			}
		});

		XMoveTo background_down = new XMoveTo(0,
				screen.getCenterX(), screen.getCenterY() + tempb*6);

		XSequence backgroundstar_back = new XSequence(
				background_up, background_down);
		XRepeatForever backgroundstar_forever = new XRepeatForever(backgroundstar_back);

		XMoveTo background_up1 = new XMoveTo(4,
				screen.getCenterX(), -tempb*6);

		XSequence backgroundstar_back1 = new XSequence(background_up1, background_down);
		XRepeatForever backgroundstar_forever1 = new XRepeatForever(backgroundstar_back1);
		// The main panel centred on screen; both arrows are attached to it, and the entry motions
		// run on it.
		bg = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_0_BG);
		bg.setPos(screen.getCenterX(), screen.getCenterY());
		addChild(bg);

		XNode bgnodeup = new XNode();
		bgnodeup.init();
		bgnodeup.setPos(screen.getCenterX(), screen.getCenterY());
		bgnodeup.setClipRect(new Rect(-tempw*5-20, (int) (-temph*5), tempw*5+20, (int) temph));
		addChild(bgnodeup);

		// Two copies of the strip are stacked one height apart, so while one scrolls out the other
		// covers the gap until cycle wraps it.
		bgstarup = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		bgstarup.setRotation(15);
		bgstarup.setPos(0, 0);
		bgnodeup.addChild(bgstarup);
		bgstarup2 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		bgstarup2.setRotation(15);
		bgstarup2.setPos(0, bgstarup2.getHeight() * 1);
		bgnodeup.addChild(bgstarup2);
		star01height=bgstarup.getHeight();

		XNode bgnodedown = new XNode();
		bgnodedown.init();
		bgnodedown.setPos(screen.getCenterX(), screen.getCenterY());
		bgnodedown.setClipRect(new Rect(-tempw*5-20 ,(int) temph,tempw*5+20, (int)temph*5));
		addChild(bgnodedown);

		// The lower strips start half a height above and below the node origin, and cycle moves
		// them the opposite way from the upper ones.
		bgstardown = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown.setPos(0, bgstardown.getHeight() * 0.5f);
		bgnodedown.addChild(bgstardown);

		bgstardown2 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown2.setPos(0, -bgstardown.getHeight() * 0.5f);
		bgnodedown.addChild(bgstardown2);
		stardownheight=bgstardown.getHeight();

		XSprite bgline = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_1_BG);
		bgline.setPos(screen.getCenterX(), screen.getCenterY());
		addChild(bgline);




		//左按钮
		leftBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
		leftBtn.setVisible(false);
		leftBtn.setPos(-bg.getWidth() / 2 - 16, -300);
		leftBtn.setActionListener(this);

		//右按钮
		rightBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOU);
		// A scale of -1 on X mirrors the left arrow image. The button is always registered, but it
		// is only attached to bg when there are more than four roles.
		rightBtn.setScaleX(-1);
		rightBtn.setPos(bg.getWidth() / 2 - 52, -50);
		rightBtn.setActionListener(this);
		buttons.addButton(rightBtn);
		if(drivers_list.size()>4){
			bg.addChild(rightBtn);
		}


		// The position formula is repeated in fresh; both must match, or the box will jump when it
		// is rebuilt.
		drivers_box=new DriverNewBox(this, drivers_list);
		drivers_box.setPos(drivers_box.getWidth() / 6.0f+(bg.getWidth() - drivers_box.getWidth()) * 0.5f-110, drivers_box.getHeight() / 8.0f+100);
		addChild(drivers_box);
		drivers_box.set_leftright_btn(leftBtn, rightBtn);


		//矩形
		node_top_btn=new XNode();
		node_top_btn.init();
		// The bar is 854 wide and starts half its height above the screen; btn_back_in later
		// slides it to y = 0.
		node_top_btn.setContentSize(854, 100);
		node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight() * 0.5f);
		addChild(node_top_btn);

		XSprite sprite_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);
		sprite_bg.setPos(0, sprite_bg.getHeight() / 2);
		node_top_btn.addChild(sprite_bg);


		//返回按钮
		btn_back=XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
		btn_back.setPos(-(screen.getWidth()/2)+8,4);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		node_top_btn.addChild(btn_back);

		//我的按钮
		btn_mine = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_mine.setPos(-node_top_btn.getWidth()*0.5f+btn_back.getWidth()+20,-5);
		btn_mine.setActionListener(this);
		btn_mine.setScale(0.9f);
		buttons.addButton(btn_mine);
		node_top_btn.addChild(btn_mine);

		mine_text = new XSprite(ResDefine.HOMEVIEW.JIDI_MINE);
		mine_text.setPos(btn_mine.getWidth() * 0.5f - 4 - 8, btn_mine.getHeight() * 0.5f - 3);
		btn_mine.addChild(mine_text);

		//成就按钮
		btn_achievements = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_achievements.setPos(btn_mine.getPosX() + btn_mine.getWidth()-38, btn_mine.getPosY());
		btn_achievements.setScale(0.9f);
		btn_achievements.setActionListener(this);
		buttons.addButton(btn_achievements);
		node_top_btn.addChild(btn_achievements);

		achi_text = new XSprite(ResDefine.HOMEVIEW.JIDI_ACHI);
		achi_text.setPos(btn_mine.getWidth() * 0.5f - 4 - 8, btn_mine.getHeight() * 0.5f - 3);
		btn_achievements.addChild(achi_text);

		// This dot must exist before showRedPoint runs, because that method dereferences info_yes
		// without a null check.
		info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		info_yes.setPos(112, 15);
		info_yes.setVisible(false);
		btn_achievements.addChild(info_yes);

		// The dot pulses between 1.1 and 0.9 scale, 0.2 s each way, indefinitely.
		XScaleTo star_scele_small = new XScaleTo(0.2f, 1.1f);
		XScaleTo start_scele_big = new XScaleTo(0.2f, 0.9f);
		XSequence star_scele_motion = new XSequence(star_scele_small,
				start_scele_big);
		XRepeatForever star_scele_motion_forever = new XRepeatForever(
				star_scele_motion);
		info_yes.runMotion(star_scele_motion_forever);
		showRedPoint();
		
		//商店按钮
		btn_shop = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_shop.setPos(btn_achievements.getPosX() + btn_achievements.getWidth()-38, btn_mine.getPosY());
		btn_shop.setActionListener(this);
		btn_shop.setScale(0.9f);
		buttons.addButton(btn_shop);
		node_top_btn.addChild(btn_shop);
		
		shop_text = new XSprite(ResDefine.HOMEVIEW.JIDI_SHOP);
		shop_text.setPos(btn_mine.getWidth() * 0.5f - 4 - 8, btn_mine.getHeight() * 0.5f - 3);
		btn_shop.addChild(shop_text);

		shop_info_yes=new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
		shop_info_yes.setPos(112, 15);
		shop_info_yes.setVisible(false);
		btn_shop.addChild(shop_info_yes);

		XSequence new_shop_sequence = new XSequence(new XScaleTo(0.2f, 1.1f),new XScaleTo(0.2f, 0.9f));
		XRepeatForever forever_motion = new XRepeatForever(new_shop_sequence);
		shop_info_yes.runMotion(forever_motion);
		// The shop dot stays visible until the shopping button has been marked as taken.
		shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.SHOPPING_BTN));
		//钻石
		diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		// Diamonds sit at the right end of the bar; gold is placed one frame width plus 20 to its
		// left, and power one more gold-frame width to the left.
		diam_frame.setPos(node_top_btn.getWidth() * 0.5f - diam_frame.getWidth() * 0.5f, 23);
		node_top_btn.addChild(diam_frame);

		diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
		diam_icon.setPos(-diam_frame.getWidth()*0.5f, -5);
		diam_frame.addChild(diam_icon);

		btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
		btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
		btn_diam_plus.setActionListener(this);
		// The touch range covers the whole frame, so tapping anywhere on the counter, not just the
		// plus, opens the purchase layer.
		btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
		buttons.addButton(btn_diam_plus);
		diam_frame.addChild(btn_diam_plus);

		diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
		diam_num.setString(""+UserData.instance().getDiam());
		diam_num.setPos(diam_icon.getPosX()+diam_icon.getWidth()+30, diam_icon.getPosY()+2);
		diam_frame.addChild(diam_num);


		//金币
		gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
		gold_frame.setPos(diam_frame.getPosX() - gold_frame.getWidth()-20, diam_frame.getPosY());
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

		gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
		gold_num.setString("" + UserData.instance().getGold());
		gold_frame.addChild(gold_num);




		//体力
		power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
		power_frame.setPos(gold_frame.getPosX() - gold_frame.getWidth(), diam_frame.getPosY());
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

		power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
		power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
		// A power of -1 is shown with the wuqiongda sprite instead of a number. In that case
		// power_num is never attached to the frame.
		if(UserData.instance().getPower()==-1){
			XSprite wuqionga = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			wuqionga.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(wuqionga);
			power_wuqiongda=wuqionga;
		}else{
			power_num.setString("" + UserData.instance().getPower());
			power_frame.addChild(power_num);
		}

		// Three entry motions are counted: a 0.1 s delay that then starts the 0.2 s bar slide, and
		// a separate 0.4 s delay. Input unlocks only when all three have finished.
		i_motion++;
		btn_back_in = new XMoveTo(0.2f, node_top_btn.getPosX(), 0);
		btn_back_in.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) {

				// The left arrow joins bg and the button group only now, and setUpTouchRage is
				// called on each bar button only after the bar is at its final position.
				bg.addChild(leftBtn);
				buttons.addButton(leftBtn);

				btn_mine.setUpTouchRage();
				btn_achievements.setUpTouchRage();
				btn_shop.setUpTouchRage();

				btn_diam_plus.setUpTouchRage();
				btn_gold_plus.setUpTouchRage();
				btn_power_plus.setUpTouchRage();

				btn_back.setUpTouchRage();

				i_motion--;
			}
		});
		i_motion++;
		XDelayTime delay_motion = new XDelayTime(0.1f);
		delay_motion.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) {

				i_motion--;
				// The delay runs on bg but starts the slide on node_top_btn, so the bar begins
				// moving 0.1 s after init.
				node_top_btn.runMotion(btn_back_in);
			}
		});
		bg.runMotion(delay_motion);



		i_motion++;
		XDelayTime time_motion = new XDelayTime(0.4f);
		time_motion.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) {
				i_motion--;

				UserData.instance().isGameTeach(28);
				// The tutorial is shown when the main driver holds more cards than its next
				// upgrade needs and tutorial 28 has not been done. It targets the first cell's
				// picture.
				if(RoleData.instance().getCardNum(RoleManager.instance().getMainDriver())>DriverInforNewLayer.getCardUpgradeNum(RoleManager.instance().getRole(RoleManager.instance().getMainDriver()))
						&&!UserData.instance().isGameTeach(28)){
					teachLayer = new XTeachLayer(0, drivers_box.drivers.get(0).dianjiqianghua_pic);//这个是用户点击的动作需要加到的xsprite上
					addChild(teachLayer);

					AnimationElement ae = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});
					ae.startAnimation(0);
					ae.setPosX(0);
					ae.setPosY(-15);
					teachLayer.addAnim(ae);

					AnimationElement ga = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"});
					ga.startAnimation(1);
					ga.setPosX(0);
					ga.setPosY(-15);
					teachLayer.addAnim(ga);


					XSprite dialog  = new XSprite("img/3d_select/jidi_jiaoxue2.png");
					// The dialog starts 250 px right of its final x and fully transparent, then
					// fades in while sliding left over 0.4 s.
					dialog.setPos(screen.getCenterX()-dialog.getWidth()/2+90+250, screen.getCenterY()+35);
					dialog.setAlpha(0);
					teachLayer.addChild(dialog);

					XLabel label = new XLabel("明星可以进行道具强化了，快去看看吧！", 22);
					label.setMaxWidth(198);
					label.setLineSpace(5);
					label.setAlpha(0);
					label.setPos(-label.getWidth()/2,-label.getHeight()/2 +22);
					dialog.addChild(label);
					role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
					role_am1.setPos(dialog.getWidth()/2+35,180);
					role_am1.setAlpha(0);
					dialog.addChild(role_am1);
					// A random delay of 2 to 6 s; cycle counts it down, replays the character
					// animation once, and draws a new delay.
					role_time1 = XTool.getNextFloat(2, 6);
					role_am1.getAnimationElement().startAnimation(0, false);

					XMotion dialogMt = new XFadeTo(0.4f,1);
					dialog.runMotion(dialogMt);

					XMotion dialogMt2 = new XMoveTo(0.4f,ScreenManager.sharedScreenManager().getCenterX()-dialog.getWidth()/2+90,dialog.getPosY());
					dialog.runMotion(dialogMt2);

					SoundManager.instance().playSound("tar2_sound/voice_21.ogg");
					is_Teach_into_Role_Upgrade=true;
				} else if( ConfigUtils.isBlackAndWhite
						&& UserData.instance().getButtonAoYun()!=-1
						&& (!RoleManager.instance().getRole(2).isUnlocked()||!RoleManager.instance().getRole(4).isUnlocked())){
					PrivilegeBuyLayer.buy_state=2;
					PrivilegeBuyLayer pv = new PrivilegeBuyLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							// buy_state is 2 while this layer is open and -1 after it closes;
							// star_fresh then redraws the cells to reflect any purchase.
							PrivilegeBuyLayer.buy_state=-1;
							star_fresh();
						}
					});
					addComponent(pv);
				}

			}
		});
		bg.runMotion(time_motion);

		// Achievement statistics 17 to 20 receive the total stars of chapters 0 to 3 each time
		// this screen is built.
		UserData.instance().setAchiStatistics(17, UserData.instance().getChapterTotalStar(0));
		UserData.instance().setAchiStatistics(18, UserData.instance().getChapterTotalStar(1));
		UserData.instance().setAchiStatistics(19, UserData.instance().getChapterTotalStar(2));
		UserData.instance().setAchiStatistics(20, UserData.instance().getChapterTotalStar(3));
	}

	XSprite info_yes = null;
	Role driver = null;
	private XAnimationSprite role_am1 = null;
	private float role_time1 = 0;

	public void fresh() {
			// Discards the old box and builds a new one from the same list and position, then
			// rebinds the arrows, so no state from the old box carries over.
			drivers_box.removeFromParent();
			drivers_box = null;
			drivers_box=new DriverNewBox(this, drivers_list);
			drivers_box.setPos(drivers_box.getWidth() / 6.0f+(bg.getWidth() - drivers_box.getWidth()) * 0.5f-110, drivers_box.getHeight() / 8.0f+100);
			addChild(drivers_box);
			drivers_box.set_leftright_btn(leftBtn, rightBtn);
			drivers_box.fresh();
	}

	@Override
	public void onAnimationFinish(XAnimationSprite animationSprite) {

	}

	@Override
	public void cycle(float deltaTime) {
		super.cycle(deltaTime);

		// These dialogs are not ticked by the base class, so they are ticked explicitly here.
		if(sec_note!=null){
			sec_note.cycle(deltaTime);
		}
		if(congr_d!=null){
			congr_d.cycle(deltaTime);
		}
		if(buttons!=null){
			buttons.cycle();
		}
		if(drivers_box!=null){
			drivers_box.cycle(deltaTime);
		}

		if(anim!=null)
			anim.cycle(deltaTime);
		if(anim2!=null)
			anim2.cycle(deltaTime);

		// The strips move by a fixed 2 units per frame, not by deltaTime. With centerY 240 and a
		// height of 300, an upper strip moves upward until y < -60, then jumps to 540.
		bgstarup.setPosY(bgstarup.getPosY()-2);
		bgstarup2.setPosY(bgstarup2.getPosY() - 2);

		if (bgstarup.getPosY() < screen.getCenterY() - star01height) {
			bgstarup.setPosY((screen.getCenterY()) + star01height);
		}
		if (bgstarup2.getPosY()< screen.getCenterY() - star01height) {
			bgstarup2.setPosY((screen.getCenterY()) +star01height);
		}

		// The lower strips move down by 2 per frame; once a strip's y exceeds centerY + height, it
		// jumps to centerY - height.
		bgstardown.setPosY(bgstardown.getPosY() + 2);
		bgstardown2.setPosY(bgstardown2.getPosY() + 2);

		if (bgstardown.getPosY() >screen.getCenterY()+stardownheight) {
			bgstardown.setPosY(screen.getCenterY()-stardownheight);
		}
		if (bgstardown2.getPosY() >screen.getCenterY()+stardownheight) {
			bgstardown2.setPosY(screen.getCenterY()-stardownheight);
		}


		if(role_am1!=null){
			role_am1.cycle(deltaTime);
		}
		// This countdown only runs once init has started the tutorial animation, because
		// role_time1 stays 0 otherwise.
		if(role_time1>0){
			role_time1-=deltaTime;
			if(role_time1<=0){
				role_am1.getAnimationElement().startAnimation(0,false);
				role_time1=XTool.getNextFloat(2, 6);
			}
		}

		// The counters are refreshed every frame, so changes made by any open layer appear without
		// a callback.
		numUpdate();
	}



	/**
	 * The infinity sprite is created at most once and then reused. Showing it hides the numeric
	 * label rather than removing it.
	 */
	public void numUpdate(){
		gold_num.setString("" + UserData.instance().getGold());
		diam_num.setString("" + UserData.instance().getDiam());
		if(UserData.instance().getPower()==-1){
			if(power_wuqiongda==null){
				power_wuqiongda = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				power_wuqiongda.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
				power_frame.addChild(power_wuqiongda);
			}
			power_num.setVisible(false);
		}else{
			power_num.setString("" + UserData.instance().getPower());
		}
	}
	@Override
	public boolean handleEvent(XMotionEvent event) {

		// Touches go to the first handler that accepts them, in this priority order. The tutorial
		// layer takes every touch, whether or not it handles it. The method always returns true.
		if(sec_note!=null && sec_note.handleEvent(event) ){

		}
		else if (this.teachLayer!=null){
			this.teachLayer.handleEvent(event);
		}
		else if(super.handleEvent(event)){

		}else if(congr_d!=null&&congr_d.handleEvent(event)){

		}
		else if(buttons!=null && buttons.handleEvent(event)){

		}else if(drivers_box!=null&&drivers_box.handleEvent(event)){


		}
		return true;
	}

	@Override
	public void onMotionFinish(XMotion motion, XMotionNode target) {

	}

	/**
	 * Lets other code bypass the entry-motion input block in actionPerformed.
	 */
	public void setForceTouch(boolean b){
		b_force_touch=b;
	}

	public void showRedPoint(){

		// The achievements dot follows getTotalFinish on every call; callers invoke this after any
		// layer that may change achievements.
		info_yes.setVisible(UserData.instance().getTotalFinish());
	}

	/**
	 * Refreshes the existing box in place, unlike fresh, which rebuilds it.
	 */
	public void star_fresh(){
		drivers_box.fresh();
	}

	@Override
	public void onSuccess(int i) {
		// Grants the role stored in driver by the last role tap, the same way the diamond and gold
		// branches do; the code argument is not used.
		AwardInfo award_info = new AwardInfo();
		award_info.addAwardInfo(driver.getRoleId()+100, 1,"");
		award_info.saveAward();
		congr_d = new GetDialog(award_info, new XActionListener() {

			@Override
			public void actionPerformed(XActionEvent e) {

				showRedPoint();
				congr_d=null;
			}
		});
		addChild(congr_d);
		drivers_box.fresh();

		numUpdate();
	}

	@Override
	public void onFaild(int i) {

	}
}
