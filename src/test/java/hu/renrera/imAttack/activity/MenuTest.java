/*
 * Checks the Menu screen in several states: its loading scene while the background work is held
 * back, and the menu scene once that work and its completion have run. It also covers the buttons
 * that start the game and score screens, the sound toggle with its one-second lock, and how the
 * music follows the activity's lifecycle. HAVE_SOUND is static and the toggle test changes it, so
 * each test sets it on first.
 */
package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import hu.renrera.imAttack.constans.Const;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void soundOn() {
		Const.HAVE_SOUND = true;
	}

	@Test
	public void startShowsLoadingThenMenuWithMusic() {
		// The paused executor holds the background loading so the loading scene can be checked
		// first; runAll runs it, and idling the main looper delivers the completion that swaps in
		// the menu scene.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		Scene loading = menu.getEngine().getScene();
		assertEquals(1, sprites(loading, "load/load.png").size());

		executor.runAll();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Scene scene = menu.getEngine().getScene();
		assertNotSame(loading, scene);
		// The loading sprite must be detached from the old scene, not just covered by a new one.
		assertTrue(sprites(loading, "load/load.png").isEmpty());
		assertEquals(1, sprites(scene, "menu/menu.png").size());
		assertTrue(sprites(scene, "enemy/olyphan_128_r.png").get(0) instanceof AnimatedSprite);
		assertTrue(sprites(scene, "enemy/trib_128.png").get(0) instanceof AnimatedSprite);
		assertEquals(1, sprites(scene, "menu/start.png").size());
		assertEquals(1, sprites(scene, "menu/hs.png").size());
		assertEquals(1, sprites(scene, "menu/hassound.png").size());
		assertTrue(((Music) field(menu, "music")).isPlaying());
	}

	@Test
	public void startButtonPlaysSoundAndStartsGame() {
		Menu menu = open(Menu.class);
		// A tap at the centre hits Start: the button sound plays once and Game starts.
		tap(menu, 400, 240);
		assertEquals(1, ((Sound) field(menu, "buttonPush")).getPlayCount());
		assertEquals(Game.class.getName(), started(menu));
	}

	@Test
	public void scoresButtonStartsScoreScreen() {
		Menu menu = open(Menu.class);
		tap(menu, 400, 400);
		assertEquals(ScoreScreen.class.getName(), started(menu));
	}

	@Test
	public void soundButtonTogglesOncePerSecond() {
		Menu menu = open(Menu.class);
		Music music = field(menu, "music");
		// After the first 1.1 s a toggle is accepted; a second tap right after it is ignored, and
		// sound stays off until another second has passed.
		play(1.1);
		tap(menu, 779, 21);
		play(0.1);
		Scene scene = menu.getEngine().getScene();
		assertFalse(Const.HAVE_SOUND);
		assertFalse(music.isPlaying());
		assertTrue(sprites(scene, "menu/hassound.png").isEmpty());
		assertEquals(1, sprites(scene, "menu/nosound.png").size());

		tap(menu, 779, 21);
		assertFalse(Const.HAVE_SOUND);

		play(1);
		tap(menu, 779, 21);
		play(0.1);
		assertTrue(Const.HAVE_SOUND);
		assertTrue(music.isPlaying());
		assertEquals(1, sprites(scene, "menu/hassound.png").size());
		assertTrue(sprites(scene, "menu/nosound.png").isEmpty());
	}

	@Test
	public void musicFollowsPauseResumeAndDestroy() {
		ActivityController<Menu> controller = launch(Menu.class);
		Music music = field(controller.get(), "music");
		// Resume restarts the music only while HAVE_SOUND is on; resuming with it off leaves the
		// music stopped, and destroy stops it.
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		controller.pause();
		Const.HAVE_SOUND = false;
		controller.resume();
		assertFalse(music.isPlaying());

		Const.HAVE_SOUND = true;
		controller.resume();
		assertTrue(music.isPlaying());
		controller.destroy();
		assertFalse(music.isPlaying());
	}
}
