/*
 * Carries one configuration value as text, defaulting to "0".
 */
package com.aldavia.boba.home.chat

import androidx.annotation.Keep

@Keep
data class SystemConfigDataBean(
    var property1 : String = "0",
)
