/*
 * Each instance carries the arguments of one kind in first, second and third, and p1 is the value
 * delivered when it fires. Each kind needs matching types, or a cast throws ClassCastException.
 * The kinds store an entry after a failed user lookup and run a lifecycle-bound function. Others
 * publish a moment after image uploads, handle feed, footer and menu clicks, save a user remark,
 * open contract screens or a channel menu, and remove a pre-draw listener.
 */
package database

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.LifecycleOwner
import android.widget.TextView
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import app.chat.model.NotificationEntry
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.user.setting.InputDialogFragment
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.Models
import app.adapter.ContractVerifyBinding
import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import app.feed.FeedFooterViewHolder
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.feed.MomentViewHolder
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import kotlin.jvm.internal.Ref
import app.contract.ContractChannelAdapter
import app.family.ui2.MenuAdapter
import app.family.ui2.OperateItemClickListener
import app.family.ui2.SwitchableClickAction
import app.ui2.PublishMomentResultHandler
import app.ui2.UploadItem

// 根据 kind 分派不同的回调逻辑
class MultiActionCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit {

    /**
     * Puts dialog in first, description in second and topics in third, the slots kind 2 reads.
     */
    constructor(description: String, dialog: PublishMomentDialog, topics: List<*>) : this(dialog, 2, description, topics)

    /**
     * Puts the menu string in second and the view holder in third, the slots kind 9 reads.
     */
    constructor(adapter: MenuAdapter, viewHolder: OperateItemClickListener, onMenuSelect: String) : this(adapter, 9, onMenuSelect, viewHolder)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The entry is stored even though no user data arrived, and the write is tagged
                // "remote fail".
                val conversation = first as NotificationEntry
                val logTag = second as String
                val logSource = third as String?
                DatabaseProxy.insertData("remote fail", conversation, logTag, logSource)

            }
            1 -> {
                // p1 must be a LifecycleOwner; first is called with it plus second and third as
                // given.
                val owner = p1 as LifecycleOwner
                (first as (LifecycleOwner, Any?, Any?) -> Any?)(owner, second, third)
            }
            2 -> {
                // p1 must be a List<String> of uploaded image URLs, such as the list kind 3
                // builds.
                val imageResult = p1 as List<String>
                val push = Models.momentModel
                val desc = second as String
                val dialog = first as PublishMomentDialog
                val list = third as List<Nothing>
                // The model reports only the new moment's id, so success is handled here the way
                // PublishMomentSuccessHandler does it: close the loading dialog, toast that the post
                // awaits review, close the publish dialog.
                val onPublished: (String) -> Unit = {
                    dialog.pickerHelper?.dismiss()
                    dialog.pickerHelper = null
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_published_success_waitingreview))
                    dialog.dismiss()
                }
                // Failure messages are forwarded to a PublishMomentResultHandler built for the
                // same dialog.
                val onFailed = PublishMomentResultHandler(dialog, 1)
                push.publishMoment(imageResult, desc, dialog.locationCity, list, onPublished, { message -> onFailed(message) })
            }
            3 -> {
                (first as UploadItem).url = p1 as String
                second as ArrayList<UploadItem>

                // URLs are passed in list order, not completion order. For example, with three
                // items the first two results do nothing and the third sends all three URLs. Any
                // further call after all URLs are set sends the list again.
                if (second.all { it.url != null }) {
                    // 所有上传都完成了
                    (third as MultiActionCallback).invoke(second.map { it.url!! })
                }
            }
            // Kinds 4 and 8 (coroutine-library internals that nothing in the app builds) stand in
            // MultiActionCallbackLibraryRoles, out of the build.
            5 -> {
                p1 as View
                // Liked items go to onAvatarClick and others to onItemClick, each with the like
                // icon and the holder's layoutPosition; a null handler is skipped.
                val targetView = (third as MomentViewHolder).likeIcon
                if ((first as MomentItem).liked) {
                    (second as MomentAdapter).onAvatarClick?.invoke(targetView, first , third.layoutPosition)
                }else {
                     (second as MomentAdapter).onItemClick?.invoke(targetView, first, third.layoutPosition)
                }
            }
            6 -> {
                p1 as View

                val loadMoreAdapter = second as LoadMoreAdapter
                val pos = (first as FeedFooterViewHolder).adapterPosition
                val loadMore = third as LoadMoreViewData
                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no bound
                // position, so such clicks are dropped. A listener that is not a two-argument
                // function is also skipped by the as? cast.
                if (pos >= 0) {
                    // The listener is a two-argument callback (CallbackAdapter): position, footer data.
                    @Suppress("UNCHECKED_CAST")
                    (loadMoreAdapter.listener as? Function2<Any?, Any?, Any?>)?.invoke(pos, loadMore)
                }
            }
            7 -> {
                val userDetailSettingDialog = first as UserDetailSettingDialog
                val remark = p1 as String

                // Without extraInfoLabel no request is sent and the input dialog stays open.
                if (userDetailSettingDialog.extraInfoLabel != null) {
                    val binding = second as DialogUserDetailSettingBinding
                    val inputDialog = third as InputDialogFragment
                    // On success the dialog keeps the new remark, shows it and closes the input;
                    // on failure the message is toasted and the input stays open.
                    Models.userModel.aliasUser(userDetailSettingDialog.extraInfoLabel!!, remark) { success, message ->
                        if (success) {
                            userDetailSettingDialog.remarkName = remark
                            (binding.remarkNameText as? TextView)?.text = remark
                            inputDialog.dismissAllowingStateLoss()
                        } else if (message.isNotEmpty()) {
                            // This runs only for a non-empty failure message; an empty one changes
                            // nothing.
                            CommonUtils.showCommonToast(message)
                        }
                    }
                }
            }
            // Passes the stored string and the holder's bindingAdapterPosition, read at click
            // time.
            9 -> {
                (first as MenuAdapter).onMenuSelect.invoke(second as String, (third as OperateItemClickListener).bindingAdapterPosition)
            }
            10 -> {
                // Only a false result opens BroadCasterSignDetailActivity, with second as RecordId
                // and third as account.
                if (!(p1 as Boolean)) {
                    (first as ContractVerifySendActivity).apply {

                        startActivity(Intent(this, BroadCasterSignDetailActivity::class.java).apply {
                            putExtra("RecordId", second as String)
                            putExtra("account", third as String)
                        })
                    }
                }
            }
            11 -> {
                p1 as View
            (first as ContractVerifySendActivity).let {
                val supportFragmentManager = it.supportFragmentManager
                val contractItemBinding = second as ContractVerifyBinding
                val anchor = contractItemBinding.anchorLayout
                val channels = third as List<ContractFamilyChannelListBean>
                val selectAction = SwitchableClickAction(2, contractItemBinding, it)
                // The holder starts empty because the click action is built before the fragment
                // exists. It is filled just before the dialog is shown, so item clicks routed
                // through SwitchableClickAction can reach the fragment.
                val dialogRef = Ref.ObjectRef<ListMenuDialogFragment<ContractFamilyChannelListBean>>()
                val clickListener = ContractChannelAdapter(
                    SwitchableClickAction(
                        5,
                        selectAction, dialogRef
                    )
                )
                // The menu is anchored to the row's anchorLayout and lists the channels from
                // third, each bound through clickListener.
                ListMenuDialogFragment<ContractFamilyChannelListBean>().apply {
                    anchorView = anchor
                    items = channels
                    itemBinder = clickListener
                    itemClass = ContractFamilyChannelListBean::class.java
                }.let { fragment ->
                    dialogRef.element = fragment
                    XBBaseDialogFragment.showDialog(fragment, supportFragmentManager, "ListMenuDialogFragment")
                }

            }
            }
            else ->{
                // A ViewTreeObserver that is no longer alive throws on use. So the stored observer
                // is used only while alive; otherwise the listener is removed from the view's
                // current observer.
                val onDraw = (third as ViewTreeObserver.OnPreDrawListener)
                val share = (second as ViewTreeObserver)
                if(share.isAlive) {
                    share.removeOnPreDrawListener(onDraw)

                }else{
                    val layoutView = (first as View)
                    layoutView.viewTreeObserver.removeOnPreDrawListener(onDraw)
            }
            }
        }
    }
}
