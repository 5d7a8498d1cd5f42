package app.player

/**
 * Told of taps on an SVGA animation's click areas (SVGAImageView.start takes one). The app draws no
 * SVGA frames, so no area is tapped and no member is called yet.
 */
interface OperateItemClickListener
