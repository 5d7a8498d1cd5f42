/*
 * Pairs an optional payload with the list position it applies to.
 */
package ui.scroll

data class PayloadResult(val payload: Any?, val payloadPosition: Int)
