/*
 * Handles the two buttons of the family creation dialog, chosen by kind. Kind 0 opens a picture
 * selector limited to one image with circular cropping. Any other kind validates the form and
 * submits it. The checks run in order: head image, then name, then declaration. The first one that
 * is missing shows its toast and stops the click. Only a complete form reaches createFamily, whose
 * success callback shows a toast and closes the dialog.
 */
package app.family.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.util.toast.showCommonToast
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyCreateDialog
import com.garlerix.model.Models

internal class FamilyCreateClickListener(
    private val dialog: FamilyCreateDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val config = SelectPictureDialog().apply {
                    setMaxCount(1)
                    setEnableCrop(true)
                    setCircle(true)
                }
                config.show(
                    dialog.childFragmentManager,
                    SelectPictureDialog::class.java.name
                )
            }

            else -> {
                // iconPath is set by FamilyCreateIconUpdateAction after a picture is chosen. Null
                // or empty means no head image has been picked yet.
                if (dialog.iconPath.isNullOrEmpty()) {
                    showCommonToast(dialog.getString(R.string.select_family_head))
                    return
                }

                if (TextUtils.isEmpty((dialog.binding.familyName as EditText).text)) {
                    showCommonToast(dialog.getString(R.string.enter_family_name))
                    return
                }

                if (TextUtils.isEmpty((dialog.binding.familyWords as EditText).text)) {
                    showCommonToast(dialog.getString(R.string.enter_family_words))
                    return
                }

                // The check above ensures iconPath is non-empty here. Failure messages are shown
                // through the shared default toast.
                Models.familyModel.createFamily(
                    dialog.binding.familyName.text.toString(),
                    dialog.iconPath!!,
                    dialog.binding.familyWords.text.toString(),
                    FamilyCreateSuccessAction(dialog),
                    ToastMessageAction.DEFAULT_TOAST
                )
            }
        }
    }
}
