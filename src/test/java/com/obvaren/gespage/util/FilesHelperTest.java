/*
 * Tests FilesHelper inside a JUnit temporary directory that is fresh for each test. The tests
 * cover what copy, rename and delete return, how key files are found in a directory, and unzipping
 * into a new directory that is then removed. Each test builds its own files, so no state is
 * carried between tests.
 */
package com.obvaren.gespage.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesHelperTest {

    /**
     * JUnit creates this directory before each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Builds a zip in dir in which each file entry holds its own name as UTF-8 text, so reading an
     * extracted file shows which entry produced it. Names ending in "/" become directory entries
     * with no data.
     */
    private Path zip(String name, String... entries) throws IOException {
        Path file = dir.resolve(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file.toFile()))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) {
                    zip.write(entry.getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        }
        return file;
    }

    @Test
    void copiesRenamesAndDeletesFiles() throws IOException {
        Path a = Files.writeString(dir.resolve("a.txt"), "A");
        String b = dir.resolve("b.txt").toString();
        String c = dir.resolve("c.txt").toString();

        assertTrue(FilesHelper.copyFile(a.toString(), b));
        assertEquals("A", Files.readString(Path.of(b)));
        // A second copy onto the now existing b.txt returns false, so copyFile does not overwrite.
        assertFalse(FilesHelper.copyFile(a.toString(), b));
        assertTrue(FilesHelper.renameFile(b, c));
        assertFalse(Files.exists(Path.of(b)));
        // Renaming onto the existing a.txt also returns false.
        assertFalse(FilesHelper.renameFile(c, a.toString()));
        assertTrue(FilesHelper.deleteFile(c));
        assertFalse(Files.exists(Path.of(c)));

        // Deleting a path that does not exist still returns true.
        assertTrue(FilesHelper.deleteFile(dir.resolve("missing").toString()));
        // Copying a directory returns true yet creates nothing at the target.
        assertTrue(FilesHelper.copyFile(dir.toString(), dir.resolve("copy").toString()));
        assertFalse(Files.exists(dir.resolve("copy")));
    }

    @Test
    void findsFilesInTheDirectoryRoot() throws IOException {
        Files.createDirectories(dir.resolve("sub"));
        Files.writeString(dir.resolve("sub/deep.key"), "k");
        Path key = Files.writeString(dir.resolve("server.KEY"), "k");

        // server.KEY in the root matches even though its extension is upper case, while
        // sub/deep.key is not returned, so the search stays in the given directory.
        assertEquals(key, FilesHelper.findFirstFile(dir.toString(), FilesHelper.KEY_FILE_PREDICATE).orElseThrow());
        // With no predicate, the key file is still what comes back; the sub directory is passed
        // over.
        assertEquals(key, FilesHelper.findFirstFile(dir.toString()).orElseThrow());
        // A path naming a file rather than a directory gives an empty result instead of an error.
        assertFalse(FilesHelper.findFirstFile(dir.resolve("server.KEY").toString()).isPresent());
        assertEquals(key, FilesHelper.findMandatoryFile(dir.toString(), FilesHelper.KEY_FILE_PREDICATE, "key"));
        // When nothing matches, findMandatoryFile throws FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> FilesHelper.findMandatoryFile(dir.toString(), FilesHelper.P12_FILE_PREDICATE, "certificate"));
    }

    @Test
    void unzipsAndCleansADirectory() throws Exception {
        Path target = dir.resolve("out/ldap");
        // Neither out nor out/ldap exists yet, and b/c.txt has no directory entry of its own, so
        // unZipFile must create every missing parent.
        FilesHelper.unZipFile(zip("ldap.zip", "conf/", "conf/a.txt", "b/c.txt").toString(), target.toString());
        assertEquals("conf/a.txt", Files.readString(target.resolve("conf/a.txt")));
        assertEquals("b/c.txt", Files.readString(target.resolve("b/c.txt")));

        // The entry ../evil.txt would land in out, beside ldap; the call throws IOException
        // instead, and the next line checks that no such file was written.
        assertThrows(IOException.class,
                () -> FilesHelper.unZipFile(zip("evil.zip", "../evil.txt").toString(), target.toString()));
        assertFalse(Files.exists(dir.resolve("out/evil.txt")));

        // Removes the directory itself along with everything in it.
        FilesHelper.cleanDirectory(dir.resolve("out"));
        assertFalse(Files.exists(dir.resolve("out")));
    }
}
