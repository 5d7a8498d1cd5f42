/*
 * Wraps a nullable PKInfoBean, so callers must handle a missing pkInfo.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ResponsePKResponse(
        val pkInfo: PKInfoBean?
)
