/*
 * Detects the soft keyboard on each global layout by comparing the window's visible height with a
 * baseline kept in heightRef. The caller owns that baseline, and it persists between calls. A call
 * with baseline 0 only records the height. After that, changes of 200 pixels or less are ignored
 * and leave the baseline alone, so small steps add up: 1800 then 1650 does nothing, but a later
 * 1550 counts as a change of 250. Kind 0 scrolls the room private chat to its last message, and
 * any other kind resizes the room's bottom bar input panel.
 */
package app.chat

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import kotlin.jvm.internal.Ref

class RoomLayoutListener(
    private val view: View,
    private val heightRef: Ref.IntRef,
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val rlv = target as RoomPrivateChatFragment
                val r = android.graphics.Rect()
                view.getWindowVisibleDisplayFrame(r)
                val newHeight = r.height()
                if (heightRef.element == 0) {
                    heightRef.element = newHeight
                } else if (heightRef.element != newHeight) {
                    // A change past the threshold in either direction, keyboard opening or
                    // closing, moves the baseline and scrolls to the newest message.
                    if (heightRef.element - newHeight > 200) {
                        heightRef.element = newHeight
                        rlv.privateChatListRv.scrollToPosition(rlv.privateChatAdapter.messageList.size - 1)
                    } else if (newHeight - heightRef.element > 200) {
                        heightRef.element = newHeight
                        rlv.privateChatListRv.scrollToPosition(rlv.privateChatAdapter.messageList.size - 1)
                    }
                }
            }
            else -> {
                val activity = target as RoomActivity
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
                val newHeight = r.height()
                if (heightRef.element == 0) {
                    heightRef.element = newHeight
                } else if (heightRef.element != newHeight) {
                    // Visible height shrank by more than 200px: the soft keyboard opened
                    if (heightRef.element - newHeight > 200) {
                        // The input panel gets exactly the height the keyboard took: going from
                        // 1800 to 1100 gives 700.
                        val keyboardHeight = heightRef.element - newHeight
                        val currentFragment = activity.currentTemplate
                        if (currentFragment != null) {
                            // Any step in this chain may come up empty, such as no
                            // BottomBarFragment in the template's container or no input fragment.
                            // In that case nothing is resized.
                            currentFragment.childFragmentManager
                                .findFragmentById(currentFragment.fragmentContainer.id)
                                ?.let { it as? BottomBarFragment }
                                ?.getInputFragment()
                                ?.let { inputFragment ->
                                    val params = inputFragment.binding.root.layoutParams
                                    params.height = keyboardHeight
                                    inputFragment.binding.root.layoutParams = params
                                    // Shows the panel with the text field and hides the emoji
                                    // list. (This app's room input, fragment_room_input, has no
                                    // extra-menu container, so there is none to hide.)
                                    inputFragment.binding.root.visibility = View.VISIBLE
                                    inputFragment.binding.inputEditText.visibility = View.VISIBLE
                                    inputFragment.binding.emojiRv.visibility = View.GONE
                                }
                        }
                        // The baseline moves even when no panel was found, so the next comparison
                        // is made against the keyboard-open height.
                        heightRef.element = newHeight
                    } else if (newHeight - heightRef.element > 200) {
                        val currentFragment = activity.currentTemplate
                        if (currentFragment != null) {
                            currentFragment.childFragmentManager
                                .findFragmentById(currentFragment.fragmentContainer.id)
                                ?.let { it as? BottomBarFragment }
                                ?.getInputFragment()
                                ?.let { inputFragment ->
                                    val params = inputFragment.binding.root.layoutParams
                                    // When the keyboard closes, only the panel's height is
                                    // collapsed to 0. The visibilities set on opening stay as they
                                    // were.
                                    params.height = 0
                                    inputFragment.binding.root.layoutParams = params
                                }
                        }
                        heightRef.element = newHeight
                    }
                }
            }
        }
    }
}
