package com.raldador.tar2.role;

import com.raldador.tools.XDReader;

/**
 * One level of a role's growth table (data/role_growup_0<roleId>_data.xd).
 */
public class RoleGrowUp {

	public int difficulty;
	/** Added to the car's acceleration after dividing by 3600. */
	public int acc_speed;
	/** Experience needed to leave this level. */
	public int lvup_exp;
	/** Speed bonus, divided by 3600. */
	public int max_speed;
	public int lvup_money_kind;
	public int lvup_money_num;
	/** Treasure-search time at this level, in seconds. */
	public int search_speed;
	public String search_describe;
	public int pass_gold;

	/**
	 * Columns: difficulty, acc_speed, lvup_exp, max_speed, lvup_money_kind, lvup_money_num,
	 * search_speed, search_describe, pass_gold.
	 */
	public RoleGrowUp(XDReader r) {
		difficulty = r.readInt();
		acc_speed = r.readInt();
		lvup_exp = r.readInt();
		max_speed = r.readInt();
		lvup_money_kind = r.readInt();
		lvup_money_num = r.readInt();
		search_speed = r.readInt();
		search_describe = r.readString();
		pass_gold = r.readInt();
	}
}
