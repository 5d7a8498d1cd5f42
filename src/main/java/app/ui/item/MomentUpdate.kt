/*
 * Carries a list position, a moment id and a flag together.
 */
package app.ui.item

class MomentUpdate(val position: Int, val momentId: String, val flag: Boolean)
