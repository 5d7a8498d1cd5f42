package dialog

import android.view.KeyEvent
import android.view.View
import com.aldavia.boba.room.family.RoomFamilyFragment

/**
 * Back key on the room's family panel (kind 2): the panel is removed, as its blank area's tap does;
 * other keys are left to the view.
 */
class FamilyKeyListener(private val fragment: RoomFamilyFragment, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        return true
    }
}
