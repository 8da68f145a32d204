package app.webview;

/** Stand-in for AgentWeb's progress indicator type: shows a page's load progress (0-100). */
public interface ProgressView {
    void setProgress(int newProgress);
}
