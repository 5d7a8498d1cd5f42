package app.contract

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ContractOperationOfRequestBinding
import views.ViewFinder
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.Models

/**
 * The action picks the step. 0 inflates and binds the screen, 1 and unknown values finish the
 * activity, and 2 to 7 send a sign operation for signRecordId.
 */
class ContractOperationAction(
    private val activity: ContractOperationOfRequestActivity,
    private val action: Int,
) : Function0<Any> {
    /**
     * Returns Unit for every action except 0, which returns the binding.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val view = activity.layoutInflater
                    .inflate(R.layout.activity_contract_operation_of_request, null, false)

                // Stops at the first required child that is missing and reports its id
                var missingId = R.id.agree
                // Ids are checked in a fixed order. Children such as barrier, content_title and
                // guide_line must exist, but they are only verified and not kept in the binding.
                run {
                    val agree = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@run
                    missingId = R.id.barrier
                    ViewFinder.findChildViewById(missingId, view) as Barrier? ?: return@run
                    missingId = R.id.content
                    val content = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.content_title
                    ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.contract_bg
                    // contract_bg is not cast, so any View type is accepted there.
                    val contractBg = ViewFinder.findChildViewById(missingId, view) ?: return@run
                    missingId = R.id.contract_effective_time
                    val effectiveTime = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.contract_effective_time_select
                    val effectiveTimeSelect =
                        ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
                    missingId = R.id.contract_effective_time_title
                    ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.contract_scroll
                    ViewFinder.findChildViewById(missingId, view) as ScrollView? ?: return@run
                    missingId = R.id.contract_warn
                    val contractWarn = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.family_icon
                    val familyIcon =
                        ViewFinder.findChildViewById(missingId, view) as CircleImageView? ?: return@run
                    missingId = R.id.family_id
                    val familyId = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.family_name
                    val familyName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.guide_line
                    ViewFinder.findChildViewById(missingId, view) as Guideline? ?: return@run
                    missingId = R.id.loading
                    ViewFinder.findChildViewById(missingId, view) as ProgressBar? ?: return@run
                    missingId = R.id.progressbar_layout
                    val progressbarLayout =
                        ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
                    missingId = R.id.recall_button
                    val recallButton = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.recall_title
                    val recallTitle = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.refuse
                    val refuse = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@run
                    missingId = R.id.signing_instructions
                    val signingInstructions =
                        ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.signing_instructions_title
                    ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.swipe_refresh_layout
                    val swipeRefreshLayout =
                        ViewFinder.findChildViewById(missingId, view) as SwipeRefreshLayout? ?: return@run
                    missingId = R.id.template_select_icon
                    ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
                    missingId = R.id.template_select_text
                    val templateSelectText =
                        ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.to_renewal
                    val toRenewal = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.user_id_name
                    val userIdName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                    missingId = R.id.user_id_number
                    val userIdNumber = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run

                    return ContractOperationOfRequestBinding(
                        view as ConstraintLayout,
                        agree, content, contractBg, effectiveTime, effectiveTimeSelect,
                        contractWarn, familyIcon, familyId, familyName, progressbarLayout,
                        recallButton, recallTitle, refuse, signingInstructions, swipeRefreshLayout,
                        templateSelectText, toRenewal, userIdName, userIdNumber
                    )
                }
                // missingId still holds the id that was tried last, which is the first one that
                // was missing.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                activity.finish()
            }

            // Each operation shows the loading view first. The success and failure callbacks get
            // distinct codes so each one can tell which request finished.
            2 -> {
                activity.showLoadingView()
                Models.getFamilyModel()
                    .operateRecallSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 0),
                        SignResultHandler(activity, 1)
                    )
            }

            // Actions 3 and 5 both refuse, and 2 and 7 both recall. They differ only in the
            // callback codes, so each can report its own outcome.
            3 -> {
                activity.showLoadingView()
                Models.getFamilyModel()
                    .operateRefuseSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 2),
                        SignResultHandler(activity, 2)
                    )
            }

            4 -> {
                // validMonth must be set as well as signRecordId, or the call throws before any
                // request is sent.
                activity.showLoadingView()
                // The second parameter keeps its default value
                Models.getFamilyModel()
                    .operateAgreeSign(
                        activity.signRecordId!!,
                        validMonth = activity.validMonth!!,
                        onSuccess = ContractUiAction(activity, 4),
                        onFailure = SignResultHandler(activity, 3)
                    )
            }

            5 -> {
                activity.showLoadingView()
                Models.getFamilyModel()
                    .operateRefuseSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 5),
                        SignResultHandler(activity, 4)
                    )
            }

            // Renewal follows the same pattern: show loading, then hand both callbacks to the
            // model.
            6 -> {
                activity.showLoadingView()
                Models.getFamilyModel()
                    .operateRenewalSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 6),
                        SignResultHandler(activity, 5)
                    )
            }

            7 -> {
                activity.showLoadingView()
                Models.getFamilyModel()
                    .operateRecallSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 7),
                        SignResultHandler(activity, 6)
                    )
            }

            else -> {
                activity.finish()
            }
        }
        return Unit
    }
}
