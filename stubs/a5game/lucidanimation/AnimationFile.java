// Stand-in for the 2D game framework a5game: loads a frame animation (.am). In this stand-in an .am
// file is plain text, one entry a line; empty lines and lines starting with '#' are skipped:
//   clip                                          starts the next clip (clips are numbered 0, 1, 2 ... in order)
//   sheet<TAB>x<TAB>y<TAB>w<TAB>h<TAB>seconds     one frame: the region (x, y, w, h) of png sheet number `sheet`
//                                                 (w or h 0 = the whole sheet), drawn centred, shown that long
// Frame lines before the first "clip" line belong to clip 0. A missing file has no clips.
package a5game.lucidanimation;

import a5game.common.XTool;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AnimationFile
{
	static class Frame
	{
		int sheet, x, y, w, h;
		float seconds;
	}

	final ArrayList<ArrayList<Frame>> clips = new ArrayList<ArrayList<Frame>>();

	public AnimationFile()
	{
	}

	/** Reads the clips of an .am asset. */
	public void load(String amPath)
	{
		clips.clear();
		InputStream in = XTool.open(amPath);
		if (in == null)
		{
			return;
		}
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			ArrayList<Frame> clip = null;
			String line;
			while ((line = r.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
				{
					continue;
				}
				if (line.equals("clip") || clip == null)
				{
					clip = new ArrayList<Frame>();
					clips.add(clip);
					if (line.equals("clip"))
					{
						continue;
					}
				}
				String[] c = line.split("\\s+");
				Frame f = new Frame();
				f.sheet = Integer.parseInt(c[0]);
				f.x = Integer.parseInt(c[1]);
				f.y = Integer.parseInt(c[2]);
				f.w = Integer.parseInt(c[3]);
				f.h = Integer.parseInt(c[4]);
				f.seconds = Math.max(0.01f, Float.parseFloat(c[5]));
				clip.add(f);
			}
			r.close();
		}
		catch (Exception e)
		{
			android.util.Log.w("a5game", "bad animation file: " + amPath + ": " + e);
		}
	}
}
