// Data file format (assets data/*.xd): plain UTF-8 text. The first line is a comment starting with '#' naming the columns,
// separated by TAB. Then one record per line, cells separated by TAB; blank lines are ignored. Callers read the cells of
// each record in order with readInt/readFloat/readString, so a record holds exactly the columns its reader consumes.
package com.raldador.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.raldador.race.service.Utils;

/**
 * Table reader for the data files under assets. It is one flat cursor over the cells, row by row:
 * each readX takes the next cell, and a record constructor consumes its columns in order.
 */
public class XDReader {

	private final String path;
	private final ArrayList<String[]> records = new ArrayList<String[]>();
	private int row = 0;
	private int col = 0;

	private XDReader(String path) {
		this.path = path;
	}

	/**
	 * Opens an asset such as "data/cars_data.xd" and reads all of its records. Returns null when
	 * the file is missing.
	 */
	public static XDReader create(String assetPath) {
		if (assetPath == null || Utils.getAppContext() == null) {
			return null;
		}
		InputStream in;
		try {
			in = Utils.getAppContext().getAssets().open(assetPath);
		} catch (IOException e) {
			return null;
		}
		XDReader reader = new XDReader(assetPath);
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			boolean first = true;
			while ((line = br.readLine()) != null) {
				if (first) {
					first = false;
					if (line.startsWith("\uFEFF")) {
						line = line.substring(1);
					}
					if (line.startsWith("#")) {
						continue;
					}
				}
				if (line.trim().length() == 0) {
					continue;
				}
				reader.records.add(line.split("\t", -1));
			}
		} catch (IOException e) {
			Debug.loge("XDReader", "read failed: " + assetPath);
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return reader;
	}

	/** Number of records (lines after the comment line). */
	public int getRecordCount() {
		return records.size();
	}

	private String next() {
		while (row < records.size() && col >= records.get(row).length) {
			row++;
			col = 0;
		}
		if (row >= records.size()) {
			throw new IllegalStateException(path + ": read past the last record");
		}
		return records.get(row)[col++];
	}

	public int readInt() {
		String cell = next().trim();
		if (cell.length() == 0) {
			return 0;
		}
		return Integer.parseInt(cell);
	}

	public float readFloat() {
		String cell = next().trim();
		if (cell.length() == 0) {
			return 0f;
		}
		return Float.parseFloat(cell);
	}

	public String readString() {
		return next();
	}

	public void close() {
		records.clear();
		row = 0;
		col = 0;
	}
}
