package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.entities;

import android.content.Context;
import android.content.Intent;

import hu.renrera.imAttack.base.BaseActivity;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (README: the start command): opens the launcher activity of the manifest, lets
 * its loading finish and prints what its screen then holds. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null if the manifest names no launcher activity, and getComponent then fails.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		BaseActivity activity = Screens.open((Class<BaseActivity>) Class.forName(launcher.getComponent().getClassName()));
		System.out.println(activity.getClass().getSimpleName() + " shows:");
		for (Entity entity : entities(activity.getEngine().getScene())) {
			Class<?> kind = entity.getClass();
			// Anonymous classes have an empty simple name, so the nearest named superclass is
			// printed.
			while (kind.isAnonymousClass()) {
				kind = kind.getSuperclass();
			}
			String shows = entity instanceof BaseSprite ? ((BaseSprite) entity).getTextureRegion().getAssetPath()
					: entity instanceof Text ? "\"" + ((Text) entity).getText() + "\"" : "";
			// Each entity gets one line: the class padded to 15, the asset or quoted text padded
			// to 28, and the position in whole units.
			System.out.println(String.format("  %-15s %-28s at (%.0f, %.0f)", kind.getSimpleName(), shows, entity.getX(), entity.getY()));
		}
	}
}
