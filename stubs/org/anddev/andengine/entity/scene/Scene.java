/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of the entities shown. A touch goes to the registered touch areas, the last registered
 * first, until one takes it; with binding on, the area that took a finger's ACTION_DOWN also gets
 * that finger's later events.
 */
public class Scene extends Entity {
	private final List<BaseSprite> mTouchAreas = new ArrayList<BaseSprite>();
	private final SparseArray<BaseSprite> mBoundTouchAreas = new SparseArray<BaseSprite>();
	private boolean mTouchAreaBindingEnabled;

	/**
	 * Nothing is drawn, so the background changes nothing.
	 */
	public void setBackground(final ColorBackground pBackground) {
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerTouchArea(final BaseSprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final BaseSprite pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointer = pSceneTouchEvent.getPointerID();
		final boolean down = pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
		final BaseSprite bound = this.mBoundTouchAreas.get(pointer);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			this.mBoundTouchAreas.remove(pointer);
		}
		if (bound != null && !down) {
			return touch(bound, pSceneTouchEvent);
		}
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final BaseSprite area = this.mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (down && this.mTouchAreaBindingEnabled) {
					this.mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(final BaseSprite pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
