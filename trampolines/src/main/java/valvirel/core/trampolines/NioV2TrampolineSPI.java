/*
 * Contract for NIO file operations, with method names that join a lowercase prefix and an
 * operation. Paths, channels, attributes and options are typed as Object or Object[], so no NIO
 * file types appear in these signatures. Only streams, readers, writers, byte arrays, strings,
 * sets, lists and charsets keep concrete types.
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

public interface NioV2TrampolineSPI
{
    /**
     * The abstractFileSystemProvider methods take the provider receiver as _this before the path,
     * and both declare IOException.
     */
    void abstractFileSystemProvider_delete_action(Object _this, Object path) throws IOException;
    boolean abstractFileSystemProvider_deleteIfExists_action(Object _this, Object path) throws IOException;

    Object asynchronousFileChannel_open_action(Object path, Set<?> options, Object executor, Object[] attrs) throws IOException;

    /**
     * The fileChannelImpl variants take a FileDescriptor and a String path, and open2 adds only
     * the direct flag to the first variant's parameters.
     */
    Object fileChannel_open_action(Object path, Set<?> options, Object[] attrs) throws IOException;
    Object fileChannelImpl_open_action(FileDescriptor fd, String path, boolean readable, boolean writable, Object parent) throws IOException;
    Object fileChannelImpl_open2_action(FileDescriptor fd, String path, boolean readable, boolean writable, boolean direct, Object parent) throws IOException;
    
    /**
     * The files_ methods have no receiver parameter; files_readAllLines through
     * files_newByteChannel declare IOException, and the files_ methods after them declare none.
     */
    List<String> files_readAllLines_action(Object path, Charset cs) throws IOException;

    InputStream files_newInputStream(Object path, Object[] options) throws IOException;
    OutputStream files_newOutputStream(Object path, Object[] options) throws IOException;
    Object files_createFile(Object path, Object attrs) throws IOException;
    Object files_newByteChannel(Object path, Set<?> options, Object attrs) throws IOException;
    Object files_createDirectory(Object dir, Object attrs);
    Object files_createDirectories(Object dir, Object attrs);
    Object files_createTempFilePSS(Object dir, String prefix, String suffix, Object attrs);
    Object files_createTempFileSS(String prefix, String suffix, Object attrs);
    Object files_createTempDirectoryPS(Object dir, String prefix, Object attrs);
    Object files_createTempDirectoryS(String prefix, Object attrs);
    Object files_createSymbolicLink(Object link, Object target, Object attrs);
    Object files_createLink(Object link, Object existing);
    void files_delete(Object path);
    boolean files_deleteIfExists(Object path);
    Object files_copy(Object source, Object target, Object[] options);
    Object files_move(Object source, Object target, Object[] options);
    Object files_setAttribute(Object path, String attribute, Object value, Object options);
    Object files_setPosixFilePermissions(Object path, Set<?> perms);
    Object files_setOwner(Object path, Object owner);
    Object files_setLastModifiedTime(Object path, Object time);
    BufferedReader files_newBufferedReader(Object path, Charset cs);
    BufferedWriter files_newBufferedWriter(Object path, Charset cs, Object options);
    /**
     * files_copyIS copies from an InputStream into a target and files_copyOS copies from a source
     * into an OutputStream; both return a long.
     */
    long files_copyIS(InputStream in, Object target, Object options);
    long files_copyOS(Object source, OutputStream out);
    byte[] files_readAllBytes(Object path);
    String files_readString(Object path, Charset cs);
    /**
     * The two files_write overloads are told apart by a byte array versus an Object of lines plus
     * a Charset.
     */
    Object files_write(Object path, byte[] bytes, Object options);
    Object files_write(Object path, Object lines, Charset cs, Object options);
    Object files_writeString(Object path, CharSequence csq, Charset cs, Object options);
}
