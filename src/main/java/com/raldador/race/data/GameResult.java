/*
 * Carries one race's outcome as public fields, filled either by the caller or by getMsgSuccess.
 * Fields that default to -1 use it to mean "not set yet".
 */
package com.raldador.race.data;

/**
 * 记录一次比赛的结果数据
 *
 */
public class GameResult {
    public boolean success;
    public long timeMs;
    public int goldMult;
    public int gold;//获得金币
    public int gameMode;
    public boolean is_first_pass;//是否是首次通关

    public int score;//分数
    public int rank;
    public boolean showBeyond;

    public int level = -1;// 用来做暂时的统计
    public int car_id = -1;
    public boolean newRecord;//新纪录
    public int superstar_exp = -1;// 经验id
    public int superstar_flower = 0;// 增长鲜花数量
    public int level_rank = -1;// 名次id
    public int level_rank_old = -1;// 名次旧id
    public int npcdestroyNum = 0;//被击败的NPC的数目

    /**
     * Fields not set here keep Java defaults: success and newRecord false; timeMs, gold, goldMult,
     * score, rank and gameMode 0.
     */
    public GameResult() {
        showBeyond = false;
        level = -1;
        is_first_pass = false;
        level_rank = -1;
        level_rank_old = -1;
        car_id = -1;
        superstar_exp = -1;
        superstar_flower = 0;
        npcdestroyNum = 0;
    }

    /**
     * Sets only the listed fields. success stays false unless the caller sets it.
     */
    public static GameResult getMsgSuccess(long timeMs, int gold, int rank, boolean beyond, boolean newRecord, int score, boolean is_first_pass) {
        GameResult gr = new GameResult();
        gr.rank = rank;//名次 0,1,2 3
        gr.gold = gold;
        gr.timeMs = timeMs;
        gr.showBeyond = beyond;
        gr.newRecord = newRecord;
        gr.score = score;
        gr.is_first_pass = is_first_pass;
        return gr;
    }

    public void setLevel(int levelIdx) {
        level = levelIdx;
    }
}
