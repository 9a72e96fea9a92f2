/*
 * Builds a display name by joining one word from each list, through a single lazily created
 * instance.
 */
package com.raldador.race.data;

import com.raldador.race.service.Utils;

/**
 * Random nicknames for AI racers and other players shown in the game.
 */
public class NameConfig {

	private static final String[] FIRST = { "飞驰的", "疾风", "闪电", "无敌", "快乐的", "狂飙", "极速", "暴走的", "炫酷", "幸运的" };
	private static final String[] LAST = { "小明", "车神", "老王", "阿飞", "小虎", "大熊", "小雨", "阿杰", "小鹿", "猎豹" };

	private static NameConfig instance = null;

	public static synchronized NameConfig instance() {
		if (instance == null) {
			instance = new NameConfig();
		}
		return instance;
	}

	public String getRandomName() {
		// With ten words in each list there are at most 100 combinations, and repeated calls can
		// return the same name.
		return FIRST[Utils.randomInRange(0, FIRST.length)] + LAST[Utils.randomInRange(0, LAST.length)];
	}
}
