/*
 * Builds a CacheRecord from content read through DeviceInfoReader, while holding a shared lock.
 * getOrCreateEntry strips a trailing newline, uses one random id as both uuid and requestId,
 * stamps the current time, and passes the record to updateChecksum. updateChecksum joins all five
 * fields and runs Adler32 over the result.
 */
package app.cache;

import android.content.Context;

import app.util.StringUtils;

import app.util.DeviceUtils;

import java.util.zip.Adler32;

public abstract class EntryCache {

    /**
     * 计算数据的Adler32校验值(结果未使用)
     */
    public static void updateChecksum(CacheRecord data) {
        // Null fields format as the text "null", and the timestamp always prints digits.
        String format = String.format("%s%s%s%s%s", data.payload, data.requestId,
                data.timestamp, data.extra, data.uuid);
        if (!StringUtils.isEmpty(format)) {
            // 计算校验代码
            Adler32 checksum = new Adler32();
            checksum.reset();
            checksum.update(format.getBytes());
            checksum.getValue();
        }
    }

    /**
     * 锁
     */
    public static final Object lock = new Object();

    public static CacheRecord cachedEntry;

    public static CacheRecord getOrCreateEntry(Context context) {
        if (context != null) {
            //多线程要加锁避免问题
            synchronized (lock) {
                String content = DeviceInfoReader.getInstance(context).readContent();
                // 去除末尾的换行符
                if (!StringUtils.isEmpty(content)) {
                    // Only one trailing newline is removed, so "abc\n\n" becomes "abc\n".
                    if (content.endsWith("\n")) {
                        content = content.substring(0, content.length() - 1);
                    }
                    CacheRecord entry = new CacheRecord();
                    entry.uuid = entry.extra = entry.requestId = entry.payload = "";
                    entry.timestamp = 0;
                    // 填充数据
                    long millis = System.currentTimeMillis();
                    entry.uuid = entry.requestId = DeviceUtils.randomId();
                    entry.timestamp = millis;
                    entry.extra = "";
                    entry.payload = content;
                    updateChecksum(entry);
                    return entry;
                }
            }
        }
        // Reached for a null context or empty content, so callers must handle null.
        return null;
    }
}
