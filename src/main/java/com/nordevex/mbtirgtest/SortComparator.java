/*
 * Orders items by their sort value, largest first. Mode 0 compares TestH5Url objects, and any
 * other mode compares TextRollModel objects.
 */
package com.nordevex.mbtirgtest;

import com.nordevex.mbtirgtest.model.TestH5Url;
import com.nordevex.mbtirgtest.model.TextRollModel;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int kind) {
        this.sortKind = kind;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (sortKind) {
            case 0:
                TestH5Url routerTable1 = (TestH5Url) obj1;
                TestH5Url routerTable2 = (TestH5Url) obj2;
                // The arguments are swapped to sort largest first. For sort values 3 and 7 this
                // gives Integer.compare(7, 3) = 1, so the item with 7 comes first.
                return Integer.compare(routerTable2.getSort(), routerTable1.getSort());
            default:
                TextRollModel testData1 = (TextRollModel) obj1;
                TextRollModel testData2 = (TextRollModel) obj2;
                return Integer.compare(testData2.getSort(), testData1.getSort());
        }
    }
}
