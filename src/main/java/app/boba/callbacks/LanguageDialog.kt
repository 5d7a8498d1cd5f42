/*
 * Shows a full-width, centered language picker built from the LanguageOption values, with the
 * app's current language checked and moved to the top of the list. Callers set titleStr, btnText,
 * btn2Text and btn2Visibility before the dialog is first shown, because onCreate reads them once
 * while it inflates the layout. The lateinit views exist only after that point. Clicks on both
 * buttons and on list rows go to listeners that are given the dialog itself.
 */
package app.boba.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.context.AppContextHolder
import util.LocaleUtils
import app.icons.InternationalAdapter
import app.listener.DelegatingClickListener
import app.locale.LanguageOption
import app.language.InternationalItem
import app.room.dialog.CallbackAdapter2
import app.room.dialog.ItemClickListener
import com.aldavia.boba.R
import java.util.ArrayList
import java.util.Locale

class LanguageDialog : Dialog {
    companion object{
        var lastShownMillis:Long = 0
    }

    /**
     * Kept for inflating the layout and handing to the adapter.
     */
    private val context:Context

    lateinit var confirmButton: Button
    lateinit var mButton: Button
    lateinit var title: TextView
    lateinit var content: TextView

    var titleStr: String? = null
    /**
     * btnText becomes the cancel button's label. btn2Text sets whether the confirm button is shown
     * (VISIBLE when true, GONE when false), and btn2Visibility does the same for the cancel
     * button.
     */
    var btnText: String? = null
    var btn2Text = false
    var btn2Visibility: Boolean = true

    val items = ArrayList<InternationalItem>()
    var adapter: InternationalAdapter? = null
    lateinit var listView: ListView
    var currentIndex:Int = 0

    internal var clickListener: CallbackAdapter2? = null

    /** The title view, once the dialog is built (null before). */
    val titleView: TextView?
        get() = if (::title.isInitialized) title else null

    /** The cancel button, once the dialog is built (null before). */
    val cancelButton: Button?
        get() = if (::mButton.isInitialized) mButton else null


    constructor(context: Context) : super(
        context, R.style.SelectStyle
    ) {
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = this.window
        if (dialogWindow != null) {
            // Clearing the decor padding along with MATCH_PARENT width lets the layout span the
            // full screen width.
            dialogWindow.decorView.setPadding(0,0,0,0)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }
        val inflater = LayoutInflater.from(context)
        val rlView: View = inflater.inflate(R.layout.dialog_language, null)
        confirmButton = rlView.findViewById(R.id.button_sure)!!
        mButton = rlView.findViewById(R.id.button_cancel)!!
        val get: TextView = rlView.findViewById(R.id.rider)!!
        title = rlView.findViewById(R.id.title)!!
        content = rlView.findViewById(R.id.textview)!!
        confirmButton.setOnClickListener(DelegatingClickListener(this, 16))
        mButton.setOnClickListener(DelegatingClickListener(this, 16))
        val currentLocale = LocaleUtils.getAppLocale(AppContextHolder.appContext)
        // The entry for the current language goes to the top of the list
        for (option in LanguageOption.values()) {
            // Options are matched on language code alone, except for Chinese, where more than one
            // option may carry "zh", so the country must match too: with app locale zh_TW, only an
            // option with country TW is checked and put first. For other languages, such as en_US,
            // each option with language "en" is inserted at index 0, so a later match lands above
            // an earlier one.
            val isCurrent = currentLocale.language == option.locale.language
            val label = option.label
            val flag = option.flag
            when {
                isCurrent && currentLocale.language == Locale.CHINA.language ->
                    if (currentLocale.country == option.locale.country) items.add(0, InternationalItem(
                        label,
                        R.mipmap.ic_boba_check_select,
                        flag
                    )) else items.add(
                        InternationalItem(
                            label,
                            R.mipmap.ic_boba_no_select,
                            flag
                        )
                    )
                isCurrent -> items.add(0, InternationalItem(
                    label,
                    R.mipmap.ic_boba_check_select,
                    flag
                ))
                else -> items.add(
                    InternationalItem(
                        label,
                        R.mipmap.ic_boba_no_select,
                        flag
                    )
                )
            }
        }
        adapter = InternationalAdapter().also {
            it.context = context
            it.items = items
        }
        listView = rlView.findViewById(R.id.inter_listView)!!
        listView.adapter = adapter
        // Row taps go to an ItemClickListener that is handed this dialog.
        listView.onItemClickListener = ItemClickListener(this, 1)
        setContentView(rlView)
        // Confirm and content text are cleared; the title becomes visible only when titleStr is
        // non-null, otherwise it keeps the layout's own visibility.
        confirmButton.text = null
        mButton.text = btnText
        content.text = null
        titleStr?.let {
            title.text = it
            title.visibility = View.VISIBLE
        }
        confirmButton.visibility = if (btn2Text) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mButton.visibility = if (btn2Visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }


        this.setCanceledOnTouchOutside(false)
    }
}
