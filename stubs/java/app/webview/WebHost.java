package app.webview;

/** Stand-in for AgentWeb's web-view host type: what a page's settings are applied through. */
public interface WebHost {
}
