package header

import android.widget.ImageView

/** The index header's views: the two backgrounds and the three avatars on each side. */
class ChatHeaderViews(
    @JvmField val bgLeft: ImageView,
    @JvmField val bgRight: ImageView,
    @JvmField val ivLeft1: ImageView,
    @JvmField val ivLeft2: ImageView,
    @JvmField val ivLeft3: ImageView,
    @JvmField val ivRight1: ImageView,
    @JvmField val ivRight2: ImageView,
    @JvmField val ivRight3: ImageView
) {
    // The names the party ranking header reads them under: the charm group on the left, the rich
    // group on the right, each background opening its ranking
    val firstGroupTop: ImageView get() = ivLeft1
    val firstGroupSecond: ImageView get() = ivLeft2
    val firstGroupThird: ImageView get() = ivLeft3
    val secondGroupTop: ImageView get() = ivRight1
    val secondGroupSecond: ImageView get() = ivRight2
    val secondGroupThird: ImageView get() = ivRight3
    val firstLinkButton: ImageView get() = bgLeft
    val secondLinkButton: ImageView get() = bgRight
}
