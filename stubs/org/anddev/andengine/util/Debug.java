/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage) {
		Log.e("AndEngine", String.valueOf(pMessage));
	}
}
