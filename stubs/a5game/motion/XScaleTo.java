// Stand-in for the 2D game framework a5game: scales to a target.
package a5game.motion;

public class XScaleTo extends XMotionInterval
{
	private float x, y, sx, sy;

	public XScaleTo(float dur, float s)
	{
		this(dur, s, s);
	}

	public XScaleTo(float dur, float sx, float sy)
	{
		super(dur);
		this.x = sx;
		this.y = sy;
	}

	@Override
	void begin()
	{
		sx = target.scaleX;
		sy = target.scaleY;
	}

	@Override
	void update(float t)
	{
		target.setScaleX(sx + (x - sx) * t);
		target.setScaleY(sy + (y - sy) * t);
	}
}
