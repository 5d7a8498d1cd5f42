package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R

/**
 * The views of fragment_broad_caster_sign_detail, a broadcaster's sign detail: who signs, the
 * contract, its term, the waiting status and the two answer buttons.
 */
class SignDetailBinding(
    val root: View,
    val ivAvatar: ImageView,
    val tvNickname: TextView,
    val tvAccount: TextView,
    val tvIdName: TextView,
    val tvIdNumber: TextView,
    val tvRenewDate: TextView,
    val tvContractContent: TextView,
    val tvValidDate: TextView,
    val contentText: TextView,
    val groupWaiting: View,
    val groupAction: View,
    val signGroup: View,
    val signStatus: TextView,
    val signFunctionBt: TextView,
    val withdrawText: TextView,
    val agreeBt: TextView,
    val refuseBt: TextView,
) {
    companion object {
        /** Binds the views below [root]; a missing view throws with the resource name of its id. */
        @JvmStatic
        fun bind(root: View): SignDetailBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return SignDetailBinding(
                root, find(R.id.avatar), find(R.id.user_nick_name), find(R.id.user_account),
                find(R.id.user_id_name), find(R.id.user_id_number), find(R.id.renew_sign_to),
                find(R.id.tvContractContent), find(R.id.contract_valid_date), find(R.id.content_text),
                find(R.id.sign_status_group), find(R.id.manager_operate_view_group), find(R.id.sign),
                find(R.id.sign_status), find(R.id.sign_function_bt), find(R.id.withdraw),
                find(R.id.agree_bt), find(R.id.refuse_bt),
            )
        }
    }
}
