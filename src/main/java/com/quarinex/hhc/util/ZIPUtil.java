/*
 * Unpacks a zip file into a folder, using the module cache's unzip.
 */
package com.quarinex.hhc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZIPUtil {

    /** Unpacks the zip file into the folder at outPath. */
    public static void unZipFile(File zipFile, String outPath) throws IOException {
        File outputDir = new File(outPath);
        // The folder is made first, so its canonical path exists for the escape check; the opened
        // stream is closed by unzipFile.
        outputDir.mkdirs();
        FileUtils.unzipFile(outputDir, new FileInputStream(zipFile));
    }
}
