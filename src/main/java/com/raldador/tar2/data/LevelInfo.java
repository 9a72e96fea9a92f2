/*
 * Holds one level's settings, read field by field from an XDReader record in a fixed order. The
 * reader constructor also loads that map's drift segments from a separate per-map file and sorts
 * them. The second constructor sets only a few fields from its arguments and leaves the rest at
 * their defaults. getAimString and getPassConditon turn the stored condition values into display
 * text and a threshold array.
 */
package com.raldador.tar2.data;

import com.raldador.race.componements.RoadItemManager;
import com.raldador.race.data.DriftData;
import com.raldador.tools.XDReader;

import java.util.ArrayList;
import java.util.Collections;

public class LevelInfo {

	final public static String EXPLAIN_TRY = "免费体验顶级赛车！";
	final public static String EXPLAIN_VS = "第一个冲过终点线！";
	final public static String EXPLAIN_COMBAT = "以第一名的成绩率先冲过终点线！";
	final public static String EXPLAIN_KNOCKOUT = "每隔15秒，最后一名被淘汰。淘汰你所有的对手。";
	final public static String EXPLAIN_DESTROY = "在规定的时间内撞击车辆的数目达到要求数量。";
	final public static String EXPLAIN_GOLD = "规定时间内，获取赛道上尽可能多的金币。";

	public static final int RACE_MODE_TIME = 0;
	public static final int RACE_MODE_COMBAT = 1;
	public static final int RACE_MODE_KNOCKOUT = 2;
	public static final int RACE_MODE_DRIFT = 3;
	public static final int RACE_MODE_DESTROY = 4;
	public static final int RACE_MODE_GOLD = 5;
	public static final int RACE_MODE_VS = 6;
	public static final int RACE_MODE_TRY = 7;
	public static final int RACE_MODE_LONG_RACE = 8;
	public static final int RACE_MODE_SHORT_RACE = 9;
	public static final int RACE_MODE_OLYMPIC_NORMAL_RACE = 10;

	public final static int MAP_VERSION_OLD = 0;
	public final static int MAP_VERSION_ADV = 1;
	public final static int MAP_VERSION_ADV2 = 2;

	public int level_id;
	/**
	 * Both constructors overwrite this default, so it only matters before construction finishes.
	 */
	public int map_ver = MAP_VERSION_ADV2;
	public String map_prefix;
	public int level_type;
	public String stage_info;
	public String stage_gold_info;
	public String item_info;
	public int pass_condition;
	public int time_limit;
	public int distance_limit;
	public int star_level_2;
	public int star_level_3;
	public String condition_describe;
	public String bgName;
	public int roleID;
	// 车辆ID
	public int carID;
	public String npc_item_info;
	// 动态属性
	public float gravity = 0.0f;
	public float jump_speed = 0.0f;
	public float jump_angle = 0.0f;

	public int map_id;
	/**
	 * Replaced and refilled by the reader constructor. It stays empty when the per-map drift file
	 * cannot be opened, and also after the second constructor.
	 */
	public ArrayList<DriftData> drift_info = new ArrayList<DriftData>();

	public int goldLevelIndex = 1;
	public int unlock_condition = 0;
	public String select_city;

	public int chapters = 0;
	public int levelNum = 0;

	public int level_x = 0;
	public int level_y = 0;

	public int award_type = 0;
	public int award_num = 0;
	public int power = 0;
	public int give = 0;
	public int give_num = 0;

	/**
	 * Neither constructor assigns this, so it is null until other code sets it.
	 */
	public ArrayList<RoadItemManager.RoadItemProfile> roadItems;

	/**
	 * Reads must follow the record's column order exactly. Adding, removing or reordering one read
	 * shifts every later field onto the wrong column.
	 */
	public LevelInfo(XDReader reader) {
		level_id = reader.readInt();
		// 加载地图版本号
		map_ver = reader.readInt();
		map_id = reader.readInt();

		map_prefix = reader.readString();
		level_type = reader.readInt();
		stage_info = reader.readString();
		stage_gold_info = reader.readString();
		item_info = reader.readString();
		pass_condition = reader.readInt();
		time_limit = reader.readInt();
		distance_limit = reader.readInt();
		star_level_2 = reader.readInt();
		star_level_3 = reader.readInt();
		condition_describe = reader.readString();
		bgName = reader.readString();
		roleID = reader.readInt();

		gravity = reader.readFloat();
		jump_speed = reader.readFloat();
		// The stored angle is negated on load, so a file value of 30 becomes -30.
		jump_angle = -reader.readFloat();

		select_city = reader.readString();
		unlock_condition = reader.readInt();
		// 车辆ID
		carID = reader.readInt();
		npc_item_info = reader.readString();

		chapters = reader.readInt();
		levelNum = reader.readInt();

		level_x = reader.readInt();
		level_y = reader.readInt();
		award_type = reader.readInt();
		award_num = reader.readInt();
		power = reader.readInt();
		give = reader.readInt();
		give_num = reader.readInt();

		drift_info = new ArrayList<DriftData>();
		// The file name is built from map_id, so map_id 7 gives "data/drift_info_7_data.xd". One
		// DriftData is read per record.
		final XDReader r0 = XDReader.create("data/drift_info_" + map_id
				+ "_data.xd");
		// A null reader leaves drift_info empty instead of failing the level load.
		if (r0 != null) {
			for (int i = 0; i < r0.getRecordCount(); i++) {
				drift_info.add(new DriftData(r0));
			}
			// Collections.sort uses DriftData's natural (Comparable) ordering, so callers see
			// segments in that order rather than file order.
			Collections.sort(drift_info);
		}
	}

	/**
	 * Only map_ver, map_prefix, pass_condition, level_type and goldLevelIndex are set. maxSpeed
	 * goes into pass_condition and starDistance into level_type. mapName, goldStr, itemStr,
	 * starTime, roadLength and gravity do not reach any field, so the gravity field stays 0.
	 */
	public LevelInfo(int mapVer, String mapName, String goldStr,
			String mapPrefix, String itemStr, int maxSpeed, int starTime,
			int starDistance, int roadLength, float gravity, int goldIndex) {
		this.map_ver = mapVer;
		this.map_prefix = mapPrefix;
		this.pass_condition = maxSpeed;
		this.level_type = starDistance;
		this.goldLevelIndex = goldIndex;
	}

	/**
	 * condition_describe is used as a format pattern with pass_condition as its only argument, so
	 * "%d" with 120 gives "120". A specifier that does not accept an int throws an
	 * IllegalFormatException.
	 */
	public String getAimString() {
		return String.format(condition_describe, pass_condition);
	}

	/**
	 * The order is star_level_3, star_level_2, pass_condition, so index 0 holds the three-star
	 * threshold.
	 */
	public int[] getPassConditon() {
		return new int[] { star_level_3, star_level_2, pass_condition };
	}

	@Override
	public String toString() {
		return "LevelInfo [level_id=" + level_id + ", map_ver=" + map_ver
				+ ", map_prefix=" + map_prefix + ", level_type=" + level_type
				+ ", stage_info=" + stage_info + ", stage_gold_info="
				+ stage_gold_info + ", item_info=" + item_info
				+ ", pass_condition=" + pass_condition + ", time_limit="
				+ time_limit + ", distance_limit=" + distance_limit
				+ ", star_level_2=" + star_level_2 + ", star_level_3="
				+ star_level_3 + ", condition_describe=" + condition_describe
				+ ", bgName= " + bgName + ", roleID= " + roleID + ", carID= "
				+ carID + "]";
	}

}
