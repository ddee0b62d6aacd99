/*
 * Forwards hooked InetAddress name lookups and the DNSNameService host lookup to an SPI from
 * TrampolineInitializerRasp, rather than the IAST initializer used by the other trampolines here.
 * Addresses are passed and returned as Object or Object[], although the hooked methods use
 * InetAddress.
 */
package valvirel.core.trampolines;

import java.net.UnknownHostException;

import valvirel.core.hook.InvokeHookFor;

public final class DNSLookupTrampoline
{
    private static final DNSLookupTrampolineSPI impl = TrampolineInitializerRasp.validateInitParam(TrampolineInitializerRasp.DNS_LOOKUP_TRAMPOLINE_CLASS, TrampolineInitializerRasp.dnsLookupTrampolineSPI);

    @InvokeHookFor(method = "java/net/InetAddress.getByName(Ljava/lang/String;)Ljava/net/InetAddress;")
    public static Object getByName(String host) throws UnknownHostException {
        return impl.getByNameImpl(host);
    }

    @InvokeHookFor(method = "java/net/InetAddress.getAllByName(Ljava/lang/String;)[Ljava/net/InetAddress;")
    public static Object[] getAllByName(String host) throws UnknownHostException {
        return impl.getAllByNameImpl(host);
    }

    /**
     * getCanonicalHostName is an instance method with no parameters, so its receiver arrives as
     * the inetAddress argument.
     */
    @InvokeHookFor(method = "java/net/InetAddress.getCanonicalHostName()Ljava/lang/String;")
    public static String getCanonicalHostName(Object inetAddress) throws UnknownHostException {
        return impl.getCanonicalHostNameImpl(inetAddress);
    }

    @InvokeHookFor(method = "java/net/InetAddress.getHostFromNameService(Ljava/net/InetAddress;Z)Ljava/lang/String;")
    public static String getHostFromNameService(Object inetAddress, boolean checkSecurityManagerConnect) {
        return impl.getHostFromNameServiceImpl(inetAddress, checkSecurityManagerConnect);
    }

    /**
     * The DNSNameService receiver comes first, followed by the host taken from the hooked
     * descriptor's single parameter.
     */
    @InvokeHookFor(method = "sun/net/spi/nameservice/dns/DNSNameService.lookupAllHostAddr(Ljava/lang/String;)[Ljava/net/InetAddress;")
    public static Object[] lookupAllHostAddr(Object dnsNameService, String host) throws UnknownHostException {
        return impl.lookupAllHostAddrImpl(dnsNameService, host);
    }
}
