package app.marker;

/**
 * Key whose instances all compare equal, so any copy matches INSTANCE.
 */
public final class SingletonKey implements NullKeyHolder {
    // All instances of this key are interchangeable
    @Override
    public final boolean equals(Object other) {
        // Any SingletonKey equals any other, regardless of identity.
        return other instanceof SingletonKey;
    }

    @Override
    public final int hashCode() {
        // Hash is fixed per class so every instance lands in the same bucket, matching equals.
        return SingletonKey.class.hashCode();
    }
}
