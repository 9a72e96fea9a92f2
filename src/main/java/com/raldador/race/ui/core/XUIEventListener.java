package com.raldador.race.ui.core;

/**
 * Receives the events of the 2D layer (RaceView2D). RaceActivity implements it and forwards each
 * call to its current GameStateView.
 */
public interface XUIEventListener
{
	/**
	 * Fired once by RaceView2D, on the UI thread, after its surface exists and its controller has
	 * been created, so getController() is no longer null.
	 */
	void onXUIInitialized();

	void onXUIButtonEvent(int buttonId);

	void onXUISubStateChanged(int subStateId);
}
