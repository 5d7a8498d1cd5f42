/*
 * Click handler that asks a state view's callback to reload data. With position 0 it reloads
 * whenever a callback is set. With any other position it reloads only when the view's state is
 * above 1. The callback is cast to HomeHotRefreshListener, so a callback of any other type throws
 * ClassCastException on click.
 */
package app.player;

import android.view.View;

import app.header.HomeHotRefreshListener;

import com.aldavia.boba.view.BobaStateView;

public final class StateViewClickListener implements View.OnClickListener {

    /**
     * This is not a list index; it chooses which of the two click behaviors runs.
     */
    public final int position;

    public final BobaStateView stateView;

    public StateViewClickListener(BobaStateView smartStateView, int position) {
        this.position = position;
        this.stateView = smartStateView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                StateViewCallback callback = this.stateView.callback;
                if (callback != null) {
                    ((HomeHotRefreshListener) callback).reloadData();
                    break;
                }
                break;
            default:
                BobaStateView smartStateView = this.stateView;
                if (smartStateView.state <= 1) {
                    break;
                } else {
                    final StateViewCallback stateCallback = smartStateView.callback;
                    if (stateCallback != null) {
                        ((HomeHotRefreshListener) stateCallback).reloadData();
                        break;
                    }
                }
                break;
        }
    }
}
