/*
 * Declares what ProcessTrampoline forwards to: one method per hooked JDK method, with the receiver
 * first and the original arguments after it, returning the Process the caller will get.
 */
package valvirel.core.trampolines;

import java.io.File;
import java.io.IOException;

public interface ProcessTrampolineSPI
{
	Process start(ProcessBuilder processBuilder) throws IOException;

	Process exec(Runtime runtime, String command) throws IOException;

	Process exec(Runtime runtime, String command, String[] envp) throws IOException;

	Process exec(Runtime runtime, String command, String[] envp, File dir) throws IOException;

	Process exec(Runtime runtime, String[] cmdarray) throws IOException;

	Process exec(Runtime runtime, String[] cmdarray, String[] envp) throws IOException;

	Process exec(Runtime runtime, String[] cmdarray, String[] envp, File dir) throws IOException;
}
