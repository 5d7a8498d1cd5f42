/*
 * Pairs a Bitmap with an untyped extras map; toString labels it Value.
 */
package app.cache

import android.graphics.Bitmap

data class BitmapValue(
    val bitmap: Bitmap,
    val extras: Map<*, *>,
) {

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
