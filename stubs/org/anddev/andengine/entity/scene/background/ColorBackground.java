/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	/**
	 * The colour is dropped in this stub; AndEngine's background keeps it.
	 */
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
