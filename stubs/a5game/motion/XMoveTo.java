// Stand-in for the 2D game framework a5game: moves to (x, y) in the parent's space.
package a5game.motion;

public class XMoveTo extends XMotionInterval
{
	private float x, y, sx, sy;

	public XMoveTo(float dur, float x, float y)
	{
		super(dur);
		this.x = x;
		this.y = y;
	}

	@Override
	void begin()
	{
		sx = target.getPosX();
		sy = target.getPosY();
	}

	@Override
	void update(float t)
	{
		target.setPos(sx + (x - sx) * t, sy + (y - sy) * t);
	}
}
