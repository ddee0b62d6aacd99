/*
 * Routes three javax.crypto.Cipher.getInstance overloads through static hook methods to a
 * CipherTrampolineSPI obtained from TrampolineInitializerIast. Each method returns whatever Cipher
 * the impl yields and lets its checked exceptions propagate unchanged.
 */
package valvirel.core.trampolines;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import valvirel.core.hook.InvokeHookFor;

public final class CipherTrampoline
{
    /**
     * Assigned once during class initialization, so the value validateInitParam returns at that
     * moment serves every later call.
     */
    private static final CipherTrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.CIPHER_TRAMPOLINE_CLASS, TrampolineInitializerIast.cipherTrampolineSPI);

    @InvokeHookFor(method = "javax/crypto/Cipher.getInstance(Ljava/lang/String;)Ljavax/crypto/Cipher;")
    public static Cipher getInstanteS(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return impl.getInstanceS(transformation);
    }

    @InvokeHookFor(method = "javax/crypto/Cipher.getInstance(Ljava/lang/String;Ljava/lang/String;)Ljavax/crypto/Cipher;")
    public static Cipher getInstanteSS(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        return impl.getInstanceSS(transformation, provider);
    }

    /**
     * Shares the name getInstanteSS with the String-provider overload, but it takes a Provider
     * object and forwards to getInstanceSP, and it declares no NoSuchProviderException.
     */
    @InvokeHookFor(method = "javax/crypto/Cipher.getInstance(Ljava/lang/String;Ljava/security/Provider;)Ljavax/crypto/Cipher;")
    public static Cipher getInstanteSS(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return impl.getInstanceSP(transformation, provider);
    }
}
