/*
 * Loads one car's upgrade table into per-attribute arrays of CarAttrData, one entry per level, and
 * keeps total_attr as the sum of the entries at the player's current levels. Levels are read from
 * UserData each time and are never cached here. Every method that changes a level in UserData then
 * calls freshTotalAttr so that getTotalAttr stays consistent.
 */
package com.raldador.race.data;

import android.util.SparseArray;

import com.raldador.tools.Debug;
import com.raldador.tools.StringUtils;
import com.raldador.tools.XDReader;

public class CarUpgradeData {
	public final static float[] EMPTY_FLOAT = { 0, 0, 0, 0 };
	int car_id = -1;

	// 属性数组，对应每个属性从0到当前等级的属性加成
	// 为了计算角色对于属性的拥有情况，使用数组存储
	CarAttrData total_attr;

	// 属性是否已经更新
	boolean need_update = false;

	int levelup_num[] = new int[4];

	SparseArray<CarAttrData[]> attr_map;

	public CarUpgradeData(int id,String confName,int[] levelNum) {
		total_attr = new CarAttrData();
		car_id = id;
		attr_map = new SparseArray<CarAttrData[]>(4);
		levelup_num = levelNum;
		// The table file is opened from the data directory using the name taken from the car
		// record.
		XDReader xdr = XDReader.create("data/" + confName);
		// If the file cannot be opened, a stack trace is printed and then 1/0 throws
		// ArithmeticException, so construction stops.
		if(xdr == null){
		    new Exception("傻叉策划填错车辆表了").printStackTrace();
		    int i = 1/0;
		    ++i;
		}
		int bonus = 0;
		for (int i = 0; i < xdr.getRecordCount(); i++) {
			// The first int of each record is the attribute id that keys attr_map.
			bonus = xdr.readInt();
			
			int[] attrID = StringUtils.Str2IntArray(xdr.readString());
			
			float[] attrLevels = StringUtils.Str2FloatArray(xdr.readString());
			float[] attrMins = StringUtils.Str2FloatArray(xdr.readString());
			float[] attrMaxs = StringUtils.Str2FloatArray(xdr.readString());
			float[] steps = StringUtils.Str2FloatArray(xdr.readString());
			int[] upgrade_cost = StringUtils.Str2IntArray(xdr.readString());
			int[] cost = StringUtils.Str2IntArray(xdr.readString());
			int countX = attrLevels.length;
			countX = Math.min(attrMins.length, countX);
			countX = Math.min(attrMaxs.length, countX);
			// Only as many levels as the shortest of the four value arrays are built; upgrade_cost
			// and cost must have at least that many entries.
			int countY = Math.min(steps.length, countX);
			
			Debug.loge("count--------", countY+"");
			
			CarAttrData[] carAttrDatas = new CarAttrData[countY];
			for (int j = 0; j < countY; j++) {
				float[] atr = new float[4];
				atr[0] = attrLevels[j];
				atr[1] = attrMins[j];
				atr[2] = attrMaxs[j];
				atr[3] = steps[j];
				//车机器升级转换
				atr[0]  = atr[0]*0.01f;
				atr[3]  = atr[3]/3600f;
				atr[2]  = atr[2]/3600f;
				atr[1]  = (atr[1]/3600f)/0.7f;
				CarAttrData attrData = new CarAttrData(atr);
				attrData.setAttrIDs(attrID);
				attrData.costID = upgrade_cost[j];
				attrData.cost = cost[j];
				carAttrDatas[j] = attrData;
			}
			attr_map.append(bonus, carAttrDatas);
		}
		freshTotalAttr();
	}

	/**
	 * Rebuilds the total from zero by adding, for each attribute, the entry at that attribute's
	 * current level. A missing entry adds nothing.
	 */
	private void freshTotalAttr(){
		total_attr.reset();

		UserData data = UserData.instance();
		for (int i = 0; i < 4; i++) {
			int level = data.getCarUpgradeLevel(this.car_id,i);
			
			if(car_id ==1)Debug.loge("freshTotalAttr::level", level+",,id::"+i);
			CarAttrData attr = getCarAttrData(i, level);
			if(attr != null) total_attr.add(attr);
		}
	}

	/**
	 * 获取升级属性
	 * @param level 所有级别
	 */
	private CarAttrData getCarAttrData(int id, int level){
		CarAttrData[] attrs = attr_map.get(id);
		// Returns null for an unknown id, a level outside the table, or a level above the cap in
		// levelup_num.
		if(attrs==null|| level < 0 || level>=attrs.length || level>levelup_num[id]) return null; 
		return attrs[level];
	}

	/**
	 * Clears this car's levels, locks it, credits its sale price as gold and then recomputes the
	 * total.
	 */
	public void eraseUpgrade() {
		UserData.instance().eraseUpgradeCarLevel(car_id);
		UserData.instance().lockCar(car_id);
		UserData.instance().addGold(GameConfig.instance().carTypes.get(car_id).getSalePrice());
		freshTotalAttr();
	}

	public float[] getCurAttr(int id) {
		CarAttrData attrData = getCurAttrData(id);
		if(attrData != null) return attrData.getAttrs();
		return EMPTY_FLOAT;
	}
	
	public CarAttrData getCurAttrData(int id){
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		return getCarAttrData(id,level);
	}

	public float[] getDeltaForNextLevel(int id) {
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		float[] fd = {0,0,0,0};
		float[] delta = {0,0,0,0};
		CarAttrData ad0 = getCarAttrData(id, level);
		CarAttrData ad1 = getCarAttrData(id, level+1);
		// Returns zeros when either the current or the next level has no entry.
		if(ad1 == null || ad0 == null) return delta;
		float[] a0 = ad0.getAttrs();
		float[] a1 = ad1.getAttrs();

		for (int i = 0; i < a0.length; i++) {
			delta[i] = a1[i] - a0[i];
		}
		return delta;
	}

	public float[] getNextAttr(int id) {
		CarAttrData attrData = getNextAttrData(id);
		if(attrData != null) return attrData.getAttrs();
		return EMPTY_FLOAT;
	}
	
	public CarAttrData getNextAttrData(int id) {
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		return getCarAttrData(id, level+1);
	}

	/**
	 * Reads the entry at the current level, not level+1, which matches CarInfo.getUpgradeCost;
	 * returns 0 when there is no entry.
	 */
	public int getNextLevelCost(int id) {
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		CarAttrData data = getCarAttrData(id, level);
		if(data != null) return data.cost;
		return 0;
	}

	public int getNextLevelCostID(int id) {
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		CarAttrData data = getCarAttrData(id, level);
		if(data != null) return data.costID;
		return 0;
	}

	public float[] getTotalAttr() {
		return total_attr.getAttrs();
	}
	
	public int getUpgradeLevel(){
		UserData data = UserData.instance();
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			int level = data.getCarUpgradeLevel(car_id, i);
			ret += level;
		}
		return ret;
	}

	public boolean hasNextLevel(int id) {
		int level = UserData.instance().getCarUpgradeLevel(car_id,id);
		CarAttrData data = getCarAttrData(id, level+1);
		return data != null;
	}
	
	public boolean upgrade(int id) {
		UserData data = UserData.instance(); 

		// A cost id of -1 charges gold and any other value charges diamonds. The existence of a
		// next level is checked before anything is charged.
		if (getNextLevelCostID(id) == -1) {
			if(!hasNextLevel(id)) return false;
			if (!data.addGold(-getNextLevelCost(id))) {
				return false;
			}
		} else {
			if(!hasNextLevel(id)) return false;
			if (!data.addDiam(-getNextLevelCost(id))){
				return false;
			}
		}

		// The level is only raised after payment succeeds; it is then saved and the total
		// recomputed.
		data.upgradeCarLevel(car_id,id);
		data.save();
		freshTotalAttr();
		
		return true;
	}
	
	/**
	 * 免费直接升到最高级
	 */
	public boolean upgradeFree(int id) {
		UserData data = UserData.instance();
             // Raises one level at a time until there is no next entry or the cap is reached; the
             // loop relies on upgradeCarLevel increasing the stored level. The result is saved
             // once at the end.
             while(hasNextLevel(id)){
            	 data.upgradeCarLevel(car_id,id);
            	 Debug.loge("UpgradeFree", "carID:"+car_id+" type:"+id+" getCarUpgradeLevel:"+data.getCarUpgradeLevel(car_id, id));
             }
		data.save();
		freshTotalAttr();
		Debug.loge("UpgradeFree", "carID:"+car_id+" type:"+id+" getCarUpgradeLevel:"+data.getCarUpgradeLevel(car_id, id));

		return true;
	}
}
