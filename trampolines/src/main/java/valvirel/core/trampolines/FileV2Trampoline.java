/*
 * Redirects hooked java.io.File operations, URLClassLoader resource lookups and file stream checks
 * to a FileV2Trampoline2SPI from TrampolineInitializerIast. Each annotated method names its target
 * by JVM internal class name and descriptor. For instance targets the receiver becomes a leading
 * thisRef argument, so File.exists()Z maps to exists(File thisRef). Results and exceptions from
 * the impl are returned unchanged, and no method here adds logic of its own.
 */
package valvirel.core.trampolines;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

import valvirel.core.hook.InvokeHookFor;

public final class FileV2Trampoline
{
    /**
     * The SPI reference is fixed during class initialization, so whatever validateInitParam
     * returns then handles all later calls from every method below.
     */
    private static final FileV2Trampoline2SPI impl = TrampolineInitializerIast.validateInitParam(TrampolineInitializerIast.FILE_V2_TRAMPOLINE_CLASS, TrampolineInitializerIast.fileV2TrampolineSPI);

    /**
     * The hooked target is declared on URLClassLoader, but the receiver is typed as ClassLoader,
     * so any loader reference is accepted here.
     */
    @InvokeHookFor(method = "java/net/URLClassLoader.findResource(Ljava/lang/String;)Ljava/net/URL;")
    public static URL findResource(ClassLoader thisRef, String name) {
        return impl.findResource(thisRef, name);
    }

    @InvokeHookFor(method = "java/net/URLClassLoader.findResources(Ljava/lang/String;)Ljava/util/Enumeration;")
    public static Enumeration<URL> findResources(ClassLoader thisRef, String name) {
        return impl.findResources(thisRef, name);
    }

    /**
     * Unlike the annotated methods, this method and the stream methods after it return nothing and
     * carry no InvokeHookFor annotation; they only hand their arguments to the impl's check
     * methods. The String and File overloads are kept apart, so the impl sees which form was
     * given.
     */
    public static void java_io_RandomAccessFile(String name, String mode) throws IOException {
        impl.checkRandomAccessFile(name, mode);
    }

    public static void java_io_RandomAccessFile(File file, String mode) throws IOException {
        impl.checkRandomAccessFile(file, mode);
    }

    /**
     * Same pattern for reading: the name or File is passed as is, with no mode, to
     * checkFileInputStream.
     */
    public static void java_io_FileInputStream(String name) throws IOException {
        impl.checkFileInputStream(name);
    }

    public static void java_io_FileInputStream(File file) throws IOException {
        impl.checkFileInputStream(file);
    }

    /**
     * One-argument form, so the impl gets no append flag here; only the two-argument overloads
     * pass one.
     */
    public static void java_io_FileOutputStream(String name) throws IOException {
        impl.checkFileOutputStream(name);
    }

    /**
     * append true means writes go to the end of an existing file instead of truncating it.
     */
    public static void java_io_FileOutputStream(String name, boolean append) throws IOException {
        impl.checkFileOutputStream(name, append);
    }

    /**
     * File-based counterparts of the String overloads above, with and without the append flag.
     */
    public static void java_io_FileOutputStream(File file) throws IOException {
        impl.checkFileOutputStream(file);
    }

    public static void java_io_FileOutputStream(File file, boolean append) throws IOException {
        impl.checkFileOutputStream(file, append);
    }

    /**
     * The canonical path and canonical file calls declare IOException because the impl's versions
     * do, and both take the File being resolved as thisRef.
     */
    @InvokeHookFor(method = "java/io/File.getCanonicalPath()Ljava/lang/String;")
    public static String getCanonicalPath(File thisRef) throws IOException {
        return impl.getCanonicalPath(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.getCanonicalFile()Ljava/io/File;")
    public static File getCanonicalFile(File thisRef) throws IOException {
        return impl.getCanonicalFile(thisRef);
    }

    /**
     * The query methods from here through length return the impl's boolean or long directly, with
     * the File receiver as the only argument.
     */
    @InvokeHookFor(method = "java/io/File.canRead()Z")
    public static boolean canRead(File thisRef) {
        return impl.canRead(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.canWrite()Z")
    public static boolean canWrite(File thisRef) {
        return impl.canWrite(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.exists()Z")
    public static boolean exists(File thisRef) {
        return impl.exists(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.isDirectory()Z")
    public static boolean isDirectory(File thisRef) {
        return impl.isDirectory(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.isFile()Z")
    public static boolean isFile(File thisRef) {
        return impl.isFile(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.isHidden()Z")
    public static boolean isHidden(File thisRef) {
        return impl.isHidden(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.lastModified()J")
    public static long lastModified(File thisRef) {
        return impl.lastModified(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.length()J")
    public static long length(File thisRef) {
        return impl.length(thisRef);
    }

    /**
     * Of the methods from createNewFile through canExecute, only createNewFile declares
     * IOException, which it passes up from the impl.
     */
    @InvokeHookFor(method = "java/io/File.createNewFile()Z")
    public static boolean createNewFile(File thisRef) throws IOException {
        return impl.createNewFile(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.delete()Z")
    public static boolean delete(File thisRef) {
        return impl.delete(thisRef);
    }

    /**
     * deleteOnExit has no result, so this trampoline returns void and only forwards the receiver.
     */
    @InvokeHookFor(method = "java/io/File.deleteOnExit()V")
    public static void deleteOnExit(File thisRef) {
        impl.deleteOnExit(thisRef);
    }

    /**
     * The list and listFiles overloads differ by filter type, and the FilenameFilter and
     * FileFilter overloads of listFiles are told apart by the static type of the argument.
     */
    @InvokeHookFor(method = "java/io/File.list()[Ljava/lang/String;")
    public static String[] list(File thisRef) {
        return impl.list(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.list(Ljava/io/FilenameFilter;)[Ljava/lang/String;")
    public static String[] list(File thisRef, FilenameFilter filter) {
        return impl.list(thisRef, filter);
    }

    @InvokeHookFor(method = "java/io/File.listFiles()[Ljava/io/File;")
    public static File[] listFiles(File thisRef) {
        return impl.listFiles(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.listFiles(Ljava/io/FilenameFilter;)[Ljava/io/File;")
    public static File[] listFiles(File thisRef, FilenameFilter filter) {
        return impl.listFiles(thisRef, filter);
    }

    @InvokeHookFor(method = "java/io/File.listFiles(Ljava/io/FileFilter;)[Ljava/io/File;")
    public static File[] listFiles(File thisRef, FileFilter filter) {
        return impl.listFiles(thisRef, filter);
    }

    @InvokeHookFor(method = "java/io/File.mkdir()Z")
    public static boolean mkdir(File thisRef) {
        return impl.mkdir(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.mkdirs()Z")
    public static boolean mkdirs(File thisRef) {
        return impl.mkdirs(thisRef);
    }

    /**
     * The target is renameTo but the impl method called is rename; the destination File follows
     * the receiver.
     */
    @InvokeHookFor(method = "java/io/File.renameTo(Ljava/io/File;)Z")
    public static boolean renameTo(File thisRef, File dest) {
        return impl.rename(thisRef, dest);
    }

    @InvokeHookFor(method = "java/io/File.setLastModified(J)Z")
    public static boolean setLastModified(File thisRef, long time) {
        return impl.setLastModified(thisRef, time);
    }

    @InvokeHookFor(method = "java/io/File.setReadOnly()Z")
    public static boolean setReadOnly(File thisRef) {
        return impl.setReadOnly(thisRef);
    }

    /**
     * Marked jre ANY_6_PLUS, like the other setWritable, setReadable, setExecutable, canExecute
     * and space methods; these File methods exist from Java 6 onward.
     */
    @InvokeHookFor(method = "java/io/File.setWritable(ZZ)Z", jre = "ANY_6_PLUS")
    public static boolean setWritable(File thisRef, boolean writable, boolean ownerOnly) {
        return impl.setWritable(thisRef, writable, ownerOnly);
    }

    @InvokeHookFor(method = "java/io/File.setWritable(Z)Z", jre = "ANY_6_PLUS")
    public static boolean setWritable(File thisRef, boolean writable) {
        return impl.setWritable(thisRef, writable);
    }

    @InvokeHookFor(method = "java/io/File.setReadable(ZZ)Z", jre = "ANY_6_PLUS")
    public static boolean setReadable(File thisRef, boolean readable, boolean ownerOnly) {
        return impl.setReadable(thisRef, readable, ownerOnly);
    }

    @InvokeHookFor(method = "java/io/File.setReadable(Z)Z", jre = "ANY_6_PLUS")
    public static boolean setReadable(File thisRef, boolean readable) {
        return impl.setReadable(thisRef, readable);
    }

    @InvokeHookFor(method = "java/io/File.setExecutable(ZZ)Z", jre = "ANY_6_PLUS")
    public static boolean setExecutable(File thisRef, boolean executable, boolean ownerOnly) {
        return impl.setExecutable(thisRef, executable, ownerOnly);
    }

    @InvokeHookFor(method = "java/io/File.setExecutable(Z)Z", jre = "ANY_6_PLUS")
    public static boolean setExecutable(File thisRef, boolean executable) {
        return impl.setExecutable(thisRef, executable);
    }

    @InvokeHookFor(method = "java/io/File.canExecute()Z", jre = "ANY_6_PLUS")
    public static boolean canExecute(File thisRef) {
        return impl.canExecute(thisRef);
    }

    /**
     * listRoots is static in File, so no receiver is passed and the impl is called with no
     * arguments.
     */
    @InvokeHookFor(method = "java/io/File.listRoots()[Ljava/io/File;")
    public static File[] listRoots() {
        return impl.listRoots();
    }

    /**
     * Space queries return the impl's long as is for the partition named by the receiver.
     */
    @InvokeHookFor(method = "java/io/File.getTotalSpace()J", jre = "ANY_6_PLUS")
    public static long getTotalSpace(File thisRef) {
        return impl.getTotalSpace(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.getFreeSpace()J", jre = "ANY_6_PLUS")
    public static long getFreeSpace(File thisRef) {
        return impl.getFreeSpace(thisRef);
    }

    @InvokeHookFor(method = "java/io/File.getUsableSpace()J", jre = "ANY_6_PLUS")
    public static long getUsableSpace(File thisRef) {
        return impl.getUsableSpace(thisRef);
    }

    /**
     * createTempFile is static in File, so prefix, suffix and directory arrive as plain arguments
     * with no receiver, and the two-argument form omits the directory.
     */
    @InvokeHookFor(method = "java/io/File.createTempFile(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)Ljava/io/File;")
    public static File createTempFile(String prefix, String suffix, File directory) throws IOException {
        return impl.createTempFile(prefix, suffix, directory);
    }

    @InvokeHookFor(method = "java/io/File.createTempFile(Ljava/lang/String;Ljava/lang/String;)Ljava/io/File;")
    public static File createTempFile(String prefix, String suffix) throws IOException {
        return impl.createTempFile(prefix, suffix);
    }
}
