package com.raldador.tar2.data;

/**
 * Holds only static string keys, asset paths and a few numeric limits, grouped by screen or
 * feature in nested classes. No instances or logic live here, so every value is read through its
 * class name.
 */
public class ResDefine {

    /**
     * Text keys grouped together. Any data keyed by one of these strings is found only through
     * that exact spelling, so change the string value only along with everything written under the
     * old text.
     */
    public static class Config {
	/**
	 * The entries up to the daily task block are static final String constants. Java copies those
	 * into every class that reads them at compile time, so editing one means recompiling all of
	 * its users.
	 */
	public static final String PREF_BAIDU_ID = "baidu_id_";
	public static final String FEECODE_COUNT = "feecodecount_";
	public static final String ROUTINE_ISFINISH = "routine_isfinish";
	public static final String ACHIEVE_ISFINISH = "achieve_isfinish";
	public static final String GOLD_RACE_COUNT = "gold_race_count";
	public static final String CAR_ADVANCE_UNLOCK = "car_advance_unlock";
	public static final String TAKE_ITEM = "take_item";
	public static final String TAKE_ITEM2 = "take_item2";

	public static final String DAILY_TASK_ACTIVENUM = "daily_task_activenum";
	public static final String DAILY_TASK_ACTIVEREWARD = "daily_task_activereward";
	public static final String DAILY_TASK_BOSSPASSNUM = "daily_task_bosspassnum";
	public static final String DAILY_TASK_BRONZEMEDALNUM = "daily_task_bronzemedalnum";
	public static final String DAILY_TASK_COMBATSPEEDITEMNUM = "daily_task_combatspeeditemnum";
	public static final String DAILY_TASK_DAYS = "daily_task_days";
	public static final String DAILY_TASK_DESTROYCARNUM = "daily_task_destroycarnum";
	public static final String DAILY_TASK_DISTANCENUM = "daily_task_distancenum";
	public static final String DAILY_TASK_FIRSTRANKNUM = "daily_task_firstranknum";
	/**
	 * Unlike the daily task keys around it, this one and DAILY_TASK_MAPWINNUM end with "_". They
	 * are prefixes, while their neighbours are whole keys.
	 */
	public static final String DAILY_TASK_GAMETYPEJOINNUM = "daily_task_gametypejoinnum_";
	public static final String DAILY_TASK_GETITEMBOXNUM = "daily_task_getitembox";
	public static final String DAILY_TASK_GETSTARSNUM = "daily_task_getstarsnum";
	public static final String DAILY_TASK_GOLDMEDALNUM = "daily_task_goldmedalnum";
	public static final String DAILY_TASK_GOLDRACEGETGOLDNUM = "daily_task_goldracegetgoldnum";
	public static final String DAILY_TASK_HOLDMISSILENUM = "daily_task_holdmissilenum";
	public static final String DAILY_TASK_INDIANANUM = "daily_task_indiananum";
	public static final String DAILY_TASK_KNOCKCARNUM = "daily_task_knockcarnum";
	public static final String DAILY_TASK_KNOCKRAILNUM = "daily_task_knockrailnum";
	public static final String DAILY_TASK_MAPWINNUM = "daily_task_mapwinnum_";
	public static final String DAILY_TASK_NORMALDESTROYNUM = "daily_task_normaldestroynum";
	public static final String DAILY_TASK_PERFECTDRIFTNUM = "daily_task_perfectdriftnum";
	public static final String DAILY_TASK_PERFECTDRIVERNUM = "daily_task_perfectdrivernum";
	public static final String DAILY_TASK_ROTATEFLYNUM = "daily_task_rotateflynum";
	public static final String DAILY_TASK_SILVERMEDALNUM = "daily_task_silvermedalnum";
	public static final String DAILY_TASK_SPENDDIAMONDNUM = "daily_task_spenddiamondnum";
	public static final String DAILY_TASK_SPENDGOLDNUM = "daily_task_spendgoldnum";
	public static final String DAILY_TASK_STARPRODUCE = "daily_task_starproducenum";
	public static final String DAILY_TASK_STARUPGRADENUM = "daily_task_starupgradenum";
	public static final String DAILY_TASK_TASKGETINDEX = "daily_task_taskgetindex";
	public static final String DAILY_TASK_UPGRADECARNUM = "daily_task_upgradecarnum";
	public static final String DAILY_TASK_USEITEMNUM = "daily_task_useitemnum";
	public static final String DAILY_TASK_USEMISSILE = "daily_task_usemissile";
	public static final String DAILY_TASK_USERACENUM = "daily_task_useracenum";

	/**
	 * From here on most fields are static but not final. Other classes read them at run time
	 * instead of inlining them. Any code may also reassign them, which changes the key used from
	 * then on.
	 */
	public static String FAILED_LEVEL = "failed_level";
	public static String SHIJIA_POPED = "shijia_poped";/* 试驾 */

	public static String WELFARE_START_TIME_KEY = "welfare_start_time";

	public static String WELFARE_REWARD_BUYNUM = "welfare_reward_buynum";
	public static String WELFARE_REWARD_ITEM_NUM = "welfare_reward_item_num";
	public static String WELFARE_REWARD_ITEM = "welfare_reward_item";
	public static String WELFARE_ITEM_PAYTYPE = "welfare_item_paytype";
	public static String WELFARE_ITEM_YUANJIA = "welfare_item_yuanjia";
	public static String WELFARE_ITEM_ZHEKOU = "welfare_item_zhekou";
	public static String WELFARE_ITEM_NUM = "welfare_item_num";
	public static String WELFARE_ITEM_ID = "welfare_item_id";
	public static String WELFARE_GAINED_NUM = "welfare_gained_num";
	public static String XUNBAO_NUM = "xunbao_num";
	public static String WELFARE_ITEM_BUYED = "welfare_item_buyed";
	public static String WELFARE_ACTIVITY_ID = "welfare_activity_id";

	public static String WELFARE_GAINREWARD_REDNODE = "welfare_gainreward_rednode";

	public static String SUMMARY_GIFT_ID = "summary_gift_id";
	public static String TRAESURE_ACTIVITY_ID = "truesure_activity_id";
	public static String TRAESURE_ACTIVITY_RULE = "truesure_activity_rule";
	public static String TRAESURE_ITEM_ID = "treasure_item_id";
	public static String TRAESURE_ITEM_NUM = "treasure_item_num";
	public static String TRAESURE_ID = "treasure_id";
	public static String TRAESURE_PRIZE_TYPE = "treasure_prize_type";

	public static String ITEM_LEVEL = "item_level";

	public static String MSG_STAR_IDKEY = "msg_star_id";
	public static String MSG_NUM_KEY = "msg_num";

	public static String OLYMPIC_ACTIVITY_ID = "olympic_activity_id";

	public static String OLYMPIC_IS_SIGNED = "olympic_is_signed";
	public static String OLYMPIC_IS_REWARD_GAINED = "olympic_is_reward_gained";
	public static String OLYMPIC_SIGNED_STARID = "olympic_signed_starid";
	public static String OLYMPIC_IS_STARID_SIGNED = "olympic_is_starid_signed";

	public static String MSG_KEY = "msg";
	public static String MSG_AMAZINGSTAR_ID = "msg_amazingstar_id";
	public static String MSG_PHONENUM = "msg_phonenum";
	public static String MSG_QQNUM = "msg_qqnum";
	public static String MSG_LIANXIDIZHI = "msg_lianxidizhi";
	public static String MSG_LIANXIREN = "msg_lianxiren";

	public static String ACT_PHONENUM = "act_phonenum";
	public static String ACT_QQNUM = "act_qqnum";
	public static String ACT_LIANXIDIZHI = "act_lianxidizhi";
	public static String ACT_LIANXIREN = "act_lianxiren";

	public static String MSG_PASSED_TIME_KEY = "msg_passed_time";

	public static String GOLD_KEY = "gold";
	/**
	 * The field names end in 1 and 2, but the text ends in vip_7 and vip_30. Go by the text when
	 * matching these keys.
	 */
	public static String BUTTON_KEY1 = "button_vip_7";
	public static String BUTTON_KEY2 = "button_vip_30";
	public static String SEVENDAYSGAINNUM = "seven_days_gainnum";
	public static String THIRDTYDAYSGAINNUM = "thirdty_days_gainnum";
	public static String BUTTON_KEY_BAIZUAN = "button_baizuan"; /* 白钻开关按钮 */
	public static String BUTTON_KEY_RENCHE = "button_renche"; /* 任车开关按钮 */
	public static String BUTTON_KEY_AOYUN = "button_aoyun"; /* 奥运开关按钮 */
	public static String BUTTON_KEY_TIYAN = "button_tiyan"; /* 体验开关按钮 */
	public static String BUTTON_KEY_SHANDIAN = "button_shandian"; /* 闪电开关按钮 */
	public static String BUTTON_KEY_NVSHEN = "button_nvshen"; /* 女神开关按钮 */
	public static String QIANGHUA_KEY = "qianghua"; /* 强化开关按钮 */
	public static String SHOW_MSG_KEY = "show_msg"; /* show_msg开关按钮 */
	public static String GOLD_FREE = "gold_free";
	public static String GOLD_MEDAL_KEY = "gold_medal";
	public static String SIL_MEDAL_KEY = "sil_medal";
	public static String COPPER_MEDAL_KEY = "copper_medal";
	public static String LEVEL_GOLD_MEDAL_KEY = "level_gold_medal";
	public static String LEVEL_SIL_MEDAL_KEY = "level_sil_medal";
	public static String LEVEL_COPPER_MEDAL_KEY = "level_copper_medal";
	public static String OLYMPIC_LEVEL = "olympic_level";
	public static String OLYMPIC_DISTANCE = "olympic_distance";
	public static String DIAM_KEY = "diam";
	public static String POWER_KEY = "power";
	public static String POWER_CEIL_KEY = "power_ceil";
	public static String POWER_COUNT_TIME_KEY = "power_count_time";
	public static String ROLECHIP_KEY = "rolechip";
	public static String JOINGAMETOTAL_KEY = "joingametotal";
	public static String FULINUM = "fulinum";
	public static String DAZHENUM = "dazhenum";
	public static String VIP_KEY = "vip";
	public static String JOINGAMEWIN_KEY = "joingamewin";
	/**
	 * Upper bound for the amount under GOLD_KEY. At 9999999, two full amounts summed give
	 * 19999998, still far below the int limit of 2147483647.
	 */
	public static int GOLD_MAX = 9999999;
	/**
	 * Same bound as GOLD_MAX, applied to the amount under DIAM_KEY.
	 */
	public static int DIAM_MAX = 9999999;

	public static String UNLOCKED_CAR_KEY = "unlocked_car";
	public static String SELECT_CAR_KEY = "select_car";
	/**
	 * Prefix key. It shares its start with LEVEL_STAR_INDEX_KEY. For example, "level_star_" +
	 * "index_key_3" gives the same text as "level_star_index_key_" + "3", so no suffix appended
	 * here may begin with "index_key_".
	 */
	public static String LEVEL_STAR_KEY = "level_star_";
	public static String LEVEL_SCORE_KEY = "level_score_";
	public static String STAGE_PLAY_COUNT = "stage_play_count_";
	public static String SUCCESS_RESULT_TOTAL_NUM = "success_result_total_num";

	/**
	 * Prefix key, one per item, completed by appended text. Its stored count is meant to stay
	 * within ITEM_MAX.
	 */
	public static String ITEM_COUNT_KEY = "item_count_";
	public static String CARD_COUNT_KEY = "card_count_";
	/**
	 * Two-digit upper bound, 0 to 99, for counts kept under ITEM_COUNT_KEY.
	 */
	public static int ITEM_MAX = 99;

	// 每日委托静态的Key
	public static String GET_DAYS_KEY = "daily_days";
	public static String GET_NEXTDAY_KEY = "daily_nextday";
	public static String GET_NEXTROUTINE_KEY = "daily_nextroutine";
	public static String GET_ROUTINENUM_KEY = "daily_routinenum";
	public static String GET_RANDOMNUM_KEY = "daily_randomnum";
	public static String GET_RANDOMITEM_KEY = "daily_randomitem";
	public static String GET_RANDOMROLECARD_KEY = "daily_randomrolecard";

	public static String LUCK_POOL_KEY = "luck_pool_key_";
	public static String LUCK_TYPE_KEY = "luck_type_key_";
	public static String LUCK_LOCATION_KEY = "luck_location_key_";
	/**
	 * These three keys are final again, unlike the LUCK_* prefixes above. They are whole keys with
	 * no trailing "_".
	 */
	public final static String LUCK_COUNT_TOTAL = "luck_count_total";
	public final static String LUCK_COUNT_FRESH_TOTAL = "luck_count_fresh_total";
	public final static String LUCK_MONEY_TOTAL = "luck_money_total";

	public static String SOUND_CONFIG = "sound_config";
	public static String NEWITEMTIP_KEY = "newitemtip_key_";
	public static String NEWITEMSHOW_KEY = "newitemshow_key_";

	public static String UPGRADE_SELECT_PART = "upgrade_select_part_";

	public static String ACHIEVEMENT_KEY = "achi_key_";
	public static String BAOXIANG_KEY = "baoxiang_key_";

	/**
	 * Begins with the text of LEVEL_STAR_KEY. Keep the two distinct when choosing suffixes for
	 * either one.
	 */
	public static String LEVEL_STAR_INDEX_KEY = "level_star_index_key_";
	public static String GAME_TEACH_KEY = "game_teach_key_";
	public static String GIFT_BUY_KEY = "gift_buy_key_";
	public static String CAR_TRY_KEY = "car_try_key_";
	public static String BTN_AM_KEY = "btn_am_key_";

	public static String FIRST_LAUNCH_KEY = "is_first_launch";
	public static String FIRST_CG_KEY = "is_first_cg";

	// 成就统计key_
	public static String ACHI_STATISTICS_KEY = "achi_statistics_";
	public static String CAR_UPGRADE_KEY = "upgrade_key_";
	public static String LUCK_STATE_KEY = "luck_state_key_";// 每日活动状态key

	public static String USER_NAME_KEY = "user_name";
	public static String USER_AVATAR_KEY = "user_avatar";
	public static String USER_RANK_KEY = "user_rank";
	public static String USER_ARENA_KEY = "user_arena";
	public static String VS_ARENA_NAME_KEY = "vs_arena_name";
	public static String VS_ARENA_CAR_KEY = "vs_arena_car";
	public static String VS_ARENA_MAIN_KEY = "vs_arena_main";
	public static String VS_ARENA_SEC_KEY = "vs_arena_sec";

	/**
	 * Both general counter keys are prefixes. Their texts differ after "comm_", so
	 * "comm_count_key_" and "comm_time_count_" cannot produce the same full key.
	 */
	public static String COMM_COUNT_KEY = "comm_count_key_";// 通用统计key
	public static String COMM_TIME_COUNT_KEY = "comm_time_count_";// 通用统计key
	public static String COMBAT_SCORE = "combat_score_";



    }

    /**
     * Paths are relative and use forward slashes. The class groups them by screen, not strictly by
     * folder.
     */
    public static class FIRSTDRIVERVIEW {
	public static String SELEECT_BG3 = "img/first_driver/seleect_bg3.png";
	public static String SELEECT_QIANYUE_BTN = "img/first_driver/seleect_qianyue_btn.png";
	public static String SELEECT_HONGHUA = "img/first_driver/seleect_honghua.png";
	/**
	 * A data file, not an image, unlike the other three entries in this class.
	 */
	public static String DATA_ROLE = "data/first_role_data.xd";
    }

    public static class DailyLanding {
	public static String BG = "img/daily_landing/daily_bg.png";
	public static String DAY_1 = "img/daily_landing/daily_day1.png";
	public static String DAY_2 = "img/daily_landing/daily_day2.png";
	public static String DAY_3 = "img/daily_landing/daily_day3.png";
	public static String DAY_4 = "img/daily_landing/daily_day4.png";
	public static String DAY_5 = "img/daily_landing/daily_day5.png";
	public static String DAY_6 = "img/daily_landing/daily_day6.png";
	public static String DAY_7 = "img/daily_landing/daily_day7.png";
	public static String GET = "img/daily_landing/daily_kelingqu.png";
	public static String TEXT = "img/daily_landing/daily_lingqu_btn.png";
	public static String TEXT1 = "img/daily_landing/huode_lingqu.png";
	public static String BTN = "img/daily_landing/comm_huangse_btn.png";
	public static String AM = "img/daily_landing/daily_kelingqu.am";
	public static String SHUZI = "img/daily_landing/comm_select.png";
	public static String JINBI = "img/daily_landing/daily_jinbi.png";
	public static String ZUANSHI = "img/daily_landing/daily_dazuanshi.png";

	/**
	 * These two entries sit under img/wupin_huode/, not the daily_landing folder used by the rest
	 * of this class.
	 */
	public static String HUODE_XING = "img/wupin_huode/huode_xing.png";
	public static String XINGXING_AM = "img/wupin_huode/xingxing.am";

    }

    public static class DAILYTASKS {
	/**
	 * Both entries are data files (.xd), not images.
	 */
	public static String DAILYTASK_FILE = "data/task_data.xd";
	public static String DAILYTASKGIFT_FILE = "data/taskgift_data.xd";

    }

    public static class DAILYLOGINVIEW {
	public static String DATA_AWARD = "data/daily_award_data.xd";
	public static String DATA_AWARD_AFTER = "data/daily_award_after_data.xd";
    }

    public static class FastmallView {
	public static String BG1 = "img/fast_mall/jisu_bg.png";
	public static String BG2 = "img/fast_mall/jisu_bg2.png";
	public static String LINE = "img/fast_mall/jisu_fenge.png";
	public static String SHADOW = "img/fast_mall/jisu_yingzi.png";
	public static String SHANGUANG = "img/fast_mall/jisu_shanguang.png";
	public static String TIAOFU = "img/fast_mall/jisu_tiaofu.png";

    }

    public static class DRIVERINFORNEWVIEW {
	public static String INFOR_MANJI = "img/driver_infor_new/infor_manji.png";
	public static String INFOR_HUODE_QIANGHUAKAPAI = "img/driver_infor_new/huode_qianghuakapai.png";
	public static String INFOR_BIAOQIAN1 = "img/driver_infor_new/infor_biaoqian1.png";
	public static String INFOR_BIAOQIAN2 = "img/driver_infor_new/infor_biaoqian2.png";
	/**
	 * This path points into driver_select_new/, not driver_infor_new/ like the rest of this class.
	 */
	public static String COMM_10YUAN = "img/driver_select_new/comm_10yuan.png";

	public static String INFOR_JIASHIYUAN = "img/driver_infor_new/infor_jiashiyuan.png";
	public static String INFOR_HONGDIAN = "img/driver_infor_new/infor_hongdian.png";
	public static String INFOR_SHENGJIFEIYONG = "img/driver_infor_new/infor_shengjifeiyong.png";
	public static String INFOR_MINGXINGSHENGJI = "img/driver_infor_new/infor_mingxingshengji.png";
	public static String INFOR_MINGXINGSHENGJI1 = "img/driver_infor_new/infor_mingxingshengji1.png";
	public static String INFOR_DAOJUJIESHAO = "img/driver_infor_new/infor_daojujieshao.png";
	public static String INFOR_DAOJUSHENGJI1 = "img/driver_infor_new/infor_daojushengji1.png";
	public static String INFOR_BG2 = "img/driver_infor_new/infor_bg2.png";
	public static String INFOR_BG3 = "img/driver_infor_new/infor_bg3.png";
	public static String INFOR_JINDU = "img/driver_infor_new/infor_jindu.png";
	public static String INFOR_BG = "img/driver_infor_new/infor_bg.png";
	public static String INFOR_GUANG = "img/driver_infor_new/infor_guang.png";
	public static String INFOR_ING = "img/driver_infor_new/infor_ing.png";
	public static String INFOR_QIANGDU = "img/driver_infor_new/infor_qiangdu.png";

	/**
	 * The .am entries are listed apart from the .png images. AM_RACE and INFOR_RACE share the name
	 * "race" but are different files.
	 */
	public static String AM_RACE = "img/driver_infor_new/race.am";
	public static String AM_XINXIKA = "img/driver_infor_new/xinxika.am";

	public static String BUZUTISHI = "img/driver_infor_new/infor_buzutishi.png";
	public static String QUSHANGCHENG = "img/driver_infor_new/infor_qushangcheng.png";
	public static String INFOR_QIANGHUA = "img/driver_infor_new/infor_qianghua.png";
	public static String INFOR_QIANYUE = "img/driver_infor_new/infor_qianyue.png";
	public static String INFOR_RACE = "img/driver_infor_new/infor_race.png";
	public static String INFOR_SHENGJI = "img/driver_infor_new/infor_shengji.png";
	public static String INFOR_SHOUHUO = "img/driver_infor_new/infor_shouhuo.png";
	public static String INFOR_XINXI = "img/driver_infor_new/infor_xinxi.png";
	public static String INFOR_XUNBAO = "img/driver_infor_new/infor_xunbao.png";
	public static String INFOR_YES = "img/driver_infor_new/infor_yes.png";
	public static String INFOR_ZHUANSHU = "img/driver_infor_new/infor_zhuanshu.png";

	public static String INFOR_ARROW_RIGHT_PIC = "img/driver_infor_new/carport_vv.png";
	public static String INFOR_DAOJU_BG_PIC = "img/driver_infor_new/daoju_bg.png";
	public static String INFOR_DAOJU01_PIC = "img/driver_infor_new/daoju_daoju01.png";
	public static String INFOR_XINXI_BG_PIC = "img/driver_infor_new/infor_xinxi_bg.png";
	public static String INFOR_XINXI_BG2_PIC = "img/driver_infor_new/infor_xinxi_bg2.png";

	public static String INFOR_COMMX_PIC = "img/driver_infor_new/comm_x.png";
    }

    public static class DRIVERNEWVIEW {
	/**
	 * Holds the same path as GUIDE_WEIQIANYUE_TEXT further down, so both fields name one file.
	 */
	public static String GUIDE_WEIQIANYUE_TEXT1 = "img/driver_select_new/guide_weiqianyue_text.png";
	public static String GUIDE_HEI_BG = "img/driver_select_new/guide_hei_bg.png";
	public static String GUIDE_DAOJUZHUANSHU_TEXT = "img/driver_select_new/guide_daojuzuanshu_text.png";
	public static String GUIDE_KEQIANGHUA = "img/driver_select_new/guide_keqianghua.png";
	public static String GUIDE_KEQIANGHUA0 = "img/driver_select_new/guide_keqianghua0.png";
	public static String GUIDE_QIANYUE10_BTN = "img/driver_select_new/guide_qianyue10_btn.png";
	/**
	 * The only .jpg in this class. Every other guide background here is a .png.
	 */
	public static String GUIDE_0_BG = "img/driver_select_new/guide_0_bg.jpg";
	public static String GUIDE_1_BG = "img/driver_select_new/guide_1_bg.png";
	public static String GUIDE_2_BG = "img/driver_select_new/guide_2_bg.png";
	public static String GUIDE_3_BG = "img/driver_select_new/guide_3_bg.png";
	public static String GUIDE_DAIRENMING_TEXT = "img/driver_select_new/guide_dairenming_text.png";
	public static String GUIDE_DAOJU_BG = "img/driver_select_new/guide_daoju_bg.png";
	public static String GUIDE_JIASHI_TEXT = "img/driver_select_new/guide_jiashi_text.png";
	public static String GUIDE_KEQIANGHUA1 = "img/driver_select_new/guide_keqianghua1.png";
	public static String GUIDE_KESHOUHUO0 = "img/driver_select_new/guide_keshouhuo0.png";
	public static String GUIDE_KESHOUHUO1 = "img/driver_select_new/guide_keshouhuo1.png";
	public static String GUIDE_LINGHANGYUAN_TEXT = "img/driver_select_new/guide_linghang_text.png";
	public static String GUIDE_LV_TEXT = "img/driver_select_new/guide_lv_text.png";
	public static String GUIDE_MAX_TEXT = "img/driver_select_new/guide_max_text.png";
	public static String GUIDE_REN_BG = "img/driver_select_new/guide_ren_bg.png";
	public static String GUIDE_REN_JIASHI = "img/driver_select_new/guide_renjiashi_bg.png";
	public static String GUIDE_SHENGJI_BTN = "img/driver_select_new/guide_shengji_btn.png";
	public static String GUIDE_WEIQIANYUE_TEXT = "img/driver_select_new/guide_weiqianyue_text.png";
	public static String GUIDE_ZUIGAOLV_TEXT = "img/driver_select_new/guide_zuigaolv_text.png";
    }

}
