package cipher;

/** RC4 cipher state for SdkUtils.rc4Transform: the 256-entry box and the two indices. */
public final class Rc4State {
    /**
     * Typed as Object, so users must cast it to int[] before indexing.
     */
    public Object sBox = new int[256];
    public int i;
    public int j;

    public Rc4State(int kind) {
    }
}
