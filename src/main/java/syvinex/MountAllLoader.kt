/*
 * Forwards page and size, with the Mount type, to Models.dressModel.loadAllDresses, ignoring its
 * first argument and passing both callbacks through unchanged. Callers share its single lazily
 * created instance.
 */
package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

class MountAllLoader private constructor() :
    (DressModel.Dress?, Int, Int, (MainModel.Page<DressModel.Dress>) -> Unit, (String) -> Unit) -> Unit {

    override fun invoke(
        ignore: DressModel.Dress?,
        page: Int,
        size: Int,
        callback: (MainModel.Page<DressModel.Dress>) -> Unit,
        callback2: (String) -> Unit,
    ) {
        Models.dressModel.loadAllDresses(
            DressModel.Type.Mount,
            page, size,
            callback,
            callback2,
        )
    }

    companion object {
        val instance by lazy { MountAllLoader() }
    }
}
