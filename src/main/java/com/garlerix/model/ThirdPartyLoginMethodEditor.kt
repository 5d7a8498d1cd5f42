/*
 * Stores the login method as a fixed string under one preference key, applied as a function to a
 * SharedPreferences editor.
 */
package com.garlerix.model

import android.content.SharedPreferences

internal class ThirdPartyLoginMethodEditor(
    private val value: UserModel.LoginMethod?,
) : Function1<SharedPreferences.Editor, SharedPreferences.Editor> {

    override fun invoke(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        // A null method puts a null string, which SharedPreferences treats as removing the key;
        // nothing is saved until the caller applies or commits.
        return editor.putString(
            "THIRD_PARTY_LOGIN_METHOD", when (value) {
                UserModel.LoginMethod.Mobile -> "MOBILE"
                UserModel.LoginMethod.GOOGLE -> "GOOGLE"
                UserModel.LoginMethod.FACEBOOK -> "FACEBOOK"
                UserModel.LoginMethod.LINE -> "LINE"
                else -> null
            }
        )
    }
}
