/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	/**
	 * The stand-in engine updates on the main looper, where touches arrive too, so touches always
	 * run on the update thread.
	 */
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
