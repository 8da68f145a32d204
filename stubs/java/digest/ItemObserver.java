// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package digest;

public class ItemObserver {
    public final Object owner;

    public ItemObserver(Object owner) {
        this.owner = owner;
    }
}
