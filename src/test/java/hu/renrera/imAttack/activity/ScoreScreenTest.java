/*
 * Opens the score screen on the database's starting rows and expects ten lines, each a place, the
 * name and a score from 10 down to 1, and the score background; a tap in the bottom-right corner
 * then opens the menu.
 */
package hu.renrera.imAttack.activity;

import static hu.renrera.imAttack.activity.Screens.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {

	@Test
	public void showsTopTenBestFirstAndBackOpensMenu() {
		ScoreScreen screen = open(ScoreScreen.class);
		List<String> rows = new ArrayList<String>();
		for (int place = 1; place <= 10; place++) {
			rows.add(place + ".");
			rows.add("noname");
			rows.add(String.valueOf(11 - place));
		}
		assertEquals(rows, texts(screen.getEngine().getScene()));
		assertEquals(1, sprites(screen.getEngine().getScene(), "scoreScreen/score.png").size());

		tap(screen, 760, 450);
		assertEquals(Menu.class.getName(), started(screen));
	}
}
