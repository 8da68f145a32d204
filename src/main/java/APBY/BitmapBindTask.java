/*
 * Shows the dialog's bitmap in an ImageView and sets the view's height so the bitmap keeps its
 * proportions at the view's current width. It then posts a kind-0 DispatchTask on the container,
 * which starts the QR image load. The bitmap and the view's layout params must be non-null, or
 * this throws.
 */
package APBY;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;

public final class BitmapBindTask implements Runnable {

    public final ImageView imageView;
    public final OnePageShareWxImageDialog dialog;
    public final LinearLayout container;
    public final ImageView qrView;
    public final ImageView posterView;

    public BitmapBindTask(ImageView imageView, OnePageShareWxImageDialog oneShare, LinearLayout root,
                          ImageView qrView, ImageView posterView) {
        this.imageView = imageView;
        this.dialog = oneShare;
        this.container = root;
        this.qrView = qrView;
        this.posterView = posterView;
    }

    @Override
    public final void run() {
        int i = OnePageShareWxImageDialog.DEFAULT_SCENE;
        OnePageShareWxImageDialog oneShare = this.dialog;
        ImageView scaledImage = this.imageView;
        Bitmap bitmap = oneShare.bitmap;
        scaledImage.setImageBitmap(bitmap);
        ViewGroup.LayoutParams layoutParams = scaledImage.getLayoutParams();
        // keep the bitmap's aspect ratio at the view's current width
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // For example, a 1080x1920 bitmap gives a ratio of 0.5625, and a 540-wide view then gets
        // height 960, truncated by the int cast. Before layout, getWidth() returns 0, which makes
        // the height 0.
        layoutParams.height = (int) (scaledImage.getWidth() / ratio);
        scaledImage.setLayoutParams(layoutParams);
        ImageView qrView = this.qrView;
        ImageView posterView = this.posterView;
        View viewRoot = this.container;
        // The QR load is queued on the container's UI thread instead of running inline in this
        // method.
        viewRoot.post(new DispatchTask(0, qrView, posterView, viewRoot));
    }
}
