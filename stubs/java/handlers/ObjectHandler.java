// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package handlers;

public class ObjectHandler implements HandlerResult {
    public final Object owner;
    public final int kind;

    public ObjectHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
