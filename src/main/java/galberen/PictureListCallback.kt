package galberen

import com.garlerix.model.UserModel

class PictureListCallback(
    private val viewModel: GalbeRenViewModel,
    userId: String
) : Function1<List<UserModel.GalbeRenItem>, Unit> {
    /**
     * postValue lets this run off the main thread; the list replaces the wall.
     */
    override fun invoke(list: List<UserModel.GalbeRenItem>) {
        viewModel.pictures.postValue(list)
    }
}
