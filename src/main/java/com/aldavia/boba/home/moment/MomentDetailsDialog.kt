/*
 * Shows one moment and its comments in a full-screen dialog, with a toolbar menu that changes with
 * who posted the moment. The caller must set either `moment` or `momentId` before the dialog is
 * shown, because `initView` resolves the id from them and dismisses itself when both are null.
 * `initView` then builds the list, starts the detail and comment loads through
 * `Models.momentModel`, and listens on the event bus; results come back through callback objects
 * that take this dialog. The menu is rebuilt by `refreshMenu` from `updateMoment` and `initView`.
 * `onItemAction` dispatches the selected item by its numeric id.
 */
package com.aldavia.boba.home.moment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import paging.Resource2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ping.PingUtils

import com.android.billingclient.api.LiveDataHelpers
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.dialog.TextTitleBarWithIStyleDialogFragment
import com.garlerix.model.Models
import com.garlerix.model.MomentModel
import com.garlerix.model.UserModel
import app.chat2.InputTextDialog
import app.chat2.StringLoggerAction
import app.menu.MenuItem2
import moment.feed.MomentActionResultHandler
import app.ui2.FollowResultCallback
import app.ui2.LoadFailToastAction
import app.ui2.MomentDetailsAdapter
import app.ui2.MomentDetailsClickListener
import app.ui2.MomentUpdateAction
import app.ui2.MomentViewModelInitializer
import app.ui2.ReplyListAppendAction
import app.ui2.SendCommentAction
import app.ui2.ToastMessageCallback
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.user.callbacks.ReportDialog
import app.room2.SelectDialog2
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.toast.CommonUtils
import app.boba.callbacks.UiActionLambda
import views.ViewFinder

class MomentDetailsDialog : TextTitleBarWithIStyleDialogFragment() {
    private lateinit var binding: DialogMomentDetailsBinding
    /**
     * The adapter gets this dialog's handlers as function references, so taps on a row's like,
     * follow, reply, picture or topic land in the methods below.
     */
    val adapter = MomentDetailsAdapter(
        ::doLikeForSender,
        ::doLikeForComment,
        ::doFollow,
        ::replyMoment,
        ::showSomePicture,
        ::showTopicFragment
    )

    /**
     * When set, its `momentId` takes priority over `momentId` below; the field is also what the
     * menu and the follow and reply actions read.
     */
    var moment: MomentModel.Moment? = null
    var momentId: String? = null

    private val viewModel by lazy(MomentViewModelInitializer(this))
    /**
     * Only matters in `refreshMenu` when the logged user is not the sender: then it reduces the
     * menu to the single report item.
     */
    var isSelfMoment = false
    /**
     * Cleared in `initView` right before the comment load starts, so a reopened view does not keep
     * comments from an earlier load.
     */
    val comments = mutableListOf<MomentModel.Comment>()

    /**
     * Stores the moment even when `refreshMenu` returns early before STARTED, so later actions
     * still see it.
     */
    fun updateMoment(moment: MomentModel.Moment?) {
        this.moment = moment
        refreshMenu(moment)
    }

    override fun getLayoutId(): Int = R.layout.dialog_moment_details

    override fun initView() {
        val rootView: View = getContentView()
        // Fails fast with the resource name of the missing id, so a layout without a required view
        // crashes here and not on first use.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val inputView = ViewFinder.findChildViewById(R.id.moment_details_input, rootView) as TextView?
            ?: missingView(R.id.moment_details_input)
        val recyclerView = ViewFinder.findChildViewById(R.id.moment_details_Rv, rootView) as RecyclerView?
            ?: missingView(R.id.moment_details_Rv)
        binding = DialogMomentDetailsBinding(recyclerView, inputView)
        inputView.setOnClickListener(MomentDetailsClickListener(this, 0))
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Example: `moment` null and `momentId` "m1" gives "m1"; with both set, the moment's own
        // id wins; with both null, the first branch below dismisses the dialog.
        val id = moment?.momentId ?: momentId
        when {
            id == null -> {
                CommonUtils.showCommonToast("Initialization failure,please set init's data before show()")
                dismiss()
                return
            }

            // With a full moment already at hand, the adapter shows it at once, before the detail
            // request returns; with only an id, the list stays empty until `MomentUpdateAction`
            // delivers it.
            moment != null -> {
                adapter.moment = moment
                adapter.notifyDataSetChanged()
                refreshMenu(moment)
            }
        }
        //加载动态详情
        Models.momentModel.loadMomentDetail(id!!, MomentUpdateAction(this), LoadFailToastAction(this))
        comments.clear()
        Models.momentModel.loadComments(id, 1, 100, ReplyListAppendAction(this), ToastMessageCallback.toastOne)
        // Bound to this fragment as lifecycle owner, so the observer stops once the dialog is
        // destroyed.
        LiveEventBus.get<Any?>("report_moment_id")
            .observe(this@MomentDetailsDialog, FragmentLiveDataObserver(this, 3))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).setTitle(getString(R.string.moment))
    }

    // Menu ids: 21 delete, 22 report, 23 unfollow, 24 follow (see refreshMenu)
    override fun onItemAction(itemId: Int, currentItem: MenuItem2, targetView: View) {
        // With no moment yet loaded, every menu action is ignored.
        val moment = moment ?: return
        when (currentItem.menuId) {
            21 -> {
                val momentId = moment.momentId
                val repository = viewModel.momentRepository
                // A fresh MediatorLiveData per delete carries only this request's result to
                // `observeUntil`, which hands it to the action with id 21.
                val data = MediatorLiveData<Resource2<*>>()
                repository.model.deleteMoment(momentId, MomentActionResultHandler(data, momentId, 1))
                LiveDataHelpers.observeUntil(data, UiActionLambda(this, 21))
            }
            // The report dialog needs a context, so nothing happens while the fragment is
            // detached.
            22 -> context?.let { ReportDialog(it, UserModel.Report.Type.Moment, moment.sender.userId, moment.momentId).show() }
            // Both items share one path: `doFollow` decides between follow and unfollow from
            // `moment.isFollowed`, not from the item tapped.
            23, 24 -> doFollow()
        }
    }

    fun doFollow() {
        val activity = activity
        // Skips when the fragment has no activity or it is finishing, since the confirm dialog
        // below needs a live activity.
        if (activity != null && !activity.isFinishing) {
            //取消、关注用户
            val moment = moment
            if (moment != null) {
                if (moment.isFollowed) {
                    // Unfollow asks for confirmation. The "cancel" string labels `sureText` and
                    // the confirming string labels `cancelText`, and the unfollow handler is
                    // attached as `cancelListener`, so it runs from the button labelled with
                    // `boba_sure`.
                    SelectDialog2(activity).apply {
                        this.setContentText(PingUtils.getAppString(R.string.fans_item_fragment_cancel_follow))
                        sureText = PingUtils.getAppString(R.string.cancel)
                        cancelText = PingUtils.getAppString(R.string.boba_sure)
                        show()
                        cancelListener = MomentDetailsClickListener(this@MomentDetailsDialog, 1)
                    }
                } else {
                    // Following needs no confirmation and goes straight to the user model.
                    Models.userModel.followUser(
                        moment.sender.userId,
                        FollowResultCallback(this),
                        StringLoggerAction.logString
                    )
                }
            }
        }
    }

    private fun refreshMenu(moment: MomentModel.Moment?) {
        // Before STARTED the toolbar is left untouched; `initView` and `updateMoment` can both
        // call in early.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (moment == null) {
            (toolbar as ToolbarTitle).hideItem()
        } else {
            (toolbar as ToolbarTitle).showItem()
            val toolbarTitle = toolbar as ToolbarTitle
            val context = requireContext()
            // Requires a logged-in user; `loggedUser!!` throws otherwise.
            val userId = Models.userModel.loggedUser!!.userId
            val isSelfMoment = isSelfMoment
            val items = ArrayList<MenuItem2>()
            val deleteItem = MenuItem2(21, context.getString(R.string.delete))
            val reportItem = MenuItem2(22, context.getString(R.string.report))
            val unfollowItem = MenuItem2(23, context.getString(R.string.un_follow))
            val followItem = MenuItem2(24, context.getString(R.string.follow))
            // The first match wins: own moment gives [delete]; `isSelfMoment` gives [report];
            // followed sender gives [unfollow, report]; otherwise [follow, report]. The ids 21 to
            // 24 must match the cases in `onItemAction`.
            if (userId == moment.sender.userId) {
                items.add(deleteItem)
            } else if (isSelfMoment) {
                items.add(reportItem)
            } else if (moment.isFollowed) {
                items.add(unfollowItem)
                items.add(reportItem)
            } else {
                items.add(followItem)
                items.add(reportItem)
            }
            toolbarTitle.updateItems(1, items)
        }
    }

    /**
     * 弹出回复评论的对话框
     */
    fun replyMoment(comment: MomentModel.Comment?) {
        // A null `comment` replies to the moment itself; without a loaded moment nothing opens.
        if (moment == null) return
        val context = this.requireContext()
        val replyDialog = InputTextDialog(context, R.style.SelectStyle).apply {
            hint = ""
            maxLength = 140
            oldText = ""
            ctx = context
            // This second assignment replaces the empty hint: "@nick" when the comment's sender
            // has a nickname, else null, so a reply to the moment shows no hint.
            hint = comment?.sender?.nickName?.let { "@$it" }
            // `SendCommentAction` gets the target comment, so the text entered is sent as a reply
            // to it, or to the moment when it is null.
            callback = SendCommentAction(comment, this@MomentDetailsDialog)
        }
        replyDialog.show()
    }

    private fun doLikeForSender() {
    }

    private fun doLikeForComment(position: Int, commentId: String, momentId: String, like: Boolean) {
    }

    private fun showSomePicture(pictures: List<String>, index: Int) {
    }

    private fun showTopicFragment(topic: MomentModel.Topic) {
    }
}
