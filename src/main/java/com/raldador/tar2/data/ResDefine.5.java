package com.raldador.tar2.data;

/**
 * Holds asset paths grouped by screen, plus the level-task index numbers. Every String and
 * String[] field here is public static and not final, so any code can reassign it at runtime, and
 * later reads see the new path. Only the LEVELTASKINDEX values are final.
 */
public class ResDefine {

	/** 礼包 */
	public static class GiftView {
		/** 背景 */
		public static String GIFT_BG = "img/privilege_gift/gift_bg.png";
		public static String GIFT_BG2 = "img/privilege_gift/gift_tanchu_bg.png";
		/** 奥运礼包 */
		public static String AOYUN = "img/privilege_gift/gift_aoyun2.png";
		/**
		 * This .am file and AOYUN_TEXT are separate assets. AOYUN above is gift_aoyun2.png, and
		 * AOYUN_TEXT is gift_aoyun.png.
		 */
		public static String AOYUN_AM = "img/privilege_gift/aoyun.am";
		public static String AOYUN_TEXT = "img/privilege_gift/gift_aoyun.png";
		/** 白钻礼包 */
		public static String BAIZUAN = "img/privilege_gift/gift_baizuan2.png";
		public static String BAIZUAN_TEXT = "img/privilege_gift/gift_baizuan.png";
		/** 人车组合礼包 */
		public static String RENCHE = "img/privilege_gift/gift_renche2.png";
		/**
		 * As with the Olympic gift, RENCHE_AM is separate from both RENCHE (gift_renche2.png) and
		 * RENCHE_TEXT (gift_renche.png).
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
		 * AM points at baizuan.am, not at a general animation. AM_GIFT and AM_DAOJU below share
		 * base names with the GIFT and DAOJU images above.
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
		 * CAR1 comes from the luck folder, while CAR2 and CAR_AM_CAR come from privilege_gift.
		 */
		public static String CAR2 = "img/privilege_gift/gift_shandian3.png";
		/** 超值 */
		public static String CHAOZHI = "img/privilege_gift/gift_chaozhi.png";
		/** 车动画 */
		public static String CAR_AM = "img/privilege_gift/shandian.am";
		
		/**
		 * Same path as CAR1 above. Reassigning either field leaves the other unchanged.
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
		public static String JIDI_BUTTON_GREEN = "img/home/comm_02_btn.png";
		public static String JIDI_BUTTON_YELLOW = "img/home/comm_03_btn.png";
		public static String JIDI_BUTTON_LVSE = "img/home/comm_lvse_btn.png";
		public static String JIDI_BUTTON_HUANGSE = "img/home/comm_huangse_btn.png";
		/** 返回 */
		public static String JIDI_BACK = "img/home/comm_fanhui_btn.png";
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
		 * The lock animation and its image share the base name lock_huangjin4. JIDI_GOLD_SUO above
		 * is a different file, lock_huangjin0_bg.png.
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
		 * JIDI_AOYUN0_BG uses lock_aoyun0_bg.png, while this field uses lock_aoyun4_bg.png. The
		 * digit in the file name tells the two apart.
		 */
		public static String JIDI_AOYUN_BG = "img/home/lock_aoyun4_bg.png";
		public static String JIDI_AOYUN_SUO_AM = "img/home/lock_aoyun_anima.am";
		/**
		 * Despite its name, STAR_BG points at the Olympic glow image aoyun_guang.png.
		 */
		public static String STAR_BG = "img/home/aoyun_guang.png";
		public static String JIDI_NEW = "img/home/jidi_new.png";
		
		/**
		 * Each .am file is listed next to the image with the same base name: aoyunlibao.am, then
		 * jidi_aoyun.png; jidi_zhuanpan.am, then jidi_zhuanpan.png.
		 */
		public static String JIDI_AOYUN_AM = "img/home/aoyunlibao.am";
		public static String JIDI_AOYUN_TEX = "img/home/jidi_aoyun.png";

		public static String JIDI_ZHUANPAN_AM = "img/home/jidi_zhuanpan.am";
		public static String JIDI_ZHUANPAN_TEX = "img/home/jidi_zhuanpan.png";
		public static String JIDI_GIFT_BG = "img/home/gift_111.png";
		
		public static String NEW = "img/home/NEW.png";
		/**
		 * JIDI_NEW_AM is the .am file for the jidi_new image (JIDI_NEW). NEW above is a different
		 * file, NEW.png.
		 */
		public static String JIDI_NEW_AM = "img/home/jidi_new.am";
		public static String GIFT_BAIZUAN3 = "img/home/gift_baizuan3.png";
		public static String JIDI_CAR_BG = "img/home/jidi_car_bg.png";
		public static String JIDI_JIDIFENGE_BG = "img/home/jidi_jidifenge_bg.png";
		public static String JIDI_STAR_BG = "img/home/jidi_star_bg.png";

		public static String JIDI_HONGDIAN = "img/home/jidi_hongdian.png";
		/**
		 * Four grade images in the order c, b, a, s, so index 0 is c and index 3 is s. Any index
		 * outside 0–3 throws ArrayIndexOutOfBoundsException. The array is shared and mutable:
		 * replacing an element changes it for every reader.
		 */
		public static String[] JIDI_GRADE = { "img/upgrade/carport_c.png", "img/upgrade/carport_b.png", "img/upgrade/carport_a.png", "img/upgrade/carport_s.png" };
		public static String JIDI_SAICHE_TEX = "img/home/jidi_saiche_tex.png";
		public static String AM_SD1="img/home/jididonghua.am";
		public static String XINGONGNNEG="img/home/xingongneng.am";
		
		public static String JIDICHUXIAN="img/home/jidichuxian.png";
		
	}

	/** 输入姓名 */
	public static class INPUTNAMEVIEW {
		/**
		 * The only asset of the name-input screen.
		 */
		public static String SHURU_BG = "img/input_name/user_shuru_bg.png";
	}

	/** 选关界面 */
	public static class LEVELSELECTVIEW {

	}

	/** 关卡任务下标 */
	public static class LEVELTASKINDEX {

		/**
		 * These are final int compile-time constants, so the compiler copies their values into
		 * every class that uses them. Changing a number here only takes effect in callers after
		 * they are recompiled. The values run 0 to 14 with no gaps and no repeats, so a task index
		 * can also serve as an array position.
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
		 * Four numbered images, 0 to 3. The number in each field name matches the number in its
		 * file name.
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
	
	public static class LUCK {
		/**
		 * Six car images, indexes 0 to 5. The last entry is the same path as GiftView.CAR and
		 * GiftView.CAR1. The three fields are separate, so reassigning one does not update the
		 * others.
		 */
		public static String[] CARS = {"img/luck/luck_car_gtr.png", "img/luck/luck_car_rx7.png", "img/luck/luck_car_hf.png",
			"img/luck/luck_car_mus.png", "img/luck/luck_car_suv.png", "img/luck/luck_car_zidian.png"};
	}

	/** 幸运界面 */
	public static class LUCKVIEW {
		/** 背景 */
		public static String LUCK_BG = "img/luck/luck_bg.png";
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
		public static String BG = "img/mine_message/xinxi_bg.png";
		public static String BG2 = "img/mine_message/xinxi_bg01.png";
		public static String BISAI_BG = "img/mine_message/xinxi_gongli_text.png";
		/**
		 * PAIMING_BG uses xinxi_bg02.png, and BG2 uses xinxi_bg01.png. The digits are what
		 * separate the two backgrounds.
		 */
		public static String PAIMING_BG = "img/mine_message/xinxi_bg02.png";
		public static String ID = "img/mine_message/xinxi_genggaiid_btn.png";
		public static String ID2 = "img/mine_message/xinxi_genggaiid_02btn.png";
		public static String XINXI = "img/mine_message/xinxi_biaoti.png";
		public static String PAIMING = "img/mine_message/xinxi_paiming_text.png";
		public static String LINE = "img/mine_message/xinxi_line.png";
		public static String LOCKING = "img/mine_message/xinxi_weikaifang.png";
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
		 * BG3, declared above, is the shop background from the shangcheng files. BG1 and BG2 are
		 * the huobi backgrounds.
		 */
		public static String BG1 = "img/huobi_buy/huobi_bg.png";
		public static String BG2 = "img/huobi_buy/huobi_bg1.png";
		/** 男神背景 */
		public static String BG_NANSHEN = "img/huobi_buy/huobi_bg2.png";
		public static String ZUANSHI_NANSHEN = "img/huobi_buy/huobi_giftzuanshi_bg.png";
		/**
		 * Points into the mine_message folder and holds the same path as MineMessageView.CLOSE.
		 * The two fields are independent copies of the string.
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
		 * Lives in the huobi_buy folder. This is a different path from
		 * HOMEVIEW.JIDI_BUTTON_HUANGSE, even though the file name is the same.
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
		 * Together with HEADER_LEFT, these are the left, center and right header buttons. HEADER
		 * is the selected-state background.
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
		/**
		 * The energy text images come in three versions: TILI_TEXT_1 (huobi_tili_text),
		 * TILI_TEXT_01 and TILI_TEXT_02. TILI_TEXT_1 and TILI_TEXT_01 are different files despite
		 * their similar names.
		 */
		public static String TILI_TEXT_01 = "img/huobi_buy/huobi_tili01_text.png";
		public static String TILI_TEXT_02 = "img/huobi_buy/huobi_tili02_text.png";
		/** 金币字 */
		public static String JINBI_TEXT_01 = "img/huobi_buy/huobi_jinbi01_text.png";
		public static String JINBI_TEXT_02 = "img/huobi_buy/huobi_jinbi02_text.png";

		/** 钻石字 */
		public static String ZUANSHI_20 = "img/huobi_buy/huobi_zuanshi20_text.png";
		/**
		 * ZUANSHI_20 above is a separate text image from ZUANSHI_TEXT_01 and ZUANSHI_TEXT_02.
		 */
		public static String ZUANSHI_TEXT_01 = "img/huobi_buy/huobi_zuanshi01_text.png";
		public static String ZUANSHI_TEXT_02 = "img/huobi_buy/huobi_zuanshi02_text.png";

		/**
		 * Each currency has four tiers numbered 1 to 4 in its file name: TILI for energy, JINBI
		 * for gold, ZUANSHI for diamonds. Tier numbers line up across the three groups.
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
		 * Only diamond tiers 3 and 4 have an animation here. Each .am file and its image share a
		 * base name: AM_3 goes with ZUANSHI_AM_3, and AM_4 goes with ZUANSHI_AM_4.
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
		 * YUAN1 is comm_shangchengyuanyuan.png, and YUAN2 is comm_shangchengyuan.png.
		 */
		public static String	YUAN2 = "img/huobi_buy/comm_shangchengyuan.png";
		/** 数字 */
		public static String SHUZI = SelectView.SUMMARY_TEXT;
		/**
		 * SHUZI, just above, is given SelectView.SUMMARY_TEXT's value once, when MoneyBuyView is
		 * initialized. That first access also initializes SelectView. Later reassignments of
		 * SelectView.SUMMARY_TEXT do not reach SHUZI, and reassigning SHUZI does not change
		 * SelectView.
		 */
		public static String SHUZI1 = "img/huobi_buy/huobi_shuzi.png";

	}
}
