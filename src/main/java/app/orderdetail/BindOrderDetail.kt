/*
 * Binds one OrderDetail into the activity's views. It hides the progress indicator and fills the
 * fields every order shares. It then picks the status label, which of the two action buttons are
 * visible and their click handlers, first by order type and then by order status. CLIENT orders
 * also show a server count and can get handlers such as OrderActionClick, PayDialogClick,
 * RefundConfirmClick and LoadSkillDetailAction. SERVER orders get handlers only in two states:
 * awaiting agreement (RejectOrderDialog and AcceptOrderDialog) and a requested refund
 * (RefundOrderDialog).
 */
package app.orderdetail

import android.graphics.Color
import android.view.View
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel
import ranking.NavigationClickListener

/**
 * Invoked with one OrderDetail. Each named status branch sets both buttons' visibility explicitly,
 * so binding a new detail over an old one does not depend on what was shown before.
 */
class BindOrderDetail(private val activity: MyOrdersDetailActivity) : (PlayWithModel.OrderDetail) -> Unit {
    override fun invoke(detail: PlayWithModel.OrderDetail) {
        activity.binding.apply {
            // Hides the indicator that the dialog and load actions in this package make visible
            // before their work starts.
            progress.visibility = View.GONE

            setDebouncedClick(chatButton, OpenChatAction(activity, detail))
            // Chat is shown for every order at this point. Only the UNKNOWN status branches hide
            // it again.
            chatButton.visibility = View.VISIBLE
            // The order number is appended directly after the resource title, with no separator
            // added here.
            val orderNumStr = activity.resources.getString(R.string.activity_my_order_detail_order_num_title) + detail.orderNo
            orderNumView.text = orderNumStr
            avatarView.loadShopImage(detail.avatarUrl)
            nickNameView.text = detail.nickName
            gameNameView.text = detail.gameName
            priceView.text = detail.price.toString()
            // The unit label is the diamond text, a slash, then detail.unit. The total below is
            // the count title, a full-width colon, totalPrice and the diamond text, e.g.
            // totalPrice 30 gives title + "：30" + diamond text.
            unitView.text = activity.resources.getString(R.string.diamond) + "/" + detail.unit
            numView.text = detail.num.toString()
            val countStr = activity.resources.getString(R.string.activity_my_order_detail_count) + "：" +
                detail.totalPrice + activity.resources.getString(R.string.diamond)
            totalPriceView.text = countStr
            createTimeView.text = detail.createTime
            // A null payTime shows the dash placeholder and an empty one shows empty text, both in
            // #333333. A non-empty payTime such as a timestamp string is shown in #8390A8.
            payTimeView.apply {
                this.text = detail.payTime ?: "------"
                if (detail.payTime == null || detail.payTime?.isEmpty() == true) {
                    this.setTextColor(Color.parseColor("#333333"))
                } else {
                    this.setTextColor(Color.parseColor("#8390A8"))
                }
            }

            // Both buttons first get a NavigationClickListener(8). The status branches below then
            // attach their own debounced handlers only to the buttons they show.
            leftButton.setOnClickListener(NavigationClickListener(8))
            rightButton.setOnClickListener(NavigationClickListener(8))

            // Order types other than CLIENT and SERVER fall into the empty else. That leaves the
            // status text, the buttons and serverCountView as the layout or an earlier bind left
            // them.
            when (detail.type) {
                PlayWithModel.OrderType.CLIENT -> {
                    // Only CLIENT orders show this view. Its text is the count title, orderCount
                    // and the people text joined without spaces, e.g. orderCount 3 gives title +
                    // "3" + people text.
                    serverCountView.visibility = View.VISIBLE
                    serverCountView.text =
                        activity.resources.getString(R.string.activity_my_order_detail_server_count) +
                            detail.orderCount +  activity.resources.getString(R.string.people)

                    when (detail.orderStatus) {
                        // While awaiting agreement, a CLIENT order gets only the left button,
                        // wired to OrderRefreshClick.
                        PlayWithModel.OrderStatus.NONE_AGREE -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_none_agree)
                            leftButton.visibility = View.VISIBLE
                            rightButton.visibility = View.GONE

                            leftButton.text = activity.resources.getString(R.string.activity_my_order_detail_cancel_order)
                            setDebouncedClick(leftButton, OrderRefreshClick(activity, detail))
                        }

                        // The left button goes to OrderActionClick, which opens the activity's
                        // cancel dialog. The right button goes to PayDialogClick.
                        PlayWithModel.OrderStatus.NONE_PAY -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_none_pay)
                            leftButton.visibility = View.VISIBLE
                            rightButton.visibility = View.VISIBLE

                            leftButton.text = activity.resources.getString(R.string.activity_my_order_detail_cancel_order)
                            rightButton.text = activity.resources.getString(R.string.activity_my_order_detail_pay_order)
                            setDebouncedClick(leftButton, OrderActionClick(activity, detail))
                            setDebouncedClick(rightButton, PayDialogClick(activity, detail))
                        }
                        PlayWithModel.OrderStatus.AGREE_REFUND -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish_refund)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }
                        // ORDER_RUNNING wires the left button to RefundConfirmClick and the right
                        // one to OrderDetailClick.
                        PlayWithModel.OrderStatus.ORDER_RUNNING -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_order_running)
                            leftButton.visibility = View.VISIBLE
                            rightButton.visibility = View.VISIBLE

                            leftButton.text = activity.resources.getString(R.string.activity_my_order_detail_apply_refund)
                            rightButton.text = activity.resources.getString(R.string.activity_my_order_detail_order_complete)

                            setDebouncedClick(leftButton, RefundConfirmClick(activity, detail))
                            setDebouncedClick(rightButton, OrderDetailClick(activity, detail))
                        }
                        // Both cancel statuses share one branch, with the same label and no
                        // buttons.
                        PlayWithModel.OrderStatus.CANCEL_NONE_PAY, PlayWithModel.OrderStatus.CANCEL_FINISH_PAY -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish_cancel)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }
                        // Only the right button stays. It is wired to OrderDetailAltClick, not the
                        // OrderDetailClick used while running.
                        PlayWithModel.OrderStatus.APPLICATION_FOR_REFUND -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_apply_refund_running)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.VISIBLE

                            rightButton.text = activity.resources.getString(R.string.activity_my_order_detail_order_complete)
                            setDebouncedClick(rightButton, OrderDetailAltClick(activity, detail))
                        }

                        // The right button runs LoadSkillDetailAction, which requests the skill
                        // detail for this order's gameId and targetId.
                        PlayWithModel.OrderStatus.FINISH -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.VISIBLE
                            
                            rightButton.text = activity.resources.getString(R.string.activity_my_order_detail_order_again)
                            setDebouncedClick(rightButton, LoadSkillDetailAction(activity, detail))
                        }

                        // UNKNOWN also hides chat, undoing the VISIBLE set earlier in this bind.
                        PlayWithModel.OrderStatus.UNKNOWN -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_unknown)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                            chatButton.visibility = View.GONE
                        }

                        else -> {}
                    }
                }

                // The count text is cleared as well as hidden, so a CLIENT detail bound earlier
                // leaves no stale count behind.
                PlayWithModel.OrderType.SERVER -> {
                    serverCountView.visibility = View.GONE
                    serverCountView.text = ""

                    when (detail.orderStatus) {
                        // Among SERVER statuses, only NONE_AGREE and APPLICATION_FOR_REFUND show
                        // any button. Here both buttons open confirmation dialogs, reject on the
                        // left and accept on the right.
                        PlayWithModel.OrderStatus.NONE_AGREE -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_none_agree)
                            leftButton.visibility = View.VISIBLE
                            rightButton.visibility = View.VISIBLE

                            leftButton.text = activity.resources.getString(R.string.activity_my_order_detail_reject_order)
                            rightButton.text = activity.resources.getString(R.string.activity_my_order_detail_order_confirm)

                            setDebouncedClick(leftButton, RejectOrderDialog(activity, detail))
                            setDebouncedClick(rightButton, AcceptOrderDialog(activity, detail))
                        }

                        // Unlike the CLIENT case, a refund request is handled by the left button,
                        // which opens RefundOrderDialog.
                        PlayWithModel.OrderStatus.APPLICATION_FOR_REFUND -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_apply_refund_running)
                            leftButton.visibility = View.VISIBLE
                            rightButton.visibility = View.GONE

                            leftButton.text = activity.resources.getString(R.string.activity_my_order_detail_refund_processing)
                            setDebouncedClick(leftButton, RefundOrderDialog(activity, detail))
                        }

                        // From here on, each SERVER status only sets its label and hides both
                        // buttons.
                        PlayWithModel.OrderStatus.NONE_PAY -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_none_pay)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }

                        PlayWithModel.OrderStatus.AGREE_REFUND -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish_refund)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }
                        PlayWithModel.OrderStatus.ORDER_RUNNING -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_order_running)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }
                        PlayWithModel.OrderStatus.CANCEL_NONE_PAY, PlayWithModel.OrderStatus.CANCEL_FINISH_PAY -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish_cancel)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }

                        PlayWithModel.OrderStatus.FINISH -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_finish)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                        }

                        // As in the CLIENT case, UNKNOWN hides chat too.
                        PlayWithModel.OrderStatus.UNKNOWN -> {
                            statusView.text = activity.resources.getString(R.string.activity_my_order_detail_unknown)
                            leftButton.visibility = View.GONE
                            rightButton.visibility = View.GONE
                            chatButton.visibility = View.GONE
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }
}
