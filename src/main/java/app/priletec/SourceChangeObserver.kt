/*
 * Republishes the PK list on a source change: mode 0 passes the new list, any other mode the new
 * room item.
 */
package app.priletec

import app.pk.viewdata.PkCreateRoomItem

class SourceChangeObserver(private val owner: PkViewModel, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            owner.publishItems(list = value as List<Any>?)
        } else {
            owner.publishItems(item = value as PkCreateRoomItem?)
        }
    }
}
