/*
 * Holds one daily task record read from XD data, with its awards stored as parallel
 * type/count/probability arrays. Instances sort so that tasks in state 0 come before tasks in
 * state 1, each group ordered by id. setState returns the computed state without storing it. The
 * caller must assign the result to state for compareTo and isAchieved to reflect progress.
 */
package com.raldador.race.data;

import com.raldador.tools.StringUtils;
import com.raldador.tools.XDReader;

/**
 * 每日任务数据
 *
 */
public class DailyTasksInfo implements Comparable<DailyTasksInfo>{

    /**
     * State 1 sorts after state 0 in compareTo.
     */
    private final static int state_doing = 1;

    private final static int state_getting = 0;


    public int id;//记录id
    public int state;
    public String task_name;
    public int target;
    private int current;
    public String explanation;
    public int task_type;//:任务类型区分，按位，1:连续任务，2:单局任务，3:累计任务
    public int item_id;//:增加或减少的道具id

    /**
     * create replaces these arrays with parsed ones, whose lengths follow the data strings, not 4.
     */
    public int[] awardType = new int[4];
    public int[] awardCount = new int[4];
    public int[] awardPro = new int[4];

    /**
     * Fields are read in stream order: id, the three award strings, explanation, task_name,
     * target, task_type, item_id. This order must match the file layout. state and current stay 0.
     */
    public static DailyTasksInfo create(XDReader dis) {
        DailyTasksInfo me = new DailyTasksInfo();
        me.id = dis.readInt();
        me.awardType = StringUtils.Str2IntArray(dis.readString());
        me.awardCount = StringUtils.Str2IntArray(dis.readString());
        me.awardPro = StringUtils.Str2IntArray(dis.readString());
        me.explanation = dis.readString();
        me.task_name = dis.readString();
        me.target = dis.readInt();
        me.task_type = dis.readInt();
        me.item_id = dis.readInt();
        return me;
    }

    /**
     * Example: states 0 and 1 give a negative result, so the state 0 task sorts first. With equal
     * states, the lower id sorts first.
     */
    public int compareTo(DailyTasksInfo another) {
        if (state == another.state) {
            return id - another.id;
        } else {
            return state - another.state;
        }
    }

    public void fresh() {
    }

    /**
     * 获得任务的序列号
     */
    public int getId() {
        return id;
    }

    /**
     * 返回当前进度
     *
     * @return
     */
    public int getCurrent() {
        return current;
    }

    /**
     * 得到任务目标
     */
    public int getTarget() {
        return target;
    }

    public String getTaskName() {
        return task_name;
    }

    /**
     * Returns 1 while current is below target, otherwise 0. Example: current 3 and target 5 give
     * 1; current 5 gives 0.
     */
    public int setState()// 计算该任务的状态
    {
        int s = state_getting;
        if (current < target) {
            s = state_doing;// 正在进行时
        }
        return s;
    }

    /**
     * Any state other than 1 counts as achieved, including the default 0.
     */
    public boolean isAchieved() {// 是否达成目标
        if (state == state_doing) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 返回任务解释
     *
     * @return
     */
    public String getExplanation() {
        return explanation;
    }

}
