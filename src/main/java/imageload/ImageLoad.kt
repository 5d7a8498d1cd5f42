package imageload

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads url into view, as an animated GIF when asGif is set, at sizeDp square when it is above 0,
 * showing placeholder while loading; onLoaded runs once the request was started.
 */
fun loadImage(view: ImageView, url: String?, placeholder: Int?, asGif: Boolean, onLoaded: (() -> Unit)?, sizeDp: Int) {
    val size = (sizeDp * view.resources.displayMetrics.density).toInt()
    val manager = Glide.with(view)
    val request = if (asGif) manager.asGif().load(url) else manager.load(url)
    var options = request
    if (placeholder != null) options = options.placeholder(placeholder)
    if (size > 0) options = options.override(size, size)
    options.into(view)
    onLoaded?.invoke()
}
