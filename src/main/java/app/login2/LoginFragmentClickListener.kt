/*
 * Click handler for the login fragment, with kind choosing the action. Kind 0 closes the fragment,
 * and 1 opens a single-picture picker with circular crop. Kinds 2 and 3 open AgreementActivity
 * with the agreement or privacy URL and a matching title. Any other value shows the avatar
 * container and tags and hides the signature row.
 */
package app.login2

import android.content.Intent
import android.view.View
import app.login.WebUrls
import app.util.recycler.hide
import app.util.recycler.show
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.R
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.user.login.BobaLoginFragment

internal class LoginFragmentClickListener(
    private val fragment: BobaLoginFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val fragment=this.fragment
        when(kind){
            0->{
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its instance state.
                fragment.dismissAllowingStateLoss()
            }
            1->{
            val dialog=SelectPictureDialog()
            // One picture only, cropped in a circle; the dialog is shown in the child fragment
            // manager with its class name as the tag.
            dialog.setMaxCount(1)
            dialog.setEnableCrop(true)
            dialog.setCircle(true)
            dialog.show(fragment.childFragmentManager,SelectPictureDialog::class.java.name)
        }
            2->{
                val activity = fragment.activity
                // A null activity means the fragment is not attached, so the click does nothing.
                if(activity!=null) {
                    val intent = Intent(
                        activity,
                        AgreementActivity::class.java
                    )
                    // Cases 2 and 3 differ only in the URL getter and the title string resource.
                    intent.putExtra("AgreementUrl", WebUrls.getAgreementUrl())
                    intent.putExtra("ActivityTitle", activity.getString(R.string.boba_usePolicy))
                    fragment.startActivity(intent)
                }
            }
            3->{
                val activity=fragment.activity
                if(activity!=null) {
                    val intent = Intent(
                        activity,
                        AgreementActivity::class.java
                    )
                    intent.putExtra("AgreementUrl", WebUrls.getPrivacyUrl())
                    intent.putExtra("ActivityTitle", activity.getString(R.string.boba_policy))
                    fragment.startActivity(intent)
                }
            }
            else -> {
            fragment.binding.avatarContainer.show()
            fragment.binding.signatureRow.hide()
            fragment.binding.tagsFlexbox.show()
            }
        }
    }
}
