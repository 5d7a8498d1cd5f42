/*
 * Holds temporary access credentials and their expiration; every field may be null.
 */
package com.aldavia.boba.log.core

import androidx.annotation.Keep

@Keep
data class QueryTstTokenResult(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?,
    val expiration: String?
)
