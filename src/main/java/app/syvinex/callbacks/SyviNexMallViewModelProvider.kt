/*
 * Factory that returns one of three view models for SyviNexMallFragment by mode: 0 gives
 * DressViewModel, 1 gives AvatarViewModel, and any other value gives MountViewModel. Each is
 * fetched through ViewStyleUtils.getViewModel with the fragment's activity.
 */
package app.syvinex.callbacks

import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import syvinex.AvatarViewModel
import syvinex.DressViewModel
import syvinex.MountViewModel

internal class SyviNexMallViewModelProvider(
    private val fragment: SyviNexMallFragment,
    private val mode: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // requireActivity throws if the fragment is detached, so this must run while the
                // fragment is attached.
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, DressViewModel::class.java)
            }

            1 -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, AvatarViewModel::class.java)
            }

            else -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, MountViewModel::class.java)
            }
        }
    }
}
