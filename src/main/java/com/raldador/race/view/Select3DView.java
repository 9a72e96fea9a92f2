/*
 * Select screen view with a 3D scene: the XGSSelect UI state is installed at most once, either
 * from setupScreen or from the XUI-initialized message, and later messages update readiness flags,
 * a target stage and the switch into the game. Touch events are held back until the base view
 * reports loading complete, and every lifecycle, sensor and XUI callback is empty.
 */
package com.raldador.race.view;

import a5game.common.XMotionEvent;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.raldador.race.componements.JPCTEmptyView3D;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSEmpty;
import com.raldador.tar2.xui.gamestate.XGSSelect;

public class Select3DView extends GameStateView
{
	XGSSelect seUi = null;
	boolean view_init_finish = false;
	boolean ui_init_finish = false;
	int rotateToStage = UserData.instance().getCrossNowStage();

	@Override
	public boolean handleEvent(XMotionEvent me)
	{
		// Returning true while loading is incomplete consumes the event, so nothing reaches the
		// base handler or the UI early.
		if (!is_complete_loaded)
		{
			return true;
		}
		else
		{
			return super.handleEvent(me);
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		int code = msg.what;
		int arg1 = msg.arg1;
		int arg2 = msg.arg2;
		Object obj = msg.obj;

		switch (code)
		{
			// XUI initialized
			case 16777225:
				if (seUi == null)
				{
					seUi = new XGSSelect(this);
					uiView.getController().setGameState(seUi);
				}
				break;
			// camera rotation to a stage
			case 50331653:
				view_init_finish = true;
				if (seUi != null && ui_init_finish)
				{
					// Rotation requests are dropped if they arrive before seUi exists and the
					// UI-finished message has set ui_init_finish, so the field keeps the stage
					// read from UserData when the view was constructed.
					rotateToStage = arg1;
				}
				break;
			// enter game
			case 50331656:
				glView.replaceView3D(new JPCTEmptyView3D());
				uiView.getController().setGameState(new XGSEmpty(this));
				break;
			// select UI finished
			case 50331655:
				ui_init_finish = true;

				break;

		}
		return false;
	}

	protected void init()
	{
	}

	@Override
	protected void setupScreen()
	{
		if (seUi == null)
		{
			seUi = new XGSSelect(this);
			uiView.getController().setGameState(seUi);
		}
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
	public void onCreate()
	{

	}

	@Override
	public void onXUISubStateChanged(int newSubStateID)
	{

	}

	@Override
	public void onXUIButtonEvent(int controllerID)
	{

	}

	@Override
	public void onXUIInitialized()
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
}
