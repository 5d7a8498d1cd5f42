/*
 * Gathers the nine views of a room ranking list into final fields, so callers can reach them
 * without looking each one up again. The constructor is the only place these fields are set, and
 * each argument goes to the field of the same name.
 */
package com.aldavia.boba.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.RoundImageView;

/**
 * Holds the views of a room ranking list (layout fragment_room_ranking_recycler_view): the list
 * and its empty text, and the own row's value, level, avatar, name and ranking.
 */
public final class FragmentRoomRankingRecyclerViewBinding {
    /**
     * Takes the views in the order the fields are declared. Nothing is checked, so a null argument
     * stays null in its field.
     */
    public FragmentRoomRankingRecyclerViewBinding(LinearLayout rankingValueContainer,
            TextView rankingNotInList, TextView rankingValue, View chargeLevel, RecyclerView roomRankingRv,
            TextView emptyRankList, RoundImageView avatar, TextView nickName, TextView userRankingInfo) {
        this.rankingValueContainer = rankingValueContainer;
        this.rankingNotInList = rankingNotInList;
        this.rankingValue = rankingValue;
        this.chargeLevel = chargeLevel;
        this.roomRankingRv = roomRankingRv;
        this.emptyRankList = emptyRankList;
        this.avatar = avatar;
        this.nickName = nickName;
        this.userRankingInfo = userRankingInfo;
    }
    public final LinearLayout rankingValueContainer;
    public final TextView rankingNotInList;
    public final TextView rankingValue;
    /**
     * Typed as a plain View, so only View methods are reachable through this field without a cast.
     */
    public final View chargeLevel;
    public final RecyclerView roomRankingRv;
    public final TextView emptyRankList;
    public final RoundImageView avatar;
    public final TextView nickName;
    public final TextView userRankingInfo;
}
