/*
 * Overlay that darkens the screen, shows two copies of one button sprite at the lower left and
 * lower right (the right one mirrored), with a bobbing hint beside each, and plays a voice clip.
 * Once the inherited bTouch flag is set, a touch down on either button calls the listener with
 * event id 0 and removes the overlay. Every other event returns true and leaves it in place.
 */
package com.raldador.tar2.gameteach;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XMoveBy;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;

public class GameTeachOperation extends GameTeachBase {

    private XActionListener listener;

    public GameTeachOperation(XActionListener l) {
        super();
        this.listener = l;
        init();
    }

    /**
     * Releases the button texture, both panel textures and the GAME_LEFT and GAME_RIGHT textures
     * from the shared cache.
     */
    public void cleanup() {
        super.cleanup();
        XTextureCache.getInstance().removeTexture(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
        XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue2.png");
        XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue3.png");
        XTextureCache.getInstance().removeTexture(ResDefine.GameTeachRes.GAME_LEFT);
        XTextureCache.getInstance().removeTexture(ResDefine.GameTeachRes.GAME_RIGHT);
    }

    private String role_img = null;

    @Override
    public boolean handleEvent(XMotionEvent event) {

        boolean bFilter = true;
        float fx = event.getX();
        float fy = event.getY();
        switch (event.getID()) {
            case 0: {
                if (bTouch) {
                    // action 0: touch down
                    if (event.getAction() == 0) {

                        // A touch down counts if it lands on either button. Each box is that
                        // sprite's width and height around its centre position.
                        if (XTool.isPointInRect(fx, fy,
                                left.getPosX() - left.getWidth() / 2,
                                left.getPosY() - left.getHeight() / 2,
                                left.getWidth(), left.getHeight())
                                || XTool.isPointInRect(fx, fy,
                                right.getPosX() - right.getWidth() / 2,
                                right.getPosY() - right.getHeight() / 2,
                                right.getWidth(), right.getHeight())) {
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

    XSprite role;
    XNode lefttips;
    XNode righttips;


    private boolean b_first = true;
    private XSprite left;
    private XSprite right;

    public void init() {
        super.init();

        // 取最后一个role
        role_img = RoleManager.instance().getRole(
                RoleManager.instance().getRoleCount() - 1).getRolePic();

        XColorRect cr = new XColorRect(0,
                0,
                (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(),
                0xFF000000);
        this.addChild(cr);
        cr.setAlpha(0.75f);

        left = new XSprite(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
        // The centre is half the sprite's size past (4, 336), so the button's top left corner sits
        // exactly at (4, 336).
        left.setPos(left.getWidth() / 2 + 4, left.getHeight() / 2 + 336);
        this.addChild(left);

        right = new XSprite(ResDefine.GameTeachRes.GAME_ZHUANWAN_P_BTN);
        // Placed from the screen's right side. The box's left edge is at screen width minus 145,
        // for example 655 on an 800-wide screen, and its top edge is at 338.
        right.setPos(ScreenManager.sharedScreenManager().getWidth() + right.getWidth() / 2 - 145,
                right.getHeight() / 2 + 338);
        right.setScaleX(-1);
        this.addChild(right);

        // tips
        {
            lefttips = new XNode();
            lefttips.init();
            // Each hint node sits at y 352, 140 from its button's centre towards the middle of the
            // screen; righttips uses right.getPosX() - 140.
            lefttips.setPos(left.getPosX() + 140,
                    352);
            this.addChild(lefttips);

            XSprite pre = new XSprite("img/3d_select/jidi_jiaoxue2.png");
            // The panel is drawn at half scale behind the full-size GAME_LEFT sprite placed at the
            // node's origin.
            pre.setScale(0.5f);
            lefttips.addChild(pre);

            XSprite te = new XSprite("img/3d_select/jidi_jiaoxue3.png");
            // The pointer is mirrored and placed left of the panel here, but unmirrored and placed
            // right of the panel in the right hint, so the two hints are mirror images.
            te.setScaleX(-1);
            te.setPos(-pre.getWidth() / 2 - 45, pre.getHeight() / 2 + 25);
            pre.addChild(te);

            XSprite btn = new XSprite(ResDefine.GameTeachRes.GAME_LEFT);
            btn.setPos(0, 0);
            lefttips.addChild(btn);
        }
        {
            righttips = new XNode();
            righttips.init();
            righttips.setPos(right.getPosX() - 140,
                    352);
            this.addChild(righttips);

            XSprite pre = new XSprite("img/3d_select/jidi_jiaoxue2.png");
            pre.setScale(0.5f);
            righttips.addChild(pre);

            XSprite te = new XSprite("img/3d_select/jidi_jiaoxue3.png");
            te.setPos(pre.getWidth() / 2 + 45, pre.getHeight() / 2 + 25);
            pre.addChild(te);

            XSprite btn = new XSprite(ResDefine.GameTeachRes.GAME_RIGHT);
            btn.setPos(0, 0);
            righttips.addChild(btn);
        }

        // Each hint moves 10 along y and back over one second per loop. The two moves cancel, so
        // the node returns to its start every loop and never drifts. Each node gets its own
        // sequence and repeat objects.
        XSequence se = new XSequence(new XMoveBy(0.5f, 0, 10),
                new XMoveBy(0.5f, 0, -10));
        XRepeatForever forever = new XRepeatForever(se);
        lefttips.runMotion(forever);

        XSequence se2 = new XSequence(new XMoveBy(0.5f, 0, 10),
                new XMoveBy(0.5f, 0, -10));
        XRepeatForever forever2 = new XRepeatForever(se2);
        righttips.runMotion(forever2);

        SoundManager.instance().playSound("tar2_sound/voice_11.ogg");
    }
}
