/*
 * A numeric text field capped at codeLength characters that calls its listener with the text
 * whenever an edit leaves exactly codeLength characters.
 */
package com.aldavia.boba.common

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The SMS code input (written from its callers): a digits field of [codeLength] characters that tells its
 * listener once the whole code is typed.
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnInputTextListener {
        fun onInputCompleted(code: String)
    }

    var codeLength = 6
    private var listener: OnInputTextListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The cap reads codeLength once at construction; changing codeLength later moves the
        // completion check but not this limit.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires again after any edit that lands on the full length, such as deleting and
                // retyping the last digit; with no listener nothing happens.
                if (s != null && s.length == codeLength) listener?.onInputCompleted(s.toString())
            }
        })
    }

    fun setOnInputTextListener(listener: OnInputTextListener?) {
        this.listener = listener
    }
}
