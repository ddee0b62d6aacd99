package valvirel.core.trampolines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * A recording SPI: calls each static hook of a trampoline as rewritten code would, with distinct
 * arguments, and checks that the SPI method it names got them and that its result came back.
 */
final class Forwarding implements Answer<Object> {

    private Method called;
    private Object[] args;
    private Object returned;
    private Throwable toThrow;
    private int counter;
    Runnable onCall;

    <T> T spi(Class<T> type) {
        return mock(type, this);
    }

    @Override
    public Object answer(InvocationOnMock invocation) throws Throwable {
        called = invocation.getMethod();
        args = invocation.getArguments();
        if (onCall != null) {
            onCall.run();
        }
        if (toThrow != null) {
            throw toThrow;
        }
        return returned = sample(called.getReturnType());
    }

    /**
     * Checks every public static method of the trampoline. Its SPI method has the hook's name, with
     * or without "Impl", unless a pair "hook=spiMethod" or "hook/ParamType,...=spiMethod" names
     * it; "hook=" leaves the hook out. The SPI gets the hook's last arguments (tags and receivers
     * that it does not take come first), and a hook whose SPI method returns nothing returns its
     * own last argument, the hooked call's result. Each checked exception of the SPI method must
     * reach the caller.
     */
    void check(Class<?> trampoline, String... pairs) throws Exception {
        Map<String, String> names = new HashMap<String, String>();
        for (String pair : pairs) {
            String[] parts = pair.split("=", -1);
            names.put(parts[0], parts[1]);
        }
        for (Method m : trampoline.getDeclaredMethods()) {
            String signature = m.getName() + "/"
                    + Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(","));
            String expected = names.containsKey(signature) ? names.get(signature) : names.get(m.getName());
            if (!Modifier.isPublic(m.getModifiers()) || "".equals(expected)) {
                continue;
            }
            Object[] in = new Object[m.getParameterCount()];
            for (int i = 0; i < in.length; i++) {
                in[i] = sample(m.getParameterTypes()[i]);
            }
            toThrow = null;
            called = null;
            Object out = m.invoke(null, in);
            if (expected != null || !called.getName().equals(m.getName() + "Impl")) {
                assertEquals(m.toString(), expected == null ? m.getName() : expected, called.getName());
            }
            List<Object> tail = Arrays.asList(in).subList(in.length - args.length, in.length);
            assertEquals(m.toString(), tail, Arrays.asList(args));
            boolean observes = called.getReturnType() == void.class && m.getReturnType() != void.class;
            assertEquals(m.toString(), observes ? in[in.length - 1] : returned, out);
            for (Class<?> exception : called.getExceptionTypes()) {
                toThrow = (Throwable) exception.getConstructor(String.class).newInstance(m.toString());
                try {
                    m.invoke(null, in);
                    fail(m + " swallowed " + exception);
                } catch (InvocationTargetException e) {
                    assertSame(toThrow, e.getCause());
                }
            }
        }
    }

    private Object sample(Class<?> t) throws Exception {
        int n = ++counter;
        if (t == void.class) {
            return null;
        } else if (t == int.class) {
            return n;
        } else if (t == long.class) {
            return (long) n;
        } else if (t == boolean.class) {
            return n % 2 == 0;
        } else if (t == String.class || t == CharSequence.class) {
            return "s" + n;
        } else if (t == Object.class) {
            return new Object();
        } else if (t.isArray()) {
            return Array.newInstance(t.getComponentType(), n);
        } else if (t == Class.class) {
            return Forwarding.class;
        } else if (t == File.class) {
            return new File("f" + n);
        } else if (t == URL.class) {
            return new URL("file:/u" + n);
        } else if (t == URI.class) {
            return URI.create("u" + n);
        } else if (t == Charset.class) {
            return StandardCharsets.UTF_8;
        } else if (t == FileDescriptor.class) {
            return new FileDescriptor();
        } else if (t == Runtime.class) {
            return Runtime.getRuntime();
        } else if (t == Random.class) {
            return new Random(n);
        } else if (t == ProcessBuilder.class) {
            return new ProcessBuilder();
        } else if (t == StringBuffer.class) {
            return new StringBuffer();
        } else if (t == StringBuilder.class) {
            return new StringBuilder();
        } else if (t == Matcher.class) {
            return Pattern.compile("").matcher("");
        }
        return mock(t);
    }
}
