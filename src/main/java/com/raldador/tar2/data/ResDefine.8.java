package com.raldador.tar2.data;

/**
 * Holds asset paths and UI message ids. Every field is public static, and the path fields are not
 * final, so assigning one anywhere changes the path every later reader gets.
 */
public class ResDefine {

	//剧情
	public static class StoryLayerView{
		public static String SKIP = "img/new_story_new/juqing_tiaoguo.png";
		public static String BG2 = "img/new_story_new/juqing_bg2.jpg";
		public static String JUQING_FANYI="img/new_story_new/juqing_fanhui.png";
		public static String GUADUAN="img/new_story_new/juqing_guaduan.png";
		public static String JIXU="img/new_story_new/juqing_jixu.png";
		public static String CHAT_LAN1="img/new_story_new/juqing_lan01.png";
		public static String SHOUJI="img/new_story_new/duanxin_bg4.png";
		public static String AM="img/new_story_new/juqing.am";
		public static String UI="img/new_story_new/juqing_bg.png";
		public static String JUQING_XILA="img/new_story_new/juqing_xila.png";
		/**
		 * Indexed by role. Index 0 and index 1 each have their own head image, while indexes 2
		 * through 11 all resolve to seleect_tou2.png. Keep 12 entries so that indexes up to 11
		 * stay in bounds.
		 */
		public static String[] ROLE_ID={"img/first_driver/seleect_tou0.png","img/first_driver/seleect_tou1.png",
			"img/first_driver/seleect_tou2.png","img/first_driver/seleect_tou2.png",
			"img/first_driver/seleect_tou2.png","img/first_driver/seleect_tou2.png",
			"img/first_driver/seleect_tou2.png","img/first_driver/seleect_tou2.png",
			"img/first_driver/seleect_tou2.png","img/first_driver/seleect_tou2.png",
			"img/first_driver/seleect_tou2.png","img/first_driver/seleect_tou2.png"};
	}
	//剧情结束

	public static class TICKETTIEMVIEW{
	}
	
	public static class UIMessage {

		/**
		 * Message ids are grouped by the bits from bit 24 up. HOME_BASE is 1 << 24 = 16777216, so
		 * HOME_GOTO_UPGRADE is 16777217. Home ids use offsets 1 to 18 from here with no repeats,
		 * so a new one needs an unused offset.
		 */
		private static final int HOME_BASE = 1 << 24;
		public static final int HOME_GOTO_UPGRADE = HOME_BASE + 1;
		public static final int HOME_GOTO_BASE = HOME_BASE + 2;
		public static final int HOME_GOTO_SELECT = HOME_BASE + 3;
		public static final int HOME_GOTO_FREE_MODE = HOME_BASE + 4;

		public static final int HOME_GOTO_VIEW_MODE = HOME_BASE + 5;
		public static final int HOME_GOTO_DRIVER_SELECT = HOME_BASE + 6;
		public static final int HOME_GOTO_DRIVER_FIRST = HOME_BASE + 7;
		public static final int HOME_GOTO_MODE_SELECT = HOME_BASE + 8;
		public static final int HOME_GOTO_SELECT_3D = HOME_BASE + 9;
		public static final int LUCK_GOTO_DRIVER_SELECT = HOME_BASE + 10;
		public static final int HOME_GOTO_COMBAT_SELECT = HOME_BASE + 11;
		public static final int HOME_GOTO_ARENA = HOME_BASE + 13;
		public static final int DRIVER_GOTO_SELECT = HOME_BASE + 14;
		/**
		 * Listed after offsets 13 and 14, but its value is HOME_BASE + 12, which fills the gap
		 * between HOME_GOTO_COMBAT_SELECT and HOME_GOTO_ARENA.
		 */
		public static final int HOME_CAR_VIEW_3D_TOUCH = HOME_BASE + 12;
		/**
		 * This is not offset from HOME_BASE. The values 15 and 17 sit in the small range of the
		 * game ids, between GAME_SHOWBARRAGE = 16 and OLYMPIC_GAME_END = 18.
		 */
		public static final int BAIDU_UPLOAD = 15;
		public static final int GAME_REBORN_MSG = 17;
		public static final int HOME_GOTO_MODE = HOME_BASE + 15;
		public static final int HOME_GOTO_SHOP = HOME_BASE + 16;
		public static final int HOME_RETURN_MODE_SELECT = HOME_BASE + 17;
		public static final int HOME_RETURN_MODE_SELECT_AND_OLYMPICREQUSET = HOME_BASE + 18;
		// game
		public static final int STORY_MASK_FLAG = 1 << 25;
		/**
		 * Game ids are plain small numbers. Together with the 2D pause ids and the two ids above,
		 * they cover 1 through 20 with no repeats. STORY_MASK_FLAG is 1 << 25 = 33554432, a single
		 * bit equal to 2 << 24, far above that range.
		 */
		public static final int GAME_OVER_MSG = 1;
		public static final int GAME_RESTART_MSG = 2;
		public static final int GAME_LOADING_PROGRESS = 3;
		public static final int GAME_LOADING_FINISH = 4;
		public static final int GAME_PAUSE_MSG = 5;
		public static final int GAME_PAUSE_GOON = 6;
		public static final int GAME_BUYITEM_MSG = 7;
		public static final int GAME_GIVEUPGAME = 8;
		public static final int GAME_SHOWEND = 9;
		public static final int GAME_SHOWTEACH = 10;
		public static final int GAME_USEITEM = 11;
		public static final int GAME_CHANGEOPERATION = 12;
		public static final int GAME_SHOWBARRAGE = 16;
		public static final int OLYMPIC_GAME_END = 18;
		public static final int OLYMPIC_GAME_REBORN = 19;
		public static final int OLYMPIC_TIP_SHOW = 20;

		// game and cover
		public static final int COVER_GOTO_SELECT = (1 << 26) + 3;
		/**
		 * Both cover ids land in the summary group at 1 << 26 = 67108864, at offsets 3 and 4. The
		 * summary ids below skip exactly those offsets, so a new summary id must not use 3 or 4.
		 */
		public static final int COVER_EXIT_FIRSTDRIVER = (1 << 26) + 4;
		/**
		 * 5 << 24 = 83886080 forms its own group. MODE_GOTO_HOME, written as 6 * (1 << 24), is the
		 * next group at 100663296.
		 */
		public static final int GAME_GOTO_UPGRADE = 5 << 24;
		public static final int GAME_PAUSE_2D = 13;
		public static final int GAME_RESUME_2D = 14;

		// mode
		public static final int MODE_GOTO_HOME = 6 * (1 << 24);
		//select3d stage
		public static final int SELECT3D_BASE = 3 << 24;
		/**
		 * SELECT3D_BASE is 3 << 24 = 50331648, so the stage ids run from 50331649 to 50331660.
		 */
		public static final int SELECT3D_STAGE_LEFT = SELECT3D_BASE + 1;
		public static final int SELECT3D_STAGE_RIGHT = SELECT3D_BASE + 2;
		public static final int SELECT3D_STAGE_3D_TELL_UI = SELECT3D_BASE + 3;
		public static final int SELECT3D_STAGE_3D_ROTATE_BEGIN = SELECT3D_BASE + 4;
		public static final int SELECT3D_STAGE_3D_ROTATE_END = SELECT3D_BASE + 5;
		public static final int SELECT3D_STAGE_CROSSNOWSTAGE = SELECT3D_BASE + 6;
		public static final int SELECT3D_STAGE_2DUI_INIT_FINISH = SELECT3D_BASE + 7;
		public static final int SELECT3D_STAGE_EXIT3D = SELECT3D_BASE + 8;//stage3d--exit
		public static final int SELECT3D_STAGE_GOTOHOME = SELECT3D_BASE + 9;//stage3d--gotohome
		public static final int SELECT3D_STAGE_GOTOSTAGE = SELECT3D_BASE + 10;
		public static final int SELECT3D_STAGE_FGOTOSTAGE = SELECT3D_BASE + 11;
		public static final int SELECT3D_STAGE_2DTOUCHENABLE = SELECT3D_BASE + 12;
		
		/**
		 * 1 << 26 equals 4 << 24, so this group lies between the select3d group (3 << 24) and
		 * GAME_GOTO_UPGRADE (5 << 24).
		 */
		public static final int SUMMARY_GOTO_BASE = 1 << 26;
		public static final int SUMMARY_GOTO_MODELSELECT = SUMMARY_GOTO_BASE + 1;
		public static final int SUMMARY_GOTO_COMBAT = SUMMARY_GOTO_BASE + 2;
		public static final int SUMMARY_GOTO_UPGRADE = SUMMARY_GOTO_BASE + 5;
		public static final int SUMMARY_GOTO_ARENA = SUMMARY_GOTO_BASE + 6;
		public static final int SUMMARY_GOTO_ROLETEAM = SUMMARY_GOTO_BASE + 7;
	}
	
	
	public static class TeachView {
		public static String ITEMBG = "img/new_teach/game_daoju_bg.png";
		public static String BG = "img/new_teach/jidi_jiaoxue2.png";
		public static String BG1 = "img/new_teach/jidi_jiaoxue3.png";
		public static String REN = "img/first_driver/ren_00.png";
		public static String SHOU = "img/new_teach/jidi_jiaoxue.png";
		public static String SHOU_AM = "img/new_teach/jiaoxue.am";
		public static String UNLOCK = "img/new_teach/select_newtools_biaoti.png";
	}

	public static class TreasureHuntView {
		public static String BG1 = "img/treasure_hunt/duobao_bg1.png";
		public static String BG2 = "img/treasure_hunt/duobao_bg2.png";
		public static String BG3 = "img/treasure_hunt/duobao_bg3.png";
		public static String BG4 = "img/treasure_hunt/duobao_bg4.png";
		public static String BG5 = "img/treasure_hunt/duobao_bg5.png";
		public static String BIG_AWARD = "img/treasure_hunt/duobao_chaojijiangli.png";
		public static String XIYOU = "img/treasure_hunt/duobao_xiyou.png";
		public static String XIYOU_AM = "img/treasure_hunt/xiyou.am";
		public static String DAJIANG = "img/treasure_hunt/duobao_02.png";
		public static String DAJIANG_AM = "img/treasure_hunt/dajiang.am";
		public static String DUOBAO = "img/treasure_hunt/shangcheng_duobao.png";
		public static String COUNT_1 = "img/treasure_hunt/duobao_1ci.png";
		public static String COUNT_5 = "img/treasure_hunt/duobao_5ci.png";
		public static String BTN = "img/treasure_hunt/comm_aoyunsai2.png";
		public static String BAOKU = "img/treasure_hunt/duobao_baoku.png";
		public static String BG_6 = "img/treasure_hunt/duobao_01.png";
	}

	public static class UPGRADEVIEW {
		public static String CARPORT_BG = "img/upgrade/carport_bg.png";
		public static String CARPORT_VV = "img/upgrade/carport_vv.png";
		public static String CARPORT_BG_2 = "img/upgrade/carport_bg2.png";
		public static String CARPORT_SUOZHU = "img/upgrade/carport_suozhu.png";
		public static String CARPORT_CKX_TEXT = "img/upgrade/carport_caokong.png";
		public static String CARPORT_DQSD_TEXT = "img/upgrade/carport_danqizengsu.png";
		public static String CARPORT_ZHUANGBEI_BTN = "img/upgrade/carport_zhuangbei_btn.png";
		public static String CARPORT_ZHUANGBEI = "img/upgrade/carport_zhuangbei.png";
		public static String CARPORT_ZHUANGBEI2_BTN = "img/upgrade/carport_zhuangbei2_btn.png";
		public static String CARPORT_GAIZHUANG_BTN = "img/upgrade/carport_gaizhuang_btn.png";
		public static String CARPORT_GAIZHUANG = "img/upgrade/carport_gaizhuang.png";
		public static String CARPORT_FEIYONG = "img/upgrade/carport_feiyong.png";
		public static String CARPORT_GOUMAI_BTN = "img/upgrade/carport_goumai.png";
		public static String CARPORT_JSD_TEXT = "img/upgrade/carport_jiasu.png";
		public static String CARPORT_ZGS_TEXT = "img/upgrade/carport_zuigao.png";
		public static String CARPORT_SUO = "img/upgrade/carport_suo.png";
		public static String SUCCESS_AM = "img/upgrade/gaizhuang_anima.am";
		public static String DANQI_AM = "img/upgrade/jiesuo.am";
		public static String CARPORT_JIESUO = "img/upgrade/carport_jiesuo.png";
		/**
		 * Array position is the attribute index, so reordering changes which label each index
		 * shows. Entries 3, 4 and 5 all point to CARPORT_DQSD_TEXT.
		 */
		public static String[] ATTR_NAME_PATH = { CARPORT_ZGS_TEXT,
			CARPORT_JSD_TEXT, CARPORT_CKX_TEXT, CARPORT_DQSD_TEXT,
			CARPORT_DQSD_TEXT, CARPORT_DQSD_TEXT };
	}

	public static class VipNewView{
		public static String VIP_7="img/new_vip/vip_7.png";
		public static String VIP_30="img/new_vip/vip_30.png";
		public static String TEXIAO_7="img/new_vip/vip_texiao_7.png";
		public static String TEXIAO_30="img/new_vip/vip_texiao_30.png";
		public static String AM_7="img/new_vip/texiao7.am";
		public static String AM_30="img/new_vip/texiao30.am";
		public static String STAR="img/new_vip/vip_xingxing.png";
		
	}
	
	public static class WELFAREVIEW{
		
		public static String HUODONGWEIKAIQI="img/welfare/huodongweikaiqi.png";
		public static String QINGLIANWANG="img/welfare/qinglianwang.png";
		public static String SHANGCHENG_LIANWANG="img/welfare/shangcheng_lianwang.png";
		public static String SHANGCHENG_LIANWANG2 ="img/welfare/shangcheng_lianwang2.png";
		public static String SHANGCHENG_LIANWANGTISHI ="img/welfare/shangcheng_lianwangtishi.png";	
		public static String SHANGCHENG_LIANWANGTISHI_2 ="img/welfare/shangcheng_lianwangtishi.jpg";	
	
		public static String QUANMIN_BG1="img/welfare/quanmin_bg1.png";
		public static String QUANMIN_BG2="img/welfare/quanmin_bg2.png";
		public static String QUANMIN_BG4="img/welfare/quanmin_bg4.png";
		public static String QUANMIN_BG5="img/welfare/quanmin_bg5.png";
 
		public static String QUANMIN_DAZHE="img/welfare/quanmin_dazhe.png";
		public static String QUANMIN_HONGXIAN="img/welfare/quanmin_hongxian.png";
		public static String QUANMIN_JINDU1="img/welfare/quanmin_jindu1.png";
		public static String QUANMIN_LINGQU="img/welfare/quanmin_lingqu.png";
		public static String QUANMIN_RENCI="img/welfare/quanmin_renci.png";
		
		public static String QUANMIN_RENCI_BG="img/welfare/quanmin_renci_bg.png";
		public static String QUANMIN_YILINGQU="img/welfare/quanmin_yilingqu.png";
		public static String QUANMIN_YUANJIA="img/welfare/quanmin_yuanjia.png";
		public static String RENCI_SHUZI ="img/welfare/comm_aoyunsai.png";
		public static String DAZHE_SHUZI ="img/welfare/comm_select.png";
		public static String DAOJUBG="img/welfare/quanmin_daojubg.png";
		public static String QUANMIN_YIHUODE="img/welfare/quanmin_yihuode.png";
	
	}
}
