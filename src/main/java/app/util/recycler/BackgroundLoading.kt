package app.util.recycler

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at url as the view's background (the hall cards' label backgrounds); the
 * placeholder shows until it arrives and stays when the url is empty or the load fails.
 */
fun View.loadBackground(url: String?, placeholder: Int = 0) {
    if (placeholder != 0) setBackgroundResource(placeholder)
    if (url.isNullOrEmpty()) return
    Glide.with(this).load(url).into(object : CustomViewTarget<View, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholderDrawable: Drawable?) {
            if (placeholder != 0) view.setBackgroundResource(placeholder) else view.background = placeholderDrawable
        }
    })
}
