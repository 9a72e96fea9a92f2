/*
 * Runs one race: setupScreen shows a loading UI and installs the race's 3D view, and handleMessage
 * then drives everything else by message id. Id 3 reports load progress, and id 4 ends loading by
 * building the in-race UI and barrage layer and then either showing a story layer or resuming the
 * race. Ids 5 and 17 open the pause or revive layer only while a race is running and can be
 * paused, and ids 6, 18 and 19 resume it. The back key and onPause both post id 5 with the current
 * task result. Most branches use the 3D view, the in-race UI and the barrage layer, so ids that
 * touch gameui or barrageLayer need id 4 to have run first, and cleanUp drops all three
 * references.
 */
package com.raldador.race.view;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;
import android.view.KeyEvent;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.componements.JPCTEmptyView3D;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.componements.ShowGameEndLayer;
import com.raldador.race.data.ConfigDebug;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.UserData;
import com.raldador.race.item.BarrageLayer;
import com.raldador.race.service.SoundManager;
import com.raldador.race.xui.gamestate.XGSGame;
import com.raldador.race.xui.gamestate.XGSLoadingGame;
import com.raldador.tar2.componemer.GamePauseLayer_new;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.StoryInfo;
import com.raldador.tar2.gameteach.GameTeachDanqi;
import com.raldador.tar2.gameteach.GameTeachDrift;
import com.raldador.tar2.gameteach.GameTeachLeftItem;
import com.raldador.tar2.gameteach.GameTeachModelGold;
import com.raldador.tar2.gameteach.GameTeachOperation;
import com.raldador.tar2.gameteach.GameTeachRandomItem;
import com.raldador.tar2.xui.components.LoadingLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.ReLiveLayer;
import com.raldador.tar2.xui.components.ShopSimpleLayer;
import com.raldador.tar2.xui.components.StoryLayer;
import com.raldador.tar2.xui.components.SummaryNewLayer;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tar2.xui.gamestate.XGSModeSelect;
import com.raldador.tools.XDReader;
import com.threed.jpct.Loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class GameView extends GameStateView {

    /**
     * Race 3D view created in setupScreen; most message branches read its race and pause status
     * and call pause or resume on it.
     */
    JPCTGameView3D view = null;
    XGSLoadingGame loading = null;
    /**
     * Created at id 4, and every overlay (pause, revive, shop, teaching, summary, gift) is added
     * to it, so it stays null until loading ends.
     */
    public XGSGame gameui = null;
    /**
     * Created together with gameui at id 4 and paused or resumed alongside the race view.
     */
    BarrageLayer barrageLayer = null;

    @Override
    protected void setupScreen() {

        // The loading UI is installed before the 3D view is built, so progress messages (id 3)
        // have a target.
        loading = new XGSLoadingGame(this);
        uiView.getController().setGameState(loading);
        view = new JPCTGameView3D(this);
        glView.replaceView3D(view);
        this.is_complete_loaded = true;

        // If this file exists, its text configures ConfigDebug and the four camera values are
        // shown in a toast; if it is missing, the trace is printed and loading goes on with the
        // current ConfigDebug values.
        File f = new File("/mnt/sdcard/config.txt");
        InputStream i = null;
        try {
            i = new FileInputStream(f);
            ConfigDebug.init(Loader.loadTextFile(i));
            String str = "camera_item_out" + ConfigDebug.CAMERA_ITEM_OUT + "  camera_item_up:" + ConfigDebug.CAMERA_ITEM_UP + "  camera_acc_out:" + ConfigDebug.CAMERA_ACC_OUT + "  camera_acc_up" + ConfigDebug.CAMERA_ACC_UP;

            XTool.showToast(str);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } finally {
            // The stream is closed whenever it was opened, including when reading its text fails.
            if (i != null) {
                try {
                    i.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        // Posting id 5 instead of pausing directly lets handleMessage apply its racing and
        // pausable checks, so leaving the app mid-race shows the pause layer with this task
        // result.
        sendMessage(5, 0, 0, view.getTaskResult());
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean handleEvent(XMotionEvent evt) {

        // The 3D view sees each touch first; only events it does not consume reach the base
        // handler.
        if (view != null) {
            if (view.handleTouchEvent(evt)) {
                return true;
            }
        }
        return super.handleEvent(evt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when the race can be paused; otherwise false lets the key fall
            // through.
            if (view.canBePause()) {
                sendMessage(5, 0, 0, view.getTaskResult());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int id = msg.what;
        int param1 = msg.arg1;
        int param2 = msg.arg2;
        Object param3 = msg.obj;

        // loading
        if (id == 3) {
            loading.setProgress(param1);
        } else if (id == 4) {
            LoadingLayer.isStart = false;
            LoadingLayer.isEnd = false;
            gameui = new XGSGame(this);
            uiView.getController().changeGamestate(gameui);
            barrageLayer = new BarrageLayer();
            gameui.addComponent(barrageLayer);
            // 判断是否展示剧情
            if (UserData.instance().getLevelScore(UserData.instance().getCurrentLevel()) < 1 && view.level.level_type != 5 && UserData.instance().getComeFromFlag() != 2 && UserData.instance().getComeFromFlag() != 3) {
                StoryLayer cs = null;
                if (UserData.instance().getComeFromFlag() != 2) {
                    cs = StoryLayer.create(UserData.instance().getCurrentLevel() + 1, new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            view.addStory(false);
                        }
                    });
                }

                // With a story layer, the race is not resumed here, and the layer's close callback
                // calls addStory(false); if create returns null, the race resumes at once, as in
                // the outer else branch.
                if (cs != null) {
                    gameui.addComponent(cs);
                    view.addStory(true);
                } else {
                    view.resume();
                    view.addStory(false);
                }
            } else {
                view.resume();
                view.addStory(false);
            }

        }
        // game
        else if (id == 5) {
            // Every condition must hold, so an id 5 that arrives while already paused, before id 4
            // has created gameui, or after the race has ended is ignored, and no second pause
            // layer is stacked.
            if (view != null && !view.isPaused() && view.isStatusRacing() && gameui != null && !view.isStatusRaceEnd() && view.canBePause()) {

                view.pause();
                GamePauseLayer_new l = new GamePauseLayer_new(this, (GameTaskResult) param3,UserData.instance().getCurrentLevel());
                gameui.addComponent(l);
                barrageLayer.pause();
            }
        } else if (id == 17) {
            // Same guard as id 5, but opens the revive layer for the current level instead of the
            // pause menu.
            if (view != null && !view.isPaused() && view.isStatusRacing() && gameui != null && !view.isStatusRaceEnd() && view.canBePause()) {
            		  view.pause();
                    ReLiveLayer rl = new ReLiveLayer(this, (GameTaskResult) param3, UserData.instance().getCurrentLevel()); // 获取当前的level
                    gameui.addComponent(rl);
                    barrageLayer.pause();
            }

        } else if (id == 16) {
            // Resumes the UI controller and starts the barrage with param1.
            uiView.getController().resume();
            barrageLayer.start(param1);
        } else if (id == 6) {
            view.resume();
            barrageLayer.resume();
        } else if (id == 18) {
            // This resume path first resets olympic_count_time to 60 and sets reborn_buyed_num to
            // 100.
            view.getUI().olympic_count_time = 60;
            view.reborn_buyed_num = 100;
            view.resume();
            barrageLayer.resume();
        } else if (id == 19) {

            view.resume();
            barrageLayer.resume();
            // Unlike id 6, this resume also sets is_from_reborn.
            view.is_from_reborn = true;
        } else if (id == 12) {
            GameSettings gs = GameSettings.instance();
            // Toggles between control modes 1 and 2, where any mode other than 2 becomes 2, and
            // then tells the race UI the new mode.
            if (gs.getControlMode() == 2) {
                gs.setControlMode(1);
            } else {
                gs.setControlMode(2);
            }
            view.getUI().onSettingControlModeChanged(GameSettings.instance().getControlMode());
        } else if (id == 7) {
            // The shop overlay leaves the race paused; nothing in this branch resumes it, while id
            // 11 resumes the view.
            view.pause();
            ShopSimpleLayer layer = new ShopSimpleLayer(null, this);
            gameui.addComponent(layer);

        } else if (id == 8) {

            // With come-from flag 2, the engine sound stops and the 3D view is emptied, but this
            // state stays; any other flag empties the view and switches to HomeView.
            if (UserData.instance().getComeFromFlag() == 2) {
                SoundManager.instance().stopEngine();
                glView.replaceView3D(new JPCTEmptyView3D());
            } else {
                glView.replaceView3D(new JPCTEmptyView3D());
                RaceActivity.getInstance().changeGameState(new HomeView());
            }

        } else if (id == 9) {

            // The end layer gets param1, and the engine sound is stopped after it is added.
            ShowGameEndLayer s = new ShowGameEndLayer(param1);
            gameui.addComponent(s);
            SoundManager.instance().stopEngine();
        } else if (id == 11) {

            view.resume();

        } else if (id == 10) {

            // The race pauses before the teaching layer appears; each layer's callback resumes it,
            // and cases 14, 22 and 23 also record their teach id in UserData.
            view.pause();
            XDReader d = XDReader.create(ResDefine.GameTeachRes.DATA_STORY0);
            LinkedList<StoryInfo> list = new LinkedList<StoryInfo>();
            for (int i = 0; i < d.getRecordCount(); i++) {
                StoryInfo l = new StoryInfo(d);
                list.addLast(l);
            }

            switch (param1) {
                case 0://操作教学
                    GameTeachOperation gto = new GameTeachOperation(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            view.resume();
                        }
                    });
                    gameui.addComponent(gto);
                    break;
                case 3://漂移教学
                    GameTeachDrift gtd = new GameTeachDrift(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            view.resume();
                        }
                    });
                    gameui.addComponent(gtd);
                    break;
                case 6:
                    GameTeachDanqi gtdq = new GameTeachDanqi(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            view.resume();
                        }
                    });
                    gameui.addComponent(gtdq);
                    break;
                case 14:
                    GameTeachModelGold gtg = new GameTeachModelGold(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            UserData.instance().setGameTeach(14);
                            view.resume();
                        }
                    },param2);
                    gameui.addComponent(gtg);
                    break;
                case 22://随机道具教学
                    GameTeachRandomItem grt = new GameTeachRandomItem(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            UserData.instance().setGameTeach(22);
                            view.resume();
                        }
                    },param2);
                    gameui.addComponent(grt);
                    break;
                case 23:
                    GameTeachLeftItem gtl = new GameTeachLeftItem(new XActionListener() {
                        @Override
                        public void actionPerformed(XActionEvent event) {
                            // Before resuming, case 23 calls addItem(1, 2), makes item 1 the
                            // carried item and shows it on the left button.
                            UserData.instance().addItem(1,2);
                            UserData.instance().setGameTeach(23);
                            UserData.instance().setTakeItemID(1);
                            UserData.instance().TakeItemID(1);
                            view.getUI().showLeftBtn(UserData.instance().getTakeItemID());
                            view.resume();
                        }
                    },param2);
                    gameui.addComponent(gtl);
                    break;
                default:
                    // Ids with no teaching layer (1, 2, 7) have nothing that would resume the race.
                    view.resume();
                    break;
            }

            // After the layer is added, eleven synthetic events with action code 3 at (0, 0) go to
            // the 3D view, one for each pointer index from 0 to 10.
            for (int i = 0; i < 11; i++) {
                view.handleTouchEvent(new XMotionEvent(3, 0.0f, 0.0f, i));
            }


            return true;
        }
        // global
        else if (id == 67108865) {

            // Ids 67108865 and 67108866 replace the whole UI state with mode select and combat
            // respectively.
            uiView.getController().changeGamestate(new XGSModeSelect(this));
        } else if (id == 67108866) {

            uiView.getController().changeGamestate(new XGSCombat(this));

        } else if (id == 14) {
            uiView.getController().resume();
        } else if (id == 13) {
            // The UI controller is paused only while the race runs and the barrage layer is
            // inactive; id 14 resumes it.
            if (view != null && !view.isPaused()) {
                if (!barrageLayer.isActive()) {
                    uiView.getController().pause();
                }
            }

        } else if (id == 1) {
            // The summary branch resumes the UI controller, resets the per-race counters (timer to
            // 60, axe counts and reborn_buyed_num to 0), swaps in an empty 3D view and adds a
            // summary built from the task result; the engine stops even when gameui is null.
            if (gameui != null) {
                uiView.getController().resume();
                GameTaskResult l =  (GameTaskResult) param3;

                view.getUI().olympic_count_time = 60;
                view.getUI().copper_axe_num = 0;
                view.getUI().gold_axe_num = 0;
                view.getUI().sil_axe_num = 0;
                glView.replaceView3D(new JPCTEmptyView3D());
                SummaryNewLayer s = new SummaryNewLayer(l);
                view.reborn_buyed_num = 0;
                gameui.addComponent(s);

            }
            SoundManager.instance().stopEngine();
        } else if (id == 2) {
            glView.replaceView3D(new JPCTEmptyView3D());
            // Restarts the race by replacing this state with a fresh GameView, which goes through
            // setupScreen and loading again.
            RaceActivity.getInstance().changeGameState(new GameView());
        }

        // Every id, handled or not, returns true.
        return true;
    }

    public void pop_giftLayer() {
        // buy_state is 1 while the gift layer is open and -1 once its callback fires; the layer is
        // added to gameui, so id 4 must have run.
        PrivilegeBuyLayer.buy_state = 1;
        PrivilegeBuyLayer plLayer = new PrivilegeBuyLayer(new XActionListener() {
            @Override
            public void actionPerformed(XActionEvent event) {
                PrivilegeBuyLayer.buy_state = -1;
            }
        });
        gameui.addComponent(plLayer);
    }

    @Override
    public void cleanUp() {
        // The 3D view is detached before the references are dropped and the engine sound stops;
        // the base cleanup runs last.
        glView.replaceView3D(null);
        if (barrageLayer != null) {
            barrageLayer = null;
        }
        view = null;
        loading = null;
        gameui = null;
        SoundManager.instance().stopEngine();
        super.cleanUp();
    }

    @Override
    public void onXUIInitialized() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor input is dropped while the race is paused or after cleanUp has cleared the view.
        if (view != null && !view.isPaused()) {
            view.onSensorChanged(event);
        }
    }

    @Override
    public void onXUIButtonEvent(int id) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onXUISubStateChanged(int id) {

    }
}
