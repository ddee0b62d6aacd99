/*
 * Declares what ServletResponseTrampoline forwards each hooked response or JSP call to, with the
 * response or page context first as Object and the call's own arguments after it in their original
 * order.
 */
package valvirel.core.trampolines;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementation behind ServletResponseTrampoline. len is the content length in bytes.
 */
public interface ServletResponseTrampolineSPI
{
	void setContentLength(Object httpResponse, int len);

	/**
	 * Takes a long, so a length above the int range reaches the implementation intact, unlike
	 * setContentLength.
	 */
	void setContentLengthLong(Object httpResponse, long len);

	void setHeader(Object httpResponse, String name, String value);

	void addHeader(Object httpResponse, String name, String value);

	void addCookie(Object httpResponse, Object cookie);

	void sendRedirect(Object httpResponse, String location) throws IOException;

	Object getWriter(Object servletResponse) throws IOException;

	OutputStream getOutputStream(Object servletResponse) throws IOException;

	Object getOut(Object pageContext);

	Object popBody(Object pageContext);
}
