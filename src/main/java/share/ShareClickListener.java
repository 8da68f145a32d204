package share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;

/**
 * Share button of OnePageShareWxImageDialog: shares the picture the preview view shows to the
 * WeChat scene given (1 = chat, 2 = moments).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final OnePageShareWxImageDialog dialog;
    public final ImageView imageView;
    public final int scene;

    public ShareClickListener(OnePageShareWxImageDialog dialog, ImageView imageView, int scene) {
        this.dialog = dialog;
        this.imageView = imageView;
        this.scene = scene;
    }

    @Override
    public final void onClick(View v) {
        // The drawable is read at click time, so the picture shown at that moment is shared.
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable yields a bitmap. Any other drawable, or none, passes null.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        dialog.shareBitmapToWx(scene, bitmap);
    }
}
