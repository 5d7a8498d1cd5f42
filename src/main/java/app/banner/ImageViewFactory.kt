/*
 * Builds a clickable ImageView showing a drawable resource, scaled with CENTER_CROP to fill its
 * bounds and crop the overflow.
 */
package app.banner

import android.content.Context
import android.widget.ImageView

object ImageViewFactory {

    @JvmStatic
    fun createImageView(context: Context, resId: Int): ImageView {
        val scaleType = ImageView.ScaleType.CENTER_CROP
        val imageView = ImageView(context)
        imageView.setImageResource(resId)
        imageView.setClickable(true)
        imageView.setScaleType(scaleType)
        return imageView
    }
}
