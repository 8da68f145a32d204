/*
 * Read handle on an Entry. Closing it decrements the entry's open count under the cache lock, and
 * removes a zombie entry when its last snapshot closes.
 */
package diskcache;

import common.TaskExecutor;

import java.io.Closeable;
import java.io.IOException;

public final class Snapshot implements Closeable {
    public final Entry entry;
    public final LruCore cache;
    public boolean closed;

    public Snapshot(LruCore lruCore, Entry entry) {
        this.cache = lruCore;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        // The closed flag keeps a repeated close from decrementing sequenceNumber twice.
        if (!this.closed) {
            this.closed = true;
            LruCore lruCore = this.cache;
            synchronized (lruCore) {
                Entry entry = this.entry;
                int i = entry.sequenceNumber - 1;
                entry.sequenceNumber = i;
                if (i == 0 && entry.zombie) {
                    TaskExecutor executor = LruCore.executor;
                    lruCore.removeEntry(entry);
                }
            }
        }
    }
}
