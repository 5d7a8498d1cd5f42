/*
 * Holds the views of one screen twice over: sixteen fields named after the layout, all taken from
 * the constructor, and nine alias fields that the constructor points at some of those same
 * objects. No view is created or copied, so an alias and its source are always the same reference,
 * and code may read either name.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.common.MultiSwipeRefreshLayout;
import com.aldavia.boba.framework.res.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the ranking screen (layout fragment_ranking), built by RankingFragment. The
 * observers read some of them under other names: the refresh root as swipeRefreshLayout, the pager
 * as viewPager, the own-ranking row as myRankingView with its avatarImage, scoreText, tipsText,
 * rankBadge, rankNumberText and rankLabelText.
 */
public final class RankingBinding {
    /**
     * Fields named after the layout; each is set directly from the constructor parameter of the
     * same name.
     */
    public final TextView anchorGloryRanks;
    public final AppBarLayout appBarLayout;
    public final TextView journalAccountRanks;
    public final LabTextView myCharmValue;
    public final ConstraintLayout myRankingContainer;
    public final CircleImageView myRankingIcon;
    public final TextView myRankingTips;
    public final TextView myRankingValue;
    public final TextView plutocratGloryRanks;
    public final TextView rankValueEndTx;
    public final TextView rankValueStartTx;
    public final TextView rankingActivityRuleEntrance;
    public final MultiSwipeRefreshLayout rankingRefreshLayout;
    public final TabLayout rankingTabLayout;
    public final View rankingTabLayoutBg;
    public final ViewPager2 rankingViewPager;

    /**
     * Alias fields have no parameters of their own; each is assigned from one of the parameters
     * above, so for example viewPager == rankingViewPager holds for every instance.
     */
    public final MultiSwipeRefreshLayout swipeRefreshLayout;
    public final ViewPager2 viewPager;
    public final ConstraintLayout myRankingView;
    public final CircleImageView avatarImage;
    public final TextView scoreText;
    public final TextView tipsText;
    /**
     * The alias names do not follow their source names: rankBadge is rankValueStartTx,
     * rankNumberText is the LabTextView myCharmValue, and rankLabelText is rankValueEndTx.
     */
    public final TextView rankBadge;
    public final LabTextView rankNumberText;
    public final TextView rankLabelText;

    /**
     * Takes only the sixteen layout views, by position; eight are plain TextView, so a swapped
     * pair compiles and also misroutes any alias built from it.
     */
    public RankingBinding(TextView anchorGloryRanks, AppBarLayout appBarLayout, TextView journalAccountRanks,
                          LabTextView myCharmValue, ConstraintLayout myRankingContainer, CircleImageView myRankingIcon,
                          TextView myRankingTips, TextView myRankingValue, TextView plutocratGloryRanks,
                          TextView rankValueEndTx, TextView rankValueStartTx, TextView rankingActivityRuleEntrance,
                          MultiSwipeRefreshLayout rankingRefreshLayout, TabLayout rankingTabLayout, View rankingTabLayoutBg,
                          ViewPager2 rankingViewPager) {
        this.anchorGloryRanks = anchorGloryRanks;
        this.appBarLayout = appBarLayout;
        this.journalAccountRanks = journalAccountRanks;
        this.myCharmValue = myCharmValue;
        this.myRankingContainer = myRankingContainer;
        this.myRankingIcon = myRankingIcon;
        this.myRankingTips = myRankingTips;
        this.myRankingValue = myRankingValue;
        this.plutocratGloryRanks = plutocratGloryRanks;
        this.rankValueEndTx = rankValueEndTx;
        this.rankValueStartTx = rankValueStartTx;
        this.rankingActivityRuleEntrance = rankingActivityRuleEntrance;
        this.rankingRefreshLayout = rankingRefreshLayout;
        this.rankingTabLayout = rankingTabLayout;
        this.rankingTabLayoutBg = rankingTabLayoutBg;
        this.rankingViewPager = rankingViewPager;
        // Aliases are set from the parameters, not from the fields, so moving these lines above
        // the others would not change any value.
        this.swipeRefreshLayout = rankingRefreshLayout;
        this.viewPager = rankingViewPager;
        this.myRankingView = myRankingContainer;
        this.avatarImage = myRankingIcon;
        this.scoreText = myRankingValue;
        this.tipsText = myRankingTips;
        this.rankBadge = rankValueStartTx;
        this.rankNumberText = myCharmValue;
        this.rankLabelText = rankValueEndTx;
    }
}
