/*
 * Pairs a texture atlas with the region cut from it. The constructor records whether the region is
 * a TiledTextureRegion, so callers can check isTiled before casting getTextureRegion to the tiled
 * type. The atlas and region are final, and the tiled flag is set only in the constructor.
 */
package hu.renrera.imAttack.textureContainer;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureContainer {

	private final BitmapTextureAtlas txtAtlas;
	private final BaseTextureRegion txtRegion;
	private boolean isTiled = false;
	
	public TextureContainer(BitmapTextureAtlas txtAtlas, BaseTextureRegion txtRegion){
		this.txtAtlas = txtAtlas;
		this.txtRegion = txtRegion;
		
		if (txtRegion instanceof TiledTextureRegion) {
			isTiled = true;
		}
	}

	public  BitmapTextureAtlas getTxtAtlas() {
		return txtAtlas;
	}

	public BaseTextureRegion getTextureRegion() {
		return txtRegion;
	}
	
	public boolean isTiled() {
		return isTiled;
	}
	
}
