package app.syvinex.callbacks

import androidx.lifecycle.Observer
import app.livedata.CombinedSourceObserver
import com.aldavia.boba.room.ChannelCoverDetailActivity

/**
 * FragmentLiveDataObserver's kind 22, moved here as it was: its target, a cover preview activity of
 * another version (no layout, no manifest entry), is not in the program and nothing makes this kind,
 * so this file stays out of the build. Kinds 19 and 20 likewise: their target class, a combined-source
 * observer, is nowhere in the program and nothing makes these kinds.
 */
class FragmentLiveDataObserverOtherRoles(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            19 -> (target as CombinedSourceObserver).invoke(value)
            20 -> (target as CombinedSourceObserver).invoke(value)
            22 -> {
                val b2 = value as Boolean?
                val activity = target as ChannelCoverDetailActivity
                // true finishes the activity, and a null value throws.
                if (b2!!) {
                    activity.finish()
                }
            }
        }
    }
}
