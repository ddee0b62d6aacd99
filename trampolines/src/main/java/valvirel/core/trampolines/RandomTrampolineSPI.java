/*
 * Declares the single operation RandomTrampoline forwards Random.next(int) to.
 */
package valvirel.core.trampolines;

import java.util.Random;

public interface RandomTrampolineSPI
{
	int next(Random random, int bits);
}
