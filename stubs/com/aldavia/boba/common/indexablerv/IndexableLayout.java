/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A RecyclerView of the adapter's entities sorted by the pinyin of their index field and grouped
 * under letter titles ("#" for the rest, last), after any header rows; an IndexBar on the right
 * scrolls to a letter's title.
 */
public class IndexableLayout extends FrameLayout {
    public final RecyclerView recyclerView;
    public final IndexBar indexBar;
    public final RealAdapter realAdapter = new RealAdapter();
    /** The adapter the list shows (the same as realAdapter). */
    public final RealAdapter dataAdapter = realAdapter;
    public int compareMode;
    private IndexableAdapter adapter;

    /** Rebuilds the rows when the data changes; passes listener changes on by rebinding. */
    public final DataObserver dataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onSetListener(int type) {
            realAdapter.notifyDataSetChanged();
        }
    };

    /** Rebuilds the index bar from the rows shown. */
    public final DataObserver indexBarObserver = new DataObserver() {
        @Override
        public void onChanged() {
            updateIndexBar();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        int width = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
        indexBar.onLetterSelected = new IndexBar.OnLetterSelected() {
            @Override
            public void onSelected(int position) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }
        };
        recyclerView.setAdapter(realAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    public void setAdapter(IndexableAdapter indexableAdapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(dataObserver);
        }
        adapter = indexableAdapter;
        realAdapter.adapter = indexableAdapter;
        indexableAdapter.observable.registerObserver(dataObserver);
        refresh();
    }

    /** Shows the index bar for the rows already built. */
    public void initIndex() {
        updateIndexBar();
    }

    /** Sorts the adapter's data into titled groups and shows them after the header rows. */
    public void refresh() {
        ArrayList<EntityWrapper> rows = new ArrayList<>();
        if (adapter != null && adapter.datas != null) {
            ArrayList<EntityWrapper> entries = new ArrayList<>();
            List datas = adapter.datas;
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String field = entity.getFieldIndexBy();
                String pinyin = toPinyin(field == null ? "" : field);
                entity.setFieldPinyinIndexBy(pinyin);
                EntityWrapper row = new EntityWrapper();
                row.data = entity;
                row.originalPosition = i;
                row.pinyin = pinyin;
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                row.index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                row.indexTitle = row.index;
                entries.add(row);
            }
            Collections.sort(entries, new Comparator<EntityWrapper>() {
                @Override
                public int compare(EntityWrapper a, EntityWrapper b) {
                    boolean aOther = "#".equals(a.index);
                    boolean bOther = "#".equals(b.index);
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    return a.pinyin.compareTo(b.pinyin);
                }
            });
            String current = null;
            for (EntityWrapper row : entries) {
                if (!row.index.equals(current)) {
                    current = row.index;
                    EntityWrapper title = new EntityWrapper();
                    title.index = current;
                    title.indexTitle = current;
                    title.isTitle = true;
                    title.itemType = EntityWrapper.TYPE_TITLE;
                    rows.add(title);
                }
                rows.add(row);
            }
        }
        realAdapter.setDatas(rows);
        updateIndexBar();
        if (adapter != null && adapter.contentClickListener instanceof IndexingListener) {
            ((IndexingListener) adapter.contentClickListener).onIndexed();
        }
    }

    private void updateIndexBar() {
        ArrayList<String> indexes = new ArrayList<>();
        Map<String, Integer> positions = new LinkedHashMap<>();
        List<EntityWrapper> items = realAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            EntityWrapper row = items.get(i);
            if (row.index != null && !positions.containsKey(row.index)) {
                positions.put(row.index, i);
                indexes.add(row.index);
            }
        }
        indexBar.setIndexes(indexes, positions);
    }

    /** Upper-case letters of the text, Chinese characters replaced by their first pinyin reading. */
    static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = c >= '\u4e00' && c <= '\u9fa5' ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (readings != null && readings.length > 0) {
                for (char r : readings[0].toCharArray()) {
                    if (Character.isLetter(r)) {
                        sb.append(r);
                    }
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim().toUpperCase(Locale.ROOT);
    }
}
