package syvinex

import com.garlerix.model.DressModel
import com.garlerix.model.Models

object AvatarOwnDressesLoader : (DressModel.OwnDress, Int, Int, (Any?) -> Unit, (Any?) -> Unit) -> Unit {
    override fun invoke(
        item: DressModel.OwnDress,
        page: Int,
        size: Int,
        success: (Any?) -> Unit,
        failure: (Any?) -> Unit
    ) {
        // The item argument is ignored, and only page and size are forwarded, always with type
        // Avatar.
        Models.dressModel.loadOwnDresses(DressModel.Type.Avatar, page, size, success, failure)
    }
}
