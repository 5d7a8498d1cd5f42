package app.adapter3;

import app.adapter.ListPageBinding;
import com.drakeet.multitype.MultiTypeAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ListPageBinding binding;

    public GridSpanLookup(ListPageBinding binding) {
        this.binding = binding;
    }

    @Override
    public final int getSpanSize(int position) {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        MultiTypeAdapter multiTypeAdapter = null;
        if (adapter instanceof MultiTypeAdapter) {
            multiTypeAdapter = (MultiTypeAdapter) adapter;
        }
        // MatchTitleViewData items (the title rows) span 4 columns and every other item spans 1.
        // With any adapter that is not a MultiTypeAdapter, every position gets 1.
        return multiTypeAdapter != null && (multiTypeAdapter.getItems().get(position) instanceof MatchTitleViewData) ? 4 : 1;
    }
}
