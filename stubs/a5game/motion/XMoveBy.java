// Stand-in for the 2D game framework a5game: moves by (dx, dy).
package a5game.motion;

public class XMoveBy extends XMotionInterval
{
	private float dx, dy, sx, sy;

	public XMoveBy(float dur, float dx, float dy)
	{
		super(dur);
		this.dx = dx;
		this.dy = dy;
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
		target.setPos(sx + dx * t, sy + dy * t);
	}
}
