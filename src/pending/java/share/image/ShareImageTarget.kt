package share.image

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import apputil.AppUtils
import imageresult.ImageReady
import imagetarget.ImageTarget
import sharedialog.ShareHolder

class ShareImageTarget(
    val holder: ShareHolder
) : ImageTarget {
    val forceRefresh: Boolean = false

    /**
     * The preview is a bitmap snapshot of the share layout, so it shows the layout only as it was
     * when this runs.
     */
    override fun renderShareLayout(result: ImageReady?) {
        val mbtiLayout = holder.shareLayout
        val bmBackground = AppUtils.viewToBitmap(mbtiLayout)
        holder.previewImage.setImageBitmap(bmBackground)
    }

    override fun onDrawableLoaded(resource: Any?): Boolean {
        // The cast throws if the loaded resource is not a Drawable.
        val bitmap = (resource as Drawable).toBitmap()
        val loadedImage = holder.loadedImage
        loadedImage.setImageBitmap(bitmap)
        // Capture the share layout again once the new image has been laid out
        loadedImage.post {
            holder.previewImage.setImageBitmap(AppUtils.viewToBitmap(holder.shareLayout))
        }
        // Returns forceRefresh, which is always false here.
        return forceRefresh
    }
}
