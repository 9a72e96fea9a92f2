/*
 * Builds and runs an overlay panel with three pages: help text, an about text taken from the pay
 * service, and settings with music and control-mode toggles. Three tab cells choose which page
 * shows. init builds a dimmed full-screen backdrop and a worldNode that holds the panel. It then
 * reads the saved music and control settings, shows the requested page and starts the slide-in.
 * Input is ignored until the slide-in motion ends and onMotionFinish sets bTouch. The exit button
 * starts a slide-out, and the layer removes itself from its parent when that motion ends.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionInterval;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Color;
import android.util.Log;

import com.raldador.race.data.GameSettings;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * Implements XActionListener to receive the exit button's action and XMotionDelegate to learn when
 * the enter and exit motions end.
 */
public class SetupLayer extends ComponentBase implements XActionListener,
		XMotionDelegate {

	private XSprite bg;
	private XSprite bg2;
	/** 退出按钮 */
	private XButton exitBtn;
	/** 字体 */
	private XSprite[] fontSpr;
	/** 菜单 */
	private SetupMenuCell[] menuCell;
	/** 每页显示的不同风格 */
	private XNode[] showNode;
	/**
	 * 1 means music on and 0 means off. It is toggled in handleEvent and passed to SoundManager.
	 */
	private int bsound; // 声音开关
	/**
	 * Holds 1 when GameSettings reports control mode 1 and 0 otherwise. handleCaozuo maps 0 to
	 * mode 2 and 1 to mode 1.
	 */
	private int bcaozuo; // 操作模式
	// 下面的是设置相关的
	private XNode music_bg;// 设置背景
	private XNode caozuo_bg;// 设置背景
	private XSprite musicBG;// 开关背景
	private XSprite caozuoBG;// 开关背景
	private XSprite yinyue;// 音乐
	private XSprite caozuo;// 操控

	/** 拥有否可被点击 */
	private Boolean canHandleSound = false;

	/**
	 * Only indices 0 and 1 are switched by handleMusic. Indices 2 and 3 are attached as children
	 * of 0 and 1.
	 */
	private XSprite[] music_icon; // 音乐的开关钮
	/**
	 * handleCaozuo swaps indices 1 and 2, and index 0 is never changed.
	 */
	private XSprite[] caozuo_icon; // 操作的开关钮

	private XButtonGroup buttongroup;

	/**
	 * Set false by showTime and true when the enter motion finishes. It gates cycle, handleEvent
	 * and the exit button.
	 */
	private Boolean bTouch;
	private GameStateView parent;

	/**
	 * Both motions are kept so onMotionFinish can tell by identity which one ended.
	 */
	private XMotionInterval move;
	private XMotionInterval moveout;

	/** 主世界节点 */
	private XNode worldNode;

	public SetupLayer(int flag) { // flag: 初始显示的页 (0 帮助, 1 客服, 2 设置)
		init(flag);
	}

	public void actionPerformed(XActionEvent e) {
		Object obj = e.getSource();
		// Clearing bTouch makes the exit fire only once and blocks all input during the slide-out.
		if (bTouch && obj == exitBtn) {
			Log.e("退出退出", "退出退出");
			outShowTime();
			bTouch = false;
		}
	}

	public void cycle(float delta) {
		if (bTouch)
			buttongroup.cycle();
	}

	/**
	 * 控制模式
	 * 
	 * @param caozuo_flag
	 */
	public void handleCaozuo(int caozuo_flag) {
		// Flag 0 shows caozuo_icon[1] and stores control mode 2. Flag 1 shows caozuo_icon[2] and
		// stores mode 1. Any other value changes nothing.
		if (caozuo_flag == 0) {
			caozuo_icon[1].setVisible(true);
			caozuo_icon[2].setVisible(false);
			GameSettings.instance().setControlMode(2);
		} else {
			if (caozuo_flag == 1) {
				caozuo_icon[1].setVisible(false);
				caozuo_icon[2].setVisible(true);
				GameSettings.instance().setControlMode(1);
			}
		}
	}

	public boolean handleEvent(XMotionEvent ev) {
		if (bTouch) {
			buttongroup.handleEvent(ev);
			float x = ev.getX();
			float y = ev.getY();
			// Each tab's hit box starts one cell width left of and one cell height above the cell
			// position, and is the cell size plus 80 wide and plus 50 tall. For a 100x60 cell at
			// (400,300) that covers x 300..480 and y 240..350. Tabs 1 and 2 use menuCell[0]'s size
			// for the offset. Tabs are tested first, so a point inside a tab box never reaches the
			// toggles.
			if (XTool.isPointInRect(x, y, menuCell[0].getPosX()
					- menuCell[0].getCellWidth(), menuCell[0].getPosY()
					- menuCell[0].getCellHeight(),
					menuCell[0].getCellWidth() + 80, menuCell[0]
							.getCellHeight() + 50)) {

				// Only events with action 0 switch the page. Other actions inside the box are
				// swallowed here.
				if (ev.getAction() == 0) {
					handleNodeVisible(0);

					SoundManager.click();

				}
			} else if (XTool.isPointInRect(x, y, menuCell[1].getPosX()
					- menuCell[0].getCellWidth(), menuCell[1].getPosY()
					- menuCell[0].getCellHeight(),
					menuCell[1].getCellWidth() + 80, menuCell[1]
							.getCellHeight() + 50)) {

				if (ev.getAction() == 0) {
					handleNodeVisible(1);

					SoundManager.click();
				}

			} else if (XTool.isPointInRect(x, y, menuCell[2].getPosX()
					- menuCell[0].getCellWidth(), menuCell[2].getPosY()
					- menuCell[0].getCellHeight(),
					menuCell[2].getCellWidth() + 80, menuCell[2]
							.getCellHeight() + 50)) {

				if (ev.getAction() == 0) {
					handleNodeVisible(2);

					SoundManager.click();
				}

			} else if (canHandleSound
					&& XTool.isPointInRect(
							x,
							y,
							music_bg.getPosX() - music_bg.getWidth() / 2 - 20,
							music_bg.getPosY() - music_bg.getHeight() / 2,
							music_bg.getWidth() +40, music_bg.getHeight())
					) {
				if (ev.getAction() == 0) {
					// Flips 1 to 0 and 0 to 1. The click sound plays only when music has just been
					// turned on.
					bsound = (1 - bsound) % 2;
					handleMusic(bsound);
					SoundManager.instance().setMusicEnable(bsound == 1);
					if (bsound == 1) {
						SoundManager.click();
					}

				}
			} else if (canHandleSound && XTool
					.isPointInRect(
							x,
							y,
							caozuo_bg.getPosX() - caozuo_bg.getWidth() / 2 - 20,
							caozuo_bg.getPosY() - caozuo_bg.getHeight() / 2,
							caozuo_bg.getWidth() + 40, caozuo_bg.getHeight())) {
				if (ev.getAction() == 0) {
					// Same flip as bsound. handleCaozuo then writes the matching control mode.
					bcaozuo = (1 - bcaozuo) % 2;
					handleCaozuo(bcaozuo);
				}

			}
		}
		// The event is reported as handled in every case, even while input is blocked.
		return true;

	}

	/**
	 * 音乐
	 * 
	 * @param sound_flag
	 */
	public void handleMusic(int sound_flag) {
		// Flag 1 shows music_icon[0] and flag 0 shows music_icon[1]. Other values leave both
		// unchanged.
		if (sound_flag == 1) {
			music_icon[0].setVisible(true);
			music_icon[1].setVisible(false);

		} else if (sound_flag == 0) {
			music_icon[0].setVisible(false);
			music_icon[1].setVisible(true);
		}
	}

	/**
	 * 显示节点
	 * 
	 */
	public void handleNodeVisible(int flag) {
		// A flag outside 0..2 hides every page and title, darkens every tab and disables the
		// toggles.
		canHandleSound = flag == 2;
		setNodeVisible(flag);
		setFontVisible(flag);
		setMenuCellVisible(flag);

	}

	public void init(int flag) {
		super.init();
		float x = ScreenManager.sharedScreenManager().getCenterX();
		float y = ScreenManager.sharedScreenManager().getCenterY();
		// A full-screen black rect at 0.75 alpha dims what lies behind the panel. It is hidden on
		// low-end devices.
		XColorRect colorBG = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), Color.BLACK);
		this.addChild(colorBG);
		colorBG.setAlpha(0.75f);
		if(Debug.LOW_DEVICES){
			colorBG.setVisible(false);
		}

		/** 世界节点 */
		worldNode = new XNode();
		worldNode.init();
		// This offset is replaced by showTime, which init calls last.
		worldNode.setPos(0, -ScreenManager.sharedScreenManager().getHeight());
		addChild(worldNode);

		bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG);
		bg.setPos(x, y);
		worldNode.addChild(bg);
		bg2 = new XSprite(ResDefine.COVERVIEW.FENGMIAN_BG);
		bg2.setPos(0, -4);
		bg.addChild(bg2);

		buttongroup = new XButtonGroup();
		exitBtn = XButton
				.createImgsButton(ResDefine.DRIVERINFORNEWVIEW.INFOR_COMMX_PIC);
		exitBtn.setActionListener(this);
		// The custom touch position is in screen terms: the bg position plus the button's offset
		// inside bg, nudged by a fifth of the width and a quarter of the height.
		exitBtn.setPos(bg.getWidth() / 2 -  exitBtn.getWidth()*2 + 23,
				-(144-8)); 
		exitBtn.setTouchRangeScale(1.3F);
		exitBtn.setCustomTouchPos((int) bg.getPosX()
				+ (int) exitBtn.getPosX() - exitBtn.getWidth()/5, (int) bg.getPosY()
				+ (int) exitBtn.getPosY() - exitBtn.getHeight()/4);

		bg.addChild(exitBtn);

		exitBtn.setTouchRangeScale(1.5f);

		buttongroup.addButton(exitBtn);

		fontSpr = new XSprite[3];
		// The page titles sit 30 units below the top edge of bg. Only the one matching the page is
		// visible.
		float fontSprPosY = -bg.getHeight() * 0.5f + 30;
		fontSpr[0] = new XSprite(ResDefine.COVERVIEW.FENGMIAN_BANGZHU_TEXT);
		fontSpr[0].setPos(0, fontSprPosY);
		bg.addChild(fontSpr[0]);

		fontSpr[1] = new XSprite(ResDefine.COVERVIEW.FENGMIAN_KEFU_TEXT);
		fontSpr[1].setPos(0, fontSprPosY);
		bg.addChild(fontSpr[1]);

		fontSpr[2] = new XSprite(ResDefine.COVERVIEW.FENGMIAN_SHEZHI_TEXT);
		fontSpr[2].setPos(0, fontSprPosY);
		bg.addChild(fontSpr[2]);

		menuCell = new SetupMenuCell[3];
		for (int i = 0; i < menuCell.length; i++) {
			menuCell[i] = new SetupMenuCell(i);
			// Cells are spaced 165 apart around the centre. For i = 0, 1, 2 they sit at x-160, x+5
			// and x+170, a third of bg's height plus 8 below the centre.
			menuCell[i].setPos(5 + x + (i - 1) * 165,
					bg.getHeight() / 3 + y + 8);
			worldNode.addChild(menuCell[i]);
		}

		showNode = new XNode[3];
		showNode[0] = new XNode();
		showNode[0].init();
		worldNode.addChild(showNode[0]);

		XLabel l = new XLabel("操作说明：\n"
				+ "获得道具后，点击左右按键释放道具\n"
				+ "重力模式下,摇摆机身控制赛车方向\n"
				+ "触控模式下,点击左右按键控制赛车方向\n"
				+ "通过操作技巧、使用道具、占道等途径来获得胜利\n"
				+ "长按方向键可进行漂移\n"
				+ "在比赛场外通过多次点击任意按钮可提前出现短信通知,领取奖励", 16);
		l.setColor(0x00015AAC);
		l.setPos(x - l.getWidth() / 2, y - 16);
		l.setLineSpace(2);
		showNode[0].addChild(l);

		showNode[1] = new XNode();
		showNode[1].init();
		worldNode.addChild(showNode[1]);
		String aboutStr = RaldadorPay.getInstance().getAbout();
		// The byte length uses the platform default charset. At 300 bytes or more the label is
		// rebuilt at size 15 with max width 450 and re-centred without the -55 shift. The first
		// label is then dropped.
		int len = aboutStr.getBytes().length;
		XLabel lan = new XLabel(aboutStr, 16);
		lan.setColor(0x00015AAC);
		lan.setLineSpace(2);
		lan.setPos(x - lan.getWidth() / 2 - 55, y - 16);
		if (len >= 300) {
			lan = new XLabel(aboutStr, 15);
			lan.setColor(0x00015AAC);
			lan.setMaxWidth(450);
			lan.setPos(x - lan.getWidth() / 2, y - 14);
		}
		showNode[1].addChild(lan);

		showNode[2] = new XNode();
		showNode[2].init();
		worldNode.addChild(showNode[2]);

		yinyue = new XSprite(ResDefine.COVERVIEW.FENGMIAN_YINYUE);
		yinyue.setPos(x - yinyue.getWidth() - 90, y);
		showNode[2].addChild(yinyue);
		caozuo = new XSprite(ResDefine.COVERVIEW.FENGMIAN_CAOZUO);
		caozuo.setPos(caozuo.getWidth() + x + 10, y);
		showNode[2].addChild(caozuo);

		music_bg = new XNode();
		music_bg.init();
		music_bg.setPos(x - music_bg.getWidth() / 2 - 58, y);
		showNode[2].addChild(music_bg);

		musicBG = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		music_bg.addChild(musicBG);

		// Four slots, where 2 and 3 are decorations hung under 0 and 1.
		music_icon = new XSprite[4];

		music_icon[0] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_KAI_BTN);
		music_icon[0].setPos(-music_icon[0].getWidth() + 5, 0);
		music_icon[2] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_ON_BTN);
		music_icon[2].setPos(music_icon[2].getWidth() / 2 + music_icon[0].getWidth()/2 + 3, 0);
		music_icon[0].addChild(music_icon[2]);
		musicBG.addChild(music_icon[0]);
		music_icon[1] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_GUAN_BTN);
		music_icon[1].setPos(music_icon[1].getWidth() - 5, 0);
		music_icon[3] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_OFF_BTN);
		music_icon[3].setPos(-music_icon[3].getWidth() /2 - music_icon[1].getWidth()/2 - 3, 0);
		music_icon[1].addChild(music_icon[3]);
		musicBG.addChild(music_icon[1]);
		// Gives the node the background sprite's size so handleEvent's hit box matches what is
		// drawn.
		music_bg.setContentSize(musicBG.getWidth(), musicBG.getHeight());

		caozuo_bg = new XNode();
		caozuo_bg.init();
		caozuo_bg.setPos(x + caozuo_bg.getWidth() + 125, y);
		showNode[2].addChild(caozuo_bg);

		caozuoBG = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		caozuo_bg.addChild(caozuoBG);

		caozuo_icon = new XSprite[3];

		caozuo_icon[1] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_GRAVITY_BTN);
		caozuo_icon[1].setPos(-caozuo_icon[1].getWidth() / 2 + 5, 0);
		caozuoBG.addChild(caozuo_icon[1]);

		caozuo_icon[2] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_SHOUDONG_BTN);
		caozuo_icon[2].setPos(-caozuo_icon[2].getWidth() / 2 + 5, 0);
		caozuoBG.addChild(caozuo_icon[2]);

		caozuo_icon[0] = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_QIEHUAN_BTN);
		caozuo_icon[0].setPos(caozuo_icon[0].getWidth() - 5, 0);
		caozuoBG.addChild(caozuo_icon[0]);

		caozuo_bg.setContentSize(caozuoBG.getWidth(), caozuoBG.getHeight());

		// Loads the saved state so the icons reflect the current settings before the panel
		// appears.
		bsound = UserData.instance().isMusicEnable() ? 1 : 0;
		bcaozuo = GameSettings.instance().getControlMode() == 1 ? 1
				: 0;

		handleMusic(bsound);
		handleCaozuo(bcaozuo);

		// Must run after every page node, title and cell exists, because it touches all of them.
		handleNodeVisible(flag);

		showTime();
	}

	/**
	 * Ending move enables input. Ending moveout detaches the whole layer.
	 */
	public void onMotionFinish(XMotion motion, XMotionNode node) {

		if (motion == move) {
			bTouch = true;

		}
		if (motion == moveout) {
			this.removeFromParent();
		}

	}

	public void outShowTime() {
		// Slides to y -200 and fades to alpha 0 over 0.2 s. Only the move carries the delegate, so
		// removal is tied to it.
		moveout = new XMoveTo(0.2f, 0, -200);
		moveout.setDelegate(this);
		worldNode.runMotion(moveout);
		XFadeTo fadeto = new XFadeTo(0.2f, 0);
		worldNode.runMotion(fadeto);
	}

	public void setFontVisible(int flag) {

		for (int i = 0; i < fontSpr.length; i++) {
			if (i == flag) {
				fontSpr[i].setVisible(true);
			} else {
				fontSpr[i].setVisible(false);
			}
		}

	}

	public void setGameStateView(GameStateView gameStateView) {
		parent = gameStateView;

	}

	public void setMenuCellVisible(int flag) {
		for (int i = 0; i < menuCell.length; i++) {
			if (i == flag) {
				// The cell's own index is passed so it picks the texture pair for its tab.
				menuCell[i].setLight(i);
			} else {
				menuCell[i].setDark(i);
			}
		}
	}

	public void setNodeVisible(int flag) {
		for (int i = 0; i < showNode.length; i++) {
			if (i == flag) {
				showNode[i].setVisible(true);
			} else {
				showNode[i].setVisible(false);
			}
		}
	}

	/**
	 * 入场动画：下移并淡入，结束后才可点击
	 */

	public void showTime() {

		// Starts 200 above and slides to 0 over 0.2 s while fading alpha from 0 to 1. Input stays
		// off until the move finishes.
		worldNode.setPos(0, -200);
		move = new XMoveTo(0.2f, 0, 0);
		move.setDelegate(this);
		worldNode.runMotion(move);
		bTouch = false;

		worldNode.setAlpha(0f);
		XFadeTo fadeto = new XFadeTo(0.2f, 1);
		worldNode.runMotion(fadeto);

	}

}
