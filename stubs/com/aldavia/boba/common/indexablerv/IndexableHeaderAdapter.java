/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed group shown before the indexed data (for example hot countries): a title row then one
 * row per entity, bound by the main adapter; its clicks go to its own listener.
 */
public class IndexableHeaderAdapter {
    public final DataObservable dataObservable = new DataObservable();
    public final DataObservable indexObservable = new DataObservable();
    public final ArrayList<EntityWrapper> items = new ArrayList<>();
    public OnItemContentClickListener itemClickListener;
    public final String index;
    public final String indexTitle;

    public IndexableHeaderAdapter(String index, String indexTitle, List datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        if (indexTitle != null) {
            EntityWrapper title = new EntityWrapper();
            title.index = index;
            title.indexTitle = indexTitle;
            title.isTitle = true;
            title.itemType = EntityWrapper.TYPE_TITLE;
            items.add(title);
        }
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                EntityWrapper row = new EntityWrapper();
                row.index = index;
                row.indexTitle = indexTitle;
                row.data = datas.get(i);
                row.originalPosition = i;
                items.add(row);
            }
        }
    }
}
