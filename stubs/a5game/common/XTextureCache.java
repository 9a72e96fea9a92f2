// Stand-in for the 2D game framework a5game: bitmaps from assets, cached by path.
package a5game.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

public class XTextureCache
{
	private static XTextureCache instance = null;
	private static final HashSet<String> reported = new HashSet<String>();
	private static Bitmap placeholder = null;

	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static synchronized XTextureCache getInstance()
	{
		if (instance == null)
		{
			instance = new XTextureCache();
		}
		return instance;
	}

	/** Loads the asset once and shares it; a missing image is logged once and replaced by a placeholder. */
	public synchronized Bitmap getBitmap(String path)
	{
		Bitmap b = bitmaps.get(path);
		if (b == null)
		{
			b = load(path);
			bitmaps.put(path, b);
		}
		return b;
	}

	/** Forgets one path; the Bitmap is not recycled because sprites may still show it. */
	public synchronized void removeTexture(String path)
	{
		bitmaps.remove(path);
	}

	public synchronized void purgeTextureCache()
	{
		bitmaps.clear();
	}

	private static Bitmap load(String path)
	{
		Bitmap b = null;
		if (path != null && XTool.getActivity() != null)
		{
			try
			{
				InputStream in = XTool.getActivity().getAssets().open(path);
				try
				{
					b = BitmapFactory.decodeStream(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (Exception e)
			{
				b = null;
			}
		}
		if (b == null)
		{
			synchronized (reported)
			{
				if (reported.add(String.valueOf(path)))
				{
					Log.w("a5game", "missing image: " + path);
				}
			}
			if (placeholder == null)
			{
				placeholder = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
				placeholder.eraseColor(Color.MAGENTA);
			}
			b = placeholder;
		}
		return b;
	}
}
