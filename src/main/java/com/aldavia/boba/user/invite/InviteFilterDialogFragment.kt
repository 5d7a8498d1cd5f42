/*
 * Shows a dialog of invitation time filters: today, yesterday, this month, last month and, when
 * the caller asks for it, all time. onCreateView inflates the layout and looks up its views one at
 * a time, building a DialogInviteDataFilterBinding only when all of them are present.
 * handleArguments stores the flag that initView later uses to show or hide the all-time option,
 * and initData gives the close button and each period its own InviteFilterClickListener.
 */
package com.aldavia.boba.user.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.LabTextView
import com.garlerix.model.UserModel
import app.invite.InviteFilterClickListener
import views.ViewFinder

class InviteFilterDialogFragment : BaseDialogFragment() {

    /**
     * Function of an InvitationSearchType that a caller may set; null by default.
     */
    var filterCallback: ((UserModel.InvitationSearchType) -> Unit)? = null
    /**
     * Stays false until handleArguments reads the bundle, and false hides the all-time option.
     */
    private var inviteType: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in the view setup.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * Set only at the end of onCreateView. initData and initView read it, so they must run after
     * the view is made.
     */
    private lateinit var binding: DialogInviteDataFilterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding is the inflated root View. It hides the field of the same name, which
        // is assigned below.
        val binding = inflater.inflate(R.layout.dialog_invite_data_filter, container, false )
        // Id of the view looked up last; named in the error if that view is missing
        var id = R.id.invite_filter_close
        val close = ViewFinder.findChildViewById(id, binding) as ImageView?
        if (close != null) {
            id = R.id.invite_filter_last_month
            val lastMonth = ViewFinder.findChildViewById(id, binding) as LabTextView?
            if (lastMonth != null) {
                id = R.id.invite_filter_this_all
                val thisAll = ViewFinder.findChildViewById(id, binding) as LabTextView?
                if (thisAll != null) {
                    id = R.id.invite_filter_this_month
                    val thisMonth = ViewFinder.findChildViewById(id, binding) as LabTextView?
                    if (thisMonth != null) {
                        id = R.id.invite_filter_title
                        // The title is required but not kept in the binding.
                        if ((ViewFinder.findChildViewById(id, binding) as TextView?) != null) {
                            id = R.id.invite_filter_today
                            val today = ViewFinder.findChildViewById(id, binding) as LabTextView?
                            if (today != null) {
                                id = R.id.invite_filter_yesterday
                                val yesterday = ViewFinder.findChildViewById(id, binding) as LabTextView?
                                if (yesterday != null) {
                                    // The cast requires a ConstraintLayout root; any other root
                                    // throws ClassCastException here instead of the missing-view
                                    // error.
                                    val root = binding as ConstraintLayout
                                    this.binding = DialogInviteDataFilterBinding(root, close, lastMonth, thisAll, thisMonth, today, yesterday)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's id. For example,
        // if today is missing, the message names invite_filter_today after the five earlier checks
        // passed.
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))
    }

    override fun handleArguments(argument: Bundle) {
        // getBoolean gives false when the key is absent.
        inviteType = argument.getBoolean(PARAMS)
    }

    override fun initData() {
        // Each listener gets this dialog and a distinct index: 0 for close, and 1 to 5 for the
        // periods in the order below.
        binding.close.setOnClickListener(InviteFilterClickListener(this, 0))

        binding.today.setOnClickListener(InviteFilterClickListener(this, 1))
        binding.yesterday.setOnClickListener(InviteFilterClickListener(this, 2))
        binding.thisMonth.setOnClickListener(InviteFilterClickListener(this, 3))
        binding.lastMonth.setOnClickListener(InviteFilterClickListener(this, 4))
        binding.thisAll.setOnClickListener(InviteFilterClickListener(this, 5))

    }

    override fun initView() {
        // false sets the view to GONE, so it takes no space in the layout.
        binding.thisAll.isVisible = inviteType
    }


    companion object {
        const val PARAMS =  "inviteType"
    }
}
