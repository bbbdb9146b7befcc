package com.allebex.dongman;

/**
 * Static state shared across the whole process.
 */
public class AppState {
	private static int pageSize = 30;
	/**
	 * Both counters start at 0 until something assigns them.
	 */
	private static int totalPages;
	private static int currentPage;

	
	public static int getCurrentPage() {
		return currentPage;
	}
	
	public static int getTotalPages() {
		return totalPages;
	}
}
