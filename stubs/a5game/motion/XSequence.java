// Stand-in for the 2D game framework a5game: runs its steps one after another.
package a5game.motion;

public class XSequence extends XMotionInterval
{
	private final XFiniteTimeMotion[] steps;
	private int index = 0;

	public XSequence(XFiniteTimeMotion... ms)
	{
		super(0);
		steps = ms;
	}

	@Override
	void start(XNode node)
	{
		target = node;
		index = 0;
		if (steps.length > 0)
		{
			steps[0].owner = this;
			steps[0].start(node);
		}
	}

	@Override
	float step(float dt)
	{
		while (index < steps.length)
		{
			float left = steps[index].step(dt);
			if (left < 0)
			{
				return -1;
			}
			steps[index].finish();
			if (!alive())
			{
				return -1;
			}
			index++;
			if (index < steps.length)
			{
				steps[index].owner = this;
				steps[index].start(target);
			}
			dt = left;
		}
		return dt;
	}
}
