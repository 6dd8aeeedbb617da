/*
 * Builds the main menu: a background, two animated enemies and buttons that open Game, open
 * ScoreScreen or toggle sound. The sound button shows the HAS_SOUND or NO_SOUND texture according
 * to the global Const.HAVE_SOUND flag. Each toggle flips that flag, plays or pauses the music,
 * then detaches the old button on the update thread and builds a new one with the other texture.
 */
package hu.renrera.imAttack.activity;

import android.content.Intent;
import android.view.MotionEvent;

import hu.renrera.imAttack.base.BaseActivity;
import hu.renrera.imAttack.button.ButtonSprite;
import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.sprite.AnimatedSprite;
import hu.renrera.imAttack.sprite.Sprite;
import hu.renrera.imAttack.textureContainer.TextureListBuilder;
import hu.renrera.imAttack.textureContainer.TextureLoader;

import java.util.List;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class Menu extends BaseActivity {

	/**
	 * Engine time in seconds of the last accepted sound toggle; it starts at 0, so the first
	 * toggle is accepted only once more than a second of engine time has passed.
	 */
	private float prevSoundClick = 0;
	private ButtonSprite soundBtn;

	@Override
	protected void loadResources() {
		loadedTextures = TextureLoader.createTextureLoader(getMenuTextures(),
				mEngine, this);

	}

	@Override
	protected Scene loadScene() {
		this.scene = new Scene();
		this.scene.setBackground(new ColorBackground(0f, 0f, 0f));

		addSprites();
		addButtons();

		this.scene.setTouchAreaBindingEnabled(true);

		return this.scene;
	}

	private void addSprites() {
		Sprite.createSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				getTexture(RESOURCES.TEXTURES.MENU_BG), scene);

		AnimatedSprite.createAnimatedSprite(
				getMaxWidthPos(RESOURCES.TEXTURES.ENEMY_2_R.height),
				getMaxHeightPos(RESOURCES.TEXTURES.ENEMY_2_R.height),
				getTiledTexture(RESOURCES.TEXTURES.ENEMY_2_R), scene, Const.SCALE_T_QUARTER);

		AnimatedSprite.createAnimatedSprite(0,
				getMaxHeightPos(RESOURCES.TEXTURES.ENEMY_3.height),
				getTiledTexture(RESOURCES.TEXTURES.ENEMY_3), scene, Const.SCALE_T_QUARTER);
	}

	private void addButtons() {
		// Centres the start button vertically: with a height of 480 and a texture 100 high this
		// gives 240 - 50 = 190.
		float pY = (CAMERA_HEIGHT / 2 - RESOURCES.TEXTURES.START.height / 2);
		ButtonSprite startBtn = new ButtonSprite(
				getCenterWidth(RESOURCES.TEXTURES.START.width),
				pY,
				getTexture(RESOURCES.TEXTURES.START), scene, Const.SCALE_T_QUARTER) {
			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					buttonPush.play();
					Intent start = new Intent(Menu.this, Game.class);
					startActivity(start);
				}
			}
		};
		
		// Puts the score button two thirds of the way down, e.g. 320 for a height of 480.
		pY = (CAMERA_HEIGHT / 3 * 2);
		ButtonSprite hs = new ButtonSprite(
				getCenterWidth(RESOURCES.TEXTURES.HS.width),
				pY,
				getTexture(RESOURCES.TEXTURES.HS), scene, Const.SCALE_T_QUARTER) {
			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					buttonPush.play();
					Intent start = new Intent(Menu.this, ScoreScreen.class);
					startActivity(start);
				}
			}
		};
		
		addSoundButton();

	}

	private void addSoundButton() {
		float pX = getMaxWidthPos(RESOURCES.TEXTURES.HAS_SOUND.width);
		TextureRegion txtRg = getTexture(RESOURCES.TEXTURES.HAS_SOUND);
		// Chooses both position and texture from the current flag, because the two textures may
		// differ in width and each is aligned to the right edge.
		if (!Const.HAVE_SOUND) {
			pX = getMaxWidthPos(RESOURCES.TEXTURES.NO_SOUND.width);
			txtRg = getTexture(RESOURCES.TEXTURES.NO_SOUND);
		}
		// Leaves a 5-pixel margin from the right edge, matching the y of 5 from the top.
		pX -= 5;
		
		soundBtn = new ButtonSprite(
				pX,
				5,
				txtRg, scene, 1) {
			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// getSecondsElapsedTotal is engine time, so the one-second gap is measured in
				// engine seconds.
				float currentTime = mEngine.getSecondsElapsedTotal();

				// ignore repeated toggles within one second
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
						&& ((currentTime - prevSoundClick) > 1)) {
					prevSoundClick = currentTime;
					setSound();
				}
			}

		};

	}

	private List<RESOURCES.TEXTURES> getMenuTextures() {
		return TextureListBuilder.createListBuilder()
				.add(RESOURCES.TEXTURES.MENU_BG)
				.add(RESOURCES.TEXTURES.ENEMY_2_R)
				.add(RESOURCES.TEXTURES.ENEMY_3)
				.add(RESOURCES.TEXTURES.START).add(RESOURCES.TEXTURES.HS)
				.add(RESOURCES.TEXTURES.HAS_SOUND)
				.add(RESOURCES.TEXTURES.NO_SOUND).build();
	}

	private void setSound() {
		// The flag is global, so the choice also holds in the other activities that read
		// Const.HAVE_SOUND.
		Const.HAVE_SOUND = !Const.HAVE_SOUND;
		if (Const.HAVE_SOUND) {
			music.play();
		} else {
			// Pauses only when playing, so turning sound off while the music is already stopped
			// does nothing.
			if (music.isPlaying()) {
				music.pause();
			}
		}

		// The old button is removed later on the update thread while the new one is added at once;
		// for a short time both may be in the scene.
		detachSprite(soundBtn);
		addSoundButton();

	}

	@Override
	public void loadMusic() {
		try {
			music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "music/StardustMemory.mp3");
		} catch (Exception e) {
			Debug.e(e.getMessage());
		}
	}

	private void detachSprite(final Entity e) {
		// Detaching runs on the engine's update thread rather than the touch thread, so the scene
		// graph is not changed while it is being updated.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				e.detachSelf();
			}
		});

	}

}
