/*
 * Coroutine body for LruCore housekeeping. Under the cache lock, it trims the cache to size and
 * rebuilds the journal once operationCount reaches 2000. Failures are recorded in flags on the
 * cache rather than thrown. create builds a fresh task for each run, and invoke starts it with a
 * Unit result.
 */
package diskcache;

import adcallbacks.ComposeNodeHolder;

import coroutines.SuspendLambdaBase;

import app.ui.ResultUtils;

import suspension.ResumeHandle;

import unit.UnitResult;

import java.io.IOException;

import okio.Okio;

public final class CleanupTask extends SuspendLambdaBase implements ComposeNodeHolder {
    public final LruCore cache;

    public CleanupTask(LruCore core, ResumeHandle completion) {
        super(2, completion);
        this.cache = core;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new CleanupTask(this.cache, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CleanupTask) create(scope, (ResumeHandle) completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        LruCore cache = this.cache;
        synchronized (cache) {
            // Does nothing before the cache is initialized or after it is closed; it just returns
            // Unit.
            if (!cache.initialized || cache.closed) {
                return UnitResult.INSTANCE;
            }
            try {
                cache.trimToSize();
            } catch (IOException e) {
                // A failed trim sets a flag but does not prevent the journal rebuild below.
                cache.mostRecentTrimFailed = true;
            }
            try {
                // rebuildJournal() may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                if (cache.operationCount >= 2000) {
                    cache.rebuildJournal();
                }
            } catch (IOException e) {
                cache.mostRecentRebuildFailed = true;
                // After a failed rebuild, the journal writer is swapped for a blackhole sink, so
                // later journal appends are silently discarded instead of failing.
                cache.journalWriter = Okio.buffer(Okio.blackhole());
            }
        }
        return UnitResult.INSTANCE;
    }
}
