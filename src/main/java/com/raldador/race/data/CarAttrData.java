/*
 * Holds a four-slot float attribute vector for one upgrade step, with the upgrade's cost and cost
 * currency id, and supports summing vectors into a running total.
 */
package com.raldador.race.data;

import com.raldador.tools.Debug;

/**
 * CarUpgradeData 升级属性
 * 
 */
public class CarAttrData{
	public int costID;
	
	//属性类型数组
	int[] attr_ids;
	
	//属性值数组
	float[] attrs;
	
	//升级花费
	int cost;

	public CarAttrData(){
		// There are four slots by default, indexed like CarInfo's MAX_* constants, with ids 0 to
		// 3.
		attrs = new float[]{0,0,0,0};
		attr_ids = new int[]{0,1,2,3};
		cost = 0;
		costID = 0;
	}
	
	public CarAttrData(float[] a){
		attrs = new float[]{0,0,0,0};
		attr_ids = new int[]{0,1,2,3};
		cost = 0;
		costID = 0;
		// A null array or one with fewer than four elements leaves every slot at zero; nothing is
		// partially copied.
		if(a == null || attrs.length > a.length) return;
		for (int i = 0; i < attrs.length; i++) {
			attrs[i] = a[i];
		}
	}

	/**
	 * 叠加属性值
	 */
	public void add(CarAttrData attrData) {
		if (attrData == null) {
			Debug.loge("RACE_CAR_ATTR_DATA", "增加的属性值为空");
			return;
		}

		for (int i = 0; i < attrs.length; i++) {			
			// A negative running value is raised to 0 before adding. For example, a slot of -0.2
			// plus 0.5 becomes 0.5, not 0.3.
			if (attrs[i] < 0)
				attrs[i] = 0;
			attrs[i] += attrData.getAttrValue(i);			
		}
	}

	/**
	 * Copies costID, cost and the values; attr_ids keeps the default {0,1,2,3} from the
	 * no-argument constructor.
	 */
	public CarAttrData copy() {
		CarAttrData data = new CarAttrData();
		data.costID = costID;
		data.cost = cost;
		
		for (int i = 0; i < attrs.length; i++) {
			data.attrs[i] = attrs[i];
		}
		return data;
	}
	
	
	public int[] getAttrIDs(){
		return attr_ids;
	}
	
	public void setAttrIDs(int[] a){
	}
	
	public float getAttrValue(int id){
		// An out-of-range id yields -1 instead of throwing.
		if(id<0 || id>=attrs.length)
			return -1;
		else
			return attrs[id];
	}
	
	/**
	 * Returns the live array, so writing to it changes this object; CarInfo clones it before
	 * preAdd modifies it.
	 */
	public final float[] getAttrs(){
		return attrs;
	}
	
	public void reset(){
		for (int i = 0; i < attrs.length; i++) {
			attrs[i] = 0;
		}
	}
}
