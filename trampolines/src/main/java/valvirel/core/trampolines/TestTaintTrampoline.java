/*
 * Hands a constant string to the test-taint SPI and returns what it produces. impl is set during
 * class initialization through TrampolineInitializerIast.
 */
package valvirel.core.trampolines;

/**
 * Trampoline for test taint source
 *
 */
public final class TestTaintTrampoline {

    private static final TestTaintTrampolineSPI impl =
            TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.TEST_TAINT_TRAMPOLINE_CLASS,
                    TrampolineInitializerIast.testTaintTrampolineSPI);

    public static String createTestTaintedString(String constant) {
        return impl.createTestTaintedString(constant);

    }

}
