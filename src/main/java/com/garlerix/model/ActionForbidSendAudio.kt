/*
 * Pairs a nullable position with a required, non-null response string, kept from shrinking by
 * @Keep.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionForbidSendAudio(val position: String?, val response: String)
