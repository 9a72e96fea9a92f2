/*
 * Dimmed tutorial card that closes when the player taps a fixed spot near its top right. The
 * constructor builds the scene through init. cycle replays a character clip after random pauses.
 * Once the inherited one-second lock has lifted, handleEvent reports the tap to the listener with
 * event id 0 and detaches the overlay.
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
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class GameTeachDanqi extends GameTeachBase {

    private XActionListener listener;

    /**
     * init runs here, after the field initializers, so its values for bg, role_am1 and role_time1
     * are not reset to null or zero afterwards.
     */
    public GameTeachDanqi(XActionListener l) {
        super();
        this.listener = l;
        init();
    }

    public void cleanup() {
        super.cleanup();
        XTextureCache.getInstance().removeTexture(ResDefine.GameTeachRes.TEACH_CARPORT_JIAOXUE);
    }

    public void cycle(float delta) {
        if (role_am1 != null)
            role_am1.cycle(delta);

        // role_time1 counts down in delta's units. For example, at 0.3 with a delta of 0.5 it
        // drops to -0.2, animation 0 restarts and a new wait between 2 and 6 is drawn. It only
        // exceeds zero after init has created role_am1.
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
                        // The hit area is a fixed screen rectangle, x 688 to 808 and y 50 to 120.
                        // It is not derived from the btn sprite's position, so moving bg or btn
                        // does not move it.
                        if (XTool.isPointInRect(event.getX(), event.getY(),
                                688, 50, 120, 70)) {
                            listener.actionPerformed(new XActionEvent(0));
                            removeFromParent();
                            // Only the tap that closed the overlay returns false; every other
                            // event returns true, including touches before bTouch is set.
                            bFilter = false;
                        }
                    }
                }
            }
            break;
        }
        return bFilter;
    }

    private XSprite bg = null;
    private XAnimationSprite role_am1 = null;
    private float role_time1 = 0.0f;

    public void init() {
        super.init();

        XColorRect cr = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), 0xFF000000);
        this.addChild(cr);
        cr.setAlpha(0.5f);

        bg = new XSprite(ResDefine.GameTeachRes.TEACH_CARPORT_JIAOXUE);
        bg.setPos((int) ScreenManager.sharedScreenManager().getWidth() / 2 + 15,
                (int) ScreenManager.sharedScreenManager().getHeight() / 2);
        this.addChild(bg);

        XSprite btn = new XSprite("img/shop/daoju_x.png");
        // btn is a child of bg, so this offset is measured from bg's centre: 30 in from the right
        // edge and 30 down from the top edge.
        btn.setPos(bg.getWidth() / 2 - 30, -bg.getHeight() / 2 + 30);
        bg.addChild(btn);

        // role动画
        role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
                ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
        role_am1.setPos(-bg.getWidth() / 2, 190);
        bg.addChild(role_am1);
        role_time1 = XTool.getNextFloat(2.0f, 6.0f);
        role_am1.getAnimationElement().startAnimation(0, false);

        // Stores 6 through UserData.setGameTeach as soon as the overlay is built, before the
        // player has tapped anything.
        UserData.instance().setGameTeach(6);

        // Only bg fades, from 0 to full alpha over 0.5 seconds; the dimming rect is at 0.5 alpha
        // from the start.
        bg.setAlpha(0.0f);
        XFadeTo fo = new XFadeTo(0.5f, 1.0f);
        bg.runMotion(fo);
    }
}
