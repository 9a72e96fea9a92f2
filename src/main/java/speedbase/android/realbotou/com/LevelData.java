package speedbase.android.realbotou.com;

import java.util.ArrayList;
import java.util.List;

/**
 * The road items of a map and the groups they belong to.
 */
public class LevelData {

	public List<RoadItemData> items = new ArrayList<RoadItemData>();

	List<RoadItemGroupData> groups = new ArrayList<RoadItemGroupData>();

	public RoadItemGroupData getGroup(int gid) {
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).gid == gid) {
				return groups.get(i);
			}
		}
		return null;
	}
}
