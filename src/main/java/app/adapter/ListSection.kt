package app.adapter

import com.garlerix.model.MainModel

/**
 * The banner block of a room list: one list item holding the banners it shows.
 */
class ListSection {
    val items = ArrayList<MainModel.Banner>()
}
