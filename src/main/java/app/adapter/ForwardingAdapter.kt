package app.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat2.EditQuickInputCallback
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.QuickInput

/**
 * One class for several small roles; type selects the role and what any holds: the online-user list
 * binding (type 0), the quick-input editor's owner, the gift panel's confirm callbacks (11 to 13: the
 * confirmed text goes on to the send callback held in any), the room's gift-sent callback (21: the
 * gift panel of the RoomActivity held in any is closed). Its library roles and the country search box of
 * SelectCountryActivity2, which nothing in the program takes up, stand in ForwardingAdapterOtherRoles.kt.
 */
class ForwardingAdapter : (Any?) -> Unit {

    // Selects which role this instance plays
    val type: Int

    // Object the current role works on
    var any: Any? = null

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    // List passed to the (recyclerView, target, type) constructor
    private var list: RecyclerView? = null

    constructor(recyclerView: RecyclerView, target: View, type: Int) {
        this.type = type
        list = recyclerView
        any = target
    }

    /** The list of the (recyclerView, target, type) binding role: the profile gift tab's root list. */
    val target: RecyclerView get() = list ?: any as RecyclerView

    /** The empty-state text of the online-user list binding (type 0). */
    val tvEmptyOnlineList: View get() = any as View

    constructor(target: Any?, type: Int) {
        this.type = type
        any = target
    }

    // Removes the gift panel fragment and hides its container
    fun removeGiftPanel() {
        // The commit is allowed after state is saved, so it can run late in the lifecycle. The
        // container is hidden even when no fragment was there.
        val activity = any as RoomActivity
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        if (activity.supportFragmentManager.findFragmentById(R.id.room_gift_layout) != null) {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.room_gift_layout)!!
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
        ActivityCompat.requireViewById<FrameLayout>(activity, R.id.room_gift_layout).visibility = View.GONE
    }

    /**
     * The dialog receives a 1-based index for display, while the callback keeps the 0-based item.
     * Input is limited to 20 characters on one line.
     */
    fun showEditDialog(item: Int) {
        val index = item + 1
        val g = any as EditChatQuickInputActivity
        val content = (g.editQuickInputAdapter.items[item] as QuickInput).content
        val text = content
        val f = EditQuickInputDialogFragment()
        val bundle = Bundle()
        bundle.putInt("text_index", index)
        bundle.putString("text_default", text)
        bundle.putString(
            "hint_default",
            ""
        )
        bundle.putInt("limit_length", 20)
        bundle.putInt("input_line", 1)
        f.setArguments(bundle)
        f.quickInputCallback = EditQuickInputCallback(g, item, f)
        f.show(g.supportFragmentManager, EditQuickInputDialogFragment::class.simpleName)
    }

    override fun invoke(p1: Any?) {
        when (type) {
            11, 12, 13 -> (any as (String) -> Unit).invoke(p1 as String)
            21 -> removeGiftPanel()
        }
    }
}
