/*
 * Forwards session attribute writes to an SPI obtained from TrampolineInitializerIast.
 */
package valvirel.core.trampolines;

import valvirel.core.hook.InvokeHookFor;

public final class HttpSessionTrampoline
{
    private static final HttpSessionTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.HTTP_SESSION_TRAMPOLINE_CLASS, TrampolineInitializerIast.httpSessionTrampolineSPI);

    /**
     * One trampoline serves four targets, setAttribute and putValue on both the javax and jakarta
     * HttpSession, all with the (String, Object)V shape. Typing the session as Object lets it
     * accept either namespace.
     */
    @InvokeHookFor(
            method = "javax/servlet/http/HttpSession.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V",
            methods = {
                    "javax/servlet/http/HttpSession.putValue(Ljava/lang/String;Ljava/lang/Object;)V",
                    "jakarta/servlet/http/HttpSession.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V",
                    "jakarta/servlet/http/HttpSession.putValue(Ljava/lang/String;Ljava/lang/Object;)V",
            }
    )
    public static void setAttribute(Object session, String name, Object value) {
        impl.setAttribute(session, name, value);
    }
}
