/*
 * Serves as a lazy initializer or callback for the profile fragment, returning a value chosen by
 * initAction and cast to the caller's type. Action 0 is the edit callback used by
 * MyselfClickListener: it marks the host activity's result and returns Unit. Actions 1 to 3 fetch
 * the wallet, gift and scoped view models through ViewStyleUtils.getViewModel, and any other
 * action falls back to DiamondsViewModel.
 */
package app.boba.callbacks

import android.app.Activity
import app.chat2.ViewStyleUtils
import app.room2.GiftViewModel
import app.wallet.vm.DiamondsViewModel
import app.wallet.vm.WalletViewModel
import com.aldavia.boba.home.mine.MyselfFragment
import galberen.ScopedViewModelW

class MyselfProvider<T>(
    private val fragment: MyselfFragment,
    private val initAction: Int
) : Function0<T> {

    /** The value is the type the caller's lazy declares; a mismatched id fails on first use. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = provide() as T

    private fun provide(): Any? {
        when (initAction) {
            0 -> {
                // With no activity, these safe calls are skipped but onResume still runs. When
                // there is an activity, the edited flag goes on its own intent, which then becomes
                // the RESULT_OK result data.
                fragment.activity?.intent?.putExtra("on_user_info_edit", true)
                fragment.activity?.setResult(Activity.RESULT_OK, fragment.activity?.intent)
                fragment.onResume()
                return Unit
            }
            1 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so these lazies may be read only after attachment.
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, WalletViewModel::class.java)
            }
            2 -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, GiftViewModel::class.java)
            }
            3 -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, ScopedViewModelW::class.java)
            }
            else -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, DiamondsViewModel::class.java)
            }
        }
    }
}
