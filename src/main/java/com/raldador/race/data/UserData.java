/*
 * Keeps the player's saved progress in one lazily created singleton backed by an Android
 * SharedPreferences file: currency, power, items, cards, level stars and scores, daily tasks,
 * achievements, car unlocks and upgrades, and event settings. Most int counters are held in memory
 * XOR-ed with a per-instance randomKey. They are written through set(String,int), which cancels
 * that mask and applies saveKey, so the file holds value ^ saveKey; loadInt reverses this and
 * masks again with randomKey. Bit-flag and packed words go through setOrgInt and loadOrgInt and
 * stay unmasked in memory. init(Activity) must run before load, set or save, because it creates
 * the preferences and the editor. set only stages a change; save commits on the calling thread,
 * while synSave commits on a new thread.
 */
package com.raldador.race.data;

import a5game.common.XTool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ArenaMatchInfo;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class UserData {

	/**
	 * Name of the SharedPreferences file opened in init; every key used below lives in this one
	 * file.
	 */
	private static final String save_name = "tar2_save.dat"; // 存档名称
	/**
	 * XOR-ed into every int and long written to the file and removed again on load; strings,
	 * floats and booleans are stored without it.
	 */
	private static final int saveKey = 875902519; // 存档密匙

	public static int giftIndex = 1;
	public static int selectIndex = 0;
	public static boolean showCG = true;
	public static boolean summaryToSelectGift = false;
	public static boolean homeToSelectGift = true;
	public static boolean upgradeToHome = false;

	
	public String baiduID;

	/**
	 * Created on the first call to instance() and shared by every caller after that.
	 */
	private static UserData instance = null;
	/**
	 * Both stay null until init(Activity) runs, and every set, setOrgInt, load* and save call
	 * dereferences them.
	 */
	private SharedPreferences.Editor editor = null;
	private SharedPreferences pref = null;

	// 战斗数据
	public int combatScore = 0; // 战斗胜利场次
	public int combatStageScore = 0; // 战斗胜利场次
	public int sigHash = 0; // 签名
	public boolean b_show = false;
	public int car_id_try = 0; // 当前试车的车辆(试车之后,这个数据就会被置0,过后台)
	public int diamond_buy_index = -1; // 钻石购买
	/**
	 * Drawn once in the constructor. A value held as v ^ randomKey must be XOR-ed with it again to
	 * read it, so a plain 0 is held as randomKey itself.
	 */
	private int randomKey = 0; // 随机密匙
	public int vslevel = 0;
	// 斗你玩的数据
	private int now_id = -1; // 斗你玩赛道id
	private long now_score = 0; // 斗你玩总战斗力

	/**
	 * Two separate masked item ids: takeitemid is read and written by TakeItemID() under key
	 * take_item2, while takeItemID below uses getTakeItemID and setTakeItemID under key take_item.
	 */
	int takeitemid = 1; // 记录玩家拿的道具id
	private int takeItemID = 1; // 记录玩家拿的道具id
	// 各种数据存储

	// 基础信息
	boolean is_music_enable = true; // 是否开启音效
	int gold = 0; // 金币
	int diam = 0; // 钻石
	int power = 0; // 体力
	int power_ceil = 100; // 体力上限
	int button = 0; // 刷新按钮
	int gold_medal_num = 0; // 金牌数
	int sil_medal_num = 0; // 银牌数
	int copper_medal_num = 0; // 铜牌数
	long msg_passed_time_num = 0; // 已经过的小时数
	/**
	 * Masked bitmask with bit n set when car id n is unlocked; getUnlockedCar removes the mask
	 * before any bit test.
	 */
	int unlocked_car = 1; // 解锁车辆列表
	int select_car = 0; // 选择车辆
	int rolechip = 0; // 角色碎片
	int joinGameTotalCount = 0; // 玩家参赛总次数
	int fuliNum = 0; // 板砖数量
	int dazheNum = 0; // 大侠标志数量
	int joinGameWinCount = 0; // 玩家赢得比赛总次数
	int luckCountTotal = 0;
	int luckFreshCountTotal = 0;
	int luckMoneyTotal = 0;
	int goldRaceCount = 0;

	int[] feeCodeCount = new int[25]; // 计费记录

	int vip_index = 0; // 特权卡信息

	// 每日任务信息

	long daily_task_days = 0; // 日期
	int daily_task_activereward = 0;// 是否领取过活跃度奖励
	int daily_task_taskgetindex = 0;// 任务领取奖励位

	int daily_task_distancenum = 0;// 玩家跑的总路程
	int daily_task_upgradecarnum = 0;// 车辆升级次数
	int daily_task_starupgradenum = 0;// 车辆升星次数
	int daily_task_spenddiamondnum = 0;// 钻石花费
	int daily_task_spendgoldnum = 0;// 金币花费
	int daily_task_goldracegetgoldnum = 0;// 淘金赛获得金币
	int daily_task_getstarsnum = 0;// 获取的星星数
	int daily_task_firstranknum = 0;// 获取第一名的次数
	int[] daily_task_useitemnum = new int[18];// 道具使用数
	int daily_task_bosspassnum = 0;// boss通关
	int daily_task_goldmedalnum = 0;// 三星通关数
	int daily_task_silvermedalnum = 0;// 两星通关数
	int daily_task_bronzemedalnum = 0;// 一星通关数
	int daily_task_normaldestroynum = 0;// 普通破坏数量
	int daily_task_knockrailnum = 0;// 撞机关数量
	int daily_task_knockcarnum = 0;// 撞普通车数量
	int daily_task_indiananum = 0;// 触发夺宝赛的次数
	int daily_task_starproduce = 0;// 星星产量

	/**
	 * Masked best star count per level, which setLevelStar compares against before accepting a new
	 * value.
	 */
	int[] level_star = new int[100]; // 每关累计星数总和
	/**
	 * Unmasked per-level flag words; bits 0 to 2 mark which of the three stars were earned, and
	 * getLevelStar counts them.
	 */
	int[] level_star_index = new int[50]; // 每关是否有1,2,3星
	int[] level_score = new int[100]; // 每关第一次通关分数
	int[] stage_play_count = new int[100]; // 每关游玩次数

	// 道具数量
	int[] item_count = new int[20];

	// 卡片数量
	int[] card_count = new int[20];

	// 成就记录，用于判断是否达成成就
	int[] achi_record = new int[50];

	int[] routineNum = new int[6];

	// 宝箱记录
	int[] baoxiang_record = new int[4];

	// 显示每日通知
	int[] newItemTip = new int[19];

	// 显示商城上的NEW
	int[] newItemShow = new int[50];

	// 升级界面开启第几个格子
	int[] select_part = new int[8];

	// 成就计数
	int[] achi_statistics = new int[100];

	// 车辆升级数据
	int[] car_upgrade_data = new int[10];

	// 游戏新手引导
	int[] game_teach = new int[2];

	// 送皮肤按钮是否购买过
	int[] gift_buy = new int[2];

	// 是否试过车
	int[] car_try = new int[2];

	// 赛道信息按钮
	int[] btn_am = new int[2];

	// 幸运转盘数据
	int[] luck_pool = new int[8]; // 幸运转盘内容
	int[] luck_type = new int[8]; // 幸运转盘内容
	boolean[] luck_state = new boolean[8]; // 有无数据
	int[] luck_location = new int[8]; // 扭蛋球显示位置

	// 通用数据区域
	int[] comm_count = new int[10];
	/**
	 * Masked long timers. Unlike the int fields, they are loaded with loadLong and then XOR-ed
	 * with randomKey, because the long set/load pair does not apply randomKey.
	 */
	long[] comm_time_count = new long[15];

	// 加载提示列表
	public ArrayList<LoadTipInfo> tip_lists = new ArrayList<LoadTipInfo>();
	// 宝箱列表
	public ArrayList<baoxiangInfo> baoxiang_lists = new ArrayList<baoxiangInfo>();
	// 道具购买列表
	public ArrayList<ItemInformation> item_lists = new ArrayList<ItemInformation>();
	// 成就列表
	public ArrayList<AchiInfo2> achi_lists = new ArrayList<AchiInfo2>();
	// 每日活跃度列表
	public ArrayList<DailyTasksInfo> task_lists = new ArrayList<DailyTasksInfo>();
	// 每日任务列表
	public ArrayList<DailyTasksGiftInfo> taskgift_lists = new ArrayList<DailyTasksGiftInfo>();

	// 章节礼物列表
	public ArrayList<ChapterGift> gift_lists = new ArrayList<ChapterGift>();

	String user_name = "";
	int user_avatar = 0;
	private int user_rank = 0;
	private int user_arena = 0;
	private String arena_vs_name = "";
	private int arena_vs_car = 0;
	private int arena_vs_main = 0;
	private int arena_vs_sec = 0;
	int total_score = 0;
	int come_from_flag = 0;
	// 有几个章节
	int ChaptersNum = 0;

	// 记录登录天数表
	private int daily_days = 0; // 现在是第几天
	/**
	 * Plain timestamp, not masked, written by setDailyLastTime from getNextDayTime.
	 */
	private long daily_nextday = 0; // 下一天时间

	private boolean is_first_launch = true; // 第一次运行
	private boolean is_first_cg = true; // 第一次播放开场动画

	int carSkillID = -1;

	/**
	 * Rebuilt from zero by getCrossNowStage; getCurrentLevel returns whatever was computed or set
	 * last.
	 */
	protected int current_level = 0; // 楼层

	// 完成所有每日任务的第二天
	private long dailyNextNum = 0;

	// 常规需要的任务
	int[] setRoutineTask = new int[6];

	// 每日任务列表类型下的任务种类
	int[] random = new int[50];

	// 每日任务道具类型列表
	int[] randomItem = new int[50];

	// 每日任务抽卡类型
	int[] randomRolecard = new int[50];

	// 奖池列表
	int[] probability = new int[50];

	// 升级界面的第8个
	Boolean upgradePart = false;

	// 是否完成常驻任务
	boolean routineFinish = false;

	boolean achieveFinish = false;

	/**
	 * Fixes the mask before anything is loaded; loadInt and set both apply it, so a randomKey
	 * changed after load would make every masked field read wrong.
	 */
	UserData() {
		randomKey = Utils.randomInRange(1, Integer.MAX_VALUE);
	}

	/**
	 * Asks each achievement entry to re-evaluate itself; called after every change to an
	 * achievement counter.
	 */
	private void freshAchiState() {
		if (achi_lists != null) {
			for (AchiInfo2 taskData : achi_lists) {
				taskData.fresh();
			}
		}
	}

	private int getUnlockedCar() {
		return unlocked_car ^ randomKey;
	}

	/**
	 * Returns the shared instance and creates it on first use; a new instance has no preferences
	 * until init is called on it.
	 */
	public static UserData instance() {
		if (instance != null) {
			return instance;
		}
		instance = new UserData();
		return instance;
	}

	/**
	 * Keeps the masked car id and commits at once on this thread.
	 */
	private void saveSelectCar(int value) {
		select_car = value ^ randomKey;
		set(ResDefine.Config.SELECT_CAR_KEY, select_car);
		save();
	}

	/**
	 * Packs one attribute level per byte of car_upgrade_data[car_id]: type picks byte 0 to 3, and
	 * value is cut to its low 8 bits. Example: stored 0x0302, type 1, value 5 gives rightInt
	 * 0x0500 and leftInt 0x0002, so the word becomes 0x0502. The word is written unmasked through
	 * setOrgInt and is not committed here.
	 */
	private void setCarUpgradeLevel(int car_id, int type, int value) {
		if (car_id < 0 || car_id >= car_upgrade_data.length) {
			return;
		}
		int temp = car_upgrade_data[car_id];
		int rightInt = (value & 255) << type * 8;
		int leftInt = ~(255 << type * 8) & temp;
		int result = leftInt | rightInt;
		car_upgrade_data[car_id] = result;
		CarInfo car = GameConfig.instance().getCarInfo(car_id);
		int sum = car_upgrade_data[car_id];
		int max = car.getAttrMaxLevel()[type];
		setOrgInt(ResDefine.Config.CAR_UPGRADE_KEY + car_id,
				car_upgrade_data[car_id]);
		Debug.logd("RACE_USER_DATA", "当前属性等级为" + car_upgrade_data[car_id]);
	}

	/**
	 * Stages the masked unlock bitmask without committing.
	 */
	private void setUnlockedCar(int value) {
		unlocked_car = value ^ randomKey;
		set(ResDefine.Config.UNLOCKED_CAR_KEY, unlocked_car);
	}

	public boolean AchieveFinish() {
		return achieveFinish;
	}

	public boolean RoutineFinish() {
		return routineFinish;
	}

	// 获取道具ID
	public int TakeItemID() {
		// Unmasked read of takeitemid; the overload that takes an id writes it and commits.
		return takeitemid ^ randomKey;
	}

	// 设置道具ID
	public boolean TakeItemID(int id) {
		takeitemid = id ^ randomKey;
		set("take_item2", takeitemid);
		save();
		return true;
	}

	
	/**
	 * Unmasks the stored counter, adds value and masks it again: stored 10 plus 3 becomes 13 ^
	 * randomKey. Every achievement check then runs again. idx must be within 0..99, and nothing is
	 * committed here.
	 */
	public void addAchiStatistics(int idx, int value) {
		achi_statistics[idx] = getInt(getInt(achi_statistics[idx]) + value);
		set(ResDefine.Config.ACHI_STATISTICS_KEY + idx, achi_statistics[idx]);
		// 需要解析该表，刷新所有成就的状态
		freshAchiState();
	}

	/** 增加每日任务 BossPass 升级次数 */
	public boolean addDailyTaskBossPassNum(int value) {
		// Pattern shared by the add* daily counters: a negative increment is refused, a sum that
		// wraps below zero is refused, and otherwise the masked total is staged and committed on a
		// background thread by synSave.
		int temp = getDailyTaskBossPassNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_bosspassnum = temp ^ randomKey;
		set("daily_task_bosspassnum", daily_task_bosspassnum);
		synSave(null);
		return true;
	}

	/** 设置每日任务 一星通关次数 */
	public boolean addDailyTaskBronzeMedalNum(int value) {
		// Unlike the other add* daily counters, the three medal methods replace the count with
		// value instead of adding to it.
		if (value < 0)
			return false;
		if (value < 0)
			return false;
		daily_task_bronzemedalnum = value ^ randomKey;
		set("daily_task_bronzemedalnum", daily_task_bronzemedalnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 Distance升级次数 */
	public boolean addDailyTaskDistanceNum(int value) {
		int temp = getDailyTaskDistanceNum();
		if (value < 0)
			return false;
		temp += value;

		if (temp < 0)
			return false;
		daily_task_distancenum = temp ^ randomKey;
		set("daily_task_distancenum", daily_task_distancenum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 Daily_Task_Firstranknum 升级次数 */
	public boolean addDailyTaskFirstRankNum(int value) {
		int temp = getDailyTaskFirstRankNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_firstranknum = temp ^ randomKey;
		set("daily_task_firstranknum", daily_task_firstranknum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 Gatstars升级次数 */
	public boolean addDailyTaskGetStarsNum(int value) {
		int temp = getDailyTaskGetStarsNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_getstarsnum = temp ^ randomKey;
		set("daily_task_getstarsnum", daily_task_getstarsnum);
		synSave(null);
		return true;
	}

	/** 设置每日任务 三星通关次数 */
	public boolean addDailyTaskGoldMedalNum(int value) {
		if (value < 0)
			return false;
		if (value < 0)
			return false;
		daily_task_goldmedalnum = value ^ randomKey;
		set("daily_task_goldmedalnum", daily_task_goldmedalnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 GoldRaceGetGold升级次数 */
	public boolean addDailyTaskGoldRaceGetGoldNum(int value) {
		int temp = getDailyTaskGoldRaceGetGoldNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_goldracegetgoldnum = temp ^ randomKey;
		set("daily_task_goldracegetgoldnum", daily_task_goldracegetgoldnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 夺宝赛 升级次数 */
	public boolean addDailyTaskIndianaNum(int value) {
		int temp = getDailyTaskIndianaNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_indiananum = temp ^ randomKey;
		set("daily_task_indiananum", daily_task_indiananum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 车辆击杀升级次数 */
	public boolean addDailyTaskKonckCarNum(int value) {
		int temp = getDailyTaskKonckCarNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_knockcarnum = temp ^ randomKey;
		set("daily_task_knockcarnum", daily_task_knockcarnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 机关击杀升级次数 */
	public boolean addDailyTaskKonckRailNum(int value) {
		int temp = getDailyTaskKonckRailNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_knockrailnum = temp ^ randomKey;
		set("daily_task_knockrailnum", daily_task_knockrailnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 普通车辆破坏次数 */
	public boolean addDailyTaskNormalDestroyNum(int value) {
		int temp = getDailyTaskNormalDestroyNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_normaldestroynum = temp ^ randomKey;
		set("daily_task_normaldestroynum", daily_task_normaldestroynum);
		synSave(null);
		return true;
	}

	/** 设置每日任务 二星通关次数 */
	public boolean addDailyTaskSilverMedalNum(int value) {
		if (value < 0)
			return false;
		if (value < 0)
			return false;
		daily_task_silvermedalnum = value ^ randomKey;
		set("daily_task_silvermedalnum", daily_task_silvermedalnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 SpendDiamond升级次数 */
	public boolean addDailyTaskSpendDiamondNum(int value) {
		int temp = getDailyTaskSpendDiamondNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_spenddiamondnum = temp ^ randomKey;
		set("daily_task_spenddiamondnum", daily_task_spenddiamondnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 SpendGold升级次数 */
	public boolean addDailyTaskSpendGoldNum(int value) {
		int temp = getDailyTaskSpendGoldNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_spendgoldnum = temp ^ randomKey;
		set("daily_task_spendgoldnum", daily_task_spendgoldnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 星星产量次数 */
	public boolean addDailyTaskStarProduceNum(int value) {
		int temp = getDailyTaskStarProduceNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_starproduce = temp ^ randomKey;
		set("daily_task_starproducenum", daily_task_starproduce);
		synSave(null);
		return true;
	}

	/** 增加每日任务 星级升级次数 */
	public boolean addDailyTaskStarUpgradeNum(int value) {
		int temp = getDailyTaskStarUpgradeNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_starupgradenum = temp ^ randomKey;
		set("daily_task_starupgradenum", daily_task_starupgradenum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 车辆升级次数 */
	public boolean addDailyTaskUpgradeCarNum(int value) {
		int temp = getDailyTaskUpgradeCarNum();
		if (value < 0)
			return false;
		temp += value;
		if (temp < 0)
			return false;
		daily_task_upgradecarnum = temp ^ randomKey;
		set("daily_task_upgradecarnum", daily_task_upgradecarnum);
		synSave(null);
		return true;
	}

	/** 增加每日任务 道具使用 升级次数 */
	public boolean addDailyTaskUseItemNum(int index, int value) {
		// index must be non-negative, because only its upper bound is tested. Unlike its siblings,
		// this method accepts a negative value as long as the total stays at zero or more.
		if (index >= daily_task_useitemnum.length)
			return false;
		int temp = getDailyTaskUseItemNum(index);
		temp += value;
		if (temp < 0)
			return false;
		daily_task_useitemnum[index] = temp ^ randomKey;
		set("daily_task_useitemnum" + index, daily_task_useitemnum[index]);
		synSave(null);
		return true;
	}

	/** 增加记录第几天登陆 */
	public void addDays() {
		// getDays is the stored count modulo 7, so once set the stored count cycles through 1..7:
		// stored 6 becomes 7, and stored 7 becomes 0 + 1 = 1. The field briefly holds the plain
		// count before the next line masks it.
		daily_days = (getDays() + 1);
		this.daily_days = daily_days ^ randomKey;
		set(ResDefine.Config.GET_DAYS_KEY, daily_days);
		save();
	}

	/** 增加大侠标志 */
	public boolean addDazheNum(int value) {
		int temp = getDazheNum();
		temp += value;
		if (temp < 0)
			return false;
		dazheNum = temp ^ randomKey;
		set(ResDefine.Config.DAZHENUM, dazheNum);
		synSave(null);
		return true;
	}

	/** 增加钻石 */
	public boolean addDiam(int value) {
		// Totals at or above DIAM_MAX or below zero are refused without any change. Example: 100
		// diamonds and value -30 gives 70, and the 30 spent goes to the daily spend counter and to
		// achievement counter 5; a positive value feeds counter 4 instead.
		int temp = getDiam();
		temp += value;
		if (temp >= ResDefine.Config.DIAM_MAX)
			return false;
		if (temp < 0)
			return false;
		diam = temp ^ randomKey;
		set(ResDefine.Config.DIAM_KEY, diam);
		synSave(null);
		if (value < 0) {
			addDailyTaskSpendDiamondNum(-1 * value);
			addAchiStatistics(5, -value);
		}
		if (value > 0)
			addAchiStatistics(4, value);
		return true;
	}

	/** 增加计费次数 */
	public boolean addFeeCodeCount(int index, int value) {
		// index must be non-negative; only the upper bound of feeCodeCount is tested.
		if (index >= feeCodeCount.length)
			return false;
		int temp = getFeeCodeCount(index);
		temp += value;
		if (temp < 0)
			return false;
		feeCodeCount[index] = temp ^ randomKey;
		set("feecodecount_" + index, feeCodeCount[index]);
		synSave(null);
		return true;
	}

	/** 增加五服幸运总次数 */
	public boolean addFiveLuckCountTotal(int value) {
		// Works on the luck_count_fresh_total key and the luckFreshCountTotal field, which is what
		// getFiveLuckCountTotal reads back.
		int temp = getFiveLuckCountTotal() + value;
		if (temp < 0)
			return false;
		this.luckFreshCountTotal = temp ^ randomKey;
		set("luck_count_fresh_total", luckFreshCountTotal);
		synSave(null);
		return true;
	}

	/** 增加板砖数量 */
	public boolean addFuliNum(int value) {
		int temp = getFuliNum();
		temp += value;
		if (temp < 0)
			return false;
		fuliNum = temp ^ randomKey;
		set(ResDefine.Config.FULINUM, fuliNum);
		synSave(null);
		return true;
	}

	/** 增加金币 */
	public boolean addGold(int value) {
		// Same bounds as addDiam, using GOLD_MAX. Spending feeds the daily spend-gold counter, and
		// earning feeds achievement counter 6.
		int temp = getGold();
		temp += value;
		if (temp >= ResDefine.Config.GOLD_MAX)
			return false;
		if (temp < 0)
			return false;
		gold = temp ^ randomKey;
		set(ResDefine.Config.GOLD_KEY, gold);
		synSave(null);
		if (value < 0)
			addDailyTaskSpendGoldNum(-1 * value);
		if (value > 0)
			addAchiStatistics(6, value);
		return true;
	}

	/** 增加游玩淘金赛次数 */
	public boolean addGoldRaceCount(int value) {
		int temp = getGoldRaceCount();
		temp += value;
		if (temp < 0)
			return false;
		this.goldRaceCount = temp ^ randomKey;
		set("gold_race_count", goldRaceCount);
		synSave(null);
		return true;
	}

	/** 增加道具数量 */
	public boolean addItem(int index, int value) {
		// All checks run before any change: the index range, a non-negative total, and for
		// additions the ITEM_MAX cap. A removal counts as one item use for the daily task no
		// matter how many items are removed, and it is recorded before the count changes.
		if (index < 0 || index >= item_count.length)
			return false;
		int temp = getItemCount(index);
		temp += value;
		if (temp < 0)
			return false;
		if (value > 0 && temp > ResDefine.Config.ITEM_MAX)
			return false;
		if (value < 0) {
			addDailyTaskUseItemNum(index, 1);
		}
		// Hands the write and the synchronous commit to forceAddItem, which has neither the cap
		// nor the zero floor.
		return forceAddItem(index, value);
	}

	/** 增加玩家参赛总次数 */
	public boolean addJoinGameCount(int value) {
		int temp = getJoinGameNum();
		temp += value;
		if (temp < 0)
			return false;
		this.joinGameTotalCount = temp ^ randomKey;
		set(ResDefine.Config.JOINGAMETOTAL_KEY, joinGameTotalCount);
		synSave(null);
		return true;
	}

	/** 增加玩家赢得比赛总次数 */
	public boolean addJoinGameWinCount(int value) {
		int temp = getJoinGameWinCount();
		temp += value;
		if (temp < 0)
			return false;
		this.joinGameWinCount = temp ^ randomKey;
		set(ResDefine.Config.JOINGAMEWIN_KEY, joinGameWinCount);
		synSave(null);
		return true;
	}

	/** 增加获得金币总量 */
	public boolean addLuckMoneyTotal(int value) {
		int temp = getLuckMoneyTotal();
		temp += value;
		if (temp < 0)
			return false;
		this.luckMoneyTotal = temp ^ randomKey;
		set("luck_money_total", luckMoneyTotal);
		synSave(null);
		return true;
	}

	/** 增加单服幸运总次数 */
	public boolean addOneLuckCountTotal(int value) {
		int temp = getOneLuckCountTotal();
		temp += value;
		if (temp < 0)
			return false;
		this.luckCountTotal = temp ^ randomKey;
		set("luck_count_total", luckCountTotal);
		synSave(null);
		return true;
	}

	/** 增加体力 */
	public boolean addPower(int value) {

		// A stored power of -1 short-circuits: nothing changes and true is returned.
		if (getPower() == -1)
			return true;
		int temp = (getPower() + value);
		// Only gains are clamped to the ceiling, so 95 + 10 with ceiling 100 stores 100. Losses
		// are not clamped, and 30 - 40 returns false with power unchanged.
		if (value >= 0) {
			if (temp > getPower_Ceil()) {
				temp = getPower_Ceil();
			}
		}
		if (temp < 0)
			return false;
		power = temp ^ randomKey;
		set(ResDefine.Config.POWER_KEY, power);
		synSave(null);
		return true;
	}

	/** 增加体力 */
	public void addPowerForce(int value) {
		// Same as addPower but without the ceiling clamp and without a result; a total below zero
		// is dropped.
		if (getPower() == -1)
			return;
		int temp = (getPower() + value);

		if (temp < 0)
			return;
		power = temp ^ randomKey;
		set(ResDefine.Config.POWER_KEY, power);
		synSave(null);
	}

	/** 增加体力上限 */
	public boolean addPower_Ceil(int value) {
		int temp = getPower_Ceil();
		temp += value;
		if (temp < 0)
			return false;
		power_ceil = temp ^ randomKey;
		set(ResDefine.Config.POWER_CEIL_KEY, power_ceil);
		synSave(null);
		return true;
	}

	/** 增加每日任务刷新任务列表的随机数 */
	public int[] addRandom() {
		// Puts one masked random value in each slot for the loaded task entries. random has 50
		// slots, so task_lists must hold at most 50 entries. The commit runs on this thread.
		for (int i = 0; i < task_lists.size(); i++) {
			random[i] = XTool.getNextRnd(0, 100) ^ randomKey;
			// 这里进行保存
			set(ResDefine.Config.GET_RANDOMNUM_KEY + i, random[i]);
		}
		save();
		return random;
	}

	/** 增加每日任务刷新任务列表的随机数 */
	public int[] addRandomItem() {
		// Same scheme as addRandom, filling randomItem under its own key prefix.
		for (int i = 0; i < task_lists.size(); i++) {
			randomItem[i] = XTool.getNextRnd(0, 15) ^ randomKey;
			// 这里进行保存
			set(ResDefine.Config.GET_RANDOMITEM_KEY + i, randomItem[i]);
		}
		save();
		return randomItem;
	}

	/** 增加每日任务刷新任务列表的随机数 */
	public int[] addRandomRoleCard() {
		// Same scheme as addRandom, filling randomRolecard under its own key prefix.
		for (int i = 0; i < task_lists.size(); i++) {
			randomRolecard[i] = XTool.getNextRnd(0, 7) ^ randomKey;
			// 这里进行保存
			set(ResDefine.Config.GET_RANDOMROLECARD_KEY + i, randomRolecard[i]);
		}
		save();
		return randomRolecard;
	}

	/** 增加角色卡片使用数量 */
	public boolean addRoleChip(int value) {
		int temp = getRoleChip();
		temp += value;
		if (temp < 0)
			return false;
		rolechip = temp ^ randomKey;
		set(ResDefine.Config.ROLECHIP_KEY, rolechip);
		synSave(null);
		return true;
	}

	/**
	 * Draws six distinct task indices by rejection and stores them masked as the routine tasks. It
	 * then sets the next refresh time to the coming midnight, regenerates the three per-task
	 * random arrays and commits in the background. The outer do-while runs exactly once.
	 */
	public int[] addTaskResult() {

		int k = 0;

		do {

			// 随机6个数
			int[] number = new int[6];

			int i = 0;
			while (i < 6) {
				int num = XTool.getNextRnd(0, task_lists.size() - 1);
				boolean flag = true;
				for (int j = 0; j < 6; j++) {
					if (num == number[j]) {
						flag = false;
						break;
					}
				}
				if (flag) {
					number[i] = num;
					i++;

				}

			}

			// 这里进行保存
			for (int j = 0; j < 6; j++) {
				setRoutineTask[j] = number[j] ^ randomKey;
				set(ResDefine.Config.GET_ROUTINENUM_KEY + j,
						setRoutineTask[j]);

			}
			k++;
		} while (k < 1);
		setDailyNumLastTime();
		addRandom();
		addRandomItem();
		addRandomRoleCard();
		synSave(null);

		return setRoutineTask;
	}

	// 车辆技能
	public Boolean carSkillDanqiID() {
		// True once the selected car's upgrade level reaches that car's OpenDanqiLv threshold.
		CarInfo car = GameConfig.instance().getCarInfo(getSelectCar());
		if (car.getUpgradeLevel() >= car.OpenDanqiLv) {
			return true;
		} else {
			return false;
		}

	}

	// 车辆技能
	public int carSkillID() {
		// Returns the selected car's SkillID once its upgrade level reaches OpenSkillLv, otherwise
		// -1.
		CarInfo car = GameConfig.instance().getCarInfo(getSelectCar());
		if (car.getUpgradeLevel() >= car.OpenSkillLv) {
			return car.SkillID;
		} else {
			return -1;
		}

	}

	/**
	 * Keeps two timer tables paired. For each track, BEST holds the score and BEST1 its negation,
	 * with one more subtracted on the last track, so the sum of both tables plus one is zero.
	 * Example with two tracks: BEST [10, 20] and BEST1 [-10, -21] give 30 - 31 + 1 = 0.
	 */
	public void checkCombatVsResult() {
		Debug.logd("race_combat", "It is checkCombatVsResult");
		long temp = 0;
		for (int i = 0; i < ResDefine.STORE.TIME_COBAT_BEST_ID.length; i++) {
			temp += getCombatVsResult(i);
		}
		long temp1 = 0;
		for (int i = 0; i < ResDefine.STORE.TIME_COBAT_BEST_ID.length; i++) {
			temp1 += getCombatVsResult1(i);
		}
		// If the pair does not match, BEST is rebuilt from BEST1: BEST1 [-10, -21] turns BEST into
		// [10, 20], and the last entry drops the extra one. If it matches, the candidate from
		// setNowScore is written into both tables in the same paired form.
		if (temp + temp1 + 1 != 0) {
			for (int i = 0; i < ResDefine.STORE.TIME_COBAT_BEST_ID.length; i++) {
				setCombatVsResult(i, Math.abs(getCombatVsResult1(i)));
				if (i == ResDefine.STORE.TIME_COBAT_BEST_ID.length - 1) {
					setCombatVsResult(i, getCombatVsResult(i) - 1);
				}
			}
		} else {
			// now_id is used as an array index here, so setNowScore must have run first.
			setCombatVsResult(now_id, now_score);
			if (now_id < ResDefine.STORE.TIME_COBAT_BEST_ID.length - 1) {
				setCombatVsResult1(now_id, now_score * -1);
			} else {
				setCombatVsResult1(now_id, now_score * -1 - 1);
			}

		}
		save();
	}

	// 每日活跃和任务数据刷新
	public void cleanDailyTaskData() {
		// Resets both claimed-reward bitmasks to zero and every daily counter to a masked zero,
		// then commits in the background.
		daily_task_taskgetindex = 0;
		setOrgInt("daily_task_taskgetindex", daily_task_taskgetindex);
		daily_task_activereward = 0;
		setOrgInt("daily_task_activereward", daily_task_activereward);

		// Assigning randomKey is the masked form of 0, since 0 ^ randomKey == randomKey.
		daily_task_distancenum = randomKey;
		set("daily_task_distancenum", daily_task_distancenum);
		daily_task_upgradecarnum = randomKey;
		set("daily_task_upgradecarnum", daily_task_upgradecarnum);
		daily_task_starupgradenum = randomKey;
		set("daily_task_starupgradenum", daily_task_starupgradenum);
		daily_task_spenddiamondnum = randomKey;
		set("daily_task_spenddiamondnum", daily_task_spenddiamondnum);
		daily_task_spendgoldnum = randomKey;
		set("daily_task_spendgoldnum", daily_task_spendgoldnum);
		daily_task_goldracegetgoldnum = randomKey;
		set("daily_task_goldracegetgoldnum", daily_task_goldracegetgoldnum);
		daily_task_getstarsnum = randomKey;
		set("daily_task_getstarsnum", daily_task_getstarsnum);
		daily_task_firstranknum = randomKey;
		set("daily_task_firstranknum", daily_task_firstranknum);
		for (int i = 0; i < daily_task_useitemnum.length; i++) {
			daily_task_useitemnum[i] = randomKey;
			set("daily_task_useitemnum" + i, daily_task_useitemnum[i]);
		}
		daily_task_bosspassnum = randomKey;
		set("daily_task_bosspassnum", daily_task_bosspassnum);

		daily_task_goldmedalnum = randomKey;
		set("daily_task_goldmedalnum", daily_task_goldmedalnum);
		daily_task_silvermedalnum = randomKey;
		set("daily_task_silvermedalnum", daily_task_silvermedalnum);
		daily_task_bronzemedalnum = randomKey;
		set("daily_task_bronzemedalnum", daily_task_bronzemedalnum);
		daily_task_normaldestroynum = randomKey;
		set("daily_task_normaldestroynum", daily_task_normaldestroynum);
		daily_task_knockrailnum = randomKey;
		set("daily_task_knockrailnum", daily_task_knockrailnum);
		daily_task_knockcarnum = randomKey;
		set("daily_task_knockcarnum", daily_task_knockcarnum);
		daily_task_indiananum = randomKey;
		set("daily_task_indiananum", daily_task_indiananum);
		daily_task_starproduce = randomKey;
		set("daily_task_starproducenum", daily_task_starproduce);
		synSave(null);
	}

	/** 清除一辆车的升级数据 */
	public void eraseUpgradeCarLevel(int carID) {
		car_upgrade_data[carID] = 0;
		setOrgInt(ResDefine.Config.CAR_UPGRADE_KEY + carID,
				car_upgrade_data[carID]);
	}

	/** 增加卡片数量 */
	public boolean forceAddCard(int index, int value) {
		// Card ids are offset by 300, so id 305 maps to slot 5, and ids outside 300..319 are
		// refused. The new count has no zero floor.
		if ((index - 300) < 0 || (index - 300) >= card_count.length)
			return false;
		int temp = getCardCount(index - 300);
		temp += value;
		this.card_count[index - 300] = (temp ^ randomKey);
		set(ResDefine.Config.CARD_COUNT_KEY + (index - 300), card_count[index - 300]);
		// Passes the unmasked count to RoleData so both stores hold the same number, then commits
		// on this thread.
		RoleData.instance().setCardNum(index - 300, card_count[index - 300] ^ randomKey);
		save();
		return true;
	}

	/** 加道具数量不限制 */
	public boolean forceAddItem(int index, int value) {
		// Adds with no cap and no zero floor, so the count can go negative; the commit runs on
		// this thread.
		if (index < 0 || index >= item_count.length)
			return false;
		int temp = getItemCount(index);
		temp += value;
		this.item_count[index] = (temp ^ randomKey);
		set(ResDefine.Config.ITEM_COUNT_KEY + index, item_count[index]);
		save();
		return true;
	}

	/** 取第30天领取 */
	public int get30DaysGainNum() {

		// Typical loadInt getter: loadInt returns the masked value, the default included, and the
		// extra XOR with randomKey unmasks it, so a missing key reads as 0.
		return loadInt(ResDefine.Config.THIRDTYDAYSGAINNUM, 0) ^ randomKey;
	}

	/** 取第七天领取 */
	public int get7DaysGainNum() {

		return loadInt(ResDefine.Config.SEVENDAYSGAINNUM, 0) ^ randomKey;
	}

	/** 获取成就计数 */
	public int getAchiStatistics(int idx) {
		// idx must be within 0..99; the stored counter is unmasked on read.
		return getInt(achi_statistics[idx]);
	}

	/**
	 * act_联系地址
	 * 
	 */
	public String getActLianxidizhi() {
		return loadString(ResDefine.Config.ACT_LIANXIDIZHI, "");
	}

	/**
	 * act_联系人
	 * 
	 */
	public String getActLianxiren() {
		return loadString(ResDefine.Config.ACT_LIANXIREN, "");
	}

	/**
	 * act_联系电话
	 * 
	 */
	public String getActPhoneNum() {
		return loadString(ResDefine.Config.ACT_PHONENUM, "");
	}

	/**
	 * qq_号
	 * 
	 */
	public String getActQQNum() {
		return loadString(ResDefine.Config.ACT_QQNUM, "");
	}

	public int getAmazingStarId() {

		return loadInt(ResDefine.Config.MSG_AMAZINGSTAR_ID, 0) ^ randomKey;
	}

	public ArenaMatchInfo getArenaMatchInfo() {
		// Fills the shared ArenaMatchInfo with the unmasked stored opponent fields and returns
		// that same object.
		ArenaMatchInfo info = ArenaMatchInfo.instance();
		info.setMatchData(arena_vs_name, getInt(arena_vs_car),
				getInt(arena_vs_main), getInt(arena_vs_sec));
		return info;
	}

	/**
	 * 获取按钮值
	 */
	public int getButton1() {

		return loadInt(ResDefine.Config.BUTTON_KEY1, 0) ^ randomKey;
	}

	/**
	 * 获取按钮值
	 */
	public int getButton2() {

		return loadInt(ResDefine.Config.BUTTON_KEY2, 0) ^ randomKey;
	}

	public int getButtonAoYun() {
		return loadInt(ResDefine.Config.BUTTON_KEY_AOYUN, 0) ^ randomKey;
	}

	public int getButtonBaiZuan() {
		return loadInt(ResDefine.Config.BUTTON_KEY_BAIZUAN, 0) ^ randomKey;
	}

	public int getButtonNvShen() {
		return loadInt(ResDefine.Config.BUTTON_KEY_NVSHEN, 0) ^ randomKey;
	}

	public int getButtonRenChe() {
		return loadInt(ResDefine.Config.BUTTON_KEY_RENCHE, 0) ^ randomKey;
	}

	public int getButtonShanDian() {
		return loadInt(ResDefine.Config.BUTTON_KEY_SHANDIAN, 0) ^ randomKey;
	}

	public int getButtonTiYan() {
		return loadInt(ResDefine.Config.BUTTON_KEY_TIYAN, 0) ^ randomKey;
	}

	/** 重载get车辆升级等级数据方法,获取汽车某项的升级等级 */
	public int getCarUpgradeLevel(int car_id, int type) {
		if (car_id < 0 || car_id >= car_upgrade_data.length)
			return -1;
		int temp = this.car_upgrade_data[car_id];
		// Shift first, then mask: for word 0x0502 and type 1, (0x0502 >>> 8) & 255 = 5. A car id
		// outside 0..9 gives -1.
		return temp >>> type * 8 & 255;
	}

	/** 获取卡片数量 */
	public int getCardCount(int index) {
		// Unmasked count, or 0 for an index outside 0..19.
		return index >= 0 && index < card_count.length ? card_count[index]
				^ randomKey : 0;
	}

	/** 根据选择的章节，显示对应章节的总星数 */
	public int getChapterTotalStar(int chapter) {
		int total = 0;
		int leveltotal = GameConfig.instance().maps.size();
		for (int i = 0; i < leveltotal; i++) {
			LevelInfo leveltemp1 = GameConfig.instance().getLevelInfo(i);
			if (chapter == leveltemp1.chapters) {
				for (int j = 0; j < 3; j++) {
					// Counts earned-star bits only for levels whose chapters field equals chapter.
					// Level indices come from maps, so maps must hold at most 50 entries, the size
					// of level_star_index.
					if ((1 << j % 31 & this.level_star_index[i]) > 0) {
						total += 1;
					}
				}
			}
		}
		return total;
	}

	public int getChaptersNum() {
		return ChaptersNum;
	}

	/**
	 * Reads a track's best score through its timer slot and logs it first; index must be within
	 * TIME_COBAT_BEST_ID.
	 */
	public long getCombatVsResult(int index) {
		Debug.logd("race_combat", "level:" + index + " score:"
				+ getTimeCount(ResDefine.STORE.TIME_COBAT_BEST_ID[index]));
		return getTimeCount(ResDefine.STORE.TIME_COBAT_BEST_ID[index]);
	}

	public long getCombatVsResult1(int index) {
		return getTimeCount(ResDefine.STORE.TIME_COBAT_BEST1_ID[index]);
	}

	public int getComeFromFlag() {
		return come_from_flag;
	}

	/** 获取铜牌数 */
	public int getCopper_Medal() {

		return loadInt(ResDefine.Config.COPPER_MEDAL_KEY, 0) ^ randomKey;
	}

	/** 重载get通用计数方法 */
	public int getCountValue(int index) {
		// A negative index returns -1; an index past the array is only logged before the read.
		if (index < 0) {
			return -1;
		}
		if (index >= comm_count.length) {
			Debug.loge("RACE_USERDATA", "通用存储空间不足,需扩容");
		}
		return getInt(comm_count[index]);
	}

	/** 获取楼层 */
	public synchronized int getCrossNowStage() {

		// Counts each level i from 1 whose previous level has at least one star while the total
		// star count meets level i's unlock_condition. Example: three levels, level 0 with 2
		// stars, level 1 with none, and level 1's condition 1; then i=1 counts, i=2 is skipped,
		// and the result is 1. Each getLevelTotalStar call here also rewrites achievement counter
		// 27.
		current_level = 0;
		ArrayList<LevelInfo> maps = GameConfig.instance().maps;
		for (int i = 1; i < maps.size(); i++) {
			if (getLevelStar(i - 1) > 0) {
				if (getLevelTotalStar() >= maps.get(i).unlock_condition)
					current_level++;
			}
		}

		if (current_level >= maps.size())
			current_level = maps.size() - 2;

		return current_level;
	}

	/**
	 * 返回乱斗赛目前的楼层
	 * 
	 */
	public int getCurrentLevel() {
		return this.current_level;
	}

	/**
	 * Plain timestamp, as loaded with loadLong or set by setDailyLastTime.
	 */
	public long getDailyLastTime() {
		return daily_nextday;
	}

	/** 每日活跃和任务刷新下一次时间 */
	public long getDailyNumLastTime() {
		return dailyNextNum;
	}

	/** 获取每日任务的 BossPass 升级次数 */
	public int getDailyTaskBossPassNum() {
		return daily_task_bosspassnum ^ randomKey;
	}

	/** 获取每日任务的 一星通关次数 */
	public int getDailyTaskBronzeMedalNum() {
		return daily_task_bronzemedalnum ^ randomKey;
	}

	/** 获取每日任务的 Distance升级次数 */
	public int getDailyTaskDistanceNum() {
		return daily_task_distancenum ^ randomKey;
	}

	/** 获取每日任务的 FirstRank升级次数 */
	public int getDailyTaskFirstRankNum() {
		return daily_task_firstranknum ^ randomKey;
	}

	/** 获取每日任务的 Gatstars升级次数 */
	public int getDailyTaskGetStarsNum() {
		return daily_task_getstarsnum ^ randomKey;
	}

	/** 获取每日任务的 三星通关升级次数 */
	public int getDailyTaskGoldMedalNum() {
		return daily_task_goldmedalnum ^ randomKey;
	}

	/** 获取每日任务的 GoldRaceGetGold升级次数 */
	public int getDailyTaskGoldRaceGetGoldNum() {
		return daily_task_goldracegetgoldnum ^ randomKey;
	}

	/** 获取每日任务的 夺宝赛升级次数 */
	public int getDailyTaskIndianaNum() {
		return daily_task_indiananum ^ randomKey;
	}

	/** 获取每日任务的 车辆击杀升级次数 */
	public int getDailyTaskKonckCarNum() {
		return daily_task_knockcarnum ^ randomKey;
	}

	/** 获取每日任务的 机关击杀升级次数 */
	public int getDailyTaskKonckRailNum() {
		return daily_task_knockrailnum ^ randomKey;
	}

	/** 获取每日任务的 普通车辆破坏升级次数 */
	public int getDailyTaskNormalDestroyNum() {
		return daily_task_normaldestroynum ^ randomKey;
	}

	/** 获取每日任务的 二星通关升级次数 */
	public int getDailyTaskSilverMedalNum() {
		return daily_task_silvermedalnum ^ randomKey;
	}

	/** 获取每日任务的 SpendDiamond升级次数 */
	public int getDailyTaskSpendDiamondNum() {
		return daily_task_spenddiamondnum ^ randomKey;
	}

	/** 获取每日任务的 SpendGold升级次数 */
	public int getDailyTaskSpendGoldNum() {
		return daily_task_spendgoldnum ^ randomKey;
	}

	/** 获取每日任务的 产量升级次数 */
	public int getDailyTaskStarProduceNum() {
		return daily_task_starproduce ^ randomKey;
	}

	/** 获取每日任务的 星级升级次数 */
	public int getDailyTaskStarUpgradeNum() {
		return daily_task_starupgradenum ^ randomKey;
	}

	/** 获取每日任务的 车辆升级次数 */
	public int getDailyTaskUpgradeCarNum() {
		return daily_task_upgradecarnum ^ randomKey;
	}

	/** 获取每日任务的 道具使用升级次数 */
	public int getDailyTaskUseItemNum(int index) {
		// An index past the array returns -1; addDailyTaskUseItemNum tests the same bound before
		// calling this.
		if (index >= daily_task_useitemnum.length)
			return -1;

		return daily_task_useitemnum[index] ^ randomKey;
	}

	/** 获取连续登录天数 */
	public int getDays() {
		// Stored login count modulo 7, so a stored 7 reads as 0.
		return (daily_days ^ randomKey) % 7;
	}

	/** 获取大侠标志数量 */
	public int getDazheNum() {
		return dazheNum ^ randomKey;
	}

	/** 获取钻石 */
	public int getDiam() {
		return diam ^ randomKey;
	}

	/** 获取失败的层数 */
	public int getFailedLevel() {

		// The default here is -1, so a missing key reads as -1.
		return loadInt(ResDefine.Config.FAILED_LEVEL, -1) ^ randomKey;
	}

	/** 获取计费计数 */
	public int getFeeCodeCount(int index) {
		if (index >= feeCodeCount.length)
			return -1;
		return feeCodeCount[index] ^ randomKey;
	}

	/** 获取五服幸运总次数 */
	public int getFiveLuckCountTotal() {
		return luckFreshCountTotal ^ randomKey;
	}

	/** 获取板砖数量 */
	public int getFuliNum() {
		return fuliNum ^ randomKey;
	}

	/** 获取金币 */
	public int getGold() {
		return gold ^ randomKey;
	}

	/** 获取免费金币 */
	public int getGoldFree() {

		return loadInt(ResDefine.Config.GOLD_FREE, 0) ^ randomKey;
	}

	/** 获取玩家游玩淘金赛次数 */
	public int getGoldRaceCount() {
		return goldRaceCount ^ randomKey;
	}

	/** 获取金牌数 */
	public int getGold_Medal() {

		return loadInt(ResDefine.Config.GOLD_MEDAL_KEY, 0) ^ randomKey;
	}

	/**
	 * XOR is its own inverse, so the same call masks a plain value and unmasks a masked one:
	 * getInt(getInt(x)) == x.
	 */
	public int getInt(int a) {
		return randomKey ^ a;
	}

	/** 奥运 是否参加 */
	public int getIsSignedUp() {

		return loadInt(ResDefine.Config.OLYMPIC_IS_SIGNED, 0) ^ randomKey;
	}

	/** 取道具数量 */
	public int getItemCount(int index) {
		// An index outside 0..19 reads as 0 instead of throwing.
		if (index < 0 || index >= item_count.length) {
			return 0;
		}
		return item_count[index] ^ randomKey;
	}

	/** 循环遍历所有的表,根据获取支持的最大等级和mix_level_id,求出获金率 */
	public int getItemGainLV(Role role) {
		ItemInformation temp = null;
		// Keeps the last item_lists entry whose id is the role's own item and whose grade equals
		// the role's item level, and returns its gain_per. At least one entry must match, or temp
		// is still null when dereferenced.
		int item_id = RoleManager.instance().getRoleProduce(role.getRoleId()).own_item_id;
		// 等级由角色做的升级获得
		for (int i = 0; i < item_lists.size(); i++) {
			temp = (item_lists.get(i).id == item_id
					&& item_lists.get(i).item_grade == RoleData.instance()
							.getRoleItemLv(role.getRoleId())) ? item_lists
					.get(i) : temp;
		}
		return temp.gain_per;

	}

	/** 获取道具等级 */
	public int getItemLevel(int index) {
		return loadInt(ResDefine.Config.ITEM_LEVEL + "_" + index, 0)
				^ randomKey;
	}

	/** 获取该道具类型支持的最大等级 */
	public int getItemMAXLV(Role role) {
		int item_id = RoleManager.instance().getRoleProduce(role.getRoleId()).own_item_id;
		int result = 0;
		// 等级由角色升级做获得
		for (int i = 0; i < item_lists.size(); i++) {
			// Counts the item_lists entries that share the role's item id.
			result = item_lists.get(i).id == item_id ? ++result : result;
		}
		return result;
	}

	/** 获取参赛总次数 */
	public int getJoinGameNum() {
		return joinGameTotalCount ^ randomKey;
	}

	/** 获取赢得比赛总次数 */
	public int getJoinGameWinCount() {
		return joinGameWinCount ^ randomKey;
	}

	/** 获取关卡铜牌数 */
	public int getLevelCopper_Medal() {

		return loadInt(ResDefine.Config.LEVEL_COPPER_MEDAL_KEY, 0) ^ randomKey;
	}

	/** 获取关卡金牌数 */
	public int getLevelGold_Medal() {

		return loadInt(ResDefine.Config.LEVEL_GOLD_MEDAL_KEY, 0) ^ randomKey;
	}

	/** 获取每关第一次通关分数 */
	public int getLevelScore(int index) {
		// Out-of-range levels read as Integer.MAX_VALUE, which makes setLevelScore refuse them
		// before it indexes the array.
		return (index >= 0 && index < this.level_score.length) ? this.level_score[index]
				^ randomKey
				: 2147483647;
	}

	/** 获取关卡银牌数 */
	public int getLevelSil_Medal() {

		return loadInt(ResDefine.Config.LEVEL_SIL_MEDAL_KEY, 0) ^ randomKey;
	}

	/** 获取每关星数 */
	public int getLevelStar(int level) {
		int result = 0;
		if (level < 0 || level >= level_star_index.length) {
			return result;
		}
		for (int i = 0; i < 3; i++) {
			// Precedence reads this as ((1 << (i % 31)) & mask) > 0, which tests bits 0..2 in
			// turn; mask 0b101 gives 2 stars.
			if ((1 << i % 31 & this.level_star_index[level]) > 0) {
				result++;
			}
		}
		return result;
	}

	/** 根据最新数组，计算总星数 */
	public int getLevelTotalStar() {
		int total = 0;
		int leveltotal = GameConfig.instance().maps.size();
		for (int i = 0; i < leveltotal; i++) {
			for (int j = 0; j < 3; j++) {
				if ((1 << j % 31 & this.level_star_index[i]) > 0) {
					total += 1;
				}
			}
		}
		// Side effect: each call overwrites achievement counter 27 with the total and runs every
		// achievement check again.
		setAchiStatistics(27, total);
		return total;
	}

	/** 联系地址 */
	public String getLianxidizhi() {
		return loadString(ResDefine.Config.MSG_LIANXIDIZHI, "");
	}

	/** 联系人 */
	public String getLianxiren() {
		return loadString(ResDefine.Config.MSG_LIANXIREN, "");
	}

	public long getLong(long a) {
		return randomKey ^ a;
	}

	/** 取幸运转盘 扭蛋球的显示位置 */
	public int getLuckLocation(int index) {
		int gindex = index % 8;
		// The index is reduced modulo 8, so 9 reads slot 1. A negative index leaves a negative
		// remainder and returns -1.
		return gindex >= 0 && gindex < luck_location.length ? getInt(luck_location[gindex])
				: -1;
	}

	/** 获取获得金币总量 */
	public int getLuckMoneyTotal() {
		return luckMoneyTotal ^ randomKey;
	}

	/** 取幸运转盘 */
	public int getLuckPool(int index) {
		// Same modulo-8 slot choice as getLuckLocation; a negative index returns -1.
		int gindex = index % 8;
		return gindex >= 0 && gindex < luck_pool.length ? getInt(luck_pool[gindex])
				: -1;
	}

	/** 取幸运转盘 */
	public boolean getLuckState(int index) {
		int gindex = index % 8;
		return gindex >= 0 && gindex < luck_pool.length ? luck_state[gindex]
				: false;
	}

	/** 取幸运转盘 */
	public int getLuckType(int index) {
		int gindex = index % 8;
		if (gindex >= 0 && gindex < luck_type.length) {
			Debug.logd("tar2_luck", "gindex:" + gindex + " type:"
					+ getInt(luck_type[gindex]));
			return getInt(luck_type[gindex]);
		}
		return -1;
	}

	public String getMsg(int index) {
		return loadString(ResDefine.Config.MSG_KEY + "_" + index, "");
	}

	public int getMsgNum() {

		return loadInt(ResDefine.Config.MSG_NUM_KEY, 0) ^ randomKey;
	}

	public int getMsgStarId(int index) {

		return loadInt(ResDefine.Config.MSG_STAR_IDKEY + "_" + index, 0) ^ randomKey;
	}

	/** 获取每日任务通知 */
	public int getNewbeClick(int index) {
		return newItemTip[index] ^ randomKey;
	}

	/** 获取商城上NEW */
	public int getNewitemShow(int index) {
		return newItemShow[index] ^ randomKey;
	}

	/** 获取下一天 */
	public long getNextDayTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Gives the next day at 00:00 local time. Seconds and milliseconds keep their current
		// values, because this set overload only covers year to minute. Day 31 + 1 rolls into the
		// next month through Calendar's lenient fields.
		calendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), (calendar.get(Calendar.DATE) + 1),
				0, 0);
		return calendar.getTimeInMillis();
	}

	/** 获取当前时间 */
	public long getNowTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Sets the current fields back to themselves, so the result is the current time.
		calendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), (calendar.get(Calendar.DATE)),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		return calendar.getTimeInMillis();
	}

	/** 奥运id */
	public int getOlympicActivityId() {

		return loadInt(ResDefine.Config.OLYMPIC_ACTIVITY_ID, -1) ^ randomKey;
	}

	/** 奥运 奖励是否已经领取 */
	public int getOlympicIsRewardGained() {

		return loadInt(ResDefine.Config.OLYMPIC_IS_REWARD_GAINED, 0)
				^ randomKey;
	}

	/** 奥运 是否参加 */
	public int getOlympicIsStarIdSigned(int starId) {

		return loadInt(ResDefine.Config.OLYMPIC_IS_STARID_SIGNED + "_"
				+ starId, 0)
				^ randomKey;
	}

	/** 奥运 开始闯关距离 */
	public int getOlympic_distance() {

		return loadInt(ResDefine.Config.OLYMPIC_DISTANCE, 0) ^ randomKey;
	}

	/** 奥运 通过了几层关 */
	public int getOlympic_level() {

		return loadInt(ResDefine.Config.OLYMPIC_LEVEL, 1) ^ randomKey;
	}

	/** 获取单服幸运总次数 */
	public int getOneLuckCountTotal() {
		return luckCountTotal ^ randomKey;
	}

	/** 获取第8个升级还是强化 */
	public boolean getPartID() {

		return upgradePart;
	}

	/** 获取已经过的小时数 */
	public long getPassed_Time() {
		return msg_passed_time_num;
	}

	/**
	 * 取电话
	 * 
	 */
	public String getPhoneNum() {
		return loadString(ResDefine.Config.MSG_PHONENUM, "");
	}

	/** 获取体力 */
	public int getPower() {
		return power ^ randomKey;
	}

	/** 获取体力计算开始 */
	public long getPowerCountTime() {
		// Plain long with saveKey removed; setPowerCountTime writes it without randomKey.
		return loadLong(ResDefine.Config.POWER_COUNT_TIME_KEY, 0);
	}

	/** 获取体力上限 */
	public int getPower_Ceil() {
		return power_ceil ^ randomKey;
	}

	/** 获取奖池概率列表 */
	public int[] getProbability() {

		return probability;
	}

	/** qq_号 */
	public String getQQNum() {
		return loadString(ResDefine.Config.MSG_QQNUM, "");
	}

	/** 取强化 */
	public int getQiangHuan() {

		return loadInt(ResDefine.Config.QIANGHUA_KEY, 0) ^ randomKey;
	}

	/** 获取每日任务刷新的随机数 */
	public int getRandom(int index) {

		return random[index] ^ randomKey;
	}

	/** 每日任务获取道具里随机数 */
	public int getRandomItem(int index) {

		return randomItem[index] ^ randomKey;
	}

	/** 每日任务获取角色卡片里随机数 */
	public int getRandomRoleCard(int index) {

		return randomRolecard[index] ^ randomKey;
	}

	/** 获取角色卡片使用数量 */
	public int getRoleChip() {
		return rolechip ^ randomKey;
	}

	/**
	 * 获取常规任务
	 * 
	 */
	public int getRoutineTask(int index) {
		return setRoutineTask[index] ^ randomKey;
	}

	public int getSelectCar() {
		return select_car ^ randomKey;
	}

	/** 取升级获取的第8个等级 */
	public int getSelectPart(int index) {
		return select_part[index] ^ randomKey;
	}

	public int getShijiaPoped() {
		return loadInt(ResDefine.Config.SHIJIA_POPED, 0) ^ randomKey;
	}

	public int getShowMsg() {
		return loadInt(ResDefine.Config.SHOW_MSG_KEY, 0) ^ randomKey;
	}

	/** 获取签名串 */
	public int getSignHash() throws PackageManager.NameNotFoundException {

		// Hash of the string form of the first signing certificate that PackageManager reports for
		// this package.
		return Utils.getAppContext()
				.getPackageManager()
				.getPackageInfo(
						Utils.getAppContext().getPackageName(),
						PackageManager.GET_SIGNATURES).signatures[0]
				.toCharsString().hashCode();
	}

	public int getSignedStarId() {

		return loadInt(ResDefine.Config.OLYMPIC_SIGNED_STARID, -1) ^ randomKey;
	}

	/** 获取银牌数 */
	public int getSil_Medal() {

		return loadInt(ResDefine.Config.SIL_MEDAL_KEY, 0) ^ randomKey;
	}

	/** 获取每关游玩次数 */
	public int getStagePlayCount(int level) {
		return level >= 0 && level < stage_play_count.length ? stage_play_count[level]
				^ randomKey
				: 0;
	}

	/** 获得总游玩次数 */
	public int getStageTotalPlayCount() {
		int len = stage_play_count.length;
		int total = 0;
		for (int i = 0; i < len; i++) {
			// Sums the unmasked play counts of all 100 slots.
			total += stage_play_count[i] ^ randomKey;
		}
		return total;
	}

	/** 获取每关累计星数总和 */
	public int getStarOld(int level) {
		// Out-of-range levels read as 3, so setLevelStar refuses every star for them.
		return level >= 0 && level < level_star.length ? level_star[level]
				^ randomKey
				: 3;
	}

	/** 获取闯关赛赢得比赛总次数 */
	public int getSuccessResultTotalNum() {

		return loadInt(ResDefine.Config.SUCCESS_RESULT_TOTAL_NUM, 0)
				^ randomKey;
	}

	// 斗你玩总战斗力
	public long getSumScore() {
		long cnt = 0;
		for (int i = 0; i < ResDefine.STORE.TIME_COBAT_BEST_ID.length; i++) {
			// For track now_id, the smaller of the stored best and now_score is counted; every
			// other track adds its stored best.
			if (i != now_id) {
				cnt += getCombatVsResult(i);
			} else {
				Debug.logd("race_combat", "i:" + i + " score:" + now_score);
				if (getCombatVsResult(i) > now_score) {
					cnt += now_score;
				} else {
					cnt += getCombatVsResult(i);
				}
			}
		}
		return cnt;
	}

	public int getSummaryGiftId() {

		return loadInt(ResDefine.Config.SUMMARY_GIFT_ID, 0) ^ randomKey;
	}

	// 获取道具ID
	public int getTakeItemID() {
		return takeItemID ^ randomKey;
	}

	public int getTaskid(int index) {
		return achi_record[index] ^ randomKey;
	}

	/**
	 * 重载get通用计时方法
	 * 
	 */
	public long getTimeCount(int index) {
		// A negative index returns Long.MIN_VALUE; values come back unmasked.
		if (index < 0) {
			return Long.MIN_VALUE;
		}
		if (index >= comm_time_count.length) {
			Debug.loge("RACE_USERDATA", "通用时间计数器通用存储空间不足,需扩容");
		}
		return comm_time_count[index] ^ randomKey;
	}

	/** 获取当天刚刚开始 */
	public long getTodayTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), (calendar.get(Calendar.DATE)), 0,
				0);
		return calendar.getTimeInMillis();
	}

	public boolean getTotalFinish() {
		boolean total = false;
		// Clears the daily counters first when the clock has passed the next routine refresh time.
		if ((System.currentTimeMillis() > UserData.instance()
				.getDailyNumLastTime())) {
			cleanDailyTaskData();
		}
		for (int item = 0; item < achi_lists.size(); item++) {
			
			// The recorded achievement tier is capped at 2 so that it indexes one of the three
			// targets.
			int task_level = UserData.instance().getTaskid(item);
			if(task_level>2){
				task_level=2;
			}
			// An achievement is pending when its statistic reaches the target for its tier, except
			// when the statistic also reaches the final target while the recorded tier is above 2.
			// The first pending entry sets achieveFinish and ends the loop.
			if (UserData.instance().getAchiStatistics(
					achi_lists.get(item).getId()) >= achi_lists.get(item)
					.getTarget()[task_level]
					&& (!(UserData.instance().getAchiStatistics(
							achi_lists.get(item).getId()) >= achi_lists.get(item)
							.getTarget()[2]) || UserData.instance()
							.getTaskid(item) <= 2)) {
				achieveFinish = true;
				break;
			} else {
				achieveFinish = false;
			} 
		}
		int num=0;
		// 常规
		for (int i = 0; i < 6; i++) {
			// Maps each of the six routine tasks to its daily counter by task_type; type 9 reads
			// the per-item usage counter for that task's item_id.
			int type = task_lists.get(
					UserData.instance().getRoutineTask(i)).task_type;
			// 查表或判断来决定调用其中哪个方法
			switch (type) {

			case 0:
				num = UserData.instance().getDailyTaskDistanceNum();
				break;

			case 2:
				num = UserData.instance().getDailyTaskUpgradeCarNum();
				break;

			case 3:
				num = UserData.instance().getDailyTaskStarUpgradeNum();
				break;

			case 4:
				num = UserData.instance().getDailyTaskSpendDiamondNum();
				break;

			case 5:
				num = UserData.instance().getDailyTaskSpendGoldNum();
				break;

			case 6:
				num = UserData.instance().getDailyTaskGoldRaceGetGoldNum();
				break;

			case 7:
				num = UserData.instance().getDailyTaskGetStarsNum();
				break;

			case 8:
				num = UserData.instance().getDailyTaskFirstRankNum();
				break;

			case 9:
				num = UserData.instance()
						.getDailyTaskUseItemNum(
								task_lists.get(
										UserData.instance().getRoutineTask(i)).item_id);
				break;

			case 10:
				num = UserData.instance().getDailyTaskBossPassNum();
				break;

			case 11:
				num = UserData.instance().getDailyTaskGoldMedalNum();
				break;

			case 12:
				num = UserData.instance().getDailyTaskSilverMedalNum();
				break;

			case 13:
				num = UserData.instance().getDailyTaskBronzeMedalNum();
				break;

			case 14:
				num = UserData.instance().getDailyTaskNormalDestroyNum();
				break;

			case 15:
				num = UserData.instance().getDailyTaskKonckRailNum();
				break;

			case 16:
				num = UserData.instance().getDailyTaskKonckCarNum();
				break;

			case 17:
				num = UserData.instance().getDailyTaskIndianaNum();
				break;

			case 18:
				num = UserData.instance().getDailyTaskStarProduceNum();
				break;
			}
			// routineFinish becomes true at the first task that has reached its target and whose
			// claimed bit is not set, and is false when none qualifies.
			if (num >= task_lists.get(
					UserData.instance().getRoutineTask(i)).target
					&& !(UserData.instance()
							.isDailyTaskGet(UserData.instance().getRoutineTask(
									i)))) {
				routineFinish = true;
				break;
			}
			routineFinish = false;

		}
		
		// total is not changed anywhere, so the result is routineFinish || achieveFinish; neither
		// flag is persisted here.
		return routineFinish || achieveFinish ? true : total;
	}

	public int getTotalScore() {
		return total_score;
	}

	/** 商城送免费翻后之福袋 商品id */
	public int getTreasureHuntId(int iTriggerNum) {

		return loadInt(ResDefine.Config.TRAESURE_ID + "_" + iTriggerNum, 6)
				^ randomKey;
	}

	/** 商城送免费翻后之福袋 记录物品id */
	public int getTreasureHuntItemId(int iTriggerNum) {

		return loadInt(ResDefine.Config.TRAESURE_ITEM_ID + "_" + iTriggerNum, 1)
				^ randomKey;
	}

	/** 商城送免费翻后之福袋 记录物品数量 */
	public int getTreasureHuntItemNum(int iTriggerNum) {

		return loadInt(ResDefine.Config.TRAESURE_ITEM_NUM + "_" + iTriggerNum,
				1) ^ randomKey;
	}

	/** 商城送免费翻后之福袋 奖励类型 */
	public int getTreasureHuntPrizeType(int iTriggerNum) {

		return loadInt(ResDefine.Config.TRAESURE_PRIZE_TYPE + "_" + iTriggerNum,
				1) ^ randomKey;
	}

	/** 商城送免费翻后之福袋 获取活动规则 */
	public String getTreasureHuntRule() {
		return loadString(ResDefine.Config.TRAESURE_ACTIVITY_RULE, "");
	}

	/** 商城送免费翻后之福袋 获取活动id */
	public int getTreasureHuntactivityId() {

		return loadInt(ResDefine.Config.TRAESURE_ACTIVITY_ID, -10) ^ randomKey;
	}

	public int getUnlockedCarCount() {
		int total = 0;
		for (int i = 0; i < GameConfig.instance().carTypes.size(); i++) {
			// Counts the set bits of the unlock mask for car ids from 0 up to the number of car
			// types minus one.
			if ((getUnlockedCar() & (1 << i)) > 0) {
				total++;
			}
		}
		return total;
	}

	public int getUserArena() {
		return getInt(user_arena);
	}

	/** 获取用户信息，用于排行 */
	public UserInfo getUserInfo() {
		UserInfo user = new UserInfo(getInt(user_rank), user_name, total_score,
				getInt(user_avatar));
		return user;
	}

	/** 礼品卡列表点亮星级后，点亮是否可以领取 */
	public int getWelfareGainRewardRedNode() {

		return loadInt(ResDefine.Config.WELFARE_GAINREWARD_REDNODE, 0)
				^ randomKey;
	}

	/** 福利页领取总数 */
	public int getWelfareGainedNum() {

		return loadInt(ResDefine.Config.WELFARE_GAINED_NUM, 0) ^ randomKey;
	}

	/** 福利页购买数量按钮购买了几次 */
	public int getWelfareIsItemBuyed(int iid) {

		return loadInt(ResDefine.Config.WELFARE_ITEM_BUYED + "_" + iid, 0)
				^ randomKey;
	}

	/** 大额 iid=1小额 iid=2 获取物品id */
	public int getWelfareIsItemId(int iid) {
		// For an iid other than 1..3, result starts as ~randomKey so the final XOR gives -1; a
		// value from loadInt is already masked.
		int result = ~randomKey;
		if (iid == 1) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ID + "_" + iid, -1);
		} else if (iid == 2) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ID + "_" + iid, 106);
		} else if (iid == 3) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ID + "_" + iid, 202);
		}
		return result ^ randomKey;
	}

	/** 大额 iid=1小额 iid=2 获取物品个 */
	public int getWelfareIsItemNum(int iid) {
		// For an iid other than 1..3, randomKey ^ randomKey gives 0.
		int result = randomKey;
		if (iid == 1) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_NUM + "_" + iid,
					30000);
		} else if (iid == 2) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_NUM + "_" + iid, 1);
		} else if (iid == 3) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_NUM + "_" + iid, 1);
		}
		return result ^ randomKey;
	}

	/** 大额 iid=1小额 iid=2 获取是什么支付方式 */
	public int getWelfareIsItemPayType(int iid) {
		// For an iid other than 1..3, the result is 1.
		int result = 1 ^ randomKey;
		if (iid == 1) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_PAYTYPE + "_" + iid,
					2);
		} else if (iid == 2) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_PAYTYPE + "_" + iid,
					1);
		} else if (iid == 3) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_PAYTYPE + "_" + iid,
					2);
		}
		return result ^ randomKey;
	}

	/** 大额 iid=1小额 iid=2 获取原价 */
	public int getWelfareIsItemYuanjia(int iid) {
		// For an iid other than 1..3, the result is 0.
		int result = randomKey;
		if (iid == 1) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_YUANJIA + "_" + iid,
					100);
		} else if (iid == 2) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_YUANJIA + "_" + iid,
					78000);
		} else if (iid == 3) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_YUANJIA + "_" + iid,
					499);
		}
		return result ^ randomKey;
	}

	/** 福利页iid=1大额 iid=2小额 iid=2 打折扣人民币 */
	public int getWelfareIsItemZhekou(int iid) {
		// For an iid other than 1..3, the result is 3.
		int result = randomKey ^ 3;
		if (iid == 1) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ZHEKOU + "_" + iid,
					7);
		} else if (iid == 2) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ZHEKOU + "_" + iid,
					7);
		} else if (iid == 3) {
			result = loadInt(ResDefine.Config.WELFARE_ITEM_ZHEKOU + "_" + iid,
					7);
		}
		return result ^ randomKey;
	}

	/** 领取礼品需要买几个 */
	public int getWelfareRewardBuyNum(int index) {

		// For an index other than 1..8, the result is 100.
		int result = 100 ^ randomKey;
		if (index == 1) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 10);
		} else if (index == 2) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 100);
		} else if (index == 3) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 500);
		} else if (index == 4) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 1000);
		} else if (index == 5) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 2000);
		} else if (index == 6) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 5000);
		} else if (index == 7) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 10000);
		} else if (index == 8) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_"
					+ index, 20000);
		}
		return result ^ randomKey;
	}

	/** 服务器下发几个人赠送的数据及对应item */
	public int getWelfareRewardItem(int index) {
		// For an index other than 1..8, the result is 0.
		int result = randomKey;
		if (index == 1) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -1);
		} else if (index == 2) {

			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -2);
		} else if (index == 3) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -1);
		} else if (index == 4) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -2);
		} else if (index == 5) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -1);
		} else if (index == 6) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -2);
		} else if (index == 7) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -1);
		} else if (index == 8) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM + "_"
					+ index, -1);
		}
		return result ^ randomKey;
	}

	/** 服务器下发几个人赠送的数据及对应item */
	public int getWelfareRewardItemNum(int index) {
		// Every index first reads its own key with default 666, and indices 1..8 read again with
		// their own defaults, so 666 can only come back for other indices with nothing stored.
		int result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
				+ index, 666);
		if (index == 1) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 1000);
		} else if (index == 2) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 10);
		} else if (index == 3) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 2500);
		} else if (index == 4) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 15);
		} else if (index == 5) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 5000);
		} else if (index == 6) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 25);
		} else if (index == 7) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 8000);
		} else if (index == 8) {
			result = loadInt(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_"
					+ index, 12000);
		}
		return result ^ randomKey;
	}

	/** 升级获取的活动开始时间 */
	public long getWelfareStartTime() {

		return loadLong(ResDefine.Config.WELFARE_START_TIME_KEY, 0);
	}

	/**
	 * 获取活动id
	 * 
	 */
	public int getWelfareactivityId() {

		return loadInt(ResDefine.Config.WELFARE_ACTIVITY_ID, 0) ^ randomKey;
	}

	/** 获取玩家胜率 ，百分数 */
	public int getWinrate() {
		int total = getJoinGameNum();
		if (total <= 0) {
			return 0;
		}
		// Truncates toward zero: 3 wins in 8 games gives 37.
		return (int) (((float) getJoinGameWinCount() / (float) total) * 100);
	}

	/** 取宝箱请求次数 iTriggerNum:触发点 */
	public int getXunBaoNum(int iTriggerNum) {

		return loadInt(ResDefine.Config.XUNBAO_NUM + "_" + iTriggerNum, 0)
				^ randomKey;
	}

	public int getbaoxiangid(int index) {
		return baoxiang_record[index] ^ randomKey;
	}

	/** 成就是否达成未领取奖励 */
	public boolean hasAchiNotAccept() {
		for (AchiInfo2 taskData : achi_lists) {
			// True as soon as one achievement is achieved but not yet collected.
			if (taskData.isAchieved() && !taskData.isGetted()) {
				return true;
			}
		}
		return false;
	}

	public boolean hasAllStarGift() {
		XDReader xdReader = XDReader
				.create("data/star_gift_data.xd");
		if (xdReader != null) {
			int total = 0;
			// Each record holds two ints: the first is skipped and the second is a role id. The
			// method returns true when at least one listed role is neither an NPC nor unlocked,
			// and false when none is or the file fails to open.
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				xdReader.readInt();
				int roleId = xdReader.readInt();
				Role role = RoleManager.instance().getRole(roleId);
				if (!role.isNPC() && !role.isUnlocked()) {
					total++;
				}
			}
			return total == 0 ? false : true;
		}
		return false;
	}

	/**
	 * Must run before load and before any set or save. It opens the preferences file with mode 0
	 * and keeps a single editor, whose staged changes each commit flushes.
	 */
	public void init(Activity activity) {
		pref = activity.getApplicationContext().getSharedPreferences(save_name, 0);
		editor = pref.edit();
	}

	public boolean isAchiReceived(int id) {
		return true;
	}

	/** 是否完成一个按钮的点击 */
	public boolean isBtnGeted(int btn_id) {
		// Flags are packed 31 per int: id 40 gives slot 1, bit 9. With two slots, ids 0..61 fit,
		// and ids past that read false; the other slot-based flag methods use the same split.
		int slot = btn_id / 31; // 格子
		int pos = btn_id % 31; // 位置
		if (slot >= 0 && slot < btn_am.length) {
			return (btn_am[slot] & (1 << pos)) > 0;
		}
		return false;
	}

	/** 是否试过车 */
	public boolean isCarTryed(int car_id) {
		int slot = car_id / 31; // 格子
		int pos = car_id % 31; // 位置
		if (slot >= 0 && slot < car_try.length) {
			return (car_try[slot] & (1 << pos)) > 0;
		}
		return false;
	}

	/** 是否解锁车辆 */
	public boolean isCarUnlocked(int car_id) {
		// Tests bit car_id of the unmasked mask, so only car ids 0..30 can be told apart.
		return (getUnlockedCar() & (1 << car_id)) > 0;
	}

	/** 每日活跃奖励是否领取 */
	public boolean isDailyTaskActiveReward(int id) {
		int pos = id % 31; // 位置
		// Only the bit position is reduced modulo 31, and negative ids read false.
		// setDailyTaskReward shifts by the raw index, so the two agree for indices 0..30.
		return id >= 0 && (daily_task_activereward & (1 << pos)) > 0;
	}

	/** 是否已经领取每日任务 */
	public boolean isDailyTaskGet(int task_id) {
		int pos = task_id % 31; // 位置
		return task_id >= 0 && (daily_task_taskgetindex & (1 << pos)) > 0;
	}

	/** 是否前7天 */
	public boolean isFirst7Days() {
		// Reads the raw stored count, not the modulo-7 value from getDays.
		return (daily_days ^ randomKey) < 7;
	}

	/** 是否第一次播放CG */
	public boolean isFirstCG() {
		return is_first_cg;
	}

	/** 是否第一次运行 */
	public boolean isFirstLaunch() {
		return is_first_launch;
	}

	/** 是否完成游戏教程 */
	public boolean isGameTeach(int teach_id) {
		int slot = teach_id / 31; // 格子
		int pos = teach_id % 31; // 位置
		if (slot >= 0 && slot < game_teach.length) {
			return (game_teach[slot] & (1 << pos)) > 0;
		}
		return false;
	}

	/** 是否买过这种皮肤的礼包 */
	public boolean isGiftBuyed(int buy_id) {
		int slot = buy_id / 31; // 格子
		int pos = buy_id % 31; // 位置
		if (slot >= 0 && slot < gift_buy.length) {
			return (gift_buy[slot] & (1 << pos)) > 0;
		}
		return false;
	}

	/** 是否获得该赛道index */
	public boolean isLevelStarIndex(int level, int index) {
		int pos = index % 31; // 位置
		if (index >= 0 && index < level_star_index.length) {
			return (level_star_index[level] & (1 << pos)) > 0;
		}
		return false;
	}

	public boolean isMusicEnable() {
		return is_music_enable;
	}

	/** 是否为VIP */
	public boolean isVip() {
		return (vip_index ^ randomKey) > 0;
	}

	/**
	 * Rebuilds all in-memory state from the preferences file and the bundled .xd tables. It is
	 * synchronized, so a synLoad thread and a direct caller never run it at the same time. init
	 * must have run first, and a few branches stage writes and commit on this thread.
	 */
	public synchronized void load() {
		
		this.msg_passed_time_num = loadLong(ResDefine.Config.MSG_PASSED_TIME_KEY, 0);
		this.gold = loadInt(ResDefine.Config.GOLD_KEY, 0);
		this.diam = loadInt(ResDefine.Config.DIAM_KEY, 0);
		// A new save starts with 100 power here and 500 role chips a few lines below.
		this.power = loadInt(ResDefine.Config.POWER_KEY, 100);
		this.power_ceil = loadInt(ResDefine.Config.POWER_CEIL_KEY, 100);
		this.gold_medal_num = loadInt(ResDefine.Config.GOLD_MEDAL_KEY, 0);
		this.sil_medal_num = loadInt(ResDefine.Config.SIL_MEDAL_KEY, 0);
		this.copper_medal_num = loadInt(ResDefine.Config.COPPER_MEDAL_KEY, 0);
		this.rolechip = loadInt(ResDefine.Config.ROLECHIP_KEY, 500);
		this.joinGameTotalCount = loadInt(
				ResDefine.Config.JOINGAMETOTAL_KEY, 0);
		this.fuliNum = loadInt(ResDefine.Config.FULINUM, 0);
		this.dazheNum = loadInt(ResDefine.Config.DAZHENUM, 0);
		this.vip_index = loadInt(ResDefine.Config.VIP_KEY, 0);
		this.joinGameWinCount = loadInt(
				ResDefine.Config.JOINGAMEWIN_KEY, 0);

		// A missing key gives an empty unlock mask; unlockCar(0) near the end of load then unlocks
		// car 0.
		this.unlocked_car = loadInt(ResDefine.Config.UNLOCKED_CAR_KEY, 0);
		this.select_car = loadInt(ResDefine.Config.SELECT_CAR_KEY, 0);
		this.luckCountTotal = loadInt("luck_count_total", 0);
		this.luckFreshCountTotal = loadInt("luck_count_fresh_total", 0);
		this.luckMoneyTotal = loadInt("luck_money_total", 0);
		this.goldRaceCount = loadInt("gold_race_count", 0);

		this.current_level = 0;
		for (int i = 0; i < level_star.length; i++) {
			level_star[i] = loadInt(ResDefine.Config.LEVEL_STAR_KEY + i,
					0);
		}
		// The claimed-reward bitmasks are stored without randomKey and stay unmasked in memory.
		daily_task_activereward = loadOrgInt("daily_task_activereward", 0);
		daily_task_taskgetindex = loadOrgInt("daily_task_taskgetindex", 0);
		daily_task_days = loadLong("daily_task_days", 0);
		daily_task_distancenum = loadInt("daily_task_distancenum", 0);
		daily_task_upgradecarnum = loadInt("daily_task_upgradecarnum", 0);
		daily_task_starupgradenum = loadInt("daily_task_starupgradenum", 0);
		daily_task_spenddiamondnum = loadInt("daily_task_spenddiamondnum", 0);
		daily_task_spendgoldnum = loadInt("daily_task_spendgoldnum", 0);
		daily_task_goldracegetgoldnum = loadInt("daily_task_goldracegetgoldnum",
				0);
		daily_task_getstarsnum = loadInt("daily_task_getstarsnum", 0);
		daily_task_firstranknum = loadInt("daily_task_firstranknum", 0);

		for (int i = 0; i < daily_task_useitemnum.length; i++) {
			daily_task_useitemnum[i] = loadInt("daily_task_useitemnum" + i, 0);
		}

		for (int i = 0; i < feeCodeCount.length; i++) {
			feeCodeCount[i] = loadInt("feecodecount_" + i, 0);
		}

		daily_task_bosspassnum = loadInt("daily_task_bosspassnum", 0);
		daily_task_goldmedalnum = loadInt("daily_task_goldmedalnum", 0);
		daily_task_silvermedalnum = loadInt("daily_task_silvermedalnum", 0);
		daily_task_bronzemedalnum = loadInt("daily_task_bronzemedalnum", 0);
		daily_task_normaldestroynum = loadInt("daily_task_normaldestroynum", 0);
		daily_task_knockrailnum = loadInt("daily_task_knockrailnum", 0);
		daily_task_knockcarnum = loadInt("daily_task_knockcarnum", 0);
		daily_task_indiananum = loadInt("daily_task_indiananum", 0);
		daily_task_starproduce = loadInt("daily_task_starproducenum", 0);

		routineFinish = loadBool("routine_isfinish", false);
		achieveFinish = loadBool("achieve_isfinish", false);
		takeItemID = loadInt("take_item", 1);
		takeitemid = loadInt("take_item2", 1);

		// The task table must load before the random-array loops below, which run
		// task_lists.size() times; if the file fails to open, the list keeps its previous
		// contents.
		XDReader rs = XDReader.create(ResDefine.DAILYTASKS.DAILYTASK_FILE);
		if (rs != null) {
			task_lists.clear();
			for (int i = 0; i < rs.getRecordCount(); i++) {
				DailyTasksInfo temp = DailyTasksInfo.create(rs);
				task_lists.add(temp);
			}
		} else {
			Debug.loge("每日任务", "每日任务表加载错误");
		}

		Debug.loge("daily_task_days", "" + daily_task_days);
		Debug.loge("daily_task_days^^^", "" + (daily_task_days ^ randomKey));

		// When the decoded marker is not positive, or the clock has reached it, the marker moves
		// to the coming midnight and is staged without a commit.
		if ((daily_task_days ^ randomKey) <= 0) {
			daily_task_days = getNextDayTime() ^ randomKey;
			set("daily_task_days", daily_task_days);
			Debug.loge("记录的天书000000", "记录的天书00000");
		} else if (System.currentTimeMillis() >= (daily_task_days ^ randomKey)) {
			daily_task_days = getNextDayTime() ^ randomKey;
			set("daily_task_days", daily_task_days);
			Debug.loge("记录的天书11111", "记录的天书11111");
		}

		for (int i = 0; i < level_score.length; i++) {
			level_score[i] = loadInt(ResDefine.Config.LEVEL_SCORE_KEY + i, 0);
			// total_score adds the unmasked scores on top of its current value.
			total_score += getInt(level_score[i]);
		}

		for (int i = 0; i < stage_play_count.length; i++) {
			stage_play_count[i] = loadInt(ResDefine.Config.STAGE_PLAY_COUNT + i,
					0);
		}

		for (int i = 0; i < item_count.length; i++) {
			item_count[i] = loadInt(ResDefine.Config.ITEM_COUNT_KEY + i, 0);
		}

		for (int i = 0; i < card_count.length; i++) {
			card_count[i] = loadInt(ResDefine.Config.CARD_COUNT_KEY + i, 0);
		}

		daily_days = loadInt(ResDefine.Config.GET_DAYS_KEY, 0);
		daily_nextday = loadLong(ResDefine.Config.GET_NEXTDAY_KEY, 0);
		dailyNextNum = loadLong(ResDefine.Config.GET_NEXTROUTINE_KEY, 0);

		// The literal bounds 19, 8 and 6 in these loops match the sizes of newItemTip, select_part
		// and setRoutineTask.
		for (int i = 0; i < 19; i++) {
			newItemTip[i] = loadInt(ResDefine.Config.NEWITEMTIP_KEY + i,
					0);
		}

		for (int i = 0; i < newItemShow.length; i++) {
			newItemShow[i] = loadInt(ResDefine.Config.NEWITEMSHOW_KEY + i,
					-1);
		}

		for (int i = 0; i < 8; i++) {
			select_part[i] = loadInt(ResDefine.Config.UPGRADE_SELECT_PART + i,
					0);
		}

		for (int i = 0; i < 6; i++) {
			setRoutineTask[i] = loadInt(
					ResDefine.Config.GET_ROUTINENUM_KEY + i, 0);
		}

		for (int i = 0; i < task_lists.size(); i++) {
			random[i] = loadInt(ResDefine.Config.GET_RANDOMNUM_KEY + i,
					0);
		}

		for (int i = 0; i < task_lists.size(); i++) {
			randomItem[i] = loadInt(ResDefine.Config.GET_RANDOMITEM_KEY
					+ i, 0);
		}

		for (int i = 0; i < task_lists.size(); i++) {
			randomRolecard[i] = loadInt(
					ResDefine.Config.GET_RANDOMROLECARD_KEY + i, 0);
		}

		for (int i = 0; i < achi_record.length; i++) {
			achi_record[i] = loadInt(ResDefine.Config.ACHIEVEMENT_KEY
					+ i, 0);
		}

		for (int i = 0; i < baoxiang_record.length; i++) {
			baoxiang_record[i] = loadInt(ResDefine.Config.BAOXIANG_KEY
					+ i, 0);
		}

		// Star, tutorial, gift, trial and button flag words are unmasked. The gift and button
		// loops take their bound from game_teach, which has the same length of 2.
		for (int i = 0; i < level_star_index.length; i++) {
			level_star_index[i] = loadOrgInt(
					ResDefine.Config.LEVEL_STAR_INDEX_KEY + i, 0);
		}

		for (int i = 0; i < game_teach.length; i++) {
			game_teach[i] = loadOrgInt(ResDefine.Config.GAME_TEACH_KEY
					+ i, 0);
		}

		for (int i = 0; i < game_teach.length; i++) {
			gift_buy[i] = loadOrgInt(ResDefine.Config.GIFT_BUY_KEY + i, 0);
		}

		for (int i = 0; i < car_try.length; i++) {
			car_try[i] = loadOrgInt(ResDefine.Config.CAR_TRY_KEY + i, 0);
		}

		for (int i = 0; i < game_teach.length; i++) {
			btn_am[i] = loadOrgInt(ResDefine.Config.BTN_AM_KEY + i, 0);
		}

		for (int i = 0; i < luck_pool.length; i++) {
			luck_pool[i] = loadInt(ResDefine.Config.LUCK_POOL_KEY + i, 0);
		}

		for (int i = 0; i < luck_pool.length; i++) {
			luck_type[i] = loadInt(ResDefine.Config.LUCK_TYPE_KEY + i, 0);
		}

		for (int i = 0; i < luck_location.length; i++) {
			luck_location[i] = loadInt(ResDefine.Config.LUCK_LOCATION_KEY + i,
					0);
		}

		for (int i = 0; i < luck_state.length; i++) {
			luck_state[i] = loadBool(ResDefine.Config.LUCK_STATE_KEY + i,
					false);
		}

		for (int i = 0; i < car_upgrade_data.length; i++) {
			car_upgrade_data[i] = loadOrgInt(
					ResDefine.Config.CAR_UPGRADE_KEY + i, 0);
		}

		for (int i = 0; i < comm_count.length; i++) {
			comm_count[i] = loadInt(ResDefine.Config.COMM_COUNT_KEY + i,
					0);
		}
		for (int i = 0; i < comm_time_count.length; i++) {
			// Loaded with default -1 and then masked, so a missing timer reads back as -1 through
			// getTimeCount.
			comm_time_count[i] = loadLong(
					ResDefine.Config.COMM_TIME_COUNT_KEY + i, -1) ^ randomKey;
		}

		// On a first launch the flag key is written as true and committed, so the key exists in
		// the file before setFirstLaunch clears it.
		is_first_launch = loadBool(ResDefine.Config.FIRST_LAUNCH_KEY, true);
		if (is_first_launch) {
			set(ResDefine.Config.FIRST_LAUNCH_KEY, true);
			save();
		}
		is_first_cg = loadBool(ResDefine.Config.FIRST_CG_KEY, true);
		if (is_first_cg) {
			set(ResDefine.Config.FIRST_CG_KEY, true);
			save();
		}

		// 从存档中读出保存的用户信息
		user_avatar = loadInt(ResDefine.Config.USER_AVATAR_KEY, 0);
		user_name = loadString(ResDefine.Config.USER_NAME_KEY, "");
		user_rank = loadInt(ResDefine.Config.USER_RANK_KEY, -1);
		user_arena = loadInt(ResDefine.Config.USER_ARENA_KEY, 0);

		arena_vs_name = loadString(ResDefine.Config.VS_ARENA_NAME_KEY, "");
		arena_vs_car = loadInt(ResDefine.Config.VS_ARENA_CAR_KEY, 0);
		arena_vs_main = loadInt(ResDefine.Config.VS_ARENA_MAIN_KEY, 0);
		arena_vs_sec = loadInt(ResDefine.Config.VS_ARENA_SEC_KEY, 0);

		// 加载tip表
		XDReader xdReader = XDReader.create("data/tips_data.xd");
		if (xdReader != null) {
			tip_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				LoadTipInfo tipData = LoadTipInfo.create(xdReader);
				tip_lists.add(tipData);
			}
		} else {
			Debug.loge("RACE_USERDATA", "loading tip表加载错误");
		}

		// 加载宝箱表
		xdReader = XDReader.create("data/boxgift_data.xd");
		if (xdReader != null) {
			baoxiang_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				baoxiangInfo temp = baoxiangInfo.create(xdReader);
				baoxiang_lists.add(temp);
			}
		} else {
			Debug.loge("RACE_USERDATA", "boxgift表加载错误");
		}

		// 加载道具购买配置表
		xdReader = XDReader.create("data/item_all_info_data.xd");
		if (xdReader != null) {
			item_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				ItemInformation temp = ItemInformation.create(xdReader);
				item_lists.add(temp);
			}
		} else {
			Debug.loge("RACE_USERDATA", "道具购买表加载错误");
		}

		for (int i = 0; i < achi_statistics.length; i++) {
			achi_statistics[i] = loadInt(
					ResDefine.Config.ACHI_STATISTICS_KEY + i, 0);
		}

		// 加载成就配置表
		xdReader = XDReader.create(ResDefine.AchiView.ACHI_FILE);
		if (xdReader != null) {
			achi_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				AchiInfo2 temp = AchiInfo2.create(xdReader);
				achi_lists.add(temp);
			}

		} else {
			Debug.loge("RACE_USERDATA", "成就表加载错误");
		}

		// 加载每日任务
		xdReader = XDReader.create(ResDefine.DAILYTASKS.DAILYTASKGIFT_FILE);
		if (xdReader != null) {
			taskgift_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				DailyTasksGiftInfo temp = DailyTasksGiftInfo.create(xdReader);
				taskgift_lists.add(temp);
			}
		} else {
			Debug.loge("每日任务", "每日任务表加载错误");
		}

		// 加载章节礼物
		xdReader = XDReader.create(ResDefine.DAILYTASKS.DAILYTASKGIFT_FILE);
		if (xdReader != null) {
			gift_lists.clear();
			for (int i = 0; i < xdReader.getRecordCount(); i++) {
				ChapterGift temp = ChapterGift.create(xdReader);
				gift_lists.add(temp);
			}
		} else {
			Debug.loge("章节礼物", "章节礼物表加载错误");
		}

		if (!ConfigUtils.TAR2_CM_OFFICL) {
			is_music_enable = loadBool(ResDefine.Config.SOUND_CONFIG, true);
		}

		// Car 0 is unlocked on every load; if it was still locked, this also selects it and bumps
		// achievement counter 0.
		unlockCar(0);

		combatScore = loadInt(ResDefine.Config.COMBAT_SCORE, 0);

		// Read straight from prefs with no masking, matching saveBaiduID.
		baiduID = pref.getString("baidu_id_", "");

		// 读取应用签名哈希
		try {
			// If the lookup fails, sigHash keeps its previous value.
			sigHash =  getSignHash();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean loadBool(String key, boolean default_value) {
		return pref.getBoolean(key, default_value);
	}

	public float loadFloat(String key, float default_value) {
		return pref.getFloat(key, default_value);
	}

	public int loadInt(String key, int default_value) {
		// A missing key returns default ^ saveKey, which the outer XOR turns back into the
		// default, so the caller gets default ^ randomKey, the masked form. Example: missing power
		// with default 100 returns 100 ^ randomKey, which getPower reads as 100.
		return pref.getInt(key, default_value ^ saveKey) ^ saveKey ^ randomKey;
	}

	public long loadLong(String key, long default_value) {
		// Longs carry only saveKey, so the result is the plain stored value.
		return pref.getLong(key, default_value ^ saveKey) ^ saveKey;
	}

	public int loadOrgInt(String key, int default_value) {
		// Same encoding as loadInt without randomKey, for bit-flag and packed words held unmasked
		// in memory.
		return pref.getInt(key, default_value ^ saveKey) ^ saveKey;
	}

	public String loadString(String key, String default_value) {
		return pref.getString(key, default_value);
	}

	@SuppressLint("NewApi")
	public Set<String> loadStringSet(String key, Set<String> default_value) {
		return null;
	}

	public boolean lockCar(int car_id) {
		if (isCarUnlocked(car_id)) {
			// Clears the car's bit; as in setUnlockedCar, the change is only staged.
			setUnlockedCar(getUnlockedCar() & ~(1 << car_id));
			return true;
		} else {
			return false;
		}
	}

	public synchronized void save() {
		// Synchronous commit of everything staged on the shared editor, including writes from
		// methods that did not commit themselves.
		editor.commit();
	}

	public UserData saveBaiduID(boolean commit) {
		// With commit false the string stays staged until the next save.
		editor.putString("baidu_id_", baiduID);
		if (commit)
			editor.commit();
		return this;
	}

	public boolean selectCar(int car_id) {
		if (isCarUnlocked(car_id)) {
			saveSelectCar(car_id);
			// 车辆选择操作
			return true;
		} else {
			return false;
		}
	}

	public void set(String key, float value) {
		editor.putFloat(key, value);
	}

	public void set(String key, int value) {
		// Callers pass values already masked with randomKey, so randomKey cancels and the file
		// holds plain ^ saveKey. A plain value passed here would be stored with randomKey still
		// mixed in.
		editor.putInt(key, value ^ saveKey ^ randomKey);
	}

	public void set(String key, long value) {
		// Longs are stored with saveKey only, so callers pass plain values; setTimeCount depends
		// on this.
		editor.putLong(key, value ^ saveKey);
	}

	public void set(String key, String value) {
		editor.putString(key, value);
	}

	@SuppressLint("NewApi")
	public void set(String key, Set<String> value) {
	}

	public void set(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	/** 增加30天领取第三个奖励 */
	public void set30DaysGainNum(int number) {

		set(ResDefine.Config.THIRDTYDAYSGAINNUM, (randomKey ^ number));
		save();
	}

	/** 增加七天领取第四个奖励 */
	public void set7DaysGainNum(int number) {

		set(ResDefine.Config.SEVENDAYSGAINNUM, (randomKey ^ number));
		save();
	}

	public void setAchiReceived(int id) {

	}

	/** 设置成就计数 */
	public void setAchiStatistics(int idx, int value) {
		// Replaces the counter with the masked value, then runs every achievement check again;
		// nothing is committed here.
		achi_statistics[idx] = getInt(value);
		set(ResDefine.Config.ACHI_STATISTICS_KEY + idx, achi_statistics[idx]);
		// 需要解析该表，刷新所有成就的状态
		freshAchiState();
	}

	/**
	 * Persists the flag as a plain boolean and commits on this thread; load reads it back under
	 * the same key.
	 */
	public boolean setAchieveFinish(boolean achieveFinish) {
		this.achieveFinish = achieveFinish;
		set("achieve_isfinish", this.achieveFinish);
		save();
		return true;

	}

	/**
	 * act_联系地址
	 * 
	 */
	public void setActLianxidizhi(String Lianxidizhi) {
		this.set(ResDefine.Config.ACT_LIANXIDIZHI, Lianxidizhi);
		save();
	}

	/**
	 * act_联系人
	 * 
	 */
	public void setActLianxiren(String Lianxiren) {
		this.set(ResDefine.Config.ACT_LIANXIREN, Lianxiren);
		save();
	}

	/**
	 * act_电话
	 * 
	 */
	public void setActPhoneNum(String PhoneNum) {
		set(ResDefine.Config.ACT_PHONENUM, PhoneNum);
		save();
	}

	/**
	 * qq_号
	 * 
	 */
	public void setActQQNum(String qqNum) {

		set(ResDefine.Config.ACT_QQNUM, qqNum);
		save();
	}

	public void setAmazingStarId(int amazingStarId) {

		this.set(ResDefine.Config.MSG_AMAZINGSTAR_ID, (randomKey ^ amazingStarId));
		save();
	}

	/**
	 * 设置按钮点击次数
	 */
	public void setBtnGeted(int btn_id) {
		int slot = btn_id / 31; // 格子
		int pos = btn_id % 31; // 位置
		if (slot >= 0 && slot < btn_am.length) {
			// Sets bit pos in the slot word and stages the word unmasked; repeating the call
			// leaves the bit set.
			btn_am[slot] |= 1 << pos;
			setOrgInt(ResDefine.Config.BTN_AM_KEY + slot, btn_am[slot]);
		}
	}

	/**
	 * 设置按钮值
	 */
	public void setButton1(int button) {
		this.set(ResDefine.Config.BUTTON_KEY1, (randomKey ^ button));
		save();
	}

	/**
	 * 设置按钮值
	 */
	public void setButton2(int button) {
		this.set(ResDefine.Config.BUTTON_KEY2, (randomKey ^ button));
		save();
	}

	public void setButtonAoYun(int id) {
		set(ResDefine.Config.BUTTON_KEY_AOYUN, (randomKey ^ id));
		synSave(null);

	}

	public void setButtonBaiZuan(int id) {
		set(ResDefine.Config.BUTTON_KEY_BAIZUAN, (randomKey ^ id));
		synSave(null);
	}

	public void setButtonNvShen(int id) {
		set(ResDefine.Config.BUTTON_KEY_NVSHEN, (randomKey ^ id));
		synSave(null);
	}

	public void setButtonRenChe(int id) {
		set(ResDefine.Config.BUTTON_KEY_RENCHE, (randomKey ^ id));
		synSave(null);
	}

	public void setButtonShanDian(int id) {
		set(ResDefine.Config.BUTTON_KEY_SHANDIAN, (randomKey ^ id));
		synSave(null);
	}

	public void setButtonTiYan(int id) {
		set(ResDefine.Config.BUTTON_KEY_TIYAN, (randomKey ^ id));
		synSave(null);
	}

	/**
	 * 设置车辆试车
	 */
	public void setCarTryed(int car_id) {
		int slot = car_id / 31; // 格子
		int pos = car_id % 31; // 位置
		if (slot >= 0 && slot < car_try.length) {
			car_try[slot] |= 1 << pos;
			setOrgInt(ResDefine.Config.CAR_TRY_KEY + slot, car_try[slot]);
		}
	}

	public void setChaptersNum(int chaptersNum) {
		ChaptersNum = chaptersNum;
	}

	public void setCombatVsResult(int id, long value) {
		// Writes through the general timer store, so the value is masked in memory but written
		// plain with saveKey.
		setTimeCount(ResDefine.STORE.TIME_COBAT_BEST_ID[id], value);
	}

	public void setCombatVsResult1(int id, long value) {
		setTimeCount(ResDefine.STORE.TIME_COBAT_BEST1_ID[id], value);
	}

	public void setComeFromFlag(int come_from_flag) {
		this.come_from_flag = come_from_flag;
	}

	/** 设置铜牌数 */
	public void setCopper_Medal(int copper_medal) {
		this.set(ResDefine.Config.COPPER_MEDAL_KEY, (randomKey ^ copper_medal));
		save();
	}

	/** 重载set通用计数方法 */
	public void setCountValue(int key, int value) {
		if (key < 0) {
			return;
		}
		if (key >= comm_count.length) {
			Debug.loge("RACE_USERDATA", "通用存储空间不足,需扩容");
		}
		// Same guard as getCountValue, and the result is staged without a commit.
		comm_count[key] = getInt(value);
		set(ResDefine.Config.COMM_COUNT_KEY + key, comm_count[key]);
	}

	/** 设置楼层 */
	public void setCurrentLevel(int currentLevel) {

		this.current_level = currentLevel;
	}

	public void setDailyLastTime() {
		daily_nextday = getNextDayTime();
		set(ResDefine.Config.GET_NEXTDAY_KEY, daily_nextday);
		save();
	}

	/**
	 * 每日活跃和任务数据刷新下一次时间
	 * 
	 * 
	 */
	public void setDailyNumLastTime() {
		// The next daily refresh is the coming midnight; getTotalFinish clears the counters once
		// the clock passes it.
		dailyNextNum = getNextDayTime();
		set(ResDefine.Config.GET_NEXTROUTINE_KEY, dailyNextNum);
		save();
	}

	/** 是否完成一个每日任务 设置没有完成任务并更新 */
	public boolean setDailyTaskGetIndex(int index) {
		if (index < 0) {
			Debug.loge("RACE_USERDATA_ERROR", "每日任务任务数组越界");
			return false;
		}
		// The raw index is the shift, and Java masks int shifts to 5 bits, so index 32 sets the
		// same bit as index 0. The method returns false if the bit was already set and stages the
		// change without a commit.
		if ((daily_task_taskgetindex & (1 << index)) <= 0) {
			daily_task_taskgetindex |= (1 << index);
			this.setOrgInt("daily_task_taskgetindex", daily_task_taskgetindex);
			return true;
		}
		return false;
	}

	/** 保存每日活跃度奖励是否领取 */
	public boolean setDailyTaskReward(int index) {
		if (index < 0)
			return false;
		// Same bit logic as setDailyTaskGetIndex, but this one also commits in the background.
		if ((daily_task_activereward & (1 << index)) <= 0) {
			daily_task_activereward |= (1 << index);
			this.setOrgInt("daily_task_activereward", daily_task_activereward);
			synSave(null);
			return true;
		}
		return false;
	}

	/**
	 * 设置乱斗赛失败的层数
	 * 
	 * 
	 */
	public void setFailedLevel(int num) {
		set(ResDefine.Config.FAILED_LEVEL, (randomKey ^ num));
		save();
	}

	/**
	 * The cleared flag is staged and committed in the background, so the next load reads false.
	 */
	public void setFirstCG() {
		this.is_first_cg = false;
		set(ResDefine.Config.FIRST_CG_KEY, is_first_cg);
		synSave(null);
	}

	public void setFirstLaunch() {
		this.is_first_launch = false;
		set(ResDefine.Config.FIRST_LAUNCH_KEY, is_first_launch);
		synSave(null);
	}

	/** 设置一个游戏教程完成 */
	public void setGameTeach(int teach_id) {
		int slot = teach_id / 31; // 格子
		int pos = teach_id % 31; // 位置
		if (slot >= 0 && slot < game_teach.length) {
			game_teach[slot] |= 1 << pos;
			setOrgInt(ResDefine.Config.GAME_TEACH_KEY + slot, game_teach[slot]);
		}
	}

	/** 设置买过一种皮肤的礼包 */
	public void setGiftBuyed(int buy_id) {
		int slot = buy_id / 31; // 格子
		int pos = buy_id % 31; // 位置
		if (slot >= 0 && slot < gift_buy.length) {
			gift_buy[slot] |= 1 << pos;
			setOrgInt(ResDefine.Config.GIFT_BUY_KEY + slot, gift_buy[slot]);
		}
	}

	public void setGoldFree(int gold_free) {
		this.set(ResDefine.Config.GOLD_FREE, (randomKey ^ gold_free));
		synSave(null);
	}

	/** 设置金牌数 */
	public void setGold_Medal(int gold_medal) {
		this.set(ResDefine.Config.GOLD_MEDAL_KEY, (randomKey ^ gold_medal));
		save();
	}

	/** 奥运 是否参加 */
	public void setIsSignedUp(int value) {
		this.set(ResDefine.Config.OLYMPIC_IS_SIGNED, (randomKey ^ value));
		save();
	}

	/**
	 * 设置道具等级
	 * 
	 * 
	 */
	public void setItemLevel(int id, int value) {

		this.set(ResDefine.Config.ITEM_LEVEL + "_" + id, (randomKey ^ value));
		save();
	}

	/** 设置关卡铜牌数 */
	public void setLevelCopper_Medal(int level_copper_medal_num) {
		this.set(ResDefine.Config.LEVEL_COPPER_MEDAL_KEY,
				(randomKey ^ level_copper_medal_num));
		save();
	}

	/** 设置关卡金牌数 */
	public void setLevelGold_Medal(int level_gold_medal_num) {
		this.set(ResDefine.Config.LEVEL_GOLD_MEDAL_KEY, (randomKey ^ level_gold_medal_num));
		save();
	}

	/** 设置每关第一次通关分数 */
	public boolean setLevelScore(int level, int cost) {
		// Only a higher score replaces the stored one, and total_score moves by the difference:
		// old 500 and new 700 add 200. Nothing is committed here.
		if (this.getLevelScore(level) >= cost)
			return false;

		// 设置总分数
		this.total_score -= this.getLevelScore(level);
		this.total_score += cost;

		// Kept masked in memory; set cancels randomKey so the file holds the plain score with
		// saveKey.
		this.level_score[level] = (randomKey ^ cost);
		set(ResDefine.Config.LEVEL_SCORE_KEY + level, level_score[level]);
		return true;
	}

	/** 设置关卡银牌数 */
	public void setLevelSil_Medal(int level_sil_medal_num) {
		this.set(ResDefine.Config.LEVEL_SIL_MEDAL_KEY, (randomKey ^ level_sil_medal_num));
		save();
	}

	/** 设置每关星数 */
	public boolean setLevelStar(int level, int star) {

		// A star above 3, or one not above the stored best, is refused. The first time a level
		// reaches 3, achievement counter 9 goes up by one.
		this.getStarOld(level);
		if (star > 3) {
			return false;
		}

		if (this.getStarOld(level) >= star)
			return false;

		if (star == 3) {
			if (this.getStarOld(level) < 3) {
				this.addAchiStatistics(9, 1);
			}
		}
		int temp = Math.max(this.getStarOld(level), star);
		// The max only repeats the earlier check, since star is already known to exceed the stored
		// value.
		this.level_star[level] = (randomKey ^ temp);
		set(ResDefine.Config.LEVEL_STAR_KEY + level, level_star[level]);
		return true;

	}

	/** 设置关卡获得的星 */
	public boolean setLevelStarIndex(int level, int index) {

		Debug.loge("Userdata::", "stageid::" + level + ",,index::" + index);
		// One star counts toward the daily task before any check, so it counts even when the bit
		// was already set or the index is refused.
		addDailyTaskGetStarsNum(1);

		if (index >= 0 && index < level_star_index.length) {
			// Index 2 and above bumps achievement counter 9 whenever the level has fewer than 3
			// stars, before the bit is set.
			if (index >= 2) {
				if (getLevelStar(level) < 3) {
					addAchiStatistics(9, 1);
				}
			}
			// Returns true only when the bit is newly set; the flag word is staged unmasked
			// without a commit.
			if ((level_star_index[level] & (1 << index)) <= 0) {
				level_star_index[level] |= (1 << index);
				setOrgInt(ResDefine.Config.LEVEL_STAR_INDEX_KEY + level,
						level_star_index[level]);
				return true;
			}
		} else {
			Debug.loge("RACE_USERDATA_ERROR", "关卡任务数组越界");
		}
		return false;
	}

	/** 联系地址 */
	public void setLianxidizhi(String Lianxidizhi) {
		this.set(ResDefine.Config.MSG_LIANXIDIZHI, Lianxidizhi);
		save();
	}

	/** 联系人 */
	public void setLianxiren(String Lianxiren) {
		this.set(ResDefine.Config.MSG_LIANXIREN, Lianxiren);
		save();
	}

	/** 设置幸运转盘 扭蛋球的显示位置 */
	public void setLuckLocation(int key, int value) {
		// Same modulo-8 slot choice as the getter; a negative key is ignored.
		int gindex = key % 8;
		if (gindex >= 0 && gindex < luck_location.length) {
			luck_location[gindex] = getInt(value);
			set(ResDefine.Config.LUCK_LOCATION_KEY + gindex,
					luck_location[gindex]);
		}
	}

	/** 设置幸运转盘 */
	public void setLuckPool(int key, int value) {
		if (key < 0) {
			return;
		}
		if (key >= luck_pool.length) {
			Debug.loge("RACE_USERDATA", "通用存储空间不足,需扩容");
		}
		// The key is only checked against zero; a key past 7 is logged before the array write.
		luck_pool[key] = getInt(value);
		set(ResDefine.Config.LUCK_POOL_KEY + key, luck_pool[key]);
	}

	/** 设置幸运转盘 是否有转盘数据 */
	public void setLuckState(int key, boolean value) {
		if (key < 0) {
			return;
		}
		if (key >= luck_state.length) {
			Debug.loge("RACE_USERDATA", "通用存储空间不足,需扩容");
		}
		luck_state[key] = value;
		set(ResDefine.Config.LUCK_STATE_KEY + key, luck_state[key]);
	}

	/** 设置幸运转盘 */
	public void setLuckType(int key, int value) {
		if (key < 0) {
			return;
		}
		if (key >= luck_type.length) {
			Debug.loge("RACE_USERDATA", "通用存储空间不足,需扩容");
		}
		luck_type[key] = getInt(value);
		Debug.logd("tar2_luck", "sindex:" + key + " type:" + value
				+ " luck_type:" + getInt(luck_type[key]));
		set(ResDefine.Config.LUCK_TYPE_KEY + key, luck_type[key]);
	}

	public void setMsg(String msg, int index) {
		this.set(ResDefine.Config.MSG_KEY + "_" + index, msg);
		save();
	}

	public void setMsgNum(int msgNum) {
		this.set(ResDefine.Config.MSG_NUM_KEY, (randomKey ^ msgNum));
		save();
	}

	public void setMsgStarId(int msgStarId, int index) {
		this.set(ResDefine.Config.MSG_STAR_IDKEY + "_" + index, (randomKey ^ msgStarId));
		save();
	}

	public void setMusicEnable(boolean enable) {
		// Nothing is written when the state is unchanged. With ConfigUtils.TAR2_CM_OFFICL set, the
		// change stays in memory only, and load then leaves the field as it is.
		if (is_music_enable != enable) {
			is_music_enable = enable;
			if (!ConfigUtils.TAR2_CM_OFFICL) {
				set(ResDefine.Config.SOUND_CONFIG, is_music_enable);
				save();
			}
		}
	}

	/** 是否点击每日任务通知 */
	public boolean setNewbeClick(int index) {
		// The index itself is stored as the value, so getNewbeClick returns index once set and 0
		// for entries never set.
		newItemTip[index] = (randomKey ^ index);
		this.set(ResDefine.Config.NEWITEMTIP_KEY + index, newItemTip[index]);
		save();
		return true;
	}

	/** 是否点亮商城上GUINEW */
	public boolean setNewitemShow(int index) {
		// Same pattern as setNewbeClick, but load's default makes entries never set read -1.
		newItemShow[index] = (randomKey ^ index);
		this.set(ResDefine.Config.NEWITEMSHOW_KEY + index, newItemShow[index]);
		save();
		return true;
	}

	public void setNowScore(int current_level, long cost) {
		now_id = current_level;
		// now_score becomes the smaller of the stored best for the track and cost;
		// checkCombatVsResult writes it later.
		now_score = getCombatVsResult(current_level);
		if (getCombatVsResult(current_level) > cost) {
			now_score = cost;
		}
	}

	/** 奥运id */
	public void setOlympicActivityId(int value) {
		this.set(ResDefine.Config.OLYMPIC_ACTIVITY_ID, (randomKey ^ value));
		save();
	}

	/** 奥运 奖励是否已经领取 */
	public void setOlympicIsRewardGained(int value) {
		this.set(ResDefine.Config.OLYMPIC_IS_REWARD_GAINED, (randomKey ^ value));
		save();
	}

	/** 奥运 星级是否已经领取过奖励 */
	public void setOlympicIsStarIdSigned(int starId, int value) {
		this.set(ResDefine.Config.OLYMPIC_IS_STARID_SIGNED + "_" + starId,
				(randomKey ^ value));
		save();
	}

	/** 奥运 开始闯关距离 */
	public void setOlympic_distance(int value) {
		this.set(ResDefine.Config.OLYMPIC_DISTANCE, (randomKey ^ value));
		save();
	}

	/** 奥运 通过了几层关 */
	public void setOlympic_level(int value) {
		this.set(ResDefine.Config.OLYMPIC_LEVEL, (randomKey ^ value));
		save();
	}

	public void setOrgInt(String key, int value) {
		// Writes value ^ saveKey, for unmasked flag and packed words that loadOrgInt reads back.
		editor.putInt(key, value ^ saveKey);
	}

	/** 设置第8个升级还是强化 */
	public void setPartID(Boolean a) {

		this.upgradePart = a;

	}

	/** 设置已经经过的小时数 */
	public void setPassed_Time(long msgPassedTimeNum) {
		this.set(ResDefine.Config.MSG_PASSED_TIME_KEY, msgPassedTimeNum);
		save();
	}

	public void setPhoneNum(String phoneNum) {
		this.set(ResDefine.Config.MSG_PHONENUM, phoneNum);
		save();
	}

	/** 设置体力 */
	public void setPower(int value) {
		this.set(ResDefine.Config.POWER_KEY, (randomKey ^ value));
		// The value is staged first, then the masked field is updated, then everything is
		// committed in the background.
		power = (randomKey ^ value);
		synSave(null);
	}

	/** 设置体力计算开始 */
	public void setPowerCountTime(long power_first_time) {
		this.set(ResDefine.Config.POWER_COUNT_TIME_KEY, power_first_time);
		synSave(null);
	}

	/** 设置奖池概率 */
	public void setProbability(int a, int value) {

		// Argument order: value is the slot and a is the number stored; the number is held only in
		// memory and is not masked.
		this.probability[value] = a;

	}

	/** qq_号 */
	public void setQQNum(String qqNum) {

		this.set(ResDefine.Config.MSG_QQNUM, qqNum);
		save();
	}

	/** 每日任务任务物品强化 */
	public void setQiangHua(int qiang_hua_id) {
		this.set(ResDefine.Config.QIANGHUA_KEY, (randomKey ^ qiang_hua_id));
		synSave(null);
	}

	/**
	 * Persists the flag as a plain boolean and commits on this thread; getTotalFinish overwrites
	 * only the in-memory field.
	 */
	public boolean setRoutineFinish(boolean routineFinish) {
		this.routineFinish = routineFinish;
		set("routine_isfinish", this.routineFinish);
		save();
		return true;
	}

	public boolean setSelectPart(int type, int a) {
		// type must be within 0..7; the value is masked and committed.
		select_part[type] = (randomKey ^ a);
		this.set(ResDefine.Config.UPGRADE_SELECT_PART + type,
				select_part[type]);
		save();
		return true;
	}

	public void setShijiaPoped(int value) {
		this.set(ResDefine.Config.SHIJIA_POPED, (randomKey ^ value));
		save();
	}

	/** 设置消息 */
	public void setShowMsg(int value) {
		this.set(ResDefine.Config.SHOW_MSG_KEY, (randomKey ^ value));
		synSave(null);
	}

	public void setSignedStarId(int value) {
		this.set(ResDefine.Config.OLYMPIC_SIGNED_STARID, (randomKey ^ value));
		save();
	}

	/** 设置银牌数 */
	public void setSil_Medal(int sil_medal) {
		this.set(ResDefine.Config.SIL_MEDAL_KEY, (randomKey ^ sil_medal));
		save();
	}

	/** 设置每关游玩次数 */
	public boolean setStagePlayCount(int level) {
		if (level < 0 || level >= this.stage_play_count.length)
			return false;

		// 设置游玩次数
		int temp = this.getStagePlayCount(level);
		temp++;
		// Raises the count by exactly one; out-of-range levels return false before this point.
		this.stage_play_count[level] = (temp ^ randomKey);
		set(ResDefine.Config.STAGE_PLAY_COUNT + level,
				stage_play_count[level]);

		synSave(null);

		return true;
	}

	/** 记录闯关赛赢得比赛总次数 */
	public void setSuccessResultTotalNum(int value) {

		this.set(ResDefine.Config.SUCCESS_RESULT_TOTAL_NUM, (randomKey ^ value));
		save();
	}

	public void setSummaryGiftId(int value) {
		this.set(ResDefine.Config.SUMMARY_GIFT_ID, (randomKey ^ value));
		save();
	}

	// 设置道具ID
	public boolean setTakeItemID(int choice) {
		takeItemID = (randomKey ^ choice);
		this.set("take_item", takeItemID);
		save();
		return true;
	}

	public boolean setTaskid(int a, int value) {
		// a must be within 0..49; the value is masked and committed on this thread.
		achi_record[a] = (randomKey ^ value);
		set(ResDefine.Config.ACHIEVEMENT_KEY + a, achi_record[a]);
		save();
		return true;
	}

	/**
	 * 重载set通用计时方法
	 * 
	 */
	public void setTimeCount(int key, long value) {
		if (key < 0) {
			return;
		}
		if (key >= comm_time_count.length) {
			Debug.loge("RACE_USERDATA", "通用时间计数器存储空间不足,需扩容");
		}
		// Held as value ^ randomKey in memory, and the plain value is what set(String,long)
		// writes.
		comm_time_count[key] = randomKey ^ value;
		set(ResDefine.Config.COMM_TIME_COUNT_KEY + key, value);
	}

	/** 商城送免费翻后之福袋 商品id */
	public void setTreasureHuntId(int iTriggerNum, int item_id) {

		this.set(ResDefine.Config.TRAESURE_ID + "_" + iTriggerNum,
				(randomKey ^ item_id));
		save();
	}

	/** 商城送免费翻后之福袋 记录物品id */
	public void setTreasureHuntItemId(int index, int item_id) {

		this.set(ResDefine.Config.TRAESURE_ITEM_ID + "_" + index,
				(randomKey ^ item_id));
		save();
	}

	/** 商城送免费翻后之福袋 记录物品数量 */
	public void setTreasureHuntItemNum(int index, int item_num) {

		this.set(ResDefine.Config.TRAESURE_ITEM_NUM + "_" + index,
				(randomKey ^ item_num));
		save();
	}

	/** 商城送免费翻后之福袋 记录类型 */
	public void setTreasureHuntPrizeType(int index, int prize_type) {

		this.set(ResDefine.Config.TRAESURE_PRIZE_TYPE + "_" + index,
				(randomKey ^ prize_type));
		save();
	}

	/** 商城送免费翻后之福袋 设置活动规则 */
	public void setTreasureHuntRule(String iActivityRule) {

		this.set(ResDefine.Config.TRAESURE_ACTIVITY_RULE, iActivityRule);
		save();
	}

	/** 商城送免费翻后之福袋 设置活动id */
	public void setTreasureHuntactivityId(int iActivityId) {

		this.set(ResDefine.Config.TRAESURE_ACTIVITY_ID, (randomKey ^ iActivityId));
		save();
	}

	public void setUserArena(int user_arena) {
		// The arena, avatar, rank and opponent setters mask their value and stage it without a
		// commit.
		this.user_arena = getInt(user_arena);
		set(ResDefine.Config.USER_ARENA_KEY, this.user_arena);
	}

	public void setUserAvatar(int user_avatar) {
		this.user_avatar = getInt(user_avatar);
		set(ResDefine.Config.USER_AVATAR_KEY, this.user_avatar);
	}

	public void setUserName(String val) {
		user_name = val;
		set(ResDefine.Config.USER_NAME_KEY, user_name);
	}

	public void setUserRank(int rank) {
		user_rank = getInt(rank);
		set(ResDefine.Config.USER_RANK_KEY, user_rank);
	}

	public void setVSCarId(int car_id) {
		arena_vs_car = getInt(car_id);
		set(ResDefine.Config.VS_ARENA_CAR_KEY, arena_vs_car);
	}

	public void setVSMain(int car_main) {
		arena_vs_main = getInt(car_main);
		set(ResDefine.Config.VS_ARENA_MAIN_KEY, arena_vs_main);
	}

	public void setVSName(String val) {
		arena_vs_name = val;
		set(ResDefine.Config.VS_ARENA_NAME_KEY, arena_vs_name);
	}

	public void setVSSec(int car_sec) {
		arena_vs_sec = getInt(car_sec);
		set(ResDefine.Config.VS_ARENA_SEC_KEY, arena_vs_sec);
	}

	/**
	 * 根据升级获取的礼品两个档次,获得还是升阶领取
	 */
	public void setWelfareGainRewardRedNode(int index) {

		this.set(ResDefine.Config.WELFARE_GAINREWARD_REDNODE, (randomKey ^ index));
		save();
	}

	/** 福利页领取总数 */
	public void setWelfareGainedNum(int index) {

		this.set(ResDefine.Config.WELFARE_GAINED_NUM, (randomKey ^ index));
		save();
	}

	/**
	 * 礼品大中小 是否购买过
	 */
	public void setWelfareIsItemBuyed(int index, int IBigBuyNum) {

		this.set(ResDefine.Config.WELFARE_ITEM_BUYED + "_" + index,
				(randomKey ^ IBigBuyNum));
		save();
	}

	/** 大额 iid=1小额 iid=2 设置物品id */
	public void setWelfareIsItemId(int iid, int IBigItemId) {

		this.set(ResDefine.Config.WELFARE_ITEM_ID + "_" + iid, (randomKey ^ IBigItemId));
		save();
	}

	/** 大额 iid=1小额 iid=2 设置物品个数 */
	public void setWelfareIsItemNum(int iid, int IBigItemNum) {

		this.set(ResDefine.Config.WELFARE_ITEM_NUM + "_" + iid, (randomKey ^ IBigItemNum));
		save();
	}

	/** 大额 iid=1小额 iid=2 设置支付方式 */
	public void setWelfareIsItemPayType(int iid, int IBigPayType) {

		this.set(ResDefine.Config.WELFARE_ITEM_PAYTYPE + "_" + iid,
				(randomKey ^ IBigPayType));
		save();
	}

	/** 大额 iid=1小额 iid=2 设置原价 */
	public void setWelfareIsItemYuanjia(int iid, int IBigYuanjia) {

		this.set(ResDefine.Config.WELFARE_ITEM_YUANJIA + "_" + iid,
				(randomKey ^ IBigYuanjia));
		save();
	}

	/** iid=1大额 iid=2小额 iid=3超级礼包购买几个人的赠送 设置打折扣人民币 */
	public void setWelfareIsItemZhekou(int iid, int IBigZhekou) {

		this.set(ResDefine.Config.WELFARE_ITEM_ZHEKOU + "_" + iid, (randomKey ^ IBigZhekou));
		save();
	}

	/** 领取礼品需要买几个 */
	public void setWelfareRewardBuyNum(int index, int buy_num) {

		this.set(ResDefine.Config.WELFARE_REWARD_BUYNUM + "_" + index,
				(randomKey ^ buy_num));
		save();
	}

	/**
	 * index礼包 的物品
	 * 
	 * 
	 */
	public void setWelfareRewardItem(int index, int item_id) {

		this.set(ResDefine.Config.WELFARE_REWARD_ITEM + "_" + index,
				(randomKey ^ item_id));
		save();
	}

	/** index礼包 的物品 的数量 */
	public void setWelfareRewardItemNum(int index, int item_num) {

		this.set(ResDefine.Config.WELFARE_REWARD_ITEM_NUM + "_" + index,
				(randomKey ^ item_num));
		save();
	}

	/**
	 * 升级获取的活动开始时间
	 * 
	 */
	public void setWelfareStartTime(long welfare_time) {

		this.set(ResDefine.Config.WELFARE_START_TIME_KEY, welfare_time);
		save();
	}

	/**
	 * 设置活动id
	 * 
	 */
	public void setWelfareactivityId(int iActivityId) {

		this.set(ResDefine.Config.WELFARE_ACTIVITY_ID, (randomKey ^ iActivityId));
		save();
	}

	/** 记录宝箱请求次数 iTriggerNum:触发点 */
	public void setXunBaoNum(int iTriggerNum, int ilastCount) {

		this.set(ResDefine.Config.XUNBAO_NUM + "_" + iTriggerNum,
				(randomKey ^ ilastCount));
		save();
	}

	public boolean setbaoxiangid(int a, int value) {
		// a must be within 0..3; the value is masked and committed on this thread.
		baoxiang_record[a] = (randomKey ^ value);
		set(ResDefine.Config.BAOXIANG_KEY + a, baoxiang_record[a]);
		save();
		return true;
	}

	public void synLoad(final Callback callback) {
		// Runs load on a new thread; the callback, if given, is called on that thread with 0.
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
				if (callback != null) {
					callback.onFinish(0);
				}
			}
		}).start();
	}

	public void synSave(final Callback callback) {
		// Each call starts a new thread for the commit. Many add* methods call this, so several
		// commits can be in flight, and save's lock makes them run one at a time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				save();
				if (callback != null) {
					callback.onFinish(0);
				}
			}
		}).start();
	}

	public boolean unlockCar(int car_id) {
		if (!isCarUnlocked(car_id)) {
			// Sets the car's bit, counts it for achievement 0 and selects the car; selectCar
			// commits on this thread.
			setUnlockedCar(getUnlockedCar() | (1 << car_id));
			addAchiStatistics(0, 1);
			selectCar(car_id);

			// Unlocking car 3 while role 1 is unlocked, or unlocking car 5, sets the matching
			// button value to -1.
			if (car_id == 3) {
				if (RoleManager.instance().getRole(1).isUnlocked()) {
					if (getButtonRenChe() != -1)
						setButtonRenChe(-1);
				}
			}

			if (car_id == 5) {
				if (getButtonShanDian() != -1)
					setButtonShanDian(-1);
			}

			return true;
		} else {
			return false;
		}
	}

	/** 开通特权卡 */
	public boolean unlockVip() {
		// Each call raises the masked VIP count by one; isVip is true for any count above zero.
		int temp = (vip_index ^ randomKey) + 1;
		if (temp < 0)
			return false;
		vip_index = temp ^ randomKey;
		set(ResDefine.Config.VIP_KEY, vip_index);
		save();
		return true;
	}

	/** 能力升级 */
	public void upgradeCarLevel(int car_id, int type) {
		// Adds one to the current byte level; because setCarUpgradeLevel keeps only 8 bits, a
		// level of 255 wraps to 0.
		this.setCarUpgradeLevel(car_id, type,
				this.getCarUpgradeLevel(car_id, type) + 1);
	}

	/**
	 * Completion hook for synLoad and synSave, both of which pass 0.
	 */
	public interface Callback {
		public void onFinish(int newDataSize);
	}

}
