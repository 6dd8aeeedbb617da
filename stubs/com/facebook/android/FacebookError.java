/* Stand-in for the Facebook Android SDK, written for this project: only what it calls. No service is reached: the sign-in answer comes back as the activity result the host delivers, and posts are kept in a list. */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(final String message) {
		super(message);
	}
}
