/*
 * Forwards servlet response and JSP writer calls to the ServletResponseTrampolineSPI held in impl,
 * one static method per hooked instance method, receiver first. Arguments and results pass through
 * unchanged. The calls cover headers, cookies, redirects, content length, and the writers and
 * streams a response body or JSP page is written through. Response, cookie and page context
 * objects are typed Object, so one method serves both the javax and jakarta names.
 */
package valvirel.core.trampolines;

import java.io.IOException;
import java.io.OutputStream;

import valvirel.core.hook.InvokeHookFor;

public final class ServletResponseTrampoline
{
	/**
	 * Taken once at class initialization from
	 * TrampolineInitializerIast.servletResponseTrampolineSPI through validateInitParam; later
	 * assignments to that field are not seen here.
	 */
	private final static ServletResponseTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(ServletResponseTrampoline.class.getName(), TrampolineInitializerIast.servletResponseTrampolineSPI);

	@InvokeHookFor(method = "javax/servlet/http/HttpServletResponse.setHeader(Ljava/lang/String;Ljava/lang/String;)V", methods = {
			"jakarta/servlet/http/HttpServletResponse.setHeader(Ljava/lang/String;Ljava/lang/String;)V" })
	public static void setHeader(Object httpResponse, String name, String value)
	{
		impl.setHeader(httpResponse, name, value);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletResponse.addHeader(Ljava/lang/String;Ljava/lang/String;)V", methods = {
			"jakarta/servlet/http/HttpServletResponse.addHeader(Ljava/lang/String;Ljava/lang/String;)V" })
	public static void addHeader(Object httpResponse, String name, String value)
	{
		impl.addHeader(httpResponse, name, value);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletResponse.addCookie(Ljavax/servlet/http/Cookie;)V", methods = {
	"jakarta/servlet/http/HttpServletResponse.addCookie(Ljakarta/servlet/http/Cookie;)V" })
	public static void addCookie(Object httpResponse, Object cookie)
	{
		impl.addCookie(httpResponse, cookie);
	}

	@InvokeHookFor(method = "javax/servlet/http/HttpServletResponse.sendRedirect(Ljava/lang/String;)V", methods = {
			"jakarta/servlet/http/HttpServletResponse.sendRedirect(Ljava/lang/String;)V" })
	public static void sendRedirect(Object httpResponse, String location) throws IOException
	{
		impl.sendRedirect(httpResponse, location);
	}

	@InvokeHookFor(method = "javax/servlet/ServletResponse.setContentLength(I)V", methods = {
			"javax/servlet/http/HttpServletResponse.setContentLength(I)V",
			"jakarta/servlet/ServletResponse.setContentLength(I)V",
			"jakarta/servlet/http/HttpServletResponse.setContentLength(I)V" })
	public static void setContentLength(Object httpResponse, int len)
	{
		impl.setContentLength(httpResponse, len);
	}

	@InvokeHookFor(method = "javax/servlet/ServletResponse.setContentLengthLong(J)V", methods = {
			"javax/servlet/http/HttpServletResponse.setContentLengthLong(J)V",
			"jakarta/servlet/ServletResponse.setContentLengthLong(J)V",
			"jakarta/servlet/http/HttpServletResponse.setContentLengthLong(J)V" })
	public static void setContentLengthLong(Object httpResponse, long len)
	{
		impl.setContentLengthLong(httpResponse, len);
	}

	@InvokeHookFor(method = "javax/servlet/ServletResponse.getWriter()Ljava/io/PrintWriter;", methods = { "javax/servlet/http/HttpServletResponse.getWriter()Ljava/io/PrintWriter;",
			"jakarta/servlet/ServletResponse.getWriter()Ljava/io/PrintWriter;",
			"jakarta/servlet/http/HttpServletResponse.getWriter()Ljava/io/PrintWriter;" })
	public static Object getWriter(Object servletResponse) throws IOException
	{
		return impl.getWriter(servletResponse);
	}

	/**
	 * Typed OutputStream, which both ServletOutputStream types extend, unlike getWriter above,
	 * whose PrintWriter result is returned as Object.
	 */
	@InvokeHookFor(method = "javax/servlet/ServletResponse.getOutputStream()Ljavax/servlet/ServletOutputStream;", methods = {
			"javax/servlet/http/HttpServletResponse.getOutputStream()Ljavax/servlet/ServletOutputStream;",
			"jakarta/servlet/ServletResponse.getOutputStream()Ljakarta/servlet/ServletOutputStream;",
			"jakarta/servlet/http/HttpServletResponse.getOutputStream()Ljakarta/servlet/ServletOutputStream;" })
	public static OutputStream getOutputStream(Object servletResponse) throws IOException
	{
		return impl.getOutputStream(servletResponse);
	}

	/**
	 * The receiver here is a JSP page context, not a response. The descriptors name getOut on
	 * PageContext and JspContext in both namespaces, each returning a JspWriter that comes back
	 * here as Object.
	 */
	@InvokeHookFor(method = "javax/servlet/jsp/PageContext.getOut()Ljavax/servlet/jsp/JspWriter;", methods = { "javax/servlet/jsp/JspContext.getOut()Ljavax/servlet/jsp/JspWriter;",
			"jakarta/servlet/jsp/PageContext.getOut()Ljakarta/servlet/jsp/JspWriter;",
			"jakarta/servlet/jsp/JspContext.getOut()Ljakarta/servlet/jsp/JspWriter;", })
	public static Object getOut(Object pageContext)
	{
		return impl.getOut(pageContext);
	}

	/**
	 * popBody takes the same receiver and is forwarded the same way; the writer the implementation
	 * returns is what the caller of popBody receives.
	 */
	@InvokeHookFor(method = "javax/servlet/jsp/PageContext.popBody()Ljavax/servlet/jsp/JspWriter;", methods = {
			"javax/servlet/jsp/JspContext.popBody()Ljavax/servlet/jsp/JspWriter;",
			"jakarta/servlet/jsp/PageContext.popBody()Ljakarta/servlet/jsp/JspWriter;",
			"jakarta/servlet/jsp/JspContext.popBody()Ljakarta/servlet/jsp/JspWriter;", })
	public static Object popBody(Object pageContext)
	{
		return impl.popBody(pageContext);
	}
}
