package valvirel.core.trampolines;

import java.io.IOException;

/**
 * Implementation behind ProcessTrampoline. Each method takes the hooked call's receiver first,
 * then that call's own arguments in their original order.
 */
public interface ProcessTrampolineSPI
{
	Process start(ProcessBuilder processBuilder) throws IOException;

	Process exec(Runtime runtime, String s) throws IOException;

	Process exec(Runtime runtime, String s, String[] strings) throws IOException;

	Process exec(Runtime runtime, String s, String[] strings, java.io.File file) throws IOException;

	Process exec(Runtime runtime, String[] strings) throws IOException;

	Process exec(Runtime runtime, String[] strings, String[] strings1) throws IOException;

	Process exec(Runtime runtime, java.lang.String[] strings, java.lang.String[] strings1, java.io.File file) throws IOException;
}
