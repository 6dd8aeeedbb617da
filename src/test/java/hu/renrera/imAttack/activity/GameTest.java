/*
 * Plays the Game screen under Robolectric by touching its 800 x 480 camera and reading its private
 * fields and scene. The tests cover shooting, reloading, enemy waves, the enemy type roll, the
 * portal and box counters, and the clock that ends in the high-score screen. Each test opens a new
 * game with sound on so that play counts can be checked. fireAt keeps the aim between calls, so
 * each shot is a drag from the last target to the next.
 */
package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.constans.Const.ENEMY_TYPE;
import hu.renrera.imAttack.resources.RESOURCES.SOUNDS;
import hu.renrera.imAttack.sprite.special.EnemySprite;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static final float[] PORTAL = { 700, 280 };
	private static final float[] BOX = { 100, 420 };
	/**
	 * RELOAD is tapped by fireAt whenever ammoNum has reached zero.
	 */
	private static final float[] RELOAD = { 416, 416 };

	private Game game;
	private Scene scene;
	/**
	 * The aim starts at the camera's centre and moves to each point fireAt shoots at.
	 */
	private float[] aim = { 400, 240 };

	@Before
	public void openGame() {
		Const.HAVE_SOUND = true;
		game = open(Game.class);
		scene = game.getEngine().getScene();
	}

	/** Drags the aim to the point and fires there, reloading first when the clip is empty. */
	private void fireAt(float[] point, int times) {
		for (int i = 0; i < times; i++) {
			// Reloading before a shot keeps long runs, such as 25 or 28 shots, from pressing on an
			// empty clip.
			if ((Integer) field(game, "ammoNum") == 0) {
				tap(game, RELOAD[0], RELOAD[1]);
			}
			// A shot is a down at the current aim, a move to the target and an up there.
			touch(game, MotionEvent.ACTION_DOWN, aim[0], aim[1]);
			touch(game, MotionEvent.ACTION_MOVE, point[0], point[1]);
			touch(game, MotionEvent.ACTION_UP, point[0], point[1]);
			aim = point;
		}
	}

	/** An enemy whose centre is on the screen and under no other enemy. */
	private EnemySprite loneEnemy() {
		List<EnemySprite> enemies = enemies();
		for (EnemySprite enemy : enemies) {
			float[] at = centre(enemy);
			// The centre must lie strictly inside 0..800 by 0..480 and inside no other enemy, so a
			// shot there can hit no other enemy.
			boolean alone = at[0] > 0 && at[0] < 800 && at[1] > 0 && at[1] < 480;
			for (EnemySprite other : enemies) {
				alone &= other == enemy || !other.contains(at[0], at[1]);
			}
			if (alone) {
				return enemy;
			}
		}
		throw new AssertionError("no enemy to aim at");
	}

	private List<EnemySprite> enemies() {
		return field(game, "sprites");
	}

	private Sound sound(SOUNDS name) {
		Map<SOUNDS, Sound> sounds = field(game, "sounds");
		return sounds.get(name);
	}

	private String score() {
		return texts(scene).get(0);
	}

	@Test
	public void shootHitsEnemyUnderAimAndReloadRefillsClip() {
		// Three seconds of play let enemies come on screen before one is picked.
		play(3);
		EnemySprite enemy = loneEnemy();
		int points = enemy.getPoint();
		fireAt(centre(enemy), 1);
		assertTrue(enemy.isDetached());
		// The score shows as five zero-padded digits, so 50 points read "00050", and a "+points"
		// text shows the gain.
		assertEquals(String.format("%05d", points), score());
		assertTrue(texts(scene).contains("+" + points));
		assertEquals(1, sound(SOUNDS.SHOT).getPlayCount());
		// After one shot the clip shows 9 of its 10 rounds; nine more shots empty it and bring up
		// the reload sign.
		play(0.05);
		assertEquals(9, sprites(scene, "game/ammo.png").size());

		fireAt(aim, 9);
		assertEquals(1, sprites(scene, "game/reload.png").size());
		touch(game, MotionEvent.ACTION_DOWN, aim[0], aim[1]);
		touch(game, MotionEvent.ACTION_UP, aim[0], aim[1]);
		// Ten shots are counted, one at the enemy and nine after it; the press on the empty clip
		// plays only EMPTY_GUN.
		assertEquals(10, sound(SOUNDS.SHOT).getPlayCount());
		assertEquals(1, sound(SOUNDS.EMPTY_GUN).getPlayCount());

		tap(game, RELOAD[0], RELOAD[1]);
		play(0.05);
		assertEquals(1, sound(SOUNDS.RELOAD_GUN).getPlayCount());
		assertEquals(10, sprites(scene, "game/ammo.png").size());
		assertTrue(sprites(scene, "game/reload.png").isEmpty());
	}

	@Test
	public void slowTapDoesNotFire() {
		touch(game, MotionEvent.ACTION_DOWN, aim[0], aim[1]);
		// Holding the press for 0.3 s before release must not fire.
		play(0.3);
		touch(game, MotionEvent.ACTION_UP, aim[0], aim[1]);
		assertEquals(0, sound(SOUNDS.SHOT).getPlayCount());
	}

	@Test
	public void wavesOfDistinctLanesCrossAndLeave() {
		// After 0.3 s the first wave is on the scene: at least three enemies, each with a
		// different texture, which stands for its lane.
		play(0.3);
		List<EnemySprite> wave = new ArrayList<EnemySprite>(enemies());
		Set<String> lanes = new HashSet<String>();
		for (EnemySprite enemy : wave) {
			assertSame(scene, enemy.getParent());
			lanes.add(enemy.getTextureRegion().getAssetPath());
		}
		assertTrue(wave.size() >= 3);
		assertEquals(wave.size(), lanes.size());
		assertEquals(0, sound(SOUNDS.MONSTER).getPlayCount());

		// The monster sound plays once by 5.3 s and a second time by 30.3 s; by then the first
		// wave has left both the scene and the list while a later wave is present.
		play(5);
		assertEquals(1, sound(SOUNDS.MONSTER).getPlayCount());
		play(25);
		assertEquals(2, sound(SOUNDS.MONSTER).getPlayCount());
		List<EnemySprite> now = enemies();
		for (EnemySprite enemy : wave) {
			assertNull(enemy.getParent());
			assertFalse(now.contains(enemy));
		}
		assertFalse(now.isEmpty());
	}

	@Test
	public void enemyTypeRollCoversEveryLane() throws Exception {
		Method roll = Game.class.getDeclaredMethod("getEnemyType", int.class);
		roll.setAccessible(true);
		List<Object> expected = new ArrayList<Object>();
		List<Object> rolled = new ArrayList<Object>();
		// Rolls 0 to 24 map four at a time onto the enemy types, and 24 alone gives index 6; for
		// example roll 9 gives 9 / 4 = 2.
		for (int i = 0; i <= 24; i++) {
			expected.add(ENEMY_TYPE.values()[Math.min(i / 4, 6)]);
			rolled.add(roll.invoke(game, i));
		}
		assertEquals(expected, rolled);
	}

	@Test
	public void portalBoxAndBonusEnemy() {
		play(3);
		// 25 shots at enemies set the score that the portal and box results are then compared
		// with.
		fireAt(centre(loneEnemy()), 25);
		String afterEnemies = score();

		// The portal pays only on its 20th hit: 19 hits leave the score as it was, the 20th adds
		// 500.
		fireAt(PORTAL, 19);
		assertEquals(afterEnemies, score());
		fireAt(PORTAL, 1);
		int score = Integer.parseInt(afterEnemies) + 500;
		assertEquals(String.format("%05d", score), score());
		assertTrue(texts(scene).contains("+500"));

		// The box takes 150 off on its second hit, not on the first.
		fireAt(BOX, 1);
		assertEquals(String.format("%05d", score), score());
		fireAt(BOX, 1);
		assertEquals(String.format("%05d", score - 150), score());
		assertTrue(texts(scene).contains("-150"));
		play(0.2);
		assertEquals("127", texts(scene).get(1));

		assertFalse(texts(scene).contains("Danger"));
		// 28 more box hits, 30 in all, show "Danger" and add one bonus enemy with the e2 texture
		// to the enemies list.
		fireAt(BOX, 28);
		assertTrue(texts(scene).contains("Danger"));
		List<BaseSprite> bonus = sprites(scene, "enemy/e2.png");
		assertEquals(1, bonus.size());
		assertTrue(enemies().contains(bonus.get(0)));
	}

	@Test
	public void portalAndBoxRewardOnlyOnTheirCounts() {
		// From a zero score, two box hits take nothing, 21 portal hits pay 500 only once, and 30
		// box hits in all bring neither Danger nor a bonus enemy.
		fireAt(BOX, 2);
		assertEquals("00000", score());
		fireAt(PORTAL, 21);
		assertEquals("00500", score());
		fireAt(BOX, 28);
		assertEquals("00500", score());
		assertFalse(texts(scene).contains("Danger"));
		assertTrue(sprites(scene, "enemy/e2.png").isEmpty());
	}

	@Test
	public void clockRunsOutIntoHighScore() {
		// The 500 from the portal is the final score. After 119.5 s no screen has started; within
		// one more second the game stores 500 in END_GAME_HIGH_SCORE and opens HighScore exactly
		// once, then finishes.
		fireAt(PORTAL, 20);
		play(5);
		assertEquals("115", texts(scene).get(1));
		play(114.5);
		assertNull(shadowOf(game).getNextStartedActivity());
		play(1);
		assertEquals(500, Const.END_GAME_HIGH_SCORE);
		assertEquals(HighScore.class.getName(), started(game));
		play(1);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());
	}
}
