/*
 * Describes one car model loaded from a table record: its base physics values, prices, unlock data
 * and role and skill links. It also wraps a CarUpgradeData built from the upgrade table named in
 * the record. Current upgrade levels are kept in UserData, keyed by car id and attribute index 0
 * to 3. For display values, preAdd adds the base values to a copied upgrade vector and getIntValue
 * turns the result into integers. applyAttr instead adds the accumulated upgrade totals directly
 * onto this object's live fields.
 */
package com.raldador.race.data;

import com.raldador.tools.Debug;
import com.raldador.tools.StringUtils;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

public class CarInfo {

	public static final int LEVEL_C = 0;
	public static final int LEVEL_B = 1;
	public static final int LEVEL_A = 2;
	public static final int LEVEL_S = 3;

	/**
	 * These index constants are used both as slots in four-element attribute arrays and as upgrade
	 * attribute ids.
	 */
	public static final int MAX_ACC_SPEED = 0;
	public static final int MAX_NOS_SPEED = 1;
	public static final int MAX_SPEED = 2;
	public static final int MAX_DRIFT_SPEED = 3;

	/**
	 * Speeds read from the table are divided by this value on load, and getIntValue multiplies by
	 * it again to produce integer display values.
	 */
	private static final float speed_multi = 3600f;

	/** 车辆id */
	public int id;

	/** 名称 */
	public String name;

	/** 级别, 十位数表示赛车, 个位数表示等级 */
	public int level;

	/** 车名字 */
	public String carName;

	/** 轮子模型 */
	public String object;

	/** 车外观 */
	public String texture;

	/** 车最大速度 */
	public float maxSpeed;

	/** 车加速性能 */
	public float accSpeed;

	/** 车转向性能 */
	public float control;

	public float speedAddition;

	/** 车型大小 */
	public float scale;

	/** 车的宽度 */
	public float carWidth;

	/** 车的长度 */
	public float carLength;

	/** 价格类型 */
	public int costType = 0;

	/** 车价格 */
	public int cost = 0;

	/** 车小图 */
	public String car_pic_index = null;

	/** 车轴 Y 轴偏移*/
	public float offset = ConfigDebug.car_control_offset;

	/** 车轴 X 轴偏移*/
	public float offset_x = 0.0f;

	/** 车轴 Y 轴偏移*/
	public float offset_y = 0.0f;

	/** 车轴 Z 轴偏移*/
	public float offset_z = 0.0f;
	
	/** 下线属性*/	
	private int unlock_level = 100;
	private int sale_price = 0;
	private int b_sale = 0;
	private int max_level_price = 50;
	//升级属性最大等级
	public int[] levelup_num = new int[4];

	//靠边行驶 图片显示
	public String beyondPic;
	/**
	 * 升级信息
	 */
	public CarUpgradeData data = null;

	//漂移达到多少度后开始转向
	public float driftTargetAngle = 0.69813174f;
	//触雷加成
	public float gasFactorPlayer = 1.2f;
	//触加速带加成
	public float accFactorPlayer = 1.1f;
	//氮气减少
	public float gasReleasePlayer = 5.0f;
	public float driftSpeedFactor = 1f;
	
	/** 车对应的驾驶员 */
	private int role_id = -1;
	public int OpenDanqiLv = -1;
	public int OpenSkillLv = -1;
	
	public int SkillID = -1;
	public String SkillInfo = null;
	
	public CarInfo() {
	}

	public CarInfo(XDReader xdr){
		id = xdr.readInt();
		name = xdr.readString();
		level = xdr.readInt();
		carName = xdr.readString();
		object = xdr.readString();
		texture = xdr.readString();
		// For example, a raw value of 7200 becomes a maxSpeed of 2.0, and a raw acceleration of 5
		// becomes 0.05.
		maxSpeed = xdr.readFloat() / speed_multi;
		accSpeed = xdr.readFloat() / 100.0f;
		control = xdr.readFloat();
		speedAddition = xdr.readFloat() / speed_multi;
		scale = xdr.readFloat();
		carWidth = xdr.readFloat();
		carLength = xdr.readFloat();
		costType = xdr.readInt();
		cost = xdr.readInt();
		car_pic_index = xdr.readString();
		
		offset_x = xdr.readFloat();
		offset_y = xdr.readFloat();
		offset_z = xdr.readFloat();
		
		String attr_config = xdr.readString();
		beyondPic = xdr.readString();
		
		// levelup_num holds the per-attribute level caps, and CarUpgradeData uses it to reject
		// levels above each cap.
		levelup_num =  StringUtils.Str2IntArray(xdr.readString());
		data = new CarUpgradeData(id, attr_config, levelup_num);
		
		// The remaining fields follow the table's column order, so reordering these reads shifts
		// every later value.
		unlock_level = xdr.readInt();
		sale_price = xdr.readInt();
		max_level_price = xdr.readInt();
		b_sale = xdr.readInt();
		
		role_id = xdr.readInt();
		OpenDanqiLv = xdr.readInt();
		OpenSkillLv = xdr.readInt();
		SkillID = xdr.readInt();
		SkillInfo = xdr.readString();
	}

	/**
	 * Converts one slot to an integer. Index 0 is multiplied by 10000, index 2 by speed_multi,
	 * index 1 reads slot 3 times speed_multi, and index 3 reads slot 1 times the integer max
	 * speed. For example, with slot 2 at 2.0 and slot 1 at 1.1, index 2 gives 7200 and index 3
	 * gives (int)(1.1*7200) = 7920.
	 */
	private int getIntValue(float[] attr, int id){
		int value = 0;
		switch (id) {
		case MAX_ACC_SPEED:
			value = (int)( attr[MAX_ACC_SPEED] * 10000);
			break;
		case MAX_NOS_SPEED:
			value = (int)(attr[MAX_DRIFT_SPEED] * speed_multi);
			break;
		case MAX_SPEED:
			value = (int)(attr[MAX_SPEED] * speed_multi);
			break;
		case MAX_DRIFT_SPEED:
			value = (int)((attr[MAX_NOS_SPEED] * getIntValue(attr, MAX_SPEED)));
			break;
		default:
			break;
		}

		return value;
	}

	/**
	 * The output always has four entries, so attr may not have more than four.
	 */
	private int[] getIntValue(float[] attr){
		int[] value = new int[4];
		for (int i = 0; i < attr.length; i++) {
			value[i] = getIntValue(attr, i);
		}
		return value;
	}
	
	/**
	 * Adds the base values in place and returns the same array: slot 3 gets speedAddition and slot
	 * 1 gets accFactorPlayer. Callers pass a clone so the source vector stays unchanged.
	 */
	private float[] preAdd(float[] attr){
		attr[MAX_ACC_SPEED] += accSpeed;
		attr[MAX_DRIFT_SPEED] += speedAddition;
		attr[MAX_SPEED] += maxSpeed;
		attr[MAX_NOS_SPEED] += accFactorPlayer;
		return attr;
	}
	
	/**
	 * Adds the upgrade totals onto the live fields, with slot 1 going to gasFactorPlayer. Each
	 * call adds them again.
	 */
	public void applyAttr(){
		if (data == null )return;
		float[] attr = data.getTotalAttr();
		accSpeed += attr[MAX_ACC_SPEED];
		speedAddition += attr[MAX_DRIFT_SPEED];
		maxSpeed += attr[MAX_SPEED];
		gasFactorPlayer += attr[MAX_NOS_SPEED];
	}
	/**
	 * For example, a maxSpeed of 2.0 becomes 6.0 and accSpeed 0.05 becomes 0.075. Nothing changes
	 * when data is null.
	 */
	public void applyTryAttr(){
		if (data == null )return;
		maxSpeed = maxSpeed * 3;
		accSpeed = (float) (accSpeed*1.5);
		gasFactorPlayer = (float) (gasFactorPlayer*1.4);
		speedAddition = (float) (speedAddition*1.4);
	}

	@Override
	public CarInfo clone()
	{
		// Only the listed fields are copied; costType, prices, role, skill fields, level caps and
		// drift factors keep their defaults. data is shared by reference, so upgrades made through
		// either object affect both.
		CarInfo info = new CarInfo();
		info.id = id;
		info.name = name;
		info.level = level;
		info.carName = carName;
		info.object = object;
		info.texture = texture;
		info.maxSpeed = maxSpeed;
		info.accSpeed = accSpeed;
		info.control = this.control;
		info.speedAddition = speedAddition;
		info.scale = scale;
		info.carWidth = carWidth;
		info.carLength = carLength;
		info.cost = cost;
		info.offset_x = offset_x;
		info.offset_y = offset_y;
		info.offset_z = offset_z;
		
		info.data = data;
		info.beyondPic = beyondPic;
		return info;
	}

	public CarInfo cloneWithLevel(int lv)
	{
		// The same copy as clone, except that data stays null, so applyAttr and applyTryAttr
		// return immediately on the result.
		CarInfo info = new CarInfo();
		info.id = id;
		info.name = name;
		info.level = level;
		info.carName = carName;
		info.object = object;
		info.texture = texture;
		info.maxSpeed = maxSpeed;
		info.accSpeed = accSpeed;
		info.speedAddition = speedAddition;
		info.control = this.control;
		info.scale = scale;
		info.carWidth = carWidth;
		info.carLength = carLength;
		info.cost = cost;
		info.offset_x = offset_x;
		info.offset_y = offset_y;
		info.offset_z = offset_z;
		info.beyondPic = beyondPic;
		return info;
	}

	public void eraseUpgrade(){
		data.eraseUpgrade();
	}
	
	public int[] getAttrMaxLevel(){
		return levelup_num;
	}
	
	public String getBeyondPic(){
		return beyondPic;
	}
	
	public int getCarGrade(){
		return level%10;		
	}

	public String getCarImgPic(){
		return car_pic_index;
	}

	public String getCarName(){
		return name;
	}

	public String getCarNamePic(){
		return carName;
	}

	public int getCurrentLevel(int id){
		return UserData.instance().getCarUpgradeLevel(this.id, id);
	}

	/**
	 * Returns four zeros when the current level has no table entry. Otherwise it returns the
	 * integer form of that level's vector with the base values added, and skips negative attribute
	 * ids.
	 */
	public int[] getCurrentValue(int id){
		int[] value = new int[4];
		CarAttrData attrData = data.getCurAttrData(id);
		if(attrData != null){
			float[] attr = attrData.getAttrs().clone();
			attr = preAdd(attr);
			int[] attr_ids = attrData.getAttrIDs();
			for (int i = 0; i < attr_ids.length; i++) {
				if(attr_ids[i]<0) continue;
				value[attr_ids[i]] = getIntValue(attr,attr_ids[i]);
			}
			return value;
		}
		return value;
	}

	/**
	 * Computes next minus current for each slot, clamped at 0. At the top level there is no next
	 * entry, so next is all zeros and every delta is 0.
	 */
	public int[] getDeltaValue(int id){
		int[] current = getCurrentValue(id);
		int[] next = getNextValue(id);
		for (int i = 0; i < current.length; i++) {
			next[i] -= current[i];
			if(next[i]<0) next[i] = 0;
		}
		Debug.loge("RACE_CARINFO", "car_id:"+this.id+" attr_type:"+id+"["+next[0]+next[1]+next[2]+next[3]+"]");
		return next;
	}

	public int getMatchRoleId(){
		return role_id;
	}
	
	public int getMaxLevelPrice(){
		return max_level_price;
	}
	public int getMaxUpgradeLevel(){
		// Sums the four per-attribute caps; for example, caps {5,5,5,5} give 20.
		return getAttrMaxLevel()[0]+getAttrMaxLevel()[1]+getAttrMaxLevel()[2]+getAttrMaxLevel()[3];
	}

	public int[] getNextValue(int id){
		int[] value = new int[4];
		CarAttrData attrData = data.getNextAttrData(id);
		if(attrData != null){
			float[] attr = attrData.getAttrs().clone();
			attr = preAdd(attr);
			int[] attr_ids = attrData.getAttrIDs();
			for (int i = 0; i < attr_ids.length; i++) {
				if(attr_ids[i]<0) continue;
				value[attr_ids[i]] = getIntValue(attr,attr_ids[i]);
			}
			return value;
		}
		return value;
	}

	public int getSalePrice(){
		return sale_price;
	}

	public int[] getTotalAttrs(){
		// The total is cloned because preAdd writes into the array it is given.
		return getIntValue(preAdd(data.getTotalAttr().clone()));
	}
	
	public int getUnlockLevel(){
		return unlock_level;
	}

	/**
	 * The price to reach the next level is stored on the entry for the current level.
	 */
	public int getUpgradeCost(int id){
		return data.getNextLevelCost(id);
	}

	public int getUpgradeCostID(int id){
		return data.getNextLevelCostID(id);
	}

	public int getUpgradeLevel(){
		return data.getUpgradeLevel();
	}
	
	public boolean isAttrMax(int id){
		// id must be 0 to 3 to index levelup_num.
		return getCurrentLevel(id)>=getAttrMaxLevel()[id];
	}
	
	public boolean isMaxLevel(){
		return getUpgradeLevel()>=getMaxUpgradeLevel();
	}
	
	public boolean isSale(){
		return b_sale==1;
	}
	
	/**
	 * 是否已解锁
	 */
	public boolean isUnlocked(){
		return UserData.instance().isCarUnlocked(id);
	}
	
	public boolean needRMB(){
		// Tests the tens digit of level; for example, 23 gives 2 and returns true, while 13 gives
		// 1 and returns false.
		return level/10>1;
	}

	public void setUpgradeInfo(ArrayList<AttributeExt> list) {
	}

	@Override
	public String toString(){
		return "CarInfo [id=" + id + ", name=" + name + ", level=" + level + ", carName=" + carName + ", texture=" + texture + ", maxSpeed=" + maxSpeed
				+ ", accSpeed=" + accSpeed + ", control=" + control + ", speedAddition=" + speedAddition + "]";
	}

	public boolean upgrade(int id){
		boolean ret = false;
		// The cap is checked here, and CarUpgradeData.upgrade then checks the table and charges
		// the cost.
		if(getCurrentLevel(id)<getAttrMaxLevel()[id]){

			Debug.loge("upgrade", ""+id);
			ret = data.upgrade(id);
		}
		return ret;
	}

	public boolean upgradeToMax(){
		// Runs for attribute ids 0 through 3 and raises each without charging anything.
		for (int i = 0; i < MAX_DRIFT_SPEED+1; i++) {
			data.upgradeFree(i);
		}
		return true;
	}
}
