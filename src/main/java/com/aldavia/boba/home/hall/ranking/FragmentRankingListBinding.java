package com.aldavia.boba.home.hall.ranking;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a ranking list (layout fragment_ranking_list): the loading/empty text (read
 * as statusView) and the list (read as contentView).
 */
public final class FragmentRankingListBinding {
    public FragmentRankingListBinding(TextView rankingLoading, RecyclerView rankingRecyclerView) {
        this.statusView = rankingLoading;
        this.contentView = rankingRecyclerView;
    }
    public final TextView statusView;
    public final RecyclerView contentView;
}
