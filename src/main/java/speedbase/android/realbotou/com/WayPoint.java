package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

/**
 * One road segment: it starts at pos and runs straight to the next way point's pos. Angles are in
 * radians; the heading angleH is measured in the x-z plane (direction (cos, sin) on x, z), and
 * angleV is the climb (positive uphill; jPCT's y grows downwards).
 */
public class WayPoint {

	/** centre-line start point of the segment */
	public SimpleVector pos;

	public float angleH;

	public float angleV;

	public float cosV;

	public float sinV;

	/** lap distance at the end of the segment */
	public float distance;

	/** centre-line length of the segment */
	public float length;

	/** centre-line end point (the next way point's pos) */
	SimpleVector end;

	/** unit vectors pointing to the left of the road at the start and at the end of the segment */
	SimpleVector left;

	SimpleVector endLeft;

	public WayPoint(SimpleVector pos) {
		this.pos = pos;
	}

	/**
	 * The world point forward along the lane that lies side to the left of the centre line (negative
	 * side is to the right). forward is measured along that lane, see getLengthByOffset.
	 */
	public SimpleVector posAside(float forward, float side) {
		float ax = pos.x + left.x * side;
		float ay = pos.y + left.y * side;
		float az = pos.z + left.z * side;
		float dx = end.x + endLeft.x * side - ax;
		float dy = end.y + endLeft.y * side - ay;
		float dz = end.z + endLeft.z * side - az;
		float t = forward / (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		return new SimpleVector(ax + dx * t, ay + dy * t, az + dz * t);
	}

	/**
	 * Length of the segment along the lane at the given lateral offset (positive to the left); the
	 * inner side of a bend is shorter than the outer side.
	 */
	public float getLengthByOffset(float lateral, float halfWidth) {
		float dx = end.x + endLeft.x * lateral - pos.x - left.x * lateral;
		float dy = end.y + endLeft.y * lateral - pos.y - left.y * lateral;
		float dz = end.z + endLeft.z * lateral - pos.z - left.z * lateral;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
