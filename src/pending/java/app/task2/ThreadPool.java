package app.task2;

import common.TaskThreadFactory;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor with no core threads. The SynchronousQueue hands each task straight to a thread,
 * starting a new one when none is idle, and idle threads exit after 60 seconds.
 */
public final class ThreadPool {
  public final ThreadPoolExecutor executor;

  public ThreadPool(TaskThreadFactory threadFactory) {
    this.executor = new ThreadPoolExecutor(
        0,
        Integer.MAX_VALUE,
        60L,
        TimeUnit.SECONDS,
        new SynchronousQueue<>(),
        threadFactory);
  }
}
