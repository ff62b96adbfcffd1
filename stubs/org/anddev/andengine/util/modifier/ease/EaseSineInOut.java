// Stand-in for AndEngine GLES1, which no registry serves: slow at both ends, half way at half time.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * pSecondsElapsed / pDuration));
	}
}
