/*
 * Confirm click on a recovery dialog. Both kinds close the dialog first and call recoverLogoff for
 * the account. Kind 0 passes RecoveryLogoffAction and ErrorToastFunction as callbacks, and any
 * other kind passes the recoveryToast and errorToastRef pair.
 */
package app.login2

import android.view.View
import com.garlerix.model.Models
import app.room2.SelectDialog2

internal class RecoverAccountClickListener(private val dialog:SelectDialog2,
                                           private val account:String,
                                           private val kind:Int
) : View.OnClickListener{
    override fun onClick(p0: View?) {
        val account=this.account
        val dialog=this.dialog
        if(kind==0){
            dialog.dismiss()
            Models.userModel.recoverLogoff(account, RecoveryLogoffAction, ErrorToastFunction)
        }else{
           dialog.dismiss()
           Models.userModel.recoverLogoff(account, RecoveryToastAction.recoveryToast, ErrorToastRef.errorToastRef)
        }

    }
}
