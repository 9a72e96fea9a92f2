/*
 * Speed-band AI for an opponent car. The constructor reads its distances, speed limits and timing
 * from a reader. Each update recomputes the effective limits for drift zones and added bonuses,
 * fires scheduled power items, and picks a state flag from the car's position relative to
 * start_distance, end_distance and the contrast car. It then hands that flag to getOperate, and
 * the chosen unit reads max_speed and the other fields directly.
 */
package com.raldador.race.ai;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.UserData;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

/**
 * Speed based AI
 * 
 */
public class AIControlSpeed extends AIControlBase {

	protected int other_flag = 0;

	protected int id = -1;

	protected float start_distance;

	protected float end_distance;

	protected float max_speed;

	protected float min_speed;

	protected float normal_speed;

	protected float normal_speed_base;

	protected float max_speed_base;

	protected float min_speed_base;

	protected float max_length = 100;

	protected float speed_keep_time;

	protected float drift_zone_speed_fix;

	private int last_state = AI_STATE_NEED_NORMAL;

	private float keep_time = -1;

	private float acc = 0.01f;

	public int boss_id = -1;

	private boolean isRobot = false;

	private ArrayList<ItemAIInfo> iteminfoList = new ArrayList<ItemAIInfo>();

	private float added_minspeed = 0;

	private float added_normalspeed = 0;

	public AIControlSpeed() {
	}

	public float getAcc() {
		return acc;
	}

	public int getCarType() {
		return id;
	}

	@Override
	public int getFlag() {
		return other_flag;
	}

	@Override
	public float getSpeedFixed() {
		return drift_zone_speed_fix;
	}

	public void setAcc(float a) {
		acc = a;
	}

	public void setItemAI(float distance, int itemID, int itemLevel) {
		ItemAIInfo iteminfo = new ItemAIInfo(distance, itemID, itemLevel);
		iteminfoList.add(iteminfo);
	}

	@Override
	public void setParent(CarModelGame parent) {
		super.setParent(parent);

		// Writes acc into a clone of the car's info and installs the clone, so the info object the
		// car held before keeps its own accSpeed.
		CarInfo info = parent.info.clone();
		info.accSpeed = acc;
		parent.info = info;
	}

	@Override
	public void upAI(float time) {
		super.upAI(time);
		// Adds time/3600 to each limit and copies it to its base, so the increase survives the
		// rebuilding of limits at the start of update.
		max_speed += time / 3600f;
		max_speed_base = max_speed;

		min_speed += time / 3600f;
		min_speed_base = min_speed;

		normal_speed += time / 3600f;
		normal_speed_base = normal_speed;
	}

	@Override
	public void update(float time, CarModelGame contrast) {

		// Store the contrast car
		super.update(time, contrast);

		int new_state = last_state;

		// Limits are rebuilt from the bases on every call; the drift fix applies to all three, and
		// the added bonuses only to min and normal.
		if (parent.m_current_drift != null) {
			// in drift zone
			max_speed = max_speed_base + drift_zone_speed_fix;
			min_speed = min_speed_base + drift_zone_speed_fix + added_minspeed;
			normal_speed = normal_speed_base + drift_zone_speed_fix
					+ added_normalspeed;
		} else {
			max_speed = max_speed_base;
			min_speed = min_speed_base + added_minspeed;
			normal_speed = normal_speed_base + added_normalspeed;
		}
		if (!isRobot) {
			// AI judgment status
			if (iteminfoList.size() > 0) {
				for (int i = 0; i < iteminfoList.size(); i++) {

					ItemAIInfo info = iteminfoList.get(i);
					if (parent.distance >= info.distance) {
						parent.usePowerItemImmediately(info.itemID, true,
								info.itemLevel);
						Debug.loge("敌人车" + parent.getID(), "" + info.itemID);
						// Stepping i back keeps the element shifted into slot i from being
						// skipped.
						iteminfoList.remove(i);
						i--;
					}
				}
			}
			// Before start_distance the car accelerates while within max_length of the contrast
			// car, else keeps; past end_distance it goes normal; in between it reacts to the gap.
			if (parent.distance < start_distance) {
				if (parent.distance < contrast.distance + max_length) {
					new_state = AI_STATE_NEED_ACC;
				} else {
					new_state = AI_STATE_NEED_KEEP;
				}
			} else if (parent.distance > end_distance) {
				new_state = AI_STATE_NEED_NORMAL;
			} else {
				if (contrast.distance >= parent.distance + 20) {
					keep_time = speed_keep_time;
					new_state = AI_STATE_NEED_ACC;
				} else if (contrast.distance < parent.distance - 10) {
					// With speed_keep_time 3 and time 1, three calls with the contrast car over 10
					// behind give KEEP, KEEP, SLOW. Once keep_time is at or below zero, the
					// previous state carries over.
					if (keep_time > 0) {
						keep_time -= time;
						if (keep_time <= 0) {
							new_state = AI_STATE_NEED_SLOW;
						} else {
							new_state = AI_STATE_NEED_KEEP;
						}
					}
				} else if (contrast.distance < parent.distance - 20) {
					new_state = AI_STATE_NEED_SLOW;
				}
			}
		} else {
			new_state = AI_STATE_NEED_KEEP;
		}

		operate = getOperate(new_state);
		if (operate != null) {
			operate.update(time);
		}

		last_state = new_state;
	}

	public AIControlSpeed(XDReader xml) {
		// version, not used
		xml.readInt();
		id = xml.readInt();
		start_distance = xml.readFloat();
		end_distance = xml.readFloat();
		// Values are read in this fixed order; speeds and the drift fix are divided by 3600 and
		// acc by 100.
		max_speed_base = max_speed = xml.readFloat() / 3600.0f;
		min_speed_base = min_speed = xml.readFloat() / 3600.0f;
		normal_speed_base = normal_speed = xml.readFloat() / 3600.0f;
		speed_keep_time = xml.readFloat();
		drift_zone_speed_fix = xml.readFloat() / 3600.0f;
		other_flag = xml.readInt();
		max_length = xml.readFloat();
		acc = xml.readFloat() / 100.0f;
		boss_id = xml.readInt();

		keep_time = speed_keep_time;

		// some come-from modes add an olympic level based speed bonus
		UserData ud = UserData.instance();
		if (ud.getComeFromFlag() == 4
				|| ud.getComeFromFlag() == 5
				|| ud.getComeFromFlag() == 7
				|| ud.getComeFromFlag() == 6) {
			int olympic_level = ud.getOlympic_level();
			int index = 0;
			// index counts the thresholds the level exceeds, capped at length-1: with thresholds
			// {10,20,30}, a level of 25 gives index 2 and a level of 5 gives 0.
			for (int i = 0; i < ConfigUtils.olympic_addspeed_rounds.length - 1; i++) {
				if (olympic_level <= ConfigUtils.olympic_addspeed_rounds[i]) {
					break;
				} else {
					index++;
				}
			}
			int speed = ConfigUtils.olympic_npc_added_speeds[index];
			max_speed_base = max_speed_base + speed / 3600.0f;
			max_speed = max_speed + speed / 3600.0f;

			min_speed_base = min_speed_base + speed / 3600.0f;
			min_speed = min_speed + speed / 3600.0f;

			normal_speed_base = normal_speed_base + speed / 3600.0f;
			normal_speed = normal_speed + speed / 3600.0f;

			ConfigUtils.reset_olympic_AI_basespeed();
		}

	}

	class ItemAIInfo {
		public float distance;
		public int itemID;
		public int itemLevel;

		public ItemAIInfo(float distance, int itemID, int level) {
			this.distance = distance;
			this.itemID = itemID;
			this.itemLevel = level;
		}
	}

	/**
	 * Fixed-speed controller: with start 0 and end 1 it is in the normal state once past distance
	 * 1, and its drift fix lowers every limit by 1/60 inside drift zones.
	 */
	public AIControlSpeed(float speed) {
		isRobot = false;
		id = 0;
		start_distance = 0;
		end_distance = 1;
		max_speed_base = max_speed = 0.00f;
		min_speed_base = min_speed = 0.00f;
		normal_speed_base = normal_speed = speed / 3600.0f;
		speed_keep_time = 0;
		drift_zone_speed_fix = -1f / 60f;

		other_flag = 0;
		max_length = 0;
		acc = 0.022f;
		keep_time = speed_keep_time;
	}

	/**
	 * Bonuses accumulate across calls and take effect at the next update; max_speed is not raised.
	 */
	public void NPC_Add_MinAndNormal_Speed(float additionSpeed) {
		this.added_minspeed += additionSpeed;
		this.added_normalspeed += additionSpeed;
	}

	public void arenaAI() {
		super.arenaAI();

	}
}
