/*
 * Inflates the solo PK scoreboard layout into a given parent and gathers its twelve child views
 * into one immutable holder. The static inflate method is the way in: it attaches the layout to
 * the parent, finds each child there by id, fails at the first id it cannot find, and then builds
 * the holder. The parent itself becomes the holder's root.
 */
package com.aldavia.boba.room.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.R;

/**
 * Holds the views of the solo PK scoreboard (layout dialog_solo_scord_board, inflated into the
 * scoreboard view itself): each side's avatar, boss icon, name and score, the topic, the close
 * button, the countdown and the score bar.
 */
public final class DialogSoloScordBoardBinding {
    /**
     * Keeps the arguments exactly as given, one final field each. The order of the parameters
     * after root must match the order of the id array in inflate, because inflate passes its views
     * to this constructor by index.
     */
    public DialogSoloScordBoardBinding(ViewGroup root, ImageView redAvatar, ImageView blueAvatar,
            ImageView redBossIcon, ImageView blueBossIcon, TextView redNickText, TextView blueNickText,
            TextView redScoreText, TextView blueScoreText, TextView topicText, TextView closeView,
            TextView countdown, PkProgressBar progressBar) {
        this.root = root;
        this.redAvatar = redAvatar;
        this.blueAvatar = blueAvatar;
        this.redBossIcon = redBossIcon;
        this.blueBossIcon = blueBossIcon;
        this.redNickText = redNickText;
        this.blueNickText = blueNickText;
        this.redScoreText = redScoreText;
        this.blueScoreText = blueScoreText;
        this.topicText = topicText;
        this.closeView = closeView;
        this.countdown = countdown;
        this.progressBar = progressBar;
    }
    public final ViewGroup root;
    public final ImageView redAvatar;
    public final ImageView blueAvatar;
    public final ImageView redBossIcon;
    public final ImageView blueBossIcon;
    public final TextView redNickText;
    public final TextView blueNickText;
    public final TextView redScoreText;
    public final TextView blueScoreText;
    public final TextView topicText;
    public final TextView closeView;
    public final TextView countdown;
    public final PkProgressBar progressBar;

    /**
     * Inflates the layout into parent and looks up its views there. Throws NullPointerException
     * naming the first missing id.
     */
    public static DialogSoloScordBoardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent. That is why the views are looked up in parent and why parent is used as the root
        // below.
        inflater.inflate(R.layout.dialog_solo_scord_board, parent);
        // The order matters. Entry i becomes constructor argument i + 1, after root. For example,
        // index 7 (blud_count_text) becomes blueScoreText, and index 11 becomes progressBar.
        int[] ids = {R.id.red_user_icon, R.id.blue_user_icon, R.id.red_user_boss_icon, R.id.blue_user_boss_icon,
                R.id.red_user_name, R.id.blue_user_name, R.id.red_count_text, R.id.blud_count_text, R.id.topic_text,
                R.id.close_view, R.id.countdown, R.id.pkProgressBar};
        View[] views = new View[ids.length];
        // Stops at the first missing id. For example, if countdown is absent, the exception names
        // that id through getResourceName, and no later id is looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = parent.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(parent.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast follows the index order of the id array. A view that is found but has the
        // wrong class throws ClassCastException here, not the NullPointerException above.
        return new DialogSoloScordBoardBinding(parent, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (PkProgressBar) views[11]);
    }
}
