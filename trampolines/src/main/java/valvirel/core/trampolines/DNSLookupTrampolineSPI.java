package valvirel.core.trampolines;

import java.net.UnknownHostException;

/**
 * Hook logic behind DNSLookupTrampoline. Addresses and name services are typed as Object, as in
 * the trampoline.
 */
public interface DNSLookupTrampolineSPI
{
    Object getByNameImpl(String host) throws UnknownHostException;

    Object[] getAllByNameImpl(String host) throws UnknownHostException;

    String getCanonicalHostNameImpl(Object inetAddress) throws UnknownHostException;

    String getHostFromNameServiceImpl(Object inetAddress, boolean checkSecurityManagerConnect);

    Object[] lookupAllHostAddrImpl(Object dnsNameService, String host) throws UnknownHostException;
}
