/*
 * Drives the FbPost screen under Robolectric against the Facebook class, which records its posts
 * in Facebook.POSTS. A tap on post starts sign-in, the test answers it, and the screen's worker
 * thread posts a wall message and then the score, reporting the result in a toast. The tests also
 * cover a double tap, a refused sign-in, a saved session, logout and the back button.
 */
package hu.renrera.imAttack.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.Facebook;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.faceBook.FacebookConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FbPostTest {

	private FbPost screen;

	/**
	 * POSTS and the Const values are static, so they are reset before each test or an earlier
	 * test's posts and scores would leak in; 50 against a best of 10 gives the "High score"
	 * message.
	 */
	@Before
	public void openAsHighScoreLeavesIt() {
		Facebook.POSTS.clear();
		Const.END_GAME_HIGH_SCORE = 50;
		Const.FIRST_SCORE = 10;
		screen = Robolectric.buildActivity(FbPost.class).setup().get();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	/** Answers the sign-in that the screen started. */
	private void login(int result, String token) {
		// The next started intent must be the authorize one; receiveResult hands it back to the
		// screen as the sign-in's activity result, with the token as the ACCESS_TOKEN extra.
		Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Facebook.AUTHORIZE_ACTION, started.getAction());
		shadowOf(screen).receiveResult(started, result, new Intent().putExtra(Facebook.ACCESS_TOKEN, token));
	}

	/** Waits for the screen's worker thread to hand its toast to the UI thread. */
	private String toast() throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, for about five seconds in all, idling the main
		// looper each round so a toast posted from the worker thread gets shown.
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static FacebookConnector connector(FbPost screen) {
		return Screens.field(screen, "facebookConnector");
	}

	@Test
	public void postLogsInThenPostsMessageAndScore() throws Exception {
		click(R.id.btn_post);
		login(Activity.RESULT_OK, "token");
		assertEquals("Score in facebook updated!", toast());
		// Exactly two posts in order: the wall message first, then the score under me/scores as
		// the text "50".
		assertEquals(2, Facebook.POSTS.size());
		Bundle wall = Facebook.POSTS.get(0);
		assertEquals("me/feed", wall.getString(Facebook.GRAPH_PATH));
		assertTrue(wall.getString("message").startsWith("High score: 50 point."));
		assertEquals("me/scores", Facebook.POSTS.get(1).getString(Facebook.GRAPH_PATH));
		assertEquals("50", Facebook.POSTS.get(1).getString("score"));
	}

	@Test
	public void postTappedTwiceBeforeLoginPostsOnce() throws Exception {
		click(R.id.btn_post);
		// Two taps before sign-in completes must still give one message and one score post; the
		// sleep leaves time for a second post to arrive if one had started.
		click(R.id.btn_post);
		login(Activity.RESULT_OK, "token");
		toast();
		Thread.sleep(200);
		assertEquals(2, Facebook.POSTS.size());
	}

	@Test
	public void failedLoginPostsNothing() throws Exception {
		click(R.id.btn_post);
		// A cancelled result with no token fails the sign-in, so nothing is posted, no toast shows
		// and the session stays invalid.
		login(Activity.RESULT_CANCELED, null);
		Thread.sleep(100);
		shadowOf(getMainLooper()).idle();
		assertTrue(Facebook.POSTS.isEmpty());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(connector(screen).getFacebook().isSessionValid());
	}

	@Test
	public void savedSessionPostsAtOnceAndLowerScoreIsPlain() throws Exception {
		click(R.id.btn_post);
		login(Activity.RESULT_OK, "token");
		toast();
		Facebook.POSTS.clear();
		// A score of 5 is below FIRST_SCORE of 10, so the message must take the plain "Score:"
		// form, with the two spaces exactly as expected.
		Const.END_GAME_HIGH_SCORE = 5;

		// The first screen's login saved the token in preferences, so this new screen starts with
		// a valid session and posts without starting a sign-in.
		FbPost next = Robolectric.buildActivity(FbPost.class).setup().get();
		next.findViewById(R.id.btn_post).performClick();
		assertNull(shadowOf(next).getNextStartedActivityForResult());
		// The loop does not idle the looper; it only waits, up to about five seconds, for both
		// posts to reach POSTS.
		for (int i = 0; i < 500 && Facebook.POSTS.size() < 2; i++) {
			Thread.sleep(10);
		}
		assertTrue(Facebook.POSTS.get(0).getString("message").startsWith("Score:  5 point."));
	}

	@Test
	public void logoutEndsAndForgetsTheSession() throws Exception {
		click(R.id.btn_post);
		login(Activity.RESULT_OK, "token");
		toast();
		// Clearing the login toast makes toast() wait for the logout one instead of returning the
		// old text.
		ShadowToast.reset();

		click(R.id.btn_logout);
		assertTrue(toast().startsWith("Disconnected from facebook!"));
		// Logout must end the live session and also forget the saved token, so a newly opened
		// screen starts without one.
		assertFalse(connector(screen).getFacebook().isSessionValid());
		FbPost next = Robolectric.buildActivity(FbPost.class).setup().get();
		assertFalse(connector(next).getFacebook().isSessionValid());
	}

	@Test
	public void backOpensHighScore() {
		click(R.id.btn_back);
		assertEquals(HighScore.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
