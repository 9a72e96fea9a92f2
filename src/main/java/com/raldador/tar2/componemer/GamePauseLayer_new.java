/*
 * Builds the in-race pause overlay. It has a dimmed backdrop, a panel that fades in, and a
 * scrollable item box with a description label for the selected item. It also has music and
 * control-mode toggles and give-up, restart and resume buttons. actionPerformed dispatches button
 * presses: resume messages the parent view and removes the layer, while restart and give-up push a
 * SecondPauseLayer child. handleEvent offers each touch first to that child, then to the item box,
 * then to the button group, and always reports it consumed, so nothing reaches the views beneath.
 * init must run before any other method, since they all use the sprites it creates.
 */
package com.raldador.tar2.componemer;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.ItemInfoBox2;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

/**
 * 游戏内暂停界面
 */
public class GamePauseLayer_new extends ComponentBase implements XActionListener {

	/**
	 * Mode codes passed to SecondPauseLayer so it knows whether it confirms giving up (1) or
	 * restarting (2).
	 */
	private static final int GAME_PAUSE_1 = 1;// 放弃游戏
	private static final int GAME_PAUSE_2 = 2;// 游戏里的重新开始

	private XButtonGroup normalGroup;
	private XButton restartBtn;// 暂停界面的重新开始
	private XButton goonBtn;// 暂停界面的继续
	private XButton giveupBtn;// 暂停界面的放弃
	private boolean musicState;
	private GameStateView parent;// 主界面父类实例
	private XNode normalNode;
	private int state;
	/**
	 * Both lists are read from the shared singletons when the layer is constructed; init may swap
	 * iteminfo for the versus table.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;
	private XLabel shuoming = null;// 物品说明
	private XSprite music_text = null;// 音乐
	private XSprite shijiao_text = null;// 视角
	private XSprite caozuo_text = null;// 操作

	private XSprite bg01 = null;
	private XSprite bg02 = null;
	private XSprite bg03 = null;


	private XSprite kai = null;// 音乐开
	private XSprite guan = null;// 音乐关
	private XSprite operationMenu = null;
	private XSprite musicMenu = null;
	private XSprite musicClose = null;
	private XSprite cameraMenu = null;
	private XSprite camera = null;
	private XButton musicBtn = null;// 声音播放界面
	private XButton cameraBtn = null;// 视角播放界面
	private XButton caozuoBtn = null;// 操作界面
	private XButton[] pro = new XButton[8]; // 分数界面档次
	private XSprite[] bg_guang = new XSprite[8];// 分数界面档次背景
	private XSprite bg = null;// 背景图片
	SecondPauseLayer secondNode = null;
	private GameTaskResult result = null;
	private int stageID = 0;
	XSprite shuoming_text = null;
	XSprite title = null;
	/**
	 * Replaced in init by the item ids for the current stage; indexed by the item box's current
	 * selection.
	 */
	int[] itemNum = new int[18];// 选中的道具
	private XNode itemNode = null;
	private ItemInfoBox2 item_box = null;
	float centerX;
	float centerY;
	/**
	 * Single-item id list used when the come-from flag is 1.
	 */
	int[] magent = { 3 };
	public CarModelGame player = null;

	public GamePauseLayer_new(GameStateView parent, GameTaskResult result, int stageID) {
		this.parent = parent;
		this.result = result;
		this.stageID = stageID;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		Object source = event.getSource();
		// Restart and give-up each open a confirmation child; the child stays referenced until
		// setSecondLayerNull(true) clears it.
		if (source == restartBtn) {
			// 游戏里的重新开始按钮
			secondNode = new SecondPauseLayer(parent, GAME_PAUSE_2, this);
			this.addChild(secondNode);

		} else if (source == goonBtn) {
			// 暂停界面的继续
			parent.sendMessage(6, 0, 0, null);
			removeFromParent();
		} else if (source == giveupBtn) {
			// 暂停界面的游戏放弃
			secondNode = new SecondPauseLayer(parent, GAME_PAUSE_1, this);
			this.addChild(secondNode);
		} else if (source == musicBtn) {
			// 音乐
			musicState = UserData.instance().isMusicEnable() ? false : true;
			SoundManager.instance().setMusicEnable(musicState);
			changeMusicState(musicState);
		} else if (source == cameraBtn) {

		} else if (source == caozuoBtn) {
			// The parent is told 12 and the control-mode sprite is re-read, so the sprite follows
			// whatever mode the parent sets.
			parent.sendMessage(12, 0, 0, null);
			changeOperationState();
		}

		// Events with a negative id stop here. Others refresh the description from item_lists for
		// the entry whose id matches itemNum at the item box's current index. That index must stay
		// below itemNum's length, which is one when the magent list is used.
		if (event.getId() < 0) {
			return;
		}

		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).id == itemNum[item_box.isCurrent()]) {
				shuoming.setString("" + item_lists.get(i).introduce);
				break;
			}
		}
		// Labels wider than 256 get a 258 width limit; both branches place the label at (-135,
		// 30).
		if (shuoming.getWidth() > 256) {
			shuoming.setMaxWidth(258);
			shuoming.setPos(-135, 30);
		} else {
			shuoming.setPos(-135, 30);
		}
	}

	/**
	 * 改变操作的状态
	 */
	public void changeOperationState() {
		// 可能需要修改
		String ImgRes;
		// Control mode 1 selects one button image; every other mode selects the second image.
		if (GameSettings.instance().getControlMode() == 1) {
			ImgRes = ResDefine.GAMEPAUSEVIEW.ZANTING_SHOUDONG_BTN;
		} else {
			ImgRes = ResDefine.GAMEPAUSEVIEW.ZANTING_GRAVITY_BTN;
		}
		// The first call creates the mode sprite and a switch sprite inside bg03, so bg03 must
		// already exist. Later calls only swap the texture from the cache.
		if (operationMenu == null) {
			operationMenu = new XSprite(ImgRes);
			operationMenu.setPos(operationMenu.getWidth() - bg03.getWidth() / 2 - 4, 0);
			bg03.addChild(operationMenu);
			// This local kai shadows the field, so the music on sprite is left untouched.
			XSprite kai = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_QIEHUAN_BTN);
			kai.setPos(bg03.getWidth() / 2 - kai.getWidth() / 2 - 1, 0);
			bg03.addChild(kai);
		} else {
			Bitmap bit = XTextureCache.getInstance().getBitmap(ImgRes);
			operationMenu.setTexture(bit);
		}
	}


	/**
	 * 改变音效状态
	 * 
	 * @param musicState
	 */
	public void changeMusicState(boolean musicState) {
		// On shows musicMenu and kai and hides musicClose and guan; off shows the reverse pair.
		musicMenu.setVisible(musicState);
		kai.setVisible(musicState);
		musicClose.setVisible(!musicState);
		guan.setVisible(!musicState);
	}

	@Override
	public void cycle(float delt) {
		if (normalGroup != null) {
			normalGroup.cycle();
		}
		if (item_box != null) {
			item_box.cycle(delt);
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		// Priority order: the confirmation child, then the item box, then the buttons. Every path
		// returns true.
		if (secondNode != null) {
			if (secondNode.handleEvent(event)) {
				return true;
			}
		}
		if (item_box != null) {
			if (item_box.handleEvent(event)) {
				return true;
			}
		}
		if (normalGroup == null) {
			return true;
		}
		if (normalGroup.handleEvent(event)) {
			return true;
		}
		return true;
	}

	@Override
	public void init() {
		super.init();
		normalGroup = new XButtonGroup();

		// Item ids come from three sources. Levels numbered 1000 and up use the versus table
		// indexed by vslevel, and iteminfo is replaced with that table. The come-from flag 1 uses
		// magent. Otherwise the normal table is indexed by the current level.
		if (UserData.instance().getCurrentLevel() >= 1000) {
			this.iteminfo = GameConfig.instance().itemBox_vs_info;
			itemNum = iteminfo.get(UserData.instance().vslevel).item_id;
		} else if (UserData.instance().getComeFromFlag() == 1) {
			itemNum = magent;
		} else {
			itemNum = iteminfo.get(UserData.instance().getCurrentLevel()).item_id;
		}
		centerX = ScreenManager.sharedScreenManager().getCenterX();
		centerY = ScreenManager.sharedScreenManager().getCenterY();

		int w1 = (int) ScreenManager.sharedScreenManager().getWidth();
		int h1 = (int) ScreenManager.sharedScreenManager().getHeight();
		// Full-screen black rectangle at 75% alpha dims the race behind the panel.
		XColorRect colorRect = new XColorRect(0, 0, w1, h1, 0xff000000);
		this.addChild(colorRect);
		colorRect.setAlpha(0.75f);

		normalNode = new XNode();
		normalNode.init();
		normalNode.setPos(centerX, centerY-20);
		this.addChild(normalNode);
		
		bg = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG);
		bg.setPos(0, 0);
		normalNode.addChild(bg);

		title = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_TITLE);
		title.setPos(0, -bg.getHeight()/2 + title.getHeight() - 10);
		bg.addChild(title);
		
		shuoming_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_JIESHAO);
		shuoming_text.setPos(-20, -bg.getHeight()/2 + 65);
		bg.addChild(shuoming_text);

		XSprite bg1 = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG1);
		bg1.setPos(79, shuoming_text.getPosY() + bg1.getHeight()/2 + 10);
		bg.addChild(bg1);

		// Starts with the first entry's text, so item_lists must not be empty; it is then replaced
		// by the entry matching the first selectable item id.
		shuoming = new XLabel(item_lists.get(0).introduce + "", 18, 16);
		shuoming.setColor(0x364D69);
		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).id == itemNum[0]) {
				shuoming.setString("" + item_lists.get(i).introduce);
				break;
			}
		}
		shuoming.setAnchorPoint(0, 0.5f);
		if (shuoming.getWidth() > 256) {
			shuoming.setMaxWidth(258);
			shuoming.setPos(-135, 30);
		} else {
			shuoming.setPos(-135, 30);
		}
		bg1.addChild(shuoming);

		itemNode = new XNode();
		itemNode.init();
		itemNode.setContentSize(321, 82);
		itemNode.setPos(-bg1.getWidth()/2, -bg1.getHeight()/2 + 4);
		// The clip spans y -5 to 82 inside an 82-high content area, leaving 5 px above the item
		// box.
		itemNode.setClipRect(new Rect(0, -5, 321, 87));
		bg1.addChild(itemNode);
		item_box = new ItemInfoBox2(this, this.stageID);
		itemNode.addChild(item_box);

		music_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_MUSIC);
		music_text.setPos(-bg.getWidth()/2 + 45, -bg.getHeight()/2 + 100);
		bg.addChild(music_text);

		caozuo_text = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_CAOZUO);
		caozuo_text.setPos(music_text.getPosX(), music_text.getPosY() + music_text.getHeight()*2 + 10);
		bg.addChild(caozuo_text);

		bg01 = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		bg01.setPos(music_text.getWidth()/2 + bg01.getWidth()/2 + 2, 2);
		music_text.addChild(bg01);

		bg03 = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG2);
		// bg03 uses the same texture as bg01, so bg01's width gives the same offset.
		bg03.setPos(music_text.getWidth()/2 + bg01.getWidth()/2 + 2, 2);
		caozuo_text.addChild(bg03);

		// 音乐选择按钮
		musicBtn = XButton.createNoImgButton((int)music_text.getPosX(), (int)music_text.getPosY() - 25, 125, 50);
		musicBtn.setActionListener(this);
		normalGroup.addButton(musicBtn);
		bg.addChild(musicBtn);

		// 操作选择按钮
		caozuoBtn = XButton.createNoImgButton((int)caozuo_text.getPosX(), (int)caozuo_text.getPosY() - 25, 125, 50);
		caozuoBtn.setActionListener(this);
		normalGroup.addButton(caozuoBtn);
		bg.addChild(caozuoBtn);

		// 重新开始按钮
		restartBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		restartBtn.setPos(-restartBtn.getWidth()/2 + 10, 74);
		restartBtn.setActionListener(this);
		normalGroup.addButton(restartBtn);

		// restartBtn is always registered in normalGroup but is attached to the panel only when
		// the come-from flag is neither 6 nor 7.
		if (UserData.instance().getComeFromFlag() != 6 && UserData.instance().getComeFromFlag() != 7) {
			bg.addChild(restartBtn);
		}

		XSprite rt = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_RE);
		rt.setPos(restartBtn.getWidth() / 2 - 6, restartBtn.getHeight() / 2);
		restartBtn.addChild(rt);

		// 继续游戏按钮
		goonBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN);
		goonBtn.setScale(0.75f);
		// Resume sits just right of restart and is scaled to 75%; give-up sits one restart width
		// to its left.
		goonBtn.setPos(restartBtn.getPosX() + restartBtn.getWidth() + 5, restartBtn.getPosY());
		goonBtn.setActionListener(this);
		normalGroup.addButton(goonBtn);
		bg.addChild(goonBtn);
		XSprite gd = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_RESUME);
		gd.setPos(goonBtn.getWidth() / 2 - 29, goonBtn.getHeight() / 2 - 6);
		goonBtn.addChild(gd);

		// 游戏里退出按钮
		giveupBtn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		giveupBtn.setPos(restartBtn.getPosX() - restartBtn.getWidth(), restartBtn.getPosY());
		giveupBtn.setActionListener(this);
		normalGroup.addButton(giveupBtn);
		bg.addChild(giveupBtn);
		XSprite tc = new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_QUIT);
		tc.setPos(giveupBtn.getWidth() / 2 - 6, giveupBtn.getHeight() / 2);
		giveupBtn.addChild(tc);

		// 音乐选择状态
		musicMenu = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_ON_BTN);
		musicMenu.setPos(bg01.getWidth() / 2 - musicMenu.getWidth() - 1, 0);
		bg01.addChild(musicMenu);
		kai = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_KAI_BTN);
		kai.setPos(-bg01.getWidth() / 2 + kai.getWidth() / 2 + 1, 0);
		bg01.addChild(kai);
		musicClose = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_OFF_BTN);
		musicClose.setPos(-bg01.getWidth() / 2 + musicClose.getWidth() + 1, 0);
		bg01.addChild(musicClose);
		guan = new XSprite(ResDefine.GAMEPAUSEVIEW.ZANTING_GUAN_BTN);
		guan.setPos(bg01.getWidth() / 2 - guan.getWidth() / 2 - 1, 0);
		bg01.addChild(guan);

		// 操作状态
		changeOperationState();

		// Needs the four music sprites created above, because changeMusicState calls them without
		// null checks.
		musicState = UserData.instance().isMusicEnable();
		changeMusicState(musicState);

		// The panel starts transparent and fades to opaque over 0.5 s; the dimming rectangle is
		// outside normalNode and shows at once.
		normalNode.setAlpha(0.0f);
		XFadeTo fadeto = new XFadeTo(0.5f, 1.f);
		normalNode.runMotion(fadeto);
	}

	/**
	 * 刷新secondlayer为空
	 * 
	 * @param b
	 */
	public void setSecondLayerNull(boolean b) {
		if (b) {
			secondNode = null;
		}
	}
	public void changeCameraState() {
	}
}
