/*
 * Page loader that asks the shared dress model for one page of the user's owned avatar dresses,
 * passing page, size and both callbacks straight through.
 */
package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

object AvatarOwnDressesLoader : (DressModel.OwnDress?, Int, Int, (MainModel.Page<DressModel.OwnDress>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        item: DressModel.OwnDress?,
        page: Int,
        size: Int,
        success: (MainModel.Page<DressModel.OwnDress>) -> Unit,
        failure: (String) -> Unit
    ) {
        Models.dressModel.loadOwnDresses(DressModel.Type.Avatar, page, size, success, failure)
    }
}
