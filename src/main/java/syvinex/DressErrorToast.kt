/*
 * Shows each dress load error message as a common toast, through one lazily created shared
 * instance.
 */
package syvinex

import app.util.toast.showCommonToast

class DressErrorToast private constructor(): (String) -> Unit {

    override fun invoke(p0: String) {
        showCommonToast(p0)
    }

    companion object {
        val instance by lazy { DressErrorToast() }
    }
}
