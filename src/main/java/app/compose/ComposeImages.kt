@file:JvmName("ComposeImages")

package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/** Drawable resource image, cropped by default; Kotlin entry to the composable in ComposeImageKt. */
@Composable
fun ComposeImage(modifier: Modifier = Modifier, resId: Int, contentScale: ContentScale = ContentScale.Crop) {
    // changed and defaults are both 0, so no argument is marked as unchanged or left at its
    // default.
    ComposeImageKt.ComposeImage(modifier, resId, contentScale, currentComposer, 0, 0)
}

/**
 * Image loaded from [imageUrl] by Coil (software bitmaps, the composition's or the app's image
 * loader); [state] hears the load states. Without a URL only the empty box is laid out.
 */
@Composable
fun ComposeAsyncImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentScale: ContentScale = ContentScale.Crop,
    state: ((AsyncImagePainter.State) -> Unit)? = null,
) {
    // 没有图片地址时只绘制占位
    if (imageUrl == null) {
        // An empty Box still takes the size the modifier gives, so the layout does not shift once
        // a URL arrives.
        Box(modifier)
        return
    }
    // Hardware bitmaps cannot be read back or drawn on a software canvas, so they are turned off
    // here.
    val request = ImageRequest.Builder(LocalContext.current).data(imageUrl).allowHardware(false).build()
    // No content description: the image is left out of accessibility.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        onState = state,
        contentScale = contentScale,
    )
}
