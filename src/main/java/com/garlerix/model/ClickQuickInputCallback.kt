/*
 * Passes reply data on as text; null data arrives as "null".
 */
package com.garlerix.model

class ClickQuickInputCallback(
    private val onSuccess: (String) -> Unit
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        onSuccess(data.toString())
    }
}
