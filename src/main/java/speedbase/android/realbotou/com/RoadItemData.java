package speedbase.android.realbotou.com;

/**
 * One item laid on the road: its group, the lap distance of its centre and its lateral offset
 * (positive to the left, the side posAside takes).
 */
public class RoadItemData {

	public int gid;

	public float distance;

	public float offset;

	public RoadItemData(int gid, float distance, float offset) {
		this.gid = gid;
		this.distance = distance;
		this.offset = offset;
	}
}
