package bindings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The flow record dialog's views (dialog_fragment_room_flow_record): this month's and this week's
 * sums and the record list.
 */
class ConfirmDialogBinding(val monthRecordValue: TextView, val weekRecordValue: TextView, val recyclerView: RecyclerView)
