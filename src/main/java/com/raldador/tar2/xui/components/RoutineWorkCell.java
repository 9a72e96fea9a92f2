/*
 * Builds and drives one row of a daily-task list: a background with the task name, explanation, a
 * randomly chosen award icon and count, plus a status area showing a claim button, a progress bar
 * or a finished mark. createCell calls init, which reads the task from UserData's shared task
 * list, picks and stores the award type, reads the progress counter for the task type, then calls
 * fresh to build the status area. Touches arrive through handleEvent, and a claim-button click is
 * passed to the listener set by setListener. update must be called each frame to cycle the buttons
 * and pulse the claim button.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.data.DailyTasksInfo;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

public class RoutineWorkCell extends XNode implements XActionListener {
    /**
     * Taken from the UserData singleton when the cell is built; id indexes into this list
     * throughout.
     */
    ArrayList<DailyTasksInfo> task_lists = UserData.instance().task_lists;
    XActionListener listener = null;
    private XButtonGroup buttonGroup = new XButtonGroup();

    private XSprite bg = null;//背景

    private XLabel title = null;//任务名称
    private XLabel explanation = null;//任务解释
    private XLabelAtlas awardTxt1 = null;//奖励数量
    private int achieve_num = 0;
    /**
     * Sized to the task count at construction, but a cell only writes and reads the slot for its
     * own id.
     */
    int[] probability = new int[task_lists.size()];
    private XButton finishBtn = null;//领取
    private XSprite finishTxt = null;//完成
    XSprite tiaoK = null;//进度条

    private int id = 0;
    /**
     * Set by fresh: true only when the target is reached and the award is not yet claimed.
     */
    private boolean isOK = false;//奖励是否存在以及领取

    private XSprite finishbg = null;
    XLabel label = null;
    XLabelAtlas label_atlas = null;
    /**
     * Set by a press inside the cell and cleared on release or on action 3, so that only a touch
     * started here plays the click sound.
     */
    boolean touch_begin = false;// 是否开始点击

    /**
     * Seconds left until the next pulse of the claim button; update counts it down.
     */
    private float reTime = 0.6f;

    /**
     * index only picks the background, cycling through three, so index 4 uses TASK_BG[1].
     */
    public static RoutineWorkCell createCell(int id, int index) {
        RoutineWorkCell cell = new RoutineWorkCell();
        cell.init(id, index);
        return cell;
    }

    @Override
    public void actionPerformed(XActionEvent e) {
        if (e.getSource() == finishBtn) {
            if (listener != null) {
                // Offsets the event id by 100 so the listener learns which task was claimed, for
                // example task 3 reports 103.
                XActionEvent e2 = new XActionEvent(id + 100);
                listener.actionPerformed(e2);
            }
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    /**
     * Picks the state. If the target is reached and not yet claimed, the claim button shows; if it
     * is not reached, the progress bar shows; if it is claimed, the finished mark shows. Each call
     * adds new children and hides the earlier claim button and progress bar.
     */
    public void fresh() {
        if ((achieve_num >= task_lists.get(id).target) && !UserData.instance().isDailyTaskGet(id)) {
            isOK = true;
            if (finishBtn != null) {
                finishBtn.setStatus((byte) 3);
                finishBtn.setVisible(false);
            }
            // Each call makes a new button placed near the bottom of bg; earlier buttons stay in
            // bg and in the group, only hidden.
            finishBtn = XButton.createNoImgButton(-67, bg.getHeight() / 2 - 68, 140, 52);
            finishBtn.setStatus((byte) 0);
            finishBtn.setActionListener(this);
            // Registering with the group is what lets handleEvent and update reach the button.
            buttonGroup.addButton(finishBtn);
            finishbg = new XSprite(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
            finishbg.setScale(0.75f);
            finishbg.setPos(finishBtn.getWidth() / 2, finishBtn.getHeight() / 2);
            finishBtn.addChild(finishbg);
            XSprite spr = new XSprite(ResDefine.AchiView.RENWU_LINGQU);
            spr.setScale(1.25f);
            spr.setPos(0,0);
            finishbg.addChild(spr);
            bg.addChild(finishBtn);
            if (tiaoK != null) {
                tiaoK.setVisible(false);
            }
            if (finishTxt != null) {
                finishTxt.setVisible(false);
            }
        } else if (!UserData.instance().isDailyTaskGet(id)) {
            isOK = false;
            if (tiaoK != null) {
                tiaoK.setVisible(false);
            }
            tiaoK = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP0);
            tiaoK.setPos(0, 100);
            bg.addChild(tiaoK);
            XSprite spr = new XSprite(ResDefine.AchiView.ACHI_JINDU01);
            spr.setPos(0, -1);
            // clip the progress bar to the completed fraction
            spr.setClipRect(new Rect(-spr.getWidth() / 2, -spr
                    .getHeight() / 2, (int) ((float) achieve_num / task_lists.get(id).target * spr.getWidth()) - spr.getWidth() / 2, spr.getHeight() / 2));
            tiaoK.addChild(spr, -1);

            // Shows progress as text, for example "(3/10)".
            String tem = "(" + achieve_num + "/" + task_lists.get(id).target
                    + ")";
            XLabel txt = new XLabel(tem,
                    22);
            txt.setColor(0xff4A7FA1);
            txt.setPos(-txt.getWidth()
                    / 2, 15);
            tiaoK.addChild(txt);
            if (finishBtn != null) {
                finishBtn.setStatus((byte) 3);
                finishBtn.setVisible(false);
            }
            if (finishTxt != null) {
                finishTxt.setVisible(false);
            }
        } else if (UserData.instance().isDailyTaskGet(id)) {
            isOK = false;
            // Sits against the lower edge of bg, 4 pixels up from the bottom.
            finishTxt = new XSprite(ResDefine.AchiView.ACHI_WANCHENG);
            finishTxt.setPos(0, bg.getHeight() / 2 - finishTxt.getHeight() / 2 - 4);
            finishTxt.setVisible(true);
            bg.addChild(finishTxt);
            if (tiaoK != null) {
                tiaoK.setVisible(false);
            }
            if (finishBtn != null) {
                finishBtn.setStatus((byte) 3);
                finishBtn.setVisible(false);
            }
        }
    }

    /**
     * Only events with ID 0 are handled. Action 0 starts a touch if inside, action 1 ends it and
     * plays the click sound if still inside, action 2 keeps it, action 3 ends it without sound.
     * Returns true when the cell or its buttons consumed the event.
     */
    public boolean handleEvent(XMotionEvent event) {
        boolean ba = false;
        if (event.getID() == 0) {
            switch (event.getAction()) {
                case 0:
                    if (inRange(event.getX(), event.getY())) {// 在范围内
                        touch_begin = true;
                        ba = true;
                    }
                    break;
                case 1:
                    if (touch_begin) {
                        if (inRange(event.getX(), event.getY())) {
                            SoundManager.click();
                        }
                        touch_begin = false;
                        ba = true;
                    }
                    break;
                case 2:
                    if (touch_begin) {
                        ba = true;
                    }
                    break;
                case 3:
                    if (touch_begin) {
                        touch_begin = false;
                        ba = true;
                    }
                    break;
            }
            // The button group sees every ID 0 event, whether or not the touch started on this
            // cell.
            if (buttonGroup != null && buttonGroup.handleEvent(event)) {
                ba = true;
            }
        }
        return ba;
    }

    /**
     * The rectangle is centred on the position because init sets the anchor to the middle;
     * position (100,200) and size 300x120 give x from -50 to 250 and y from 140 to 260.
     */
    public boolean inRange(float x, float y) {
        return XTool.isPointInRect(x, y, getPosX() - getWidth()
                        * 0.5f, getPosY() - getHeight() * 0.5f, getWidth(),
                getHeight());
    }

    public void init(int id, int index) {
        super.init();
        this.id = id;
        bg = new XSprite(ResDefine.AchiView.TASK_BG[index % 3]);
        addChild(bg);

        title = new XLabel(task_lists.get(id)
                .getTaskName(), 22);
        title.setColor(0xff000000);
        title.setPos(-title.getWidth() / 2, -bg.getHeight() / 2 + title.getHeight() / 2);
        bg.addChild(title);

        explanation = new XLabel(task_lists.get(id)
                .getExplanation(), 18, 19);
        explanation.setColor(0xff4A7FA1);
        explanation.setMaxWidth(126);
        explanation.setPos(0, -42);
        bg.addChild(explanation, 1);
        // pick the award type whose cumulative probability covers the task's random value
        int index1 = 0;
        int pro_temp = 0;
        for (int i = 0; i < 4; i++) {
            pro_temp += task_lists.get(id).awardPro[i];
            if (UserData.instance().getRandom(id) <= pro_temp) {
                break;
            }
            index1++;
        }
        // The choice is also stored in UserData so other code can read the same award type for
        // this task.
        probability[id] = index1;
        UserData.instance().setProbability(probability[id], id);

        // Type 2 shows a random item picture, type 3 a random role card, and any other type the
        // plain award icon.
        XSprite spr = new XSprite(((UserData.instance().getProbability()[id]) ==2) ? ResDefine.SelectView.SELECT_AWARD[UserData.instance().getRandomItem(id)]
                : ((UserData.instance().getProbability()[id]) ==3) ? ResDefine.ChooseView.CARD_PIC[UserData.instance().getRandomRoleCard(id)] :
                ResDefine.AchiView.TASK_AWARD_TYPE[probability[id]]);
        spr.setPos(0, 25);
        if ((UserData.instance().getProbability()[id]) ==3) {
            spr.setScale(0.7f);
            spr.setPos(0,31);
        }
        bg.addChild(spr);

        // The count comes from the same award slot as the icon and is drawn with the digit atlas.
        String task = ""+task_lists.get(id).awardCount[probability[id]];
        awardTxt1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, task, 12);
        awardTxt1.setPos(spr.getPosX(),spr.getPosY() + 38);
        bg.addChild(awardTxt1);

        // Types not listed, such as 1, leave achieve_num at 0, so such a task shows no progress.
        switch (task_lists.get(id).task_type) {// 判断任务类型
            case 0:// 本次行驶路程
                achieve_num = UserData.instance().getDailyTaskDistanceNum();
                break;
            case 2:// 强化赛车等级
                achieve_num = UserData.instance().getDailyTaskUpgradeCarNum();
                break;
            case 3:// 升级星星个数
                achieve_num = UserData.instance().getDailyTaskStarUpgradeNum();
                break;
            case 4:// 花费钻石
                achieve_num = UserData.instance().getDailyTaskSpendDiamondNum();
                break;
            case 5:// 花费金币
                achieve_num = UserData.instance().getDailyTaskSpendGoldNum();
                break;
            case 6:// 收集金币
                achieve_num = UserData.instance().getDailyTaskGoldRaceGetGoldNum();
                break;
            case 7:// 获得星星个数
                achieve_num = UserData.instance().getDailyTaskGetStarsNum();
                break;
            case 8:// 获得第一名次数
                achieve_num = UserData.instance().getDailyTaskFirstRankNum();
                break;
            case 9:// 使用道具
                achieve_num = UserData.instance().getDailyTaskUseItemNum(task_lists.get(id).item_id);
                break;
            case 10:// 关卡胜利数
                achieve_num = UserData.instance().getDailyTaskBossPassNum();
                break;
            case 11:// 获得金牌数
                achieve_num = UserData.instance().getDailyTaskGoldMedalNum();
                break;
            case 12:// 获得银牌数
                achieve_num = UserData.instance().getDailyTaskSilverMedalNum();
                break;
            case 13:// 获得铜牌数
                achieve_num = UserData.instance().getDailyTaskBronzeMedalNum();
                break;
            case 14:// 攻击次数
                achieve_num = UserData.instance().getDailyTaskNormalDestroyNum();
                break;
            case 15:// 撞护栏
                achieve_num = UserData.instance().getDailyTaskKonckRailNum();
                break;
            case 16:// 撞敌方赛车
                achieve_num = UserData.instance().getDailyTaskKonckCarNum();
                break;
            case 17:
                achieve_num = UserData.instance().getDailyTaskIndianaNum();
                break;
            case 18:// 累计生产星星数
                achieve_num = UserData.instance().getDailyTaskStarProduceNum();
                break;
            default:
                break;
        }
        int schedule = task_lists.get(id).target;

        // The cell is 22 narrower than its background, which narrows the touch area checked by
        // inRange.
        setContentSize(bg.getWidth() - 22, bg.getHeight());
        setAnchorPoint(0.5f, 0.5f);
        // Must run after achieve_num is set, since fresh compares it with the target.
        fresh();
    }

    /**
     * Reflects the state from the last fresh call, not a fresh check of UserData.
     */
    public boolean isOK() {
        return isOK;
    }

    /**
     * Asks UserData directly each time, independent of isOK.
     */
    public boolean isReward() {
        if (UserData.instance().isDailyTaskActiveReward(id)) {
            return true;
        }
        return false;
    }

    public void setListener(XActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPos(float x, float y) {
        super.setPos(x, y);
    }

    /**
     * Stops only the claim-button background built by the latest fresh call.
     */
    public void stopMotion() {
        if (finishbg != null) {
            finishbg.stopAllMotions();
        }
    }

    @Override
    public String toString() {
        return "RoutineWorkCell ";
    }

    public void update(float elapsedTime) {
        // Cycling the group and refreshing the touch area each frame keeps the claim button
        // responsive after it moves.
        if (buttonGroup != null) {
            buttonGroup.cycle();
        }
        if (finishBtn != null) {
            finishBtn.setUpTouchRage();
        }

        // pulse the claim button every 0.6 seconds
        reTime -= elapsedTime;
        // The two 0.3-second scales shrink to 0.65 and return to 0.75, the scale set in fresh, so
        // each pulse fills the 0.6-second interval.
        if (reTime < 0 && finishbg!=null) {
            reTime = 0.6f;
            XSequence jx = new XSequence(new XScaleTo(0.3f, 0.65f),new XScaleTo(0.3f, 0.75f));
            finishbg.runMotion(jx);
        }
    }
}
