/*
 * Opens a text input dialog for one family field, chosen by kind: 0 edits the name, 1 the
 * manifesto, and any other value the notice. Each branch fills the dialog with a title string, the
 * field's current text from adapter.info and an input type. It also attaches an updater that
 * writes the confirmed FamilyData back into the adapter and redraws the list. The dialog is shown
 * from adapter.fragment and tagged with its class name.
 */
package app.family.ui

import android.view.View
import app.room.dialog.DispatchTaskLambda
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilySettingInputDialog

class EditFieldClickListener(
    private val kind: Int,
    private val adapter: FamilyEditAdapter,
    private val binding: FragmentFamilyEditInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val context = binding.container.context
                val title = context.getString(R.string.family_name)
                val content = adapter.info.name
                val field = FamilyField.NAME
                FamilySettingInputDialog().apply {
                    this.title = title
                    this.content = content
                    inputType = 10
                    // countUpdater is built from the dialog itself and this branch's FamilyField.
                    countUpdater = DispatchTaskLambda(18, this, field)
                    result = adapter.info
                    confirmed = false
                    onConfirm = FamilyNameUpdater(adapter)
                }.show(adapter.fragment, FamilySettingInputDialog::class.simpleName)
            }

            1 -> {
                val context = binding.container.context
                val title = context.getString(R.string.family_words)
                val content = adapter.info.declaration
                val field = FamilyField.MANIFESTO
                FamilySettingInputDialog().apply {
                    this.title = title
                    this.content = content
                    inputType = 15
                    countUpdater = DispatchTaskLambda(18, this, field)
                    result = adapter.info
                    confirmed = false
                    onConfirm = FamilyManifestoUpdater(adapter)
                }.show(adapter.fragment, FamilySettingInputDialog::class.simpleName)
            }

            else -> {
                val context = binding.container.context
                val title = context.getString(R.string.family_post)
                val content = adapter.info.announcement
                val field = FamilyField.NOTICE
                FamilySettingInputDialog().apply {
                    this.title = title
                    this.content = content
                    inputType = 100
                    countUpdater = DispatchTaskLambda(18, this, field)
                    result = adapter.info
                    // Only the notice branch sets confirmed to true; the name and manifesto
                    // branches leave it false.
                    confirmed = true
                    onConfirm = FamilyNoticeUpdater(adapter)
                }.show(adapter.fragment, FamilySettingInputDialog::class.simpleName)
            }

        }
    }
}
