package androidx.appcompat.app

import android.view.View
import androidx.appcompat.widget.SearchView
import app.menu.MenuItem2
import com.aldavia.boba.app.toolbar.menu.MenuView
import app.chat2.OnQuickInputListener
import app.core.createWhenActiveCallback
import app.login2.VerifySmsCodeResultHandler
import app.payment.ui.LoadingDialog
import app.priletec.MessageViewModel
import com.aldavia.boba.common.VerificationCodeEditText
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.user.country.SelectCountryActivity
import com.aldavia.boba.user.login.VerifySmsCodeActvity
import com.garlerix.model.Models
import com.garlerix.model.QuickInput

/**
 * The app's merged listener under this name, told apart by its number: 3 the country search box
 * of SelectCountryActivity, 6 ChatFragment's quick-input row, 8 the SMS code input of
 * VerifySmsCodeActvity, 17 the toolbar menu's popup (its chosen items go to the menu view's item listener).
 */
class ScreenInputListener(private val owner: Any, private val kind: Int) : SearchView.OnQueryTextListener, OnQuickInputListener,
    VerificationCodeEditText.OnInputTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * A non-blank query shows the search fragment, an empty one hides it; the fragment filters
     * the countries by the query either way.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (kind != 3) return false
        val activity = owner as SelectCountryActivity
        val text = newText ?: ""
        val fragment = activity.searchFragment
        if (text.trim().isNotEmpty()) {
            if (fragment.isHidden) {
                activity.supportFragmentManager.beginTransaction().show(fragment).commit()
            }
        } else if (!fragment.isHidden) {
            activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
        }
        fragment.filterCountries(text)
        return false
    }

    /** Sends the picked phrase as a message and reports the pick. */
    override fun onQuickInputSelected(quickInput: QuickInput) {
        if (kind != 6) return
        (owner as ChatFragment).sendMessage(quickInput.content)
        MessageViewModel.clickQuickInput2(quickInput.id, quickInput.contentType, quickInput.content, {}, {})
    }

    /** A whole SMS code logs in with the screen's country code and phone number, behind a loading dialog. */
    override fun onInputCompleted(code: String) {
        if (kind != 8) return
        val activity = owner as VerifySmsCodeActvity
        if (activity.loadingDialog == null) activity.loadingDialog = LoadingDialog(activity).apply { show() }
        Models.userModel.loginViaMobileV2(activity.countryCode, activity.phoneNumber, (activity.countryCode ?: "") + activity.phoneNumber,
            code, activity.createWhenActiveCallback(VerifySmsCodeResultHandler(activity)))
    }

    /**
     * Kind 17: an item chosen in the toolbar menu's popup goes to the menu view's item listener, as a
     * tap on the bar's own items does.
     */
    fun onMenuItemChosen(menuId: Int, item: MenuItem2, view: View) {
        if (kind != 17) return
        (owner as MenuView).menuItemListener?.onItemAction(menuId, item, view)
    }
}
