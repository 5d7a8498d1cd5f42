/*
 * Span size rule for the blue team grid in PkResultDialog, reading the dialog's current game info
 * on every call.
 */
package app.pk;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BluePlayerSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PkResultDialog dialog;

    public BluePlayerSpanLookup(PkResultDialog pkResultDialog) {
        this.dialog = pkResultDialog;
    }

    // The last item of an odd-sized list spans both columns.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        PkResultDialog pkResultDialog = this.dialog;
        // E.g. with 5 blue players, positions 0 to 3 get 1 and position 4 gets 2; with 4 players,
        // every position gets 1.
        return (pkResultDialog.pkGameInfo.getBluePlayers().size() % 2 != 1 || position != pkResultDialog.pkGameInfo.getBluePlayers().size() - 1) ? 1 : 2;
    }
}
