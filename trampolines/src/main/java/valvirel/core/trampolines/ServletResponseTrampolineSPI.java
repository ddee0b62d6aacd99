package valvirel.core.trampolines;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementation behind ServletResponseTrampoline. v1 and v2 are the header name and value, and
 * len is the content length in bytes.
 */
public interface ServletResponseTrampolineSPI
{
	void setContentLength(Object httpResponse, int len);

	void setContentLengthLong(Object httpResponse, long len);

	void setHeader(Object httpResponse, String v1, String v2);

	void addHeader(Object httpResponse, String v1, String v2);

	void addCookie(Object httpResponse, Object cookie);

	void sendRedirect(Object httpResponse, String v) throws IOException;

	Object getWriter(Object servletResponse) throws IOException;

	OutputStream getOutputStream(Object servletResponse) throws IOException;

	Object getOut(Object pageContext);

	Object popBody(Object pageContext);
}
