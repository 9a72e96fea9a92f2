package com.raldador.tar2.data;

public class ResDefine {

	public static class GAMEVIEW {
		/**
		 * 游戏界面资源
		 */

		public static String TAR3_GAME_UI_PNG = "img/game_ui/tar3_game_ui.png";
		/**
		 * Each PNG is paired with a JSON of the same base name; rename both together.
		 */
		public static String TAR3_GAME_UI_JSON = "img/game_ui/tar3_game_ui.json";

		public static String TAR3_GAME_UI2_PNG = "img/game_ui/tar3_game_ui2.png";
		public static String TAR3_GAME_UI2_JSON = "img/game_ui/tar3_game_ui2.json";

		public static String TAR3_GAME_UI3_PNG = "img/game_ui/tar3_game_ui3.png";
		public static String TAR3_GAME_UI3_JSON = "img/game_ui/tar3_game_ui3.json";

		public static String TAR3_GAME_MAP_PNG = "img/game_ui/tar3_game_map.png";
		public static String TAR3_GAME_MAP_JSON = "img/game_ui/tar3_game_map.json";

		public static String AM_WINLOST = "img/game_ui/chongxianmingci.am";
		public static String AM_FAILELOST = "img/game_ui/shibaimingci.am";

		public static String WINLOST = "img/game_ui/game_1.png";
		public static String FAILELOST = "img/game_ui/game_2.png";
	}
	
	public static class GIFTCODEVIEW
	{
		
	}
	public static class GAMEPAUSEVIEW {
		/**
		 * 游戏暂停资源
		 */
		public static String PAUSE_RES = "img/pause/";
		/**
		 * Derived paths are joined once, in declaration order, when the class initializes, e.g.
		 * "img/pause/zanting_bg02.png"; these fields are not final, so changing PAUSE_RES
		 * afterwards leaves them unchanged.
		 */
		public static String PAUSE_BG = PAUSE_RES + "zanting_bg02.png";
		public static String PAUSE_BG1 = PAUSE_RES + "zanting_bg00.png";
		public static String PAUSE_BG2 = PAUSE_RES + "zanting_bg01.png";

		public static String PAUSE_CAOZUO = PAUSE_RES + "zanting_caozuo.png";
		public static String PAUSE_RE = PAUSE_RES + "zanting_chonglai.png";
		public static String PAUSE_JIESHAO = PAUSE_RES + "zanting_jieshao.png";
		public static String PAUSE_RESUME = PAUSE_RES + "zanting_jixu.png";
		public static String PAUSE_QIEHUAN = PAUSE_RES + "zanting_qiehuan.png";
		public static String PAUSE_SHIJIAO = PAUSE_RES + "zanting_shijiao.png";
		public static String PAUSE_QUIT = PAUSE_RES + "zanting_tuichu.png";
		public static String PAUSE_MUSIC = PAUSE_RES + "zanting_yinyue.png";
		public static String PAUSE_TITLE = PAUSE_RES + "zanting_zanting.png";
		public static String PAUSE_ZHONGLI = PAUSE_RES + "zanting_zhongli.png";

		public static String ZANTING_ON_BTN = PAUSE_RES + "zanting_on.png";
		public static String ZANTING_OFF_BTN = PAUSE_RES + "zanting_off.png";

		public static String ZANTING_KAI_BTN = PAUSE_RES + "zanting_kai.png";
		public static String ZANTING_GUAN_BTN = PAUSE_RES + "zanting_guan.png";

		/**
		 * Points at the same file as PAUSE_QIEHUAN, just as ZANTING_GRAVITY_BTN repeats
		 * PAUSE_ZHONGLI.
		 */
		public static String ZANTING_QIEHUAN_BTN = PAUSE_RES + "zanting_qiehuan.png";//切换按钮

		public static String ZANTING_FUSHI_BTN = PAUSE_RES + "zanting_fushi.png";//“俯视”按钮
		public static String ZANTING_ZHENGCHANG_BTN = PAUSE_RES + "zanting_zhengchang.png";//“正常”按钮
		public static String ZANTING_GRAVITY_BTN = PAUSE_RES + "zanting_zhongli.png";//“重力感应”按钮
		public static String ZANTING_SHOUDONG_BTN = PAUSE_RES + "zanting_shoudong.png";//“手动”按钮

		public static String ZT2JI_BG = PAUSE_RES + "remind_erji_bg.png";//二级菜单背景
		public static String ZT2JI_QUEDING = PAUSE_RES + "remind_queding_btn.png";//二级菜单确定按钮
		/**
		 * This path is copied from RemindView.BTN_UNDO when this class initializes, so the cancel
		 * button shares that image, and a later reassignment of BTN_UNDO is not seen here.
		 */
		public static String ZT2JI_CANCEL_BTN = RemindView.BTN_UNDO;//二级菜单取消按钮
	}
	
	/**
	 * Flag values 0 to 7 must stay distinct, since each names one way into a race.
	 */
	public static class GameComeFromFlag {
		public static final int GAME_COMEFROMFLAG_NORMAL = 0;
		public static final int GAME_COMEFROMFLAG_GOLDRACE = 1;
		public static final int GAME_COMEFROMFLAG_PROLOGUE = 2;
		public static final int GAME_COMEFROMFLAG_TRY = 3;

		public static final int GAME_COMEFROMFLAG_LONGRACE = 4;//长距离赛道
		public static final int GAME_COMEFROMFLAG_SHORTRACE = 5;//短距离赛道

		public static final int GAME_COMEFROMFLAG_COMBATRACE = 6;//战斗赛道
		
		public static final int GAME_COMEFROMFLAG_NORMALRACE = 7;//竞速赛道
	}

}
