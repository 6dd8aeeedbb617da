/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	/**
	 * Nothing is drawn, so a font has nothing to upload.
	 */
	public void loadFonts(final Font... pFonts) {
	}
}
