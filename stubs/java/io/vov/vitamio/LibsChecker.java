// Stand-in for the Vitamio player's native-library check. The player stand-in needs no native
// libraries, so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	/**
	 * Vitamio's own check returns false while its native libraries are not yet initialized.
	 */
	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
