/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(final String pAssetPath, final int pWidth, final int pHeight) {
		super(pAssetPath, pWidth, pHeight);
	}
}
