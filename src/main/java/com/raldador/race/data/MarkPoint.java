package com.raldador.race.data;

/**
 * A marker along the road: a robot-car spawn point (num cars at distance) or a gold/card point
 * (distance, lateral offset, id; id 3 is a card). Ordered by distance.
 */
public class MarkPoint implements Comparable<MarkPoint> {

	public float distance;
	public float offset;
	public int id;
	public int num;

	public MarkPoint(int num, float distance) {
		this.num = num;
		this.distance = distance;
	}

	public MarkPoint(float distance, float offset, int id) {
		this.distance = distance;
		this.offset = offset;
		this.id = id;
	}

	@Override
	public int compareTo(MarkPoint o) {
		return Float.compare(distance, o.distance);
	}

	@Override
	public String toString() {
		return "MarkPoint[" + distance + "," + offset + ",id=" + id + ",num=" + num + "]";
	}
}
