/*
 * Appends the uploaded picture to the wall, makes it the cover when it is flagged as one, and
 * posts an upload message.
 */
package galberen

import com.garlerix.model.UserModel

class PictureUploadCallback(
    private val viewModel: GalbeRenViewModel,
    userId: String
) : Function1<UserModel.GalbeRenItem, Unit> {
    override fun invoke(item: UserModel.GalbeRenItem) {
        val viewModel = viewModel
        viewModel.pictures.run {
            // Builds a new list rather than changing the current one.
            postValue((value ?: arrayListOf()) + item)
        }
        if (item.isCover) {
            viewModel.updateCoverUrl(item.url)
        }
        viewModel.message.postValue("上传成功")
    }
}
