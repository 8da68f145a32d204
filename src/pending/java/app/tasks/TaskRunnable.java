/*
 * Bundles many unrelated background jobs into one Runnable selected by an integer type code. The
 * constructors store two untyped values, owner and arg, and each branch of run casts them to the
 * types that job expects, so a code paired with the wrong values fails with ClassCastException
 * only when run. Most jobs are one-shot; the queued job reassigns arg and may re-dispatch itself,
 * which is why arg is not final.
 */
package app.tasks;

import posting.PendingPost;
import posting.ConfigResult;
import posting.PostDispatcher;

import consumer.HolderConsumer;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.maPPKmMH_2;
import com.tencent.bugly.proguard.s;

import coroutine.context.Continuation;
import coroutine.EmptyContext;

import app.ui.ResultUtils;

import app.util.AppLogger;
import app.util.CipherUtils;
import util.RecordStore;
import util.RecordUploader;

import app.exception.AppException;

import config.OneArgFunction;

import packageref.PackageRef;

import handler.HandlerHolder;

import lambdas.SuspendLambdaImpl;

import records.RecordSet;

import check.PackageCheck;
import check.StatusCallback;

import report.DataReporter;

import threads.ThreadConfig;

import executor.ThrowableStrategy;

import dispatch.DispatchQueue;

import collection.InterceptorIndexMap;

import logging.LogTag;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the job in run; 1 and any code not listed fall to the default failure branch.
     */
    public final int type;

    public final Object owner;
    public Object arg;

    public TaskRunnable(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Parameter order is swapped against the first constructor: the first argument becomes arg and
     * the second becomes owner.
     */
    public TaskRunnable(Object target, Object runnable, int type) {
        this.type = type;
        this.arg = target;
        this.owner = runnable;
    }

    /**
     * Fixes the job to type 17 with a fresh ConfigResult built with 9, so run polls that result
     * and hands the post to the dispatcher.
     */
    public TaskRunnable(PostDispatcher dispatcher) {
        super();
        type = 17;
        owner = dispatcher;
        arg = new ConfigResult(9);
    }

    @Override
    public void run() {
        switch (type) {
            // Passes the owner holder to the consumer held in arg.
            case 15:
                ((HolderConsumer) arg).accept(((HandlerHolder) owner));
                return;
            case 3:
                reportStaticData();
                return;
            // Re-enables the view held in arg.
            case 2:
                ((android.view.View) arg).setEnabled(true);
                return;
            case 8:
                runGlideTask();
                return;
            case 5:
                reportActivityNotCreated();
                return;
            case 16:
                runQueued();
                return;
            case 4:
                uploadRecords();
                return;
            case 11:
                runAndNotify();
                return;
            case 9:
                loadUrl();
                return;
            case 12:
                registerBuglyReceiver();
                return;
            case 6:
                runThenOpen();
                return;
            case 7:
                runInBackground();
                return;
            case 13:
                handleAnrTrace();
                return;
            case 14:
                // Passes arg as a Context and owner as a BuglyStrategy.
                com.tencent.bugly.proguard.s.b(((android.content.Context) arg), ((com.tencent.bugly.BuglyStrategy) owner));
                return;
            case 17:
                postPending();
                return;
            case 0:
                initInterceptors();
                return;
            case 10:
                // Passes arg as a List.
                ag.c(((java.util.List) arg));
                return;
            default:
                // Resumes the continuation derived from arg with owner wrapped as a failure
                // result.
                resumeWithFailure();
                return;
        }
    }

    private void postPending() {
        // An empty poll is an error here, not a no-op.
        PendingPost pendingPost = ((ConfigResult) arg).poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        ((PostDispatcher) owner).invoke(pendingPost);
    }

    private void resumeWithFailure() {
        com.bumptech.glide.idJSNwXc_2.rhFunqnz(((Continuation) arg))
                .resumeWith(ResultUtils.failure(((Exception) owner)));
    }

    /**
     * Instantiates every registered interceptor through its public no-argument constructor,
     * initialises it with the Context in arg and adds it to the shared list.
     */
    private void initInterceptors() {
        InterceptorIndexMap callback = RouteRegistry.interceptorsIndex;
        // On a null or empty index nothing runs: the init flag stays false and waiters on the lock
        // are not notified.
        if (callback != null && !callback.isEmpty()) {
            //代码走到这里，说明callback非空
            for (final Map.Entry<Integer, Class<? extends IInterceptor>> entry : callback.entrySet()) {
                // Read outside the try so the class name is available for the error message.
                final Class<? extends IInterceptor> interceptorClass = entry.getValue();
                try {
                    IInterceptor iInterceptor = interceptorClass.getConstructor().newInstance();
                    iInterceptor.init((Context) arg);
                    RouteRegistry.interceptors.add(iInterceptor);
                } catch (Exception e) {
                    // One failing interceptor aborts the whole pass; those already added stay in
                    // the list.
                    throw new AppException("ARouter::ARouter init interceptor error! name = [" + interceptorClass.getName() +
                            "], reason = [" + e.getMessage() + "]");
                }
            }
            // Set before notifyAll so a thread woken from the lock sees the flag as true.
            InterceptorServiceImpl.interceptorHasInit = true;
            LogTag.logger.info("ARouter::", "ARouter interceptors init over.");
            synchronized (InterceptorServiceImpl.interceptorInitLock) {
                InterceptorServiceImpl.interceptorInitLock.notifyAll();
            }
        }
    }

    private void reportStaticData() {
        try {
            // Any outcome, success or failure, is left in the static lastResult.
            DataReporter reporter = ((DataReporter) owner);
            DataReportRequest request = ((DataReportRequest) arg);
            //上报静态数据
            DataReporter.lastResult = reporter.reportService.reportData(request);
            Log.d("APSecuritySdk", "rpc success");
        } catch (Throwable e) {
            // On any throwable a failed result replaces lastResult, with the stack trace in its
            // result code.
            DataReportResult result = new DataReportResult();
            DataReporter.lastResult = result;
            result.success = false;
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String trace = writer.toString();
            result.resultCode = (String.format("%s, %s", "static data rpc upload error", trace));
            // A second writer prints the same trace again for the log line.
            writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.d("APSecuritySdk", "rpc failed:" + writer.toString());
        }
    }

    private void runGlideTask() {
        ThreadConfig config = (ThreadConfig) owner;
        if (config.strictNetwork) {
            // With penaltyDeath, any network access on this thread crashes the process; the policy
            // stays on the thread after the task.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                    .build());
        }
        try {
            ((Runnable) arg).run();
        } catch (Throwable e) {
            //按异常处理策略：忽略、记录或抛出
            switch (((ThrowableStrategy) config.strategy).mode) {
                // Mode 8 swallows the throwable silently.
                case 8:
                    break;
                case 9:
                    // Level 6 is Log.ERROR, so the throwable is logged only when that tag allows
                    // errors.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                    }
                    break;
                // Any other mode rethrows, wrapped so the original remains as the cause.
                default:
                    throw new RuntimeException("Request threw uncaught throwable", e);
            }
        }
    }

    private void runQueued() {
        int i = 0;
        DispatchQueue queue;
        do {
            try {
                ((Runnable) arg).run();
            } catch (Throwable e) {
                // Errors from one task go to the coroutine handler and do not stop later tasks.
                CoroutineErrors.handle(EmptyContext.INSTANCE, e);
            }
            queue = (DispatchQueue) owner;
            AtomicIntegerFieldUpdater updater = DispatchQueue.runningUpdater;
            // Returns once the queue is empty; otherwise the next task becomes arg for the next
            // pass.
            Runnable runnable = queue.nextTask();
            if (runnable == null) {
                return;
            }
            arg = runnable;
            //每执行16个任务后，如需要则重新派发，让出线程
        } while (++i < 16 || !queue.dispatcher.isDispatchNeeded(queue));
        // Re-posts this runnable with arg already holding the next task, so that task runs first
        // when the thread is resumed.
        queue.dispatcher.dispatch(queue, this);
    }

    private void runAndNotify() {
        ((Runnable) arg).run();
        // Calls ai.b on owner while holding the monitor returned by ai.a, after the task in arg
        // has finished.
        synchronized (ai.a((ai) owner)) {
            ai.b((ai) owner);
        }
    }

    /**
     * Loads the URL string in arg into the WebView held in owner's view field.
     */
    private void loadUrl() {
        ((WebView)
                ((SuspendLambdaImpl) owner).view)
                .loadUrl
                        (
                                ((String) arg)
                        );
    }

    private void handleAnrTrace() {
        ay anrHandler = ((maPPKmMH_2) owner).QZPzkOoV;
        String tracePath = (String) arg;
        // All trace handling is skipped when this check returns false.
        if (anrHandler.a(true)) {
            try {
                al.c("read trace first dump for create time!");
                TraceFileHelper.a dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                long dumpTime;
                if (dumpInfo != null) {
                    dumpTime = dumpInfo.c;
                } else {
                    // -1 marks an unknown time whether the dump info is missing or reports -1
                    // itself.
                    dumpTime = -1L;
                }
                if (dumpTime == -1L) {
                    al.d("trace dump fail could not get time!");
                    // Falls back to now so a trace with no readable time is still handled.
                    dumpTime = System.currentTimeMillis();
                }
                // The trace is passed on only when the check on its time returns false.
                if (!anrHandler.a(dumpTime)) {
                    anrHandler.a(dumpTime, tracePath);
                }
            } catch (Throwable e) {
                // The stack is printed only when al.a returns false; the class name is logged
                // either way.
                if (!al.a(e)) {
                    e.printStackTrace();
                }
                al.e("handle anr error %s", e.getClass().toString());
            }
        }
    }

    private void runInBackground() {
        Runnable runnable = (Runnable) arg;
        //降低线程优先级后执行任务
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The background priority stays on this thread after the task returns.
        runnable.run();
    }

    private void registerBuglyReceiver() {
        //注册Bugly广播接收器
        try {
            al.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
            // Registration happens under the monitor of arg; any throwable is printed and
            // swallowed.
            synchronized ((aq) arg) {
                aq.b(((aq) owner))
                        .registerReceiver(
                                aq.b(),
                                aq.a(((aq) owner)),
                                "com.tencent.bugly.BuglyBroadcastReceiver.permission",
                                null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void runThenOpen() {
        Object condition = owner;
        Runnable runnable = (Runnable) arg;

        // The finally block opens the condition even when the task throws, so a thread blocked on
        // it is not left waiting.
        try {
            runnable.run();
        } finally {
            ((ConditionVariable) condition).open();
        }
    }

    private void uploadRecords() {
        // A non-empty record is sent first; if that upload fails, cached records are not tried at
        // all.
        String record = ((String) owner);
        if (!TextUtils.isEmpty(record) &&
                !RecordUploader.upload((Context) arg, record))
            return;
        // Caps the drain at four cached uploads per run.
        final int defaultFailNum = 4;
        for (int i = 0; i < defaultFailNum; i++) {
            Context context = (Context) arg;
            String cached;
            //查看最早的Prefs文件对应的内容
            synchronized (RecordStore.class) {
                AppLogger.log("RecordPref", "stat peek");
                cached = null;
                // A null context leaves cached null, which ends the loop at the first check.
                if (context != null) {
                    RecordSet recordSet = RecordStore.load(context);
                    if (!((LinkedHashMap) recordSet.entries).isEmpty()) {
                        try {
                            // Takes the first entry in the map's iteration order; a failure here
                            // is logged and leaves cached null.
                            cached = (String) ((Map.Entry) ((LinkedHashMap) recordSet.entries).entrySet().iterator().next())
                                    .getValue();
                        } catch (Throwable e) {
                            AppLogger.logError(e);
                        }
                    }
                }
            }
            // Stops once no cached entry is found or it is empty.
            if (TextUtils.isEmpty(cached))
                break;
            boolean success = RecordUploader.upload((Context) arg, cached); //上报该prefs中累积的内容
            // Stops at the first failed upload, so e.g. a failure on the second try leaves two of
            // the four rounds unused.
            if (!success)
                break;
        }

    }

    private void reportActivityNotCreated() {
        final PackageRef packageRef = ((PackageCheck) owner).packageRef;
        // Acts only when a package reference exists and its activity was not created.
        if (packageRef != null && !packageRef.activityCreated) {
            AppLogger.report(packageRef, "biz", "ErrActNotCreated", "");

            // The report is always sent; the handled flag and status callback depend on this
            // setting.
            boolean needCheck = OneArgFunction.getInstance().checkEnabled;
            if (needCheck) {
                ((PackageCheck) owner).packageRef.notCreatedHandled = true;
                // The message comes from CipherUtils and is passed to the StatusCallback held in
                // arg.
                String msg = CipherUtils.buildStatusMessage();
                ((StatusCallback) arg).onStatus(msg);
            }
        }
    }

}
