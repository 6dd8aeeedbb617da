/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * A rectangle showing a texture region; it can be a touch area of its scene.
 */
public abstract class BaseSprite extends Entity {
	private final BaseTextureRegion mTextureRegion;

	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final BaseTextureRegion pTextureRegion) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	public BaseTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/**
	 * @return whether the scene point lies on this sprite
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
	}

	/**
	 * @return whether the two sprites overlap in the scene
	 */
	public boolean collidesWith(final BaseSprite pOther) {
		final float[] bounds = getSceneBounds();
		final float[] other = pOther.getSceneBounds();
		return bounds[0] < other[2] && other[0] < bounds[2] && bounds[1] < other[3] && other[1] < bounds[3];
	}

	private float[] getSceneBounds() {
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		final float[] bottomRight = convertLocalToSceneCoordinates(this.mWidth, this.mHeight);
		return new float[] { Math.min(topLeft[0], bottomRight[0]), Math.min(topLeft[1], bottomRight[1]),
				Math.max(topLeft[0], bottomRight[0]), Math.max(topLeft[1], bottomRight[1]) };
	}

	/**
	 * @return true when the touch was taken
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
