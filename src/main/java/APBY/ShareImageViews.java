/*
 * Groups two ImageViews and their LinearLayout container into one object, which is handed to the
 * QR image load listener.
 */
package APBY;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ShareImageViews {
    public final ImageView imageView;
    public final ImageView qrView;
    public final LinearLayout container;

    public ShareImageViews(ImageView imageView, ImageView view, LinearLayout layout) {
        this.imageView = imageView;
        this.qrView = view;
        this.container = layout;
    }
}
