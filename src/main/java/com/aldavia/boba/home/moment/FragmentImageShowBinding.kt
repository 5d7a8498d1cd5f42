package com.aldavia.boba.home.moment

import android.view.View
import android.widget.FrameLayout
import com.aldavia.boba.common.ScaleImageView

/**
 * Views of layout fragment_image_show: the dark backdrop and the zoomable image.
 */
class FragmentImageShowBinding(
    val root: FrameLayout,
    val imageBackground: View,
    val scaleImage: ScaleImageView,
) {
    /** The same image view, under the name the shared touch callback uses. */
    val ivHeadReal: ScaleImageView get() = scaleImage
}
