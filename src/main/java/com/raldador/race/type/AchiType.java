package com.raldador.race.type;

/**
 * Ids for achievement kinds, numbered 0 to 27 with no gaps. The first three are comparison modes
 * used while not every car is unlocked, selected by the AchiValue. Each number must stay unique. A
 * new kind takes the next free number so that existing ids keep their meaning.
 */
public class AchiType {

	// 未全部解锁车子的类型 如果判断AchiValue==0 是比较解锁了多少辆车子
	public final static int ACHI_UNLOCK_CAR_COUNT = 0;
	// 未全部解锁车子的类型 如果判断AchiValue==1 是比较全部车子的属性总和
	public final static int ACHI_UPGRADECAR_COUNT = 1;
	// 未全部解锁车子的类型 如果判断AchiValue==2 是比较解锁了多少驾驶员
	public final static int ACHI_ROLE_COUNT = 2;
	// 累计的金币产出
	public final static int ACHI_ROLE_OUTPUT = 3;
	// 累计的钻石产出
	public final static int ACHI_DIAMOND_GET = 4;
	// 累计的钻石消费
	public final static int ACHI_DIAMOND_COST = 5;
	// 累计的金币获得
	public final static int ACHI_GOLD_GET = 6;
	// 在金币赛获得的高分
	public final static int ACHI_RACEGOLD_GETGOLD = 7;
	// 行驶的里程
	public final static int ACHI_RUN_DISTANCE = 8;
	// 通关的关数
	public final static int ACHI_FINISH_LEVEL = 9;
	// 购买的导弹数量
	public final static int ACHI_BUY_ITEM_MISSILE = 10;
	// 购买赛道转换的数量
	public final static int ACHI_BUY_ITEM_RACE = 11;
	// 购买护盾的数量
	public final static int ACHI_BUY_ITEM_SHIELD = 12;
	// 购买吸铁的数量
	public final static int ACHI_BUY_ITEM_MAGNET = 13;
	// 购买加特林的数量
	public final static int ACHI_BUY_ITEM_GUN = 14;
	// 购买梭镖的数量
	public final static int ACHI_BUY_ITEM_JAVELIN = 15;
	// 购买雷达的数量
	public final static int ACHI_BUY_ITEM_TUNDER = 16;
	// 第一休息站的最高评三星等级
	public final static int ACHI_FIRSTSTOP_STARNUM = 17;
	// 第二休息站的最高评三星等级
	public final static int ACHI_SECONDSTOP_STARNUM = 18;
	// 第三休息站的最高评三星等级
	public final static int ACHI_THIRDSTOP_STARNUM = 19;
	// 第四休息站的最高评三星等级
	public final static int ACHI_FOURTHSTOP_STARNUM = 20;
	// 购买加速的数量
	public final static int ACHI_BUY_ITEM_JS = 21;
	// 购买万能道具的数量
	public final static int ACHI_BUY_ITEM_WD = 22;
	// 购买平衡轮的数量
	public final static int ACHI_BUY_ITEM_WHEELS = 23;
	// 赢得金牌数量
	public final static int ACHI_GOLDMEDAL = 24;
	// 赢得银牌数量
	public final static int ACHI_SILVERMEDAL = 25;
	// 赢得铜牌数量
	public final static int ACHI_BRONZEMEDAL = 26;
	// 游戏内 目前所有星级数量
	public final static int ACHI_TOTALSTARNUM = 27;

}
