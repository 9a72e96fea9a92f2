package com.raldador.race.componements;

import com.raldador.tools.XDReader;

/**
 * One random missile of a level: it is launched when the player passes its distance.
 * missile_type 1 always misses, 2 lands at random, 4 always hits.
 */
public class RandomMissile implements Comparable<RandomMissile> {

	public int id;

	public float distance;

	public int missile_type;

	/**
	 * Reads one record: id, distance, missile_type.
	 */
	public RandomMissile(XDReader r) {
		id = r.readInt();
		distance = r.readFloat();
		missile_type = r.readInt();
	}

	@Override
	public int compareTo(RandomMissile o) {
		return Float.compare(distance, o.distance);
	}
}
