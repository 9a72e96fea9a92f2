package com.raldador.tar2.role;

/**
 * The treasure search (寻宝) of a role: a timer started by start_xunbao and stored in RoleData,
 * so it keeps running while the game is closed. When it has run out the reward can be collected
 * with accept.
 */
public class SkillProduce {

	/** Length of one search in ms; callers set it from the role's search speed. */
	public long xunbao_time = 0;

	private Role role;
	private int skillId;
	private int produce_type;
	private int produce_item;

	/**
	 * values: produce type, produce item (an index into the lucky-item pictures).
	 */
	public SkillProduce(Role r, int skillId, float[] values) {
		this.role = r;
		this.skillId = skillId;
		if (values.length > 0) {
			produce_type = (int) values[0];
		}
		if (values.length > 1) {
			produce_item = (int) values[1];
		}
	}

	private long startTime() {
		return RoleData.instance().getSkillTime(role.getRoleId(), skillId);
	}

	public void start_xunbao() {
		RoleData.instance().setSkillTime(role.getRoleId(), skillId);
	}

	/**
	 * Milliseconds until the search ends; 0 when it has ended or never started.
	 */
	public float leftTime() {
		long start = startTime();
		if (start == 0) {
			return 0;
		}
		long left = start + xunbao_time - System.currentTimeMillis();
		return left > 0 ? left : 0;
	}

	/** The whole search time in ms. */
	public float getPercent() {
		return xunbao_time;
	}

	/** A search was started and has ended: its reward waits. */
	public boolean isFull() {
		return startTime() != 0 && leftTime() <= 0;
	}

	/**
	 * Collects a finished search and clears the timer. Returns false if nothing was ready.
	 */
	public boolean accept() {
		if (!isFull()) {
			return false;
		}
		RoleData.instance().setOrgLong("role_" + role.getRoleId() + "_skill_" + skillId + "_time", 0);
		RoleData.instance().save();
		return true;
	}

	public int getProduceType() {
		return produce_type;
	}

	public int getProduceItem() {
		return produce_item;
	}
}
