/*
 * Wraps one required PrivilegeCardBean as card; @Keep preserves it from shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionPrivilege(
    val card: PrivilegeCardBean
)
