// Stand-in for the 2D game framework a5game: fades to an alpha of 0..1.
package a5game.motion;

public class XFadeTo extends XMotionInterval
{
	private float a, sa;

	public XFadeTo(float dur, float alpha)
	{
		super(dur);
		this.a = alpha;
	}

	@Override
	void begin()
	{
		sa = target.alpha;
	}

	@Override
	void update(float t)
	{
		target.setAlpha(sa + (a - sa) * t);
	}
}
