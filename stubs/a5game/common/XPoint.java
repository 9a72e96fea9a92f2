// Stand-in for the 2D game framework a5game: a plain 2D point.
package a5game.common;

public class XPoint
{
	public float x;
	public float y;

	public XPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
