package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import app.boba.callbacks.MyDetailTabCallback
import app.data.SignatureItem
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

/** The signature row of the profile list (SignatureItem, built by WalletViewModel). */
class SignatureAdapter(val clickHandler: MyDetailTabCallback) : AdapterDelegate<SignatureItem, PersonalizedSignatureViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PersonalizedSignatureViewHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.item_personalized_signature, parent, false)
        return PersonalizedSignatureViewHolder(layout)
    }

    override fun onBindViewHolder(holder: PersonalizedSignatureViewHolder, item: SignatureItem) {
        holder.signatureText.text = item.signature

        holder.changeButton.apply {
            // Forced visible on every bind, so a recycled holder never keeps an earlier hidden
            // state.
            visibility = View.VISIBLE
            // Clicks are debounced; the handler (MyDetailTabCallback kind 1) gets the bound item
            // and opens the edit dialog.
            setDebouncedClick {
                clickHandler.invoke(item)
            }
        }
    }

}
