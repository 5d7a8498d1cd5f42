package com.garlerix.model

private class SearchBroadCasterCallback(private val onSuccess: (list: List<FamilyModel.Anchor>) -> Unit, private val model: FamilyModel) : (PageBean<AnchorChannel>) -> Unit {
    override fun invoke(response: PageBean<AnchorChannel>) {
        // Each record needs the model for localizing, so it goes through getLocalized rather than
        // a property.
        val list = response.records.map { model.getLocalized(item = it) }
        onSuccess.invoke(list)
    }
}
