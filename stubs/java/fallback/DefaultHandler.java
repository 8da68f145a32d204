// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package fallback;

import handlers.HandlerResult;

public class DefaultHandler implements HandlerResult {
    public final Object owner;

    public DefaultHandler(Object owner) {
        this.owner = owner;
    }
}
