/*
 * Holds shared Glide request options so image loads reuse the same placeholder, error drawable and
 * circular crop settings.
 */
package app.image

import com.bumptech.glide.request.RequestOptions
import com.aldavia.boba.R

object PlaceholderOptions {
    // Placeholder for general cards
    val cardOptions = RequestOptions()
        .placeholder(R.drawable.ic_placeholder_card)
        .error(R.drawable.ic_placeholder_card)

    /**
     * Crops to a circle with no placeholder or error drawable set.
     */
    val circleCropOptions = RequestOptions.circleCropTransform()

    // Placeholder for avatars with circular crop
    val avatarOptions = RequestOptions.circleCropTransform()
        .placeholder(R.mipmap.place_holder_avatar)
        .error(R.mipmap.place_holder_avatar)
}
