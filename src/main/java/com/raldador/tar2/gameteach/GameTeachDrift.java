package com.raldador.tar2.gameteach;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XMoveBy;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XSprite;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

/**
 * Overlay teaching the drift: the race pauses, the steering buttons bob to show where to hold
 * for a bend, and a tap anywhere (after the 1 s unlock delay) closes it and resumes the race.
 */
public class GameTeachDrift extends GameTeachBase {

    private XActionListener listener;

    public GameTeachDrift(XActionListener l) {
        super();
        this.listener = l;
        init();
    }

    public void cleanup() {
        super.cleanup();
        XTextureCache.getInstance().removeTexture(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
    }

    /**
     * Ticks the character and replays its clip 0 at a random 2-6 second interval.
     */
    public void cycle(float delta) {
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
        // A touch-down once touches are unlocked fires action 0 and detaches the overlay. Every
        // event is consumed while the overlay is up.
        boolean bFilter = true;
        switch (event.getID()) {
            case 0: {
                if (bTouch) {
                    if (event.getAction() == 0) {
                        listener.actionPerformed(new XActionEvent(0));
                        removeFromParent();
                        bFilter = false;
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
        cr.setAlpha(0.5f);

        // Both steering buttons, placed as in the operation tutorial, bobbing to ask for a hold.
        XSprite left = new XSprite(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
        left.setPos(left.getWidth() / 2 + 4, left.getHeight() / 2 + 336);
        this.addChild(left);

        XSprite right = new XSprite(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
        right.setPos(ScreenManager.sharedScreenManager().getWidth() + right.getWidth() / 2 - 145,
                right.getHeight() / 2 + 338);
        right.setScaleX(-1);
        this.addChild(right);

        left.runMotion(new XRepeatForever(new XSequence(new XFiniteTimeMotion[] {
                new XMoveBy(0.3f, 0, -8f), new XMoveBy(0.3f, 0, 8f) })));
        right.runMotion(new XRepeatForever(new XSequence(new XFiniteTimeMotion[] {
                new XMoveBy(0.3f, 0, -8f), new XMoveBy(0.3f, 0, 8f) })));

        role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
                ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
        role_am1.setPos(ScreenManager.sharedScreenManager().getWidth() / 2,
                ScreenManager.sharedScreenManager().getHeight() / 2);
        this.addChild(role_am1);
        role_time1 = XTool.getNextFloat(2.0f, 6.0f);
        role_am1.getAnimationElement().startAnimation(0, false);

        role_am1.setAlpha(0.0f);
        role_am1.runMotion(new XFadeTo(0.5f, 1.0f));
    }
}
