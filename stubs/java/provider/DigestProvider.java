// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package provider;

public interface DigestProvider {
    Object get();
}
