/*
 * Stores a login method as a fixed uppercase string under LOGIN_METHOD, returning the editor
 * uncommitted so calls can chain.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class LoginMethodEditor(private val value: UserModel.LoginMethod?) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        // Each listed constant maps to its own stored string, e.g. Wechat becomes WECHAT; null or
        // any unlisted value gives null, which removes the key.
        val m = when (value) {
            UserModel.LoginMethod.Guest -> "GUEST"
            UserModel.LoginMethod.Mobile -> "MOBILE"
            UserModel.LoginMethod.QQ -> "QQ"
            UserModel.LoginMethod.Wechat -> "WECHAT"
            UserModel.LoginMethod.Auto -> "AUTO"
            UserModel.LoginMethod.GOOGLE -> "GOOGLE"
            UserModel.LoginMethod.FACEBOOK -> "FACEBOOK"
            UserModel.LoginMethod.LINE -> "LINE"
            else -> null
        }
        return editor.putString("LOGIN_METHOD", m)
    }

}
