package com.aldavia.boba.home.moment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the publish moment dialog (layout dialog_publish_moment): back and send,
 * the text input and its counter, the picture list, the topic label, the location text and its
 * cancel icon, and the editor container. Its listeners read the input as contentInput, the
 * counter as countText, the topic as topicText and the location as locationText and
 * locationIcon.
 */
public final class DialogPublishMomentBinding {
    public LinearLayout editorContainer;
    public EditText momentContent;
    public TextView momentContentCount;
    public RecyclerView momentPictureSelectorRV;
    public ImageView positionCancel;
    public TextView positionContent;
    public ImageView publishMomentBack;
    public TextView publishMomentSend;
    public TextView selectTopicContent;

    public EditText getContentInput() {
        return momentContent;
    }

    public TextView getCountText() {
        return momentContentCount;
    }

    public TextView getTopicText() {
        return selectTopicContent;
    }

    public TextView getLocationText() {
        return positionContent;
    }

    public ImageView getLocationIcon() {
        return positionCancel;
    }
}
