package app.user.callbacks

import android.content.Context
import com.google.android.flexbox.FlexboxLayout

/** The profile header's label row: the flexbox the label views go into and the context they are made with. */
class FlexboxHolder(val context: Context, val flexbox: FlexboxLayout)
