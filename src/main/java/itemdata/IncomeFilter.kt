package itemdata

import com.garlerix.model.FamilyModel

/** The family bill list's income summary row: the loaded income and the date it is filtered to. */
class IncomeFilter {
    var filterDate: String? = null
    var income: FamilyModel.AllIncome? = null
}
