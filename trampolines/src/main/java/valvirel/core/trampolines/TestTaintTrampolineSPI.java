/*
 * Single operation that TestTaintTrampoline forwards each createTestTaintedString call to.
 */
package valvirel.core.trampolines;

public interface TestTaintTrampolineSPI {

    String createTestTaintedString(String stringval);

}
