/*
 * Initializes three trampolines, then calls their hooks directly, as rewritten code would: the
 * load-class one with LoadClassTrampolineImpl, the message-digest and DNS ones with anonymous SPIs
 * that print each call and hand it to the JDK. The initializer calls must come first, because the
 * trampolines shown here read their SPI only once, in a static field initializer, when the class
 * is first used. Output shows the loaded class and its loader, a hex digest of "hello", and the
 * address lookups for the host.
 */
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.util.Arrays;

import valvirel.core.trampolines.DNSLookupTrampoline;
import valvirel.core.trampolines.DNSLookupTrampolineSPI;
import valvirel.core.trampolines.LoadClassTrampoline;
import valvirel.core.trampolines.MessageDigestTrampoline;
import valvirel.core.trampolines.MessageDigestTrampolineSPI;
import valvirel.core.trampolines.TrampolineInitializer;
import valvirel.core.trampolines.TrampolineInitializerIast;
import valvirel.core.trampolines.TrampolineInitializerRasp;
import valvirel.core.trampolines.impl.LoadClassTrampolineImpl;

/**
 * Does the agent's part: initializes three trampolines with their SPIs, then calls their hooks as
 * rewritten code would. Arguments: an algorithm (SHA-256) and a host name (localhost).
 */
public class TrampolineExample {

    public static void main(String[] args) throws Exception {
        // Both arguments are optional and are read by position, so a host can only be given after
        // an algorithm.
        String algorithm = args.length > 0 ? args[0] : "SHA-256";
        String host = args.length > 1 ? args[1] : "localhost";

        // As LoadClassTrampolineTest shows, this SPI answers a trampoline class name with the
        // class from the boot class path and answers null for anything else.
        TrampolineInitializer.initLoadClassTrampoline(new LoadClassTrampolineImpl());
        // Each overload prints the call and then returns whatever the matching
        // MessageDigest.getInstance returns, so any NoSuchAlgorithmException or
        // NoSuchProviderException reaches the caller unchanged.
        TrampolineInitializerIast.initMessageDigestTrampoline(new MessageDigestTrampolineSPI() {
            @Override
            protected MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
                System.out.println("SPI: MessageDigest.getInstance(" + algorithm + ")");
                return MessageDigest.getInstance(algorithm);
            }

            @Override
            protected MessageDigest getInstance(String algorithm, String provider)
                    throws NoSuchAlgorithmException, NoSuchProviderException {
                System.out.println("SPI: MessageDigest.getInstance(" + algorithm + ", " + provider + ")");
                return MessageDigest.getInstance(algorithm, provider);
            }

            @Override
            protected MessageDigest getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
                System.out.println("SPI: MessageDigest.getInstance(" + algorithm + ", " + provider + ")");
                return MessageDigest.getInstance(algorithm, provider);
            }
        });
        // Addresses and name services arrive as Object, as the SPI declares them; each method
        // prints the call and then answers through InetAddress.
        TrampolineInitializerRasp.initDnsTrampoline(new DNSLookupTrampolineSPI() {
            @Override
            public Object getByNameImpl(String host) throws UnknownHostException {
                System.out.println("SPI: InetAddress.getByName(" + host + ")");
                return InetAddress.getByName(host);
            }

            @Override
            public Object[] getAllByNameImpl(String host) throws UnknownHostException {
                System.out.println("SPI: InetAddress.getAllByName(" + host + ")");
                return InetAddress.getAllByName(host);
            }

            @Override
            public String getCanonicalHostNameImpl(Object inetAddress) {
                System.out.println("SPI: getCanonicalHostName(" + inetAddress + ")");
                // The cast expects a real InetAddress, such as one returned by getByNameImpl
                // above; any other object throws ClassCastException.
                return ((InetAddress) inetAddress).getCanonicalHostName();
            }

            @Override
            public String getHostFromNameServiceImpl(Object inetAddress, boolean check) {
                System.out.println("SPI: getHostFromNameService(" + inetAddress + ")");
                return ((InetAddress) inetAddress).getHostName();
            }

            @Override
            public Object[] lookupAllHostAddrImpl(Object nameService, String host) throws UnknownHostException {
                System.out.println("SPI: lookupAllHostAddr(" + host + ")");
                return InetAddress.getAllByName(host);
            }
        });

        String name = "valvirel.core.trampolines.MessageDigestTrampoline";
        // The tag is null and the loader is this class's own loader, the same call the entry hook
        // receives from ClassLoader.loadClass.
        Class<?> bridged = (Class<?>) LoadClassTrampoline.loadClass(null, TrampolineExample.class.getClassLoader(), name);
        // A null class loader marks a class defined by the boot loader, which is how the message
        // tells the two class paths apart.
        System.out.println("loadClass(" + name + ") -> " + bridged + " from the "
                + (bridged.getClassLoader() == null ? "boot class path" : "class path"));

        // The hook reaches the SPI above, so its line prints before the digest is computed.
        MessageDigest digest = MessageDigestTrampoline.getInstance(algorithm);
        byte[] hash = digest.digest("hello".getBytes(StandardCharsets.UTF_8));
        // The width is two hex digits per byte, so a 32-byte SHA-256 hash gives "%064x"; the
        // signum of 1 keeps the BigInteger positive, and zero padding restores any leading zero
        // bytes that the number drops.
        System.out.println(digest.getAlgorithm() + "(\"hello\") = "
                + String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash)));

        // The hook returns Object, and that same object is passed back to getCanonicalHostName
        // below, which casts it back to an InetAddress.
        Object address = DNSLookupTrampoline.getByName(host);
        System.out.println("getByName(" + host + ") = " + address);
        System.out.println("getAllByName(" + host + ") = " + Arrays.toString(DNSLookupTrampoline.getAllByName(host)));
        System.out.println("getCanonicalHostName = " + DNSLookupTrampoline.getCanonicalHostName(address));
    }
}
