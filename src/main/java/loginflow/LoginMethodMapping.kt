package loginflow

import com.garlerix.model.UserModel

/** The login dialog's switch over the login method (written from its caller): 1 mobile, 2 QQ, 3 WeChat, 0 the others. */
object LoginMethodMapping {
    @JvmField
    val `$SwitchMap$com$garlerix$model$UserModel$LoginMethod` = IntArray(UserModel.LoginMethod.values().size).also {
        it[UserModel.LoginMethod.Mobile.ordinal] = 1
        it[UserModel.LoginMethod.QQ.ordinal] = 2
        it[UserModel.LoginMethod.Wechat.ordinal] = 3
    }
}
