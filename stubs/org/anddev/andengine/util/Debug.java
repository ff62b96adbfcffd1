// Stand-in for AndEngine GLES1, which no registry serves: debug logging.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}
}
