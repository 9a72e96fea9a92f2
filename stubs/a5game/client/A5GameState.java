// Stand-in for the 2D game framework a5game: the game state contract the host drives.
package a5game.client;

import a5game.common.XMotionEvent;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface A5GameState
{
	void init();

	void cleanup();

	/** tick = seconds since the last frame. */
	void cycle(float tick);

	void draw(Canvas canvas, Paint paint);

	boolean handleEvent(XMotionEvent e);

	boolean sendMessage(int what, int param1, int param2, Object obj);

	void onStart();

	void onStop();

	void onBackPressed();

	void setVisible(boolean v);
}
