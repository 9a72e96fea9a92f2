package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * One drift window of data/drift_info_&lt;map_id&gt;_data.xd: the stretch [start, end) along the
 * track and the turn direction. Record: id I, start F, end F, left I (1 left turn, 0 right).
 * Ordered by start.
 */
public class DriftData implements Comparable<DriftData> {

	public int id;
	private float start;
	private float end;
	private boolean left;

	public DriftData(XDReader reader) {
		id = reader.readInt();
		start = reader.readFloat();
		end = reader.readFloat();
		left = reader.readInt() != 0;
	}

	public float getStart() {
		return start;
	}

	public float getEnd() {
		return end;
	}

	public boolean isLeft() {
		return left;
	}

	@Override
	public int compareTo(DriftData o) {
		return Float.compare(start, o.start);
	}
}
