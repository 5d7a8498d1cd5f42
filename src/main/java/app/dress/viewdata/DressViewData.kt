/*
 * Wraps a dress with a background drawable and a mutable selection flag, and getObtainDesc turns
 * how it is obtained into display text.
 */
package app.dress.viewdata

import androidx.annotation.DrawableRes
import com.garlerix.model.DressModel

data class DressViewData(
    @DrawableRes val bgResId: Int,
    var isChecked: Boolean,
    val dress: DressModel.Dress
) {
    fun getObtainDesc() = when(dress.howToObtain) {
        DressModel.HowToObtain.ForPeerage -> dress.note
        DressModel.HowToObtain.InActivity -> "活动获得"
        else -> ""
    }
}
