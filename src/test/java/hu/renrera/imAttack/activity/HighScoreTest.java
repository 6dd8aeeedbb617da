/*
 * Opens the HighScore screen with a given end score and checks what it draws, the name dialog, and
 * what its buttons store and start. The database starts with ten rows named noname, scored 10 down
 * to 1, and a score is kept only when it beats the tenth. Names are expected padded or cut to
 * eight characters.
 */
package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.widget.EditText;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.dataBase.DatabaseHelper;
import hu.renrera.imAttack.dataBase.bean.ScoreBean;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	/**
	 * The screen takes its score from the static END_GAME_HIGH_SCORE, so it is set before the
	 * screen opens.
	 */
	private HighScore openWithScore(int score) {
		Const.HAVE_SOUND = true;
		Const.END_GAME_HIGH_SCORE = score;
		return open(HighScore.class);
	}

	private List<ScoreBean> topTen() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		List<ScoreBean> scores = db.getFirstTenScore();
		db.onClose();
		return scores;
	}

	private long storedScores() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		long rows = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "highscore");
		db.onClose();
		return rows;
	}

	@Test
	public void showsCentredScoreStarAndNameThatTheDialogChanges() {
		HighScore screen = openWithScore(50);
		Scene scene = screen.getEngine().getScene();
		Text score = null;
		for (Entity entity : entities(scene)) {
			if (entity instanceof Text && ((Text) entity).getText().equals("50")) {
				score = (Text) entity;
			}
		}
		// The score text is centred on the 800 x 480 camera: x is (800 - width) / 2 and y is (480
		// - height) / 2.
		assertEquals((800 - score.getWidth()) / 2, score.getX(), 0.001);
		assertEquals((480 - score.getHeight()) / 2, score.getY(), 0.001);
		assertEquals(1, sprites(scene, "highScore/star.png").size());
		assertTrue(texts(scene).contains("noname  "));

		// A tap near the top-left corner opens the name dialog, prefilled with the unpadded last
		// used name.
		tap(screen, 16, 66);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = (EditText) shadowOf(dialog).getView();
		assertEquals("Name", shadowOf(dialog).getTitle().toString());
		assertEquals("noname", field.getText().toString());
		// A longer name shows cut to its first eight characters, and the next opening shows it
		// again, so it was stored as the last used name.
		field.setText("Alexander the Great");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(texts(scene).contains("Alexande"));

		Scene next = openWithScore(50).getEngine().getScene();
		assertTrue(texts(next).contains("Alexande"));
	}

	@Test
	public void starOnlyForScoreAtLeastTheBest() {
		// The star shows when the score is at least the best stored one, 10, and not for 9.
		assertEquals(1, sprites(openWithScore(10).getEngine().getScene(), "highScore/star.png").size());
		assertTrue(sprites(openWithScore(9).getEngine().getScene(), "highScore/star.png").isEmpty());
	}

	@Test
	public void menuButtonKeepsScoreOnceAndOpensMenu() {
		HighScore screen = openWithScore(50);
		// Two taps on the menu button store the score only once: 11 rows, with the 50 on top and
		// the old tenth, 1, pushed out of the top ten.
		tap(screen, 64, 448);
		tap(screen, 64, 448);
		assertEquals(Menu.class.getName(), started(screen));
		List<ScoreBean> scores = topTen();
		assertEquals(50, scores.get(0).getScore());
		assertEquals("noname  ", scores.get(0).getName());
		assertEquals(10, scores.get(1).getScore());
		assertEquals(2, scores.get(9).getScore());
		assertEquals(11, storedScores());
	}

	@Test
	public void scoreEqualToTheTenthIsNotKept() {
		// A score of 1 only ties the tenth, so it is not stored and the table keeps ten rows.
		tap(openWithScore(1), 64, 448);
		List<ScoreBean> scores = topTen();
		assertEquals(1, scores.get(9).getScore());
		assertEquals(10, storedScores());
	}

	@Test
	public void shareHandsNameAndBestScoreToFbPost() {
		HighScore screen = openWithScore(5);
		// Share puts the padded name and the best stored score, 10, into Const for FbPost,
		// although this game scored only 5.
		tap(screen, 768, 448);
		assertEquals("noname  ", Const.NAME);
		assertEquals(10, Const.FIRST_SCORE);
		assertEquals(FbPost.class.getName(), started(screen));
	}
}
