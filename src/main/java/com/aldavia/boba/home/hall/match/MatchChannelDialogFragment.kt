/*
 * Full-screen dialog that runs a random channel match: it shows the user's own avatar and random
 * avatars, asks the main model for a channel, and checks for the outcome until five seconds have
 * passed since the fragment object was created. onViewCreated reads the menu id and the channel to
 * exclude from the arguments, starts requestMatch, and posts a delayed MatchResultHandler runnable
 * on the cancel button after timeoutMillis. pollMatchResult either ends the match or re-posts that
 * runnable with a clamped delay. dispatchMatchResult passes a result to RoomEventHandler and opens
 * the join-room screen.
 */
package com.aldavia.boba.home.hall.match

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.adapter3.MatchResultUpdater
import app.adapter3.MatchDialogActions
import app.adapter3.MatchResultHandler
import app.adapter3.WeakCallbacks
import app.core.AppNavigator
import app.core.RoomEventHandler
import app.core.createWhenActive
import app.dispatch3.DispatchRunnable
import app.util.recycler.setDebouncedClick
import app.util.recycler.loadShopImage
import app.util.toast.CommonUtils
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import com.garlerix.model.Models

class MatchChannelDialogFragment : DialogFragment() {

    var excludeChannelId: String? = null
    /**
     * -1 marks missing data; onViewCreated and requestMatch both close the dialog while it stays
     * -1.
     */
    var menuId: Int = -1
    /**
     * Set when the fragment object is built, not when it is shown, so the five-second window in
     * pollMatchResult counts from construction.
     */
    val startTime = System.currentTimeMillis()
    var loading = false
    var requestTime = 0L
    /**
     * Read by pollMatchResult when the window ends: non-null runs MatchDialogActions code 4, null
     * shows a connect_fail toast.
     */
    var matchResult: MainModel.MatchChannelResult? = null
    val timeoutMillis = 3000L
    lateinit var binding: ActivityMatchChannelBinding
    var rootView: View? = null

    /**
     * The dialog window exists by this point, so it can be made transparent and full-screen here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature must run before the window content is set, which the dialog gets once this view is made
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(R.layout.activity_match_channel, container, false)
        // id always holds the last looked-up id, so the exception below names the first view that
        // was missing; the radar view only has to exist.
        var id = R.id.cancel_click
        val cancelClick = ViewFinder.findChildViewById(id, root) as TextView?
        if (cancelClick != null) {
            id = R.id.match_random
            val matchRandom = ViewFinder.findChildViewById(id, root) as MatchRandomImageView?
            if (matchRandom != null) {
                id = R.id.radar
                if ((ViewFinder.findChildViewById(id, root) as RadarRadiusView?) != null) {
                    val layout = root as ConstraintLayout
                    // Later code casts primaryView to TextView and secondaryView to
                    // MatchRandomImageView, so this argument order must be kept.
                    binding = ActivityMatchChannelBinding(layout, cancelClick, matchRandom)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val bundle = arguments
        if (bundle != null) {
            excludeChannelId = bundle.getString("EXCLUDE_CHANNEL_ID")
            menuId = bundle.getInt("MENU_ID", -1)
        }
        // Missing data closes the dialog and skips the avatar, click and request steps below.
        if (menuId == -1) {
            val errorMsg = view.context.getString(R.string.match_channel_dialog_fragment_lack_data)
            CommonUtils.showCommonToast(errorMsg)
            dismiss()
            return
        }
        // 加载自己头像
        val avatarUrl = Models.userModel.loggedUser?.avatarUrl ?: ""
        (binding.secondaryView as MatchRandomImageView).centerImage.loadShopImage(avatarUrl)
        // 取消按钮点击
        (binding.primaryView as TextView).setDebouncedClick(
            MatchDialogActions(
                this, 0
            )
        )
        // 显示随机头像
        Models.mainModel.requestMatchAvatarUrls(menuId, MatchDialogActions(
            this, 1
        ), WeakCallbacks.messageSink)
        // 请求新的随机通道
        requestMatch()
        (binding.primaryView as TextView).postDelayed(
            DispatchRunnable(createWhenActive(this, MatchResultHandler.instance), 16),
            timeoutMillis
        )
    }

    /**
     * Marks a request as in flight and records requestTime before asking for a channel that leaves
     * out excludeChannelId; MatchResultUpdater takes the result.
     */
    fun requestMatch() {
        loading = true
        if (menuId == -1) {
            val errorMsg = getString(R.string.match_channel_dialog_fragment_lack_data)
            CommonUtils.showCommonToast(errorMsg)
            // This path can also be reached from pollMatchResult, so the dialog is closed in a way
            // that still works after state has been saved.
            dismissAllowingStateLoss()
            return
        }
        requestTime = System.currentTimeMillis()
        Models.mainModel.matchChannel(excludeChannelId, menuId, MatchResultUpdater(this), MatchDialogActions(this, 2))
    }

    companion object {
        fun pollMatchResult(fragment: MatchChannelDialogFragment){
            // 已过期
            if (System.currentTimeMillis() - fragment.startTime >= 5000L) {
                (fragment.binding.secondaryView as MatchRandomImageView).started = false
                // Reached only after the window has ended; the avatar animation has already been
                // stopped, and no further check is posted.
                if (fragment.matchResult != null) {
                    val action = MatchDialogActions(fragment, 4)
                    fragment.context?.let { action.invoke(it) }
                } else {
                    CommonUtils.showCommonToast(fragment.getString(R.string.connect_fail))
                }
            } else {
                if (!fragment.loading && fragment.requestTime - System.currentTimeMillis() > 5000L) {
                    fragment.requestMatch()
                }
                // Remaining time, clamped: after 1800 ms it is 3200, capped to 3000; after 4700 ms
                // it is 300, raised to 1000. It is always positive here because this branch runs
                // only before 5000 ms.
                var timeout: Long = fragment.startTime + 5000 - System.currentTimeMillis()
                if (timeout > fragment.timeoutMillis) {
                    timeout = fragment.timeoutMillis
                } else if (timeout < 500L) {
                    timeout = 1000L
                }

                (fragment.binding.primaryView as TextView).postDelayed(
                    DispatchRunnable(createWhenActive(fragment, MatchResultHandler.instance), 16),
                    timeout
                )
            }
        }

        /**
         * Stores the menu id as the pending seat index and the result, even null, before opening
         * the join-room screen.
         */
        fun dispatchMatchResult(fragment: MatchChannelDialogFragment, matchResult: MainModel.MatchChannelResult?) {
            RoomEventHandler.pendingSeatIndex = fragment.menuId
            RoomEventHandler.matchResult = matchResult
            AppNavigator.openJoinRoom(fragment.context, null, null, null)
        }
    }

}
