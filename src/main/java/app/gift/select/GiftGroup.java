/*
 * Header adapter for one gift group. It passes its id, name and gift list to the superclass and
 * keeps a reference to a category adapter.
 */
package app.gift.select;

import com.aldavia.boba.common.indexablerv.IndexableAdapter;
import com.aldavia.boba.common.indexablerv.IndexableHeaderAdapter;

import java.util.ArrayList;

public final class GiftGroup extends IndexableHeaderAdapter {
    
    public final IndexableAdapter category;
    
    public GiftGroup(final IndexableAdapter category, final String id, final String name, final ArrayList gifts) {
        super(id, name, gifts);
        this.category = category;
    }
}
