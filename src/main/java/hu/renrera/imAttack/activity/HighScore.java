/*
 * Shows the score from the game that just ended and lets the player enter a name, save the score
 * and share it. loadResources opens the database, reads the first and tenth stored scores and the
 * last used name; loadScene needs those values to build the sprites and text. The name is padded
 * to eight characters from the database and cut to eight when typed, and each typed name is
 * written back as the last used name. The menu button inserts the score once, only if it beats the
 * tenth entry, and then opens Menu; the share button passes data to FbPost through static Const
 * fields.
 */
package hu.renrera.imAttack.activity;

import android.content.Intent;
import android.view.MotionEvent;

import hu.renrera.imAttack.base.BaseActivity;
import hu.renrera.imAttack.button.ButtonSprite;
import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.control.ICallBackListener;
import hu.renrera.imAttack.control.TextInput;
import hu.renrera.imAttack.dataBase.DatabaseHelper;
import hu.renrera.imAttack.dataBase.bean.ScoreBean;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.sprite.AnimatedSprite;
import hu.renrera.imAttack.sprite.Sprite;
import hu.renrera.imAttack.text.IMChangeableText;
import hu.renrera.imAttack.textureContainer.TextureListBuilder;
import hu.renrera.imAttack.textureContainer.TextureLoader;

import java.util.List;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;

public class HighScore extends BaseActivity {

	/**
	 * Set once the score is inserted, so repeated menu taps in this activity never add it twice.
	 */
	private boolean saved;
	private DatabaseHelper db;
	private String name;
	private TextInput input;
	private IMChangeableText nameTxt;
	/**
	 * Score of the first entry returned by getFirstTenScore; it decides the star and is handed to
	 * FbPost.
	 */
	private int firstScore;
	/**
	 * Score of the tenth entry, the bar a new score must beat to be saved.
	 */
	private int lastScore;

	@Override
	protected void loadResources() {
		saved = false;
		initDb();
		loadedTextures = TextureLoader.createTextureLoader(getHighScoreTexture(),
				mEngine, this);
		// Must run before loadScene, since addStar and saveScore compare against firstScore and
		// lastScore.
		loadFirstTenScore();
		setName();
	}

	private void initDb() {
		db = new DatabaseHelper(this);
	}

	private void setName() {
		// Falls back to eight spaces when no name is stored, so the on-screen field always starts
		// eight characters wide.
		name = db.getLastUsedName();
		if (name == null) {
			name = "        ";
		} else {
			// pad the name to 8 characters
			if (name.length() < 8) {
				// Example: "Bob" has length 3, so index is 5 and five spaces give "Bob     ".
				// Names of eight or more characters are left as they are here.
				int index = 8 - name.length();
				for (int i = 0; i < index; i++) {
					name += " ";
				}
			}
		}

	}

	@Override
	public void loadMusic() {
		try {
			music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "music/Mechropolis.mp3");
		} catch (Exception e) {
			Debug.e(e.getMessage());
		}
	}

	@Override
	protected Scene loadScene() {
		scene = new Scene();
		scene.setBackground(new ColorBackground(0f, 0f, 0f));
		scene.setTouchAreaBindingEnabled(true);
		addSprites();
		addText();
		return scene;
	}

	private void addStar() {

		// Uses >=, so tying the first entry also earns the star.
		if (Const.END_GAME_HIGH_SCORE >= firstScore) {
			Sprite.createSprite(
					getCenterWidth(RESOURCES.TEXTURES.STAR.width), 300,
					getTexture(RESOURCES.TEXTURES.STAR), scene);
		}
	}

	private void loadFirstTenScore() {
		// Needs at least ten entries: get(0) and get(9) throw IndexOutOfBoundsException on a
		// shorter list.
		List<ScoreBean> scores = db.getFirstTenScore();
		firstScore = scores.get(0).getScore();
		lastScore = scores.get(9).getScore();
	}

	private void addText() {
		writeHsToScreen();
		addNameField();

	}

	private void addSprites() {
		addBackGround();
		addMenuButton();
		addFbShareButton();
		addTextField();
		addAnimSprite();
		addStar();
	}

	private void writeHsToScreen() {
		Text hsTxt = new Text(0, 0, plokBigFont,
				String.valueOf(Const.END_GAME_HIGH_SCORE));
		// Centres the text: a width of W and a text width of w put it at (W - w) / 2, and likewise
		// for the height.
		float pX = (CAMERA_WIDTH - hsTxt.getWidth()) / 2;
		float pY = (CAMERA_HEIGHT - hsTxt.getHeight()) / 2;
		hsTxt.setPosition(pX, pY);
		scene.attachChild(hsTxt);
	}

	private void addNameField() {
		float pX = 5;
		float pY = 5;
		// Kept in a field so changeName can replace its text after the player types a new name.
		nameTxt = new IMChangeableText(pX, pY, plokBigFont, name, 0, scene);
	}

	private void changeName() {
		nameTxt.setText(name);
	}

	private void addTextField() {
		float pX = 0;
		float pY = 50;

		input = new TextInput(pX, pY, getTexture(RESOURCES.TEXTURES.BTN_NAME),
				scene, 1, this, "Name", name);

		input.setCallBack(new ICallBackListener() {

			@Override
			public void callBack(String name) {
				// The typed name is cut to eight characters but not padded, unlike setName; for
				// example "Alexandra" becomes "Alexandr".
				HighScore.this.name = name;
				if (HighScore.this.name != null
						&& HighScore.this.name.length() > 8) {
					HighScore.this.name = HighScore.this.name.substring(0, 8);
				}
				changeName();
				// Stores the name at once, so the next HighScore screen starts with it even if the
				// score is not saved.
				saveLastName();
			}
		});
	}

	private void saveLastName() {
		db.updateLastUsedName(name);
	}

	private void addBackGround() {
		Sprite.createSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				getTexture(RESOURCES.TEXTURES.HIGHSCORE_BG), scene);
	}

	private void addAnimSprite() {
		AnimatedSprite.createAnimatedSprite(
				getMaxWidthPos(RESOURCES.TEXTURES.ENEMY_6.height), 0,
				getTiledTexture(RESOURCES.TEXTURES.ENEMY_6), scene,
				Const.SCALE_HALF);
	}

	private void addMenuButton() {

		ButtonSprite btn = new ButtonSprite(
				0,
				getMaxHeightPos(RESOURCES.TEXTURES.MENU_BTN.height),
				getTexture(RESOURCES.TEXTURES.MENU_BTN), scene, 1) {

			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					buttonPush.play();
					// Saves before leaving, so the insert uses the name as it stands at this tap.
					saveScore();
					Intent start = new Intent(HighScore.this, Menu.class);
					startActivity(start);
				}
			}
		};

	}

	private void saveScore() {
		// Strict comparison: with a tenth score of 500, a score of exactly 500 is not inserted.
		if (Const.END_GAME_HIGH_SCORE > lastScore && !saved) {
			saved = true;
			db.insertScore(name, Const.END_GAME_HIGH_SCORE);
		}
	}

	public void addFbShareButton() {

		ButtonSprite btn = new ButtonSprite(
				getMaxWidthPos(RESOURCES.TEXTURES.FB_SHARE.width),
				getMaxHeightPos(RESOURCES.TEXTURES.FB_SHARE.height),
				getTexture(RESOURCES.TEXTURES.FB_SHARE), scene, 1) {

			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

					buttonPush.play();
					startFaceBookPost();
				}
			}

		};
	}

	private void startFaceBookPost() {
		// The name and first score go through static Const fields rather than Intent extras, so
		// they must be set before FbPost starts.
		Const.NAME = name;
		Const.FIRST_SCORE = firstScore;
		Intent start = new Intent(this, FbPost.class);
		startActivity(start);
	}

	private List<RESOURCES.TEXTURES> getHighScoreTexture() {
		return TextureListBuilder.createListBuilder()
				.add(RESOURCES.TEXTURES.HIGHSCORE_BG)
				.add(RESOURCES.TEXTURES.MENU_BTN)
				.add(RESOURCES.TEXTURES.FB_SHARE)
				.add(RESOURCES.TEXTURES.BTN_NAME)
				.add(RESOURCES.TEXTURES.ENEMY_6)
				.add(RESOURCES.TEXTURES.STAR).build();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// db is null only if loadResources never ran initDb.
		if (db != null) {
			db.onClose();
		}
	}
}
