/*
 * One record read from an XDReader in a fixed column order: an id, a start and an end position, an
 * item id, a car id and an item level.
 */
package com.raldador.tar2.data;

import com.raldador.tools.XDReader;

public class NPCItemInfo {

	public int ID = 0;
	public float start_pos = 0;
	public float end_pos = 0;
	public int item_id = 0;
	public int car_id = 0;
	public int item_level = 0;

	public NPCItemInfo(XDReader r) {
		ID = r.readInt();
		start_pos = r.readFloat();
		end_pos = r.readFloat();
		item_id = r.readInt();
		car_id = r.readInt();
		item_level = r.readInt();
	}

}
