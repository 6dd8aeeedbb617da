/*
 * Lets the player publish the last round's score to Facebook, sign out, or go back to the high
 * score screen. The connector is built in onCreate, and every button handler depends on it. A post
 * tap posts at once if the session is valid. Otherwise it registers an auth listener and starts
 * login, and the result returns through onActivityResult. Posting and logout each run on a new
 * worker thread, then post a Runnable to a Handler made on the UI thread so the confirming toast
 * is shown there.
 */
package hu.renrera.imAttack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.faceBook.FacebookConnector;
import hu.renrera.imAttack.faceBook.SessionEvents;

public class FbPost extends Activity {
	private FacebookConnector facebookConnector;
	/**
	 * Both handlers are created with the activity on the main thread, so Runnables posted to them
	 * from the worker threads run there.
	 */
	private final Handler mFacebookHandler = new Handler();
	private final Handler logoutHandler = new Handler();
	/**
	 * Listener currently registered with SessionEvents for a pending login, kept so a later tap or
	 * onDestroy can remove it.
	 */
	private SessionEvents.AuthListener authListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initFb();
		Button post = findViewById(R.id.btn_post);
		Button back = findViewById(R.id.btn_back);
		Button logout = findViewById(R.id.btn_logout);
		post.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startFaceBookPost();
			}
		});
		
		logout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearCredentials();
			}
		});
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent start = new Intent(FbPost.this, HighScore.class);
				startActivity(start);
			}
		});

	}

	private void clearCredentials() {
    	Thread t = new Thread() {

			public void run() {
				try {
					// Signs out of the SDK session first, then lets the connector clear its own
					// state; an exception in either skips the toast.
					facebookConnector.getFacebook().logout(getApplicationContext());
					facebookConnector.logout();
					logoutHandler.post(logoutUpd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
	
	
	/**
	 * Config and initiate FaceBook connector
	 */
	public void initFb() {
		// The permission names are handed to the connector together with the app id and both
		// contexts.
		facebookConnector = new FacebookConnector(Const.FACEBOOK_APP_ID, this, getApplicationContext(),
				new String[] { "publish_stream", "publish_actions", "user_games_activity",
						"friends_games_activity" });
	}

	private void startFaceBookPost() {
		if (facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread();
		} else {
			SessionEvents.AuthListener listener = new SessionEvents.AuthListener() {
				public void onAuthSucceed() {
					// Runs after a successful login; the post still goes to a worker thread.
					postMessageInThread();
				}

				// A failed login is ignored, so nothing is posted and no message appears.
				public void onAuthFail(String error) {
				}
			};
			// The listener has to be registered before login() starts, so the success callback is
			// not missed. It takes the place of one left by an earlier tap, so one login posts once.
			SessionEvents.removeAuthListener(authListener);
			authListener = listener;
			SessionEvents.addAuthListener(listener);
			facebookConnector.login();
		}
	}

	private void postMessageInThread() {
		Thread t = new Thread() {

			public void run() {
				try {
					// Network calls stay off the UI thread; the wall post goes first, and if it
					// throws, the score is not posted and no toast appears.
					facebookConnector.postMessageOnWall(getFacebookMsg());
					facebookConnector.postScore(String.valueOf(Const.END_GAME_HIGH_SCORE));
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
					Log.e("IMA", "Error sending msg", ex);
				}
			}
		};
		t.start();
	}

	private String getFacebookMsg() {
		String message = "";
		// Wording depends on the final score against Const.FIRST_SCORE; with END_GAME_HIGH_SCORE
		// 120 and FIRST_SCORE 100 the text starts "High score: 120 point."
		if (Const.END_GAME_HIGH_SCORE >= Const.FIRST_SCORE) {
			message += "High score: " +  Const.END_GAME_HIGH_SCORE + " point.";
		} else {
			message += "Score:  " +  Const.END_GAME_HIGH_SCORE + " point.";
		}
		message += "\r\n Download from: \r\n https://play.google.com/store/apps/developer?id=Example+Studio";
		return message;
	}

	/**
	 * Toast shown on the UI thread after the score was posted.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			Toast.makeText(getBaseContext(), "Score in facebook updated!", Toast.LENGTH_LONG).show();
		}
	};
	final Runnable logoutUpd = new Runnable() {
		public void run() {
			Toast.makeText(
					getBaseContext(),
					"Disconnected from facebook!\r\nIf you want to post from another account,"
					+ "\r\nplease logout from Facebook app!", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onDestroy() {
		// Drops the pending listener so that a login finishing after the activity is gone does not
		// post through it.
		SessionEvents.removeAuthListener(authListener);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the login screen's result to the SDK so the pending authorization can complete.
		facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
	}
}
