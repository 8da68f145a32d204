/*
 * Forwards every argument unchanged to ImageLoader.loadFromSource and returns whatever it yields.
 */
package app.image

import app.pipeline.ImageConfig
import app.pipeline.ImageTarget
import app.request.CoilImageRequest
import app.request.ImageOptions
import app.source.ImageSource

/**
 * The result is typed Any, so callers must cast it themselves.
 */
internal suspend fun loadBitmapAction(
    loader: ImageLoader,
    source: ImageSource,
    target: ImageTarget,
    request: CoilImageRequest,
    key: Any?,
    options: ImageOptions,
    config: ImageConfig,
): Any = ImageLoader.loadFromSource(loader, source, target, request, key, options, config)
