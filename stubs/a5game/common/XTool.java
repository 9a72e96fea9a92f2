// Stand-in for the 2D game framework a5game: static helpers (activity, assets, images, parsing, random).
package a5game.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class XTool
{
	private static Activity activity = null;
	private static FrameLayout layout = null;
	private static Handler handler = null;
	private static final Random random = new Random();

	/** Called once from the activity's onCreate, before any image is loaded. */
	public static void init(Activity a, FrameLayout l)
	{
		activity = a;
		layout = l;
		handler = new Handler(Looper.getMainLooper());
	}

	public static Activity getActivity()
	{
		return activity;
	}

	/** A handler on the main (UI) thread. */
	public static Handler getHandler()
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	public static void showToast(final String s)
	{
		getHandler().post(new Runnable()
		{
			public void run()
			{
				if (activity != null)
				{
					Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public static Bitmap createImage(String path)
	{
		return XTextureCache.getInstance().getBitmap(path);
	}

	/** Opens an asset; null (logged) when it is missing. */
	public static InputStream open(String path)
	{
		try
		{
			return activity.getAssets().open(path);
		}
		catch (IOException e)
		{
			Log.w("a5game", "missing asset: " + path);
			return null;
		}
	}

	/** The objects of a model asset: serialized object arrays (.ser) or Wavefront files (.obj). */
	public static Object3D[] LoadObjs(String path)
	{
		if (path.endsWith(".ser"))
		{
			return Loader.loadSerializedObjectArray(open(path));
		}
		return Loader.loadOBJ(open(path), null, 1f);
	}

	/** Comma-separated list, e.g. "1,2,3"; an empty string gives an empty array. */
	public static int[] StringToInts(String s)
	{
		String[] parts = StringToString(s);
		int[] r = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			r[i] = Integer.parseInt(parts[i]);
		}
		return r;
	}

	public static float[] StringToFloats(String s)
	{
		String[] parts = StringToString(s);
		float[] r = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			r[i] = Float.parseFloat(parts[i]);
		}
		return r;
	}

	public static String[] StringToString(String s)
	{
		if (s == null || s.trim().length() == 0)
		{
			return new String[0];
		}
		String[] parts = s.split(",");
		for (int i = 0; i < parts.length; i++)
		{
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/** Uniform int in min..max, both inclusive. */
	public static int getNextRnd(int min, int max)
	{
		if (max <= min)
		{
			return min;
		}
		return min + random.nextInt(max - min + 1);
	}

	public static float getNextFloat(float min, float max)
	{
		return min + random.nextFloat() * (max - min);
	}

	/** The rectangle is left, top, width, height. */
	public static boolean isPointInRect(float px, float py, float x, float y, float w, float h)
	{
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}
}
