// Stand-in for the channel SDK's sign-in library (GLib): no channel account here, so the
// pre-login does nothing.
package com.raldador.lib;

public class GLib {
	public static class LoginSet {
		public static void anzhiLogin() {
		}
	}
}
