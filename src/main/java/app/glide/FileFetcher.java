/*
 * Wraps a File as a Glide resource returned by the file decoder.
 */
package app.glide;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * 文件资源
 */
public class FileFetcher extends SimpleResource<File> {
    public FileFetcher(File file) {
        super(file);
    }
}
