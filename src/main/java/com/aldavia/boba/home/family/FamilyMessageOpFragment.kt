/*
 * Shows one family application message and wires approve and reject buttons to it. handleArguments
 * stores messageId from the arguments, and initView then uses it. initView looks up six required
 * views, builds the binding, finds the message through the view model and fills the avatar,
 * nickname, content and relative time. initListener observes the view model's toast events. A
 * missing view makes initView throw NullPointerException naming that view's resource.
 */
package com.aldavia.boba.home.family

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.syvinex.callbacks.FragmentLiveDataObserver
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.fragment.TextTitleBarFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.framework.res.widget.CircleImageView
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import app.family.ui.FamilyMessageApproveHandler
import app.family.ui.FamilyMessageRefuseHandler
import app.family.ui.FamilyMessageViewModelLoader
import app.titlebar.TitleBar2
import app.titlebar.ToolbarTitle
import app.util.toast.CommonUtils
import views.ViewFinder

class FamilyMessageOpFragment : TextTitleBarFragment() {

    lateinit var binding: FragmentFamilyMessageOpBinding

    /**
     * Starts empty and is replaced by handleArguments; initView looks up the message with whatever
     * value this holds at that moment.
     */
    var messageId: String = ""

    val viewModel by lazy(FamilyMessageViewModelLoader(this))

    override fun getLayoutId(): Int {
        return R.layout.fragment_family_message_op
    }

    override fun handleArguments(bundle: Bundle) {
        // A missing key gives the empty string rather than null, so messageId stays non-null.
        messageId = bundle.getString("messageId", "")
    }

    override fun initView() {
        val view = getContentView()
        // id is reassigned before each lookup so that the throw at the end names the view that
        // failed; for example, if chat_icon is absent, id still holds R.id.chat_icon when control
        // reaches the throw.
        var id = R.id.approved
        val approved = ViewFinder.findChildViewById(id, view) as LabTextView?
        if (approved != null) {
            id = R.id.chat_content
            val chatContent = ViewFinder.findChildViewById(id, view) as TextView?
            if (chatContent != null) {
                id = R.id.chat_icon
                val chatIcon = ViewFinder.findChildViewById(id, view) as CircleImageView?
                if (chatIcon != null) {
                    id = R.id.chat_time
                    val chatTime = ViewFinder.findChildViewById(id, view) as TextView?
                    if (chatTime != null) {
                        id = R.id.chat_title
                        val chatTitle = ViewFinder.findChildViewById(id, view) as TextView?
                        if (chatTitle != null) {
                            id = R.id.reject
                            val reject = ViewFinder.findChildViewById(id, view) as LabTextView?
                            if (reject != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException before the binding is built.
                                view as ConstraintLayout
                                binding = FragmentFamilyMessageOpBinding(approved, chatContent, chatIcon, chatTime, chatTitle, reject)
                                val message = viewModel.findMessage(messageId)
                                // When no message matches messageId, the views keep their layout
                                // defaults and neither button gets a click handler, yet initView
                                // still returns normally.
                                if (message != null) {
                                    loadCardImage(message.avatarUrl, binding.chatIcon as CircleImageView, 100)
                                    (binding.chatTitle as TextView).text = message.nickName
                                    (binding.chatContent as TextView).text = message.content
                                    (binding.chatTime as TextView).text = CommonUtils.formatRelativeTime(message.createTimestamp)

                                    // 家族申请通过按钮事件
                                    (binding.approved as LabTextView).setDebouncedClick(FamilyMessageApproveHandler(this, message))

                                    // 家族申请拒绝按钮事件
                                    (binding.reject as LabTextView).setDebouncedClick(FamilyMessageRefuseHandler(this, message))
                                }
                                // Returning here is the only way past the throw below; it runs
                                // whether or not a message was found.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // The observer is tied to the view lifecycle, so LiveData stops delivering toast events to
        // it once the fragment's view is destroyed.
        viewModel.toastEventAlias.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 16))
    }

    override fun bindTitleBar(titleBar: TitleBar2) {
        (titleBar as ToolbarTitle).setTitle("家族申请")
    }

}
