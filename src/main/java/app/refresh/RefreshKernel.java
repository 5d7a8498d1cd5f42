/*
 * Gives a refresh header access to the layout's ViewGroup.
 */
package app.refresh;

import android.view.ViewGroup;

public interface RefreshKernel {
    ViewGroup getLayout();
}
