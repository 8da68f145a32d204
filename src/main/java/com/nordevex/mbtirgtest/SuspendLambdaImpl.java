/*
 * Glide request listener that stores a preloaded drawable into one of three GlobalState slots
 * chosen by index, and logs each outcome.
 */
package com.nordevex.mbtirgtest;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.state.GlobalState;

public final class SuspendLambdaImpl implements RequestListener<Drawable> {
    public final int index;

    public SuspendLambdaImpl(int index) {
        this.index = index;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("GlidePreload", "Image preload failed", error);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // index selects which shared drawable receives the loaded image
        int i = this.index;
        if (i == 0) {
            GlobalState.hotIconOne = drawable;
        } else if (i == 1) {
            GlobalState.hotIconTwo = drawable;
        } else if (i == 2) {
            GlobalState.hotIconThree = drawable;
        }
        // Any index other than 0, 1 or 2 stores nothing but still logs success.
        Log.d("GlidePreload", "Image preload success");
        // Returning false lets Glide still deliver the drawable to the target as usual.
        return false;
    }
}
