/*
 * Shows a full-screen notice with an image panel, a confirm button and a portrait of the player's
 * main driver. Tapping confirm, or lifting a touch that neither the base class nor the button
 * group consumes, calls close. close notifies the listener with null and removes the layer. Each
 * init sets the static go flag to 1. onSuccess refreshes counts on the home or upgrade screens the
 * caller attached.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XSprite;

import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.ScreenManager;

public class CommonDialogLayer extends ComponentBase implements XActionListener,
        RaldaDorPayCallback {
    /**
     * This is static, so one value is shared by all instances. Every init sets it to 1, and
     * nothing in this class sets it back.
     */
    public static int go = 0;
    XButtonGroup buttons = new XButtonGroup();
    //需要刷新的界面
    public XGSUpgrade parentlayer3 = null;
    public XGSHome parentlayer5 = null;
    public XGSHome parentlayer = null;
    XButton button1 = null;
    XButton button2 = null;

    private XSprite bg1 = null;
    private XSprite text1 = null;
    private XSprite ren = null;

    XActionListener listener = null;

    private boolean isFromDriverLayer = false;

    private int dialog_kind = -1;

    /**
     * 构造方法
     *
     * @param listener
     */
    public CommonDialogLayer(XActionListener listener) {
        this.listener = listener;
        init();
    }

    /**
     * 构造方法
     *
     * @param listener
     */
    public CommonDialogLayer(XActionListener listener, int dialog_kind) {
        this.listener = listener;
        this.dialog_kind = dialog_kind;
        init();
    }

    @Override
    public void actionPerformed(XActionEvent event) {
        if (event.getSource() == button1) {
            this.close();
        }

    }

    /**
     * The index goes into the same path pattern init uses for the main driver. ren is created in
     * init, which both constructors call, so it is always ready here.
     */
    public void change(int index) {
        ren.setTexture("img/first_driver/seleect_ren" + index + ".png");
    }

    public void close() {
        // The listener is called before removal, so it runs while this layer is still attached.
        if (listener != null) {
            listener.actionPerformed(null);
        }
        this.removeFromParent();
    }

    @Override
    public void cycle(float deltaTime) {
        super.cycle(deltaTime);
        if (buttons != null) {
            buttons.cycle();
        }
    }

    @Override
    public boolean handleEvent(XMotionEvent event) {
        // A touch the button group consumes skips this block. A tap on button1 therefore closes
        // only through actionPerformed, not twice.
        if (!super.handleEvent(event)
                && (buttons == null || !buttons.handleEvent(event))) {
            // 抬起时关闭
            if (event.getAction() == 1) {
                this.close();
            }
        }
        // Returning true always keeps touches from reaching components underneath.
        return true;
    }

    @Override
    public void init() {
        go = 1;
        super.init();
        float centerX = ScreenManager.sharedScreenManager().getCenterX();
        float centerY = ScreenManager.sharedScreenManager().getCenterY();

        int blankBoxWidth = (int) ScreenManager.sharedScreenManager()
                .getWidth();
        int blankBoxHeight = (int) ScreenManager.sharedScreenManager()
                .getHeight();

        XColorRect blankBox = new XColorRect(0, 0, blankBoxWidth,
                blankBoxHeight, 0xff000000);
        this.addChild(blankBox);
        blankBox.setAlpha(0.6f);

        XSprite bg = new XSprite(ResDefine.RemindView.BG2);
        bg.setPos(centerX, centerY + 15);
        this.addChild(bg);

        // This close icon is a plain sprite, not a button. Closing comes from any touch-up the
        // button group does not consume.
        XSprite close = new XSprite(ResDefine.MineMessageView.CLOSE);
        close.setPos(bg.getWidth() / 2 - 30, -bg.getHeight() / 2 + 26 - 3);
        bg.addChild(close);

        bg1 = new XSprite(ResDefine.RemindView.WEIKAIFANG);
        bg1.setPos(0, -10);
        bg.addChild(bg1);

        button1 = XButton.createImgsButton(ResDefine.RemindView.BTN1);
        // button1 is a child of bg1, so this position is relative to the image panel rather than
        // to bg.
        button1.setPos(-73, bg1.getHeight() / 2 + 50);
        button1.setActionListener(this);
        buttons.addButton(button1);
        bg1.addChild(button1);

        text1 = new XSprite(ResDefine.RemindView.BTN_SURE);
        text1.setPos(button1.getWidth() / 2 - 8, button1.getHeight() / 2 + 3);
        button1.addChild(text1);

        // The portrait is picked from the main driver when the layer is built. change swaps it
        // later.
        int mainDriver = RoleManager.instance().getMainDriver();
        ren = new XSprite("img/first_driver/seleect_ren" + mainDriver
                + ".png");
        ren.setScale(0.9f);

        ren.setPos(-bg.getWidth() / 2 + 50, 0);
        bg.addChild(ren);

    }

    @Override
    public void onSuccess(int payCode) {

        // Only attached screens are refreshed, and a null field is simply skipped.
        if (parentlayer3 != null) {
            parentlayer3.numUpdate();
        }
        if (parentlayer != null) {
            parentlayer.numUpdate();
        }
    }

    @Override
    public void onFaild(int code) {
    }

}
