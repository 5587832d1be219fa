/*
 * Static file helpers for the H5 module cache: recursive delete, reading and writing UTF-8 text,
 * opening module zips from the app's assets, and unpacking a zip stream into a folder. The private
 * copy loop is shared by the text reading and the unpacking.
 */
package com.quarinex.hhc.util;

import com.quarinex.hhc.kit.KWebConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Files of the module cache: read, write, delete, the app's built-in module zips, unzip. */
public class FileUtils {

    /** Deletes a file or a folder with all it holds. */
    public static void deleteFile(File file) {
        // A null or missing path is a no-op, so deleting twice is harmless.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only folders go into the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Contents are removed first, because File.delete does not remove a folder that
                // still holds anything.
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /** The file's text (UTF-8), or null when there is no such file. */
    public static String readFileToString(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        // The whole file is read into memory before decoding, so the text must fit in memory.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void writeTxtToFile(String content, String path, boolean append) throws IOException {
        File file = new File(path);
        // Missing parent folders are made first, so writing to a new module folder works.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // With append true the text goes at the end of the file; with false the file is replaced.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A module zip the app carries in its assets, or null when it has none of that name. */
    public static InputStream getAssetsInputStream(String name) {
        try {
            // The stream is opened from the asset folder of the config's context; the caller must
            // close it.
            return KWebConfig.mContext.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** Unpacks the zip read from in into outputDir (entries leading out of it are skipped) and closes in. */
    public static void unzipFile(File outputDir, InputStream in) throws IOException {
        // The separator is added so that a sibling folder sharing the prefix, such as "mod2" next
        // to "mod", fails the check below.
        String root = outputDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outputDir, entry.getName());
                // An entry like "../x" resolves outside the folder and is skipped, so nothing is
                // written there.
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The parent is made for every file, since a zip may leave out entries for its
                // folders.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // Reading from the zip stream stops at the end of the current entry, so each
                    // file gets only its own bytes.
                    copy(zip, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4 KB chunks until read returns -1; neither stream is closed here.
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
