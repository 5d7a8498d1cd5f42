package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.ClickAction
import app.boba.callbacks.MyDetailTabCallback
import app.data.PersonalizedSignature
import app.adapter.AdapterDelegate
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class SignatureAdapter(val clickHandler: MyDetailTabCallback) : AdapterDelegate<PersonalizedSignature, PersonalizedSignatureViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): PersonalizedSignatureViewHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.item_personalized_signature, parent, false)
        return PersonalizedSignatureViewHolder(layout)
    }

    override fun onBindViewHolder(holder: PersonalizedSignatureViewHolder, item: PersonalizedSignature) {

        item as PersonalizedSignature
        holder.signatureText.text = item.text

        holder.changeButton.apply {
            // Forced visible on every bind, so a recycled holder never keeps an earlier hidden
            // state.
            visibility = View.VISIBLE
            // Clicks are debounced, so rapid repeats do not fire action 28 again; the action gets
            // this delegate and the bound item.
            setDebouncedClick(
                ClickAction(
                    28,
                    this@SignatureAdapter,
                    item
                )
            )
        }
    }

}
