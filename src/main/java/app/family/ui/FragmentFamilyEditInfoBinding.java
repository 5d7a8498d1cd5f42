package app.family.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavia.boba.common.RoundImageView;

/**
 * Holds the views of the family info section (layout fragment_family_edit_info): the icon row and
 * icon, and the name, manifesto and notice rows with their texts. The edit listeners read the
 * root as container.
 */
public final class FragmentFamilyEditInfoBinding {
    public LinearLayout rootLayout;
    public RoundImageView familyIconImg;
    public LinearLayout familyIconLl;
    public LinearLayout familyManifestoLl;
    public TextView familyManifestoText;
    public LinearLayout familyNameLl;
    public TextView familyNameText;
    public LinearLayout familyNoticeLl;
    public TextView familyNoticeText;

    public LinearLayout getContainer() {
        return rootLayout;
    }
}
