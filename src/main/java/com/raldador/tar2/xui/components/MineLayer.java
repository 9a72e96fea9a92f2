/*
 * Builds and runs a modal "my info" panel: a dimmed full-screen backdrop, then a background sprite
 * that holds the title, a close button, a name button and statistic sprites and number labels, all
 * read from the UserData singleton once in init. The panel starts 600 units above the screen
 * centre and slides to the centre; the button touch areas are set only after that slide ends.
 * While the panel is shown, cycle and handleEvent feed the shared button group, and
 * actionPerformed either closes the panel through the caller's listener or replaces the user name
 * with a new random one, which it saves at once.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSprite;

import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raldador.race.data.NameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

//我的信息界面
public class MineLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback{
	/**
	 * Holds the close and name buttons; the slide delegate, cycle and handleEvent all iterate or
	 * forward through this group, so a button must be added here to become touchable.
	 */
	XButtonGroup buttons = new XButtonGroup();
	XButton btn_close = null;
	XButton btn_id = null;
	
	private XSprite bg2 = null;
	private XSprite gongli = null;
	private XSprite hqsai = null;
	private XSprite hgsai = null;
	private XSprite aysai = null;
	private XSprite line1 = null;
	private XSprite line2 = null;
	private XSprite locking1 = null;
	private XSprite locking2 = null;
	private XSprite locking3 = null;
	private XSprite locking4 = null;
	private XSprite paiming1 = null;
	private XSprite paiming2 = null;
	private XSprite paiming3 = null;
	//评语
	private String str_assess = "革命尚未成功，同志仍需努力！";
	private XLabel label_assess = null;
	private XLabel fuhao = null;
	
	private XSprite paiming_bg1 = null;
	private XSprite paiming_bg2 = null;
	private XSprite paiming_bg3 = null;
	
	private XSprite bisai_bg1 = null;
	private XSprite bisai_bg2 = null;
	private XSprite bisai_bg3 = null;
	
	private XSprite hq_bg = null;
	private XSprite hg_bg = null;
	private XSprite ay_bg = null;
	
	private XSprite shouji1 = null;
	private XSprite shouji2 = null;
	private XSprite shenglv = null;
	private XSprite xingshu = null;
	
	private XSprite medal_1 = null;
	private XSprite medal_2 = null;
	private XSprite medal_3 = null;
	
	private XSprite diam = null;
	private XSprite gold = null;
	private XSprite star = null;
	private XSprite flag = null;
	XLabel label_user_id = null;
	
	private XLabelAtlas ay_shuzi_1;
	private XLabelAtlas ay_shuzi_2;
	private XLabelAtlas ay_shuzi_3;
	
	private XLabelAtlas hq_shuzi_1;
	private XLabelAtlas hq_pm_shuzi;
	
	private XLabelAtlas hg_shuzi_1;
	private XLabelAtlas hg_pm_shuzi;
	
	private XLabelAtlas all_miles;
	private XLabelAtlas hq_shuzi_2;
	private XLabelAtlas ay_pm_shuzi;
	
	private XLabelAtlas hg_shuzi_2;
	
	public EditText editText;

	RelativeLayout rootView = null;
	String code = "";
	
	XActionListener listener = null;
	
	/**
	 * The listener is stored before init runs because close reports to it, and init builds the
	 * whole node tree during construction.
	 */
	public MineLayer(XActionListener ls) {
		super();
		listener = ls;
		init();
	}
	
	

	@Override
	public void init() {
		super.init();
		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();
		
		// bg
		XColorRect colorRect = new XColorRect(0, 0, (int)(ScreenManager
				.sharedScreenManager().getWidth()), (int)(ScreenManager
				.sharedScreenManager().getHeight()), -0x1000000);
		addChild(colorRect);
		// The 0.6 alpha dims whatever lies under the panel; on low-end devices the rectangle is
		// hidden instead.
		colorRect.setAlpha(0.6f);
		if (Debug.LOW_DEVICES) {
			colorRect.setVisible(false);
		}
	
		
		XSprite sprite_bg = new XSprite(ResDefine.MineMessageView.BG);
		// The panel is placed 600 units above the centre so the XMoveTo at the end of init can
		// slide it down to (cx, cy).
		sprite_bg.setPos(cx, cy-600);
		addChild(sprite_bg);
		
		//“我的信息”文字
		XSprite sprite_xinxi = new XSprite(ResDefine.MineMessageView.XINXI);
		// Offset arithmetic: with a panel height of 500 and a title height of 40, y = -250 + 20 +
		// 13 = -217.
		sprite_xinxi.setPos(0, -sprite_bg.getHeight()*0.5f+sprite_xinxi.getHeight()*0.5f+13);
		sprite_bg.addChild(sprite_xinxi);
		// 关闭按钮
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		btn_close.setPos(sprite_bg.getWidth()*0.5f-btn_close.getWidth()-15,
				-sprite_bg.getHeight()*0.5f+ 10);
		btn_close.setActionListener(this);
		// Enlarges the close button's touch range by a factor of 1.3.
		btn_close.setTouchRangeScale(1.3f);
		buttons.addButton(btn_close);
		sprite_bg.addChild(btn_close);
		
		//我的ID按钮
		btn_id = XButton.createImgsButton(ResDefine.MineMessageView.ID2);
		btn_id.setPos(69, -sprite_bg.getHeight()/4-45);
		btn_id.setActionListener(this);
		btn_id.setScale(0.52f);
		buttons.addButton(btn_id);
		sprite_bg.addChild(btn_id);
		//"ID"字样
		XSprite id_sprit = new XSprite(ResDefine.MineMessageView.ID);
		id_sprit.setPos(btn_id.getWidth()/2-51, btn_id.getHeight()/2-16);
		btn_id.addChild(id_sprit);
		
		// A missing or empty stored name is replaced by a random name, which is saved right away,
		// so the next opening shows the same name instead of rolling again.
		if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().isEmpty()) {
			label_user_id = new XLabel(UserData.instance().getUserInfo().getUserName(), 18);
		} else {
			String name = NameConfig.instance().getRandomName();
			label_user_id = new XLabel(name, 18);
			UserData.instance().setUserName(name);
			UserData.instance().save();
		}
		
		// The second setAnchorPoint call overrides the first, so the label is centred on its
		// position.
		label_user_id.setAnchorPoint(0, 1);
		label_user_id.setAnchorPoint(0.5f, 0.5f);
		label_user_id.setPos(-132, 9);
		label_user_id.setColor(-1);
		btn_id.addChild(label_user_id);
		
		//累计公里的数字
		int m = UserData.instance().getAchiStatistics(8);
		
		all_miles = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, m+"",11);
		all_miles.setPos(-10,-sprite_bg.getHeight()/4+24);
		sprite_bg.addChild(all_miles);
		
		//背景图片
		bisai_bg1 = new XSprite(ResDefine.MineMessageView.BISAI_BG);
		bisai_bg1.setPos(sprite_bg.getWidth()/4-476+30, -sprite_bg.getHeight()/2+189);
		sprite_bg.addChild(bisai_bg1);
		//字样
		hqsai  = new XSprite(ResDefine.MineMessageView.HUANQIU);
		hqsai.setPos(sprite_bg.getWidth()/4-476, -sprite_bg.getHeight()/2+187);
		sprite_bg.addChild(hqsai);
		
		//环球赛金色背景图片
		hq_bg = new XSprite(ResDefine.MineMessageView.BG2);
		hq_bg.setScaleY(2.0f);
		hq_bg.setPos(sprite_bg.getWidth()/4-476+37, hq_bg.getHeight()/2);
		sprite_bg.addChild(hq_bg);
		
		//胜率
		shenglv = new XSprite(ResDefine.MineMessageView.SHENGLV);
		shenglv.setPos(sprite_bg.getWidth()/4-456-25, -sprite_bg.getHeight()/2+228+7+20+20);
		sprite_bg.addChild(shenglv);
		
		//星数
		xingshu = new XSprite(ResDefine.MineMessageView.XINGSHU);
		xingshu.setPos(sprite_bg.getWidth()/4-456-25, -sprite_bg.getHeight()/2+228+36+40+20);
		sprite_bg.addChild(xingshu);
		
		//旗子
		flag = new XSprite(ResDefine.MineMessageView.FLAG);
		flag.setPos(sprite_bg.getWidth()/4-456-65, -sprite_bg.getHeight()/2+228+7+20+20);
		sprite_bg.addChild(flag);
		//星星
		star = new XSprite(ResDefine.SUMMARY.SUMMARY_JIN);
		star.setPos(sprite_bg.getWidth()/4-456-65, -sprite_bg.getHeight()/2+228+36+40+20);
		sprite_bg.addChild(star);
		
		
		//百分比数字
		int shengli = (int)(UserData.instance().getSuccessResultTotalNum()*100.0f/UserData.instance().getStageTotalPlayCount());
		hq_shuzi_1 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, shengli+"",11);
		hq_shuzi_1.setScale(0.9f);
		hq_shuzi_1.setPos(sprite_bg.getWidth()/4-456+31-10, -sprite_bg.getHeight()/2+228+7+20+20);
		sprite_bg.addChild(hq_shuzi_1);
		
		//%符号
		fuhao = new XLabel("%",23,4);
		// As a child of the percentage label, the sign moves and scales with it; its x is half the
		// label's width plus 5, placing it to the right of the digits.
		fuhao.setPos(hq_shuzi_1.getWidth()/2+5,8);
		fuhao.setColor(0x4A7FA1);
		hq_shuzi_1.addChild(fuhao);
		
		//记录数字
		hq_shuzi_2 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, UserData.instance().getLevelTotalStar()+"",11);
		hq_shuzi_2.setScale(0.9f);
		hq_shuzi_2.setPos(sprite_bg.getWidth()/4-456+31-10, -sprite_bg.getHeight()/2+228+36+40+20);
		sprite_bg.addChild(hq_shuzi_2);
		
		//背景图片
		bisai_bg2 = new XSprite(ResDefine.MineMessageView.BISAI_BG);
		bisai_bg2.setPos(sprite_bg.getWidth()/2-430+32, -sprite_bg.getHeight()/2+189);
		sprite_bg.addChild(bisai_bg2);
		
		//字样
		hgsai  = new XSprite(ResDefine.MineMessageView.HUANGJIN);
		hgsai.setPos(sprite_bg.getWidth()/2-430, -sprite_bg.getHeight()/2+187);
		sprite_bg.addChild(hgsai);
		
		//背景图片
		hg_bg = new XSprite(ResDefine.MineMessageView.BG2);
		hg_bg.setScaleY(2.0f);
		hg_bg.setPos(sprite_bg.getWidth()/2-430+43, hg_bg.getHeight()/2);
		sprite_bg.addChild(hg_bg);
		
		shouji1 = new XSprite(ResDefine.MineMessageView.SHOUJI);
		shouji1.setPos(sprite_bg.getWidth()/2-450+5, -sprite_bg.getHeight()/2+225+7+20+25+25);
		sprite_bg.addChild(shouji1);
		
		// With anchor (0, 0.5) the number grows rightward from its position as digits are added,
		// instead of spreading out from its centre.
		hg_shuzi_1 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, UserData.instance().getAchiStatistics(7)+"",11);
		hg_shuzi_1.setScale(0.9f);
		hg_shuzi_1.setAnchorPoint(0, 0.5f);
		hg_shuzi_1.setPos(sprite_bg.getWidth()/2-419+73-45+5, -sprite_bg.getHeight()/2+225+7+20+25+25);
		sprite_bg.addChild(hg_shuzi_1);
		
		//背景图片
		bisai_bg3 = new XSprite(ResDefine.MineMessageView.BISAI_BG);
		bisai_bg3.setPos(sprite_bg.getWidth()/2-183+33, -sprite_bg.getHeight()/2+189);
		sprite_bg.addChild(bisai_bg3);
		
		//字样
		aysai  = new XSprite(ResDefine.MineMessageView.AOYUN);
		aysai.setPos(sprite_bg.getWidth()/2-183, -sprite_bg.getHeight()/2+187);
		sprite_bg.addChild(aysai);
		
		//背景图片
		ay_bg = new XSprite(ResDefine.MineMessageView.BG2);
		ay_bg.setScaleY(2.0f);
		ay_bg.setPos(sprite_bg.getWidth()/2-183+43, ay_bg.getHeight()/2);
		sprite_bg.addChild(ay_bg);
		
		medal_1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIYI);
		// The three medals are placed relative to ay_bg: the first sits 49 units above its centre.
		medal_1.setPos(ay_bg.getPosX(), ay_bg.getPosY()-62+13);
		sprite_bg.addChild(medal_1);
		
		medal_2 = new XSprite(ResDefine.COMBATVIEW.AOYUN_DIER);
		// The second medal goes on a row one medal height plus 5 below the first, shifted left by
		// its own width less 7.
		medal_2.setPos(ay_bg.getPosX()-medal_2.getWidth()+5+2, ay_bg.getPosY()-62+13+medal_1.getHeight()+5);
		sprite_bg.addChild(medal_2);
		
		medal_3 = new XSprite(ResDefine.COMBATVIEW.AOYUN_DISAN);
		// The third medal uses the second medal's width for its rightward shift (less 10), so it
		// mirrors the second about ay_bg's x.
		medal_3.setPos(ay_bg.getPosX()+medal_2.getWidth()-5-5, ay_bg.getPosY()-62+13+medal_1.getHeight()+5);
		sprite_bg.addChild(medal_3);
		
		//勋章数量
		ay_shuzi_1 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, ":"+UserData.instance().getGold_Medal(),11);//金
		ay_shuzi_1.setScale(0.9f);
		ay_shuzi_1.setPos(0, medal_1.getHeight()/2+10);
		medal_1.addChild(ay_shuzi_1);
		
		ay_shuzi_2 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, ":"+UserData.instance().getSil_Medal(),11);//银
		ay_shuzi_2.setScale(0.9f);
		ay_shuzi_2.setPos(0, medal_2.getHeight()/2+10);
		medal_2.addChild(ay_shuzi_2);
		
		ay_shuzi_3 = new XLabelAtlas(48,ResDefine.MineMessageView.SHUZI_02, ":"+UserData.instance().getCopper_Medal(),11);//铜
		ay_shuzi_3.setScale(0.9f);
		ay_shuzi_3.setPos(0, medal_3.getHeight()/2+10);
		medal_3.addChild(ay_shuzi_3);
		
		//添加线条
		line1 = new XSprite(ResDefine.MineMessageView.LINE);
		line1.setPos(-sprite_bg.getWidth()/3+130, -sprite_bg.getHeight()/3+220);
		sprite_bg.addChild(line1);
		//线条
		line2 = new XSprite(ResDefine.MineMessageView.LINE);
		line2.setPos(sprite_bg.getWidth()*-2/3+635, -sprite_bg.getHeight()/3+220);
		sprite_bg.addChild(line2);
		//锁
		locking1 = new XSprite(ResDefine.MineMessageView.LOCKING);
		locking1.setPos(sprite_bg.getWidth()/2-1-70-10, -sprite_bg.getHeight()/4-1-5);
		sprite_bg.addChild(locking1);

		//移入屏幕后再设置按钮触摸区域
		XMoveTo moveTo = new XMoveTo(0.3f, cx, cy);
		// Touch ranges are applied only when the slide has finished; ranges computed while the
		// panel was still 600 units up would not match where the buttons end up.
		moveTo.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				for(int i=0; i<buttons.getButtonCount(); ++i)
					buttons.getButtonAtIdx(i).setUpTouchRage();
			}
		});
		sprite_bg.runMotion(moveTo);
	}

	/**
	 * The listener gets a null event, so any listener passed in must accept null; the panel then
	 * detaches itself from its parent.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}
	
	@Override
	public void onFaild(int paramInt) {

	}
	
	@Override
	public void onSuccess(int paramInt) {
	}
	
	@Override
	public void actionPerformed(XActionEvent event) {
		// Buttons are matched by identity against the stored references; any other source is
		// ignored.
		if(event.getSource() == btn_close) {
			fee_index = -1;
			close();
		}else if(event.getSource() == btn_id){
			// Each tap on the name button replaces the shown name with a new random one and saves
			// it, with no confirmation.
			String name = NameConfig.instance().getRandomName();
			label_user_id.setString(name);
			UserData.instance().setUserName(name);
			UserData.instance().save();
		}
	}

	
	private int fee_index = -1;
	
	@Override
	public void cycle(float dt){
		super.cycle(dt);
		if (buttons != null) {
			buttons.cycle();
		}
	}
	
	@Override
	public boolean handleEvent(XMotionEvent event){
		if (super.handleEvent(event))
			return true;
		if (buttons != null) {
			if (buttons.handleEvent(event)) {
				return true;
			}
		}
		return true;
	}
}
