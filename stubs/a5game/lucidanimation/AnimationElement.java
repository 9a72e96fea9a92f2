// Stand-in for the 2D game framework a5game: plays the clips of an .am file (see AnimationFile).
// Its owner advances it (cycle); a clip without frames draws nothing and lasts one second.
package a5game.lucidanimation;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class AnimationElement
{
	private static final float EMPTY_CLIP_SECONDS = 1f;
	private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final AnimationFile file;
	private final Bitmap[] sheets;
	private int clip = 0;
	private int frame = 0;
	private float time = 0;
	private boolean loop = true;
	private boolean paused = false;
	private boolean done = false;
	private float posX = 0, posY = 0;
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public AnimationElement(String amPath, String[] pngPaths)
	{
		file = new AnimationFile();
		file.load(amPath);
		sheets = new Bitmap[pngPaths.length];
		for (int i = 0; i < pngPaths.length; i++)
		{
			sheets[i] = XTextureCache.getInstance().getBitmap(pngPaths[i]);
		}
	}

	/** For the framework's animation sprite built from a loaded file. */
	protected AnimationElement(AnimationFile file, Bitmap[] sheets)
	{
		this.file = file;
		this.sheets = sheets;
	}

	/** Plays the clip looping. */
	public void startAnimation(int clip)
	{
		startAnimation(clip, true);
	}

	/** loop false: plays once, then onAnimationEnd. */
	public void startAnimation(int clip, boolean loop)
	{
		this.clip = clip;
		this.loop = loop;
		frame = 0;
		time = 0;
		done = false;
	}

	public int getCurAnimationIndex()
	{
		return clip;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	/** Advances one frame tick (1/60 s). */
	public void cycle()
	{
		advance(1 / 60f);
	}

	/** Advances by dt seconds. */
	protected void advance(float dt)
	{
		if (paused || done)
		{
			return;
		}
		time += dt;
		ArrayList<AnimationFile.Frame> frames = frames();
		if (frames == null || frames.isEmpty())
		{
			if (time >= EMPTY_CLIP_SECONDS)
			{
				time = 0;
				if (!loop)
				{
					done = true;
					onAnimationEnd();
				}
			}
			return;
		}
		while (time >= frames.get(frame).seconds)
		{
			time -= frames.get(frame).seconds;
			frame++;
			if (frame >= frames.size())
			{
				if (!loop)
				{
					frame = frames.size() - 1;
					done = true;
					onAnimationEnd();
					return;
				}
				frame = 0;
			}
		}
	}

	/** Called when a clip started with loop false has played once. */
	protected void onAnimationEnd()
	{
	}

	/** Draws the current frame centred on (posX, posY) relative to the canvas origin. */
	public void draw(Canvas c)
	{
		ArrayList<AnimationFile.Frame> frames = frames();
		if (frames == null || frames.isEmpty())
		{
			return;
		}
		AnimationFile.Frame f = frames.get(frame);
		if (f.sheet < 0 || f.sheet >= sheets.length || sheets[f.sheet] == null)
		{
			return;
		}
		Bitmap b = sheets[f.sheet];
		if (f.w <= 0 || f.h <= 0)
		{
			src.set(0, 0, b.getWidth(), b.getHeight());
		}
		else
		{
			src.set(f.x, f.y, f.x + f.w, f.y + f.h);
		}
		int x0 = (int) posX - src.width() / 2;
		int y0 = (int) posY - src.height() / 2;
		dst.set(x0, y0, x0 + src.width(), y0 + src.height());
		c.drawBitmap(b, src, dst, paint);
	}

	public void setPosX(float x)
	{
		posX = x;
	}

	public void setPosY(float y)
	{
		posY = y;
	}

	private ArrayList<AnimationFile.Frame> frames()
	{
		return clip >= 0 && clip < file.clips.size() ? file.clips.get(clip) : null;
	}
}
