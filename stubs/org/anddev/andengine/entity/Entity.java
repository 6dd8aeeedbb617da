/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * A node of the scene graph: position, size, scale about its centre, z-index, children and
 * update handlers. Children and handlers may change while an update runs.
 */
public class Entity {
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/**
	 * Nothing is drawn, so colour and alpha change nothing.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setAlpha(final float pAlpha) {
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	/**
	 * @return true when the entity had a parent to leave
	 */
	public boolean detachSelf() {
		final Entity parent = this.mParent;
		if (parent == null) {
			return false;
		}
		parent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	/**
	 * Orders the children by z-index, keeping the order of equal ones.
	 */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Runs this entity's handlers, then its children's updates.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * @return the scene position of a point given in this entity's own coordinates
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = this.mX + this.mWidth / 2 + (pX - this.mWidth / 2) * this.mScale;
		final float y = this.mY + this.mHeight / 2 + (pY - this.mHeight / 2) * this.mScale;
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	/**
	 * @return the point of the scene in this entity's own coordinates
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] inParent = this.mParent == null ? new float[] { pX, pY } : this.mParent
				.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { (inParent[0] - this.mX - this.mWidth / 2) / this.mScale + this.mWidth / 2,
				(inParent[1] - this.mY - this.mHeight / 2) / this.mScale + this.mHeight / 2 };
	}
}
