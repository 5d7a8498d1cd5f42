/*
 * Supplies the parts of a titled message layout. The container, title, message and button views
 * are each built from a Context, and a separate ColorDrawable serves as the background.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

public interface ViewFactory {
    View createView(Context context);

    TextView createTitleView(Context context);

    TextView createMessageView(Context context);

    ColorDrawable createBackground();

    TextView createButtonView(Context context);
}
