/*
 * Builds a tutorial overlay: a translucent black full-screen rectangle, two looping hand
 * animations, a character sprite, a second bubble, and a text bubble that slides right inside a
 * clipped node. Each frame, cycle advances both hand animations by hand, and handleEvent swallows
 * touches in the top-left 750x400 area. close notifies the listener with a null event, then
 * detaches the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

/**
 * 教学层
 * 
 */
public class TeachLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback {
    XButtonGroup buttons = new XButtonGroup();// 按钮组

    private XSprite ren = null;

    private XSprite bg1 = null;

    private XSprite bg2 = null;

    private XAnimationSprite shou = null;

    private XAnimationSprite shou1 = null;

    private XNode node = null;

    private XLabel string = null;

    XMotion move_to = null;

    XActionListener listener = null;

    public TeachLayer(XActionListener listener) {
        this.listener = listener;

        init();
    }

    @Override
    public void actionPerformed(XActionEvent e) {

    }

    public void close() {
        // The listener gets null rather than an event, so it must accept null; it runs before the
        // layer leaves its parent.
        listener.actionPerformed(null);
        removeFromParent();
    }

    @Override
    public void cycle(float dt) {

        super.cycle(dt);

        // The hand sprites are not advanced automatically, so skipping these calls would freeze
        // them.
        if (shou != null)
            shou.cycle();

        if (shou1 != null)
            shou1.cycle();

    }

    @Override
    public boolean handleEvent(XMotionEvent event) {

        // Children handle the touch first; any remaining touch inside 0,0 to 750,400 is consumed
        // so layers below never see it.
        if (super.handleEvent(event))
            return true;

        // 截获点击事件
        if (XTool.isPointInRect(event.getX(), event.getY(), 0, 0, 750, 400))
            return true;

        return false;
    }

    @Override
    public void init() {

        super.init();

        float px = ScreenManager.sharedScreenManager().getCenterX();
        float py = ScreenManager.sharedScreenManager().getCenterY();
        XColorRect bg = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
        addChild(bg);

        bg.setAlpha(0.6f);

        // Low-end devices hide the dimming rectangle.
        if (Debug.LOW_DEVICES)
            bg.setVisible(false);

        node = new XNode();
        node.init();
        node.setPos(0, 0);
        addChild(node);

        shou = new XAnimationSprite(ResDefine.TeachView.SHOU_AM, ResDefine.TeachView.SHOU);
        shou.setPos(770, 380);
        addChild(shou);
        // Both hands share one resource and position but loop animations 0 and 1, layered
        // together.
        shou.getAnimationElement().startAnimation(0, true);

        shou1 = new XAnimationSprite(ResDefine.TeachView.SHOU_AM, ResDefine.TeachView.SHOU);
        shou1.setPos(770, 380);
        addChild(shou1);
        shou1.getAnimationElement().startAnimation(1, true);

        bg1 = new XSprite(ResDefine.TeachView.BG);
        bg1.setPos(px - 110, py);
        node.addChild(bg1);

        string = new XLabel("教学引导文字内容教学引导文字内容", 22, 0x04);
        // The text starts 50 pixels right of the offset of half of bg1's width, and wraps at 190
        // pixels.
        string.setPos(-bg1.getWidth() / 2 + 50, 0);
        string.setMaxWidth(190);
        bg1.addChild(string);

        ren = new XSprite(ResDefine.TeachView.REN);
        ren.setPos(px - 20, 90 + py);
        ren.setScale(0.9f);
        addChild(ren);

        bg2 = new XSprite(ResDefine.TeachView.BG1);
        // For example, with ren at px-20 and bg1 200 wide, bg2 sits at px+200.
        bg2.setPos(ren.getPosX() + bg1.getWidth() * 3 / 5 + 100, 80 + py);
        addChild(bg2);

        // Rect takes left, top, right, bottom, so anything in node left of ren's x (bg1 starts at
        // px-110) stays hidden until it moves into view.
        node.setClipRect(new Rect((int) (ren.getPosX()), 0, 900, 500));

        // The move slides bg1 240 pixels, from px-110 to px+130, over 0.2 seconds.
        move_to = new XMoveTo(0.2f, px + 130, py);
        bg1.runMotion(move_to);
    }

    public void onFaild(int productID) {

    }

    public void onSuccess(int productID) {

    }
}
