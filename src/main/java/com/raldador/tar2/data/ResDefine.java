/*
 * Holds the program's fixed lookup values as static fields of nested classes. Most are relative
 * path strings for images, .am animation files, .xd data tables, 3D model and texture files, and
 * .ogg sounds. Config holds key strings and a few numeric limits; classes such as
 * GameComeFromFlag, LEVELTASKINDEX, STORE and UIMessage hold integer codes. Only GameModel has
 * methods, which build scene file paths from a map number. Some fields copy a value from another
 * nested class, and the JVM initializes each nested class on first use, so reading such a field
 * first initializes the class it copies from.
 */
package com.raldador.tar2.data;

/**
 * ResDefine declares no members of its own and only groups the nested classes, so a value is
 * reached as ResDefine.Group.FIELD or through an import of the nested class; nothing here is
 * created with new.
 */
public class ResDefine {

	/**
	 * BaseRes holds a single timing value, kept apart from the path groups because it is a
	 * duration in milliseconds rather than a file name.
	 */
	public static class BaseRes {

		/**
		 * The product 6 * 60 * 60 * 1000 is computed in int arithmetic and then widened to long: 6
		 * h × 60 min × 60 s × 1000 ms = 21,600,000 ms. An int product stays in range only up to
		 * about 596 hours (2,147,483,647 / 3,600,000), so a larger hour count would need a long
		 * operand such as 1000L, or the value wraps before it is widened. The field is not final,
		 * so code elsewhere may assign a different interval at runtime.
		 */
		public static long LUCK_TIME_INTERVAL = 6 * 60 * 60 * 1000;

	}

	/**
	 * CARD holds one card image path; the indexed set of card images is in ChooseView.CARD_PIC
	 * under img/new_teach rather than img/select.
	 */
	public static class CARD {
		// 卡牌
		public static String CARD_LIUXIANG = "img/select/ren_kapai_00.png";
	}

	/**
	 * All COVERVIEW paths sit under img/cover/. Numbered button variants such as KEFU0, KEFU1 and
	 * KEFU2, or SHEZHI0 to SHEZHI2, are separate files, so a new state needs its own field and
	 * file.
	 */
	public static class COVERVIEW {

		public static String FENGMIAN_FIRE = "img/cover/fengmian_01.png";
		/**
		 * FENGMIAN_AM and FENGMIAN_PNG share the base name logo2_anima and differ only in
		 * extension, as do FENGMIAN_ANIMA and FENGMIAN_ANIMA_AM with fengmian_anima; renaming one
		 * file of a pair leaves the other name unchanged.
		 */
		public static String FENGMIAN_AM = "img/cover/logo2_anima.am";
		public static String FENGMIAN_PNG = "img/cover/logo2_anima.png";
		/**
		 * FENGMIAN_TU0_BG is the only .jpg in this group; every other COVERVIEW field ends in .png
		 * or .am, so its loader must accept a JPEG here.
		 */
		public static String FENGMIAN_TU0_BG = "img/cover/fengmian_bgg.jpg";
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
		/**
		 * FENGMIAN_TANKUANG1_BG holds the tankuang0 file even though its field name carries a 1;
		 * match files by the string, not the field name.
		 */
		public static String FENGMIAN_TANKUANG1_BG = "img/cover/fengmian_tankuang0_bg.png";
		public static String FENGMIAN_GUANG0_BG = "img/cover/fengmian_guang0_bg.png";
		/**
		 * FENGMIAN_LOGO_BG and FENGMIAN_LOGO_GUANG point at _text files (fengmian_logo1_text,
		 * fengmian_logoguang_text), while FENGMIAN_LOGO above is the plain fengmian_logo.png.
		 */
		public static String FENGMIAN_LOGO_BG = "img/cover/fengmian_logo1_text.png";
		public static String FENGMIAN_LOGO_GUANG = "img/cover/fengmian_logoguang_text.png";

		public static String GENGDUOYOUXI_BTN = "img/cover/fengmian_gengduoyouxi_btn.png";

		/**
		 * LINGQULIBAO_TEXT lives in img/cover but its file uses the tankuang_ prefix rather than
		 * fengmian_, so a search by prefix inside this folder will not find it with the others.
		 */
		public static String LINGQULIBAO_TEXT = "img/cover/tankuang_lingqulibao_text.png";
	}

	/**
	 * Both ChooseDriver paths are static final constant expressions, so javac copies their text
	 * into every class that reads them; after editing either string, those readers must be
	 * recompiled to see the change. This differs from the non-final fields elsewhere in this file,
	 * which are read at runtime.
	 */
	public static class ChooseDriver {

		// 人物
		public final static String XUANREN_QIANYUE = "img/choosedriver/xuanren_qianyue.png";
		public final static String XUANREN_YINGZI = "img/choosedriver/xuanren_yingzi.png";

	}

	/**
	 * The four ChooseView arrays each have eight entries, and the digit in each file name equals
	 * the entry's index, so one index 0 to 7 selects a matching set: index 3 gives ren_kapai3,
	 * aoyunsai_3, ren_mini3 and ren_renming03. Index 8 or above throws
	 * ArrayIndexOutOfBoundsException, and adding an entry to one array without the others breaks
	 * that match.
	 */
	public static class ChooseView {
		// 车主界面
		public static String[] CARD_PIC = { "img/new_teach/ren_kapai0.png",
				"img/new_teach/ren_kapai1.png", "img/new_teach/ren_kapai2.png",
				"img/new_teach/ren_kapai3.png", "img/new_teach/ren_kapai4.png",
				"img/new_teach/ren_kapai5.png", "img/new_teach/ren_kapai6.png",
				"img/new_teach/ren_kapai7.png", };
		/**
		 * The comma after the last element is allowed in a Java array initializer and adds no
		 * entry, so AOYUN_REN still has length 8, like the other three arrays.
		 */
		public static String[] AOYUNSAI_REN = { "img/new_teach/aoyunsai_0.png",
				"img/new_teach/aoyunsai_1.png", "img/new_teach/aoyunsai_2.png",
				"img/new_teach/aoyunsai_3.png", "img/new_teach/aoyunsai_4.png",
				"img/new_teach/aoyunsai_5.png", "img/new_teach/aoyunsai_6.png",
				"img/new_teach/aoyunsai_7.png", };

		/**
		 * CARDS holds the mini images ren_mini0 to ren_mini7; the single CARD field below is a
		 * different mini image that is not part of this array.
		 */
		public static String[] CARDS = { "img/new_teach/ren_mini0.png",
				"img/new_teach/ren_mini1.png", "img/new_teach/ren_mini2.png",
				"img/new_teach/ren_mini3.png", "img/new_teach/ren_mini4.png",
				"img/new_teach/ren_mini5.png", "img/new_teach/ren_mini6.png",
				"img/new_teach/ren_mini7.png", };

		/**
		 * NAMES uses two-digit suffixes 00 to 07, unlike the single digits in the other arrays;
		 * NAMES[1] holds the same string as the NAME field below.
		 */
		public static String[] NAMES = { "img/new_teach/ren_renming00.png",
				"img/new_teach/ren_renming01.png",
				"img/new_teach/ren_renming02.png",
				"img/new_teach/ren_renming03.png",
				"img/new_teach/ren_renming04.png",
				"img/new_teach/ren_renming05.png",
				"img/new_teach/ren_renming06.png",
				"img/new_teach/ren_renming07.png", };

		/**
		 * CHANGE_TEXT and CHANGE_BTN share the base jidi_genghuan and differ by _text and _btn;
		 * BTN and BTN1 are two variants of jidi_linghangyuan.
		 */
		public static String CHANGE_TEXT = "img/new_teach/jidi_genghuan_text.png";
		public static String CHANGE_BTN = "img/new_teach/jidi_genghuan_btn.png";
		public static String BTN = "img/new_teach/jidi_linghangyuan_btn.png";
		public static String BTN1 = "img/new_teach/jidi_linghangyuan2_btn.png";
		public static String CARD = "img/new_teach/ren_jingjing_mini.png";

		/**
		 * NAME equals NAMES[1] as text, but it is a separate field; assigning one at runtime
		 * leaves the other unchanged.
		 */
		public static String NAME = "img/new_teach/ren_renming01.png";
		public static String NAME_BG = "img/new_teach/huode_mingxing.png";

	}

	/**
	 * Every CombatSelect field is static final and built from constants, so each value is a
	 * compile-time constant that javac copies into its readers. SELECT_PATH must stay declared
	 * above its users, because Java rejects a forward reference by simple name in a static field
	 * initializer.
	 */
	public static class CombatSelect {
		public final static String SELECT_PATH = "img/combat_select/";
		/**
		 * AM_JIANTOU resolves to "img/combat_select/jiantou.am"; SELECT_JIANTOU two fields below
		 * is the separate image "img/combat_select/vs_jiantou.png".
		 */
		public final static String AM_JIANTOU = SELECT_PATH + "jiantou.am";
		public final static String SELECT_WENZI = SELECT_PATH
				+ "vs_wenzi_text.png";
		public final static String SELECT_JIANTOU = SELECT_PATH
				+ "vs_jiantou.png";
		/**
		 * SELECT_BG ("vs_bg.jpg") and SELECT_VS_BG ("vs_bg.png") share a base name but are two
		 * files that differ in extension.
		 */
		public final static String SELECT_BG = SELECT_PATH + "vs_bg.jpg";
		public final static String SELECT_ZHENGBARANK_BTN = SELECT_PATH
				+ "vs_paihang_btn.png";
		public final static String SELECT_VS_BG = SELECT_PATH + "vs_bg.png";
		public final static String SELECT_ZUIJIAJILU = SELECT_PATH
				+ "vs_zuijiajilv.png";
		/**
		 * The GUANKA constants are numbered one lower than their files: GUANKA0 is vs_guanqia1.png
		 * and GUANKA4 is vs_guanqia5.png.
		 */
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
		 * SELECT_GUANKA_CHOSE lists them in the order 0, 2, 3, 1, 4, so index 0 gives vs_guanqia1,
		 * 1 gives vs_guanqia3, 2 gives vs_guanqia4, 3 gives vs_guanqia2 and 4 gives vs_guanqia5.
		 * final fixes only the array reference; its elements can still be assigned.
		 */
		public final static String[] SELECT_GUANKA_CHOSE = {
				SELECT_BG_GUANKA0, SELECT_BG_GUANKA2, SELECT_BG_GUANKA3,
				SELECT_BG_GUANKA1, SELECT_BG_GUANKA4, };
		public final static String GIFT_ZHENGBA_BG = SELECT_PATH
				+ "gift_zhengba_bg.png";
		/**
		 * GIFT_ZHENGBA_BTN and GIFT_ZHENGBA_AM share the base gift_zhengba_btn, differing only in
		 * .png versus .am.
		 */
		public final static String GIFT_ZHENGBA_BTN = SELECT_PATH
				+ "gift_zhengba_btn.png";
		public final static String GIFT_ZHENGBA_AM = SELECT_PATH
				+ "gift_zhengba_btn.am";
	}

	/**
	 * COMBATVIEW draws on three folders, olympic_reward, olympic_choose and olympic_signup, and
	 * the field prefix does not show which. AOYUN_QUEDING is in olympic_reward while
	 * AOYUN_DAOJUGOUMAI is in olympic_choose, so check the string before moving a file.
	 */
	public static class COMBATVIEW {

		public static String AOYUN_QUEDING = "img/olympic_reward/aoyun_queding.png";
		public static String AOYUN_LIANXIFANGSHI = "img/olympic_reward/aoyun_lianxifangshi.png";
		public static String AOYUN_DAOJUGOUMAI = "img/olympic_choose/aoyun_daojugoumai_btn.png";
		public static String AOYUN_PK_BTN = "img/olympic_choose/aoyun_pk_btn.png";
		/**
		 * AOYUN_RENSHU_PIC is img/olympic_choose/aoyun_renshu.png; AOYUN_RENSHU further down has
		 * the same file name in olympic_signup, so the two fields name different files.
		 */
		public static String AOYUN_RENSHU_PIC = "img/olympic_choose/aoyun_renshu.png";
		public static String AOYUN_WODE1 = "img/olympic_choose/aoyun_wode1.png";
		public static String AOYUN_WODE2 = "img/olympic_choose/aoyun_wode2.png";
		public static String AOYUN_WODE3 = "img/olympic_choose/aoyun_wode3.png";
		public static String AOYUN_LINGXIAN = "img/olympic_choose/aoyun_lingxian.png";

		/**
		 * AOYUN_BG_BLUE is aoyun_bg.jpg, while AOYUN_BG below is aoyun_bg.png in the same folder;
		 * they are two files that differ only in extension.
		 */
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
		/**
		 * The file name in AOYUN_CHONGXIN is written chognxin; the string must match the file on
		 * disk, not the field name.
		 */
		public static String AOYUN_CHONGXIN = "img/olympic_signup/aoyun_chognxin.png";
		public static String AOYUN_DABIAO = "img/olympic_signup/aoyun_dabiao.png";
		public static String AOYUN_DAOJISHI = "img/olympic_signup/aoyun_daojishi.png";
		public static String AOYUN_DIER = "img/olympic_signup/aoyun_dier.png";
		public static String AOYUN_DIYI = "img/olympic_signup/aoyun_diyi.png";
		/**
		 * AOYUN_DISAN's file is disan.png, without the aoyun_ prefix carried by its neighbors
		 * AOYUN_DIYI and AOYUN_DIER.
		 */
		public static String AOYUN_DISAN = "img/olympic_signup/disan.png";
		public static String AOYUN_ERDENGJIANG = "img/olympic_signup/aoyun_erdengjiang.png";
		/**
		 * AOYUN_GUANG copies HOMEVIEW.STAR_BG ("img/home/aoyun_guang.png") while COMBATVIEW is
		 * initialized, and that read first initializes HOMEVIEW. Because STAR_BG is not final, the
		 * value is copied only once: a later assignment to HOMEVIEW.STAR_BG leaves AOYUN_GUANG
		 * unchanged.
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

		/**
		 * The three COMM_ fields sit in olympic_signup; COMM_AOYUN_SHUZI's file is
		 * aoyun_shuzi.png, without the comm_ prefix its field name carries.
		 */
		public static String COMM_AOYUN_MINGCI = "img/olympic_signup/comm_aoyunmingci.png";
		public static String COMM_AOYUN_MINGCITH = "img/olympic_signup/comm_aoyunmingcith.png";
		public static String COMM_AOYUN_SHUZI = "img/olympic_signup/aoyun_shuzi.png";

		/**
		 * AOYUN_ZONGFEN and AOYUN_ZONFEN further down hold the same string,
		 * img/olympic_choose/aoyun_zongfen.png, but are separate fields.
		 */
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
		/**
		 * AOYUN_TONAPAI points at aoyun_tongpai.png; go by the string when matching it to a file.
		 */
		public static String AOYUN_TONAPAI = "img/olympic_choose/aoyun_tongpai.png";
		public static String AOYUN_WANJIAGONGXIAN_BTN = "img/olympic_choose/aoyun_wanjiagongxian_btn.png";
		public static String AOYUN_WUDI_BTN = "img/olympic_choose/aoyun_wudi_btn.png";
		public static String AOYUN_YINPAI = "img/olympic_choose/aoyun_yinpai.png";

		/**
		 * In this block the field names do not echo the files: AOYUN_JIANTOU is aoyun_qiehuan.png,
		 * AOYUN_BEST is aoyun_zuijia.png and AOYUN_JISU is aoyun_you_btn.png.
		 */
		public static String AOYUN_JIANTOU = "img/olympic_choose/aoyun_qiehuan.png";
		public static String AOYUN_KM = "img/olympic_choose/aoyun_km.png";
		public static String AOYUN_JULI = "img/olympic_choose/aoyun_xingshijuli.png";
		public static String AOYUN_TILI_BG = "img/olympic_choose/aoyun_xiaohao_bg.png";
		public static String AOYUN_BEST = "img/olympic_choose/aoyun_zuijia.png";
		public static String AOYUN_FENSHU = "img/olympic_choose/aoyun_fenshu.png";
		public static String AOYUN_ZONFEN = "img/olympic_choose/aoyun_zongfen.png";
		public static String AOYUN_RANK_BG = "img/olympic_choose/aoyun_you_bg.png";
		public static String AOYUN_JISU = "img/olympic_choose/aoyun_you_btn.png";
		public static String AOYUN_FEN = "img/olympic_choose/aoyun_fen_text.png";
		public static String AOYUN_DI = "img/olympic_choose/aoyun_di_text.png";
		public static String AOYUN_CHANG = "img/olympic_choose/aoyun_chang_text.png";
		public static String AOYUN_SHUZI_BIG = "img/olympic_choose/comm_aoyunbig.png";
		/**
		 * AOYUN_SHUZI_TILI sits in olympic_choose although its file uses the loading_ prefix; it
		 * is not in img/loading with the NEW_LOADINGVIEW digit images.
		 */
		public static String AOYUN_SHUZI_TILI = "img/olympic_choose/loading_shuzi_jindu_black.png";

		// 获奖界面地图
		public static String AOYUN_JIANGLI_TEXT = "img/olympic_reward/aoyun_jiangli_text.png";
		/**
		 * The reward images from here to AOYUN_XINXI_TEXT all live in img/olympic_reward.
		 */
		public static String AOYUN_LINGQU_BG = "img/olympic_reward/aoyun_lingqu_bg.png";
		public static String AOYUN_MEIJIANG_TEXT = "img/olympic_reward/aoyun_meijiang_text.png";
		public static String AOYUN_MEICANJIA_TEXT = "img/olympic_reward/aoyun_meicanjia_text.png";
		public static String AOYUN_WODE_BG = "img/olympic_reward/aoyun_wode_bg.png";
		public static String AOYUN_WODEMINGCI_TEXT = "img/olympic_reward/aoyun_wodemingci_text.png";
		/**
		 * AOYUN_CAR_1 to AOYUN_CAR_3 hold the same strings as the first three entries of AOYUN_CAR
		 * below, typed out again rather than shared.
		 */
		public static String AOYUN_CAR_1 = "img/olympic_reward/car_1.png";
		public static String AOYUN_CAR_2 = "img/olympic_reward/car_2.png";
		public static String AOYUN_CAR_3 = "img/olympic_reward/car_3.png";

		public static String WIN_1 = "img/olympic_reward/aoyun_win.png";
		public static String WIN_2 = "img/olympic_reward/aoyun_win2.png";

		/**
		 * AOYUN_XINXI_TEXT points at a _btn file, aoyun_xinxi_btn.png, despite the _TEXT in its
		 * name.
		 */
		public static String AOYUN_XINXI_TEXT = "img/olympic_reward/aoyun_xinxi_btn.png";

		/**
		 * AOYUN_CAR has eight entries: index 0 gives car_1, index 1 gives car_2, and indexes 2 to
		 * 7 all give car_3, so index 5 also reads car_3.png. Index 8 or above throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static String[] AOYUN_CAR = { "img/olympic_reward/car_1.png",
				"img/olympic_reward/car_2.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png", "img/olympic_reward/car_3.png",
				"img/olympic_reward/car_3.png" };
	}

	/**
	 * COM_SECOND_REMINDNUM is remind_num.png under img/comm_sec; RemindView.SHUZI has the same
	 * file name under img/tongyong_erji, so they are two different files.
	 */
	public static class COM_SECOND {
		public static String COM_SECOND_REMINDNUM = "img/comm_sec/remind_num.png";

	}

	public static class COMM {
		/**
		 * WAITING_BAR_TEX is common_load.png; the other COMM fields are _text images in the same
		 * img/comm folder.
		 */
		public static String WAITING_BAR_TEX = "img/comm/common_load.png";
		public static String GAME_DALANGUANGBAIDI_TEXT = "img/comm/game_dalanguangbaidi_text.png";
		public static String GAME_MAOHAO_TEXT = "img/comm/game_maohao_text.png";

	}

	/**
	 * ActivityView paths all sit in img/activity; the ACTIVITY_n_BTN files are huodong_1 to
	 * huodong_3, without a _btn suffix.
	 */
	public static class ActivityView {

		public static String ACTIVITY_BG = "img/activity/huodong_bg.png";
		public static String ACTIVITY_1_BTN = "img/activity/huodong_1.png";
		public static String ACTIVITY_2_BTN = "img/activity/huodong_2.png";
		public static String ACTIVITY_3_BTN = "img/activity/huodong_3.png";
		public static String ACTIVITY_HAOCHE = "img/activity/huodong_haoche.png";

		public static String ACTIVITY_LINGQU = "img/activity/huodong_linghaoli.png";
		/**
		 * ACTIVITY_MAIHAOCHE is huodong_maihaoche1.png while ACTIVITY_WORD is
		 * huodong_maihaoche.png, so the two names differ only by the trailing 1.
		 */
		public static String ACTIVITY_MAIHAOCHE = "img/activity/huodong_maihaoche1.png";
		public static String ACTIVITY_YILINGQU = "img/activity/huodong_yilingqu.png";
		public static String ACTIVITY_X = "img/activity/huodong_guanbi_bg.png";

		public static String ACTIVITY_END = "img/activity/huodong_huodongjieshu.png";
		public static String ACTIVITY_WORD = "img/activity/huodong_maihaoche.png";
	}

	/**
	 * AchiView mixes a data table under data/ with images under img/achieve and img/charge, and it
	 * copies two values from other nested classes.
	 */
	public static class AchiView {

		/**
		 * ACHI_FILE is an .xd data table under data/ rather than an image; it is the only non-img
		 * path in AchiView.
		 */
		public static String ACHI_FILE = "data/tar3chengjiu1_data.xd";
		/**
		 * ACHI_BG copies MoneyBuyView.BG3, "img/huobi_buy/shangcheng_bg2.png", at AchiView
		 * initialization, and that read first initializes MoneyBuyView. The field name says BG3
		 * but the file is bg2.
		 */
		public static String ACHI_BG = MoneyBuyView.BG3;

		/**
		 * ACHI_BTN01 and ACHI_BTN02 are shangcheng_anniu01/02 in img/charge;
		 * MoneyBuyView.BUTTON_BG and BUTTON_BG2 use the same file names in img/huobi_buy, so they
		 * are different files.
		 */
		public static String ACHI_BTN01 = "img/charge/shangcheng_anniu01.png";
		public static String ACHI_BTN02 = "img/charge/shangcheng_anniu02.png";
		/**
		 * ACHI_X copies DRIVERINFORNEWVIEW.INFOR_COMMX_PIC once, when AchiView is initialized; a
		 * later assignment to the source field is not seen here.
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
		 * TASK_BG has three entries holding the same strings as ACHI_RANGLU_BG, ACHI_LUZHANG_BG
		 * and ACHI_RAODAO_BG, in that order: index 0 is ranglu, 1 is luzhang, 2 is raodao. They
		 * are literal copies, so assigning ACHI_RANGLU_BG at runtime does not change TASK_BG[0].
		 */
		public static String[] TASK_BG = { "img/achieve/renwu_ranglu_bg.png",
				"img/achieve/renwu_luzhang_bg.png",
				"img/achieve/renwu_raodao_bg.png" };
		/**
		 * TASK_AWARD_TYPE has four entries: index 0 is MoneyBuyView.JINBI_4, 1 is
		 * MoneyBuyView.ZUANSHI_4, and 2 and 3 are null. A reader must check for null before using
		 * the path at index 2 or 3, and index 4 or above throws ArrayIndexOutOfBoundsException.
		 */
		public static String[] TASK_AWARD_TYPE = {
				MoneyBuyView.JINBI_4,
				MoneyBuyView.ZUANSHI_4, null, null };

	}

	/**
	 * CHARGEVIEW paths live in img/charge; BEIJING is the only .jpg, and ZHANBU and AM_ZHANBU
	 * share the base name zhanbu with .png and .am.
	 */
	public static class CHARGEVIEW {
		public static String BG = "img/charge/charge_bg.png";
		public static String BEIJING = "img/charge/charge_beijing.jpg";
		public static String HEI = "img/charge/charge_hei.png";
		public static String HUOQU = "img/charge/charge_huoqu.png";
		public static String KUAIXUN = "img/charge/charge_kuaixun.png";
		public static String TUIJIAN_TEXT = "img/charge/charge_tuijian.png";
		public static String YONGYOU = "img/charge/charge_yongyou.png";
		public static String ZHANBU = "img/charge/zhanbu.png";
		public static String AM_ZHANBU = "img/charge/zhanbu.am";
		/**
		 * CHE, CHE2 and CHE3 are three separate images, charge_che, charge_che2 and charge_che3;
		 * there is no array over them.
		 */
		public static String CHE = "img/charge/charge_che.png";
		public static String CHE2 = "img/charge/charge_che2.png";
		public static String CHE3 = "img/charge/charge_che3.png";

	}

    /**
     * Config holds key strings and a few numeric limits. The first block is static final, so javac
     * copies that text into its readers; the fields from FAILED_LEVEL onward are plain statics
     * read at runtime, which other code can reassign. If these strings are used as lookup keys,
     * changing the text means entries written under the old text no longer match.
     */
    public static class Config {
	public static final String PREF_BAIDU_ID = "baidu_id_";
	public static final String FEECODE_COUNT = "feecodecount_";
	public static final String ROUTINE_ISFINISH = "routine_isfinish";
	public static final String ACHIEVE_ISFINISH = "achieve_isfinish";
	public static final String GOLD_RACE_COUNT = "gold_race_count";
	public static final String CAR_ADVANCE_UNLOCK = "car_advance_unlock";
	public static final String TAKE_ITEM = "take_item";
	public static final String TAKE_ITEM2 = "take_item2";

	/**
	 * All DAILY_TASK_ keys begin with "daily_task_"; only DAILY_TASK_GAMETYPEJOINNUM and
	 * DAILY_TASK_MAPWINNUM also end with an underscore.
	 */
	public static final String DAILY_TASK_ACTIVENUM = "daily_task_activenum";
	public static final String DAILY_TASK_ACTIVEREWARD = "daily_task_activereward";
	public static final String DAILY_TASK_BOSSPASSNUM = "daily_task_bosspassnum";
	public static final String DAILY_TASK_BRONZEMEDALNUM = "daily_task_bronzemedalnum";
	public static final String DAILY_TASK_COMBATSPEEDITEMNUM = "daily_task_combatspeeditemnum";
	public static final String DAILY_TASK_DAYS = "daily_task_days";
	public static final String DAILY_TASK_DESTROYCARNUM = "daily_task_destroycarnum";
	public static final String DAILY_TASK_DISTANCENUM = "daily_task_distancenum";
	public static final String DAILY_TASK_FIRSTRANKNUM = "daily_task_firstranknum";
	public static final String DAILY_TASK_GAMETYPEJOINNUM = "daily_task_gametypejoinnum_";
	/**
	 * DAILY_TASK_GETITEMBOXNUM holds "daily_task_getitembox", without the "num" its field name
	 * carries, while DAILY_TASK_STARPRODUCE below holds "daily_task_starproducenum", with it; go
	 * by the strings.
	 */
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
	 * From this field on, Config entries are not final. Each read fetches the current value, and
	 * an assignment anywhere changes what every later reader sees.
	 */
	public static String FAILED_LEVEL = "failed_level";
	public static String SHIJIA_POPED = "shijia_poped";/* 试驾 */

	/**
	 * The WELFARE_ keys below all begin with "welfare_", except WELFARE_GAINREWARD_REDNODE's
	 * neighbor XUNBAO_NUM, which holds "xunbao_num" though it sits among them.
	 */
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
	/**
	 * TRAESURE_ACTIVITY_ID and TRAESURE_ACTIVITY_RULE hold text beginning "truesure_", while the
	 * three keys below them begin "treasure_"; a text search for one spelling will not find the
	 * other.
	 */
	public static String TRAESURE_ACTIVITY_ID = "truesure_activity_id";
	public static String TRAESURE_ACTIVITY_RULE = "truesure_activity_rule";
	public static String TRAESURE_ITEM_ID = "treasure_item_id";
	public static String TRAESURE_ITEM_NUM = "treasure_item_num";
	public static String TRAESURE_ID = "treasure_id";
	public static String TRAESURE_PRIZE_TYPE = "treasure_prize_type";

	public static String ITEM_LEVEL = "item_level";

	/**
	 * MSG_STAR_IDKEY holds "msg_star_id", without the "key" its field name carries.
	 */
	public static String MSG_STAR_IDKEY = "msg_star_id";
	public static String MSG_NUM_KEY = "msg_num";

	public static String OLYMPIC_ACTIVITY_ID = "olympic_activity_id";

	/**
	 * The four OLYMPIC_ sign-up keys all begin "olympic_is_" or "olympic_signed_";
	 * OLYMPIC_SIGNED_STARID and OLYMPIC_IS_STARID_SIGNED are distinct strings despite their
	 * similar names.
	 */
	public static String OLYMPIC_IS_SIGNED = "olympic_is_signed";
	public static String OLYMPIC_IS_REWARD_GAINED = "olympic_is_reward_gained";
	public static String OLYMPIC_SIGNED_STARID = "olympic_signed_starid";
	public static String OLYMPIC_IS_STARID_SIGNED = "olympic_is_starid_signed";

	public static String MSG_KEY = "msg";
	public static String MSG_AMAZINGSTAR_ID = "msg_amazingstar_id";
	/**
	 * The MSG_ and ACT_ contact keys come in two matching sets of four with the same endings,
	 * phonenum, qqnum, lianxidizhi and lianxiren, and differ only by their "msg_" or "act_"
	 * prefix.
	 */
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
	 * BUTTON_KEY1 and BUTTON_KEY2 hold "button_vip_7" and "button_vip_30"; the numbers match the
	 * _7 and _30 in VipNewView's file names by text only.
	 */
	public static String BUTTON_KEY1 = "button_vip_7";
	public static String BUTTON_KEY2 = "button_vip_30";
	public static String SEVENDAYSGAINNUM = "seven_days_gainnum";
	/**
	 * THIRDTYDAYSGAINNUM holds "thirdty_days_gainnum", spelled as its field name is; its partner
	 * SEVENDAYSGAINNUM holds "seven_days_gainnum".
	 */
	public static String THIRDTYDAYSGAINNUM = "thirdty_days_gainnum";
	public static String BUTTON_KEY_BAIZUAN = "button_baizuan"; /* 白钻开关按钮 */
	public static String BUTTON_KEY_RENCHE = "button_renche"; /* 任车开关按钮 */
	public static String BUTTON_KEY_AOYUN = "button_aoyun"; /* 奥运开关按钮 */
	public static String BUTTON_KEY_TIYAN = "button_tiyan"; /* 体验开关按钮 */
	public static String BUTTON_KEY_SHANDIAN = "button_shandian"; /* 闪电开关按钮 */
	public static String BUTTON_KEY_NVSHEN = "button_nvshen"; /* 女神开关按钮 */
	/**
	 * QIANGHUA_KEY and SHOW_MSG_KEY hold "qianghua" and "show_msg", without the "button_" prefix
	 * carried by the six keys above them.
	 */
	public static String QIANGHUA_KEY = "qianghua"; /* 强化开关按钮 */
	public static String SHOW_MSG_KEY = "show_msg"; /* show_msg开关按钮 */
	public static String GOLD_FREE = "gold_free";
	public static String GOLD_MEDAL_KEY = "gold_medal";
	public static String SIL_MEDAL_KEY = "sil_medal";
	public static String COPPER_MEDAL_KEY = "copper_medal";
	/**
	 * The LEVEL_ medal keys add "level_" in front of the three plain medal keys above, giving six
	 * distinct strings.
	 */
	public static String LEVEL_GOLD_MEDAL_KEY = "level_gold_medal";
	public static String LEVEL_SIL_MEDAL_KEY = "level_sil_medal";
	public static String LEVEL_COPPER_MEDAL_KEY = "level_copper_medal";
	public static String OLYMPIC_LEVEL = "olympic_level";
	public static String OLYMPIC_DISTANCE = "olympic_distance";
	public static String DIAM_KEY = "diam";
	public static String POWER_KEY = "power";
	/**
	 * POWER_CEIL_KEY and POWER_COUNT_TIME_KEY extend POWER_KEY's text "power" with their own
	 * suffixes, so all three are different keys.
	 */
	public static String POWER_CEIL_KEY = "power_ceil";
	public static String POWER_COUNT_TIME_KEY = "power_count_time";
	public static String ROLECHIP_KEY = "rolechip";
	public static String JOINGAMETOTAL_KEY = "joingametotal";
	public static String FULINUM = "fulinum";
	public static String DAZHENUM = "dazhenum";
	public static String VIP_KEY = "vip";
	public static String JOINGAMEWIN_KEY = "joingamewin";
	/**
	 * GOLD_MAX and DIAM_MAX are both 9,999,999, the largest seven-digit number. It fits easily in
	 * an int (limit 2,147,483,647), and even the sum of the two, 19,999,998, stays in range.
	 */
	public static int GOLD_MAX = 9999999;
	public static int DIAM_MAX = 9999999;

	public static String UNLOCKED_CAR_KEY = "unlocked_car";
	public static String SELECT_CAR_KEY = "select_car";
	/**
	 * LEVEL_STAR_KEY, "level_star_", is a prefix of LEVEL_STAR_INDEX_KEY, "level_star_index_key_".
	 * Appending "index_key_3" to the first gives the same text as appending "3" to the second, so
	 * a suffix starting "index_key_" would collide.
	 */
	public static String LEVEL_STAR_KEY = "level_star_";
	public static String LEVEL_SCORE_KEY = "level_score_";
	/**
	 * STAGE_PLAY_COUNT ends with an underscore like the two keys above, while
	 * SUCCESS_RESULT_TOTAL_NUM below does not.
	 */
	public static String STAGE_PLAY_COUNT = "stage_play_count_";
	public static String SUCCESS_RESULT_TOTAL_NUM = "success_result_total_num";

	public static String ITEM_COUNT_KEY = "item_count_";
	public static String CARD_COUNT_KEY = "card_count_";
	/**
	 * ITEM_MAX is 99, the largest two-digit number; like the other limits here it is a plain int
	 * field that other code can reassign.
	 */
	public static int ITEM_MAX = 99;

	// 每日委托静态的Key
	public static String GET_DAYS_KEY = "daily_days";
	/**
	 * The daily keys from here to GET_RANDOMROLECARD_KEY all begin with "daily_", and none ends
	 * with an underscore.
	 */
	public static String GET_NEXTDAY_KEY = "daily_nextday";
	public static String GET_NEXTROUTINE_KEY = "daily_nextroutine";
	public static String GET_ROUTINENUM_KEY = "daily_routinenum";
	public static String GET_RANDOMNUM_KEY = "daily_randomnum";
	public static String GET_RANDOMITEM_KEY = "daily_randomitem";
	public static String GET_RANDOMROLECARD_KEY = "daily_randomrolecard";

	/**
	 * The three LUCK_ keys ending in "_key_" are non-final, while the three LUCK_ totals below are
	 * static final constants copied into readers at compile time.
	 */
	public static String LUCK_POOL_KEY = "luck_pool_key_";
	public static String LUCK_TYPE_KEY = "luck_type_key_";
	public static String LUCK_LOCATION_KEY = "luck_location_key_";
	public final static String LUCK_COUNT_TOTAL = "luck_count_total";
	public final static String LUCK_COUNT_FRESH_TOTAL = "luck_count_fresh_total";
	public final static String LUCK_MONEY_TOTAL = "luck_money_total";

	public static String SOUND_CONFIG = "sound_config";
	public static String NEWITEMTIP_KEY = "newitemtip_key_";
	public static String NEWITEMSHOW_KEY = "newitemshow_key_";

	/**
	 * UPGRADE_SELECT_PART, and the keys from ACHIEVEMENT_KEY to BTN_AM_KEY below, end with an
	 * underscore, like ITEM_COUNT_KEY and CARD_COUNT_KEY above.
	 */
	public static String UPGRADE_SELECT_PART = "upgrade_select_part_";

	public static String ACHIEVEMENT_KEY = "achi_key_";
	public static String BAOXIANG_KEY = "baoxiang_key_";

	public static String LEVEL_STAR_INDEX_KEY = "level_star_index_key_";
	public static String GAME_TEACH_KEY = "game_teach_key_";
	public static String GIFT_BUY_KEY = "gift_buy_key_";
	public static String CAR_TRY_KEY = "car_try_key_";
	public static String BTN_AM_KEY = "btn_am_key_";

	/**
	 * FIRST_LAUNCH_KEY and FIRST_CG_KEY hold "is_first_launch" and "is_first_cg" and are whole
	 * strings with no trailing underscore.
	 */
	public static String FIRST_LAUNCH_KEY = "is_first_launch";
	public static String FIRST_CG_KEY = "is_first_cg";

	// 成就统计key_
	public static String ACHI_STATISTICS_KEY = "achi_statistics_";
	/**
	 * CAR_UPGRADE_KEY holds "upgrade_key_", without the "car_" its field name carries.
	 */
	public static String CAR_UPGRADE_KEY = "upgrade_key_";
	public static String LUCK_STATE_KEY = "luck_state_key_";// 每日活动状态key

	/**
	 * The USER_ keys and the VS_ARENA_ keys below end without an underscore; VS_ARENA_MAIN_KEY and
	 * VS_ARENA_SEC_KEY differ only in their last word.
	 */
	public static String USER_NAME_KEY = "user_name";
	public static String USER_AVATAR_KEY = "user_avatar";
	public static String USER_RANK_KEY = "user_rank";
	public static String USER_ARENA_KEY = "user_arena";
	public static String VS_ARENA_NAME_KEY = "vs_arena_name";
	public static String VS_ARENA_CAR_KEY = "vs_arena_car";
	public static String VS_ARENA_MAIN_KEY = "vs_arena_main";
	public static String VS_ARENA_SEC_KEY = "vs_arena_sec";

	public static String COMM_COUNT_KEY = "comm_count_key_";// 通用统计key
	public static String COMM_TIME_COUNT_KEY = "comm_time_count_";// 通用统计key
	/**
	 * COMBAT_SCORE ends with an underscore, like the two COMM_ keys above it.
	 */
	public static String COMBAT_SCORE = "combat_score_";



    }

    /**
     * FIRSTDRIVERVIEW mixes images in img/first_driver, whose files are spelled "seleect", with
     * the .xd table DATA_ROLE under data/.
     */
    public static class FIRSTDRIVERVIEW {
	public static String SELEECT_BG3 = "img/first_driver/seleect_bg3.png";
	public static String SELEECT_QIANYUE_BTN = "img/first_driver/seleect_qianyue_btn.png";
	public static String SELEECT_HONGHUA = "img/first_driver/seleect_honghua.png";
	public static String DATA_ROLE = "data/first_role_data.xd";
    }

    /**
     * DailyLanding holds seven per-day images, DAY_1 to DAY_7, as separate fields with no array.
     * SHUZI is "img/daily_landing/comm_select.png", the same string as SelectView.SELECT_COMM.
     */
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
	/**
	 * AM and GET share the base daily_kelingqu, with .am and .png; HUODE_XING and XINGXING_AM
	 * below sit in img/wupin_huode, the folder GetView uses.
	 */
	public static String AM = "img/daily_landing/daily_kelingqu.am";
	public static String SHUZI = "img/daily_landing/comm_select.png";
	public static String JINBI = "img/daily_landing/daily_jinbi.png";
	public static String ZUANSHI = "img/daily_landing/daily_dazuanshi.png";

	public static String HUODE_XING = "img/wupin_huode/huode_xing.png";
	public static String XINGXING_AM = "img/wupin_huode/xingxing.am";

    }

    /**
     * DAILYTASKS and DAILYLOGINVIEW below hold only .xd data table paths under data/, with no
     * images.
     */
    public static class DAILYTASKS {
	public static String DAILYTASK_FILE = "data/task_data.xd";
	public static String DAILYTASKGIFT_FILE = "data/taskgift_data.xd";

    }

    public static class DAILYLOGINVIEW {
	public static String DATA_AWARD = "data/daily_award_data.xd";
	public static String DATA_AWARD_AFTER = "data/daily_award_after_data.xd";
    }

    /**
     * FastmallView paths all live in img/fast_mall; BG1 and BG2 are jisu_bg and jisu_bg2.
     */
    public static class FastmallView {
	public static String BG1 = "img/fast_mall/jisu_bg.png";
	public static String BG2 = "img/fast_mall/jisu_bg2.png";
	public static String LINE = "img/fast_mall/jisu_fenge.png";
	public static String SHADOW = "img/fast_mall/jisu_yingzi.png";
	public static String SHANGUANG = "img/fast_mall/jisu_shanguang.png";
	public static String TIAOFU = "img/fast_mall/jisu_tiaofu.png";

    }

    /**
     * DRIVERINFORNEWVIEW mostly uses img/driver_infor_new; COMM_10YUAN is the one path in
     * img/driver_select_new, the folder used by DRIVERNEWVIEW.
     */
    public static class DRIVERINFORNEWVIEW {
	public static String INFOR_MANJI = "img/driver_infor_new/infor_manji.png";
	public static String INFOR_HUODE_QIANGHUAKAPAI = "img/driver_infor_new/huode_qianghuakapai.png";
	public static String INFOR_BIAOQIAN1 = "img/driver_infor_new/infor_biaoqian1.png";
	public static String INFOR_BIAOQIAN2 = "img/driver_infor_new/infor_biaoqian2.png";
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
	 * AM_RACE and AM_XINXIKA are .am files in the same folder as the images; INFOR_RACE below
	 * shares the race name but is a separate .png.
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

	/**
	 * INFOR_ARROW_RIGHT_PIC's file is carport_vv.png; UPGRADEVIEW.CARPORT_VV has the same file
	 * name in img/upgrade, so they are two files.
	 */
	public static String INFOR_ARROW_RIGHT_PIC = "img/driver_infor_new/carport_vv.png";
	public static String INFOR_DAOJU_BG_PIC = "img/driver_infor_new/daoju_bg.png";
	public static String INFOR_DAOJU01_PIC = "img/driver_infor_new/daoju_daoju01.png";
	public static String INFOR_XINXI_BG_PIC = "img/driver_infor_new/infor_xinxi_bg.png";
	public static String INFOR_XINXI_BG2_PIC = "img/driver_infor_new/infor_xinxi_bg2.png";

	/**
	 * INFOR_COMMX_PIC is copied by AchiView.ACHI_X when AchiView is initialized, so reading ACHI_X
	 * first initializes this class.
	 */
	public static String INFOR_COMMX_PIC = "img/driver_infor_new/comm_x.png";
    }

    /**
     * DRIVERNEWVIEW paths all live in img/driver_select_new; GUIDE_0_BG is the only .jpg among
     * them.
     */
    public static class DRIVERNEWVIEW {
	/**
	 * GUIDE_WEIQIANYUE_TEXT1 and GUIDE_WEIQIANYUE_TEXT further down hold the same string;
	 * GUIDE_DAOJUZHUANSHU_TEXT's file is spelled daojuzuanshu.
	 */
	public static String GUIDE_WEIQIANYUE_TEXT1 = "img/driver_select_new/guide_weiqianyue_text.png";
	public static String GUIDE_HEI_BG = "img/driver_select_new/guide_hei_bg.png";
	public static String GUIDE_DAOJUZHUANSHU_TEXT = "img/driver_select_new/guide_daojuzuanshu_text.png";
	public static String GUIDE_KEQIANGHUA = "img/driver_select_new/guide_keqianghua.png";
	public static String GUIDE_KEQIANGHUA0 = "img/driver_select_new/guide_keqianghua0.png";
	public static String GUIDE_QIANYUE10_BTN = "img/driver_select_new/guide_qianyue10_btn.png";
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

	/**
	 * GAMEVIEW pairs each .png with a .json of the same base name: tar3_game_ui, ui2, ui3 and map.
	 * Renaming one file of a pair requires renaming the other to keep the names matched.
	 */
	public static class GAMEVIEW {
		/**
		 * 游戏界面资源
		 */

		public static String TAR3_GAME_UI_PNG = "img/game_ui/tar3_game_ui.png";
		/**
		 * TAR3_GAME_UI_JSON and TAR3_GAME_UI_PNG name the first pair; the numbering of the later
		 * pairs starts at 2, with no ui1 pair.
		 */
		public static String TAR3_GAME_UI_JSON = "img/game_ui/tar3_game_ui.json";

		public static String TAR3_GAME_UI2_PNG = "img/game_ui/tar3_game_ui2.png";
		public static String TAR3_GAME_UI2_JSON = "img/game_ui/tar3_game_ui2.json";

		public static String TAR3_GAME_UI3_PNG = "img/game_ui/tar3_game_ui3.png";
		public static String TAR3_GAME_UI3_JSON = "img/game_ui/tar3_game_ui3.json";

		public static String TAR3_GAME_MAP_PNG = "img/game_ui/tar3_game_map.png";
		public static String TAR3_GAME_MAP_JSON = "img/game_ui/tar3_game_map.json";

		/**
		 * AM_WINLOST and AM_FAILELOST are .am files, chongxianmingci and shibaimingci, while
		 * WINLOST and FAILELOST below are the images game_1.png and game_2.png.
		 */
		public static String AM_WINLOST = "img/game_ui/chongxianmingci.am";
		public static String AM_FAILELOST = "img/game_ui/shibaimingci.am";

		public static String WINLOST = "img/game_ui/game_1.png";
		public static String FAILELOST = "img/game_ui/game_2.png";
	}
	
	public static class GIFTCODEVIEW
	{
		
	}
	/**
	 * PAUSE_RES is non-final and is concatenated into every field below once, at class
	 * initialization; assigning it later does not rebuild them. It must stay declared first,
	 * because Java rejects a forward reference by simple name in a static initializer.
	 */
	public static class GAMEPAUSEVIEW {
		/**
		 * 游戏暂停资源
		 */
		public static String PAUSE_RES = "img/pause/";
		/**
		 * The digits do not line up: PAUSE_BG is zanting_bg02, PAUSE_BG1 is zanting_bg00 and
		 * PAUSE_BG2 is zanting_bg01.
		 */
		public static String PAUSE_BG = PAUSE_RES + "zanting_bg02.png";
		public static String PAUSE_BG1 = PAUSE_RES + "zanting_bg00.png";
		public static String PAUSE_BG2 = PAUSE_RES + "zanting_bg01.png";

		public static String PAUSE_CAOZUO = PAUSE_RES + "zanting_caozuo.png";
		public static String PAUSE_RE = PAUSE_RES + "zanting_chonglai.png";
		public static String PAUSE_JIESHAO = PAUSE_RES + "zanting_jieshao.png";
		public static String PAUSE_RESUME = PAUSE_RES + "zanting_jixu.png";
		/**
		 * PAUSE_QIEHUAN holds the same string as ZANTING_QIEHUAN_BTN below, and PAUSE_ZHONGLI the
		 * same as ZANTING_GRAVITY_BTN; each pair is two fields with equal text.
		 */
		public static String PAUSE_QIEHUAN = PAUSE_RES + "zanting_qiehuan.png";
		public static String PAUSE_SHIJIAO = PAUSE_RES + "zanting_shijiao.png";
		public static String PAUSE_QUIT = PAUSE_RES + "zanting_tuichu.png";
		public static String PAUSE_MUSIC = PAUSE_RES + "zanting_yinyue.png";
		public static String PAUSE_TITLE = PAUSE_RES + "zanting_zanting.png";
		public static String PAUSE_ZHONGLI = PAUSE_RES + "zanting_zhongli.png";

		/**
		 * ZANTING_ON_BTN and ZANTING_OFF_BTN, and ZANTING_KAI_BTN and ZANTING_GUAN_BTN below, are
		 * two separate pairs of two-state images.
		 */
		public static String ZANTING_ON_BTN = PAUSE_RES + "zanting_on.png";
		public static String ZANTING_OFF_BTN = PAUSE_RES + "zanting_off.png";

		public static String ZANTING_KAI_BTN = PAUSE_RES + "zanting_kai.png";
		public static String ZANTING_GUAN_BTN = PAUSE_RES + "zanting_guan.png";

		public static String ZANTING_QIEHUAN_BTN = PAUSE_RES + "zanting_qiehuan.png";//切换按钮

		public static String ZANTING_FUSHI_BTN = PAUSE_RES + "zanting_fushi.png";//“俯视”按钮
		public static String ZANTING_ZHENGCHANG_BTN = PAUSE_RES + "zanting_zhengchang.png";//“正常”按钮
		public static String ZANTING_GRAVITY_BTN = PAUSE_RES + "zanting_zhongli.png";//“重力感应”按钮
		public static String ZANTING_SHOUDONG_BTN = PAUSE_RES + "zanting_shoudong.png";//“手动”按钮

		/**
		 * ZT2JI_BG and ZT2JI_QUEDING use the same file names as RemindView.BG2 and
		 * RemindView.BTN_SURE, but under img/pause rather than img/tongyong_erji, so they are
		 * different files.
		 */
		public static String ZT2JI_BG = PAUSE_RES + "remind_erji_bg.png";//二级菜单背景
		public static String ZT2JI_QUEDING = PAUSE_RES + "remind_queding_btn.png";//二级菜单确定按钮
		/**
		 * ZT2JI_CANCEL_BTN copies RemindView.BTN_UNDO at GAMEPAUSEVIEW initialization; that read
		 * first initializes RemindView, and a later assignment to BTN_UNDO is not seen here.
		 */
		public static String ZT2JI_CANCEL_BTN = RemindView.BTN_UNDO;//二级菜单取消按钮
	}
	
	/**
	 * The eight flags hold the distinct ints 0 to 7, so equality and switch checks tell them
	 * apart; a new flag needs an unused value such as 8.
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

	// 3D游戏内模型和特效 资源
	public static class GameModel {
		
		public final static float C = 0.0f;
		
		/**
		 * PATH is non-final and concatenated at class initialization. GameModel paths come from
		 * three roots: PATH-built ones, literal "img/3d/..." strings, and "item/..." strings with
		 * no img/ prefix. Changing PATH moves only the first kind; JIDI_SHADOW_OBJ, for example,
		 * spells out "img/3d/shadow.ser" and would not follow.
		 */
		public static String PATH = "img/3d/";
		
		/** 车子阴影z坐标偏移量--竞赛 */
		public final static float CAR_SHADOW_OFFSET_RACE_Z = -0.2F;
		/** 车子阴影y坐标偏移量--竞赛 */
		public final static float CAR_SHADOW_OFFSET_RACE_Y = -0.01F;
		/** 车子阴影y坐标偏移量--展示 */
		public final static float CAR_SHADOW_OFFSET_SHOW_Y = -0.01F;
		
		/** 风险特效 */
		public static String EFFECT_FENGXIAN = "item/effect_fengxian.obj";
		/**
		 * The EFFECT_FENGXIAN textures share the prefix item/effect_fengxian_ with their .obj
		 * model; the numbering skips a 02_x and 03_2 split, so each texture is listed by its exact
		 * file.
		 */
		public static String EFFECT_FENGXIAN_01_1 = "item/effect_fengxian_01_1.png";
		public static String EFFECT_FENGXIAN_01_2 = "item/effect_fengxian_01_2.png";
		public static String EFFECT_FENGXIAN_02 = "item/effect_fengxian_02.png";
		public static String EFFECT_FENGXIAN_03_1 = "item/effect_fengxian_03_1.png";
		
		/**
		 * EFFECT_DUANG_OBJ and EFFECT_DUANG_TEXT share the base item/effect_duang, a .obj model
		 * with its .png texture.
		 */
		public static String EFFECT_DUANG_OBJ = "item/effect_duang.obj";
		public static String EFFECT_DUANG_TEXT = "item/effect_duang.png";
		
		/** 基地车库 */
		public static String JIDI_SHADOW_OBJ = "img/3d/shadow.ser";
		/**
		 * The garage files sit in img/3d/garage, while the shadow model above is one level up, at
		 * img/3d/shadow.ser; JIDI_SHADOWN_TEX is spelled as its file, shadown01.png.
		 */
		public static String JIDI_CHEKU_OBJ = "img/3d/garage/cheku_2.obj";
		public static String JIDI_SHADOWN_TEX = "img/3d/garage/shadown01.png";
		public static String JIDI_SKY_TEX = "img/3d/garage/sky.jpg";
		
		/**
		 * These four .ser effects sit in img/3d/effect and have no texture fields of their own
		 * here.
		 */
		public static String EFFECT_WDCX = "img/3d/effect/effect_wdcx.ser";
		public static String EFFECT_WDDX = "img/3d/effect/effect_wddx.ser";
		public static String EFFECT_WDLSX = "img/3d/effect/effect_wdlsx.ser";
		public static String EFFECT_WDND = "img/3d/effect/effect_wdnd.ser";
		
		/**
		 * EFFECT_DIAN_TEX holds "img/3d/effect/effect_shihuo.png", the same text that
		 * ITEM_SHIHUO_TEX builds from PATH + "effect/effect_shihuo.png" while PATH is "img/3d/".
		 */
		public static String EFFECT_DIAN_TEX = "img/3d/effect/effect_shihuo.png";
		public static String EFFECT_HUANG_TEX = "img/3d/effect/effect_huang.png";
		public static String EFFECT_LAN_TEX = "img/3d/effect/effect_lan.png";
		/**
		 * EFFECT_XING_TEX is copied by EFFECT_HX_TEX further down, so it must stay declared above
		 * that field to avoid an illegal forward reference.
		 */
		public static String EFFECT_XING_TEX = "img/3d/effect/effect_hx.png";
		
		/**
		 * The four EFFECT_JS .ser models share the effect_js prefix with EFFECT_JS and
		 * EFFECT_JS_TEX further down, but are separate files.
		 */
		public static String EFFECT_JSFXH = "img/3d/effect/effect_jsfxh.ser";
		public static String EFFECT_JSFXL = "img/3d/effect/effect_jsfxl.ser";
		public static String EFFECT_JSLSL = "img/3d/effect/effect_jslsl.ser";
		public static String EFFECT_JSLSX = "img/3d/effect/effect_jslsx.ser";
		
		/** 车子阴影png文件 */
		public static String CAR_SHADOW = PATH + "car_shadow.png";
		
		/**
		 * CAR_BODY, CAR_FRONT_WHEEL and CAR_BACK_WHEEL end with an underscore and carry no folder
		 * or extension, so, unlike their neighbors, none of them is a complete path on its own.
		 */
		public static String CAR_BODY = "car_body_";

		public static String CAR_FRONT_WHEEL = "car_front_wheel_";

		public static String CAR_BACK_WHEEL = "car_back_wheel_";
		
		/** 爆炸效果 */
		public static String EFFECT_BOMB = PATH + "effect_bomb.png";
		
		/** 碰撞点效果 */
		public static String EFFECT_CLASH_FENSE = PATH + "effect_clash_fense.png";
		
		/** 拾取黄色金币效果 */
		public static String EFFECT_PICK_GOLD_A = PATH + "effect_pick_gold_a.png";
		
		/** 拾取绿色金币效果 */
		public static String EFFECT_PICK_GOLD_B = PATH + "effect_pick_gold_b.png";
		
		/** 拾取道具效果 */
		public static String EFFECT_PICK_ITEM_A = PATH + "effect_pick_item_a.png";
		
		/** 拾取复合技道具效果 */
		public static String EFFECT_PICK_ITEM_B = PATH + "effect_pick_item_b.png";
		
		/** 道具“?”效果 */
		public static String EFFECT_HX = PATH + "effect" + "/" + "effect_hx.ser";
		
		/**
		 * EFFECT_HX_TEX copies EFFECT_XING_TEX, giving "img/3d/effect/effect_hx.png", and pairs
		 * with EFFECT_HX, whose PATH-built model path is "img/3d/effect/effect_hx.ser".
		 */
		public static String EFFECT_HX_TEX = EFFECT_XING_TEX;
		
		/** 护盾3D模型 */
		public static String EFFECT_SHIELD_3D = PATH + "effect" + "/" + "effect_hudun.ser";
		
		/** 护盾3D模型Tex */
		public static String EFFECT_SHIELD_3D_TEX = PATH + "effect" + "/" + "effect_hudun.png";
		
		/** 护盾免疫Tex */
		public static String EFFECT_HDMZ_TEX = PATH + "effect" + "/" + "effect_hdmz.png";
		
		/** 护盾爆 */
		public static String EFFECT_HDB = PATH + "effect" + "/" + "effect_hdb.ser";
		
		/** 护盾爆Tex */
		public static String EFFECT_HDB_TEX = PATH + "effect" + "/" + "effect_hdb.png";
		
		/** 漂移尾气 */
		public static String PARTICLE_NORMALSMOKE = PATH + "particle_normalsmoke.png";
		
		/** 漂移残影1级 */
		public static String EFFECT_TRAIL_SPEED_1 = PATH + "effect" + "/" + "ph_1.png";	
		
		/** 漂移残影2级 */
		public static String EFFECT_TRAIL_SPEED_2 = PATH + "effect" + "/" + "ph_2.png";
		
		/** 漂移残影3级 */
		public static String EFFECT_TRAIL_SPEED_3 = PATH + "effect" + "/" + "ph_3.png";
		
		/** 漂移残影4级 */
		public static String EFFECT_TRAIL_SPEED_4 = PATH + "effect" + "/" + "ph_4.png";
		
		/** 对手翻护轮赛灵兽 */
		public static String EFFECT_FHLS = PATH + "effect" + "/" + "effect_fhls.ser";
		
		/** 对手翻护轮赛灵兽Tex */
		public static String EFFECT_FHLS_TEX = PATH + "effect" + "/" + "effect_fhls.jpg";
		
		/** 眩晕 */
		public static String EFFECT_XUANYUN = PATH + "effect" + "/" + "effect_xuanyun.ser";
		
		/** 眩晕Tex */
		public static String EFFECT_XUANYUN_TEX = PATH + "effect" + "/" + "effect_xuanyun.png";
		
		/** 龙卷风 */
		public static String EFFECT_LJF = PATH + "effect" + "/" + "longjuanfeng.obj";
		
		/** 龙卷风Tex */
		public static String EFFECT_LJF_TEX = PATH + "effect" + "/" + "effect_ljf.png";
				
		/** 龙卷风地面 */
		public static String EFFECT_LJF_DIMIAN = PATH + "effect" + "/" + "effect_ljfdimian.obj";
		
		/** 龙卷风地面Tex */
		public static String EFFECT_LJF_DIMIAN_TEX = PATH + "effect" + "/" + "effect_ljfdimian.png";
		
		/** 导弹瞄准 */
		public static String EFFECT_DCMC = PATH + "effect" + "/" + "effect_dcmc.ser";
		
		/** 导弹瞄准Tex */
		public static String EFFECT_DCMC_TEX = PATH + "effect" + "/" + "effect_dcmc.png";
		
		/** 导弹命中 */
		public static String EFFECT_DMMZ = PATH + "effect" + "/" + "effect_dmmz.ser";
		
		/** 导弹命中Tex */
		public static String EFFECT_DMMZ_TEX = PATH + "effect" + "/" + "effect_dmmz.png";
		
		/** 导弹锁定 */
		public static String EFFECT_DMSF = PATH + "effect" + "/" + "effect_dmsf.ser";
		
		/** 导弹锁定Tex */
		public static String EFFECT_DMSF_TEX = PATH + "effect" + "/" + "effect_dmsf.png";
		
		/** 魔钞 */
		public static String EFFECT_MOCA = PATH + "effect" + "/" + "effect_moca.ser";
		
		/** 魔钞Tex */
		public static String EFFECT_MOCA_TEX = PATH + "effect" + "/" + "effect_moca.png";
		
		/** 魔钢命中 */
		public static String EFFECT_MGMZ = PATH + "effect" + "/" + "effect_mgmz.ser";
		
		/** 魔钢命中Tex */
		public static String EFFECT_MGMZ_TEX = PATH + "effect" + "/" + "effect_mgmz.png";
		
		/** "finish"文字3d模型Tex */
		public static String FONT3D_FINISH_TEX = PATH + "font3d_finish_tex.jpg";
		/** 圈数文字3d模型 */
		public static String FONT3D_LAP2_OBJ = PATH + "font3d_lap2.ser";
		/**
		 * FONT3D_LAP3_OBJ ends in .obj while FONT3D_LAP2_OBJ above ends in .ser, so the two lap
		 * models are different file types despite the parallel names.
		 */
		public static String FONT3D_LAP3_OBJ = PATH + "font3d_lap3.obj";
		/** "finish"文字3d模型 */
		public static String FONT3D_FINISH_OBJ = PATH + "font3d_finish.ser";
	
		/** 比赛结束时指示名次的文字 */
		public static String RANK_NUM_OBJ = PATH + "rank_num.ser";
		/**
		 * RANK_NUM_TEX is rank_num.jpg and pairs with the rank_num.ser model above; both are built
		 * from PATH.
		 */
		public static String RANK_NUM_TEX = PATH + "rank_num.jpg";
		
		/** 车子经过时地面的灯光 */
		public static String FIRE_LIGHT = "item/fire_light.png";
		
		/** 导弹 */
		public static String ITEM_MISSILE = "item/daodan.obj";
		/** 导弹喷火 */
		public static String ITEM_MISSILE_PEN = "item/daodanpenhuo.obj";
		/** 导弹喷火Tex */
		public static String ITEM_PENHUO_TEX = "item/effect_daodanpenhuo.png";
		/** 导弹喷火片 */
		public static String ITEM_PENHUO1 = "item/daodanpenhuopian.obj";
		
		/** 标枪*/
		public static String ITEM_JAVELIN_TEX = "item/effect_shitou.jpg";
		/**
		 * ITEM_JAVELIN and ITEM_JAVELIN_TEX share the base item/effect_shitou, a .obj model with
		 * its .jpg texture.
		 */
		public static String ITEM_JAVELIN = "item/effect_shitou.obj";
		
		/** 落石爆 */
		public static String EFFECT_LUOSHIBAO = PATH + "effect" + "/" + "effect_luoshibao.obj";
		
		/** 落石爆Tex */
		public static String EFFECT_LUOSHIBAO_TEX = PATH + "effect" + "/" + "effect_luoshibao.png";
		
		/** 落石波 */
		public static String EFFECT_LUOSHIBO = PATH + "effect" + "/" + "effect_luoshibo.obj";
						
		/** 落石波Tex */
		public static String EFFECT_LUOSHIBO_TEX = PATH + "effect" + "/" + "effect_luoshibo.png";
		
		/** 飞石 */
		public static String ITEM_SHIHUO = PATH + "effect" + "/" + "effect_shihuo.ser";
		
		/** 飞石Tex */
		public static String ITEM_SHIHUO_TEX = PATH + "effect" + "/" + "effect_shihuo.png";
		
		
		/**
		 * ITEM_BULLET is item_zidan.ser while its texture is effect_zidan.png, so the model and
		 * texture differ in prefix as well as extension.
		 */
		public static String ITEM_BULLET = "item/item_zidan.ser";
		public static String ITEM_BULLET_TEX = "item/effect_zidan.png";
		
		/** 道具闪电 */
		public static String ITEM_LIGHTNING = "item/effect_luolei.obj";
		/**
		 * ITEM_LIGHTNING_TEX shares the base effect_luolei with the .obj model;
		 * ITEM_LIGHTNING_LV_TEX below is a second texture, effect_lvlei.
		 */
		public static String ITEM_LIGHTNING_TEX = "item/effect_luolei.png";
		/** 绿闪电的颜色纹理 */
		public static String ITEM_LIGHTNING_LV_TEX = "item/effect_lvlei.png";
		
		
		/** 减速3D */
		public static String EFFECT_JS = PATH + "effect" + "/" + "effect_js.ser";
		
		/** 减速Tex */
		public static String EFFECT_JS_TEX = PATH + "effect" + "/" + "effect_js.png";
		
		/** 乌云 */
		public static String EFFECT_WUYUN = PATH + "effect" + "/" + "effect_wuyun.ser";
		
		/** 乌云Tex */
		public static String EFFECT_WUYUN_TEX = PATH + "effect" + "/" + "effect_wuyun.png";
		
		/** 乌云对方 */
		public static String EFFECT_LVYUN_TEX = PATH + "effect" + "/" + "effect_lvyun.png";
		
		/** 加速道具 */
		public static String ROAD_ITEM_ACC = "item/road_item_acc.png";
		
		/** 箱子障碍 */
		public static String ROAD_ITEM_CUBE_OBJ = "item/road_item_cube_obj.obj";
		/**
		 * The cube model is road_item_cube_obj.obj and its texture road_item_cube.jpg; the gold
		 * pair below instead uses a .ser model, road_item_gold_obj.ser.
		 */
		public static String ROAD_ITEM_CUBE = "item/road_item_cube.jpg";
		
		/** 金币 */
		public static String ROAD_ITEM_GOLD_OBJ = "item/road_item_gold_obj.ser";
		/**
		 * ROAD_ITEM_GOLD is the .jpg texture for the ROAD_ITEM_GOLD_OBJ model above.
		 */
		public static String ROAD_ITEM_GOLD = "item/road_item_gold.jpg";
		
		
		/** 速度背景 */
		public static String SPEED_BG = "item/speed_bg.png";
		
		/** 速度线 */
		public static String SPEED_LINE_1 = "item/speed_line_1.png";
		
		/** 速度线2 */
		public static String SPEED_LINE_2 = "item/speed_line_2.png";
		
		/** 起火动画 */
		public static String EFFECT_QH_0 = "img/3d/effect/effect_qh.ser";
		/**
		 * EFFECT_QH_0_TEX pairs with EFFECT_QH_0, both written out under img/3d/effect rather than
		 * built from PATH.
		 */
		public static String EFFECT_QH_0_TEX = "img/3d/effect/effect_qh.png";
		
		/** 枪 */
		public static String MD2_GUN_0 = "item/gun_1.md2";
		/**
		 * The gun model is an .md2 file under item/, while its texture is a .jpg under img/3d/, so
		 * the two use different roots.
		 */
		public static String MD2_GUN_0_TEX = "img/3d/car_rx7_tex.jpg";

		/** 香蕉皮*/
		public static String EFFECT_XJP = "img/3d/effect/effect_xiangjiaopi.obj";
		/**
		 * EFFECT_XJP_TEX pairs with the effect_xiangjiaopi.obj model above, with the same base
		 * name.
		 */
		public static String EFFECT_XJP_TEX = "img/3d/effect/effect_xiangjiaopi.png";
		
		/** 蘑菇*/
		public static String EFFECT_MOGU = "img/3d/effect/effect_mogu.ser";
		/**
		 * One EFFECT_MOGU model has two textures, EFFECT_DUMOGU_TEX and EFFECT_JINMOGU_TEX, so a
		 * caller chooses which texture to apply.
		 */
		public static String EFFECT_DUMOGU_TEX = "img/3d/effect/effect_dumogu.png";
		public static String EFFECT_JINMOGU_TEX = "img/3d/effect/effect_jinmogu.png";

		/** 弹头*/
		public static String EFFECT_DANTOU = "img/3d/effect/effect_dantou.ser";
		
		/** 发条*/
		public static String EFFECT_FATIAO = "img/3d/effect/effect_fatiao.ser";
		
		/** 闪耀道具*/
		public static String EFFECT_SHANYE = "img/3d/effect/effect_shanye.ser";
		
		/** 闪耀道具 TEX*/
		public static String EFFECT_FTZD_TEX = "img/3d/effect/effect_ftzd.jpg";
		
		/** 发条Tex */
		public static String EFFECT_FATIAO_TEX = "img/3d/effect/effect_fatiao.png";
		
		/** 王牌弹头*/
		public static String EFFECT_WDDANTOU = "img/3d/effect/wddantou.ser";
		
		
		/** 王牌尾翼*/
		public static String EFFECT_WDWEIYI = "img/3d/effect/wdweiyi.ser";
		
		/** 变身眼*/
		public static String EFFECT_SHENYAN = "img/3d/effect/wdbianshenyan.ser";	
		
		/** 变身眼Tex*/
		public static String EFFECT_SHENYAN_TEX = "img/3d/effect/wdbianshenyan.png";
		
		/** 飞机*/
		public static String EFFECT_FEIJI = "img/3d/effect/effect_feiji.ser";
		
		/** 飞机Tex*/
		public static String EFFECT_FEIJI_TEX = "img/3d/effect/effect_feiji.jpg";
		
		/** 飞机排火*/
		public static String EFFECT_FJPH = "img/3d/effect/effect_fjph.ser";
		
		/** 飞机排火Tex*/
		public static String EFFECT_FJPH_TEX = "img/3d/effect/effect_fjph.png";
		
		/** 飞机闪耀*/
		public static String EFFECT_FJSHANYE = "img/3d/effect/effect_FJshanye.ser";
		
		/** 电视*/
		public static String EFFECT_TV = "img/3d/effect/effect_dianshiji.obj";
		
		/** 电视Tex*/
		public static String EFFECT_TV_TEX = "img/3d/effect/effect_dianshiji.jpg";
		
		/** 电视幕*/
		public static String EFFECT_TV_MU = "img/3d/effect/effect_dianshiping.obj";
		
		/** 电视幕Tex*/
		public static String EFFECT_TV_MU_TEX = "img/3d/effect/effect_dianshiping.png";
				

		/** 飞机模型*/
		public static String EFFECT_PLANE = "img/3d/effect/hongzhaji.obj";
		
		/** 飞机模型Tex*/
		public static String EFFECT_PLANE_TEX = "img/3d/effect/hongzhaji.jpg";
		
		/** 吃金币*/
		public static String EFFECT_CHIJINBI = "img/3d/effect/effect_chijinbi.ser";
		
		/** 火球 */
		public static String EFFECT_QIU = "img/3d/effect/huoqiu.obj";
		
		/** 火球 Tex*/
		public static String EFFECT_QIU_TEX = "img/3d/effect/huoqiu.png";
		
		/** 拖尾*/
		public static String EFFECT_TUOWEI = "img/3d/effect/tuowei.obj";
		
		/** 拖尾 Tex*/
		public static String EFFECT_TUOWEI_TEX = "img/3d/effect/tuowei.png";
		
		/** 刺*/
		public static String EFFECT_CI = "img/3d/effect/ci.obj";
		
		/** 地裂*/
		public static String EFFECT_DILIE = "img/3d/effect/dilie.obj";
		
		/** 地刺Tex*/
		public static String EFFECT_DICI_TEX = "img/3d/effect/dici.png";
	
		
		/** 地刺炮*/
		public static String EFFECT_DICIPAO = "img/3d/effect/dicipao.obj";
		
		/** 地刺炮Tex*/
		public static String EFFECT_DICIPAO_TEX = "img/3d/effect/dicipao.jpg";
		
		/** 拖车*/
		public static String EFFECT_TUOCHE = "img/3d/effect/tuoche.obj";
				
		/** 拖车Tex*/
		public static String EFFECT_TUOCHE_TEX = "img/3d/effect/tuoche.jpg";
				
		
		/**
		 * MAP_PATH is private and read on each call by the four helpers below, so all of them
		 * build paths under the same "scene/" root.
		 */
		private static String MAP_PATH = "scene/";
		
		/**
		 * Returns "scene/" plus the first seven characters of mapNo, dropping the rest:
		 * "ABCDEFGHI" gives "scene/ABCDEFG". A mapNo shorter than seven characters throws
		 * StringIndexOutOfBoundsException, and null throws NullPointerException.
		 */
		public static String getMapPath(String mapNo) {
			return MAP_PATH + mapNo.substring(0, 7);
		}
		
		/**
		 * Unlike getMapPath, this uses the whole mapNo and adds ".ser": "ABCDEFGHI" gives
		 * "scene/ABCDEFGHI.ser". Java string concatenation turns a null mapNo into
		 * "scene/null.ser" rather than throwing.
		 */
		public static String getMapObj(String mapNo) {
			return MAP_PATH + mapNo + ".ser";
		}
		
		/**
		 * Adds "_scene.comp" to the full mapNo: "ABCDEFGHI" gives "scene/ABCDEFGHI_scene.comp"; a
		 * null mapNo yields "scene/null_scene.comp".
		 */
		public static String getMapComp(String mapNo) {
			return MAP_PATH + mapNo + "_scene.comp";
		}

		/**
		 * Adds "_res_define.txt" to the full mapNo: "ABCDEFGHI" gives
		 * "scene/ABCDEFGHI_res_define.txt"; this is a plain text file, unlike the .ser and .comp
		 * paths above.
		 */
		public static String getMapConfig(String mapNo) {
			return MAP_PATH + mapNo + "_res_define.txt";
		}

	}
	
	// 支付
	public static class GamePay {
		/**
		 * PAY_TIPS_TABLE is a static final .xd data path under data/, copied into its readers at
		 * compile time.
		 */
		public static final String PAY_TIPS_TABLE = "data/gift_note_data.xd";
	}
	
	// 新手引导
	public static class GameTeach {
		
		/** 游戏内操作引导 */
		public final static int GAME_TEACHID_OPERATION = 0;
		
		/** 游戏前组装车辆的界面引导 */
		public final static int GAME_GUIDE_START = 8;
		/** 1级前问号箱子引导 */
		public final static int GAME_GUIDE_LUCKY = 9;
		/** 1级前升级界面引导 */
		public final static int GAME_GUIDE_UPGRADE = 10;
		/** 1级和2级赛车场景中箱子内掉落卡牌界面引导 */
		public final static int GAME_TEACHID_CARD = 11;

		/** 游戏内金币、氮气、点数 引导*/
		public final static int GAME_GUIDE_INFOR = 13;
		
		//********************************** 序号从1-7（箱子道具使用顺序） ***********************************//
		/** 游戏内道具（导弹）引导 编号：1*/
		public final static int GAME_TEACHID_MISSILE = 1;
		/** 游戏内氮气全称加速引导 编号：2*/
		public final static int GAME_TEACHID_GAS = 2;
		/** 游戏内漂移引导 编号：3*/
		public final static int GAME_TEACHID_DRIFT = 3;
		/** 游戏内击退敌方引导 编号：4*/
		public final static int GAME_TEACHID_MODEL_KNOCKOUT = 4;
		/** 游戏内摧毁对方引导 编号：5*/
		public final static int GAME_TEACHID_MODEL_DESTROY = 5;
		/** 游戏内滑行带的漂移引导 编号：6*/
		public final static int GAME_TEACHID_DRIFTSTRIP = 6;
		/** 游戏内护盾引导 编号：7*/
		public final static int GAME_TEACHID_SHIELD = 7;
		
		/** 游戏内金币出现引导 */
		public final static int GAME_TEACHID_MODEL_GOLD = 14;
		/** 游戏内加速带和箱子引导 */
		public final static int GAME_TEACHID_SPEEDANDBOX = 15;
		/** 3D选车引导，紫车 */
		public final static int GAME_GUIDE_SELECT3D = 16;

		/** 1级第一次金币汇总 */
		public final static int GAME_GUIDE_FRISTGOLDSUMMARY = 17;
		/** 1级第二场中战斗机解锁界面引导 */
		public final static int GAME_COMBAT_UNLOCK = 18;
		/** 金币（奥运币）界面引导 */
		public final static int GAME_GUIDE_GOLD = 12;
		/**结算里面点击下一关后的引导，编号：19*/
		public final static int GAME_GUIDE_GOLD_END = 19;
		
		/** 升级界面返回按钮引导 */
		public final static int GAME_GUIDE_UPGRADE_BACK = 20;
		
		/** 游戏升级中点击指定页签按钮引导 */
		public final static int GAME_GUIDE_UPGRADE_DANQI = 21;
		
		/** 随机道具引导 */
		public final static int GAME_GUIDE_RANDOM_ITEM = 22;
		
		/** 游戏内左侧道具使用引导 */
		public final static int GAME_GUIDE_LEFT_ITEM = 23;

		/** 金币界面开启引导 */
		public final static int GAME_GOLD_OPEN = 24;
		
		/** 奥运界面开启引导 */
		public final static int GAME_AOYUN_OPEN = 25;
		
		/** 结算界面首次获得星星引导 */
		public final static int GAME_GUIDE_FRISTSTARS = 26;
		
		/** 试玩引导 */
		public final static int GAME_GUIDE_TRYRACE = 27;
		
		/** 团队点击引导 */
		public final static int GAME_GUIDE_TEAM = 28;
		
		/** 更换车手 */
		public final static int GAME_GUIDE_CHANGEDRIVER = 29;

		/** 第2关之后游戏内指引 */
		public final static int GAME_GUIDE_START2 = 30;

		/** 第1关引导 */
		public final static int GAME_GUIDE_FIRSTLEVEL = 31;
		
		/** 结算界面升级引导 */
		public final static int GAME_GUIDE_SUMMARYUPGRADE = 32;
	}
	
	/** 特殊UI引导 */
	public static class GameTeachRes {
		/** 教学车场教学贴图 */
		public static String TEACH_CARPORT_JIAOXUE = "img/teach/carport_jiaoxue.png";
		
		/** 左转 */
		public static String GAME_LEFT = "img/teach/game_zuozhuan.png";
		
		/** 右转 */
		public static String GAME_RIGHT = "img/teach/game_youzhuan.png";
			
		/** 动画*/
		public static String DATA_STORY = "data/teach_story_data.xd";
		
		/** 第一次动画*/
		public static String DATA_STORY0 = "data/teach_story0_data.xd";
		
		/** 弯道引导按钮贴图 */
		public static String GAME_ZHUANWAN_P_BTN = "img/teach/game_fangxiang2.png";
		
		/** 引导角色动画 */
		public static String TEACH_TINGTING_AM = "img/new_teach/tingting.am";
		
		/** 引导角色资源 */
		public static String TEACH_TINGTING_PNG = "img/new_teach/tingting.png";
	}

	/** 物品获得界面 */
	public static class GetView {
		/**
		 * GetView's three images sit in img/wupin_huode, the folder of DailyLanding.HUODE_XING and
		 * XINGXING_AM.
		 */
		public static String BG = "img/wupin_huode/huode_guang.png";
		public static String TEXT = "img/wupin_huode/huode_text.png";
		public static String ZHESUAN = "img/wupin_huode/huode_zhesuan.png";
	}

	/** 礼包 */
	public static class GiftView {
		/** 背景 */
		public static String GIFT_BG = "img/privilege_gift/gift_bg.png";
		/**
		 * GIFT_BG2 is gift_tanchu_bg.png, a different file from GIFT_BG's gift_bg.png.
		 */
		public static String GIFT_BG2 = "img/privilege_gift/gift_tanchu_bg.png";
		/** 奥运礼包 */
		public static String AOYUN = "img/privilege_gift/gift_aoyun2.png";
		/**
		 * AOYUN_AM and AOYUN use different bases, aoyun.am and gift_aoyun2.png, so the animation
		 * is not named after its image.
		 */
		public static String AOYUN_AM = "img/privilege_gift/aoyun.am";
		public static String AOYUN_TEXT = "img/privilege_gift/gift_aoyun.png";
		/** 白钻礼包 */
		public static String BAIZUAN = "img/privilege_gift/gift_baizuan2.png";
		public static String BAIZUAN_TEXT = "img/privilege_gift/gift_baizuan.png";
		/** 人车组合礼包 */
		public static String RENCHE = "img/privilege_gift/gift_renche2.png";
		/**
		 * RENCHE_AM is renche.am and RENCHE_TEXT is gift_renche.png; ZUHE_TEXT further down is
		 * another image, gift_renche_text.png.
		 */
		public static String RENCHE_AM = "img/privilege_gift/renche.am";
		public static String RENCHE_TEXT = "img/privilege_gift/gift_renche.png";
		/** 道具体验礼包 */
		public static String TIYAN_TEXT = "img/privilege_gift/gift_01tiyan.png";
		/** 冠军礼包 */
		public static String GUANJUN_TEXT = "img/privilege_gift/gift_guanjun_text.png";
		/** 一元礼包 */
		public static String YIYUAN_TEXT = "img/privilege_gift/gift_yiyuan_text.png";
		/** 人车组合 */
		public static String ZUHE_TEXT = "img/privilege_gift/gift_renche_text.png";
		/** 道具体验 */
		public static String DAOJU_TEXT = "img/privilege_gift/gift_01tiyan_text.png";

		public static String GUANG = "img/privilege_gift/gift_guang.png";
		/**
		 * DISCOUNT is gift_2zhe.png; GUANG above is gift_guang.png, in the same folder.
		 */
		public static String DISCOUNT = "img/privilege_gift/gift_2zhe.png";

		/** 秒杀 */
		public static String MIAOSHA = "img/privilege_gift/gift_miaosha.png";
		/** 道具 */
		public static String DAOJU = "img/privilege_gift/gift_01tiyan_anima.png";
		/** 礼包 */
		public static String GIFT = "img/privilege_gift/gift_libao.png";
		/** 价格 */
		public static String PRICE = "img/privilege_gift/comm_dianyi.png";

		/**
		 * AM is baizuan.am, AM_GIFT is gift_libao.am and AM_DAOJU is gift_01tiyan_anima.am,
		 * matching the GIFT and DAOJU images above by base name.
		 */
		public static String AM = "img/privilege_gift/baizuan.am";
		public static String AM_GIFT = "img/privilege_gift/gift_libao.am";
		public static String AM_DAOJU = "img/privilege_gift/gift_01tiyan_anima.am";

		public static String SOLD_OUT = "img/privilege_gift/gift_maiwan.png";

		/** 车动画图片 */
		public static String CAR_AM_CAR = "img/privilege_gift/gift_shandian1.png";
		/** 闪电文字 */
		public static String SHANDIAN_TEXT = "img/privilege_gift/gift_shandian.png";
		/** 车图片 */
		public static String CAR1 = "img/luck/luck_car_zidian.png";
		/**
		 * CAR2 is gift_shandian3.png in img/privilege_gift, while CAR1 above comes from img/luck.
		 */
		public static String CAR2 = "img/privilege_gift/gift_shandian3.png";
		/** 超值 */
		public static String CHAOZHI = "img/privilege_gift/gift_chaozhi.png";
		/** 车动画 */
		public static String CAR_AM = "img/privilege_gift/shandian.am";
		
		/**
		 * CAR holds the same string as CAR1 above and LUCK.CARS[5],
		 * "img/luck/luck_car_zidian.png", typed out again each time.
		 */
		public static String CAR = "img/luck/luck_car_zidian.png";
		public static String BUY = "img/privilege_gift/comm_goumai.png";
		
		/** 白钻礼包图 */
		public static String BAIZUAN1 = "img/privilege_gift/gift_baizuan0.png";
		/** 奥运礼包图 */
		public static String AOYUN1 = "img/privilege_gift/gift_aoyun0.png";
		/** 人车组合礼包图 */
		public static String RENCHE1 = "img/privilege_gift/gift_renche0.png";
		/** 闪电礼包图 */
		public static String SHANDIAN1 = "img/privilege_gift/gift_shandian0.png";
		
		/** 活动动画 */
		public static String ACTIVITY_AM = "img/privilege_gift/huodong.am";
		/** 活动图片 */
		public static String ACTIVITY_PNG = "img/privilege_gift/jidi_huodong.png";
		
		/** 30元礼包bg */
		public static String CHE_BG = "img/privilege_gift/gift_30_bg.png";
		/** 30元礼包文字 */
		public static String CHE_TEXT = "img/privilege_gift/gift_30_biaoti.png";
		/** 30元礼包动画 */
		public static String CHE_AM = "img/privilege_gift/gift_30.am";
		/** 30元礼包动画图 */
		public static String CHE_PNG = "img/privilege_gift/gift_30_anima.png";
		/** 30元礼包btn */
		public static String CHE_BTN = "img/privilege_gift/gift_buy_btn.png";
		/** 30元礼包btn动画 */
		public static String BTN_AM = "img/privilege_gift/gift_buy.am";
		/** 30元礼包btn图 */
		public static String BTN_PNG = "img/privilege_gift/gift_buy_anima.png";
	}

	/** 黄金赛 */
	public static class GoldTicketView {
		/** 背景 */
		public static String BG1 = "img/gold_ticket/select_huangjinsai_bg.jpg";
		/** 标题 */
		public static String TITLE = "img/gold_ticket/select_huangjinsai.png";
		/** 按钮文字 */
		public static String BTN_TEXT1 = "img/gold_ticket/select_wozaixiangxiang_btn.png";
		/** 按钮文字 */
		public static String BTN_TEXT2 = "img/gold_ticket/select_quqiang_btn.png";
		/** 黄金图片 */
		public static String GOLD_PIC = "img/gold_ticket/select_huangjin_anima.png";
		/** 黄金动画 */
		public static String GOLD_AM = "img/gold_ticket/select_huangjin_anima.am";

	}

	/** 基地 */
	public static class HOMEVIEW {
		/**
		 * COMM_SHANGCHENG sits in img/home beside the JIDI_ fields, though it carries the comm_
		 * prefix rather than jidi_.
		 */
		public static String COMM_SHANGCHENG = "img/home/comm_shangcheng.png";

		/** 头 */
		public static String JIDI_UPTITLE = "img/home/jidi_bg.png";

		/** 选关标题 */
		public static String JIDI_TITLE = "img/home/jidi_title_xuanguan.png";
		/** 商城 */
		public static String JIDI_SHOP = "img/home/jidi_fuli_text.png";
		/** 改造按钮 */
		public static String JIDI_UPGRADE = "img/home/jidi_gaizhuang_btn.png";
		/** 出发按钮 */
		public static String JIDI_GO = "img/home/jidi_go_btn.png";
		/** 出发图片 */
		public static String PNG_CHUFA = "img/home/jidi_go.png";
		/** 出发动画 */
		public static String AM_CHUFA = "img/home/go.am";
		/** 奖励 */
		public static String JIDI_ACHI = "img/home/jidi_jiangli_text.png";
		/** 车手 */
		public static String JIDI_DRIVER = "img/home/jidi_jiashiyuan_btn.png";
		/** 金币bg */
		public static String JIDI_GOLDBG = "img/home/jidi_jinbi_bg.png";
		/** 导航员 */
		public static String JIDI_NAVIGATOR = "img/home/jidi_linghangyuan_btn.png";
		/** 明星 */
		public static String JIDI_STAR = "img/home/jidi_mingxing_btn.png";
		/** 能量bg */
		public static String JIDI_POWERBG = "img/home/jidi_nengliang_bg.png";
		/** 消息bg */
		public static String JIDI_NEWSBG = "img/home/jidi_tongzhi_bg.png";
		/** 我的信息 */
		public static String JIDI_MINE = "img/home/jidi_xinxi_text.png";
		/** 按钮 */
		public static String JIDI_BUTTON_BLUE = "img/home/comm_00_btn.png";
		/**
		 * The JIDI_BUTTON files are comm_00, comm_02, comm_03, comm_lvse and comm_huangse under
		 * img/home; RemindView.BTN1 to BTN3 use the comm_00/03/02 file names under
		 * img/tongyong_erji, which are different files.
		 */
		public static String JIDI_BUTTON_GREEN = "img/home/comm_02_btn.png";
		public static String JIDI_BUTTON_YELLOW = "img/home/comm_03_btn.png";
		public static String JIDI_BUTTON_LVSE = "img/home/comm_lvse_btn.png";
		public static String JIDI_BUTTON_HUANGSE = "img/home/comm_huangse_btn.png";
		/** 返回 */
		public static String JIDI_BACK = "img/home/comm_fanhui_btn.png";
		/**
		 * JIDI_BACK2 is comm_fanhui2_btn.png, a second back image beside JIDI_BACK's
		 * comm_fanhui_btn.png.
		 */
		public static String JIDI_BACK2 = "img/home/comm_fanhui2_btn.png";
		/** 加号 */
		public static String JIDI_PLUS = "img/home/comm_jiahao_btn.png";
		/** 金币 */
		public static String JIDI_GOLD = "img/home/comm_jinbi.png";
		/** 能量 */
		public static String JIDI_POWER = "img/home/comm_nengliang.png";
		/** 数字-白 */
		public static String JIDI_NUM_WHITE = "img/home/comm_shuzi00_text.png";
		/** 提醒 */
		public static String JIDI_REMIND = "img/home/comm_tixing.png";
		/** 星星-黄 */
		public static String JIDI_STAR_YE = "img/home/comm_xing01.png";
		/** 星星-灰 */
		public static String JIDI_STAR_GRAY = "img/home/comm_xing00.png";
		/** 钻石 */
		public static String JIDI_DIAMOND = "img/home/comm_zuanshi.png";

		/** 无穷大 */
		public static String COMM_WUQIONGDA = "img/home/comm_wuqiongda.png";
		/** 基地-奥运 */
		public static String JIDI_OLYMPIC_MODE = "img/home/jidi_aoyun_xuanguan.png";
		/** 基地-环球 */
		public static String JIDI_WORLD_MODE = "img/home/jidi_shijie_xuanguan.png";
		/** 基地-黄金 */
		public static String JIDI_GOLD_MODE = "img/home/jidi_huangjin_xuanguan.png";
		/** 锁 */
		public static String JIDI_GOLD_SUO = "img/home/lock_huangjin0_bg.png";
		/** 黄金锁bg */
		public static String JIDI_GOLD_LOCK_BG = "img/home/lock_huangjin_bg.png";
		/**
		 * JIDI_GOLD_SUO_AM and JIDI_GOLD_SUO_IMG share the lock_huangjin4 base, with .am and .png,
		 * while JIDI_GOLD_TEXT is lock_huangjin_text.
		 */
		public static String JIDI_GOLD_SUO_AM = "img/home/lock_huangjin4_anima.am";
		public static String JIDI_GOLD_SUO_IMG = "img/home/lock_huangjin4_bg.png";
		public static String JIDI_GOLD_TEXT = "img/home/lock_huangjin_text.png";

		/** 基地-选关 */
		public static String JIDI_XUANGUAN00 = "img/home/jidi_xuanguan00.png";
		/** 基地-锁-奥运 */
		public static String JIDI_AOYUN_LOCK_BG = "img/home/lock_aoyun_bg.png";
		/** 基地-锁-奥运 */
		public static String JIDI_AOYUN_LOCK_TEXT = "img/home/lock_aoyun_text.png";
		/** 奥运bg */
		public static String JIDI_AOYUN0_BG = "img/home/lock_aoyun0_bg.png";
		/**
		 * JIDI_AOYUN_BG is lock_aoyun4_bg.png, while JIDI_AOYUN_SUO_AM is lock_aoyun_anima.am, so
		 * this lock animation does not share its image's base name.
		 */
		public static String JIDI_AOYUN_BG = "img/home/lock_aoyun4_bg.png";
		public static String JIDI_AOYUN_SUO_AM = "img/home/lock_aoyun_anima.am";
		/**
		 * STAR_BG is copied by COMBATVIEW.AOYUN_GUANG when COMBATVIEW is initialized; assigning
		 * STAR_BG after that does not change the copy.
		 */
		public static String STAR_BG = "img/home/aoyun_guang.png";
		public static String JIDI_NEW = "img/home/jidi_new.png";
		
		/**
		 * JIDI_AOYUN_AM (aoyunlibao.am) and JIDI_AOYUN_TEX (jidi_aoyun.png) use different bases,
		 * while JIDI_ZHUANPAN_AM and JIDI_ZHUANPAN_TEX share jidi_zhuanpan.
		 */
		public static String JIDI_AOYUN_AM = "img/home/aoyunlibao.am";
		public static String JIDI_AOYUN_TEX = "img/home/jidi_aoyun.png";

		public static String JIDI_ZHUANPAN_AM = "img/home/jidi_zhuanpan.am";
		public static String JIDI_ZHUANPAN_TEX = "img/home/jidi_zhuanpan.png";
		public static String JIDI_GIFT_BG = "img/home/gift_111.png";
		
		/**
		 * NEW is "img/home/NEW.png" in upper case, distinct from JIDI_NEW's jidi_new.png; on
		 * case-sensitive file systems the case must match the file.
		 */
		public static String NEW = "img/home/NEW.png";
		public static String JIDI_NEW_AM = "img/home/jidi_new.am";
		public static String GIFT_BAIZUAN3 = "img/home/gift_baizuan3.png";
		public static String JIDI_CAR_BG = "img/home/jidi_car_bg.png";
		public static String JIDI_JIDIFENGE_BG = "img/home/jidi_jidifenge_bg.png";
		public static String JIDI_STAR_BG = "img/home/jidi_star_bg.png";

		public static String JIDI_HONGDIAN = "img/home/jidi_hongdian.png";
		/**
		 * JIDI_GRADE has four entries from img/upgrade in the order c, b, a, s: index 0 is
		 * carport_c.png and index 3 is carport_s.png; index 4 or above throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static String[] JIDI_GRADE = { "img/upgrade/carport_c.png", "img/upgrade/carport_b.png", "img/upgrade/carport_a.png", "img/upgrade/carport_s.png" };
		public static String JIDI_SAICHE_TEX = "img/home/jidi_saiche_tex.png";
		/**
		 * AM_SD1 and XINGONGNNEG are .am files in img/home; JIDICHUXIAN below is a .png with no
		 * .am partner here.
		 */
		public static String AM_SD1="img/home/jididonghua.am";
		public static String XINGONGNNEG="img/home/xingongneng.am";
		
		public static String JIDICHUXIAN="img/home/jidichuxian.png";
		
	}

	/** 输入姓名 */
	public static class INPUTNAMEVIEW {
		/**
		 * SHURU_BG is the only INPUTNAMEVIEW path, user_shuru_bg.png in img/input_name.
		 */
		public static String SHURU_BG = "img/input_name/user_shuru_bg.png";
	}

	/** 选关界面 */
	public static class LEVELSELECTVIEW {

	}

	/** 关卡任务下标 */
	public static class LEVELTASKINDEX {

		/**
		 * The LEVELTASKINDEX values run from 0 to 14 in declaration order with no gap or repeat,
		 * so each fits as an index into a 15-entry array, and a new task would take 15.
		 */
		public static final int LEVEL_TASK_PASSGAME = 0;// 完成关卡

		public static final int LEVEL_TASK_NO1 = 1; // 获得第一名

		public static final int LEVEL_TASK_PASSGAMEINTIME = 2; // 完成关卡用时小于**秒

		public static final int LEVEL_TASK_GETGOLD = 3; // 获取金币

		public static final int LEVEL_TASK_GETSPEEDITEM = 4;// 获取加速道具

		public static final int LEVEL_TASK_GETITEMBOX = 5; // 获取道具盒子

		public static final int LEVEL_TASK_USEMISSILE = 6; // 使用****道具(追踪导弹等)

		public static final int LEVEL_TASK_HOLDMISSILE = 7; // 持有****道具(追踪导弹等)

		public static final int LEVEL_TASK_DESTORYCAR = 8; // 撞毁车辆

		public static final int LEVEL_TASK_FLYROTATE = 9; // 完成空中翻转

		public static final int LEVEL_TASK_PERfECTDRIVE = 10; // 完美转弯

		public static final int LEVEL_TASK_PERFECTDRIFT = 11;// 完美漂移

		public static final int LEVEL_TASK_CANGQIONG = 12; // 苍穹

		public static final int LEVEL_TASK_USEGAS = 13; // 累计使用几次氮气

		public static final int LEVEL_TASK_PASSDESTORYGAME = 14; // 通过破坏关卡
	}

	/** 小loading */
	public static class LITTLELOADINGVIEW {
		 
		/** 小的loading球地球 */
		public static String LOADING_XIAO_DIQIU = "img/little_loading/loading_xiao_diqiu.png";
		/** 小的loading球logo */
		public static String LOADING_XIAO_LOGO = "img/little_loading/loading_xiao_logo.png";
		/** 小的loading球文字 */
		public static String LOADING_XIAO_TEX = "img/little_loading/loading_xiao_tex.png";
		/** 小的loading球遮罩 */
		public static String LOADING_XIAO_MASK = "img/little_loading/loading_xiao_mask.png";
		/** 小的loading球遮罩2 */
		public static String LOADING_XIAO_MASK2 = "img/little_loading/loading_xiao_mask2.png";
		/** 小的loading-透明 */
		public static String TOUMING = "img/little_loading/touming.png";

		/**
		 * LOADING_XIAO_0 to LOADING_XIAO_3 are four numbered frames held as separate fields rather
		 * than an array.
		 */
		public static String LOADING_XIAO_0 = "img/little_loading/loading_xiao_0.png";
		public static String LOADING_XIAO_1 = "img/little_loading/loading_xiao_1.png";
		public static String LOADING_XIAO_2 = "img/little_loading/loading_xiao_2.png";
		public static String LOADING_XIAO_3 = "img/little_loading/loading_xiao_3.png";
		

		/** loading的图标 */
		public static String LOADING_LOGO = "img/little_loading/loading_logo.png";
		/** loading的数字符号 */
		public static String LOADING_NUMBER_TEXT = "img/little_loading/loading_number_text.png";
		/** loading的背景 */
		public static String LOADING_BG = "img/little_loading/loading_bg.jpg";
		/** 点的背景 */
		public static String LOADING_POINT_BG = "img/little_loading/loading_point_bg.png";
		/** 点 */
		public static String LOADING_POINT = "img/little_loading/loading_point.png";

	}
	
	/**
	 * LUCK.CARS has six car images; index 5, luck_car_zidian.png, is the same string as
	 * GiftView.CAR and CAR1.
	 */
	public static class LUCK {
		public static String[] CARS = {"img/luck/luck_car_gtr.png", "img/luck/luck_car_rx7.png", "img/luck/luck_car_hf.png",
			"img/luck/luck_car_mus.png", "img/luck/luck_car_suv.png", "img/luck/luck_car_zidian.png"};
	}

	/** 幸运界面 */
	public static class LUCKVIEW {
		/** 背景 */
		public static String LUCK_BG = "img/luck/luck_bg.png";
		/**
		 * LUCK_BG3 is luck_bg3.png; there is no LUCK_BG2 field, so the digit does not count the
		 * backgrounds here.
		 */
		public static String LUCK_BG3 = "img/luck/luck_bg3.png";
		/** “夺宝” */
		public static String LUCK_DUOBAO = "img/luck/luck_duobao.png";
		/** 光 */
		public static String LUCK_GUANG = "img/luck/luck_guang.png";
		/** 规则 */
		public static String LUCK_GUIZE = "img/luck/luck_guize.png";
		/** 规则界面 */
		public static String LUCK_GUIZE2 = "img/luck/luck_guize2.png";
		/** 开始 */
		public static String LUCK_KAISHI_BTN = "img/luck/luck_kaishi_btn.png";
		/** 免费 */
		public static String LUCK_MIANFEI = "img/luck/luck_mianfei.png";
		/** 数字 */
		public static String LUCK_SHUZI = "img/luck/luck_shuzi.png";
		/** 刷新 */
		public static String LUCK_SHUAXIN_BTN = "img/luck/luck_shuaxin_btn.png";
		/** 闪光 动画 */
		public static String SHANGUANG = "img/luck/shanguang.am";
		/** 黑底 */
		public static String LUCK_HEI = "img/luck/luck_hei.png";
		/** 普通 */
		public static String LUCK_PUTONG = "img/luck/luck_putong.png";
		/** 选框 */
		public static String LUCK_XUANKUANG = "img/luck/luck_xuankuang.png";
		/** 中奖 */
		public static String LUCK_ZHONGJIANG = "img/luck/luck_zhongjiang.png";
		/** 金币 */
		public static String LUCK_JINBI = "img/luck/luck_jinbi.png";
		/** 物品图片 */
		public static String[] ITEM_PIC = { "img/daily_landing/comm_daoju0.png", "img/daily_landing/comm_daoju8.png", "img/daily_landing/comm_daoju2.png"};
		/** 物品数据表格 */
		public static String DATA_ITEM_LUCK = "data/lucky_data.xd";
		/** 车数据表格 */
		public static String DATA_CAR_LUCK = "data/luncky_car_data.xd";
		/** 角色数据表格 */
		public static String DATA_ROLE_LUCK = "data/luncky_role_data.xd";
	}

	/** 短信提示 */
	public static class MessageNoticeView {
		/** 背景 */
		public static String BG = "img/message_notice/duanxin_bg4.png";
		/**
		 * The MessageNoticeView digits do not follow the field names: BG is duanxin_bg4, BG1 is
		 * bg5, BUTTON1 is duanxin_bg, BUTTON2 is bg2 and BG3 is bg3.
		 */
		public static String BG1 = "img/message_notice/duanxin_bg5.png";
		/** 按钮背景 */
		public static String BUTTON1 = "img/message_notice/duanxin_bg.png";
		/** 按钮背景 */
		public static String BUTTON2 = "img/message_notice/duanxin_bg2.png";
		/** 显示的背景 */
		public static String BG3 = "img/message_notice/duanxin_bg3.png";
		/** 对话框 */
		public static String CHAT = "img/message_notice/duanxin_duihua.png";
		/** 返回 */
		public static String BACK = "img/message_notice/duanxin_fanhui.png";
		/** 新信息 */
		public static String XINXINXI = "img/message_notice/duanxin_xinxinxi.png";
		/** 提醒 */
		public static String TIXING = "img/message_notice/duanxin_tixing.png";
		/** 人名 */
		public static String LX = "img/message_notice/duanxin_renming00.png";
		/** 宝箱 */
		public static String BOX = "img/message_notice/duanxin_baoxiang.png";
		/** 动画 */
		public static String AM = "img/message_notice/duanxin.am";
		/** 图片 */
		public static String UI = "img/message_notice/duanxin_ui.png";
	}

	/** 我的信息 */
	public static class MineMessageView {
		/**
		 * BG and BG2 are xinxi_bg and xinxi_bg01, and PAIMING_BG is xinxi_bg02, so the background
		 * files run 01 then 02 across two different field names.
		 */
		public static String BG = "img/mine_message/xinxi_bg.png";
		public static String BG2 = "img/mine_message/xinxi_bg01.png";
		public static String BISAI_BG = "img/mine_message/xinxi_gongli_text.png";
		public static String PAIMING_BG = "img/mine_message/xinxi_bg02.png";
		public static String ID = "img/mine_message/xinxi_genggaiid_btn.png";
		public static String ID2 = "img/mine_message/xinxi_genggaiid_02btn.png";
		public static String XINXI = "img/mine_message/xinxi_biaoti.png";
		public static String PAIMING = "img/mine_message/xinxi_paiming_text.png";
		public static String LINE = "img/mine_message/xinxi_line.png";
		public static String LOCKING = "img/mine_message/xinxi_weikaifang.png";
		/**
		 * CLOSE is img/mine_message/xinxi_x.png, the same string as MoneyBuyView.CLOSE, which
		 * points into this folder.
		 */
		public static String CLOSE = "img/mine_message/xinxi_x.png";
		/** 奥运 */
		public static String AOYUN = "img/mine_message/xinxi_aoyun_text.png";
		/** 黄金 */
		public static String HUANGJIN = "img/mine_message/xinxi_huangjin_text.png";
		/** 环球 */
		public static String HUANQIU = "img/mine_message/xinxi_huanqiu_text.png";
		/** 数字1 */
		public static String SHUZI_01 = "img/mine_message/xinxi_shuzi01.png";
		/** 数字2 */
		public static String SHUZI_02 = "img/mine_message/xinxi_shuzi02.png";
		/** 胜率 */
		public static String SHENGLV = "img/mine_message/xinxi_shenglv.png";
		/**
		 * SHOUJI is xinxi_shouji.png in img/mine_message; StoryLayerView.SHOUJI is a different
		 * file in img/new_story_new.
		 */
		public static String SHOUJI = "img/mine_message/xinxi_shouji.png";
		/** 星数 */
		public static String XINGSHU = "img/mine_message/xinxi_xingshu.png";
		/** 地图的标记 */
		public static String FLAG = "img/mine_message/game_ditu02.png";

	}

	/** 购买界面 */
	public static class MoneyBuyView {
		/** 背景 */
		public static String BG3 = "img/huobi_buy/shangcheng_bg2.png";
		/**
		 * BG1 and BG2 are huobi_bg and huobi_bg1, while BG3 above is shangcheng_bg2, so field
		 * digits and file digits differ; AchiView.ACHI_BG copies BG3.
		 */
		public static String BG1 = "img/huobi_buy/huobi_bg.png";
		public static String BG2 = "img/huobi_buy/huobi_bg1.png";
		/** 男神背景 */
		public static String BG_NANSHEN = "img/huobi_buy/huobi_bg2.png";
		public static String ZUANSHI_NANSHEN = "img/huobi_buy/huobi_giftzuanshi_bg.png";
		/**
		 * CLOSE reaches into img/mine_message rather than img/huobi_buy and holds the same text as
		 * MineMessageView.CLOSE.
		 */
		public static String CLOSE = "img/mine_message/xinxi_x.png";
		/** 体力无限文字 */
		public static String TILI_WUXIAN_TEXT = "img/huobi_buy/huobi_gifttili_text.png";
		/** 体力无限蓝底 */
		public static String TILI_WUXIAN_BG = "img/huobi_buy/huobi_gifttili_bg.png";
		
		/** 标题 */
		public static String XINXI = "img/huobi_buy/shangcheng_biaoti.png";
		public static String BUTTON_BG = "img/huobi_buy/shangcheng_anniu01.png";
		public static String BUTTON_BG2 = "img/huobi_buy/shangcheng_anniu02.png";
		/**
		 * BUTTON_BUY is comm_huangse_btn.png under img/huobi_buy; the same file name appears under
		 * img/home and img/daily_landing for other fields.
		 */
		public static String BUTTON_BUY = "img/huobi_buy/comm_huangse_btn.png";
		/** 彩票 */
		public static String CAIPIAO = "img/huobi_buy/shangcheng_caipiao.png";
		/** 夺宝 */
		public static String DUOBAO = "img/treasure_hunt/shangcheng_duobao.png";
		/** 福利 */
		public static String FULI = "img/huobi_buy/shangcheng_fuli.png";
		/** 全民 */
		public static String FULI1 = "img/huobi_buy/shangcheng_quanmin.png";
		/** 货币 */
		public static String HUOBI = "img/huobi_buy/shangcheng_huobi.png";
		/** 礼包 */
		public static String LIBAO = "img/huobi_buy/shangcheng_libao.png";
		/** 优惠 */
		public static String LIBAO1 = "img/huobi_buy/shangcheng_youhui.png";
		/** 商城 */
		public static String SHANGCHANG = "img/huobi_buy/shangcheng_shangchang.png";
		/** 极速 */
		public static String SHANGCHANG1 = "img/huobi_buy/shangcheng_jisu.png";
		/** VIP */
		public static String VIP = "img/huobi_buy/shangcheng_vip.png";
		/** VIP */
		public static String VIP1 = "img/huobi_buy/shangcheng_vip2.png";
		/** 货币2 */
		public static String HUOBI2 = "img/huobi_buy/shangcheng_huobi2.png";
		/** 顶部三个按钮 */
		public static String HEADER_LEFT = "img/huobi_buy/huobi_zuo_btn.png";
		/**
		 * HEADER_LEFT, HEADER_CENTER and HEADER_RIGHT are three button images, and HEADER is the
		 * selected-state background drawn separately.
		 */
		public static String HEADER_CENTER = "img/huobi_buy/huobi_zhong_btn.png";
		public static String HEADER_RIGHT = "img/huobi_buy/huobi_you_btn.png";
		public static String HEADER = "img/huobi_buy/huobi_xuanzhong_bg.png";
		/** 男神钻石 */
		public static String NANSHEN = "img/huobi_buy/huobi_giftzuanshi.png";
		/** 体力无限 */
		public static String TILI_WUXIAN = "img/huobi_buy/huobi_gifttili.png";

		/** 体力字 */
		public static String TILI_TEXT_1 = "img/huobi_buy/huobi_tili_text.png";
		public static String TILI_TEXT_01 = "img/huobi_buy/huobi_tili01_text.png";
		public static String TILI_TEXT_02 = "img/huobi_buy/huobi_tili02_text.png";
		/** 金币字 */
		public static String JINBI_TEXT_01 = "img/huobi_buy/huobi_jinbi01_text.png";
		public static String JINBI_TEXT_02 = "img/huobi_buy/huobi_jinbi02_text.png";

		/** 钻石字 */
		public static String ZUANSHI_20 = "img/huobi_buy/huobi_zuanshi20_text.png";
		public static String ZUANSHI_TEXT_01 = "img/huobi_buy/huobi_zuanshi01_text.png";
		public static String ZUANSHI_TEXT_02 = "img/huobi_buy/huobi_zuanshi02_text.png";

		/**
		 * Each currency has four tiers, TILI_1 to TILI_4, JINBI_1 to JINBI_4 and ZUANSHI_1 to
		 * ZUANSHI_4; JINBI_4 and ZUANSHI_4 are also read by AchiView.TASK_AWARD_TYPE.
		 */
		public static String TILI_1 = "img/huobi_buy/huobi_tili1.png";
		public static String TILI_2 = "img/huobi_buy/huobi_tili2.png";
		public static String TILI_3 = "img/huobi_buy/huobi_tili3.png";
		public static String TILI_4 = "img/huobi_buy/huobi_tili4.png";
		public static String JINBI_1 = "img/huobi_buy/huobi_jinbi1.png";
		public static String JINBI_2 = "img/huobi_buy/huobi_jinbi2.png";
		public static String JINBI_3 = "img/huobi_buy/huobi_jinbi3.png";
		public static String JINBI_4 = "img/huobi_buy/huobi_jinbi4.png";
		public static String ZUANSHI_1 = "img/huobi_buy/huobi_zuanshi1.png";
		public static String ZUANSHI_2 = "img/huobi_buy/huobi_zuanshi2.png";
		public static String ZUANSHI_3 = "img/huobi_buy/huobi_zuanshi3.png";
		public static String ZUANSHI_4 = "img/huobi_buy/huobi_zuanshi4.png";

		/**
		 * AM_3 and AM_4 pair with ZUANSHI_AM_3 and ZUANSHI_AM_4 by base name, huobi_zuanshi3_anima
		 * and huobi_zuanshi4_anima, with .am and .png.
		 */
		public static String AM_3 = "img/huobi_buy/huobi_zuanshi3_anima.am";
		public static String AM_4 = "img/huobi_buy/huobi_zuanshi4_anima.am";
		public static String ZUANSHI_AM_3 = "img/huobi_buy/huobi_zuanshi3_anima.png";
		public static String ZUANSHI_AM_4 = "img/huobi_buy/huobi_zuanshi4_anima.png";

		/** 能量 金币 钻石 */
		public static String POWER = "img/huobi_buy/huobi_nengliang.png";
		public static String GOLD = "img/huobi_buy/huobi_jinbi.png";
		public static String DIAMOND = "img/huobi_buy/huobi_zuanshi.png";
		/** 圆 */
		public static String YUAN1 = "img/huobi_buy/comm_shangchengyuanyuan.png";
		/**
		 * YUAN1 is comm_shangchengyuanyuan.png and YUAN2 is comm_shangchengyuan.png; the names
		 * differ only by the repeated "yuan".
		 */
		public static String	YUAN2 = "img/huobi_buy/comm_shangchengyuan.png";
		/** 数字 */
		public static String SHUZI = SelectView.SUMMARY_TEXT;
		/**
		 * SHUZI above copies SelectView.SUMMARY_TEXT, so reading it initializes SelectView first;
		 * SHUZI1 is this folder's own digit image, huobi_shuzi.png.
		 */
		public static String SHUZI1 = "img/huobi_buy/huobi_shuzi.png";

	}

    /**Loading**/
    public static class NEW_LOADINGVIEW{
        /**
         * Every field here is static final. The single strings are compile-time constants copied
         * into readers, while the arrays are not constant expressions, so final fixes only each
         * array reference and its elements can still be written.
         */
        public static final String LOADING_BG = "img/loading/loading_android_bg.jpg";//背景
        public static final String LOADING_BG2 = "img/loading/loading_Android_mask.png";//背景mask
        public static final String LOADING_TRY ="img/loading/loading_shijia.png";//试驾标志
        public static final String LOADING_COMBAT_BG = "img/loading/loading_bg.png";//随机背景
        public static final String LOADING_BAR = "img/loading/loading_jindutiao.png";//进度条
        public static final String LOADING_CITY = "img/loading/loading_yuanjing.png";//城市名称不变的部分
        /**
         * LOADING_CAR, LOADING_CARWHEEL and LOADING_CARWHEELX have six entries each, as do the six
         * float arrays below, so one index 0 to 5 reads a matching set. Adding a car means
         * extending all nine arrays. Indexes 0 and 3 share the lanchelun wheel files while their
         * bodies differ, lvche and lanche.
         */
        public static final String LOADING_CAR[] = {"img/loading/loading_lvche.png","img/loading/loading_hongche.png","img/loading/loading_6che.png","img/loading/loading_lanche.png","img/loading/loading_5che.png","img/loading/loading_ziche.png"};//车身图
        public static final String LOADING_CARWHEEL[] ={"img/loading/loading_lanchelun.png","img/loading/loading_hongchelun.png","img/loading/loading_6chelun.png","img/loading/loading_lanchelun.png","img/loading/loading_5chelun.png","img/loading/loading_zichelun.png"};//车轮
        public static final String LOADING_CARWHEELX[] ={"img/loading/loading_lanchelunx.png","img/loading/loading_hongchelunx.png","img/loading/loading_6chelunx.png","img/loading/loading_lanchelunx.png","img/loading/loading_5chelunx.png","img/loading/loading_zichelunx.png"};//车轮影子车
        /**
         * Index 2 reads BEHIND -50, FRONT 43, BEHIND2 10, FRONT2 10, BEHINDSCE 1 and FRONTSCE 1;
         * index 3 reads -50, 42, 11, 9, 0.85 and 1. Integer literals in these float initializers
         * widen to float.
         */
        public static final float LOADING_CARWHEEL_BEHIND[] = {-42,-50,-50,-50,-51,-51};
        public static final float LOADING_CARWHEEL_FRONT[] = {38,39,43,42,36,36};
        public static final float LOADING_CARWHEEL_BEHIND2[] = {11,11,10,11,14,14};
        public static final float LOADING_CARWHEEL_FRONT2[] = {13,15,10,9,14,14};
        /**
         * The two scale arrays use f-suffixed literals such as 0.85f; a bare 0.85 is a double and
         * would not compile in a float array initializer.
         */
        public static final float LOADING_CARWHEEL_BEHINDSCE[] = {1f,1.1f,1f,0.85f,1f,1f};
        public static final float LOADING_CARWHEEL_FRONTSCE[] = {0.85f,0.85f,1f,1f,1f,1f};
        /**
         * LOADING_CITY_NAME has nine entries, not six, with repeats: yadian at 0 and 3, beijing at
         * 1 and 4, liyue at 2 and 5, lundun at 6 and 7, and bali at 8. Index 9 or above throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final String LOADING_CITY_NAME[] ={
            "img/loading/loading_stage_yadian.png",
            "img/loading/loading_stage_beijing.png",
            "img/loading/loading_stage_liyue.png",
            "img/loading/loading_stage_yadian.png",
            "img/loading/loading_stage_beijing.png",
            "img/loading/loading_stage_liyue.png",
            "img/loading/loading_stage_lundun.png",
            "img/loading/loading_stage_lundun.png",
            "img/loading/loading_stage_bali.png"};//城市名称
        public static final String LOADING_LOGO ="img/loading/loading_logo.png";//loading logo
        /**
         * LAODING_XIN is spelled as it stands and holds loading_xin.png; references must use this
         * exact field name.
         */
        public static final String LAODING_XIN ="img/loading/loading_xin.png";
        public static final String LOADING_LAN ="img/loading/loading_lan.png";//loading拉
        public static final String LOADING_CHANG ="img/loading/loading_chang.png";//loading...
        public static final String LOADING_HEI_BTN ="img/loading/loading_hei_btn.png";//按钮光效
        public static final String LOADING_DI ="img/loading/loading_di.png";//按钮底座

        public static final String LOADING_NUM ="img/loading/comm_loading_num.png";					//数字
        public static final String LOADING_SHUZI_TEXT ="img/loading/loading_shuzi_text.png";	//文字
        public static final String LOADING_SHUZI_JINDU ="img/loading/loading_shuzi_jindu.png";	//进度条


        public static final String LOADING_01_TEX ="img/loading/loading_01_tex.png";//技能
        public static final String LOADING_02_TEX ="img/loading/loading_02_tex.png";
        public static final String LOADING_03_TEX ="img/loading/loading_03_tex.png";
        /**
         * LOADING_SKILL has four entries: the three constants above, then the literal
         * loading_04_tex.png, which has no field of its own. The constants must stay declared
         * above the array.
         */
        public static final String LOADING_SKILL[]={LOADING_01_TEX,LOADING_02_TEX,LOADING_03_TEX,"img/loading/loading_04_tex.png"};
        public static final String LOADING_START ="img/loading/loading_zhongdian.png";//黄色起点
        public static final String LOADING_CHEDENG_TEX="img/loading/loading_chedeng_tex.png";//车灯
        public static final String LOADING_FLAG ="img/loading/loading_guoqi.png";//国旗
        public static final String LOADING_HUANGJIN2 ="img/loading/loading_huangjin.png";//皇金2
        /**
         * LOADING_AOYUNLOGO is loading_aoyunlogo.png, while LOADING_AOYUN at the end of this class
         * is a separate file, loading_aoyun.png.
         */
        public static final String LOADING_AOYUNLOGO ="img/loading/loading_aoyunlogo.png";//皇冠
        public static final String LOADING_JINDU_AM ="img/loading/loading_jindutiao_donghua.am";//进度条动画
        public static final String LOADING_JINDU="img/loading/loading_jindu.png";//进度条图
        public static final String LOADING_ROLENAMEBG="img/loading/loading_aoyunmingzibg.png";//角色条图
        public static final String LOADING_ROAD2="img/loading/loading_banmaxian2.png";//barbind
        public static final String LOADING_ROAD1="img/loading/loading_banmaxian1.png";//barface
        public static final String LOADING_JINDU_BG="img/loading/loading_jindu_bg.png";//进度条背景
        public static final String LOADING_STAGE="img/loading/loading_stage.png";//第几关world+1
        public static final String LOADING_AOYUN="img/loading/loading_aoyun.png";//奥运
    }

    /**排行榜**/
    public static class RANKVIEW{
        /**
         * PAIHANG_GAIMING is RANKVIEW's only path.
         */
        public static String PAIHANG_GAIMING ="img/rank/paihang_gaiming_btn.png";//	改名按钮
    }
    /**
     * 复活界面
     */
    public static class ReLiveView{
        public static String BTN ="img/relive/fuhuo_btn.png";//	按钮
        public static String TEXT ="img/relive/fuhuo_text.png";//	文字
        public static String JINDU ="img/relive/fuhuo_jindu.png";//	进度图
        /**
         * AM_JINDU and JINDU share the base fuhuo_jindu, an .am animation and its .png image.
         */
        public static String AM_JINDU ="img/relive/fuhuo_jindu.am";//	进度条
    }
    /**半二级界面**/
    public static class RemindView{
        public static String BG ="img/tongyong_erji/remind_bg.png";//背景框

        public static String BG1 ="img/tongyong_erji/remind_di_bg.png";//  半二级底框

        public static String BG2 ="img/tongyong_erji/remind_erji_bg.png";//  半二级底框

        public static String BG3 ="img/tongyong_erji/jidi_weijiaru_text.png";

        public static String WEIKAIFANG ="img/tongyong_erji/jidi_weikaifang.png";

        /**
         * BTN_UNDO is copied by GAMEPAUSEVIEW.ZT2JI_CANCEL_BTN when GAMEPAUSEVIEW is initialized;
         * a later assignment here is not seen there.
         */
        public static String BTN_UNDO ="img/tongyong_erji/remind_quxiao_btn.png";//	取消按钮

        public static String BTN_BUY ="img/tongyong_erji/remind_buy_btn.png";//	购买

        public static String BTN_SURE ="img/tongyong_erji/remind_queding_btn.png";//	确定

        public static String BTN_LATER ="img/tongyong_erji/remind_xiangxiang_btn.png";//	大转盘过去

        /**
         * SHUZI is remind_num.png under img/tongyong_erji; COM_SECOND.COM_SECOND_REMINDNUM has the
         * same file name under img/comm_sec.
         */
        public static String SHUZI="img/tongyong_erji/remind_num.png";//	数字

        public static String YUAN ="img/tongyong_erji/remind_yuan_text.png";//	文字

        public static String PRICE ="img/tongyong_erji/remind_jiage_text.png";//	文字
        public static String JINBI ="img/tongyong_erji/remind_jinbi.png";//	金币
        public static String TILI ="img/tongyong_erji/remind_tili.png";//	体力
        public static String ZUANSHI ="img/tongyong_erji/remind_zuanshi.png";

        /**
         * BTN1, BTN2 and BTN3 are comm_00, comm_03 and comm_02 under img/tongyong_erji, the same
         * file names HOMEVIEW uses under img/home.
         */
        public static String BTN1 ="img/tongyong_erji/comm_00_btn.png";//	按钮 绿
        public static String BTN2 ="img/tongyong_erji/comm_03_btn.png";//	按钮 黄
        public static String BTN3 ="img/tongyong_erji/comm_02_btn.png";//	按钮 蓝

        public static String COMM_DIEHEI_BTN ="img/tongyong_erji/comm_diehei_btn.png";//	限时  按钮
        public static String COMM_REDSHUZI ="img/tongyong_erji/comm_redshuzi.png";//	红色数字
        public static String COMM_30 ="img/tongyong_erji/comm_30yuan.png";//	30 元
        public static String SIGN ="img/tongyong_erji/remind_lijiqianyue_btn.png";//	按钮

        /**
         * ROLE_AMS and ROLE_TEXS have eight entries each, with the same base names in the same
         * order and differing only in .am versus .png, so index i of one pairs with index i of the
         * other; index 8 or above throws.
         */
        public static String[] ROLE_AMS ={
            "img/new_teach/dachuan.am",
            "img/new_teach/tingting.am",
            "img/new_teach/liuxiang.am",
            "img/new_teach/jinxing.am",
            "img/new_teach/jingjing.am",
            "img/new_teach/sunrui.am",
            "img/new_teach/hansi.am",
            "img/new_teach/wujianhao.am",
        };
        public static String[] ROLE_TEXS ={
            "img/new_teach/dachuan.png",
            "img/new_teach/tingting.png",
            "img/new_teach/liuxiang.png",
            "img/new_teach/jinxing.png",
            "img/new_teach/jingjing.png",
            "img/new_teach/sunrui.png",
            "img/new_teach/hansi.png",
            "img/new_teach/wujianhao.png",
        };

    }

    /**
     * These are shader names, not file paths, and the text is case-sensitive: "uvFlow" has a
     * capital F.
     */
    public static class SHADER{
        public static String DEFAULT_SHADER = "default";                     //默认着色器
        public static String UVFLOW_SHADER  = "uvFlow";                      //UV流动着色器 （用于关道火焰）
        public static String GLES_SHADER    = "gles";                        //点光源
    }
  //宝箱类型
    public static class STORE {
        /**
         * STORE groups reuse numbers: 0 is GIFT_CURRENT_A_CAR, TIME_FREE_LUCK_ID, GIFT_10 and VS
         * at once, so a value identifies an entry only together with its group. This first group
         * runs from 0 to 5.
         */
        public static int GIFT_CURRENT_A_CAR = 0;                                //根据当前车显示的车包
        public static int FIRST_CHARGE_AWARD = 1;                                //首次充值礼包
        public static int LUCK_CONSUME       = 2;                                //幸运消费
        public static int PASS_LEVEL         = 3;                                //最后一关
        public static int GOLD_MODE_TICKET   = 4;                                //镀金赛道门票
        public static int LUCK_TIME          = 5;             //幸运豪宅的CD（只用于代表概率。。没有数据支持）

        //定时礼包
        public static int TIME_FREE_LUCK_ID         = 0;
        public static int TIME_GOLD_MODE_ID         = 1;
        /**
         * TIME_COBAT_BEST_ID holds 2 to 6 and TIME_COBAT_BEST1_ID holds 7 to 11, so with 0, 1, 12
         * and 13 the timed group covers 0 to 13, each value once; both arrays are non-final with
         * writable elements.
         */
        public static int[] TIME_COBAT_BEST_ID         = {2, 3, 4, 5, 6};
        public static int[] TIME_COBAT_BEST1_ID        = {7, 8, 9, 10, 11};   //多倍加成礼包
        public static int TIME_VIP_GET_ID           = 12;
        public static int TIME_GIFT_LONGHUN         = 13;

        //普通礼包
        public static int GIFT_10 = 0;
        /**
         * The numbers in these names are not their values: GIFT_15 is 1 and GIFT_30 is 2, after
         * GIFT_10 at 0.
         */
        public static int GIFT_15 = 1;
        public static int GIFT_30 = 2;



        //关卡消耗礼品 （未配置不显示）
        public static int VS         = 0;
        /**
         * The level-cost group uses 0 to 4, and the default-price group below continues from 5 to
         * 10, so within those two groups no value repeats.
         */
        public static int DUOBAO     = 1;
        public static int VS_ACTION = 2;
        public static int DUOBAO_ACTION = 3;
        public static int DUOBAO_OFF = 4;



        //默认价格礼品
        public static int SHOPPING_BTN  = 5;                //多样化 买东西
        public static int CHEAP_SHOP_BTN= 6;          //廉价商店
        public static int UPGRADE_TO_HOME = 7;              //升级页面，进入车库
        public static int COMEIN_ACHIEVELAYER = 8;
        public static int COMEIN_SHOPPING = 9;
        public static int COMEIN_ACTIVITYLAYER    = 10;

    }

    /**
     * SUM_RES is private and non-final, holding "img/new_summary/", and is concatenated once at
     * class initialization. AM_JING and AM_YING spell the folder out in full, so they would not
     * follow a change to SUM_RES.
     */
    public static class SUMMARY {

         //结算页面资源
        private static String SUM_RES = "img/new_summary/";

        public static String SUMMARY_SHIJIA_BG = SUM_RES + "shijia_bg.png";
        public static String SUMMARY_SHIJIA_CHE = SUM_RES + "shijia_che.png";
        public static String SUMMARY_SHIJIA_FANHUI = SUM_RES + "shijia_fanhui.png";
        public static String SUMMARY_SHIJIA_MIANFEI = SUM_RES + "shijia_mianfei.png";
        public static String SUMMARY_SHIJIA_SHIJIA = SUM_RES + "shijia_shijia.png";
        public static String SUMMARY_SHIJIA_XUANCHUAN = SUM_RES + "shijia_xuanchuan.png";

        public static String SUMMARY_HUOBI = SUM_RES +"summary_huobi.png";//获得的货币
        public static String SUMMARY_SHANGUANG_AM = SUM_RES + "shanguang.am";
        public static String SUMMARY_SHANGUANG_PIC = SUM_RES + "summary_shanguang.png";
        /**
         * SUMMARY_JIN and SUMMARY_STAR3 further down build the same path,
         * img/new_summary/summary_jin.png, as two separate fields.
         */
        public static String SUMMARY_JIN = SUM_RES + "summary_jin.png"; //条的金色
        public static String SUMMARY_BG1 = SUM_RES + "summary_bg01.png";//bg
        public static String SUMMARY_BG2 = SUM_RES + "summary_bg02.png";//bg

        /**成功**/
        public static String SUMMARY_SUC    = SUM_RES + "summary_chenggong.png"; //成功文字

        /**失败**/
        public static String SUMMARY_FAIL0    = SUM_RES + "summary_shibai.png";
        public static String SUMMARY_FAIL1    = SUM_RES + "summary_shibai01.png";

        //通用
        public static String SUMMARY_RECHALLENGE_TEXT = SUM_RES + "summary_chongxin.png";         //重新挑战文默认
        public static String SUMMARY_BUYITEM_TEXT     = SUM_RES + "summary_daoju.png";            //购买道具

        /**
         * SUMMARY_FIRST0 and SUMMARY_FIRST1 are summary_diyi and summary_diyi01; second and third
         * have only one image each.
         */
        public static String SUMMARY_FIRST0        = SUM_RES + "summary_diyi.png";     //第一
        public static String SUMMARY_FIRST1        = SUM_RES + "summary_diyi01.png";   //第一
        public static String SUMMARY_SECOND0       = SUM_RES + "summary_dier.png";     //第二
        public static String SUMMARY_THIRD0        = SUM_RES + "summary_disan.png";    //第三
        public static String SUMMARY_UPGRADE       = SUM_RES + "summary_gaizhuang.png";//改装


        /**
         * SUMMARY_STAR0 to SUMMARY_STAR3 are hei, tong, yin and jin, numbered 0 to 3, but held as
         * fields rather than an array.
         */
        public static String SUMMARY_STAR0         = SUM_RES + "summary_hei.png";      //赛车等阶兑换
        public static String SUMMARY_STAR1         = SUM_RES + "summary_tong.png";     //赛车等阶铜牌
        public static String SUMMARY_STAR2         = SUM_RES + "summary_yin.png";      //赛车等阶银牌
        public static String SUMMARY_STAR3         = SUM_RES + "summary_jin.png";      //赛车等阶金牌

        public static String SUMMARY_EXP0          = SUM_RES + "summary_jingyan00.png";//接受多少经验

        public static String SUMMARY_EXP1          = SUM_RES + "summary_jingyan01.png";//接受多少经验

        public static String SUMMARY_RESUME_TEXT   = SUM_RES + "summary_jixu.png";     //继续运动需要金币

        public static String SUMMARY_LV            = SUM_RES + "summary_lv.png";   //人物等级
        public static String SUMMARY_NAME0 = SUM_RES + "summary_renming00.png";            //名字


        public static String SUMMARY_LVUP0 = SUM_RES + "summary_shengji.png";              //快速升级
        public static String SUMMARY_LVUP1 = SUM_RES + "summary_shengji01.png";            //快速升级黑
        public static String SUMMARY_TIMETEXT = SUM_RES + "summary_shijian.png";          //用时
        public static String SUMMARY_GIVE = SUM_RES + "summary_song.png";              //送
        public static String SUMMARY_PAGE   = SUM_RES +"summary_zhipian.png"; //纸牌的底
        /**
         * SUMMARY_KP1 is ren_kapai_00.png and SUMMARY_KP is ren_kapai.png, both in
         * img/new_summary, not in img/select, where CARD.CARD_LIUXIANG keeps its card.
         */
        public static String SUMMARY_KP1    = SUM_RES +"ren_kapai_00.png";//人物的卡牌
        public static String SUMMARY_KP     = SUM_RES +"ren_kapai.png";//人物的卡牌
        public static String JIANGLI_TEXT      = SUM_RES + "summary_jiangli.png"  ;//奖励
        public static String KU             = SUM_RES + "summary_ku.png"  ;//酷图片
        public static String SHUAI          = SUM_RES + "summary_shuai.png"  ;//帅图片
        public static String QIANGHUA       = SUM_RES + "summary_qianghua.png"  ;//强化

        public static String AM_JING ="img/new_summary/jingxing.am";
        public static String AM_YING ="img/new_summary/yinxing.am";

        public static String SUMMARY_LANCHE = SUM_RES + "summary_lanche.png";          //蓝车-氮气充满
        public static String SUMMARY_TUIJIANCHE = SUM_RES + "summary_tuijianche.png";  //推荐大家使用的车

        public static String SUMMARY_HF = SUM_RES + "summary_hf.png";                  //红方
        public static String SUMMARY_LUBA = SUM_RES + "summary_luba.png";           //疯车录播
        public static String SUMMARY_ZIDIAN = SUM_RES + "summary_zidian.png";       //字典说明
        public static String SUMMARY_3XINGJIANGLI = SUM_RES + "summary_3xingjiangli.png";//3星奖励
        public static String SUMMARY_TONGGUAN = SUM_RES + "summary_tongguan.png";   //通关有某某3颗星
        public static String SUMMARY_JIACHENG = SUM_RES + "summary_jiacheng.png";   //情况加成
        public static String SUMMARY_SHIBAI2 = SUM_RES + "summary_shibai2.png";       //失败2
        /**奥运比赛结算**/
        public static String SUMMARY_AY_FENSHU = SUM_RES + "summary_aoyunsai.png";  //奥运比赛得分文字
        /**
         * The Olympic summary texts, from SUMMARY_AY_FENSHU to SUMMARY_AY_GONGLI, are all built
         * from SUM_RES.
         */
        public static String SUMMARY_AY_TIME = SUM_RES + "summary_bisaishijian.png"; //时间文字
        public static String SUMMARY_AY_JULI = SUM_RES + "summary_juli.png";        //距离文字
        public static String SUMMARY_AY_JIANGPAI = SUM_RES + "summary_jiangpai.png";//奖牌底板
        public static String SUMMARY_AY_GONGLI = SUM_RES + "summary_gongli.png";
        //金牌
        public static String SUMMARY_AY_GOLD = SUM_RES + "summary_jinpai.png";
        /**
         * Each medal has a plain image and a _guang image: jinpai, yinpai and tongpai, each with a
         * matching _guang file.
         */
        public static String SUMMARY_GUANG_GOLD = SUM_RES + "summary_jinpai_guang.png";
        //银牌
        public static String SUMMARY_AY_SIL = SUM_RES + "summary_yinpai.png";
        public static String SUMMARY_GUANG_SIL = SUM_RES + "summary_yinpai_guang.png";
        //铜牌
        public static String SUMMARY_AY_COP = SUM_RES + "summary_tongpai.png";
        public static String SUMMARY_GUANG_COP = SUM_RES + "summary_tongpai_guang.png";

    }

    /**
     * RES is non-final and concatenated once into the four SceneEffect paths; each .obj model
     * pairs with a .png of the same base.
     */
    public static class SceneEffect{
        public static String RES ="img/3d/sceneEffect/";
        public static String EFFECT_HUOJU = RES + "effect_huoju.obj";
        public static String EFFECT_HUOJU_TEX = RES + "effect_huoju.png";
        public static String EFFECT_PENQUAN = RES + "effect_penquan.obj";
        public static String EFFECT_PENQUAN_TEX = RES + "effect_penquan.png";
    }

	/**
	 * SELECT_PATH is non-final and concatenated into the fields below at class initialization;
	 * assigning it later changes none of them. It must stay declared above its users.
	 */
	public static class SelectView{
		public static String SELECT_PATH = "img/select/";
		/**
		 * SUMMARY_TEXT points into img/new_summary, not SELECT_PATH. SUMMARY_TEXT_NEW copies it,
		 * and MoneyBuyView.SHUZI copies it too, so reading MoneyBuyView initializes this class
		 * first.
		 */
		public static String SUMMARY_TEXT = "img/new_summary/comm_jiesuan.png";
		public static String SUMMARY_TEXT_NEW = SUMMARY_TEXT;
		public static String SELECT_JIESUO = SELECT_PATH+"select_jiesuo_txt.png";
		public static String SELECT_STAGEHEI = SELECT_PATH+"select_stagehei.png";
		public static String SELECT_NEW = SELECT_PATH+"select_new.png";
		public static String SELECT_NEW_AM = SELECT_PATH+"select_new.am";
		public static String SELECT_ERJI_BG = SELECT_PATH+"select_erji_bg.png";
		/**
		 * SELECT_STAR1 and SELECT_BIGSTAR further down build the same path, select_bigxing.png.
		 */
		public static String SELECT_STAR1 = SELECT_PATH+"select_bigxing.png";
		public static String SELECT_STAR2 = SELECT_PATH+"select_bigxingb.png";
		public static String SELECT_AWARD_TXT = SELECT_PATH+"select_3xingtongguan_txt.png";
		public static String SELECT_TONGGUANGIVE_TXT = SELECT_PATH+"select_tongguan_txt.png";
		public static String SELECT_DAOJU_BG = SELECT_PATH+"select_daoju_bg.png";
		public static String SELECT_DAOJU_INFO_BG = SELECT_PATH+"select_daojutanchu_bg.png";
		public static String SELECT_BIGSTAR = SELECT_PATH+"select_bigxing.png";
		public static String SELECT_BIGSTAR2 = SELECT_PATH+"select_bigxing2.png";
		/**
		 * SELECT_AWARD has 19 entries, and each file digit equals its index, from comm_daoju0 to
		 * comm_daoju18; index 19 or above throws.
		 */
		public static String [] SELECT_AWARD = {
			SELECT_PATH+"comm_daoju0.png",
			SELECT_PATH+"comm_daoju1.png",
			SELECT_PATH+"comm_daoju2.png",
			SELECT_PATH+"comm_daoju3.png",
			SELECT_PATH+"comm_daoju4.png",
			
			SELECT_PATH+"comm_daoju5.png",
			SELECT_PATH+"comm_daoju6.png",
			SELECT_PATH+"comm_daoju7.png",
			SELECT_PATH+"comm_daoju8.png",
			SELECT_PATH+"comm_daoju9.png",
			
			SELECT_PATH+"comm_daoju10.png",
			SELECT_PATH+"comm_daoju11.png",
			SELECT_PATH+"comm_daoju12.png",
			SELECT_PATH+"comm_daoju13.png",
			SELECT_PATH+"comm_daoju14.png",
			
			SELECT_PATH+"comm_daoju15.png",
			SELECT_PATH+"comm_daoju16.png",
			SELECT_PATH+"comm_daoju17.png",
			SELECT_PATH+"comm_daoju18.png"
		};
		/**
		 * SELECT_AWARD_NAME also has 19 entries, but its file numbers skip 4, 13 and 14: indexes 0
		 * to 3 give daoju0 to daoju3, 4 to 11 give the index plus 1, and 12 to 18 give the index
		 * plus 3. For example, index 12 pairs comm_daoju12 with daoju_daoju15.
		 */
		public static String [] SELECT_AWARD_NAME = {
			"img/shop/daoju_daoju0.png",
			"img/shop/daoju_daoju1.png",
			"img/shop/daoju_daoju2.png",
			"img/shop/daoju_daoju3.png",
			"img/shop/daoju_daoju5.png",
			
			"img/shop/daoju_daoju6.png",
			"img/shop/daoju_daoju7.png",
			"img/shop/daoju_daoju8.png",
			"img/shop/daoju_daoju9.png",
			"img/shop/daoju_daoju10.png",
			
			"img/shop/daoju_daoju11.png",
			"img/shop/daoju_daoju12.png",
			"img/shop/daoju_daoju15.png",
			"img/shop/daoju_daoju16.png",
			"img/shop/daoju_daoju17.png",
			
			"img/shop/daoju_daoju18.png",
			"img/shop/daoju_daoju19.png",
			"img/shop/daoju_daoju20.png",
			"img/shop/daoju_daoju21.png"
		};
		/**
		 * SELECT_BG has four .jpg backgrounds, select_1_bg to select_4_bg; index i gives file
		 * number i + 1.
		 */
		public static String [] SELECT_BG = {
			SELECT_PATH+"select_1_bg.jpg",
			SELECT_PATH+"select_2_bg.jpg",
			SELECT_PATH+"select_3_bg.jpg",
			SELECT_PATH+"select_4_bg.jpg"
		};
		public static String SELECT_BAOXIANG_AM = SELECT_PATH+"select_baoxiang.am";
		public static String SELECT_BAOXIANG_PNG = SELECT_PATH+"select_baoxiang01.png";
		public static String SELECT_BAOXIANG02_PNG = SELECT_PATH+"select_baoxiang02.png";
		public static String SELECT_BAOXIANG03_PNG = SELECT_PATH+"select_baoxiang03.png";
		public static String SELECT_ROADLINE01 = SELECT_PATH+"select_01_road.png";
		public static String SELECT_QUAN_AM = SELECT_PATH+"select_guangxiao.am";
		public static String SELECT_QUAN_PNG = SELECT_PATH+"select_guangxiao.png";
		/**
		 * SELECT_ROAD_AM also has four entries and alternates: indexes 0 and 2 give
		 * select_1_road.am, and 1 and 3 give select_2_road.am.
		 */
		public static String []SELECT_ROAD_AM = {SELECT_PATH+"select_1_road.am",SELECT_PATH+"select_2_road.am",SELECT_PATH+"select_1_road.am",SELECT_PATH+"select_2_road.am"};
		public static String SELECT_BUYPRO = SELECT_PATH+"select_saichekeji_btn.png";
		/**
		 * SELECT_BUYPRO_TXT is summary_daoju.png under img/select, a different file from
		 * SUMMARY.SUMMARY_BUYITEM_TEXT under img/new_summary.
		 */
		public static String SELECT_BUYPRO_TXT = SELECT_PATH+"summary_daoju.png";
		public static String SELECT_TAKEPRO = SELECT_PATH+"select_xiedaidaoju_btn.png";
		public static String SELECT_TAKEPRO_TXT = SELECT_PATH+"select_xiedaidaoju_text.png";
		public static String SELECT_GIFT_BG = SELECT_PATH+"select_baoxiang_bg.png";
		public static String SELECT_GIFT_CIRCLE = SELECT_PATH+"select_baoxiang_quan.png";
		public static String SELECT_GIFT_JINDUTIAO = SELECT_PATH+"select_baoxiang_jindutiao.png";
		/**
		 * SELECT_GIFT and LIBAO build the same string, select_baoxiang.png.
		 */
		public static String SELECT_GIFT = SELECT_PATH+"select_baoxiang.png";
		public static String LIBAO = SELECT_PATH+"select_baoxiang.png";
		public static String SELECT_BG2 = SELECT_PATH+"select_stage_bg.png";
		public static String SELECT_BG3 = SELECT_PATH+"select_stage3_bg.png";
		/**
		 * SELECT_TYPE_TEXS has 36 entries: 0 to 8 are stage1 to stage9, 9 to 17 are stage21 to
		 * stage29, and 18 to 26 are stage31 to stage39. Entries 27 to 31 repeat 3, 5, 9, 36 and
		 * 37, and 32 to 35 repeat 35, 27, 28 and 29. So index 9 is select_stage21.png, and index
		 * 27 matches index 2.
		 */
		public static String []SELECT_TYPE_TEXS = {
			SELECT_PATH+"select_stage1.png",
			SELECT_PATH+"select_stage2.png",
			SELECT_PATH+"select_stage3.png",
			SELECT_PATH+"select_stage4.png",
			SELECT_PATH+"select_stage5.png",
			SELECT_PATH+"select_stage6.png",
			SELECT_PATH+"select_stage7.png",
			SELECT_PATH+"select_stage8.png",
			SELECT_PATH+"select_stage9.png",
			SELECT_PATH+"select_stage21.png",
			SELECT_PATH+"select_stage22.png",
			SELECT_PATH+"select_stage23.png",
			SELECT_PATH+"select_stage24.png",
			SELECT_PATH+"select_stage25.png",
			SELECT_PATH+"select_stage26.png",
			SELECT_PATH+"select_stage27.png",
			SELECT_PATH+"select_stage28.png",
			SELECT_PATH+"select_stage29.png",
			SELECT_PATH+"select_stage31.png",
			SELECT_PATH+"select_stage32.png",
			SELECT_PATH+"select_stage33.png",
			SELECT_PATH+"select_stage34.png",
			SELECT_PATH+"select_stage35.png",
			SELECT_PATH+"select_stage36.png",
			SELECT_PATH+"select_stage37.png",
			SELECT_PATH+"select_stage38.png",
			SELECT_PATH+"select_stage39.png",
			
			SELECT_PATH+"select_stage3.png",
			SELECT_PATH+"select_stage5.png",
			SELECT_PATH+"select_stage9.png",
			SELECT_PATH+"select_stage36.png",
			SELECT_PATH+"select_stage37.png",
			
			SELECT_PATH+"select_stage35.png",
			SELECT_PATH+"select_stage27.png",
			SELECT_PATH+"select_stage28.png",
			SELECT_PATH+"select_stage29.png"
		};
		public static String SELECT_SUO_BG = SELECT_PATH+"select_num_bg.png";
		/**
		 * SELECT_LEVELNUM has nine entries, and index i gives select_num(i + 1): index 0 is
		 * select_num1.png and index 8 is select_num9.png.
		 */
		public static String []SELECT_LEVELNUM = {
			SELECT_PATH+"select_num1.png",
			SELECT_PATH+"select_num2.png",
			SELECT_PATH+"select_num3.png",
			SELECT_PATH+"select_num4.png",
			SELECT_PATH+"select_num5.png",
			SELECT_PATH+"select_num6.png",
			SELECT_PATH+"select_num7.png",
			SELECT_PATH+"select_num8.png",
			SELECT_PATH+"select_num9.png"
		};
		public static String SELECT_SONG = SELECT_PATH+"select_song_bg.png";
		public static String SELECT_SONG_TEXT = SELECT_PATH+"select_song_text.png";
		
		public static String SELECT_STAGE_TEXT = SELECT_PATH+"select_stagr_text.png";
		/**
		 * SELECT_COMM points into img/daily_landing, not SELECT_PATH, and holds the same text as
		 * DailyLanding.SHUZI.
		 */
		public static String SELECT_COMM = "img/daily_landing/comm_select.png";
		public static String SELECT_HUANGDIAN_BG = SELECT_PATH+"select_dianhuang.png";
		public static String SELECT_JIANTOU = SELECT_PATH+"select_jiantoulan.png";
		public static String SELECT_JIANTOULV = SELECT_PATH+"select_jiantoulv.png";
		public static String SELECT_DIXZHAN = SELECT_PATH+"select_dixzhan.png";
		public static String SELECT_DIXZHAN_BG = SELECT_PATH+"select_dixzhan_bg.png";
		/**
		 * SELECT_DIXZHAN_NUM has four entries, select_dixzhan1 to select_dixzhan4, so index i
		 * gives file number i + 1.
		 */
		public static String []SELECT_DIXZHAN_NUM = {
			SELECT_PATH+"select_dixzhan1.png",
			SELECT_PATH+"select_dixzhan2.png",
			SELECT_PATH+"select_dixzhan3.png",
			SELECT_PATH+"select_dixzhan4.png"
		};
		public static String SELECT_LANDIAN_BG = SELECT_PATH+"select_dianlan.png";
		public static String SELECT_SELECT_BEIJING_BG = SELECT_PATH+"select_select_beijing_bg.jpg";
		public static String SELECT_SHIJIEPAIHANG_BTN = SELECT_PATH+"select_shijiepaihang_btn.png";
		/**
		 * SELECT_XING2_BG has a single entry, so only index 0 is valid; its file is
		 * summary_jin.png under img/select, not img/new_summary.
		 */
		public static String []SELECT_XING2_BG = {SELECT_PATH+"summary_jin.png"};
		public static String SELECT_YAHEI_BG = SELECT_PATH+"select_yahei_bg.png";
		public static String SELECT_HUOQUMENPIAO_BTN = SELECT_PATH+"select_huoqumenpiao_btn.png";
		public static String SELECT_HUOQUMENPIAO0_BTN = SELECT_PATH+"select_huoqumenpiao0_btn.png";
		public static String SELECT_MENPIAO_BG = SELECT_PATH+"select_menpiao_bg.png";
		public static String SELECT_MENPIAOBUZU_TEXT = SELECT_PATH+"select_menpiaobuzu_text.png";
		public static String SELECT_SHUAXINSHIJIAN_TEXT = SELECT_PATH+"select_shuaxinshijian_text.png";
		public static String SELECT_GIFT_AM = SELECT_PATH+"gift_select.am";
		public static String SELECT_GIFT_PNG = SELECT_PATH+"gift_select.png";
	}
		
	public static class ShoppingView {
		/**
		 * All ShoppingView fields are static final constants in img/shop, copied into readers at
		 * compile time; SHOP_BG and SHOP_BG00 to SHOP_BG03 are five separate files.
		 */
		public static final String SHOP_BG00 = "img/shop/daoju_bg00.png";
		public static final String SHOP_BG01 = "img/shop/daoju_bg01.png";	
		public static final String SHOP_BG02 = "img/shop/daoju_bg02.png";	
		public static final String SHOP_BG03 = "img/shop/daoju_bg03.png";	
		public static final String SHOP_BG = "img/shop/daoju_bg.png";
		public static final String SHOP_BUY = "img/shop/daoju_goumai.png";
		public static final String SHOP_EQUIP = "img/shop/daoju_zhuangbei.png";
		public static final String SHOP_OUTPUT = "img/shop/daoju_chanchu.png";
		public static final String SHOP_X = "img/shop/daoju_x.png";
		public static final String SHOP_XUANZHONG = "img/shop/daoju_xuanzhong.png";
		public static final String SHOP_TITLE = "img/shop/daoju_biaoti.png";
		public static final String SHOP_QIANYUE = "img/shop/daoju_qianyue.png";
		public static final String SHOP_BISAIBG = "img/shop/daoju_bisaidoumai.png";
		public static final String SHOP_PROPINFO = "img/shop/daoju_jieshao.png";
		public static final String SHOP_PROP_TXT = "img/shop/daoju_daoju01.png";
		public static final String SHOP_DAOJU_111 = "img/shop/daoju_111.png";
		
		public static final String SHOP_SHOUJIA = "img/shop/daoju_shoujia.png";
		public static final String SHOP_SHULIANG = "img/shop/daoju_shuliang.png";

		public static final String GAME_BG1 = "img/shop/game_bg1.png";	
		
	}
	/**
	 * Every sound path except PRELOAD_LIST is a static final compile-time constant, so javac
	 * copies its text into readers, and a change needs those readers recompiled.
	 */
	public static class SoundList {
		
		/**
		 * Effects and voices sit under "tar2_sound/", while the three MUSIC_ fields use a separate
		 * "tar2_bgm/" folder written out in full.
		 */
		public static final String TAR2_PATH = "tar2_sound/";
		public static final String GAME_WIN = TAR2_PATH + "gamewin.ogg";		
		public static final String GAME_OVER = TAR2_PATH + "gameover.ogg";
		public static final String GAME_RUN = TAR2_PATH + "Game_run.ogg";
		public static final String GAME_SPEEDUP = TAR2_PATH + "Game_speedup.ogg";
		public static final String GAME_ROCKETIMPACT = TAR2_PATH + "Game_rocketimpact.ogg";
		public static final String GAME_DRIFT = TAR2_PATH + "Game_drift.ogg";
		/**
		 * GAME_CRUSH's file is game_pengzhuang2.ogg and GAME_PARTUPGRADE's is game_carup.ogg; go
		 * by the strings, not the field names.
		 */
		public static final String GAME_CRUSH = TAR2_PATH + "game_pengzhuang2.ogg";	
		public static final String GAME_COMMONGAIN = TAR2_PATH + "Game_commongain.ogg";
		public static final String GAME_PARTUPGRADE = TAR2_PATH + "game_carup.ogg";
		public static final String GAME_COIN = TAR2_PATH + "Game_coin.ogg";
		public static final String GAME_BUTTON_2 = TAR2_PATH + "Game_button_2.ogg";
		public static final String GAME_ROLEPOWERUP = TAR2_PATH + "game_rolepowerup.ogg";
		public static final String GAME_ROLEUP	= TAR2_PATH + "game_roleup.ogg";
		public static final String GAME_PHONE   = TAR2_PATH + "game_phone.ogg";
		public static final String GAMEWINGET   = TAR2_PATH + "gamewinget.ogg";

		public static final String GAME_ITEM_BAOZHA = TAR2_PATH + "game_item_baozha.ogg";
		public static final String GAME_ITEM_BOMB = TAR2_PATH + "game_item_bomb.ogg";	
		public static final String GAME_ITEM_LIANXUBAO = TAR2_PATH + "game_item_lianxubao.ogg";
		public static final String GAME_ITEM_LIGHTNING = TAR2_PATH + "game_item_lightning.ogg";
		public static final String GAME_ITEM_METEORITE = TAR2_PATH + "game_item_meteorite.ogg";
		public static final String GAME_ITEM_SHIELD = TAR2_PATH + "game_item_shield.ogg";	
		public static final String GAME_ITEM_BANANA	= TAR2_PATH + "game_item_banana.ogg";	
		public static final String GAME_ITEM_BIANXING = TAR2_PATH + "game_item_bianxing.ogg";
		public static final String GAME_ITEM_BANANA_HIT = TAR2_PATH + "game_item_banana_hit.ogg";
		public static final String GAME_ITEM_BARRAGE = TAR2_PATH + "game_item_barrage.ogg";
		public static final String GAME_ITEM_DICI = TAR2_PATH + "game_item_dici.ogg";
		public static final String GAME_ITEM_DIZZY = TAR2_PATH + "game_item_dizzy.ogg";
		public static final String GAME_ITEM_DOWN = TAR2_PATH + "game_item_down.ogg";
		public static final String GAME_ITEM_DOWNBOOM = TAR2_PATH + "game_item_downboom.ogg";	
		public static final String GAME_ITEM_FIRE = TAR2_PATH + "game_item_fire.ogg";
		public static final String GAME_ITEM_FLY	= TAR2_PATH + "game_item_fly.ogg";
		public static final String GAME_ITEM_FORCE	= TAR2_PATH + "game_item_force.ogg";
		public static final String GAME_ITEM_GET = TAR2_PATH + "game_item_get.ogg";
		public static final String GAME_ITEM_GUN = TAR2_PATH + "game_item_gun.ogg";
		public static final String GAME_ITEM_DICE = TAR2_PATH + "game_item_dice.ogg";				
		public static final String GAME_ITEM_PULSE = TAR2_PATH + "game_item_pulse.ogg";
		public static final String GAME_ITEM_TORNADO	= TAR2_PATH + "game_item_tornado.ogg";	
		/**
		 * GAME_ITEM_INVINCIBLE's file has a capital I, game_item_Invincible.ogg; on case-sensitive
		 * file systems the string must keep that case.
		 */
		public static final String GAME_ITEM_INVINCIBLE	= TAR2_PATH + "game_item_Invincible.ogg";
		
			
		public static final String GAME_COUNTDOWN = TAR2_PATH + "game_countdown.ogg";
		
				
	
		public static final String MUSIC_GAME_1 = "tar2_bgm/" + "Music_game_1.ogg";
		public static final String MUSIC_GAME_2 = "tar2_bgm/" + "Music_game_2.ogg";
		public static final String MUSIC_MENU = "tar2_bgm/" + "Music_menu.ogg";


		public static final String SND_GAME_ITEM_MISSILE = TAR2_PATH + "game_item_missile.ogg";
		public static final String VOICE_READY = TAR2_PATH + "voice_ready.ogg";
		public static final String VOICE_GO = TAR2_PATH + "voice_go.ogg";

		/**
		 * VOICE_1 to VOICE_24 are separate fields, each voice_n.ogg with n equal to the field
		 * number.
		 */
		public static final String VOICE_1 = TAR2_PATH + "voice_1.ogg";
		public static final String VOICE_2 = TAR2_PATH + "voice_2.ogg";
		public static final String VOICE_3 = TAR2_PATH + "voice_3.ogg";
		public static final String VOICE_4 = TAR2_PATH + "voice_4.ogg";
		public static final String VOICE_5 = TAR2_PATH + "voice_5.ogg";
		public static final String VOICE_6 = TAR2_PATH + "voice_6.ogg";
		public static final String VOICE_7 = TAR2_PATH + "voice_7.ogg";
		public static final String VOICE_8 = TAR2_PATH + "voice_8.ogg";
		public static final String VOICE_9 = TAR2_PATH + "voice_9.ogg";
		public static final String VOICE_10 = TAR2_PATH + "voice_10.ogg";
		public static final String VOICE_11 = TAR2_PATH + "voice_11.ogg";
		public static final String VOICE_12 = TAR2_PATH + "voice_12.ogg";
		public static final String VOICE_13 = TAR2_PATH + "voice_13.ogg";
		public static final String VOICE_14 = TAR2_PATH + "voice_14.ogg";
		public static final String VOICE_15 = TAR2_PATH + "voice_15.ogg";
		public static final String VOICE_16 = TAR2_PATH + "voice_16.ogg";
		public static final String VOICE_17 = TAR2_PATH + "voice_17.ogg";
		public static final String VOICE_18 = TAR2_PATH + "voice_18.ogg";
		public static final String VOICE_19 = TAR2_PATH + "voice_19.ogg";
		public static final String VOICE_20 = TAR2_PATH + "voice_20.ogg";
		public static final String VOICE_21 = TAR2_PATH + "voice_21.ogg";
		public static final String VOICE_22 = TAR2_PATH + "voice_22.ogg";
		public static final String VOICE_23 = TAR2_PATH + "voice_23.ogg";
		public static final String VOICE_24 = TAR2_PATH + "voice_24.ogg";
		
		
		/**
		 * PRELOAD_LIST has 69 entries and holds each of the 69 sound constants declared above
		 * exactly once, in a different order. A new sound constant is not included unless added
		 * here. The array is not final and its elements can be replaced; the last comma adds no
		 * entry.
		 */
		public static String[] PRELOAD_LIST = {
			SND_GAME_ITEM_MISSILE,
			GAME_ITEM_SHIELD,
			
			VOICE_READY,
			VOICE_GO,
			VOICE_1,
			VOICE_2,
			VOICE_3,
			VOICE_4,
			VOICE_5,
			VOICE_6,
			VOICE_7,
			VOICE_8,
			VOICE_9,
			VOICE_10,
			VOICE_11,
			VOICE_12,
			VOICE_13,
			VOICE_14,
			VOICE_15,
			VOICE_16,
			VOICE_17,
			VOICE_18,
			VOICE_19,
			VOICE_20,
			VOICE_21,
			VOICE_22,
			VOICE_23,
			VOICE_24,
	
			GAME_ITEM_BANANA,
			GAME_ITEM_BARRAGE,
			GAME_ITEM_BOMB,
			GAME_ITEM_DICE,      
			GAME_ITEM_DIZZY,
			GAME_ITEM_FORCE,
			GAME_ITEM_GET,
			GAME_ITEM_GUN,
			GAME_ITEM_LIGHTNING,
			GAME_ITEM_METEORITE,
			GAME_ITEM_PULSE,
			GAME_ITEM_TORNADO,
			GAME_ITEM_BANANA_HIT,
			GAME_ITEM_INVINCIBLE,
			GAME_ITEM_DOWN,
			GAME_ITEM_BIANXING,
			GAME_ITEM_DICI,
			GAME_ITEM_FLY,
			GAME_ITEM_DOWNBOOM,
			GAME_ITEM_FIRE,
			GAME_ITEM_BAOZHA,
			GAME_ITEM_LIANXUBAO,
			GAME_COUNTDOWN,
			GAMEWINGET,
			GAME_ROLEUP,
			GAME_ROLEPOWERUP,
			GAME_OVER,
			GAME_WIN,
			GAME_PHONE,
			GAME_BUTTON_2,
			GAME_COIN,
			GAME_COMMONGAIN,
			GAME_PARTUPGRADE,
			GAME_ROCKETIMPACT,
			GAME_CRUSH,
			GAME_DRIFT,
			GAME_RUN,
			GAME_SPEEDUP,

			MUSIC_GAME_1,
			MUSIC_GAME_2,
			MUSIC_MENU,
			
		};
	}
	/**
	 * Select3DModel mixes img/3d_select with two img/first_driver images, SELECT_REN0 and
	 * SELECT_REN7; all fields are static final constants.
	 */
	public static class Select3DModel{
		public static final String SELECT_BG = "img/3d_select/select_bg.png";
		public static final String SELECT_STAR = "img/3d_select/select_star.png";
		public static final String SELECT_TONGGUANJIANGLI_BG = "img/3d_select/select_guoguanjiangli_bg.png";
		public static final String SELECT_DAOJUSHU_BG = "img/3d_select/select_daojushu_bg.png";
		public static final String SELECT_GUOGUANJIESUO_TEXT = "img/3d_select/select_guoguanjiesuo_text.png";
		public static final String SELECT_WENHAO = "img/3d_select/select_wenhao_text.png";
		public static final String SELECT_JIESUOTIAOJIAN_TEXT = "img/3d_select/select_jiesuotiaojian_text.png";
		public static final String SELECT_YONGYOU_TEXT = "img/3d_select/select_yongyou_text.png";
		public static final String SELECT_JIAHAO_BTN = "img/3d_select/select_jiahao_btn.png";
		public static final String SELECT_FANHUI_TEXT = "img/3d_select/select_fanhui_text.png";
		public static final String SELECT_TUIJIAN_BTN = "img/3d_select/select_tuijian_btn.png";
		public static final String SELECT_TUIJIAN_TEXT = "img/3d_select/select_tuijian_text.png";
		public static final String SELECT_KAISHIBISAI_BTN = "img/3d_select/select_kaishibisai_btn.png";
		public static final String SELECT_1 = "img/3d_select/select_1.png";
		public static final String SELECT_2 = "img/3d_select/select_2.png";
		public static final String SELECT_3 = "img/3d_select/select_3.png";
		public static final String SELECT_REN0 = "img/first_driver/seleect_ren0.png";
		public static final String SELECT_REN7 = "img/first_driver/seleect_ren7.png";
		
		/**
		 * JIAOXUE_AM and the three JIAOXUE_PNG files sit in img/3d_select; TeachView uses the same
		 * file names under img/new_teach, which are different files.
		 */
		public final static String JIAOXUE_AM = "img/3d_select/jiaoxue.am";
		public final static String JIAOXUE_PNG = "img/3d_select/jidi_jiaoxue.png";
		public final static String JIAOXUE_PNG2 = "img/3d_select/jidi_jiaoxue2.png";
		public final static String JIAOXUE_PNG3 = "img/3d_select/jidi_jiaoxue3.png";
		
	}

	//剧情
	public static class StoryLayerView{
		/**
		 * StoryLayerView paths sit in img/new_story_new; JUQING_FANYI's file is juqing_fanhui.png,
		 * and SHOUJI reuses the duanxin_bg4 name that MessageNoticeView.BG has in
		 * img/message_notice.
		 */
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
		 * ROLE_ID has twelve entries: index 0 is seleect_tou0, index 1 is seleect_tou1, and
		 * indexes 2 to 11 all give seleect_tou2.png; index 12 or above throws.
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
	
	/**
	 * Codes are plain ints built from high bits, 1 << 24 = 16,777,216, 1 << 25 = 33,554,432 and 1
	 * << 26 = 67,108,864, plus small offsets, so bits 24 and up separate the groups. The unbased
	 * codes 1 to 20 form one more group, in which each value is used once. A new code must not
	 * equal any existing sum.
	 */
	public static class UIMessage {

		/**
		 * HOME_BASE is private, so outside code sees only derived values, for example
		 * HOME_GOTO_UPGRADE = 16,777,216 + 1 = 16,777,217 and HOME_GOTO_SELECT_3D = 16,777,225.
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
		 * HOME_CAR_VIEW_3D_TOUCH takes offset 12 although it is declared after offsets 13 and 14;
		 * across this group the offsets 1 to 18 are each used once.
		 */
		public static final int HOME_CAR_VIEW_3D_TOUCH = HOME_BASE + 12;
		/**
		 * This constant and GAME_REBORN_MSG add no base, so their values 15 and 17 fall among the
		 * small game codes; together with 13, 14, 16 and 18 to 20, those codes cover 1 to 20 with
		 * no repeat.
		 */
		public static final int BAIDU_UPLOAD = 15;
		public static final int GAME_REBORN_MSG = 17;
		/**
		 * HOME_GOTO_MODE is 16,777,216 + 15 = 16,777,231. Its low bits equal the unbased 15 two
		 * lines up, so an equality test tells them apart, but a test on the low 24 bits alone
		 * would not.
		 */
		public static final int HOME_GOTO_MODE = HOME_BASE + 15;
		public static final int HOME_GOTO_SHOP = HOME_BASE + 16;
		public static final int HOME_RETURN_MODE_SELECT = HOME_BASE + 17;
		public static final int HOME_RETURN_MODE_SELECT_AND_OLYMPICREQUSET = HOME_BASE + 18;
		// game
		public static final int STORY_MASK_FLAG = 1 << 25;
		/**
		 * The game codes from GAME_OVER_MSG to GAME_CHANGEOPERATION run from 1 to 12 in order; the
		 * next unbased value is 13, GAME_PAUSE_2D.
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
		public static final int COVER_EXIT_FIRSTDRIVER = (1 << 26) + 4;
		/**
		 * GAME_GOTO_UPGRADE is 5 << 24 = 83,886,080, the bits at 24 and 26 with no low offset.
		 * MODE_GOTO_HOME below, 6 * (1 << 24), equals 6 << 24 = 100,663,296.
		 */
		public static final int GAME_GOTO_UPGRADE = 5 << 24;
		public static final int GAME_PAUSE_2D = 13;
		public static final int GAME_RESUME_2D = 14;

		// mode
		public static final int MODE_GOTO_HOME = 6 * (1 << 24);
		//select3d stage
		public static final int SELECT3D_BASE = 3 << 24;
		/**
		 * The SELECT3D codes are 50,331,648 plus 1 to 12, so SELECT3D_STAGE_LEFT is 50,331,649 and
		 * SELECT3D_STAGE_2DTOUCHENABLE is 50,331,660.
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
		 * SUMMARY_GOTO_BASE is itself public and equals 1 << 26 = 67,108,864, a value distinct
		 * from each member code built on it.
		 */
		public static final int SUMMARY_GOTO_BASE = 1 << 26;
		public static final int SUMMARY_GOTO_MODELSELECT = SUMMARY_GOTO_BASE + 1;
		public static final int SUMMARY_GOTO_COMBAT = SUMMARY_GOTO_BASE + 2;
		/**
		 * SUMMARY_GOTO_UPGRADE jumps from offset 2 to offset 5, leaving 3 and 4 to the COVER codes
		 * above.
		 */
		public static final int SUMMARY_GOTO_UPGRADE = SUMMARY_GOTO_BASE + 5;
		public static final int SUMMARY_GOTO_ARENA = SUMMARY_GOTO_BASE + 6;
		public static final int SUMMARY_GOTO_ROLETEAM = SUMMARY_GOTO_BASE + 7;
	}
	
	
	/**
	 * TeachView's BG, BG1 and SHOU_AM use the same file names as Select3DModel's JIAOXUE_PNG2,
	 * JIAOXUE_PNG3 and JIAOXUE_AM, but under img/new_teach, so they are different files; REN
	 * reaches into img/first_driver.
	 */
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
		/**
		 * DUOBAO holds "img/treasure_hunt/shangcheng_duobao.png", the same text as
		 * MoneyBuyView.DUOBAO, typed out separately.
		 */
		public static String DUOBAO = "img/treasure_hunt/shangcheng_duobao.png";
		public static String COUNT_1 = "img/treasure_hunt/duobao_1ci.png";
		public static String COUNT_5 = "img/treasure_hunt/duobao_5ci.png";
		/**
		 * BTN is comm_aoyunsai2.png and BG_6 is duobao_01.png, so these file names do not follow
		 * their field names.
		 */
		public static String BTN = "img/treasure_hunt/comm_aoyunsai2.png";
		public static String BAOKU = "img/treasure_hunt/duobao_baoku.png";
		public static String BG_6 = "img/treasure_hunt/duobao_01.png";
	}

	public static class UPGRADEVIEW {
		public static String CARPORT_BG = "img/upgrade/carport_bg.png";
		/**
		 * CARPORT_VV is carport_vv.png under img/upgrade; DRIVERINFORNEWVIEW.INFOR_ARROW_RIGHT_PIC
		 * has the same file name under img/driver_infor_new.
		 */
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
		/**
		 * SUCCESS_AM (gaizhuang_anima.am) and DANQI_AM (jiesuo.am) are animations, beside the
		 * plain CARPORT_JIESUO image.
		 */
		public static String SUCCESS_AM = "img/upgrade/gaizhuang_anima.am";
		public static String DANQI_AM = "img/upgrade/jiesuo.am";
		public static String CARPORT_JIESUO = "img/upgrade/carport_jiesuo.png";
		/**
		 * ATTR_NAME_PATH has six entries: index 0 is CARPORT_ZGS_TEXT, 1 is CARPORT_JSD_TEXT, 2 is
		 * CARPORT_CKX_TEXT, and 3 to 5 all give CARPORT_DQSD_TEXT. The fields it reads must stay
		 * declared above it.
		 */
		public static String[] ATTR_NAME_PATH = { CARPORT_ZGS_TEXT,
			CARPORT_JSD_TEXT, CARPORT_CKX_TEXT, CARPORT_DQSD_TEXT,
			CARPORT_DQSD_TEXT, CARPORT_DQSD_TEXT };
	}

	/**
	 * VipNewView keeps two parallel sets, _7 and _30, each with a vip image, a texiao image and a
	 * texiao .am; STAR is shared by both.
	 */
	public static class VipNewView{
		public static String VIP_7="img/new_vip/vip_7.png";
		public static String VIP_30="img/new_vip/vip_30.png";
		public static String TEXIAO_7="img/new_vip/vip_texiao_7.png";
		public static String TEXIAO_30="img/new_vip/vip_texiao_30.png";
		public static String AM_7="img/new_vip/texiao7.am";
		public static String AM_30="img/new_vip/texiao30.am";
		public static String STAR="img/new_vip/vip_xingxing.png";
		
	}
	
	/**
	 * WELFAREVIEW paths all sit in img/welfare and are plain non-final statics read at runtime.
	 */
	public static class WELFAREVIEW{
		
		public static String HUODONGWEIKAIQI="img/welfare/huodongweikaiqi.png";
		public static String QINGLIANWANG="img/welfare/qinglianwang.png";
		public static String SHANGCHENG_LIANWANG="img/welfare/shangcheng_lianwang.png";
		public static String SHANGCHENG_LIANWANG2 ="img/welfare/shangcheng_lianwang2.png";
		public static String SHANGCHENG_LIANWANGTISHI ="img/welfare/shangcheng_lianwangtishi.png";	
		/**
		 * SHANGCHENG_LIANWANGTISHI_2 is the .jpg twin of SHANGCHENG_LIANWANGTISHI's .png, with the
		 * same base name and a different extension.
		 */
		public static String SHANGCHENG_LIANWANGTISHI_2 ="img/welfare/shangcheng_lianwangtishi.jpg";	
	
		public static String QUANMIN_BG1="img/welfare/quanmin_bg1.png";
		public static String QUANMIN_BG2="img/welfare/quanmin_bg2.png";
		/**
		 * The QUANMIN backgrounds are numbered 1, 2, 4 and 5, with no bg3 field.
		 */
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
		/**
		 * RENCI_SHUZI is comm_aoyunsai.png and DAZHE_SHUZI is comm_select.png, both under
		 * img/welfare; the same file names in other folders are different files.
		 */
		public static String RENCI_SHUZI ="img/welfare/comm_aoyunsai.png";
		public static String DAZHE_SHUZI ="img/welfare/comm_select.png";
		public static String DAOJUBG="img/welfare/quanmin_daojubg.png";
		public static String QUANMIN_YIHUODE="img/welfare/quanmin_yihuode.png";
	
	}
}
