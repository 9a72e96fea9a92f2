/*
 * Holds one chapter reward record read in the order id, gift type, count, target, plus a state
 * that callers set and that is used for sorting.
 */
package com.raldador.race.data;

import com.raldador.tools.XDReader;

public class ChapterGift implements Comparable<ChapterGift>{
	public int id;

	public int state;
	
	
	private int gift_type;
	private int count;
	private int target;
	
	public int getId(){
		return id;
	}
	
	public int getGiftType(){
		return gift_type;
	}
	
	public int getCount(){
		return count;
	}
	
	public int getTarget(){
		return target;
	}
	
	public static ChapterGift create(XDReader xdr){
		ChapterGift info = new ChapterGift();
		info.id = xdr.readInt();
		info.gift_type = xdr.readInt();
		info.count = xdr.readInt();
		info.target = xdr.readInt();
		return info;
	}

	@Override
	public int compareTo(ChapterGift data) {
		// Sorts by ascending state and then by ascending id within the same state.
		return state == data.state ? id - data.id : state - data.state;
	}
	
}
