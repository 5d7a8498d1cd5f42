package image

import android.widget.ImageView
import app.util.recycler.loadCardImage as loadCard

/** Loads path into image as a square card of size by size. */
fun loadCardImage(path: String?, image: ImageView, size: Int) = image.loadCard(path, size)
