/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite of one tile of its region; animate() steps through the tiles in a loop.
 */
public class AnimatedSprite extends BaseSprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private float mMillisInFrame;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long[] pFrameDurations) {
		this.mFrameDurations = pFrameDurations;
		this.mCurrentTileIndex = 0;
		this.mMillisInFrame = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mFrameDurations != null) {
			this.mMillisInFrame += pSecondsElapsed * 1000;
			while (this.mMillisInFrame >= this.mFrameDurations[this.mCurrentTileIndex]) {
				this.mMillisInFrame -= this.mFrameDurations[this.mCurrentTileIndex];
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
