package app.image5

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.config.AppContext
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * The app's image loading helper, written from its callers: one shared Coil loader for the whole
 * application, loads into image views or into callbacks, and the cross-fade the Glide loads use.
 */
object ImageLoading {

    /** Built on first use from the application context and shared by every load. */
    val commonLoaderLazy: Lazy<ImageLoader> = lazy { ImageLoader.Builder(AppContext.app).build() }

    val imageLoader: ImageLoader get() = commonLoaderLazy.value

    /** Cross-fade for Glide's DrawableTransitionOptions; a transparent placeholder fades out too. */
    val crossFadeFactory: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    /**
     * Loads url into imageView with the shared loader. A positive corner rounds the picture's
     * corners by that many pixels; extra runs once the picture is shown.
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable? = null,
        gif: Boolean = false,
        extra: (() -> Any)? = null,
        corner: Int = 0,
    ) {
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .placeholder(placeholder)
            .target(imageView)
            .listener(onSuccess = { _, _ -> extra?.invoke() })
        if (corner > 0) {
            request.transformations(RoundedCornersTransformation(corner.toFloat()))
        }
        imageLoader.enqueue(request.build())
    }

    /** Loads url into imageView with the given loader, placeholder and size in pixels. */
    fun loadIntoView(imageView: ImageView, url: String?, loader: ImageLoader, placeholder: Int, width: Int, height: Int) {
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .placeholder(placeholder)
            .size(width, height)
            .target(imageView)
            .build()
        loader.enqueue(request)
    }

    /**
     * Loads url as a drawable and hands it to callback, while owner (if any) is alive; on failure
     * the error drawable is handed over instead when there is one.
     */
    fun loadUrl(
        url: String?,
        loader: ImageLoader = imageLoader,
        owner: LifecycleOwner? = null,
        placeholder: Drawable? = null,
        range: Size? = null,
        callback: (Drawable) -> Unit,
        errorDrawable: Drawable? = null,
        extra: (() -> Any)? = null,
    ) {
        val request = ImageRequest.Builder(AppContext.app)
            .data(url)
            .placeholder(placeholder)
            .error(errorDrawable)
            .allowHardware(false)
            .target(onSuccess = { drawable -> callback(drawable); extra?.invoke() }, onError = { drawable -> drawable?.let(callback) })
        if (owner != null) {
            request.lifecycle(owner)
        }
        if (range != null) {
            request.size(range)
        }
        loader.enqueue(request.build())
    }

    /** Loads url ahead of its use and hands the drawable to callback. */
    fun preload(url: String?, owner: LifecycleOwner?, callback: (Drawable) -> Unit) {
        loadUrl(url = url, owner = owner, callback = callback)
    }
}
