/*
 * Routes clicks in PelmeRelDialog by the type fixed at construction. Type 0 closes the gift-count
 * popup menu, 1 toggles it, 2 opens PaymentActivity and 3 asks the dialog's callback to hide the
 * gift fragment. Any other type does both of the last two. Every view change goes through the
 * dialog's nullable binding with safe calls, so nothing changes on screen while the binding is
 * null.
 */
package app.room.dialog

import android.content.Intent
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.payment.PaymentActivity
import com.aldavia.boba.room.dialog.PelmeRelDialog

class PelmeRelClickListener(private val dialog: PelmeRelDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.binding?.giftNumberPopupMenuListContainer?.visibility = View.GONE
                dialog.binding?.giftNumberMenuList?.visibility = View.INVISIBLE
                dialog.binding?.giftNumArrowhead?.setImageResource(R.drawable.top_arrowhead_white)
            }
            1 -> {
                // The list's visibility decides the toggle. Closing sets the list INVISIBLE rather
                // than VISIBLE, so the next click opens it again. A null binding also falls to the
                // opening branch, where the safe calls do nothing.
                if (dialog.binding != null && dialog.binding!!.giftNumberMenuList.visibility == View.VISIBLE) {
                    dialog.binding?.giftNumberPopupMenuListContainer?.visibility = View.GONE
                    dialog.binding?.giftNumberMenuList?.visibility = View.INVISIBLE
                    dialog.binding?.giftNumArrowhead?.setImageResource(R.drawable.top_arrowhead_white)
                } else {
                    dialog.binding?.giftNumberPopupMenuListContainer?.visibility = View.VISIBLE
                    dialog.binding?.giftNumberMenuList?.visibility = View.VISIBLE
                    dialog.binding?.giftNumArrowhead?.setImageResource(R.drawable.bottom_arrowhead_white)

                    val adapter = dialog.giftNumberAdapter
                    if (adapter != null && adapter.items.size > 0) {
                        // Scrolls to the last item, so 5 items scroll to position 4. An empty list
                        // or a missing adapter skips the scroll.
                        dialog.binding?.giftNumberMenuList?.scrollToPosition(adapter.items.size - 1)
                    }
                }
            }
            2 -> {
                // isAdded is checked first because requireContext throws when the fragment is not
                // attached.
                if (dialog.isAdded) {
                    val context = dialog.requireContext()
                    val paymentIntent = Intent(context, PaymentActivity::class.java)
                    context.startActivity(paymentIntent)
                }
            }
            3 -> {
                dialog.callback?.hideGiftFragment()
            }
            else -> {
                if (dialog.isAdded) {
                    val requireContext = dialog.requireContext()
                    requireContext.startActivity(
                        Intent(
                            requireContext,
                            PaymentActivity::class.java
                        )
                    )
                }
                dialog.callback?.hideGiftFragment()
            }
        }
    }
}
