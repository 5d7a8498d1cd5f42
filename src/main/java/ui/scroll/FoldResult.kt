/*
 * Carries a list together with its fold state, position and fold size.
 */
package ui.scroll

data class FoldResult(val dataList: MutableList<Any>, val isFold: Boolean?, val position: Int, val foldSize: Int) {
    /**
     * Builds the default: isFold null, position and foldSize 0.
     */
    constructor(dataList: ArrayList<Any>) : this(dataList, null, 0, 0)
}
