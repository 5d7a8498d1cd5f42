/*
 * Subclasses SVGAImageView without adding behaviour, and passes each of its three constructor
 * forms straight to the superclass.
 */
package com.aldavia.svgaplayer

import android.content.Context
import android.util.AttributeSet

class SVGAPlayer : SVGAImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
