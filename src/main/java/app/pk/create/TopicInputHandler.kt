/*
 * Caps the topic field at 10 characters and reports each edit, cut to 10 characters, to the topic
 * adapter's actionListener.
 */
package app.pk.create

import android.text.Editable

class TopicInputHandler(
    private val holder: EditTextHolder,
    private val topicAdapter: PkCreateTopicAdapter
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (data) {
            is Editable -> {
                val text = data.toString()
                if (text.length > 10) {
                    holder.editText.setText(text.substring(0, 10))
                    // The cursor goes after the 10th character, the end of the shortened text.
                    holder.editText.setSelection(10)
                }
                topicAdapter.actionListener.invoke(text.take(10))
            }
        }
    }
}
