package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * One chapter treasure box of data/boxgift_data.xd.
 * Record: id I, chapter I, star I (stars needed), award_type I, award_num I.
 */
public class baoxiangInfo {

	public int id;
	public int chapter;
	public int star;
	public int award_type;
	public int award_num;

	public static baoxiangInfo create(XDReader xdr) {
		baoxiangInfo info = new baoxiangInfo();
		info.id = xdr.readInt();
		info.chapter = xdr.readInt();
		info.star = xdr.readInt();
		info.award_type = xdr.readInt();
		info.award_num = xdr.readInt();
		return info;
	}
}
