package com.aldavia.boba.home.mine.payment;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the payment page (layout fragment_payment) that it reads: the LINE and
 * WeChat copy buttons and the list of payment options.
 */
public final class FragmentPaymentBinding {
    public FragmentPaymentBinding(ImageView lineCopy, RecyclerView paymentRv, ImageView wechatCopy) {
        this.lineCopy = lineCopy;
        this.paymentRv = paymentRv;
        this.wechatCopy = wechatCopy;
    }
    public final ImageView lineCopy;
    public final RecyclerView paymentRv;
    public final ImageView wechatCopy;
}
