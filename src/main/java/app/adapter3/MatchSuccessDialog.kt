/*
 * Shows a centred, full-width dialog that pairs the logged-in user's avatar and nickname with the
 * other user's, taken from the constructor. onCreate sets up the window, then checks that each
 * required view exists. Only then does it fill them, schedule a DispatchRunnable two seconds later
 * and set the content. If any view is missing, no content is set and an exception names that view.
 */
package app.adapter3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.dispatch3.DispatchRunnable
import app.room.dialog.DispatchTaskLambda
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.aldavia.boba.common.RoundImageView
import com.garlerix.model.Models

class MatchSuccessDialog(
    val mContext: Context,
    val firstAvatarUrl: String?,
    val secondAvatarUrl: String?,
    val secondNickName: String?,
    val listener: DispatchTaskLambda?
) : Dialog(mContext, R.style.SelectStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before setContentView, which runs at
        // the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The decor padding is cleared so the MATCH_PARENT width reaches the screen edges.
        // Assigning attributes back pushes the changed parameters to the window.
        window?.apply {
            val defaultDisplay = decorView
            defaultDisplay.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            attributes = layoutParams
        }


        // Touches outside do not close the dialog. The back key is not affected by this call.
        setCanceledOnTouchOutside(false)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_match_success, null)
        // All of these views are required; the first one missing is reported by its id
        var id = R.id.first_name
        val firstName: TextView? = view.findViewById(id)
        if (firstName != null) {
            id = R.id.second_name
            val secondName: TextView? = view.findViewById(id)
            if (secondName != null) {
                id = R.id.title
                if (view.findViewById<TextView>(id) != null) {
                    id = R.id.user_icon_first
                    val userIconFirst: RoundImageView? = view.findViewById(id)
                    if (userIconFirst != null) {
                        id = R.id.user_icon_second
                        val userIconSecond: RoundImageView? = view.findViewById(id)
                        if (userIconSecond != null) {
                            // With no logged-in user, or no avatar, an empty string is passed to
                            // the image loader.
                            userIconFirst.loadShopImage(Models.userModel.loggedUser?.avatarUrl ?: "")
                            firstName.text = Models.userModel.loggedUser?.nickName
                            userIconSecond.loadShopImage(secondAvatarUrl)
                            secondName.text = secondNickName
                            // DispatchRunnable gets this dialog and opcode 18. It is posted
                            // through the view, so it runs on the UI thread 2000 ms later.
                            view.postDelayed(DispatchRunnable(this, 18), 2000)
                            this.setContentView(view)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName gives the full package:type/name form
        // of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
