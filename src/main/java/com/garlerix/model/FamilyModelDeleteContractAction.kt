/*
 * Removes one contract by id from the model's contract list, republishes the list, then reports
 * success to the caller.
 */
package com.garlerix.model

import android.os.Build

internal class FamilyModelDeleteContractAction(
    private val model: FamilyModel,
    private val onResult: (Boolean, String) -> Unit,
    private val contractId: Int
) : () -> Unit {

    override fun invoke() {
        // Works on a mutable copy; a null list stays null and is posted as null.
        val familyContractList = model._familyContractList.value?.toMutableList()

        // removeIf needs API 24 and drops every match; the fallback drops only the first match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            familyContractList?.removeIf { it.contractId == contractId }
        } else {
            val find = familyContractList?.find { it.contractId == contractId }

            familyContractList?.remove(
                find
            )
        }

        model._familyContractList.postValue(familyContractList)
        onResult(true, "")
    }
}
