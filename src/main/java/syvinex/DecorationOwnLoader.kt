/*
 * Forwards page and size, with the Decoration type, to Models.dressModel.loadOwnDresses, ignoring
 * its first argument and passing both callbacks through unchanged. DecorationViewModel uses its
 * single lazy instance as its page loader.
 */
package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

class DecorationOwnLoader private constructor() :
    (DressModel.OwnDress?, Int, Int, (MainModel.Page<DressModel.OwnDress>) -> Unit, (String) -> Unit) -> Unit {

    override fun invoke(
        ignore: DressModel.OwnDress?,
        page: Int,
        size: Int,
        callback: (MainModel.Page<DressModel.OwnDress>) -> Unit,
        callback2: (String) -> Unit,
    ) {
        Models.dressModel.loadOwnDresses(
            DressModel.Type.Decoration,
            page, size,
            callback,
            callback2,
        )
    }

    companion object {
        val instance by lazy { DecorationOwnLoader() }
    }
}
