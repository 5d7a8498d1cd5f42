/*
 * Plain holder pairing one ImageView with one TextView; both fields start null.
 */
package app.icons;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView imageView;

    public TextView textView;
}
