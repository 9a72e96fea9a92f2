package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The content of a map file (scene/&lt;map&gt;_scene.comp): the road, its items and the ambient
 * light. The file is plain text, one entry a line, words split by spaces; '#' starts a comment:
 * <pre>
 * width W            full road width
 * ambient R G B      ambient light
 * wp X Y Z           a centre-line way point; the way points in order make a closed loop
 * group GID L W      an item group: its length along and width across the road
 * item GID D OFFSET  an item at lap distance D, OFFSET to the left of the centre line
 * </pre>
 */
public class MapComponent {

	public LevelData level;

	public RoadInfo roadInfo;

	public int ambientLightRed;

	public int ambientLightGreen;

	public int ambientLightBlue;

	public static MapComponent deserialize(InputStream in) {
		MapComponent mc = new MapComponent();
		ArrayList<SimpleVector> points = new ArrayList<SimpleVector>();
		float width = 0;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] w = line.split("\\s+");
				if (w[0].equals("width")) {
					width = Float.parseFloat(w[1]);
				} else if (w[0].equals("ambient")) {
					mc.ambientLightRed = Integer.parseInt(w[1]);
					mc.ambientLightGreen = Integer.parseInt(w[2]);
					mc.ambientLightBlue = Integer.parseInt(w[3]);
				} else if (w[0].equals("wp")) {
					points.add(new SimpleVector(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
				} else if (w[0].equals("group")) {
					if (mc.level == null) {
						mc.level = new LevelData();
					}
					mc.level.groups.add(new RoadItemGroupData(Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
				} else if (w[0].equals("item")) {
					if (mc.level == null) {
						mc.level = new LevelData();
					}
					mc.level.items.add(new RoadItemData(Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		mc.roadInfo = new RoadInfo(points, width);
		return mc;
	}
}
