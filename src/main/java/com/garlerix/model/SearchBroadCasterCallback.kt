/*
 * Maps each AnchorChannel record to a BroadCasterChannel using the localized extension declared
 * inside FamilyModel, hence the with(model) scope.
 */
package com.garlerix.model

private class SearchBroadCasterCallback(private val onSuccess: (list: List<FamilyModel.BroadCasterChannel>) -> Unit, private val model: FamilyModel) : (PageBean<AnchorChannel>) -> Unit {
    override fun invoke(response: PageBean<AnchorChannel>) {
        val list = response.records.map { with(model) { it.localized } }
        onSuccess.invoke(list)
    }
}
