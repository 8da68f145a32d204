/*
 * Mutable record of one cached entry, with its creation time in milliseconds.
 */
package app.cache;

public final class CacheRecord {
    public String uuid;

    public String extra;

    public String payload;

    public String requestId;
    /**
     * 创建时的毫秒时间戳
     */
    public long timestamp;
}
