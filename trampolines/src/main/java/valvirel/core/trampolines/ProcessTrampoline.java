/*
 * Routes process launches to a pluggable implementation. Each static method stands for one JDK
 * method, which its InvokeHookFor annotation names as an internal class name plus a JVM
 * descriptor. Each takes that method's receiver as its first parameter, followed by the original
 * arguments. The body forwards every argument unchanged to the ProcessTrampolineSPI in impl and
 * returns its Process, letting IOExceptions pass straight through.
 */
package valvirel.core.trampolines;

import java.io.File;
import java.io.IOException;

import valvirel.core.hook.InvokeHookFor;

public final class ProcessTrampoline
{
	/**
	 * Read once, during this class's initialization on first use, from
	 * TrampolineInitializerIast.processTrampolineSPI through validateInitParam keyed by this
	 * class's name. Being final, it ignores later changes to that source field. If
	 * validateInitParam throws, class initialization fails and no method here can be used
	 * afterwards.
	 */
	private final static ProcessTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(ProcessTrampoline.class.getName(), TrampolineInitializerIast.processTrampolineSPI);

	/**
	 * start takes no arguments of its own, so its receiver is the only parameter: descriptor
	 * "()Ljava/lang/Process;" maps to start(ProcessBuilder).
	 */
	@InvokeHookFor(method = "java/lang/ProcessBuilder.start()Ljava/lang/Process;")
	public static Process start(final ProcessBuilder processBuilder) throws IOException
	{
		return impl.start(processBuilder);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String command) throws IOException
	{
		return impl.exec(runtime, command);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String command, final String[] envp) throws IOException
	{
		return impl.exec(runtime, command, envp);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;[Ljava/lang/String;Ljava/io/File;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String command, final String[] envp, final File dir) throws IOException
	{
		return impl.exec(runtime, command, envp, dir);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String[] cmdarray) throws IOException
	{
		return impl.exec(runtime, cmdarray);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String[] cmdarray, final String[] envp) throws IOException
	{
		return impl.exec(runtime, cmdarray, envp);
	}

	/**
	 * Example of the mapping: Runtime with
	 * "([Ljava/lang/String;[Ljava/lang/String;Ljava/io/File;)Ljava/lang/Process;" becomes
	 * exec(Runtime, String[], String[], File), each "[" marking an array.
	 */
	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;[Ljava/lang/String;Ljava/io/File;)Ljava/lang/Process;")
	public static Process exec(final Runtime runtime, final String[] cmdarray, final String[] envp, final File dir) throws IOException
	{
		return impl.exec(runtime, cmdarray, envp, dir);
	}
}
