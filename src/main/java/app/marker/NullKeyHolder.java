/*
 * Exposes one shared SingletonKey instance as an interface constant.
 */
package app.marker;

public interface NullKeyHolder {
    SingletonKey INSTANCE = new SingletonKey();
}
