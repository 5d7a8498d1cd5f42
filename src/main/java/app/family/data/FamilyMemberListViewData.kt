/*
 * Wraps a mutable, untyped list of items for a list view.
 */
package app.family.data

data class FamilyMemberListViewData(val memberList: MutableList<Any>)
