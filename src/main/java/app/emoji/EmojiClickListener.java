/*
 * Turns a tap on an emoji grid into an onEmojiSelected call on the fragment's emojiAdapter field.
 * The last cell sends ("del", "") and any other cell sends ("", key at that position). Taps are
 * ignored while that field is null.
 */
package app.emoji;

import android.view.View;
import android.widget.AdapterView;

import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment;

public final class EmojiClickListener implements AdapterView.OnItemClickListener {
    public final EmojiSeleterFragment fragment;

    public EmojiClickListener(EmojiSeleterFragment emojiSeleterFragment) {
        this.fragment = emojiSeleterFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        EmojiSeleterFragment emojiSeleterFragment = this.fragment;
        if (emojiSeleterFragment.emojiAdapter != null) {
            // The adapter is read from the tapped view so that the count and items match the grid
            // that was clicked.
            EmojiAdapter emojiAdapter = (EmojiAdapter) adapterView.getAdapter();
            String str;
            String item;
            // The last cell is the delete button
            if (i == emojiAdapter.getCount() - 1) {
                str = "del";
                item = "";
            } else {
                str = "";
                item = (String) emojiAdapter.items.get(i);
            }
            emojiSeleterFragment.emojiAdapter.onEmojiSelected(str, item);
        }
    }
}
