package com.raldador.tar2.data;

public class ResDefine {
	public static class SelectView{
		/**
		 * Not final. The paths built from it below are joined once, when the class is initialised,
		 * so changing it at run time moves none of them. The fields in this class are not
		 * compile-time constants, so callers read them at run time rather than inlining them.
		 */
		public static String SELECT_PATH = "img/select/";
		public static String SUMMARY_TEXT = "img/new_summary/comm_jiesuan.png";
		/**
		 * Copied once when the class is initialised. SUMMARY_TEXT is not final, so giving it a new
		 * value later leaves this field on the old path.
		 */
		public static String SUMMARY_TEXT_NEW = SUMMARY_TEXT;
		public static String SELECT_JIESUO = SELECT_PATH+"select_jiesuo_txt.png";
		public static String SELECT_STAGEHEI = SELECT_PATH+"select_stagehei.png";
		public static String SELECT_NEW = SELECT_PATH+"select_new.png";
		public static String SELECT_NEW_AM = SELECT_PATH+"select_new.am";
		public static String SELECT_ERJI_BG = SELECT_PATH+"select_erji_bg.png";
		/**
		 * Same file as SELECT_BIGSTAR.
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
		 * 19 entries; index i loads comm_daoju<i>.png. Put new entries at the end so existing
		 * indexes keep their images.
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
		 * Also 19 entries, like SELECT_AWARD, but the file numbers skip 4, 13 and 14. From index 4
		 * on, position and file number differ. Index 4 is daoju_daoju5.png here and
		 * comm_daoju4.png in SELECT_AWARD. Keep both arrays the same length if they are read with
		 * one index.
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
		 * Four backgrounds, the same count as SELECT_ROAD_AM and SELECT_DIXZHAN_NUM.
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
		 * Four entries that alternate between two road animations, one per entry of SELECT_BG.
		 */
		public static String []SELECT_ROAD_AM = {SELECT_PATH+"select_1_road.am",SELECT_PATH+"select_2_road.am",SELECT_PATH+"select_1_road.am",SELECT_PATH+"select_2_road.am"};
		public static String SELECT_BUYPRO = SELECT_PATH+"select_saichekeji_btn.png";
		/**
		 * Built on SELECT_PATH even though the file name starts with summary_.
		 */
		public static String SELECT_BUYPRO_TXT = SELECT_PATH+"summary_daoju.png";
		public static String SELECT_TAKEPRO = SELECT_PATH+"select_xiedaidaoju_btn.png";
		public static String SELECT_TAKEPRO_TXT = SELECT_PATH+"select_xiedaidaoju_text.png";
		public static String SELECT_GIFT_BG = SELECT_PATH+"select_baoxiang_bg.png";
		public static String SELECT_GIFT_CIRCLE = SELECT_PATH+"select_baoxiang_quan.png";
		public static String SELECT_GIFT_JINDUTIAO = SELECT_PATH+"select_baoxiang_jindutiao.png";
		public static String SELECT_GIFT = SELECT_PATH+"select_baoxiang.png";
		/**
		 * Same file as SELECT_GIFT. The two are separate, non-final fields, so changing one does
		 * not change the other.
		 */
		public static String LIBAO = SELECT_PATH+"select_baoxiang.png";
		public static String SELECT_BG2 = SELECT_PATH+"select_stage_bg.png";
		public static String SELECT_BG3 = SELECT_PATH+"select_stage3_bg.png";
		/**
		 * 36 entries. The first 27 use three runs of nine files: 1 to 9, 21 to 29 and 31 to 39.
		 * The last nine reuse earlier images, so entry 27 shows select_stage3.png again. Position
		 * decides which image an index gets, not the number in the file name.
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
		 * Index 0 loads select_num1.png, so the digit shown is index plus one, up to 9.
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
		 * Lives outside SELECT_PATH, like SUMMARY_TEXT, so changing SELECT_PATH does not move it.
		 */
		public static String SELECT_COMM = "img/daily_landing/comm_select.png";
		public static String SELECT_HUANGDIAN_BG = SELECT_PATH+"select_dianhuang.png";
		public static String SELECT_JIANTOU = SELECT_PATH+"select_jiantoulan.png";
		public static String SELECT_JIANTOULV = SELECT_PATH+"select_jiantoulv.png";
		public static String SELECT_DIXZHAN = SELECT_PATH+"select_dixzhan.png";
		public static String SELECT_DIXZHAN_BG = SELECT_PATH+"select_dixzhan_bg.png";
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
		 * A one-element array, so only index 0 is valid.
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
		 * static final String literals are compile-time constants and are inlined into callers, so
		 * changing one needs those callers rebuilt.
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
	public static class SoundList {
		
		/**
		 * Every constant in this class that is built from this prefix is a compile-time constant,
		 * so callers inline it. Changing a path means recompiling the classes that use it.
		 */
		public static final String TAR2_PATH = "tar2_sound/";
		public static final String GAME_WIN = TAR2_PATH + "gamewin.ogg";		
		public static final String GAME_OVER = TAR2_PATH + "gameover.ogg";
		public static final String GAME_RUN = TAR2_PATH + "Game_run.ogg";
		public static final String GAME_SPEEDUP = TAR2_PATH + "Game_speedup.ogg";
		public static final String GAME_ROCKETIMPACT = TAR2_PATH + "Game_rocketimpact.ogg";
		public static final String GAME_DRIFT = TAR2_PATH + "Game_drift.ogg";
		/**
		 * The file name differs from the constant name; the file path decides what gets loaded.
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
		public static final String GAME_ITEM_INVINCIBLE	= TAR2_PATH + "game_item_Invincible.ogg";
		
			
		public static final String GAME_COUNTDOWN = TAR2_PATH + "game_countdown.ogg";
		
				
	
		/**
		 * Music sits under tar2_bgm/, not TAR2_PATH, so changing TAR2_PATH does not move these
		 * three files.
		 */
		public static final String MUSIC_GAME_1 = "tar2_bgm/" + "Music_game_1.ogg";
		public static final String MUSIC_GAME_2 = "tar2_bgm/" + "Music_game_2.ogg";
		public static final String MUSIC_MENU = "tar2_bgm/" + "Music_menu.ogg";


		public static final String SND_GAME_ITEM_MISSILE = TAR2_PATH + "game_item_missile.ogg";
		public static final String VOICE_READY = TAR2_PATH + "voice_ready.ogg";
		public static final String VOICE_GO = TAR2_PATH + "voice_go.ogg";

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
		 * Holds every sound path in this class exactly once, 69 entries in all, and leaves out
		 * only TAR2_PATH. A sound added above is not in this list until it is added here too. The
		 * trailing comma is legal in a Java array initialiser and adds no element.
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
		/**
		 * Points into img/first_driver/ rather than img/3d_select/. The file names are used
		 * exactly as written.
		 */
		public static final String SELECT_REN0 = "img/first_driver/seleect_ren0.png";
		public static final String SELECT_REN7 = "img/first_driver/seleect_ren7.png";
		
		public final static String JIAOXUE_AM = "img/3d_select/jiaoxue.am";
		public final static String JIAOXUE_PNG = "img/3d_select/jidi_jiaoxue.png";
		public final static String JIAOXUE_PNG2 = "img/3d_select/jidi_jiaoxue2.png";
		public final static String JIAOXUE_PNG3 = "img/3d_select/jidi_jiaoxue3.png";
		
	}
}
