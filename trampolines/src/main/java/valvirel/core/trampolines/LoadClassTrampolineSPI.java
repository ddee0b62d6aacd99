package valvirel.core.trampolines;

/**
 * Hook logic behind LoadClassTrampoline. Returns the class to answer with, or null to let the
 * class loader go on as usual.
 */
public interface LoadClassTrampolineSPI
{
    Class<?> loadClassImpl(Object thiz, String name);
}
