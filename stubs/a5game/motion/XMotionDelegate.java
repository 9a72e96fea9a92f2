// Stand-in for the 2D game framework a5game: told when a motion completes.
package a5game.motion;

public interface XMotionDelegate
{
	void onMotionFinish(XMotion motion, XMotionNode node);
}
