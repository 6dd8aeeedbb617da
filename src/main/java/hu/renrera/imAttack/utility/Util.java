/*
 * Gives random integers in an inclusive range, drawn from one lazily created shared Random.
 */
package hu.renrera.imAttack.utility;

import java.util.Random;

public class Util {

    private static Random random;

    // Both min and max are inclusive.
    public static int getRandom(int min, int max)
    {
        // Example: min 3 and max 5 give range 3, so nextInt yields 0 to 2 and the result is 3 to
        // 5.
        int range = max - min + 1;
        return getRandom().nextInt(range) + min;
    }

    private static Random getRandom()
    {
        if (random == null)
            random = new Random();
        return random;
    }
}
