package valvirel.core.trampolines;

/**
 * Run in a child JVM by TrampolineInitializerTest: initializes the test-taint trampoline twice,
 * or once with a null SPI when the argument is "null".
 */
public class InitializerGuardMain {

    public static void main(String[] args) {
        TestTaintTrampolineSPI spi = "null".equals(args[0]) ? null : constant -> constant;
        TrampolineInitializerIast.initTestTaintTrampoline(spi);
        System.out.println("initialized " + TestTaintTrampoline.createTestTaintedString("once"));
        TrampolineInitializerIast.initTestTaintTrampoline(spi);
        System.out.println("initialized twice");
    }
}
