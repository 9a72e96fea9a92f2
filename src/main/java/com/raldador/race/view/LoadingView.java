/*
 * Serves as the first screen, the only logic being in setupScreen: it pushes XGSLoading and marks
 * the screen loaded. Every lifecycle, sensor and 2D-event callback is empty.
 */
package com.raldador.race.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.race.xui.gamestate.XGSLoading;

/**
 * The first screen: shows XGSLoading, which preloads the sounds and then switches to CoverView.
 */
public class LoadingView extends GameStateView
{
	@Override
	protected void setupScreen()
	{
		uiView.getController().setGameState(new XGSLoading(this));
		// Set right after the push, so touches are not held back, since nothing else loads here.
		is_complete_loaded = true;
	}

	@Override
	protected void init()
	{
	}

	@Override
	public void onCreate()
	{
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Reports each message as unhandled.
		return false;
	}

	@Override
	public void onXUIInitialized()
	{
	}

	@Override
	public void onXUIButtonEvent(int id)
	{
	}

	@Override
	public void onXUISubStateChanged(int id)
	{
	}
}
