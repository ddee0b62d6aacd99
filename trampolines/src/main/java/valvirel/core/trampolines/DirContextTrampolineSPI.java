/*
 * Hook contract for DirContext.search calls that carry SearchControls, where thisRef is the
 * context being searched. The four methods differ only in whether the name is a String or a Name
 * and whether filterArgs accompany filterExpr.
 */
package valvirel.core.trampolines;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public interface DirContextTrampolineSPI
{
    NamingEnumeration<SearchResult> search_S_S_SC(DirContext thisRef, String name, String filterExpr, SearchControls cons) throws NamingException;

    NamingEnumeration<SearchResult> search_N_S_SC(DirContext thisRef, Name name, String filterExpr, SearchControls cons) throws NamingException;

    /**
     * filterArgs supplies values for the filter expression, while the variants without it pass
     * filterExpr alone.
     */
    NamingEnumeration<SearchResult> search_S_S_O_SC(DirContext thisRef, String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException;

    NamingEnumeration<SearchResult> search_N_S_O_SC(DirContext thisRef, Name name, String filterExpr, Object[] filterArgs, SearchControls cons)  throws NamingException;
}
