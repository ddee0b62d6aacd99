/*
 * Routes the three MessageDigest.getInstance overloads to a MessageDigestTrampolineSPI from
 * TrampolineInitializerIast, returning its digest and letting its checked exceptions pass through.
 * The overloads keep the hooked name and differ only in the type of the provider argument.
 */
package valvirel.core.trampolines;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

import valvirel.core.hook.InvokeHookFor;

/**
 * trampoline class implementing hook processing logic for using SPI
 */
public final class MessageDigestTrampoline
{
    /**
     * Read once when the class initializes, so the value validateInitParam returns then is used
     * for every call.
     */
    private static final MessageDigestTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.MESSAGE_DIGEST_TRAMPOLINE_CLASS, TrampolineInitializerIast.messageDigestTrampolineSPI);

    @InvokeHookFor(method = "java/security/MessageDigest.getInstance(Ljava/lang/String;)Ljava/security/MessageDigest;")
    public static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
        return impl.getInstance(algorithm);
    }

    /**
     * Only the provider-name form declares NoSuchProviderException, matching the SPI overload it
     * calls.
     */
    @InvokeHookFor(method = "java/security/MessageDigest.getInstance(Ljava/lang/String;Ljava/lang/String;)Ljava/security/MessageDigest;")
    public static MessageDigest getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
        return impl.getInstance(algorithm, provider);
    }

    @InvokeHookFor(method = "java/security/MessageDigest.getInstance(Ljava/lang/String;Ljava/security/Provider;)Ljava/security/MessageDigest;")
    public static MessageDigest getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return impl.getInstance(algorithm, provider);
    }
}
