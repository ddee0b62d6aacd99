/*
 * Checks LoadClassTrampolineImpl through the hook. A trampoline name yields its boot-class-path
 * class, and the same class again on a repeat call. An SPI name, an unknown name, or a loader
 * argument that is not a ClassLoader each yields null.
 */
package valvirel.core.trampolines;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import valvirel.core.trampolines.impl.LoadClassTrampolineImpl;

public class LoadClassTrampolineTest {

    @Test
    public void answersTrampolineNamesWithTheBootClass() {
        TrampolineInitializer.initLoadClassTrampoline(new LoadClassTrampolineImpl());
        ClassLoader loader = getClass().getClassLoader();
        String name = "valvirel.core.trampolines.CipherTrampoline";

        Object loaded = LoadClassTrampoline.loadClass(null, loader, name);
        assertSame(CipherTrampoline.class, loaded);
        // A null loader shows that CipherTrampoline was defined by the boot loader, so this test
        // needs the trampolines on the boot class path.
        assertNull(CipherTrampoline.class.getClassLoader());
        assertSame(loaded, LoadClassTrampoline.loadClass(null, loader, name));

        // An SPI interface sits in the same package but is not answered, leaving the real loader
        // to load it.
        assertNull(LoadClassTrampoline.loadClass(null, loader, "valvirel.core.trampolines.CipherTrampolineSPI"));
        assertNull(LoadClassTrampoline.loadClass(null, loader, "valvirel.core.trampolines.NoSuchTrampoline"));
        assertNull(LoadClassTrampoline.loadClass(null, "no loader", name));
    }
}
