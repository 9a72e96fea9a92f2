package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * One daily-task gift of data/taskgift_data.xd (the file ChapterGift also reads).
 * Record: id I, gift_type I, count I, target I.
 */
public class DailyTasksGiftInfo {

	public int id;
	public int gift_type;
	public int count;
	public int target;

	public static DailyTasksGiftInfo create(XDReader xdr) {
		DailyTasksGiftInfo info = new DailyTasksGiftInfo();
		info.id = xdr.readInt();
		info.gift_type = xdr.readInt();
		info.count = xdr.readInt();
		info.target = xdr.readInt();
		return info;
	}
}
