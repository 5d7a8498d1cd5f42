package app.room.bottombar

import app.priletec.ChatListViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment

/**
 * Creates the ChatListViewModel for BottomBarFragment, using the activity's factory when it has one
 */
class ChannelViewModelLazy(val fragment: BottomBarFragment) : () -> ChatListViewModel {
    override fun invoke(): ChatListViewModel {
        // Throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        // The factory is used only from an InjectActivity that returns a non-null one. Otherwise
        // AppHelpers.defaultViewModel is called without a factory. Either way the activity, not the fragment, is passed.
        val factory = if (activity is InjectActivity) activity.viewModelFactory else null
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, ChatListViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, ChatListViewModel::class.java)
        }) as ChatListViewModel
    }
}
