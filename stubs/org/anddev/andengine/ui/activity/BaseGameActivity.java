/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;

/**
 * An activity run by an engine: it shows a surface of the camera's ratio, whose touches go to the
 * engine, and runs the engine's updates while resumed.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = onLoadEngine();
		final EngineOptions options = this.mEngine.getEngineOptions();
		if (options.isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setRequestedOrientation(options.getScreenOrientation() == EngineOptions.ScreenOrientation.LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(new View(this) {
			@Override
			protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
				final int[] size = options.getResolutionPolicy().measure(MeasureSpec.getSize(pWidthMeasureSpec),
						MeasureSpec.getSize(pHeightMeasureSpec));
				setMeasuredDimension(size[0], size[1]);
			}

			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				BaseGameActivity.this.mEngine.onTouch(pEvent, getWidth(), getHeight());
				return true;
			}
		});
		// Resources, the scene and the load-complete callback all run here in onCreate, whereas
		// AndEngine runs them on the first resume.
		onLoadResources();
		this.mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
