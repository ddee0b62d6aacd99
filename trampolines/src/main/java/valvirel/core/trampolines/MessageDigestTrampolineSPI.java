/*
 * Its overloads mirror the trampoline's methods one for one.
 */
package valvirel.core.trampolines;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

/**
 * SPI implemented by the hook processing logic behind MessageDigestTrampoline
 */
public abstract class MessageDigestTrampolineSPI
{
    /**
     * Protected abstract, so the trampoline in this package can call these methods while other
     * packages reach them only through subclasses. Each one declares the same checked exceptions
     * as the getInstance overload it stands for.
     */
    protected abstract MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException;

    protected abstract MessageDigest getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException;

    protected abstract MessageDigest getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
