/*
 * Builds and runs the 2D race HUD: the constructor turns level.level_type into a bitmask (state),
 * builds sprites, digit labels and buttons into panels, and then shows or hides each element with
 * hasFlag. Components go into four lists: animators are advanced in update(frametime),
 * mustDrawables are always drawn by render, and buttonlist and drawables are drawn only while
 * gameUIvisit is true. refreshRaceInfo copies race state (time, money, rank, laps, speed,
 * cooldowns) into the labels each time it is called, and mapTouchToButton ties each touch pointer
 * to the button that took its down event. The item-slot sprites are static, so the static methods
 * refreshPowerItems and showLeftBtn work on whatever the latest constructor built, and need one to
 * have run. cleanUp frees the three atlas textures loaded by the constructor and drops the parent
 * view.
 */
package com.raldador.race.componements;

import a5game.common.XMotionEvent;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.raldador.jpct.action2d.Action2dSequence;
import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.CarType;
import com.raldador.race.data.UI;
import com.raldador.race.data.UICV;
import com.raldador.race.data.UserData;
import com.raldador.race.service.Utils;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.SAnimButton;
import com.raldador.tar2.componemer.DriftPowerLine;
import com.raldador.tar2.componemer.GameStartREADYGO;
import com.raldador.tar2.componemer.LittleMapPanel;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;

import java.util.ArrayList;

public class GameViewUI {

	/**
	 * Minimum gap, in milliseconds of System.currentTimeMillis, between two random jitters of the
	 * displayed speed in updateSpeedUI.
	 */
	public static final long SPEED_UPDATE_DELAY = 100l;

	/**
	 * hide and show flags
	 */
	public static final int FLAG_RANK_COUNT = 0x00000001;
	/**
	 * Each flag is a separate bit, so the constructor's sums such as
	 * FLAG_RANK_COUNT+FLAG_CYCLE_COUNT give the same result as a bitwise OR. hasFlag then tests
	 * one bit of state.
	 */
	public static final int FLAG_CYCLE_COUNT = 0x00000002;
	public static final int FLAG_GOLD_COUNT = 0x00000004;
	public static final int FLAG_COUNT_DOWN_BOTTOM = 0x00000010;
	public static final int FLAG_COUNT_DOWN_CENTER = 0x00000020;
	public static final int FLAG_COUNT_DOWN_LEFT = 0x00000008;
	public static final int FLAG_ITEM_BUTTON = 0x00000040;

	public static final int FLAG_MISSION_TIPS = 0x00000080;
	public static final int FLAG_DRIFT_TIPS = 0x00000100;
	public static final int FLAG_DRIFT_UI = 0x00000200;
	public static final int FLAG_BACKCAR_DISTANCE = 0x00000400;
	public static final int FLAG_DESTROY_UI = 0x00000800;
	public static final long PERFECT_DRIFT_TIME = 2;

	/**
	 * sp00CD and sp01CD are the cooldown lengths that update00CD and update01CD measure against,
	 * in the units of the timestamps passed to start00CD/start01CD. refreshRaceInfo passes
	 * timeTick, which it also scales by 0.001 for the clock label, so 1000 spans one second of
	 * that tick.
	 */
	public static final long missleCD = 1000;
	public static final long gasCD = 1000;
	public static final long sp00CD = 1000;
	public static final long PERFECT_SHIELD_TIME = 2;
	public static final long sp01CD = 1000;
	/**
	 * Set to -1 when the drift notice is shown or the race notices are reset, and to 1 when
	 * showHideDriftNotify is asked to hide it.
	 */
	private float driftNotifyDelayTick = -1;
	private JPCTGameView3D game;
	private SAnimPanel speedPanel, infoPanel, progressPanel, goldPanel,
			distPanel;
	private SAnimSprite distBg;
	private SAnimLabel distNum;
	private SAnimSprite disMi, disPic;
	private SAnimSprite spGoldTime, spGolddaojishi, spGoldS;
	private SAnimLabel textTime; // 剩余时间计时
	private SAnimSprite spGoldCoin; // 金币
	private SAnimSprite lap_bg;
	private SAnimLabel textGold, goldCurSpeed;
	private LittleMapPanel little_map;

	private SAnimSprite spInfoMission, spInfoMission1;
	private SAnimSprite sp01bg1;
	/**
	 * Static, so the static helpers and tip logic can reach them. Every new GameViewUI overwrites
	 * them with its own sprites.
	 */
	private static SAnimSprite sp00Tip, sp01Tip;
	private SAnimSprite sp01AnimSprite;
	private SAnimLabel lblInfoMission, lblInfoMission1;
	private SAnimLabel lblCurSpeed;
	private SAnimButton spBtnPause;
	private SAnimSprite spRoundAnimSprite;
	private SAnimSprite lap;
	private SAnimLabel spRoundTextAnimLabel;
	private SAnimLabel spRoundTextAnimLabel1;
	private SAnimLabel lblInfoTime;
	/**
	 * While true, startItemTips does not start the hit-tips animation. Being static, it is shared
	 * by every instance.
	 */
	public static boolean hasRedTop = false;
	public static SAnimButton spBtn00;
	private SAnimPanel actionPanelDown;
	/**
	 * spJump moves a sprite by jumpSpeed*time per call. symbol is the sign of that step and keeps
	 * its value between calls, so the sprite bounces between top_line and bottom_line.
	 */
	private float jumpSpeed = 0;
	private float symbol = -1;
	private SAnimButton spBtnRight;
	private SAnimButton spBtnLeft;

	/**
	 * drawables are drawn only while gameUIvisit is true, animators get update(frametime) every
	 * frame, and mustDrawables are drawn first in every render call, whatever the visibility
	 * setting.
	 */
	private ArrayList<SAnimComponent> drawables;
	private ArrayList<SAnimComponent> animators;
	private ArrayList<SAnimComponent> mustDrawables; // must draw over all the
														// other component
	private ArrayList<SAnimButton> buttonlist;

	private SAnimSprite sp01bg;

	public SAnimButton spBtn01;
	private GoldRaceCountDown gold_countDown;
	private Action2dSequence seq_1;

	private HitTips hittips = null;
	private SAnimSprite spDriftTeachL, spDriftTeachR;
	private float perfectDriftDelayTick = -1;
	private SAnimSprite spPerfectDrift;
	private DriftPowerLine driftPowerLine;
	public float olympic_count_time = 0;
	public int gold_axe_num = 0;
	public int sil_axe_num = 0;
	public int copper_axe_num = 0;

	/**
	 * Left and right item-slot parts are static and are replaced by each constructor.
	 * refreshPowerItems and showLeftBtn read them without an instance, so calling either before
	 * any GameViewUI is constructed would dereference null fields.
	 */
	private static SAnimSprite sp00guang,sp01guang ,sp00bg ,sp00AnimSprite ,sp00lv;
	private static SAnimSprite sp00bg1;
	private static SAnimSprite sp01lv;
	private static SAnimLabel lvItem00Count,lvItem01Count,lblItem00Count ,lblItem01Count;
	private SAnimSprite
			spMainHead,
			spViceHead,
			spRaceNotify, spRaceNotify1;
	private SAnimButton[] spBtnStarBg = new SAnimButton[3];
	private SAnimSprite[] spStar = new SAnimSprite[3];
	private SAnimSprite[] spStarLight = new SAnimSprite[3];
	private SAnimPanel destroyPanel;
	private GameStartREADYGO gamestart_readygo;
	private GoldRaceCountDown oly_countDown;
	
	
	private GameStateView parent = null;
	/**
	 * Last rank read from the player car. refreshRaceInfo compares each new rank with it to spot
	 * overtakes, then stores the new one.
	 */
	private int now_rank = 0;
	
	/**
	 * overtake_count grows by one for each rank gain. overtake_time is set to 4 on each gain, and
	 * update counts it down and zeroes the count when it expires, so gains less than 4 time units
	 * apart add up.
	 */
	private int overtake_count = 0;
	private float overtake_time = 0;
	private float overtake_show_time = 0;
	
	private LevelInfo level=null;

	/**
	 * The atlas texture that every digit SAnimLabel in the constructor blits from.
	 */
	Texture tar3TexUI = null;
	public boolean hasleftTip2 = false;
	/**
	 * Accumulates frame time while the right tip is active. rightTipAction shows its bounce only
	 * once this reaches 10. showRightBtn (when the slot was hidden) and hideRightBtn reset it.
	 */
	private float time15s = 0;
	/**
	 * When false, render skips buttons and drawables but still draws mustDrawables, such as the
	 * ready-go countdown.
	 */
	private boolean gameUIvisit = true;
	/**
	 * When false, showHideDriftNotify does not start the show animation, though it still updates
	 * the text and award.
	 */
	boolean hasDriftCountPanel = true;
	
	/**
	 * Maps a pointer id to the button that took that pointer's down event, so later move/up events
	 * for the same finger go to the same button.
	 */
	SparseArray<SAnimButton> multi_touch_map = new SparseArray<SAnimButton>();

	private int olytimelimit = 0;
	private int olytimelimit2 = 0;
	public boolean breakTime = false;
	/**
	 * Bitmask of FLAG_* values chosen in the constructor. It stays 0 for level types the switch
	 * does not list, which hides every flag-gated element and shows only elements gated on a
	 * negated flag, such as the speed readout.
	 */
	private int state = 0;
	ShowRightBtn showright = null;

	private SAnimLabel destroyNumNow;
	private SAnimLabel destroyNumTotal;
	private SAnimSprite destroyBg;
	private SAnimButton spBtnCamera;

	private SAnimSprite centerbg;

	/**
	 * now_rank fills both rank labels at first, and role_bounds is the initial total-lap text,
	 * which refreshRaceInfo later replaces with totalLaps.
	 */
	public GameViewUI(LevelInfo level,int now_rank,int role_bounds,GameStateView parent,JPCTGameView3D game) {
		
		this.level=level;
		this.parent = parent;
		this.game = game;
		
		// Types 1, 8, 9 and 10 share the full circuit set. For example, type 5 gives
		// 0x4+0x10+0x20+0x100 = 0x134 (gold count, both countdowns, drift tips), so rank, lap and
		// item flags are off.
		switch(level.level_type){
		case 1:
			state=FLAG_RANK_COUNT+FLAG_CYCLE_COUNT+FLAG_COUNT_DOWN_LEFT+FLAG_ITEM_BUTTON+FLAG_MISSION_TIPS+FLAG_DRIFT_TIPS+FLAG_BACKCAR_DISTANCE;
			break;
		case 2:
			state=FLAG_RANK_COUNT+FLAG_COUNT_DOWN_BOTTOM+FLAG_COUNT_DOWN_CENTER+FLAG_ITEM_BUTTON+FLAG_DRIFT_TIPS;
			break;
		case 3:
			state=FLAG_COUNT_DOWN_BOTTOM+FLAG_COUNT_DOWN_CENTER+FLAG_DRIFT_UI;
			break;
		case 4:
			state=FLAG_COUNT_DOWN_BOTTOM+FLAG_COUNT_DOWN_CENTER+FLAG_ITEM_BUTTON+FLAG_DRIFT_TIPS+FLAG_DESTROY_UI;
			break;
		case 5:
			state=FLAG_GOLD_COUNT+FLAG_COUNT_DOWN_BOTTOM+FLAG_COUNT_DOWN_CENTER+FLAG_DRIFT_TIPS;
			break;
		case 8:
			state=FLAG_RANK_COUNT+FLAG_CYCLE_COUNT+FLAG_COUNT_DOWN_LEFT+FLAG_ITEM_BUTTON+FLAG_MISSION_TIPS+FLAG_DRIFT_TIPS+FLAG_BACKCAR_DISTANCE;
			break;
		case 9:
			state=FLAG_RANK_COUNT+FLAG_CYCLE_COUNT+FLAG_COUNT_DOWN_LEFT+FLAG_ITEM_BUTTON+FLAG_MISSION_TIPS+FLAG_DRIFT_TIPS+FLAG_BACKCAR_DISTANCE;
			break;
		case 10:
			state=FLAG_RANK_COUNT+FLAG_CYCLE_COUNT+FLAG_COUNT_DOWN_LEFT+FLAG_ITEM_BUTTON+FLAG_MISSION_TIPS+FLAG_DRIFT_TIPS+FLAG_BACKCAR_DISTANCE;
			break;
		}
		

		// Screen width, used to place the speed readouts from the center (vw >> 1) and the right
		// steering button from the right edge. With vw = 800 the km sprite lands at x = 400+360 =
		// 760.
		int vw = (int) ScreenManager.sharedScreenManager().getWidth();

		// Only the first texture is kept in a field. The other two lookups go through the same
		// cache by ResDefine key, and cleanUp removes all three keys.
		tar3TexUI = TextureCache3D
				.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		TextureCache3D
				.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		TextureCache3D
				.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);


		// The lists must exist before any panel is registered below.
		drawables = new ArrayList<SAnimComponent>();
		animators = new ArrayList<SAnimComponent>();
		mustDrawables = new ArrayList<SAnimComponent>();
		buttonlist = new ArrayList<SAnimButton>();

		// 速度计，包括速度的显示，以及当前的时间
		speedPanel = new SAnimPanel(0, 0);
		// Panels are put in both drawables and animators. Children added with addChild are reached
		// only through their panel, never listed on their own.
		drawables.add(speedPanel);
		animators.add(speedPanel);

		// 比赛的信息面板，包括名次，圈数，剩余时间
		infoPanel = new SAnimPanel(0, 0);
		drawables.add(infoPanel);
		animators.add(infoPanel);

		// 比赛进度显示
		progressPanel = new SAnimPanel(0, 0);
		drawables.add(progressPanel);
		animators.add(progressPanel);

		// 金币赛,目标分和当前分
		goldPanel = new SAnimPanel(0, 0);
		drawables.add(goldPanel);
		animators.add(goldPanel);

		// Starts hidden. updateDistance moves it horizontally and shows it only while the car
		// behind is 1 to 98 away.
		distPanel = new SAnimPanel(580, 400);
		drawables.add(distPanel);
		animators.add(distPanel);
		distPanel.setVisible(false);

		// 炒车背板
		distBg = new SAnimSprite("game_chaoche.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		distBg.setPos(0, 27);
		distBg.setVisible(true);
		distPanel.addChild(distBg);

		// 数字
		SparseArray<BlitData> distMap = new SparseArray<BlitData>();
		// Keys 48+index are the character codes '0'..'9', so a label can look up each character of
		// its text. The last xadvance written (20) is the fixed step between digits.
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = data.sourceWidth;
			data.xadvance = 20;
			distMap.append(48 + index, data);
		}

		distNum = new SAnimLabel("0", 22, 37, 201, tar3TexUI, distMap, 100);
		distNum.setVisible(true);
		distPanel.addChild(distNum);
		// 米字
		disMi = new SAnimSprite("game_m.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		disMi.setPos(72, 40);
		distPanel.addChild(disMi);
		// 地图
		disPic = new SAnimSprite("game_ditu0.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		disPic.setVisible(true);
		disPic.setPos(-5, 22);
		disPic.setScale(0.75f);
		distPanel.addChild(disPic);

		// 数字
		SparseArray<BlitData> levelGoldMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = data.sourceWidth;
			data.xadvance = 20;
			levelGoldMap.append(48 + index, data);
		}

		spGoldTime = new SAnimSprite("game_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spGoldTime.setPos(100, 15);
		spGoldTime.setVisible(false);
		goldPanel.addChild(spGoldTime);
		spGoldTime = new SAnimSprite("game_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spGoldTime.setPos(100, 15);
		spGoldTime.setVisible(false);
		goldPanel.addChild(spGoldTime);

		spGolddaojishi = new SAnimSprite("game_daojishi.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spGolddaojishi.setPos(115, 25);
		goldPanel.addChild(spGolddaojishi);

		spGoldS = new SAnimSprite("game_s.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spGoldS.setPos(235, 25);
		goldPanel.addChild(spGoldS);
		// 剩余时间
		textTime = new SAnimLabel("", 185, 25, 201, tar3TexUI, levelGoldMap,
				90);
		textTime.setVisible(false);
		goldPanel.addChild(textTime);
		// 金币
		spGoldCoin = new SAnimSprite("huobi_jinbi2.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spGoldCoin.setPos(270, -15);
		spGoldCoin.setVisible(false);
		goldPanel.addChild(spGoldCoin);

		lap_bg = new SAnimSprite("game_bg2.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		lap_bg.setPos(650, 10);
		speedPanel.addChild(lap_bg);
		goldPanel.addChild(lap_bg);
		// 金币数

		SparseArray<BlitData> lvGoldMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_mingci" + index + ".png");
			data.xadvance = data.sourceWidth;
			data.xadvance = 58;
			lvGoldMap.append(48 + index, data);
		}

		// Placed just right of the coin sprite: x = coin x + coin width, y = coin y + 35. With the
		// coin at (270, -15), y = 20.
		textGold = new SAnimLabel("0", spGoldCoin.getPosX()
				+ spGoldCoin.getSrcWidth(), spGoldCoin.getPosY() + 35, 201,
				tar3TexUI, lvGoldMap, 58);
		textGold.setVisible(false);
		goldPanel.addChild(textGold);

		// 当前速度
		SAnimSprite tmp_sprite = new SAnimSprite("game_km.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		// Unit sprite for the gold panel's own speed readout. The speedPanel copy is hidden
		// whenever FLAG_COUNT_DOWN_BOTTOM is set.
		tmp_sprite.setPos((vw >> 1) + 330, 17);
		goldPanel.addChild(tmp_sprite);

		SparseArray<BlitData> goldspeedMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = 20;
			goldspeedMap.append(48 + index, data);
		}

		// Gets the same zero-padded value as lblCurSpeed from updateSpeedUI, so the speed shows in
		// gold-panel modes as well.
		goldCurSpeed = new SAnimLabel("", (vw >> 1) + 270, 18, 201,
				tar3TexUI, goldspeedMap, 90);
		goldPanel.addChild(goldCurSpeed);

		// Mini map. refreshRaceInfo calls refreshPoint with the player car on every refresh, and
		// it is hidden when FLAG_GOLD_COUNT is set.
		little_map = new LittleMapPanel(game);
		little_map.setPos(0, 0);
		speedPanel.addChild(little_map);

		hittips = new HitTips();
		drawables.add(hittips);
		animators.add(hittips);

		// Two glyph sets: lvMap0 uses the game_mingci digits with a 58-pixel step for the rank
		// numbers, and lvMap uses the game_jilu digits with a 17-pixel step for laps and item
		// levels.
		SparseArray<BlitData> lvMap0 = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_mingci" + index + ".png");
			data.xadvance = 58;
			lvMap0.append(48 + index, data);
		}

		SparseArray<BlitData> lvMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_jilu" + index + ".png");
			data.xadvance = 17;
			lvMap.append(48 + index, data);
		}

		spInfoMission = new SAnimSprite("game_th.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spInfoMission.setPos(136, 20);
		infoPanel.addChild(spInfoMission);

		spInfoMission1 = new SAnimSprite("game_mingci.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spInfoMission1.setPos(171, 25);
		infoPanel.addChild(spInfoMission1);

		// 设置当前位置
		lblInfoMission = new SAnimLabel("" + now_rank, spInfoMission.getPosX()
				- 53, spInfoMission.getPosY() - 17, 201, tar3TexUI, lvMap0, 100);
		infoPanel.addChild(lblInfoMission);

		// 暂存当前的排名,供名词推测所用
		this.now_rank = now_rank;

		// Shows the rank with the death adjustment from refreshRaceInfo. Placed at (171+16, 25+2)
		// = (187, 27).
		lblInfoMission1 = new SAnimLabel("" + now_rank,
				spInfoMission1.getPosX() + 16, spInfoMission1.getPosY() + 2,
				201, tar3TexUI, lvMap0, 50);
		infoPanel.addChild(lblInfoMission1);

		// Km
		SAnimSprite temp_sprite = new SAnimSprite("game_km.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		temp_sprite.setPos((vw >> 1) + 360, 17);
		speedPanel.addChild(temp_sprite);

		SparseArray<BlitData> speedMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = 20;
			speedMap.append(48 + index, data);
		}

		lblCurSpeed = new SAnimLabel("", (vw >> 1) + 317, 18, 201, tar3TexUI, speedMap,
				90);
		speedPanel.addChild(lblCurSpeed);

		// 暂停按钮
		spBtnPause = new SAnimButton("comm_01_btn.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spBtnPause.setPos(10, 6);
		spBtnPause.setTouchRange(10, 5, 80, 60);
		// IDs are the values mapTouchToButton returns: 4 pause, 1 left, 2 right, 6 left item slot,
		// 7 right item slot.
		spBtnPause.setID(4);
		buttonlist.add(spBtnPause);

		SAnimSprite spPause = new SAnimSprite("game_zanting.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spPause.setPos(30, 12);
		speedPanel.addChild(spPause);

		// 圈数显示
		spRoundAnimSprite = new SAnimSprite("game_quanshu.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		spRoundAnimSprite.setPos(680, 16);
		speedPanel.addChild(spRoundAnimSprite);

		lap = new SAnimSprite("game_quan.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		lap.setPos(715, 13);
		speedPanel.addChild(lap);

		// Current lap, starting at "1". The total-lap label beside it is placed 36 to the right
		// and 4 lower.
		spRoundTextAnimLabel = new SAnimLabel("1",
				spRoundAnimSprite.getPosX() - 20,
				spRoundAnimSprite.getPosY() - 3, 201, tar3TexUI, lvMap, 120);
		spRoundTextAnimLabel1 = new SAnimLabel("" + role_bounds,
				spRoundTextAnimLabel.getPosX() + 36,
				spRoundTextAnimLabel.getPosY() + 4, 201, tar3TexUI, lvMap, 100);

		speedPanel.addChild(spRoundTextAnimLabel);
		speedPanel.addChild(spRoundTextAnimLabel1);

		// 飞车使用的时间 比赛时间
		lblInfoTime = new SAnimLabel("00:00:00",
				spRoundAnimSprite.getPosX() - 37,
				spRoundAnimSprite.getPosY() + 70, 201, tar3TexUI, levelGoldMap, 50);
		// Race clock, hidden by default. refreshRaceInfo still rewrites its text from timeTick on
		// every refresh.
		lblInfoTime.setVisible(false);
		lblInfoTime.setDeltaY(-1);

		infoPanel.addChild(lblInfoTime);
		actionPanelDown = new SAnimPanel(0, 0);
		drawables.add(actionPanelDown);
		animators.add(actionPanelDown);
		// actionbutton panel
		spBtnLeft = new SAnimButton("game_fangxiang1.png",
				"game_fangxiang2.png", ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spBtnLeft.setID(1);
		// Bottom-left, on a 480-pixel-high layout: y = 480 minus the button height.
		spBtnLeft.setPos(5, 480 - spBtnLeft.getHeight());
		buttonlist.add(spBtnLeft);
		spBtnRight = new SAnimButton("game_fangxiang1.png",
				"game_fangxiang2.png", ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spBtnRight.setID(2);
		// The right button reuses the left images mirrored with setScaleX(-1), 5 pixels in from
		// the right edge.
		spBtnRight.setPos(vw - spBtnRight.getWidth() - 5, 480
				- spBtnRight.getHeight() + 3);
		spBtnRight.setScaleX(-1);
		buttonlist.add(spBtnRight);

		// tips
		sp00guang = new SAnimSprite("game_tishi_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp00guang.setPos(117, 304);
		sp00guang.setVisible(false);
		actionPanelDown.addChild(sp00guang);

		sp00bg = new SAnimSprite("comm_daoju" + UserData.instance().getTakeItemID() + ".png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		// Centers the icon in a 150x142 box whose corner is (100, 290). An 80x60 icon gives
		// ((150-80)/2+100, (142-60)/2+290) = (135, 331).
		sp00bg.setPos((150 - sp00bg.getSrcWidth()) / 2 + 100,
				(142 - sp00bg.getSrcHeight()) / 2 + 290);
		sp00bg.setVisible(false);
		actionPanelDown.addChild(sp00bg);
		spBtn00 = new SAnimButton("game_daoju_bg.png", "game_daoju_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		// The item button starts hidden and untouchable. showLeftBtn enables it.
		spBtn00.setPos(127, 312);
		spBtn00.setID(6);
		spBtn00.setTouchEnable(false);
		spBtn00.setVisible(false);
		buttonlist.add(spBtn00);
		sp00bg1 = new SAnimSprite("game_bg1.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp00bg1.setPos(113, 311);
		sp00bg1.setVisible(false);
		actionPanelDown.addChild(sp00bg1);

		sp00AnimSprite = new SAnimSprite("comm_daoju" + UserData.instance().getTakeItemID() + ".png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		// Gray copy of the item icon laid over it. update00CD clips its height to the fraction of
		// cooldown left.
		sp00AnimSprite.setPos(sp00bg.getPosX(), sp00bg.getPosY());
		sp00AnimSprite.setColor(128, 128, 128, 128);
		sp00AnimSprite.setVisible(false);
		actionPanelDown.addChild(sp00AnimSprite);

		SparseArray<BlitData> phpMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = 14;
			phpMap.append(48 + index, data);
		}

		// Item count. refreshPowerItems sets it from UserData for the carried item.
		lblItem00Count = new SAnimLabel("0", sp00bg1.getPosX() + 25,
				sp00bg1.getPosY() + 8, 202, tar3TexUI, phpMap, 100);
		lblItem00Count.setVisible(false);
		actionPanelDown.addChild(lblItem00Count);

		// Item level, shown one higher than the stored level.
		lvItem00Count = new SAnimLabel("0", 186, 392, 201, tar3TexUI, lvMap,
				100);
		lvItem00Count.setVisible(false);
		actionPanelDown.addChild(lvItem00Count);

		sp00lv = new SAnimSprite("game_lv.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		sp00lv.setPos(157, 392);
		sp00lv.setVisible(false);
		actionPanelDown.addChild(sp00lv);

		sp00Tip = new SAnimSprite("comm_tixing.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		sp00Tip.setPos(162, 292);
		sp00Tip.setVisible(false);
		actionPanelDown.addChild(sp00Tip);

		sp01guang = new SAnimSprite("game_tishi_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp01guang.setPos(613, 306);
		sp01guang.setScaleX(-1);
		sp01guang.setVisible(false);
		actionPanelDown.addChild(sp01guang);

		// showright is what gets added to actionPanelDown. sp01bg is not added, and serves only as
		// the position source for spBtn01, sp01bg1 and sp01AnimSprite.
		showright = new ShowRightBtn();
		sp01bg = new SAnimSprite("comm_daoju1.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp01bg.setScaleX(-1);
		sp01bg.setPos(622, 315);
		sp01bg.setVisible(false);
		actionPanelDown.addChild(showright);
		spBtn01 = new SAnimButton("game_daoju_bg.png", "game_daoju_bg.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		spBtn01.setPos(sp01bg.getPosX(), sp01bg.getPosY());
		spBtn01.setScaleX(-1);
		spBtn01.setID(7);
		spBtn01.setTouchEnable(false);
		spBtn01.setVisible(false);
		buttonlist.add(spBtn01);

		sp01bg1 = new SAnimSprite("game_bg1.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp01bg1.setPos(sp01bg.getPosX() + 100, sp01bg.getPosY() + 25);
		sp01AnimSprite = new SAnimSprite("comm_daoju1.png",
				ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		sp01AnimSprite.setPos(sp01bg.getPosX(), sp01bg.getPosY());
		sp01AnimSprite.setColor(128, 128, 128, 128);
		sp01AnimSprite.setScaleX(-1);
		sp01AnimSprite.setVisible(false);
		actionPanelDown.addChild(sp01AnimSprite);

		SparseArray<BlitData> fuelspeedMap = new SparseArray<BlitData>();
		for (int index = 0; index < 10; ++index) {
			BlitData data = BlitDataCache.get("game_sudu" + index + ".png");
			data.xadvance = 14;
			fuelspeedMap.append(48 + index, data);
		}

		lblItem01Count = new SAnimLabel("0", sp01bg1.getPosX() + 25,
				sp01bg1.getPosY() + 3, 202, tar3TexUI, fuelspeedMap, 100);
		lvItem01Count = new SAnimLabel("0", 679, 395, 201, tar3TexUI, lvMap,
				100);
		lvItem01Count.setVisible(false);
		actionPanelDown.addChild(lvItem01Count);

		sp01lv = new SAnimSprite("game_lv.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		sp01lv.setPos(650, 395);
		sp01lv.setVisible(false);
		actionPanelDown.addChild(sp01lv);

		sp01Tip = new SAnimSprite("comm_tixing.png",
				ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		sp01Tip.setPos(640, 304);
		sp01Tip.setVisible(false);
		actionPanelDown.addChild(sp01Tip);

		// Two countdown widgets share the spot (357, 100). startGoldCountDown shows and plays
		// gold_countDown, and oly_countDown is built with the int constructor.
		gold_countDown = new GoldRaceCountDown();
		gold_countDown.setPos(357, 100);
		gold_countDown.setVisible(false);
		drawables.add(gold_countDown);
		animators.add(gold_countDown);

		oly_countDown = new GoldRaceCountDown(0);
		oly_countDown.setPos(357, 100);
		oly_countDown.setVisible(false);
		drawables.add(oly_countDown);
		animators.add(oly_countDown);
		// readygo
		gamestart_readygo = new GameStartREADYGO(427, 240);
		// Also in mustDrawables, so the ready-go sequence is drawn even after
		// setGameUIVisible(false).
		gamestart_readygo.setPos(427, 240);
		drawables.add(gamestart_readygo);
		mustDrawables.add(gamestart_readygo);
		animators.add(gamestart_readygo);

		// This visibility pass must come after state is set and every sprite is built. It
		// overrides the setVisible calls made during construction.
		spInfoMission.setVisible(hasFlag(FLAG_RANK_COUNT));
		spInfoMission1.setVisible(hasFlag(FLAG_RANK_COUNT));
		lblInfoMission.setVisible(hasFlag(FLAG_RANK_COUNT));
		lblInfoMission1.setVisible(hasFlag(FLAG_RANK_COUNT));

		lap.setVisible(hasFlag(FLAG_CYCLE_COUNT));
		spRoundAnimSprite.setVisible(hasFlag(FLAG_CYCLE_COUNT));
		spRoundTextAnimLabel.setVisible(hasFlag(FLAG_CYCLE_COUNT));
		spRoundTextAnimLabel1.setVisible(hasFlag(FLAG_CYCLE_COUNT));
		hasFlag(FLAG_ITEM_BUTTON);

		// The speedPanel speed readout is hidden in modes with the bottom countdown, where
		// goldPanel shows speed instead.
		temp_sprite.setVisible(!hasFlag(FLAG_COUNT_DOWN_BOTTOM));
		lblCurSpeed.setVisible(!hasFlag(FLAG_COUNT_DOWN_BOTTOM));

		little_map.setVisible(!hasFlag(FLAG_GOLD_COUNT));
		goldPanel.setVisible(hasFlag(FLAG_COUNT_DOWN_BOTTOM));
		spGoldTime.setVisible(hasFlag(FLAG_COUNT_DOWN_BOTTOM));
		textTime.setVisible(hasFlag(FLAG_COUNT_DOWN_BOTTOM));

		spGoldCoin.setVisible(hasFlag(FLAG_GOLD_COUNT));
		textGold.setVisible(hasFlag(FLAG_GOLD_COUNT));

	}

	/**
	 * Reads the carried item id on every call, so a changed selection shows up. Level 0 displays
	 * as "1".
	 */
	public static void refreshPowerItems() {

		UserData data = UserData.instance();

		lblItem00Count.setText(Integer.toString(data.getItemCount(UserData
				.instance().getTakeItemID())));
		lvItem00Count.setText(Integer.toString(data.getItemLevel(UserData.instance().getTakeItemID()) + 1));
	}

	private void resetRaceInfo(LevelInfo level, int map_id) {

	}

	/**
	 * Both notice sprites are null-checked because the constructor does not create them, and it
	 * leaves the head sprites null as well.
	 */
	private void resetRaceNotify() {
		if (spRaceNotify != null) {
			spRaceNotify.setVisible(false);
			spMainHead.setVisible(false);
		}
		if (spRaceNotify1 != null) {
			spRaceNotify1.setVisible(false);
			spViceHead.setVisible(false);
		}
		driftNotifyDelayTick = -1;
	}

	private void resetTargetInfo(LevelInfo level) {

	}

	private void setDriftNotifyText(int driftValue) {

	}

	private void showHideDriftNotifyWithAnim(boolean toShow) {

	}

	private void setGoldCountText(int actualValue) {
	}

	private void showHideDriftAward(boolean toShow, int awardID,
			boolean playEffect) {
	}

	/**
	 * Start and end positions come from UI.getBlit layout entries. Showing slides the banner in
	 * from x = -sourceWidth (a 300-wide banner starts at -300) over 0.3, and hiding slides it back
	 * out over 0.2. Both sprites are made visible before either path runs.
	 */
	private void showHideRaceNotifyWithAnim(boolean toShow) {
		BlitData blitdata = UI.getBlit(504);
		final int final_posX = blitdata.destX;
		final int final_posY = blitdata.destY;
		final int start_posX = -blitdata.sourceWidth;
		final int start_posY = blitdata.destY;
		BlitData blitHead = UI.getBlit(512);
		final int head_final_posX = blitHead.destX;
		final int head_final_posY = blitHead.destY;
		final int head_start_posX = -blitHead.sourceWidth;
		final int head_start_posY = blitHead.destY;

		spRaceNotify.setVisible(true);
		spMainHead.setVisible(true);
		if (toShow) {

			spRaceNotify.setPos(start_posX, start_posY);
			Action2dSequence seq = spRaceNotify.startAnimation(false);
			seq.move(new SimpleVector(start_posX, start_posY, 0),
					new SimpleVector(final_posX, final_posY, 0), 0.3f,
					1, 768);

			spMainHead.setPos(head_start_posX, head_start_posY);
			Action2dSequence seq2 = spMainHead.startAnimation(false);
			seq2.move(new SimpleVector(head_start_posX, head_start_posY, 0),
					new SimpleVector(head_final_posX, head_final_posY, 0), 0.3f,
					1, 768);

		} else {
			spRaceNotify.setPos(final_posX, final_posY);
			Action2dSequence seq = spRaceNotify.startAnimation(true);
			seq.move(new SimpleVector(final_posX, final_posY, 0),
					new SimpleVector(start_posX, start_posY, 0), 0.2f,
					0, 768);

			spMainHead.setPos(head_final_posX, head_final_posY);
			Action2dSequence seq2 = spMainHead.startAnimation(false);
			seq2.move(new SimpleVector(head_final_posX, head_final_posY, 0),
					new SimpleVector(head_start_posX, head_start_posY, 0), 0.3f,
					1, 768);
		}
	}

	/**
	 * Mirror of the method above, but the sprites start and end at x = 854 on the right instead of
	 * off the left edge.
	 */
	private void showHideRaceNotifyWithAnim1(boolean toShow) {
		BlitData blitdata = UI.getBlit(505);
		final int final_posX = blitdata.destX;
		final int final_posY = blitdata.destY;
		final int start_posX = 854;
		final int start_posY = blitdata.destY;
		BlitData blitHead = UI.getBlit(513);
		final int head_final_posX = blitHead.destX;
		final int head_final_posY = blitHead.destY;
		final int head_start_posX = 854;
		final int head_start_posY = blitHead.destY;

		spRaceNotify1.setVisible(true);
		spViceHead.setVisible(true);

		if (toShow) {
			spRaceNotify1.setPos(start_posX, start_posY);
			Action2dSequence seq = spRaceNotify1.startAnimation(false);
			seq.move(new SimpleVector(start_posX, start_posY, 0),
					new SimpleVector(final_posX, final_posY, 0), 0.3f,
					1, 768);

			spViceHead.setPos(head_start_posX, head_start_posY);
			Action2dSequence seq2 = spViceHead.startAnimation(false);
			seq2.move(new SimpleVector(head_start_posX, head_start_posY, 0),
					new SimpleVector(head_final_posX, head_final_posY, 0), 0.3f,
					1, 768);

		} else {
			spRaceNotify1.setPos(final_posX, final_posY);
			Action2dSequence seq = spRaceNotify1.startAnimation(true);
			seq.move(new SimpleVector(final_posX, final_posY, 0),
					new SimpleVector(start_posX, start_posY, 0), 0.2f,
					0, 768);

			spViceHead.setPos(head_final_posX, head_final_posY);
			Action2dSequence seq2 = spViceHead.startAnimation(false);
			seq2.move(new SimpleVector(head_final_posX, head_final_posY, 0),
					new SimpleVector(head_start_posX, head_start_posY, 0),
					0.3f, 1, 768);
		}

	}

	/**
	 * Acts only when UserData reports isGameTeach(23) or getComeFromFlag() == 1, and otherwise
	 * changes nothing. It swaps both icon sprites to comm_daoju<id>, centers the icon again with
	 * the constructor's formula, and enables the slot's touch and labels.
	 */
	public static void showLeftBtn(int id) {
		if (UserData.instance().isGameTeach(23)||UserData.instance().getComeFromFlag() == 1) {
			sp00bg.setVisible(true);
			sp00bg.setBlitData(BlitDataCache.get("comm_daoju"+ id +".png"));
			sp00bg.setPos((150 - sp00bg.getSrcWidth()) / 2 + 100,
					(142 - sp00bg.getSrcHeight()) / 2 + 290);
			sp00AnimSprite.setBlitData(BlitDataCache.get("comm_daoju"+id+".png"));
			sp00AnimSprite.setPos(sp00bg.getPosX(), sp00bg.getPosY());
			spBtn00.setTouchEnable(true);
			sp00bg1.setVisible(true);
			lblItem00Count.setVisible(true);
			lvItem00Count.setVisible(true);
			sp00lv.setVisible(true);
			spBtn00.setVisible(true);
		}
	}

	/**
	 * Hides every part of the left slot and disables its touch, but still loads the id's icon into
	 * both sprites. showLeftBtn centers the icon again when the slot reappears.
	 */
	public void hideLeftBtn(int id) {
		sp00bg.setVisible(false);
		sp00bg.setBlitData(BlitDataCache.get("comm_daoju"+ id +".png"));
		sp00bg.setPos((150 - sp00bg.getSrcWidth()) / 2 + 100,
				(142 - sp00bg.getSrcHeight()) / 2 + 294);
		sp00AnimSprite.setBlitData(BlitDataCache.get("comm_daoju"+ id +".png"));
		spBtn00.setTouchEnable(false);
		spBtn00.setVisible(false);
		sp00bg1.setVisible(false);
		lblItem00Count.setVisible(false);
		lvItem00Count.setVisible(false);
		sp00lv.setVisible(false);
	}

	/**
	 * Moves by jumpSpeed*time in the direction of symbol, which flips at bottom_line and top_line.
	 * With jumpSpeed 50 and time 0.1 the sprite moves 5 pixels. With the initial zero values it
	 * does not move.
	 */
	private void spJump(SAnimSprite jumpSprite, float time) {
		if (jumpSprite == null)
			return;
		float dis = jumpSpeed * time;
		float height;
		if (jumpSprite.getPosY() >= bottom_line) {
			symbol = -1;

		} else if (jumpSprite.getPosY() <= top_line) {
			symbol = 1;
		}

		height = jumpSprite.getPosY();
		jumpSprite.setPos(jumpSprite.getPosX(), (int) (dis * symbol + height));

	}

	private int top_line = 0;
	private int bottom_line = 0;
	private long speedUIUpdateDelay = 0l;

	private void updateSpeedUI(float speed, float maxSpeed) {
		// Scales the internal speed by 3600 and rounds, never below 0. For example 0.05 gives 180.
		int real_count = Math.max(0, Math.round(speed * 3600));
		long realtime = System.currentTimeMillis();
		// The random ±1% jitter is applied at most once per SPEED_UPDATE_DELAY. Calls in between
		// show the unjittered value. For example 180 with ratio 0.01 gives (int)181.8 = 181.
		if (realtime - speedUIUpdateDelay >= SPEED_UPDATE_DELAY) {
			// change value. add a random [-1%,1%] to speed
			float changed_ratio = Utils.randomInRange(-0.01f, 0.01f);
			int new_speed_temp = (int) (real_count * changed_ratio
					+ real_count);
			real_count = new_speed_temp;

			if (real_count <= 0)
				real_count = 0;

			speedUIUpdateDelay = realtime;
		}
		// %03d pads to three digits (7 gives "007"). Larger values print in full.
		lblCurSpeed.setText(String.format("%03d", real_count));
		goldCurSpeed.setText(String.format("%03d", real_count));

	}

	/**
	 * Passes the rank to the parent view as message 9.
	 */
	public void PlayerRank(int rank) {
		parent.sendMessage(9, rank, 0, null);
	}

	
	public void changeViewB(boolean change) {
	}

	public void addEnableMissile() {
	}

	public void addEnableGas() {

	}

	// 倒数计时图片
	public void startGoldCountDown(float time, JPCTGameView3D game) {
		if (gold_countDown != null) {
			gold_countDown.setVisible(true);
			gold_countDown.autoPlay(time, game);
		}
	}

	public void centerCountDown(float time, JPCTGameView3D game) {
	}

	public void setStar(int star) {
	}

	public void clearButtonPressedEffect() {

	}

	public void prepareEntryEffect() {

	}

	public void startEntryEffect() {

	}

	public void validateEntryEffect() {

	}

	public void closeShield() {

	}

	public void showShield() {

	}

	/**
	 * The argument is the current time on the start00CD clock. Remaining = sp00CD - (now - start).
	 * With start 5000 and now 5250 that is 750, giving a clip of 0.75. The cooldown ends by
	 * setting the start to -1, and a start of 0 or less never counts down.
	 */
	public void update00CD(long cdStartTime) {
		if (sp00StartTime > 0) {
			long passTime = cdStartTime - sp00StartTime;
			if (sp00CD - passTime <= 0) {
				sp00StartTime = -1;
			} else {
				sp00AnimSprite.setVisible(true);
				float percent = Utils.clamp(0f, 1f,
						(float) (sp00CD - passTime) / sp00CD);

				sp00AnimSprite.setClipPercentageH(percent);
			}
		}

	}

	public void update01CD(long cdStartTime) {
		if (sp01StartTime > 0) {
			long passTime = cdStartTime - sp01StartTime;
			if (sp01CD - passTime <= 0) {
				sp01StartTime = -1;
			} else {
				sp01AnimSprite.setVisible(true);
				float percent = Utils.clamp(0f, 1f,
						(float) (sp01CD - passTime) / sp01CD);

				sp01AnimSprite.setClipPercentageH(percent);
			}
		}

	}

	/**
	 * -1 means no cooldown is running. start00CD/start01CD store the time a cooldown began, and
	 * the update methods read it.
	 */
	public long missleStartTime = -1;
	public long gasStartTime = -1;
	public long sp00StartTime = -1;
	public long sp01StartTime = -1;

	public void start00CD(long time) {
		sp00StartTime = time;
	}

	public void start01CD(long time) {
		sp01StartTime = time;
	}

	/**
	 * Flips the visible flag of each entry in drawables. Buttons are not in that list and are left
	 * alone.
	 */
	public void changeVisiable() {
		for (SAnimComponent comp : drawables) {
			comp.setVisible(!comp.visible);
		}
	}

	public void update(float frametime) {

		// Advances every animator first, so the tip and overtake timers below run after this
		// frame's animations.
		int list_size = animators.size();
		SAnimComponent komponent;
		for (int i = 0; i < list_size; i++) {
			komponent = animators.get(i);
			komponent.update(frametime);
		}

		// Counts down the 4-unit overtake window, then zeroes the combo count once it runs out.
		if(this.overtake_time>0){
			
			this.overtake_time-=frametime;
			
			if(this.overtake_time<=0)
				this.overtake_count=0;
		}
		
		// The left tip timer only runs while hasleftTip1 is set. leftTipAction resets it to 0 at
		// the end of each bounce, which makes the bounce repeat.
		if(hasleftTip1&&tipTime>=0){
			tipTime+=frametime;
			leftTipAction(tipTime,frametime);
		}
		if(!hasleftTip1){
			sp00Tip.setVisible(false);
			sp00guang.setVisible(false);
		}
		// time15s grows alongside righttipTime so that rightTipAction can hold the bounce back for
		// its first 10 units.
		if(hasrightTip&&righttipTime>=0){
			righttipTime+=frametime;
			time15s+=frametime;
			rightTipAction(righttipTime,frametime,time15s);
		}
			
		if(!hasrightTip){
			sp01Tip.setVisible(false);
			sp01guang.setVisible(false);
		}
	}

	private float tipTime = 0;

	private float righttipTime= 0;

	public boolean hasleftTip1 = false;

	public boolean hasrightTip = false;

	
	/**
	 * Control mode 2 hides both on-screen steering buttons. Any other mode shows them.
	 */
	public void onSettingControlModeChanged(int control_mode) {
		
		if(control_mode==2){
			spBtnLeft.setVisible(false);
			spBtnRight.setVisible(false);
		}
		else {
			spBtnLeft.setVisible(true);
			spBtnRight.setVisible(true);
		}
	}
	
	public void showPerfectShield(boolean show) {

	}

	
	
	/**
	 * Does nothing unless FLAG_DRIFT_TIPS is set. The drift count is rounded before it is shown. A
	 * hide request only sets the delay tick to 1, and a show request starts the animation only
	 * when the count panel is enabled. A non-negative awardID shows that award, and any negative
	 * value hides it.
	 */
	public void showHideDriftNotify(boolean show, float driftTimes,
			int awardID, boolean playEffect) {

		if (hasFlag(GameViewUI.FLAG_DRIFT_TIPS))
		{
			setDriftNotifyText(Math.round(driftTimes));
			if (show) {
				if (hasDriftCountPanel) {
					driftNotifyDelayTick = -1;
					showHideDriftNotifyWithAnim(true);
				}
			} else {
				driftNotifyDelayTick = 1;
			}
			if (awardID >= 0) {
				showHideDriftAward(true, awardID, playEffect);
			} else {
				showHideDriftAward(false, -1, false);
			}
		}

	}

	public void showHideTargetNotify(boolean show) {

	}
	
	public void showKnockoutTips(int type,boolean byplayer) {

	}

	/**
	 * Shown only for distances 1 to 98. x = 650 - 450*ratio - 48, so ratio 0 gives 602 and ratio 1
	 * gives 152. Single-digit numbers sit at x 50 instead of 41 so they stay centered.
	 */
	public void updateDistance(int distance, float ratio, int picId) {
		if (hasFlag(FLAG_BACKCAR_DISTANCE)) {
			if (distance < 99 && distance > 0) {
				distPanel.setVisible(true);
				distPanel.setPos((int) (650f - 450f * ratio - 48f), 400);
				// 一位数与两位数的数字位置不同
				if (distance > 0 && distance < 10) {
					distNum.setPos(50, 37);
				} else {
					distNum.setPos(41, 37);
				}
				distNum.setText("" + distance);
				disPic.setBlitData(BlitDataCache.get("game_ditu" + picId + ".png"));
			} else {
				distPanel.setVisible(false);
			}
		}
	}

	public void updateDrift(boolean drifting, float driftTime) {
		float sx = driftTime / 210f;
	}

	public void updateDriftUI(float powerRatio, float timeRatio, boolean isEnd) {

	}

	/**
	 * While the icon is visible, the tip rises from y 296 to 288 over 0.2 with the glow on, falls
	 * back over the next 0.2 with the glow off, then resets the timer. At 0.1 the tip is at y 292.
	 * If the icon is hidden, the tip and glow are hidden and hasleftTip1 is cleared.
	 */
	public void leftTipAction(float howtime, float frametime) {
		if (sp00bg.isVisible() && hasleftTip1) {
			sp00Tip.setVisible(true);
			if(howtime<0.2){
				sp00Tip.setPos(162, (int) (296 - 40 * howtime));
				sp00guang.setVisible(true);
			}else if(0.2<howtime&&howtime<0.4){
				sp00Tip.setPos(162, (int) (288 + (howtime-0.2) * 40));
				sp00guang.setVisible(false);
			}else{
				tipTime=0;
				}
		} else {
			sp00Tip.setVisible(false);
			sp00guang.setVisible(false);
			hasleftTip1 = false;
			}
	}

	/**
	 * The same bounce as the left tip, at x 650 from y 304 to 296. Before 10 units have built up,
	 * the tip and glow stay hidden, and hasrightTip is not cleared here.
	 */
	public void rightTipAction(float howtime, float frametime, float time15s) {
		if (time15s>=10) {
			sp01Tip.setVisible(true);
			sp01guang.setVisible(true);
			if(howtime<0.2){
				sp01Tip.setPos(650, (int) (304 - 40 * howtime));
				sp01guang.setVisible(true);
			}else if(0.2<howtime&&howtime<0.4){
				sp01Tip.setPos(650, (int) (296 + (howtime-0.2) * 40));
				sp01guang.setVisible(false);
			}else{
				righttipTime=0;
				}
		} else {
			sp01Tip.setVisible(false);
			sp01guang.setVisible(false);
			}
	

}

	/**
	 * Draws mustDrawables, then buttons, then drawables, in that order. Only the first group is
	 * drawn when gameUIvisit is false.
	 */
	public void render(FrameBuffer fb) {
		int list_size = mustDrawables.size();
		SAnimComponent komponent;
		for (int i = 0; i < list_size; i++) {
			komponent = mustDrawables.get(i);
			komponent.draw(fb);
		}

		if (gameUIvisit) {

			list_size = buttonlist.size();
			
			SAnimButton button;
			for (int i = 0; i < list_size; i++) {
					button = buttonlist.get(i);
					button.draw(fb);				
			}

			list_size = drawables.size();
			SAnimComponent cptn;
			for (int i = 0; i < list_size; i++) {
				cptn = drawables.get(i);
				cptn.draw(fb);
			}
		}
	}

	public void setGameUIVisible(boolean show) {
		this.gameUIvisit = show;
	}

	/**
	 * Nonzero test of one bit. For example state 0x134 & 0x10 = 0x10, which is greater than 0, so
	 * the flag is set.
	 */
	public boolean hasFlag(int flag) {
		return (state & flag) > 0;
	}

	public void guideActionButtons(int level){
		
	}

	/**
	 * time15s is reset only when the slot was hidden, so calling this again while the slot is
	 * shown does not restart the 10-unit tip delay. The level displays as lv+1.
	 */
	public void showRightBtn(int id, int lv) {

		if (!sp01lv.isVisible()) {
			time15s = 0;
		}
		spBtn01.setVisible(true);

		lvItem01Count.setVisible(true);
		sp01lv.setVisible(true);
		showright.play(id, this, parent);
		lvItem01Count.setText("" + (lv + 1));
		hasrightTip = true;
	}

	/**
	 * play(-1) is what showright gets on hide. The slot then ignores touches and the tip stops.
	 */
	public void hideRightBtn() {

		showright.play(-1, this, parent);
		spBtn01.setTouchEnable(false);
		spBtn01.setVisible(false);
		lvItem01Count.setVisible(false);
		sp01lv.setVisible(false);
		time15s = 0;
		hasrightTip = false;

	}


	public void startAppraise(int a) {
	}

	/**
	 * Holds the arguments of one item-hit tip. startItemTips reads them back when it plays the
	 * tip.
	 */
	public class ItemTipsData {
		public ItemTipsData(CarType useType, int star1Id, CarType byType,
				int star2Id, int itemId) {
			super();

			this.useType = useType;
			this.star1Id = star1Id;

			this.byType = byType;
			this.star2Id = star2Id;

			this.itemId = itemId;
		}

		CarType useType;
		int star1Id;

		CarType byType;
		int star2Id;

		int itemId;
	}


	/**
	 * Wraps the single event in a new one-item list and plays it, unless hasRedTop is true.
	 */
	public void startItemTips(CarType useType, int star1Id, CarType byType,
			int star2Id, int itemId) {
		ArrayList<ItemTipsData> list = new ArrayList<GameViewUI.ItemTipsData>();
		ItemTipsData data;
		data = new ItemTipsData(useType, star1Id, byType, star2Id, itemId);
		list.add(data);

		if (list != null && !list.isEmpty() && !GameViewUI.hasRedTop) {
			hittips.play(data.useType, data.star1Id, data.byType, data.star2Id,
					data.itemId, list);
		}

	}

	public void startgameCountDown(int a,JPCTGameView3D cam) {
		
		gamestart_readygo.showStart(a,cam);
	}

	public void showStartCountDown(int time) {
	}

	/**
	 * Called with the player car and race counters to refresh every readout. It also drives both
	 * item cooldowns, so start00CD/start01CD must get times on the same clock as timeTick.
	 */
	public void refreshRaceInfo(LevelInfo level, long timeTick,
			CarModelGame car, int rank, int ten_money, int speed,
			int totalLaps, float countdown, int id, JPCTGameView3D view,
			float playerRecord) {

		// A negative countdown shows as 0, and anything over 600 is capped at 600.
		String timeText = UICV.formatLevelBest(Utils.clamp(0, 600.f,
				Math.max(0f, countdown)));
		int timeText_length = timeText.length();
		textTime.setText(timeText);
		

		textGold.setText("" + ten_money );

		String recordString = UICV.formatLevelBest(Utils.clamp(0, 600.f,
				playerRecord));
		// timeTick is scaled by 0.001 and capped at 600 before formatting.
		lblInfoTime.setText(UICV.formatTime(Utils.clamp(0, 600.f,
				timeTick * 0.001f)));

		update00CD(timeTick);
		update01CD(timeTick);

		// A dead car is shown one place lower in the second rank label. The first label shows
		// car.getRank() unchanged.
		int player_rank = car.isDeath() ? rank + 1 : rank;

		lblInfoMission.setText("" + car.getRank());
		lblInfoMission1.setText("" + player_rank);
		
		int currentLap = car.getRound();

		// The shown lap is completed rounds + 1, capped at totalLaps. With 3 laps, round 1 shows
		// 2, and rounds 2 and 3 both show 3.
		int round = Math.min(currentLap + 1, totalLaps);
		spRoundTextAnimLabel.setText("" + round);
		spRoundTextAnimLabel1.setText("" + totalLaps);
		
		// A smaller rank number than last time counts as one overtake and restarts the 4-unit
		// combo window.
		if(car.getRank()<now_rank){
			overtake_count++;
			overtake_time=4;
			overtake_show_time=2;
		}
		
		now_rank=car.getRank();

		setGoldCountText(ten_money);

		little_map.refreshPoint(car);

		Role rl = RoleManager.instance().getRole(
				RoleManager.instance()
						.getMainDriver());
		// The displayed speed is the role's growth-table max_speed / 3600 plus 0.7 * car.speed,
		// and updateSpeedUI multiplies by 3600 again. With max_speed 200 and car.speed 0.02, that
		// is 200 + 50.4, which rounds to 250. maxspeed_v is passed along but the readout does not
		// use it.
		float speed_new = car.speed * 0.7f;
		float maxspeed_v=car.info.maxSpeed *1.2f*0.7f;
		float max_speed=rl .role_growup.elementAt(rl .getLevel()).max_speed/ 3600f;
		max_speed+=speed_new;
		float speed_ratio = max_speed;
		updateSpeedUI(speed_ratio, maxspeed_v);
	}

	public void hideItemCount() {

	}

	public void itemShowHideNoCount(boolean show) {
		spBtnLeft.setVisible(show);
		spBtnRight.setVisible(show);
	}

	public void showPickItem(int id) {

	}

	/**
	 * Sends message 9 to the parent with 0 and the level type. The fail path below sends 1 and 0.
	 */
	public void updateOnRaceEndWin() {
		parent.sendMessage(9, 0, level.level_type, null);

	}

	public void updateOnRaceEndFail() {
		parent.sendMessage(9, 1, 0, null);
	}

	/**
	 * Refreshes the item-slot labels from UserData and hides the race notices, clearing the drift
	 * delay tick.
	 */
	public void reset(LevelInfo level, int map_id) {
		
		resetRaceInfo(level, map_id);
		refreshPowerItems();
		

		showStartCountDown(-1);
		resetTargetInfo(level);

		resetRaceNotify();
		

	}

	public void hideItemLightning() {
	}

	public void hideItemMissile() {
	}

	/**
	 * Removes the three atlas textures the constructor loaded and clears parent. After this,
	 * PlayerRank and the race-end methods would dereference null, so this must be the last call.
	 */
	public void cleanUp() {
		TextureCache3D
				.removeTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		TextureCache3D
				.removeTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		TextureCache3D
				.removeTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);

		parent = null;

	}

	public void setDriftCountPanelVisible(boolean bl) {
		hasDriftCountPanel = bl;
	}

	/**
	 * Only notice type 119 does anything, and each side's animation runs only if its banner sprite
	 * exists.
	 */
	public void showRaceNotify(int type, float time) {
		if (type == 119) {
			if (spRaceNotify != null) {

				showHideRaceNotifyWithAnim(true);
			}
			if (spRaceNotify1 != null) {

				showHideRaceNotifyWithAnim1(true);

			}
		}
	}

	public void showButtonPressedEffect(int button) {
		
	}
	
	/**
	 * A pointer with no binding, or any ACTION_DOWN, scans buttonlist in insertion order (pause,
	 * left, right, item slots). The first button whose touchEvent returns a positive ID wins and
	 * is bound to the pointer. If none claims it, the method returns 0.
	 */
	public int mapTouchToButton(XMotionEvent e) {

		int buttonID = 0;

		SAnimButton touchButton = null;

		if (multi_touch_map.get(e.getID()) == null
				|| e.getAction() == MotionEvent.ACTION_DOWN) {

			for (int i = 0; i < buttonlist.size(); i++) {

				touchButton = buttonlist.get(i);
				buttonID = touchButton.touchEvent(e);
				
				
				if (buttonID > 0) {
					
					// append with an id that is already present replaces the bound button, so a
					// fresh down event rebinds the pointer.
					multi_touch_map.append(e.getID(), touchButton);
					break;
				}
			}

		} else {
			
			touchButton = multi_touch_map.get(e.getID());

			// Later events go only to the bound button, and its ID is returned even if touchEvent
			// did not claim the event.
			touchButton.touchEvent(e);
			
			
			buttonID = touchButton.getID();

			// 手指抬起或取消时释放该触点绑定的按钮
			if (e.getAction() == MotionEvent.ACTION_UP
					|| e.getAction() == MotionEvent.ACTION_CANCEL) {
				multi_touch_map.remove(e.getID());
			}
		}

		return buttonID;
	}

}
