/*
 * Stores a loaded page of gifts on PelmeRelDialog and picks a default selection. It then rebuilds
 * backpackAdapter from the dialog's fields, and that step runs even when the page is empty.
 */
package app.room.dialog

import com.garlerix.model.UserModel
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.MainModel

class GiftPageCallback(private val dialog: PelmeRelDialog) : Function1<MainModel.Page<UserModel.GiftInfo>, Unit>
{
  override fun invoke(page: MainModel.Page<UserModel.GiftInfo>)
  {
    val list = (page.items).also { dialog.selectedGifts = it }
    if (!list.isNullOrEmpty()) {
      if (dialog.lastRefreshTimeMillis != 0L) {
        for (item in list) {
          if (item.giftId == dialog.lastRefreshTimeMillis) {
            dialog.lastRefreshTimeMillis = item.giftId
            item.name
            item.iconUrl
          }
        }
      } else {
        // A zero lastRefreshTimeMillis means nothing is selected yet, so the first gift's id
        // becomes the selection; for ids [5, 9] it becomes 5.
        val t = list.first()
        dialog.lastRefreshTimeMillis = t.giftId
        t.name
        t.iconUrl
      }
    }
    val adapter = dialog.backpackAdapter
    if (adapter != null) {
      val selectedGifts = dialog.selectedGifts
      val lastRefreshTimeMillis = dialog.lastRefreshTimeMillis
      adapter.gifts.clear()
      if (selectedGifts != null) {
        adapter.gifts.addAll(selectedGifts)
      }

      adapter.selectedGiftId = lastRefreshTimeMillis
      // This is -1 when the kept id is absent from the new list.
      adapter.selectedPos = adapter.gifts.indexOfFirst { lastRefreshTimeMillis == it.giftId }
      adapter.notifyDataSetChanged()
    }

  }
}
