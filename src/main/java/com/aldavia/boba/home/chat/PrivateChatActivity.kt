/*
 * Hosts a ChatFragment and sets a white status bar after the base setup has run. Back-key handling
 * finds the fragment by the tag "ChatFragment" and checks its emoji panel through the fragment's
 * layout binding.
 */
package com.aldavia.boba.home.chat

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity
import statusbar.StatusBarUtils

class PrivateChatActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The launching intent's extras pass unchanged as the fragment's arguments; if there are no
     * extras, the fragment gets no arguments.
     */
    override fun createFragment(): Fragment {
        val extras = intent.extras
        val fragment = ChatFragment()
        fragment.arguments = extras
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this                          ,
            Color.WHITE)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the open chat panel first instead of leaving the screen
        val currentFragment = supportFragmentManager.findFragmentByTag("ChatFragment")
        // A missing fragment or one of another type becomes null here, so back falls through to
        // the default handling.
        var chatFragment: ChatFragment? = currentFragment as? ChatFragment
        // Only the back key closes a visible panel. It also hides the emoji icon
        // and restores the keyboard icon.
        if(keyCode == KeyEvent.KEYCODE_BACK  &&  chatFragment != null  &&  chatFragment.chatLayoutBinding?.emojiList!=null  &&  (chatFragment.chatLayoutBinding?.emojiList as FrameLayout).getVisibility() == View.VISIBLE)
        {
            (chatFragment.chatLayoutBinding?.emojiList as FrameLayout?)?.setVisibility(View.GONE)
            (chatFragment.chatLayoutBinding?.ivKeyboard as ImageView?)?.setVisibility(View.VISIBLE)
            (chatFragment.chatLayoutBinding?.ivEmoji as ImageView?)?.setVisibility(View.GONE)

             // Returning true consumes the event, so the activity stays open.
             return  true
        }
        return super.onKeyDown(keyCode, event)
    }
}
