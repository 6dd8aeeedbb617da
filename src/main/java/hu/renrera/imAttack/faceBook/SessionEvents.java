/*
 * Keeps a static, synchronized list of listeners waiting for a login result. A success or a
 * failure takes the whole current list and empties it, so each registered listener hears of at
 * most one login and must register again for the next.
 */
package hu.renrera.imAttack.faceBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners waiting for a login how it ended; each listener is told once.
 */
public class SessionEvents {

	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public static synchronized void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static synchronized void removeAuthListener(AuthListener listener) {
		authListeners.remove(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : takeListeners()) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : takeListeners()) {
			listener.onAuthFail(error);
		}
	}

	/**
	 * The copy and the clear happen together under the class lock, but the listeners are called
	 * after the lock is released. A listener may therefore add itself again from inside its
	 * callback, and it is then kept for the next login.
	 */
	private static synchronized List<AuthListener> takeListeners() {
		List<AuthListener> listeners = new ArrayList<AuthListener>(authListeners);
		authListeners.clear();
		return listeners;
	}
}
