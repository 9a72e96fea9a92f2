package com.raldador.tar2.role;

import com.raldador.tools.XDReader;

/**
 * One row of the shared experience table: where a level starts and how much it takes to leave it.
 */
public class RoleLevel {

	private int level_exp;
	private int exp_to_next;

	/**
	 * Columns: level (skipped, rows are in level order), exp_to_next. levelExp is the running
	 * total of the rows before this one.
	 */
	public RoleLevel(XDReader r, int levelExp) {
		r.readInt();
		exp_to_next = r.readInt();
		level_exp = levelExp;
	}

	public int getLevelExp() {
		return level_exp;
	}

	public int getExpToNext() {
		return exp_to_next;
	}
}
