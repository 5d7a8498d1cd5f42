package app.webbridge

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.home.chat.FansItemFragment
import com.aldavia.boba.home.family.FamilySearchActivity
import com.aldavia.boba.home.chat.MessageListFragment
import com.aldavia.boba.home.chat.card.MessageCardView
import com.aldavia.boba.home.mine.verify.VerifyPhoneActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ContainerBinding
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.MyRelationshipActivity

/**
 * Shared no-argument callback; [kind] selects what is done with [target]. Callers that use it as a
 * value supplier (a lazy) read the result as their own type T; the click and refresh kinds give
 * Unit. Kinds of other screens are added by their owners.
 */
class FamilyInfoClickListener<T>(private val target: Any?, private val kind: Int) : Function0<T>, Runnable {

    override fun run() {
        invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (kind) {
            // VerifyPhoneActivity's views: the step's frame and the loading overlay.
            6 -> (target as VerifyPhoneActivity).layoutInflater.inflate(R.layout.activity_verify_phone, null, false).let {
                return ContainerBinding(it as ConstraintLayout, it.findViewById(R.id.frame), it.findViewById(R.id.container)) as T
            }

            // The fans page has loaded: the empty view shows only for an empty list, and the
            // refresh spinner stops.
            14 -> (target as FansItemFragment).run {
                noFansLayout.visibility = if (fansAdapter.items.isEmpty()) View.VISIBLE else View.GONE
                swipeRefreshLayout.isRefreshing = false
            }

            // A tap on the incoming-message card goes to the card's click handler.
            16 -> (target as MessageCardView).clickListener?.invoke()

            // The message list's contact icon opens the relationship screen on its first page.
            15 -> (target as MessageListFragment).run {
                val intent = Intent(requireContext(), MyRelationshipActivity::class.java)
                intent.putExtra("defaultPosition", 0)
                startActivity(intent)
            }

            // The family lists' pages and their host share the activity's signals (which page to reload, done).
            18, 20, 21 -> return ViewModelProvider((target as Fragment).requireActivity()).get(LiveDataViewModel::class.java) as T

            // The ranking screen's search bar opens the family search.
            19 -> (target as Context).run { startActivity(Intent(this, FamilySearchActivity::class.java)) }
        }
        return Unit as T
    }
}
