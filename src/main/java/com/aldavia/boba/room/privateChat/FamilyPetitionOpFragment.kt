/*
 * Shows one family petition and lets the user approve or reject it. handleArguments stores the
 * message ID, and initView finds the message in the view model, fills in the avatar, nickname,
 * content and relative time, and wires up approve, reject and back. If the view model has no
 * message with that ID, the views stay blank and no click handlers are set, the back button
 * included. initListener observes the view model's toastEvent with the view lifecycle. In the chat
 * dialog, leaving this page through switchContent replaces it with the family messages list.
 */
package com.aldavia.boba.room.privateChat

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.framework.res.widget.CircleImageView
import app.family.message.FamilyMessageViewModel
import app.listener.FunctionObserver
import app.chat.PetitionApproveHandler
import app.chat.PetitionClickHandler
import app.chat.PetitionRefuseHandler
import app.chat.FamilyPetitionViewModelLazy
import app.util.toast.CommonUtils
import views.ViewFinder
import app.util.image.ImageUtils.loadImage
import app.util.recycler.setDebouncedClick

class FamilyPetitionOpFragment : BaseFragment() {
    val viewModel: FamilyMessageViewModel by lazy(FamilyPetitionViewModelLazy(this))
    /**
     * Stays at this default until handleArguments sets it.
     */
    private var messageId = ""

    override fun getLayoutId(): Int = R.layout.fragment_family_petition_op


    override fun handleArguments(arguments: Bundle) {
        // Bundle.getString falls back to the default when the key is absent or mapped to null.
        messageId = arguments.getString("messageId", "")
    }

    override fun initListener() {
        viewModel.toastEvent.observe(viewLifecycleOwner, FunctionObserver(PetitionClickHandler(this, 1), 4))
    }
    override fun initView() {
        val rootView = getRootView()
        // Look up the required views; a missing one ends in the exception below
        var missingId = R.id.approved
        val approved = ViewFinder.findChildViewById(missingId, rootView) as LabTextView?
        if (approved != null) {
            missingId = R.id.back
            val back = ViewFinder.findChildViewById(missingId, rootView) as ImageView?
            if (back != null) {
                missingId = R.id.chat_content
                val chatContent = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                if (chatContent != null) {
                    missingId = R.id.chat_icon
                    val chatIcon = ViewFinder.findChildViewById(missingId, rootView) as CircleImageView?
                    if (chatIcon != null) {
                        missingId = R.id.chat_time
                        val chatTime = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                        if (chatTime != null) {
                            missingId = R.id.chat_title
                            val chatTitle = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                            if (chatTitle != null) {
                                missingId = R.id.reject
                                val reject = ViewFinder.findChildViewById(missingId, rootView) as LabTextView?
                                if (reject != null) {
                                    missingId = R.id.title
                                    // The title and title bar are only checked for presence and
                                    // are not used further.
                                    if (ViewFinder.findChildViewById(missingId, rootView) as TextView? != null) {
                                        missingId = R.id.title_bar
                                        if (ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? != null) {
                                            // Throws ClassCastException if the layout's root is
                                            // not a ConstraintLayout.
                                            rootView as ConstraintLayout
                                            // Looked up once when the view is built, so later
                                            // changes to the message are not shown on this page.
                                            val message = viewModel.findMessage(messageId)
                                            if (message != null) {
                                                loadImage(message.avatarUrl, chatIcon, 100)
                                                chatTitle.text = message.nickName
                                                chatContent.text = message.content
                                                chatTime.text = CommonUtils.formatRelativeTime(message.createTimestamp)
                                                // Each handler is given the message found here, so
                                                // approve and reject act on the message that is
                                                // shown.
                                                approved.setDebouncedClick(PetitionApproveHandler(this, message))
                                                reject.setDebouncedClick(PetitionRefuseHandler(this, message))
                                                back.setDebouncedClick(PetitionClickHandler(this, 0))
                                            }
                                            // Returns whether or not the message was found; only a
                                            // missing view reaches the throw below.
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
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
