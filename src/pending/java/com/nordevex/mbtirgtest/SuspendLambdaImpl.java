package com.nordevex.mbtirgtest;

import android.graphics.drawable.Drawable;
import android.util.Log;

import loader.LoadException;
import preload.ImageLoadListener;
import app.state.GlobalState;

/**
 * Image preload listener that stores a loaded drawable into a GlobalState slot chosen by index.
 */
public final class SuspendLambdaImpl implements ImageLoadListener {
    public final int index;

    public SuspendLambdaImpl(int index) {
        this.index = index;
    }

    @Override // preload.ImageLoadListener
    public final void onLoadFailed(LoadException error) {
        Log.e("GlidePreload", "Image preload failed", error);
    }

    @Override // preload.ImageLoadListener
    public final boolean onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        // index selects which shared drawable receives the loaded image
        int i = this.index;
        if (i == 0) {
            GlobalState.fallbackDrawable = drawable;
        } else if (i == 1) {
            GlobalState.loadingDrawable = drawable;
        } else if (i == 2) {
            GlobalState.errorDrawable = drawable;
        }
        Log.d("GlidePreload", "Image preload success");
        return false;
    }
}
