/*
 * Declares what ServletRequestTrampoline forwards to, each method with the same parameters and
 * return type as its trampoline counterpart. Servlet objects are typed Object throughout, so the
 * interface does not fix which namespace an implementation receives.
 */
package valvirel.core.trampolines;

import java.io.IOException;
import java.util.Enumeration;

public interface ServletRequestTrampolineSPI
{
	String getParameter(Object servletRequest, String name);

	String[] getParameterValues(Object servletRequest, String name);

	Object getParameterMap(Object servletRequest);

	Enumeration<?> getParameterNames(Object servletRequest);

	Object getReader(Object servletRequest) throws IOException;

	Object getInputStream(Object servletRequest) throws IOException;

	Object getSession(Object servletRequest, boolean create);

	Object getSession(Object servletRequest);

	String getHeader(Object servletRequest, String name);

	String getMethod(Object servletRequest);

	String getPathInfo(Object servletRequest);

	String getPathTranslated(Object servletRequest);

	String getQueryString(Object servletRequest);

	String getRequestURI(Object servletRequest);

	StringBuffer getRequestURL(Object servletRequest);

	String getServletPath(Object servletRequest);

	Enumeration<?> getHeaders(Object servletRequest, String name);

	Enumeration<?> getHeaderNames(Object servletRequest);

	Object[] getCookies(Object servletRequest);

	/**
	 * The two container entry points declare Exception, letting an implementation throw checked
	 * exceptions of either servlet namespace.
	 */
	void doFilter(Object filter, Object servletRequest, Object servletResponse, Object filterChain) throws Exception, IOException;

	void service(Object servlet, Object servletRequest, Object servletResponse) throws Exception, IOException;
}
