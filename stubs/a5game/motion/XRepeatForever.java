// Stand-in for the 2D game framework a5game: restarts its motion forever; its own delegate never fires.
package a5game.motion;

public class XRepeatForever extends XMotion
{
	private final XFiniteTimeMotion inner;

	public XRepeatForever(XFiniteTimeMotion m)
	{
		inner = m;
	}

	@Override
	void start(XNode node)
	{
		target = node;
		inner.owner = this;
		inner.start(node);
	}

	@Override
	float step(float dt)
	{
		while (true)
		{
			float left = inner.step(dt);
			if (left < 0)
			{
				return -1;
			}
			inner.finish();
			if (!alive())
			{
				return -1;
			}
			inner.owner = this;
			inner.start(target);
			if (left >= dt)
			{
				// the motion took no time: restart it next frame rather than loop here
				return -1;
			}
			dt = left;
		}
	}
}
