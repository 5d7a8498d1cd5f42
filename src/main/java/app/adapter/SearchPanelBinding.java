/*
 * Holds twelve views exactly as passed. It has no inflate or bind, every field is final and set
 * once, and none is checked for null, so the caller does every lookup.
 */
package app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of a search panel (activity_base_general_search), under the names
 * BaseGeneralSearchActivity reads. The constructor takes them in the layout's id order.
 */
public final class SearchPanelBinding {
    /**
     * clean_history_data, clear_search_text_img, contract_list_layout, edit_text, history_data_fbl,
     * line, nodata_text, progressbar_layout, search_click, search_history_rl, search_history_title.
     */
    public SearchPanelBinding(ConstraintLayout rootLayout, LinearLayout headerLayout, ImageView avatarView,
            RecyclerView tagList, EditText searchInput, FlexboxLayout tagsFlexbox, View divider, TextView noDataText,
            LinearLayout footerLayout, TextView hintText, RelativeLayout inputRow, TextView actionText) {
        // Matching goes by position in the id list above, not by name. For example, the fourth id,
        // edit_text, arrives as searchInput, progressbar_layout arrives as footerLayout, and
        // search_history_title arrives as actionText. Swapping two TextView arguments still
        // compiles and binds the wrong views.
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.tagList = tagList;
        this.searchInput = searchInput;
        this.tagsFlexbox = tagsFlexbox;
        this.divider = divider;
        this.noDataText = noDataText;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.inputRow = inputRow;
        this.actionText = actionText;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final FlexboxLayout tagsFlexbox;
    public final ImageView avatarView;
    public final LinearLayout headerLayout;
    public final TextView actionText;
    public final LinearLayout footerLayout;
    public final RecyclerView tagList;
    public final RelativeLayout inputRow;
    public final TextView noDataText;
    public final TextView hintText;
    public final EditText searchInput;
    public final View divider;
}
