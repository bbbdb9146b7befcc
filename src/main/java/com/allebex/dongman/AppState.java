package com.allebex.dongman;

/**
 * Static state shared across the whole process.
 */
public class AppState {
	private static int pageSize = 30;
	/**
	 * Both values start at 0 until something assigns them.
	 */
	private static int splashAdDelay;
	private static int quitAdFlag;

	
	public static int getQuitAdFlag() {
		return quitAdFlag;
	}
	
	public static int getSplashAdDelay() {
		return splashAdDelay;
	}
}
