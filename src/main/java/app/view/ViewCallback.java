/*
 * Hooks that bind, unbind and style a View handed in by the caller.
 */
package app.view;

import android.view.View;

public interface ViewCallback {
    void bindView(View view);

    void unbindView(View view);

    void styleView(View view);
}
