package com.raldador.tar2.xui.components;

/**
 * Sides a story speaker can stand on.
 */
public class StoryRoleCell {

	/** The speaker stands on the left. */
	public static final int LEFT_ROLE = 0;
}
