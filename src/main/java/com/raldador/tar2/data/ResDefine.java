package com.raldador.tar2.data;

/**
 * Table of asset paths grouped by screen. The paths are relative and have no leading slash. Most
 * fields are public and not final, so any code can reassign them, and the arrays can be changed in
 * place.
 */
public class ResDefine {

	public static class BaseRes {

		/**
		 * Evaluates to 21,600,000 ms, which is six hours. The product is computed in int and only
		 * then widened to long. That is fine here, but 25 days written the same way would give
		 * 2,160,000,000, which overflows int before the widening.
		 */
		public static long LUCK_TIME_INTERVAL = 6 * 60 * 60 * 1000;

	}

	public static class CARD {
		// 卡牌
		public static String CARD_LIUXIANG = "img/select/ren_kapai_00.png";
	}

	public static class COVERVIEW {

		public static String FENGMIAN_FIRE = "img/cover/fengmian_01.png";
		/**
		 * The .am path and FENGMIAN_PNG share the base name logo2_anima and are kept as a pair.
		 * Renaming one file means renaming both.
		 */
		public static String FENGMIAN_AM = "img/cover/logo2_anima.am";
		public static String FENGMIAN_PNG = "img/cover/logo2_anima.png";
		public static String FENGMIAN_TU0_BG = "img/cover/fengmian_bgg.jpg";
		/**
		 * Paired with FENGMIAN_ANIMA_AM by the same base name.
		 */
		public static String FENGMIAN_ANIMA = "img/cover/fengmian_anima.png";
		public static String FENGMIAN_ANIMA_AM = "img/cover/fengmian_anima.am";
		public static String FENGMIAN_YINYUE = "img/cover/fengmian_yinyue.png";
		public static String FENGMIAN_CAOZUO = "img/cover/fengmian_caozuo.png";
		public static String FENGMIAN_SHENZHEN = "img/cover/fengmian_shenzhen.png";
		public static String FENGMIAN_LOGO = "img/cover/fengmian_logo.png";
		public static String FENGMIAN_BG = "img/cover/fengmian_bg.png";
		public static String FENGMIAN_JIANTOU = "img/cover/fengmian_jiantou.png";
		public static String FENGMIAN_BANGZHU_TEXT = "img/cover/fengmian_bangzhu_text.png";
		public static String FENGMIAN_GUANBI0_BTN = "img/cover/fengmian_guanbi0_btn.png";
		public static String FENGMIAN_HELP1_BTN = "img/cover/fengmian_help1_btn.png";
		public static String FENGMIAN_HELP2_BTN = "img/cover/fengmian_help2_btn.png";
		public static String FENGMIAN_JINRUYOUXI_TEXT = "img/cover/fengmian_jinruyouxi_text.png";
		public static String FENGMIAN_KEFU_TEXT = "img/cover/fengmian_kefu_text.png";
		public static String FENGMIAN_KEFU2_BTN = "img/cover/fengmian_kefu2_btn.png";
		public static String FENGMIAN_KEFU1_BTN = "img/cover/fengmian_kefu1_btn.png";
		public static String FENGMIAN_KEFU0_BTN = "img/cover/fengmian_kefu0_btn.png";
		public static String FENGMIAN_LIWU0_BTN = "img/cover/fengmian_liwu0_btn.png";
		public static String FENGMIAN_SHEZHI_TEXT = "img/cover/fengmian_shezhi_text.png";
		public static String FENGMIAN_SHEZHI2_BTN = "img/cover/fengmian_shezhi2_btn.png";
		public static String FENGMIAN_SHEZHI1_BTN = "img/cover/fengmian_shezhi1_btn.png";
		public static String FENGMIAN_SHEZHI0_BTN = "img/cover/fengmian_shezhi0_btn.png";
		public static String FENGMIAN_TANKUANG1_BG = "img/cover/fengmian_tankuang0_bg.png";
		public static String FENGMIAN_GUANG0_BG = "img/cover/fengmian_guang0_bg.png";
		public static String FENGMIAN_LOGO_BG = "img/cover/fengmian_logo1_text.png";
		public static String FENGMIAN_LOGO_GUANG = "img/cover/fengmian_logoguang_text.png";

		public static String GENGDUOYOUXI_BTN = "img/cover/fengmian_gengduoyouxi_btn.png";

		public static String LINGQULIBAO_TEXT = "img/cover/tankuang_lingqulibao_text.png";
	}

	public static class ChooseDriver {

		// 人物
		public final static String XUANREN_QIANYUE = "img/choosedriver/xuanren_qianyue.png";
		public final static String XUANREN_YINGZI = "img/choosedriver/xuanren_yingzi.png";

	}

	public static class ChooseView {
		// 车主界面
		public static String[] CARD_PIC = { "img/new_teach/ren_kapai0.png",
				"img/new_teach/ren_kapai1.png", "img/new_teach/ren_kapai2.png",
				"img/new_teach/ren_kapai3.png", "img/new_teach/ren_kapai4.png",
				"img/new_teach/ren_kapai5.png", "img/new_teach/ren_kapai6.png",
				"img/new_teach/ren_kapai7.png", };
		public static String[] AOYUNSAI_REN = { "img/new_teach/aoyunsai_0.png",
				"img/new_teach/aoyunsai_1.png", "img/new_teach/aoyunsai_2.png",
				"img/new_teach/aoyunsai_3.png", "img/new_teach/aoyunsai_4.png",
				"img/new_teach/aoyunsai_5.png", "img/new_teach/aoyunsai_6.png",
				"img/new_teach/aoyunsai_7.png", };

		public static String[] CARDS = { "img/new_teach/ren_mini0.png",
				"img/new_teach/ren_mini1.png", "img/new_teach/ren_mini2.png",
				"img/new_teach/ren_mini3.png", "img/new_teach/ren_mini4.png",
				"img/new_teach/ren_mini5.png", "img/new_teach/ren_mini6.png",
				"img/new_teach/ren_mini7.png", };

		/**
		 * The file numbers here are two digits, 00 to 07, unlike the single digits in the other
		 * three arrays.
		 */
		public static String[] NAMES = { "img/new_teach/ren_renming00.png",
				"img/new_teach/ren_renming01.png",
				"img/new_teach/ren_renming02.png",
				"img/new_teach/ren_renming03.png",
				"img/new_teach/ren_renming04.png",
				"img/new_teach/ren_renming05.png",
				"img/new_teach/ren_renming06.png",
				"img/new_teach/ren_renming07.png", };

		public static String CHANGE_TEXT = "img/new_teach/jidi_genghuan_text.png";
		public static String CHANGE_BTN = "img/new_teach/jidi_genghuan_btn.png";
		public static String BTN = "img/new_teach/jidi_linghangyuan_btn.png";
		public static String BTN1 = "img/new_teach/jidi_linghangyuan2_btn.png";
		public static String CARD = "img/new_teach/ren_jingjing_mini.png";

		/**
		 * The same file as NAMES[1], given as a separate literal.
		 */
		public static String NAME = "img/new_teach/ren_renming01.png";
		public static String NAME_BG = "img/new_teach/huode_mingxing.png";

	}

	public static class CombatSelect {
		/**
		 * Every path in this group is built on this prefix, so it must keep its trailing slash.
		 * These final String fields are compile-time constants that get inlined into the classes
		 * using them. Changing one needs those classes rebuilt, unlike the non-final fields
		 * elsewhere in this file.
		 */
		public final static String SELECT_PATH = "img/combat_select/";
		public final static String AM_JIANTOU = SELECT_PATH + "jiantou.am";
		public final static String SELECT_WENZI = SELECT_PATH
				+ "vs_wenzi_text.png";
		public final static String SELECT_JIANTOU = SELECT_PATH
				+ "vs_jiantou.png";
		public final static String SELECT_BG = SELECT_PATH + "vs_bg.jpg";
		public final static String SELECT_ZHENGBARANK_BTN = SELECT_PATH
				+ "vs_paihang_btn.png";
		/**
		 * Differs from SELECT_BG only by extension, .png here against .jpg there. Both files are
		 * distinct assets.
		 */
		public final static String SELECT_VS_BG = SELECT_PATH + "vs_bg.png";
		public final static String SELECT_ZUIJIAJILU = SELECT_PATH
				+ "vs_zuijiajilv.png";
		public final static String SELECT_BG_GUANKA0 = SELECT_PATH
				+ "vs_guanqia1.png";
		public final static String SELECT_BG_GUANKA1 = SELECT_PATH
				+ "vs_guanqia2.png";
		public final static String SELECT_BG_GUANKA2 = SELECT_PATH
				+ "vs_guanqia3.png";
		public final static String SELECT_BG_GUANKA3 = SELECT_PATH
				+ "vs_guanqia4.png";
		public final static String SELECT_BG_GUANKA4 = SELECT_PATH
				+ "vs_guanqia5.png";
		/**
		 * The order is deliberately not sequential. Index 1 loads vs_guanqia3, and index 3 loads
		 * vs_guanqia2. Reordering this list changes which picture each index shows.
		 */
		public final static String[] SELECT_GUANKA_CHOSE = {
				SELECT_BG_GUANKA0, SELECT_BG_GUANKA2, SELECT_BG_GUANKA3,
				SELECT_BG_GUANKA1, SELECT_BG_GUANKA4, };
		public final static String GIFT_ZHENGBA_BG = SELECT_PATH
				+ "gift_zhengba_bg.png";
		public final static String GIFT_ZHENGBA_BTN = SELECT_PATH
				+ "gift_zhengba_btn.png";
		public final static String GIFT_ZHENGBA_AM = SELECT_PATH
				+ "gift_zhengba_btn.am";
	}

	public static class COMBATVIEW {

		/**
		 * This group spans three folders: olympic_reward, olympic_choose and olympic_signup. Check
		 * the folder in each path rather than assuming one per group.
		 */
		public static String AOYUN_QUEDING = "img/olympic_reward/aoyun_queding.png";
		public static String AOYUN_LIANXIFANGSHI = "img/olympic_reward/aoyun_lianxifangshi.png";
		public static String AOYUN_DAOJUGOUMAI = "img/olympic_choose/aoyun_daojugoumai_btn.png";
		public static String AOYUN_PK_BTN = "img/olympic_choose/aoyun_pk_btn.png";
		public static String AOYUN_RENSHU_PIC = "img/olympic_choose/aoyun_renshu.png";
		public static String AOYUN_WODE1 = "img/olympic_choose/aoyun_wode1.png";
		public static String AOYUN_WODE2 = "img/olympic_choose/aoyun_wode2.png";
		public static String AOYUN_WODE3 = "img/olympic_choose/aoyun_wode3.png";
		public static String AOYUN_LINGXIAN = "img/olympic_choose/aoyun_lingxian.png";

		public static String AOYUN_BG_BLUE = "img/olympic_signup/aoyun_bg.jpg";
		public static String AOYUN_XUANREN_GUANG = "img/olympic_signup/aoyun_xuanren.png";
		public static String AOYUN_XUANREN = "img/olympic_signup/aoyun_xuanren2.png";
		public static String AOYUN_BAOMING = "img/olympic_signup/aoyun_baoming.png";
		public static String AOYUN_BAOMING2 = "img/olympic_signup/aoyun_baoming2.png";
		public static String AOYUN_BG = "img/olympic_signup/aoyun_bg.png";
		public static String AOYUN_BG2 = "img/olympic_signup/aoyun_bg2.png";
		public static String AOYUN_BG3 = "img/olympic_signup/aoyun_bg3.png";
		public static String AOYUN_BG4 = "img/olympic_signup/aoyun_bg4.png";
		public static String AOYUN_BG5 = "img/olympic_signup/aoyun_bg5.png";
		public static String AOYUN_BG6 = "img/olympic_signup/aoyun_bg6.png";
		public static String AOYUN_CHONGXIN = "img/olympic_signup/aoyun_chognxin.png";
		public static String AOYUN_DABIAO = "img/olympic_signup/aoyun_dabiao.png";
		public static String AOYUN_DAOJISHI = "img/olympic_signup/aoyun_daojishi.png";
		public static String AOYUN_DIER = "img/olympic_signup/aoyun_dier.png";
		public static String AOYUN_DIYI = "img/olympic_signup/aoyun_diyi.png";
		public static String AOYUN_DISAN = "img/olympic_signup/disan.png";
		public static String AOYUN_ERDENGJIANG = "img/olympic_signup/aoyun_erdengjiang.png";
		/**
		 * This copies whatever HOMEVIEW.STAR_BG holds when COMBATVIEW is first initialised. If
		 * that field is reassigned later, this one keeps the old path.
		 */
		public static String AOYUN_GUANG = HOMEVIEW.STAR_BG;
		public static String AOYUN_GUIZE = "img/olympic_signup/aoyun_guize.png";
		public static String AOYUN_JIANGLI = "img/olympic_signup/aoyun_jiangli.png";
		public static String AOYUN_JINBI = "img/olympic_signup/aoyun_jinbi.png";
		public static String AOYUN_MINGCI = "img/olympic_signup/aoyun_mingci.png";
		public static String AOYUN_QIANYUE = "img/olympic_signup/aoyun_qianyue.png";
		public static String AOYUN_QUEREN = "img/olympic_signup/aoyun_queren.png";
		public static String AOYUN_RENSHU = "img/olympic_signup/aoyun_renshu.png";
		public static String AOYUN_SANDENGJIANG = "img/olympic_signup/aoyun_sandengjiang.png";
		public static String AOYUN_TH = "img/olympic_signup/aoyun_th.png";
		public static String AOYUN_XIAOBIAO02 = "img/olympic_signup/aoyun_xiaobiao02.png";
		public static String AOYUN_XIAOBIAO03 = "img/olympic_signup/aoyun_xiaobiao03.png";
		public static String AOYUN_YIDENGJIANG = "img/olympic_signup/aoyun_yidengjiang.png";
		public static String AOYUN_ZUANSHI = "img/olympic_signup/aoyun_zuanshi.png";

		public static String COMM_AOYUN_MINGCI = "img/olympic_signup/comm_aoyunmingci.png";
		public static String COMM_AOYUN_MINGCITH = "img/olympic_signup/comm_aoyunmingcith.png";
		public static String COMM_AOYUN_SHUZI = "img/olympic_signup/aoyun_shuzi.png";

		public static String AOYUN_ZONGFEN = "img/olympic_choose/aoyun_zongfen.png";
		public static String AOYUN_BAOMINGRENSHU_BTN = "img/olympic_choose/aoyun_baomingrenshu_btn.png";
		public static String AOYUN_DANGQIAN = "img/olympic_choose/aoyun_dangqian.png";
		public static String AOYUN_DANGQIAN_BG = "img/olympic_choose/aoyun_dangqian_bg.png";
		public static String AOYUN_JIANGLI_BTN = "img/olympic_choose/aoyun_jiangli_btn.png";
		public static String AOYUN_JINPAI = "img/olympic_choose/aoyun_jinpai.png";
		public static String AOYUN_LV_BG = "img/olympic_choose/aoyun_lv_bg.png";
		public static String AOYUN_MINGXING_BTN = "img/olympic_choose/aoyun_mingxing_btn.png";
		public static String AOYUN_MINGXING_JINPAI = "img/olympic_choose/aoyun_mingxingjinpai.png";
		public static String AOYUN_QIANQIU_BTN = "img/olympic_choose/aoyun_qianqiu_btn.png";
		public static String AOYUN_SAIZHI_BG = "img/olympic_choose/aoyun_saizhi_bg.png";
		public static String AOYUN_SHEJI_BTN = "img/olympic_choose/aoyun_sheji_btn.png";
		public static String AOYUN_TONAPAI = "img/olympic_choose/aoyun_tongpai.png";
		public static String AOYUN_WANJIAGONGXIAN_BTN = "img/olympic_choose/aoyun_wanjiagongxian_btn.png";
		public static String AOYUN_WUDI_BTN = "img/olympic_choose/aoyun_wudi_btn.png";
		public static String AOYUN_YINPAI = "img/olympic_choose/aoyun_yinpai.png";

		public static String AOYUN_JIANTOU = "img/olympic_choose/aoyun_qiehuan.png";
		public static String AOYUN_KM = "img/olympic_choose/aoyun_km.png";
		public static String AOYUN_JULI = "img/olympic_choose/aoyun_xingshijuli.png";
		public static String AOYUN_TILI_BG = "img/olympic_choose/aoyun_xiaohao_bg.png";
		public static String AOYUN_BEST = "img/olympic_choose/aoyun_zuijia.png";
		public static String AOYUN_FENSHU = "img/olympic_choose/aoyun_fenshu.png";
		/**
		 * Same file as AOYUN_ZONGFEN, so the two names load one image.
		 */
		public static String AOYUN_ZONFEN = "img/olympic_choose/aoyun_zongfen.png";
		public static String AOYUN_RANK_BG = "img/olympic_choose/aoyun_you_bg.png";
		public static String AOYUN_JISU = "img/olympic_choose/aoyun_you_btn.png";
		public static String AOYUN_FEN = "img/olympic_choose/aoyun_fen_text.png";
		public static String AOYUN_DI = "img/olympic_choose/aoyun_di_text.png";
		public static String AOYUN_CHANG = "img/olympic_choose/aoyun_chang_text.png";
		public static String AOYUN_SHUZI_BIG = "img/olympic_choose/comm_aoyunbig.png";
		public static String AOYUN_SHUZI_TILI = "img/olympic_choose/loading_shuzi_jindu_black.png";

		// 获奖界面地图
		public static String AOYUN_JIANGLI_TEXT = "img/olympic_reward/aoyun_jiangli_text.png";
		public static String AOYUN_LINGQU_BG = "img/olympic_reward/aoyun_lingqu_bg.png";
		public static String AOYUN_MEIJIANG_TEXT = "img/olympic_reward/aoyun_meijiang_text.png";
		public static String AOYUN_MEICANJIA_TEXT = "img/olympic_reward/aoyun_meicanjia_text.png";
		public static String AOYUN_WODE_BG = "img/olympic_reward/aoyun_wode_bg.png";
		public static String AOYUN_WODEMINGCI_TEXT = "img/olympic_reward/aoyun_wodemingci_text.png";
		/**
		 * These three paths are repeated as the first entries of AOYUN_CAR.
		 */
		public static String AOYUN_CAR_1 = "img/olympic_reward/car_1.png";
		public static String AOYUN_CAR_2 = "img/olympic_reward/car_2.png";
		public static String AOYUN_CAR_3 = "img/olympic_reward/car_3.png";

		public static String WIN_1 = "img/olympic_reward/aoyun_win.png";
		public static String WIN_2 = "img/olympic_reward/aoyun_win2.png";

		public static String AOYUN_XINXI_TEXT = "img/olympic_reward/aoyun_xinxi_btn.png";

		/**
		 * Eight entries, so valid indexes are 0 to 7. Any other index throws
		 * ArrayIndexOutOfBoundsException. Only indexes 0, 1 and 2 differ, and 3 through 7 all
		 * reuse car_3.png.
		 */
		public static String[] AOYUN_CAR = { "img/olympic_reward/car_1.png",
				"img/olympic_reward/car_2.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png" };
	}

	public static class COM_SECOND {
		public static String COM_SECOND_REMINDNUM = "img/comm_sec/remind_num.png";

	}

	public static class COMM {
		public static String WAITING_BAR_TEX = "img/comm/common_load.png";
		public static String GAME_DALANGUANGBAIDI_TEXT = "img/comm/game_dalanguangbaidi_text.png";
		public static String GAME_MAOHAO_TEXT = "img/comm/game_maohao_text.png";

	}

	public static class ActivityView {

		/**
		 * All activity assets live under img/activity.
		 */
		public static String ACTIVITY_BG = "img/activity/huodong_bg.png";
		public static String ACTIVITY_1_BTN = "img/activity/huodong_1.png";
		public static String ACTIVITY_2_BTN = "img/activity/huodong_2.png";
		public static String ACTIVITY_3_BTN = "img/activity/huodong_3.png";
		public static String ACTIVITY_HAOCHE = "img/activity/huodong_haoche.png";

		public static String ACTIVITY_LINGQU = "img/activity/huodong_linghaoli.png";
		public static String ACTIVITY_MAIHAOCHE = "img/activity/huodong_maihaoche1.png";
		public static String ACTIVITY_YILINGQU = "img/activity/huodong_yilingqu.png";
		public static String ACTIVITY_X = "img/activity/huodong_guanbi_bg.png";

		public static String ACTIVITY_END = "img/activity/huodong_huodongjieshu.png";
		public static String ACTIVITY_WORD = "img/activity/huodong_maihaoche.png";
	}

	public static class AchiView {

		/**
		 * A data file, not an image, unlike the other paths in this group.
		 */
		public static String ACHI_FILE = "data/tar3chengjiu1_data.xd";
		/**
		 * Copied once from MoneyBuyView.BG3 when this class initialises. Later reassignments of
		 * BG3 are not seen here.
		 */
		public static String ACHI_BG = MoneyBuyView.BG3;

		public static String ACHI_BTN01 = "img/charge/shangcheng_anniu01.png";
		public static String ACHI_BTN02 = "img/charge/shangcheng_anniu02.png";
		/**
		 * Copied once from DRIVERINFORNEWVIEW.INFOR_COMMX_PIC at class initialisation, like
		 * ACHI_BG.
		 */
		public static String ACHI_X = DRIVERINFORNEWVIEW.INFOR_COMMX_PIC;
		public static String ACHI_RENWU01 = "img/achieve/renwu_renwu01_text.png";
		public static String ACHI_RENWU02 = "img/achieve/renwu_renwu02_text.png";
		public static String ACHI_CHENGJIU01 = "img/achieve/renwu_chengjiu01_text.png";
		public static String ACHI_CHENGJIU02 = "img/achieve/renwu_chengjiu02_text.png";
		public static String ACHI_CHENGJIU0_BG = "img/achieve/renwu_chengjiu0_bg.png";
		public static String ACHI_CHENGJIU1_BG = "img/achieve/renwu_chengjiu1_bg.png";
		public static String ACHI_CHENGJIUCHE = "img/achieve/renwu_chengjiuche.png";
		public static String ACHI_CHENGJIUREN = "img/achieve/renwu_chengjiuren.png";
		public static String ACHI_JINDU01 = "img/achieve/renwu_jindu01.png";
		public static String ACHI_LUZHANG_BG = "img/achieve/renwu_luzhang_bg.png";
		public static String ACHI_RANGLU_BG = "img/achieve/renwu_ranglu_bg.png";
		public static String ACHI_RAODAO_BG = "img/achieve/renwu_raodao_bg.png";
		public static String ACHI_WANCHENG = "img/achieve/renwu_wancheng_text.png";

		public static String RENWU_TITLE = "img/achieve/renwu_richangrenwu_text.png";
		public static String ACHI_TITLE = "img/achieve/renwu_chengjiu_text.png";
		public static String RENWU_LINGQU = "img/achieve/renwu_lingqu_btn.png";

		/**
		 * The same three literals as ACHI_RANGLU_BG, ACHI_LUZHANG_BG and ACHI_RAODAO_BG, in that
		 * order. They are separate strings, so editing those fields does not change this array.
		 */
		public static String[] TASK_BG = { "img/achieve/renwu_ranglu_bg.png",
				"img/achieve/renwu_luzhang_bg.png",
				"img/achieve/renwu_raodao_bg.png" };
		/**
		 * Four slots against three entries in TASK_BG. Slots 2 and 3 are null, so code reading
		 * this array must handle a null path.
		 */
		public static String[] TASK_AWARD_TYPE = {
				MoneyBuyView.JINBI_4,
				MoneyBuyView.ZUANSHI_4, null, null };

	}

	public static class CHARGEVIEW {
		public static String BG = "img/charge/charge_bg.png";
		public static String BEIJING = "img/charge/charge_beijing.jpg";
		public static String HEI = "img/charge/charge_hei.png";
		public static String HUOQU = "img/charge/charge_huoqu.png";
		public static String KUAIXUN = "img/charge/charge_kuaixun.png";
		public static String TUIJIAN_TEXT = "img/charge/charge_tuijian.png";
		public static String YONGYOU = "img/charge/charge_yongyou.png";
		public static String ZHANBU = "img/charge/zhanbu.png";
		/**
		 * Shares its base name with ZHANBU, differing only by extension.
		 */
		public static String AM_ZHANBU = "img/charge/zhanbu.am";
		public static String CHE = "img/charge/charge_che.png";
		public static String CHE2 = "img/charge/charge_che2.png";
		public static String CHE3 = "img/charge/charge_che3.png";

	}

}
