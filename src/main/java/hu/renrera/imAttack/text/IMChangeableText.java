/*
 * Changeable text that remembers the spawn time it was created with, so callers can later measure
 * how long it has been shown. The second constructor also attaches the text to the given scene,
 * while the first leaves attaching to the caller.
 */
package hu.renrera.imAttack.text;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class IMChangeableText extends ChangeableText {

	private final float spawnTime;
	
	public IMChangeableText(float pX, float pY, Font pFont, String pText, float spawnTime) {
		super(pX, pY, pFont, pText);
		this.spawnTime = spawnTime;
	}
	
	public IMChangeableText(float pX, float pY, Font pFont, String pText, float spawnTime, Scene s) {
		super(pX, pY, pFont, pText);
		this.spawnTime = spawnTime;
		s.attachChild(this);
	}
	
	public float getSpawnTime() {
		return spawnTime;
	}

}
