package database

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.LifecycleOwner
import b9.u_2
import app.zip.MultiCallback
import app.chat.model.NotificationEntry
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.user.setting.InputDialogFragment
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.Models
import app.adapter.ContractVerifyBinding as ContractItemBinding
import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import app.feed.FeedFooterViewHolder
import app.feed.LoadMoreAdapter
import app.feed.MomentAdapter
import app.feed.MomentViewHolder
import app.ui.item.LoadMoreViewData
import app.ui.item.MomentItem
import kotlin.jvm.internal.Ref
import listener.ItemClickListener
import app.family.ui2.MenuAdapter
import menu.MenuViewHolder
import app.family.ui2.SwitchableClickAction
import app.ui2.PublishMomentResultHandler
import app.ui2.PublishMomentSuccessHandler
import app.ui2.UploadItem

// 根据 kind 分派不同的回调逻辑
class MultiActionCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit {

    /**
     * Reorders arguments for kind 2: dialog to first, description to second, topics to third.
     */
    constructor(description: String, dialog: PublishMomentDialog, topics: List<*>) : this(dialog, 2, description, topics)

    /**
     * Reorders arguments for kind 9: adapter to first, menu text to second, view holder to third.
     */
    constructor(adapter: MenuAdapter, viewHolder: MenuViewHolder, onMenuSelect: String) : this(adapter, 9, onMenuSelect, viewHolder)

    /**
     * Each kind expects fixed types in first, second, third and p1. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val conversation = first as NotificationEntry
                val logTag = second as String
                val logSource = third as String
                // Stores the entry with only the fields already set, tagged "remote fail".
                DatabaseProxy.insertData("remote fail", conversation, logTag, logSource)

            }
            1 -> {
                // first is a three-argument function, called with the owner, second and third.
                val owner = p1 as LifecycleOwner
                (first as (LifecycleOwner, Any?, Any?) -> Any?)(owner, second, third)
            }
            2 -> {
                // p1 is the image result list. Description, dialog location and topics come from
                // the constructor.
                val imageResult = p1 as List<String>
                val push = Models.momentModel
                val desc = second as String
                val dialog = first as PublishMomentDialog
                val list = third as List<Nothing>
                push.publishMoment(imageResult, desc, dialog.location, list, PublishMomentSuccessHandler(dialog), PublishMomentResultHandler(dialog, 1))
            }
            3 -> {
                (first as UploadItem).url = p1 as String
                second as ArrayList<UploadItem>

                if (second.all { it.url != null }) {
                    // 所有上传都完成了
                    (third as MultiActionCallback).invoke(second.map { it.url!! })
                }
            }
            4 -> {
                // This is an identity check: the block is skipped only when first is that very
                // object.
                if (first !== d9.g.l) {
                    val channel = second as d9.e_2<Any?>
                    val context = (third as j9.e_2<*>).a
                    val exception = g9.a_2.a(channel.b, first, null)
                    if (exception != null) {
                        u_2.j(context, exception)
                    }
                }
            }
            5 -> {
                p1 as View
                val targetView = (third as MomentViewHolder).avatar
                // Liked items route the click to onAvatarClick and others to onItemClick. Both
                // receive the avatar view and the current layout position.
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
                // A negative position means the holder is no longer bound, so the listener is not
                // called.
                if (pos >= 0) {
                    loadMoreAdapter.listener?.invoke(pos, loadMore)
                }
            }
            7 -> {
                val userDetailSettingDialog = first as UserDetailSettingDialog
                val remark = p1 as String

                // Without extraInfoLabel no alias request is sent.
                if (userDetailSettingDialog.extraInfoLabel != null) {
                    Models.userModel.aliasUser(userDetailSettingDialog.extraInfoLabel!!, remark, MultiCallback(userDetailSettingDialog, remark, second as DialogUserDetailSettingBinding, third as InputDialogFragment, 2))
                }
            }
            8 -> {
                val exception = g9.a_2.a(first as (Any?) -> Unit, second, null)
                if (exception != null) {
                    u_2.j(third as J8.j_2, exception)
                }
            }
            // The position is read at click time through bindingAdapterPosition, not captured at
            // bind time.
            9 -> {
                (first as MenuAdapter).onMenuSelect.invoke((third as MenuViewHolder).bindingAdapterPosition, second as String)
            }
            10 -> {
                // The sign detail screen opens only when p1 is false.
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
                val contractItemBinding = second as ContractItemBinding
                val anchor = contractItemBinding.anchorLayout
                val channels = third as List<ContractFamilyChannelListBean>
                val selectAction = SwitchableClickAction(2, contractItemBinding, it)
                // The click action is built before the dialog exists, so it reaches the dialog
                // through this ref, which is filled once the fragment is created.
                val dialogRef = Ref.ObjectRef<ListMenuDialogFragment<ContractFamilyChannelListBean>>()
                val clickListener = ItemClickListener(
                    SwitchableClickAction(
                        5,
                        selectAction, dialogRef
                    )
                )
                ListMenuDialogFragment<ContractFamilyChannelListBean>().apply {
                    anchorView = anchor
                    items = channels
                    itemClickListener = clickListener
                    itemClass = ContractFamilyChannelListBean::class.java
                }.let { fragment ->
                    dialogRef.element = fragment
                    XBBaseDialogFragment.showDialog(fragment, supportFragmentManager, "ListMenuDialogFragment")
                }

            }
            }
            else ->{
                val onDraw = (third as v1.h_2)
                val share = (second as ViewTreeObserver)
                // When the captured observer is no longer alive, the listener is removed through
                // the view's current observer instead.
                if(share.isAlive) {
                    share.removeOnPreDrawListener(onDraw)

                }else{
                    val layoutView = (first as v1.e_2<*>)
                    layoutView.a.viewTreeObserver.removeOnPreDrawListener(onDraw)
            }
            }
        }
    }
}
