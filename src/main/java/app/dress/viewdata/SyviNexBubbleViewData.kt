/*
 * Pairs an owned dress with a background drawable and a mutable selection flag.
 */
package app.dress.viewdata

import androidx.annotation.DrawableRes
import com.garlerix.model.DressModel

data class SyviNexBubbleViewData(
    @DrawableRes val bgResId: Int,
    var isChecked: Boolean,
    val dress: DressModel.OwnDress
)
