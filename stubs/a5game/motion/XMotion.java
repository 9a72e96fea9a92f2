// Stand-in for the 2D game framework a5game: a timed change run on a node (XNode.runMotion).
// The node advances it from visit(); its delegate fires each time it completes, also as a step
// inside a sequence or a repeat.
package a5game.motion;

public abstract class XMotion
{
	XMotionDelegate delegate = null;
	XNode target = null;
	/** The sequence or repeat this runs inside, null when run on the node directly. */
	XMotion owner = null;
	/** Set on the outermost motion while its node runs it. */
	boolean running = false;

	public void setDelegate(XMotionDelegate d)
	{
		delegate = d;
	}

	void start(XNode node)
	{
		target = node;
	}

	/** Advances by dt seconds; returns the time left over once finished, or -1 while running. */
	abstract float step(float dt);

	void finish()
	{
		if (delegate != null)
		{
			delegate.onMotionFinish(this, target);
		}
	}

	/** False once the outermost motion was stopped (e.g. by a delegate). */
	boolean alive()
	{
		XMotion m = this;
		while (m.owner != null)
		{
			m = m.owner;
		}
		return m.running;
	}
}
