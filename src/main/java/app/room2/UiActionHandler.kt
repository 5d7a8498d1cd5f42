/*
 * One function object runs a different UI action chosen by the opcode given at construction, and
 * casts self to the type that branch expects. The actions are: show a toast and forward it, finish
 * a video activity, dismiss title-bar dialogs, update the public chat after a message, press back,
 * and reload the hot page. Any other opcode opens search. A self of the wrong type for its opcode
 * throws ClassCastException.
 */
package app.room2

import android.content.Intent
import android.view.View
import app.chat3.ChatMessageStore
import app.util.toast.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TabLayoutTitleBarDialogFragment
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarDialogFragment
import com.aldavia.boba.app.toolbar.fragment.DoubleStateTitleBarFragment
import com.aldavia.boba.app.toolbar.fragment.SearchBarFragment
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.aldavia.boba.home.hall.newhall.IndexFragment
import com.aldavia.boba.home.hall.search.SearchActivity
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.chat.PublicChatFragment

class UiActionHandler(private val self: Any?, private val opcode: Int) : (Any?) -> Unit {



    override fun invoke(arg: Any?) {
        when (opcode) {
            0x0 -> {
                // arg must be a String. A null self skips the forwarding after the toast.
                val warningMessage = arg as String
                showCommonToast(warningMessage)
                (self as ((String) -> Unit)?)?.invoke(warningMessage)
            }

            0x1 -> {
                (self as WebVideoActivity).finish()
            }

            0x2 -> {
                val fragment = self as TabLayoutTitleBarDialogFragment
                // Dismissing after the fragment's state is saved would throw
                // IllegalStateException, so the call is skipped then.
                if (!fragment.isStateSaved) {
                    fragment.dismiss()
                }
            }

            0x3 -> {
                val fragment = self as TextTitleBarDialogFragment
                if (!fragment.isStateSaved) {
                    fragment.dismiss()
                }
            }

            0x4 -> {
                // A null arg means the whole list changed. A pair's second value tells whether the
                // oldest message was dropped to make room.
                val pair = arg as Pair<*, *>?
                val fragment = self as PublicChatFragment
                if (pair == null) {
                    val adapter = fragment.binding.recyclerView.adapter
                    adapter?.notifyDataSetChanged()
                } else {
                    val isTrimmed = pair.second as Boolean
                    val adapter = fragment.binding.recyclerView.adapter
                    if (adapter != null) {
                        // With a full buffer of 50, the oldest row is removed at 0 and the new one
                        // is inserted at 49, so the count stays at 50.
                        if (isTrimmed) {
                            adapter.notifyItemRemoved(0)
                        }
                        adapter.notifyItemInserted(adapter.itemCount - 1)
                    }
                    // State ordinal 0 chooses between the unread badge and scrolling, and 1 always
                    // scrolls. Other ordinals only get the adapter notification above.
                    when (fragment.state.ordinal) {
                        0 -> {
                            val binding = fragment.binding
                            // If the last slot is filled, the newest message sits at items.size -
                            // 1, otherwise at count - 1. For example, 40 of 100 slots used gives
                            // index 39.
                            val pool = ChatMessageStore
                            // A full buffer holds as many messages as its capacity
                            val lastMessage = pool.items[
                                (if (pool.items.lastOrNull() != null) pool.items.size else pool.count) - 1
                            ]
                            val lastIsSelf = lastMessage?.isSelf() ?: false
                            // Example: range 3000, extent 1000, offset 1800 and scrollMargin 100
                            // give 2000 - 1800 - 100 = 100 > 0, so the reader is above the bottom.
                            val maxScrollY = (binding.recyclerView.computeVerticalScrollRange() - binding.recyclerView.computeVerticalScrollExtent())
                            val hasMoreBelow = maxScrollY - binding.recyclerView.computeVerticalScrollOffset() - fragment.scrollMargin > 0
                            // The user's own messages always scroll to the bottom. So do other
                            // messages when the list is already near the bottom.
                            if (!lastIsSelf && hasMoreBelow) {
                                // The unread badge grows by one but never exceeds the number of
                                // stored messages.
                                fragment.unreadCount = minOf(
                                    if (pool.items.lastOrNull() != null) pool.items.size else pool.count,
                                    fragment.unreadCount + 1
                                )
                                binding.newMessageText.text = fragment.unreadCount.toString() + fragment.getString(R.string.public_chat_fragment_new_message)
                                binding.newMessageLayout.visibility = View.VISIBLE
                            } else {
                                fragment.scrollToBottom()
                            }
                        }
                        1 -> fragment.scrollToBottom()
                    }
                }
            }

            0x5 -> {
                val fragment = self as DoubleStateTitleBarFragment
                if (!fragment.isStateSaved) {
                    // The same saved-state guard as the dialog branches keeps a back press from
                    // running after onSaveInstanceState.
                    fragment.requireActivity().onBackPressed()
                }
            }

            0x6 -> {
                val fragment = self as SearchBarFragment
                if (!fragment.isStateSaved) {
                    fragment.requireActivity().onBackPressed()
                }
            }

            0x7 -> {
                val fragment = self as TextTitleBarFragment
                if (!fragment.isStateSaved) {
                    fragment.requireActivity().onBackPressed()
                }
            }

            0x8 -> {
                val fragment = self as HomeHotFragment
                // Reloads the page for the fragment's current menuId.
                fragment.loadPage(fragment.menuId, false)
            }

            else -> {
                // Every opcode not listed above lands here and treats self as an IndexFragment. A
                // detached fragment has no activity, so nothing starts.
                val fragment = self as IndexFragment
                val activity = fragment.activity as MainActivity?
                if (activity != null) {
                    activity.startActivity(Intent(activity, SearchActivity::class.java))
                }
            }
        }
    }
}
