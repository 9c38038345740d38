/*
 * Checks that Input's shuffles are permutations: 700 indices for the full shuffle, and 800 around
 * skip 3, with positions 240 to 320 left in place.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class InputTest {

	@Test
	public void shufflesArePermutations() {
		int[] shuffled = Input.returnShuffled(700);
		Arrays.sort(shuffled);
		for (int n = 0; n < 700; n++)
			assertEquals(n, shuffled[n]);

		// the block of skip 3 is 240..320
		int[] around = Input.returnShuffledAround(3);
		for (int n = 240; n <= 320; n++)
			assertEquals(n, around[n]);
		Arrays.sort(around);
		for (int n = 0; n < 800; n++)
			assertEquals(n, around[n]);
	}
}
