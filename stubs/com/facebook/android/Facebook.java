/* Stand-in for the Facebook Android SDK, written for this project: only what it calls. No service is reached: the sign-in answer comes back as the activity result the host delivers, and posts are kept in a list. */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A session with the service: valid while it holds an access token.
 */
public class Facebook {
	public static final String ACCESS_TOKEN = "access_token";
	public static final String GRAPH_PATH = "graph_path";
	public static final String AUTHORIZE_ACTION = "com.facebook.android.AUTHORIZE";

	/**
	 * Every post the service took: its parameters, with its graph path under GRAPH_PATH.
	 */
	public static final List<Bundle> POSTS = Collections.synchronizedList(new ArrayList<Bundle>());

	private static final int AUTHORIZE_REQUEST = 32665;

	private final String appId;
	private String accessToken;
	private DialogListener authorizeListener;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);
	}

	public Facebook(final String appId) {
		this.appId = appId;
	}

	/**
	 * Expiry is ignored here, unlike the SDK, which also treats an expired token as invalid.
	 */
	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(final String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Starts the sign-in; its result comes back through authorizeCallback.
	 */
	public void authorize(final Activity activity, final String[] permissions, final DialogListener listener) {
		authorizeListener = listener;
		final Intent intent = new Intent(AUTHORIZE_ACTION).putExtra("client_id", appId).putExtra("scope",
				TextUtils.join(",", permissions));
		activity.startActivityForResult(intent, AUTHORIZE_REQUEST);
	}

	/**
	 * A result of OK carrying an access token makes the session valid; any other result fails.
	 */
	public void authorizeCallback(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode != AUTHORIZE_REQUEST || authorizeListener == null) {
			return;
		}
		final String token = data == null ? null : data.getStringExtra(ACCESS_TOKEN);
		if (resultCode == Activity.RESULT_OK && token != null) {
			accessToken = token;
			authorizeListener.onComplete(data.getExtras());
		} else {
			authorizeListener.onFacebookError(new FacebookError("Login failed, result " + resultCode));
		}
	}

	/**
	 * This always answers "true" without calling the service, unlike the SDK's logout, which
	 * returns the service's answer.
	 */
	public String logout(final Context context) {
		accessToken = null;
		return "true";
	}

	/**
	 * @return the service's JSON answer: an error without a valid session, else the new post's id
	 */
	public String request(final String graphPath, final Bundle parameters, final String httpMethod) {
		if (!isSessionValid()) {
			return "{\"error\":{\"message\":\"An active access token must be used.\"}}";
		}
		final Bundle post = new Bundle(parameters);
		post.putString(GRAPH_PATH, graphPath);
		POSTS.add(post);
		return "{\"id\":\"" + POSTS.size() + "\"}";
	}
}
