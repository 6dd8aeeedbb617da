package hu.renrera.imAttack.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import hu.renrera.imAttack.base.BaseActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Opens the engine screens as the app does and touches them as a player would.
 */
public final class Screens {

	private Screens() {
	}

	/**
	 * Launches the activity, runs its background loading and then its completion on the UI thread.
	 */
	public static <T extends BaseActivity> ActivityController<T> launch(Class<T> activityClass) {
		// Holding the tasks lets setup finish first. runAll then runs each workToDo in the
		// background.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
		executor.runAll();
		// onComplete is posted to the main looper, so it runs only when the looper idles.
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	public static <T extends BaseActivity> T open(Class<T> activityClass) {
		return launch(activityClass).get();
	}

	/** The activity the screen started last. */
	public static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Lets the engine run for the given game time. */
	public static void play(double seconds) {
		// The time is rounded to whole milliseconds, e.g. 114.5 s becomes 114500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A touch at a point of the 800 x 480 camera, on the activity's surface. */
	public static void touch(Activity activity, int action, float x, float y) {
		// The engine's surface is the first child of the content view.
		View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Camera points are scaled to the view's pixels: on a 1600 x 960 surface, (400, 240)
		// becomes (800, 480).
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * surface.getWidth() / 800f,
				y * surface.getHeight() / 480f, 0);
		surface.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	public static void tap(Activity activity, float x, float y) {
		// No time passes between down and up, so this counts as a quick tap.
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** The entity and everything attached below it, in drawing order. */
	public static List<Entity> entities(Entity root) {
		List<Entity> all = new ArrayList<Entity>();
		for (int i = 0; i < root.getChildCount(); i++) {
			all.add(root.getChild(i));
			// Depth first: each child comes before its own children.
			all.addAll(entities(root.getChild(i)));
		}
		return all;
	}

	/** The attached sprites showing the asset under gfx/. */
	public static List<BaseSprite> sprites(Entity root, String asset) {
		List<BaseSprite> found = new ArrayList<BaseSprite>();
		for (Entity entity : entities(root)) {
			// The path must match exactly, including the gfx/ prefix.
			if (entity instanceof BaseSprite && ((BaseSprite) entity).getTextureRegion().getAssetPath().equals("gfx/" + asset)) {
				found.add((BaseSprite) entity);
			}
		}
		return found;
	}

	/** The attached texts, in drawing order. */
	public static List<String> texts(Entity root) {
		List<String> found = new ArrayList<String>();
		for (Entity entity : entities(root)) {
			if (entity instanceof Text) {
				found.add(((Text) entity).getText());
			}
		}
		return found;
	}

	/** The centre of an entity on the screen. */
	public static float[] centre(Entity entity) {
		return entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
	}

	/** A field of the screen's, as its code holds it. */
	@SuppressWarnings("unchecked")
	public static <V> V field(Object owner, String name) {
		// getDeclaredField sees one class only, so the search walks up to fields declared in
		// superclasses such as BaseActivity.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				// The cast is unchecked, so a wrong V fails with ClassCastException only where the
				// caller uses it.
				return (V) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
