/*
 * Detects the soft keyboard and shows or hides it for Android views. attachKeyboardObserver
 * registers a KeyboardLifecycleObserver on an activity or fragment lifecycle. Between ON_START and
 * ON_STOP, the observer listens to global layouts of the content view. It infers the keyboard
 * height from the gap between the real screen height and the window's visible frame, and reports
 * changes to an OnKeyboardChangedListener. The location and viewRect fields are scratch state
 * shared by every isTouchInsideView call, so they hold only the latest call's values.
 */
package com.aldavia.boba.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object KeyboardHelper {

    const val contentId: Int = android.R.id.content
    const val navigationBarBackgroundId: Int = android.R.id.navigationBarBackground
    // 复用临时变量，避免反复分配
    @JvmField
    val location = IntArray(2)
    @JvmField
    val viewRect = RectF()

    fun getInputMethodManager(view: View): InputMethodManager {
        return view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        // getRealSize gives the full physical display size, system bars included, so keyboard
        // heights derived from it are measured against the whole screen rather than the app
        // window.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val realSize = Point()
        windowManager.defaultDisplay.getRealSize(realSize)
        return realSize.y
    }

    @JvmStatic
    fun getNavigationBarHeight(view: View): Int {
        val navigationBarView = view.rootView.findViewById<View>(navigationBarBackgroundId)
        // Returns 0 when the root view holds no view with this id, so callers can add the result
        // without a null check.
        return navigationBarView?.height ?: 0
    }

    @JvmStatic
    fun showSoftInput(view: View, setFocus: Boolean) {

        val imm = getInputMethodManager(view)

        if (setFocus) requestViewFocus(view)

        imm.showSoftInput(view, 0)
    }

    @JvmStatic
    fun adjustYForKeyboard(viewToKeepVisible: View, y: Int): Int {
        val screenHeight = getScreenHeight(viewToKeepVisible.context)
        val viewLocation = IntArray(2)
        viewToKeepVisible.getLocationOnScreen(viewLocation)
        val viewBottom = viewLocation[1] + viewToKeepVisible.height
        return y - (screenHeight - viewBottom)
    }

    /**
     * 请求视图焦点
     *
     * @param view 接收焦点的视图
     *
     * 设置视图为可获取焦点并请求焦点，使输入法能与该视图绑定
     */
    fun requestViewFocus(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    /**
     * 检查触摸事件是否在指定视图内
     *
     * @param view 要检查的视图
     * @param event 触摸事件
     * @return true: 触摸点在视图内, false: 触摸点在视图外
     */
    fun isTouchInsideView(view: View, event: MotionEvent): Boolean {
        // Writes window coordinates into the shared location array, then builds the shared
        // viewRect from that corner plus the view's width and height.
        view.getLocationInWindow(location)
        viewRect.apply {
            left = location[0].toFloat()
            top = location[1].toFloat()
            right = location[0].toFloat() + view.width
            bottom = location[1].toFloat() + view.height
        }
        return viewRect.contains(event.x, event.y)
    }

    @JvmStatic
    fun observeKeyboardActivity(activity: FragmentActivity) {
        // Throws IllegalArgumentException unless the activity itself implements the listener; the
        // created observer is not returned.
        val listener =
            activity as? OnKeyboardChangedListener ?: throw IllegalArgumentException("$activity should implement OnKeyboardChangedListener")

        attachKeyboardObserver(activity = activity, listener = listener)
    }

    @JvmStatic
    fun observeKeyboardFragment(fragment: Fragment) {
        val listener =
            fragment as? OnKeyboardChangedListener ?: throw IllegalArgumentException("$fragment should implement OnKeyboardChangedListener")

        observeFragmentKeyboard(fragment, listener)
    }

    @JvmStatic
    fun observeFragmentKeyboard(
        fragment: Fragment, listener: OnKeyboardChangedListener
    ): KeyboardLifecycleObserver {
        // requireActivity throws if the fragment is not attached, so this must be called while it
        // is attached.
        val activity = fragment.requireActivity()
        return attachKeyboardObserver(
            activity = activity, lifecycleOwner = fragment, listener = listener
        )
    }

    @JvmStatic
    fun attachKeyboardObserver(
        activity: FragmentActivity, lifecycleOwner: LifecycleOwner = activity, listener: OnKeyboardChangedListener
    ): KeyboardLifecycleObserver {
        val contentView = ActivityCompat.requireViewById<View>(activity, contentId)
        val observer =
            KeyboardLifecycleObserver(activity = activity, contentView = contentView, listener = listener)
        // Events come from the given owner's lifecycle, so for a fragment the layout listener
        // follows the fragment's start and stop, not the activity's.
        lifecycleOwner.lifecycle.addObserver(observer)
        return observer
    }

    /**
     * Bridges lifecycle events to global layout callbacks on contentView and turns each layout
     * pass into at most one shown or hidden notification.
     */
    class KeyboardLifecycleObserver(
        @JvmField val activity: Activity?,
        @JvmField val contentView: View,
        @JvmField val listener: OnKeyboardChangedListener,
    ) : LifecycleEventObserver, ViewTreeObserver.OnGlobalLayoutListener {

        fun getContentView(): View {
            return contentView
        }

        /**
         * Reused on every layout pass; visibleFrame is overwritten each time, and keyboardVisible
         * and lastKeyboardHeight remember what was last reported, with -1 meaning no height
         * reported yet.
         */
        @JvmField
        val visibleFrame = Rect()
        @JvmField
        var keyboardVisible = false
        @JvmField
        var lastKeyboardHeight = -1

        override fun onGlobalLayout() {
            val screenHeight = getScreenHeight(contentView.context)
            val navBarHeight = getNavigationBarHeight(contentView)
            contentView.getWindowVisibleDisplayFrame(visibleFrame)
            // E.g. screen height 2400 and visible frame bottom 1500 give a keyboard height of 900.
            val keyboardHeight = screenHeight - visibleFrame.bottom
            // This equals screenHeight minus the content view's bottom; with its bottom at 2300 it
            // is 100, so marginToKeyboard becomes 900 - 100 = 800.
            val marginToBottom = keyboardHeight - adjustYForKeyboard(contentView, keyboardHeight)
            val marginToKeyboard = keyboardHeight - marginToBottom

            // Gaps up to a quarter of the content height count as no keyboard; with a content
            // height of 2200 the cut-off is 550, so 900 counts as shown.
            if (keyboardHeight > contentView.height * 0.25f) {
                // Reports again while visible only if the height changed, e.g. when switching
                // keyboard layouts; identical layouts are ignored.
                if (!keyboardVisible || keyboardHeight != lastKeyboardHeight) {
                    keyboardVisible = true
                    lastKeyboardHeight = keyboardHeight
                    listener.onKeyboardShown(keyboardHeight, marginToKeyboard, navBarHeight)
                }
            } else if (keyboardVisible) {
                // lastKeyboardHeight is kept, but the cleared flag alone forces a fresh report on
                // the next show.
                keyboardVisible = false
                listener.onKeyboardHidden()
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Added on start and removed on stop, so layout callbacks arrive only while
                    // the owner is started.
                    contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
                }
                Lifecycle.Event.ON_STOP -> {
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // Unregisters from the lifecycle so the owner stops holding this observer
                    // after destruction.
                    source.lifecycle.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    @JvmStatic
    fun hideSoftInput(view: View, clearFocus: Boolean) {
        val imm = getInputMethodManager(view)
        if (clearFocus) view.clearFocus()
        // Hides only when the input method manager reports itself active; HIDE_NOT_ALWAYS leaves a
        // keyboard that the user opened explicitly.
        if (imm.isActive) imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @JvmStatic
    fun hideKeyboardForActivity(activity: Activity?, clearFocus: Boolean) {
        // Does nothing when the activity is null or no view currently has focus.
        activity?.currentFocus?.let { hideSoftInput(it, clearFocus) }
    }

    /**
     * Both methods have empty default bodies, so implementers override only the events they need.
     */
    interface OnKeyboardChangedListener {
        fun onKeyboardShown(
            keyboardHeight: Int, marginToKeyboard: Int, navigationBarHeight: Int
        ) {
        }

        fun onKeyboardHidden() {}
    }

}
