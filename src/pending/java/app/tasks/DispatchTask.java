/*
 * Runs one of several deferred jobs on whatever thread executes it. taskId picks the branch, and
 * the three Object fields carry that branch's inputs, cast to a different type in each branch.
 * Branch 0 drives the interceptor chain against a latch sized from
 * InterceptorRegistry.interceptors and reports to an InterceptorCallback. Branch 1 hands off to
 * PayTask, branch 2 shows a modal warning dialog, and branch 3 downloads and unpacks an archive.
 * Any other id starts an Intent and, on failure, wakes a thread waiting on the callback object.
 * Passing an object of the wrong type fails with a ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alipay.sdk.app.PayTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.app.webview.DialogClickListener;
import app.exception.AppException;
import app.globals.DownloadHolder;
import app.config2.DownloadSource;
import app.intent.callback.PackageRef;
import app.task.StartupLatch;
import app.ui.AppStateHub;
import app.util.AppLogger;
import app.util.CommonUtils;
import app.util2.ColorListHelper;
import ui.handler.DialogKeyListener;
import util.ViewUtils;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(). Only 0 through 3 have their own case; every other value,
     * negatives included, falls to the Intent-starting branch.
     */
    public final int taskId;

    /**
     * Holds a PayTask for branch 1, a DownloadHolder for branch 3 and a PayContext for the default
     * branch; branches 0 and 2 do not read it.
     */
    public final Object target;

    public final Object argument;

    /**
     * Holds an InterceptorCallback for branch 0, the gateway URL String for branch 1, an
     * AppStateHub for branch 3, and for the default branch an object whose monitor a waiting
     * thread watches; branch 2 ignores it.
     */
    public final Object callback;


    public DispatchTask(int taskId, Object target, Object argument, Object callback) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // Run the interceptor chain and wait until it finishes or times out
                InterceptorCallback callback = (InterceptorCallback) this.callback;
                Postcard postcard = (Postcard) this.argument;

                // The latch count starts at the number of registered interceptors, and a count
                // still above zero after the wait is treated as a timeout.
                StartupLatch latch = new StartupLatch(InterceptorRegistry.interceptors.size());
                try {

                    InterceptorServiceImpl._execute(0, latch, postcard);
                    // The postcard's timeout value is interpreted in seconds here.
                    latch.await(postcard.getTimeout(), TimeUnit.SECONDS);
                    if (latch.getCount() > 0L) {
                        callback.onInterrupt(new AppException("The interceptor processing timed out."));
                    } else if (null != postcard.getTag()) {
                        callback.onInterrupt(new AppException(postcard.getTag().toString()));
                    } else {
                        callback.onContinue(postcard);
                    }
                } catch (Exception e) {
                    // Any exception from the chain or the wait reaches the caller through
                    // onInterrupt instead of escaping run().
                    callback.onInterrupt(e);
                }
                return;
            case 1:
                PayTask payTask = (PayTask) this.target;

                PackageRef packageRef = (PackageRef) this.argument;
                String mspGwUrl = (String) this.callback;
                // Passes the task, the package reference and the URL straight to PayTask's static
                // helper; this branch adds no handling of its own.
                PayTask.a(payTask, packageRef, mspGwUrl);
                return;
            case 2:
                // Warn that the secure connection certificate could not be verified
                Activity activity = (Activity) this.argument;

                // The listener receives this task and the code 4. Only buttons with a non-empty
                // label are added, so the dialog shows just the negative button.
                DialogClickListener listener = new DialogClickListener(this, 4);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String positiveButton = null;
                if (!TextUtils.isEmpty(positiveButton)) {
                    builder.setPositiveButton(positiveButton, listener);
                }
                String negativeButton = "确定";
                if (!TextUtils.isEmpty(negativeButton)) {
                    builder.setNegativeButton(negativeButton, listener);
                }
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                AlertDialog alertDialog = builder.create();
                // Outside touches cannot dismiss the dialog, and key events go to
                // DialogKeyListener, so closing is left to the button and that listener.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setOnKeyListener(new DialogKeyListener());
                try {
                    alertDialog.show();
                } catch (Throwable t) {
                    AppLogger.log("mspl", "showDialog ");
                    StringWriter stringWriter = new StringWriter();
                    t.printStackTrace(new PrintWriter(stringWriter));
                    String exceptionStr = stringWriter.toString();
                    return;
                }
                return;
            case 3:
                // Download the archive into the holder's directory, then hand it over
                DownloadHolder holder = (DownloadHolder) this.target;
                String _path = holder.path;

                // The holder's directory is wiped and recreated before each download, so files
                // left by an earlier attempt do not mix with the new archive.
                File destination = new File(_path);
                if (destination.exists()) {
                    CommonUtils.deleteRecursively(_path);
                }
                boolean mkdir = destination.mkdir();

                String sourcePath = ((DownloadSource) this.argument).url;
                // The archive is written as downloading.zip inside that directory: a path of
                // /data/x gives /data/x/downloading.zip.
                String destinationPath = ViewUtils.appendTwoStrings(new StringBuilder(), ((DownloadHolder) this.target).path, "/downloading.zip");

                AppStateHub hub = (AppStateHub) this.callback;
                try {

                    HttpURLConnection c = (HttpURLConnection) new URL(sourcePath).openConnection();
                    c.connect();
                    // Only a 200 response is accepted. Anything else, such as a 304 or a 404,
                    // throws and lands in the outer catch.
                    if (c.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + c.getResponseCode());
                    }

                    int length = c.getContentLength();

                    File target = new File(destinationPath);
                    if (target.exists()) {
                        target.delete();
                    }
                    try {
                        InputStream input = c.getInputStream();
                        try {

                            FileOutputStream output = new FileOutputStream(target);
                            try {

                                byte buffer[] = new byte[4096];
                                int read;
                                // Copies in 4096-byte chunks until read returns -1 at the end of
                                // the stream.
                                while ((read = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, read);
                                }
                                // Unpacking and verification start only after every byte has been
                                // copied, and a failure there takes the same cleanup and error
                                // path as a failed copy.
                                hub.unzipAndVerify();
                            } catch (Throwable t) {
                                // Closing here keeps the original throwable as the one rethrown
                                // and attaches any close failure to it as suppressed, as
                                // try-with-resources would.
                                try {
                                    output.close();
                                } catch (Throwable throwable) {
                                    t.addSuppressed(throwable);
                                }
                                throw t;
                            }
                            output.close();
                        } catch (Throwable t) {
                            if (input != null) try {
                                input.close();
                            } catch (Throwable throwable) {
                                t.addSuppressed(throwable);
                            }
                            throw t;
                        }

                        input.close();

                        return;
                    } catch (Throwable t) {
                        // A failure in connecting, copying or verifying is logged, and the
                        // downloading flag on the hub's holder is cleared.
                        AppLogger.logThrowable(t);

                        ((DownloadHolder) hub.device).downloading = false;
                        return;
                    }
                } catch (Throwable t) {
                    AppLogger.logThrowable(t);

                    ((DownloadHolder) hub.device).downloading = false;
                    return;
                }
            default:
                // Start the intent and report a failed scheme to the waiting caller
                try {
                    // The pay context's activity is preferred. Without one, the code logs
                    // ErrActNull2 and falls back to the configured Context, and does nothing if
                    // that is null too.
                    if (((app.pay.PayContext) this.target).activity != null) {
                        ((app.pay.PayContext) this.target).activity.startActivity((Intent) this.argument);
                    } else {
                        AppLogger.logEvent(((app.pay.PayContext) this.target).payConfig, "biz", "ErrActNull2", "");
                        Context context = ((app.pay.PayContext) this.target).payConfig.context;
                        if (null != context) {
                            context.startActivity((Intent) this.argument);
                        }
                    }
                } catch (Throwable t) {
                    AppLogger.logException(((app.pay.PayContext) this.target).payConfig, "biz", "ErrActEx2", t);
                    ColorListHelper.recordEvent(((app.pay.PayContext) this.target).activity, ((app.pay.PayContext) this.target).payConfig, "startActivityEx");

                    // notify requires holding the callback's monitor, hence the synchronized
                    // block. Setting the status before notify lets the woken waiter read
                    // scheme_failed.
                    synchronized (this.callback) {
                        try {
                            ((app.pay.PayContext) this.target).status = "scheme_failed";

                            this.callback.notify();
                        } catch (Throwable throwable) {
                            AppLogger.logException(((app.pay.PayContext) this.target).payConfig, "biz", "BSAResultEx", throwable);
                        }
                    }
                }
                return;
        }
    }

}
