/*
 * Runs one race inside a jPCT 3D view. It loads the level, map, scene, item managers, player car
 * and opponents, drives an encoded status through preload, entry, countdown, race and end phases,
 * and settles the result. The public update(float) advances shared timers and camera targets, then
 * calls the private update(FrameBuffer, float), which dispatches on the high byte of status;
 * afterRender then draws the speed blit effect and the UI. Touch, tilt-sensor and item-button
 * input go through handleTouchEvent, onSensorChanged and usePowerItem, which set the touch-turn
 * fields read every frame. checkAndExecuteGameEnd scores the run by level type, writes user data
 * and the task result, and moves status to race end, after which messages to the parent report the
 * result.
 */
package com.raldador.race.componements;

import a5game.common.XMotionEvent;
import a5game.common.XTool;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.camera.CameraFiniteAction;
import com.raldador.camera.CameraListener;
import com.raldador.camera.CameraMoveTo;
import com.raldador.camera.CameraRotateTo;
import com.raldador.jpct.JPCTView3D;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.ai.AIControlSpeed;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.CarType;
import com.raldador.race.data.ConfigDebug;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.DriftData;
import com.raldador.race.data.G;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.MarkPoint;
import com.raldador.race.data.NameConfig;
import com.raldador.race.data.RankManager;
import com.raldador.race.data.TeachMessage;
import com.raldador.race.data.UserData;
import com.raldador.race.effects.BlitEffectSpeed;
import com.raldador.race.effects.Camera3D;
import com.raldador.race.item.DynaBananaManager;
import com.raldador.race.item.DynaBarrageManager;
import com.raldador.race.item.DynaBomberManager;
import com.raldador.race.item.DynaBulletManager;
import com.raldador.race.item.DynaDiceManager;
import com.raldador.race.item.DynaJavelinManager;
import com.raldador.race.item.DynaLightningManager;
import com.raldador.race.item.DynaMushroomManager;
import com.raldador.race.item.DynaObjManager;
import com.raldador.race.item.DynaPulseManager;
import com.raldador.race.item.DynaSpringManager;
import com.raldador.race.item.DynaThornManager;
import com.raldador.race.item.DynaTornadoManager;
import com.raldador.race.item.DynaTortoiseManager;
import com.raldador.race.item.DynaVertigoManager;
import com.raldador.race.item.DynaWheelsManager;
import com.raldador.race.item.ItemGasManager;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.CarShakeInfo;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.LevelTaskInfo;
import com.raldador.tar2.data.NPCItemInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.components.LoadingLayer;
import com.raldador.tar2.xui.components.StoryLayer;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.raldador.tools.XDReader;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import speedbase.android.realbotou.com.LevelData;
import speedbase.android.realbotou.com.MapComponent;
import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class JPCTGameView3D extends JPCTView3D {
	GameStateView parent = null;
	Context context = null;

	/**
	 * Button ids that ui.mapTouchToButton returns for a touch; BTN_ID_00 and BTN_ID_01 are also
	 * passed on unchanged as item types to usePowerItem, which separately treats item type 2 as
	 * the shield.
	 */
	public static final int BTN_ID_LEFT = 1, BTN_ID_RIGHT = 2, BTN_ID_CAMERA = 3, BTN_ID_PAUSE = 4, BTN_ID_SHIELD = 5, BTN_ID_00 = 6, BTN_ID_01 = 7;

	/**
	 * Tilt steering bands: an averaged reading whose magnitude is below KSensorYMin ends the turn,
	 * and magnitudes from KSensorYMin to KSensorYMax map linearly to a factor from
	 * KSensorFactorMin to KSensorFactorMax, with larger readings clamped to the top.
	 */
	private static final float KSensorYMin = 1.2f;
	private static final float KSensorYMax = 4.0f;
	private static final float KSensorFactorMax = 2.0f;
	private static final float KSensorFactorMin = 0.5f;
	/**
	 * The sensor history is trimmed as soon as it reaches this size, so at most seven readings are
	 * averaged.
	 */
	private static final int KSensorListCount = 8;

	public static final int KViewModeNormal = -1;
	public static final int KViewModeFollowBack = 0;
	public static final int KViewModeFollowFront = 1;
	public static final int KViewModeFollowSide = 2;
	public static final int KViewModeFollowBehind = 3;
	public static final int KViewModeTrackHigh = 4;
	public static final int KViewModeTrackLow = 5;
	public static final int KViewModeDriver = 6;
	public static final int KViewModeTrackRandom = 7;

	/**
	 * Distances below which the lerped camera profile and tilt snap to their targets, so the lerps
	 * end instead of creeping forever.
	 */
	private static final float KCameraFollowThreashold = 0.01f;
	private static final float KCameraTiltThreashold = 0.001f;

	private static final float KBulletTimeFactor = 0.1f;

	/**
	 * Seconds after a drift break before update calls onPlayerDriftFinish; a new drift beginning
	 * inside this window cancels the countdown.
	 */
	private static final float KDriftCoolDownDuration = 0.3f;

	// The status keeps the primary state in the high byte and the sub state in the low byte.
	private static final int KPrimStatusNone = 0x0000;
	/**
	 * The primary values rise in phase order, world load, texture preload, game enter, prepare,
	 * race, race end, game end, so isBeyondStatus comparisons follow the race's progress.
	 */
	private static final int KPrimStatusTexturePreload = 0x0200;
	private static final int KPrimStatusWorldLoad = 0x0100;
	private static final int KPrimStatusPrepare = 0x0400;
	private static final int KPrimStatusRace = 0x0500;
	private static final int KPrimStatusRaceEnd = 0x0600;
	private static final int KPrimStatusGameEnter = 0x0300;
	private static final int KPrimStatusGameEnd = 0x0700;

	private static final int KPrimStatusMask = 0xFF00;

	/**
	 * Countdown sub states of the prepare phase, each left once timeSinceGameEntered passes 5000,
	 * 6000, 7000 and 8000 ms in turn.
	 */
	private static final int KSubStatusCount1 = 1 + 6;
	private static final int KSubStatusCount2 = KSubStatusCount1 + 1;
	private static final int KSubStatusCount3 = KSubStatusCount2 + 1;
	private static final int KSubStatusCount4 = KSubStatusCount3 + 1;
	
	/**
	 * Win and fail are combined with KPrimStatusRaceEnd when checkAndExecuteGameEnd ends the race.
	 */
	private static final int KSubStatusWin = KSubStatusCount4 + 1;
	private static final int KSubStatusFail = KSubStatusWin + 1;
	private static final int KSubStatusMask = 0x00FF;

	/**
	 * Static so it survives across views: initialize redraws the combat level index until it
	 * differs from the one kept here.
	 */
	private static int olympic_level_id = -1;
	/**
	 * Static flag that is true from the first countdown step until startRace; while set, the
	 * prepare phase moves the player and opponents.
	 */
	public static boolean BeginShow = false;

	/**
	 * Encoded as primary state in the high byte and sub state in the low byte; Utils.setStatus
	 * replaces one part under its mask.
	 */
	private int status = KPrimStatusNone;

	private BlitEffectSpeed effectSpeed = null;
	private RoadEffectManager roadEffectManager = null;

	Light sun = null;
	private boolean active = true;

	private SceneA scene = null;

	private MapComponent mc = null;
	private Camera3D camera = null;
	public RoadInfo roadInfo = null;
	public LevelInfo level = null;
	private GameViewUI ui = null;

	public ParticleManager particleManager;

	public DynaObjManager dynaObjManager = null;
	public DynaJavelinManager dynaJavelinManager = null;
	public DynaBananaManager dynaBananaManager = null;
	public DynaVertigoManager dynaVertigoManager = null;
	public DynaWheelsManager dynaWheelsManager = null;
	public DynaMushroomManager dynaMushroomManager = null;
	public DynaBulletManager dynaBulletManager = null;
	public DynaLightningManager dynalightningManager = null;
	public DynaTornadoManager dynaTornadoManager = null;
	public DynaDiceManager dynaDiceManager = null;
	public DynaSpringManager dynaSpringManager = null;
	public DynaTortoiseManager dynaTortoiseManager = null;
	public DynaBarrageManager dynaBarrageManager = null;
	public DynaBomberManager dynaBomberManager = null;
	public DynaThornManager dynaThornManager = null;
	public DynaPulseManager dynaPulseManager = null;
	public RoadItemManager roadItemManager = null;

	private RoadGoldManager roadGoldManager = null;
	private RoadObstacleManager roadObstacleManager = null;
	private SceneEffectManager sceneEffectManager = null;
	private RoadItemUseManager roadItemUseManager = null;
	private RandomMissileManager randomMissileManager = null;
	private RoadRobotCarManager robotManager;
	private ArrayList<MarkPoint> robotCarPoint;

	public ItemGasManager gasManager = null;

	/**
	 * Drift segments read from the per-map drift file and sorted; drift_teach holds the same
	 * records for the first-level drift tutorial.
	 */
	public ArrayList<DriftData> drift_info = new ArrayList<DriftData>();
	public LinkedList<DriftData> drift_teach = new LinkedList<DriftData>();

	/**
	 * Tutorial messages, each fired once and removed when the player's distance reaches its teach
	 * distance.
	 */
	private LinkedList<TeachMessage> teach_distence = null;

	/**
	 * Lap 2, lap 3 and finish text meshes built by createFinishLine; they stay null outside level
	 * types 1 and 10.
	 */
	private ArrayList<Object3D> lap_2 = null;
	private ArrayList<Object3D> lap_3 = null;
	private ArrayList<Object3D> lap_finish = null;

	/**
	 * Nested pause depth; pause raises it, resume lowers it and clamps it at zero, and the view
	 * counts as paused while it is above zero.
	 */
	private int pauseCount = 0;
	/**
	 * Sorted by updateRanking, so a car's list position plus one is its rank and the last entry is
	 * the last car.
	 */
	ArrayList<CarModelGame> cars = null;
	ArrayList<CarModelGame> removedCars = null;
	/**
	 * Outside level type 4 this holds every car in cars and then the player once more, which makes
	 * it longer than cars, so getCarList and the player update pick it; in level type 4 it stays
	 * empty and cars is used.
	 */
	ArrayList<CarModelGame> SpecialCars = null;
	public CarModelGame player = null;
	/**
	 * Set by updateRanking from the car after the player in sorted order: the distance gap, its
	 * lateral offset as a fraction of road width plus 0.5, and its role id; -1 and 0 when the
	 * player is last.
	 */
	private float last_car_interval = -1.0f;
	private float last_car_offset = 0.0f;
	int nextPlayerID = 0;
	/**
	 * Seconds until the next knockout; the first comes after 25 seconds and each later one 15
	 * seconds after that.
	 */
	private float knockout_tick = 25;
	/**
	 * Total distance covered while drifting, compared with level.pass_condition in drift levels
	 * and scored at 5 points per unit.
	 */
	private float drift_count = 0;

	private long start_time;
	private long timeSinceGameEntered = 0;
	private long timeSinceRaceStarted = 0;
	private int eatGoldScore = 0;
	private int eatCardCount = 0;
	public int goldMult = 1;
	public int goldTimeMult = 1;
	public int total_round = 0;
	/**
	 * Candidate tags for the tournament missile table file; one is drawn at random in initialize.
	 */
	private String[] missile_list = { "a", "b", "c" };
	public boolean hasStory = false;

	public float showStoryPointDistance = 100;
	public int npcdestroyNum = 0;
	private float fxBreakLineEffectElapse = 0.0f;
	private float camRotation = 0.0f;
	private float cameraTiltCurAngle;
	private float cameraTiltTargetAngle;
	/**
	 * The follow profile holds the pull-out distance in x, the lift in y and an extra X rotation
	 * in z; cameraFollow moves the current profile toward the target each frame.
	 */
	private SimpleVector cameraFixPosition;
	private SimpleVector cameraFollowTargetProfile = new SimpleVector();
	public SimpleVector cameraFollowCurProfile = new SimpleVector();
	private float cameraProfileUp;
	private float cameraProfileOut;
	private float cameraProfileAngleX;
	private float cameraProfileFov;
	private int cameraViewMode;
	private float cameraTourTick;
	private int cameraTourIdx = -1;
	private float cameraTourDuration;
	private float[] cameraTourParam;

	private ArrayList<float[]> cameraTourProfile;
	private boolean cameraByViewMode = false;

	/**
	 * Drift notification state: start distance and current length of the active drift, best drift
	 * length, award index reached, and a cooldown tick that is -1 when idle.
	 */
	private boolean fxDriftBegin = false;
	private float fxDriftBeginDist = 0.0f;
	private float fxDriftCurDist = 0.0f;
	private float fxDriftMaxDist = 0.0f;
	private float fxDriftCoolDownTick = -1.0f;
	private int fxDriftCurAward;

	private CameraRotateTo rotateTo = null;

	private int robotPointIndex = 0;
	private int robotPointRound = 0;
	private int drift_id = 0;
	private boolean b_play = false;

	private GameTaskResult gameTaskResult = new GameTaskResult();
	private boolean is_forever_shield = false;
	private boolean is_destroycar_skill = false;
	private boolean is_startuseitem_gas = false;
	private boolean is_missletolightning = false;
	private boolean is_autousemissile = false;

	/**
	 * Seconds until the next automatic missile; -1 keeps the skill idle, and the race start sets
	 * it to 25 for the auto-missile skill.
	 */
	private float skill_autousemissile_time = -1;
	private int playIndex = -1;

	private boolean b_arena_game = false;
	private int star_cache = 0;
	ArrayList<Float> sensorList = new ArrayList<Float>();
	/**
	 * Seconds of ui.olympic_count_time per evaluation round; after each round the count drops by
	 * 20, so later rounds come 20 seconds apart.
	 */
	public float olympic_counting_time = 60;
	/**
	 * In level type 8 the stall timer runs while the player's target speed is zero or below; 4
	 * seconds of stall trigger the revive offer or the end.
	 */
	boolean Long_Race_IsEnding = false;
	float LognRace_Stop_Time = 0f;
	public boolean UpLoadingScore = false;
	/**
	 * Number of revives bought this run; once it reaches 4 the next losing check ends the run and
	 * resets it to 0.
	 */
	public int reborn_buyed_num = 0;
	public boolean is_from_reborn = false;
	/**
	 * Count of evaluation rounds and current step in the opponent speed-up table used by
	 * checkAndExecuteGameEnd.
	 */
	int speed_add_count = 0;
	int spped_add_index = 0;
	private boolean check_gold_medals = false;
	private CameraMoveTo action = null;
	/**
	 * Waypoint index where the next story camera flight starts; showStoryCamera wraps it by the
	 * road's waypoint count.
	 */
	private int showCameraIndex = 20;

	float pause_time = 0.0f;
	/**
	 * Latches once the player's rank falls behind the best rank seen while not first; the
	 * rank-drop tip then shows whenever the rank is worse than 3.
	 */
	boolean ranknot7 = false;
	int beforeRank = 7;
	public int olympic_level_index = 0;
	float shake_y_ticket = -1.0f;
	private Object3D finish_line = null;
	float shake_screen = 0.0f;
	boolean is_shake = false;
	/**
	 * State of the damped spring that bounces the camera after a jump; flyShakeScreen sets the
	 * speed and cameraFollow integrates it.
	 */
	private float fly_shake_y_speed = 0.0f;
	private float fly_shake_y = 0.0f;
	private float fly_shake_acc = 0.0f;
	private boolean is_gas = false;
	private float shake_up = 0.0f;
	private float shake_left = 0.0f;
	private float vertigo_time = 0.0f;
	long beyond_snd_timeTamp = -1L;
	float shake_ticket = -1.0f;
	int item_acc_index = 0;
	/**
	 * Weights that move the camera target out and up during item and drift boosts; camera_mu
	 * scales the lerp speed toward that target.
	 */
	float acc_index = 0.0f;
	float camera_change_time = 0.0f;
	float camera_mu = 1.0f;
	private boolean isWDCamera = false;
	/**
	 * Drift boost meter, capped at 210: drift_start_pos is the distance where the current build-up
	 * began (-1 when none), and is_under_acc_state is true while a boost drains it.
	 */
	float drift_length = 0.0f;
	float drift_start_pos = -1.0f;
	boolean is_under_acc_state = false;
	float drift_check_point = -1.0f;
	private float drift_save_length = 0.0f;
	/**
	 * Pointer ids holding the left and right turn buttons, -1 when free, so lifting one finger can
	 * hand steering to the other button.
	 */
	int touch_id_l = -1;
	int touch_id_r = -1;
	private boolean tournament_enabled = false;

	/**
	 * Stores the parent only; the world, cars and UI are built in initialize on the first frame.
	 */
	public JPCTGameView3D(GameStateView parent) {
		this.parent = parent;
	}

	/**
	 * Skips duplicates, so a robot car reused from the pool or the player is never listed twice.
	 */
	private void addCar(CarModelGame car) {
		if (cars.contains(car)) {
			return;
		}
		cars.add(car);
	}

	/**
	 * Places the camera for the player each frame: view mode 1 sits near the car's center looking
	 * three units ahead, mode 0 is a chase camera with swing, profile lerp and jump bounce; both
	 * then receive the roll from turn tilt and shakes, plus the timed vertical shake.
	 */
	private void cameraFollow(float dt) {
		GameSettings settings = GameSettings.instance();
		if (settings.getViewMode() == 1) {
			// jPCT's y axis points down, so subtracting 0.5 raises the eye point above the car's
			// center.
			SimpleVector v = new SimpleVector(player.getTransformedCenter().x, player.getTransformedCenter().y - 0.5f, player.getTransformedCenter().z);
			camera.entity().align(player);
			SimpleVector vd = camera.entity().getDirection().normalize();
			camera.entity().setPosition(v);
			camera.entity().moveCamera(Camera.CAMERA_MOVEUP, 0.1f);
			camera.entity().moveCamera(Camera.CAMERA_MOVEIN, 1.9f);
			vd.scalarMul(3);
			SimpleVector end = v.calcAdd(vd);
			camera.entity().lookAt(end);
			camera.entity().rotateX((float) (4.0f / 180.0f * Math.PI));
		} else if (settings.getViewMode() == 0) {
			camera.entity().align(player);
			camera.entity().rotateX(player.iAngleV);

			if (isTouchTurn()) {

				// Steering swings the camera by a fifth of the turn value per frame, clamped to
				// plus or minus 45 degrees; a turn value of 0.01 adds 0.002 rad per frame.
				camRotation = Utils.clamp(-(float) (45.0f / 180.0f * Math.PI), (float) (45.0f / 180.0f * Math.PI), camRotation - getTouchTurnValue() / 5);
			} else {
				// Without steering the swing decays by 1.05 each frame; after 60 frames about 5%
				// of it remains.
				camRotation /= 1.05f;
			}
			camera.entity().rotateY(camRotation);

			SimpleVector v = player.getTransformedCenter();

			if (!cameraFollowCurProfile.equals(cameraFollowTargetProfile)) {
				// All three axes use the same rate, CAMERA_ITEM_SPEED times dt times camera_mu, so
				// a smaller camera_mu after a boost makes the move slower.
				float new_x = Utils.lerpSafe(cameraFollowCurProfile.x, cameraFollowTargetProfile.x, ConfigDebug.CAMERA_ITEM_SPEED * dt * camera_mu);
				float new_y = Utils.lerpSafe(cameraFollowCurProfile.y, cameraFollowTargetProfile.y, ConfigDebug.CAMERA_ITEM_SPEED * dt * camera_mu);
				float new_z = Utils.lerpSafe(cameraFollowCurProfile.z, cameraFollowTargetProfile.z, ConfigDebug.CAMERA_ITEM_SPEED * dt * camera_mu);
				cameraFollowCurProfile.set(new_x, new_y, new_z);
				if (cameraFollowCurProfile.distance(cameraFollowTargetProfile) <= KCameraFollowThreashold) {
					cameraFollowCurProfile.set(cameraFollowTargetProfile);
				}
			}

			// Damped spring that bounces the camera after a jump landing.
			fly_shake_acc = -fly_shake_y * 20f;
			// Spring with stiffness 20 and 10% speed loss per frame; a launch speed of -10 from
			// flyShakeScreen swings the offset and settles it back to zero over a few
			// oscillations.
			fly_shake_y += fly_shake_y_speed * dt + 0.5f * fly_shake_acc * dt * dt;
			fly_shake_y_speed += fly_shake_acc * dt;
			fly_shake_y_speed *= 0.9f;

			// While gas shake is on, the pitch gets a random jitter of up to shake_up times dt.
			float gas_d = 0;
			if (is_gas)
				gas_d = Utils.randomInRange(-(float) shake_up, (float) shake_up) * dt;

			camera.entity().setPosition(v);
			camera.entity().moveCamera(Camera.CAMERA_MOVEUP, cameraFollowCurProfile.y + fly_shake_y);
			// The pull-out adds a quarter of the car length, so longer cars keep the same framing.
			camera.entity().moveCamera(Camera.CAMERA_MOVEOUT, cameraFollowCurProfile.x + player.getCarLength() / 4);

			camera.entity().lookAt(v);
			camera.entity().rotateX(gas_d + cameraFollowCurProfile.z);
		}
		// Tilt moves toward its target at a rate of 2 per second and snaps within 0.001 rad;
		// onTurnActionBegin sets the target to plus or minus 7 degrees.
		if (cameraTiltCurAngle != cameraTiltTargetAngle) {
			cameraTiltCurAngle = Utils.lerpSafe(cameraTiltCurAngle, cameraTiltTargetAngle, 2f * dt);
			if (Math.abs(cameraTiltTargetAngle - cameraTiltCurAngle) <= KCameraTiltThreashold)
				cameraTiltCurAngle = cameraTiltTargetAngle;
		}

		float n_shake_screen = 0;
		if (is_shake)
			n_shake_screen = Utils.randomInRange(-0.5f, 0.5f);

		float gas_a = 0;
		if (is_gas && !is_shake)
			gas_a = Utils.randomInRange(-shake_left, shake_left);

		// Roll is the turn tilt plus up to 2.5 degrees of random shake (0.5 times 5 degrees) and,
		// only when no screen shake runs, gas roll of up to shake_left times 5 degrees.
		camera.entity().rotateZ(5.0f / 180.0f * n_shake_screen * (float) Math.PI + cameraTiltCurAngle + 5.0f / 180.0f * gas_a * (float) Math.PI);

		// Vertical shake keeps the sign of a random value in -0.3 to 0.3 and takes its square
		// root, so the pitch kick reaches about 0.55 degrees.
		if (shake_y_ticket > 0) {

			shake_y_ticket -= dt;
			if (shake_y_ticket <= 0) {
				shake_y_ticket = -1;
			}
			float test = Utils.randomInRange(-0.3f, 0.3f);
			float shake_angle = (float) ((test > 0 ? 1 : -1) * Math.sqrt(Math.abs(test)));

			camera.entity().rotateX(shake_angle * (float) (1.0f / 180.0f * Math.PI));
		}

	}

	/**
	 * Builds the lap 2, lap 3 and finish text for level types 1 and 10 at a point past one full
	 * lap and hides them all; update shows each group near the end of the matching lap.
	 */
	private void createFinishLine() {
		TextureCache3D.addTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
		// The line sits an eighth of (half width plus 1) plus 7 units past one lap; with half
		// width 6 that is fullDistance + 7.875.
		float finish_dist_buller = (roadInfo.roadHalfWidth + 1) / 4 / 2;
		float line_dist = finish_dist_buller + roadInfo.fullDistance + 7;
		WayPoint wpt = roadInfo.getLastWayPoint(line_dist);
		SimpleVector pos = wpt.posAside(roadInfo.getForward(line_dist), 0);

		if (level.level_type == 1 || level.level_type == 10) {

			lap_2 = new ArrayList<Object3D>();
			// A dummy parent holds the meshes, so turning and moving the dummy places them all;
			// the lap 3 meshes are attached to this same dummy.
			Object3D d = new Object3D(Object3D.createDummyObj());
			Object3D[] o3ds = XTool.LoadObjs(ResDefine.GameModel.FONT3D_LAP2_OBJ);
			for (Object3D mesh : o3ds) {
				mesh = mesh.cloneObject();
				mesh.setTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
				d.addChild(mesh);
				getWorld().addObject(mesh);
				lap_2.add(mesh);
			}


			getWorld().addObject(d);
			lap_2.add(d);

			d.clearTranslation();
			d.rotateY( -(wpt.angleH) - (float) (90.0f / 180.0f * Math.PI));
			d.translate(pos.x, pos.y - 2.0f, pos.z);
			showLapTip(lap_2, false);
			lap_3 = new ArrayList<Object3D>();
			Object3D[] o3d = XTool.LoadObjs(ResDefine.GameModel.FONT3D_LAP3_OBJ);
			for (Object3D mesh : o3d) {
				mesh = mesh.cloneObject();
				mesh.setTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
				d.addChild(mesh);
				lap_3.add(mesh);
				getWorld().addObject(mesh);
			}
			getWorld().addObject(d);
			lap_3.add(d);
			d.clearTranslation();
			d.translate(pos.x, pos.y - 2.0f, pos.z);
			showLapTip(lap_3, false);

			lap_finish = new ArrayList<Object3D>();
			Object3D[] oo2 = XTool.LoadObjs(ResDefine.GameModel.FONT3D_FINISH_OBJ);
			Object3D r = new Object3D(Object3D.createDummyObj());
			for (Object3D mesh : oo2) {
				mesh = mesh.cloneObject();
				mesh.setTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
				r.addChild(mesh);
				lap_finish.add(mesh);
				getWorld().addObject(mesh);
			}
			getWorld().addObject(r);
			lap_finish.add(r);

			r.clearTranslation();
			r.rotateY( -(wpt.angleH) - (float) (90.0f / 180.0f * Math.PI));
			r.translate(pos.x, pos.y - 2.0f, pos.z);
			showLapTip(lap_finish, false);
		}
	}


	/**
	 * Clears both turn values and, through onTurnAcionEnd, returns the tilt target to zero and
	 * stops the player's turn when racing.
	 */
	private void finishTouchTurnAction() {
		touchTurn = false;

		touchTurnValue = 0.0f;
		flyCarValue = touchTurnValue;
		onTurnAcionEnd();
	}

	/**
	 * Point beside the road at a given distance and lateral offset; subtracting y_offset raises it
	 * on jPCT's downward y axis.
	 */
	private SimpleVector getPointAlongRoad(float distance, float xoffset, float y_offset) {
		WayPoint wpt = roadInfo.getLastWayPoint(distance);
		float side = roadInfo.getForward(distance);
		SimpleVector v = wpt.posAside(side, xoffset);

		v = new SimpleVector(v.x, v.y - y_offset, v.z);
		return v;
	}


	/**
	 * Builds the whole race: level and map, lights, camera, scene, item managers, player with
	 * driver bonuses, opponents by level type, gold, UI and finish line. It then renders one
	 * hidden frame with every effect started, so their resources are loaded before play. doUI(3,
	 * …) sends the parent values drawn from rising ranges that end at 100 as loading proceeds. It
	 * runs on the frame thread, blocking it for the load and a 500 ms sleep.
	 */
	private void initialize(FrameBuffer fb) {
		SoundManager.instance().pauseSound();

		doUI(3, 0);

		playIndex = UserData.instance().getCurrentLevel();
		Debug.loge("3d", "" + playIndex);
		teach_distence = new LinkedList<TeachMessage>();
		// Level indexes of 1000 and above select a combat level: a random index in the 0 to 7
		// range is drawn, and redrawn while it equals the one used last time.
		if (playIndex >= 1000) {
			olympic_level_index = (int) Utils.randomInRange(0, 7);
			while (olympic_level_id == olympic_level_index) {
				olympic_level_index = (int) Utils.randomInRange(0, 7);
			}
			olympic_level_id = olympic_level_index;
			level = GameConfig.instance().getCombatLevelInfo(olympic_level_index);

		} else {
			level = GameConfig.instance().getLevelInfo(playIndex);
		}
		// Come-from flags override the choice: flag 1 loads the gold level and flag 2 the
		// prologue, each with playIndex 0.
		if (UserData.instance().getComeFromFlag() == 1) {
			playIndex = 0;
			level = GameConfig.instance().getLevelGoldInfo(playIndex);
		}
		if (UserData.instance().getComeFromFlag() == 2) {
			playIndex = 0;
			level = GameConfig.instance().getLevelPrologue("data/teach_stage_data.xd");
		}
		mc = MapComponent.deserialize(XTool.open(ResDefine.GameModel.getMapComp(level.map_prefix)));

		int currentLv = UserData.instance().getCurrentLevel();
		if (currentLv < 100) {
			LevelTaskInfo info = GameConfig.instance().map_tasks.get(currentLv);
		}

		doUI(3, Utils.randomInRange(1, 10));
		doUI(3, Utils.randomInRange(11, 20));
		roadInfo = mc.roadInfo;
		// Half and quarter widths are derived here and used later for start slots, the finish line
		// position and offsets.
		roadInfo.roadHalfWidth = roadInfo.roadWidth / 2;
		roadInfo.roadQuarterWidth = roadInfo.roadWidth / 4;
		sun = new Light(getWorld());
		sun.setIntensity(255, 255, 255);

		loadCameraProfile();
		camera = new Camera3D(getWorld());

		doUI(3, Utils.randomInRange(21, 30));

		scene = new SceneA();
		// A failure while loading the map scene is printed and loading continues with whatever was
		// built.
		try {
			scene.loadMap(level, mc, getWorld(), fb);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		doUI(3, Utils.randomInRange(31, 40));

		dynaObjManager = new DynaObjManager(this);
		dynaWheelsManager = new DynaWheelsManager(this);
		dynaMushroomManager = new DynaMushroomManager(this);
		dynaJavelinManager = new DynaJavelinManager(this);
		dynaBananaManager = new DynaBananaManager(this);
		dynaVertigoManager = new DynaVertigoManager(this);
		dynaBulletManager = new DynaBulletManager(this);
		dynalightningManager = new DynaLightningManager(this);
		dynaTornadoManager = new DynaTornadoManager(this);
		dynaSpringManager = new DynaSpringManager(this);
		dynaTortoiseManager = new DynaTortoiseManager(this);
		dynaBarrageManager = new DynaBarrageManager(this);
		dynaThornManager = new DynaThornManager(this);
		dynaBomberManager = new DynaBomberManager(this);
		gasManager = new ItemGasManager();

		prepareRoadItems();
		createFinishLine();

		doUI(3, Utils.randomInRange(41, 50));

		effectSpeed = new BlitEffectSpeed();
		effectSpeed.firstLoad(fb);

		particleManager = new ParticleManager(getWorld(), 100);
		roadEffectManager = new RoadEffectManager(this);

		cars = new ArrayList<CarModelGame>();

		drift_info = new ArrayList<DriftData>();
		// Drift segments come from a per-map file; when the file is absent both drift lists stay
		// empty and the tutorial does nothing.
		XDReader reader = XDReader.create("data/" + "drift_info" + "_" + level.map_id + "_" + "data.xd");
		if (reader != null) {
			for (int i = 0; i < reader.getRecordCount(); i++) {
				DriftData d = new DriftData(reader);
				drift_info.add(d);
				drift_teach.add(d);
			}
			Collections.sort(drift_info);
			Collections.sort(drift_teach);
			reader.close();
		}


		int car_id;
		if (UserData.instance().getComeFromFlag() == 3) {
			car_id = UserData.instance().car_id_try;
		} else {
			car_id = UserData.instance().getSelectCar();
		}

		// The car type is cloned, so the attribute changes below stay in this race's copy.
		CarInfo info = GameConfig.instance().carTypes.get(car_id).clone();

		if (UserData.instance().getComeFromFlag() == 3) {
			info.applyTryAttr();
		} else {
			info.applyAttr();
		}
		// Dividing by 0.7 raises top speed and speed bonus by about 43%; a max speed of 140
		// becomes 200.
		info.maxSpeed /= 0.7f;
		info.speedAddition /= 0.7f;
		float[] attr_resver_1 = { 0f, 0f, 0f, 0f };
		Role main_role = RoleManager.instance().getRole(RoleManager.instance().getMainDriver());
		Role second_role = RoleManager.instance().getRole(RoleManager.instance().getSecondDriver());
		// Both drivers add their attribute bonuses, and each driver turns on at most one skill
		// flag, the first one it has in this else-if order.
		if (null != main_role) {
			float[] attr_main = main_role.getAttrAddition();
			for (int i = 0; i < attr_main.length; i++) {
				attr_resver_1[i] += attr_main[i];
			}
			if (main_role.isForeverItemShield()) {
				is_forever_shield = true;
			} else if (main_role.isDestroyCarKill()) {
				is_destroycar_skill = true;
			} else if (main_role.isStarUseItemGas()) {
				is_startuseitem_gas = true;
			} else if (main_role.isMissileToLightning()) {
				is_missletolightning = true;
			} else if (main_role.isAutoUseMissileKill()) {
				is_autousemissile = true;
			}

		}
		if (null != second_role) {
			float[] attr_second = second_role.getAttrAddition();

			for (int i = 0; i < attr_second.length; i++) {
				attr_resver_1[i] += attr_second[i];
			}
			if (second_role.isForeverItemShield()) {
				is_forever_shield = true;
			} else if (second_role.isDestroyCarKill()) {
				is_destroycar_skill = true;
			} else if (second_role.isStarUseItemGas()) {
				is_startuseitem_gas = true;

			} else if (second_role.isMissileToLightning()) {
				is_missletolightning = true;

			} else if (second_role.isAutoUseMissileKill()) {
				is_autousemissile = true;
			}
		}

		if (null != main_role) {
			float origin_acc = info.accSpeed;
			// The main driver's growth entry at its level adds acc_speed divided by 3600 to the
			// car's base acceleration; an entry of 7200 adds 2.
			info.accSpeed = main_role.role_growup.elementAt(main_role.getLevel()).acc_speed / 3600f + origin_acc;
		}

		Debug.logd("TAR_CARTYPE", info.toString());
		CarShakeInfo shake_info = new CarShakeInfo("data/car_shake" + "_" + level.map_id + "_" + "data.xd");
		player = new CarModelGame(getWorld(), info, CarType.Player, this, roadInfo, shake_info);

		addCar(player);

		doUI(3, Utils.randomInRange(51, 60));
		roadGoldManager = new RoadGoldManager(this);

		if (playIndex >= 1000) {
			roadGoldManager.populateGoldOnRoad("map_" + playIndex + "_" + Utils.randomInRange(0, 2) + "_gold_data.xd");
		} else {
			roadGoldManager.populateGoldOnRoad(level.stage_gold_info);
		}

		roadObstacleManager = new RoadObstacleManager(this);
		sceneEffectManager = new SceneEffectManager(this);
		roadItemUseManager = new RoadItemUseManager(this);

		SpecialCars = new ArrayList<CarModelGame>();
		// Tutorial 6 is queued at distance 103 only after tutorial 0 is done and once the car's
		// upgrade level reaches its OpenDanqiLv.
		if (!UserData.instance().isGameTeach(6) && GameConfig.instance().getCarInfo(car_id).getUpgradeLevel() >= GameConfig.instance().getCarInfo(car_id).OpenDanqiLv
			&& UserData.instance().isGameTeach(0)) {
			teach_distence.add(new TeachMessage(6, 103.0f));
		}

		// On the first gold-level run (flag 1, tutorial 14 not yet done) the player gets three of
		// item 3 and carries it; later gold runs just carry item 3.
		if (!UserData.instance().isGameTeach(14) && UserData.instance().getComeFromFlag() == 1) {
			UserData.instance().addItem(3, 3);
			UserData.instance().setTakeItemID(3);
			teach_distence.add(new TeachMessage(14, 500));
		} else if (UserData.instance().getComeFromFlag() == 1) {
			UserData.instance().setTakeItemID(3);
		} else {
			UserData.instance().setTakeItemID(UserData.instance().TakeItemID());
		}
		if (UserData.instance().getComeFromFlag() == 0 && UserData.instance().getCurrentLevel() == 0 && !UserData.instance().isGameTeach(0)) {
			teach_distence.add(new TeachMessage(0, 110.0f));
		}
		if (UserData.instance().getComeFromFlag() == 0 && UserData.instance().getCurrentLevel() == 0 && !UserData.instance().isGameTeach(23)) {
			teach_distence.add(new TeachMessage(23, 3800));
		}
		// Candidate boss roles: every non-NPC role other than the two chosen drivers, so opponents
		// never wear the player's own drivers.
		ArrayList<Integer> boss_ids = new ArrayList<Integer>();
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			Role role = RoleManager.instance().getRole(i);
			if (!role.isNPC() && (role.getRoleId() != RoleManager.instance().getMainDriver() && role.getRoleId() != RoleManager.instance().getSecondDriver())) {
				boss_ids.add(role.getRoleId());
			}
		}
		String listName = "";
		Debug.logd("TAR_MISSILE", "Load Missile table");

		// Opponents by level type: 1, 8, 9 and 10 read AI records from a stage table, 2 reads them
		// for knockout, 4 fills the road with pooled robot cars, and other types get none.
		switch (level.level_type) {
		case 1:
		case 8:
		case 9:
		case 10: {
			if (!tournament_enabled && !b_arena_game)
				star_cache = UserData.instance().getLevelStar(level.level_id);

			String stageList = "";
			XDReader reader2 = null;
			float rankParam = 0;

			if (tournament_enabled) {
				reader2 = XDReader.create("data/" + "combat_data.xd");

				// Tournament difficulty: key is the vs result divided by 1000; keys up to 120 give
				// 600 - 5.9 × key, limited to 0..250. Key 80 gives 128, key 0 gives 250, and any
				// key above 120 leaves 0.
				int key = (int) (UserData.instance().getCombatVsResult(playIndex) / 1000);
				if (key <= 120) {
					rankParam = -5.9f * key + (600.0f);
					if (rankParam < 0)
						rankParam = 0;
				}
				if (rankParam > 250)
					rankParam = 250;
				stageList = "data/" + "combat_data.xd";
				try {
					// A missile table is picked only while the current tournament result is below
					// 600000; the loop redraws while the chosen tag is empty.
					if (UserData.instance().getCombatVsResult(UserData.instance().getCurrentLevel() % 1000) < 600 * 1000) {
						do {
							listName = missile_list[(int) XTool.getNextRnd(0, 2)];
						} while (listName.length() == 0);

						listName = "data/" + "missile_" + listName + "_data.xd";
					}
				} catch (Exception e) {
					listName = "";
				}

			} else {
				String str = level.stage_info;
				String[] array = str.split(",");
				stageList = "data/" + array[(int) Utils.randomInRange(0, array.length)];
				reader2 = XDReader.create(stageList);
				listName = "data/" + level.item_info;

			}

			if (reader2 != null) {
				int b_counting = reader2.getRecordCount();

				// Arena games take only the first AI record.
				int count = b_arena_game ? 1 : b_counting;
				XDReader itemreader = XDReader.create("data/" + level.npc_item_info);

				ArrayList<NPCItemInfo> npc_iteminfo = null;
				if (itemreader != null) {

					npc_iteminfo = new ArrayList<NPCItemInfo>();
					for (int i = 0; i < itemreader.getRecordCount(); i++) {
						npc_iteminfo.add(new NPCItemInfo(itemreader));
					}
					itemreader.close();

				}
				for (int i = 0; i < count; ++i) {

					AIControlSpeed ai = new AIControlSpeed(reader2);


					if (b_arena_game)
						ai.arenaAI();
					else
						ai.upAI(rankParam);

					int npc_car_id = ai.getCarType();
					CarInfo inf = GameConfig.instance().carTypes.get(npc_car_id).clone();

					int is_boss = ai.boss_id;
					// Boss ids below 100 name a role directly and are removed from the candidates;
					// ids of 100 and above draw a random remaining candidate and consume it.
					if (is_boss >= 0 && is_boss < 100) {
						boss_ids.remove((Object) is_boss);
					}

					if (is_boss >= 100) {
						int add_i = (int) XTool.getNextRnd(0, boss_ids.size() - 1);
						is_boss = boss_ids.get(add_i);
						boss_ids.remove(add_i);
					}

					CarModelGame opp = new CarModelGame(getWorld(), inf.clone(), CarType.Opponent, this, roadInfo, shake_info);
					if (npc_iteminfo != null) {
						// Each item row whose car_id matches this opponent's index is applied once
						// and removed, and aa steps back so the next row is not skipped.
						for (int aa = 0; aa < npc_iteminfo.size(); aa++) {
							NPCItemInfo it = npc_iteminfo.get(aa);
							if (it.car_id == i) {
								ai.setItemAI(XTool.getNextFloat(it.start_pos, it.end_pos), it.item_id, it.item_level);
								npc_iteminfo.remove(aa);
								aa--;
							}

						}
					}
					opp.setAI(ai);
					opp.setHeader(is_boss);
					addCar(opp);
					System.gc();
				}
				reader2.close();
			} else {
				Debug.loge("TAR_PLAY", "NPC车添加失败,关卡信息表" + stageList + "未找到！");
			}

			break;
		}

		case 2: {
			String str = level.stage_info;
			String[] array = str.split(",");
			String stageList = "data/" + array[(int) Utils.randomInRange(0, array.length)];
			XDReader reader2 = XDReader.create(stageList);
			listName = "data/" + level.item_info;
			if (reader2 != null) {
				for (int i = 0; i < reader2.getRecordCount(); i++) {

					AIControlSpeed ai = new AIControlSpeed(reader2);
					ai.upAI(0);

					int npc_car_id = ai.getCarType();
					CarInfo inf = GameConfig.instance().carTypes.get(npc_car_id).clone();
					int is_boss = ai.boss_id;
					if (is_boss >= 0 && is_boss < 100) {
						boss_ids.remove((Object) is_boss);
					}

					if (is_boss >= 100) {
						int add_i = (int) XTool.getNextRnd(0, boss_ids.size() - 1);
						is_boss = boss_ids.get(add_i);
						boss_ids.remove(add_i);
					}

					CarModelGame opp = new CarModelGame(getWorld(), inf.clone(), CarType.Opponent, this, roadInfo, shake_info);
					opp.setAI(ai);
					opp.setHeader(is_boss);
					addCar(opp);
					System.gc();
				}
				System.gc();
			} else {
				Debug.loge("TAR_PLAY", "NPC车添加失败,关卡信息表" + stageList + "未找到！");
			}

			break;
		}

		case 4: {

			robotManager = new RoadRobotCarManager(getWorld(), this, roadInfo, level);
			robotManager.populateRobotCarOnRoad();
			robotCarPoint = new ArrayList<MarkPoint>();
			// Each marker record holds an int that is skipped, then the number of robot cars and
			// the distance to spawn them at; markers are sorted before use.
			XDReader point_reader = XDReader.create("data/" + level.stage_info);
			if (point_reader != null) {
				for (int i = 0; i < point_reader.getRecordCount(); i++) {
					point_reader.readInt();
					int b = point_reader.readInt();
					float c = point_reader.readFloat();
					MarkPoint point = new MarkPoint(b, c);
					robotCarPoint.add(point);
				}
				point_reader.close();
			}

			Collections.sort(robotCarPoint);
			{
				// Show the robot cars once so that their models are loaded before the race.
				ArrayList<CarModelGame> cars_temp = new ArrayList<CarModelGame>();
				// Twenty robot cars are drawn once at the origin, then handed back to the pool by
				// removeShowRobot.
				for (int i = 0; i < 20; i++) {
					CarModelGame game = robotManager.getRobotCar();
					game.setVisibility(true);
					game.place(0, 0, 0);
					cars_temp.add(game);

				}
				forceRender();


				while (cars_temp.size() > 0) {
					CarModelGame g = cars_temp.get(0);
					robotManager.removeShowRobot(g);
					cars_temp.remove(0);
				}

				if (robotCarPoint != null && robotCarPoint.size() != 0) {
					for (int i = 0; i < robotCarPoint.size(); i++) {
						MarkPoint point = robotCarPoint.get(i);
						// Markers within 200 units of the player's start spawn now, each car
						// placed up to 30 units along the road and 8 sideways from the marker;
						// spawned markers are removed, so update never spawns them again.
						if (player.distance + 200 >= point.distance) {

							for (int j = 0; j < point.num; j++) {
								CarModelGame game2 = robotManager.getRobotCar();
								if (game2 != null) {
									int offsetZ = (int) XTool.getNextRnd(-30, 30);
									int offsetY = (int) XTool.getNextRnd(-8, 8);
									game2.setVisibility(true);
									addCar(game2);
									game2.place(offsetZ + point.distance, offsetY, 0);
								}

							}

							robotCarPoint.remove(i);
							i--;

						}
					}
				}

			}
			listName = "";
			System.gc();
			break;
		}

		default:
			listName = "";
			break;
		}

		// SpecialCars is filled only outside robot levels; see its field comment for why it ends
		// up longer than cars.
		if (level.level_type != 4) {
			for (CarModelGame g : cars) {
				if (g != null)
					SpecialCars.add(g);

			}
			SpecialCars.add(player);
		}

		randomMissileManager = new RandomMissileManager(listName);

		removedCars = new ArrayList<CarModelGame>();

		doUI(3, Utils.randomInRange(61, 70));

		TextureCache3D.addTexture(ResDefine.GameModel.PARTICLE_NORMALSMOKE);
		player.setNormalSmokeEmitor(particleManager);

		doUI(3, Utils.randomInRange(71, 80));

		// Laps are the distance limit over the lap length, rounded to nearest: 3000 over 1000
		// gives 3, and 2600 over 1000 gives 2.6 + 0.5, truncated to 3.
		total_round = (int) (level.distance_limit / roadInfo.fullDistance + 0.5);


		// Come-from flags 4, 5 and 7 switch the level type to 8, 9 and 10 only here, after the
		// opponents and finish line were built from the type read from config.
		if ((UserData.instance().getComeFromFlag() == 4 || UserData.instance().getComeFromFlag() == 5 || UserData.instance().getComeFromFlag() == 7)) {
			level.level_type = 8;

			if (UserData.instance().getComeFromFlag() == 5) {
				level.level_type = 9;
			}
			if (UserData.instance().getComeFromFlag() == 7) {
				level.level_type = 10;
			}
		}

		// The UI is sized with the final car count, so it must come after all opponents are added.
		ui = new GameViewUI(level, cars.size(), total_round, parent, this);
		if (GameSettings.instance().getControlMode() == 2) {
			ui.onSettingControlModeChanged(2);
			changePlayerShow();
		}

		doUI(3, Utils.randomInRange(81, 90));

		System.gc();
		System.runFinalization();
		System.gc();

		doUI(3, Utils.randomInRange(91, 95));
		// Every object must already be in the world here; compileAllObjects prepares them all for
		// rendering in one pass.
		getWorld().compileAllObjects();


		camera.entity().setFOV(cameraProfileFov);
		camera.entity().increaseFOV(6.0f);

		cameraFollow(0);

		doUI(3, Utils.randomInRange(95, 99));

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {

		}

		// The camera is set straight to the base profile pose, without the lerp cameraFollow uses.
		camera.entity().align(player);

		SimpleVector v = player.getTransformedCenter();
		camera.entity().setPosition(v);
		camera.entity().moveCamera(Camera.CAMERA_MOVEUP, cameraProfileUp);
		camera.entity().moveCamera(Camera.CAMERA_MOVEOUT, cameraProfileOut);

		camera.entity().lookAt(v);
		camera.entity().rotateX(cameraProfileAngleX);
		doUI(3, 100);

		// Render every effect once while hidden so their resources get uploaded.
		for (CarModelGame car : cars) {
			car.startAllEffect();
		}
		roadGoldManager.refreshCard(true);
		dynaJavelinManager.freshEffect();
		dynaWheelsManager.freshEffect();
		dynaMushroomManager.freshEffect();
		dynaJavelinManager.freshEffect();
		dynaBananaManager.freshEffect();
		dynaVertigoManager.freshEffect();
		dynaBulletManager.freshEffect();
		dynalightningManager.freshEffect();
		dynaTornadoManager.freshEffect();
		dynaSpringManager.freshEffect();
		dynaBarrageManager.freshEffect();

		// The UI is shown for one rendered frame and hidden again, so its resources load during
		// loading too.
		ui.changeVisiable();
		ui.update(0.05f);
		ui.render(fb);
		gl_surface.render();
		ui.changeVisiable();
		roadGoldManager.refreshCard(false);
		dynaJavelinManager.stopEffect();
		dynaWheelsManager.stopEffect();
		dynaMushroomManager.stopEffect();
		dynaJavelinManager.stopEffect();
		dynaBananaManager.stopEffect();
		dynaVertigoManager.stopEffect();
		dynaBulletManager.stopEffect();
		dynalightningManager.stopEffect();
		dynaTornadoManager.stopEffect();
		dynaSpringManager.stopEffect();
		dynaBarrageManager.stopEffect();
		for (CarModelGame car : cars) {
			car.stopAllEffect();
		}


		// Gives every car its starting rank before the race begins.
		updateRanking();
		SoundManager.instance().resumeSound();

		if (!UserData.instance().isGameTeach(15)) {
			UserData.instance().setGameTeach(15);
		}
		getUI();
		GameViewUI.showLeftBtn(UserData.instance().getTakeItemID());
	}

	private boolean isTouchTurn() {
		return touchTurn;
	}


	/**
	 * Base camera pose; resetRace copies it into both follow profiles, and the boost cameras add
	 * offsets to it.
	 */
	private void loadCameraProfile() {
		cameraProfileFov = 1.4f;
		cameraProfileOut = ConfigDebug.car_normal_back;
		cameraProfileUp = ConfigDebug.car_normal_top;
		cameraProfileAngleX = ConfigDebug.car_normal_angle;
	}

	/**
	 * Ends the drift notification after the cooldown and turns the boost meter into a boost: a
	 * length above 55 gives a multiplier of length / 55, capped at 3.818 (210 / 55, the meter's
	 * cap), so 110 gives 2. The effect only starts when the car has the drift-boost skill, but the
	 * meter drains either way.
	 */
	private void onPlayerDriftFinish() {
		fxDriftBegin = false;
		fxDriftCoolDownTick = -1;
		drift_check_point = -1;
		SoundManager.instance().stopSound("tar2_sound/Game_drift.ogg");
		if (fxDriftCurDist > fxDriftMaxDist) {
			fxDriftMaxDist = fxDriftCurDist;
		}
		ui.showHideDriftNotify(false, fxDriftCurDist, fxDriftCurAward, false);

		if (!is_under_acc_state) {

			if (drift_length > 55) {
				float mu = drift_length / 55;

				mu = Math.min(mu, 3.8181818f);
				{

					if (UserData.instance().carSkillDanqiID())
						player.startAccEffect(mu);
				}
				is_under_acc_state = true;
				drift_start_pos = -1;
				ui.showPerfectShield(false);
			} else {
				drift_length = 0;
				drift_start_pos = -1;
			}

		}
	}

	/**
	 * At the final tour step the UI is sent message 45; then the tour index returns to -1.
	 */
	private void pauseCameraTour() {

		if (cameraTourIdx == cameraTourProfile.size() - 1) {
			doUI(45, 3);
		}
		cameraTourIdx = -1;

	}

	private void postUpdate(FrameBuffer fb, float dt) {

		if (effectSpeed != null) {
			effectSpeed.update(fb, dt);
		}
	}

	private void prepareRoadItems() {
		roadItemManager = new RoadItemManager(roadInfo, getWorld());
		roadItemManager.setPowerupItemProfiles(level.roadItems);
	}

	private void showLapTip(ArrayList<Object3D> a, boolean show) {
		if (a != null) {
			for (Object3D ob : a) {
				ob.setVisibility(show);
			}
		}

	}

	/**
	 * Flies the story camera from one waypoint to the waypoint 40 ahead; when a flight ends the
	 * start moves 100 further and it repeats. With 300 waypoints and a start of 20, flights run 20
	 * to 60, 160 to 200, then 0 to 40. Flights advance only while update calls action.update,
	 * which it does while hasStory is true.
	 */
	private void showStoryCamera() {
		showCameraIndex = showCameraIndex % roadInfo.size();
		SimpleVector source = ((WayPoint) (roadInfo.get(showCameraIndex))).pos;

		showCameraIndex = showCameraIndex + 40;
		showCameraIndex = showCameraIndex % roadInfo.size();
		SimpleVector end = ((WayPoint) (roadInfo.get(showCameraIndex))).pos;

		camera.entity().setPosition(source);
		camera.entity().lookAt(end);

		camera.entity().moveCamera(Camera.CAMERA_MOVEUP, 3f);
		action = CameraMoveTo.create(end.x - source.x, end.y - source.y, end.z - source.z, 20f, camera.entity());

		action.lookAt(end.x, end.y, end.z);
		action.setListener(new CameraListener() {
			@Override
			public void actionFinish(Camera target, CameraFiniteAction action) {
				showCameraIndex = showCameraIndex + 100;
				showStoryCamera();
			}
		});
		action.onStart();

	}

	/**
	 * Ends the countdown show, returns control from auto-drive to the player, and sets the primary
	 * state to race while keeping the sub state.
	 */
	private void startRace() {
		BeginShow = false;
		for (CarModelGame car : cars) {
			car.setShowTime(false);
			if (car.type == CarType.Player) {
				car.enablePlayerAutoDrive(false);
			}
		}
		status = Utils.setStatus(status, KPrimStatusRace, KPrimStatusMask);
		parent.postMessage(13, 200);

	}

	/**
	 * Turning left gives a positive turn value; the tutorial and sensor code read that sign as the
	 * direction.
	 */
	private void startTouchTurnAction(boolean left) {

		touchTurn = true;
		isLeft = left;
		touchTurnValue = isLeft ? 0.01F : -0.01F;
		flyCarValue = touchTurnValue;
		onTurnActionBegin(left);
	}

	/**
	 * Per-frame game logic chosen by status. While paused it only re-renders every 0.3 seconds.
	 * Otherwise it loads the world, waits for the loading layer, starts the entry, runs the timed
	 * countdown, runs the race, and after the end lets cars drive on for 3 seconds before
	 * reporting the result.
	 */
	private void update(FrameBuffer fb, float dt) {

		if (this.isPaused()) {

			pause_time += dt;
			if (pause_time > 0.3f) {
				gl_surface.render();
				pause_time = 0;

			}

		} else {

			if (player != null) {
				// Rank-drop tip: the latch is set once the player falls behind their best rank
				// while not first, and the tip shows whenever the rank is worse than 3.
				if (player.getRank() > 1 && !ranknot7) {
					if (player.getRank() > beforeRank) {
						ranknot7 = true;
					} else {
						beforeRank = player.getRank();
					}
				}
				if (player.getRank() > 3 && ranknot7) {
					ui.hasleftTip1 = true;

				} else {
					ui.hasleftTip1 = false;
				}
				if (UserData.instance().getItemCount(UserData.instance().getTakeItemID()) <= 0) {

					ui.hasleftTip2 = true;
				} else {
					ui.hasleftTip2 = false;
				}
			}

			// Both states are set in turn, but texture preload is the higher primary value, so it
			// is the one that stays.
			if (!Utils.isBeyondStatus(status, KPrimStatusWorldLoad, KPrimStatusMask)) {
				initialize(fb);
				status = Utils.setStatus(status, KPrimStatusWorldLoad, KPrimStatusMask);
				status = Utils.setStatus(status, KPrimStatusTexturePreload, KPrimStatusMask);

				cameraFollow(dt);
			} else if (Utils.isStatus(status, KPrimStatusTexturePreload, KPrimStatusMask)) {

				Debug.loge("刷新数据", "刷新数据");

				// Both branches start the entry through resetRace once the loading layer reports
				// it has ended; resetRace sets status to game enter.
				if (LoadingLayer.isStart) {
					if (LoadingLayer.isEnd) {
						resetRace();
					}

				} else {
					if (LoadingLayer.isEnd) {
						resetRace();
					}

				}
				gl_surface.render();

				cameraFollow(dt);
			} else if (Utils.isStatus(status, KPrimStatusGameEnter, KPrimStatusMask)) {

				// Starting at 5000 ms means the first countdown check passes on the first prepare
				// frame that adds at least 1 ms, unless a story is playing.
				status = KPrimStatusPrepare | KSubStatusCount1;
				timeSinceGameEntered = 5000;
				cameraFollow(dt);
				pauseCount = 0;
				// When the next level has a story, the story camera plays and the race logic below
				// waits until addStory(false).
				if (StoryLayer.create(UserData.instance().getCurrentLevel()+1,
					null) != null) {
					hasStory = true;
					showStoryCamera();
				}

				ui.setGameUIVisible(false);

				Message mssss = new Message();
				mssss.what = 4;

				parent.postMessage(4, 600);
				if (roadGoldManager != null) {
					roadGoldManager.gameStartShowTime(true);
				}

			} else {
				if (hasStory) {
					if (action != null) {
						action.update(dt);
					}
				} else {

					// Drift tutorial on the first level.
					if (!UserData.instance().isGameTeach(3) && UserData.instance().getComeFromFlag() == 0 && UserData.instance().getCurrentLevel() == 0
						&& drift_teach != null && !drift_teach.isEmpty() && player != null && drift_id < drift_teach.size() && player.distance <= 1760) {
						// Each tutorial segment is passed by drifting in its direction inside it
						// (a positive turn value for left, negative for right); passing three
						// segments marks tutorial 3 done.
						if (player.distanceAbs >= drift_teach.get(drift_id).getStart() && player.distanceAbs < drift_teach.get(drift_id).getEnd()) {
							if (player.isDrifting() && (getFlyCarValue() > 0 && drift_teach.get(drift_id).isLeft() || getFlyCarValue() < 0 && !drift_teach.get(drift_id).isLeft())) {
								if (getFlyCarValue() > 0 && drift_teach.get(drift_id).isLeft()) {
									drift_id++;
								} else if (getFlyCarValue() < 0 && !drift_teach.get(drift_id).isLeft()) {
									drift_id++;
								}
							} else {
								drift_teach.get(drift_id).isLeft();
								if (!b_play) {
									b_play = true;
								}
							}
						}
						if (drift_id < drift_teach.size() && player.distanceAbs >= drift_teach.get(drift_id).getEnd()) {
						}
						if (drift_id == 3) {
							UserData.instance().setGameTeach(3);
						}
					}

					// Truncation to whole milliseconds drops the fraction: 0.0167 s adds 16 ms, so
					// the timers run slightly slow.
					int dt_ms = (int) (dt * 1000);
					if (Utils.isBeyondStatus(status, KPrimStatusPrepare, KPrimStatusMask)) {
						timeSinceGameEntered += dt_ms;
					}
					if (Utils.isBeyondStatus(status, KPrimStatusRace, KPrimStatusMask)) {
						timeSinceRaceStarted += dt_ms;
					}

					if (scene != null)
						scene.updateAnimObjects(dt);

					if (Utils.isStatus(status, KPrimStatusPrepare, KPrimStatusMask)) {
						player.updateForEffect("trail", dt);
						if (particleManager != null)
							particleManager.update(dt);
						if (Utils.isStatus(status, KSubStatusCount1, KSubStatusMask)) {
							// First step: all cars start their show run, the player is
							// auto-driven, and the camera starts a timed rotation around the
							// player.
							if (timeSinceGameEntered > 5000) {
								if (action != null) {
									action = null;
								}
								for (CarModelGame car : cars) {
									car.moveStart();
									car.setShowTime(true);
								}


								player.enablePlayerAutoDrive(true);

								BeginShow = true;
								status = Utils.setStatus(status, KSubStatusCount2, KSubStatusMask);
								SimpleVector v = player.getTransformedCenter();
								rotateTo = null;
								rotateTo = CameraRotateTo.create(v.x + 60, v.y + 22, 10, v.x + 90, v.y + 22, 10, 1, camera.entity());
								rotateTo.lookAt(v.x, v.y, v.z);
								rotateTo.onStart();

							}
							camera.update(dt);
						} else if (Utils.isStatus(status, KSubStatusCount2, KSubStatusMask)) {

							// At 6 seconds the entry effect and the UI countdown start, with a
							// second camera rotation.
							if (timeSinceGameEntered > 6000) {
								status = Utils.setStatus(status, KSubStatusCount3, KSubStatusMask);
								ui.validateEntryEffect();
								ui.startgameCountDown(0, this);
								SimpleVector v = player.getTransformedCenter();

								rotateTo = null;
								rotateTo = CameraRotateTo.create(v.x + 40, v.y + 18, 6, v.x + 40, v.y + 28, 6, 1, camera.entity());
								rotateTo.lookAt(v.x, v.y, v.z);
								rotateTo.onStart();
							}

						} else if (Utils.isStatus(status, KSubStatusCount3, KSubStatusMask)) {
							camera.update(dt);
							// At 7 seconds the follow profile is halved and the camera is placed
							// at a fixed offset from the player.
							if (timeSinceGameEntered > 7000) {
								status = Utils.setStatus(status, KSubStatusCount4, KSubStatusMask);
								cameraFollowCurProfile.x *= 0.5f;
								cameraFollowCurProfile.y *= 0.5f;
								cameraFollowCurProfile.z *= 0.5f;

								SimpleVector v = player.getTransformedCenter();

								rotateTo = null;
								camera.entity().setPosition(v.x - 15, v.y - 3, v.z + 3);
								camera.entity().lookAt(v);
							}
						} else if (Utils.isStatus(status, KSubStatusCount4, KSubStatusMask)) {

							// At 8 seconds the race starts; start_time is kept for the overtake
							// sound rule in updateRanking.
							if (timeSinceGameEntered > 8000) {
								ui.setGameUIVisible(true);
								ui.startgameCountDown(1, this);
								rotateTo = null;

								startRace();

								start_time = System.currentTimeMillis();
								if (roadGoldManager != null) {
									roadGoldManager.gameStartShowTime(false);
								}
								changePlayerShow();

								if (is_autousemissile) {
									skill_autousemissile_time = 25;
								}
							}

						}
						if (BeginShow) {
							// During the show the player is updated against the longer list, so it
							// sees every car.
							player.update(dt, (SpecialCars.size() > cars.size() ? SpecialCars : cars));

							if (rotateTo != null) {
								SimpleVector v = player.getTransformedCenter();
								rotateTo.lookAt(v.x, v.y, v.z);
								rotateTo.update(dt);
							} else {
								camera.entity().lookAt(player.getTransformedCenter());
							}
							for (int i = 0; i < cars.size(); ++i) {
								CarModelGame car = cars.get(i);

								if (car.type != CarType.Player) {

									car.npcRobot(dt, player);
									car.update(dt, cars);

								}
							}

						}

					} else if (Utils.isStatus(status, KPrimStatusRace, KPrimStatusMask)) {

						// The auto-missile skill fires every 25 seconds of race time.
						if (this.skill_autousemissile_time > 0) {
							skill_autousemissile_time -= dt;
							if (this.skill_autousemissile_time <= 0) {
								player.doMissile(0);
								this.skill_autousemissile_time = 25;
							}

						}

						// Fires at most one tutorial per frame: the first one reached is saved,
						// removed and sent to the UI as message 10, and the return skips the rest
						// of this frame's race update.
						if (player != null && teach_distence.size() > 0) {
							for (int i = 0; i < teach_distence.size(); i++) {
								TeachMessage teach = teach_distence.get(i);
								if (player.distance >= teach.teach_distance) {
									UserData.instance().setGameTeach(teach.teach_id);
									if (teach.teach_id == 1) {
										ui.addEnableMissile();
									}
									if (teach.teach_id == 2) {
										ui.addEnableGas();
									}
									UserData.instance().save();
									teach_distence.remove(i);
									i--;
									doUI(10, teach.teach_id);
									return;
								}
							}
						}

						// Race frame order: player, opponents, lap signs, effect and item
						// managers, drift meter, camera, ranking, mode timers, UI, then the end
						// check, so the ranking and UI see positions already moved this frame.
						player.playerDrive(dt);
						player.update(dt, SpecialCars.size() > cars.size() ? SpecialCars : cars);
						for (int i = 0, l = cars.size(); i < l; ++i) {
							CarModelGame car = cars.get(i);

							if (car.type != CarType.Player) {

								car.npcRobot(dt, player);
								car.update(dt, cars);
							}
						}

						// With 3 laps of 1000, the lap 2 sign shows in lap 0 once distanceAbs
						// passes 700, lap 3 in lap 1 while more than 300 of the total is left, and
						// the finish sign in the last lap's final 300.
						showLapTip(lap_2, player.getRound() == 0 && (roadInfo.fullDistance - player.distanceAbs < 300) && (player.getRound() + 1 < total_round));
						showLapTip(lap_3, player.round == 1 && (roadInfo.fullDistance - player.distanceAbs < 300) && (level.distance_limit - player.distance > 300));

						showLapTip(lap_finish, (player.getRound() + 1 >= total_round) && (roadInfo.fullDistance - player.distanceAbs < 300));

						if (particleManager != null) {
							particleManager.update(dt);
						}

						if (roadGoldManager != null) {
							roadGoldManager.update(dt, player);
						}
						if (roadObstacleManager != null) {
							roadObstacleManager.update(dt);
						}
						if (sceneEffectManager != null) {
							sceneEffectManager.update(dt);
						}
						if (roadItemUseManager != null) {
							roadItemUseManager.update(dt, player);
						}
						if (dynaObjManager != null) {
							dynaObjManager.update(dt);
						}
						if (dynaBulletManager != null) {
							dynaBulletManager.update(dt);
						}
						if (dynalightningManager != null) {
							dynalightningManager.update(dt);
						}
						if (dynaJavelinManager != null) {
							dynaJavelinManager.update(dt);
						}
						if (dynaBananaManager != null) {
							dynaBananaManager.update(dt);
						}
						if (dynaVertigoManager != null) {
							dynaVertigoManager.update(dt);
						}
						if (dynaWheelsManager != null) {
							dynaWheelsManager.update(dt);
						}
						if (dynaMushroomManager != null) {
							dynaMushroomManager.update(dt);
						}
						if (dynaTornadoManager != null) {
							dynaTornadoManager.update(dt);
						}
						if (dynaDiceManager != null) {
							dynaDiceManager.update(dt);
						}
						if (dynaSpringManager != null) {
							dynaSpringManager.update(dt);
						}
						if (dynaTortoiseManager != null) {
							dynaTortoiseManager.update(dt);
						}
						if (dynaBarrageManager != null) {
							dynaBarrageManager.update(dt);
						}
						if (dynaThornManager != null) {
							dynaThornManager.update(dt);
						}
						if (dynaBomberManager != null) {
							dynaBomberManager.update(dt);
						}
						if (dynaPulseManager != null) {
							dynaPulseManager.update(dt);
						}
						if (roadItemManager != null) {
							roadItemManager.update(dt);
						}
						if (randomMissileManager != null) {
							randomMissileManager.update(dt, player, this);
						}

						if (roadEffectManager != null) {
							roadEffectManager.update(dt);
						}
						// When no drift is active, the cooldown set by onPlayerDriftBreak runs
						// down and then finishes the drift.
						if (!fxDriftBegin) {
							if (fxDriftCoolDownTick > 0) {
								fxDriftCoolDownTick -= dt;
								if (fxDriftCoolDownTick <= 0) {
									onPlayerDriftFinish();
								}
							}
						}
						if (is_under_acc_state) {
							if (drift_length > 0) {
								// A boost drains the meter at 55 per second, so a full meter of
								// 210 lasts about 3.8 seconds.
								drift_length -= 55 * dt * 1;
								if (drift_length <= 0) {
									drift_length = 0;
									is_under_acc_state = false;
								}
								drift_save_length = drift_length;
							}
						} else if (drift_start_pos > 0) {
							// Outside a boost, once a start position is set, the meter is the
							// distance since that start plus the saved remainder, kept within
							// 0..210.
							drift_length = Math.min(player.distance - drift_start_pos + drift_save_length, 210);
							drift_length = Math.max(0, drift_length);
						}

						ui.updateDriftUI(level.pass_condition, drift_count, drift_count >= level.pass_condition);
						cameraFollow(dt);

						updateRanking();

						// Seconds left; the knockout branch replaces it with the time to the next
						// elimination.
						float time_left = level.time_limit - timeSinceRaceStarted * 0.001f;
						if (level.level_type == 5) {
							// Fires once, on the frame where the time left crosses 4 seconds: 4.01
							// with dt 0.02 passes, while the next frame at 3.99 does not.
							if (time_left > 4 && time_left - dt < 4) {
								ui.startGoldCountDown(time_left, this);
							}
						} else if (level.level_type == 2) {

							// Knockout: every 15 seconds the last car is eliminated.
							if (knockout_tick > 0) {
								// The UI countdown starts when the timer crosses 10 seconds; at
								// zero, 15 seconds are added and the last car in the sorted list
								// is eliminated.
								float tmp = knockout_tick - dt;
								if (knockout_tick > 10 && tmp <= 10) {
									ui.centerCountDown(tmp, this);
								}
								knockout_tick = tmp;
								if (knockout_tick <= 0) {
									knockout_tick += 15;

									// With one car left the timer is set to 0, so this block stops
									// running.
									if (cars.size() > 1) {


										CarModelGame removeCar = cars.get(cars.size() - 1);
										removeCar.setDeath(true);
										// An eliminated player loses steering and is auto-driven;
										// an eliminated opponent stops and is moved 100 units down
										// on jPCT's y axis.
										if (removeCar == player) {
											finishTouchTurnAction();
											player.enablePlayerAutoDrive(true);
										} else {
											removeCar.moveStop();
										}
										removeCar.show((removeCar.type == CarType.Player ? true : false));
										ui.showKnockoutTips(cars.size(), removeCar.type == CarType.Player ? true : false);
										cars.remove(removeCar);
										SpecialCars.remove(removeCar);
										if (removeCar.type != CarType.Player) {

											removeCar.translate(0, 100, 0);
										}
									} else {
										Debug.logd("TAR_RACE", "淘汰赛，只剩最后一名，游戏结束");
										knockout_tick = 0;
									}

								}

							}

							time_left = knockout_tick > 15 ? knockout_tick - 15 : knockout_tick;
						} else if (level.level_type == 3) {
							if (time_left > 10 && time_left - dt < 10) {
								ui.centerCountDown(time_left, this);
							}
						} else if (level.level_type == 4) {
							if (robotCarPoint != null && robotCarPoint.size() != 0) {
								// Markers are spawned from robotPointIndex onward; the along-road
								// offset adds one lap length per completed round, so on later laps
								// cars appear ahead of the player.
								for (int i = robotPointIndex; i < robotCarPoint.size(); i++) {
									MarkPoint point = robotCarPoint.get(i);
									if (player.distanceAbs + 200 >= point.distance) {

										for (int j = 0; j < point.num; j++) {
											CarModelGame g = robotManager.getRobotCar();
											if (g != null) {
												int offsetZ = (int) XTool.getNextRnd(-30, 30) + (int) roadInfo.fullDistance * player.getRound();
												int offsetY = (int) XTool.getNextRnd(-8, 8);
												g.setVisibility(true);
												addCar(g);

												g.reset();
												g.place(offsetZ + point.distance, offsetY, 0);

											}
										}
										robotPointIndex++;

									}
								}

								// After the last marker the index returns to 0 once the player
								// starts the next lap, so the markers fire again on that lap.
								if (robotPointIndex >= robotCarPoint.size() && player.getRound() != robotPointRound) {
									robotPointIndex = 0;
									robotPointRound = player.getRound();
								}
							}

							// Remove robot cars that are far from the player or no longer moving.
							for (int i = 0; i < cars.size(); i++) {
								CarModelGame temp = cars.get(i);
								if (temp == player) {
									continue;
								}
								// A robot car is returned to the pool once it is more than 30
								// units behind the player, more than 250 ahead, or stops moving; i
								// steps back after each removal.
								if (player.distance - temp.distance > 30 || temp.distance - player.distance > 250) {
									temp.moveStop();
									robotManager.removeShowRobot(temp);
									cars.remove(temp);
									i--;
								} else if (!temp.isMove()) {
									temp.moveStop();
									robotManager.removeShowRobot(temp);
									cars.remove(temp);
									i--;
								}
							}

							if (time_left > 4 && time_left - dt < 4) {
								ui.startGoldCountDown(time_left, this);
							}
						}

						// Seconds left in the current 20-second cycle of race time: at 47 seconds
						// it is 20 - 7 = 13.
						float speed_name_time = 20 - (timeSinceRaceStarted * 0.001f % 20);
						if (speed_name_time < 0) {
							speed_name_time = 20 - (timeSinceRaceStarted * 0.001f % 20);
						}
						ui.refreshRaceInfo(level, timeSinceRaceStarted, player, cars.size(), eatGoldScore, goldTimeMult, total_round,

							time_left, npcdestroyNum, this, speed_name_time);
						ui.updateDistance((int) last_car_interval, last_car_offset, nextPlayerID);

						ui.updateDrift(is_under_acc_state, drift_length);

						if (Long_Race_IsEnding == true) {
							LognRace_Stop_Time += dt;
						}

						checkAndExecuteGameEnd();
					} else {
						// When the score upload has finished, the parent is sent message 1 with
						// the task result and the flag is cleared, so it is sent only once.
						if (LibTournament.getInstance().IsScoreUploaded) {
							LibTournament.getInstance().IsScoreUploaded = false;
							Message msg = new Message();
							msg.what = 1;
							msg.obj = gameTaskResult;
							this.parent.postMessage(msg);
						}
						// After the race the cars keep driving for 3 seconds; then the primary
						// state becomes game end, every car stops, and the result is posted,
						// except for level types 8, 9 and 10 unless the upload has finished.
						if (Utils.isStatus(status, KPrimStatusRaceEnd, KPrimStatusMask)) {
							for (CarModelGame car : cars) {
								if (car.type == CarType.Player) {
									car.playerDrive(dt);
								} else {
									car.npcRobot(dt, player);
								}
								car.update(dt, cars);
							}
							if (particleManager != null) {
								particleManager.update(dt);
							}
							fxBreakLineEffectElapse += dt;
							if (fxBreakLineEffectElapse >= 3) {
								status = (status & KSubStatusMask) | KPrimStatusGameEnd;
								for (CarModelGame car : cars) {
									car.moveStop();
								}
								if (LibTournament.getInstance().IsScoreUploaded) {
									LibTournament.getInstance().IsScoreUploaded = false;
									Message msg = new Message();
									msg.what = 1;
									msg.obj = gameTaskResult;
									this.parent.postMessage(msg);
									return;
								}
								if (level.level_type != 8 && level.level_type != 9 && level.level_type != 10) {
									Message msg = new Message();
									msg.what = 1;
									msg.obj = gameTaskResult;
									this.parent.postMessage(msg);
								}
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Sorts cars by their natural order and sets rank to position plus one, then records the gap
	 * to the car after the player. An overtake plays a cue only after 20 seconds of racing and at
	 * least 20 seconds after the previous cue.
	 */
	private void updateRanking() {
		int orig_rank = player.getRank();
		Collections.sort(cars);
		int index = -1;
		for (int i = 0, l = cars.size(); i < l; ++i) {
			CarModelGame car = cars.get(i);
			car.setRank(i + 1);
			if (car == player) {
				index = i + 1;
			}
		}
		if (index >= 0 && index < cars.size()) {
			last_car_interval = player.distance - cars.get(index).distance;
			last_car_offset = (cars.get(index).offset) / roadInfo.roadWidth + 0.5f;
			nextPlayerID = cars.get(index).getRoleID();
		} else {
			last_car_interval = -1;
			nextPlayerID = 0;
		}

		if (player.getRank() < orig_rank) {


			if ((System.currentTimeMillis() - start_time > 20 * 1000)
				&& (System.currentTimeMillis() - beyond_snd_timeTamp > 20 * 1000)) {
				String[] soundlist = { "vfx_game_takeover_1", "vfx_game_takeover_2" };
				int aa = (int) Utils.randomInRange(0, 2);

				doCDSound(soundlist[aa]);

				beyond_snd_timeTamp = System.currentTimeMillis();

			}

		}
	}

	/**
	 * Calls NPC_add_speed on every entry of cars; a negative value, as reBorn passes, lowers
	 * speed.
	 */
	public void NPC_all_addSpeed(int add_speed) {

		for (CarModelGame car : cars) {

			car.NPC_add_speed(add_speed);

		}
	}

	public void SetAccCamera(PowerItemEventAcc g, PowerItemEventAcc d) {
		if (g.accStartLevel == 0) {
		}

		int v = d.accStartLevel + 1;
		Debug.loge("VIEW3D", "" + g.accStartLevel);

		Debug.loge("VIEW3D", "" + d.accStartLevel);

	}

	public void addNPCAttackdByPlayer(int npcCount) {

		npcdestroyNum += npcCount;
	}

	/**
	 * true starts the story camera loop and holds back the race logic; false lets update run the
	 * countdown and race again.
	 */
	public void addStory(boolean msg) {
		if (msg) {
			hasStory = true;
			showStoryCamera();
		} else {
			hasStory = false;
		}
	}

	/**
	 * The speed effect advances only when not paused; the UI is updated and drawn only once the
	 * parent reports loading complete.
	 */
	@Override
	protected void afterRender(float dt) {
		super.afterRender(dt);

		if (!isPaused()) {
			FrameBuffer fb = getFrameBuffer();
			postUpdate(fb, dt);

		}

		if (ui != null) {

			if (parent != null && parent.isCompleteLoaded()) {

				ui.update(dt);
				ui.render(getFrameBuffer());

			}

		}

	}


	/**
	 * Pausing is refused in distance races within 10 units of the limit: with a limit of 3000,
	 * distance 2995 returns false.
	 */
	public boolean canBePause() {
		if (level == null || player == null) {
			return true;
		} else if (level.level_type == 1 && (level.distance_limit - player.distance < 10)) {
			return false;
		}
		return true;
	}

	/**
	 * The player's model shows only in chase view 0; view 1 puts the camera inside the car.
	 */
	public void changePlayerShow() {
		if (GameSettings.instance().getViewMode() == 0) {
			player.show(true);
		} else {
			player.show(false);
		}
	}

	/**
	 * Checks the end rule for the current level type and, on an end, fills gameTaskResult, updates
	 * saved progress and counters, plays the rank voice and sets the race-end status with a win or
	 * fail sub state. Endurance types 8 and 9 also run timed rounds that speed up opponents, hand
	 * out medals by rank and offer revives. Returns whether the race ended this call.
	 */
	public boolean checkAndExecuteGameEnd() {

		boolean is_end = false;

		if (this.level.level_type == 8) {
			// Each time the UI round timer reaches olympic_counting_time, 20 is taken off it, so
			// with 60 the first round is at 60 seconds and later rounds come every 20 seconds.
			if (ui.olympic_count_time >= olympic_counting_time) {
				ui.olympic_count_time -= 20f;
				speed_add_count++;
				// The speed step advances once the round count exceeds the rounds listed for the
				// current step, while the step index is below olympic_npc_added_speed; otherwise
				// the current step's speed is added again.
				if (speed_add_count > ConfigUtils.olympic_addspeed_rounds[spped_add_index] && spped_add_index < ConfigUtils.olympic_npc_added_speed) {
					spped_add_index++;
					NPC_all_addSpeed(ConfigUtils.olympic_npc_added_speeds[spped_add_index]);
				} else {
					NPC_all_addSpeed(ConfigUtils.olympic_npc_added_speeds[spped_add_index]);
				}
				if (player.getRank() == 1) {
					ui.gold_axe_num++;
				}
				if (player.getRank() == 2) {
					ui.sil_axe_num++;
				}
				if (player.getRank() == 3) {
					ui.copper_axe_num++;
				}
				// Finishing a round seventh offers a revive through UI message 17 until 4 revives
				// were bought; after that the run ends with the medal counts.
				if (player.getRank() == 7) {
					if (reborn_buyed_num < 4) {
						doUI(17, gameTaskResult);
					} else {
						reborn_buyed_num = 0;
						gameTaskResult.gameMode = level.level_type;
						gameTaskResult.olympic_gold_num = ui.gold_axe_num;
						gameTaskResult.olympic_sil_num = ui.sil_axe_num;
						gameTaskResult.olympic_cop_num = ui.copper_axe_num;

						is_end = true;
						// UpLoadingScore guards this block, so the result distance and player name
						// are set only once per run.
						if (UpLoadingScore == false) {
							UpLoadingScore = true;
							String userNickName;
							if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().equals("")) {
								userNickName = UserData.instance().getUserInfo().getUserName();
							} else {
								userNickName = NameConfig.instance().getRandomName();

								UserData.instance().setUserName(userNickName);

								UserData.instance().save();
							}
							gameTaskResult.distance = (int) player.distance;

						}
						Debug.loge("TAR", "xd END mark level end3,player's distance is " + player.distance);
					}
				}
			}
			// Any frame with positive target speed resets the stall timer, so only an unbroken
			// 4-second stall counts.
			if (player.getTargetSpeed() <= 0) {
				Long_Race_IsEnding = true;
			} else {
				Long_Race_IsEnding = false;
				LognRace_Stop_Time = 0;

			}
			if (LognRace_Stop_Time > 4) {

				if (reborn_buyed_num < 4) {
					doUI(17, gameTaskResult);
				} else {
					reborn_buyed_num = 0;
					gameTaskResult.gameMode = level.level_type;
					LognRace_Stop_Time = 0;
					gameTaskResult.olympic_gold_num = ui.gold_axe_num;

					gameTaskResult.olympic_sil_num = ui.sil_axe_num;
					gameTaskResult.olympic_cop_num = ui.copper_axe_num;
					is_end = true;
					if (UpLoadingScore == false) {
						UpLoadingScore = true;
						String userNickName;
						if (UserData.instance().getUserInfo().getUserName() != "" && UserData.instance().getUserInfo().getUserName() != null) {
							userNickName = UserData.instance().getUserInfo().getUserName();
						} else {
							userNickName = NameConfig.instance().getRandomName();
							UserData.instance().setUserName(userNickName);
							UserData.instance().save();
						}
						gameTaskResult.distance = (int) player.distance;
					}
					Debug.loge("TAR", "xd END mark level end3,player's distance is " + player.distance);
				}
			}
		}
		// Type 9 runs the same round, speed-up, medal and revive logic as type 8, without the
		// stall check.
		if (this.level.level_type == 9 && ui.olympic_count_time >= olympic_counting_time) {
			ui.olympic_count_time -= 20f;
			speed_add_count++;
			if (speed_add_count > ConfigUtils.olympic_addspeed_rounds[spped_add_index] && spped_add_index < ConfigUtils.olympic_npc_added_speed) {
				spped_add_index++;
				NPC_all_addSpeed(ConfigUtils.olympic_npc_added_speeds[spped_add_index]);
			} else {
				NPC_all_addSpeed(ConfigUtils.olympic_npc_added_speeds[spped_add_index]);
			}
			if (player.getRank() == 1) {
				ui.gold_axe_num++;
			}
			if (player.getRank() == 2) {
				ui.sil_axe_num++;
			}
			if (player.getRank() == 3) {
				ui.copper_axe_num++;
			}
			if (player.getRank() == 7) {
				if (reborn_buyed_num < 4) {
					doUI(17, gameTaskResult);
				} else {
					reborn_buyed_num = 0;
					gameTaskResult.gameMode = level.level_type;

					gameTaskResult.gameMode = level.level_type;
					gameTaskResult.olympic_gold_num = ui.gold_axe_num;
					gameTaskResult.olympic_sil_num = ui.sil_axe_num;
					gameTaskResult.olympic_cop_num = ui.copper_axe_num;

					is_end = true;
					if (UpLoadingScore == false) {
						UpLoadingScore = true;
						String userNickName;
						if (UserData.instance().getUserInfo().getUserName() != "" && UserData.instance().getUserInfo().getUserName() != null) {
							userNickName = UserData.instance().getUserInfo().getUserName();
						} else {
							userNickName = NameConfig.instance().getRandomName();

							UserData.instance().setUserName(userNickName);

							UserData.instance().save();
						}
						gameTaskResult.distance = (int) player.distance;
					}
					Debug.loge("TAR", "xd END mark level end3,player's distance is " + player.distance);
				}
			}
		}

		boolean is_pvp_win = false;
		if (this.level.level_type == 10) {
			// Type 10 ends at the distance limit; first place wins, and any of the top three adds
			// one olympic level and one medal of the matching kind.
			if (player.distance >= level.distance_limit) {
				if (player.getRank() == 1) {
					is_pvp_win = true;
				}

				if (UpLoadingScore == false) {
					UpLoadingScore = true;

					String userNickName;
					if (UserData.instance().getUserInfo().getUserName() != "" && UserData.instance().getUserInfo().getUserName() != null) {
						userNickName = UserData.instance().getUserInfo().getUserName();
					} else {
						userNickName = NameConfig.instance().getRandomName();
						UserData.instance().setUserName(userNickName);
						UserData.instance().save();
					}
					gameTaskResult.distance = (int) player.distance;

					int olympic_level_add = 0;
					int gold_medal_num = 0;
					int silver_medal_num = 0;
					int copper_medal_num = 0;
					if (player.getRank() == 1) {
						olympic_level_add = 1;
						gold_medal_num = 1;
					} else if (player.getRank() == 2) {
						olympic_level_add = 1;
						silver_medal_num = 1;
					} else if (player.getRank() == 3) {
						olympic_level_add = 1;
						copper_medal_num = 1;
					}
					// The 7-day and 30-day flags are 1 when the user has any gains in that period,
					// and 0 otherwise.
					int add_new_score_7_days = UserData.instance().get7DaysGainNum() > 0 ? 1 : 0;
					int add_new_score_30_days = UserData.instance().get30DaysGainNum() > 0 ? 1 : 0;

					CombatGame.getInstance().OlympicUpdateScore(UserData.instance().getLevelGold_Medal() + gold_medal_num, UserData.instance().getLevelSil_Medal() + silver_medal_num,
						UserData.instance().getLevelCopper_Medal() + copper_medal_num, UserData.instance().getOlympic_distance() + (int) player.distance, player.getCarID() + 1, userNickName,
						3, olympic_level_add + UserData.instance().getOlympic_level(), add_new_score_30_days, add_new_score_7_days);

					UserData.instance().setLevelGold_Medal(UserData.instance().getLevelGold_Medal() + gold_medal_num);
					UserData.instance().setLevelSil_Medal(UserData.instance().getLevelSil_Medal() + silver_medal_num);
					UserData.instance().setLevelCopper_Medal(UserData.instance().getLevelCopper_Medal() + copper_medal_num);

				}
				is_end = true;
			}
			float olympic_count_time = ui.olympic_count_time;

		}

		if (level.level_type == 1) {
			if (player.distance >= level.distance_limit) {
				is_pvp_win = player.getRank() == 1;
				is_end = true;
			}
		} else if (level.level_type == 2) {
			// Knockout is won only when the player is first and the only car left; it ends on a
			// win or when the player was knocked out and is dead.
			is_pvp_win = player.getRank() == 1 && cars.size() == 1;

			if (is_pvp_win || (player.isKnockOut() && player.isDeath())) {
				is_end = true;
			}
		} else if (level.level_type == 3) {
			// Drift levels end on the time limit and are won when the drift total reaches
			// pass_condition.
			is_end = timeSinceRaceStarted * 0.001f >= level.time_limit;
			is_pvp_win = drift_count >= level.pass_condition;

		} else if (level.level_type == 4) {
			if (level.time_limit <= timeSinceRaceStarted * 0.001f) {
				is_end = true;
			}
			// Destruction levels are won by destroying at least star_level_3 opponents.
			getTaskResult().passDestoryGame = npcdestroyNum >= level.star_level_3;
			is_pvp_win = npcdestroyNum >= level.star_level_3;

		} else if (level.level_type == 5) {
			// Gold levels always count as a win when time runs out; the finish line is hidden once
			// the player passes 200 units.
			if (level.time_limit <= timeSinceRaceStarted * 0.001f)
			{
				is_end = true;
				is_pvp_win = true;
			}
			if (player.distance > 200 && finish_line != null) {

				finish_line.setVisibility(false);

			}

		}

		if (is_end) {

			parent.sendMessage(14, 0, 0, null);



			UserData ud = UserData.instance();

			// Splits race time into minutes, seconds and hundredths: 83456 ms gives 1 minute, 23
			// seconds and 45 hundredths.
			int ms = (int) (timeSinceRaceStarted - ((timeSinceRaceStarted / 1000) * 1000));
			ms /= 10;

			int s = (int) timeSinceRaceStarted / 1000;

			int min = s / 60;
			s -= min * 60;

			int score = 0;

			if (!isTournamentGame()) {
				if (UserData.instance().getLevelScore(UserData.instance().getCurrentLevel()) == 0) {
					int num = ud.getCountValue(ResDefine.STORE.PASS_LEVEL);
					num++;
					ud.setCountValue(ResDefine.STORE.PASS_LEVEL, num);
				}

			}
			UserData.instance().addDailyTaskDistanceNum((int) player.distance);
			UserData.instance().addAchiStatistics(8, (int) (player.distance / 1000));

			gameTaskResult.rank = player.getRank();
			if (player.getRank() == 1) {

				SoundManager.instance().playSound("tar2_sound/voice_7.ogg");
			} else if (player.getRank() == 2) {
				SoundManager.instance().playSound("tar2_sound/voice_8.ogg");
			} else if (player.getRank() == 3) {
				SoundManager.instance().playSound("tar2_sound/voice_9.ogg");
			} else {
				SoundManager.instance().playSound("tar2_sound/voice_10.ogg");
			}
			if (!isTournamentGame()) {

				if (level.level_type != 2) {
					gameTaskResult.passGame = true;
				} else if (player.getRank() <= 1) {
					gameTaskResult.passGame = true;
				}
				gameTaskResult.passGameTime = (int) timeSinceRaceStarted;
			}

			boolean is_pass = false;
			switch (level.level_type) {
			case 1:
				goldMult = eatGoldScore;
				// Distance score is 100000000 over the time in hundredths: 1:23.45 is 8345
				// hundredths and scores 11983.
				score = 100000000 / (ms + (min * 60 * 100 + s * 100));
				if (isTournamentGame()) {
					gameTaskResult.gold = goldMult;
					gameTaskResult.is_first_pass = false;
					// A tournament result of exactly 600000 counts as one more passed level.
					if (UserData.instance().getCombatVsResult(UserData.instance().getCurrentLevel() % 1000) == 600000L) {
						int num = UserData.instance().getCountValue(ResDefine.STORE.PASS_LEVEL) + 1;
						UserData.instance().setCountValue(ResDefine.STORE.PASS_LEVEL, num);
					}
					gameTaskResult.npcdestroyNum = npcdestroyNum;
					ud.addRoleChip(eatCardCount);
					// Superstar experience is a random 100 to 110 plus that amount times the whole
					// hundreds of the current level: 105 at level 250 gives 105 + 210 = 315.
					int superStarExp = (int) (XTool.getNextRnd(100, 110));
					superStarExp += superStarExp * (ud.getCurrentLevel() / 100);
					gameTaskResult.superstar_exp = superStarExp;
					UserData.instance().combatScore -= 0;
					UserData.instance().combatStageScore = 0;
					UserData.instance().setNowScore(UserData.instance().getCurrentLevel() % 1000, timeSinceRaceStarted);
					UserData.instance().checkCombatVsResult();
					RaceActivity.getInstance().handleEventRequest(15, null, 0.0f);
				}
				break;
			case 2:
				score = 40000 - (100000000 / (ms + (min * 100 * 60 + s * 100)));
				goldMult = eatGoldScore;

				break;
			case 3:
				score = (int) (drift_count * 5);
				goldMult = eatGoldScore;
				break;
			case 4:
				player.setRank(0);
				// Destruction levels score 512 per destroyed car and reset the player's rank to 0.
				score = npcdestroyNum * 512;
				goldMult = eatGoldScore;
				break;
			case 5:
				goldMult = eatGoldScore;
				is_pass = true;
				player.setRank(0);
				score = 10000;

				UserData.instance().addDailyTaskGoldRaceGetGoldNum(eatGoldScore);
				UserData.instance().addAchiStatistics(7, eatGoldScore);
				break;
			case 8:
			case 9:
			case 10:
				if (is_pvp_win)
					status = KSubStatusWin | KPrimStatusRaceEnd;
				else
					status = KSubStatusFail | KPrimStatusRaceEnd;
				score = 0;
				break;
			default:
				score = 0;
				break;
			}

			if (!isTournamentGame() && UserData.instance().getComeFromFlag() != 2) {
				if (level.level_type != 5 && b_arena_game) {
					ud.addJoinGameCount(1);

					if ((is_pvp_win)) {

						ud.addJoinGameWinCount(1);
					}

				}
				// Each chosen driver's summary addition is computed from the score and gold; the
				// summed first elements are added to the score.
				int[] add_roles = { RoleManager.instance().getMainDriver(), RoleManager.instance().getSecondDriver() };
				int[] add_roles_add = { 0, 0 };

				for (int i = 0; i < add_roles.length; i++) {
					Role r = RoleManager.instance().getRole(add_roles[i]);
					if (r != null) {
						int[] temp_add = r.getSummaryAddition(score, goldMult);
						add_roles_add[0] += temp_add[0];
						add_roles_add[1] += temp_add[1];
					}
				}
				score += add_roles_add[0];
				Role boss_role = RoleManager.instance().getRole(add_roles[0]);
				int roleLevel = RankManager.getRank(ud.getTotalScore());
				Debug.loge("score", "" + score);
				Debug.loge("level_score", "" + ud.getLevelScore(level.level_id));
				// setLevelScore returns whether the score is a new record for the level, which
				// feeds newRecord in the result.
				boolean newRecord = ud.setLevelScore(level.level_id, score);
				Debug.loge("newRecord", "" + newRecord);
				boolean is_beyond = false;
				if (is_pass) {
					if (newRecord && level.level_type != 5) {
						is_beyond = true;
					}
					if (level.level_type != 5) {
						ud.setCurrentLevel(level.level_id + 1);
					}
				}
				// Play counts and top-three totals are recorded only for plain stage runs; gold
				// runs are counted under stage 99.
				if (ud.getComeFromFlag() != 1 && b_arena_game == false && ud.getComeFromFlag() != 3 && ud.getComeFromFlag() != 4
					&& ud.getComeFromFlag() != 5 && ud.getComeFromFlag() != 7 && ud.getComeFromFlag() != 6) {
					ud.getLevelStar(level.level_id);

					UserData.instance().setStagePlayCount(level.level_id);
					if (gameTaskResult.rank < 4) {
						UserData.instance().setSuccessResultTotalNum(UserData.instance().getSuccessResultTotalNum() + 1);
					}
				} else if (ud.getComeFromFlag() == 1) {
					UserData.instance().setStagePlayCount(99);
				}
				gameTaskResult.gold = goldMult;
				gameTaskResult.showBeyond = is_beyond;
				gameTaskResult.newRecord = newRecord;
				gameTaskResult.score = score;

				gameTaskResult.is_first_pass = false;
				gameTaskResult.gameMode = level.level_type;

				gameTaskResult.level = level.level_id;

				getTaskResult().npcdestroyNum = npcdestroyNum;

				ud.addRoleChip(eatCardCount);

				int superStarExp = (int) (XTool.getNextRnd(100, 110));
				superStarExp += superStarExp * (ud.getCurrentLevel() / 100);
				gameTaskResult.superstar_exp = superStarExp;

				gameTaskResult.level_rank = UserData.instance().getUserInfo().getRank();
				gameTaskResult.level_rank_old = roleLevel;

				gameTaskResult.car_id = player.getCarID();
			}
			Debug.loge("jpctgameview3d", "" + gameTaskResult.is_first_pass);

			if ((!isTournamentGame()) && (!b_arena_game) && UserData.instance().getComeFromFlag() != 2) {
				if (gameTaskResult.gameMode == 5)
				{
					int stage_count = UserData.instance().getStagePlayCount(99);
				} else {
					int id = gameTaskResult.level;
					int stage_count = UserData.instance().getStagePlayCount(level.level_id);
				}
			}
			// Win or fail decides the sub state; the race-end phase in update then runs for 3
			// seconds before reporting.
			if (is_pvp_win) {
				status = (KSubStatusWin | KPrimStatusRaceEnd);
			} else {
				status = (KSubStatusFail | KPrimStatusRaceEnd);
			}
			if (!is_pvp_win) {
				UserData.instance().getComeFromFlag();
			}

			// The player is handed to auto-drive, so the car keeps moving through the race-end
			// phase without input.
			player.enablePlayerAutoDrive(true);
			player.stopTurnAction();
			if (ud.getComeFromFlag() != 1 && ud.getComeFromFlag() != 6 && ud.getComeFromFlag() != 4 && ud.getComeFromFlag() != 7
					&& ud.getComeFromFlag() != 5) {
				ui.PlayerRank(player.getRank());
			}

			gameTaskResult = getTaskResult();
			// Camera boosts and the nitro look are cleared, the 3-second race-end timer restarts,
			// and user data is saved.
			resetAccCamera();

			startStopNosEffect(false);
			fxBreakLineEffectElapse = 0;
			ud.synSave(null);

		}

		return is_end;
	}

	/**
	 * Releases this view's own objects before the base class cleans up.
	 */
	@Override
	public void cleanUp() {

		cleanp();

		super.cleanUp();

	}

	/**
	 * After this call parent is null, so doUI and the parent messages in update and resume would
	 * throw if they ran.
	 */
	public void cleanp() {


		active = false;
		parent = null;
		if (scene != null) {
			scene.clear();
			scene = null;
		}


		if (cars != null) {
			cars.clear();
			cars = null;
		}

		if (SpecialCars != null) {
			SpecialCars = null;
		}
		if (removedCars != null) {
			removedCars.clear();
			removedCars = null;
		}

		player = null;

		if (ui != null) {
			ui.cleanUp();
			ui = null;
		}


		if (gasManager != null) {
			gasManager = null;

		}

		dynaObjManager = null;
		dynaWheelsManager = null;
		dynaMushroomManager = null;
		dynaJavelinManager = null;
		dynaBananaManager = null;
		dynaVertigoManager = null;
		dynaBulletManager = null;
		dynalightningManager = null;
		dynaTornadoManager = null;
		dynaSpringManager = null;
		dynaBarrageManager = null;
		dynaThornManager = null;
		dynaBomberManager = null;
		dynaTortoiseManager = null;

		mc = null;
		level = null;
		roadInfo = null;
		System.gc();

	}

	/**
	 * Stores the current time as the last cue time when more than 20 seconds have passed since the
	 * previous one.
	 */
	public void doCDSound(String sfx) {
		long timeTamp = System.currentTimeMillis();
		if (timeTamp - soundvssoundCD > 20 * 1000) {
			soundvssoundCD = timeTamp;
		}
	}

	public void doTimerEvent(PowerItemEvent e) {
		e.onStop();

	}

	/**
	 * Sends an int payload in the first argument slot; the overload below sends an object payload
	 * instead.
	 */
	public synchronized void doUI(int message, int data) {

		parent.sendMessage(message, data, 0, null);
	}

	void doUI(int message, Object data)

	{
		parent.sendMessage(message, 0, 0, data);
	}

	/**
	 * Launches the camera bounce with a speed capped at 10; the spring in cameraFollow then
	 * settles it.
	 */
	public void flyShakeScreen(float y_speed) {
		float bomb = Math.min(y_speed, 10);
		fly_shake_y_speed = -bomb;
		Debug.logd("RACE_FLYSHAKE", "" + bomb);
	}

	public void forceRender() {
		Debug.logd("TAR_GAME", "Force Render");
		gl_surface.render();
	}

	/**
	 * Returns the longer of the two car lists, the same choice the player update makes.
	 */
	public ArrayList<CarModelGame> getCarList() {
		return (SpecialCars.size() > cars.size() ? SpecialCars : cars);

	}

	public float getFlyCarValue() {
		return flyCarValue;
	}

	public int getGameMode() {
		int gameMode = 0;

		return gameMode;
	}

	public void getItem() {

	}


	/**
	 * The last entry of the sorted list is the last-placed car; the list must not be empty.
	 */
	public CarModelGame getLastCar() {
		return cars.get(cars.size() - 1);

	}

	public boolean getLastCarIsPlayer() {

		return (cars.get(cars.size() - 1) == player);
	}

	public LevelInfo getLevelInfo() {
		return level;
	}

	public LevelData getMapLevelData() {
		return mc.level;
	}

	public CarModelGame getPlayerCar() {
		return player;
	}


	public RoadEffectManager getRoadEffectManager() {
		return roadEffectManager;
	}

	public RoadGoldManager getRoadGoldManager() {
		return roadGoldManager;
	}

	public RoadInfo getRoadInfo() {
		return roadInfo;
	}

	public RoadItemManager getRoadItemManager() {
		return roadItemManager;
	}

	/**
	 * Before returning the result, refreshes the cached star count and the UI's star display when
	 * the saved stars changed, except for gold, trial, tournament and arena runs.
	 */
	public GameTaskResult getTaskResult() {
		if (UserData.instance().getComeFromFlag() != 1 && (!isTournamentGame()) && (!b_arena_game) && UserData.instance().getComeFromFlag()
				!= 3 && level != null && star_cache != UserData.instance().getLevelStar(level.level_id)) {
			star_cache = UserData.instance().getLevelStar(level.level_id);
			if (ui != null) {
				ui.setStar(star_cache);
			}
		}
		return gameTaskResult;

	}

	public long getTimeSinceRaceStart() {
		return timeSinceRaceStarted;
	}


	public float getTouchTurnValue() {
		return touchTurnValue;
	}

	public GameViewUI getUI() {
		return ui;
	}

	/**
	 * Maps a touch to a button while racing. Action 0 on a turn button starts turning and stores
	 * the pointer; action 1 triggers item, pause, shield or camera buttons and frees the pointer;
	 * action 3 only frees the pointer. After a release, steering passes to whichever turn button
	 * is still held. Returns false when the touch is not handled, including when the player is
	 * dead.
	 */
	public boolean handleTouchEvent(XMotionEvent xme) {

		boolean ret = true;

		if (isStatusRacing()) {

			if (ui == null) {
				ret = false;
			} else {
				int btn = ui.mapTouchToButton(xme);
				if (player != null && player.isDeath()) {
					ret = false;
				} else {
					if (xme.getAction() == 0) {
						if (btn == BTN_ID_LEFT) {
							touch_id_l = xme.getID();
							startTouchTurnAction(true);
							return ret;
						}
						if (btn == BTN_ID_RIGHT) {
							touch_id_r = xme.getID();
							startTouchTurnAction(false);
							return ret;
						}
						ret = false;
					} else if (xme.getAction() == 1) {
						{
							if (btn == BTN_ID_00) {
								usePowerItem(BTN_ID_00);
								return ret;
							}
							if (btn == BTN_ID_01) {
								usePowerItem(BTN_ID_01);
								ui.hideRightBtn();
								return ret;
							}
							if (btn == BTN_ID_PAUSE) {
								doUI(5, gameTaskResult);
								return ret;
							}
							if (btn == BTN_ID_SHIELD) {
								usePowerItem(2);
							}
							else if (btn == BTN_ID_CAMERA) {
								GameSettings s = GameSettings.instance();


								if (s.getViewMode() == 0) {
									s.setViewMode(1);

								} else {
									s.setViewMode(0);
								}

								changePlayerShow();
								player.onSettingViewModeChanged(s.getViewMode());

							}

							if (this.touch_id_r == xme.getID()) {
								touch_id_r = -1;
							} else if (this.touch_id_l == xme.getID()) {
								touch_id_l = -1;
							}
							// Bit 0: left button still held, bit 1: right button still held.
							int comp = ((touch_id_l < 0) ? 0 : 1) | ((touch_id_r < 0) ? 0 : 2);
							switch (comp) {
							case 0: {
								finishTouchTurnAction();

								break;
							}
							case 1: {
								startTouchTurnAction(true);
								break;
							}
							case 2: {
								startTouchTurnAction(false);
								break;
							}
							// Both buttons held: the current turn is kept.
							case 3: {
								break;
							}
							}

						}
					} else if (xme.getAction() == 3) {

						if (this.touch_id_r == xme.getID()) {
							touch_id_r = -1;
						} else if (this.touch_id_l == xme.getID()) {
							touch_id_l = -1;
						}
						int comp = ((touch_id_l < 0) ? 0 : 1) | ((touch_id_r < 0) ? 0 : 2);
						switch (comp) {
						case 0: {
							finishTouchTurnAction();

							break;
						}
						case 1: {
							startTouchTurnAction(true);
							break;
						}
						case 2: {
							startTouchTurnAction(false);
							break;
						}
						case 3: {
							break;
						}
						}
					} else {
						ret = false;
					}
				}
			}
		} else {
			Debug.loge("GameView3D", "GameView3D");

			ret = false;
		}
		return ret;
	}

	public boolean isDestroyCarSkill() {
		return is_destroycar_skill;
	}

	public boolean isPaused() {
		return pauseCount > 0;
	}

	public boolean isRaceState() {
		return Utils.isStatus(status, KPrimStatusRace, KPrimStatusMask);
	}

	public boolean isStatusRaceEnd() {
		return Utils.isBeyondStatus(status, KPrimStatusRaceEnd, KPrimStatusMask);
	}

	public boolean isStatusRacing() {
		return Utils.isStatus(status, KPrimStatusRace, KPrimStatusMask);
	}

	public boolean isTournamentGame() {
		return tournament_enabled;
	}

	public boolean missleToLightning() {
		return is_missletolightning;
	}

	/**
	 * Starts the drift notification and sets drift_check_point, so onPlayerDriftRunning can add
	 * each frame's distance to the drift total.
	 */
	void onPlayerDriftBegin(CarModelGame car) {
		Debug.logd("TAR_DRIFT", "begin and left " + fxDriftCoolDownTick);
		if (!fxDriftBegin) {
			fxDriftBegin = true;
			fxDriftCoolDownTick = -1;
			SoundManager.instance().playSound("tar2_sound/Game_drift.ogg");

		}

		if (fxDriftCoolDownTick <= 0) {

			ui.showHideDriftNotify(true, 0, -1, false);

			fxDriftCurDist = 0;
			fxDriftCurAward = -1;
			fxDriftBeginDist = car.distance;
			drift_check_point = car.distance;

		}
	}

	/**
	 * Starts the 0.3-second cooldown; when the player has no current drift, the boost meter is
	 * converted right away, as in onPlayerDriftFinish.
	 */
	void onPlayerDriftBreak(CarModelGame car) {
		fxDriftBegin = false;
		fxDriftCoolDownTick = KDriftCoolDownDuration;
		Debug.logd("TAR_DRIFT", "stop and left " + fxDriftCoolDownTick);
		fxDriftCurDist = car.distance - fxDriftBeginDist;
		drift_check_point = -1;
		SoundManager.instance().stopSound("tar2_sound/Game_drift.ogg");
		if (!is_under_acc_state) {
			if (player.m_current_drift == null) {
				if (drift_length > 55) {
					float mu = drift_length / 55;
					mu = Math.min(mu, 3.8181818f);
					if (UserData.instance().carSkillDanqiID())
						player.startAccEffect(mu);
					is_under_acc_state = true;
					drift_start_pos = -1;
					ui.showPerfectShield(false);
				} else {
					drift_length = 0;
					drift_start_pos = -1;
				}

			}
		}
	}

	/**
	 * Updates the drift length and boost meter, adds the distance since the last frame to
	 * drift_count, and finds the highest award whose distance is reached. With ascending award
	 * distances and a length past the third, idx is 2; change is true only on the frame the award
	 * rises.
	 */
	void onPlayerDriftRunning(CarModelGame car) {
		if (fxDriftBegin) {

			fxDriftCurDist = car.distance - fxDriftBeginDist;
			if (!is_under_acc_state) {
				if (drift_start_pos < 0) {
					drift_start_pos = car.distance;
				}

				drift_length = Math.min(car.distance - drift_start_pos, 210);
				drift_length = Math.max(0, drift_length);
			}

			if (drift_check_point > 0) {
				drift_count += car.distance - drift_check_point;
				drift_check_point = car.distance;
			}

			int idx = -1;

			for (int i = G.GAME_DRIFT_AWARD_DIST.length - 1; i >= 0; --i) {
				if (fxDriftCurDist >= G.GAME_DRIFT_AWARD_DIST[i]) {
					idx = i;
					break;
				}
			}
			boolean change = false;
			if (idx > fxDriftCurAward) {
				fxDriftCurAward = idx;
				change = true;
			}

			ui.showHideDriftNotify(true, fxDriftCurDist, fxDriftCurAward, change);

		}
	}

	void onPlayerPickCard(int count) {

		eatCardCount += count;
	}

	void onPlayerPickGold(int gold) {
		eatGoldScore += gold;
		getTaskResult().getGoldNum = eatGoldScore;
	}

	/**
	 * Tilt steering, used only in control mode 2 while racing, from the second sensor axis. An
	 * average of 2.6 gives (2.6 - 1.2) / 2.8 = 0.5, a factor of 1.25 and a turn value of 0.0125,
	 * negative readings steering left. startTouchTurnAction runs only when no turn is active and
	 * resets the value to 0.01 for that reading; while a turn runs, only the magnitude changes.
	 */
	public void onSensorChanged(SensorEvent event) {

		if (GameSettings.instance().getControlMode() == 2 && isStatusRacing()) {

			// Average the last readings to smooth the tilt steering.
			float value = event.values[1];
			sensorList.add(value);
			if (sensorList.size() >= KSensorListCount) {
				sensorList.remove(0);
			}

			value = 0;
			for (int i = 0; i < sensorList.size(); i++) {
				value += sensorList.get(i);
			}
			value = value / sensorList.size();

			if (Math.abs(value) < KSensorYMin) {
				finishTouchTurnAction();
			} else {
				float s = Utils.clamp(KSensorYMin, KSensorYMax, Math.abs(value));
				float factor = Utils.lerp(KSensorFactorMin, KSensorFactorMax, (s - KSensorYMin) / (KSensorYMax - KSensorYMin));
				touchTurnValue = (value < 0) ? 0.01f * factor : -0.01f * factor;

				boolean left = value < 0;
				if (!touchTurn && touchTurnValue != 0) {
					startTouchTurnAction(left);
				}
			}

		}

	}

	public void onTurnAcionEnd() {
		if (isStatusRacing()) {
			cameraTiltTargetAngle = 0;
			player.stopTurnAction();
		}
	}

	public void onTurnActionBegin(boolean left) {
		if (isStatusRacing()) {
			cameraTiltTargetAngle = ((left) ? 7.0f / 180.0f * (float) Math.PI : (-7.0f / 180.0f * (float) Math.PI));
			player.startTurnAction(left);
		}
	}

	/**
	 * Besides counting the pause, sends a cancel for pointer ids 0 to 10, so held turn buttons are
	 * released; those cancels are handled only while racing.
	 */
	public void pause() {
		SoundManager.instance().stopEngine();
		parent.sendMessage(14, 0, 0, null);
		pauseCount++;
		for (int i = 0; i < 11; ++i) {
			handleTouchEvent(new XMotionEvent(3, 0, 0, i));
		}

	}

	private long soundvssoundCD;

	private boolean touchTurn = false;

	private float touchTurnValue = 0;

	private boolean isLeft = false;

	private float flyCarValue = 0;


	/**
	 * Seconds until another voice may play; playVoice plays at most one every 10 seconds, and only
	 * after tutorial 22 is done.
	 */
	private float voiceTime = 10;

	public void playVoice(String sfxAddr) {

		if (UserData.instance().isGameTeach(22)) {

			if (voiceTime <= 0) {

				voiceTime = 10;

				SoundManager.instance().playSound(sfxAddr);
			}

		}
	}

	/**
	 * Reviving restarts the round timer, slows every car by the configured amount, counts the
	 * purchase and uses items 0 and 1 at once at level 7.
	 */
	public void reBorn() {

		ui.olympic_count_time = 0;
		NPC_all_addSpeed(-ConfigUtils.olympic_reborn_npc_cutdownspeed);
		reborn_buyed_num++;
		player.usePowerItemImmediately(0, true, 7);
		player.usePowerItemImmediately(1, true, 7);

	}

	/**
	 * With both boost weights zero the target falls back to the base pose, which the current
	 * profile then reaches by lerp.
	 */
	public void resetAccCamera() {
		item_acc_index = 0;
		acc_index = 0;

		if (effectSpeed != null) {
			effectSpeed.stop();
		}

		cameraFollowTargetProfile.set((cameraProfileOut + item_acc_index * ConfigDebug.CAMERA_ITEM_OUT + acc_index * ConfigDebug.CAMERA_ACC_OUT),
			cameraProfileUp + item_acc_index * ConfigDebug.CAMERA_ITEM_UP + acc_index * ConfigDebug.CAMERA_ACC_UP, cameraProfileAngleX);
	}

	/**
	 * Returns the race to the entry state: timers and scores are cleared, removed cars come back,
	 * cars are reset to their start slots, and both camera profiles are set to the base pose so no
	 * lerp runs.
	 */
	public void resetRace() {
		if (scene != null) {
			scene.setBlurEffect(false);
		}

		if (effectSpeed != null) {
			effectSpeed.stop();
		}

		status = KPrimStatusGameEnter;
		timeSinceGameEntered = 0;
		timeSinceRaceStarted = 0;
		pauseCount = 0;
		fxDriftBegin = false;
		fxDriftCoolDownTick = -1;
		fxDriftMaxDist = 0;
		eatGoldScore = 0;
		goldMult = 1;
		particleManager.reset();
		player.reset();
		// Slot 0 of G.CAR_START_POS belongs to the player; the lateral value is scaled by the half
		// road width.
		player.place(G.CAR_START_POS[0][0], roadInfo.roadHalfWidth * G.CAR_START_POS[0][1], 0);

		for (CarModelGame car : removedCars) {
			if (!cars.contains(car)) {
				car.show(true);
				cars.add(car);
			}
		}
		removedCars.clear();

		int position_idx = 0;
		for (int i = 0; i < cars.size(); ++i) {
			CarModelGame car = cars.get(i);
			if (car.type != CarType.Passer) {
				car.reset();
			}
			if (car.type != CarType.Player) {
				// Opponents start from slot 1; passer cars are neither reset nor given a slot.
				if (position_idx == 0) {
					position_idx++;
				}
				if (car.type != CarType.Passer) {
					car.place(G.CAR_START_POS[position_idx][0], roadInfo.roadHalfWidth * G.CAR_START_POS[position_idx][1], 0);
					position_idx++;
				}
			}
		}
		if (roadGoldManager != null) {
			roadGoldManager.reset();
			roadGoldManager.prepareForShow(player);
		}
		ui.reset(level, cars.size());
		ui.prepareEntryEffect();

		camRotation = 0;
		cameraTiltCurAngle = 0;
		cameraTiltTargetAngle = 0;
		cameraFollowTargetProfile.set(cameraProfileOut, cameraProfileUp, cameraProfileAngleX);
		cameraFollowCurProfile.set(cameraFollowTargetProfile);
	}

	/**
	 * Only when the depth reaches zero is it clamped there and the parent sent message 13 after
	 * 100 ms; a finished race reposts its result. Returns whether the view is still paused.
	 */
	public boolean resume() {
		pauseCount--;
		Debug.logd("zneil", "game view pause :" + pauseCount);
		if (pauseCount <= 0) {
			parent.postMessage(13, 100);
			pauseCount = 0;

		}
		if (isStatusRaceEnd()) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = gameTaskResult;
			parent.postMessage(msg);
		}
		GameViewUI.refreshPowerItems();
		return isPaused();
	}

	/**
	 * Stops the given car and returns it to the robot pool, skipping the player; robotManager
	 * exists only in level type 4.
	 */
	public void rmPasserCar(CarModelGame car) {
		for (int i = 0; i < cars.size(); ++i) {
			CarModelGame temp = cars.get(i);
			if (temp == player) {
				continue;
			}
			if (temp == car) {
				car.moveStop();
				this.robotManager.removeShowRobot(car);
			}
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Same target as the nitro camera; cameraFollow moves there by lerp.
	 */
	public void setFlyCarCamera() {
		cameraFollowTargetProfile.set(
			15,
			3, 0);
	}

	/**
	 * Turns gas shake on or off with the default amplitudes; setWD uses half of them.
	 */
	public void setGas(boolean is_gas) {
		this.is_gas = is_gas;

		shake_up = ConfigDebug.CAMERA_SHAKE_UP;

		shake_left = ConfigDebug.CAMERA_SHAKE_LEFT;

	}


	public void setGas(boolean is_gas, float shake_left, float shake_up) {
		this.is_gas = is_gas;
		this.shake_up = shake_up;
		this.shake_left = shake_left;
	}

	public void setTimeScale(float f) {

	}

	/**
	 * While the time runs, update turns gas shake on each frame and turns it off when the time
	 * runs out.
	 */
	public void setVertigo(float vertigo_time) {
		this.vertigo_time = vertigo_time;
	}

	public void setWD(boolean is_gas) {
		this.is_gas = is_gas;

		shake_up = ConfigDebug.CAMERA_SHAKE_UP * 0.5f;

		shake_left = ConfigDebug.CAMERA_SHAKE_LEFT * 0.5f;
	}

	/**
	 * update counts the time down and turns the shake off when it reaches zero.
	 */
	public void shakeScreen(float shake_ticket) {
		this.shake_ticket = shake_ticket;
		shakeScreen(this.shake_ticket > 0);
		Debug.logd("RACE_GAME_SHAKE", "screen shake for time " + shake_ticket);
	}

	public void shakeScreen(boolean is_shake) {
		this.is_shake = is_shake;

		Debug.logd("RACE_GAME_SHAKE", "current shake is " + is_shake);
	}

	public void shakeScreenY(float shake_y_ticket) {
		this.shake_y_ticket = shake_y_ticket;
	}

	public void showHideLevelTarget(boolean e) {
		ui.showHideTargetNotify(e);
	}


	public void showHideUIItemNoCount(boolean isShow) {
		ui.itemShowHideNoCount(isShow);
	}

	public void showRaceNotify(int e) {
		ui.showRaceNotify(e, 2.0f);
	}

	public void showStartCountDown(int e) {
		ui.showStartCountDown(e);
	}

	/**
	 * A boost start sets the drift weight to 2 for 0.3 seconds, after which update drops it to 0.5
	 * with a slower lerp (camera_mu 0.15). The speed effect stops once neither boost is active and
	 * the player is not in WD.
	 */
	public void startAccCamera(boolean is_start) {
		if (effectSpeed != null) {
			effectSpeed.start(true);
		}

		if (is_start) {

			acc_index = 2.0f;

			camera_change_time = 0.3f;

			camera_mu = 1;

		} else {
			acc_index = 0;
			camera_change_time = -1;

			camera_mu = 1;
		}
		cameraFollowTargetProfile.set(
			(cameraProfileOut + item_acc_index * ConfigDebug.CAMERA_ITEM_OUT + acc_index * ConfigDebug.CAMERA_ACC_OUT),
			cameraProfileUp + item_acc_index * ConfigDebug.CAMERA_ITEM_UP + acc_index * ConfigDebug.CAMERA_ACC_UP, cameraProfileAngleX);

		if (acc_index == 0 && item_acc_index == 0 && player.isWD() == false) {

			effectSpeed.stop();
		}
	}

	/**
	 * The item boost uses weight 1; both weights add into the same target formula.
	 */
	public void startItemAccCamera(boolean is_start) {
		if (effectSpeed != null) {
			effectSpeed.start(true);
		}

		if (is_start) {
			item_acc_index = 1;
		} else {
			item_acc_index = 0;
		}
		cameraFollowTargetProfile.set(
			(cameraProfileOut + item_acc_index * ConfigDebug.CAMERA_ITEM_OUT + acc_index * ConfigDebug.CAMERA_ACC_OUT),
			cameraProfileUp + item_acc_index * ConfigDebug.CAMERA_ITEM_UP + acc_index * ConfigDebug.CAMERA_ACC_UP, cameraProfileAngleX);

		if (acc_index == 0 && item_acc_index == 0 && player.isWD() == false) {
			effectSpeed.stop();
		}
	}

	/**
	 * With the permanent shield skill, a false call grants one shield and uses it at once;
	 * otherwise false shows the shield button and true closes it.
	 */
	public void startShield(boolean use_shield) {

		if (use_shield == false && is_forever_shield) {
			UserData.instance().addItem(2, 1);
			usePowerItem(2);
		} else {
			if (use_shield == false) {
				ui.showShield();
			} else {
				ui.closeShield();

			}


		}
	}

	/**
	 * Nitro pulls the camera target to (15, 3, 0) and turns on blur and speed lines; stopping
	 * restores the base pose and turns them off.
	 */
	public void startStopNosEffect(boolean start) {
		if (start) {
			{
				cameraFollowTargetProfile.set(
					15,
					3, 0);
			}
			scene.setBlurEffect(true);
			player.showHideSpeedLineEffect(true);
		} else {
			cameraFollowTargetProfile.set(cameraProfileOut, cameraProfileUp, cameraProfileAngleX);
			scene.setBlurEffect(false);

			player.showHideSpeedLineEffect(false);

		}
	}


	/**
	 * While on, update overwrites the camera target each frame with 10 more pull-out and 3 more
	 * lift.
	 */
	public void startWDCamera(boolean start) {
		isWDCamera = start;
		if (isWDCamera) {
			effectSpeed.start(true);
		} else
			effectSpeed.stop();

	}

	public void stopShield() {
		ui.closeShield();
	}

	public void turnCar(float value) {

		if (player != null) {
			player.turn(value);
		}
	}

	/**
	 * Frame entry: steering, scene, camera timers and targets run first, then the game logic when
	 * not paused. Steering applies value × dt × 50: 0.01 at dt 0.0167 turns the car 0.00835.
	 */
	@Override
	public void update(float dt) {
		super.update(dt);

		if (!isPaused()) {
			if (isTouchTurn()) {
				turnCar(getTouchTurnValue() * dt * 50.0f);
				player.TurnAction(isLeft);

			}
		}

		if (scene != null) {
			scene.update(dt);
		}
		if (camera_change_time > 0) {
			camera_change_time -= dt;
			if (camera_change_time <= 0) {
				acc_index = 0.5f;
				camera_mu = 0.15f;
				cameraFollowTargetProfile.set(
					(cameraProfileOut + item_acc_index * ConfigDebug.CAMERA_ITEM_OUT + acc_index * ConfigDebug.CAMERA_ACC_OUT),
					cameraProfileUp + item_acc_index * ConfigDebug.CAMERA_ITEM_UP + acc_index * ConfigDebug.CAMERA_ACC_UP, cameraProfileAngleX);
			}
		}
		if (voiceTime > 0) {
			voiceTime -= dt;
		}


		if (isWDCamera) {
			float y = 10;
			cameraFollowTargetProfile.set(
				(cameraProfileOut + y),
				cameraProfileUp + 3, cameraProfileAngleX);
		}

		if (!isPaused()) {
			if (shake_ticket > 0) {
				shake_ticket -= dt;

				shakeScreen(shake_ticket > 0);
			}

			update(getFrameBuffer(), dt);

			if (vertigo_time > 0) {
				vertigo_time -= dt;

				setGas(true);

				if (vertigo_time <= 0) {

					is_gas = false;
				}
			}
		} else {
			SoundManager.instance().stopEngine();
		}
	}

	/**
	 * Works only while racing and returns false otherwise, true in every other case. Item 00 runs
	 * when its cooldown is idle: one carried item is used, or UI message 7 offers that item when
	 * none are left. Item 01 is used directly, and the shield (2) only when stock remains.
	 */
	public boolean usePowerItem(int itemType) {

		if (!Utils.isStatus(status, KPrimStatusRace, KPrimStatusMask)) {

			return false;
		}

		if (itemType == BTN_ID_00) {
			if (ui.sp00StartTime < 0) {
				if (UserData.instance().getItemCount(UserData.instance().getTakeItemID()) > 0) {

					UserData.instance().addItem(UserData.instance().getTakeItemID(), -1);
					player.useItem(itemType);
					ui.start00CD(timeSinceRaceStarted);
					GameViewUI.refreshPowerItems();
				} else {
					doUI(7, (int) UserData.instance().getTakeItemID());
				}
			}
		} else if (itemType == BTN_ID_01) {
			player.useItem(itemType);
		} else if (itemType == 2) {
			// The shield item is used from stock at its own level.
			if (UserData.instance().getItemCount(2) > 0) {
				UserData.instance().addItem(2, -1);
				player.usePowerItemImmediately(2, true, UserData.instance().getItemLevel(2));
			}
		}


		return true;
	}

}
