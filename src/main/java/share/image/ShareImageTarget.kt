/*
 * Glide listener that keeps the share layout's captured bitmap current. On failure the layout is
 * captured as it stands. On success the loaded drawable is converted to a bitmap and shown in
 * imageView, then the layout is captured again. In both paths the captured bitmap goes into
 * qrView.
 */
package share.image

import APBY.ShareImageViews
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import arouter.core.LogTag
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ShareImageTarget(
    val holder: ShareImageViews
) : RequestListener<Drawable> {
    val forceRefresh: Boolean = false

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val mbtiLayout = holder.container
        val bmBackground = LogTag.captureLayout(mbtiLayout)
        holder.qrView.setImageBitmap(bmBackground)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bitmap = resource.toBitmap()
        val loadedImage = holder.imageView
        loadedImage.setImageBitmap(bitmap)
        // Capture the share layout again once the new image has been laid out
        loadedImage.post {
            holder.qrView.setImageBitmap(LogTag.captureLayout(holder.container))
        }
        // Returning false lets Glide go on to deliver the resource to its target as usual; true
        // would mark it as handled by this listener.
        return forceRefresh
    }
}
