/*
 * Turns an index into a message callback. Indexes 0, 3, 4, 9 and 10, and any other index not
 * listed (such as 13), show the message as a toast. Indexes 1, 2, 5, 6, 7, 8, 11 and 12 ignore it.
 * The companion creates one instance for each index from 0 to 13.
 */
package app.contract

import app.util.toast.CommonUtils

class AdminItemListener(
    private val index: Int
) : (Any?) -> Unit {

    companion object {
        @JvmField
        val listener0: AdminItemListener = AdminItemListener(0)

        @JvmField
        val listener1: AdminItemListener = AdminItemListener(1)

        @JvmField
        val listener2: AdminItemListener = AdminItemListener(2)

        @JvmField
        val listener3: AdminItemListener = AdminItemListener(3)

        @JvmField
        val listener4: AdminItemListener = AdminItemListener(4)

        @JvmField
        val listener5: AdminItemListener = AdminItemListener(5)

        @JvmField
        val listener6: AdminItemListener = AdminItemListener(6)

        @JvmField
        val listener7: AdminItemListener = AdminItemListener(7)

        @JvmField
        val listener8: AdminItemListener = AdminItemListener(8)

        @JvmField
        val listener9: AdminItemListener = AdminItemListener(9)

        @JvmField
        val listener10: AdminItemListener = AdminItemListener(10)

        @JvmField
        val listener11: AdminItemListener = AdminItemListener(11)

        @JvmField
        val listener12: AdminItemListener = AdminItemListener(12)

        @JvmField
        val listener13: AdminItemListener = AdminItemListener(13)
    }

    /**
     * Each toast branch casts msg to String, so it throws if msg is null or not a String. The
     * empty branches accept any value, null included.
     */
    override fun invoke(msg: Any?) {
        when (index) {
            0 -> CommonUtils.showCommonToast(msg as String)
            1 -> {
            }
            2 -> {
            }
            3 -> CommonUtils.showCommonToast(msg as String)
            4 -> CommonUtils.showCommonToast(msg as String)
            5 -> {
            }
            6 -> {
            }
            7 -> {
            }
            8 -> {
            }
            9 -> CommonUtils.showCommonToast(msg as String)
            10 -> CommonUtils.showCommonToast(msg as String)
            11 -> {
            }
            12 -> {
            }
            else -> CommonUtils.showCommonToast(msg as String)
        }
    }
}
