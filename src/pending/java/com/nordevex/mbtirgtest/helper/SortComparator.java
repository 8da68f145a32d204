/*
 * Sorts TestH5Url or TextRollModel items by their sort value, with the item type fixed once by the
 * constructor argument.
 */
package com.nordevex.mbtirgtest.helper;

import com.nordevex.mbtirgtest.model.TestH5Url;
import com.nordevex.mbtirgtest.model.TextRollModel;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    // 0 compares TestH5Url items, anything else TextRollModel items
    public final int comparatorId;

    public SortComparator(int i) {
        this.comparatorId = i;
    }

    // Orders by descending sort value
    @Override // java.util.Comparator
    public final int compare(Object testH5Url, Object testH5Url2) {
        // Passing the second item first reverses the order: sorts 3 and 7 give a positive result,
        // so 7 comes first; items of the other type throw ClassCastException.
        switch (this.comparatorId) {
            case 0:
                return Integer.compare(((TestH5Url) testH5Url2).getSort(), ((TestH5Url) testH5Url).getSort());
            default:
                return Integer.compare(((TextRollModel) testH5Url2).getSort(), ((TextRollModel) testH5Url).getSort());
        }
    }
}
