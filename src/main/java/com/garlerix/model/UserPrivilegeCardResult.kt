/*
 * Wraps one PrivilegeCardBean; @Keep stops code shrinking from removing or renaming this result
 * class.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserPrivilegeCardResult(
    val privilegeCard: PrivilegeCardBean
)
