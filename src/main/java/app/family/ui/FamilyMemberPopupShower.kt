/*
 * Shows a dropdown popup under a member row with one role action and a cancel button. The single
 * operate option is relabeled and wired according to the member's role: a deputy owner gets the
 * revoke text and RevokeDeputyClickListener, a plain member gets the set text and
 * SetDeputyClickListener, and any other role gets neither. Both listeners receive the fragment,
 * the popup window and the member.
 */
package app.family.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyManagerSettingFragment
import com.aldavia.boba.home.family.RevokeDeputyClickListener
import com.aldavia.boba.home.family.SetDeputyClickListener
import com.garlerix.model.FamilyModel

class FamilyMemberPopupShower(
    val fragment: FamilyManagerSettingFragment
) : (View, FamilyModel.FamilyMember) -> Unit {

    override fun invoke(anchor: View, member: FamilyModel.FamilyMember) {
        // Inflating with a null parent drops the root's layout params, which is why the window
        // size is set to wrap content below.
        val popupContent = LayoutInflater.from(fragment.context).inflate(R.layout.family_pop_window, null)
        val popupWindow = PopupWindow(popupContent)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        when (member.role) {
            FamilyModel.Role.DeputyOwner -> {
                val revokeOption = popupContent.findViewById<TextView>(R.id.operate)!!
                revokeOption.text = fragment.getString(R.string.revoke_deputy_chief)
                setDebouncedClick(
                    popupContent.findViewById(R.id.operate)!!,
                    RevokeDeputyClickListener(fragment, popupWindow, member)
                )
            }
            FamilyModel.Role.Member -> {
                val setOption = popupContent.findViewById<TextView>(R.id.operate)!!
                setOption.text = fragment.getString(R.string.set_deputy_chief)
                setDebouncedClick(
                    popupContent.findViewById(R.id.operate)!!,
                    SetDeputyClickListener(fragment, popupWindow, member)
                )
            }
            else -> {
            }
        }

        // Cancel gets its handler for every role, including roles whose operate option is left
        // unwired.
        setDebouncedClick(popupContent.findViewById(R.id.cancel)!!, AdminItemClickHandler(popupWindow))
        popupWindow.isOutsideTouchable = true
        // The popup opens just below the anchor view, aligned to its left edge.
        popupWindow.showAsDropDown(anchor)
    }
}
