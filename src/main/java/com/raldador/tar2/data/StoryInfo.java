package com.raldador.tar2.data;

import com.raldador.tools.XDReader;

/**
 * One line of a dialogue: who says it, on which side, and the text.
 */
public class StoryInfo {

	public int id;
	/** Portrait img/new_teach/game_ditu<role_id>.png and name ResDefine.ChooseView.NAMES[role_id]. */
	public int role_id;
	public String role_name;
	public String str_conversation;
	/** StoryRoleCell.LEFT_ROLE puts the speaker on the left; anything else on the right. */
	public int role_station;
	public int color_id;

	public StoryInfo() {
	}

	/** Columns: id, role_id, role_name, str_conversation, role_station, color_id. */
	public StoryInfo(XDReader r) {
		id = r.readInt();
		role_id = r.readInt();
		role_name = r.readString();
		str_conversation = r.readString();
		role_station = r.readInt();
		color_id = r.readInt();
	}

	public int getRoleId() {
		return role_id;
	}
}
