package com.aldavia.boba.home.playwith

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aldavia.boba.R

/**
 * The page area of PlayWithAuthenticationActivity. Its OPERATION_PAGE_TAG argument is the ordinal of
 * the page it was opened on; the activity tells it of every later page change.
 */
class AuthenticationOperationFragment : Fragment(R.layout.fragment_operation_content) {
    /** The page shown now, null until the activity first tells of one. */
    var operationTag: PlayWithAuthenticationActivity.OperationPageTag? = null
        private set

    fun onOperationPageChange(tag: PlayWithAuthenticationActivity.OperationPageTag) {
        operationTag = tag
    }

    /** Called while the edit page is still shown, just before the activity leaves it. */
    fun onLeaveSkillInfoEdit() {
        operationTag = null
    }

    companion object {
        fun newInstance(tag: PlayWithAuthenticationActivity.OperationPageTag): AuthenticationOperationFragment =
            AuthenticationOperationFragment().apply {
                arguments = bundleOf("OPERATION_PAGE_TAG" to tag.ordinal)
            }
    }
}
