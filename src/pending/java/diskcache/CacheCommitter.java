/*
 * Finishes the edit tracked by a CacheState while holding the LruCore lock. Mode 0 marks the state
 * clean, and other modes complete the edit through its owner. It then looks up the entry's key and
 * wraps any snapshot found in a SnapshotHandle, or returns null.
 */
package diskcache;

import editors.EditorOwner;

import java.io.IOException;

public final class CacheCommitter {

    public final CacheState lruCache;

    public CacheCommitter(CacheState lruCache) {
        this.lruCache = lruCache;
    }

    public final SnapshotHandle getSnapshot() throws IOException {
        CacheState state = this.lruCache;
        LruCore cache = (LruCore) state.owner;
        Snapshot snapshot;
        // Completing the edit and reading the key happen under a single lock, so no other cache
        // operation can run between them.
        synchronized (cache) {
            switch (state.mode) {
                case 0:
                    state.markClean(true);
                    break;
                default:
                    EditorOwner.completeEdit((EditorOwner) state.owner, state, true);
                    state.flag = true;
                    break;
            }
            snapshot = cache.get(((Entry) state.entry).key);
        }
        return snapshot != null ? new SnapshotHandle(snapshot) : null;
    }
}
