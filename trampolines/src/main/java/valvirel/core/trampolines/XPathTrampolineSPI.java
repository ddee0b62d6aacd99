/*
 * Declares callbacks for XPath evaluation and compilation that receive the XPath object and
 * expression string, plus a context item or InputSource and optionally a QName return type.
 */
package valvirel.core.trampolines;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.InputSource;

public interface XPathTrampolineSPI {
    /**
     * The O overloads take any context item, the IS overloads an InputSource; those without a
     * QName return a String.
     */
    String evaluateO(XPath obj, String expr, Object item) throws XPathExpressionException;
    Object evaluateO(XPath obj, String expr, Object item, QName returnType) throws XPathExpressionException;
    String evaluateIS(XPath obj, String expr, InputSource source) throws XPathExpressionException;
    Object evaluateIS(XPath obj, String expr, InputSource source, QName returnType) throws XPathExpressionException;
    Object compile(XPath obj, String expr) throws XPathExpressionException;
}
