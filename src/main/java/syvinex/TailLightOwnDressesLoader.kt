/*
 * Page loader that asks the shared dress model for one page of the user's owned tail lights,
 * passing page, size and both callbacks straight through.
 */
package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

object TailLightOwnDressesLoader : (DressModel.OwnDress?, Int, Int, (MainModel.Page<DressModel.OwnDress>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        item: DressModel.OwnDress?,
        page: Int,
        size: Int,
        success: (MainModel.Page<DressModel.OwnDress>) -> Unit,
        failure: (String) -> Unit
    ) {
        Models.dressModel.loadOwnDresses(DressModel.Type.TailLight, page, size, success, failure)
    }
}
