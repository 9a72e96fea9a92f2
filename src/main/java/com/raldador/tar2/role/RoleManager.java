package com.raldador.tar2.role;

import com.raldador.tools.XDReader;

import java.util.Vector;

/**
 * Holds every role and the tables they share: skill definitions, the experience table and the
 * treasure-search produce table. Roles are built in init(), never in the constructor, because a
 * Role record asks this manager for its skills while it is read.
 */
public class RoleManager {

	public static final String ROLE_FILE = "data/role_data.xd";
	public static final String SKILL_FILE = "data/role_skill_data.xd";
	public static final String LEVEL_FILE = "data/role_level_data.xd";
	public static final String PRODUCE_FILE = "data/role_produce_data.xd";

	/**
	 * One row of the produce table: what a role's treasure search yields besides its own card.
	 */
	public static class RoleProduce {
		public int own_item_id;
		public int other_item_pro_per;
		public int gold_pro_per;
		public String extra_gold_pro_num;
		public int dia_pro_per;
		public String extra_dia_pro_num;
		public int card_pro_per;

		/**
		 * Columns: role id (skipped, rows are in role order), own_item_id, other_item_pro_per,
		 * gold_pro_per, extra_gold_pro_num "min,max", dia_pro_per, extra_dia_pro_num "min,max",
		 * card_pro_per.
		 */
		public RoleProduce(XDReader r) {
			r.readInt();
			own_item_id = r.readInt();
			other_item_pro_per = r.readInt();
			gold_pro_per = r.readInt();
			extra_gold_pro_num = r.readString();
			dia_pro_per = r.readInt();
			extra_dia_pro_num = r.readString();
			card_pro_per = r.readInt();
		}
	}

	/**
	 * One skill definition; getSkill hands out a fresh RoleSkill made from it.
	 */
	static class SkillDef {
		int id;
		int kind;
		int unlock_level;
		float[] values;

		/** Columns: id, kind (RoleSkill.KIND_*), unlock_level, values "a,b,..". */
		SkillDef(XDReader r) {
			id = r.readInt();
			kind = r.readInt();
			unlock_level = r.readInt();
			values = parseFloats(r.readString());
		}
	}

	private static RoleManager instance = null;

	private Vector<Role> roles = new Vector<Role>();
	private Vector<SkillDef> skills = new Vector<SkillDef>();
	private Vector<RoleLevel> levels = new Vector<RoleLevel>();
	public Vector<RoleProduce> role_produce = new Vector<RoleProduce>();

	private RoleManager() {
	}

	public static RoleManager instance() {
		if (instance == null) {
			instance = new RoleManager();
		}
		return instance;
	}

	/**
	 * Loads the skill, level and produce tables, then one Role per record of the role table.
	 * RoleData must be initialised first, since each Role reads its experience from it.
	 */
	public void init() {
		skills.clear();
		levels.clear();
		role_produce.clear();
		roles.clear();

		XDReader r = XDReader.create(SKILL_FILE);
		if (r != null) {
			int count = r.getRecordCount();
			for (int i = 0; i < count; i++) {
				skills.add(new SkillDef(r));
			}
			r.close();
		}

		r = XDReader.create(LEVEL_FILE);
		if (r != null) {
			int count = r.getRecordCount();
			int total = 0;
			for (int i = 0; i < count; i++) {
				RoleLevel l = new RoleLevel(r, total);
				total += l.getExpToNext();
				levels.add(l);
			}
			r.close();
		}

		r = XDReader.create(PRODUCE_FILE);
		if (r != null) {
			int count = r.getRecordCount();
			for (int i = 0; i < count; i++) {
				role_produce.add(new RoleProduce(r));
			}
			r.close();
		}

		r = XDReader.create(ROLE_FILE);
		if (r != null) {
			int count = r.getRecordCount();
			for (int i = 0; i < count; i++) {
				roles.add(new Role(r));
			}
			r.close();
		}
	}

	public int getRoleCount() {
		return roles.size();
	}

	/**
	 * Returns null for an id outside 0..count-1, such as -1 for "no second driver".
	 */
	public Role getRole(int id) {
		if (id < 0 || id >= roles.size()) {
			return null;
		}
		return roles.get(id);
	}

	public int getMainDriver() {
		return RoleData.instance().getSelectRoleID()[0];
	}

	public int getSecondDriver() {
		return RoleData.instance().getSelectRoleID()[1];
	}

	public int getUnLockedRoleCount() {
		int n = 0;
		for (Role r : roles) {
			if (r.isUnlocked()) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The row for a level; a level past the table gets the last row.
	 */
	public RoleLevel getRoleLevel(int level) {
		if (level >= levels.size()) {
			level = levels.size() - 1;
		}
		return levels.get(level);
	}

	/**
	 * A new RoleSkill every call, since each role keeps and binds its own. An unknown id gives a
	 * skill that does nothing.
	 */
	public RoleSkill getSkill(int skillId) {
		for (SkillDef d : skills) {
			if (d.id == skillId) {
				return new RoleSkill(d.id, d.kind, d.unlock_level, d.values);
			}
		}
		return new RoleSkill(skillId, RoleSkill.KIND_NONE, 0, new float[0]);
	}

	public RoleProduce getRoleProduce(int roleId) {
		return role_produce.elementAt(roleId);
	}

	static float[] parseFloats(String s) {
		if (s == null || s.trim().length() == 0) {
			return new float[0];
		}
		String[] parts = s.split(",");
		float[] ret = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ret[i] = Float.parseFloat(parts[i].trim());
		}
		return ret;
	}
}
