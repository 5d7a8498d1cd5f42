/*
 * Inflates the phone-change layout and hooks the change view to a UiActionLambda. It fills the
 * bound-phone and warning texts from the fragment arguments "PHONE" and "VERIFY_TEXT".
 * refreshContent can be called again later to redraw those texts, and it does nothing while
 * rootView is null.
 */
package com.aldavia.boba.home.mine.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.boba.callbacks.UiActionLambda
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class VerifyPhoneChangeFragment : Fragment() {

    var rootView: View? = null
    override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_verify_phone_change, container, false)
        rootView = rootView?.apply {
            // requireViewById throws IllegalArgumentException if the layout has no view with this
            // id.
            val goToChange = ViewCompat.requireViewById<View>(this, R.id.change)
            goToChange.setDebouncedClick(UiActionLambda(this@VerifyPhoneChangeFragment, 15))
            refreshContent()
        }
        return rootView
    }


     fun refreshContent() {
        rootView?.apply {
            val phone = ViewCompat.requireViewById<TextView>(this, R.id.verify_phone_content)
            // The masked phone is appended to a fixed label only when the host activity is a
            // VerifyPhoneActivity. Any other host leaves just the label.
            phone.text = "已绑定手机号" + ((activity as? VerifyPhoneActivity)
                ?.run { (arguments?.get("PHONE")).toString() }
                ?.run { VerifyPhoneActivity.maskPhone(this) } ?: "")

            val warnContent = ViewCompat.requireViewById<TextView>(this, R.id.verify_phone_warn)
            val verifyText = arguments?.getString("VERIFY_TEXT")
            // A null or empty "VERIFY_TEXT" hides the warning with GONE, so it takes no space.
            // Otherwise the warning is shown with that text.
            warnContent.visibility = if (verifyText.isNullOrEmpty()) View.GONE else View.VISIBLE
            warnContent.text = arguments?.getString("VERIFY_TEXT") ?: ""
        }

    }
}
