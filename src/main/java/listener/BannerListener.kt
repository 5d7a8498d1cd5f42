package listener

/** Who a banner adapter reports its banners' clicks to: the holder that shows the banner. */
interface BannerListener {
    val holder: Any
}
