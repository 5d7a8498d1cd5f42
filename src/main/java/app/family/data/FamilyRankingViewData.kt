/*
 * Pairs a ranking number with one family's info from FamilyModel.
 */
package app.family.data

import com.garlerix.model.FamilyModel

data class FamilyRankingViewData(
    val ranking: Int,
    val info: FamilyModel.FamilyInfo
)
