/*
 * Forwards Random.next(int) to the RandomTrampolineSPI read once into impl at class
 * initialization, passing the Random instance first and the requested bit count unchanged.
 */
package valvirel.core.trampolines;

import java.io.IOException;
import java.util.Random;

import valvirel.core.hook.InvokeHookFor;

public final class RandomTrampoline
{
	private final static RandomTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(RandomTrampoline.class.getName(), TrampolineInitializerIast.randomTrampolineSPI);

	@InvokeHookFor(method = "java/util/Random.next(I)I", appliesToSelf = true)
	public static int next(final Random random, final int bits) throws IOException
	{
		return impl.next(random, bits);
	}
}
