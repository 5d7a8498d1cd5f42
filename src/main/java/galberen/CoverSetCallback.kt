/*
 * Handles the reply to a set-cover request. On success it posts a success message and, if the
 * picture is still on the wall, makes its URL the cover. Otherwise it posts the server's message.
 */
package galberen

import com.garlerix.model.UserModel

class CoverSetCallback(
    private val viewModel: GalbeRenViewModel,
    private val pictureId: Long
) : Function2<Boolean, String, Unit> {
    override fun invoke(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            viewModel.message.postValue("设置成功")
            val pictures: List<UserModel.GalbeRenItem> = viewModel.pictures.value ?: arrayListOf()
            pictures.find { it.id == pictureId }?.let {
                viewModel.updateCoverUrl(it.url)
            }
        } else {
            viewModel.message.postValue(message)
        }
    }
}
