/*
 * Holds one achievement record read from an XDReader, plus a progress state that callers set and
 * that drives the status checks and sort order. create must read the fields in exactly the order
 * the data record stores them. The target, award and explanation fields arrive as strings and are
 * converted to arrays on load.
 */
package com.raldador.race.data;

import a5game.common.XTool;

import com.raldador.tools.XDReader;

public class AchiInfo2 implements Comparable<AchiInfo2>{
	public int id;
	private int achi_type;
	public int item_type;
	private int[] target;
	private int[] achi_award0;
	private int[] achi_award1;
	private String[] explanation;
	private String cup_image;
	private int current;
	/**
	 * State codes: 1 means still in progress, 0 means achieved but not yet collected, and 2 means
	 * collected. Both isAchieved and isGetted test against these values, and compareTo sorts by
	 * them numerically.
	 */
	private static final int state_doing = 1;
	private static final int state_getting = 0;
	private static final int state_getted = 2;
	public int state;
	
	public int posY;
	
	public int getId(){
		return id;
	}
	
	public int getAchiType(){
		return achi_type;
	}
	public int getCurrent(){
		return current;
	}
	
	/**
	 * True for states 0 and 2, so an achievement counts as achieved whether or not its award has
	 * been collected.
	 */
	public boolean isAchieved(){
		return state != state_doing;
	}
	
	public boolean isGetted(){
		return state == state_getted;
	}
	
	public int[] getTarget(){
		return target;
	}

	public int[] getAward0(){
		return achi_award0;
	}

	public int[] getAward1(){
		return achi_award1;
	}
	public String[] getExplanation(){
		return explanation;
	}

	public String getCupImg(){
		return cup_image;
	}
	
	public static AchiInfo2 create(XDReader xdr){
		AchiInfo2 info = new AchiInfo2();
		info.id = xdr.readInt();
		info.achi_type = xdr.readInt();
		info.item_type = xdr.readInt();
		info.target = XTool.StringToInts(xdr.readString());
		info.achi_award0 = XTool.StringToInts(xdr.readString());
		info.achi_award1 = XTool.StringToInts(xdr.readString());
		info.explanation = XTool.StringToString(xdr.readString());
		info.cup_image = xdr.readString();
		// posY is the last field of the record, so it is read after cup_image.
		info.posY = xdr.readInt();
		return info;
	}

	public boolean getAchi() {
		return false;
	}

	@Override
	public int compareTo(AchiInfo2 data) {
		// Sorts by state first (0, then 1, then 2) and then by ascending id within a state. For
		// example, state 0 with id 9 comes before state 1 with id 2.
		return state == data.state ? id - data.id : state - data.state;
	}

	public void fresh() {
	}
}
