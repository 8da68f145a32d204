/*
 * Rejection handler for a ThreadPoolExecutor that only logs one error line; the rejected task is
 * neither run nor rethrown, so the submitter gets no exception.
 */
package app.task;

import logging.LogTag;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 任务处理
 */

public final class RejectedTaskHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LogTag.logger.error("ARouter::", "Task rejected, too many task!");
    }
}
