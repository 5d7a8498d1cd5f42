/*
 * Inflates the re-certify layout, requires six child views, and builds a CodeInputViews from the
 * root and the first five of them. onViewCreated reads "PHONE" from the arguments and shows it
 * masked when the host is VerifyPhoneActivity. It then attaches a UiActionHandler to each of the
 * two clickable views: one gets the phone string, the other the whole binding.
 */
package com.aldavia.boba.home.mine.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.click.UiActionHandler
import app.phone.CodeInputViews
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class VerifyPhoneReCertifyFragment : Fragment(){

    lateinit var binding: CodeInputViews
    /**
     * Null whenever the fragment is detached or hosted by any activity other than
     * VerifyPhoneActivity, because of the safe cast.
     */
    val verifyActivity
        get() = activity as? VerifyPhoneActivity

    override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify_phone_recertify, container, false)

        // Holds the id of the view being looked up, so the error names the one that is missing
        var missingId = R.id.authentication_bg
        // The lookups are chained: the first missing view stops the chain, and its id stays in
        // missingId for the exception message.
        val bgView = view.findViewById<View?>(missingId)
        if (bgView != null) {
            missingId = R.id.authentication_click
            val clickView = view.findViewById<TextView?>(missingId)
            if (clickView != null) {
                missingId = R.id.code_edit
                val codeEdit = view.findViewById<EditText?>(missingId)
                if (codeEdit != null) {
                    missingId = R.id.phoneView
                    val phoneView = view.findViewById<TextView?>(missingId)
                    if (phoneView != null) {
                        missingId = R.id.re_certify
                        val reCertify = view.findViewById<TextView?>(missingId)
                        if (reCertify != null) {
                            missingId = R.id.title
                            val title = view.findViewById<TextView?>(missingId)
                            if (title != null) {
                                // The cast assumes the root is a ConstraintLayout. Any other root
                                // type throws ClassCastException.
                                val constraintView = view as ConstraintLayout
                                binding = CodeInputViews(
                                    constraintView as ConstraintLayout,
                                    bgView,
                                    clickView,
                                    codeEdit,
                                    phoneView,
                                    reCertify,
                                )
                                // Returned only after all six lookups found their views, so
                                // binding is always set whenever this method returns.
                                return constraintView
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "PHONE" falls back to an empty string, which is then used for both the masked
        // text and the click handler below.
        val phone = arguments?.getString("PHONE") ?: ""
        // Outside VerifyPhoneActivity the text is set to null, leaving the phone view empty.
        binding.phoneView.text = if (verifyActivity != null) {
            VerifyPhoneActivity.maskPhone(phone)
        } else {
            null
        }

        binding.authenticationClick.setDebouncedClick(UiActionHandler(18, this, phone))

        // This handler receives the binding and the fragment rather than the phone string.
        binding.reCertify.setDebouncedClick(UiActionHandler(19, binding, this))

    }

}
