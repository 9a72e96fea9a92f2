// Stand-in for the 2D game framework a5game: a motion over a fixed duration in seconds.
package a5game.motion;

public abstract class XMotionInterval extends XFiniteTimeMotion
{
	float duration;
	float elapsed = 0;

	XMotionInterval(float duration)
	{
		this.duration = duration;
	}

	@Override
	void start(XNode node)
	{
		super.start(node);
		elapsed = 0;
		begin();
	}

	@Override
	float step(float dt)
	{
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Reads the start values from the target. */
	void begin()
	{
	}

	/** t runs 0..1. */
	void update(float t)
	{
	}
}
