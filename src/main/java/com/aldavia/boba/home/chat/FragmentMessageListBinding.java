package com.aldavia.boba.home.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the message list (layout fragment_message_list): the conversations, the
 * contact button and the gap view.
 */
public final class FragmentMessageListBinding {
    public FragmentMessageListBinding(RecyclerView conversationRv, ConstraintLayout root, ImageView ivContact,
            View viewGap) {
        this.conversationRv = conversationRv;
        this.root = root;
        this.ivContact = ivContact;
        this.viewGap = viewGap;
    }
    public final RecyclerView conversationRv;
    public final ConstraintLayout root;
    public final ImageView ivContact;
    public final View viewGap;
}
