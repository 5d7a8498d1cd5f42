/*
 * Reports any dress-operation reply as SUCCESS with an empty message, ignoring its content.
 */
package com.garlerix.model

class BuyDressResultAdapter(private val onResult: (ResultCode, String?) -> Unit) : (DressOperationResponse?) -> Unit {

    override fun invoke(response: DressOperationResponse?) = onResult.invoke(ResultCode.SUCCESS, "")
}
