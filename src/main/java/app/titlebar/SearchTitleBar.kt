/*
 * Builds the search title: a rounded frame holding a single-line text field with a clear icon laid
 * over its end, which initViews puts in the toolbar through createView. getTitleView returns the
 * field rather than the frame, so titleView calls reach the text input. The end item comes from
 * defaultItem, which must be set before setupMenuItems runs in initViews, as ActionTitleBar does.
 */
package app.titlebar

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.search.adapter.MultiTextWatcher
import app.search.adapter.SearchEditorActionListener
import com.aldavia.boba.R

/**
 * Title bar whose title is a search field with a clear button. searchCallback gets the keyword
 * when the keyboard's search key is pressed; searchListener is told when the field is emptied.
 */
open class SearchTitleBar(context: Context) : TitleBar2(context) {

    /**
     * Assigned only in createView, so reading these before initViews throws.
     */
    lateinit var searchView: FrameLayout
        private set
    lateinit var clearView: ImageView
        private set
    private lateinit var input: EditText

    /**
     * The item at the end of the bar (a cancel text in the text-action style); none here.
     */
    var defaultItem: app.menu.MenuItem2? = null

    var searchCallback: ((String) -> Unit)? = null
    var searchListener: (() -> Unit)? = null

    override fun createView(context: Context): View {
        val container = FrameLayout(context)
        val params = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimenPx(R.dimen.search_input_height))
        params.topMargin = getDimenPx(R.dimen.search_input_margin_top_bottom)
        params.bottomMargin = getDimenPx(R.dimen.search_input_margin_top_bottom)
        container.layoutParams = params
        container.setBackgroundResource(R.drawable.shape_search_bar_bg_radius_15dp)

        // Sizes below are dp turned into pixels rounded to the nearest: at density 2.0, 10 dp
        // gives (20 + 0.5).toInt() = 20 and 13 dp gives 26.
        val density = context.resources.displayMetrics.density
        val edit = EditText(context)
        edit.id = R.id.search_edit
        edit.background = null
        edit.setSingleLine()
        edit.inputType = InputType.TYPE_CLASS_TEXT
        edit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        edit.gravity = Gravity.CENTER_VERTICAL
        edit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.search_gray, 0, 0, 0)
        edit.compoundDrawablePadding = (10 * density + 0.5f).toInt()
        // The wider end padding keeps room at the field's end, where the clear icon sits on top of
        // it.
        edit.setPaddingRelative((13 * density + 0.5f).toInt(), 0, (32 * density + 0.5f).toInt(), 0)
        edit.setOnEditorActionListener(SearchEditorActionListener(this, 8))
        edit.addTextChangedListener(MultiTextWatcher(this, 11))
        container.addView(edit, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        input = edit

        val clear = ImageView(context)
        clear.id = R.id.clear_view
        clear.setImageResource(R.drawable.ic_clear)
        clear.visibility = View.GONE
        val padding = (8 * density + 0.5f).toInt()
        clear.setPadding(padding, padding, padding, padding)
        // Emptying through setText fires the field's text watcher just as typing would.
        clear.setOnClickListener { edit.setText("") }
        container.addView(
            clear,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        )
        clearView = clear

        searchView = container
        return container
    }

    override fun getTitleView(): TextView = input

    fun getInputView(): EditText = input

    /**
     * Focus is requested first because the soft keyboard is shown for the focused view; callers
     * normally pass getInputView().
     */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun setupNavigation(context: Context) {
        setNavigationIcon(R.drawable.left_back)
    }

    override fun setupMenuItems(context: Context) {
        // Adds nothing while defaultItem is null, the case for a plain SearchTitleBar.
        defaultItem?.let { addItem(it) }
    }
}
