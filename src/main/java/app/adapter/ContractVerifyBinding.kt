package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R

/**
 * The views of activity_contract_verify_send, the screen that sends a contract to a broadcaster:
 * the contract's title row (tapping it folds the details), the details (content, valid months),
 * the family's notice, the channel picker, the invited account and the send button. The screen's
 * other helpers read some views under their own names: etTellNumber is inputField,
 * ivSolidTriangle arrowIcon, anchorLayout channelButton, and the four folded detail views
 * etTellName, tvAddressTitle, etReceiptAddress and etAllergyHistory are detailFirst,
 * detailSecond, detailsPanel and divider.
 */
class ContractVerifyBinding(
    val root: View,
    val titleView: TextView,
    val arrowIcon: ImageView,
    val detailsPanel: View,
    val detailFirst: TextView,
    val contentText: TextView,
    val detailSecond: TextView,
    val validDateText: TextView,
    val divider: View,
    val tv_know: TextView,
    val ll_no_edit: View,
    val channelText: TextView,
    val channelButton: View,
    val inputField: TextView,
    val btnSend: TextView,
    val pbLoading: View,
    val pbWatingContracts: View,
) {
    val etTellNumber: TextView get() = inputField
    val ivSolidTriangle: ImageView get() = arrowIcon
    val anchorLayout: View get() = channelButton
    val etTellName: TextView get() = detailFirst
    val tvAddressTitle: TextView get() = detailSecond
    val etReceiptAddress: View get() = detailsPanel
    val etAllergyHistory: View get() = divider

    companion object {
        /** Inflates the layout; a missing view throws with the resource name of its id. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContractVerifyBinding {
            val v = inflater.inflate(R.layout.activity_contract_verify_send, null, false)
            fun <T : View> find(id: Int): T = v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            return ContractVerifyBinding(
                v, find(R.id.contract_content_title), find(R.id.template_select_icon),
                find(R.id.contract_content_container), find(R.id.content_title), find(R.id.content),
                find(R.id.contract_effective_time_title), find(R.id.contract_valid_date), find(R.id.divider_line),
                find(R.id.signing_instructions), find(R.id.edit_layout), find(R.id.template_select_text),
                find(R.id.template_select), find(R.id.user_id_edit), find(R.id.send_btn), find(R.id.pbLoading),
                find(R.id.progressbar_layout),
            )
        }
    }
}
