package imageload

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Glide transformations of the module list rows: rounded corners. */
object ApiErrorListener {
    @JvmField
    val IMAGE_TRANSFORM: Transformation<Bitmap> = RoundedCorners(dp(8))

    @JvmField
    val SHARE_IMAGE_TRANSFORM: Transformation<Bitmap> = RoundedCorners(dp(12))

    private fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
