package viewholder

import android.widget.TextView

/**
 * The account labels of the security screen (SecurityFragment), set in initView and cleared when its
 * view is destroyed. The bind results also read them in row order: first Facebook, second Google,
 * third Line, fourth phone.
 */
class SecurityFragmentHolder {
    var tvFacebook: TextView? = null
    var tvGoogle: TextView? = null
    var tvLine: TextView? = null
    var tvPhone: TextView? = null

    val first: TextView? get() = tvFacebook
    val second: TextView? get() = tvGoogle
    val third: TextView? get() = tvLine
    val fourth: TextView? get() = tvPhone
}
