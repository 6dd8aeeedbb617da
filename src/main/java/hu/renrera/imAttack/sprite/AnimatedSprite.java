/*
 * Animated sprite base that adds itself to the given scene on construction, plays four frames at
 * 200 ms each, and carries a score value and a detached flag. Static factories mirror the
 * constructors with different scale and point combinations; an omitted scale defaults to 1 and an
 * omitted point to 0. Callers read getPoint to score a sprite, then call setPointZero so it is not
 * counted twice. isDetached reports either a successful detachSelf or a manual setDetached mark.
 */
package hu.renrera.imAttack.sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends org.anddev.andengine.entity.sprite.AnimatedSprite {

	/**
	 * Four entries, one per frame, matching textures tiled four by one; animate loops through
	 * them, 800 ms per cycle.
	 */
	protected static final long[] FRAME_DURATION = { 200, 200, 200, 200 };

	protected float scaleSize = 1f;

	protected boolean detached;
	protected int point = 0;

	protected Scene scene;

	public AnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene) {
		super(pX, pY, pTiledTextureRegion);
		this.scene = scene;
		setScale(scaleSize);
		animate(FRAME_DURATION);
		scene.attachChild(this);
	}

	protected AnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene,
			float scaleSize, int point) {
		super(pX, pY, pTiledTextureRegion);
		this.scene = scene;
		this.scaleSize = scaleSize;
		setScale(scaleSize);
		animate(FRAME_DURATION);
		this.point = point;
		scene.attachChild(this);
	}

	public AnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene, int point) {
		super(pX, pY, pTiledTextureRegion);
		this.scene = scene;
		setScale(scaleSize);
		animate(FRAME_DURATION);
		this.point = point;
		scene.attachChild(this);
	}

	protected AnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene, float scaleSize) {
		super(pX, pY, pTiledTextureRegion);
		this.scene = scene;
		this.scaleSize = scaleSize;
		setScale(scaleSize);
		animate(FRAME_DURATION);
		scene.attachChild(this);
	}

	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene, float scaleSize) {
		return new AnimatedSprite(pX, pY, pTiledTextureRegion, scene, scaleSize);
	}

	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene,
			float scaleSize, int point) {
		return new AnimatedSprite(pX, pY, pTiledTextureRegion, scene,
				scaleSize, point);
	}
	
	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene) {
		return new AnimatedSprite(pX, pY, pTiledTextureRegion, scene);
	}

	public static AnimatedSprite createAnimatedSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, Scene scene, int point) {
		return new AnimatedSprite(pX, pY, pTiledTextureRegion, scene, point);
	}

	@Override
	public boolean detachSelf() {
		// Overwrites the flag with the engine's result, so a failed detach also clears an earlier
		// setDetached mark.
		detached = super.detachSelf();
		return detached;
	}

	public void setDetached() {
		detached = true;
	}

	public boolean isDetached() {
		return detached;
	}

	public int getPoint() {
		return point;
	}

	/**
	 * Sets the point value to zero, so it cannot be counted again.
	 */
	public void setPointZero() {
		point = 0;
	}

}
