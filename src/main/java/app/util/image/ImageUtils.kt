package app.util.image

import android.widget.ImageView
import imageload.loadImage as loadInto

/** Image loads by URL, as the invite screen calls them. */
object ImageUtils {
    /** Loads url into view, sized to sizeDp square. */
    fun loadImage(url: String?, view: ImageView, sizeDp: Int) = loadInto(view, url, null, false, null, sizeDp)
}
