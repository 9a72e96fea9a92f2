/*
 * Base for the tutorial overlays that ignores taps for the first second. init runs a one-second
 * delay with this object as its delegate. When that delay ends, onMotionFinish sets bTouch, and
 * subclasses check that flag before acting on a touch.
 */
package com.raldador.tar2.gameteach;

import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionInterval;
import a5game.motion.XMotionNode;

import com.raldador.race.view.ComponentBase;

public class GameTeachBase extends ComponentBase implements XMotionDelegate {

    public GameTeachBase() {
        super();
    }

    /***
     * 标记是否可以点击，1S后可点击
     */
    public boolean bTouch = false;
    public XMotionInterval Dely;

    public void init() {
        super.init();
        Dely = new XDelayTime(1.0f);
        this.Dely.setDelegate(this);
        this.runMotion(Dely);
    }

    @Override
    public void onMotionFinish(XMotion t, XMotionNode node) {
        if (t == Dely) {
            bTouch = true;
        }
    }
}
