/*
 * Sprite for a box target that counts the hits it has taken and carries a fixed score and time
 * bonus taken from Const. The constructor is private, so instances come only from the static
 * factories. Each box is placed at the BOX Z index so it layers correctly against the other
 * sprites.
 */
package hu.renrera.imAttack.sprite.special;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.sprite.Sprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BoxSprite extends Sprite {
	
	
	/**
	 * Starts at zero and only grows, by one for each incShotNum call.
	 */
	private int shotNum = 0;
	
	private final int score = Const.BOX_SCORE;
	private final int timeBonus = Const.BOX_TIME_BONUS;

	/**
	 * Returns the base Sprite type; use createBoxSprite when the BoxSprite-specific counters are
	 * needed.
	 */
	public static Sprite createSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, final float scale){
		// Delegates to createBoxSprite, so both factories build the same object.
		return createBoxSprite(pX, pY, pTextureRegion, scene, scale);
	}
	
	private BoxSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, float scale) {
		super(pX, pY, pTextureRegion, scene, scale);
		
		this.setZIndex(Const.Z_INDEX.BOX.index);
		
	}

	public static BoxSprite createBoxSprite(float pX, float pY, TextureRegion pTextureRegion, Scene scene, float scale){
		return new BoxSprite(pX, pY, pTextureRegion, scene, scale);
	}

	public int getShotNum() {
		return shotNum;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getTimeBonus(){
		return timeBonus;
	}
	
	public void incShotNum(){
		this.shotNum++;
	}
	
	
}
