/*
 * Holds the id of the last moment received, sent as the next request's bottomId.
 */
package app.moment4

class MomentCursor(val bottomId: String)
