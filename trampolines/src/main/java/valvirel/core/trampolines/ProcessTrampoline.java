package valvirel.core.trampolines;

import java.io.IOException;

import valvirel.core.hook.InvokeHookFor;

/**
 * Static entry points that stand in for process-launching calls. Each one forwards its arguments
 * unchanged to the SPI, so the argument order here must match ProcessTrampolineSPI.
 */
public final class ProcessTrampoline
{
	/**
	 * Resolved once when the class initializes, and every hook in this class shares it.
	 */
	private final static ProcessTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(ProcessTrampoline.class.getName(), TrampolineInitializerIast.processTrampolineSPI);

	/**
	 * The hooked method takes no arguments, so the added first parameter carries the
	 * ProcessBuilder receiver.
	 */
	@InvokeHookFor(method = "java/lang/ProcessBuilder.start()Ljava/lang/Process;")
	public static Process start(final ProcessBuilder processBuilder) throws IOException
	{
		return impl.start(processBuilder);
	}

	/**
	 * Each Runtime.exec overload has its own descriptor and so needs its own hook; the Runtime
	 * receiver always comes first.
	 */
	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String s) throws IOException
	{
		return impl.exec(runtime, s);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String s, final java.lang.String[] strings) throws IOException
	{
		return impl.exec(runtime, s, strings);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec(Ljava/lang/String;[Ljava/lang/String;Ljava/io/File;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String s, final java.lang.String[] strings, final java.io.File file) throws IOException
	{
		return impl.exec(runtime, s, strings, file);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String[] strings) throws IOException
	{
		return impl.exec(runtime, strings);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String[] strings, final java.lang.String[] strings1) throws IOException
	{
		return impl.exec(runtime, strings, strings1);
	}

	@InvokeHookFor(method = "java/lang/Runtime.exec([Ljava/lang/String;[Ljava/lang/String;Ljava/io/File;)Ljava/lang/Process;")
	public static Process exec(final java.lang.Runtime runtime, final java.lang.String[] strings, final java.lang.String[] strings1, final java.io.File file) throws IOException
	{
		return impl.exec(runtime, strings, strings1, file);
	}
}
