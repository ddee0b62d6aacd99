/*
 * Contract the Cipher trampoline forwards to, with one method per getInstance overload: a
 * transformation alone, a transformation plus a provider name, or a transformation plus a Provider
 * object.
 */
package valvirel.core.trampolines;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public interface CipherTrampolineSPI
{
    Cipher getInstanceS(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
    Cipher getInstanceSS(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException;
    Cipher getInstanceSP(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
