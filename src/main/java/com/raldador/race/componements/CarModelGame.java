/*
 * Models one race car in a jPCT scene: it builds the car's 3D node tree, moves it along a waypoint
 * road, and runs its drifts, jumps, collisions, pickups and power-item effects. The per-frame
 * entry is update(dt, cars). It ticks timers, refreshes target speed through updateMovingStatus
 * unless the car is out of control, turns speed into forward distance and lateral offset along
 * waypoints, and clamps the car to the road edges. While racing it also checks collisions and
 * pickups, and moveObj then converts the road coordinates into the object transform. The shared
 * status bitfield holds a primary state in its second byte and a sub-state in its low byte; item
 * effects set it, and nextStatus/nextStatusTick schedule its reversion. setNormalSmokeEmitor has
 * to run before the player drifts or jumps, because those paths use its smoke emitter and friction
 * effect directly.
 */
package com.raldador.race.componements;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XTool;

import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.race.ai.AIControlBase;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.CarType;
import com.raldador.race.data.ConfigDebug;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.DriftData;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.ItemBody;
import com.raldador.race.data.UserData;
import com.raldador.race.effects.Animator3D;
import com.raldador.race.effects.CarActionManager;
import com.raldador.race.effects.CarShakeManager;
import com.raldador.race.effects.CarSpeedTrailEffect;
import com.raldador.race.effects.MD2Executor;
import com.raldador.race.effects.PlaneAnimEffect;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.effects.RoleMD2Executor;
import com.raldador.race.item.ItemGasEffect;
import com.raldador.race.item.ItemManager;
import com.raldador.race.item.TFFEffectManager;
import com.raldador.race.service.CarModelCache;
import com.raldador.race.service.RoleModelGame;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.CarShakeInfo;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.effect.EffectDuang;
import com.raldador.tar2.effect.EffectSpeedLine;
import com.raldador.tar2.effect.Shield3DEffect;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import speedbase.android.realbotou.com.F;
import speedbase.android.realbotou.com.LevelData;
import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.RoadItemData;
import speedbase.android.realbotou.com.RoadItemGroupData;
import speedbase.android.realbotou.com.WayPoint;

/**
 * Race car entity whose natural order is by travelled distance, descending, so sorting a car list
 * puts the leader first.
 */
public class CarModelGame extends CarModelBase implements Comparable<CarModelGame>{
	
	/**
	 * Seconds that startTurnAction waits before a requested drift takes effect when the current
	 * drift angle is still small; update counts driftPrepareTick down from this value.
	 */
	static final float DRIFTTIMING = 0.8f;
	//角度平滑时当前角度所占的比重
	protected static final float K = 0.2f;
	private static final float KDriftAngleThreshold = 0.01f;
	/**
	 * Seconds after any pickup during which update skips checkRoadItems, counted down in
	 * eventPickItemTick, so one box is not collected on several consecutive frames.
	 */
	private static final float KPickItemDisableDuration = 0.5f;
	public static final int KTexBombEffectFrameCount = 7;
	public static final int KTexLightningEffectFrameCount = 7;
	private static final long serialVersionUID = -2693569374990642352L;
	
	/**
	 * Static, so every car shares it; each constructor overwrites it from the level, and moveObj
	 * uses it to integrate the vertical jump motion.
	 */
	static float gravity = 0;
	
	protected Animator3D animNPCAttackedByItem;
	/**
	 * Countdown to the next automatic shot while firing; update resets it to BULLETCD each time a
	 * bullet is spawned.
	 */
	public float bullet_cd;
	public ItemManager.BulletInfo bullet_data;
	/**
	 * Remaining firing time of the bullet item; while positive, update spawns bullets and at zero
	 * puts the gun away.
	 */
	public float bullet_time;
	private float driftPrepareAngle;
	private PlaneAnimEffect effectPickGoldA;
	private PlaneAnimEffect effectPickGoldB;
	private PlaneAnimEffect effectPickItemA;
	private PlaneAnimEffect effectPickItemB;
	private ParticleEmitor emitorNormalSmoke;
	/**
	 * Boost event started by startAccEffect(float); the ACC_BOOST sub-status is cleared only once
	 * both this and eventSpeedAcc are inactive.
	 */
	private PowerItemEventAcc eventAcc;
	/**
	 * Boost event started by road speed pads in checkSpeedItems; showHideSpeedTrailEffect tells it
	 * apart from eventAcc by reference to choose the visual.
	 */
	public PowerItemEventAcc eventSpeedAcc;
	private ItemGasEffect gasEffect;
	protected int item_Type;
	protected float last_smal_angle;
	protected SimpleVector pos;
	public CarType type = CarType.Undefined;
	/**
	 * Bitfield combining a STATUS_PRIM_* value (bits 8-15) with a STATUS_SUB_* value (bits 0-7);
	 * for example STATUS_PRIM_ACC|STATUS_SUB_ACC_GAS is 256|2 = 258.
	 */
	protected int status = 0;
	protected int nextStatus = 0;
	/**
	 * Seconds until status is replaced by nextStatus; -1 means nothing is pending, and update
	 * re-enables collision when the tick runs out.
	 */
	protected float nextStatusTick = -1;
	JPCTGameView3D game = null;
	public CarInfo info = null;
	/**
	 * Speed cap before factors are applied; for the player, update resets it to info.maxSpeed on
	 * every moving frame.
	 */
	public float baseMaxSpeed = 0;
	protected float initBaseMaxSpeed = 0;
	protected float acceleration = 0;
	/**
	 * Speed that update steers speed toward, recomputed each frame by updateMovingStatus unless
	 * the car is out of control.
	 */
	protected float targetSpeed = 0;
	/**
	 * Current speed; update advances the car by 1000*speed*dt road units per frame, and item
	 * speeds are divided by 3600 before being stored here.
	 */
	public float speed = 0;
	/**
	 * Lateral control factor, set in reset to 1 + info.offset/20; the NPC jam branch divides by it
	 * to get a turn duration.
	 */
	protected float ctrl = 0;
	/**
	 * Index of the waypoint the car is on; forward is the distance already travelled into that
	 * waypoint.
	 */
	protected int wpIndex = 0;
	protected float forward = 0;
	/**
	 * Lateral position across the road; waypoint helpers receive it negated, and update clamps it
	 * inside the road half width.
	 */
	public float offset = 0;
	protected boolean canMove = true;
	protected boolean showTime = false;
	/**
	 * Total travelled distance including completed laps, recomputed by moveObj from wpIndex, round
	 * and forward.
	 */
	public float distance = 0;
	/**
	 * distance wrapped into the current lap, used for collision, drift zones and ItemBody
	 * placement.
	 */
	public float distanceAbs = 0;
	private int rank = 0;
	protected ItemBody m_body = new ItemBody();
	private int level_cond_count = 0;
	/**
	 * Index in the level drift list where isDriftZone starts its next scan, so a lookup usually
	 * resumes at or near the zone just left.
	 */
	private int m_drift_index = 0;
	public DriftData m_current_drift = null;
	/**
	 * Rendered drift yaw, eased toward driftTargetAngle each player frame; it also rotates the
	 * front-wheel pivots.
	 */
	protected float driftCurAngle = 0;
	protected float driftTargetAngle = 0;
	/**
	 * Countdown before driftPrepareAngle is applied as the drift target; -1 means no drift is
	 * waiting.
	 */
	protected float driftPrepareTick = -1;
	private boolean magnet_enabled = false;
	private float magnet_during_time = 0;
	private float eventPickItemTick = 0;
	protected PlaneAnimEffect effectBomb = null;
	protected PlaneSplitEffect effectYan = null;
	protected CarSpeedTrailEffect effectSpeedTrail = null;
	private EffectSpeedLine effect_speedLine = null;
	private EffectDuang effect_duang = null;
	private Shield3DEffect effect3d_shield = null;
	private PlaneSplitEffect moca_effect = null;
	protected Object3D shadow = null;
	/**
	 * Seconds of clean driving left before a perfect drive counts; fence or car hits restart it at
	 * 10, and -1 disables it outside the listed level types.
	 */
	private float perfect_drive_time = -1;
	/**
	 * Five-second window for level type 5 in which gold_killer_count sums collected gold; both
	 * reset when the window runs out.
	 */
	private float gold_killer_time = -1;
	private int gold_killer_count = 0;
	private Object3D game_header = null;
	public Object3D car_body = null;
	private Object3D car_action = null;
	private Object3D car_box = null;
	private Object3D magnet_effect = null;
	private Matrix magnet_matrix = null;
	private Object3D gun_obj = null;
	private MD2Executor gun_executor = null;
	private Object3D role_obj = null;
	private RoleMD2Executor role_executor = null;
	private RoleModelGame role_model = null;
	private PlaneSplitEffect gun_qh = null;
	/**
	 * Texture matrix scrolled vertically by 2 units per second while the car has a gun.
	 */
	private Matrix bullet_uv = new Matrix();
	/**
	 * Id of the item the player holds, or -1 when no item is held; useItem(7) fires it and clears
	 * it.
	 */
	private int getItemId = -1;
	private int getItemLevel = 0;
	private int takeItemID = UserData.instance().getTakeItemID();
	public int roleID = 0;
	/**
	 * Countdown to the next automatic use of the car's skill item, reloaded to 25 seconds; -1 when
	 * the user has no car skill.
	 */
	private float skillDownTime = -1;
	private TFFEffectManager tffManager = null;
	protected int head_move_direction = -1;
	/**
	 * Seconds until the header bob reverses; head_move_direction flips sign each time it expires.
	 */
	protected float head_anim_time = 1;
	
	//排名语音的冷却时间
	float rankSoundTime=10;
	
	//最高速度倍率
	float factorMS=1.0f;
	
	//加速度倍率
	float factorAcc=1.0f;
	
	/**
	 * Extra target-speed multiplier used only in the default level branch of updateMovingStatus.
	 */
	float factorMSAcc=1.0f;
	
	//增加的速度量
	float added_speed = 0;
	
	/**
	 * Road centreline point at the car's forward position, overwritten in place on every moving
	 * frame rather than reallocated.
	 */
	SimpleVector m_road_center_point=new SimpleVector();
	
	
	/**
	 * Waypoint index at the start of the frame; moveObj scans the waypoints between it and wpIndex
	 * for a jump ramp.
	 */
	protected int last_wp_index=0;
	/**
	 * True until the first moveObj call, which seeds the previous angles and jump height from the
	 * current pose.
	 */
	protected boolean initialStatus=true;
	
	protected float flyAngle=0;//飞行的角度
	protected final float flySpeed=7;//自身旋转速度
	protected float flySpeed2=7;//自身旋转速度
	/**
	 * Spin direction during a jump: 1 or -1 while the player's car spins in the air or finishes
	 * its spin after landing, and 0 when it does not spin.
	 */
	protected int isFlyRight=0;//0 不旋转, 1/-1 为旋转方向
	protected int fly_num=0;
	/**
	 * Height of the car while airborne; outside jumps moveObj keeps it equal to the road height
	 * pos.y.
	 */
	protected float fly_pos_y=0;
	protected float fly_speed_y=0;
	protected boolean fly_flag=false;
	/**
	 * Heading from road data, its value last frame, and the smoothed value that moveObj actually
	 * renders.
	 */
	protected float angleH; /*弧度制*/protected float lastAngleH;protected float iAngleH;
	/**
	 * Pitch from road data, its value last frame, and the smoothed value; during a jump the
	 * smoothed value is set to the level jump angle.
	 */
	protected float angleV; /*弧度制*/protected float lastAngleV;protected float iAngleV;
	
	AIControlBase ai_controller=null;
	
	/**
	 * Heading relative to the road direction, kept within plus or minus pi/2 by turn and by the
	 * waypoint crossing loop.
	 */
	protected float theta; /*MOVING DIRECTION*/
	/**
	 * Seconds that collision stays disabled after a bullet hit or stopCarRun; -1 means idle.
	 */
	float byAttButtletTime=-1;
	
	/**
	 * Lane offset the car holds, reset to its current offset when an NPC touches a road edge.
	 */
	float target_offset;	//目标站位
	/**
	 * Seconds left in an NPC lane change, applied with turn_dirtion as the sign.
	 */
	float turn_time=0;		//转向剩余时间
	int turn_dirtion=0;
	
	/**
	 * Cooldown started at 30 seconds when the player is hit by a barrage; carByBarrage returns
	 * true once it reaches zero.
	 */
	private float byBarrageCD=-1;
	protected int round=0;	//第几圈
	public RoadInfo roadInfo=null;
	
	protected boolean enableCollision=true;
	
	//碰撞音效是否已播放
	boolean hit_sound_play=false;
	
	//前车挡路检测
	boolean block_road_check=false;	
	/**
	 * Countdown to the next random NPC lane change, starting between 1 and 6 seconds.
	 */
	float auto_turn_time=(float)(Math.random()*5+1.0);	//随机换道计时
	
	/**
	 * Seconds during which the AI controller is not updated, set after hits so a knocked car stops
	 * steering.
	 */
	float ai_block_time=-1;	//AI暂停时间
	
	/**
	 * Number of boxes already collected in the scripted first levels; it indexes the fixed item
	 * sequences below.
	 */
	private int getItemBoxNum = 0;
	private int[] getItem_leve0={0,0,18,0,18,0};
	private int[] getItem_leve1={4,17};
	
	/**
	 * Whether a speed pad was overlapped on the previous frame, so the pad's boost event fires
	 * only on the first frame of contact.
	 */
	boolean last_hit_item=false;
	float byLightingCD=-1;
	public float BULLETCD=0.005f;
	/**
	 * Cooldown between gun sound plays, reloaded to 2.04 seconds.
	 */
	public float bulletSoundTime=-1;
	private boolean is_drifting=false;
	protected boolean is_death=false;
	private Object3D pan_obj;
	
	public float getMaxBaseSpeed() {
		return baseMaxSpeed + added_speed;
	}
	
	public CarModelGame(){
		
	}
	
	/**
	 * The constructor clones cached meshes so each car owns its objects. The tree is body >
	 * car_body > car_action, with the body, the rear wheel and two pivot nodes under car_action,
	 * and each front wheel under its pivot, so rotating the pivots steers the front wheels. Every
	 * node is also added to the world on its own. addEffects and reset run last, because they read
	 * info, type, game and roadInfo assigned above.
	 */
	public CarModelGame(World world,CarInfo info,CarType type,JPCTGameView3D game,RoadInfo roadInfo,CarShakeInfo shakeInfo){
		this.world=world;
		// The static gravity is overwritten by the most recently built car.
		gravity = game.level.gravity;
		setCarID(info.id);
		
		HashMap carModel = CarModelCache.instance().getCarModel(info.id);
		
		body = Object3D.createDummyObj();
		car_body = Object3D.createDummyObj();
		car_action = Object3D.createDummyObj();
		// Model parts are looked up by a name prefix plus the car id, and cloned so that
		// transforms on this car do not move other cars built from the same cache.
		wheel_lo_l = ((Object3D)carModel.get("lo_l" + getCarID())).cloneObject();
		wheel_lo_r = ((Object3D)carModel.get("lo_r"+ getCarID())).cloneObject();
		
		car_box = ((Object3D)carModel.get(ResDefine.GameModel.CAR_BODY + getCarID())).cloneObject();
		wheel_f_l = ((Object3D)carModel.get(ResDefine.GameModel.CAR_FRONT_WHEEL + "l"+ getCarID())).cloneObject();
		wheel_f_r = ((Object3D)carModel.get(ResDefine.GameModel.CAR_FRONT_WHEEL + "r"+ getCarID())).cloneObject();
		wheel_b = ((Object3D)carModel.get(ResDefine.GameModel.CAR_BACK_WHEEL + getCarID())).cloneObject();
		
		body.addChild(car_body);
			wheel_lo_l.addChild(wheel_f_l);
			wheel_lo_r.addChild(wheel_f_r);
			car_action.addChild(car_box);
			car_action.addChild(wheel_b);
			car_action.addChild(wheel_lo_l);
			car_action.addChild(wheel_lo_r);
			car_body.addChild(car_action);
		addChild(body);
		car_body.clearTranslation();
		// Shifts the visible car back by a quarter of its length from the body origin used for
		// road placement.
		car_body.translate(0, 0, -info.carLength/4);
		
		world.addObject(body);
		world.addObject(car_body);
			world.addObject(car_action);
			world.addObject(car_box);
			world.addObject(wheel_lo_l);
			world.addObject(wheel_lo_r);
			world.addObject(wheel_f_l);
			world.addObject(wheel_f_r);
			world.addObject(wheel_b);
		
		// Only the player gets the gun and driver models; NPCs leave gun_executor and
		// role_executor null, which later code checks before using them.
		if(type==CarType.Player){
			gun_obj = Loader.loadMD2(XTool.open(ResDefine.GameModel.MD2_GUN_0), 1.0F);
			gun_obj.setTexture(ResDefine.GameModel.MD2_GUN_0_TEX);
			
			world.addObject(gun_obj);
			
			car_box.addChild(gun_obj);
			
			gun_obj.setName("qiang");
			
			gun_executor = new MD2Executor(gun_obj);
			gun_executor.setFrameToSeq(0, 4);	//准备
			gun_executor.setFrameToSeq(4, 7);	//打枪
			gun_executor.setFrameToSeq(7, 14);	//收枪
			gun_executor.setFrameSpeed(2.1f);
			
			gun_obj.setCulling(false);
			
			
			//枪口火
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_QH_0_TEX);
			
			// Every loaded piece gets the muzzle-flash texture, but only the last one in the array
			// is wrapped by the effect.
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_QH_0);
			Object3D obj = null;
			for(int i = 0, len = objs.length; i < len; i++){
				obj = objs[i];
				obj.setTexture(ResDefine.GameModel.EFFECT_QH_0_TEX);
			}
			gun_qh = new PlaneSplitEffect(obj,ResDefine.GameModel.EFFECT_QH_0_TEX, game);
			gun_qh.setTextureAnimation(2, 2, 3, 0.04f, true);
			
			gun_obj.addChild(gun_qh);
			
			world.addObject(gun_obj);
			
			roleID = RoleManager.instance().getMainDriver();
			role_obj = Loader.loadMD2(XTool.open("img/3d/role3d/role" + roleID + ".md2"), 1.0F);
			TextureCache3D.addTexture("img/3d/role3d/role" + roleID + ".jpg");
			role_obj.setTexture("img/3d/role3d/role" + roleID + ".jpg");
			
			role_obj.setName("ren");
			
			world.addObject(role_obj);
			
			car_box.addChild(role_obj);
			
			role_executor = new RoleMD2Executor(role_obj);
			
			// Moves the gun and driver for specific car models so they sit correctly in those
			// bodies.
			if (info.id == 4) {
				gun_obj.clearTranslation();
				gun_obj.translate(0, -0.4f, 0);
				role_obj.clearTranslation();
				role_obj.translate(0, -0.4f, 0);
			} else if (info.id == 2) {
				gun_obj.clearTranslation();
				gun_obj.translate(0, 0, 0.3f);
				role_obj.clearTranslation();
				role_obj.translate(0, 0, 0.3f);
			} else if (info.id == 2) {
				gun_obj.clearTranslation();
				gun_obj.translate(0, 0, 0.2f);
				role_obj.clearTranslation();
				role_obj.translate(0, 0, 0.2f);
			}
		}
		
		// Car model 5 gets an extra additive-blended object; pan_obj ends up as the last object
		// loaded from the file.
		if (info.id == 5) {
			final String path = "img/3d/egoista.png";
			final String file = "img/3d/egoista.obj";
			TextureCache3D.addTexture(path);
			for (final Object3D obj : XTool.LoadObjs(file)) {
				obj.setTexture(path);
				pan_obj = obj;
			}
			pan_obj.setCulling(false);
			pan_obj.setTransparency(255);
			pan_obj.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			world.addObject(pan_obj);
			car_box.addChild(pan_obj);
		}
		
		// Car textures are loaded as .png under OpenGL ES 2 and as .jpg otherwise.
		String suffix = ".jpg";
		if(JPCTSurfaceView.USE_OPENGLES_2){
			suffix = ".png";
		}

		car_box.setTexture(ResDefine.GameModel.PATH+info.texture + suffix);
		wheel_f_l.setTexture(ResDefine.GameModel.PATH+info.texture + suffix);
		wheel_f_r.setTexture(ResDefine.GameModel.PATH+info.texture + suffix);
		wheel_b.setTexture(ResDefine.GameModel.PATH+info.texture+suffix);
		
		car_box.setCulling(false);
		wheel_f_l.setCulling(false);
		wheel_f_r.setCulling(false);
		wheel_b.setCulling(false);
		
		shadow = CarModelCache.instance().getShadow();
		car_body.addChild(shadow);
		shadow.translate(0, -0.01f , -0.2f);
		world.addObject(shadow);
		
		setVisibility(true);
		this.info = info;
		this.roadInfo = roadInfo;
		
		this.type = type;
		this.game = game;
		m_body.setCarLength(info.carLength);
		m_body.setCarWidth(info.carWidth);
		
		// Perfect-drive timing is enabled only for level types 1, 2, 8, 9 and 10, and the
		// gold-killer window only for type 5.
		if(type==CarType.Player){
			if(game.getLevelInfo().level_type == 1 
					|| game.getLevelInfo().level_type == 8
					|| game.getLevelInfo().level_type == 9
					|| game.getLevelInfo().level_type == 10
					|| game.getLevelInfo().level_type == 2){
				
				perfect_drive_time = 10;
			}
			if(game.getLevelInfo().level_type == 5){
				gold_killer_time = 5;
				gold_killer_count = 0;
			}
			
			if(UserData.instance().carSkillID()>=0){
				skillDownTime = 25;
			}
		}
		
		// Managers are created before addEffects and reset; reset places the car at the road start
		// and creates the acceleration events and gas effect that update uses.
		shake_manager = new CarShakeManager(this, shakeInfo);
		action_manager = new CarActionManager(this);
		
		tffManager=new TFFEffectManager(game,this);
		addEffects();
		reset();
	}
	
	/**
	 * While auto-drive is on, the player skips collision, gold and item checks, and the
	 * perfect-drive and gold-killer timers pause.
	 */
	public void enablePlayerAutoDrive(boolean b){
		playerAutoDrive = b;
	}
	
	private void aiReset(){
		baseMaxSpeed = initBaseMaxSpeed;

	}
	public void setOffset(float offset) {
		this.offset = offset;
	}
	
	public boolean isMove(){
		return canMove;
	}
	
	/**
	 * A car counts as knocked out whenever its speed is zero or below.
	 */
	public boolean isKnockOut(){
		return speed<=0;
	}
	
	/*
	 *CAR MOVING STATUS
	 */
	protected static final int STATUS_SUB_MASK 			= 255;
	/**
	 * Sub-state codes stored in the low byte; each status pairs one of them with one primary value
	 * from the second byte, and the OOC gas sub-state 7 is also tested by its literal value in
	 * update.
	 */
	protected static final int STATUS_SUB_ACC_BOOST 	= 1;
	protected static final int STATUS_SUB_ACC_GAS 		= 2;
	
	protected static final int STATUS_PRIM_MASK 		= 65280; // 255 <<8
	/**
	 * Primary states: normal driving, accelerating, or out of control (OOC), which suspends
	 * target-speed updates until nextStatusTick reverts the status.
	 */
	protected static final int STATUS_PRIM_NORMAL 		= 0;
	protected static final int STATUS_PRIM_ACC 			= 256;
	protected static final int STATUS_PRIM_OOC 			= 512;

	protected static final int STATUS_SUB_OOC_MISSILE 	= 5;
	protected static final int STATUS_SUB_OOC_LIGHTNING = 6;

	protected static final int STATUS_SUB_OOC_GAS = 7;
	/**
	 * Only a player that is not auto-driving runs this check. It treats each other collidable,
	 * in-control NPC as a box whose half extents are the sums b (length) and c (width), and
	 * handles only the first real overlap before breaking out; passers and police ahead are
	 * knocked and skipped instead. The ratio |d|/|e| against b/c decides whether the overlap is
	 * mostly lengthwise or sideways; for example with b=4, c=2, d=3 and e=0.5 the ratio is 6 >= 2,
	 * a lengthwise hit.
	 */
	private void checkCollisionWithNPC(ArrayList<CarModelGame> an, float dt){
		
		if(type!=CarType.Player || playerAutoDrive){
			return;
		}
		
		boolean hit_occurred = false;
		// In gas mode the sideways tolerance is tripled, so cars further to the side are reached.
		final float hitfactor = (Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)?3.f:1.f);
		
		Iterator<CarModelGame> i = an.iterator();
		CarModelGame p;
		float b,c, d,e;
		float cwf=1;
		while(i.hasNext()){
			p=i.next();
			
			if(p==this){
				continue;
			}
			
			if(p.type==CarType.Player){
				continue;
			}
			if(!p.enableCollision){
				continue;
			}

			if(Utils.isStatus(p.status,STATUS_PRIM_OOC,STATUS_PRIM_MASK)){
				continue;
			}
			
			// While invulnerable (WD), this car's length and width count double in the overlap
			// test.
			if(gasEffect.isWD()){
				cwf=2.f;
			}else{
				cwf=1.f;
			}
			b = (this.m_body.getCarLength()*cwf +p.m_body.getCarLength())*0.5f; // length
			c = (cwf*this.m_body.getCarWidth() + p.m_body.getCarWidth())*0.5f; // width

			d = p.distanceAbs-this.distanceAbs;
			e = p.offset - this.offset;

			if(!(Math.abs(d)<=b) || !(Math.abs(e)<=c*hitfactor)){
				continue;
			}
			
			// Passers are knocked away with screen and device shake, and the loop continues, so
			// several can be hit in one frame.
			if(p.type == CarType.Passer){
				p.npcAttackedByItem(1);
				game.shakeScreenY(0.3f);
				RaceActivity.getInstance().shake(0.2f);
				continue;
			}
			if(p.type == CarType.Police && p.distance > this.distance){
				p.npcAttackedByItem(1);
				continue;
			}
			
			// While in gas or WD, only opponents are destroyed and counted for the daily task;
			// other overlaps are ignored.
			if(Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK) || gasEffect.isWD()){//无敌状态或者闪电撞车
				if(p.type==CarType.Opponent){
					p.npcAttackedByItem(1);
					UserData.instance().addDailyTaskNormalDestroyNum(1);
					hit_occurred = true;
				}
				continue;
			}
			
			if(game.isDestroyCarSkill()){
				p.npcAttackedByItem(1);
			}
			
			UserData.instance().addDailyTaskKonckCarNum(1);
			// The other car is ahead and the hit is lengthwise. Example: with this speed 1.0, p
			// speed 0.8 and baseMaxSpeed 1.0 for both, p gets max(0.2, 0.9) = 0.9 and this car
			// gets max(0.8, 0.6) = 0.8.
			if(d>=0 && Math.abs(d)/Math.abs(e) >= b/c){
				hit_occurred = true;
				p.speed = Math.max(p.baseMaxSpeed*0.2f, (this.speed+p.speed)*0.5f);
				this.speed = Math.max(this.speed*0.8f, this.baseMaxSpeed*0.6f);
			}else if(d<0 && Math.abs(d)/Math.abs(e) >= b/c){
				if(this.speed<this.baseMaxSpeed+0.002777778f){
					this.speed+=0.000278f;
				}
				
				p.speed = 0;
				p.ai_block_time=1;
			}else if(e<=0&&Math.abs(d)/Math.abs(e) < b/c){
				this.offset = p.offset + c;
				hit_occurred = true;
				p.stopTurn();
			}else if(e>0&&Math.abs(d)/Math.abs(e) < b/c ){
				hit_occurred = true;
				this.offset = p.offset - c;
				p.stopTurn();
				p.ai_block_time=0.5f;
			}
			break;
		}// while
		
		// The sound plays and the perfect-drive timer restarts only on the first frame of a
		// contact run; a frame with no hit re-arms them.
		if(hit_occurred){			
			if(!hit_sound_play){
				hit_sound_play=true;
				SoundManager.instance().playSound("tar2_sound/game_pengzhuang2.ogg");
				if(perfect_drive_time>0 && !Utils.hasStatus(status, STATUS_SUB_ACC_GAS, STATUS_SUB_MASK)){//碰到车 完美驾驶重新计时
					perfect_drive_time = 10;
				}
			}
		}else{
			hit_sound_play=false;
		}
		
		
	}
	
	private void checkNPCStatus(ArrayList<CarModelGame> an){
		
	}
	
	/**
	 * Player-only: asks the road gold manager for gold and cards overlapping this car, then plays
	 * effects and reports the counts to the game.
	 */
	private void checkRoadGolds(){
		
		if(type!=CarType.Player || playerAutoDrive){
			return;
		}
		
		RoadGoldManager road_gold_manager = game.getRoadGoldManager();
		if(road_gold_manager == null){
			return;
		}
		
		// 检测金币
		int gold = road_gold_manager.checkGoldAndPick(this);
		if(gold>0){
			playPickGoldEffect();
			game.onPlayerPickGold(gold);
			// Gold adds to the killer count only while the five-second window is open.
			if(gold_killer_time>0){
				gold_killer_count+=gold;
			}
		}
		
		// 检测卡片
		int card = road_gold_manager.checkCardAndPick(this);
		if(card>0){
			playPickCardEffect();
			game.onPlayerPickCard(card);
		}
	}
	
	/**
	 * The road item manager returns {item id, level}, with Integer.MAX_VALUE as the id when
	 * nothing was picked. NPCs fire the item at once. The player keeps one held item, and a new
	 * box is taken only when getItemId is -1.
	 */
	private void checkRoadItems(){
		
		if(playerAutoDrive || fly_flag){
			return;
		}
		
		RoadItemManager road_item_manager = game.getRoadItemManager();
		if(road_item_manager==null){
			return;
		}
		
		int[] item = road_item_manager.checkPickPowerupItem(this);
		
		if(item[0] != Integer.MAX_VALUE){
			playPickItemEffect();
			// Starts the pickup cooldown that update counts down before it checks boxes again.
			eventPickItemTick = KPickItemDisableDuration;
			if(type!=CarType.Player){
				//关卡3、4中NPC拾取的16号道具作废
				int item_index = item[0];
				int level = item[1];
				if((UserData.instance().getCurrentLevel()==3||UserData.instance().getCurrentLevel()==4)&&item_index==16){
					item_index=Integer.MAX_VALUE;
					level=0;
				}
				usePowerItemImmediately(item_index, true, level);
			}else{
				if(getItemId<0){
					//机率:100-道具获取等级
					float r = 100
							- UserData.instance().getItemGainLV(RoleManager.instance().getRole(roleID));
					// Example: an item gain level of 30 gives r = 70, so a roll of 0-70 keeps the
					// box's item and a higher roll gives the driver role's own item instead.
					float rand_value = XTool.getNextFloat(0, 100);
					if(rand_value<=r){
						getItemId = item[0];
						getItemLevel = item[1];
					}else{
						getItemId = RoleManager.instance().getRoleProduce(roleID).own_item_id;
						getItemLevel = UserData.instance().getItemLevel(getItemId);
					}

					game.getItem();
					//前几关拾取的道具按固定顺序给出
					if(UserData.instance().getCurrentLevel() == 0){
						// On level 0 the first six boxes follow getItem_leve0 in order, and item 0
						// is given at level 5; after that the random result stands.
						if(getItemBoxNum < getItem_leve0.length){
							getItemId = getItem_leve0[getItemBoxNum];
							getItemBoxNum++;
						}
						if(getItemId == 0){
							getItemLevel = 5;
						}
					}else if(UserData.instance().getCurrentLevel() == 1){
						// On level 1, unless the player is ranked first, boxes alternate between
						// items 4 and 17.
						if(getRank() != 1){
							getItemId = getItem_leve1[getItemBoxNum%2];
							getItemBoxNum ++;
						}
					}else if(UserData.instance().getCurrentLevel() == 2){
						if(getItemBoxNum == 0){
							getItemId = 8;
							getItemBoxNum++;
						}
					}else if(UserData.instance().getCurrentLevel() == 3){
						
						if(getItemBoxNum == 0){
							getItemId = 16;
							getItemBoxNum++;
							getItemLevel = 1;
						}	
					}else if(UserData.instance().getCurrentLevel() == 4){
						if(getItemBoxNum == 0){
							getItemId = 11;
							getItemBoxNum++;
						}	

					}
					
					// Shows the held item on the use button and counts the box in the task
					// results.
					game.getUI().showRightBtn(getItemId,getItemLevel);
					game.getTaskResult().getItemBox++;
				}
			}
		}
	}
	
	/**
	 * Player fence hit. Outside gas, and only while alive and collidable, speed is scaled by
	 * 0.9*cos(theta) and floored at 70% of baseMaxSpeed. Example: speed 1.0 with theta 0.5 gives
	 * 0.9*0.878 = 0.79, above the 0.7 floor. The fence spark effect plays on the struck side even
	 * in gas.
	 */
	private void clashFense(boolean left){
		if(type==CarType.Player){
			if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS, STATUS_SUB_MASK)){
				if(is_death || !enableCollision){
					return;
				}
				speed *= 0.9f;
				speed *= Math.cos(theta);
				
				if(speed < baseMaxSpeed*0.7f){
					speed = baseMaxSpeed*0.7f;
				}
				
				if(perfect_drive_time>0){//碰到铁栏 完美驾驶重新计时
					perfect_drive_time = 10;
				}
			}
			
			if(left){
				startStopClashFenseEffect(1, 0);
			}else{
				startStopClashFenseEffect(0, 1);
			}
		}
	}
	
	private float getGasReleaseDuration(boolean is_player){
		return info.gasReleasePlayer*1.f;
	}
	
	/**
	 * Blends two angles with weight K for the first argument and 1-K for the second. When they lie
	 * more than pi apart, negative values are moved up by 2*pi so the blend takes the short way
	 * round. Example: from 3.0 and to -3.0 turns to into 3.283, and 0.6 + 2.627 = 3.227 is then
	 * wrapped by F.norm.
	 */
	private float smoothAngle(float from, float to){
		if(Math.abs(from-to)>3.1415927f){
			if(from<0){
				from += 6.2831855f;
			}
			if(to<0){
				to += 6.2831855f;
			}
		}
						
		from *=K;
		to *=(1-K);
		
		return F.norm(from+to);
	}
	
	private void onAttackedByLightning(){
		if (type==CarType.Passer){
			npcAttackedByItem(1);
		} else {
			npcAttackedByItem(100);
		}
	}
	
	private void playPickCardEffect(){
		
	}
	
	/**
	 * Pickup effect A restarts only when it is not already playing, while B restarts on every
	 * call; the pickup sound plays only for the player.
	 */
	private void playPickItemEffect(){
		if(effectPickItemA!=null){
			if(!effectPickItemA.isPlaying()){
				effectPickItemA.startScaleAnimation(1, 4, 0.45f, 0, 256);
			}
		}
		if(effectPickItemB!=null){
			effectPickItemB.startScaleAnimation(1, 4, 0.3f, 0, 256);
		}
		if(type == CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_get.ogg");
		}
	}

	/**
	 * Stores the new target for every car, but only the player reacts to changes. A switch from
	 * zero to non-zero starts the drift callbacks, smoke and friction effect, and a switch back to
	 * zero stops them. While flying, only the value is stored.
	 */
	private void setDriftTargetAngle(float value){
		final float old_value = driftTargetAngle;
		
		driftTargetAngle = value;
		if(type!=CarType.Player || fly_flag){
			return;
		}
		
		if(old_value==0 && driftTargetAngle!=0){
			game.onPlayerDriftBegin(this);
			is_drifting=true;
			if(!emitorNormalSmoke.getActive()){
				emitorNormalSmoke.enable();
				moca_effect.play();
			}
		}else if(old_value!=0 && Float.compare(driftTargetAngle, 0f)==0){
			game.onPlayerDriftBreak(this);
			is_drifting=false;
			emitorNormalSmoke.disable();
			moca_effect.stop();
			
		}
	}
	
	private void startStopClashFenseEffect(int left, int right){
		if(type == CarType.Player){
			game.getRoadEffectManager().playFenseClashEffect(this, left, right);
		}
	}
	
	/**
	 * Adds speed/3600 to the permanent speed bonus of non-player cars; player calls are ignored
	 * here and handled by PLAYER_add_speed.
	 */
	public void NPC_add_speed(int speed) {
		
		if(type==CarType.Player){
			return;
		}
		
		added_speed = added_speed + (speed)*1.f/3600.0f;
	}

	public void PLAYER_add_speed(int speed) {
		if (type == CarType.Player) {
			added_speed = added_speed + (speed)*1.f/3600.0f;
		}
	}
	/**
	 * Nudges the drift angle by 0.02 per call, toward -driftTargetAngle when dir is true and
	 * toward +driftTargetAngle otherwise, stopping once the limit is passed.
	 */
	public void TurnAction(boolean dir) {
		if (dir) {
			if (driftCurAngle > -info.driftTargetAngle)
				driftCurAngle -= 0.02f;
		} else {
			if (driftCurAngle < info.driftTargetAngle)
				driftCurAngle += 0.02f;
		}
	}
	/**
	 * Creates the bomb, trail and smoke-puff effects for every car, and pickup, shield, speed-line
	 * and impact effects for the player only, then registers them in the world. It needs info,
	 * type, game and car_box to be set first.
	 */
	protected void addEffects(){
		
		effectBomb=new PlaneAnimEffect(8, 8, 0, -2.5f , -1);
		effectBomb.setTextureAnimation(ResDefine.GameModel.EFFECT_BOMB, 2, 4, 7, 0.08f, false);
		effectBomb.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		addChild(effectBomb);
		
		effectSpeedTrail=new CarSpeedTrailEffect(info, game, this);
		car_box.addChild(effectSpeedTrail);
		
		/*
		 * yan
		 */
		Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_SHENYAN);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_SHENYAN_TEX);
		
		Object3D obj = null;
		for(int i = 0, len = objs.length; i < len; i++){
			obj = objs[i];
			obj.setTexture(ResDefine.GameModel.EFFECT_SHENYAN_TEX);
		}
		
		// As in the constructor, only the last loaded piece becomes the effect mesh.
		effectYan = new PlaneSplitEffect(obj,ResDefine.GameModel.EFFECT_SHENYAN_TEX, game);
		effectYan.setTextureAnimation(2, 3, 6, 0.1f, false);
		addChild(effectYan);
		
		if(type==CarType.Player){
			
			game.getRoadEffectManager().prepareFenseClashEffect(this);
			
			effectPickGoldA = new PlaneAnimEffect(2, 2, 0, -0.5f , 1);
			effectPickGoldA.setSingleTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_A);
			effectPickGoldA.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			car_body.addChild(effectPickGoldA);
			
			effectPickGoldB = new PlaneAnimEffect(2, 2, 0, -0.5f , 1);
			effectPickGoldB.setSingleTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_B);
			effectPickGoldB.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			car_body.addChild(effectPickGoldB);
			
			effectPickItemA = new PlaneAnimEffect(2, 2, 0, -0.5f , 1);
			effectPickItemA.setSingleTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_A);
			effectPickItemA.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			addChild(effectPickItemA);
			
			effectPickItemB = new PlaneAnimEffect(4, 4, 0, -0.5f , 1.01f);
			effectPickItemB.setSingleTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_B);
			effectPickItemB.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			addChild(effectPickItemB);
			
			playPickItemEffect();
			playPickCardEffect();

			effect3d_shield=new Shield3DEffect(game);
			car_body.addChild(effect3d_shield);
			
			effect_speedLine = new EffectSpeedLine();
			addChild(effect_speedLine);
			effect_duang = new EffectDuang();
			addChild(effect_duang);
		}
		
		addToWorld();
	}
	
	/**
	 * Registers effects with the world; the speed-line and impact effects add their own parts
	 * through addToWorld(world).
	 */
	public void addToWorld(){

			
		if(effectBomb!=null){
			world.addObject(effectBomb);
		}
				
		if(effectSpeedTrail!=null){
			world.addObject(effectSpeedTrail);
		}
		
		if(effectYan!=null){
			world.addObject(effectYan);
		}
		
		if(effectPickGoldA!=null){
			world.addObject(effectPickGoldA);
		}
		if(effectPickGoldB!=null){
			world.addObject(effectPickGoldB);
		}
		if(effectPickItemA!=null){
			world.addObject(effectPickItemA);
		}
		if(effectPickItemB!=null){
			world.addObject(effectPickItemB);
		}
		if(effect_speedLine!=null){
			effect_speedLine.addToWorld(world);
		}
		if(effect_duang!=null){
			effect_duang.addToWorld(world);
		}
	}
	
	/**
	 * Lightning hits are ignored while the 0.5 second cooldown runs; setSpeed(0) lowers speed only
	 * when the car is not invulnerable.
	 */
	public void attackByLighting(){
		if(byLightingCD<0){
			setBoom();
			setSpeed(0);
			byLightingCD = 0.5f;
		}
	}
	
	public boolean carByBarrage(){
		
		return byBarrageCD<=0;
	}
	
	/**
	 * Speed-pad detection against the level's item list. Distance is wrapped into one lap, and
	 * offset is negated to match the item data's sign. A pad counts when it lies ahead by up to
	 * half its length plus this frame's travel plus 2.5, or behind by up to half its length plus
	 * 2.5, and within half its width plus 1 sideways. Example: a 10-long pad 7 units ahead at
	 * speed 0.05 and dt 0.02 qualifies, since 7 <= 5 + 1 + 2.5.
	 */
	protected void checkSpeedItems(float dt){
		
		LevelData level_data = game.getMapLevelData();
		if(level_data==null || level_data.items==null || fly_flag || (type==CarType.Player && playerAutoDrive)){
			return;
		}
		
		float ctlDis = this.distance;
		float ctlOff = -this.offset;
		
		while(ctlDis>roadInfo.fullDistance){
			ctlDis-=roadInfo.fullDistance;
		}
		
		boolean b = false;
		RoadItemData item_data;
		RoadItemGroupData item_group_data;
		float d1;
		Iterator<RoadItemData> i = level_data.items.iterator();
		while(i.hasNext()){
			item_data = i.next();
			item_group_data = level_data.getGroup(item_data.gid);
			d1 = item_group_data.length;
			
			if( (item_data.distance-ctlDis)>d1/2+speed*dt*1000+2.5) {
				continue;
			}
			if( (ctlDis-item_data.distance)>d1/2+2.5){
				continue;
			}
			if(Math.abs(item_data.offset-ctlOff)>item_group_data.width/2+1){
				continue;
			}
			// Only group 1 acts as a speed pad: speed snaps to targetSpeed on every overlapping
			// frame, but the boost event and camera start only on the first frame of contact.
			if(item_group_data.gid==1){
				
				if(!last_hit_item){
					if(type==CarType.Player){
						eventSpeedAcc.start(1);	
						game.startAccCamera(true);
						game.getTaskResult().getSpeedItem ++;
					}else{
						eventSpeedAcc.start(1);
					}
				}
				this.speed = this.targetSpeed;
				b = true;
			}
		}
		if(b){
			last_hit_item = true;
		}else{
			last_hit_item = false;
		}
	}
	
	/**
	 * Cancels any scheduled status change, so that a later tick cannot overwrite a status just set
	 * by an item.
	 */
	protected void clearNextStatus(){
		nextStatus = 0;
		nextStatusTick = -1;
	}
	
	@Override
	public int compareTo(CarModelGame another){
		if(this.distance>another.distance){
			return -1;
		}else if(this.distance<another.distance){
			return 1;
		}
		return 0;
	}
	
	public void disableAllEmitor(){
		if(emitorNormalSmoke != null){
			emitorNormalSmoke.disable();
		}
	}
	
	public void doBanana(int level){
		if(type==CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_banana.ogg");
		}
		game.dynaBananaManager.startBanana(this,level);
	}
	
	public void doBarrage(int level){
		if(type==CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_barrage.ogg");
		}
		game.dynaBarrageManager.startBarrage(this,level);	
	}
	
	public void doBomber(int level){
		if(game.dynaBomberManager!=null){
			game.dynaBomberManager.startBomber(this,level);
		}
	}
	
	/**
	 * Loads bullet stats for the level. For the player, the driver's action 5 and the gun's raise
	 * sequence 0 start. When the raise finishes, the listener starts firing: it sets bullet_time
	 * and bullet_cd, fires the first shot 3 units ahead (not during tornado or gas), loops the
	 * fire sequence and shows the muzzle flash. update then keeps firing. Cars without a gun only
	 * store bullet_data.
	 */
	public void doBullet(final int level){
		bullet_data = ItemManager.instance().getBulletData(level);
		
		if(gun_executor!=null){
			
			role_executor.startAction(5, false);
			
			final CarModelGame car = this;

			gun_executor.start(0, false,new XActionListener() {

				@Override
				public void actionPerformed(XActionEvent e) {
					if(game.dynaBulletManager!=null){
						bullet_time = bullet_data.time;
						bullet_cd = BULLETCD;
						if (!action_manager.bTornado() && !gasEffect.isGas()) {
							if (type == CarType.Player) {
								if(bulletSoundTime<=0){
									SoundManager.instance().playSound("tar2_sound/game_item_gun.ogg");
									bulletSoundTime = 2.04f;
								}
								
							}
							
							game.dynaBulletManager.startBullet(
									distance + 3, offset, car,
									bullet_data.speed, bullet_data.stayTime,
									bullet_data.dis_speed);
						}
						gun_executor.start(1, true, null);
						role_executor.startAction(6, true);
						gun_qh.play();
					}
				}

			});
		}
	}
	
	public void doDice(int level){
		
	}
	
	/**
	 * Player-only gas boost. It ends WD, starts the gas timer, and sets the accelerating primary
	 * state with the gas sub-state. It scales speed and acceleration by the gas factor and hides
	 * the car meshes. speed jumps to the current targetSpeed, and the higher factor takes effect
	 * on the next updateMovingStatus.
	 */
	public void doGas(int level){
		
		if(type!=CarType.Player){
			return;
		}
		
		ItemManager.GasInfo gasInfo=ItemManager.instance().getGasData(level);
			
		stopWD();
		gasEffect.startGas(gasInfo.time);
		
		clearNextStatus();
		// setStatus replaces the primary byte and the OR adds the gas sub-code; clearNextStatus
		// above stops a pending revert from undoing this.
		status = Utils.setStatus(status, STATUS_PRIM_ACC, STATUS_PRIM_MASK)|STATUS_SUB_ACC_GAS;
		
		this.factorAcc=gasInfo.speed;
		this.factorMS=gasInfo.speed;
		
		stopTurnAction();
		showHideSpeedTrailEffect(true, 4, eventAcc);
		
		if(type==CarType.Player){
			game.startItemAccCamera(true);
			game.setGas(true);
			playYan();
			
			effectSpeedTrail.stop();
			
			car_box.setVisibility(false);
			wheel_b.setVisibility(false);
			wheel_f_l.setVisibility(false);
			wheel_f_r.setVisibility(false);
			role_obj.setVisibility(false);
			wheel_lo_l.setVisibility(false);
			wheel_lo_r.setVisibility(false);
			if (pan_obj != null) {
				pan_obj.setVisibility(false);
			}
			
			SoundManager.instance().playBackgroundMusic("tar2_bgm/Music_game_2.ogg");
		}
		
		if(tffManager!=null){
			tffManager.stop();
		}
		
		speed = targetSpeed;
	}
	
	public void doItemLight(int level){
		
		if(game.dynalightningManager!=null){
			if(type == CarType.Player){
				SoundManager.instance().playSound("tar2_sound/game_item_lightning.ogg");
			}
			game.dynalightningManager.startLightning(distance,this,level);
		}
	}
	
	/**
	 * Timed boost: the gas effect runs the timer, the factors scale both acceleration and top
	 * speed, and the status becomes ACC|BOOST until stopJS.
	 */
	public void doJS(float seconds,float factor){//加速 doAcc
		gasEffect.startJS(seconds);
		factorAcc=factor;
		factorMS=factor;
		
		clearNextStatus();
		status = Utils.setStatus(status, STATUS_PRIM_ACC, STATUS_PRIM_MASK)|STATUS_SUB_ACC_BOOST;
		
		showHideSpeedTrailEffect(true, 2, eventAcc);
			
		// The trail is skipped only for a player whose gas effect is active.
		if(type != CarType.Player || !gasEffect.isGas()){
			effectSpeedTrail.play();
		}
		
		if(type==CarType.Player){
			game.startStopNosEffect(true);
			game.startItemAccCamera(true);
			SoundManager.instance().playSound("tar2_sound/Game_speedup.ogg");
		}
	}
	
	public void doJavelin(int level){
		Debug.loge("放了标枪","放了标枪");
		ItemManager.StoneInfo stone_data = ItemManager.instance().getStoneData(level);
		if(game.dynaJavelinManager!=null){
			game.dynaJavelinManager.startJavelin(this,stone_data);
		}
	}
	
	public void doLightning(){
		
	}
	
	/**
	 * Enables gold attraction for 6 seconds; update counts it down, scrolls the magnet effect and
	 * hides it at the end.
	 */
	public void doMagnet(){
		magnet_enabled = true;
		magnet_during_time = 6.f;
		if(magnet_effect!=null){
			magnet_effect.setVisibility(true);
		}
	}
	
	public void doMissile(int level){
		
		if(game.dynaObjManager!=null){
			if(type == CarType.Player){
				SoundManager.instance().playSound("tar2_sound/game_item_missile.ogg");
			}
			game.dynaObjManager.startMissile(this,level);
			
		}
	}
	
	public void doMushroom(int level){
		game.dynaMushroomManager.startMushroom(this,level);
	}
	public void doPulse(int level){
		
	}
	
	public void doShield(int level){
		
		if(effect3d_shield!=null){
			effect3d_shield.start(level);
			if(type == CarType.Player){
				SoundManager.instance().playSound("tar2_sound/game_item_shield.ogg");
			}
		}
	}

	public void doSpring(int level){
		if(type == CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_bomb.ogg");
		}
		game.dynaSpringManager.startSpring(this,level);
	}
	
	public void doThorn(int level){
		game.dynaThornManager.startDici(this,level);
	}
	
	public void doTornado(int level){ //龙卷风
		if(type == CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_tornado.ogg");
		}
		game.dynaTornadoManager.startLjf(this,level);
	}
	
	public void doTortoise(int level){
		game.dynaTortoiseManager.startTortoise(this,level);
	}
	public void doVertigo(int level){ //眩晕
		if(type == CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_dizzy.ogg");
		}
		game.dynaVertigoManager.startVertigo(this,level);
	}
	
	/**
	 * Player-only invulnerability. Acceleration gets twice the item's speed factor while the top
	 * speed gets it once, and the gas effect's WD timer controls how long the state lasts.
	 */
	public void doWD(int level){//闪电过人(无敌)
		if(type!=CarType.Player){
			return;
		}
		action_manager.stop();
		playYan();
		game.setWD(true);
		ItemManager.WdInfo wdInfo=ItemManager.instance().getWdData(level);
		gasEffect.startWD(wdInfo.time);
		factorAcc=wdInfo.speed*2;
		factorMS=wdInfo.speed;
		game.startWDCamera(true);
		if(type==CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_Invincible.ogg");
		}
	}
	
	public void doWheels(int level){//陨石
		
		if(game.dynaWheelsManager!=null){
			if(type == CarType.Player){
				SoundManager.instance().playSound("tar2_sound/game_item_meteorite.ogg");
			}
			game.dynaWheelsManager.startWheels(this,level);
		}
		
	}
	
	//玩家自动驾驶
	private boolean playerAutoDrive=false;

	public CarActionManager getActionManager(){
		return action_manager;
	}
	
	public Object3D getBody(){
		return car_body;
	}
	public Object3D getCarAction() {
		return car_action;
	}
	
	public ItemBody getCarBody(){
		return m_body;
	}
	
	public Object3D getCarBox() {
		return car_box;
	}
	
	public float getCarLength(){
		return info.carLength;
	}
	
	public float getDriftCur(){
		return driftCurAngle;
	}
	
	public int getGameCond() {
		return level_cond_count;
	}
	
	public boolean getIsGasState(){
		return Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK);
	}
		
	public SimpleVector getPos() {
		return pos;
	}

	@Override
	public SimpleVector getTransformedCenter() {
		return body.getTransformedCenter();
	}
	
	public int getRank(){
		return rank;
	}

	
	
	public SimpleVector getRoadCenterPoint(){
		return m_road_center_point;
	}
	
	public int getRoleID(){
		return roleID;
	}

	public int getRound(){
		return round;
	}
	
	public Object3D getShadow() {
		return shadow;
	}

	public float getTargetSpeed(){
		return targetSpeed;
	}
	
	public float getTheta() {
		return theta;
	}

	/**
	 * Returns true while WD is active or the 3D shield is active; in the shield case it also calls
	 * isHit on the shield.
	 */
	public boolean hasShield(){
		boolean b = true;
		if( gasEffect!=null&&gasEffect.isWD()){
			
		}else if( effect3d_shield!=null&& effect3d_shield.isActive()){
			effect3d_shield.isHit();
		}else{
			b = false;
		}
		
		return b;
	}
	
	public boolean isDeath(){
		return is_death;
	}
		
	/**
	 * First rechecks the cached drift zone; if the car has left it, the method scans the level's
	 * drift list starting at m_drift_index and wrapping, then caches the match. Example: with 3
	 * zones and index 2 it checks 2, 0, 1. A match still returns false when speed is below 80% of
	 * baseMaxSpeed.
	 */
	public boolean isDriftZone(){
		boolean b = false;
		if(m_current_drift != null){
			if(distanceAbs>m_current_drift.getStart() && distanceAbs<m_current_drift.getEnd()){
				b = true;
			}else{
				m_current_drift = null;
			}
		}
		if(!b){
			ArrayList<DriftData> list = game.level.drift_info;
			for(int i = 0; i < list.size(); i++){
				DriftData data = list.get((m_drift_index+i)%list.size());
				data.getStart();
				if(distanceAbs>data.getStart() && distanceAbs<data.getEnd()){
					m_current_drift = data;
					m_drift_index = (m_drift_index+i)%list.size();
					b=true;
					break;
				}
			}
		}
		
		if(b){
			if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)&&
				!Utils.hasStatus(status, STATUS_SUB_ACC_BOOST, STATUS_SUB_MASK)){
			}
		}
		if(b&&speed/baseMaxSpeed<0.8f){
			b=false;
		}
		return b;
	}
	
	public boolean isDrifting(){
		return this.is_drifting;
	}
	
	public boolean isGAS(){
		return gasEffect.isGas();
	}
	
	public boolean isGasReleasing(){
		return gasEffect.isWD();
	}
	
	public boolean isLastRank(){
		if(this==game.getLastCar()){
			
			return true;
		}
		return false;
	}
	
	public boolean isMagnetEnabled(){
		return magnet_enabled;
	}
		
	public boolean isPlayerGas(){
		return gasEffect.isGas() && type==CarType.Player;
	}
	
	public boolean isShieldEnabled(){
		return (effect3d_shield!=null)?effect3d_shield.isActive():false;
	}
	
	public boolean isWD(){
		return gasEffect.isWD();
	}
	
	/**
	 * Turns road data into the rendered transform each frame. It detects ramps between the
	 * waypoints crossed this frame, runs the jump arc and the player's spin, smooths pitch and
	 * heading, and places the car and its shadow. It finally recomputes distance and distanceAbs
	 * from wpIndex, round and forward.
	 */
	protected void moveObj(float dt){

		if(initialStatus){
			lastAngleV = angleV;
			lastAngleH = angleH;
			fly_pos_y = pos.y;
			initialStatus=false;
		}
		
		/*
		 * 判断是否起飞
		 */
		if(!fly_flag){
			// fly_pos_y still holds last frame's road height, so dy < 0 means pos.y grew since
			// then; jPCT's y axis points down.
			float dy = fly_pos_y-pos.y;
			
			// Walks consecutive waypoint pairs from last_wp_index up to wpIndex, wrapping at the
			// waypoint count, and looks for a pitch drop between neighbours.
			int t = last_wp_index;
			int u = last_wp_index+1;
			int wpSpan = wpIndex - last_wp_index;
			while(!fly_flag){
				
				t %= roadInfo.wpCount;
				u %= roadInfo.wpCount;
				
				float av1 = roadInfo.get(t).angleV;
				float av2 = roadInfo.get(u).angleV;
				//坡度骤降超过2度时起飞
				if(!fly_flag && dy<0 && av1-av2>0.034906585f){
					
					// Launch speed is the road's vertical slope times speed plus the level's jump
					// speed/3600, negated so the car starts moving toward smaller y, which is
					// upward.
					float speed = this.speed;
					float ss = roadInfo.get(u).sinV*speed;
					fly_speed_y = -ss;
					fly_speed_y -= game.level.jump_speed/3600.f;
					
					fly_flag = true;
					
					// Moves the scan start to the current waypoint so the same ramp is not
					// detected again.
					last_wp_index = wpIndex;
					
					enableCollision = false;
					
					iAngleV = game.level.jump_angle;
					
					//跳跃音
					if(this.type==CarType.Player){
						game.getUI().setDriftCountPanelVisible(false);
						game.onPlayerDriftBegin(this);
						SoundManager.instance().stopSound("tar2_sound/Game_drift.ogg");
						game.setFlyCarCamera();
					}
					// For a player not in gas, the spin direction follows the drift side. The spin
					// happens only when getFlyCarValue()*100 equals -isFlyRight; for example, a
					// value of -0.01 with a right drift (1) spins. Otherwise the spin is cleared
					// and the body rotation reset.
					if(this.type==CarType.Player && !Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)){

						if(driftCurAngle>0){
							isFlyRight = 1;
						}else{
							isFlyRight = -1;
						}
						
						if(game.getFlyCarValue()*100.f+isFlyRight==0){
							
							flyAngle = driftCurAngle;
							fly_num = 0;
							flySpeed2 = flySpeed;							
							//关闭漂移
							SoundManager.instance().stopSound("tar2_sound/Game_drift.ogg");
							emitorNormalSmoke.disable();
							moca_effect.stop();
							stopAccEffect(eventSpeedAcc);
						}else{
							isFlyRight = 0;
							flyAngle = 0;
							car_body.clearRotation();
							car_body.rotateY(flyAngle);	
							flySpeed2 = flySpeed;
							if(game.getLevelInfo().map_id==3){
							}
							
						}
					}
					if(this.type==CarType.Player && effect_speedLine!=null
							&& GameSettings.instance().getViewMode() == 0){
						effect_speedLine.play(2);
					}
					break;
				}
				
				
				t++;
				u++;
				if(u>wpIndex){
					break;
				}
			}
			
			/*
			 * 自由落体运动过程中进行漂移
			 */
			if(!fly_flag && this.type==CarType.Player && isFlyRight!=0){
				if(Math.abs(flyAngle)<6.2831855f){
					if(flyAngle>0){
						flyAngle = Utils.lerpSafe(flyAngle, 6.2831855f, 4*dt);
					}else{
						flyAngle = Utils.lerpSafe(flyAngle, -6.2831855f, 4*dt);
					}
					
					game.onPlayerDriftRunning(this);
					
					body.clearRotation();
					body.rotateY(driftCurAngle);
					
					if(Math.abs(flyAngle)>=6.2831855f){
						if(flyAngle>0){
							flyAngle=6.2831855f;
						}else{
							flyAngle=-6.2831855f;
						}
					}
					
					car_body.clearRotation();
					car_body.rotateY(flyAngle);
				}else{
					if(flyAngle>0){
					}
					flySpeed2 = flySpeed;
					driftPrepareTick = -1;
					flyAngle=0;
					isFlyRight=0;
					car_body.clearRotation();
					car_body.rotateY(flyAngle);
					body.clearRotation();
					body.rotateY(driftCurAngle);
					emitorNormalSmoke.disable();
					moca_effect.stop();
					//关闭漂移
					SoundManager.instance().stopSound("tar2_sound/Game_drift.ogg");
				}
			}
		}
		
		/*
		 * 判断是否在飞行
		 */
		if(fly_flag){
			// While airborne the player spins at flySpeed radians per second; fly_num keeps the
			// highest count of half-turns reached, flyAngle/3.14 truncated.
			if(this.type == CarType.Player && isFlyRight!=0 ){
				flyAngle += isFlyRight*flySpeed*dt;
				car_body.clearRotation();
				car_body.rotateY(flyAngle);
				body.clearRotation();
				body.rotateY(driftCurAngle);
				int fly_rotate_num = Math.abs((int)(flyAngle/3.14f));
				if(fly_num<fly_rotate_num){
					fly_num = fly_rotate_num;
				}
			}
			
			if(this.type == CarType.Player ){
				game.onPlayerDriftRunning(this);
			}
			
			// Constant-gravity step: y += v*dt + 0.5*g*dt^2, then v += g*dt. Example: v=-2, g=10,
			// dt=0.1 moves y by -0.15 and leaves v at -1.
			if(fly_pos_y<pos.y){
				fly_pos_y += fly_speed_y*dt+0.5f*gravity*dt*dt;
				fly_speed_y += gravity*dt;
			}
			// Landing happens once the arc reaches the road height: collision comes back on, and
			// the player gets a screen and device shake and its drift UI restored.
			if(fly_pos_y>=pos.y){ // LANDING CALC
				fly_flag = false;
				fly_pos_y = pos.y;
				enableCollision = true;
				Debug.logd("RACE_GAME","car landed");

				if(this.type == CarType.Player ){
					game.flyShakeScreen(fly_speed_y*0.5f);
					
					SoundManager.instance().playSound("tar2_sound/game_pengzhuang2.ogg");
					RaceActivity.getInstance().shake(1.0f);
					showWind(false);
					game.getUI().setDriftCountPanelVisible(true);
					game.onPlayerDriftBreak(this);
					if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)){
						game.SetAccCamera(eventAcc, eventSpeedAcc);
					}
					if(effect_speedLine!=null){
						effect_speedLine.stop();
					}
					if(isFlyRight!=0){
						// Reduces the accumulated spin modulo 2*pi, keeping its sign; for example
						// 7.0 becomes about 0.717.
						BigDecimal bd = new BigDecimal(flyAngle%(2.0*Math.PI));
						flyAngle = bd.floatValue();
					}
				}
				
				if(isFlyRight!=0){
					emitorNormalSmoke.enable();
					moca_effect.play();
					SoundManager.instance().playSound("tar2_sound/Game_drift.ogg");
				}else{
					CarType type = CarType.Player;
				}
				
				
			}
		}else{
			
		
			// On the ground the pitch is smoothed toward the road and the jump height follows the
			// road.
			iAngleV = smoothAngle(angleV,lastAngleV);
			fly_pos_y = pos.y;
		}
		iAngleH = smoothAngle(angleH,lastAngleH);

		
		// Pitch is applied first, then yaw by pi/2 minus heading. Height takes the smaller y of
		// arc and road, which is the higher point. The shadow is pushed back down by d2 so it
		// stays on the road; example: arc 2.0 and road 3.0 give d2=-1 and a shadow offset of 0.99.
		clearTranslation();
		clearRotation();		
		rotateX(iAngleV);
		float d1 = Math.min(fly_pos_y, pos.y);
		float d2 = Math.min(0, fly_pos_y-pos.y);
		rotateY(1.5707964f-iAngleH);
		translate(pos.x,d1-0.1f,pos.z);		
		shadow.clearTranslation();
		shadow.translate(0, -0.01f-d2, -0.2f);
		
		lastAngleV = angleV;
		lastAngleH = angleH;
		
		distance = travelledDistance();
		distanceAbs = distance % roadInfo.fullDistance;
	}
	
	/**
	 * Restarts movement from standstill; reset calls this last, so canMove ends true after a
	 * reset.
	 */
	public void moveStart(){
		speed = 0.f;
		canMove = true;
	}
	
	public void moveStop(){
		
		canMove = false;
	}

	/**
	 * The parameter type is the hit kind and shadows the car-type field, which is read as
	 * this.type. Kinds 0 (missile roll), 100 (lightning spin) and 1 (thrown off the road) each set
	 * zero target speed and an out-of-control status that reverts after 1 second, pausing the AI
	 * for the same time. Any other kind only records item_Type and disables collision until
	 * something re-enables it.
	 */
	public void npcAttackedByItem(int type){
		this.item_Type = type;
		enableCollision = false;
		if(this.type == CarType.Passer){
			game.addNPCAttackdByPlayer(1);
		}
		if(type==0){				
			targetSpeed = 0;
			status = STATUS_PRIM_OOC|STATUS_SUB_OOC_MISSILE;
			nextStatus = 0;
			nextStatusTick = 1;
			ai_block_time = nextStatusTick;
			
			action_manager.roll();
			if(this.type!=CarType.Player ){
				game.getTaskResult().useMissileNum++; 
				Debug.loge("游戏任务系统","导弹击中一辆车");
			}
		}else if(type == 100){
			targetSpeed = 0;
			status = STATUS_PRIM_OOC|STATUS_SUB_OOC_LIGHTNING;
			nextStatus = 0;
			nextStatusTick = 1;
			ai_block_time = nextStatusTick;
			
			animNPCAttackedByItem = new Animator3D();
			// A random direction times 180-540 degrees, converted to radians for the spin
			// animation.
			float aa = ((Utils.randomInRange(0, 2) == 0) ? 1 : -1) * 0.017453292f * Utils.randomInRange(180f, 540f);
			animNPCAttackedByItem.rotate(0, aa, 1.0f, 1, 768);
		}else if(type == 1){
			targetSpeed = 0;
			status = STATUS_PRIM_OOC|STATUS_SUB_OOC_GAS;
			nextStatus = 0;
			nextStatusTick = 1;
			ai_block_time = nextStatusTick;
			
			animNPCAttackedByItem = new Animator3D();
			float aa = (Utils.randomInRange(0, 2) == 0 ? 1 : -1) * 0.017453292f * Utils.randomInRange(180f, 340f);
			animNPCAttackedByItem.rotate(0, aa, 0.5f, 1, 768);
			
			// The throw target lies 8 units from the car, horizontally away from the player, and
			// 20 units lower in y, which is upward in jPCT.
			SimpleVector vx = new SimpleVector(this.pos);
			SimpleVector vc = new SimpleVector();
			SimpleVector vm = game.player.getPos();
			vc = vx.calcSub(vm);
			vc.y = 0.f;
			vc.normalize();
			vc.scalarMul(8);
			
			SimpleVector sk = new SimpleVector(vc.x+vx.x, vx.y - 20, vc.z+vx.z);
			
			animNPCAttackedByItem.move(vx, sk, 1.7f, 1, 768);
			shadow.setVisibility(false);
			if(this.type == CarType.Player){
				SoundManager.instance().playSound("tar2_sound/game_pengzhuang2.ogg",1.5f);
			}
			if(this.type!=CarType.Player ){
				game.getTaskResult().destoryCar++;
				Debug.loge("游戏任务系统","撞翻一辆车");
			}
			
		}
	}
	
	/**
	 * Clears the knock-down pose and animation and shows the shadow again; update calls it when an
	 * NPC's out-of-control status expires.
	 */
	protected void npcRestoreFromOOC(){
		shadow.setVisibility(true);
		animNPCAttackedByItem = null;
		body.clearTranslation();
		body.clearRotation();
		
		car_body.clearRotation();
		car_box.clearRotation();
		
		car_action.clearTranslation();
		car_action.clearRotation();
	}
	
	/**
	 * Lateral AI for opponents and passers; both branches run the same logic, except that passers
	 * iterate game.cars instead of getCarList(). car is the reference car: its offset guides fast
	 * lane changes, and being the nearest car ahead marks block_road_check.
	 */
	public void npcRobot(float dt,CarModelGame car){ //npc AI car 的运动方向
		
		theta=0;
		
		if(type==CarType.Opponent){
			if(ai_controller!=null){
				// The AI controller is frozen while ai_block_time counts down after a hit or a
				// block.
				if(ai_block_time<=0){
					ai_controller.update(dt,car);
				}else{
					ai_block_time-=dt;
				}
			}

			boolean h = false;
			// Within 0.2 of either road edge the car keeps its current lane and drops any heading.
			if(offset>=roadInfo.roadHalfWidth-0.2||offset<=-roadInfo.roadHalfWidth+0.2){
				h=true;
			}
			if(h){
				target_offset = offset;
				theta = 0;
			}
			
			isDriftZone();
			
			//超车
			if(turn_time<=0&&this.distance>200){
					
				float mini = Float.MAX_VALUE;
				Iterator<CarModelGame> i = game.getCarList().iterator();
				boolean isFront = false;
				CarModelGame mini_car = null;
				while(i.hasNext()){
					CarModelGame t = i.next();
					if(this==t||!t.m_body.isInSameRoad(m_body)){
						continue;
					}
					float t20 = t.distance-this.distance;
					if(t20>0&&t20<mini){
						mini_car = t;
						mini=t20;
						isFront=true;
					}
				}
				// A car less than 50 ahead on the same road starts a 0.5-3.5 second change toward
				// the road centre; example: offset 1.2 gives direction -1.
				if(mini>0&&mini<Float.MAX_VALUE){
					//直线赛道检查
					if(mini_car==car){
						block_road_check=true;
					}
					
					if(mini<50&&isFront){
						turn_time=(float)(Math.random()*3+0.5);
						turn_dirtion=(offset>0)?-1:1;
					}
				}else if(isFront&&block_road_check&&mini<0&&(ai_controller.getFlag()&1)>0){	//塞车
					turn_time=(car.offset-offset)/(ConfigDebug.npc_ai_turn_control*this.ctrl*ConfigDebug.car_turn_scale*1.f);
					turn_dirtion=1;
					if(turn_time<0){
						turn_time=-turn_time;
						turn_dirtion=-1;
					}
					auto_turn_time = 3.f+turn_time;
					block_road_check=false;
				}else if(auto_turn_time>0){
					auto_turn_time-=dt;
					if(auto_turn_time<=0){
						auto_turn_time=(float)(Math.random()*2+3);
						turn_time=(float)(Math.random()+0.5);
						turn_dirtion=Math.random()>0.5?1:-1;
						if(offset<-roadInfo.roadHalfWidth+1){
							turn_dirtion = 1;
						}else if(offset>roadInfo.roadHalfWidth-1){
							turn_dirtion = -1;
						}
					}
				}
			}
			// A reference car more than 5 units ahead makes the lane change faster, 7 units per
			// second, than the configured rate.
			if(turn_time>0){
				if(car.distanceAbs>distanceAbs+5){
					offset+=7.f*dt*turn_dirtion;
				}else{
					offset+=ConfigDebug.npc_ai_turn_control*dt*turn_dirtion;
				}
				turn_time-=dt;
			}
		}else if(type==CarType.Passer){
			if(ai_controller!=null){
				if(ai_block_time<=0){
					ai_controller.update(dt,car);
				}else{
					ai_block_time-=dt;
				}
			}

			boolean h = false;
			if(offset>=roadInfo.roadHalfWidth-0.2||offset<=-roadInfo.roadHalfWidth+0.2){
				h=true;
			}
			if(h){
				target_offset = offset;
				theta = 0;
			}
			
			isDriftZone();
			
			//超车
			if(turn_time<=0&&this.distance>200){
					
				float mini = Float.MAX_VALUE;
				Iterator<CarModelGame> i = game.cars.iterator();
				boolean isFront = false;
				CarModelGame mini_car = null;
				while(i.hasNext()){
					CarModelGame t = i.next();
					if(this==t||!t.m_body.isInSameRoad(m_body)){
						continue;
					}
					float t20 = t.distance-this.distance;
					if(t20>0&&t20<mini){
						mini_car = t;
						mini=t20;
						isFront=true;
					}
				}
				if(mini>0&&mini<Float.MAX_VALUE){
					//直线赛道检查
					if(mini_car==car){
						block_road_check=true;
					}
					
					if(mini<50&&isFront){
						turn_time=(float)(Math.random()*3+0.5);
						turn_dirtion=(offset>0)?-1:1;
					}
				}else if(isFront&&block_road_check&&mini<0&&(ai_controller.getFlag()&1)>0){	//塞车
					turn_time=(car.offset-offset)/(ConfigDebug.npc_ai_turn_control*this.ctrl*ConfigDebug.car_turn_scale*1.f);
					turn_dirtion=1;
					if(turn_time<0){
						turn_time=-turn_time;
						turn_dirtion=-1;
					}
					auto_turn_time = 3.f+turn_time;
					block_road_check=false;
				}else if(auto_turn_time>0){
					auto_turn_time-=dt;
					if(auto_turn_time<=0){
						auto_turn_time=(float)(Math.random()*2+3);
						turn_time=(float)(Math.random()+0.5);
						turn_dirtion=Math.random()>0.5?1:-1;
						if(offset<-roadInfo.roadHalfWidth+1){
							turn_dirtion = 1;
						}else if(offset>roadInfo.roadHalfWidth-1){
							turn_dirtion = -1;
						}
					}
				}
			}
			if(turn_time>0){
				if(car.distanceAbs>distanceAbs+5){
					offset+=7.f*dt*turn_dirtion;
				}else{
					offset+=ConfigDebug.npc_ai_turn_control*dt*turn_dirtion;
				}
				turn_time-=dt;
			}
		}
	}
	
	/**
	 * A bullet hit starts a spin, disables collision for one second, and sets the missile
	 * out-of-control status with a one-second revert.
	 */
	public void onAttackedByBullet(){
		getActionManager().rotate();
		byAttButtletTime = 1f;
		status = STATUS_PRIM_OOC|STATUS_SUB_OOC_MISSILE;
		nextStatus = 0;
		nextStatusTick = 1;
		ai_block_time = nextStatusTick;
		
	}
	
	/**
	 * Only kind 15 is handled: NPCs are hidden and replaced by the TV effect at (x, y), while the
	 * player gets the 30 second barrage cooldown.
	 */
	public void onAttackedByChange(int type,float x,float y){
		switch (type) {
		case 15:
			effectSpeedTrail.stop();
			if(tffManager!=null && this.type !=CarType.Player){
				setVisibility(false);
				tffManager.startTV(x, y);
				playYan();
			}
			if(this.type ==CarType.Player){//上弹幕
				playYan();
				byBarrageCD=30;
			}
			break;
		}
	}
	
	/**
	 * The explosion effect plays in every case; WD or an active roll absorbs the hit. NPCs take a
	 * missile knock-down, and the player loses the hit to an active shield or else drops to zero
	 * speed, loses both boosts and rolls.
	 */
	public void onAttackedByMissile(){
		//播放导弹爆炸特效
		setBoom();
		
		if(gasEffect.isWD() || action_manager.getRoll()){
			
		}else if(type!=CarType.Player){
			npcAttackedByItem(0);
		}else{
			if(effect3d_shield!=null && effect3d_shield.isActive() ){
				if(this.type == CarType.Player){
					SoundManager.instance().playSound("tar2_sound/Game_rocketimpact.ogg");
				}
				game.getUI().showPerfectShield(true);
				effect3d_shield.isHit();
			}else{
				SoundManager.instance().playSound("tar2_sound/Game_rocketimpact.ogg");//播放导弹声
				speed=0;
				boolean is_gas = isGasReleasing();
				
				if(eventAcc.active){
					eventAcc.onStop();
				}
				if(eventSpeedAcc.active){
					eventSpeedAcc.onStop();
				}
				
				action_manager.roll();
			}
		}
		
	}
	
	public void onSettingViewModeChanged(int mode){
		CarType type = CarType.Player;
	}
	
	/**
	 * Places the car at a road distance, snapped back to the start of its waypoint. Example: lap
	 * length 1000 and distance 2350 give round 2 and lap distance 350; if the nearest waypoint
	 * starts at 300, distance becomes 2300 and forward 50. A negative input such as -100 wraps to
	 * 900 without changing round.
	 */
	public void place(float distance,float offset,float theta){
		this.forward=distance;
		
			
		this.distance = 0.0f;
		
		this.offset = offset;
		
		this.theta=theta;
		int a=0;
		if (distance > roadInfo.fullDistance) {
			a = (int) (distance / roadInfo.fullDistance);
			distance -= a * roadInfo.fullDistance;
			round = a;
		} else if (distance < 0) {
			a = (int) (-distance / (roadInfo.fullDistance));
			distance = (distance + (a + 1) * roadInfo.fullDistance);

			this.distance = distance;
		}
		last_wp_index=wpIndex = roadInfo.getNearestIndex(distance);
		WayPoint p = roadInfo.get(wpIndex);		
		float c = p.distance-p.length;
		this.distance=a*roadInfo.fullDistance+c;
		this.forward = distance-c;
		
		target_offset = offset;
		
		pos = p.posAside(this.forward,-offset);
		
		float coc=(float)Math.cos(theta);
		
		// Heading is the waypoint direction plus theta corrected by the slope's cosine, and pitch
		// is the slope scaled by cos(theta).
		angleH = F.norm((float)Math.atan2(((float)Math.sin(theta)), p.cosV*coc)+p.angleH);
		angleV = F.norm((float)Math.asin(p.sinV*coc));

		// A zero-length step builds the transform right away so the car shows at its new spot
		// before the next update.
		moveObj(0);
		
		m_body.setOffset(offset);
		m_body.setDistance(distance);
	}
	
	public void playPickGoldEffect(){
		if(effectPickGoldA!=null){
			effectPickGoldA.startScaleAnimation(1, 2, 0.2f, 0, 256);
			effectPickGoldA.rotateZ(Utils.randomInRange(-3.14f, 3.14f));
			
			effectPickGoldB.startScaleAnimation(0, 2, 0.1f, 0, 256);
			effectPickGoldB.rotateZ(Utils.randomInRange(-3.14f, 3.14f));
		}	
	}
	
	public void playPickItemAnim(int level){
	}
	
	/**
	 * Player-only rank voice, allowed once tutorial step 22 is done and at most once per 10 second
	 * cooldown.
	 */
	public void playRankSound(String sound_path){
		if(type == CarType.Player&&UserData.instance().isGameTeach(22)){
			if(rankSoundTime<=0){
				SoundManager.instance().playSound(sound_path);
				rankSoundTime = 10;
			}
		}
	}

	public void playYan(){
		if(effectYan!=null){
			effectYan.play();
		}
	}
	
	/**
	 * Lets the heading relax toward the road direction. Normally theta decays at 0.55 per second
	 * times its value; in gas or in the air it loses 5% per call. Auto-drive halves it and keeps
	 * the car 0.5 inside the edges.
	 */
	public void playerDrive(float dt){
		if(is_death){
			return;
		}
		if(playerAutoDrive){
			offset = Utils.clamp(-roadInfo.roadHalfWidth+0.5f, roadInfo.roadHalfWidth-0.5f, offset);
			theta *=0.5f;
		}else{
			if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS, STATUS_SUB_MASK) && !fly_flag){
				theta += -theta*0.550045f*dt;		
			}else{
				theta += -theta*0.05f;	
			}
		}
		
	}
	
	/**
	 * Detaches all meshes, effects and managers from the world; the surrounding catch discards any
	 * exception, so a failure ends the removal quietly.
	 */
	public void removeFromWorld(){
		try{
			world.removeObject(body);
			world.removeObject(car_body);
			world.removeObject(car_box);
			world.removeObject(car_action);
			world.removeObject(wheel_lo_l);
			world.removeObject(wheel_lo_r);
			world.removeObject(wheel_f_l);
			world.removeObject(wheel_f_r);
			world.removeObject(wheel_b);
			world.removeObject(shadow);
			if(role_model!=null){
				
				role_model = null;
			}
			if(gun_executor!=null){
				gun_executor = null;
			}
			if (gun_obj != null) {
				world.removeObject(gun_obj);
			}
			if(role_executor!=null){
				role_executor = null;
			}
			if (action_manager!=null) {
				action_manager.cleanup();
				action_manager = null;
			}
			if (role_obj != null) {
				world.removeObject(role_obj);
			}
			if(effectBomb!=null){
				world.removeObject(effectBomb);
			}
					
			if(effectYan!=null){
				world.removeObject(effectYan);
			}
			
			if(effectSpeedTrail!=null){
				world.removeObject(effectSpeedTrail);
			}
			if(effect3d_shield!=null){
				world.removeObject(effect3d_shield);
			}
			if(gasEffect!=null){
				world.removeObject(gasEffect);
			}
			if(magnet_effect!=null){
				world.removeObject(magnet_effect);
			}
			if(effectPickGoldA!=null){
				world.removeObject(effectPickGoldA);
			}
			if(effectPickGoldB!=null){
				world.removeObject(effectPickGoldB);
			}
			if(pan_obj!=null){
				world.removeObject(pan_obj);
			}
			if(moca_effect!=null){
				world.removeObject(moca_effect);
			}
			if(effectPickItemA!=null){
				world.removeObject(effectPickItemA);
			}
			if(effectPickItemB!=null){
				world.removeObject(effectPickItemB);
			}
			
			if (tffManager != null) {
				tffManager.clean(world);
			}
			if(effect_speedLine!=null){
				world.removeObject(effect_speedLine);
			}
			if(effect_duang!=null){
				world.removeObject(effect_duang);
			}
			
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Returns the car to the road start with zero speed and a fresh status. Each call creates new
	 * acceleration events and a new gas effect, and for the player a new magnet effect, attaching
	 * them to car_body. Non-player cars also get their speed cap restored by aiReset.
	 */
	public void reset(){
		body.clearTranslation();
		body.clearRotation();
		
		car_body.clearRotation();
		car_box.clearRotation();
		
		car_action.clearRotation();
		car_action.clearTranslation();
		
		enableCollision = true;
		
		pos = new SimpleVector(roadInfo.start);
		initialStatus = true;
		
		m_body.setDistance(0);
		m_body.setOffset(0);
		WayPoint p = roadInfo.get(0);
		angleH = (float)Math.atan2(0, p.cosV)+p.angleH;
		angleV = (float)Math.asin(p.sinV);
				
		theta = 0f;
		
		round = 0;
		
		wpIndex = 0;
		last_wp_index = 0;
		forward = 0;
		offset = 0;
		speed = 0;
		targetSpeed = info.maxSpeed;
		acceleration = 0;
		canMove = false;
		ctrl = 1+info.offset/20;
		status = 0;
		clearNextStatus();
		
		eventAcc = new PowerItemEventAcc(this);
		gasEffect = new ItemGasEffect(game,this);//闪电
		car_body.addChild(gasEffect);//闪电
		
		if(type==CarType.Player){
			
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_CHIJINBI);
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HX_TEX);
			
			for(int i = 0, len = objs.length; i < len; i++){
				magnet_effect = objs[i];
				magnet_effect.setTexture(ResDefine.GameModel.EFFECT_HX_TEX);
			}
			
			world.addObject(magnet_effect);
			car_body.addChild(magnet_effect);
			
		 	magnet_matrix = new Matrix();
			magnet_effect.setTextureMatrix(magnet_matrix);
			magnet_effect.setTransparency(255);
			magnet_effect.setCulling(false);
			magnet_effect.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			magnet_effect.setVisibility(false);
		}
		
		eventSpeedAcc = new PowerItemEventAcc(this);
		
		if(type==CarType.Player){
			// The player's boost from startAccEffect(float) is given a duration of 2.
			eventAcc.setDuration(2);
		}
		
		eventPickItemTick = 0;
		
		if(effectBomb!=null){
			effectBomb.stop();
		}
		if(effectYan!=null){
			effectYan.stop();
		}
		if(effectSpeedTrail!=null){
			effectSpeedTrail.stop();
		}
		// -1, -1 is the same value update passes when the car touches neither fence.
		game.getRoadEffectManager().playFenseClashEffect(this, -1, -1);
		driftTargetAngle = 0;
		driftCurAngle = 0;
		driftPrepareTick = -1;
		animNPCAttackedByItem = null;
		if(effectPickGoldA!=null){
			effectPickGoldA.stop();
		}
		if(effectPickGoldB!=null){
			effectPickGoldB.stop();
		}
		if(effectPickItemA!=null){
			effectPickItemA.stop();
		}
		if(effectPickItemB!=null){
			effectPickItemB.stop();
		}
		if(tffManager!=null){
			tffManager.stop();
		}
		if(this.type!=CarType.Player){
			aiReset(); 
		}
		
		if(this.emitorNormalSmoke != null){
			emitorNormalSmoke.clearTranslation();
			emitorNormalSmoke.translate(0, 0, -1.8f);
		}
		disableAllEmitor();
		moveStart();
	}
	
	public void resetAccEffect(){
		
		eventAcc.reset();
	}

	/**
	 * The controller learns the level type and this car as its parent; npcRobot updates it each
	 * frame.
	 */
	public void setAI(AIControlBase control){
		ai_controller = control;
		ai_controller.gamemode = game.getLevelInfo().level_type;
		control.setParent(this);
	}
	
	public void setBaseMaxSpeed(float value){
		baseMaxSpeed=value;
	}
	
	public void setBoom(){
		effectBomb.play();
		if(type==CarType.Player){
			SoundManager.instance().playSound("tar2_sound/game_item_baozha.ogg");
		}
	}

	public void setDeath(boolean b){
		is_death = b;
		if(is_death){
			stopTurn();
			stopTurnAction();
		}
	}

	/**
	 * Lowers speed by the given amount divided by 3600, floored at zero.
	 */
	public void setDisSpeed(float speed) {
		 this.speed=this.speed-speed/3600f;
		 if(this.speed<0){
			 this.speed=0;
		 }
	}
	
	/**
	 * A positive id replaces roleID; otherwise the current role is used to build the driver model.
	 */
	public void setHeader(int role_id){
		if(role_id>0){
			roleID = role_id;
		}
		
		role_model = new RoleModelGame(game.getWorld(),car_box,roleID,info);
	}
	
	/**
	 * Creates the drift smoke emitter and friction effect under car_body; setDriftTargetAngle,
	 * moveObj and startSmoke use both without null checks.
	 */
	public void setNormalSmokeEmitor(ParticleManager manager){

		emitorNormalSmoke = ParticleEmitor.createEmitor(manager, ResDefine.GameModel.PARTICLE_NORMALSMOKE,
				-1.f, 2, 3, 0.25f, 0.4f, 40, 50, new SimpleVector(0.85f, 0, 0),
				0f, false, 1.f);

		emitorNormalSmoke.setVelocityInfo(
				new SimpleVector(0, 0, 0),
				new SimpleVector(0, 3.5f, -15),
				new SimpleVector(0, 0.75f, 0));
		emitorNormalSmoke.setTangentVelocity(new SimpleVector(0, 0, 1));
		emitorNormalSmoke.setGrowSize(1.5f);
		
		car_body.addChild(emitorNormalSmoke);
		manager.addEmitor(emitorNormalSmoke);
		
		
		Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_MOCA);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MOCA_TEX);
		
		Object3D obj = null;
		for(int i = 0, len = objs.length; i < len; i++){
			obj = objs[i];
			obj.setTexture(ResDefine.GameModel.EFFECT_MOCA_TEX);
		}
		
		moca_effect = new PlaneSplitEffect(obj,ResDefine.GameModel.EFFECT_MOCA_TEX, game);
		moca_effect.setTextureAnimation(2, 2, 4, 0.04f, true);
		
		game.getWorld().addObject(moca_effect);
		
		car_body.addChild(moca_effect);
	}
	
	public void setPos(float distance, float offset) {
		this.distance = distance;
		this.offset = offset;
		
	}
	
	/**
	 * A smaller rank value than before counts as gaining places: the driver plays a comeback
	 * animation toward the side of the car at list index equal to the old rank. A player who loses
	 * places hears voice_2.
	 */
	public void setRank(int rank){
		boolean b = (game.player.getRank()-rank<=3);
		if(b && !showTime){
			
		}
		if(this.rank>rank){
			if(gun_executor!=null && !gun_executor.isActive()){
				role_executor.comeBaceAction(this.game.getCarList().get(this.rank).offset<this.offset);				
				if(UserData.instance().getComeFromFlag()!=1){
					playRankSound("tar2_sound/voice_5.ogg");
				}
			}else if(role_model!=null){
				CarModelGame next = this.game.getCarList().get(this.rank);
				role_model.comeBack(next.offset<this.offset);
			}
		}else if(this.rank<rank&&type==CarType.Player){
			playRankSound("tar2_sound/voice_2.ogg");
		}
		this.rank  = rank;
	}
	
	public void setShowTime(boolean b){
		showTime = b;
	}
	
	/**
	 * Only lowers speed, to speed/3600, and does nothing while WD is active. Example: 180 becomes
	 * 0.05 if current speed is higher.
	 */
	public void setSpeed(float speed) {
		if(this.speed>speed/3600f&&!gasEffect.isWD()){
			this.speed=speed/3600f;
		}
	}
	
	@Override
	public void setVisibility(boolean b){
		super.setVisibility(b);
		if(shadow!=null){
			shadow.setVisibility(b);
		}
		
		if(pan_obj != null){
			pan_obj.setVisibility(b);
		}
		
		car_box.setVisibility(b);
		wheel_b.setVisibility(b);
		wheel_f_l.setVisibility(b);
		wheel_f_r.setVisibility(b);
		
		if(role_obj!=null){
			role_obj.setVisibility(b);
		}
		
		if(role_model!=null){
			role_model.setVisibility(b);
		}
		
		wheel_lo_l.setVisibility(b);
		wheel_lo_r.setVisibility(b);
		if (pan_obj != null) {
			pan_obj.setVisibility(b);
		}
	}
	
	/**
	 * Effects are re-shown only if they were already visible, so hiding and showing the car does
	 * not start idle effects.
	 */
	public void show(boolean b){
		setVisibility(b);
		
		if(effectBomb!=null){
			effectBomb.setVisibility(b && effectBomb.getVisibility());
		}
		if(effectSpeedTrail!=null){
			effectSpeedTrail.setVisibility(b && effectSpeedTrail.getVisibility());
		}
		if(game_header!=null){
			game_header.setVisibility(b);
		}
	}
	
	public void showHideSpeedLineEffect(boolean b){
		
	}
	
	/**
	 * For the player, a road-pad boost shows the trail and impact effect, and an item boost shows
	 * speed lines in view mode 0. Stopping removes the trail only once both boost events are
	 * inactive. The type argument is not used.
	 */
	public void showHideSpeedTrailEffect(boolean b, int type,PowerItemEventAcc event_acc){
		if(effectSpeedTrail!=null){
			if(b){
				if (this.type == CarType.Player) {
					if(event_acc == eventSpeedAcc){
						if(effect_duang!=null){
							effect_duang.play();
						}
						effectSpeedTrail.play();
					}else if(event_acc == eventAcc){
						if(GameSettings.instance().getViewMode() == 0){
							effect_speedLine.play(1);
						}
					}
				}else{
					effectSpeedTrail.play();
				}
			}else{
				if(this.type == CarType.Player && event_acc == eventSpeedAcc){
					if(effect_duang!=null){
						effect_duang.stop();
					}
				}else if(effect_speedLine!=null){
					effect_speedLine.stop();
				}
				if(!eventSpeedAcc.active && !eventAcc.active){
					effectSpeedTrail.stop();
				}
			}
		}
	}
	
	public void showWind(boolean b){
	}
	
	public void startAccEffect(float dur){
		
		eventAcc.start(dur);
		game.startAccCamera(true);
		
	}

	/**
	 * Sets the accelerating primary state with the boost sub-state and shows the boost visuals;
	 * for NPCs it also ends any knock-down pose.
	 */
	public void startAccEffect(int type,PowerItemEventAcc event_acc){//加速状态改变
		
		clearNextStatus();
		status = Utils.setStatus(status, STATUS_PRIM_ACC, STATUS_PRIM_MASK)|STATUS_SUB_ACC_BOOST;
		
		showHideSpeedTrailEffect(true, type, event_acc);
		
		if(this.type != CarType.Player || !gasEffect.isGas()){
			effectSpeedTrail.play();
		}
		if(this.type!=CarType.Player){
			npcRestoreFromOOC();
		}
	}
	
	/**
	 * Starts every effect and advances each by a fixed step in one pass.
	 */
	protected void startAllEffect(){
		if(effectBomb!=null){
			effectBomb.play();
			effectBomb.update(0.5f);
		}
		if(effectYan!=null){
			effectYan.play();
			effectYan.update(0.5f);
		}
		if(effectSpeedTrail!=null){
			effectSpeedTrail.play();
			effectSpeedTrail.update(0.5f);
		}
		if(effectPickGoldA!=null){
			effectPickGoldA.play();
			effectPickGoldA.update(0.5f);
		}
		if(effectPickItemA!=null){
			effectPickItemA.play();
			effectPickItemA.update(0.5f);
		}
		if(effectPickItemB!=null){
			effectPickItemB.play();
			effectPickItemB.update(0.5f);
		}
		if(gasEffect!=null){
			gasEffect.startGas(1.0f);
			gasEffect.update(0.5f);
		}
		if(magnet_effect!=null){
			magnet_effect.setVisibility(true);
		}
		if(tffManager!=null){
			tffManager.fresh(true);
			tffManager.update(0.5f);
		}
		if(effect3d_shield!=null){
			effect3d_shield.start(0);
		}
		
		if(effect_speedLine!=null){
			effect_speedLine.play(0);
			effect_speedLine.update(10.5f);
		}

		if(effect_duang!=null){
			effect_duang.play();
			effect_duang.update(5.0f);
		}
		
		playPickItemEffect();
		startStopClashFenseEffect(1, 1);
	}
	
	/**
	 * Scales both acceleration and top speed by value until stopDecTargetSpeed.
	 */
	public void startDecTargetSpeed(float value) {
		factorAcc=value;
		factorMS=value;
	}
	
	public void startSmoke(){
		emitorNormalSmoke.enable();
		moca_effect.play();
	}
	
	/**
	 * If the car already drifts at least 45% of the full angle, the opposite drift is set at once;
	 * otherwise it is queued for DRIFTTIMING seconds. Example: a full angle of 0.6 gives a
	 * threshold of 0.27. Gas and flight ignore the request.
	 */
	public void startTurnAction(boolean right){
		
		if(Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)){
			return;
		}
		if(fly_flag){
			return;
		}
		if(Math.abs(driftCurAngle)>=info.driftTargetAngle*0.45f){
			driftPrepareTick = -1;
			setDriftTargetAngle(right?-info.driftTargetAngle:info.driftTargetAngle);
		}else{
			driftPrepareTick = DRIFTTIMING;
			driftPrepareAngle = right?-info.driftTargetAngle:info.driftTargetAngle;
		}
	}

	/**
	 * The player keeps the boost sub-state while either boost event is still active. Trails are
	 * hidden only outside gas and WD, and the camera returns only when nothing is accelerating.
	 */
	public void stopAccEffect(PowerItemEventAcc event_acc){//道具加速效果消失
		if(this.type==CarType.Player){
			if(!eventAcc.active && !eventSpeedAcc.active){
				status = Utils.clearStatus(status, STATUS_SUB_ACC_BOOST);
			}
		}else{
			status = Utils.clearStatus(status, STATUS_SUB_ACC_BOOST);
		}
		
		if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK) && 
			!gasEffect.isWD()){
			showHideSpeedTrailEffect(false, 0, event_acc);
		}
		if(this.type==CarType.Player){
			if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK) 
					&& !eventAcc.active
					&& !eventSpeedAcc.active){
				game.startAccCamera(false);
			}
		}
	}
	
	public void stopAllEffect(){		
		startStopClashFenseEffect(0, 0);
		
		if(effectBomb!=null){
			effectBomb.stop();
		}
		if(effectYan!=null){
			effectYan.stop();
		}
		if(effectSpeedTrail!=null){
			effectSpeedTrail.stop();
		}
		
		// 金币
		if(effectPickGoldA!=null){
			effectPickGoldA.stop();
		}
		
		// 道具
		if(effectPickItemA!=null){
			effectPickItemA.stop();
		}
		if(effectPickItemB!=null){
			effectPickItemB.stop();
		}
		
		// 加速效果
		if(gasEffect!=null){
			gasEffect.showJS(false);
			gasEffect.showWD(false);
			gasEffect.stopGas();
		}
		
		if(magnet_effect!=null){
			magnet_effect.setVisibility(false);
		}
		
		if(tffManager!=null){
			tffManager.fresh(false);
		}
		if(effect3d_shield!=null){
			effect3d_shield.stop();
		}
		if(effect_speedLine!=null){
			effect_speedLine.stop();
			effect_speedLine.update(10.0f);
		}
		if(effect_duang!=null){
			effect_duang.stop();
		}
	}
	
	/**
	 * Same status change as a bullet hit, without the spin.
	 */
	public void stopCarRun(){
		byAttButtletTime = 1f;
		status = STATUS_PRIM_OOC|STATUS_SUB_OOC_MISSILE;
		nextStatus = 0;
		nextStatusTick = 1;
		ai_block_time = nextStatusTick;
	}
	
	/**
	 * Restores normal factors only when they were lowered, so an active boost is not cancelled.
	 */
	public void stopDecTargetSpeed(){
		if(factorAcc<1){
			factorAcc=1;
			factorMS=1;
		}
	}
	
	/**
	 * Removes the gas sub-state, shows the car parts again, swaps back the music and resets both
	 * factors to 1.
	 */
	public void stopGas(){
		
		status = Utils.clearStatus(status, STATUS_SUB_ACC_GAS);
		
		if(!Utils.hasStatus(status, STATUS_SUB_ACC_BOOST,STATUS_SUB_MASK)){
			showHideSpeedTrailEffect(false, 0, null);
		}
		
		if(this.type==CarType.Player){
			game.startStopNosEffect(false);
			game.resetAccCamera();
			game.setGas(false);
			playYan();
			
			car_box.setVisibility(true);
			wheel_b.setVisibility(true);
			wheel_f_l.setVisibility(true);
			wheel_f_r.setVisibility(true);
			role_obj.setVisibility(true);
			wheel_lo_l.setVisibility(true);
			wheel_lo_r.setVisibility(true);
			if (pan_obj != null) {
				pan_obj.setVisibility(true);
			}
			
			SoundManager.instance().playBackgroundMusic("tar2_bgm/Music_game_1.ogg");
			
		}
		if(effect_speedLine!=null){
			effect_speedLine.stop();
		}
		
		factorAcc=1;
		factorMS=1;
		
	}
	
	/**
	 * The boost sub-state stays while either boost event is active, but both factors return to 1
	 * regardless.
	 */
	public void stopJS(){//加速结束
		if(!eventAcc.active && !eventSpeedAcc.active){
			status = Utils.clearStatus(status, STATUS_SUB_ACC_BOOST);
		}
		if(!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)){
			showHideSpeedTrailEffect(false, 0, eventAcc);
		}
		
		if(this.type==CarType.Player && 
			!Utils.hasStatus(status, STATUS_SUB_ACC_GAS,STATUS_SUB_MASK)){
			game.startItemAccCamera(false);
		}

			factorAcc=1;
			factorMS=1;
		
	}
	
	public void stopTurn(){
		turn_dirtion = 0;//直线
	}
	
	public void stopTurnAction(){
	
		driftPrepareTick = -1;
		setDriftTargetAngle(0);
	}
	
	public void stopWD() {
		playYan();
		
		factorAcc=1;factorMS=1;
		game.startItemAccCamera(false);
	}
	
	/**
	 * Cumulative distance of the previous waypoint (the start of this one), plus completed laps,
	 * plus progress into the current waypoint. Example: a previous waypoint at 300, round 1, lap
	 * 1000 and forward 20 give 1320.
	 */
	protected float travelledDistance(){
		return (((wpIndex>0)?(roadInfo.get(wpIndex-1).distance):0)) +round*roadInfo.fullDistance+forward;
	}
		
	/**
	 * Steers by ConfigDebug.car_turn_scale per second, clamped to plus or minus pi/2. Offset
	 * shifts by info.control, cut to a twentieth in the air, scaled by (1 + speed/10000)*dt.
	 */
	public void turn(float dt){
		theta+=ConfigDebug.car_turn_scale*dt;
		float max = (float)(Math.PI/2);
		if(theta>max){
			theta=max;
		}
		if(theta<-max){
			theta=-max;
		}
		
		float c = info.control;
		offset=offset+(((fly_flag)?c/20:c)*((1+speed/10000)*dt));
	}
	
	/**
	 * Per-frame step for one car; an is the full car list, used for player collisions. Timers and
	 * animation executors tick first. If the car may move, speed is integrated and the car
	 * advanced along waypoints, clamped to the road, checked for contacts and transformed.
	 * Effects, status revert, ItemBody sync and level timers follow whether or not it moved.
	 */
	public void update(float dt, ArrayList<CarModelGame> an){
		
		if(g_shader!=null){
			g_shader.setStaticUniform("lightPosition", new SimpleVector(0, -50, 0));
			g_shader.setStaticUniform("lightDistance", 200f);
		}
		
		if(role_model != null){
			role_model.update(dt);
		}
		
		
		if(byBarrageCD>0){
			byBarrageCD-=dt;
		}
		
		// Collision stays off until the bullet-hit timer drops below zero.
		if(byAttButtletTime>=0){
			enableCollision=false;
			byAttButtletTime-=dt;
			if(byAttButtletTime < 0){
				enableCollision=true;
			}
		}
		
		if(byLightingCD >=0){
			byLightingCD -= dt;
		}
		if (rankSoundTime > 0) {
			rankSoundTime -=dt;
		}
		
		if(bulletSoundTime > 0){
			bulletSoundTime -= dt;
		}
		if (gun_executor != null) {
			
			gun_executor.update(dt);
			gun_qh.update(dt);
			bullet_uv.translate(0, dt * 2, 0);
		}
		
		if (tffManager != null) {
			tffManager.update(dt);
		}
		if (shake_manager != null) {
			shake_manager.update(dt);
		}
		if (action_manager != null) {
			action_manager.update(dt);
		}
		//车辆技能定时触发
		if(skillDownTime>0){
			skillDownTime-=dt;
			// The car's skill item fires every 25 seconds at its saved level.
			if(skillDownTime<=0){
				skillDownTime=25;
				int skillID=UserData.instance().carSkillID();
				usePowerItemImmediately(skillID, true, UserData.instance().getItemLevel(skillID));
			}
			
		}
		if(moca_effect != null){
			moca_effect.update(dt);
		}
		
		if(role_executor != null){
			role_executor.update(dt);
		}
		// Firing loop: the 0.005 second interval is far shorter than a frame, and bullet_cd is
		// reset rather than accumulated. Example: dt 0.016 drives it negative every frame, giving
		// one bullet per frame.
		if (bullet_time > 0) {
			bullet_cd-=dt;
			bullet_time-=dt;
			if (bullet_cd <= 0) {
				bullet_cd = BULLETCD;
				if (!action_manager.bTornado() && !gasEffect.isGas()) {
					game.dynaBulletManager.startBullet(
							distance, offset,this,
							bullet_data.speed, bullet_data.stayTime,
							bullet_data.dis_speed);
					if (this.type == CarType.Player){
						if(bulletSoundTime<=0){
							SoundManager.instance().playSound("tar2_sound/game_item_gun.ogg");
							bulletSoundTime = 2.04f;
						}
					}
					
				}
			}
			// When firing ends, the muzzle flash and sound stop, the gun plays its put-away
			// sequence 2 and the driver action 7.
			if (bullet_time <= 0) {
				gun_qh.stop();
				if (this.type == CarType.Player)SoundManager.instance().stopSound("tar2_sound/game_item_gun.ogg");
				gun_executor.start(2, false, null);
				role_executor.startAction(7, false);
			}
		}
		
		

		if(canMove){
			// Out-of-control cars keep their last target speed (zero after hits) instead of
			// recomputing it.
			if(!Utils.isStatus(status, STATUS_PRIM_OOC ,STATUS_PRIM_MASK)){
				updateMovingStatus();
			}
			
			if(showTime){
				this.speed = this.targetSpeed = 0.025f;
			}
			
			// The player's target speed is refilled when it drops to zero, except in level types
			// 8, 9 and 10.
			if(type == CarType.Player && targetSpeed<=0&&game.getLevelInfo().level_type!=8&&
					game.getLevelInfo().level_type!=9&&game.getLevelInfo().level_type!=10){
				targetSpeed = info.maxSpeed;
			}					
			
			if(is_death){
				targetSpeed = 0;
			}
			
			if(this.game.getLevelInfo().level_type == 8){
				float added_speed = this.added_speed;
			}else if(this.game.getLevelInfo().level_type == 9){
				float added_speed = this.added_speed;
			}else if(this.game.getLevelInfo().level_type == 10){
				float added_speed = this.added_speed;
			}
			// Below the target, speed rises linearly by acceleration. Above it, the excess decays
			// at rate f: 2 normally, 10 when out of control, 1 for the OOC gas sub-state 7.
			// Example: speed 1.2, target 1.0, dt 0.02, f 2 gives 1.192.
			if(speed<targetSpeed+this.added_speed){
				speed=speed+acceleration*dt;
			}
			if(speed>targetSpeed+this.added_speed){
				float f = 2;
				if(Utils.isStatus(status, STATUS_PRIM_OOC, STATUS_PRIM_MASK)){
					float w = 1;
					if(!Utils.isStatus(status, 7, STATUS_SUB_MASK)){
						w = 10;
					}
					f = w;
				}
				
				speed=speed-f*((speed-targetSpeed)*dt);
				if(is_death&&speed<0.0001f){
					speed=0;
				}
			}
			last_wp_index = wpIndex;
			WayPoint wp=roadInfo.get(wpIndex);
			float ctheta = (float)Math.cos(theta);
			float stheta = (float)Math.sin(theta);
			// u is the distance covered this frame, split into a forward part u*cos(theta), never
			// negative, and a sideways part u*sin(theta).
			float u = 1000*(speed*dt);
			float ctheta2 = u*ctheta;
			float stheta2 = u*stheta;
			ctheta2 = (ctheta2<0)?0:ctheta2;
			this.forward= ctheta2+this.forward;
			while(forward<0){//此处保护代码
				forward+=roadInfo.fullDistance;
			}
			// Waypoint length depends on the lateral offset, so inner and outer lines cover a
			// waypoint in different distances.
			float wp_length=wp.getLengthByOffset(-offset,roadInfo.roadHalfWidth);
			// Carries leftover distance into the next waypoints and wraps to a new round at the
			// end of the list. theta is reduced by each change in road heading so the world
			// heading stays the same, then clamped to plus or minus pi/2, with the side chosen by
			// the sign of the turn. The sideways step is recomputed from the leftover distance.
			while(this.forward>wp_length){
				this.forward=this.forward-wp_length;
				wpIndex++;
				if(wpIndex>=roadInfo.wpCount){
					round++;
					wpIndex=0;
					if(type == CarType.Player){
						LevelInfo levelInfo = game.getLevelInfo();
						if(((levelInfo.level_type==1||levelInfo.level_type==8||levelInfo.level_type==10||levelInfo.level_type==9)&&(round!=game.total_round-1))){
							int total_round = game.total_round;
						}
					}
				}
				float a0=wp.angleH;
				wp=roadInfo.get(wpIndex);
				float a2=wp.angleH-a0;
				theta=theta-a2;
				theta = F.norm(theta);
				float max = (float)(Math.PI/2);
				if(theta>max){
					if(a2>0){
						theta=max;
					}else{
						theta=-max;
					}
				}
				if(theta<-max){
					if(a2<0){
						theta=-max;	
					}else{
						theta=max;
					}
					
				}
				u=forward;
				ctheta=(float)Math.cos(theta);
				stheta=(float)Math.sin(theta);
				wp_length=wp.getLengthByOffset(-offset, roadInfo.roadHalfWidth);
				stheta2 = u*stheta;
			}
			offset = offset + stheta2;
			if(type==CarType.Player){
				//吸金币效果
				if(magnet_during_time>0){
					// The magnet effect's texture scrolls and the effect spins while it lasts; it
					// is hidden when the time runs out.
					magnet_during_time-=dt;
					
					if(magnet_effect!=null){
						magnet_matrix.translate(0, -3.5f*dt, 0);
						magnet_effect.rotateY(2.14f*dt);
					}
					
					if(magnet_during_time<=0){
						magnet_enabled = false;
						if(magnet_effect!=null){
							magnet_effect.setVisibility(false);
						}
					}
				}
				
				isDriftZone();
				// Engine volume or pitch goes from 0.3 at standstill to 1.0 at the car's top
				// speed, and auto-drive uses the idle value.
				baseMaxSpeed=info.maxSpeed;
				if(!playerAutoDrive){
					SoundManager.instance().playEngine((speed/info.maxSpeed)*0.7f+0.3f,dt);
				}else{
					SoundManager.instance().playEngine(0.3f,dt);
				}
				
			}
			//车身到赛道边界的最小距离
			float closestOffset =(float)Math.sin(m_body.diagonal_angle+Math.abs(driftCurAngle))*m_body.diagonal_length*0.25f;
			// closestOffset grows with the drift angle: sin(diagonal angle + |drift|) * diagonal
			// length * 0.25. Past it the car is clamped to the edge and clashFense runs.
			if(offset<-roadInfo.roadHalfWidth+closestOffset){
				offset=-roadInfo.roadHalfWidth+closestOffset;
				clashFense(true);
			}else if(offset>roadInfo.roadHalfWidth-closestOffset){
				offset=roadInfo.roadHalfWidth-closestOffset;
				clashFense(false);
			}else{
				startStopClashFenseEffect(-1, -1);
			}
			
			// Contact checks run only while the race is on; passers never collect boxes, and
			// others wait out the pickup cooldown first.
			if(game.isStatusRacing()){
				if(type==CarType.Player){
					//撞车
					checkCollisionWithNPC(an, dt);
					checkNPCStatus(an);
					checkRoadGolds();
				}
				if(type!=CarType.Passer){
					if(eventPickItemTick<=0){
						checkRoadItems();
					}else{
						eventPickItemTick -= dt;
					}		
				}
				
			}
			// The world position and centreline point are taken from the final waypoint, forward
			// and offset after advancing.
			this.pos=wp.posAside(this.forward,-offset);
			this.m_road_center_point.set(wp.posAside(this.forward,0));
			
			this.angleH= F.norm((float)Math.atan2(stheta, wp.cosV*ctheta) + wp.angleH);
			angleV = F.norm((float)Math.asin(wp.sinV*ctheta));
			
			moveObj(dt);
			
			// A queued drift is applied when its prepare tick expires; the drift angle then eases
			// toward the target at 2*dt and snaps within 0.01.
			if(type==CarType.Player){
				if(driftPrepareTick>0){
					driftPrepareTick-=dt;
					if(driftPrepareTick<=0){
						driftPrepareTick=-1;
						setDriftTargetAngle(driftPrepareAngle);
					}
				}
	
				if(driftCurAngle!=driftTargetAngle){							
					driftCurAngle = Utils.lerpSafe(driftCurAngle, driftTargetAngle,
							2 * dt);
					float diff = Math.abs(driftTargetAngle-driftCurAngle);
					if(diff<=0.01f){					
						driftCurAngle=driftTargetAngle;
					}
				}
				
				// Body and front-wheel pivots follow the drift only when no jump spin is running,
				// since the spin code sets those rotations itself.
				if(isFlyRight==0){
					body.clearRotation();
					body.rotateY(driftCurAngle);
					
					wheel_lo_l.clearRotation();
					wheel_lo_r.clearRotation();
					wheel_lo_l.rotateY(driftCurAngle);
					wheel_lo_r.rotateY(driftCurAngle);
				}
				
				if(driftTargetAngle!=0){
					game.onPlayerDriftRunning(this);
				}
			}
			
			// Plays an NPC's knock-down animation: kind 1 tumbles on X and also moves along the
			// throw path, other kinds spin on Y. When the animation ends, a passer is removed from
			// the race.
			if(type != CarType.Player && animNPCAttackedByItem != null){
				boolean b = animNPCAttackedByItem.update(dt);
				if(animNPCAttackedByItem.isRotating()){
					float aa = animNPCAttackedByItem.getRotation();
					body.clearRotation();
					if(item_Type == 1){
						body.rotateX(aa);
						SimpleVector sv = animNPCAttackedByItem.getPos();
						this.clearTranslation();
						this.translate(sv.x, sv.y, sv.z);
					}else{
						body.rotateY(aa);
					}
				}
				
				if(!b){
					if(type == CarType.Passer){
						game.rmPasserCar(this);
					}
					animNPCAttackedByItem	= null;		
				}
			}
		}
		
		// These updates run even when canMove is false, so speed pads, boost timers and effects
		// still advance.
		checkSpeedItems(dt);
		eventAcc.update(dt);
		gasEffect.update(dt);
		eventSpeedAcc.update(dt);
		
		if(role_executor != null){
			role_executor.turnFrame(driftCurAngle, -info.driftTargetAngle, info.driftTargetAngle);
		}
		// The wheels roll by this frame's travelled distance.
		updateWheelsRunning(speed*1000*dt);
		
		if(effectBomb!=null){
			effectBomb.update(dt);
		}
		if(effectYan!=null){
			effectYan.update(dt);
		}
		if(effectSpeedTrail!=null){
			effectSpeedTrail.update(dt);
		}
		
		if(effectPickGoldA!=null){
			effectPickGoldA.update(dt);
		}
		if(effectPickGoldB!=null){
			effectPickGoldB.update(dt);
		}
		if(effectPickItemA!=null){
			effectPickItemA.update(dt);
		}
		if(effectPickItemB!=null){
			effectPickItemB.update(dt);
		}
		if(effect3d_shield!=null){
			effect3d_shield.update(dt);
		}
		if(effect_speedLine!=null){
			effect_speedLine.update(dt);
		}
		if(effect_duang!=null){
			effect_duang.update(dt);
		}
		// The header bobs up and down, flipping direction each second. It hides while this car is
		// less than 10 units behind the player in lap distance.
		if( game_header!=null ){
			if(head_anim_time > 0){
				head_anim_time -= dt;
				if(head_anim_time <= 0){
					head_move_direction = -head_move_direction;
					head_anim_time = 1;
				}
			}
			game_header.translate(0, 0.5f * dt * head_move_direction, 0);
			float d = distanceAbs - game.player.distanceAbs;
			while(d<-roadInfo.fullDistance){
				d+=roadInfo.fullDistance;
			}
			boolean b = (d<0 && (d>-10));
			game_header.setVisibility(!b);
		}
		
		// When the scheduled time runs out, the pending status (normal by default) is applied,
		// collision returns, and NPCs leave their knock-down pose.
		if(nextStatusTick>=0){
			nextStatusTick -= dt;
			if(nextStatusTick<=0){
				status = nextStatus;
				enableCollision=true;
				clearNextStatus();
				if(this.type!=CarType.Player){
					npcRestoreFromOOC();
				}
			}
		}
		
		m_body.setDistance(distanceAbs);		
		m_body.setOffset(offset);
		
		// Ten seconds without fence or car hits counts one perfect drive for the listed level
		// types and restarts the timer.
		if(perfect_drive_time>0 && !playerAutoDrive){
			perfect_drive_time-=dt;
			if(perfect_drive_time<=0){
				if(game.getLevelInfo().level_type == 1
						|| game.getLevelInfo().level_type == 8
						|| game.getLevelInfo().level_type == 10
						|| game.getLevelInfo().level_type == 9
						|| game.getLevelInfo().level_type == 2){//完美驾驶
					game.getTaskResult().perfectDriveNum ++;
					Debug.loge("游戏任务系统","完美驾驶一次");
					UserData.instance().addDailyTaskKonckRailNum(1);
				}
				perfect_drive_time = 10;
			}
		}
		
		if(gold_killer_time>0 && !playerAutoDrive){
			gold_killer_time-=dt;
			if(gold_killer_time <= 0){
				gold_killer_time = 5;
				gold_killer_count = 0;
			}
		}
		
		// In level type 9 the speed bonus keeps growing by a configured amount per second, divided
		// by 3600.
		if(game.getLevelInfo().level_type == 9){
			added_speed +=(ConfigUtils.olympic_added_speed_persecond*dt)*1.f/3600.0f;
		}
		
	}
	
	/*
	 * dt 当前update时间
	 */
	public void updateForEffect(String modelName,float dt){
		if(effectSpeedTrail!=null){
			effectSpeedTrail.update(dt);
		}
	}
	
	/**
	 * Drift angles at or above the threshold scale the target by info.driftSpeedFactor. Level
	 * types 8-10 include the speed bonus, while other levels apply factorMSAcc instead. Example:
	 * base 1.0, bonus 0.1, factor 1.5 and no drift give 1.65 in type 9.
	 */
	protected void updateMovingStatus(){
		
		float turn = 1;
		if(Math.abs(driftCurAngle)>=0.08726647f){
			turn = info.driftSpeedFactor;
		}else{
			turn = 1;
		}
		if(game.getLevelInfo().level_type == 8){
			targetSpeed = turn*((baseMaxSpeed+added_speed)*factorMS)*1;
		}else if(game.getLevelInfo().level_type == 9){
			targetSpeed = turn*((baseMaxSpeed+added_speed)*factorMS)*1;
		}else if(game.getLevelInfo().level_type == 10){
			targetSpeed = turn*((baseMaxSpeed+added_speed)*factorMS)*1;
		}else {
			targetSpeed = turn*(baseMaxSpeed*factorMS)*1*factorMSAcc;
		}

		acceleration = info.accSpeed*factorAcc;
	}
	
	/**
	 * Kind 6 uses the player's carried item from saved data at its saved level; kind 7 fires the
	 * held box item and clears it. The return value is -1 in all cases.
	 */
	public int useItem(int type){
		if (type == 6) {
			takeItemID = UserData.instance().getTakeItemID();
			usePowerItemImmediately(takeItemID, true, UserData.instance().getItemLevel(takeItemID));
		} else if (type == 7) {
			usePowerItemImmediately(getItemId, true, getItemLevel);
			getItemId = -1;
			getItemLevel=0;
		}
		return -1;
	}
	
	/**
	 * Created in the constructor; removeFromWorld nulls action_manager, and update then skips it.
	 */
	private CarShakeManager shake_manager=null;
	private CarActionManager action_manager=null;
	
	/**
	 * Non-player cars use no items until tutorial step 22 is complete, and none at all on level 0.
	 * Each id maps to one do* handler.
	 */
	public void usePowerItemImmediately(int powerItemID,boolean isCalc,int level){
		if((!UserData.instance().isGameTeach(22)||UserData.instance().getCurrentLevel()==0)&&type!=CarType.Player){
			return;
		}
		
		switch (powerItemID) {
		case 0:
			doMissile(level);
			break;
		case 1:
			doGas(level);
			break;
		case 2://护盾
			doShield(level);
			break;
		case 3:
			if(type == CarType.Player){
				doMagnet();
			}
			break;
		case 4:
			doBullet(level);
			break;
		case 5:
			doJavelin(level);
			break;
		case 6://闪电
			doItemLight(level);
			break;
		case 7://触动加速
		{
			ItemManager.JsInfo jsInfo = ItemManager.instance().getJsData(level);
			doJS(jsInfo.time, jsInfo.speed);break;
		}
		// WD is refused during gas, and the early return also skips the pickup UI and driver
		// animation below.
		case 8://闪电过人,加速过人(或无敌)
			if(!gasEffect.isGas()){
				doWD(level);
				break;
			}
			return;
		case 9:
			doWheels(level);
			break;
		case 10://眩晕
			doVertigo(level);
			break;
		case 11://龙卷风
			doTornado(level);
			break;
		case 12://香蕉皮
			doBanana(level);
			break;
		case 13://蘑菇
			doMushroom(level);
			break;
		case 14:
			doSpring(level);
			break;
		case 15://弹幕
			doBarrage(level);
			break;
		case 16:
			doBomber(level);
			break;
		case 17:
			doTortoise(level);
			break;
		case 18://地刺
			doThorn(level);
			break;
		case 100:
			doLightning();
			break;
		case 101:
			doPulse(level);
			break;
		case 102://骰子
			doDice(level);
			break;

		case 9999://随机
		{
			// The roll is uniform over [0, 1]: about 48.3% gives id 0, then about 1.7% gives 100,
			// and the remaining half gives 3. Example: 0.49 becomes 0.0067 and then -0.01, which
			// gives 100. For the player, id 0 becomes 100 when the game swaps missiles for
			// lightning.
			float[] rdata={0.48333332f,0.016666668f,0.5f};
			rdata[0]+=0;
			rdata[2]+=0;
			
			float rk=Utils.randomInRange(0f, 1f+0f+0f);
			if(rk>0){
				rk=rk-rdata[0];
			}
			int aaa;
			if(rk>0){
				rk=rk-rdata[1];
				if(rk<0){
					aaa=100;
				}else{
					aaa=0;
				}
			}else{
				aaa=0;
			}
			int itemId = 3;
			if(!(rk>0) || !(rk-rdata[2]<0)){
				itemId = aaa;
			}
			if (type == CarType.Player) {
				if (game.missleToLightning()
						&& itemId == 0) {
					itemId = 100;
				}
			}				
			// The nested call runs the UI and driver steps below, and this call runs them again
			// after its break.
			usePowerItemImmediately(itemId,isCalc,level);
			break;
		}
		default:
			break;
		}
		
		if(type == CarType.Player ){
			game.getUI().showPickItem(0);
		}
		
		// The driver plays its item animation only when the gun is not busy.
		if (this.gun_executor != null && !this.gun_executor.isActive()) {
			this.role_executor.useItemAction();
		}
		Debug.logd("RACE_ITEM","Use item immediately");
	}
}
