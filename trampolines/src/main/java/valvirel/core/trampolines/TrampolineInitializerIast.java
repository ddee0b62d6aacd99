/*
 * Adds registration methods for more trampolines on top of TrampolineInitializer. Every init
 * method follows one order: store the SPI in a package-private static field, then call
 * initTrampolineClass, which records the class name and loads and initializes that class through
 * the bootstrap loader. The trampoline's static initializer reads the field through
 * validateInitParam, so storing it first keeps the JVM from being halted for an uninitialized
 * trampoline. Calling an init method twice with the same class name also halts the JVM.
 */
package valvirel.core.trampolines;

public class TrampolineInitializerIast extends TrampolineInitializer {


    /**
     * Passed to Class.forName with a null loader, so it must match the trampoline's binary class
     * name exactly, and the class must be reachable from the bootstrap loader.
     */
    static final String FILE_V2_TRAMPOLINE_CLASS = "valvirel.core.trampolines.FileV2Trampoline";

    /**
     * Package-private, so the trampoline in the same package can read it while it initializes.
     */
    static FileV2Trampoline2SPI fileV2TrampolineSPI;

    /**
     * Returns the Class object initialized by initTrampolineClass. If loading fails, the failure
     * is reported through the failure handler and the JVM halts with status 33.
     */
    public static Class<?> initFileV2Trampoline(FileV2Trampoline2SPI spiImpl) {
        fileV2TrampolineSPI = spiImpl;
        return initTrampolineClass(FILE_V2_TRAMPOLINE_CLASS);
    }

    static final String NIO_V2_TRAMPOLINE_CLASS = "valvirel.core.trampolines.NioV2Trampoline";

    static NioV2TrampolineSPI nioV2TrampolineSPI;

    public static Class<?> initV2NioTrampoline(NioV2TrampolineSPI spiImpl) {
        nioV2TrampolineSPI = spiImpl;
        return initTrampolineClass(NIO_V2_TRAMPOLINE_CLASS);
    }

    static final String PROCESS_TRAMPOLINE_CLASS = "valvirel.core.trampolines.ProcessTrampoline";

    static ProcessTrampolineSPI processTrampolineSPI;

    public static Class<?> initProcessTrampoline(ProcessTrampolineSPI spiImpl) {
        processTrampolineSPI = spiImpl;
        return initTrampolineClass(PROCESS_TRAMPOLINE_CLASS);
    }

    static final String MESSAGE_DIGEST_TRAMPOLINE_CLASS = "valvirel.core.trampolines.MessageDigestTrampoline";

    static MessageDigestTrampolineSPI messageDigestTrampolineSPI;

    public static Class<?> initMessageDigestTrampoline(MessageDigestTrampolineSPI spiImpl) {
        messageDigestTrampolineSPI = spiImpl;
        return initTrampolineClass(MESSAGE_DIGEST_TRAMPOLINE_CLASS);
    }

    static final String HTTP_SESSION_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.HttpSessionTrampoline";

    static HttpSessionTrampolineSPI httpSessionTrampolineSPI;

    public static Class<?> initHttpSessionTrampoline(HttpSessionTrampolineSPI spiImpl) {
        httpSessionTrampolineSPI = spiImpl;
        return initTrampolineClass(HTTP_SESSION_TRAMPOLINE_CLASS);
    }

    static final String SERVLET_REQUEST_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.ServletRequestTrampoline";

    static ServletRequestTrampolineSPI servletRequestTrampolineSPI;

    public static Class<?> initServletRequestTrampoline(ServletRequestTrampolineSPI spiImpl) {
        servletRequestTrampolineSPI = spiImpl;
        return initTrampolineClass(SERVLET_REQUEST_TRAMPOLINE_CLASS);
    }

    static final String SERVLET_RESPONSE_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.ServletResponseTrampoline";

    static ServletResponseTrampolineSPI servletResponseTrampolineSPI;

    public static Class<?> initServletResponseTrampoline(ServletResponseTrampolineSPI spiImpl) {
        servletResponseTrampolineSPI = spiImpl;
        return initTrampolineClass(SERVLET_RESPONSE_TRAMPOLINE_CLASS);
    }

    static final String DIR_CONTEXT_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.DirContextTrampoline";

    static DirContextTrampolineSPI dirContextTrampolineSPI;

    public static Class<?> initDirContextTrampoline(DirContextTrampolineSPI spiImpl) {
        dirContextTrampolineSPI = spiImpl;
        return initTrampolineClass(DIR_CONTEXT_TRAMPOLINE_CLASS);
    }

    static final String XPATH_TRAMPOLINE_CLASS = "valvirel.core.trampolines.XPathTrampoline";

    static XPathTrampolineSPI xpathTrampolineSPI;

    public static Class<?> initXPathTrampoline(XPathTrampolineSPI spiImpl) {
        xpathTrampolineSPI = spiImpl;
        return initTrampolineClass(XPATH_TRAMPOLINE_CLASS);
    }

    /**
     * TestTaintTrampoline passes this name to validateInitParam, so it must match that class's
     * package and simple name.
     */
    static final String TEST_TAINT_TRAMPOLINE_CLASS = "valvirel.core.trampolines.TestTaintTrampoline";

    /**
     * Read by TestTaintTrampoline when it initializes, as the value of its impl field.
     */
    static TestTaintTrampolineSPI testTaintTrampolineSPI;

    /**
     * Must run before anything initializes TestTaintTrampoline. Initializing it earlier finds
     * testTaintTrampolineSPI null and halts the JVM.
     */
    public static Class<?> initTestTaintTrampoline(TestTaintTrampolineSPI spiImpl) {
        testTaintTrampolineSPI = spiImpl;
        return initTrampolineClass(TEST_TAINT_TRAMPOLINE_CLASS);
    }

    static final String HOOK_TARGET_INFO_TRAMPOLINE_CLASS =
            "valvirel.core.trampolines.HookTargetInfoTrampoline";

    static HookTargetInfoTrampolineSPI hookTargetInfoTrampolineSPI;

    public static Class<?> initHookTargetInfoTrampoline(HookTargetInfoTrampolineSPI spiImpl) {
        hookTargetInfoTrampolineSPI = spiImpl;
        return initTrampolineClass(HOOK_TARGET_INFO_TRAMPOLINE_CLASS);
    }

    static final String RANDOM_TRAMPOLINE_CLASS = "valvirel.core.trampolines.RandomTrampoline";

    static RandomTrampolineSPI randomTrampolineSPI;

    public static Class<?> initRandomTrampoline(RandomTrampolineSPI spiImpl) {
        randomTrampolineSPI = spiImpl;
        return initTrampolineClass(RANDOM_TRAMPOLINE_CLASS);
    }

    static final String CIPHER_TRAMPOLINE_CLASS = "valvirel.core.trampolines.CipherTrampoline";

    static CipherTrampolineSPI cipherTrampolineSPI;

    /**
     * Like every registration here, it shares with the others only the set of initialized names,
     * which initTrampolineClass guards with INIT_LOCK.
     */
    public static Class<?> initCipherTrampoline(CipherTrampolineSPI spiImpl) {
        cipherTrampolineSPI = spiImpl;
        return initTrampolineClass(CIPHER_TRAMPOLINE_CLASS);
    }
}
