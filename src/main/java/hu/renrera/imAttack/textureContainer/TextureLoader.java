/*
 * Loads a given set of textures and keeps them in a map by enum key. For each entry it creates an
 * atlas sized from the enum, cuts a tiled or plain region from the named asset and wraps both in a
 * TextureContainer. It then hands the atlas to the engine's texture manager. Loading runs inside
 * the constructor, so the context and engine must be usable when createTextureLoader is called.
 */
package hu.renrera.imAttack.textureContainer;

import android.content.Context;

import hu.renrera.imAttack.resources.RESOURCES;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

public class TextureLoader {

	private final List<RESOURCES.TEXTURES> txtEnumHolder;
	
	private final Engine engine;
	private final Context context;
	
	private final Map<RESOURCES.TEXTURES, TextureContainer> textureHolder;

	
	public static TextureLoader createTextureLoader(List<RESOURCES.TEXTURES> txtEnumHolder, Engine engine, Context context){
		return new TextureLoader(txtEnumHolder, engine, context);
	}

	private TextureLoader(List<RESOURCES.TEXTURES> txtEnumHolder, Engine engine, Context context) {
		this.txtEnumHolder = txtEnumHolder;
		this.engine = engine;
		this.context = context;
		this.textureHolder = new HashMap<RESOURCES.TEXTURES, TextureContainer>();
		this.loadTexture();
	}

	
	private void loadTexture() {
		// A duplicate enum in the list builds and loads a second atlas, and its container replaces
		// the earlier map entry.
		for (RESOURCES.TEXTURES txt : txtEnumHolder) {
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(txt.width, txt.height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			BaseTextureRegion txtRg;
			if (txt.tiled) {
				// Tiled assets are split into tileNumX by tileNumY frames. Each region sits at 0,0
				// because each atlas holds one image.
				txtRg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, txt.name, 0, 0, txt.tileNumX, txt.tileNumY);
			} else {
				txtRg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, txt.name, 0, 0);
			}
			TextureContainer txtContainer = new TextureContainer(atlas, txtRg);
			textureHolder.put(txt, txtContainer);
			engine.getTextureManager().loadTexture(atlas);

		}
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public Map<RESOURCES.TEXTURES, TextureContainer> getTextureHolder() {
		return textureHolder;
	}
}
