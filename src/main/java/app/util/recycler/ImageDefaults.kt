package app.util.recycler

import android.widget.ImageView

/** Loads [path] into [image], with the card placeholder while it loads or when the path is empty. */
fun String?.loadImageWithDefault(image: ImageView) = image.loadShopImage(this)

@JvmName("loadImageWithDefaultOf")
fun loadImageWithDefault(path: String?, image: ImageView) = image.loadShopImage(path)
