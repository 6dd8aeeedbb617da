/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

/**
 * Takes every finger; the engine tells them apart by pointer id.
 */
public class MultiTouchController implements ITouchController {
	/**
	 * Never throws in this stub; AndEngine's controller throws when the Android version lacks
	 * multi-touch.
	 */
	public MultiTouchController() throws MultiTouchException {
	}
}
