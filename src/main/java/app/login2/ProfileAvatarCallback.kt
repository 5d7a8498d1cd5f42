/*
 * String callback for the profile screen: kind 0 ignores the string and re-enables inputOne, and
 * any other kind stores it as inviteCode and loads it into avatarView.
 */
package app.login2

import app.util.recycler.loadShopImage
import com.aldavia.boba.user.login.BoBaProfileActivity

internal class ProfileAvatarCallback(private val activity: BoBaProfileActivity,
                                     private val kind:Int)
    : (String) -> Unit{
    override fun invoke(p1:String) {
        val activity=this.activity
        if(kind==0){
            activity.binding.inputOne.isEnabled = true
        }else  {
            activity.inviteCode = p1
            activity.binding.avatarView.loadShopImage(p1)
        }
    }
}
