/*
 * Builds a modal shop overlay where the player trades diamonds or a RaldadorPay purchase for
 * power, and switches to other shop layers through side and header tabs. init lays out several
 * pieces: a dimmed backdrop, the panel bg with its tabs and a 2x2 grid of offers, and a gold,
 * diamond and power counter bar attached to the layer itself. actionPerformed routes clicks by
 * comparing the event source with the button fields. Tab clicks add the target layer and close
 * this one, diamond offers debit UserData and show a GetDialog, and the paid offer hands off to
 * RaldadorPay, which answers through onSuccess. cycle runs each frame to replay the tab and badge
 * animations every 0.4 seconds and to copy the counters from UserData. The static move_state, set
 * before construction, decides whether the panel slides in from above.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * Overlay for buying power with diamonds or through RaldadorPay, with tabs that open other shop
 * layers. Every exit goes through close(), so the listener is told before this layer is removed.
 */
public class PowerBuyLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
    /**
     * Class-wide and read only in init. With 0, bg starts 600 units above centre and slides to
     * centerY + 15; with 1, it is placed there at once. Being static, the value is shared by every
     * instance and keeps whatever a caller last assigned.
     */
    public static int move_state = 1;
    XSprite bg;
    XButtonGroup buttons = new XButtonGroup();
    XButton btn_close = null;
    XButton button1 = null, button2 = null, button3 = null, button4 = null, button5 = null, button6 = null;
    XButton button_buy1 = null, button_buy2 = null, button_buy3 = null, button_buy4 = null;

    private XButton btn_power_plus = null;
    private XSprite power_icon = null;
    private XSprite power_frame = null;
    private XLabelAtlas power_num = null;
    private XSprite power_wuqiongda = null;

    private XButton btn_gold_plus = null;
    private XSprite gold_icon = null;
    private XSprite gold_frame = null;
    private XLabelAtlas gold_num = null;

    private XButton btn_diam_plus = null;
    private XSprite diam_icon = null;
    private XSprite diam_frame = null;
    private XLabelAtlas diam_num = null;

    private XSprite word1 = null, word2 = null, word3 = null, word4 = null, word5 = null, word6 = null;
    private XSprite bg1 = null, bg2_1 = null, bg2_2 = null, bg2_3 = null, bg2_4 = null;
    private XSprite header = null;
    XButton button_right = null, button_left = null, button_center = null;
    private XSprite cheap = null;
    private XSprite tili_text = null, jinbi_text = null, zuanshi_text = null;
    private XSprite tili_1 = null;
    private XSprite tili_2 = null;
    private XSprite tili_3 = null;
    private XSprite tili_4 = null;
    private XSprite little_tili_1 = null;
    private XSprite little_tili_2 = null;
    private XSprite little_tili_3 = null;
    private XSprite little_tili_4 = null;
    private XSprite yuan1_1 = null;
    private XSprite yuan2_1 = null;
    private XSprite yuan3_1 = null;
    private XSprite yuan4_1 = null;
    private XSprite yuan1_2 = null;
    private XSprite yuan2_2 = null;
    private XSprite yuan3_2 = null;
    private XSprite yuan4_2 = null;
    private XSprite data1 = null;
    private XSprite data2 = null;
    private XSprite data3 = null;
    private XSprite data4 = null;
    private XSprite data1_1 = null;
    private XSprite data1_2 = null;
    private XSprite data1_3 = null;
    private XSprite data1_4 = null;
    private XSprite tili_text_1 = null;
    private XSprite tili_text_2 = null;
    private XSprite tili_text_3 = null;
    private XSprite tili_text_4 = null;
    private XSprite sold_out1 = null;
    /**
     * Red badge on button5; it is visible only while UserData.isBtnGeted(CHEAP_SHOP_BTN) returns
     * false, checked in init and again when button5 is clicked.
     */
    XSprite shop_info_yes = null;

    /**
     * Receives actionPerformed(null) from close() and from the wrapper listener of each child
     * layer opened here. close() calls it without a null check, so a layer whose exit buttons can
     * be reached needs a non-null listener.
     */
    XActionListener listener = null;

    public PowerBuyLayer(XActionListener listener) {
        this.listener = listener;
        // init runs inside the constructor, so listener is assigned first; every field the later
        // callbacks use is created there.
        init();
    }

    @Override
    public void actionPerformed(XActionEvent event) {
        if (event.getSource() == btn_close) {
            close();
        } else if (event.getSource() == button_left || event.getSource() == btn_diam_plus) {
            // The static move_state is assigned before the constructor runs, so the value is in
            // place for the new layer's setup. The wrapper forwards to this layer's listener, so
            // the caller hears once now through close() and once more whenever the child layer
            // fires.
            DiamongBuyLayer.move_state = 1;
            DiamongBuyLayer hd = new DiamongBuyLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            // The child is added before close() removes this layer, so there is no moment with
            // neither overlay on screen.
            getXGS().addComponent(hd);
            close();

        } else if (event.getSource() == button_center || event.getSource() == btn_gold_plus) {
            GoldBuyLayer.move_state = 1;
            GoldBuyLayer gbl = new GoldBuyLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(gbl);
            close();
        } else if (event.getSource() == button2) {
            VipNewLayer.vip_state = 0;
            VipNewLayer com_layer = new VipNewLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(com_layer);
            close();
        } else if (event.getSource() == button3) {
            TreasureHunt th = new TreasureHunt(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(th);
            close();
        } else if (event.getSource() == button4) {
            WelfareLayer.move_state = 1;
            WelfareLayer wl = new WelfareLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(wl);
            close();
        } else if (event.getSource() == button5) {
            PrivilegeGiftLayer.move_state = 1;
            PrivilegeGiftLayer pgl = new PrivilegeGiftLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(pgl);
            // Recomputes the badge from UserData with the same check as init, just before this
            // layer closes.
            shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN));
            close();
        } else if (event.getSource() == button6) {
            FastMallLayer fml = new FastMallLayer(new XActionListener() {

                @Override
                public void actionPerformed(XActionEvent event) {
                    if (listener != null) {
                        listener.actionPerformed(null);
                    }
                }
            });
            getXGS().addComponent(fml);
            close();
        } else if (event.getSource() == button_buy1) {
            // Product id 4 is the one onSuccess checks for; the outcome arrives later through
            // onSuccess or onFaild on this layer, not as a return value here.
            RaldadorPay.getInstance().pay(4, this, getXGS());
        } else if (event.getSource() == button_buy2) {
            // addDiam(-10) both checks and debits. The power grant and dialog run only when it
            // reports success; otherwise the not-enough-diamonds CommScendLayer is shown and
            // nothing is granted. Rates: 10 diamonds buy 10 power here, 20 buy 30 and 50 buy 100
            // below. The price and amount labels in init are fixed strings that must match these
            // numbers.
            if (UserData.instance().addDiam(-10)) {
                UserData.instance().addPowerForce(10);
                // The AwardInfo repeats the granted amount only for display in GetDialog; the
                // power itself was already added by addPowerForce.
                AwardInfo ai = new AwardInfo();
                ai.addAwardInfo(-3, 10, "");
                GetDialog gd = new GetDialog(ai, null);
                getXGS().addComponent(gd);
            } else {
                // 弹出钻石不够的提示框
                CommScendLayer csl = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, null);
                getXGS().addComponent(csl);
            }
        } else if (event.getSource() == button_buy3) {
            // Same pattern as button_buy2 with 20 diamonds for 30 power.
            if (UserData.instance().addDiam(-20)) {
                UserData.instance().addPowerForce(30);
                AwardInfo ai = new AwardInfo();
                ai.addAwardInfo(-3, 30, "");
                GetDialog gd = new GetDialog(ai, null);
                getXGS().addComponent(gd);
            } else {
                // 弹出钻石不够的提示框
                CommScendLayer csl = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, null);
                getXGS().addComponent(csl);
            }
        } else if (event.getSource() == button_buy4) {
            // Same pattern with 50 diamonds for 100 power.
            if (UserData.instance().addDiam(-50)) {
                UserData.instance().addPowerForce(100);
                AwardInfo ai = new AwardInfo();
                ai.addAwardInfo(-3, 100, "");
                GetDialog gd = new GetDialog(ai, null);
                getXGS().addComponent(gd);
            } else {
                // 弹出钻石不够的提示框
                CommScendLayer csl = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, null);
                getXGS().addComponent(csl);
            }
        }
    }

    public void close() {
        // Notifies first, then detaches. The listener always gets a null event, so it can't tell
        // which exit was taken.
        listener.actionPerformed(null);
        removeFromParent();
    }

    /**
     * Countdown to the next replay of the button1 nudge and badge pulse. The reset value equals
     * the two 0.2-second steps of each sequence, so each one has just ended when the next starts.
     */
    float cycleTimer = 0.4f;

    @Override
    public void cycle(float dt) {
        super.cycle(dt);
        // With dt = 0.016 per frame the timer drops below zero on the 26th frame, then resets to
        // 0.4 rather than carrying the overshoot.
        cycleTimer -= dt;
        if (cycleTimer < 0) {
            cycleTimer = 0.4f;
            XSequence xSequence = new XSequence(new XFiniteTimeMotion[]{
                    new XMoveTo(0.2f, -bg.getWidth() * 0.5f + 22, 20 - button1.getHeight() * 2 - 10),
                    new XMoveTo(0.2f, -bg.getWidth() * 0.5f + 15, 20 - button1.getHeight() * 2 - 10)
            });
            // Moves button1 7 units right of its resting x and back, ending at the position set in
            // init.
            button1.runMotion(xSequence);

            XSequence xSequence1 = new XSequence(new XFiniteTimeMotion[]{
                    new XScaleTo(0.2f, 1.1f),
                    new XScaleTo(0.2f, 0.9f)
            });
            shop_info_yes.runMotion(xSequence1);
        }
        // buttons is built in the field initializer, so this guard only matters if the field is
        // cleared elsewhere.
        if (buttons != null) {
            buttons.cycle();
        }
        // fresh runs every frame, so the counters follow UserData changes made by the buy branches
        // or by layers opened on top.
        fresh();
    }

    /**
     * Copies gold, diamonds and power from UserData into the top bar labels. A power of -1 is
     * drawn with the COMM_WUQIONGDA sprite instead of digits. That sprite is created once and kept
     * in power_wuqiongda, so repeated calls don't stack copies.
     */
    public void fresh() {
        gold_num.setString("" + UserData.instance().getGold());
        diam_num.setString("" + UserData.instance().getDiam());
        if (UserData.instance().getPower() == -1) {
            if (power_wuqiongda == null) {
                XSprite wuqiong = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
                wuqiong.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
                power_frame.addChild(wuqiong);
                power_wuqiongda = wuqiong;
            }
            power_num.setVisible(false);
        } else {
            power_num.setString("" + UserData.instance().getPower());
        }
    }

    @Override
    public boolean handleEvent(XMotionEvent event) {
        // Children get the event first; if none claims it, the button group gets it. The method
        // returns true in every case, so touches never reach components underneath this overlay.
        if (super.handleEvent(event) == true) {
            return true;
        }
        if (buttons == null || !buttons.handleEvent(event)) {

        }
        return true;
    }

    @Override
    public void init() {
        // Stores this instance in the shared MessageManager's pbl field before anything is built,
        // so the latest PowerBuyLayer constructed is the one held there.
        MessageManager.instance().pbl = this;
        super.init();
        float centerX = ScreenManager.sharedScreenManager().getCenterX();
        float centerY = ScreenManager.sharedScreenManager().getCenterY();

        // A full-screen black rect at 60% alpha dims whatever lies underneath; on
        // Debug.LOW_DEVICES it is hidden instead.
        XColorRect rect1 = new XColorRect(0, 0,
                (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(),
                0xFF000000);
        addChild(rect1);
        rect1.setAlpha(0.60f);

        if (Debug.LOW_DEVICES) {
            rect1.setVisible(false);
        }

        // move_state must be 0 or 1 here, since everything below positions children relative to
        // bg. Both branches use the same image and differ only in starting y.
        if (move_state == 0) {
            bg = new XSprite(ResDefine.MoneyBuyView.BG3);//back
            bg.setPos(centerX, centerY - 600);
            addChild(bg);
        }

        if (move_state == 1) {
            bg = new XSprite(ResDefine.MoneyBuyView.BG3);//back
            bg.setPos(centerX, centerY + 15);
            addChild(bg);
        }

        XSprite info = new XSprite(ResDefine.MoneyBuyView.XINXI);//信息
        // Children of bg are placed relative to its centre: info sits 13 units inside the top
        // edge, computed from half heights.
        info.setPos(0, -bg.getHeight() * 0.5f + info.getHeight() * 0.5f + 13);
        bg.addChild(info);

        bg1 = new XSprite(ResDefine.MoneyBuyView.BG1);//back2
        // Placed by offsets of 319 and 193 from bg's half width and half height, so it keeps the
        // same place relative to that corner if the bg image changes size.
        bg1.setPos((bg.getWidth()) / 2 - 319, (bg.getHeight()) / 2 - 193);
        bg.addChild(bg1);

        btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);//关闭
        btn_close.setPos(bg.getWidth() * 0.5f - btn_close.getWidth() - 15, -bg.getHeight() * 0.5f + 9);
        btn_close.setActionListener(this);
        // The close image is small, so its touch area is scaled by 1.3 to make it easier to hit.
        btn_close.setTouchRangeScale(1.3f);
        buttons.addButton(btn_close);
        bg.addChild(btn_close);

        button1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG2);//button_back1
        // Side tabs share button1's x and are spaced by button1's height plus 5, each written
        // against a base of 10 - 2h. With h = 60, the y values are button5 -175, button1 -110,
        // button2 -45 and button6 20.
        button1.setPos(-bg.getWidth() * 0.5f + 15, 20 - button1.getHeight() * 2 - 10);
        button1.setActionListener(this);
        button1.setTouchRangeScale(1.0f);
        buttons.addButton(button1);
        bg.addChild(button1);
        // This first run matches the motion that cycle restarts every 0.4 seconds.
        XSequence xSequence = new XSequence(new XFiniteTimeMotion[]{
                new XMoveTo(0.2f, -bg.getWidth() * 0.5f + 22, 20 - button1.getHeight() * 2 - 10),
                new XMoveTo(0.2f, -bg.getWidth() * 0.5f + 15, 20 - button1.getHeight() * 2 - 10)
        });
        button1.runMotion(xSequence);
        word1 = new XSprite(ResDefine.MoneyBuyView.HUOBI2);//货币
        word1.setPos(button1.getWidth() / 2, button1.getHeight() / 2);
        button1.addChild(word1);

        button2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);//button_back
        button2.setPos(button1.getPosX(),
                button1.getHeight() + 20 + 5 - button1.getHeight() * 2 - 10);
        button2.setActionListener(this);
        button2.setTouchRangeScale(1.0f);
        buttons.addButton(button2);
        bg.addChild(button2);
        word2 = new XSprite(ResDefine.MoneyBuyView.VIP);//VIP
        word2.setPos(button2.getWidth() / 2 + 7, button2.getHeight() / 2);
        button2.addChild(word2);

        button5 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);//button_back
        button5.setPos(button1.getPosX(),
                20 - button1.getHeight() - 5 - button1.getHeight() * 2 - 10);
        button5.setActionListener(this);
        button5.setTouchRangeScale(1.0f);
        buttons.addButton(button5);
        bg.addChild(button5);
        word5 = new XSprite(ResDefine.MoneyBuyView.LIBAO);//礼包
        word5.setPos(button5.getWidth() / 2, button5.getHeight() / 2);
        button5.addChild(word5);

        shop_info_yes = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        shop_info_yes.setPos(115f, 10);
        shop_info_yes.setVisible(false);
        button5.addChild(shop_info_yes);
        XSequence xSequence1 = new XSequence(new XFiniteTimeMotion[]{
                new XScaleTo(0.2f, 1.1f),
                new XScaleTo(0.2f, 0.9f)
        });
        // Same pulse that cycle replays; it runs even while the badge is hidden.
        shop_info_yes.runMotion(xSequence1);
        shop_info_yes.setVisible(!UserData.instance().isBtnGeted(ResDefine.STORE.CHEAP_SHOP_BTN));

        button6 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BG);//button_back
        button6.setPos(button1.getPosX(),
                button1.getHeight() * 2 + 10 + 20 - button1.getHeight() * 2 - 10);
        button6.setActionListener(this);
        button6.setTouchRangeScale(1.0f);
        buttons.addButton(button6);
        bg.addChild(button6);
        word6 = new XSprite(ResDefine.MoneyBuyView.SHANGCHANG);//商场
        word6.setPos(button6.getWidth() / 2, button6.getHeight() / 2);
        button6.addChild(word6);

        // button_center is a child of bg1 and the two side tabs are children of button_center, so
        // moving button_center moves all three header tabs. button_left opens the diamond layer
        // and button_center opens the gold layer.
        button_center = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_CENTER);//header_center
        button_center.setPos(
                -button_center.getWidth() / 2,
                (bg1.getHeight()) / 2 - 328 - button_center.getHeight() / 2);
        button_center.setActionListener(this);
        button_center.setTouchRangeScale(1.0f);
        buttons.addButton(button_center);
        bg1.addChild(button_center);

        button_left = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_LEFT);//header_left
        button_left.setPos(-button_center.getWidth() - 16, -8);
        button_left.setActionListener(this);
        button_left.setTouchRangeScale(1.0f);
        buttons.addButton(button_left);
        button_center.addChild(button_left);

        button_right = XButton.createImgsButton(ResDefine.MoneyBuyView.HEADER_RIGHT);//header_right
        button_right.setPos(button_center.getWidth() - 1, -8);
        button_right.setActionListener(this);
        button_right.setTouchRangeScale(1.0f);
        buttons.addButton(button_right);
        button_center.addChild(button_right);

        // header and tili_text sit on button_right, the tab that has no click branch.
        header = new XSprite(ResDefine.MoneyBuyView.HEADER);//head
        header.setPos(button_right.getWidth() / 2 - 3, button_right.getHeight() / 2 + 7);
        button_right.addChild(header);

        // bg2_1 anchors a 2x2 grid. bg2_2 sits to its right at its width plus 20, bg2_3 below it
        // at its height plus 12, and bg2_4 below bg2_2. Each cell is a child of the cell it is
        // placed from, so moving bg2_1 moves the whole grid. bg2_1 holds the RaldadorPay offer;
        // the others hold the 10, 20 and 50 diamond offers.
        bg2_1 = new XSprite(ResDefine.MoneyBuyView.BG_NANSHEN);//bg_1_1
        bg2_1.setPos(-bg1.getWidth() / 4 + 14, -bg1.getHeight() / 4 + 50);
        bg1.addChild(bg2_1);

        bg2_2 = new XSprite(ResDefine.MoneyBuyView.BG2);//bg_1_2
        bg2_2.setPos(bg2_1.getWidth() + 20, 0);
        bg2_1.addChild(bg2_2);


        bg2_3 = new XSprite(ResDefine.MoneyBuyView.BG2);//bg_2_1
        bg2_3.setPos(0, bg2_1.getHeight() + 12);
        bg2_1.addChild(bg2_3);


        bg2_4 = new XSprite(ResDefine.MoneyBuyView.BG2);//bg_2_2
        bg2_4.setPos(0, bg2_2.getHeight() + 12);
        bg2_2.addChild(bg2_4);

        tili_text = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_02);//tilishenmu
        tili_text.setPos(button_right.getWidth() / 2 - 10, button_right.getHeight() / 2 + 5);
        button_right.addChild(tili_text);

        jinbi_text = new XSprite(ResDefine.MoneyBuyView.JINBI_TEXT_01);//金币
        jinbi_text.setPos(button_center.getWidth() / 2, button_center.getHeight() / 2);
        button_center.addChild(jinbi_text);

        zuanshi_text = new XSprite(ResDefine.MoneyBuyView.ZUANSHI_TEXT_01);//钻石
        zuanshi_text.setPos(button_left.getWidth() / 2 + 13, button_left.getHeight() / 2 + 5);
        button_left.addChild(zuanshi_text);


        tili_1 = new XSprite(ResDefine.MoneyBuyView.TILI_WUXIAN_BG);//wuxianbg
        tili_1.setPos(-bg2_1.getWidth() / 4 - 17, -13);
        bg2_1.addChild(tili_1);

        // Hidden here. At the end of init and in onSuccess it is shown, with button_buy1 hidden,
        // whenever getPower returns -1.
        sold_out1 = new XSprite(ResDefine.GiftView.SOLD_OUT);//yishouwan
        sold_out1.setPos(sold_out1.getWidth() / 2 - 24, sold_out1.getHeight() / 2 - 20);
        sold_out1.setScale(0.7f);
        bg2_1.addChild(sold_out1);
        sold_out1.setVisible(false);

        button_buy1 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);//button_buy
        button_buy1.setPos(-7, -bg2_1.getHeight() / 4 + 35);
        button_buy1.setActionListener(this);
        button_buy1.setTouchRangeScale(1.0f);
        // The price sprites added below are children of the button, so the 0.75 scale applies to
        // them too.
        button_buy1.setScale(0.75f);
        buttons.addButton(button_buy1);
        bg2_1.addChild(button_buy1);

        yuan1_1 = new XSprite(ResDefine.MoneyBuyView.YUAN1);//yuan02
        yuan1_1.setPos(43, button_buy1.getHeight() / 2 - 9);
        button_buy1.addChild(yuan1_1);

        // The price parts chain horizontally: data1 sits after yuan1_1's width plus 7, and yuan1_2
        // after data1's width minus 2. Both offsets use the widths at construction time.
        data1 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "10", 11);//data
        data1.setPos(yuan1_1.getWidth() + 7, 0);
        yuan1_1.addChild(data1);

        yuan1_2 = new XSprite(ResDefine.MoneyBuyView.YUAN2);//yuan_1
        yuan1_2.setPos(data1.getWidth() - 2, 0);
        data1.addChild(yuan1_2);

        XSprite wuxian_data = new XSprite(ResDefine.MoneyBuyView.TILI_WUXIAN_TEXT);//wuxian_data
        wuxian_data.setPos(68, -24);
        bg2_1.addChild(wuxian_data);

        button_buy2 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);//button_buy
        button_buy2.setPos(-7, -bg2_2.getHeight() / 4 + 35);
        button_buy2.setActionListener(this);
        button_buy2.setTouchRangeScale(1.0f);
        button_buy2.setScale(0.75f);
        buttons.addButton(button_buy2);
        bg2_2.addChild(button_buy2);

        tili_2 = new XSprite(ResDefine.MoneyBuyView.TILI_2);//linsprite
        tili_2.setPos(-bg2_2.getWidth() / 4 + 8, -8);
        bg2_2.addChild(tili_2);

        yuan2_1 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);//yuan03
        yuan2_1.setPos(50, 24);
        button_buy2.addChild(yuan2_1);

        little_tili_2 = new XSprite(ResDefine.MoneyBuyView.POWER);//li01
        little_tili_2.setPos(17, -27);
        button_buy2.addChild(little_tili_2);

        // The diamond price shown here must agree with addDiam(-10) in actionPerformed.
        data2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "10", 11);//data02
        data2.setPos(yuan2_1.getWidth() + 5, 0);
        yuan2_1.addChild(data2);

        tili_text_2 = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_1);//text02
        tili_text_2.setPos(53, -27);
        button_buy2.addChild(tili_text_2);

        // The power amount shown must agree with addPowerForce(10) in actionPerformed.
        data1_2 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":10", 12);//data2
        data1_2.setPos(44, 0);
        tili_text_2.addChild(data1_2);

        button_buy3 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);//button_buy
        button_buy3.setPos(-7, -bg2_3.getHeight() / 4 + 35);
        button_buy3.setActionListener(this);
        button_buy3.setScale(0.75f);
        button_buy3.setTouchRangeScale(1.0f);
        buttons.addButton(button_buy3);
        bg2_3.addChild(button_buy3);

        tili_3 = new XSprite(ResDefine.MoneyBuyView.TILI_3);//linsprite
        tili_3.setPos(-bg2_3.getWidth() / 4 + 8, -8);
        bg2_3.addChild(tili_3);

        yuan3_1 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);//yuan03
        yuan3_1.setPos(50, 24);
        button_buy3.addChild(yuan3_1);

        little_tili_3 = new XSprite(ResDefine.MoneyBuyView.POWER);//li01
        little_tili_3.setPos(17, -27);
        button_buy3.addChild(little_tili_3);

        // Must agree with addDiam(-20).
        data3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "20", 11);//data02
        data3.setPos(yuan3_1.getWidth() + 5, 0);
        yuan3_1.addChild(data3);

        tili_text_3 = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_1);//text02
        tili_text_3.setPos(53, -27);
        button_buy3.addChild(tili_text_3);

        // Must agree with addPowerForce(30).
        data1_3 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":30", 12);//data2
        data1_3.setPos(44, 0);
        tili_text_3.addChild(data1_3);

        button_buy4 = XButton.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);//button_buy
        button_buy4.setPos(-7, -bg2_4.getHeight() / 4 + 35);
        button_buy4.setActionListener(this);
        button_buy4.setTouchRangeScale(1.0f);
        button_buy4.setScale(0.75f);
        buttons.addButton(button_buy4);
        bg2_4.addChild(button_buy4);

        tili_4 = new XSprite(ResDefine.MoneyBuyView.TILI_4);//linsprite
        tili_4.setPos(-bg2_4.getWidth() / 4 + 8, -8);
        bg2_4.addChild(tili_4);

        yuan4_1 = new XSprite(ResDefine.MoneyBuyView.DIAMOND);//yuan03
        yuan4_1.setPos(50, 24);
        button_buy4.addChild(yuan4_1);

        little_tili_4 = new XSprite(ResDefine.MoneyBuyView.POWER);//li01
        little_tili_4.setPos(17, -27);
        button_buy4.addChild(little_tili_4);

        // Must agree with addDiam(-50).
        data4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI1, "50", 11);//data02
        data4.setPos(yuan4_1.getWidth() + 5, 0);
        yuan4_1.addChild(data4);

        tili_text_4 = new XSprite(ResDefine.MoneyBuyView.TILI_TEXT_1);//text02
        tili_text_4.setPos(53, -27);
        button_buy4.addChild(tili_text_4);

        // Must agree with addPowerForce(100). It is placed at 52 instead of 44, 8 units further
        // right than the two-digit labels.
        data1_4 = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, ":100", 12);//data2
        data1_4.setPos(52, 0);
        tili_text_4.addChild(data1_4);

        //添加钻石
        diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
        // The three counter frames are added to the layer itself, not to bg, at x 527, 649 and 793
        // with y 23, so they stay put while bg slides in.
        diam_frame.setPos(793, 23);
        addChild(diam_frame);
        // 添加钻石图标
        diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
        diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
        diam_frame.addChild(diam_icon);
        // 钻石加号按钮
        btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_diam_plus.setPos(diam_icon.getPosX(), diam_icon.getPosY());
        btn_diam_plus.setActionListener(this);
        // The touch range spans the whole diamond frame, so a tap anywhere on it acts as the plus
        // button and opens DiamongBuyLayer.
        btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
        buttons.addButton(btn_diam_plus);
        diam_frame.addChild(btn_diam_plus);
        // 钻石数量
        diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
        diam_num.setString("" + UserData.instance().getDiam());
        diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30, diam_icon.getPosY() + 2);
        diam_frame.addChild(diam_num);


        //添加金币
        gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
        gold_frame.setPos(649, 23);
        addChild(gold_frame);
        // 添加金币图标
        gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
        gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
        gold_frame.addChild(gold_icon);
        // 金币加号按钮
        btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_gold_plus.setPos(gold_icon.getPosX() + 1, gold_icon.getPosY());
        btn_gold_plus.setActionListener(this);
        // The touch range spans the whole gold frame, so a tap anywhere on it opens GoldBuyLayer.
        btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
        buttons.addButton(btn_gold_plus);
        gold_frame.addChild(btn_gold_plus);
        // 金币数量
        gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
        gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30, gold_icon.getPosY() + 2);
        gold_num.setString("" + UserData.instance().getGold());
        gold_frame.addChild(gold_num);

        //体力
        power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
        power_frame.setPos(527, 23);
        addChild(power_frame);
        // 添加体力图标
        power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
        power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
        power_frame.addChild(power_icon);
        // 体力加号按钮
        btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
        btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
        btn_power_plus.setActionListener(this);
        // Registered with a frame-sized touch area, but actionPerformed has no branch for it.
        btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
        buttons.addButton(btn_power_plus);
        power_frame.addChild(btn_power_plus);
        // 体力数量
        power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
        power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
        // When power is -1, the sprite replaces the digits and power_num is not attached to
        // power_frame. fresh and onSuccess then find power_wuqiongda set here and don't add
        // another.
        if (UserData.instance().getPower() == -1) {
            XSprite wuqiong = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
            wuqiong.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
            power_frame.addChild(wuqiong);
            power_wuqiongda = wuqiong;
        } else {
            power_num.setString("" + UserData.instance().getPower());
            power_frame.addChild(power_num);
        }

        // With power at -1, the RaldadorPay offer shows as sold out and its buy button is hidden.
        if (UserData.instance().getPower() == -1) {
            sold_out1.setVisible(true);
            button_buy1.setVisible(false);
        }
        // Slides bg from centerY - 600 to centerY + 15 over 0.3 seconds. Only when it ends does
        // each button in the group get setUpTouchRage, a step the move_state 1 path doesn't take.
        if (move_state == 0) {
            XMoveTo xMoveTo = new XMoveTo(0.3f, centerX, 15 + centerY);
            xMoveTo.setDelegate(new XMotionDelegate() {
                @Override
                public void onMotionFinish(XMotion xMotion, XMotionNode xMotionNode) {
                    for (int i = 0; i < buttons.getButtonCount(); ++i) {
                        buttons.getButtonAtIdx(i).setUpTouchRage();
                    }
                }
            });
            bg.runMotion(xMoveTo);
        }

        UserData.instance().diamond_buy_index = 8;

    }

    /**
     * A failed payment changes nothing on this layer; no diamonds, power or labels are touched.
     */
    @Override
    public void onFaild(int i) {

    }

    @Override
    public void onSuccess(int i) {
        if (i == 4) {
            AwardInfo ai = new AwardInfo();
            ai.addAwardInfo(-3, 999, "");
            GetDialog gd = new GetDialog(ai, null);
            getXGS().addComponent(gd);
        }
        if (UserData.instance().getPower() == -1) {
            if (power_wuqiongda == null) {
                XSprite wuqiong = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
                wuqiong.setPos(power_icon.getPosX() + power_icon.getWidth() + 7, power_icon.getPosY() + 2);
                power_frame.addChild(wuqiong);
                power_wuqiongda = wuqiong;
            }
            power_num.setVisible(false);
        } else {
            power_num.setString("" + UserData.instance().getPower());
        }
        diam_num.setString("" + UserData.instance().getDiam());
        // Example: if getPower now returns -1, the counter has switched to the sprite, sold_out1
        // appears and button_buy1 is hidden before save runs.
        if (UserData.instance().getPower() == -1) {
            sold_out1.setVisible(true);
            button_buy1.setVisible(false);
        }
        // save runs for every success id, not only 4.
        UserData.instance().save();
    }
}
