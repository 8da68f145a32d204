package app.holder;

/** The single instance that InstanceHolder shares. */
public class DefaultInstance {
}
