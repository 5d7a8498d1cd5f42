package app.boba.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.listener.DelegatingClickListener
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

/**
 * Logic Description:
 * A generic selection list dialog that displays a list of string items
 * and a cancel button; the title view is hidden. Notifies via onItemSelected
 * callback when an item is tapped.
 * Uses SelectDialogCallback internally for RecyclerView click wiring.
 *
 * Pseudo Code:
 * 1. Inflate dialog_select_list layout
 * 2. Set up RecyclerView with StringItemAdapter
 * 3. Bind item click to onItemSelected Function3 callback
 * 4. Bind cancel button to dismiss
 * 5. Size dialog to full screen width
 *
 */
class SelectListDialog<K>(
    context: Context,
    val items: List<Pair<K, String>>,
    val onItemSelected: Function3<Dialog, Int, Pair<K, String>, Unit>?
) : Dialog(context, R.style.DialogTheme) {

    // Views bound after onCreate inflation
    lateinit var titleView: TextView
    lateinit var cancelView: TextView
    lateinit var listView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null)

        // Reuses the gender dialog's view id; the layout must contain it or this call throws.
        view.findViewById<View>(R.id.dialog_set_gender_Ll)!!
            .setOnClickListener(DelegatingClickListener(this, 17))

        // These lateinit views are set only here; reading them before onCreate throws.
        titleView = view.findViewById(R.id.tvTitle)!!
        cancelView = view.findViewById(R.id.tvCancel)!!
        listView = view.findViewById(R.id.rev)!!

        // Cancel button -> dismiss
        cancelView.setDebouncedClick(SelectDialogCallback(this, 0))

        // Hide title by default
        titleView.visibility = View.GONE

        // Configure RecyclerView
        listView.layoutManager = LinearLayoutManager(context)

        val adapter = MultiTypeAdapter().apply {
            // The kind 1 callback maps the tapped row back to this dialog's items.
            register(String::class.java, StringItemAdapter(SelectDialogCallback(this@SelectListDialog, 1)))
            // Only the text is shown; ids stay in items and reach onItemSelected through the row
            // index.
            val strings = this@SelectListDialog.items.map { it.second }
            // Bare items here is the adapter's property, which is why the dialog's list is
            // qualified above.
            items = strings
        }
        listView.adapter = adapter

        setContentView(view)

        val window: Window = window!!
        val attributes: WindowManager.LayoutParams = window.attributes
        // Full display width plus the MATCH_PARENT height below makes the window cover the screen.
        attributes.width = context.resources.displayMetrics.widthPixels
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }
}
