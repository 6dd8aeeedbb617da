/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no filter or wrap settings, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
