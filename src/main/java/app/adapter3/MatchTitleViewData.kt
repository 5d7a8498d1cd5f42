/*
 * Holds a group name shown as a heading row above that group's match items.
 */
package app.adapter3

data class MatchTitleViewData(val title: String)
