/*
 * Routes several listener callbacks to one target object: the constructor takes the target and a
 * mode, and each callback casts the target to the type it expects and calls into it. onRefresh and
 * onConfigureTab pick their branch by mode. onEmojiClick and onClick ignore mode and always cast
 * to a single type. A target that does not match the mode is not caught when the adapter is built;
 * it fails with a ClassCastException when the callback fires.
 */
package app.room.dialog

import app.click.UiActionHandler
import android.view.KeyEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import com.aldavia.boba.home.moment.MyFollowMomentFragment
import com.aldavia.boba.home.moment.NewsMomentFragment
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.aldavia.boba.room.dialog.AdminListDialog
import com.aldavia.boba.room.dialog.RoomBlackDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models
import emoji.OnEmojiClickListener
import app.text.spans.SpanStrings
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/**
 * 多种回调接口的合并实现，按 mode 分派到 target 对应的处理
 */
internal class CallbackAdapter2(val target: Any, private val mode: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnEmojiClickListener,
    CircleNavigator.OnCircleClickListener {

    /**
     * Works only on the private chat input. The "del" key sends a backspace to the input, and any
     * other key inserts the emoji at the caret.
     */
    override fun onEmojiClick(key: String, emoji: String?) {
        val fragment = target as RoomPrivateChatFragment
        if (key == "del") {
            // 删除键：向输入框发送退格事件
            fragment.privateChatInputEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            val selectionStart = fragment.privateChatInputEt.selectionStart
            val text = fragment.privateChatInputEt.text.toString()
            val builder = StringBuilder(text)
            // The emoji goes in at the current caret offset. The whole string is then rebuilt as a
            // spannable, so emoji already in the text are rendered again along with the new one.
            builder.insert(selectionStart, emoji)
            val context = fragment.requireContext()
            fragment.privateChatInputEt.setText(
                SpanStrings.createSpannable(context, fragment.privateChatInputEt, builder.toString())
            )
            // Because setText resets the caret, it is placed again just after the inserted emoji.
            // For example, text "ab" with the caret at 1 and a two-char emoji becomes a four-char
            // string with the caret at 3.
            fragment.privateChatInputEt.setSelection(emoji!!.length + selectionStart)
        }
    }

    override fun onRefresh() {
        // Mode 0 refreshes admins, 1 the blacklist, 2 shielded users, and 9 to 11 the moment
        // lists. Any other mode, including unlisted numbers, casts the target to
        // MyInteractionDialogFragment.
        when (mode) {
            0 -> {
                (target as AdminListDialog).refreshAdminList()
            }

            // A pull-to-refresh restarts paging: page goes back to 1 and hasMore to true before
            // page 1 is requested. The true flag on the page handler marks the load as a refresh.
            1 -> {
                val dialog = target as RoomBlackDialog
                // If the dialog has no adapter yet, the refresh does nothing.
                val adapter = dialog.blacklistAdapter ?: return
                adapter.page = 1
                adapter.hasMore = true
                Models.channelModel.loadBlacklist(1, adapter.pageSize, RoomBlacklistPageHandler(adapter, true), UiActionHandler(1, adapter, null))
            }

            2 -> {
                val dialog = target as RoomShieldDialog
                val adapter = dialog.adapter ?: return
                // The shield list reloads with whatever keyword the dialog currently holds, so an
                // active search survives the refresh.
                val keyword = dialog.getKeyword()
                adapter.page = 1
                adapter.hasMore = true
                Models.channelModel.loadShieldUsers(keyword, 1, adapter.pageSize, ShieldUserLoadCallback(adapter, true), UiActionHandler(3, adapter, null))
            }

            // Modes 9 to 11 pass 0 and null, which asks each fragment for its first batch of
            // moments.
            9 -> (target as MyFollowMomentFragment).loadMoments(0, null)
            10 -> (target as NewsMomentFragment).loadMoments(0, null)
            11 -> (target as TopicMomentDialogFragment).loadTopicMoments(0, null)

            else -> {
                (target as MyInteractionDialogFragment).requestMyInteractions()
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Mode 6 takes titles from the mall fragment, and every other mode takes them from
        // MySyviNexFragment. The titles list needs an entry for every tab position, or indexing it
        // throws.
        when (mode) {
            6 -> tab.text = (target as SyviNexMallFragment).fragmentStateAdapter.titles[position]
            else -> tab.text = (target as MySyviNexFragment).fragmentStateAdapter.titles[position]
        }
    }

    /**
     * Mode 27: a tapped circle shows its picture.
     */
    override fun onClick(index: Int) {
        (target as UserDetailActivityNew).binding.picViewpager.currentItem = index
    }
}
