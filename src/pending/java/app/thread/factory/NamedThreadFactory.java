/*
 * ThreadFactory that gives every thread it creates the same fixed name and the daemon flag set at
 * construction.
 */
package app.thread.factory;

import com.bumptech.glide.eNDeIiC_2;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String name;
  public final boolean daemon;

  public NamedThreadFactory(String name, boolean daemon) {
    this.name = name;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(final Runnable runnable) {
    String name = this.name;
    eNDeIiC_2.rhFunqnz(name, "$name");

    Thread thread = new Thread(runnable, name);
    // Daemon threads do not keep the JVM alive, so with daemon true, queued work may not finish
    // when the app exits.
    thread.setDaemon(daemon);
    return thread;
  }
}
