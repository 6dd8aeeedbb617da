package hu.renrera.imAttack.base;

import android.graphics.Color;
import android.view.Display;

import hu.renrera.imAttack.asyncLoader.AsyncTaskLoader;
import hu.renrera.imAttack.asyncLoader.IAsyncCallback;
import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.sprite.Sprite;
import hu.renrera.imAttack.textureContainer.TextureListBuilder;
import hu.renrera.imAttack.textureContainer.TextureLoader;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public abstract class BaseActivity extends BaseGameActivity {
	// Camera
	protected Camera camera;

	// content
	protected Scene scene;

	// text
	protected Font plokFont;
	protected Font plokBigFont;

	// Sound
	protected Sound buttonPush;

	// Music
	protected Music music;

	/**
	 * Loaded textures
	 */
	protected TextureLoader loadedTextures;

	public int CAMERA_WIDTH = Const.CAMERA_WIDTH;
	public int CAMERA_HEIGHT = Const.CAMERA_HEIGHT;

	public BaseActivity() {
	}

	@Override
	public Engine onLoadEngine() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				this.CAMERA_WIDTH, this.CAMERA_HEIGHT), this.camera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events are handled on the update thread rather than the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		final Engine engine = new Engine(engineOptions);
		try {
			// When multitouch is unsupported or its check throws, the engine keeps its default
			// touch controller.
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
		}
		return engine;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// Only the loading-scene texture is loaded here; everything else waits for the async load
		// in onLoadScene.
		this.loadedTextures = TextureLoader.createTextureLoader(TextureListBuilder.createListBuilder()
				.add(RESOURCES.TEXTURES.LOAD_SCENE).build(), this.mEngine, this);
	}

	/**
	 * To Override loadMusic
	 */
	public void loadMusic() {
		try {
			// A failed load leaves music null, and startMusic would then throw, so subclasses
			// overriding this must set it.
			this.music = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "music/BrightAge.mp3");
		} catch (final Exception e) {
			Debug.e(e.getMessage());
		}
	}

	/**
	 * To invoke music
	 */
	protected void startMusic() {
		// Music must already be loaded; volume and looping are set even when sound is off so a
		// later play keeps them.
		this.music.setVolume(0.6f);
		this.music.setLooping(true);
		if (Const.HAVE_SOUND) {
			this.music.play();
		}
	}

	/**
	 * To override loadResources
	 */
	protected abstract void loadResources();

	/**
	 * To override loadScene
	 * 
	 * @return Scene
	 */
	protected abstract Scene loadScene();

	/**
	 * Shows the loading scene while the base resources load in the background
	 */
	@Override
	public Scene onLoadScene() {
		final Scene loadingScene = new Scene();
		// The loading background comes from loadedTextures, so onLoadResources must have built it
		// before this runs.
		final Sprite bg = Sprite.createSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getTexture(RESOURCES.TEXTURES.LOAD_SCENE),
				loadingScene);
		final IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				// heavy work should go here
				BaseActivity.this.loadBaseResources();
			}

			@Override
			public void onComplete() {
				// onComplete runs after workToDo, so fonts, sound and subclass resources are
				// loaded before loadScene builds the main scene.
				BaseActivity.this.scene = loadSceneBg();
				// The loading sprite is detached from the throwaway loading scene before the
				// engine switches to the main scene.
				unloadLoadingScene(bg);
				mEngine.setScene(BaseActivity.this.scene);
			}
		};

		final AsyncTaskLoader loader = new AsyncTaskLoader();
		loader.execute(callback);

		// Returned at once so the engine has something to show while the loader runs.
		return loadingScene;
	}

	/**
	 * Nothing to Override
	 */
	@Override
	public void onLoadComplete() {
	}

	private Display getDefaultDisplay() {
		return getWindowManager().getDefaultDisplay();
	}

	/**
	 * @return the mFontManager
	 */
	@Override
	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	/**
	 * To get TextureRegion
	 * 
	 * @param name
	 *            TEXTURES
	 * @return TiledTextureRegion
	 */
	protected TiledTextureRegion getTiledTexture(final RESOURCES.TEXTURES name) {
		return (TiledTextureRegion) getBaseTexture(name);
	}

	/**
	 * get texture
	 * 
	 * @param name
	 *            RESOURCES.TEXTURES
	 * @return TextureRegion
	 */
	protected TextureRegion getTexture(final RESOURCES.TEXTURES name) {
		return (TextureRegion) getBaseTexture(name);
	}

	private BaseTextureRegion getBaseTexture(final RESOURCES.TEXTURES name) {
		// getTexture and getTiledTexture cast the region, so asking for the wrong kind throws
		// ClassCastException.
		return this.loadedTextures.getTextureHolder().get(name).getTextureRegion();
	}

	private final void unloadLoadingScene(final Sprite bg) {
		bg.detachSelf();
	}

	/**
	 * Load fonts, button sound, resources and music
	 */
	private void loadBaseResources() {
		loadFont();
		loadButtonSound();
		loadResources();
		// loadMusic runs inside the background step, so music may still be null if a lifecycle
		// callback fires before it ends.
		loadMusic(); // async load music
	}

	/**
	 * init Fonts
	 */
	private void loadFont() {
		// Each font size packs its glyphs from the origin of its own atlas, sized from the PLOK_FONT
		// texture entry.
		final BitmapTextureAtlas normal = new BitmapTextureAtlas(RESOURCES.TEXTURES.PLOK_FONT.width,
				RESOURCES.TEXTURES.PLOK_FONT.height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas big = new BitmapTextureAtlas(RESOURCES.TEXTURES.PLOK_FONT.width,
				RESOURCES.TEXTURES.PLOK_FONT.height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.plokFont = FontFactory.createFromAsset(normal, this, RESOURCES.TEXTURES.PLOK_FONT.name, Const.FONT_SIZE, true,
				Color.WHITE);

		this.plokBigFont = FontFactory.createFromAsset(big, this, RESOURCES.TEXTURES.PLOK_FONT.name, Const.BIG_FONT_SIZE, true,
				Color.WHITE);
		// The atlases are loaded before the fonts are registered with the font manager.
		this.mEngine.getTextureManager().loadTextures(normal, big);
		getFontManager().loadFonts(this.plokFont, this.plokBigFont);
	}

	/**
	 * Init Button Sound
	 */
	private void loadButtonSound() {
		try {
			// On failure buttonPush stays null, so callers must check it before playing.
			this.buttonPush = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "button/buttonpush.mp3");
		} catch (final Exception e) {
			Debug.e(e.getMessage());
		}
	}

	/**
	 * Start the music and load the main scene
	 * 
	 * @return end Scene
	 */
	private Scene loadSceneBg() {
		startMusic();
		return loadScene();
	}

	protected float getMaxWidthPos(final float width) {
		// Largest x that keeps an item of this width fully on screen, for example 800 - 100 = 700.
		return CAMERA_WIDTH - width;
	}

	protected float getMaxHeightPos(final float height) {
		return CAMERA_HEIGHT - height;
	}

	protected float getCenterWidth(final float width) {
		// Left edge that centres an item, for example (800 - 200) / 2 = 300.
		return (CAMERA_WIDTH - width) / 2;
	}

	protected float getCenterHeight(final float height) {
		return (CAMERA_HEIGHT - height) / 2;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.music != null && this.music.isPlaying()) {
			this.music.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes only when sound is on; the null check covers resumes before loading finishes.
		if (this.music != null && Const.HAVE_SOUND) {
			this.music.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Music is stopped before the superclass tears down the engine.
		if (this.music != null) {
			this.music.stop();
		}
		super.onDestroy();
	}
}
