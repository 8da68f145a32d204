/*
 * Adapts a Snapshot to ClosableHandle, so closing the handle closes the wrapped snapshot.
 */
package diskcache;

import java.io.IOException;

public final class SnapshotHandle implements ClosableHandle {
    public final Snapshot snapshot;

    public SnapshotHandle(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final void close() throws IOException {
        this.snapshot.close();
    }
}
