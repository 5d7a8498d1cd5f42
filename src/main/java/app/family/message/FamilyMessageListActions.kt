package app.family.message

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat2.ViewStyleUtils
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.home.message.FamilyMessageListFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.MessageModel
import com.garlerix.model.Models

/** The family message list's view model, from the activity's factory, kept by the fragment. */
class FamilyViewModelProvider(private val fragment: FamilyMessageListFragment) : Function0<FamilyMessageViewModel> {
    override fun invoke(): FamilyMessageViewModel =
        ViewModelProvider(fragment, (fragment.requireActivity() as BaseActivity).viewModelFactory)
            .get(FamilyMessageViewModel::class.java)
}

/** A tap on a member application opens the applicant's detail page. */
class OpenMessageAction(private val fragment: FamilyMessageListFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        val intent = Intent(fragment.requireContext(), UserDetailActivityNew::class.java)
        intent.putExtra("user_id", data.userId)
        intent.putExtra("appoint_page", 0)
        fragment.startActivity(intent)
    }
}

/** The application's accept button: the applicant joins the family (a null family id throws). */
class AcceptMemberAction(private val fragment: FamilyMessageListFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        fragment.viewModel.acceptMember(data.familyId!!, data.userId, data.id)
    }
}

/**
 * A contract message: one addressed to the logged-in user opens the sign request, any other the
 * broadcaster's sign detail; both need a msgTargetId.
 */
class MessageClickAction(private val fragment: FamilyMessageListFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        val loggedUser = Models.userModel.loggedUser ?: return
        val recordId = data.msgTargetId ?: return
        val context = fragment.context ?: return
        if (data.targetUserId == loggedUser.userId) {
            ContractOperationOfRequestActivity.start(context, recordId)
        } else {
            val intent = ViewStyleUtils.createExtraIntent(context, BroadCasterSignDetailActivity::class.java, "RecordId", recordId)
            intent.putExtra("account", "")
            context.startActivity(intent)
        }
    }
}

/** Kind 0 receives the message list and shows it; any other kind receives toast text. */
class MessageListObserver(private val fragment: FamilyMessageListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val messages = value as List<MessageModel.Message>?
                Log.i(fragment.logTag, "messageListLiveData " + messages?.size)
                if (messages != null) {
                    fragment.adapter.items = messages
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            else -> (value as String?)?.let { BaseFragment.showToast(it) }
        }
    }
}
