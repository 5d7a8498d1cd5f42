package app.ui2

import android.view.View

/**
 * Click handler for the views of a moment item in [MomentDetailsAdapter]:
 *   mode 0: picture click with the moment's picture urls, starting at index 0.
 *   mode 1: click on the moment's first topic.
 *   mode 2, 3: sender click.
 *   mode 4, 5: comment click without a target.
 *   other modes: like click.
 */
internal class MomentClickListener(
    private val adapter: MomentDetailsAdapter,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Requires moment to be set when clicked; the picture list always opens at index 0.
            0 -> adapter.selectPicClick.invoke(adapter.moment!!.pictureUrls, 0)
            // Passes only the first topic, so the topics list must not be empty.
            1 -> adapter.replyClickListener.invoke(adapter.moment!!.topics.get(0))
            2, 3 -> adapter.senderClickListener.invoke()
            // null means the comment has no target.
            4, 5 -> adapter.commentClickListener.invoke(null)
            else -> adapter.likeClickListener.invoke()
        }
    }
}
