package app.boba.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.user.setting.PersonalSettingAction
import com.aldavia.boba.R
import ranking.NavigationClickListener

/**
 * Logic Description:
 * Dialog for selecting gender during personal settings.
 * Provides male and female buttons; the outer area has its own click handler.
 *
 * Pseudo Code:
 * 1. Inflate dialog view.
 * 2. Set click listeners on the outer area, the content and the gender buttons.
 * 3. Size the dialog to the full screen width.
 *
 */
class GenderDialog(context: Context?, listener: PersonalSettingAction) :
    Dialog(context!!, R.style.DialogTheme) {

    companion object {
    }

    val listener: PersonalSettingAction = listener

    val genderClickListener = GenderSelectHandler(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's own layout size is dropped and the window size
        // set below decides it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_set_info_gender, null)
        view.findViewById<View>(R.id.dialog_set_gender_Ll)!!
            .setOnClickListener(GenderClickListener(this, 0))
        // Giving the content its own listener keeps taps inside it from reaching the outer area's
        // listener.
        view.findViewById<View>(R.id.dialog_set_gender_content)!!
            .setOnClickListener(NavigationClickListener(4))
        // The buttons use kinds 1 and 2 of the same listener class that the outer area uses with
        // kind 0.
        view.findViewById<TextView>(R.id.button_man)!!
            .setOnClickListener(GenderClickListener(this, 1))
        view.findViewById<TextView>(R.id.button_woman)!!
            .setOnClickListener(GenderClickListener(this, 2))
        setContentView(view)
        val window: Window = window!!
        val attributes: WindowManager.LayoutParams = window.getAttributes()
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels
        // Together with the full display width the dialog window covers the
        // screen.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(attributes)
    }
}
