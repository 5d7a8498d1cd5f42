/*
 * Carries a report: an Int type, a reason text and an optional momentId.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ReportBean(val type: Int, val reason: String, val momentId: String?)
