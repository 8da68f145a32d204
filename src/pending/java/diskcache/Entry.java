/*
 * Per-key record inside an LruCore. Each key has two value slots, and each slot has a clean file
 * and a .tmp dirty file in the cache directory. The entry also tracks lengths, the current editor,
 * readable and zombie flags, and sequenceNumber, which counts open snapshots. snapshot() returns a
 * Snapshot only when the entry is readable, has no editor, is not a zombie and all of its clean
 * files exist.
 */
package diskcache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class Entry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public CacheState currentEditor;
    public int sequenceNumber;
    public final LruCore cache;

    public Entry(LruCore lruCore, String key) {
        this.cache = lruCore;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>(2);
        this.dirtyFiles = new ArrayList<>(2);
        // For key "k", the loop yields clean files k.0 and k.1 and dirty files k.0.tmp and
        // k.1.tmp. setLength resets the builder to "k." on each pass.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i++) {
            fileBuilder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }

    public final Snapshot snapshot() throws IOException {
        LruCore lruCore = this.cache;
        if (!this.readable) {
            return null;
        }
        if (this.currentEditor == null && !this.zombie) {
            ArrayList list = this.cleanFiles;
            int length = list.size();
            for (int i = 0; i < length; i++) {
                // a missing clean file makes the entry unusable, so it is dropped
                if (!lruCore.fileSystem.exists((Path) list.get(i))) {
                    try {
                        // An IOException from removal is ignored, and null is still returned.
                        lruCore.removeEntry(this);
                    } catch (IOException ignored) {
                    }
                    return null;
                }
            }
            // Each Snapshot handed out raises this count, and Snapshot.close lowers it again.
            this.sequenceNumber++;
            return new Snapshot(lruCore, this);
        }
        return null;
    }
}
