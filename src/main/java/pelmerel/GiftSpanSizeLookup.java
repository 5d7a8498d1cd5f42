/*
 * Sizes grid cells for the room detail dialog's list by item type: gift entries take one span and
 * every other item takes four.
 */
package pelmerel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aldavia.boba.room.detail.RoomDetailFragmentDialog;
import com.garlerix.model.UserModel;

public final class GiftSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RoomDetailFragmentDialog dialog;

    public GiftSpanSizeLookup(RoomDetailFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int position) {
        // Reads the item from the dialog's adapter on each call; in a four-span grid, a non-gift
        // item fills a whole row.
        return this.dialog.getAdapter().getItems().get(position) instanceof UserModel.GiftInfo ? 1:4;
    }
}
