package app.image5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R

/** Loads url into the view, showing placeholder while it loads and when url is empty. */
fun ImageView.loadImage(url: String?, placeholder: Int = R.drawable.ic_placeholder_card) {
    loadShopImage(url, placeholder = placeholder)
}

/** The activity a context stands for, unwrapping context wrappers; null when there is none. */
fun findActivity(context: Context?): Activity? {
    var current = context
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
