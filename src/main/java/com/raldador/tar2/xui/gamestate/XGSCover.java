/*
 * Runs the cover screen state. It builds a layered intro animation and slides the menu buttons
 * into view, while a background thread preloads car models, role models and 3D textures. Taps
 * outside the buttons are ignored until the intro chain ends and sets touchEnable. A tap after
 * that sets go_btn_pressed and posts start_game. start_game leaves the screen only once both the
 * tap has happened and the preload thread has set is_prepare_complete, so whichever of the two
 * comes last triggers the change. Button presses open setup, service or gift-code layers, or
 * forward to the pay singleton's exit or more-games calls.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.widget.Toast;

import com.raldador.lib.GLib;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.pay.LibGiftCodeSdk;
import com.raldador.race.service.CarModelCache;
import com.raldador.race.service.RoleModelCache;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.HomeView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.ResDefine.COVERVIEW;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.ChooseDriverLayer;
import com.raldador.tar2.xui.components.GiftCodeLayer;
import com.raldador.tar2.xui.components.SetupLayer;
import com.raldador.tar2.xui.components.Waiting;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;

import java.util.ArrayList;

public class XGSCover extends XGSGameStateBase {

    XButton cover_close_btn;
    XButton cover_set_btn;
    XButton cover_libao_btn;
    XButton cover_service_btn;
    XButton more_games_btn;
    /**
     * Holds every menu button built in initMain. It is ticked in cycle and offered touch events in
     * handleEvent.
     */
    XButtonGroup buttons;
    private XActionListener listener = null;
    /**
     * Root node for all cover visuals, added at z -1. Child z values used: bg default, white rect
     * 3, animations 4, tip text 5, logo and fireworks 6, buttons 7.
     */
    private XNode nodeX = null;
    private XSprite guang_bg = null;
    private XSprite logo_bg = null;
    private XSprite logo_light = null;
    private XSprite bg = null;
    private XSprite shenzhen_logo = null;
    SetupLayer setup_layer = null;
    /**
     * Stays false until ani[0] finishes its single run at the end of the intro chain. Until then a
     * tap outside the buttons does not start the game.
     */
    private boolean touchEnable = false;
    /**
     * Six copies of the same animation, all placed at screen center. Only ani[0] is started in the
     * intro chain; when it finishes, indices 1 to 5 start clips 5, 1, 2, 3 and 4.
     */
    private XAnimationSprite[] ani = new XAnimationSprite[6];
    private XAnimationSprite logoAm = null;
    private boolean anim1Finish = false;
    /**
     * Screen center, cached from ScreenManager in initMain before any sprite is placed.
     */
    float centerX = 0.0f;
    float centerY = 0.0f;
    /**
     * Cleared to null by start_game after it joins the thread, so a later run does not join again.
     */
    private Thread preload_thread = null;
    /**
     * Written by the preload thread only after all loading is done, and read on the game loop
     * inside start_game.
     */
    private boolean is_prepare_complete = false;
    /**
     * Posted to parent from both the tap handler and the preload thread; it does nothing until
     * go_btn_pressed is set.
     */
    private Runnable start_game = null;
    private boolean go_btn_pressed = false;
    /**
     * Created at most once by start_game, then ticked in cycle.
     */
    private Waiting waiting = null;
    public GiftCodeLayer gift_code_layer = null;
    private GameStateView gsv = null;
    private boolean isCG = false;
    /**
     * Fireworks scroll speed in pixels per second. Each leg moves a sprite one height in
     * height/speed seconds; for example, a 240-pixel sprite gives 3 s per leg.
     */
    private float speed = 80.0f;
    /**
     * Whenever non-null, ticked each frame and offered touches before the tap-to-start logic.
     */
    public GetDialog congr_d = null;
    XSprite jinruyouxiSprite = null;

    /**
     * Full-screen white rect at z 3, opaque at start so it hides bg. It fades out after the logo
     * reaches its corner.
     */
    private XColorRect bgColorRect;

    public XGSCover(GameStateView gsv) {
        super(gsv);
        // Kept so setup layers opened from the buttons can be given the view.
        this.gsv = gsv;
    }

    /**
     * Creates the tap prompt 200 pixels below center, hidden. It pulses forever between alpha 0.4
     * and 1.0, 0.3 s each way, and becomes visible only when the intro chain ends.
     */
    private void showTipText() {
        jinruyouxiSprite = new XSprite(COVERVIEW.FENGMIAN_JINRUYOUXI_TEXT);
        jinruyouxiSprite.setPos(centerX, centerY + 200);
        jinruyouxiSprite.setVisible(false);
        nodeX.addChild(jinruyouxiSprite, 5);

        XFadeTo fadeTo04 = new XFadeTo(0.3f, 0.4f);
        XFadeTo fadeTo10 = new XFadeTo(0.3f, 1.0f);
        XSequence sequence = new XSequence(fadeTo04, fadeTo10);
        XRepeatForever forever = new XRepeatForever(sequence);
        jinruyouxiSprite.runMotion(forever);
    }

    @Override
    public void actionPerformed(XActionEvent event) {
        // Dispatches on the identity of the event source. The setup and service buttons both open
        // a SetupLayer and differ only in the constructor argument.
        if (event.getSource() == cover_set_btn) {
            Debug.logd("RACE_COVER_BTN", "cover_set_btn");
            setup_layer = new SetupLayer(2);
            setup_layer.setGameStateView(gsv);
            addComponent(setup_layer);
        } else if (event.getSource() == cover_service_btn) {
            Debug.logd("RACE_COVER_BTN", "cover_service_btn");
            setup_layer = new SetupLayer(1);
            setup_layer.setGameStateView(gsv);
            addComponent(setup_layer);
        } else if (event.getSource() == cover_close_btn) {
            //关闭游戏
            if (RaldadorPay.getInstance().hasExit()) {
                RaldadorPay.getInstance().exit();
            }
        } else if (event.getSource() == cover_libao_btn) {
            //点击礼包码
            LibGiftCodeSdk.getInstance().xgscover = this;
            if (LibGiftCodeSdk.getInstance().checkLibGiftCodeSdk()) {
                gift_code_layer = new GiftCodeLayer(new XActionListener() {

                    @Override
                    public void actionPerformed(XActionEvent event) {
                    }
                });
                addComponent(gift_code_layer);
            } else {
                // Toasts must be shown on the Android UI thread, so the message is posted through
                // runOnUiThread instead of being shown from the game loop.
                RaceActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Utils.getActivity(), "渠道无礼包码活动！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if ((event.getSource() == more_games_btn)) {

            RaldadorPay.getInstance().moreGame();
        }

    }

    @Override
    public void cycle(float delta) {
        // Besides the superclass tick, the button group, animations, waiting indicator and dialog
        // are each advanced here explicitly.
        super.cycle(delta);

        if (buttons != null) {
            buttons.cycle();
        }

        for (int i = 0; i < 6; i++) {
            if (ani[i] != null) {
                ani[i].cycle(delta);
            }
        }
        if (logoAm != null) {
            logoAm.cycle(delta);
        }
        if (waiting != null) {
            waiting.cycle(delta);
        }
        if (congr_d != null) {
            congr_d.cycle(delta);
        }
    }

    @Override
    public boolean handleEvent(XMotionEvent event) {
        // Only events with ID 0 are processed. Every event is consumed either way, because the
        // method always ends by returning true.
        if (event.getID() == 0) {
            // Open component layers see the event first, then the dialog, then the tap-to-start
            // logic, and finally the button group.
            if (super.handleEvent(event)) {
                return true;
            }
            if (congr_d != null) {
                if (congr_d.handleEvent(event)) {
                    return true;
                }
            }
            if (touchEnable) {
                // A hit on a button needs no further work here. Only an event the group does not
                // take, with action 1, counts as the start tap.
                if (buttons.handleEvent(event)) {
                } else if (event.getAction() == 1) {
                    // The flag is set before posting, because start_game ignores every run until
                    // it is true.
                    go_btn_pressed = true;
                    if (jinruyouxiSprite != null) {
                        jinruyouxiSprite.removeFromParent();
                    }
                    // A main driver index of 0 or more means one is already chosen, so the game
                    // starts at once. Otherwise a driver chooser opens, and its callback notifies
                    // listener, if set, before posting start_game.
                    if (RoleManager.instance().getMainDriver() >= 0) {
                        parent.postMessage(start_game);
                    } else {
                        ChooseDriverLayer layer = new ChooseDriverLayer(new XActionListener() {

                            @Override
                            public void actionPerformed(XActionEvent event) {
                                if (listener != null) {
                                    listener.actionPerformed(null);
                                }
                                parent.postMessage(start_game);
                            }
                        });
                        addComponent(layer);
                    }
                }
            }
            // The group is offered the event here as well, and a hit returns true.
            if (buttons != null) {
                if (buttons.handleEvent(event)) {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void init() {
        super.init();
        // Touches the UserData singleton so it exists before start_game or the preload thread use
        // it.
        UserData.instance();

        start_game = new Runnable() {

            @Override
            public void run() {
                // Runs that arrive before the tap, such as the preload thread's post, fall through
                // with no effect.
                if (go_btn_pressed) {

                    //预加载完毕后进入下一界面
                    if (is_prepare_complete) {
                        //等待预加载线程结束
                        try {
                            // The flag is set near the end of the thread's run, so join waits for
                            // its remaining lines before the scene changes. Clearing the field
                            // stops a second run from joining again.
                            if (preload_thread != null) {
                                preload_thread.join();
                                preload_thread = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The first time through, tutorial flag 8 is set and message 67108868 is
                        // sent to parent instead of switching views. Later runs go straight to
                        // HomeView.
                        if (!UserData.instance().isGameTeach(8)) {
                            UserData.instance().setGameTeach(8);
                            parent.sendMessage(67108868, 0, 0, null);
                        } else {
                            RaceActivity.getInstance().changeGameState(new HomeView());
                        }
                    }

                    //显示等待提示
                    if (waiting == null && UserData.instance().isGameTeach(8)) {
                        waiting = new Waiting();
                        waiting.setTotalTime(1.0f);
                        waiting.setPos(427, 240);

                        XGSCover.this.addChild(waiting);
                    }
                }
            }
        };

        //3D模型、贴图预加载
        preload_thread = new Thread(new Runnable() {

            @Override
            public void run() {
                long st = System.currentTimeMillis();

                Debug.logd("TAR2_COVER", "加载车辆模型");

                ArrayList<CarInfo> types = GameConfig.instance().carTypes;
                for (int i = 0; i < types.size(); i++) {
                    CarModelCache.instance().getCarModel(i);
                }
                // st now holds the car loading time in milliseconds, not a start time.
                st = System.currentTimeMillis() - st;
                Debug.logd("TAR2_COVER", "车辆模型加载完成，用时" + st + "ms");

                long roleStart = System.currentTimeMillis();
                for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
                    RoleModelCache.instance().getRoleModel(i);
                }
                long t = System.currentTimeMillis();
                Debug.logd("TAR2_COVER", "人物加载完成，用时" + (t - roleStart) + "ms");

                //staticMesh 标准uv贴图统一加载
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_1);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_2);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_02);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_03_1);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUANG_TEXT);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DIAN_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HUANG_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XING_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_BOMB);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_CLASH_FENSE);

                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_A);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_B);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_A);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_B);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_SHIELD_3D_TEX);

                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDMZ_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDB_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.PARTICLE_NORMALSMOKE);

                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_1);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_2);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_3);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_4);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FHLS_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XUANYUN_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LJF_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMMZ_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMSF_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MOCA_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MGMZ_TEX);

                TextureCache3D.addTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.RANK_NUM_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.FIRE_LIGHT);

                TextureCache3D.addTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.ITEM_SHIHUO_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.ITEM_BULLET_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_JS_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_ACC);
                TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);
                TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);

                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_QH_0_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.MD2_GUN_0_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XJP_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUMOGU_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_JINMOGU_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
                TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FATIAO_TEX);
                // st is reused as the start time for the carport timing.
                st = System.currentTimeMillis();
                CarModelCache.instance().getCarport();

                t = System.currentTimeMillis();
                Debug.logd("TAR2_COVER", "基地场景3D资源加载完成，用时" + (t - st) + "ms");

                // Set only after every load above, which is what lets start_game proceed.
                is_prepare_complete = true;

                // Posts only when a driver is already chosen. Without one, the chooser callback
                // posts start_game instead. If the tap came earlier, this post is what finally
                // changes the screen.
                if (parent != null && RoleManager.instance().getMainDriver() >= 0) {
                    parent.postMessage(start_game);
                }
            }
        });

        preload_thread.setPriority(Thread.NORM_PRIORITY);
        // Started before initMain, so loading overlaps the intro animation.
        preload_thread.start();

        initMain();

        //安智预登录
        if (ConfigUtils.isAnzhi) {
            GLib.LoginSet.anzhiLogin();
        }
    }

    /**
     * Builds the whole cover scene. Buttons get their final positions before moveUp and moveDown
     * read those positions as slide targets, so that order must be kept.
     */
    public void initMain() {
        nodeX = new XNode();
        nodeX.init();
        this.addChild(nodeX, -1);

        centerX = ScreenManager.sharedScreenManager().getCenterX();
        centerY = ScreenManager.sharedScreenManager().getCenterY();

        SoundManager.instance().playBackgroundMusic("tar2_bgm/Music_menu.ogg");

        bg = new XSprite(COVERVIEW.FENGMIAN_TU0_BG);
        bg.setPos(screen.getCenterX(), screen.getCenterY());
        // Starts transparent and fades in only after the logo move, while the white rect fades
        // out.
        bg.setAlpha(0f);
        nodeX.addChild(bg);

        shenzhen_logo = new XSprite(COVERVIEW.FENGMIAN_SHENZHEN);
        // Pins the logo to the bottom-right of an 854x480 layout. For example, a 100x60 image
        // gives x 804 and y 450, so its edges touch 854 and 480.
        float shz_logo_x = 854 - shenzhen_logo.getWidth() / 2;
        float shz_logo_y = 480 - shenzhen_logo.getHeight() / 2;
        shenzhen_logo.setPos(shz_logo_x, shz_logo_y);
        nodeX.addChild(shenzhen_logo, 6);

        buttons = new XButtonGroup();
        cover_libao_btn = XButton.createImgsButton(COVERVIEW.FENGMIAN_LIWU0_BTN);
        cover_libao_btn.setPos(171, 403);
        cover_libao_btn.setActionListener(this);
        // Touch areas are enlarged by 1.1 for the bottom row and by 1.6 for the small close
        // button.
        cover_libao_btn.setTouchRangeScale(1.1f);
        cover_libao_btn.setVisible(false);
        buttons.addButton(cover_libao_btn);

        cover_close_btn = XButton.createImgsButton(COVERVIEW.FENGMIAN_GUANBI0_BTN);
        cover_close_btn.setActionListener(this);
        cover_close_btn.setPos(5, 5);

        cover_close_btn.setTouchRangeScale(1.6f);
        cover_close_btn.setVisible(false);
        buttons.addButton(cover_close_btn);

        cover_service_btn = XButton.createImgsButton(COVERVIEW.FENGMIAN_KEFU0_BTN);
        cover_service_btn.setActionListener(this);
        cover_service_btn.setPos(12, 403);
        cover_service_btn.setTouchRangeScale(1.1f);
        cover_service_btn.setVisible(false);
        buttons.addButton(cover_service_btn);

        cover_set_btn = XButton.createImgsButton(COVERVIEW.FENGMIAN_SHEZHI0_BTN);
        cover_set_btn.setActionListener(this);
        cover_set_btn.setPos(92, 403);
        cover_set_btn.setTouchRangeScale(1.1f);
        cover_set_btn.setVisible(false);
        buttons.addButton(cover_set_btn);

        // The more-games button exists only when the pay singleton offers it, so every later use
        // checks it for null.
        if (RaldadorPay.getInstance().hasMoreGame()) {
            more_games_btn = XButton.createImgsButton(COVERVIEW.GENGDUOYOUXI_BTN);
            // Y is 480 minus the button width minus 100. A width of 80 gives y 300.
            more_games_btn.setPos(5, 480 - more_games_btn.getWidth() - 100);
            more_games_btn.setActionListener(this);
            more_games_btn.setVisible(false);
            buttons.addButton(more_games_btn);
        }


        bgColorRect = new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), 0xffffffff);
        nodeX.addChild(bgColorRect, 3);
        bgColorRect.setAlpha(1.0f);

        // The close button slides in from the low-y edge and the others from the far edge. Each
        // helper re-adds its node to nodeX at z 7.
        moveDown(cover_close_btn);
        moveUp(cover_service_btn);
        moveUp(cover_set_btn);
        moveUp(cover_libao_btn);
        if (more_games_btn != null) {
            moveUp(more_games_btn);
        }

        // Needs nodeX and centerY, so it must run after both are set.
        showTipText();

        //播放动画
        for (int i = 5; i >= 0; i--) {
            ani[i] = new XAnimationSprite(COVERVIEW.FENGMIAN_ANIMA_AM, COVERVIEW.FENGMIAN_ANIMA);
            ani[i].setPos(centerX, centerY);
            nodeX.addChild(ani[i], 4);
        }
        //logo动画，播放完成后移到右上方并依次播放后续动画
        logoAm = new XAnimationSprite(COVERVIEW.FENGMIAN_AM, COVERVIEW.FENGMIAN_PNG);
        logoAm.setPos(centerX, centerY);
        nodeX.addChild(logoAm, 4);
        // Intro chain: the logo plays clip 1 once; then it switches to clip 0 paused and moves in
        // 0.4 s to 0.75 of the width plus 25 and 0.25 of the height minus 5, which is 665.5, 115
        // on 854x480. After that it resumes, the rect fades out as bg fades in over 0.3 s, bg
        // shakes, and ani[0] plays once. Last, the loops start and input is enabled.
        logoAm.getAnimationElement().startAnimation(1, false);
        logoAm.setDelegate(new XAnimationSpriteDelegate() {

            @Override
            public void onAnimationFinish(XAnimationSprite sprite) {
                logoAm.getAnimationElement().startAnimation(0);
                logoAm.getAnimationElement().pause();
                XMoveTo moveToAction = new XMoveTo(0.4f, screen.getWidth()
                        * 0.75f + 25, screen.getHeight() * 0.25f - 5);
                logoAm.runMotion(moveToAction);
                moveToAction.setDelegate(new XMotionDelegate() {

                    @Override
                    public void onMotionFinish(XMotion motion, XMotionNode node) {
                        logoAm.getAnimationElement().resume();

                        XFadeTo fadeTo0 = new XFadeTo(0.3f, 0f);
                        bgColorRect.runMotion(fadeTo0);

                        XFadeTo fadeTo10 = new XFadeTo(0.3f, 1f);
                        bg.runMotion(fadeTo10);
                        fadeTo10.setDelegate(new XMotionDelegate() {

                            @Override
                            public void onMotionFinish(XMotion motion, XMotionNode node) {
                                // Shake of plus or minus 7 pixels around center Y. The steps are
                                // 0.05, 0.1, 0.1, 0.1 and 0.05 s, 0.4 s in total, and the last
                                // step returns bg exactly to center.
                                XFiniteTimeMotion[] moves = {
                                        new XMoveTo(0.05f, bg.getPosX(), (screen
                                                .getCenterY() + 7)),
                                        new XMoveTo(0.1f, bg.getPosX(), (screen
                                                .getCenterY() - 7)),
                                        new XMoveTo(0.1f, bg.getPosX(), (screen
                                                .getCenterY() + 7)),
                                        new XMoveTo(0.1f, bg.getPosX(), (screen
                                                .getCenterY() - 7)),
                                        new XMoveTo(0.05f, bg.getPosX(),
                                                (screen.getCenterY()))};
                                XSequence sequence3 = new XSequence(moves);
                                bg.runMotion(sequence3);

                                ani[0].getAnimationElement().startAnimation(0, false);
                                ani[0].setDelegate(new XAnimationSpriteDelegate() {
                                    @Override
                                    public void onAnimationFinish(
                                            XAnimationSprite sprite) {

                                        ani[1].getAnimationElement().startAnimation(5);
                                        ani[2].getAnimationElement().startAnimation(1);
                                        ani[3].getAnimationElement().startAnimation(2);
                                        ani[4].getAnimationElement().startAnimation(3);
                                        ani[5].getAnimationElement().startAnimation(4);

                                        // Touch and the prompt and button visibility are enabled
                                        // only here, at the very end of the chain.
                                        touchEnable = true;
                                        jinruyouxiSprite.setVisible(true);
                                        cover_close_btn.setVisible(true);
                                        cover_libao_btn.setVisible(true);
                                        cover_service_btn.setVisible(true);
                                        cover_set_btn.setVisible(true);
                                        if (more_games_btn != null) {
                                            more_games_btn.setVisible(true);
                                        }
                                    }

                                });
                            }
                        });
                    }

                });
            }

        });

        ////////////////////////勿动///////////////////////
        final XSprite fireworks1 = new XSprite(COVERVIEW.FENGMIAN_FIRE);
        // The two fireworks sprites use the same image stacked one height apart: the first starts
        // at y -h/2, the second at h/2, so together they form a continuous scrolling band.
        fireworks1.setPos(fireworks1.getWidth() / 2, -fireworks1.getHeight() / 2);
        nodeX.addChild(fireworks1, 6);


        final XSprite fireworks2 = new XSprite(COVERVIEW.FENGMIAN_FIRE);
        fireworks2.setPos(fireworks2.getWidth() / 2, fireworks2.getHeight() / 2);
        nodeX.addChild(fireworks2, 6);

        // fireworks1 moves from -h/2 to h/2 and then to 1.5h. Its second leg's delegate snaps it
        // back to -h/2 before the loop repeats.
        XMoveTo fireworks1_1 = new XMoveTo(fireworks1.getHeight() / speed,
                fireworks1.getPosX(), fireworks1.getHeight() / 2);
        // A zero-length delay shared by both fireworks sequences.
        XDelayTime fire_stop = new XDelayTime(0);


        XMoveTo fireworks1_2 = new XMoveTo(fireworks1.getHeight() / speed,
                fireworks1.getPosX(), fireworks1.getHeight() * 1.5f);

        fireworks1_2.setDelegate(new XMotionDelegate() {
            @Override
            public void onMotionFinish(XMotion motion, XMotionNode node) {
                fireworks1.setPos(fireworks1.getPosX(), -fireworks1.getHeight() / 2);
            }
        });

        XSequence fire1Sequence1 = new XSequence(fireworks1_1, fireworks1_2);
        XSequence fire1Sequence2 = new XSequence(fire1Sequence1, fire_stop);
        fireworks1.runMotion(new XRepeatForever(fire1Sequence2));


        // fireworks2 runs the same legs in the other order: from h/2 to 1.5h, snapped back to
        // -h/2, then to h/2. That keeps it one height ahead of fireworks1 in every cycle.
        XMoveTo fireworks2_2 = new XMoveTo(fireworks2.getHeight() / speed, fireworks2.getPosX(),
                fireworks2.getHeight() * 1.5f);
        XMoveTo fireworks2_1 = new XMoveTo(fireworks2.getHeight() / speed, fireworks2.getPosX(),
                fireworks2.getHeight() / 2);
        fireworks2_2.setDelegate(new XMotionDelegate() {
            @Override
            public void onMotionFinish(XMotion motion, XMotionNode node) {
                fireworks2.setPos(fireworks2.getPosX(), -fireworks2.getHeight() / 2);
            }
        });
        XSequence fire2Sequence1 = new XSequence(fireworks2_2, fire_stop);
        XSequence fire2Sequence2 = new XSequence(fire2Sequence1, fireworks2_1);
        fireworks2.runMotion(new XRepeatForever(fire2Sequence2));
    }

    /**
     * Uses the node's current position as the target, starts it half its height past y 0, and
     * moves it back in 0.2 s. This screen is set as the motion delegate, and its callback is
     * empty.
     */
    public void moveDown(XNode node) {
        nodeX.addChild(node, 7);

        float x = node.getPosX();
        float y = node.getPosY();
        node.setPos(x, -node.getHeight() * 0.5f);
        XMotion motion = new XMoveTo(0.2f, x, y);
        motion.setDelegate(this);
        node.runMotion(motion);
    }

    /**
     * Same slide as moveDown, but it starts half a height beyond the screen's height and sets no
     * delegate.
     */
    public void moveUp(XNode node) {
        nodeX.addChild(node, 7);

        float x = node.getPosX();
        float y = node.getPosY();
        node.setPos(x, screen.getHeight() + node.getHeight() * 0.5f);
        XMotion motion = new XMoveTo(0.2f, x, y);
        node.runMotion(motion);
    }

    /**
     * Empty callbacks, kept because the screen is used as a motion and animation delegate.
     */
    @Override
    public void onMotionFinish(XMotion motion, XMotionNode node) {
    }

    @Override
    public void onAnimationFinish(XAnimationSprite sprite) {
    }

    @Override
    public void onBackPressed() {
        // Back acts like the close button only when no component layer is open.
        if (components.isEmpty()) {
            XActionEvent e = new XActionEvent(cover_close_btn);

            actionPerformed(e);
        }
    }

}
