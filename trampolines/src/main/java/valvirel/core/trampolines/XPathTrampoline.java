/*
 * Static hooks stand in for XPath evaluate and compile calls, each matched by the JVM descriptor
 * in its InvokeHookFor annotation. Every hook takes the XPath receiver first, then the original
 * arguments, and passes them unchanged to the SPI field impl, returning its result and letting
 * XPathExpressionException propagate. That field is set during class initialization, so no hook
 * can run before it is assigned.
 */
package valvirel.core.trampolines;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.InputSource;

import valvirel.core.hook.InvokeHookFor;

public final class XPathTrampoline {

    /**
     * Hooks the String-returning evaluate on an Object context item and forwards it to the
     * three-argument evaluateO.
     */
    @InvokeHookFor(method = "javax/xml/xpath/XPath.evaluate(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/String;")
    public static String evaluateO(final XPath obj, String expr, Object item) throws XPathExpressionException {
        return impl.evaluateO(obj, expr, item);
    }

    @InvokeHookFor(method = "javax/xml/xpath/XPath.evaluate(Ljava/lang/String;Ljava/lang/Object;Ljavax/xml/namespace/QName;)Ljava/lang/Object;")
    public static Object evaluateOQN(final XPath obj, String expr, Object item, QName returnType) throws XPathExpressionException {
        // Goes to the four-argument evaluateO overload, which also takes the return type.
        return impl.evaluateO(obj, expr, item, returnType);
    }

    /**
     * Both InputSource variants go to evaluateIS overloads; the one with a QName returns Object.
     */
    @InvokeHookFor(method = "javax/xml/xpath/XPath.evaluate(Ljava/lang/String;Lorg/xml/sax/InputSource;)Ljava/lang/String;")
    public static String evaluateIS(final XPath obj, String expr, InputSource source) throws XPathExpressionException {
        return impl.evaluateIS(obj, expr, source);
    }

    @InvokeHookFor(method = "javax/xml/xpath/XPath.evaluate(Ljava/lang/String;Lorg/xml/sax/InputSource;Ljavax/xml/namespace/QName;)Ljava/lang/Object;")
    public static Object evaluateISQQN(final XPath obj, String expr, InputSource source, QName returnType) throws XPathExpressionException {
        return impl.evaluateIS(obj, expr, source, returnType);
    }

    /**
     * Declared to return Object; whatever the SPI's compile yields is handed back as it is.
     */
    @InvokeHookFor(method = "javax/xml/xpath/XPath.compile(Ljava/lang/String;)Ljavax/xml/xpath/XPathExpression;")
    public static Object compile(final XPath obj, String expr) throws XPathExpressionException {
        return impl.compile(obj, expr);
    }

    /**
     * Resolved once, when this class is initialized, from the SPI held by
     * TrampolineInitializerIast. Every hook method above delegates to it.
     */
    private static final XPathTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(
            TrampolineInitializerIast.XPATH_TRAMPOLINE_CLASS,
            TrampolineInitializerIast.xpathTrampolineSPI);
}
