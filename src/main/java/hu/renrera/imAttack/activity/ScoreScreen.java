/*
 * Shows the stored high scores over a background, with a back button that opens Menu. loadScene
 * reads the scores from the database on each build and renders one row per entry, so the list
 * shows however many entries getFirstTenScore returns. Each row is three texts at fixed columns
 * from Const: rank, name and points.
 */
package hu.renrera.imAttack.activity;

import android.content.Intent;
import android.view.MotionEvent;

import hu.renrera.imAttack.base.BaseActivity;
import hu.renrera.imAttack.button.ButtonSprite;
import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.dataBase.DatabaseHelper;
import hu.renrera.imAttack.dataBase.bean.ScoreBean;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.sprite.Sprite;
import hu.renrera.imAttack.textureContainer.TextureListBuilder;
import hu.renrera.imAttack.textureContainer.TextureLoader;

import java.util.List;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;

public class ScoreScreen extends BaseActivity {

	@Override
	protected void loadResources() {
		loadedTextures = TextureLoader.createTextureLoader(getTextures(), mEngine,
				this);

	}

	@Override
	protected Scene loadScene() {
		this.scene = new Scene();
		this.scene.setBackground(new ColorBackground(0f, 0f, 0f));

		addBackGround();
		loadScores();
		addBackButton();
		return this.scene;
	}

	private void addBackGround() {
		Sprite.createSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				getTexture(RESOURCES.TEXTURES.SCORE_BG), scene);
	}

	private void addBackButton() {
		ButtonSprite btn = new ButtonSprite(
				getMaxWidthPos(RESOURCES.TEXTURES.BACK.width),
				getMaxHeightPos(RESOURCES.TEXTURES.BACK.height),
				getTexture(RESOURCES.TEXTURES.BACK), scene, 1) {

			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					buttonPush.play();
					Intent start = new Intent(ScoreScreen.this, Menu.class);
					startActivity(start);
				}

			}
		};

	}

	private void loadScores() {

		// Ranks start at 1, and the same counter also sets the row's height.
		int i = 1;
		// A helper is opened only for this read and closed at the end, so the activity keeps no
		// database connection open.
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		List<ScoreBean> scores = dbHelper.getFirstTenScore();

		for (ScoreBean score : scores) {
			rendererText(score, i);
			i++;
		}
		dbHelper.onClose();

	}

	private void rendererText(ScoreBean score, int i) {

		// The first row sits one step below SCORE_Y_START; with a start of 50 and a step of 30,
		// row 1 lands at 80 and row 2 at 110.
		float pY = Const.SCORE_Y_START + (i * Const.SCORE_Y_STEP);
		float pX = Const.SCORE_X_PLACE;
		// The rank is shown with a trailing dot, such as "3.".
		Text place = new Text(pX, pY, plokFont, String.valueOf(i) + ".");
		pX = Const.SCORE_X_NAME;
		Text name = new Text(pX, pY, plokFont, score.getName());
		pX = Const.SCORE_X_POINT;
		// The points are drawn as plain decimal text with no padding, so they line up on their
		// left edge at SCORE_X_POINT.
		Text hs = new Text(pX, pY, plokFont, String.valueOf(score.getScore()));

		scene.attachChild(place);
		scene.attachChild(name);
		scene.attachChild(hs);

	}

	private List<RESOURCES.TEXTURES> getTextures() {
		return TextureListBuilder.createListBuilder()
				.add(RESOURCES.TEXTURES.SCORE_BG)
				.add(RESOURCES.TEXTURES.BACK).build();
	}

	@Override
	public void loadMusic() {
		try {
			music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "music/SpaceBuddha.mp3");
		} catch (Exception e) {
			Debug.e(e.getMessage());
		}

	}

}
