/*
 * Sprite wrapper whose constructors attach the new sprite at once, either to a scene or, through
 * the BaseSprite overload, to another sprite as a child. Static createSprite factories choose
 * between an explicit size, the texture's own size, a scale factor, or a parent.
 */
package hu.renrera.imAttack.sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends org.anddev.andengine.entity.sprite.Sprite {

	protected BaseSprite parent;
	
	protected final Scene scene;

	protected Sprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, Scene scene) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.scene = scene;
		this.scene.attachChild(this);
	}

	protected Sprite(float pX, float pY, TextureRegion pTextureRegion,
			Scene scene) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
		this.scene.attachChild(this);
	}

	protected Sprite(float pX, float pY, TextureRegion pTextureRegion,
			Scene scene, float scale) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
		setScale(scale);
		this.scene.attachChild(this);
	}

	protected Sprite(float pX, float pY, TextureRegion pTextureRegion,
			BaseSprite parent) {
		super(pX, pY, pTextureRegion);
		// A sprite attached under a parent has no scene reference, so code that uses scene must
		// not run for it.
		this.scene = null;
		parent.attachChild(this);
	}

	public static Sprite createSprite(float pX, float pY, float pWidth,
			float pHeight, TextureRegion pTextureRegion, Scene scene) {
		return new Sprite(pX, pY, pWidth, pHeight, pTextureRegion, scene);
	}

	public static Sprite createSprite(float pX, float pY,
			TextureRegion pTextureRegion, Scene scene) {
		return new Sprite(pX, pY, pTextureRegion, scene);
	}

	public static Sprite createSprite(float pX, float pY,
			TextureRegion pTextureRegion, Scene scene, float scale) {
		return new Sprite(pX, pY, pTextureRegion, scene, scale);
	}

	public static Sprite createSprite(float pX, float pY,
			TextureRegion pTextureRegion, BaseSprite parent) {
		return new Sprite(pX, pY, pTextureRegion, parent);
	}

	// Fades by darkening the colour as well as lowering the alpha.
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		// Example: alpha 0.5 also sets red, green and blue to 0.5, so the sprite turns black as it
		// becomes fully transparent.
		super.setColor(pAlpha, pAlpha, pAlpha);
	}

}
