/*
 * Its protected abstract method is callable by the trampoline because both share this package.
 */
package valvirel.core.trampolines;

public abstract class HttpSessionTrampolineSPI
{
    protected abstract void setAttribute(Object session, String name, Object value);
}
