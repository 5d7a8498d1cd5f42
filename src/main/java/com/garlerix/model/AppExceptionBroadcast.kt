/*
 * Data class carrying one Long order id; equality compares that id.
 */
package com.garlerix.model

data class AppExceptionBroadcast(val orderId: Long)
