/*
 * Integer ids for items, roles, cars and role cards, with lookups for display names and prices.
 * getItemName picks a name table by id range: 0 to 99 for items, 100 to 199 for roles, 200 to 299
 * for cars and 300 to 399 for role cards, with the remainder as the index. The negative ids -1, -2
 * and -3 map to single name constants.
 */
package com.raldador.tar2.data;

//道具类型定义存放
public class ItemType {
	
	public static final int ITEM_MISSILE 	= 0;//导弹 0
	public static final int ITEM_RACE	 	= 1;//加速 1
	public static final int ITEM_SHIELD	 	= 2;//保护盾 2 
	public static final int ITEM_MAGNET		= 3;//磁铁 3
	public static final int ITEM_GUN		= 4;//重炮 4
	public static final int ITEM_JAVELIN	= 5;//标枪 5
	public static final int ITEM_TUNDER 	= 6;//落雷 6
	public static final int ITEM_JS		= 7;//加速 7
	public static final int ITEM_WD		= 8;//无敌 8
	public static final int ITEM_WHEELS 	= 9;//车轮 9 
	public static final int ITEM_VERTIGO	= 10;//眩晕10 
	public static final int ITEM_TORNADO	= 11;//龙卷风 11
	public static final int ITEM_BANANA		= 12;//香蕉皮 12
	public static final int ITEM_MUSHROOM	= 13;//蘑菇 13
	public static final int ITEM_SPRING		= 14;//弹簧 14
	public static final int ITEM_BARRAGE	= 15;//弹幕 15
	public static final int ITEM_BOMBER		= 16;//轰炸机 16
	public static final int ITEM_TORTOISE	= 17;//乌龟 17
	public static final int ITEM_THORN		= 18;//地刺 18
	/**
	 * ITEM_LIGHTING, ITEM_PULSE and ITEM_DICE share the values 100, 101 and 102 with the ROLE_
	 * ids, so getItemName resolves all of them through ROLE_NAME.
	 */
	public static final int ITEM_LIGHTING	= 100;//雷霆万钧100
	public static final int ITEM_PULSE		= 101;//电子脉冲101
	public static final int ROLE_LIUXIANG		= 100;
	public static final int ROLE_JINXING		= 101;
	public static final int ROLE_GUOJINGJING	= 102;
	/**
	 * CARD_ ids fall in the 300 range, so CARD_LIUXIANG (300) maps to ROLECARD_NAME[0].
	 */
	public static final int CARD_LIUXIANG = 300;
	public static final int CARD_JINXING = 301;
	public static final int CARD_GUOJINGJING = 302;
	public static final int ITEM_RANDOM 	= 9999;//随机道具
	//不处理的道具
	public static final int ITEM_NONE = Integer.MAX_VALUE;
	//边界值
	public static final int ITEM_MONEY = -1;//金币
	public static final int ITEM_DIAMONDS = -2;//钻石
	public static final int ITEM_POWER = -3;//体力
	public static final int ITEM_DICE = 102;//骰子
	
	private static final String CAR_NAME[] ={
		"飓风鸭嘴兽", "炽焰流光", "铁甲皇蜂", "冰川冲浪手", "路霸", "紫电"
	};
	
	private static final String ROLECARD_NAME[] ={
		"大川强化卡", "婷婷强化卡", "飞人翔强化卡", "金姐强化卡", 
		"晶晶强化卡", "三妹强化卡", "金姐夫强化卡", "猴子强化卡"
	};
	
	private static final String ROLE_NAME[] ={
		"大川", "婷婷", "飞人翔", "金姐", 
		"晶晶", "三妹", "金姐夫", "猴子"
	};
	
	private static final String ITEM_NAME[] ={
		"追踪飞弹", "极速前进", "力场护盾", "贪婪磁铁", "格林机枪", "天降陨石",
		"雷云风暴", "动力冲刺", "野牛冲撞", "车轮滚滚", "天旋地转", "飓风龙卷", 
		"香蕉外套", "命运蘑菇", "定时炸弹", "弹幕攻击",
		ItemType.ITEM_BOMBER_NAME, ItemType.ITEM_TORTOISE_NAME, ItemType.ITEM_THORN_NAME
	};
	
	public static final String ITEM_MONEY_NAME = "金币";
	public static final String ITEM_DIAMONDS_NAME = "钻石";
	
	public static final String ITEM_POWER_NAME = "体力";
	public static final String ITEM_DICE_NAME = "骰子";
	
	/**
	 * getItemName returns the ITEM_NAME text for ids 0 to 18, not these constants. Several of them
	 * differ, such as id 2.
	 */
	public static final String ITEM_MISSILE_NAME = "追踪飞弹"; //ITEM_MISSILE 0
	public static final String ITEM_RACE_NAME = "极速前进"; 	  //ITEM_RACE 1
	public static final String ITEM_SHIELD_NAME = "防御护盾";   //ITEM_SHIELD 2
	public static final String ITEM_MAGENT_NAME = "磁铁"; 		//ITEM_MAGNET 3
	public static final String ITEM_GUN_NAME = "疯狂扫射"; 		//ITEM_GUN 4
	public static final String ITEM_JAVELIN_NAME = "标枪";      //ITEM_JAVELIN 5
	public static final String ITEM_TUNDER_NAME = "道具落雷"; 	//ITEM_TUNDER 6 
	public static final String ITEM_JS_NAME = "加速道具"; 		//ITEM_JS 7
	public static final String ITEM_WD_NAME = "无敌道具";		//ITEM_WD 8
	public static final String ITEM_WHEELS_NAME = "风火轮"; 		//ITEM_WHEELS 9
	public static final String ITEM_VERTIGO_NAME = "眩晕";		//ITEM_VERTIGO 10	
	public static final String ITEM_TORNADO_NAME = "龙卷风"; 	//ITEM_TORNADO 11
	public static final String ITEM_BANANA_NAME = "香蕉皮"; 	  //ITEM_BANANA 12
	public static final String ITEM_MUSHROOM_NAME = "蘑菇";   //ITEM_MUSHROOM_NAME 13
	public static final String ITEM_SPRING_NAME = "发条导弹";	 //ITEM_SPRING_NAME 14
	public static final String ITEM_BARRAGE_NAME = "弹幕道具";	//ITEM_BARRAGE_NAME 15
	public static final String ITEM_BOMBER_NAME = "轰炸机"; 	 //ITEM_BOMBER_NAME 16
	public static final String ITEM_TORTOISE_NAME = "乌龟变身";	 // ITEM_TORTOISE 17
	public static final String ITEM_THORN_NAME = "地刺";	 // ITEM_THORN 18
	public static final String ITEM_PULSE_NAME = "电子脉冲";	  //电子脉冲101
	public static final String ITEM_LIGHTING_NAME = "雷霆万钧";  //雷霆万钧100
	
	/**
	 * Indexed by id + 2. For example, ITEM_DIAMONDS (-2) reads index 0, and ITEM_MISSILE (0) reads
	 * index 2, which is 5000.
	 */
	private static final int ITEM_PRICE[] = {
		-1, -1, 5000, 7200, 4500, 1000, 2000, 3000, 4000, 5000, 
		6000, 7000
	};
	
	public static int getItemPrice(int item){
		// Valid ids run from -2 to 9, the 12 entries of the table.
		return ITEM_PRICE[item + 2];
	}
	
	public static String getItemName(int itemData){
		String item_name = "";
		if(itemData >=0 && itemData < 100){
			// ITEM_NAME has 19 entries, so only ids 0–18 index into it.
			item_name = ITEM_NAME[itemData];
		}else if(itemData >=100 && itemData < 200){
			// With id % 100, 102 gives ROLE_NAME[2]. ROLE_NAME has 8 entries, so this covers ids
			// 100 to 107.
			item_name = ROLE_NAME[itemData % 100];
		}else if(itemData >=200 && itemData < 300){
			// CAR_NAME has 6 entries, so this covers ids 200 to 205.
			item_name = CAR_NAME[itemData % 200];
		}else if(itemData >=300 && itemData < 400){
			item_name = ROLECARD_NAME[itemData % 300];
		}else if(itemData == -1){
			item_name = ITEM_MONEY_NAME;
		}else if (itemData == -2) {
			item_name = ITEM_DIAMONDS_NAME;
		} else if (itemData == -3) {
			item_name = ITEM_POWER_NAME;
		}
		
		// Ids outside every branch, such as ITEM_RANDOM, ITEM_NONE or -4, return the initial empty
		// string.
		return item_name;
	}

}
