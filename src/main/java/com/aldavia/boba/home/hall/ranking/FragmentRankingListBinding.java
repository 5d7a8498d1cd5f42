package com.aldavia.boba.home.hall.ranking;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a ranking list (layout fragment_ranking_list): the loading/empty text (read
 * as statusView and emptyText) and the list (read as contentView and recyclerView).
 */
public final class FragmentRankingListBinding {
    public FragmentRankingListBinding(TextView rankingLoading, RecyclerView rankingRecyclerView) {
        this.statusView = rankingLoading;
        this.contentView = rankingRecyclerView;
        this.emptyText = rankingLoading;
        this.recyclerView = rankingRecyclerView;
    }
    public final TextView statusView;
    public final RecyclerView contentView;
    /** The same views under the names the list's observers read (RankingListUpdater, RankingPaddingUpdater). */
    public final TextView emptyText;
    public final RecyclerView recyclerView;
}
