/*
 * Serves as a route interceptor callback that can also check an installed package's version and
 * signing key. Its three fields are untyped and each method casts them as it needs: the version
 * and key checks read the second field as a PackageInfo and the third as a String, while the
 * callback methods read the second field as a StartupLatch and the third as a Postcard. So which
 * methods can be called depends on what the constructor was given; a wrong pairing fails with
 * ClassCastException at the cast.
 */
package app.tasks;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import packageref.PackageRef;

import helper.ColorListHelper;

import app.task.StartupLatch;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import app.exception.AppException;

import app.util.AppLogger;

import java.util.concurrent.CountDownLatch;

public final class RouteInterceptorCallback implements InterceptorCallback {

    /**
     * A version floor in isVersionTooLow, but in onContinue the current step's position, since the
     * next step gets this plus one.
     */
    public final int minVersion;
    public final Object packageInfo;
    public final Object expectedKey;

    /**
     * Note the argument order differs from the field assignment order; the values are only stored,
     * not checked.
     */
    public RouteInterceptorCallback(int minVersion, Object packageInfo, Object expectedKey) {
        this.packageInfo = packageInfo;
        this.minVersion = minVersion;
        this.expectedKey = expectedKey;
    }

    public final boolean isVersionTooLow() {
        // Strict comparison: versionCode 12 against minVersion 12 is not too low, 11 is.
        return ((PackageInfo) packageInfo).versionCode < minVersion;
    }

    /**
     * Returns true only when a signature yields a non-null key that differs from the expected one;
     * no signatures, all-null keys or all matches give false.
     */
    public final boolean checkPublicKey(PackageRef ref) {
        boolean result = false;
        PackageInfo info = (PackageInfo) packageInfo;
        Signature[] signatureArray = info.signatures;
        // Null and empty arrays are treated alike and leave the result false.
        if (signatureArray != null && signatureArray.length != 0) {
            for (Signature signature : signatureArray) {
                String publicKeyHex = ColorListHelper.publicKeyOf(ref, signature.toByteArray());
                // A signature whose key cannot be derived is skipped rather than counted as a
                // mismatch.
                if (publicKeyHex != null) {
                    // TextUtils.equals accepts nulls, so a null expected key mismatches any
                    // non-null derived key.
                    if (!TextUtils.equals(publicKeyHex, (String) expectedKey)) {
                        result = true;
                        AppLogger.report(ref, "biz", "PublicKeyUnmatch",
                                String.format("Got %s, expected %s", publicKeyHex, (String) expectedKey));
                        // The first mismatch ends the scan, so at most one report is sent; e.g.
                        // with a matching first and a differing second signature, one report and
                        // true.
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void onContinue(Postcard postcard) {
        // StartupLatch is assignable to CountDownLatch, as onInterrupt relies on.
        StartupLatch arg1 = (StartupLatch) packageInfo;
        arg1.countDown();
        //继续执行下一个拦截处理
        InterceptorServiceImpl._execute(minVersion + 1, arg1, postcard);
    }

    /**
     * Records why routing stopped on the postcard, then releases every waiter on the latch.
     */
    @Override
    public final void onInterrupt(Throwable e) {
        Postcard postcard = (Postcard) expectedKey;
        // The tag is an AppException object when no throwable is given, otherwise the message
        // string, which may itself be null.
        postcard.setTag(e == null ? new AppException("No message.") : e.getMessage());
        //一直放行直到计数为0
        CountDownLatch countDownLatch = (StartupLatch) packageInfo;
        // Drains the latch fully, e.g. a count of 3 takes three countDown calls, so a thread
        // awaiting it is released at once instead of waiting for remaining steps.
        while (countDownLatch.getCount() > 0) {
            countDownLatch.countDown();
        }
    }
}
