/*
 * Replaces calls to java.nio.file.Files methods, to FileChannel and AsynchronousFileChannel open,
 * to the JDK-internal FileChannelImpl.open and to AbstractFileSystemProvider deletes with static
 * hooks. Each hook passes its arguments, in order, to the NioV2TrampolineSPI method of the same
 * name and returns that method's result. The jre attribute limits each hook to JREs from 7, 10 or
 * 11 on. The SPI is fixed once, at class initialization, and is shared by every hook.
 */
package valvirel.core.trampolines;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

import valvirel.core.hook.InvokeHookFor;

/**
 * Hooks for java.nio.file.Files, file channels and file system provider deletes, one for each
 * method of NioV2TrampolineSPI. Paths, options and attributes are typed as Object, as in the SPI,
 * so this class links on any JRE; an instance method's receiver comes first.
 */
public final class NioV2Trampoline
{
    /**
     * Read once, when the class is initialized, so the SPI has to be set on
     * TrampolineInitializerIast before any rewritten call first reaches this class; setting it
     * later does not reach the hooks.
     */
    private static final NioV2TrampolineSPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.NIO_V2_TRAMPOLINE_CLASS, TrampolineInitializerIast.nioV2TrampolineSPI);

    /**
     * This replaces an instance method, so the provider receiver arrives first, as _this, typed
     * Object, ahead of the path.
     */
    @InvokeHookFor(method = "sun/nio/fs/AbstractFileSystemProvider.delete(Ljava/nio/file/Path;)V", jre = "ANY_7_PLUS")
    public static void abstractFileSystemProvider_delete_action(Object _this, Object path) throws IOException {
        impl.abstractFileSystemProvider_delete_action(_this, path);
    }

    /**
     * The SPI's boolean becomes the hooked call's result, so false tells the caller that there was
     * no file to delete.
     */
    @InvokeHookFor(method = "sun/nio/fs/AbstractFileSystemProvider.deleteIfExists(Ljava/nio/file/Path;)Z", jre = "ANY_7_PLUS")
    public static boolean abstractFileSystemProvider_deleteIfExists_action(Object _this, Object path) throws IOException {
        return impl.abstractFileSystemProvider_deleteIfExists_action(_this, path);
    }

    /**
     * A static open has no receiver, so the four parameters map one to one onto the descriptor's;
     * the varargs attributes arrive as a single array.
     */
    @InvokeHookFor(method = "java/nio/channels/AsynchronousFileChannel.open(Ljava/nio/file/Path;Ljava/util/Set;Ljava/util/concurrent/ExecutorService;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/channels/AsynchronousFileChannel;", jre = "ANY_7_PLUS")
    public static Object asynchronousFileChannel_open_action(Object path, Set<?> options, Object executor, Object[] attrs) throws IOException {
        return impl.asynchronousFileChannel_open_action(path, options, executor, attrs);
    }

    /**
     * The option set is passed through as the same object; the Object result is what the call site
     * receives as its FileChannel.
     */
    @InvokeHookFor(method = "java/nio/channels/FileChannel.open(Ljava/nio/file/Path;Ljava/util/Set;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/channels/FileChannel;", jre = "ANY_7_PLUS")
    public static Object fileChannel_open_action(Object path, Set<?> options, Object[] attrs) throws IOException {
        return impl.fileChannel_open_action(path, options, attrs);
    }

    /**
     * This JDK-internal static open takes a descriptor, a path string and readable and writable
     * flags; parent is typed Object, as it is in the descriptor.
     */
    @InvokeHookFor(method = "sun/nio/ch/FileChannelImpl.open(Ljava/io/FileDescriptor;Ljava/lang/String;ZZLjava/lang/Object;)Ljava/nio/channels/FileChannel;", jre = "ANY_7_PLUS")
    public static Object fileChannelImpl_open_action(FileDescriptor fd, String path, boolean readable, boolean writable, Object parent) throws IOException {
        return impl.fileChannelImpl_open_action(fd, path, readable, writable, parent);
    }

    /**
     * Matches the hook above with an added direct flag and applies only from JRE 10 on; the
     * descriptors differ by that boolean, so the two hooks match different methods.
     */
    @InvokeHookFor(method = "sun/nio/ch/FileChannelImpl.open(Ljava/io/FileDescriptor;Ljava/lang/String;ZZZLjava/lang/Object;)Ljava/nio/channels/FileChannel;", jre = "ANY_10_PLUS")
    public static Object fileChannelImpl_open2_action(FileDescriptor fd, String path, boolean readable, boolean writable, boolean direct, Object parent) throws IOException {
        return impl.fileChannelImpl_open2_action(fd, path, readable, writable, direct, parent);
    }

    /**
     * The SPI's list is returned as the lines read; the charset keeps its own type, since Charset
     * is not a java.nio.file type.
     */
    @InvokeHookFor(method = "java/nio/file/Files.readAllLines(Ljava/nio/file/Path;Ljava/nio/charset/Charset;)Ljava/util/List;", jre = "ANY_7_PLUS")
    public static List<String> files_readAllLines_action(Object path, Charset cs) throws IOException {
        return impl.files_readAllLines_action(path, cs);
    }

    /**
     * The OpenOption varargs arrive as one Object[]; a call with no options passes an empty array
     * rather than null.
     */
    @InvokeHookFor(method = "java/nio/file/Files.newInputStream(Ljava/nio/file/Path;[Ljava/nio/file/OpenOption;)Ljava/io/InputStream;", jre = "ANY_7_PLUS")
    public static InputStream files_newInputStream(Object path, Object[] options) throws IOException {
        return impl.files_newInputStream(path, options);
    }

    /**
     * Mirrors newInputStream; the OutputStream the SPI returns is the one the caller writes to.
     */
    @InvokeHookFor(method = "java/nio/file/Files.newOutputStream(Ljava/nio/file/Path;[Ljava/nio/file/OpenOption;)Ljava/io/OutputStream;", jre = "ANY_7_PLUS")
    public static OutputStream files_newOutputStream(Object path, Object[] options) throws IOException {
        return impl.files_newOutputStream(path, options);
    }

    /**
     * Here the FileAttribute varargs are typed as plain Object rather than Object[]; the array
     * still passes through as a single reference.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createFile(Ljava/nio/file/Path;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createFile(Object path, Object attrs) throws IOException {
        return impl.files_createFile(path, attrs);
    }

    /**
     * The option Set and the attribute array both pass through untouched, and the Object result is
     * the channel.
     */
    @InvokeHookFor(method = "java/nio/file/Files.newByteChannel(Ljava/nio/file/Path;Ljava/util/Set;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/channels/SeekableByteChannel;", jre = "ANY_7_PLUS")
    public static Object files_newByteChannel(Object path, Set<?> options, Object attrs) throws IOException {
        return impl.files_newByteChannel(path, options, attrs);
    }

    /**
     * From this hook on, none declares a checked exception, so the SPI methods they call cannot
     * declare IOException either, or this class would not compile.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createDirectory(Ljava/nio/file/Path;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createDirectory(Object dir, Object attrs) {
        return impl.files_createDirectory(dir, attrs);
    }

    /**
     * Same form as createDirectory; the Object result stands for the Path the caller gets back.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createDirectories(Ljava/nio/file/Path;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createDirectories(Object dir, Object attrs) {
        return impl.files_createDirectories(dir, attrs);
    }

    /**
     * This is the createTempFile overload that takes a directory first; the next hook covers the
     * one without a directory, and the two distinct names keep the SPI overloads apart.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createTempFile(Ljava/nio/file/Path;Ljava/lang/String;Ljava/lang/String;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createTempFilePSS(Object dir, String prefix, String suffix, Object attrs) {
        return impl.files_createTempFilePSS(dir, prefix, suffix, attrs);
    }

    /**
     * Here the prefix and suffix alone are passed to the SPI, with no directory.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createTempFile(Ljava/lang/String;Ljava/lang/String;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createTempFileSS(String prefix, String suffix, Object attrs) {
        return impl.files_createTempFileSS(prefix, suffix, attrs);
    }

    /**
     * This is the createTempDirectory overload that takes a parent directory; the next hook covers
     * the one without it.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createTempDirectory(Ljava/nio/file/Path;Ljava/lang/String;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createTempDirectoryPS(Object dir, String prefix, Object attrs) {
        return impl.files_createTempDirectoryPS(dir, prefix, attrs);
    }

    /**
     * Only the prefix and the attribute array reach the SPI here.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createTempDirectory(Ljava/lang/String;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createTempDirectoryS(String prefix, Object attrs) {
        return impl.files_createTempDirectoryS(prefix, attrs);
    }

    /**
     * The link comes before its target, in the same order as in Files.createSymbolicLink.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createSymbolicLink(Ljava/nio/file/Path;Ljava/nio/file/Path;[Ljava/nio/file/attribute/FileAttribute;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createSymbolicLink(Object link, Object target, Object attrs) {
        return impl.files_createSymbolicLink(link, target, attrs);
    }

    /**
     * Unlike createSymbolicLink, this one has no attribute varargs, so there are only the link and
     * the existing path.
     */
    @InvokeHookFor(method = "java/nio/file/Files.createLink(Ljava/nio/file/Path;Ljava/nio/file/Path;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_createLink(Object link, Object existing) {
        return impl.files_createLink(link, existing);
    }

    /**
     * This is a void hook, so whatever the SPI does stands for the whole delete and nothing is
     * returned.
     */
    @InvokeHookFor(method = "java/nio/file/Files.delete(Ljava/nio/file/Path;)V", jre = "ANY_7_PLUS")
    public static void files_delete(Object path) {
        impl.files_delete(path);
    }

    /**
     * The SPI's boolean is returned as the caller's answer about whether a file was removed.
     */
    @InvokeHookFor(method = "java/nio/file/Files.deleteIfExists(Ljava/nio/file/Path;)Z", jre = "ANY_7_PLUS")
    public static boolean files_deleteIfExists(Object path) {
        return impl.files_deleteIfExists(path);
    }

    /**
     * This is the Path-to-Path copy; the CopyOption varargs arrive as one Object[].
     */
    @InvokeHookFor(method = "java/nio/file/Files.copy(Ljava/nio/file/Path;Ljava/nio/file/Path;[Ljava/nio/file/CopyOption;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_copy(Object source, Object target, Object[] options) {
        return impl.files_copy(source, target, options);
    }

    /**
     * Same form as copy, with the source first, then the target and the options.
     */
    @InvokeHookFor(method = "java/nio/file/Files.move(Ljava/nio/file/Path;Ljava/nio/file/Path;[Ljava/nio/file/CopyOption;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_move(Object source, Object target, Object[] options) {
        return impl.files_move(source, target, options);
    }

    /**
     * The attribute name and its value pass through unchanged; the LinkOption varargs are typed
     * Object.
     */
    @InvokeHookFor(method = "java/nio/file/Files.setAttribute(Ljava/nio/file/Path;Ljava/lang/String;Ljava/lang/Object;[Ljava/nio/file/LinkOption;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_setAttribute(Object path, String attribute, Object value, Object options) {
        return impl.files_setAttribute(path, attribute, value, options);
    }

    /**
     * The permission Set is passed through as the same object, and the Object result is the path.
     */
    @InvokeHookFor(method = "java/nio/file/Files.setPosixFilePermissions(Ljava/nio/file/Path;Ljava/util/Set;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_setPosixFilePermissions(Object path, Set<?> perms) {
        return impl.files_setPosixFilePermissions(path, perms);
    }

    /**
     * The owner arrives typed Object, like the paths.
     */
    @InvokeHookFor(method = "java/nio/file/Files.setOwner(Ljava/nio/file/Path;Ljava/nio/file/attribute/UserPrincipal;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_setOwner(Object path, Object owner) {
        return impl.files_setOwner(path, owner);
    }

    /**
     * The FileTime arrives typed Object, and the result is the path.
     */
    @InvokeHookFor(method = "java/nio/file/Files.setLastModifiedTime(Ljava/nio/file/Path;Ljava/nio/file/attribute/FileTime;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_setLastModifiedTime(Object path, Object time) {
        return impl.files_setLastModifiedTime(path, time);
    }

    /**
     * The reader keeps its java.io type; only the path is typed Object.
     */
    @InvokeHookFor(method = "java/nio/file/Files.newBufferedReader(Ljava/nio/file/Path;Ljava/nio/charset/Charset;)Ljava/io/BufferedReader;", jre = "ANY_7_PLUS")
    public static BufferedReader files_newBufferedReader(Object path, Charset cs) {
        return impl.files_newBufferedReader(path, cs);
    }

    /**
     * The charset and the reader-style types stay typed; the OpenOption varargs arrive as one
     * Object.
     */
    @InvokeHookFor(method = "java/nio/file/Files.newBufferedWriter(Ljava/nio/file/Path;Ljava/nio/charset/Charset;[Ljava/nio/file/OpenOption;)Ljava/io/BufferedWriter;", jre = "ANY_7_PLUS")
    public static BufferedWriter files_newBufferedWriter(Object path, Charset cs, Object options) {
        return impl.files_newBufferedWriter(path, cs, options);
    }

    /**
     * This is the stream-to-path copy; its long result is returned to the caller as the number of
     * bytes copied.
     */
    @InvokeHookFor(method = "java/nio/file/Files.copy(Ljava/io/InputStream;Ljava/nio/file/Path;[Ljava/nio/file/CopyOption;)J", jre = "ANY_7_PLUS")
    public static long files_copyIS(InputStream in, Object target, Object options) {
        return impl.files_copyIS(in, target, options);
    }

    /**
     * This is the path-to-stream copy; files_copyIS and files_copyOS keep the two stream overloads
     * apart in the SPI.
     */
    @InvokeHookFor(method = "java/nio/file/Files.copy(Ljava/nio/file/Path;Ljava/io/OutputStream;)J", jre = "ANY_7_PLUS")
    public static long files_copyOS(Object source, OutputStream out) {
        return impl.files_copyOS(source, out);
    }

    /**
     * The byte array the SPI returns is what the caller gets as the file's contents.
     */
    @InvokeHookFor(method = "java/nio/file/Files.readAllBytes(Ljava/nio/file/Path;)[B", jre = "ANY_7_PLUS")
    public static byte[] files_readAllBytes(Object path) {
        return impl.files_readAllBytes(path);
    }

    /**
     * This applies only from JRE 11 on, the same bound as writeString below.
     */
    @InvokeHookFor(method = "java/nio/file/Files.readString(Ljava/nio/file/Path;Ljava/nio/charset/Charset;)Ljava/lang/String;", jre = "ANY_11_PLUS")
    public static String files_readString(Object path, Charset cs) {
        return impl.files_readString(path, cs);
    }

    /**
     * There are two files_write overloads here, mirroring the two Files.write forms; Java chooses
     * between them by the second parameter, byte[] or Object.
     */
    @InvokeHookFor(method = "java/nio/file/Files.write(Ljava/nio/file/Path;[B[Ljava/nio/file/OpenOption;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_write(Object path, byte[] bytes, Object options) {
        return impl.files_write(path, bytes, options);
    }

    /**
     * The Iterable of lines arrives typed Object, with its charset, and the OpenOption varargs
     * come last.
     */
    @InvokeHookFor(method = "java/nio/file/Files.write(Ljava/nio/file/Path;Ljava/lang/Iterable;Ljava/nio/charset/Charset;[Ljava/nio/file/OpenOption;)Ljava/nio/file/Path;", jre = "ANY_7_PLUS")
    public static Object files_write(Object path, Object lines, Charset cs, Object options) {
        return impl.files_write(path, lines, cs, options);
    }

    /**
     * This is the JRE 11 writeString; the CharSequence keeps its own type and is passed to the SPI
     * unchanged.
     */
    @InvokeHookFor(method = "java/nio/file/Files.writeString(Ljava/nio/file/Path;Ljava/lang/CharSequence;Ljava/nio/charset/Charset;[Ljava/nio/file/OpenOption;)Ljava/nio/file/Path;", jre = "ANY_11_PLUS")
    public static Object files_writeString(Object path, CharSequence csq, Charset cs, Object options) {
        return impl.files_writeString(path, csq, cs, options);
    }
}
