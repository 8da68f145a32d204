// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package permission;

public interface ResultCallback {
    void onDenied(String[] permissions);
}
