package com.raldador.tar2.data;

import com.raldador.tools.XDReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one level (a record of data/ceshi_data.xd). Entry 0 is the level id; entry s
 * (s >= 1) above zero means task s-1 is set on this level. At most three are set.
 */
public class LevelTaskInfo {

	/** Number of task columns after the level id. */
	public static final int TASK_COUNT = 6;

	public List<Integer> level_task_info = new ArrayList<Integer>();

	/** Columns: level id, then TASK_COUNT task flags. */
	public LevelTaskInfo(XDReader r) {
		for (int i = 0; i <= TASK_COUNT; i++) {
			level_task_info.add(r.readInt());
		}
	}
}
