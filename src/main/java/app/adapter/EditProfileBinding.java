/*
 * Holds the views of a profile-editing form: header save and cancel buttons, avatar, photo and
 * cover frames, a tag flexbox, nickname, signature, zip and city inputs, and rows with arrows for
 * city, birthday, gender and interests. It has only a constructor, so the caller must find every
 * view and pass it in. All fields are final, so the views are fixed for the binding's whole life.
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

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeButton;
import com.aldavia.boba.framework.res.widget.CircleImageView;

public final class EditProfileBinding {
    /**
     * Takes 37 views but stores 35, because rootLayout and frameLayout are not kept. Many
     * parameters share a type, such as the four EditTexts at positions 17, 18, 25 and 26, so
     * passing two of them in the wrong order still compiles and simply binds the wrong views.
     */
    public EditProfileBinding(
            ConstraintLayout rootLayout, TextView titleText, ShapeButton saveButton, LinearLayout avatarContainer,
            ShapeButton cancelButton, ImageView avatarView, CheckBox agreeCheckBox, FrameLayout photoFrame,
            ImageView clearIcon, FrameLayout frameLayout, ImageView pickIcon, FlexboxLayout tagsFlexbox,
            LinearLayout tagsContainer, LinearLayout nicknameRow, ImageView arrowIcon, TextView countText,
            EditText nicknameInput, EditText signatureInput, LinearLayout signatureRow, FrameLayout coverFrame,
            ImageView coverImage, TextView coverHint, TextView birthdayText, CircleImageView headAvatar,
            EditText zipInput, EditText cityInput, LinearLayout cityRow, ImageView cityArrow, TextView cityText,
            LinearLayout birthdayRow, ImageView birthdayArrow, TextView birthdayValue, LinearLayout genderRow,
            LinearLayout interestRow, TextView genderText, TextView interestText, View bottomDivider) {
        // Assignments follow parameter order; the field declarations below follow a different
        // order and do not show the expected argument order.
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.avatarContainer = avatarContainer;
        this.cancelButton = cancelButton;
        this.avatarView = avatarView;
        this.agreeCheckBox = agreeCheckBox;
        this.photoFrame = photoFrame;
        this.clearIcon = clearIcon;
        this.pickIcon = pickIcon;
        this.tagsFlexbox = tagsFlexbox;
        this.tagsContainer = tagsContainer;
        this.nicknameRow = nicknameRow;
        this.arrowIcon = arrowIcon;
        this.countText = countText;
        this.nicknameInput = nicknameInput;
        this.signatureInput = signatureInput;
        this.signatureRow = signatureRow;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.coverHint = coverHint;
        // birthdayText and birthdayValue are two separate TextViews, taken as the 23rd and 32nd
        // arguments.
        this.birthdayText = birthdayText;
        this.headAvatar = headAvatar;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.cityRow = cityRow;
        this.cityArrow = cityArrow;
        this.cityText = cityText;
        this.birthdayRow = birthdayRow;
        this.birthdayArrow = birthdayArrow;
        this.birthdayValue = birthdayValue;
        this.genderRow = genderRow;
        this.interestRow = interestRow;
        this.genderText = genderText;
        this.interestText = interestText;
        this.bottomDivider = bottomDivider;
    }
    /**
     * None of these fields is checked for null; a null argument is stored as is and fails only
     * when used.
     */
    public final CheckBox agreeCheckBox;
    public final CircleImageView headAvatar;
    public final FlexboxLayout tagsFlexbox;
    public final FrameLayout coverFrame;
    public final FrameLayout photoFrame;
    public final ImageView avatarView;
    public final ImageView arrowIcon;
    public final ImageView cityArrow;
    public final ImageView clearIcon;
    public final ImageView birthdayArrow;
    public final ImageView coverImage;
    public final ImageView pickIcon;
    public final LinearLayout avatarContainer;
    public final LinearLayout nicknameRow;
    public final LinearLayout cityRow;
    public final LinearLayout tagsContainer;
    public final LinearLayout birthdayRow;
    public final LinearLayout signatureRow;
    public final LinearLayout genderRow;
    public final LinearLayout interestRow;
    public final ShapeButton cancelButton;
    public final ShapeButton saveButton;
    public final View bottomDivider;
    public final TextView cityText;
    public final TextView countText;
    public final TextView coverHint;
    public final TextView birthdayText;
    public final TextView birthdayValue;
    public final TextView titleText;
    public final TextView interestText;
    public final TextView genderText;
    public final EditText cityInput;
    public final EditText zipInput;
    public final EditText nicknameInput;
    public final EditText signatureInput;
}
