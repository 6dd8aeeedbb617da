/*
 * Sprite for a portal target that counts the hits it takes and carries a fixed score from Const,
 * with no time bonus. The constructor is private, so instances come only from the static
 * factories. Each portal is drawn at the PRTL Z index.
 */
package hu.renrera.imAttack.sprite.special;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.sprite.Sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PortalSprite extends Sprite {
	
	
	/**
	 * Begins at zero and rises by one per incShotNum call. Callers compare it against their own
	 * hit thresholds.
	 */
	private int shotNum = 0;
	
	private final int score = Const.PORTAL_SCORE;
	
	/**
	 * Returns the base Sprite type; createPortalSprite gives the PortalSprite with its hit counter.
	 */
	public static Sprite createSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, final float scale){
		return createPortalSprite(pX, pY, pTextureRegion, scene, scale);
	}
	
	private PortalSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, float scale) {
		super(pX, pY, pTextureRegion, scene, scale);
		
		this.setZIndex(Const.Z_INDEX.PRTL.index);
		
	}

	public static PortalSprite createPortalSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, float scale){
		return new PortalSprite(pX, pY, pTextureRegion, scene, scale);
	}

	public int getShotNum() {
		return shotNum;
	}

	public void incShotNum(){
		this.shotNum++;
	}
	
	public int getScore() {
		return score;
	}
	
	
}
