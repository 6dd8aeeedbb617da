/*
 * Makes a sprite act as a tappable button: it registers itself as a touch area of its scene when
 * built and passes every touch to the subclass's inAreaTouched.
 */
package hu.renrera.imAttack.button;

import hu.renrera.imAttack.sprite.Sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class ButtonSprite extends Sprite {
	protected ButtonSprite(final float pX, final float pY, final TextureRegion pTextureRegion, final Scene scene,
			final float scale) {
		super(pX, pY, pTextureRegion, scene, scale);
		this.scene.registerTouchArea(this);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		inAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		// Returning true reports every touch as handled, whatever the subclass did with it.
		return true;
	}

	public abstract void inAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

}
