/*
 * Supplies the ChatListViewModel, built against the hosting activity rather than the fragment.
 */
package app.chat2

import androidx.fragment.app.FragmentActivity
import app.priletec.ChatListViewModel
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.chat.MessageListFragment

class MessageListViewModelProvider(
    private val fragment: MessageListFragment
) : Function0<ChatListViewModel> {
    override fun invoke(): ChatListViewModel {
        // requireActivity throws if the fragment is not attached.
        val requireActivity: FragmentActivity = fragment.requireActivity()
        // Only an InjectActivity host contributes a factory. Other hosts, or a null factory, fall
        // back to default view model creation.
        val injectActivity = if (requireActivity is InjectActivity) requireActivity as InjectActivity? else null
        val factory = injectActivity?.viewModelFactory
        return (if (factory != null) com.google.android.gms.ads.identifier.AppHelpers.factoryViewModel(requireActivity, factory, ChatListViewModel::class.java) else com.google.android.gms.ads.identifier.AppHelpers.defaultViewModel(
            requireActivity,
            ChatListViewModel::class.java
        )) as ChatListViewModel
    }
}
