/*
 * Grid adapter that shows one image cell per emoji key in items, plus a trailing delete cell,
 * using each key's drawable from EmojiMap.EMOJI_RES_MAP. No constructor sets the public fields, so
 * activity, items and itemSize must be assigned before views are requested.
 */
package app.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.aldavia.boba.R;

import java.util.ArrayList;

public final class EmojiAdapter extends BaseAdapter {
    public FragmentActivity activity;
    public ArrayList items;
    public int itemSize;

    @Override
    public final Object getItem(int i) {
        return (String) this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getCount() {
        // The extra slot is the delete cell, at position items.size().
        return this.items.size() + 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(this.activity);
        // Each side gets an eighth of the cell as padding: an itemSize of 96 gives 12, which
        // leaves a 72-pixel image area.
        int i2 = this.itemSize / 8;
        imageView.setPadding(i2, i2, i2, i2);
        imageView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
        if (i == getCount() - 1) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            // The key must be present in EMOJI_RES_MAP because the id is unboxed straight to int.
            String key = (String) this.items.get(i);
            imageView.setImageResource((Integer) EmojiMap.EMOJI_RES_MAP.get(key));
        }
        return imageView;
    }
}
