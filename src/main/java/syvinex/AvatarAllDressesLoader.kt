/*
 * Page loader that asks the shared dress model for one page of all avatar dresses, passing page,
 * size and both callbacks straight through.
 */
package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

object AvatarAllDressesLoader : (DressModel.Dress?, Int, Int, (MainModel.Page<DressModel.Dress>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        item: DressModel.Dress?,
        page: Int,
        size: Int,
        success: (MainModel.Page<DressModel.Dress>) -> Unit,
        failure: (String) -> Unit
    ) {
        Models.dressModel.loadAllDresses(DressModel.Type.Avatar, page, size, success, failure)
    }
}
