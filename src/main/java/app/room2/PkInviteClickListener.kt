/*
 * Click handler for the invite dialog. Type 0 answers the invite with false and any other type
 * with true, and both then dismiss the fragment right after the view model gets the answer.
 */
package app.room2

import android.view.View
import com.aldavia.boba.room.PkInviteDialogFragment

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class PkInviteClickListener(private val pkInviteDialogFragment: PkInviteDialogFragment,private val type:Int): View.OnClickListener{

    override fun onClick(view: View?) {
        when(type){
            0-> {pkInviteDialogFragment.viewModel.respondToInvite(false)
                pkInviteDialogFragment.dismiss()}
            else-> {pkInviteDialogFragment.viewModel.respondToInvite(true)
                pkInviteDialogFragment.dismiss() }
        }
    }
}
