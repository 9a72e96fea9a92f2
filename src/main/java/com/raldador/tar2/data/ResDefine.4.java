package com.raldador.tar2.data;

/**
 * Holds only static asset paths and guide ids, grouped by nested class, with no instance state.
 * Most path fields are public and non-final, so any code can reassign them at runtime.
 */
public class ResDefine {

	// 3D游戏内模型和特效 资源
	public static class GameModel {
		
		public final static float C = 0.0f;
		
		/**
		 * Not final. Every field below built as PATH + "..." is evaluated once, when the class
		 * initializes. Reassigning PATH later leaves those paths pointing at the old folder.
		 * Fields written with a literal "img/3d/" prefix never follow PATH at all.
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
		 * Paths beginning with "item/" sit outside PATH and carry no "img/3d/" prefix. These are
		 * textures listed with the EFFECT_FENGXIAN model above.
		 */
		public static String EFFECT_FENGXIAN_01_1 = "item/effect_fengxian_01_1.png";
		public static String EFFECT_FENGXIAN_01_2 = "item/effect_fengxian_01_2.png";
		public static String EFFECT_FENGXIAN_02 = "item/effect_fengxian_02.png";
		public static String EFFECT_FENGXIAN_03_1 = "item/effect_fengxian_03_1.png";
		
		/**
		 * Model and texture pair under "item/", outside PATH.
		 */
		public static String EFFECT_DUANG_OBJ = "item/effect_duang.obj";
		public static String EFFECT_DUANG_TEXT = "item/effect_duang.png";
		
		/** 基地车库 */
		public static String JIDI_SHADOW_OBJ = "img/3d/shadow.ser";
		/**
		 * These garage paths spell out "img/3d/" instead of using PATH, so a change to PATH does
		 * not move them.
		 */
		public static String JIDI_CHEKU_OBJ = "img/3d/garage/cheku_2.obj";
		public static String JIDI_SHADOWN_TEX = "img/3d/garage/shadown01.png";
		public static String JIDI_SKY_TEX = "img/3d/garage/sky.jpg";
		
		/**
		 * Full literal paths under img/3d/effect/. They do not depend on PATH.
		 */
		public static String EFFECT_WDCX = "img/3d/effect/effect_wdcx.ser";
		public static String EFFECT_WDDX = "img/3d/effect/effect_wddx.ser";
		public static String EFFECT_WDLSX = "img/3d/effect/effect_wdlsx.ser";
		public static String EFFECT_WDND = "img/3d/effect/effect_wdnd.ser";
		
		/**
		 * Names the same file, effect_shihuo.png, as ITEM_SHIHUO_TEX further down. Changing one
		 * path leaves the other untouched.
		 */
		public static String EFFECT_DIAN_TEX = "img/3d/effect/effect_shihuo.png";
		public static String EFFECT_HUANG_TEX = "img/3d/effect/effect_huang.png";
		public static String EFFECT_LAN_TEX = "img/3d/effect/effect_lan.png";
		/**
		 * Same file as EFFECT_HX_TEX, which is copied from this field.
		 */
		public static String EFFECT_XING_TEX = "img/3d/effect/effect_hx.png";
		
		/**
		 * Full literal paths under img/3d/effect/. They do not depend on PATH.
		 */
		public static String EFFECT_JSFXH = "img/3d/effect/effect_jsfxh.ser";
		public static String EFFECT_JSFXL = "img/3d/effect/effect_jsfxl.ser";
		public static String EFFECT_JSLSL = "img/3d/effect/effect_jslsl.ser";
		public static String EFFECT_JSLSX = "img/3d/effect/effect_jslsx.ser";
		
		/** 车子阴影png文件 */
		public static String CAR_SHADOW = PATH + "car_shadow.png";
		
		/**
		 * Holds only a name stem ending in an underscore, with no folder or file extension, unlike
		 * the full paths around it.
		 */
		public static String CAR_BODY = "car_body_";

		/**
		 * Name stem ending in an underscore, with no folder or extension.
		 */
		public static String CAR_FRONT_WHEEL = "car_front_wheel_";

		/**
		 * Name stem ending in an underscore, with no folder or extension.
		 */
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
		 * Copies the value EFFECT_XING_TEX holds at class initialization, so both name the same
		 * file. Reassigning EFFECT_XING_TEX afterwards does not change this field. It must stay
		 * declared after EFFECT_XING_TEX; a forward reference by simple name would not compile.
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
		 * Stored as .obj, while the lap-2 model above it is .ser, so the two lap models use
		 * different file formats.
		 */
		public static String FONT3D_LAP3_OBJ = PATH + "font3d_lap3.obj";
		/** "finish"文字3d模型 */
		public static String FONT3D_FINISH_OBJ = PATH + "font3d_finish.ser";
	
		/** 比赛结束时指示名次的文字 */
		public static String RANK_NUM_OBJ = PATH + "rank_num.ser";
		/**
		 * Texture for RANK_NUM_OBJ above.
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
		 * Model for the javelin texture declared just above; both use the effect_shitou name.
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
		 * Model and texture file names differ (item_zidan vs effect_zidan), so renaming one does
		 * not rename the other.
		 */
		public static String ITEM_BULLET = "item/item_zidan.ser";
		public static String ITEM_BULLET_TEX = "item/effect_zidan.png";
		
		/** 道具闪电 */
		public static String ITEM_LIGHTNING = "item/effect_luolei.obj";
		/**
		 * Default texture for ITEM_LIGHTNING. ITEM_LIGHTNING_LV_TEX below is another texture for
		 * the same model.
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
		 * Texture for ROAD_ITEM_CUBE_OBJ above.
		 */
		public static String ROAD_ITEM_CUBE = "item/road_item_cube.jpg";
		
		/** 金币 */
		public static String ROAD_ITEM_GOLD_OBJ = "item/road_item_gold_obj.ser";
		/**
		 * Texture for ROAD_ITEM_GOLD_OBJ above.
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
		 * Texture for EFFECT_QH_0 above.
		 */
		public static String EFFECT_QH_0_TEX = "img/3d/effect/effect_qh.png";
		
		/** 枪 */
		public static String MD2_GUN_0 = "item/gun_1.md2";
		/**
		 * Points into img/3d rather than "item/", where the gun model itself lives.
		 */
		public static String MD2_GUN_0_TEX = "img/3d/car_rx7_tex.jpg";

		/** 香蕉皮*/
		public static String EFFECT_XJP = "img/3d/effect/effect_xiangjiaopi.obj";
		/**
		 * Texture for EFFECT_XJP above.
		 */
		public static String EFFECT_XJP_TEX = "img/3d/effect/effect_xiangjiaopi.png";
		
		/** 蘑菇*/
		public static String EFFECT_MOGU = "img/3d/effect/effect_mogu.ser";
		/**
		 * This texture and the next one are two textures for the single EFFECT_MOGU model.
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
		 * Private, so the getMap methods below are the only way to build scene paths from outside
		 * this class.
		 */
		private static String MAP_PATH = "scene/";
		
		public static String getMapPath(String mapNo) {
			// Throws StringIndexOutOfBoundsException when mapNo is shorter than 7 characters, and
			// NullPointerException on null. Only the first 7 characters name the folder, so
			// "abcdefg_2" gives "scene/abcdefg", and every map number sharing those 7 characters
			// shares one folder.
			return MAP_PATH + mapNo.substring(0, 7);
		}
		
		public static String getMapObj(String mapNo) {
			// Uses the whole map number, unlike getMapPath, and adds no folder. A null mapNo is
			// not rejected: string concatenation turns it into "scene/null.ser".
			return MAP_PATH + mapNo + ".ser";
		}
		
		public static String getMapComp(String mapNo) {
			// Same rule as getMapObj: the full map number plus a fixed suffix, and null becomes
			// "null" in the path.
			return MAP_PATH + mapNo + "_scene.comp";
		}

		public static String getMapConfig(String mapNo) {
			// Same rule as getMapObj: the full map number plus a fixed suffix, and null becomes
			// "null" in the path.
			return MAP_PATH + mapNo + "_res_define.txt";
		}

	}
	
	// 支付
	public static class GamePay {
		/**
		 * Final, unlike the asset paths in GameModel, so it cannot be reassigned at runtime.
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
		 * All three images share the img/wupin_huode/ folder. These fields are non-final and can
		 * be reassigned.
		 */
		public static String BG = "img/wupin_huode/huode_guang.png";
		public static String TEXT = "img/wupin_huode/huode_text.png";
		public static String ZHESUAN = "img/wupin_huode/huode_zhesuan.png";
	}
}
