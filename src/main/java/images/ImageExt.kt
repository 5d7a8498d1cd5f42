package images

import android.widget.ImageView
import com.aldavia.boba.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads url into view with the default card placeholder; size (px) above 0 limits the decoded
 * size, radius (px) above 0 rounds the corners.
 */
fun loadImageWithDefault(url: String?, view: ImageView, size: Int = 0, radius: Int = 0) {
    var request = Glide.with(view).load(url).placeholder(R.drawable.ic_placeholder_card)
    if (size > 0) request = request.override(size)
    if (radius > 0) request = request.transform(RoundedCorners(radius))
    request.into(view)
}
