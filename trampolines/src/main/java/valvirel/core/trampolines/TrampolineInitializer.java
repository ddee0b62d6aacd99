package valvirel.core.trampolines;

import java.util.HashSet;
import java.util.Set;

/**
 * Common initializer for trampoline classes (additional initializers for specific trampolines appear in
 * subclasses). This is the class that the application should reference in order to guarantee that the various
 * trampoline classes are loaded and linked properly.
 * <p>
 * Also provides (protected) access to the initializer of all of trampoline classes.
 *
 */
public abstract class TrampolineInitializer {

    /**
     * Receives the message before the JVM halts; it cannot prevent the halt.
     */
    interface FailureHandler {

        void fail(String message);
    }

    private static final Object INIT_LOCK = new Object();

    private static final Set<String> INITIALIZED_TRAMPOLINES = new HashSet<String>();

    /**
     * Volatile so a handler set on one thread is used by fail on any other thread.
     */
    private static volatile FailureHandler FAILURE_HANDLER = new PrintFailureHandler();

    /**
     * Must not be null, since fail calls it before halting.
     */
    public static void setFailureHandler(FailureHandler failureHandler) {
        FAILURE_HANDLER = failureHandler;
    }

    // Base trampolines

    static final String LOAD_CLASS_TRAMPOLINE_CLASS = "valvirel.core.trampolines.LoadClassTrampoline";

    static LoadClassTrampolineSPI loadClassTrampolineSPI;

    /**
     * The SPI field is assigned before the class is initialized because the trampoline's static
     * initializer reads it; reversing the order halts the JVM.
     */
    public static Class<?> initLoadClassTrampoline(LoadClassTrampolineSPI spiImpl) {
        loadClassTrampolineSPI = spiImpl;
        return initTrampolineClass(LOAD_CLASS_TRAMPOLINE_CLASS);
    }

    static final String TAINT_PROPAGATION_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.TaintPropagationTrampoline";

    static TaintPropagationTrampolineSPI taintPropagationTrampolineSPI;

    public static Class<?> initTaintPropagationTrampoline (TaintPropagationTrampolineSPI spiImpl) {
        taintPropagationTrampolineSPI = spiImpl;
        return initTrampolineClass(TAINT_PROPAGATION_TRAMPOLINE_CLASS);
    }

    // Utility methods

    // Initializes the trampoline class with the given name. Should be called from trampoline specific
    // initialization methods; it should not be called directly by the application.
    protected static Class<?> initTrampolineClass(String name) {
        // Each name can be registered only once. The name stays recorded even if loading below
        // fails, so a retry also halts.
        synchronized(INIT_LOCK) {
            if (!INITIALIZED_TRAMPOLINES.add(name)) {
                failDuplicateInitialization(name);
            }
        }

        // Loading runs outside the lock. With initialize set to true the static initializer runs
        // now, reading the SPI field that was just assigned.
        try {
            // Loaded and initialized through the bootstrap class loader.
            // If we are unable to load the class at this point, we probably cannot recover.
            return Class.forName(name, true, null);
        } catch (ClassNotFoundException e) {
            failInitialization(name, e);
            throw new Error(e);
        }
    }

    // Validates parameters passed to trampoline initialization methods
    protected static <T> T validateInitParam(String trampolineClass, T param) {
        if (param != null) {
            return param;
        }

        failNoInitialization(trampolineClass);
        throw new Error("Unreachable code reached");
    }

    private static void failInitialization(String trampoline, ClassNotFoundException e) {
        fail("Agent internal error: Failed to initialize trampoline " + trampoline + ": " + e);
    }

    private static void failDuplicateInitialization(String trampoline) {
        fail("Agent internal error: Attempt to initialize trampoline " + trampoline + " twice");
    }

    private static void failNoInitialization(String trampoline) {
        fail("Agent internal error: Attempt to access uninitialized trampoline " + trampoline);
    }

    /**
     * halt skips shutdown hooks and exits with status 33. The throw is never reached at run time;
     * it lets callers end with a throw instead of a return value.
     */
    private static void fail(String msg) {
        FAILURE_HANDLER.fail(msg);
        Runtime.getRuntime().halt(33);
        throw new Error(msg);
    }

    private static final class PrintFailureHandler implements FailureHandler {

        @Override
        public void fail(String message) {
            System.err.println(message);
        }
    }
}
