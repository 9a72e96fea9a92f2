/*
 * Menu screen that keeps one car 3D view and switches between home, level select, shop, upgrade,
 * driver select and combat UIs by message id. setupScreen starts the menu music, shows an empty UI
 * and creates the 3D view. The view's load callback posts either a queued next_msg after 400 ms or
 * id 0x1000002, which builds the home UI, and only then marks loading complete. Upgrade and driver
 * messages put the 3D view into the matching mode and select a car, and handleMessage returns
 * false for every id.
 */
package com.raldador.race.view;

import a5game.common.XActionEvent;
import a5game.common.XMotionEvent;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.componements.JPCTCarView3D;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.xui.gamestate.XGSEmpty;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSSelect;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.Debug;

public class HomeView extends GameStateView {

	/**
	 * Created only when null in setupScreen, so a repeated setup reuses the existing view.
	 */
	JPCTCarView3D view = null;
	float x = -1, y = -1;

	@Override
	protected void setupScreen() {

		SoundManager.instance().playBackgroundMusic(
				"tar2_bgm/Music_menu.ogg");
		uiView.getController().setGameState(new XGSEmpty(this));
		if (view == null) {
			view = new JPCTCarView3D(new Runnable() {
				@Override
				public void run() {
					// next_msg is cleared after posting so it is delivered once; with nothing
					// queued, the home UI message is posted instead.
					if (next_msg != null) {
						try {
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						postMessage(next_msg);
						next_msg = null;
					} else {
						postMessage(0x1000002);
					}
					is_complete_loaded = true;
				}
			});
			glView.replaceView3D(view);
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
	}

	@Override
	public void onResume() {
	}

	@Override
	public boolean handleEvent(XMotionEvent evt) {
		// Touches are swallowed until the load callback sets is_complete_loaded, and after that
		// they reach the view only in view mode 1.
		if(!is_complete_loaded){
			return true;
		}
		if (view != null && view.getViewMode() == 1) {
			return view.handleEvent(evt);
		}
		return true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int id = msg.what;
		int param1 = msg.arg1;
		int param2 = msg.arg2;
		Object param3 = msg.obj;
		if (id == 16777230) {

			// This local view hides the field; message 0x300000B with param1 is queued on the new
			// Select3DView before the state changes.
			Select3DView view = new Select3DView();
			
			view.addNextMessage(0x300000B, param1, 0, null);
			RaceActivity.getInstance().changeGameState(view);

		} else if (id == 0x100000B) {

			uiView.getController().setGameState(new XGSCombat(this));

		} else if (id == 0x1000008) {

			uiView.getController().setGameState(new XGSSelect(this));
		} else if (id == 0x1000002) {

			if (view != null) {
				// The role model is toggled before and after the switch to mode 0, and then the
				// home UI is set.
				view.changeRole3d();
				view.changeMode(0);
				view.changeRole3d();
			}
			Debug.checkObject(this);
			Debug.checkObject(uiView);
			Debug.checkObject(uiView.getController());
			uiView.getController().setGameState(new XGSHome(this));

		} else if (id == 16777233) {

			XGSHome home = new XGSHome(this);
			uiView.getController().setGameState(home);
			home.gotochooselevel();

		} else if (id == 16777232) {
			XGSHome home = new XGSHome(this);
			uiView.getController().setGameState(home);
			home.gotoshop();

		}else if (id == 16777234) {
			XGSHome home = new XGSHome(this);
			uiView.getController().setGameState(home);
			home.gotochooselevel_andolympic_request();
        } else if (id == 11) {

			view.selectCar(param1, param2);

		} else if (id == 0x1000003) {

			Select3DView view = new Select3DView();
			RaceActivity.getInstance().changeGameState(view);

		} else if (id == 0x1000006) {

			uiView.getController().setGameState(new XGSDriverNewSelect(this));

		} else if (id == 0x100000C) {

			if (view != null) {
				view.handleEvent((XMotionEvent) param3);
			}

		} else if (id == 12) {

			view.changeRole3d();

		} else if (id == 0x4000005) {

			XGSUpgrade xgsu = new XGSUpgrade(this);
			uiView.getController().setGameState(xgsu);
			if (view != null) {
				view.hideRole3d();
				view.selectCar(param1, -1);
				// changeCar takes an offset from the selected car: param1 3 with selected car 1
				// gives changeCar(2).
				xgsu.changeCar(param1 - UserData.instance().getSelectCar());
				view.changeMode(2);
			}

		} else if (id == 0x1000005) {
			// Without a 3D view, neither the mode nor the UI state changes.
			if (view != null) {
				view.changeMode(0);
				 uiView.getController().popGameState();
			}
		} else if(id == 0x100000A)
        {
			XGSDriverNewSelect xDriverNewSelect = new XGSDriverNewSelect(this);
            uiView.getController().setGameState(xDriverNewSelect);
            // Force touch is on only for the one simulated action param1, then switched off again.
            xDriverNewSelect.setForceTouch(true);
            xDriverNewSelect.actionPerformed(new XActionEvent(param1));
            xDriverNewSelect.setForceTouch(false);

        }
		else if (id == 0x4000007)
        {
				XGSDriverNewSelect xDriverNewSelect = new XGSDriverNewSelect(this);
	            uiView.getController().setGameState(xDriverNewSelect);
	            xDriverNewSelect.setForceTouch(true);
	            xDriverNewSelect.actionPerformed(new XActionEvent(param1));
	            xDriverNewSelect.setForceTouch(false);

        } else if (id == 0x5000000) {
				// 单车教学进入强化页面
				XGSUpgrade  xxDanCheTeach = new XGSUpgrade(this);
				uiView.getController().setGameState(xxDanCheTeach);
				if (view != null) {
					view.hideRole3d();
					// A param1 below 0 shows the selected car and adds the teaching overlay;
					// otherwise the given car is shown with an offset as in 0x4000005. Action 101
					// is then forced once.
					if (param1 < 0)	{
						 view.selectCar(UserData.instance().getSelectCar(), -1);
						 xxDanCheTeach.addTeach();
					 }
					 else
					 {
						 view.selectCar(param1, -1);
						 xxDanCheTeach.changeCar(param1 - UserData.instance().getSelectCar());
					 }

					 view.changeMode(2);
				 }
			xxDanCheTeach.setForceAct(true);
			xxDanCheTeach.actionPerformed(new XActionEvent(101));
			xxDanCheTeach.setForceAct(false);
		} else if (id == 0x1000001) {
			// 普通进入 强化页面
			XGSUpgrade xgsu = new XGSUpgrade(this);
			uiView.getController().setGameState(xgsu);
			if (view != null) {
				 view.hideRole3d();
				 view.changeMode(2);
					 // Same choice as 0x5000000, but mode 2 is set before the car is chosen, and
					 // selectCar gets 0 instead of -1.
					 if(param1 < 0){
						 view.selectCar(UserData.instance().getSelectCar(), 0);
						 xgsu.addTeach();
					 }else{
						 view.selectCar(param1, 0);
						 xgsu.changeCar( (param1 - UserData.instance().getSelectCar() ));
					 }
			}
		}
		return false;
	}

	@Override
	public void cleanUp() {
		// Only the 3D view is detached before the base cleanup runs.
		glView.replaceView3D(null);
		super.cleanUp();
	}

	@Override
	public void onXUIInitialized() {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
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
