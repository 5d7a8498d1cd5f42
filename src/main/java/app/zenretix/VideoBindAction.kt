package app.zenretix

import app.cinema.list.EditItem

class VideoBindAction(
  val favoritesEditAdapter: app.zenretix.FavoritesEditAdapter,
) : Function5<EditItem?, Int, Int, Function1<Any?, Unit>, Function1<Any?, Unit>, Unit> {

  override fun invoke(
    VideoItem: EditItem?,
    pageNum: Int,
    pageSize: Int,
    onResult: Function1<Any?, Unit>,
    onError: Function1<Any?, Unit>,
  ) {
    // Results go through PageMapper before reaching onResult; errors go straight to onError.
    val pageMapper = PageMapper(onResult)
    favoritesEditAdapter.pageLoader().invoke(pageNum, pageSize, pageMapper, onError)
  }

}
