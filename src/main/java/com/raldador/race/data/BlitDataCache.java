package com.raldador.race.data;

import java.util.HashMap;

import com.raldador.tools.XDReader;

/**
 * HUD sprite rectangles by sprite file name, read once from data/blit_data.xd. Each record: name,
 * srcX, srcY, width, height, destX, destY, srcXAlt, srcYAlt (-1 when there is no second version).
 * An unknown name gives an empty rectangle, never null.
 */
public class BlitDataCache {
	private static final String FILE = "data/blit_data.xd";
	private static HashMap<String, BlitData> cache = null;

	public static synchronized BlitData get(String key) {
		if (cache == null) {
			load();
		}
		BlitData data = cache.get(key);
		if (data == null) {
			data = new BlitData();
			cache.put(key, data);
		}
		return data;
	}

	private static void load() {
		cache = new HashMap<String, BlitData>();
		XDReader reader = XDReader.create(FILE);
		if (reader == null) {
			return;
		}
		for (int i = 0; i < reader.getRecordCount(); i++) {
			String name = reader.readString();
			BlitData d = new BlitData();
			d.srcX = reader.readInt();
			d.srcY = reader.readInt();
			d.sourceWidth = reader.readInt();
			d.sourceHeight = reader.readInt();
			d.destX = reader.readInt();
			d.destY = reader.readInt();
			d.srcXAlt = reader.readInt();
			d.srcYAlt = reader.readInt();
			d.hasAlt = d.srcXAlt >= 0 && d.srcYAlt >= 0;
			cache.put(name, d);
		}
		reader.close();
	}
}
