package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Glide loading as the gift lists call it. */
object ImageLoader {
    /** The options every gift icon starts from. */
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions()

    /** Loads [url] into [imageView] at width × height, showing [placeholder] until it is there. */
    @JvmStatic
    fun loadIntoView(imageView: ImageView, url: String?, options: RequestOptions, placeholder: Int, width: Int, height: Int) {
        Glide.with(imageView).load(url).apply(options).placeholder(placeholder).error(placeholder)
            .override(width, height).into(imageView)
    }
}
