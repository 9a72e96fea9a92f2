package speedbase.android.realbotou.com;

/**
 * The kind of a road item (gid 1 is a speed-boost pad) and its size on the road.
 */
public class RoadItemGroupData {

	public int gid;

	/** along the road */
	public float length;

	/** across the road */
	public float width;

	public RoadItemGroupData(int gid, float length, float width) {
		this.gid = gid;
		this.length = length;
		this.width = width;
	}
}
