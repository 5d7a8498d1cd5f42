/*
 * Handles a view click for one of four fragment types, chosen by the integer given at
 * construction. Type 0 empties the EditText that is the binding root of
 * SelectPkChannelDialogFragment. Type 1 calls handleClick on PublicChatFragment. Type 2 and any
 * other value dismiss a popup.
 */
package app.room2

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.aldavia.boba.app.toolbar.menu.MenuDialogPopup
import com.aldavia.boba.app.toolbar.popup.ListMenuPopup
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.aldavia.boba.room.chat.PublicChatFragment

/**
 * The type must match the fragment's real class. A mismatch throws ClassCastException on the first
 * click, not at construction.
 */
internal class FragmentClickListener(private val fragment:Fragment,private val type:Int):View.OnClickListener{

    override fun onClick(view: View?) {
        when(type){
            0->{((fragment as SelectPkChannelDialogFragment).binding.root as EditText).setText("")}
            1->{(fragment as PublicChatFragment).handleClick()}
            2->(fragment as MenuDialogPopup).dismiss()
            else-> {(fragment as ListMenuPopup).dismiss()}
        }
    }
}
