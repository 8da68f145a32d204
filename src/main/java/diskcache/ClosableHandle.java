/*
 * Closeable subtype with no added methods, so implementers supply only close().
 */
package diskcache;

import java.io.Closeable;

public interface ClosableHandle extends Closeable {
}
