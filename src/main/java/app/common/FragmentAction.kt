package app.common

import androidx.fragment.app.Fragment
import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity

/**
 * A broadcaster row's tap on a screen that lists broadcasters. Kind 27, the broadcaster search,
 * opens the broadcaster's sign detail, as the broadcaster list does.
 */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : (Long, Long) -> Unit {
    override fun invoke(recordId: Long, account: Long) {
        when (kind) {
            27 -> {
                val context = fragment.requireContext()
                context.startActivity(
                    ViewStyleUtils.createExtraIntent(
                        context, BroadCasterSignDetailActivity::class.java, "RecordId", recordId.toString()
                    ).apply { putExtra("account", account.toString()) }
                )
            }
        }
    }
}
