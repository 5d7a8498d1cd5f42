package svga

import com.aldavia.svgaplayer.SVGAImageView
import svga.load.loadUrl

/** Plays the app's bundled animation [assetName] (under assets/) in this view. */
fun SVGAImageView.startSVGAAnim(assetName: String) = loadUrl("file:///android_asset/$assetName")
