package APBY;

import app.advert.AdvertState;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import share.image.ShareImageTarget;

import java.io.IOException;

/**
 * One Runnable serves three jobs, chosen by kind. What first, second and third hold depends on
 * kind, and a mismatched type throws ClassCastException at the cast.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0: first is the QR ImageView, second the poster ImageView and third the
            // LinearLayout container. Nothing is loaded when AdvertState.shareQrUrl is null or
            // empty.
            case 0: {
                ImageView qrView = (ImageView) first;
                ImageView posterView = (ImageView) second;
                LinearLayout viewRoot = (LinearLayout) third;
                int defaultScene = OnePageShareWxImageDialog.DEFAULT_SCENE;
                String shareQrUrl = AdvertState.shareQrUrl;
                // The QR view goes into the holder's imageView slot and the poster view into its
                // qrView slot.
                ShareImageViews views = new ShareImageViews(qrView, posterView, viewRoot);
                if (shareQrUrl != null && !TextUtils.isEmpty(shareQrUrl)) {
                    Glide.with(qrView.getContext()).load(shareQrUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().listener(new ShareImageTarget(views)).into(qrView);
                }
                return;
            }
            // Kind 1: first is the Retrofit call, second its callback and third the response. A
            // canceled call is reported through onFailure with IOException("Canceled"), never
            // through onResponse.
            case 1: {
                Call call = (Call) first;
                Callback callback = (Callback) second;
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, (Response) third);
                }
                return;
            }
            // Any other kind passes the Throwable held in third to onFailure.
            default: {
                ((Callback) second).onFailure((Call) first, (Throwable) third);
                return;
            }
        }
    }
}
