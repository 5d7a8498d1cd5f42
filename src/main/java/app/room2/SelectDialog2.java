/*
 * A centered, full-width confirm dialog with a title, a content text, a rider line and sure/cancel
 * buttons. Each setter stores its value in a field and also updates the matching view when that
 * view already exists. onCreate inflates the layout and then applies whatever was stored. So
 * texts, colors and sizes can be set before or after the dialog is shown.
 */
package app.room2;

import app.room.dialog.DialogButtonClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aldavia.boba.R;

public final class SelectDialog2 extends Dialog {
    public static long lastShownTime;
    public final Context context;
    public String riderText;
    public Integer titleTextSize;
    public Integer contentTextSize;
    public Integer riderTextColor;
    public View.OnClickListener sureListener;
    public View.OnClickListener cancelListener;
    public CharSequence title;
    public CharSequence contentText;
    public CharSequence sureText;
    public CharSequence cancelText;
    public TextView sureButton;
    public TextView cancelButton;
    public TextView contentView;
    public TextView titleView;
    public TextView riderView;
    public final boolean showSure;
    /**
     * Both constructors set showCancel to true, so the cancel button is shown in every case.
     */
    public final boolean showCancel;

    public SelectDialog2(Context context) {
        super(context, R.style.SelectStyle);
        this.showSure = true;
        this.showCancel = true;
        this.context = context;
    }

    /**
     * With showSure false the sure button is GONE, while cancel stays visible.
     */
    public SelectDialog2(Context context, boolean showSure) {
        super(context, R.style.SelectStyle);
        this.showCancel = true;
        this.context = context;
        this.showSure = showSure;
    }

    /**
     * The resource id is resolved to a string and kept, because sureButton is null until onCreate
     * runs and will read sureText then.
     */
    public final void setSureText(int sureText) {
        TextView textView = sureButton;
        if (textView != null) {
            textView.setText(sureText);
        }
        this.sureText = getContext().getString(sureText);
    }

    public final void setSureText(CharSequence charSequence) {
        TextView textView = sureButton;
        if (textView != null) {
            textView.setText(charSequence);
        }
        sureText = charSequence;
    }

    /**
     * The color is kept even when riderText is null, and onCreate applies it to the rider view
     * either way.
     */
    public final void setRiderColor(int i) {
        TextView textView = riderView;
        if (textView != null) {
            textView.setTextColor(i);
        }
        riderTextColor = i;
    }

    /**
     * Like setSureText(int), this keeps the resolved string so a later onCreate can apply it.
     */
    public final void setCancelText(int cancelText) {
        TextView textView = cancelButton;
        if (textView != null) {
            textView.setText(cancelText);
        }
        this.cancelText = getContext().getString(cancelText);
    }

    public final void setCancelText(CharSequence charSequence) {
        TextView textView = cancelButton;
        if (textView != null) {
            textView.setText(charSequence);
        }
        cancelText = charSequence;
    }

    public final void setContentText(CharSequence charSequence) {
        TextView textView = contentView;
        if (textView != null) {
            textView.setText(charSequence);
        }
        contentText = charSequence;
    }

    public final void setTitleText(CharSequence charSequence) {
        TextView textView = titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
        title = charSequence;
    }

    /**
     * Every stored field is applied after inflation, so values set before show() take effect here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
            decorView.setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_inquiry_text, null);
        sureButton = inflate.findViewById(R.id.button_sure);
        cancelButton = inflate.findViewById(R.id.button_cancel);
        riderView = inflate.findViewById(R.id.rider);
        titleView = inflate.findViewById(R.id.title);
        contentView = inflate.findViewById(R.id.textview);
        // Both buttons get the same listener kind, 9, and differ only in which view is clicked.
        sureButton.setOnClickListener(new DialogButtonClickListener(this, 9));
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 9));
        setContentView(inflate);
        // A text that was never set is null here, and TextView shows null as empty text.
        sureButton.setText(sureText);
        cancelButton.setText(cancelText);
        contentView.setText(contentText);
        // The title and rider are only made VISIBLE when a value was set; otherwise they keep the
        // visibility the layout gives them.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (riderText != null) {
            riderView.setText(riderText);
            riderView.setVisibility(View.VISIBLE);
        }
        // A null size keeps the layout's own size. A set one is in sp, since setTextSize(float)
        // uses sp; for example 18 gives 18sp.
        Integer num = titleTextSize;
        if (num != null) {
            titleView.setTextSize((float) num);
        }
        Integer num2 = riderTextColor;
        if (num2 != null) {
            riderView.setTextColor(num2);
        }
        Integer num3 = contentTextSize;
        if (num3 != null) {
            contentView.setTextSize((float) num3);
        }
        // GONE, unlike INVISIBLE, removes the hidden button from the layout so it takes no space.
        sureButton.setVisibility(showSure ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Touches outside the window no longer dismiss the dialog; only this outside-touch path is
        // changed.
        setCanceledOnTouchOutside(false);
    }
}
