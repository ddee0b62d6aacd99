/*
 * Each hook in TaintPropagationTrampoline forwards to one of these methods, and the single
 * instance comes from TrampolineInitializer.initTaintPropagationTrampoline. The methods are
 * protected, which in Java also grants package access, so the trampoline in the same package can
 * call them while other code can only implement them. Methods that return a value supply the
 * hook's return value. The void ones are notifications, and their caller returns the original
 * result itself.
 */
package valvirel.core.trampolines;

import java.net.URI;
import java.util.regex.Matcher;

/**
 * SPI for TaintPropagationTrampoline
 *
 */

public abstract class TaintPropagationTrampolineSPI {

    /**
     * fileSystem is the java.io file-system object the normalize call ran on.
     */
    protected abstract Object ioNormalizeUnixPath(Object fileSystem, String pathname);

    protected abstract Object nioNormalizeUnixPath(String pathname);

    protected abstract Object normalizeWinNTPath(Object fileSystem, String pathname);

    protected abstract Object resolveWinNTPath(Object fileSystem, String parent, String child);

    /**
     * Called only after System.arraycopy has completed without throwing, with the same five
     * arguments.
     */
    protected abstract void bytecopyImpl(byte[] src, int srcPos, byte[] dest, int destPos, int length);

    protected abstract void charcopyImpl(char[] src, int srcPos, char[] dest, int destPos, int length);

    /**
     * The trampoline returns this array directly and never calls Arrays.copyOf, so the
     * implementation has to produce the copy.
     */
    protected abstract byte[] copyOfImpl(byte[] from, int length);

    protected abstract char[] copyOfImpl(char[] from, int length);

    protected abstract byte[] copyOfRangeImpl(byte[] from, int fromStart, int fromEnd);

    protected abstract char[] copyOfRangeImpl(char[] from, int fromStart, int fromEnd);

    /**
     * result is the string that StringJoiner.toString has already produced.
     */
    protected abstract String stringJoiner_toStringImpl(Object stringJoiner, String result);

     // There are 2 Matcher appendReplacement implementations that take different objects as the first arg
    // so there is a wrapper function for each object type
    protected abstract Object appendReplacementImpl(Matcher matcher, StringBuffer sb, String replacement);

    protected abstract Object appendReplacementImpl(Matcher matcher, StringBuilder sb, String replacement);

    /**
     * Receives only the string, because the trampoline drops the tag and the class.
     */
    protected abstract Object quoteReplacementImplAction(String s);

    protected abstract String URLEncoder_encodeImpl(String plainText, String encoding, String encodedText);

    protected abstract String URLDecoder_decodeImpl(String encodedText, String encoding, String decodedText);

    /**
     * flag is the boolean argument of ParseUtil.encodePath, passed through unchanged.
     */
    protected abstract String ParseUtil_encodePathImpl(String plainText, boolean flag, String encodedText);

    protected abstract String ParseUtil_decodeImpl(String encodedText, String decodedText);

    //Apache Base64 code
    protected abstract byte[] ApacheBase64_encodeBase64Impl(byte[] inputData, byte[] returnData);

    protected abstract byte[] ApacheBase64_decodeBase64Impl(byte[] inputData, byte[] returnData);

    // Java Base64 code
    protected abstract byte[] JavaBase64_encodeImpl(byte[] inputData, byte[] returnData);

    protected abstract String JavaBase64_encodeToStringImpl(byte[] inputData, String returnData);

    // decode(byte[])
    protected abstract byte[] JavaBase64_decodeImpl(byte[] inputData, byte[] returnData);

    // decode(String) - decode a Base64 string
    protected abstract byte[] JavaBase64_decodeImpl(String inputData, byte[] returnData);

    //Java Base 64
    protected abstract String JavaBASE64Encoder_encodeImpl(Object thisRef, byte[] inputData, String returnData);
    /**
     * thisRef is the CharacterEncoder instance, handed to both this method and encodeImpl.
     */
    protected abstract String JavaBASE64Encoder_encodeBufferImpl(Object thisRef, byte[] inputData, String returnData);

    protected abstract byte[] JavaBASE64Decoder_decodeBufferImpl(Object thisRef, String inputData, byte[] returnData);

    //OWASP ESAPI
    protected abstract String DefaultEncoder_encodeForSQLImpl(String input, String returnData);

    /**
     * The trampoline returns result itself, so this method can affect the outcome only through the
     * contents of that same array.
     */
    protected abstract void UnixPath_encode(String inputPath, byte[] result);

    protected abstract String Util_toString(byte[] data, String result);

    protected abstract void UnixUriUtils_toUri(Object up, URI result);

    /**
     * unixPath is the Path that the original fromUri produced, typed Object.
     */
    protected abstract void UnixUriUtils_fromUri(URI uri, Object unixPath);

    protected abstract String springStringUtils_uriDecode(String input, Object charset, String result);

    protected abstract String springStringUtils_deleteAny(String inString, String charsToDelete, String result);

    protected abstract CharSequence springStringUtils_trimAllWhitespace(CharSequence str, CharSequence result);

}
