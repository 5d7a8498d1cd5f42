/*
 * Bundles twelve view references, each passed to the constructor and kept in a public final field
 * of the same name; there is no logic here, so code that fills the row reads these fields
 * directly.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the views of the profile's basic info row (layout item_userinfo_basic): the account ID,
 * constellation, hometown and occupation lines, and the gift wall level with its progress.
 */
public final class ItemUserinfoBasicBinding {
    /**
     * Each argument is stored as given, with no null check, so a missing view shows up only when
     * its field is first used.
     */
    public ItemUserinfoBasicBinding(LinearLayoutCompat root, TextView existingExperienceValue, View levelBg,
            ImageView levelIcon, TextView levelName, ProgressBar pb, TextView tvBobaID,
            TextView tvConstellation, TextView tvHometown, TextView tvOccupation, TextView upgradeExperience,
            TextView upgradeGap) {
        this.root = root;
        this.existingExperienceValue = existingExperienceValue;
        this.levelBg = levelBg;
        this.levelIcon = levelIcon;
        this.levelName = levelName;
        this.pb = pb;
        this.tvBobaID = tvBobaID;
        this.tvConstellation = tvConstellation;
        this.tvHometown = tvHometown;
        this.tvOccupation = tvOccupation;
        this.upgradeExperience = upgradeExperience;
        this.upgradeGap = upgradeGap;
    }
    /**
     * The fields are final, so a binding keeps the same views for its whole life; a different row
     * needs a new binding.
     */
    public final LinearLayoutCompat root;
    public final TextView existingExperienceValue;
    public final View levelBg;
    public final ImageView levelIcon;
    public final TextView levelName;
    public final ProgressBar pb;
    public final TextView tvBobaID;
    public final TextView tvConstellation;
    public final TextView tvHometown;
    public final TextView tvOccupation;
    public final TextView upgradeExperience;
    public final TextView upgradeGap;
}
