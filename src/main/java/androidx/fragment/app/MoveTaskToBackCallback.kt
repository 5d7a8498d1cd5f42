package androidx.fragment.app

import androidx.activity.OnBackPressedCallback

/**
 * The home screen's back handler: back sends the task to the background instead of finishing the
 * screen.
 */
class MoveTaskToBackCallback(private val activity: FragmentActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.moveTaskToBack(true)
    }
}
