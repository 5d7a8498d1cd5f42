/*
 * Inflates a contract request layout and gathers its views into one immutable holder. The
 * companion's inflate checks the children one id at a time inside a run block. It leaves the block
 * at the first null and throws with that id's resource name; when every lookup succeeds, it
 * returns a new binding. The properties after the constructor are getters that forward to
 * constructor fields, so several names reach the same view and no state is added.
 */
package app.adapter

import android.view.LayoutInflater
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
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import views.ViewFinder

/**
 * The views of activity_contract_operation_of_request, the contract request screen, under the
 * names the screen and its helpers read: the accept and refuse buttons are tvNext and tvCancel,
 * the term row vgDateValue (also layoutValidDate and operationLayout) with its text tvDateValue
 * (also tvValidDate), the loading overlay loadingMask.
 */
class ContractOperationOfRequestBinding(
    val root: ConstraintLayout,
    val tvNext: Button,
    val tvSignTitle: TextView,
    val contractBg: View,
    val tvDate: TextView,
    val vgDateValue: LinearLayout,
    val tvInfo: TextView,
    val ivAvatar: CircleImageView,
    val tvFamilyId: TextView,
    val tvFamilyName: TextView,
    val loadingMask: LinearLayout,
    val tvRecall: TextView,
    val tvWaitTip: TextView,
    val tvCancel: Button,
    val tvContractKnow: TextView,
    val swipeLayout: SwipeRefreshLayout,
    val tvDateValue: TextView,
    val tvRenew: TextView,
    val tvName: TextView,
    val tvIdNumber: TextView,
) {
    /**
     * layoutValidDate and operationLayout both return vgDateValue, so a change made through either
     * name affects the same row.
     */
    val layoutValidDate: LinearLayout get() = vgDateValue
    val operationLayout: LinearLayout get() = vgDateValue
    val tvValidDate: TextView get() = tvDateValue

    companion object {
        /** Inflates the layout; a missing view throws with the resource name of its id. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContractOperationOfRequestBinding {
            // The layout is inflated with a null parent and attachToRoot false, so the root gets
            // no layout params from a parent until it is added to one.
            val view = inflater
                .inflate(R.layout.activity_contract_operation_of_request, null, false)

            // Stops at the first required child that is missing and reports its id
            var missingId = R.id.agree
            // Ids are checked in a fixed order. Children such as barrier, content_title and
            // guide_line must exist, but they are only verified and not kept in the binding.
            run {
                // Each lookup casts with as T? and then applies ?:. A null result leaves the block
                // through return@run, but a view of another type makes the cast throw
                // ClassCastException instead of the missing-view error.
                val agree = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@run
                missingId = R.id.barrier
                // A missing barrier ends the run block just like a missing view the binding keeps,
                // so the screen cannot inflate without it.
                ViewFinder.findChildViewById(missingId, view) as Barrier? ?: return@run
                missingId = R.id.content
                val content = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.content_title
                ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.contract_bg
                // contract_bg is not cast, so any View type is accepted there.
                val contractBg = ViewFinder.findChildViewById(missingId, view) ?: return@run
                missingId = R.id.contract_effective_time
                // effectiveTime becomes tvDate, and effectiveTimeSelect becomes vgDateValue, the
                // row that the getters above also return.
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
                // The ProgressBar loading is only checked; the binding keeps progressbar_layout
                // instead, as loadingMask.
                ViewFinder.findChildViewById(missingId, view) as ProgressBar? ?: return@run
                missingId = R.id.progressbar_layout
                val progressbarLayout =
                    ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
                missingId = R.id.recall_button
                val recallButton = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.recall_title
                val recallTitle = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.refuse
                // refuse becomes tvCancel and agree becomes tvNext, so the Button names in the
                // binding differ from the layout ids.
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
                // template_select_text is stored as tvDateValue, the text the tvValidDate getter
                // returns. template_select_icon, looked up just before it, is only checked.
                val templateSelectText =
                    ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.to_renewal
                val toRenewal = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.user_id_name
                val userIdName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.user_id_number
                val userIdNumber = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run

                // The arguments map by position, not by name: for example content goes to
                // tvSignTitle, contractWarn to tvInfo and recallTitle to tvWaitTip. Moving one
                // shifts every later view into the wrong property, and since many are TextView,
                // the compiler would not catch it. The cast of view throws ClassCastException if
                // the layout root is not a ConstraintLayout.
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
    }
}
