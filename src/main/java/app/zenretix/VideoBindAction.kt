/*
 * Page loader that forwards each request to the loader returned by
 * favoritesEditAdapter.createLoader(). It wraps onResult in a PageMapper so results arrive with a
 * freshly copied item list, and it passes onError through unchanged.
 */
package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.MainModel

class VideoBindAction(
  val favoritesEditAdapter: app.zenretix.FavoritesEditAdapter,
) : Function5<EditItem?, Int, Int, Function1<MainModel.Page<EditItem>, Unit>, Function1<String, Unit>, Unit> {

  override fun invoke(
    VideoItem: EditItem?,
    pageNum: Int,
    pageSize: Int,
    onResult: Function1<MainModel.Page<EditItem>, Unit>,
    onError: Function1<String, Unit>,
  ) {
    val pageMapper = PageMapper(onResult)
    favoritesEditAdapter.createLoader().invoke(VideoItem, pageNum, pageSize, pageMapper, onError)
  }

}
