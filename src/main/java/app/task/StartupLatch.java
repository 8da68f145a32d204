/*
 * CountDownLatch subtype whose only addition is a constructor passing the initial count to the
 * superclass.
 */
package app.task;

import java.util.concurrent.CountDownLatch;

/**
 * 启动闭锁
 */

public final class StartupLatch extends CountDownLatch {

    public StartupLatch(int count) {
        super(count);
    }
}
