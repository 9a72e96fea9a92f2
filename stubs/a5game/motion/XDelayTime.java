// Stand-in for the 2D game framework a5game: waits.
package a5game.motion;

public class XDelayTime extends XMotionInterval
{
	public XDelayTime(float dur)
	{
		super(dur);
	}
}
