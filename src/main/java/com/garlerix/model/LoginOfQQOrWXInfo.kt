/*
 * Mutable msg and code holder whose LoginResponse data may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class LoginOfQQOrWXInfo(
    var msg: String,
    var code: String,
    var data: LoginResponse?
)
