package valvirel.core.trampolines;

import valvirel.core.hook.EnterHookFor;

/**
 * Lets a class loader answer a trampoline class name with the class on the boot class path.
 */
public final class LoadClassTrampoline
{
    private static final LoadClassTrampolineSPI impl = TrampolineInitializer.validateInitParam(TrampolineInitializer.LOAD_CLASS_TRAMPOLINE_CLASS, TrampolineInitializer.loadClassTrampolineSPI);

    /**
     * A null answer lets loadClass go on as usual.
     */
    @EnterHookFor(method = "java/lang/ClassLoader.loadClass(Ljava/lang/String;)Ljava/lang/Class;")
    public static Object loadClass(Object tag, Object classLoader, String name) {
        return impl.loadClassImpl(classLoader, name);
    }
}
