/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Sizes the surface to the largest area of the given ratio that fits the screen.
 */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/**
	 * @return width and height of the surface within the given space
	 */
	public int[] measure(final int pWidth, final int pHeight) {
		if (pWidth > pHeight * this.mRatio) {
			return new int[] { Math.round(pHeight * this.mRatio), pHeight };
		}
		return new int[] { pWidth, Math.round(pWidth / this.mRatio) };
	}
}
