/*
 * Replaces calls to the four DirContext.search overloads with static hooks that pass the context,
 * as thisRef, and the call's arguments on to the SPI unchanged, and return its enumeration. Each
 * hook's name follows the order of its parameter types and matches the SPI method it calls.
 */
package valvirel.core.trampolines;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import valvirel.core.hook.InvokeHookFor;

/**
 * Hooks for the DirContext.search overloads, with the context first.
 */
public final class DirContextTrampoline
{
    /**
     * Read once, when the class is initialized, so the SPI has to be set on
     * TrampolineInitializerIast before any rewritten search first reaches this class; setting it
     * later is not seen here.
     */
    private static final DirContextTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.DIR_CONTEXT_TRAMPOLINE_CLASS, TrampolineInitializerIast.dirContextTrampolineSPI);

    /**
     * The context that received the interface call arrives first, as thisRef; any NamingException
     * from the SPI propagates to the original caller.
     */
    @InvokeHookFor(method = "javax/naming/directory/DirContext.search(Ljava/lang/String;Ljava/lang/String;Ljavax/naming/directory/SearchControls;)Ljavax/naming/NamingEnumeration;")
    public static NamingEnumeration<SearchResult> search_S_S_SC(DirContext thisRef, String name, String filterExpr, SearchControls cons) throws NamingException {
        return impl.search_S_S_SC(thisRef, name, filterExpr, cons);
    }

    /**
     * Same as the hook above, but the name is a Name object rather than a String.
     */
    @InvokeHookFor(method = "javax/naming/directory/DirContext.search(Ljavax/naming/Name;Ljava/lang/String;Ljavax/naming/directory/SearchControls;)Ljavax/naming/NamingEnumeration;")
    public static NamingEnumeration<SearchResult> search_N_S_SC(DirContext thisRef, Name name, String filterExpr, SearchControls cons) throws NamingException {
        return impl.search_N_S_SC(thisRef, name, filterExpr, cons);
    }

    /**
     * filterArgs holds the values for the filter expression's placeholders and is passed to the
     * SPI as the same array, without a copy.
     */
    @InvokeHookFor(method = "javax/naming/directory/DirContext.search(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;Ljavax/naming/directory/SearchControls;)Ljavax/naming/NamingEnumeration;")
    public static NamingEnumeration<SearchResult> search_S_S_O_SC(DirContext thisRef, String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        return impl.search_S_S_O_SC(thisRef, name, filterExpr, filterArgs, cons);
    }

    /**
     * The Name form of the filter-arguments overload; all four hooks return the SPI's enumeration
     * as the search result.
     */
    @InvokeHookFor(method = "javax/naming/directory/DirContext.search(Ljavax/naming/Name;Ljava/lang/String;[Ljava/lang/Object;Ljavax/naming/directory/SearchControls;)Ljavax/naming/NamingEnumeration;")
    public static NamingEnumeration<SearchResult> search_N_S_O_SC(DirContext thisRef, Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        return impl.search_N_S_O_SC(thisRef, name, filterExpr, filterArgs, cons);
    }
}
