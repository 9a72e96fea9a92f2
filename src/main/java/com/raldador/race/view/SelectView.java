/*
 * Race selection screen view: setupScreen puts a new XGSSelect in charge of the UI controller and
 * flags the view as loaded, while every lifecycle, sensor and XUI callback does nothing and every
 * message is reported unhandled.
 */
package com.raldador.race.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.tar2.xui.gamestate.XGSSelect;

/**
 * @ClassName: SelectView
 * @Description: 比赛选择画面
 */
public class SelectView extends GameStateView {

    protected void init() {
    }

    protected void setupScreen() {
        // Each call builds a fresh XGSSelect with no null check, and setting is_complete_loaded
        // straight after marks the view ready for input at once.
        uiView.getController().setGameState(new XGSSelect(this));
        is_complete_loaded = true;
    }

    public void cleanUp() {
        super.cleanUp();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        int code = msg.what;
        int arg1 = msg.arg1;
        Object obj = msg.obj;

        return false;
    }

    @Override
    public void onXUISubStateChanged(int newSubStateID) {
    }

    @Override
    public void onXUIButtonEvent(int controllerID) {
    }

    @Override
    public void onXUIInitialized() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onCreate() {
    }


}
