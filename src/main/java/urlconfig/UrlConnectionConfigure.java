/*
 * Holds a request URL, a header map and body bytes. The constructor that takes the URL first sets
 * mode 0, and the one that takes the Map first sets mode 1. The body is never included in toString
 * output.
 */
package urlconfig;

import java.util.HashMap;
import java.util.Map;

public final class UrlConnectionConfigure {
    // 0 formats url and headers in toString(), any other value uses Object.toString()
    public final int mode;
    public final String url;
    public final byte[] body;
    public final Map headers;

    public UrlConnectionConfigure(String url, HashMap headers, byte[] body) {
        this.mode = 0;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", url, headers);
            default:
                return super.toString();
        }
    }

    public UrlConnectionConfigure(Map headers, String url, byte[] body) {
        this.mode = 1;
        this.headers = headers;
        this.url = url;
        this.body = body;
    }
}
