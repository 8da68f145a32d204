package APBY;

import app.advert.AdvertState;

import api.ApiErrorListener;
import api.BaseRepository;

import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.ExpressInteractionCallback;
import callback.FragmentHolder;
import callback.ObserverHolder;
import callback.ResultObserver;

import com.bumptech.glide.maPPKmMH_2;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;

import app.model.base.StringUtils;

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
            // LinearLayout container. Nothing is loaded when AdvertState.lastError is null or
            // empty.
            case 0: {
                ImageView qrView = (ImageView) first;
                ImageView posterView = (ImageView) second;
                LinearLayout viewRoot = (LinearLayout) third;
                int defaultScene = OnePageShareWxImageDialog.DEFAULT_SCENE;
                String lastError = AdvertState.lastError;
                com.bumptech.glide.eNDeIiC_2.eNDeIiC(qrView);
                BaseRepository repository = ApiErrorListener.instance;
                // The QR view goes into the holder's imageView slot and the poster view into its
                // qrView slot.
                ShareImageViews views = new ShareImageViews(qrView, posterView, viewRoot);
                if (lastError != null && !StringUtils.isEmpty(lastError)) {
                    ((maPPKmMH_2) ((maPPKmMH_2) com.bumptech.glide.QZPzkOoV_2.idJSNwXc(qrView.getContext()).AaT(lastError)
                            .cDaNWBQKV(repository)).idJSNwXc()).USxqABeqrd(new ShareImageTarget(views)).KhzjXiFsN(qrView);
                }
                return;
            }
            // Kind 1: a canceled call is reported through fail with IOException("Canceled"), never
            // through success.
            case 1: {
                ObserverHolder inner = (ObserverHolder) first;
                FragmentHolder fragmentHolder = (FragmentHolder) second;
                ExpressInteractionCallback interactionCallback = (ExpressInteractionCallback) third;
                ResultObserver callback = (ResultObserver) inner.observer;
                if (callback.call.isCanceled()) {
                    fragmentHolder.fail(callback, new IOException("Canceled"));
                } else {
                    fragmentHolder.success(callback, interactionCallback);
                }
                return;
            }
            // Any other kind passes the Throwable held in third to fail.
            default: {
                ObserverHolder inner = (ObserverHolder) first;
                FragmentHolder fragmentHolder = (FragmentHolder) second;
                Throwable error = (Throwable) third;
                fragmentHolder.fail((ResultObserver) inner.observer, error);
                return;
            }
        }
    }
}
