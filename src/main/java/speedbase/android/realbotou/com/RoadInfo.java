package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.List;

/**
 * The road: a closed loop of way points. Segment i runs from way point i to way point i+1, the
 * last one back to the first. Distances are lap distances; lookups wrap any distance into the lap.
 */
public class RoadInfo extends ArrayList<WayPoint> {

	private static final long serialVersionUID = 1L;

	public SimpleVector start;

	public int wpCount;

	public float fullDistance;

	public float roadWidth;

	public float roadHalfWidth;

	public float roadQuarterWidth;

	/**
	 * Builds the segments from the loop's centre-line points and derives their angles, lengths
	 * and distances.
	 */
	RoadInfo(List<SimpleVector> points, float roadWidth) {
		this.roadWidth = roadWidth;
		roadHalfWidth = roadWidth / 2;
		roadQuarterWidth = roadWidth / 4;
		wpCount = points.size();
		for (int i = 0; i < wpCount; i++) {
			add(new WayPoint(points.get(i)));
		}
		float d = 0;
		for (int i = 0; i < wpCount; i++) {
			WayPoint w = get(i);
			w.end = get((i + 1) % wpCount).pos;
			float dx = w.end.x - w.pos.x;
			float dy = w.end.y - w.pos.y;
			float dz = w.end.z - w.pos.z;
			float h = (float) Math.sqrt(dx * dx + dz * dz);
			w.length = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
			w.angleH = (float) Math.atan2(dz, dx);
			w.angleV = (float) Math.atan2(-dy, h);
			w.cosV = (float) Math.cos(w.angleV);
			w.sinV = (float) Math.sin(w.angleV);
			d += w.length;
			w.distance = d;
		}
		fullDistance = d;
		// The left side at a way point is taken across the bisector of the two headings that meet
		// there, so neighbouring lanes join without a gap.
		for (int i = 0; i < wpCount; i++) {
			WayPoint w = get(i);
			WayPoint prev = get((i + wpCount - 1) % wpCount);
			float a = w.angleH + F.norm(prev.angleH - w.angleH) / 2;
			w.left = new SimpleVector(-(float) Math.sin(a), 0, (float) Math.cos(a));
		}
		for (int i = 0; i < wpCount; i++) {
			get(i).endLeft = get((i + 1) % wpCount).left;
		}
		start = new SimpleVector(get(0).pos);
	}

	private float wrap(float d) {
		d %= fullDistance;
		if (d < 0) {
			d += fullDistance;
		}
		return d;
	}

	/**
	 * Index of the segment that holds the lap distance d.
	 */
	public int getNearestIndex(float d) {
		d = wrap(d);
		int lo = 0;
		int hi = wpCount - 1;
		while (lo < hi) {
			int mid = (lo + hi) >>> 1;
			if (get(mid).distance > d) {
				hi = mid;
			} else {
				lo = mid + 1;
			}
		}
		return lo;
	}

	/**
	 * The way point (segment) upstream of distance d.
	 */
	public WayPoint getLastWayPoint(float d) {
		return get(getNearestIndex(d));
	}

	/**
	 * How far distance d lies into its segment.
	 */
	public float getForward(float d) {
		WayPoint w = getLastWayPoint(d);
		return wrap(d) - (w.distance - w.length);
	}
}
