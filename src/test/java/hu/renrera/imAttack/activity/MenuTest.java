package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import hu.renrera.imAttack.constans.Const;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		Scene loading = menu.getEngine().getScene();
		assertEquals(1, sprites(loading, "load/load.png").size());

		executor.runAll();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Scene scene = menu.getEngine().getScene();
		assertNotSame(loading, scene);
		assertTrue(sprites(loading, "load/load.png").isEmpty());
		assertEquals(1, sprites(scene, "menu/menu.png").size());
		assertTrue(sprites(scene, "enemy/olyphan_128_r.png").get(0) instanceof AnimatedSprite);
		assertTrue(sprites(scene, "enemy/trib_128.png").get(0) instanceof AnimatedSprite);
		assertEquals(1, sprites(scene, "menu/start.png").size());
		assertEquals(1, sprites(scene, "menu/hs.png").size());
		assertEquals(1, sprites(scene, "menu/hassound.png").size());
		assertTrue(((Music) field(menu, "music")).isPlaying());
	}
}
