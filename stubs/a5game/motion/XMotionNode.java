// Stand-in for the 2D game framework a5game: the base of everything a motion can run on.
package a5game.motion;

public abstract class XMotionNode
{
	public abstract float getPosX();

	public abstract float getPosY();
}
