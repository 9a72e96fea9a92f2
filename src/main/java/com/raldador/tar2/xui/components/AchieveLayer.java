/*
 * Builds and runs a pop-up panel with two tabs: a task tab (RoutineWorkBox inside taskNode) and an
 * achievement tab (AchieveBar inside achiNode). Only one tab node is visible at a time, and that
 * visibility decides where arrow clicks, horizontal drags and reward ids go. Reward clicks from
 * the boxes come back through actionPerformed by event id; each writes an AwardInfo and then shows
 * a GetDialog whose callback refreshes the box and red dots. cycle drives the boxes and, on two
 * timers, restarts small looping motions on the arrows, red dots and the active tab button.
 * Closing marks the layer as seen in UserData, notifies the listener with a null event, and
 * removes the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.data.AchiInfo2;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class AchieveLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
    /**
     * Taken from UserData when the layer is built; reward event ids 0 to 27 index straight into
     * this list, and init counts its unlocked targets.
     */
    ArrayList<AchiInfo2> achi_list = UserData.instance().achi_lists;
    private XActionListener listener = null;
    /**
     * Each clickable button is registered here so that handleEvent can offer touches to them
     * before drag handling, and so the slide-in callback can visit them all.
     */
    private XButtonGroup buttons = new XButtonGroup();

    private XButton btn_close = null;

    private XSprite achiTitle = null;
    private XButton btn_renwu = null;
    private XSprite sp_renwu = null;
    private XButton btn_achi = null;
    private XSprite sp_achi = null;
    private boolean canTouch = true;

    /**
     * Holds the task box and its two arrows; it starts visible, and its visibility is the test for
     * which tab is active.
     */
    private XNode taskNode = null;
    RoutineWorkBox routineBox = null;

    /**
     * Holds the achievement bar, its arrows and the total label; it starts hidden and is only
     * shown when the achievement tab is chosen.
     */
    private XNode achiNode = null;
    AchieveBar achieve_bar = null;
    private XLabel achieve_get = null;

    XSprite achiBG = null;// 背景

    private XButton taskleftBtn = null;
    private XButton taskrightBtn = null;

    private XButton leftBtn = null;
    private XButton rightBtn = null;

    XSprite info_achiyes = null;
    XSprite info_yes = null;

    /**
     * Slide of the background to the screen centre, started from a short delay at the end of init.
     */
    XMoveTo message_in;
    private XSequence taskleftSe = null;

    /**
     * Set by btnShow; only the flag that is true makes cycle wobble that tab's button.
     */
    private boolean hastaskAction = false;
    private boolean hasachiAction = false;
    /**
     * Touch-down x and latest x of a drag; their difference is both the follow offset and the
     * paging distance.
     */
    float start_x = 0;
    float end_x = 0;

    /**
     * True only between a touch-down inside the drag band and the matching touch-up.
     */
    boolean bMove = false;
    long start_t = 0;
    long end_t = 0;
    /**
     * Countdown for the arrow wobble; each wobble is two 0.4 s moves, so the 0.8 s period lets one
     * finish before the next starts.
     */
    private float reTime = 0.8f;
    /**
     * Countdown for the red-dot pulse and the tab-button nudge, whose two 0.2 s steps fill the 0.4
     * s period.
     */
    private float reTime2 = 0.4f;

    /**
     * All child nodes are built in init here, so every node field is set before the first cycle or
     * touch.
     */
    public AchieveLayer(XActionListener listener) {
        this.listener = listener;
        init();
    }

    /**
     * Shows only the active tab's arrows, and only if that box can page further in that direction;
     * if both tab nodes are hidden, nothing changes.
     */
    private void fresh() {
        if (achieve_bar != null && achiNode.getVisible()) {
            leftBtn.setVisible(achieve_bar.hasPre());
            rightBtn.setVisible(achieve_bar.hasNext());
            taskleftBtn.setVisible(false);
            taskrightBtn.setVisible(false);
        }
        // Runs after the achievement check, so if both nodes were visible the task arrows would
        // win.
        if (routineBox != null && taskNode.getVisible()) {
            leftBtn.setVisible(false);
            rightBtn.setVisible(false);
            taskleftBtn.setVisible(routineBox.hasPre());
            taskrightBtn.setVisible(routineBox.hasNext());
        }

    }

    @Override
    public void actionPerformed(final XActionEvent event) {

        // The seen flag is stored before the listener hears the null event, so the listener can
        // read it.
        if (event.getSource() == btn_close) {
            UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER);
            if (listener != null) {
                listener.actionPerformed(null);
            }
            this.removeFromParent();
        } else if (event.getSource() == btn_renwu) {
            btn_renwu.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_BTN02));
            sp_renwu.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_RENWU02));

            btn_achi.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_BTN01));
            sp_achi.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_CHENGJIU01));
            achiTitle.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.RENWU_TITLE));

            achiNode.setVisible(false);
            taskNode.setVisible(true);
            btnShow(0);
            // The achievement button no longer gets nudges from cycle, so its running nudge is
            // stopped here as well.
            btn_achi.stopAllMotions();
        } else if (event.getSource() == btn_achi) {
            btn_achi.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_BTN02));
            sp_achi.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_CHENGJIU02));
            btn_renwu.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_BTN01));
            sp_renwu.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_RENWU01));
            achiTitle.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.AchiView.ACHI_TITLE));

            achiNode.setVisible(true);
            taskNode.setVisible(false);
            btnShow(1);
            btn_renwu.stopAllMotions();
        } else if (event.getSource() == leftBtn && achiNode.getVisible()) {
            achieve_bar.prePage(1, 0);
        } else if (event.getSource() == rightBtn && achiNode.getVisible()) {
            achieve_bar.nextPage(1, 0);
        } else if (event.getSource() == taskleftBtn && taskNode.getVisible()) {
            routineBox.prePage(1, 0);
        } else if (event.getSource() == taskrightBtn && taskNode.getVisible()) {
            routineBox.nextPage(1, 0);
        } else if ((event.getId() >= 0 && event.getId() < 28) && achiNode.getVisible()) {
            final int achi = event.getId();
            AwardInfo info = new AwardInfo();
            // getTaskid for that achievement picks which slot of the award arrays applies; the -1
            // and -2 entries take award0 and award1 of the same slot.
            info.addAwardInfo(-1, achi_list.get(event.getId()).getAward0()[UserData.instance().getTaskid(event.getId())], "");
            info.addAwardInfo(-2, achi_list.get(event.getId()).getAward1()[UserData.instance().getTaskid(event.getId())], "");
            // The award is saved before the dialog appears, so it is granted even if the dialog
            // callback never runs.
            info.saveAward();
            GetDialog dialog = new GetDialog(info, new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    // Once the dialog reports back, the bar advances that achievement's task index
                    // and the red dot is set from the bar's updated state.
                    achieve_bar.freshTaskId(achi);
                    info_achiyes.setVisible(achieve_bar.getRedPoint());

                    if (UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER)) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(dialog);
        } else if ((100 <= event.getId() && event.getId() < 200) && taskNode.getVisible()) {
            Debug.loge("--------------------------", event.getId() + "");
            Debug.loge("==================", UserData.instance().getProbability()[event.getId() - 100] + "");
            final int routine = event.getId() - 100;
            // The getProbability value picks the award kind and also indexes awardCount; a value
            // of 2 grants a random item from getRandomItem.
            if (UserData.instance().getProbability()[routine] == 2) {
                AwardInfo info = new AwardInfo();
                info.addAwardInfo(UserData.instance().getRandomItem(routine),
                        UserData.instance().task_lists.get(routine).awardCount[UserData.instance().getProbability()[routine]], "");
                // 发奖
                info.saveAward();
                GetDialog dialog = new GetDialog(info, new XActionListener() {
                    @Override
                    public void actionPerformed(XActionEvent event) {
                        UserData.instance().setDailyTaskGetIndex(routine);
                        routineBox.fresh();
                        info_yes.setVisible(routineBox.getRedPoint());

                        // The box is discarded and rebuilt with the same position and clip as in
                        // init, so a change to that layout must be made in all three callbacks and
                        // in init.
                        routineBox.removeFromParent();
                        routineBox = new RoutineWorkBox(AchieveLayer.this);
                        routineBox.setPos(303, 180);
                        routineBox.setClipRect(new Rect(-303, -180, 301, 181));
                        taskNode.addChild(routineBox);
                        routineBox.onStart();
                        if (UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER)) {
                            listener.actionPerformed(null);
                        }
                    }
                });
                getXGS().addComponent(dialog);
            } else if (UserData.instance().getProbability()[routine] == 3) {
                AwardInfo info = new AwardInfo();
                info.addAwardInfo(UserData.instance().getRandomRoleCard(routine) + 300,
                        UserData.instance().task_lists.get(routine).awardCount[UserData.instance().getProbability()[routine]], "");
                // 发奖
                info.saveAward();
                GetDialog dialog = new GetDialog(info, new XActionListener() {
                    @Override
                    public void actionPerformed(XActionEvent event) {
                        UserData.instance().setDailyTaskGetIndex(routine);
                        routineBox.fresh();
                        info_yes.setVisible(routineBox.getRedPoint());
                        // This branch also saves RoleData; the default branch further down saves
                        // UserData instead.
                        RoleData.instance().save();

                        routineBox.removeFromParent();
                        routineBox = new RoutineWorkBox(AchieveLayer.this);
                        routineBox.setPos(303, 180);
                        routineBox.setClipRect(new Rect(-303, -180, 301, 181));
                        taskNode.addChild(routineBox);
                        routineBox.onStart();
                        if (UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER)) {
                            listener.actionPerformed(null);
                        }
                    }
                });
                getXGS().addComponent(dialog);
            } else {
                // Any other value uses the task's own awardType and awardCount entries at that
                // index.
                AwardInfo info = new AwardInfo();
                info.addAwardInfo(UserData.instance().task_lists.get(routine).awardType[UserData.instance().getProbability()[routine]],
                        UserData.instance().task_lists.get(routine).awardCount[UserData.instance().getProbability()[routine]], "");
                // 发奖
                info.saveAward();
                GetDialog dialog = new GetDialog(info, new XActionListener() {
                    @Override
                    public void actionPerformed(XActionEvent event) {
                        UserData.instance().setDailyTaskGetIndex(routine);
                        routineBox.fresh();
                        info_yes.setVisible(routineBox.getRedPoint());
                        UserData.instance().save();

                        routineBox.removeFromParent();
                        routineBox = new RoutineWorkBox(AchieveLayer.this);
                        routineBox.setPos(303, 180);
                        routineBox.setClipRect(new Rect(-303, -180, 301, 181));
                        taskNode.addChild(routineBox);
                        routineBox.onStart();
                        if (UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER)) {
                            listener.actionPerformed(null);
                        }
                    }
                });
                getXGS().addComponent(dialog);
            }
        }
        // Runs after every click, so paging or switching tabs updates which arrows are shown.
        fresh();
    }

    /**
     * 0 selects the task tab for nudging, and any other value selects the achievement tab.
     */
    public void btnShow(int tab) {
        if (tab == 0) {
            hastaskAction = true;
            hasachiAction = false;
        } else {
            hastaskAction = false;
            hasachiAction = true;
        }
    }

    /**
     * These payment callbacks do nothing in this layer.
     */
    @Override
    public void onSuccess(int code) {

    }

    @Override
    public void onFaild(int code) {

    }

    /**
     * The boxes have no cycle of their own in the scene, so they are advanced here with the same
     * deltaTime.
     */
    @Override
    public void cycle(float deltaTime) {
        super.cycle(deltaTime);
        if (buttons != null) {
            buttons.cycle();
        }
        if (achieve_bar != null) {
            achieve_bar.cycle(deltaTime);
        }
        if (routineBox != null) {
            routineBox.cycle(deltaTime);
        }

        // When the countdown drops below zero it is reset to a fixed 0.8 rather than 0.8 added to
        // it, so any overshoot past zero is dropped.
        reTime = reTime - deltaTime;
        if (reTime < 0) {
            reTime = 0.8f;
            // Left arrows move out to x -50 and back to their rest x of -45; with a node width of
            // 607 the right arrows go to 582 and back to 577, keeping the current y.
            taskleftSe = new XSequence(new XMoveTo(0.4f, -50, taskleftBtn.getPosY()), new XMoveTo(0.4f, -45, taskleftBtn.getPosY()));
            taskleftBtn.runMotion(taskleftSe);
            XSequence taskRightAction = new XSequence(
                    new XMoveTo(0.4f, taskNode.getWidth() - 25, taskrightBtn.getPosY()),
                    new XMoveTo(0.4f, taskNode.getWidth() - 30, taskrightBtn.getPosY()));
            taskrightBtn.runMotion(taskRightAction);
            XSequence sequenceLeft = new XSequence(new XMoveTo(0.4f, -50, leftBtn.getPosY()),
                    new XMoveTo(0.4f, -45, leftBtn.getPosY()));
            leftBtn.runMotion(sequenceLeft);
            XSequence sequenceRight = new XSequence(
                    new XMoveTo(0.4f, achiNode.getWidth() - 25, rightBtn.getPosY()),
                    new XMoveTo(0.4f, achiNode.getWidth() - 30, rightBtn.getPosY()));
            rightBtn.runMotion(sequenceRight);
        }

        // Both red dots pulse to 1.1 and then 0.9 scale, even while hidden.
        reTime2 = reTime2 - deltaTime;
        if (reTime2 < 0) {
            reTime2 = 0.4f;
            XSequence curbtnXmotion = new XSequence(
                    new XFiniteTimeMotion[]{new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f)});
            info_yes.runMotion(curbtnXmotion);
            XSequence curbtnAchiXmotion = new XSequence(
                    new XFiniteTimeMotion[]{new XScaleTo(0.2f, 1.1f), new XScaleTo(0.2f, 0.9f)});
            info_achiyes.runMotion(curbtnAchiXmotion);

            // The active tab button slides 4 px right of its rest x of half the background width
            // left plus 18, then back.
            if (hastaskAction) {
                XSequence taskBtnX = new XSequence(
                        new XMoveTo(0.2f, -achiBG.getWidth() / 2 + 18 + 4, btn_renwu.getPosY()),
                        new XMoveTo(0.2f, -achiBG.getWidth() / 2 + 18, btn_renwu.getPosY()));
                btn_renwu.runMotion(taskBtnX);
            }

            if (hasachiAction) {
                XSequence achiBtnX = new XSequence(
                        new XMoveTo(0.2f, -achiBG.getWidth() / 2 + 18 + 4, btn_achi.getPosY()),
                        new XMoveTo(0.2f, -achiBG.getWidth() / 2 + 18, btn_achi.getPosY()));
                btn_achi.runMotion(achiBtnX);
            }
        }
    }

    /**
     * Touches go first to the base class, then to the buttons, and only then to drag handling;
     * that last branch always reports the event as handled.
     */
    @Override
    public boolean handleEvent(XMotionEvent event) {
        boolean bIntercept = false;
        if (super.handleEvent(event)) {
            bIntercept = true;
        } else if ((buttons != null && buttons.handleEvent(event))) {
            bIntercept = true;
        } else {
            // Only a touch-down inside the rectangle given by 0, 74, the screen's right edge and
            // 372 starts a drag, so touches on the title area do not.
            if (event.getAction() == 0) {
                if (XTool.isPointInRect(event.getX(), event.getY(), 0, 74, ScreenManager.sharedScreenManager().getRight(), 372)) {
                    bMove = true;
                    start_x = event.getX();
                    start_t = System.currentTimeMillis();
                }
            } else if (event.getAction() == 2 && bMove) {
                end_x = event.getX();
                float temp_x = start_x - end_x;
                if (achiNode.getVisible()) {
                    achieve_bar.moveFollow(-temp_x);
                } else if (taskNode.getVisible()) {
                    routineBox.moveFollow(-temp_x);
                }
            } else if (event.getAction() == 1 && bMove) {
                end_t = System.currentTimeMillis();

                end_x = event.getX();
                float temp_x = start_x - end_x;

                bMove = false;
                // A short drag snaps the box back; a drag of exactly 100 px matches neither this
                // test nor the paging one.
                if (Math.abs(temp_x) < 100.0f) {
                    if (achiNode.getVisible()) {
                        achieve_bar.freshView();
                    } else if (taskNode.getVisible()) {
                        routineBox.freshView();
                    }
                }
                if (Math.abs(temp_x) > 100.0f) {
                    // A positive temp_x means the finger moved left; for example start 400 and end
                    // 250 give 150, which calls nextPage(1, 150).
                    if (temp_x > 0) {
                        if (achiNode.getVisible()) {
                            achieve_bar.nextPage(1, temp_x);
                        } else if (taskNode.getVisible()) {
                            routineBox.nextPage(1, temp_x);
                        }
                    } else {
                        if (achiNode.getVisible()) {
                            achieve_bar.prePage(1, temp_x);
                        } else if (taskNode.getVisible()) {
                            routineBox.prePage(1, temp_x);
                        }
                    }
                    // After paging, the box and then the arrows are refreshed.
                    if (achieve_bar != null && achiNode.getVisible()) {
                        achieve_bar.fresh();
                    }
                    if (routineBox != null && taskNode.getVisible()) {
                        routineBox.fresh();
                    }
                    fresh();

                    // This early return skips passing the touch-up to the boxes.
                    return true;
                }
            }

            // Pass the event on to the boxes; the layer swallows it either way
            if (achieve_bar.handleEvent(event) && achiNode.getVisible()) {
            } else if (routineBox.handleEvent(event) && taskNode.getVisible()) {
            }
            bIntercept = true;
        }
        return bIntercept;
    }

    /**
     * Builds the panel off-screen, fills both tabs, schedules the slide-in and red-dot checks,
     * then picks the starting tab.
     */
    @Override
    public void init() {
        super.init();

        int begin_x = 0;
        int begin_y = 0;
        float center_x = ScreenManager.sharedScreenManager().getCenterX();
        float center_y = ScreenManager.sharedScreenManager().getCenterY();
        // 蒙版
        XColorRect rect = new XColorRect(begin_x, begin_y, (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
        // Dims the whole screen behind the panel at 60 % alpha; on low devices the dimming rect is
        // hidden but still added.
        this.addChild(rect);
        rect.setAlpha(0.6f);
        if (Debug.LOW_DEVICES) {
            rect.setVisible(false);
        }

        // 背景
        achiBG = new XSprite(ResDefine.AchiView.ACHI_BG);
        // Starts 600 px above centre; message_in later moves it to the centre.
        achiBG.setPos(center_x, center_y - 600);
        this.addChild(achiBG);

        achiTitle = new XSprite(ResDefine.AchiView.RENWU_TITLE);
        achiTitle.setPos(0, -achiBG.getHeight() / 2 + achiTitle.getHeight() / 2 + 10);
        achiBG.addChild(achiTitle);

        // 关闭按钮
        btn_close = XButton.createImgsButton("img/shop/daoju_x.png");
        // The touch range extends 15 px left and up from the button's origin, 70 by 70, so the
        // small close icon is easier to hit.
        btn_close.setPos(achiBG.getWidth() / 2 - btn_close.getWidth() - 15, -achiBG.getHeight() / 2 + 8);
        btn_close.setActionListener(this);
        btn_close.setTouchRange(-15, -15, 70, 70);
        buttons.addButton(btn_close);
        achiBG.addChild(btn_close);

        // Positions are relative to achiBG's centre, and children of this node are placed from its
        // top-left.
        taskNode = new XNode();
        taskNode.init();
        taskNode.setContentSize(607, 361);
        taskNode.setPos(-232, -158);
        achiBG.addChild(taskNode);
        routineBox = new RoutineWorkBox(this);
        routineBox.setPos(303, 180);
        // The box is placed at about the node's middle, and the clip rect, relative to the box,
        // limits drawing to the node's area.
        routineBox.setClipRect(new Rect(-303, -180, 301, 181));
        taskNode.addChild(routineBox);
        routineBox.onStart();

        taskleftBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
        taskleftBtn.setPos(-45, taskNode.getHeight() / 2 - taskleftBtn.getHeight() / 2 - 6);
        taskleftBtn.setActionListener(this);
        buttons.addButton(taskleftBtn);
        taskNode.addChild(taskleftBtn);

        taskrightBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
        taskrightBtn.setPos(taskNode.getWidth() - 30, taskNode.getHeight() / 2 - taskrightBtn.getHeight() / 2 - 6);
        taskrightBtn.setScaleX(-1);
        taskrightBtn.setActionListener(this);
        buttons.addButton(taskrightBtn);
        taskNode.addChild(taskrightBtn);

        achiNode = new XNode();
        achiNode.init();
        achiNode.setContentSize(607, 361);
        achiNode.setPos(-234, -165);
        achiBG.addChild(achiNode);
        // The task tab is the default; the end of init may switch to achievements.
        achiNode.setVisible(false);

        achieve_bar = new AchieveBar(this);
        achieve_bar.setPos(234, 165);
        // The achievement bar's clip reaches further right and lower than the task box's clip.
        achieve_bar.setClipRect(new Rect(-231, -165, 362, 195));
        achiNode.addChild(achieve_bar);
        achieve_bar.onStart();

        leftBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
        leftBtn.setPos(-45, achiNode.getHeight() / 2 - leftBtn.getHeight() / 2);
        leftBtn.setActionListener(this);
        buttons.addButton(leftBtn);
        achiNode.addChild(leftBtn);

        rightBtn = XButton.createImgsButton(ResDefine.SelectView.SELECT_JIANTOULV);
        rightBtn.setPos(achiNode.getWidth() - 30, achiNode.getHeight() / 2 - rightBtn.getHeight() / 2);
        rightBtn.setScaleX(-1);
        rightBtn.setActionListener(this);
        buttons.addButton(rightBtn);
        achiNode.addChild(rightBtn);

        int count = 0;

        // Each achievement has three targets, and each target its statistic has reached counts
        // once; a statistic of 50 with targets 10, 50 and 100 adds 2.
        for (int i = 0; i < achi_list.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (UserData.instance().getAchiStatistics(achi_list.get(i).getId()) >= achi_list.get(i).getTarget()[j]) {
                    count++;
                }
            }
        }

        // Shows that count over three per achievement, so 10 achievements give a denominator of
        // 30; the value is only computed here, when the layer is built.
        achieve_get = (new XLabel("总成就数 ( " + (int) count + "/" + (int) achi_list.size() * 3 + ")" + "", 17));

        achieve_get.setPos(achiNode.getWidth() - achieve_get.getWidth() - 35, 8);

        achieve_get.setColor(0xff4a7fa1);
        achiNode.addChild(achieve_get);

        btn_renwu = XButton.createImgsButton(ResDefine.AchiView.ACHI_BTN02);
        btn_renwu.setPos(-achiBG.getWidth() / 2 + 18, -achiBG.getHeight() / 2 + 75);
        btn_renwu.setActionListener(this);
        buttons.addButton(btn_renwu);
        achiBG.addChild(btn_renwu);
        sp_renwu = new XSprite(ResDefine.AchiView.ACHI_RENWU02);
        sp_renwu.setPos(btn_renwu.getWidth() / 2, btn_renwu.getHeight() / 2);
        btn_renwu.addChild(sp_renwu);

        // Red dot on the task button, hidden until the 0.5 s delay below checks the box.
        info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        info_yes.setPos(122, 5);
        info_yes.setVisible(false);
        btn_renwu.addChild(info_yes);
        // The red-dot state is read after a 0.5 s delay rather than at once, and the same is done
        // for the achievement dot below.
        XDelayTime t = new XDelayTime(0.5f);
        t.setDelegate(new XMotionDelegate() {

            @Override
            public void onMotionFinish(XMotion r, XMotionNode rr) {
                info_yes.setVisible(routineBox.getRedPoint());
            }
        });
        btn_renwu.runMotion(t);

        btn_achi = XButton.createImgsButton(ResDefine.AchiView.ACHI_BTN01);
        btn_achi.setPos(-achiBG.getWidth() / 2 + 18, btn_renwu.getPosY() + btn_renwu.getHeight() + 5);
        btn_achi.setActionListener(this);
        buttons.addButton(btn_achi);
        achiBG.addChild(btn_achi);
        sp_achi = new XSprite(ResDefine.AchiView.ACHI_CHENGJIU01);
        sp_achi.setPos(btn_achi.getWidth() / 2, btn_achi.getHeight() / 2);
        btn_achi.addChild(sp_achi);

        info_achiyes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        info_achiyes.setPos(122, 5);

        info_achiyes.setVisible(false);
        btn_achi.addChild(info_achiyes);
        XDelayTime p = new XDelayTime(0.5f);
        p.setDelegate(new XMotionDelegate() {

            @Override
            public void onMotionFinish(XMotion r, XMotionNode rr) {
                info_achiyes.setVisible(achieve_bar.getRedPoint());
            }
        });
        btn_achi.runMotion(p);

        fresh();
        // The task tab gets the nudges by default; the check at the end may hand them to the
        // achievement tab.
        btnShow(0);
        // When the slide ends, setUpTouchRage is called on every registered button, so buttons are
        // only set up once the panel is in place.
        message_in = new XMoveTo(0.3f, center_x, center_y);
        message_in.setDelegate(new XMotionDelegate() {
            @Override
            public void onMotionFinish(XMotion motion, XMotionNode node) {
                // 可点击
                for (int i = 0; i < buttons.getButtonCount(); i++) {
                    XButton button = buttons.getButtonAtIdx(i);
                    button.setUpTouchRage();
                }
            }
        });
        XDelayTime xd_t = new XDelayTime(0.1f);
        xd_t.setDelegate(new XMotionDelegate() {

            @Override
            public void onMotionFinish(XMotion r, XMotionNode rr) {
                achiBG.runMotion(message_in);
            }
        });
        // A 0.1 s delay comes before the 0.3 s slide, so the panel arrives about 0.4 s after init.
        achiBG.runMotion(xd_t);
        // Open on the achievement tab when only achievements have rewards waiting
        if (achieve_bar.getRedPoint()) {
            // When both tabs have pending rewards, or neither has, the task tab stays selected.
            if (!routineBox.getRedPoint()) {
                btn_achi.setTexture(XTextureCache.getInstance().getBitmap(
                        ResDefine.AchiView.ACHI_BTN02));
                sp_achi.setTexture(XTextureCache.getInstance().getBitmap(
                        ResDefine.AchiView.ACHI_CHENGJIU02));
                btn_renwu.setTexture(XTextureCache.getInstance().getBitmap(
                        ResDefine.AchiView.ACHI_BTN01));
                sp_renwu.setTexture(XTextureCache.getInstance().getBitmap(
                        ResDefine.AchiView.ACHI_RENWU01));
                achiTitle.setTexture(XTextureCache.getInstance().getBitmap(
                        ResDefine.AchiView.ACHI_TITLE));

                achiNode.setVisible(true);
                taskNode.setVisible(false);
                btnShow(1);
                btn_renwu.stopAllMotions();
                fresh();
            }
        }
    }

    /**
     * Copies each box's pending-reward state into UserData; it reads both boxes, so it needs init
     * to have run.
     */
    public void isFinish() {
        UserData.instance().setAchieveFinish(achieve_bar.getRedPoint());
        UserData.instance().setRoutineFinish(routineBox.getRedPoint());
    }
}
