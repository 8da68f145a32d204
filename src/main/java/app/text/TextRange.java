/*
 * Immutable pairing of a string with start and end offsets, stored without any checks.
 */
package app.text;

public final class TextRange {
    public final String text;
    public final int start;

    public final int end;

    public TextRange(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

}
