/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.texture.region;

/**
 * A region cut into columns x rows tiles of equal size.
 */
public class TiledTextureRegion extends BaseTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns,
			final int pTileRows) {
		super(pAssetPath, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return getHeight() / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}
}
