package app.webview;

/** Stand-in for AgentWeb's client base that pages extend to take web-view client events. */
public class WebClientHandler extends WebClientChain {
}
