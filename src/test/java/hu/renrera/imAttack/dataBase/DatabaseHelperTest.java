/*
 * Checks that getLastUsedName still answers noname once its NAME_CONT row is gone, and that
 * updateLastUsedName then stores a name it gives back.
 */
package hu.renrera.imAttack.dataBase;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void lastUsedNameRowComesBackWhenMissing() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// Deleting every row forces the case where the row is missing.
		db.getWritableDatabase().delete("NAME_CONT", null, null);
		assertEquals("noname", db.getLastUsedName());
		db.updateLastUsedName("Bob");
		assertEquals("Bob", db.getLastUsedName());
		db.onClose();
	}
}
