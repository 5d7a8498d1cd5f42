/*
 * Builds a room message input bar. initView looks up each required view in the inflated layout and
 * throws if any is missing. It packs the found views into FragmentRoomInputBinding and attaches
 * key, click and editor-action listeners to them. It then clears the text field and posts a
 * SoftKeyboardToggle after 100 ms, the same delayed step that resetInput performs on every later
 * call. The three at-fields hold mention state that BottomBarFragment.insertAtUser writes into
 * this fragment before it focuses the input, so they carry values only after such a call.
 */
package com.aldavia.boba.room.softKeyboard

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import app.search.adapter.SearchEditorActionListener
import ranking.NavigationClickListener
import softkeyboard.listeners.InputBarClickListener
import softkeyboard.listeners.MentionBackspaceListener
import softkeyboard.listeners.SoftKeyboardToggle
import views.ViewFinder

class  InputFragment :BaseFragment(){
    /**
     * Assigned only at the end of a successful initView; resetInput and outside readers such as
     * BottomBarFragment.insertAtUser throw UninitializedPropertyAccessException if they use it
     * earlier.
     */
    lateinit var binding: FragmentRoomInputBinding
    var emojiFragment: EmojiSeleterFragment?=null
    /**
     * Set by BottomBarFragment.insertAtUser together with atNickName, even when the nickname is
     * empty; until then it stays an empty string.
     */
    var atUserId=""
    var atNickName=""
    /**
     * Holds the text that insertAtUser puts into the field for a non-empty nickname, built from
     * "@", the nickname and a space; its length decides where the cursor is placed.
     */
    var atText=""
    override fun getLayoutId() = R.layout.fragment_room_input

    override fun initView() {
        // 查找布局中的视图，缺少必需的视图时抛出异常
        val rootView = getRootView()
        // viewId is updated before each lookup, so when a lookup returns null the exception at the
        // bottom names exactly that first missing ID.
        var viewId = R.id.barrier
        if ((ViewFinder.findChildViewById(viewId, rootView) as Barrier?) != null) {
            viewId = R.id.keyView
            val keyView = ViewFinder.findChildViewById(viewId, rootView)
            if (keyView != null) {
                // The root view must itself be a FrameLayout; otherwise this cast throws
                // ClassCastException instead of the missing-view exception.
                val root = rootView as FrameLayout
                viewId = R.id.room_input
                val roomInput = ViewFinder.findChildViewById(viewId, rootView) as EditText?
                if (roomInput != null) {
                    viewId = R.id.room_input_emoji
                    val emojiButton = ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                    if (emojiButton != null) {
                        viewId = R.id.room_input_emojiview
                        val emojiView = ViewFinder.findChildViewById(viewId, rootView) as FrameLayout?
                        if (emojiView != null) {
                            viewId = R.id.room_input_keyboard
                            val keyboardButton = ViewFinder.findChildViewById(viewId, rootView) as ImageView?
                            if (keyboardButton != null) {
                                viewId = R.id.room_input_message
                                // This layout and the one checked next, like the barrier, only
                                // have to exist; they are not kept in the binding.
                                if ((ViewFinder.findChildViewById(viewId, rootView) as ConstraintLayout?) != null) {
                                    viewId = R.id.room_input_message_ll
                                    if ((ViewFinder.findChildViewById(viewId, rootView) as LinearLayout?) != null) {
                                        viewId = R.id.room_sendMessage
                                        val sendMessage = ViewFinder.findChildViewById(viewId, rootView) as TextView?
                                        if (sendMessage != null) {
                                            binding = FragmentRoomInputBinding(
                                                keyView,
                                                root,
                                                roomInput,
                                                emojiButton,
                                                emojiView,
                                                keyboardButton,
                                                sendMessage
                                            )

                                            root.setOnClickListener(NavigationClickListener(0))
                                            binding.roomInput.setOnKeyListener(MentionBackspaceListener(this))
                                            // The integer given to each InputBarClickListener
                                            // tells the four wired views apart: 0 for the send
                                            // button, 1 for the emoji button, 2 for the keyboard
                                            // button and 3 for the input field.
                                            binding.sendMessage.setOnClickListener(InputBarClickListener(this, 0))
                                            binding.emojiButton.setOnClickListener(InputBarClickListener(this, 1))
                                            binding.keyboardButton.setOnClickListener(InputBarClickListener(this, 2))
                                            binding.roomInput.setOnClickListener(InputBarClickListener(this, 3))
                                            binding.roomInput.setOnEditorActionListener(SearchEditorActionListener(this, 3))

                                            // Runs last, so the field starts empty once every
                                            // listener is attached.
                                            resetInput()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the last
        // stored viewId into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
    }
    fun hideKeyboard() {
        // Runs SoftKeyboardToggle with argument 0 at once on the calling thread, whereas
        // resetInput posts the same toggle with a 100 ms delay and insertAtUser uses argument 1.
        SoftKeyboardToggle(this, 0).run()
    }

    fun resetInput() {
        binding.roomInput.setText("")
        // The toggle is posted on the field instead of being run directly, so it executes from the
        // field's message queue about 100 ms after the text is cleared.
        binding.roomInput.postDelayed(SoftKeyboardToggle(this,0), 100L)
    }
}
