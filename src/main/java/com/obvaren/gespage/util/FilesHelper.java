/*
 * Static helpers for files: delete, move or copy one regular file, find the first matching regular
 * file at the top level of a directory, unpack a zip archive into a directory, and remove a
 * directory tree. The single-file methods return a boolean and treat a missing path or a directory
 * as nothing to do, so they return true. Their I/O failures are printed rather than thrown. The
 * finders use the extension predicates that are built once as constants, and findMandatoryFile
 * turns an empty result into an exception. Extraction and tree removal throw their failures to the
 * caller.
 */
package com.obvaren.gespage.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.naming.NamingException;

public class FilesHelper {

    private static final Logger logger = Logger.getLogger(FilesHelper.class.getName());
    private static final String DELETE_FILE_ERROR_MESSAGE = "Failed to delete file : ";

    /**
     * Throwing here means that even a reflective call cannot create an instance; every member is
     * static.
     */
    private FilesHelper() {
        throw new IllegalStateException("Utility class");
    }
    
    /**
     * Only the file name is lowercased, so the extension must be passed in lower case: "CERT.P12"
     * becomes "cert.p12" and matches ".p12", while an argument of ".P12" would never match. No
     * file-type check is made here.
     */
    private static Predicate<Path> fileExtensionPredicate(final String extension) {
        return (Path p) -> p.getFileName().toString().toLowerCase().endsWith(extension);
    }
    
    /**
     * Each constant is built once when the class loads and matches any path whose last name
     * element ends with the extension, ignoring case.
     */
    public static final Predicate<Path> P12_FILE_PREDICATE = fileExtensionPredicate(".p12");
    public static final Predicate<Path> ZIP_FILE_PREDICATE = fileExtensionPredicate(".zip");
    public static final Predicate<Path> KEY_FILE_PREDICATE = fileExtensionPredicate(".key");
    public static final Predicate<Path> CRT_FILE_PREDICATE = fileExtensionPredicate(".crt");
    
    /**
     * 
     * @param fullFileName the file to delete
     * @return false if the deletion failed, true otherwise (also when the
     * file does not exist or is a directory)
     */
    public static boolean deleteFile(
        String fullFileName
    ) {
        Path filePath = Paths.get(
            fullFileName
        );
        
        // The second clause repeats the existence test, so the condition amounts to "missing or a
        // directory". Both cases count as success and nothing on disk is touched.
        if (
            !Files.exists(
                filePath
            ) ||
            (
                Files.exists(
                    filePath
                ) &&
                Files.isDirectory(
                    filePath
                )
            )
        ) {
            return true;
        }
        
        try {
            // deleteIfExists is used so that a file that disappears between the check above and
            // this call still counts as success.
            Files.deleteIfExists(
                filePath
            );
        } catch (IOException e) {
            // The trace goes to standard error, and the caller only sees false.
            e.printStackTrace();
            return false;
        }
        
        return true;
     }
    
    /**
     * 
     * @param fullFileName the file to rename
     * @param targetFileName the new file name
     * @return false if the renaming failed, true otherwise (also when the
     * file does not exist or is a directory)
     */
    public static boolean renameFile(
        String fullFileName,
        String targetFileName
    ) {
        Path filePath = Paths.get(
            fullFileName
        );
        Path targetPath = Paths.get(
            targetFileName
        );
        
        if (
            !Files.exists(
                filePath
            ) ||
            (
                Files.exists(
                    filePath
                ) &&
                Files.isDirectory(
                    filePath
                )
            )
        ) {
            return true;
        }
        
        try {
            // With no copy options, an existing target makes the move throw, and that lands in the
            // catch and returns false.
            Files.move(
                filePath, 
                targetPath
            );
        } catch (IOException ex) {   
            ex.printStackTrace();
            return false;
        }
     
        return true;
    }
    
    /**
     * 
     * @param fullFileName the file to copy
     * @param targetFileName the copy's file name
     * @return false if the copy failed, true otherwise (also when the
     * file does not exist or is a directory)
     */
    public static boolean copyFile(
        String fullFileName,
        String targetFileName
    ) {
        Path filePath = Paths.get(
            fullFileName
        );
        Path targetPath = Paths.get(
            targetFileName
        );
        
        if (
            !Files.exists(
                filePath
            ) ||
            (
                Files.exists(
                    filePath
                ) &&
                Files.isDirectory(
                    filePath
                )
            )
        ) {
            return true;
        }

        try {
            // An existing target is not replaced; the copy throws and the method returns false.
            Files.copy(
                filePath, 
                targetPath
            );
        } catch (IOException ex) {   
            ex.printStackTrace();
            return false;
        }
     
        return true;
    }
    /**
     * Find the first regular file in the root of the specified directory
     * matching the filter
     *
     * @param directoryPath
     * @param filter the file filter, or null to accept any file
     *
     * @return the first matching file
     */
    public static Optional<Path> findFirstFile(final String directoryPath, final Predicate<Path> filter) {
        final Path dir = Paths.get(directoryPath);
        // A path that is missing or is not a directory skips the walk and falls through to an
        // empty result.
        if (Files.isDirectory(dir)) {
            // Depth 1 limits the walk to the directory itself and its direct children, and the
            // regular-file filter then drops the directory. The order follows the directory
            // listing, so "first" is not sorted by name. The stream holds an open directory
            // handle, and try-with-resources closes it.
            try (Stream<Path> stream = Files.walk(dir, 1)) {
                // A null filter is replaced by one that accepts every regular file.
                return stream
                    .filter(path -> Files.isRegularFile(path))
                    .filter(filter != null ? filter : x -> true)
                    .findFirst();
            } catch (IOException ex) {
                // The exception is logged only at FINE and the method returns empty, so callers
                // cannot tell an I/O error from no match.
                logger.log(Level.FINE, "Cannot find file in directory: {0}", directoryPath);
            }
        }
        return Optional.empty();
    }

    /**
     * Find the first regular file in the root of the specified directory
     *
     * @param directoryPath
     *
     * @return the first file found
     */
    public static Optional<Path> findFirstFile(String directoryPath) {
        return findFirstFile(directoryPath, null);
    }

    /**
     * The predicate alone decides what matches; fileName is used only in the error message.
     */
    public static Path findMandatoryFile(final String baseDir,
        final Predicate<Path> predicate, final String fileName)
        throws FileNotFoundException {
        return findFirstFile(
            baseDir,
            predicate
        ).orElseThrow(() -> {
            // This supplier runs only when no file matched. It logs at SEVERE before handing the
            // exception to orElseThrow.
            final String errorMessage =
                "No file " + fileName + " found at directory " + baseDir;
            logger.log(
                Level.SEVERE,
                errorMessage
            );
            return new FileNotFoundException(
                errorMessage
            );
        });
    }
    
    /**
     *
     * @param filename the full path filename
     * @param destinationDirectory directory where zip will be exploded
     * @throws IOException if the zip file is in error or can't be found
     */
    public static void unZipFile(final String filename, final String destinationDirectory)
            throws NamingException, IOException {
        logger.log(Level.INFO, "Extraction du  zip Google LDAP : {0}", filename);
        final File destinationDir = new File(destinationDirectory);
        // A missing destination is created together with its parents. A failure is reported as a
        // NamingException rather than an IOException.
        if (!destinationDir.exists()) {
            if (!destinationDir.mkdirs()) {
                throw new NamingException(
                        "Failed to create destination directory: " + destinationDir
                );
            }
        }
        // The canonical destination path is taken once, after the directory is known to exist, and
        // serves as the prefix check for every entry.
        final String destinationPath = destinationDir.getCanonicalPath();

        try (
            final ZipInputStream zis = new ZipInputStream(
                new FileInputStream(
                    filename
                )
            )
        ) {
            ZipEntry entry;
            while ((
                entry = zis.getNextEntry()
            ) != null) {
                final File newFile = new File(
                    destinationDir,
                    entry.getName()
                );

                // refuse entries that would be written outside the destination directory
                final String newFilePath = newFile.getCanonicalPath();
                // An entry must resolve to the destination itself or to somewhere below it.
                // Appending the separator stops "/data/out" from matching "/data/output". For
                // example, with destination "/data/out", the entry "../x" becomes "/data/x", fails
                // both tests, and stops the extraction. Files written for earlier entries stay on
                // disk.
                if (
                    !newFilePath.equals(destinationPath) &&
                    !newFilePath.startsWith(destinationPath + File.separator)
                ) {
                    throw new IOException(
                        "Zip entry is outside of the destination directory: " + entry.getName()
                    );
                }

                if (entry.isDirectory()) {
                    // A directory that already exists is accepted, so duplicate directory entries
                    // do no harm.
                    if (
                        !newFile.isDirectory() &&
                        !newFile.mkdirs()
                    ) {
                        throw new NamingException(
                            "Failed to create directory: " + newFile
                        );
                    }
                } else {
                    // The parent is created here for file entries whose directory entry comes
                    // later in the archive or is absent.
                    if (
                        newFile.getParentFile() != null &&
                        !newFile
                            .getParentFile()
                            .exists() &&
                        !newFile
                            .getParentFile()
                            .mkdirs()
                    ) {
                        throw new NamingException(
                            "Failed to create parent directory: " + newFile.getParentFile()
                        );
                    }

                    // FileOutputStream truncates and overwrites an existing file of the same name.
                    try (FileOutputStream fos = new FileOutputStream(
                        newFile)
                    ) {
                        byte[] buffer = new byte[ 1024 ];
                        int len;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive, so this copies exactly one entry in chunks of up to 1024 bytes.
                        while ((
                            len = zis.read(
                                buffer
                            )
                        ) > 0) {
                            fos.write(
                                buffer,
                                0, len
                            );
                        }
                    } catch (IOException e) {
                        // Write failures are wrapped in an unchecked RuntimeException, unlike the
                        // checked exceptions thrown elsewhere in this method.
                        throw new RuntimeException(
                            e
                        );
                    }
                }
                // Closing the entry positions the stream for the next getNextEntry call.
                zis.closeEntry();
            }
        }
    }
    
    /**
     * The start path is part of the walk, so the directory itself is removed along with its
     * contents. If the start path is missing, the walk throws an IOException to the caller.
     */
    public static void cleanDirectory(Path pathToBeDeleted) throws IOException {
        logger.log(
            Level.INFO,
            "Delete the directory {0}",
            pathToBeDeleted
        );
        try (Stream<Path> paths = Files.walk(pathToBeDeleted)) {
            // A child path such as "d/f" sorts after its parent "d", so reverse order deletes
            // "d/f" before "d" and each directory is already empty when its turn comes.
            paths.sorted(
                Comparator.reverseOrder()
            ).forEach(path -> {
                try {
                    Files.delete(
                        path
                    );
                    logger.log(
                        Level.FINER,
                        "Deleted: {0}",
                        path
                    );
                } catch (IOException e) {
                    // A failure is logged and the loop continues. A child that could not be
                    // deleted leaves its parent non-empty, so the parent's deletion then fails and
                    // is logged too.
                    logger.log(
                        Level.WARNING,
                        "Failed to delete: " + path,
                        e
                    );
                }
            });
        }
    }

}
