/*
 * After a delete, it posts the wall without the picture carrying the deleted id. It sets the cover
 * to the returned item's URL, or to an empty string if no item came back, and posts a deletion
 * message.
 */
package galberen

import com.garlerix.model.UserModel

class PictureDeleteCallback(
    private val viewModel: GalbeRenViewModel,
    userId: String,
    private val pictureId: Long
) : Function1<UserModel.GalbeRenItem?, Unit> {
    override fun invoke(item: UserModel.GalbeRenItem?) {
        val viewModel = viewModel
        val pictures = viewModel.pictures.value ?: arrayListOf()
        val collection = arrayListOf<UserModel.GalbeRenItem>()
        for (element in pictures) {
            if (element.id != pictureId) {
                collection.add(element)
            }
        }
        viewModel.pictures.postValue(collection)
        viewModel.updateCoverUrl(item?.url ?: "")
        viewModel.message.postValue("成功删除")
    }
}
