/*
 * Opens the detail dialog for a tapped channel cover. Only one detail dialog is kept: any earlier
 * one is dismissed, and the new one is stored on the settings fragment.
 */
package app.room2

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.garlerix.model.MainModel

class ChannelCoverSelectedLambda(private val fragment: ChannelCoverSettingDialogFragment) : Function1<MainModel.ChannelCover, Unit> {
    override fun invoke(cover: MainModel.ChannelCover) {
        // Dismissing first means repeated taps never stack several detail dialogs.
        fragment.detailFragment?.dismiss()
        val isCover = cover.isSelected
        val coverUrl: String = cover.url
        val detailFragment = ChannelCoverDetailDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_cover", isCover)
        bundle.putString("cover_url", coverUrl)
        // The dialog reads is_cover and cover_url from these arguments, which survive re-creation.
        bundle.also { detailFragment.arguments = it }
        fragment.detailFragment = detailFragment
        // Showing through the parent fragment manager while allowing state loss avoids a crash if
        // state was already saved.
        XBBaseDialogFragment.showAllowingStateLoss(detailFragment, fragment.getParentFragmentManager(), "imageDetail")
    }
}
