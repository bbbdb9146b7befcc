// Stand-in for the Vitamio player's StringUtils: generateTime formats milliseconds as mm:ss, or
// hh:mm:ss from one hour on.
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {

	public static String generateTime(long time) {
		long seconds = time / 1000;
		long hours = seconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
