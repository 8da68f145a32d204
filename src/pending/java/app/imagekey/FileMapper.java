/*
 * Turns a File into a string cache key from its path, optionally suffixed with its last-modified
 * time so that a changed file gets a new key.
 */
package app.imagekey;

import app.imagerequest.KeyContext;

import java.io.File;

public final class FileMapper implements Mapper {
    public final boolean includeLastModified;


    public FileMapper(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override
    public String map(Object data, KeyContext context) {
        // Throws ClassCastException if data is not a File.
        File file = (File) data;
        String key;
        if (includeLastModified) {
            // For example, /a.png last modified at 1000 ms gives "/a.png:1000"; a missing file
            // reports 0, giving "/a.png:0".
            key = file.getPath() + ":" + file.lastModified();
        } else {
            key = file.getPath();
        }
        return key;
    }

}
