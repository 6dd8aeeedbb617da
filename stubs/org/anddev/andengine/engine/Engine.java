/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * While started, updates every 20 ms of the main looper's clock: first the runnables queued by
 * runOnUpdateThread, then the engine's update handlers, then the scene. Touches arrive on the same
 * looper, so they never run inside an update.
 */
public class Engine {
	private static final long UPDATE_MILLIS = 20;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private ITouchController mTouchController;
	private Scene mScene;
	private float mSecondsElapsedTotal;
	private boolean mRunning;

	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			// Each tick passes a fixed 0.02 seconds, however late the looper runs it, so
			// getSecondsElapsedTotal counts ticks rather than clock time; AndEngine measures the
			// time that actually passed.
			onUpdate(UPDATE_MILLIS / 1000f);
			Engine.this.mHandler.postDelayed(this, UPDATE_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mHandler.postDelayed(this.mUpdate, UPDATE_MILLIS);
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mUpdate);
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedTotal += pSecondsElapsed;
		final List<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Hands a touch of the surface to the scene in camera coordinates. Without a multi-touch
	 * controller only the first finger counts.
	 */
	public boolean onTouch(final MotionEvent pEvent, final float pSurfaceWidth, final float pSurfaceHeight) {
		int action = pEvent.getActionMasked();
		final int index = pEvent.getActionIndex();
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			if (this.mTouchController == null) {
				return false;
			}
			action = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP;
		}
		final float x = pEvent.getX(index) * this.mEngineOptions.getCamera().getWidth() / pSurfaceWidth;
		final float y = pEvent.getY(index) * this.mEngineOptions.getCamera().getHeight() / pSurfaceHeight;
		return this.mScene != null
				&& this.mScene.onSceneTouchEvent(new TouchEvent(action, x, y, pEvent.getPointerId(index)));
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public float getSecondsElapsedTotal() {
		return this.mSecondsElapsedTotal;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	/**
	 * Without setNeedsSound(true) this gives null in this stub, unlike AndEngine, which throws an
	 * IllegalStateException.
	 */
	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	/**
	 * Without setNeedsMusic(true) this gives null in this stub, unlike AndEngine, which throws an
	 * IllegalStateException.
	 */
	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
