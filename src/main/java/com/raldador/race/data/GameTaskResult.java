/*
 * Collects the counters and outcome of one task-mode race in mutable public fields with starting
 * defaults. The class holds no logic, so callers fill and read the fields directly.
 */
package com.raldador.race.data;

/**
 * 任务模式返回结果
 */

public class GameTaskResult {

    public boolean passGame=false;//通关

    /**
     * Starts at 7 until a finishing rank is written.
     */
    public int rank=7;

    /**
     * Defaults to 600000 ms, which is ten minutes.
     */
    public int passGameTime=10*60*1000;

    public int getGoldNum=0;//得到的金币个数

    public int getSpeedItem=0; //获得速度道具个数

    public int getItemBox=0; //获得道具盒子个数

    public int useMissileNum=0;//发射炮弹个数

    public int holdMissileNum=0;//拥有导弹的个数

    public int destoryCar=0;//实施报复

    public int perfectDriveNum=0;//完美驾驶

    public int flyRotateNum=0;//飞走翻车

    public int perfectDrift=0; //完美漂移

    public int cangqiongNum=0;//苍穹一击次数

    public int useGas=0;//使用汽油量

    public boolean passDestoryGame=false;

    /**
     * Holds three task indexes.
     */
    public int[] taskIndexs=new int[3];

    public int distance=0;

    public int gold = 0;
    public boolean showBeyond = false;
    public boolean newRecord = false;
    public int score = 0;
    public boolean is_first_pass = false;

    public int level = -1;// 用来做暂时的统计
    public int car_id = -1;
    public int superstar_exp = -1;// 经验id
    public int level_rank = -1;// 名次id
    public int level_rank_old = -1;// 名次旧id
    public int npcdestroyNum = 0;//被击败的NPC的数目
    public int gameMode = 0;

    public int olympic_gold_num=0;//金牌数量
    public int olympic_sil_num=0;//银牌数量
    public int olympic_cop_num=0;//铜牌数量

}
