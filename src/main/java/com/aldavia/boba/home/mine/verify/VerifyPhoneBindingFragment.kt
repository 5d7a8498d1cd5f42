/*
 * Inflates the phone-binding layout, checks that all six required child views exist, and wraps
 * them with the root ConstraintLayout in a FragmentVerifyPhoneBindingBinding kept in binding.
 * onViewCreated then uses that binding to attach a VerifyPhoneClickHandler to each of the two
 * clickable views, so onCreateView must have succeeded first.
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
import app.util.recycler.setDebouncedClick
import app.verify.VerifyPhoneClickHandler
import com.aldavia.boba.R

class VerifyPhoneBindingFragment : Fragment() {

    /**
     * Set only when onCreateView succeeds. Reading it earlier, or after a failed lookup, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVerifyPhoneBindingBinding

    override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify_phone_binding, container, false)

        // Holds the id of the view being looked up, so the error names the one that is missing
        var missingId = R.id.authentication_bg
        // Each lookup runs only if the previous one found its view. The first missing view stops
        // the chain, and its id is the one left in missingId for the exception below.
        val bgView = view.findViewById<View?>(missingId)
        if (bgView != null) {
            missingId = R.id.authentication_click
            val clickView = view.findViewById<TextView?>(missingId)
            if (clickView != null) {
                missingId = R.id.authentication_text
                val editText = view.findViewById<EditText?>(missingId)
                if (editText != null) {
                    missingId = R.id.bind
                    val bindText = view.findViewById<TextView?>(missingId)
                    if (bindText != null) {
                        missingId = R.id.input_phone
                        val phoneEdit = view.findViewById<EditText?>(missingId)
                        if (phoneEdit != null) {
                            missingId = R.id.phone_bg
                            val phoneBg = view.findViewById<View?>(missingId)
                            if (phoneBg != null) {
                                // The cast assumes the layout root is a ConstraintLayout. Any
                                // other root throws ClassCastException here instead of the
                                // NullPointerException below.
                                val constraintView = view as ConstraintLayout
                                binding = FragmentVerifyPhoneBindingBinding(
                                    constraintView as ConstraintLayout,
                                    bgView,
                                    clickView,
                                    editText,
                                    bindText,
                                    phoneEdit,
                                    phoneBg
                                )
                                return constraintView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers get this fragment and differ only in their second argument: 0 for
        // authenticationClick and 1 for bind.
        binding.authenticationClick.setDebouncedClick(VerifyPhoneClickHandler(this, 0))
        binding.bind.setDebouncedClick(VerifyPhoneClickHandler(this, 1))
    }

}
