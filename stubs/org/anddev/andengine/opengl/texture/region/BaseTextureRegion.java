/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.texture.region;

/**
 * Holds an asset path, not a texture.
 */
public abstract class BaseTextureRegion {
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public BaseTextureRegion(final String pAssetPath, final int pWidth, final int pHeight) {
		this.mAssetPath = pAssetPath;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
