/*
 * Resolves class-load requests for trampoline class names through the bootstrap loader and caches
 * each result by name in a concurrent map, answering null for other names or non-ClassLoader
 * receivers.
 */
package valvirel.core.trampolines.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import valvirel.core.trampolines.LoadClassTrampolineSPI;

public class LoadClassTrampolineImpl implements LoadClassTrampolineSPI {
    private final Map<String, Class<?>> cachedTrampolines;


    public LoadClassTrampolineImpl() {
        this.cachedTrampolines = new ConcurrentHashMap<>();
    }

    @Override
    public Class<?> loadClassImpl(Object thiz, String name) {
        // Null, rather than a class, is returned whenever the receiver is not a ClassLoader or the
        // name fails isTrampolineClass.
        if (!(thiz instanceof ClassLoader)) return null;
        if (!isTrampolineClass(name)) return null;
        Class<?> cachedTrampoline = this.cachedTrampolines.get(name);
        if (cachedTrampoline != null) return cachedTrampoline;

        final Class<?> loadedClass;
        try {
            // a null loader resolves the class through the bootstrap class loader
            loadedClass = Class.forName(name, false, null);
        }
        catch(ClassNotFoundException e) {
            // Failed lookups are not cached, so a later request for the same name calls forName
            // again.
            return null;
        }
        // Two threads missing the cache together may both load and put; the map keeps whichever
        // put runs last.
        this.cachedTrampolines.put(name, loadedClass);
        return loadedClass;
    }

    private static final String PACKAGE_NAME = "valvirel.core.trampolines.";
    private static final String TRAMPOLINE_SUFFIX = "Trampoline";
    /**
     * "valvirel.core.trampolines.XPathTrampoline" matches, while
     * "valvirel.core.trampolines.XPathTrampolineSPI" does not.
     */
    static boolean isTrampolineClass(String name) {
        return name.startsWith(PACKAGE_NAME) && name.endsWith(TRAMPOLINE_SUFFIX);
    }
}
