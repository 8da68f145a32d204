/*
 * Iterable holder over an input character sequence, storing a start index, an end index and a
 * function for finding the next match. Its fields are final, and each call to iterator builds a
 * new RegexMatchIterator from this object.
 */
package app.model.base;

import app.compose.ComposeNodeHolder;
import app.sequence.IterableHolder;

import com.bumptech.glide.eNDeIiC_2;

import java.util.Iterator;

public final class RegexMatchSequence implements IterableHolder {

    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final ComposeNodeHolder nextMatcher;

    public RegexMatchSequence(CharSequence input, int startIndex, int endIndex, NextMatchFunction nextMatcher) {
        eNDeIiC_2.rhFunqnz(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.nextMatcher = nextMatcher;
    }

    @Override
    public final Iterator iterator() {
        return new RegexMatchIterator(this);
    }
}
