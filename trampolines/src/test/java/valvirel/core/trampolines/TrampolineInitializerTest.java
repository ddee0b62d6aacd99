/*
 * Runs InitializerGuardMain in a child JVM for each case and compares its exit status and merged
 * output. Each failure case expects status 33 and an "Agent internal error" line naming the
 * test-taint trampoline.
 */
package valvirel.core.trampolines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;

/**
 * The guard rails halt the JVM, so each runs in a child JVM: its exit status and output are seen.
 */
public class TrampolineInitializerTest {

    private static final String TRAMPOLINE = "valvirel.core.trampolines.TestTaintTrampoline";

    /**
     * The first initialization succeeds and prints "once"; only the second call halts.
     */
    @Test
    public void secondInitializationHalts() throws Exception {
        assertEquals("33 initialized once\nAgent internal error: Attempt to initialize trampoline " + TRAMPOLINE
                + " twice\n", run(true, "twice"));
    }

    /**
     * A null SPI gets past initialization, and the first use of the trampoline halts.
     */
    @Test
    public void nullSpiHalts() throws Exception {
        assertEquals("33 Agent internal error: Attempt to access uninitialized trampoline " + TRAMPOLINE + "\n",
                run(true, "null"));
    }

    /**
     * With the trampoline classes only on -cp, initialization fails with ClassNotFoundException;
     * only the start of the output is checked.
     */
    @Test
    public void trampolinesMissingFromBootClassPathHalt() throws Exception {
        String out = run(false, "twice");
        assertTrue(out, out.startsWith("33 Agent internal error: Failed to initialize trampoline " + TRAMPOLINE
                + ": java.lang.ClassNotFoundException"));
    }

    /**
     * Returns the child's exit status, then its output and error output.
     */
    private static String run(boolean boot, String mode) throws Exception {
        String classes = System.getProperty("trampolines.classes");
        String classPath = System.getProperty("test.classes") + (boot ? "" : File.pathSeparator + classes);
        // The trampoline classes go on the boot class path when boot is true; otherwise they are
        // appended to -cp after the test classes.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Xbootclasspath/a:" + (boot ? classes : ""), "-cp", classPath,
                InitializerGuardMain.class.getName(), mode);
        Process child = builder.redirectErrorStream(true).start();
        // The \A delimiter makes Scanner return the whole stream as one token; empty output gives
        // no token, so text is the empty string.
        try (InputStream out = child.getInputStream(); Scanner all = new Scanner(out).useDelimiter("\\A")) {
            String text = all.hasNext() ? all.next() : "";
            // The output is read to its end before waitFor, so the child cannot block on a full
            // pipe; a result looks like "33 Agent internal error: ...".
            return child.waitFor() + " " + text;
        }
    }
}
