/*
 * Keeps the given DNS lookup SPI in a static field, then initializes the DNS lookup trampoline
 * class by name through the inherited initTrampolineClass and returns it.
 */
package valvirel.core.trampolines;

public class TrampolineInitializerRasp extends TrampolineInitializer{
    static final String DNS_LOOKUP_TRAMPOLINE_CLASS = "valvirel.core.trampolines.DNSLookupTrampoline";
    static DNSLookupTrampolineSPI dnsLookupTrampolineSPI;
    public static Class<?> initDnsTrampoline(DNSLookupTrampolineSPI dnsLookupTrampolineSPI) {
        TrampolineInitializerRasp.dnsLookupTrampolineSPI = dnsLookupTrampolineSPI;
        return initTrampolineClass(DNS_LOOKUP_TRAMPOLINE_CLASS);
    }

}
