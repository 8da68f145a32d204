package lorviVan;

import app.webview.ChromeChain;

/**
 * Marker subclass of the web page's chrome client with no members of its own.
 */
public final class SharedBaseFragment extends ChromeChain {
}
