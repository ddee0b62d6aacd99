/*
 * Forwards servlet request calls and container entry points to the ServletRequestTrampolineSPI
 * held in impl. Each static method mirrors one instance method, given in its InvokeHookFor
 * annotation as method plus further descriptors in methods. Each takes the receiver (request,
 * filter or servlet) as its first parameter. Servlet types are handled as Object, so one method
 * covers both the javax.servlet and jakarta.servlet names listed, and no servlet API type is
 * referenced here. Bodies only forward the arguments and return the implementation's result
 * unchanged, checked exceptions included.
 */
package valvirel.core.trampolines;

import java.io.IOException;
import java.util.Enumeration;

import valvirel.core.hook.InvokeHookFor;

public final class ServletRequestTrampoline
{
	/**
	 * Resolved once at class initialization from
	 * TrampolineInitializerIast.servletRequestTrampolineSPI via validateInitParam, keyed by this
	 * class's name. Because the field is final, a value assigned to the source field after that
	 * point is not picked up.
	 */
	private final static ServletRequestTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(ServletRequestTrampoline.class.getName(), TrampolineInitializerIast.servletRequestTrampolineSPI);

	/**
	 * Mirrors Filter.doFilter in both namespaces: filter is the receiver and the other three
	 * objects are its arguments in order. The throws clause includes Exception because
	 * impl.doFilter declares it, so whatever the implementation throws reaches the caller
	 * unwrapped.
	 */
	@InvokeHookFor(method = "javax/servlet/Filter.doFilter(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;Ljavax/servlet/FilterChain;)V", methods = {
			"jakarta/servlet/Filter.doFilter(Ljakarta/servlet/ServletRequest;Ljakarta/servlet/ServletResponse;Ljakarta/servlet/FilterChain;)V" })
	public static void doFilter(Object filter, Object servletRequest, Object servletResponse, Object filterChain) throws Exception, IOException
	{
		impl.doFilter(filter, servletRequest, servletResponse, filterChain);
	}

	/**
	 * Four descriptors share this one method: the ServletRequest and HttpServletRequest forms in
	 * javax and jakarta. Each takes a String and returns a String, so a call like
	 * getParameter(request, "id") arrives here whichever of them was named.
	 */
	@InvokeHookFor(method = "javax/servlet/ServletRequest.getParameter(Ljava/lang/String;)Ljava/lang/String;", methods = {
			"javax/servlet/http/HttpServletRequest.getParameter(Ljava/lang/String;)Ljava/lang/String;",
			"jakarta/servlet/ServletRequest.getParameter(Ljava/lang/String;)Ljava/lang/String;",
			"jakarta/servlet/http/HttpServletRequest.getParameter(Ljava/lang/String;)Ljava/lang/String;" })
	public static String getParameter(Object servletRequest, String name)
	{
		return impl.getParameter(servletRequest, name);
	}

	@InvokeHookFor(method = "javax/servlet/ServletRequest.getParameterValues(Ljava/lang/String;)[Ljava/lang/String;", methods = {
			"javax/servlet/http/HttpServletRequest.getParameterValues(Ljava/lang/String;)[Ljava/lang/String;",
			"jakarta/servlet/ServletRequest.getParameterValues(Ljava/lang/String;)[Ljava/lang/String;",
			"jakarta/servlet/http/HttpServletRequest.getParameterValues(Ljava/lang/String;)[Ljava/lang/String;" })
	public static String[] getParameterValues(Object servletRequest, String name)
	{
		return impl.getParameterValues(servletRequest, name);
	}

	@InvokeHookFor(method = "javax/servlet/ServletRequest.getParameterMap()Ljava/util/Map;", methods = {
			"javax/servlet/http/HttpServletRequest.getParameterMap()Ljava/util/Map;",
			"jakarta/servlet/ServletRequest.getParameterMap()Ljava/util/Map;",
			"jakarta/servlet/http/HttpServletRequest.getParameterMap()Ljava/util/Map;" })
	public static Object getParameterMap(Object servletRequest)
	{
		return impl.getParameterMap(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/ServletRequest.getParameterNames()Ljava/util/Enumeration;", methods = {
			"javax/servlet/http/HttpServletRequest.getParameterNames()Ljava/util/Enumeration;",
			"jakarta/servlet/ServletRequest.getParameterNames()Ljava/util/Enumeration;",
			"jakarta/servlet/http/HttpServletRequest.getParameterNames()Ljava/util/Enumeration;" })
	public static Enumeration<?> getParameterNames(Object servletRequest)
	{
		return impl.getParameterNames(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/ServletRequest.getReader()Ljava/io/BufferedReader;", methods = {
			"javax/servlet/http/HttpServletRequest.getReader()Ljava/io/BufferedReader;",
			"jakarta/servlet/ServletRequest.getReader()Ljava/io/BufferedReader;",
			"jakarta/servlet/http/HttpServletRequest.getReader()Ljava/io/BufferedReader;" })
	public static Object getReader(Object servletRequest) throws IOException
	{
		return impl.getReader(servletRequest);
	}

	/**
	 * The descriptors return javax or jakarta ServletInputStream, which are distinct types, and
	 * the result is typed Object here. An IOException from the implementation propagates
	 * unchanged.
	 */
	@InvokeHookFor(method = "javax/servlet/ServletRequest.getInputStream()Ljavax/servlet/ServletInputStream;", methods = {
			"javax/servlet/http/HttpServletRequest.getInputStream()Ljavax/servlet/ServletInputStream;",
			"jakarta/servlet/ServletRequest.getInputStream()Ljakarta/servlet/ServletInputStream;",
			"jakarta/servlet/http/HttpServletRequest.getInputStream()Ljakarta/servlet/ServletInputStream;" })
	public static Object getInputStream(Object servletRequest) throws IOException
	{
		return impl.getInputStream(servletRequest);
	}

	/**
	 * The boolean create is the descriptor's Z argument and is passed on as is. The session comes
	 * back as Object since the javax and jakarta HttpSession types differ.
	 */
	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getSession(Z)Ljavax/servlet/http/HttpSession;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getSession(Z)Ljakarta/servlet/http/HttpSession;" })
	public static Object getSession(Object servletRequest, boolean create)
	{
		return impl.getSession(servletRequest, create);
	}

	/**
	 * The no-argument overload is its own descriptor and calls its own SPI method; it is not
	 * routed through getSession(servletRequest, true).
	 */
	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getSession()Ljavax/servlet/http/HttpSession;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getSession()Ljakarta/servlet/http/HttpSession;" })
	public static Object getSession(Object servletRequest)
	{
		return impl.getSession(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getHeader(Ljava/lang/String;)Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getHeader(Ljava/lang/String;)Ljava/lang/String;" })
	public static String getHeader(Object servletRequest, String name)
	{
		return impl.getHeader(servletRequest, name);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getMethod()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getMethod()Ljava/lang/String;" })
	public static String getMethod(Object servletRequest)
	{
		return impl.getMethod(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getPathInfo()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getPathInfo()Ljava/lang/String;" })
	public static String getPathInfo(Object servletRequest)
	{
		return impl.getPathInfo(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getPathTranslated()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getPathTranslated()Ljava/lang/String;" })
	public static String getPathTranslated(Object servletRequest)
	{
		return impl.getPathTranslated(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getQueryString()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getQueryString()Ljava/lang/String;" })
	public static String getQueryString(Object servletRequest)
	{
		return impl.getQueryString(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getRequestURI()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getRequestURI()Ljava/lang/String;" })
	public static String getRequestURI(Object servletRequest)
	{
		return impl.getRequestURI(servletRequest);
	}

	/**
	 * Keeps the concrete StringBuffer return type, which both descriptors share since it comes
	 * from java.lang. The caller receives the very object the implementation returns.
	 */
	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getRequestURL()Ljava/lang/StringBuffer;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getRequestURL()Ljava/lang/StringBuffer;" })
	public static StringBuffer getRequestURL(Object servletRequest)
	{
		return impl.getRequestURL(servletRequest);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getServletPath()Ljava/lang/String;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getServletPath()Ljava/lang/String;" })
	public static String getServletPath(Object servletRequest)
	{
		return impl.getServletPath(servletRequest);
	}

	/**
	 * getHeaders takes a header name and yields an Enumeration of that header's values, while
	 * getHeaderNames below takes no argument; both forward the receiver first.
	 */
	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getHeaders(Ljava/lang/String;)Ljava/util/Enumeration;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getHeaders(Ljava/lang/String;)Ljava/util/Enumeration;" })
	public static Enumeration<?> getHeaders(Object servletRequest, String name)
	{
		return impl.getHeaders(servletRequest, name);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getHeaderNames()Ljava/util/Enumeration;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getHeaderNames()Ljava/util/Enumeration;" })
	public static Enumeration<?> getHeaderNames(Object servletRequest)
	{
		return impl.getHeaderNames(servletRequest);
	}

	/**
	 * The Cookie arrays of the two namespaces are different array types, so both descriptors map
	 * onto Object[]. A null or empty array from the implementation is returned as is.
	 */
	@InvokeHookFor(method = "javax/servlet/http/HttpServletRequest.getCookies()[Ljavax/servlet/http/Cookie;", methods = {
			"jakarta/servlet/http/HttpServletRequest.getCookies()[Ljakarta/servlet/http/Cookie;" })
	public static Object[] getCookies(Object servletRequest)
	{
		return impl.getCookies(servletRequest);
	}

	/**
	 * Mirrors Servlet.service: servlet is the receiver, followed by the request and response it
	 * was invoked with. As with doFilter, the broad throws clause lets any exception from the
	 * implementation reach the caller.
	 */
	@InvokeHookFor(method = "javax/servlet/Servlet.service(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V", methods = {
			"jakarta/servlet/Servlet.service(Ljakarta/servlet/ServletRequest;Ljakarta/servlet/ServletResponse;)V" })
	public static void service(Object servlet, Object servletRequest, Object servletResponse) throws Exception, IOException
	{
		impl.service(servlet, servletRequest, servletResponse);
	}
}
