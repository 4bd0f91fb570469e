/*
 * Stand-in for the vendor's utility library, which no registry serves: the application home and
 * the log path come from the system properties app.home (default: the working folder) and
 * app.log.path (default: logs).
 */
package com.interactcrm.utils;

public class Utility {

	public static String getAppHome() {
		return System.getProperty("app.home", System.getProperty("user.dir"));
	}

	public static String getAppLogPath() {
		return System.getProperty("app.log.path", "logs");
	}
}
