// Stand-in for the 2D game framework a5game: rotates to an angle in degrees, the short way
// from the start angle taken mod 360 (a turn of exactly +-180 keeps its sign).
package a5game.motion;

public class XRotateTo extends XMotionInterval
{
	private float deg, start, delta;

	public XRotateTo(float dur, float deg)
	{
		super(dur);
		this.deg = deg;
	}

	@Override
	void begin()
	{
		start = target.getRotation() % 360;
		delta = deg - start;
		while (delta > 180)
		{
			delta -= 360;
		}
		while (delta < -180)
		{
			delta += 360;
		}
	}

	@Override
	void update(float t)
	{
		target.setRotation(start + delta * t);
	}
}
