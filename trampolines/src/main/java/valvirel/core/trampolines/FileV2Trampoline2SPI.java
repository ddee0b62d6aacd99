/*
 * Contract the File trampoline forwards to, with one method per hooked File or URLClassLoader
 * operation plus check methods for file stream arguments. Instance targets take their receiver as
 * thisRef, and return types match what the trampoline passes back to its caller.
 */
package valvirel.core.trampolines;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public interface FileV2Trampoline2SPI
{
    /**
     * Receives the loader receiver typed as ClassLoader, exactly as the trampoline passes it.
     */
    URL findResource(ClassLoader thisRef, String name);

    Enumeration<URL> findResources(ClassLoader thisRef, String name);

    /**
     * The check methods return nothing and declare no checked exception, although the trampoline
     * methods calling them declare IOException, so an implementation can only signal through
     * unchecked exceptions.
     */
    void checkRandomAccessFile(String name, String mode);

    void checkRandomAccessFile(File file, String mode);

    void checkFileInputStream(String name);

    void checkFileInputStream(File file);

    void checkFileOutputStream(String name);

    /**
     * append is the FileOutputStream append flag passed on from the trampoline.
     */
    void checkFileOutputStream(String name, boolean append);

    void checkFileOutputStream(File file);

    void checkFileOutputStream(File file, boolean append);

    /**
     * Canonical resolution, createNewFile and the two createTempFile methods are the only methods
     * here that declare IOException.
     */
    String getCanonicalPath(File thisRef) throws IOException;

    File getCanonicalFile(File thisRef) throws IOException;

    boolean canRead(File thisRef);

    boolean canWrite(File thisRef);

    boolean exists(File thisRef);

    boolean isDirectory(File thisRef);

    boolean isFile(File thisRef);

    boolean isHidden(File thisRef);

    long lastModified(File thisRef);

    long length(File thisRef);

    boolean createNewFile(File thisRef) throws IOException;

    boolean delete(File thisRef);

    void deleteOnExit(File thisRef);

    String[] list(File thisRef);

    String[] list(File thisRef, FilenameFilter filter);

    File[] listFiles(File thisRef);

    File[] listFiles(File thisRef, FilenameFilter filter);

    File[] listFiles(File thisRef, FileFilter filter);

    boolean mkdir(File thisRef);

    boolean mkdirs(File thisRef);

    /**
     * Called for File.renameTo, where dest is the file the receiver is renamed to.
     */
    boolean rename(File thisRef, File dest);

    boolean setLastModified(File thisRef, long time);

    boolean setReadOnly(File thisRef);

    boolean setWritable(File thisRef, boolean writable, boolean ownerOnly);

    boolean setWritable(File thisRef, boolean writable);

    boolean setReadable(File thisRef, boolean readable, boolean ownerOnly);

    boolean setReadable(File thisRef, boolean readable);

    boolean setExecutable(File thisRef, boolean executable, boolean ownerOnly);

    boolean setExecutable(File thisRef, boolean executable);

    boolean canExecute(File thisRef);

    /**
     * Has no receiver parameter because File.listRoots is static.
     */
    File[] listRoots();

    long getTotalSpace(File thisRef);

    long getFreeSpace(File thisRef);

    long getUsableSpace(File thisRef);

    File createTempFile(String prefix, String suffix, File directory) throws IOException;

    File createTempFile(String prefix, String suffix) throws IOException;
}
