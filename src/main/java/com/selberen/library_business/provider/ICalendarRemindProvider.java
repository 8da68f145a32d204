/*
 * ARouter service contract that takes a user id, book details, a start and end time and an ahead
 * time. It reports back through two no-argument Function0 callbacks, callback1 and errBack.
 */
package com.selberen.library_business.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ICalendarRemindProvider extends IProvider {


    /**
     * Returns nothing. Any outcome reaches the caller through callback1 or errBack.
     */
    void onAddOrSaveDB(Context context,
                       long userId,
                       String bookId,
                       String bookAlias,
                       int bookType,
                       int bookOwned,
                       long startTime,
                       long endTime,
                       int aheadTime,
                       Function0<Unit> callback1,
                       Function0<Unit> errBack);
}
