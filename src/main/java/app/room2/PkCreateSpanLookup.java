/*
 * Chooses how many grid spans each PK-creation list item takes, based on the item's type in the
 * fragment adapter's list at that position.
 */
package app.room2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.pk.viewdata.PkItemSelectTimeViewData;
import app.pk.viewdata.PkSeatViewData;

import com.aldavia.boba.room.BasePkCreateFragment;

public final class PkCreateSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final BasePkCreateFragment fragment;

    public PkCreateSpanLookup(BasePkCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        Object item = fragment.getAdapter().getItems().get(position);
        if (item instanceof PkSeatViewData) {
            // The seat with index 0 takes 20 spans and every other seat takes 5, so four non-first
            // seats together take 20.
            return ((PkSeatViewData) item).getSeatIndex() != 0 ? 5 : 20;
        } else if (item instanceof PkItemSelectTimeViewData) {
            return 4;
        } else {
            // Any item that is neither a seat nor a time choice also takes the full 20.
            return 20;
        }
    }
}
