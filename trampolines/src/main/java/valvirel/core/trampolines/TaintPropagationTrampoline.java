/*
 * Forwards taint-tracking work for path normalization, array copies, regex replacement, URL and
 * Base64 encoding, and several string utilities to a single TaintPropagationTrampolineSPI held in
 * a static field. Each public static method carries a hook annotation that names its target method
 * by JVM descriptor, and some also name the operating systems or Java versions it applies to. Exit
 * hooks receive a tag, the receiver or class, the original arguments and the original return
 * value, and they return whatever the SPI method gives back. The three hooks whose SPI method is
 * void return the original value unchanged. The impl field is filled while this class is
 * initialized, so TrampolineInitializer.initTaintPropagationTrampoline must store the SPI before
 * the class is first loaded.
 */
package valvirel.core.trampolines;

import java.net.URI;
import java.util.regex.Matcher;

import valvirel.core.hook.EnterHookFor;
import valvirel.core.hook.ExitHookFor;
import valvirel.core.hook.InvokeHookFor;

/**
 * Trampoline for taint propagation through path, array, regex, encoding and string utility operations
 *
 */
public final class TaintPropagationTrampoline {

    /**
     * Read once, during class initialization, which initTrampolineClass forces with Class.forName
     * just after storing the SPI. If the field is still null at that moment, validateInitParam
     * reports through the failure handler and halts the JVM with status 33 rather than leave impl
     * null.
     */
    private static final TaintPropagationTrampolineSPI impl =
            TrampolineInitializer.validateInitParam(TrampolineInitializer.TAINT_PROPAGATION_TRAMPOLINE_CLASS,
                    TrampolineInitializer.taintPropagationTrampolineSPI);

    /**
     * The Unix file-system receiver is forwarded untyped together with the path, and the tag is
     * dropped. The hook is applied only on the three listed operating systems.
     */
    @EnterHookFor(method = "java/io/UnixFileSystem.normalize(Ljava/lang/String;)Ljava/lang/String;",
            os = { "AIX", "LINUX", "SOLARIS" })
    public static Object normalizeUnix(Object tag, Object fileSystem, String pathname) {
        return impl.ioNormalizeUnixPath(fileSystem, pathname);
    }

    /**
     * Windows counterpart of normalizeUnix, applied only when the os is WINDOWS.
     */
    @EnterHookFor(method = "java/io/WinNTFileSystem.normalize(Ljava/lang/String;)Ljava/lang/String;",
            os = "WINDOWS")
    public static Object normalizeWinNT(Object tag, Object fileSystem, String pathname) {
        return impl.normalizeWinNTPath(fileSystem, pathname);
    }

    /**
     * The receiver and both path components reach the SPI, and the tag does not.
     */
    @EnterHookFor(method = "java/io/WinNTFileSystem.resolve(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
            os = "WINDOWS")
    public static Object resolveWinNT(Object tag, Object fileSystem, String parent, String child) {
        return impl.resolveWinNTPath(fileSystem, parent, child);
    }

    /**
     * Has no hook annotation. It copies with System.arraycopy before telling the SPI, so impl sees
     * dest already filled. If arraycopy throws (a null array, bad bounds or a negative length),
     * bytecopyImpl is not called, and the SPI never hears of a copy that did not happen.
     */
    public static void arraycopyByteArray(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
          System.arraycopy(src, srcPos, dest, destPos, length);
          impl.bytecopyImpl(src, srcPos,  dest,  destPos,  length);
    }

    /**
     * Same order as the byte version: the copy runs first, then charcopyImpl gets the identical
     * five arguments.
     */
    public static void arraycopyCharArray(char[] src, int srcPos, char[] dest, int destPos, int length) {
          System.arraycopy(src, srcPos, dest, destPos, length);
          impl.charcopyImpl(src, srcPos,  dest,  destPos,  length);
    }

    /**
     * Does not call Arrays.copyOf itself, so the array handed back is whatever copyOfImpl returns.
     */
    @InvokeHookFor(method = "java/util/Arrays.copyOf([BI)[B")
     public static byte[] copyOf(byte[] from, int length) {
        return impl.copyOfImpl(from, length);
     }

    /**
     * The char[] overload, chosen over the byte[] one by the array type.
     */
    @InvokeHookFor(method = "java/util/Arrays.copyOf([CI)[C")
    public static char[] copyOf(char[] from, int length) {
       return impl.copyOfImpl(from, length);
    }

    /**
     * The range is forwarded without any check here. As in Arrays.copyOfRange, fromStart is
     * inclusive and fromEnd exclusive, so (from, 2, 5) names three elements.
     */
    @InvokeHookFor(method = "java/util/Arrays.copyOfRange([BII)[B")
    public static byte[] copyOfRange(byte[] from, int fromStart, int fromEnd) {
        return impl.copyOfRangeImpl(from, fromStart, fromEnd);
    }

    /**
     * Declared for copyOfRange on char arrays under the name copyOf. It differs from the
     * two-argument char copyOf by arity, so both overloads coexist.
     */
    @InvokeHookFor(method = "java/util/Arrays.copyOfRange([CII)[C")
    public static char[] copyOf(char[] from, int fromStart, int fromEnd) {
        return impl.copyOfRangeImpl(from, fromStart, fromEnd);
    }

    /**
     * The jre attribute limits this hook to Java 9 and later. The joiner and the string it already
     * built go to the SPI, and the SPI's string is returned.
     */
    @ExitHookFor(method = "java/util/StringJoiner.toString()Ljava/lang/String;", jre = "ANY_9_PLUS")
    public static String stringJoiner_toString(Object tag, Object stringJoiner, String result) {
        return impl.stringJoiner_toStringImpl(stringJoiner, result);
    }

    // matcher.appendReplacement(StringBuffer, String)
    @InvokeHookFor(method =
    "java/util/regex/Matcher.appendReplacement(Ljava/lang/StringBuffer;Ljava/lang/String;)Ljava/util/regex/Matcher;", appliesToSelf = true)
    public static Object Matcher_appendReplacement(Matcher matcher, StringBuffer sb, String replacement) {
        // The Matcher comes first, followed by the call's two arguments. The SPI's return value is
        // returned in place of the Matcher result.
        return impl.appendReplacementImpl(matcher, sb, replacement);
    }

    // matcher.appendReplacement(StringBuilder, String)
    @InvokeHookFor(method =
    "java/util/regex/Matcher.appendReplacement(Ljava/lang/StringBuilder;Ljava/lang/String;)Ljava/util/regex/Matcher;", appliesToSelf = true)
    public static Object Matcher_appendReplacement(Matcher matcher, StringBuilder sb, String replacement) {
        // Differs from the StringBuffer variant only in the buffer type, which selects the other
        // appendReplacementImpl overload.
        return impl.appendReplacementImpl(matcher, sb, replacement);
    }

    // static method quoteReplacement
    @EnterHookFor(method = "java/util/regex/Matcher.quoteReplacement(Ljava/lang/String;)Ljava/lang/String;")
    public static Object Matcher_quoteReplacement(Object tag, Class<?> matcher, String s) {
        // Only the input string reaches the SPI. The tag and the Class parameter in the receiver
        // position are unused, since quoteReplacement is static.
        return impl.quoteReplacementImplAction(s);
    }

    @ExitHookFor(method = "java/net/URLEncoder.encode(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;")
    public static String encode(Object tag, final Class<?> ignore, String plainText, String encoding, String encodedText) {
        // Passes the plain input, the charset name and the encoded output, in that order. The
        // ignored Class parameter sits where a receiver would be for this static method.
        return impl.URLEncoder_encodeImpl(plainText, encoding, encodedText);
    }

    @ExitHookFor(method = "java/net/URLDecoder.decode(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;")
    public static String decode(Object tag, final Class<?> ignore, String encodedText, String encoding, String decodedText) {
        // Mirror of encode: passes the encoded input, the charset name and the decoded output.
        return impl.URLDecoder_decodeImpl(encodedText, encoding, decodedText);
    }

    @ExitHookFor(method = "sun/net/www/ParseUtil.encodePath(Ljava/lang/String;Z)Ljava/lang/String;")
    public static String ParseUtil_encodePath(Object tag, final Class<?> ignore, String plainText, boolean flag, String encodedText) {
        // The boolean argument is forwarded as flag without being read here.
        return impl.ParseUtil_encodePathImpl(plainText, flag, encodedText);
    }

    @ExitHookFor(method = "sun/net/www/ParseUtil.decode(Ljava/lang/String;)Ljava/lang/String;")
    public static String ParseUtil_decode(Object tag, final Class<?> ignore, String encodedText, String decodedText) {
        return impl.ParseUtil_decodeImpl(encodedText, decodedText);
    }

    // Apache code
    @ExitHookFor(method = "org/apache/commons/codec/binary/Base64.encodeBase64([B)[B")
    public static byte[] ApacheBase64_encodeBase64(Object tag, final Class<?> ignore, byte[] inputData, byte[] returnData) {
        // Both the input bytes and the bytes the original call returned are passed on, and the
        // array from the SPI becomes this hook's result.
        return impl.ApacheBase64_encodeBase64Impl(inputData, returnData);
    }

    @ExitHookFor(method = "org/apache/commons/codec/binary/Base64.decodeBase64([B)[B")
    public static byte[] ApacheBase64_decodeBase64(Object tag, final Class<?> ignore, byte[] inputData, byte[] returnData) {
        return impl.ApacheBase64_decodeBase64Impl(inputData, returnData);
    }

    // this triggers for any subclass of Base64.Encoder
    @ExitHookFor(method = "java/util/Base64$Encoder.encode([B)[B")
    public static byte[] JavaBase64_encode(Object tag, final Object thisRef, byte[] inputData, byte[] returnData) {
        // Unlike the CharacterEncoder hooks below, this one does not forward the encoder instance,
        // only the input and the output.
        return impl.JavaBase64_encodeImpl(inputData, returnData);
    }

    @ExitHookFor(method = "java/util/Base64$Encoder.encodeToString([B)Ljava/lang/String;")
    public static String JavaBase64_encodeToString(Object tag, final Object thisRef, byte[] inputData, String returnData) {
        return impl.JavaBase64_encodeToStringImpl(inputData, returnData);
    }

    // this triggers for any subclass of Base64.Decoder
    @ExitHookFor(method = "java/util/Base64$Decoder.decode([B)[B" )
    public static byte[] JavaBase64_decode(Object tag, final Object thisRef, byte[] inputData, byte[] returnData) {
        return impl.JavaBase64_decodeImpl(inputData, returnData);
    }

    // this triggers for any subclass of Base64.Decoder (decode(String))
    @ExitHookFor(method = "java/util/Base64$Decoder.decode(Ljava/lang/String;)[B")
    public static byte[] JavaBase64_decode(Object tag, final Object thisRef, String inputData, byte[] returnData) {
        // The String input selects the second JavaBase64_decodeImpl overload rather than the
        // byte[] one.
        return impl.JavaBase64_decodeImpl(inputData, returnData);
    }

    // this triggers for any subclass of CharacterEncoder
    @ExitHookFor(method = "sun/misc/CharacterEncoder.encode([B)Ljava/lang/String;")
    public static String JavaBASE64Encoder_encode(Object tag, final Object thisRef, byte[] inputData, String returnData) {
        // Here the receiver is forwarded as thisRef, so the SPI gets the concrete encoder
        // instance.
        return impl.JavaBASE64Encoder_encodeImpl(thisRef, inputData, returnData);
    }

    // this triggers for any subclass of CharacterEncoder
    @ExitHookFor(method = "sun/misc/CharacterEncoder.encodeBuffer([B)Ljava/lang/String;")
    public static String JavaBASE64Encoder_encodeBuffer(Object tag, final Object thisRef, byte[] inputData, String returnData) {
        return impl.JavaBASE64Encoder_encodeBufferImpl(thisRef, inputData, returnData);
    }

    // this triggers for any subclass of CharacterDecoder
    @ExitHookFor(method = "sun/misc/CharacterDecoder.decodeBuffer(Ljava/lang/String;)[B")
    public static byte[] JavaBASE64Decoder_decodeBuffer(Object tag, final Object thisRef, String inputData, byte[] returnData) {
        return impl.JavaBASE64Decoder_decodeBufferImpl(thisRef, inputData, returnData);
    }

    @ExitHookFor(method = "org/owasp/esapi/reference/DefaultEncoder.encodeForSQL(Lorg/owasp/esapi/codecs/Codec;Ljava/lang/String;)Ljava/lang/String;")
    public static String DefaultEncoder_encodeForSQL(Object tag, final Object thisRef, Object codec, String input, String returnData) {
        // The codec argument is dropped, so only the raw input and the encoded result reach the
        // SPI.
        return impl.DefaultEncoder_encodeForSQLImpl(input, returnData);
    }

    @EnterHookFor(method = "sun/nio/fs/UnixPath.normalizeAndCheck(Ljava/lang/String;)Ljava/lang/String;",
            os = { "AIX", "LINUX", "SOLARIS" }, jre = "ANY_7_PLUS")
    public static Object UnixPath_normalizeAndCheck(Object tag, Object clazz, String input) {
        // Limited to Unix-like systems on Java 7 and later. Unlike normalizeUnix, it forwards no
        // file-system object, only the input string.
        return impl.nioNormalizeUnixPath(input);
    }

    @ExitHookFor(method = "sun/nio/fs/UnixPath.encode(Lsun/nio/fs/UnixFileSystem;Ljava/lang/String;)[B")
    public static byte[] UnixPath_encode(
            Object tag, Object clazz, Object unixFileSystem, String inputPath, byte[] result) {
        // The SPI method is void, so after it has seen the bytes, the encoded array from the
        // original call is returned as is.
        impl.UnixPath_encode(inputPath, result);
        return result;
    }

    @ExitHookFor(method = "sun/nio/fs/Util.toString([B)Ljava/lang/String;")
    public static String Util_toString(Object tag, Object clazz, byte[] data, String result) {
        return impl.Util_toString(data, result);
    }

    @ExitHookFor(method = "sun/nio/fs/UnixUriUtils.toUri(Lsun/nio/fs/UnixPath;)Ljava/net/URI;")
    public static URI UnixUriUtils_toUri(Object tag, Object unixUriUtilsClazz, Object up, URI result) {
        // Same pattern as UnixPath_encode: the SPI is only notified, and the original URI is
        // returned.
        impl.UnixUriUtils_toUri(up, result);
        return result;
    }

    @ExitHookFor(method = "sun/nio/fs/UnixUriUtils.fromUri(Lsun/nio/fs/UnixFileSystem;Ljava/net/URI;)Ljava/nio/file/Path;")
    public static Object UnixUriUtils_fromUri(
            Object tag, Object unixUriUtilsClazz, Object unixFileSystem, URI uri, Object unixPath) {
        // The resulting path is typed Object and returned unchanged after the SPI has seen the
        // source URI.
        impl.UnixUriUtils_fromUri(uri, unixPath);
        return unixPath;
    }

    @ExitHookFor(method = "org/springframework/util/StringUtils.uriDecode(Ljava/lang/String;Ljava/nio/charset/Charset;)Ljava/lang/String;")
    public static String springStringUtils_uriDecode(Object tag, Object stringUtilsClass, String input, Object charSet, String result) {
        // The Charset is forwarded as a plain Object.
        return impl.springStringUtils_uriDecode(input, charSet, result);
    }

    @ExitHookFor(method = "org/springframework/util/StringUtils.deleteAny(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;")
    public static String springStringUtils_deleteAny(Object tag, Object stringUtilsClass, String inString, String charsToDelete, String result) {
        return impl.springStringUtils_deleteAny(inString, charsToDelete, result);
    }

    @ExitHookFor(method = "org/springframework/util/StringUtils.trimAllWhitespace(Ljava/lang/CharSequence;)Ljava/lang/CharSequence;")
    public static CharSequence springStringUtils_trimAllWhitespace(Object tag, Object stringUtilsClass, CharSequence str, CharSequence result) {
        return impl.springStringUtils_trimAllWhitespace(str, result);
    }
}
