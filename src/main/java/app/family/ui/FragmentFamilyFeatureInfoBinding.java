package app.family.ui;

import android.widget.LinearLayout;

/**
 * Holds the views of the family owner's management section (layout fragment_family_feature_info):
 * the manager setting and dissolution rows.
 */
public final class FragmentFamilyFeatureInfoBinding {
    public FragmentFamilyFeatureInfoBinding(LinearLayout root, LinearLayout familyDissolutionLl,
            LinearLayout familySettingFamilyManager) {
        this.root = root;
        this.familyDissolutionLl = familyDissolutionLl;
        this.familySettingFamilyManager = familySettingFamilyManager;
    }
    public final LinearLayout root;
    public final LinearLayout familyDissolutionLl;
    public final LinearLayout familySettingFamilyManager;
}
