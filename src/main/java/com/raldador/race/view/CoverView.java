/*
 * Title-screen state: setupScreen installs the XGSCover UI, and the only message handled, id
 * 67108868, swaps in the XGSSelect UI on the same controller. Every lifecycle, sensor and XUI
 * callback is empty, and handleMessage returns false for every id.
 */
package com.raldador.race.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSSelect;

public class CoverView extends GameStateView {

	@Override
	protected void setupScreen() {
		uiView.getController().setGameState(new XGSCover(this));
		// No 3D view is loaded here, so the state counts as loaded as soon as the UI is set.
		this.is_complete_loaded = true;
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
	public boolean handleMessage(Message msg) {

		int id = msg.what;
		int param1 = msg.arg1;
		Object param2 = msg.obj;

		if (id == 67108868) {
			uiView.getController().setGameState(new XGSSelect(this));
		}
		return false;
	}

	@Override
	public void cleanUp() {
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
