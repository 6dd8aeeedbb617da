/*
 * Wraps one Facebook session whose access token is kept in a private preferences file, so a token
 * saved by an earlier login is restored when a connector is built. login runs the sign-in and
 * reports how it ended through SessionEvents. logout removes only the stored token; the Facebook
 * object's own token is left as it is. The two post helpers send Graph POST requests and turn an
 * error answer into a FacebookError.
 */
package hu.renrera.imAttack.faceBook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Facebook session, saved in the app's preferences between visits, and posts through it.
 */
public class FacebookConnector {

	private static final String PREFERENCES = "facebook-session";

	private final Facebook facebook;
	private final Activity activity;
	private final Context context;
	private final String[] permissions;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.context = context;
		this.permissions = permissions;
		// With no stored token getString gives null, so the session starts without a token until a
		// login succeeds.
		facebook.setAccessToken(getPreferences().getString(Facebook.ACCESS_TOKEN, null));
	}

	public Facebook getFacebook() {
		return facebook;
	}

	/**
	 * On success the session is saved and SessionEvents' listeners are told; on failure they get
	 * its message.
	 */
	public void login() {
		facebook.authorize(activity, permissions, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				// The token is saved before the listeners are told, so anything they open next
				// already finds it in preferences; commit writes it at once.
				getPreferences().edit().putString(Facebook.ACCESS_TOKEN, facebook.getAccessToken()).commit();
				SessionEvents.onLoginSuccess();
			}

			@Override
			public void onFacebookError(FacebookError error) {
				// Listeners get only the error's message text, not the FacebookError itself.
				SessionEvents.onLoginError(error.getMessage());
			}
		});
	}

	/**
	 * Forgets the saved session.
	 */
	public void logout() {
		// Only the preferences entry goes; the token held by the facebook field is not cleared
		// here.
		getPreferences().edit().remove(Facebook.ACCESS_TOKEN).commit();
	}

	public void postMessageOnWall(String message) throws JSONException {
		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		post("me/feed", parameters);
	}

	/**
	 * The score goes as text in the score parameter of me/scores; FbPostTest expects "50" for a
	 * score of 50.
	 */
	public void postScore(String score) throws JSONException {
		Bundle parameters = new Bundle();
		parameters.putString("score", score);
		post("me/scores", parameters);
	}

	/**
	 * @throws FacebookError when the service answers with an error
	 */
	private void post(String graphPath, Bundle parameters) throws JSONException {
		// A malformed answer throws JSONException to the caller. An answer with an error object
		// becomes a FacebookError carrying its message, for example a request made without a valid
		// session. That error needs no throws clause, so callers see only JSONException declared.
		JSONObject answer = new JSONObject(facebook.request(graphPath, parameters, "POST"));
		if (answer.has("error")) {
			throw new FacebookError(answer.getJSONObject("error").getString("message"));
		}
	}

	/**
	 * MODE_PRIVATE keeps the file to this app; the preferences are looked up on every call rather
	 * than held in a field.
	 */
	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
