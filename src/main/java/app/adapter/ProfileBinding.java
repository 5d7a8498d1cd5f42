/*
 * Holds a profile card's views in final fields, with two constructors: one for a layout with a
 * LinearLayout root and one for a ConstraintLayout root. Both fill the same fields but pass
 * different widget classes, so many fields are typed as View or ImageView. Neither constructor
 * looks anything up or checks for null. Code reading a field must cast to whichever class the
 * constructor it used received.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.common.RoundImageView;
import com.aldavia.boba.framework.res.widget.CircleImageView;
import com.aldavia.boba.room.pk.PkProgressBar;

public final class ProfileBinding {
    /**
     * Typed View because the first constructor passes a PkProgressBar and the second an EditText.
     */
    public final View progressBar; 
    /**
     * The only field given a CircleImageView by both constructors.
     */
    public final CircleImageView avatar;
    /**
     * levelIcon, crownIcon, vipIcon, frameIcon and medalIcon get CircleImageViews from the first
     * constructor and plain ImageViews from the second, so ImageView is the field type.
     */
    public final ImageView levelIcon;
    public final ImageView crownIcon;
    public final ImageView vipIcon;
    public final ImageView frameIcon;
    public final ImageView medalIcon;
    /**
     * These TextView fields, and titleText, receive a TextView from both constructors.
     */
    public final TextView nicknameText;
    public final TextView ageText;
    public final TextView countText;
    public final TextView followText;
    public final TextView goldText;
    public final TextView rankText;
    public final TextView scoreText;
    /**
     * guestAvatar1 to guestAvatar3 get CircleImageViews from the first constructor and EditTexts
     * from the second.
     */
    public final View guestAvatar1;
    public final View guestAvatar2;
    public final View guestAvatar3;
    /**
     * The first constructor passes CircleImageViews for slots 1 to 3, RoundImageViews for 4 and 5
     * and a TextView for 6. The second passes a ConstraintLayout, a CheckBox and four
     * LinearLayouts, in slot order.
     */
    public final View guestSlot1;
    public final View guestSlot2;
    public final View guestSlot3;
    public final View guestSlot4;
    public final View guestSlot5;
    public final View guestSlot6;

    public final TextView titleText;

    /**
     * Its parameter order differs from the second constructor's, and many parameters share the
     * CircleImageView or TextView type, so an argument swapped between two of them still compiles.
     */
    public ProfileBinding(LinearLayout rootView,
                          TextView titleText, 
                          CircleImageView avatar, 
                          CircleImageView levelIcon, 
                          CircleImageView crownIcon, 
                          CircleImageView vipIcon, 
                          CircleImageView frameIcon, 
                          CircleImageView medalIcon, 
                          TextView nicknameText, 
                          TextView ageText, 
                          PkProgressBar progressBar, 
                          TextView countText, 
                          CircleImageView guestAvatar1, 
                          CircleImageView guestAvatar2, 
                          CircleImageView guestAvatar3, 
                          TextView followText, 
                          CircleImageView guestSlot1, 
                          CircleImageView guestSlot2, 
                          CircleImageView guestSlot3, 
                          RoundImageView guestSlot4, 
                          TextView goldText, 
                          TextView rankText, 
                          RoundImageView guestSlot5, 
                          TextView scoreText, 
                          TextView guestSlot6) {
        this.titleText = titleText;
        this.avatar = avatar;
        this.levelIcon = levelIcon;
        this.crownIcon = crownIcon;
        this.vipIcon = vipIcon;
        this.frameIcon = frameIcon;
        this.medalIcon = medalIcon;
        this.nicknameText = nicknameText;
        this.ageText = ageText;
        this.progressBar = progressBar;
        this.countText = countText;
        this.guestAvatar1 = guestAvatar1;
        this.guestAvatar2 = guestAvatar2;
        this.guestAvatar3 = guestAvatar3;
        this.followText = followText;
        this.guestSlot1 = guestSlot1;
        this.guestSlot2 = guestSlot2;
        this.guestSlot3 = guestSlot3;
        this.guestSlot4 = guestSlot4;
        this.goldText = goldText;
        this.rankText = rankText;
        this.guestSlot5 = guestSlot5;
        this.scoreText = scoreText;
        this.guestSlot6 = guestSlot6;
    }

    
    /**
     * Here progressBar and the three guestAvatar fields are EditTexts and guestSlot2 is a
     * CheckBox. A binding built this way must never have those fields cast to the first
     * constructor's classes.
     */
    public ProfileBinding(ConstraintLayout rootView,
                          FrameLayout fragment_container,
                          ImageView levelIcon,
                          TextView titleText,
                          EditText progressBar,
                          TextView nicknameText,
                          ImageView crownIcon,
                          ImageView vipIcon,
                          TextView ageText,
                          ConstraintLayout guestSlot1,
                          EditText guestAvatar1,
                          TextView countText,
                          CheckBox guestSlot2,
                          TextView followText,
                          CircleImageView avatar,
                          EditText guestAvatar2, 
                          EditText guestAvatar3, 
                          LinearLayout guestSlot3, 
                          ImageView frameIcon, 
                          TextView goldText, 
                          LinearLayout guestSlot4, 
                          ImageView medalIcon, 
                          TextView rankText, 
                          LinearLayout guestSlot5, 
                          LinearLayout guestSlot6,
                          TextView scoreText) {
        this.levelIcon = levelIcon;
        this.titleText = titleText;
        this.progressBar = progressBar; 
        this.nicknameText = nicknameText;
        this.crownIcon = crownIcon;
        this.vipIcon = vipIcon;
        this.ageText = ageText;
        this.guestSlot1 = guestSlot1;
        this.guestAvatar1 = guestAvatar1;
        this.countText = countText;
        this.guestSlot2 = guestSlot2;
        this.followText = followText;
        this.avatar = avatar;
        this.guestAvatar2 = guestAvatar2;
        this.guestAvatar3 = guestAvatar3;
        this.guestSlot3 = guestSlot3;
        this.frameIcon = frameIcon;
        this.goldText = goldText;
        this.guestSlot4 = guestSlot4;
        this.medalIcon = medalIcon;
        this.rankText = rankText;
        this.guestSlot5 = guestSlot5;
        this.guestSlot6 = guestSlot6;
        this.scoreText = scoreText;
    }
}
