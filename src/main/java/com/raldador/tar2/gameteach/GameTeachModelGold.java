/*
 * Overlay that darkens the screen, shows an item slot with the SELECT_AWARD[3] icon and slides in
 * a hint panel with a label, a character and two looping animations beside it. Touches are ignored
 * until the inherited bTouch flag is set. After that, a touch down inside the icon's bounds calls
 * the listener with event id 0 and removes the overlay. cycle keeps the animations moving and
 * replays the character clip after random pauses.
 */
package com.raldador.tar2.gameteach;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class GameTeachModelGold extends GameTeachBase {

    private XActionListener listener;
    private XSprite itemBG;
    private XSprite item;
    private int id = 0;

    public GameTeachModelGold(XActionListener l, int id) {
        super();
        this.listener = l;
        this.id = id;
        init();
    }

    /**
     * Only the slot background and the two panel images are removed from the texture cache; the
     * icon and animation textures are kept.
     */
    public void cleanup() {
        super.cleanup();
        XTextureCache.getInstance().removeTexture(ResDefine.TeachView.ITEMBG);
        XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue3.png");
        XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue2.png");
    }

    XAnimationSprite anim = null;
    XAnimationSprite anim2 = null;

    /**
     * anim and anim2 advance once per call with no time argument. role_time1 counts down by delta;
     * when it reaches zero or below, the character clip restarts and a new random wait between 2
     * and 6 begins.
     */
    public void cycle(float delta) {
        if (anim != null) {
            anim.cycle();
        }
        if (anim2 != null) {
            anim2.cycle();
        }
        if (role_am1 != null)
            role_am1.cycle(delta);

        if (role_time1 > 0.0f) {
            role_time1 -= delta;
            if (role_time1 <= 0.0f) {
                role_am1.getAnimationElement().startAnimation(0, false);
                role_time1 = XTool.getNextFloat(2.0f, 6.0f);
            }
        }
    }

    @Override
    public boolean handleEvent(XMotionEvent event) {
        boolean bFilter = true;
        switch (event.getID()) {
            case 0: {
                if (bTouch) {
                    // action 0: touch down
                    if (event.getAction() == 0) {
                        // Hit test against the icon's rectangle centred on its position. For an
                        // icon 60 high at y 363, touches with y from 333 to 393 count, and other
                        // touch-downs are ignored.
                        if (XTool.isPointInRect(event.getX(), event.getY(),
                                item.getPosX() - item.getWidth() / 2,
                                item.getPosY() - item.getHeight() / 2,
                                item.getWidth(), item.getHeight())) {
                            listener.actionPerformed(new XActionEvent(0));
                            removeFromParent();
                            bFilter = false;
                        }

                    }
                }
            }
            break;
        }
        return bFilter;
    }

    private XAnimationSprite role_am1 = null;
    private float role_time1 = 0.0f;

    public void init() {
        super.init();

        XColorRect cr = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), 0xFF000000);
        this.addChild(cr);
        cr.setAlpha(0.75f);

        itemBG = new XSprite(ResDefine.TeachView.ITEMBG);
        itemBG.setPos(179, 363);
        this.addChild(itemBG);

        // Icon and slot background share the same centre, (179, 363).
        item = new XSprite(ResDefine.SelectView.SELECT_AWARD[3]);
        item.setPos(179, 363);
        this.addChild(item);

        XNode basenode = new XNode();
        basenode.init();
        // basenode marks the icon's top edge, so every child below is laid out from that point.
        basenode.setPos(item.getPosX(), item.getPosY() - item.getHeight() / 2);
        this.addChild(basenode);

        XSprite pre = new XSprite("img/3d_select/jidi_jiaoxue2.png");
        // The panel is placed 250 beyond its final x and set transparent. The motions at the end
        // of init move it to pre.getWidth()/2 + 135 on the same y and raise it to full alpha.
        pre.setPos(pre.getWidth() / 2 + 135 + 250, -pre.getHeight() + 60);
        pre.setAlpha(0);
        basenode.addChild(pre);

        XLabel lbl = new XLabel("点击磁铁道具吸取大量金币", 22);
        lbl.setMaxWidth(198);
        lbl.setLineSpace(5);
        lbl.setAlpha(0);
        // The label is centred on the panel with a 10 offset along y. Like role_am1 and te, it
        // starts at alpha 0 and gets no motion of its own.
        lbl.setPos(-lbl.getWidth() / 2, -lbl.getHeight() / 2 + 10);
        pre.addChild(lbl);

        // role动画
        role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
                ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
        role_am1.setPos(pre.getWidth() / 2 + 35, 190);
        role_am1.setAlpha(0);
        pre.addChild(role_am1);
        role_time1 = XTool.getNextFloat(2.0f, 6.0f);
        role_am1.getAnimationElement().startAnimation(0, false);


        XSprite te = new XSprite("img/3d_select/jidi_jiaoxue3.png");
        // A mirrored pointer image attached beside the panel's left edge.
        te.setScaleX(-1);
        te.setAlpha(0);
        te.setPos(-pre.getWidth() / 2 - 6, pre.getHeight() / 2 + 2);
        pre.addChild(te);

        // Two copies of one animation file run animations 0 and 2 at the same offset (0, 20) from
        // basenode.
        anim = new XAnimationSprite("img/3d_select/jiaoxue.am",
                new String[]{"img/3d_select/jidi_jiaoxue.png"});
        anim.getAnimationElement().startAnimation(0);
        anim.setPosX(0);
        anim.setPosY(20);
        basenode.addChild(anim);

        anim2 = new XAnimationSprite("img/3d_select/jiaoxue.am",
                new String[]{"img/3d_select/jidi_jiaoxue.png"});
        anim2.getAnimationElement().startAnimation(2);
        anim2.setPosX(0);
        anim2.setPosY(20);
        basenode.addChild(anim2);


        // Both motions take 0.4 seconds and run at once, so the panel fades in while sliding 250
        // to the left.
        XFadeTo fo = new XFadeTo(0.4f, 1);
        pre.runMotion(fo);

        XMoveTo mo = new XMoveTo(0.4f, pre.getWidth() / 2 + 135, pre.getPosY());
        pre.runMotion(mo);
    }
}
