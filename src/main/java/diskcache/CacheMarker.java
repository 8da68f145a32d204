/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package diskcache;

public interface CacheMarker {
}
