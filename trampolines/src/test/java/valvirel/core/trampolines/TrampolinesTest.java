/*
 * Checks that each trampoline, once its initializer is handed a recording SPI built by the shared
 * Forwarding field, passes calls on its static hooks through to that SPI. Each test first
 * initializes one trampoline and then calls spi.check with the trampoline class, sometimes adding
 * strings of the form name=name for check to use. Beyond plain forwarding, the array-copy hooks
 * are checked for when they reach the SPI. The servlet-request and XPath hooks are also checked
 * against the call sites named in their InvokeHookFor annotations.
 */
package valvirel.core.trampolines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.xml.xpath.XPath;

import org.junit.Test;

import valvirel.core.hook.InvokeHookFor;

/**
 * Each trampoline initialized once, as the agent does, with a recording SPI; then each of its
 * static hooks called as rewritten code calls it.
 */
public class TrampolinesTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * Forwarding and an onCall set in one test does not carry into another.
     */
    private final Forwarding spi = new Forwarding();

    @Test
    public void taintPropagationHooksForward() throws Exception {
        // This one uses TrampolineInitializer, while the other tests use the Iast or Rasp
        // initializers.
        TrampolineInitializer.initTaintPropagationTrampoline(spi.spi(TaintPropagationTrampolineSPI.class));
        spi.check(TaintPropagationTrampoline.class, "normalizeUnix=ioNormalizeUnixPath",
                "normalizeWinNT=normalizeWinNTPath", "resolveWinNT=resolveWinNTPath",
                "arraycopyByteArray=", "arraycopyCharArray=", "copyOf/char[],int,int=copyOfRangeImpl",
                "Matcher_appendReplacement=appendReplacementImpl",
                "Matcher_quoteReplacement=quoteReplacementImplAction", "encode=URLEncoder_encodeImpl",
                "decode=URLDecoder_decodeImpl", "UnixPath_normalizeAndCheck=nioNormalizeUnixPath");

        // The SPI is told of an array copy once it is made, and never of one that fails.
        final byte[] bytes = { 1, 2, 3 };
        final byte[] byteCopy = new byte[3];
        // Runs when the hook reaches the SPI, so passing proves all three bytes were already in
        // byteCopy by then.
        spi.onCall = () -> assertArrayEquals(bytes, byteCopy);
        TaintPropagationTrampoline.arraycopyByteArray(bytes, 0, byteCopy, 0, 3);
        final char[] chars = { 'a', 'b' };
        final char[] charCopy = new char[3];
        // Copying two chars to offset 1 of a three-slot array leaves slot 0 at its default of 0,
        // which gives {0, 'a', 'b'}.
        spi.onCall = () -> assertArrayEquals(new char[] { 0, 'a', 'b' }, charCopy);
        TaintPropagationTrampoline.arraycopyCharArray(chars, 0, charCopy, 1, 2);
        // From here on any SPI call fails the test, since both copies below must throw before the
        // SPI is told of them.
        spi.onCall = () -> fail("a failed copy reached the SPI");
        try {
            // Starting at index 1 of the two-element source, a length of 2 runs past its end.
            TaintPropagationTrampoline.arraycopyCharArray(chars, 1, charCopy, 0, 2);
            // Reached only when no exception is thrown; the AssertionError it raises is not caught
            // by the handler below.
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // A null source must throw NullPointerException without the SPI hearing of the copy.
            TaintPropagationTrampoline.arraycopyByteArray(null, 0, byteCopy, 0, 1);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void fileHooksForward() throws Exception {
        TrampolineInitializerIast.initFileV2Trampoline(spi.spi(FileV2Trampoline2SPI.class));
        spi.check(FileV2Trampoline.class, "renameTo=rename", "java_io_RandomAccessFile=checkRandomAccessFile",
                "java_io_FileInputStream=checkFileInputStream", "java_io_FileOutputStream=checkFileOutputStream");
    }

    @Test
    public void nioHooksForward() throws Exception {
        TrampolineInitializerIast.initV2NioTrampoline(spi.spi(NioV2TrampolineSPI.class));
        spi.check(NioV2Trampoline.class);
    }

    @Test
    public void processHooksForward() throws Exception {
        TrampolineInitializerIast.initProcessTrampoline(spi.spi(ProcessTrampolineSPI.class));
        spi.check(ProcessTrampoline.class);
    }

    @Test
    public void messageDigestHooksForward() throws Exception {
        TrampolineInitializerIast.initMessageDigestTrampoline(spi.spi(MessageDigestTrampolineSPI.class));
        spi.check(MessageDigestTrampoline.class);
    }

    @Test
    public void httpSessionHookForwards() throws Exception {
        TrampolineInitializerIast.initHttpSessionTrampoline(spi.spi(HttpSessionTrampolineSPI.class));
        spi.check(HttpSessionTrampoline.class);
    }

    @Test
    public void servletRequestHooksForward() throws Exception {
        TrampolineInitializerIast.initServletRequestTrampoline(spi.spi(ServletRequestTrampolineSPI.class));
        spi.check(ServletRequestTrampoline.class);
        // Each javax hook has its jakarta twin: the same method of the same type in the other namespace.
        for (Method m : ServletRequestTrampoline.class.getDeclaredMethods()) {
            // getDeclaredMethods returns every method the class declares, so a method without the
            // annotation gives null here, and the next line then fails with NullPointerException.
            InvokeHookFor hook = m.getAnnotation(InvokeHookFor.class);
            // A method() of the form javax/... must also appear as jakarta/... among methods().
            // replace swaps every "javax/" in the string, not just the first.
            assertTrue(m.toString(), Arrays.asList(hook.methods()).contains(hook.method().replace("javax/", "jakarta/")));
        }
    }

    @Test
    public void servletResponseHooksForward() throws Exception {
        TrampolineInitializerIast.initServletResponseTrampoline(spi.spi(ServletResponseTrampolineSPI.class));
        spi.check(ServletResponseTrampoline.class);
    }

    @Test
    public void dirContextHooksForward() throws Exception {
        TrampolineInitializerIast.initDirContextTrampoline(spi.spi(DirContextTrampolineSPI.class));
        spi.check(DirContextTrampoline.class);
    }

    @Test
    public void xpathHooksForward() throws Exception {
        TrampolineInitializerIast.initXPathTrampoline(spi.spi(XPathTrampolineSPI.class));
        spi.check(XPathTrampoline.class, "evaluateOQN=evaluateO", "evaluateISQQN=evaluateIS");
        // Each hook names a method of XPath as a call site names it, return type included.
        for (Method m : XPathTrampoline.class.getDeclaredMethods()) {
            // As in the servlet test, every declared method must carry the annotation, or this
            // line throws.
            String hooked = m.getAnnotation(InvokeHookFor.class).method();
            // The descriptor is built from the reflected return and parameter types. For
            // evaluate(String, Object, QName) returning Object, the expected string is
            // "javax/xml/xpath/XPath.evaluate(Ljava/lang/String;Ljava/lang/Object;Ljavax/xml/namespace/QName;)Ljava/lang/Object;".
            assertTrue(hooked, Arrays.stream(XPath.class.getMethods()).anyMatch(x -> hooked.equals("javax/xml/xpath/XPath."
                    + x.getName() + MethodType.methodType(x.getReturnType(), x.getParameterTypes()).toMethodDescriptorString())));
        }
    }

    @Test
    public void testTaintSourceForwards() throws Exception {
        TrampolineInitializerIast.initTestTaintTrampoline(spi.spi(TestTaintTrampolineSPI.class));
        spi.check(TestTaintTrampoline.class);
    }

    @Test
    public void hookTargetInfoForwards() throws Exception {
        TrampolineInitializerIast.initHookTargetInfoTrampoline(spi.spi(HookTargetInfoTrampolineSPI.class));
        spi.check(HookTargetInfoTrampoline.class, "setHookTarget=setInvokeHookTarget");
    }

    @Test
    public void randomHookForwards() throws Exception {
        TrampolineInitializerIast.initRandomTrampoline(spi.spi(RandomTrampolineSPI.class));
        spi.check(RandomTrampoline.class);
    }

    @Test
    public void cipherHooksForward() throws Exception {
        TrampolineInitializerIast.initCipherTrampoline(spi.spi(CipherTrampolineSPI.class));
        spi.check(CipherTrampoline.class, "getInstanteS=getInstanceS", "getInstanteSS/String,String=getInstanceSS",
                "getInstanteSS/String,Provider=getInstanceSP");
    }

    @Test
    public void dnsLookupHooksForward() throws Exception {
        // The DNS hook is set up by the Rasp initializer, unlike the Iast ones above.
        TrampolineInitializerRasp.initDnsTrampoline(spi.spi(DNSLookupTrampolineSPI.class));
        spi.check(DNSLookupTrampoline.class);
    }
}
