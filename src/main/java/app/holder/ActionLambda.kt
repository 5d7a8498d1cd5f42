/*
 * One function class whose behaviour is picked by the integer passed with its receiver. Each
 * branch casts receiver, source and target to the types it expects, then updates a list, a view
 * model, a view or a popup. A receiver paired with the wrong number fails with ClassCastException
 * at the first cast. PagedAdapter creates it with 0 as the result callback for its pages.
 */
package app.holder

import app.adapter.ListPageBinding

import android.view.View

import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.menu.MenuDialogPopup
import com.aldavia.boba.app.toolbar.popup.ListMenuPopup
import com.aldavia.boba.home.hall.match.MoreMatchInfoDialog
import com.aldavia.boba.room.detail.RoomFlowRecordDialogFragment
import com.garlerix.model.Models

import app.family.state.ApplyStatus

import app.util.toast.showCommonToast

import app.family2.FamilyMenuViewModel
import app.family2.FamilyViewModel

import app.menu.MenuItem2

class ActionLambda(
    private val receiver: Any,
    private val parameter: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(source: Any?, target: Any?) {
        // Branches 0, 1, 2, 3, 5 and 6 are explicit; 4 and any other number fall to the last
        // branch.
        when (parameter) {
            0 -> {
                val position = (source as Number).toInt()
                val data = target as List<*>
                val class_registry = this.receiver as PagedAdapter
                class_registry.notifyDataSetChanged()
                // The adapter's dispatcher is told whether the loaded list is empty, between two
                // full rebinds of the rows.
                class_registry.source(data.isEmpty())
                class_registry.notifyDataSetChanged()
            }
            1 -> {
                val isSuccess = (source as Boolean)
                val bodyString = target as String
                val local_this = this.receiver as FamilyViewModel
                // On success a toast is shown and the examine status moves to Examining.
                // Separately, any non-blank body text is posted to the join status, whether or not
                // the call succeeded.
                if (isSuccess) {
                    com.google.android.gms.ads.identifier.AppHelpers.showToast(Models.context, R.string.join_family_success, "getString(...)")
                    local_this.examineStatusLiveData.postValue(ApplyStatus.Examining)
                }
                if (!bodyString.isBlank()) {
                    local_this.joinStatusLiveData.postValue(bodyString)
                }
            }
            2 -> {
                val isSuccess = (source as Boolean)
                val msg = target as String
                // Only a failed result posts the message to refreshTrigger; success does nothing.
                if (!isSuccess) {
                    val v = this.receiver as FamilyMenuViewModel
                    v.refreshTrigger.postValue(msg)
                }
            }
            3 -> {
                val dialog = (source as MoreMatchInfoDialog)
                val data = target as String
                val local_this = this.receiver as ListPageBinding
                // Hides the title text of the bound page and shows the string as a toast.
                local_this.titleText.visibility = View.GONE
                showCommonToast(data)
            }
            5 -> {
                val targetMenuItem = (source as MenuItem2)
                val anchorView = target as View
                val local_this = this.receiver as MenuDialogPopup
                val popupListener = local_this.anchorItem
                // The listener hears of the choice only when both anchorItem and popupListener are
                // non-null, and it gets the anchor's menuId. The popup is dismissed either way.
                popupListener?.let {
                    val menuListener = local_this.popupListener
                    if (menuListener != null) {
                        menuListener.onMenuItemChosen(popupListener.menuId, targetMenuItem, anchorView)
                    }
                }
                local_this.dismiss()
            }
            6 -> {
                val targetMenuItem = (source as MenuItem2)
                val anchorView = target as View
                val local_this = this.receiver as ListMenuPopup
                // Records the chosen item as firstItem before any listener call. It then rebinds
                // every row of the adapter and dismisses, whether or not a listener was called.
                local_this.firstItem = targetMenuItem
                val popupListenerAnchor = local_this.anchorItem
                popupListenerAnchor?.let {
                    val menu_listener = local_this.popupListener
                    if (menu_listener != null) {
                        menu_listener.onMenuItemChosen(popupListenerAnchor.menuId, targetMenuItem, anchorView)
                    }
                }
                local_this.adapter.notifyDataSetChanged()
                local_this.dismiss()
            }
            else -> {
                val first = (source as Number).toInt()
                val second = (target as Number).toInt()
                val local_this = this.receiver as RoomFlowRecordDialogFragment
                // Both arguments are numbers converted to Int and passed in order to the view
                // model's select.
                local_this.viewModel.select(first, second)
            }
        }
    }
}
