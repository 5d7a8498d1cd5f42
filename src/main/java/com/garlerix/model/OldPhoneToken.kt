/*
 * Wraps a single non-nullable verifyPassToken string.
 */
package com.garlerix.model

data class OldPhoneToken(
    val verifyPassToken: String
)
