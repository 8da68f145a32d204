package app.webview;

/** Stand-in for AgentWeb's global config: the cache folder under the app cache dir. */
public final class WebConstants {
    public static String cacheDirSuffix = "/web-cache";
    public static boolean initialized;

    private WebConstants() {
    }
}
