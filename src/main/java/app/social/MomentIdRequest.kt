/*
 * Immutable holder of one moment id string, with no behaviour of its own.
 */
package app.social

class MomentIdRequest(val momentId: String)
