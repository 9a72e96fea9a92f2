// Stand-in for the 2D game framework a5game: a node that shows a frame animation (.am). Its owner
// advances it with cycle(dt) / cycle(); the delegate hears when a clip started with loop false ends.
package a5game.motion;

import a5game.lucidanimation.AnimationElement;
import a5game.lucidanimation.AnimationFile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class XAnimationSprite extends XSprite
{
	private final Player player;
	private XAnimationSpriteDelegate delegate = null;

	public XAnimationSprite(String amPath, String pngPath)
	{
		this(amPath, new String[] { pngPath });
	}

	public XAnimationSprite(String amPath, String[] pngPaths)
	{
		player = new Player(amPath, pngPaths);
	}

	public XAnimationSprite(AnimationFile f, Bitmap[] bmps)
	{
		player = new Player(f, bmps);
	}

	public AnimationElement getAnimationElement()
	{
		return player;
	}

	/** Advances the animation by dt seconds. */
	public void cycle(float dt)
	{
		player.tick(dt);
	}

	/** Advances the animation by one frame tick. */
	public void cycle()
	{
		player.cycle();
	}

	public void setDelegate(XAnimationSpriteDelegate d)
	{
		delegate = d;
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		player.draw(c);
	}

	private class Player extends AnimationElement
	{
		Player(String amPath, String[] pngPaths)
		{
			super(amPath, pngPaths);
		}

		Player(AnimationFile f, Bitmap[] bmps)
		{
			super(f, bmps);
		}

		void tick(float dt)
		{
			advance(dt);
		}

		@Override
		protected void onAnimationEnd()
		{
			if (delegate != null)
			{
				delegate.onAnimationFinish(XAnimationSprite.this);
			}
		}
	}
}
