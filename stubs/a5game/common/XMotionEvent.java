// Stand-in for the 2D game framework a5game: a touch in the 854x480 design space.
package a5game.common;

import android.os.SystemClock;

public class XMotionEvent
{
	private int action;
	private float x;
	private float y;
	private int id;
	private long time;

	/** action: 0 down, 1 up, 2 move, 3 cancel (as MotionEvent.ACTION_*); id = pointer id. */
	public XMotionEvent(int action, float x, float y, int id)
	{
		this.action = action;
		this.x = x;
		this.y = y;
		this.id = id;
		this.time = SystemClock.uptimeMillis();
	}

	public XMotionEvent(int action, long time)
	{
		this.action = action;
		this.time = time;
	}

	public int getAction()
	{
		return action;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public int getID()
	{
		return id;
	}

	public long getTime()
	{
		return time;
	}
}
