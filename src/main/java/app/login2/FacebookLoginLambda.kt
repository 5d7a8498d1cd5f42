/*
 * Callback that takes AccountDetails and, depending on the instance, either drops them or posts
 * them on the "facebookLogin" LiveEventBus channel.
 */
package app.login2

import app.login.AccountDetails
import com.jeremyliao.liveeventbus.LiveEventBus

internal class FacebookLoginLambda private constructor(private val kind:Int) : (AccountDetails) -> Unit{

    override fun invoke(it:AccountDetails) {
        // Kind 0 is noOpInstance, which returns before posting anything.
        if(kind==0){
            return
        }
        LiveEventBus.get<AccountDetails>("facebookLogin").post(it)
    }
    companion object{
        val noOpInstance= FacebookLoginLambda(0)
        val postFacebookLoginInstance= FacebookLoginLambda(1)
    }
}
