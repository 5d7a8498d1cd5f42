package com.aldavia.boba.home.mine.verify;

import com.aldavia.boba.common.LabTextView;
import com.aldavia.boba.common.RoundImageView;

/**
 * Holds the views of the ID card step (layout fragment_identify_card_verify), read as first
 * (commit button), second (front picture) and third (back picture); the picture callback reads
 * the two pictures as btnCommentSend and flCommentPlus.
 */
public final class FragmentIdentifyCardVerifyBinding {
    public FragmentIdentifyCardVerifyBinding(LabTextView commitBt, RoundImageView frontImage, RoundImageView reverseImage) {
        this.first = commitBt;
        this.second = frontImage;
        this.third = reverseImage;
        this.btnCommentSend = frontImage;
        this.flCommentPlus = reverseImage;
    }
    public final LabTextView first;
    public final RoundImageView second;
    public final RoundImageView third;
    public final RoundImageView btnCommentSend;
    public final RoundImageView flCommentPlus;
}
