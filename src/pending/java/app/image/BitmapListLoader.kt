/*
 * Produces a transformed copy of a loaded image. It uses the drawable's own bitmap when that
 * bitmap passes the AdDispatcher check. Otherwise it converts the drawable using the options'
 * config, size, scale and inexact-size flag. Each item is then applied in list order. The result
 * keeps the input's sampling flag, data source and cache key.
 */
package app.image

import app.coroutines.TtRewardHolder
import app.pipeline.ImageConfig
import app.request.CoilImageRequest
import app.request.ImageOptions
import app.util.AdDispatcher
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

internal suspend fun loadBitmapList(
    scope: TtRewardHolder,
    loader: ImageLoader,
    input: LoadedImage,
    options: ImageOptions,
    items: List<*>,
    config: ImageConfig,
    request: CoilImageRequest,
): LoadedImage {
    var drawable = input.drawable
    val srcBitmap = (drawable as? BitmapDrawable)?.let { bitmapDrawable ->
        val bitmap = bitmapDrawable.bitmap
        // A bitmap with no config is checked as ARGB_8888.
        val cfg = bitmap.config ?: Bitmap.Config.ARGB_8888
        if (AdDispatcher.contains(coil.util.idJSNwXc_2.iQEEqi, cfg))
            bitmap else null
    }
    var bitmap = srcBitmap ?: com.bumptech.glide.idJSNwXc_2.eNDeIiC(drawable, options.bitmapConfig, options.size, options.scale, options.allowInexactSize)

    var index = 0
    // Each item is checked, then applied in turn to the bitmap at the options' size.
    while (index < items.size) {
        ItemChecks.checkItem(items[index])
        val size = options.size
        bitmap = (items[index++] as coil.transform.Transformation).transform(bitmap, size)
    }
    drawable = BitmapDrawable(request.context.resources, bitmap)
    return LoadedImage(drawable, input.isSampled, input.dataSource, input.cacheKey)
}
