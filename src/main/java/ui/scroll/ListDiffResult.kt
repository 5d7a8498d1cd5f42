/*
 * Pairs a new list with its optional diff, a scroll-to-top flag and a target position defaulting
 * to -1.
 */
package ui.scroll

import androidx.recyclerview.widget.DiffUtil

data class ListDiffResult(val dataList: ArrayList<Any>, val diffResult: DiffUtil.DiffResult?, val scrollToTop: Boolean = false, val targetPosition: Int = -1)
