package galberen

import com.garlerix.model.UserModel

class PictureListCallback(
    private val viewModel: GalbeRenViewModel,
    userId: String
) : Function1<Any?, Unit> {
    /**
     * postValue lets this run off the main thread; the list (the model's localized wall) replaces
     * the wall.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        viewModel.pictures.postValue(list as List<UserModel.GalbeRenItem>?)
    }
}
