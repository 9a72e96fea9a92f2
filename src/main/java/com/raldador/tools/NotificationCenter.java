package com.raldador.tools;

/**
 * Posts named notifications ("missile_attack", "notify_role"). No observer is registered in the
 * game, so a post is only logged.
 */
public class NotificationCenter {

	private static NotificationCenter instance = null;

	public static synchronized NotificationCenter sharedNotificationCenter() {
		if (instance == null) {
			instance = new NotificationCenter();
		}
		return instance;
	}

	public void post(String name) {
		post(name, null);
	}

	public void post(String name, Object data) {
		Debug.logd("NotificationCenter", name + (data != null ? " " + data : ""));
	}
}
