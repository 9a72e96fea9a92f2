package com.raldador.tar2.role;

/**
 * A skill held by one role. The kind says what it does; it is enabled once the role reaches its
 * unlock level. Produce, summary and addition skills carry their workings in exec.
 */
public class RoleSkill {

	public static final int KIND_NONE = 0;
	/** Treasure search; exec is a SkillProduce. values: produce type, produce item. */
	public static final int KIND_PRODUCE = 1;
	/** Race-result bonus; exec is a SkillSummary. values: score fraction, gold fraction. */
	public static final int KIND_SUMMARY = 2;
	/** Car attribute bonus; exec is a SkillAddition. values: up to four attribute additions. */
	public static final int KIND_ADDITION = 3;
	/** Missiles hitting the car turn into lightning. */
	public static final int KIND_MISSILE_TO_LIGHTNING = 4;
	/** A missile is fired automatically. */
	public static final int KIND_AUTO_USE_MISSILE = 5;
	/** Gas is used at the start. */
	public static final int KIND_START_USE_GAS = 6;
	/** Knocked cars are destroyed. */
	public static final int KIND_DESTROY_CAR = 7;
	/** The item shield never ends. */
	public static final int KIND_FOREVER_SHIELD = 8;

	public int id;
	public int kind;
	public int unlock_level;
	public float[] values;

	/** SkillProduce, SkillSummary or SkillAddition, after initWithRole; otherwise null. */
	public Object exec = null;

	private Role role = null;
	private boolean enable = false;

	public RoleSkill(int id, int kind, int unlockLevel, float[] values) {
		this.id = id;
		this.kind = kind;
		this.unlock_level = unlockLevel;
		this.values = values;
	}

	public void initWithRole(Role r) {
		role = r;
		switch (kind) {
		case KIND_PRODUCE:
			exec = new SkillProduce(r, id, values);
			break;
		case KIND_SUMMARY:
			exec = new SkillSummary(values);
			break;
		case KIND_ADDITION:
			exec = new SkillAddition(values);
			break;
		default:
			exec = null;
			break;
		}
	}

	/**
	 * Enables the skill from its unlock level on. A produce skill also takes the search time of
	 * that level.
	 */
	public void applyLevel(int level) {
		enable = level >= unlock_level;
		if (kind == KIND_PRODUCE && level < role.role_growup.size()) {
			((SkillProduce) exec).xunbao_time = role.get_search_speed(level) * 1000L;
		}
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isProduce() {
		return kind == KIND_PRODUCE;
	}

	public boolean isSummary() {
		return kind == KIND_SUMMARY;
	}

	public boolean isAddition() {
		return kind == KIND_ADDITION;
	}

	public boolean isMissleTolightingKill() {
		return kind == KIND_MISSILE_TO_LIGHTNING;
	}

	public boolean isAutoUseMissileKill() {
		return kind == KIND_AUTO_USE_MISSILE;
	}

	public boolean isStartUseGasKill() {
		return kind == KIND_START_USE_GAS;
	}

	public boolean isDestroyCarKill() {
		return kind == KIND_DESTROY_CAR;
	}

	public boolean isForeverItemShield() {
		return kind == KIND_FOREVER_SHIELD;
	}
}
